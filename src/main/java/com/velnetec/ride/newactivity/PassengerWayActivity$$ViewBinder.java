/*
 * Connects PassengerWayActivity's view fields to the views in its content layout and sends clicks
 * on three of those views to the activity's onClick. bind looks up each id in the source, casts
 * the view to the field's declared type and assigns it, and unbind later sets the same sixteen
 * fields back to null. The activity calls this through ButterKnife.bind after setContentView, so
 * every id must already exist in the inflated layout.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.velnetec.ride.R;

public class PassengerWayActivity$$ViewBinder<T extends PassengerWayActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when an id is absent, and the description string names the field in
   * that error. A layout missing any of these ids therefore fails here at bind time, not later as
   * a null field. The single view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both a field and a method because this view also gets a click listener
    // below.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            // All three listeners forward to the same onClick, which tells the views apart by id.
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view = finder.findRequiredView(source, R.id.iv_passenger_head, "field 'ivPassengerHead'");
    target.ivPassengerHead = finder.castView(view, R.id.iv_passenger_head, "field 'ivPassengerHead'");
    view = finder.findRequiredView(source, R.id.tv_passenger_name, "field 'tvPassengerName'");
    target.tvPassengerName = finder.castView(view, R.id.tv_passenger_name, "field 'tvPassengerName'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    target.tvYuan = finder.castView(view, R.id.tv_yuan, "field 'tvYuan'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_go_time, "field 'tvGoTime'");
    target.tvGoTime = finder.castView(view, R.id.tv_go_time, "field 'tvGoTime'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.tv_go_from, "field 'tvGoFrom'");
    target.tvGoFrom = finder.castView(view, R.id.tv_go_from, "field 'tvGoFrom'");
    view = finder.findRequiredView(source, R.id.tv_go_destination, "field 'tvGoDestination'");
    target.tvGoDestination = finder.castView(view, R.id.tv_go_destination, "field 'tvGoDestination'");
    view = finder.findRequiredView(source, R.id.tv_useless_beihzu, "field 'tvUselessBeihzu'");
    target.tvUselessBeihzu = finder.castView(view, R.id.tv_useless_beihzu, "field 'tvUselessBeihzu'");
    view = finder.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onClick'");
    target.ivDown = finder.castView(view, R.id.iv_down, "field 'ivDown'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // The map is bound like any other view; the activity forwards its lifecycle calls to it.
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    // The confirm button's click is what starts the activity's matching requests.
    view = finder.findRequiredView(source, R.id.btn_comfirm_go, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_comfirm_go, "field 'btnConfirm'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.ivPassengerHead = null;
    target.tvPassengerName = null;
    target.tvYuan = null;
    target.tvPrice = null;
    target.tvGoTime = null;
    target.tvPerson = null;
    target.tvGoFrom = null;
    target.tvGoDestination = null;
    target.tvUselessBeihzu = null;
    target.ivDown = null;
    target.mMapView = null;
    target.tvMessage = null;
    target.btnConfirm = null;
  }
}
