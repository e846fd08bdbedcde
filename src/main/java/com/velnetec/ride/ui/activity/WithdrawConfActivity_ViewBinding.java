/*
 * Binds the withdrawal-account screen's views to a WithdrawConfActivity's fields and sends clicks
 * on the back view and the submit button to its onViewClicked. Views are found under the source
 * view and cast to each field's type. unbind then nulls the fields, detaches both listeners and
 * clears the target, rejecting a second call.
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

public class WithdrawConfActivity_ViewBinding implements Unbinder {
  private WithdrawConfActivity target;

  private View llBackClick;
  private View doSubmitClick;

  public WithdrawConfActivity_ViewBinding(WithdrawConfActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawConfActivity_ViewBinding(final WithdrawConfActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    // This view is bound only as a field, with no click listener attached.
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.etAname = Utils.findRequiredViewAsType(source, R.id.et_aname, "field 'etAname'", EditText.class);
    target.etAkey = Utils.findRequiredViewAsType(source, R.id.et_akey, "field 'etAkey'", EditText.class);
    // findRequiredView throws an IllegalStateException if the layout lacks this id. The debounced
    // listener forwards the click to onViewClicked, which handles doSubmit by checking the inputs
    // and saving.
    view = Utils.findRequiredView(source, R.id.doSubmit, "field 'doSubmit' and method 'onViewClicked'");
    target.doSubmit = Utils.castView(view, R.id.doSubmit, "field 'doSubmit'", Button.class);
    doSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawConfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.etAname = null;
    target.etAkey = null;
    target.doSubmit = null;

    // Detaching the listeners drops their reference to the activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    doSubmitClick.setOnClickListener(null);
    doSubmitClick = null;
  }
}
