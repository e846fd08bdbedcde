/*
 * Binds the views of the reservation screen into the activity's fields and sends clicks on nine of
 * them to target.onViewClicked(View). Besides the individual views, it also puts a listener on the
 * lookup root itself that calls the no-argument onViewClicked(). Every view that gets a listener
 * is remembered here so that unbind can detach all ten listeners after nulling the activity's
 * fields. Binding happens once, in the constructor. A second unbind throws.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class ReservationActivity01_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binder as already
   * unbound.
   */
  private ReservationActivity01 target;

  private View llBackView;

  private View tvCarStartView;

  private View tvCarEndView;

  private View tvStartTimeView;

  private View tvPeopleNumView;

  private View tvMarkerView;

  private View llMoneyDesView;

  private View btAddView;

  private View llCouponView;

  /**
   * Holds the lookup root itself, not a child view, because the root also receives a click
   * listener that unbind must remove.
   */
  private View viewSource;

  public ReservationActivity01_ViewBinding(ReservationActivity01 target) {
    // Passes the window's decor view as the root, so with this constructor the root-level click
    // listener below sits on the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReservationActivity01_ViewBinding(final ReservationActivity01 target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with this description naming the field and
    // handler in the message. A wrong view type makes castView throw.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // act_main is bound to a field named llActMain and gets no listener; views bound this way are
    // only stored.
    target.llActMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'llActMain'", LinearLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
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
    // history_line must be a RecyclerView and ll_recenttrip a LinearLayout. A mismatch throws
    // while the binding is constructed, not later.
    target.historyLine = Utils.findRequiredViewAsType(source, R.id.history_line, "field 'historyLine'", RecyclerView.class);
    target.llRecenttrip = Utils.findRequiredViewAsType(source, R.id.ll_recenttrip, "field 'llRecenttrip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_money_des, "field 'llMoneyDes' and method 'onViewClicked'");
    target.llMoneyDes = Utils.castView(view, R.id.ll_money_des, "field 'llMoneyDes'", LinearLayout.class);
    llMoneyDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cb_pinzuo checkbox is stored without a listener, so any check-change handling must be
    // set up in the activity itself.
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
    viewSource = source;
    // This listener calls the overload of onViewClicked that takes no view. That overload runs for
    // taps on the root that no child listener consumes, and the debouncing applies to it as well.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReservationActivity01 target = this.target;
    // Guards against a second unbind. Because the target is cleared before anything else, a repeat
    // call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the nineteen fields assigned in the constructor. Any field added to the
    // binding needs a matching line here, or the activity keeps its view reference.
    target.llBack = null;
    target.llActMain = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvCarStart = null;
    target.tvCarEnd = null;
    target.historyLine = null;
    target.llRecenttrip = null;
    target.tvStartTime = null;
    target.tvPeopleNum = null;
    target.tvMarker = null;
    target.tvMoney = null;
    target.llMoneyDes = null;
    target.cbPinzuo = null;
    target.btAdd = null;
    target.tvCoupon = null;
    target.llCoupon = null;

    // Each listener is an anonymous class that captures target, so it is removed before its holder
    // is cleared.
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
    llMoneyDesView.setOnClickListener(null);
    llMoneyDesView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    // The root's listener is detached too. If this step were skipped, the decor view, which can
    // outlive the activity's views, would still reference the activity through the listener.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
