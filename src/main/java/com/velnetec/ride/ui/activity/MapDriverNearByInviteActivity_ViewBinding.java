/*
 * Connects MapDriverNearByInviteActivity's annotated fields and its click handler to views. Each
 * constructor looks up every view by id under the given root, casts it and stores it in the
 * activity. Three views, back, confirm and call, send clicks to onViewClicked. unbind later nulls
 * the fields and removes those listeners, and can run only once per binding.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velnetec.ride.R;

public class MapDriverNearByInviteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a second unbind sees null and throws.
   */
  private MapDriverNearByInviteActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View llBackView;
  private View btOkView;
  private View llCallPhoneView;

  public MapDriverNearByInviteActivity_ViewBinding(MapDriverNearByInviteActivity target) {
    // The default root is the window's decor view, so the layout must already be set when this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MapDriverNearByInviteActivity_ViewBinding(final MapDriverNearByInviteActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing, and the text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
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
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_phone, "field 'llCallPhone' and method 'onViewClicked'");
    target.llCallPhone = Utils.castView(view, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
    llCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atvStartTime = Utils.findRequiredViewAsType(source, R.id.atv_start_time, "field 'atvStartTime'", TextView.class);
    target.tvOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tvOrderDes'", TextView.class);
    target.tvAddressStart = Utils.findRequiredViewAsType(source, R.id.tv_address_start, "field 'tvAddressStart'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_fen, "field 'ratingBar'", RatingBar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MapDriverNearByInviteActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.mapView = null;
    target.btOk = null;
    target.llCallPhone = null;
    target.atvStartTime = null;
    target.tvOrderDes = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.tvDriverName = null;
    target.ratingBar = null;
    target.tvMoney = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    llCallPhoneView.setOnClickListener(null);
    llCallPhoneView = null;
  }
}
