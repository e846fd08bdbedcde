/*
 * Connects the views of the passenger invite screen to fields of the activity, and sends clicks on
 * three of them to its onViewClicked method. unbind later undoes this. The constructor finds each
 * view by id under a root view and casts it to the field's type. The three clickable views are
 * also kept in private fields, so unbind can remove their listeners. Bind once after the layout is
 * in place, and call unbind at most once. A second call throws IllegalStateException.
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

/**
 * Holds the bound activity and the three clickable views, and nothing else, between binding and
 * unbind.
 */
public class MapPassengerInviteActivity_ViewBinding implements Unbinder {
  private MapPassengerInviteActivity target;

  /**
   * Kept only so unbind can detach this view's click listener after the activity's own field is
   * nulled.
   */
  private View llBackView;

  private View btOkView;

  private View llCallPhoneView;

  public MapPassengerInviteActivity_ViewBinding(MapPassengerInviteActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MapPassengerInviteActivity_ViewBinding(final MapPassengerInviteActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only labels the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back, OK and call views all share this handler, so onViewClicked must tell them
        // apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Each findRequiredViewAsType call both requires the id to exist and checks that the view is
    // of the given class.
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
    target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
    target.tvPubf = Utils.findRequiredViewAsType(source, R.id.tv_pubf, "field 'tvPubf'", TextView.class);
  }

  @Override
  public void unbind() {
    MapPassengerInviteActivity target = this.target;
    // A null target means unbind already ran, and a repeat call is treated as a usage error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity keeps no references to these views after
    // unbinding.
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

    // The anonymous listeners capture target, so clearing them removes the views' references back
    // to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    llCallPhoneView.setOnClickListener(null);
    llCallPhoneView = null;
  }
}
