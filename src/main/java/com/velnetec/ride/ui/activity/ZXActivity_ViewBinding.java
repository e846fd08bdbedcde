/*
 * Binds ZXActivity's form views: name, car id and phone inputs, a checkbox with its text, the
 * title bar and the llShowZx container. Only the back row and the submit button get listeners, and
 * both call onClick with the tapped view. The other views are plain field assignments. unbind
 * clears all twelve fields and both listeners, and throws on a second call.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class ZXActivity_ViewBinding implements Unbinder {
  private ZXActivity target;

  /**
   * Kept so unbind can clear the back row's listener; btnSubmitView below does the same for the
   * submit button.
   */
  private View llBackView;

  private View btnSubmitView;

  public ZXActivity_ViewBinding(ZXActivity target) {
    // Looks up views under the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ZXActivity_ViewBinding(final ZXActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if ll_back is missing or the cast to LinearLayout fails.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks here go to onClick, not to an onViewClicked method as in the other screens.
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCarid = Utils.findRequiredViewAsType(source, R.id.et_carid, "field 'etCarid'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.checkboxRed = Utils.findRequiredViewAsType(source, R.id.checkbox_red, "field 'checkboxRed'", CheckBox.class);
    // The id R.id.tv_baoxain and the field tvBaoxian are spelled differently, and each must keep
    // matching its own declaration.
    target.tvBaoxian = Utils.findRequiredViewAsType(source, R.id.tv_baoxain, "field 'tvBaoxian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llShowZx = Utils.findRequiredViewAsType(source, R.id.ll_show_zx, "field 'llShowZx'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZXActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.etName = null;
    target.etCarid = null;
    target.etPhone = null;
    target.checkboxRed = null;
    target.tvBaoxian = null;
    target.btnSubmit = null;
    target.llShowZx = null;

    // Clearing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
