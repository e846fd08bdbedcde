/*
 * Binds BaoDanActivity's views by id into its fields and connects four of them to the activity's
 * onViewClicked(View): the back button, the date row, the policy image and the submit button.
 * Every lookup is required, so construction throws if the layout lacks one of these ids or has a
 * view of another type there. The four clickable views are also kept here so unbind can clear
 * their listeners after nulling the activity's fields, and unbind works only once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;
import com.velnetec.ride.ui.view.RatioImageView;

public class BaoDanActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a repeat call is detected.
   */
  private BaoDanActivity target;

  /**
   * Kept only for the views that receive listeners.
   */
  private View llBackView;

  private View toSelectDateView;

  private View ivInsaView;

  private View btnSubmitView;

  public BaoDanActivity_ViewBinding(BaoDanActivity target) {
    // Searches the whole window from the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BaoDanActivity_ViewBinding(final BaoDanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Clicks that arrive before the debounce resets are ignored, so a double tap on submit calls
    // onViewClicked once and sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toSelectDate, "field 'toSelectDate' and method 'onViewClicked'");
    target.toSelectDate = Utils.castView(view, R.id.toSelectDate, "field 'toSelectDate'", LinearLayout.class);
    toSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insa, "field 'ivInsa' and method 'onViewClicked'");
    // The cast throws at bind time if the layout uses a view other than a RatioImageView for
    // iv_insa.
    target.ivInsa = Utils.castView(view, R.id.iv_insa, "field 'ivInsa'", RatioImageView.class);
    ivInsaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll container is bound without a listener.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BaoDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvDate = null;
    target.toSelectDate = null;
    target.ivInsa = null;
    target.btnSubmit = null;
    target.container = null;

    // Listeners are removed last. Each one captures the activity, so removing them stops the views
    // from holding it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    toSelectDateView.setOnClickListener(null);
    toSelectDateView = null;
    ivInsaView.setOnClickListener(null);
    ivInsaView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
