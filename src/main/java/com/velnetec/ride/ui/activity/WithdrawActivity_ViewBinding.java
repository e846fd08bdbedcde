/*
 * Binds the withdrawal screen's views to the fields of a WithdrawActivity and sends clicks on five
 * of them to its single onViewClicked handler. The constructor finds each view by resource id
 * under a source view, casts it to the field's type and stores it on the target. The five
 * clickable views are also kept here, so unbind can detach their listeners. unbind nulls every
 * field and listener and clears the target, so it can run only once per binding.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared, and unbind checks it
   * to reject a second call.
   */
  private WithdrawActivity target;

  /**
   * These views received a click listener and are kept so unbind can remove it without looking the
   * view up again.
   */
  private View llBackClick;
  private View tvBaseRightClick;
  private View rlCardClick;
  private View rlNocardClick;
  private View btnSubmitClick;

  /**
   * The search root is the activity window's decor view, so the layout must already be set before
   * this runs.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if no view with this id exists, naming the
    // field and method from the description string. castView also fails if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // The debouncing listener drops repeat clicks that arrive before the current one is handled.
    // It passes the view to onViewClicked, which must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener are found and cast in one step.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    // Here the right-hand title text is clickable and is wired to the same handler as the back
    // view.
    view = Utils.findRequiredView(source, R.id.tv_base_right, "field 'tvBaseRight' and method 'onViewClicked'");
    target.tvBaseRight = Utils.castView(view, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    tvBaseRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.ivWIcon = Utils.findRequiredViewAsType(source, R.id.iv_w_icon, "field 'ivWIcon'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    // The card and no-card rows share the one handler, so onViewClicked must branch on
    // R.id.rl_card versus R.id.rl_nocard.
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    rlCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nocard, "field 'rlNocard' and method 'onViewClicked'");
    target.rlNocard = Utils.castView(view, R.id.rl_nocard, "field 'rlNocard'", RelativeLayout.class);
    rlNocardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tmp2 = Utils.findRequiredViewAsType(source, R.id.tmp_2, "field 'tmp2'", LinearLayout.class);
    target.etAmt = Utils.findRequiredViewAsType(source, R.id.et_amt, "field 'etAmt'", EditText.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tmp3 = Utils.findRequiredViewAsType(source, R.id.tmp_3, "field 'tmp3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvoOterLayout = Utils.findRequiredViewAsType(source, R.id.tv_other_layout, "field 'tvoOterLayout'", LinearLayout.class);
    target.tvoOterLayout2 = Utils.findRequiredViewAsType(source, R.id.tv_other_layout2, "field 'tvoOterLayout2'", LinearLayout.class);
    target.tvOhter = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOhter'", TextView.class);
    target.tv_yuji = Utils.findRequiredViewAsType(source, R.id.tv_yuji, "field 'tv_yuji'", TextView.class);
    target.tv_daozhang = Utils.findRequiredViewAsType(source, R.id.tv_daozhang, "field 'tv_daozhang'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind call fails here instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binding holds no reference to the
    // activity afterwards.
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.ivWIcon = null;
    target.tvBank = null;
    target.tvName = null;
    target.tvCard = null;
    target.rlCard = null;
    target.rlNocard = null;
    target.tmp2 = null;
    target.etAmt = null;
    target.tvMax = null;
    target.tvTime = null;
    target.tmp3 = null;
    target.btnSubmit = null;
    target.tvoOterLayout = null;
    target.tvoOterLayout2 = null;
    target.tvOhter = null;
    target.tv_yuji = null;
    target.tv_daozhang = null;

    // Removing the listeners drops the anonymous listeners' references to the target, so detached
    // views cannot call back into a finished activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvBaseRightClick.setOnClickListener(null);
    tvBaseRightClick = null;
    rlCardClick.setOnClickListener(null);
    rlCardClick = null;
    rlNocardClick.setOnClickListener(null);
    rlNocardClick = null;
    btnSubmitClick.setOnClickListener(null);
    btnSubmitClick = null;
  }
}
