/*
 * Binds MineFragment's views from its inflated layout: the constructor looks up each id, stores
 * the views in the fragment's fields and attaches click listeners that all forward to
 * target.onViewClicked, and unbind undoes all of it. Nine views are stored without a listener,
 * eight are stored and clickable, and three are only clickable. The constructor runs on the main
 * thread, and unbind may be called only once.
 */
package com.velnetec.ride.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;
import com.velnetec.ride.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null afterwards marks the binding as
   * released.
   */
  private MineFragment target;

  /**
   * Each of these eleven holds a clickable view only so unbind can remove its listener later.
   */
  private View view7f080ae3;

  private View view7f080ad9;

  private View view7f08080f;

  private View view7f080ad6;

  private View view7f0809e9;

  private View view7f080ae4;

  private View view7f080ae5;

  private View view7f080ad8;

  private View view7f080ada;

  private View view7f080add;

  private View view7f080ae0;

  /**
   * Any id missing from source, or bound to the wrong view type, makes the lookup throw
   * IllegalStateException naming the field or method string.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup before its view is cast and stored.
    View view;
    // findRequiredViewAsType finds and casts in one call; used for views that only need a field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvRealNameVerify = Utils.findRequiredViewAsType(source, R.id.tv_real_name_verify, "field 'tvRealNameVerify'", TextView.class);
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_car_owner, "field 'tvCarOwner'", TextView.class);
    target.tvCarOwnerVerify = Utils.findRequiredViewAsType(source, R.id.tv_car_owner_verify, "field 'tvCarOwnerVerify'", TextView.class);
    target.tvCarInsurance = Utils.findRequiredViewAsType(source, R.id.tv_car_insurance, "field 'tvCarInsurance'", TextView.class);
    target.tvCarInsuranceVerify = Utils.findRequiredViewAsType(source, R.id.tv_car_insurance_verify, "field 'tvCarInsuranceVerify'", TextView.class);
    // The description string appears only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assigning the field.
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    view7f080ae3 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so after a
    // click, further clicks on any bound view are dropped until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the views apart, for example by p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "field 'tvMyWallet' and method 'onViewClicked'");
    target.tvMyWallet = Utils.castView(view, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    view7f080ad9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view7f08080f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llPersonal is cast to LinearLayout, so a different container type in the layout fails here.
    view = Utils.findRequiredView(source, R.id.ll_personal, "field 'llPersonal' and method 'onViewClicked'");
    target.llPersonal = Utils.castView(view, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    view7f080ad6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    view7f0809e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "field 'tvContactUs' and method 'onViewClicked'");
    target.tvContactUs = Utils.castView(view, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
    view7f080ae4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    view7f080ae5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_orders, "field 'tvMyOrders' and method 'onViewClicked'");
    target.tvMyOrders = Utils.castView(view, R.id.tv_my_orders, "field 'tvMyOrders'", TextView.class);
    view7f080ad8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get a listener but no field, so the fragment cannot reach them
    // directly.
    view = Utils.findRequiredView(source, R.id.ll_real_name_verify, "method 'onViewClicked'");
    view7f080ada = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_verify, "method 'onViewClicked'");
    view7f080add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_insurance_verify, "method 'onViewClicked'");
    view7f080ae0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass overriding unbind has to call this version so these references are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws, because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these seventeen fields drops the fragment's hold on the view tree.
    target.ivHead = null;
    target.ivGender = null;
    target.tvName = null;
    target.tvRealName = null;
    target.tvRealNameVerify = null;
    target.tvCarOwner = null;
    target.tvCarOwnerVerify = null;
    target.tvCarInsurance = null;
    target.tvCarInsuranceVerify = null;
    target.tvContact = null;
    target.tvMyWallet = null;
    target.tvCoupon = null;
    target.llPersonal = null;
    target.tvHelp = null;
    target.tvContactUs = null;
    target.tvSetting = null;
    target.tvMyOrders = null;

    // Removing each listener drops its reference to target, since every listener captured the
    // fragment.
    view7f080ae3.setOnClickListener(null);
    view7f080ae3 = null;
    view7f080ad9.setOnClickListener(null);
    view7f080ad9 = null;
    view7f08080f.setOnClickListener(null);
    view7f08080f = null;
    view7f080ad6.setOnClickListener(null);
    view7f080ad6 = null;
    view7f0809e9.setOnClickListener(null);
    view7f0809e9 = null;
    view7f080ae4.setOnClickListener(null);
    view7f080ae4 = null;
    view7f080ae5.setOnClickListener(null);
    view7f080ae5 = null;
    view7f080ad8.setOnClickListener(null);
    view7f080ad8 = null;
    view7f080ada.setOnClickListener(null);
    view7f080ada = null;
    view7f080add.setOnClickListener(null);
    view7f080add = null;
    view7f080ae0.setOnClickListener(null);
    view7f080ae0 = null;
  }
}
