/*
 * Binds a ReservationMyActivity to its layout. Fourteen required views, among them a MapView, are
 * found under a root view and stored in the activity's fields. Five clickable views get a
 * debounced listener that forwards the tapped view to the activity's onClick, not onViewClicked.
 * Those five are kept here so unbind can remove their listeners. unbind nulls every field and may
 * run only once.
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

public class ReservationMyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Clearing it in unbind is what makes a second call fail.
   */
  private ReservationMyActivity target;

  /**
   * The five View fields exist only so unbind can detach the listeners set below.
   */
  private View llActionTimeView;

  private View tvPeopleNumView;

  private View tvMarkerView;

  private View btNextView;

  private View llBackView;

  public ReservationMyActivity_ViewBinding(ReservationMyActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReservationMyActivity_ViewBinding(final ReservationMyActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in one step. Each failure throws IllegalStateException
    // naming the field.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    // Only the MapView reference is stored here. unbind later just nulls the field and calls none
    // of the map's own lifecycle methods.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    // The ll_action_time container, not a text view, takes clicks for the action time. The time
    // texts bound later have no listener.
    view = Utils.findRequiredView(source, R.id.ll_action_time, "field 'llActionTime' and method 'onClick'");
    target.llActionTime = Utils.castView(view, R.id.ll_action_time, "field 'llActionTime'", LinearLayout.class);
    llActionTimeView = view;
    // Every listener in this binding calls onClick(View), so the activity tells the five views
    // apart by the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum' and method 'onClick'");
    target.tvPeopleNum = Utils.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    tvPeopleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marker, "field 'tvMarker' and method 'onClick'");
    target.tvMarker = Utils.castView(view, R.id.tv_marker, "field 'tvMarker'", TextView.class);
    tvMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button goes through the same debounced path. A quick double tap submits one click.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.llActMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'llActMain'", LinearLayout.class);
    // The back view also calls onClick, so back handling depends on the same branching on the
    // view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTimeSelect, tvMoney and tvTimeDes are display-only and are released only by nulling in
    // unbind.
    target.tvTimeSelect = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'tvTimeSelect'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_time_des, "field 'tvTimeDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ReservationMyActivity target = this.target;
    // target is read and then cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.mapView = null;
    target.llActionTime = null;
    target.tvPeopleNum = null;
    target.tvMarker = null;
    target.btNext = null;
    target.tops = null;
    target.llActMain = null;
    target.llBack = null;
    target.tvTimeSelect = null;
    target.tvMoney = null;
    target.tvTimeDes = null;

    // Clearing listeners releases the anonymous classes that capture the activity.
    llActionTimeView.setOnClickListener(null);
    llActionTimeView = null;
    tvPeopleNumView.setOnClickListener(null);
    tvPeopleNumView = null;
    tvMarkerView.setOnClickListener(null);
    tvMarkerView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
