/*
 * Binds the views of a RealNameStateActivity from a root view into its fields and routes clicks on
 * the back image and tvVerify to onViewClicked(View). All binding happens in the constructor.
 * unbind() clears the twelve fields and both click listeners, and it can be called only once.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class RealNameStateActivity_ViewBinding implements Unbinder {
  private RealNameStateActivity target;

  /**
   * Held so unbind() can detach the back image's listener; view7f0808e9 plays the same role for
   * tvVerify.
   */
  private View view7f080878;

  private View view7f0808e9;

  @UiThread
  public RealNameStateActivity_ViewBinding(RealNameStateActivity target) {
    // Searches the decor view, so setContentView must have run first for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameStateActivity_ViewBinding(final RealNameStateActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException carrying this description if iv_back is missing or not an
    // ImageView, so a layout mismatch fails at bind time rather than on first use.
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
    // tvVerify is also a click target and shares onViewClicked(View) with the back image, so the
    // activity must branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    view7f0808e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views, including llBack and flVerify, are bound for display only and get no
    // listener here.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCardNum = Utils.findRequiredViewAsType(source, R.id.tv_id_card_num, "field 'tvIdCardNum'", TextView.class);
    target.tvVeriryState = Utils.findRequiredViewAsType(source, R.id.tv_veriry_state, "field 'tvVeriryState'", TextView.class);
    target.tvVeriryStateUp = Utils.findRequiredViewAsType(source, R.id.tv_veriry_state_up, "field 'tvVeriryStateUp'", TextView.class);
    target.ivVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_verify_state, "field 'ivVerifyState'", ImageView.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    target.llFailReason = Utils.findRequiredViewAsType(source, R.id.ll_fail_reason, "field 'llFailReason'", LinearLayout.class);
    target.flVerify = Utils.findRequiredViewAsType(source, R.id.fl_verify, "field 'flVerify'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameStateActivity target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvVerify = null;
    target.llBack = null;
    target.tvName = null;
    target.tvIdCardNum = null;
    target.tvVeriryState = null;
    target.tvVeriryStateUp = null;
    target.ivVerifyState = null;
    target.tvFailReason = null;
    target.llFailReason = null;
    target.flVerify = null;

    // Removing the listeners drops their hold on the captured activity.
    view7f080878.setOnClickListener(null);
    view7f080878 = null;
    view7f0808e9.setOnClickListener(null);
    view7f0808e9 = null;
  }
}
