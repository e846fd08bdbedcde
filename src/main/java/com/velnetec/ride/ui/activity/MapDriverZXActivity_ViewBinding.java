/*
 * Connects the views of MapDriverZXActivity's layout to the activity's fields and sends taps on
 * five of them to its onViewClicked(View). The constructor finds each id under the source view,
 * casts it to the declared widget type and stores it on the target. Clickable views are also kept
 * in this object's own fields so that unbind can detach their listeners. Each binding is unbound
 * once; after that the activity's view fields are null.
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

public class MapDriverZXActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value means the binding has
   * already been released.
   */
  private MapDriverZXActivity target;

  /**
   * Held so unbind can remove the listener from this view; the other View fields below play the
   * same role for their views.
   */
  private View llBackView;

  private View btOkView;

  private View llCall110View;

  private View llCallPhoneView;

  private View llCancelView;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * window and the content view must already be set.
   */
  public MapDriverZXActivity_ViewBinding(MapDriverZXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapDriverZXActivity_ViewBinding(final MapDriverZXActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_back is absent, and the description string names the field and
    // method in that error; castView then throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Each clickable view gets its own debouncing listener, but all of them call the same
    // onViewClicked(View), which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tvOrderDes'", TextView.class);
    target.atvStartTime = Utils.findRequiredViewAsType(source, R.id.atv_start_time, "field 'atvStartTime'", TextView.class);
    target.tvAddressStart = Utils.findRequiredViewAsType(source, R.id.tv_address_start, "field 'tvAddressStart'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.llMoneyDes = Utils.findRequiredViewAsType(source, R.id.ll_money_des, "field 'llMoneyDes'", LinearLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // The map view is only bound here; this binding calls none of its lifecycle methods.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ll_call_110, "field 'llCall110' and method 'onViewClicked'");
    target.llCall110 = Utils.castView(view, R.id.ll_call_110, "field 'llCall110'", LinearLayout.class);
    llCall110View = view;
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
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapDriverZXActivity target = this.target;
    // A second unbind fails here, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.tvOrderDes = null;
    target.atvStartTime = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.btOk = null;
    target.tops = null;
    target.llMoneyDes = null;
    target.tvDes = null;
    target.mapView = null;
    target.llCall110 = null;
    target.llCallPhone = null;
    target.llCancel = null;

    // The listeners hold the activity through target, so clearing them stops these views from
    // keeping it reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    llCall110View.setOnClickListener(null);
    llCall110View = null;
    llCallPhoneView.setOnClickListener(null);
    llCallPhoneView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
  }
}
