/*
 * Binds a WithDrawActivity's views from a root view into its fields and sends clicks on the back
 * image and tvWhitdraw to onViewClicked(View). unbind() undoes this a single time, clearing the
 * six fields and both listeners.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View view7f080878;

  /**
   * Kept so unbind() can detach tvWhitdraw's listener, as view7f080878 does for the back image.
   */
  private View view7f080a35;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // The lookup root is the decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // tvWhitdraw shares onViewClicked(View) with the back image, so the activity branches on which
    // view was clicked. The debouncing listener drops quick repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_whitdraw, "field 'tvWhitdraw' and method 'onViewClicked'");
    target.tvWhitdraw = Utils.castView(view, R.id.tv_whitdraw, "field 'tvWhitdraw'", TextView.class);
    view7f080a35 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input boxes are bound without listeners.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBalance = null;
    target.tvWhitdraw = null;
    target.etAccount = null;
    target.etMoney = null;

    // Detaching the listeners ends their hold on the captured activity.
    view7f080878.setOnClickListener(null);
    view7f080878 = null;
    view7f080a35.setOnClickListener(null);
    view7f080a35 = null;
  }
}
