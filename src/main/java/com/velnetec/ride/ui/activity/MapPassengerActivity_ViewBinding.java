/*
 * Looks up the passenger map screen's views by id, assigns them to MapPassengerActivity's fields,
 * and routes taps on six of them to onViewClicked(View). The lookups run in a fixed order inside
 * one constructor. Any missing or mistyped view stops binding with an exception before the later
 * fields are set. unbind reverses the work: it nulls every assigned field, then removes each
 * stored listener. It refuses to run twice.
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

public class MapPassengerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads it into a local and then clears
   * it.
   */
  private MapPassengerActivity target;

  /**
   * One reference per clickable view, kept solely so unbind can set its listener back to null.
   */
  private View llCancelView;

  private View llCallPhoneView;

  private View llSendMessageView;

  private View llCall110View;

  private View btOkView;

  private View llBackView;

  /**
   * Convenience form that binds against the activity's decor view. It is only valid once the
   * layout has been inflated into the window.
   */
  public MapPassengerActivity_ViewBinding(MapPassengerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can call it. That capture is why unbind
   * later detaches them.
   */
  public MapPassengerActivity_ViewBinding(final MapPassengerActivity target, View source) {
    this.target = target;

    View view;
    // Binding order does not matter for correctness, but an exception thrown at any step leaves
    // the fields after it unassigned.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with a type check. None of these views get a listener, so they need no stored
    // reference.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The id is tv_car_info but the field is tvcarInfo; a rename must change the field name and
    // the description string together.
    target.tvcarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvcarInfo'", TextView.class);
    target.tvCarDes = Utils.findRequiredViewAsType(source, R.id.tv_car_des, "field 'tvCarDes'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ll_call_phone, "field 'llCallPhone' and method 'onViewClicked'");
    target.llCallPhone = Utils.castView(view, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
    llCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send-message row is the one clickable view here that the driver screen's binding does
    // not have.
    view = Utils.findRequiredView(source, R.id.ll_send_message, "field 'llSendMessage' and method 'onViewClicked'");
    target.llSendMessage = Utils.castView(view, R.id.ll_send_message, "field 'llSendMessage'", LinearLayout.class);
    llSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_110, "field 'llCall110' and method 'onViewClicked'");
    target.llCall110 = Utils.castView(view, R.id.ll_call_110, "field 'llCall110'", LinearLayout.class);
    llCall110View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title-bar views from the shared header; here only the back row is clickable and the
    // right-hand text and icon are merely bound.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
    target.llDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'llDes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapPassengerActivity target = this.target;
    // The check comes before anything is cleared, so a repeated call changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to one method has to be
    // added to the other.
    target.llCancel = null;
    target.tvState = null;
    target.tvcarInfo = null;
    target.tvCarDes = null;
    target.mapView = null;
    target.llCallPhone = null;
    target.llSendMessage = null;
    target.llCall110 = null;
    target.btOk = null;
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.tops = null;
    target.tvUpTime = null;
    target.llDes = null;

    // The listeners are removed in the same order the views were stored.
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    llCallPhoneView.setOnClickListener(null);
    llCallPhoneView = null;
    llSendMessageView.setOnClickListener(null);
    llSendMessageView = null;
    llCall110View.setOnClickListener(null);
    llCall110View = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
