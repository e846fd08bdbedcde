/*
 * Binds UUSendEndAddressActivity's form: the title bar views, the EditTexts etName, etPhone and
 * etAddressDes, and three clickable views. The clickable views are the back row, the submit button
 * and the select-address label, and their debouncing listeners call the activity's onClick(View).
 * The constructor looks up every view by id under the source view and stores it, cast, on the
 * activity. unbind nulls those fields and removes the listeners through the views saved here. Each
 * binding supports exactly one unbind, and a second call throws.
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

public class UUSendEndAddressActivity_ViewBinding implements Unbinder {
  private UUSendEndAddressActivity target;

  /**
   * References to the clickable views, held so unbind can clear their listeners without relying on
   * target's fields.
   */
  private View llBackView;

  private View btnSubmitView;

  private View tvSelectAddressView;

  public UUSendEndAddressActivity_ViewBinding(UUSendEndAddressActivity target) {
    // Requires the content view to be in place, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UUSendEndAddressActivity_ViewBinding(final UUSendEndAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    // The three input fields get no listeners; only their field references are set.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddressDes = Utils.findRequiredViewAsType(source, R.id.et_address_des, "field 'etAddressDes'", EditText.class);
    // castView fails if btn_submit is not a Button, and the message names btnSubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This call is shared with the back row and the select-address label, so onClick must tell
        // them apart by the passed view's id. The debouncing base ignores clicks until its
        // re-enable step has run.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    tvSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UUSendEndAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any further unbind fails fast at the null check.
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.tops = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddressDes = null;
    target.btnSubmit = null;
    target.tvSelectAddress = null;

    // The three saved views are the only way left to reach the listeners once the target's fields
    // are null.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvSelectAddressView.setOnClickListener(null);
    tvSelectAddressView = null;
  }
}
