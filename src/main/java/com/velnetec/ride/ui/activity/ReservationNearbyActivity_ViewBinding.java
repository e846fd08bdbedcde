/*
 * Connects a ReservationNearbyActivity to its layout. The constructor finds each view by resource
 * ID under a root view, casts it to the expected widget type and writes it into the activity's
 * field. Nine of those views also get a click listener that calls the activity's onViewClicked.
 * Views with listeners are also held in private fields of this object, because unbind still needs
 * them after it has nulled the activity's fields. Binding happens once per instance, and unbind
 * may then run exactly once, since a second call throws.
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

public class ReservationNearbyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and reset to null by unbind; that null is how
   * unbind detects a repeated call.
   */
  private ReservationNearbyActivity target;

  /**
   * Each private View field holds a view that got a click listener, so unbind can detach it even
   * though the matching activity field is null by then.
   */
  private View llBackView;

  private View tvCarStartView;

  private View tvCarEndView;

  private View tvStartTimeView;

  private View btAddView;

  private View ll_people_numView;

  private View llMarkView;

  private View llCouponView;

  private View llMoneyDesView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set, or the required lookups throw.
   */
  public ReservationNearbyActivity_ViewBinding(ReservationNearbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A failing lookup aborts the constructor partway. Fields assigned before it stay set, fields
   * after it stay null, and no Unbinder is returned to call unbind on.
   */
  public ReservationNearbyActivity_ViewBinding(final ReservationNearbyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the quoted description in its message,
    // when the ID is absent. castView then checks the widget type and throws likewise on a
    // mismatch. The same instance serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores a click that comes in the same frame as an earlier
    // debounced click on any view, so a double tap runs onViewClicked once. All nine listeners
    // share that one handler, which must tell views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views found with findRequiredViewAsType get no listener, so this object keeps no reference
    // to them and unbind only nulls the activity field.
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
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.cbPinzuo = Utils.findRequiredViewAsType(source, R.id.cb_pinzuo, "field 'cbPinzuo'", CheckBox.class);
    target.tvMarker = Utils.findRequiredViewAsType(source, R.id.tv_marker, "field 'tvMarker'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_people_num, "field 'll_people_num' and method 'onViewClicked'");
    target.ll_people_num = Utils.castView(view, R.id.ll_people_num, "field 'll_people_num'", LinearLayout.class);
    ll_people_numView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The act_main ID is stored in llActMain, and the description names the field, so a lookup
    // error here reports llActMain rather than the ID.
    target.llActMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'llActMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mark, "field 'llMark' and method 'onViewClicked'");
    target.llMark = Utils.castView(view, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
    llMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_money_des, "field 'llMoneyDes' and method 'onViewClicked'");
    target.llMoneyDes = Utils.castView(view, R.id.ll_money_des, "field 'llMoneyDes'", LinearLayout.class);
    llMoneyDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared first, so the remaining lines still reach the
    // activity while any later call sees null.
    ReservationNearbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields gets null, so such code must not
    // run past unbind.
    target.llBack = null;
    target.tops = null;
    target.tvCarStart = null;
    target.tvCarEnd = null;
    target.tvStartTime = null;
    target.tvPeopleNum = null;
    target.cbPinzuo = null;
    target.tvMarker = null;
    target.tvPhone = null;
    target.tvMoney = null;
    target.btAdd = null;
    target.ll_people_num = null;
    target.llActMain = null;
    target.llMark = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.llCoupon = null;
    target.tvCoupon = null;
    target.llMoneyDes = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it reachable. This goes through the private references because the activity's
    // fields are already null.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCarStartView.setOnClickListener(null);
    tvCarStartView = null;
    tvCarEndView.setOnClickListener(null);
    tvCarEndView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
    ll_people_numView.setOnClickListener(null);
    ll_people_numView = null;
    llMarkView.setOnClickListener(null);
    llMarkView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llMoneyDesView.setOnClickListener(null);
    llMoneyDesView = null;
  }
}
