/*
 * Connects the activity's fields and click handling to its layout. The constructor looks up each
 * required view under a root view, casts it and stores it into the activity's field. The back,
 * confirm and call-phone views get debouncing listeners that all call onViewClicked. unbind later
 * clears those fields and listeners.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velnetec.ride.R;

public class YuYueMapPassengerInviteActivity_ViewBinding implements Unbinder {
  private YuYueMapPassengerInviteActivity target;

  /**
   * These are kept only so that unbind can detach the click listeners it set.
   */
  private View viewLlBack;
  private View viewBtOk;
  private View viewLlCallPhone;

  /**
   * Uses the window's decor view as the root, so every id below must exist somewhere in the
   * activity's content.
   */
  public YuYueMapPassengerInviteActivity_ViewBinding(YuYueMapPassengerInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YuYueMapPassengerInviteActivity_ViewBinding(final YuYueMapPassengerInviteActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so a layout without any
    // of these views fails at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap on back or confirm calls onViewClicked once.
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
    viewBtOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_phone, "field 'llCallPhone' and method 'onViewClicked'");
    target.llCallPhone = Utils.castView(view, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
    viewLlCallPhone = view;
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
    target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
    target.tvPubf = Utils.findRequiredViewAsType(source, R.id.tv_pubf, "field 'tvPubf'", TextView.class);
  }

  /**
   * The target is cleared first, so a second unbind throws IllegalStateException instead of
   * touching views again.
   */
  @Override
  public void unbind() {
    YuYueMapPassengerInviteActivity target = this.target;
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
    target.tvFen = null;
    target.tvPubf = null;

    // Detaching the listeners drops their references to the activity, which each listener's inner
    // class holds.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtOk.setOnClickListener(null);
    viewBtOk = null;
    viewLlCallPhone.setOnClickListener(null);
    viewLlCallPhone = null;
  }
}
