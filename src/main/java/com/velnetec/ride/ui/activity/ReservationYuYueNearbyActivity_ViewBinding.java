/*
 * Looks up seventeen views of a ReservationYuYueNearbyActivity by resource ID, casts each to its
 * widget type and stores it on the activity. Nine of them get a click listener that forwards to
 * onViewClicked. On this screen the people-count and marker text views take taps themselves, and
 * no ll_people_num or ll_mark lookup is made. Views with listeners are kept in private fields, so
 * that unbind can clear their listeners after nulling the activity's fields. unbind must follow
 * construction and run only once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class ReservationYuYueNearbyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A null here triggers the already-cleared exception on a repeated call.
   */
  private ReservationYuYueNearbyActivity target;

  private View llBackView;

  private View tvCarStartView;

  private View tvCarEndView;

  private View tvStartTimeView;

  /**
   * tvPeopleNumView and tvMarkerView exist because those text views receive taps directly on this
   * screen.
   */
  private View tvPeopleNumView;

  private View tvMarkerView;

  private View btAddView;

  private View llMoneyDesView;

  private View llCouponView;

  public ReservationYuYueNearbyActivity_ViewBinding(ReservationYuYueNearbyActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReservationYuYueNearbyActivity_ViewBinding(final ReservationYuYueNearbyActivity target, View source) {
    this.target = target;

    View view;
    // The header views are looked up first, so a missing header ID throws IllegalStateException
    // before any listener is attached.
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Debounced listener: a second tap in the same frame, on this view or any other debounced one,
    // is dropped. All nine listeners lead to the single onViewClicked, which tells the views apart
    // by its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_start, "field 'tvCarStart' and method 'onViewClicked'");
    target.tvCarStart = Utils.castView(view, R.id.tv_car_start, "field 'tvCarStart'", TextView.class);
    tvCarStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_end, "field 'tvCarEnd' and method 'onViewClicked'");
    target.tvCarEnd = Utils.castView(view, R.id.tv_car_end, "field 'tvCarEnd'", TextView.class);
    tvCarEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPeopleNum is found with findRequiredView and then cast, rather than with
    // findRequiredViewAsType. The raw view is also needed to register its listener and later
    // remove it.
    view = Utils.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum' and method 'onViewClicked'");
    target.tvPeopleNum = Utils.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    tvPeopleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marker, "field 'tvMarker' and method 'onViewClicked'");
    target.tvMarker = Utils.castView(view, R.id.tv_marker, "field 'tvMarker'", TextView.class);
    tvMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbPinzuo = Utils.findRequiredViewAsType(source, R.id.cb_pinzuo, "field 'cbPinzuo'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_des, "field 'llMoneyDes' and method 'onViewClicked'");
    target.llMoneyDes = Utils.castView(view, R.id.ll_money_des, "field 'llMoneyDes'", LinearLayout.class);
    llMoneyDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last four views have no listener, so their only cleanup is the null assignment in
    // unbind.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llActMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'llActMain'", LinearLayout.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReservationYuYueNearbyActivity target = this.target;
    // unbind is one-shot: the first call clears target, so a second call throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each line is an independent assignment, so the clearing order carries no dependency between
    // fields.
    target.tops = null;
    target.tvBaseTitle = null;
    target.llBack = null;
    target.tvCarStart = null;
    target.tvCarEnd = null;
    target.tvStartTime = null;
    target.tvPeopleNum = null;
    target.tvMarker = null;
    target.cbPinzuo = null;
    target.btAdd = null;
    target.llMoneyDes = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.tvMoney = null;
    target.llActMain = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;

    // Detaching the listeners drops the views' references to the anonymous listeners and, through
    // them, to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCarStartView.setOnClickListener(null);
    tvCarStartView = null;
    tvCarEndView.setOnClickListener(null);
    tvCarEndView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvPeopleNumView.setOnClickListener(null);
    tvPeopleNumView = null;
    tvMarkerView.setOnClickListener(null);
    tvMarkerView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
    llMoneyDesView.setOnClickListener(null);
    llMoneyDesView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
  }
}
