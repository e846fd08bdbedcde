/*
 * Binds LoginWechatActivity's layout views to its fields and routes clicks on the WeChat, phone
 * and privacy views to the activity's onClick(View). The constructor finds each required id under
 * a source view, and for those three also keeps the view and installs a debouncing listener.
 * unbind() reverses this exactly once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class LoginWechatActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LoginWechatActivity target;

  /**
   * The three kept views, one per click-bound id, let unbind remove only the listeners installed
   * here.
   */
  private View view2131230809;

  private View view2131230941;

  private View view2131232551;

  public LoginWechatActivity_ViewBinding(LoginWechatActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginWechatActivity_ViewBinding(final LoginWechatActivity target, View source) {
    this.target = target;

    View view;
    // Header views are bound as fields only; a missing id or a view of the wrong class throws
    // during construction.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    // Found as a plain View, cast for the field, then kept and given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.ll_action_login_wx, "field 'llActionLoginWx' and method 'onClick'");
    target.llActionLoginWx = Utils.castView(view, R.id.ll_action_login_wx, "field 'llActionLoginWx'", LinearLayout.class);
    view2131230809 = view;
    // Click delivery is debounced until the next main-thread frame, and onClick then switches on
    // the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_phone, "field 'ivActionPhone' and method 'onClick'");
    target.ivActionPhone = Utils.castView(view, R.id.iv_action_phone, "field 'ivActionPhone'", ImageView.class);
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox has no listener; onClick reads its checked state when a login view is tapped.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_pact, "field 'tvPact' and method 'onClick'");
    target.tvPact = Utils.castView(view, R.id.tv_pact, "field 'tvPact'", TextView.class);
    view2131232551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginWechatActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.llActionLoginWx = null;
    target.ivActionPhone = null;
    target.checkbox = null;
    target.tvPact = null;

    // Detaching the listeners also drops the anonymous listeners' references to the activity.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131232551.setOnClickListener(null);
    view2131232551 = null;
  }
}
