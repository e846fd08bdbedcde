/*
 * Binds WithdrawSuccessActivity. tvBaseTitle is assigned as a field, while the back row, the
 * submit button and the history text are only looked up to attach debouncing click listeners that
 * call onViewClicked. unbind clears the title field and removes the three listeners, and throws if
 * the binding was already cleared.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  /**
   * These three view fields exist only so unbind can detach the listeners; the activity has no
   * fields for these views.
   */
  private View view7f0a0001;

  private View view7f0a0002;

  private View view7f0a0003;

  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // The description names only the method because no field receives this view; a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f0a0001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f0a0002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian_history, "method 'onViewClicked'");
    view7f0a0003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only one activity field is bound, so only one is cleared.
    target.tvBaseTitle = null;

    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
    view7f0a0003.setOnClickListener(null);
    view7f0a0003 = null;
  }
}
