/*
 * Connects MapActivity's fields to the views of its layout and routes eight clickable views to the
 * activity's single onClick. The constructor finds each id under the source view, casts it to the
 * field's type and assigns it straight into the activity. Every bound field is therefore non-null
 * once construction returns. A missing id or a wrong type throws IllegalStateException partway
 * through. unbind clears all 38 fields, then detaches the eight listeners through the view
 * references this binding kept, and can succeed only once.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps2d.MapView;
import com.velnetec.ride.R;
import com.velnetec.ride.widget.CircleImageView;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private MapActivity target;

  /**
   * This field and the seven View fields below mirror the clickable target fields. unbind needs
   * them because it nulls the activity's fields before removing the listeners.
   */
  private View ivBackView;

  private View btnComfirmGoView;

  private View rlNavigationView;

  private View tvCancelOrderView;

  private View flOpenCloseView;

  private View flOpenCloseWaitView;

  private View flOpenCloseSettleView;

  private View tvSettleView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view, so the lookups span the whole window and the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller bind against another root view, as long as it contains every id looked up below.
   */
  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    // Holds each clickable view between lookup and cast, so the same instance gets the listener
    // and is remembered for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks pass through the debouncing listener, which drops a click while an earlier debounced
    // click is still waiting for its re-enable post. p0 is the clicked view, so onClick has to
    // switch on its id for all eight sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups like this one only assign. They get no listener and need no extra reference
    // for unbind.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.btBackMoney = Utils.findRequiredViewAsType(source, R.id.bt_back_money, "field 'btBackMoney'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUselessBeihzu = Utils.findRequiredViewAsType(source, R.id.tv_useless_beihzu, "field 'tvUselessBeihzu'", TextView.class);
    target.tvPassengerName = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tvPassengerName'", TextView.class);
    target.ivPassengerHead = Utils.findRequiredViewAsType(source, R.id.iv_passenger_head, "field 'ivPassengerHead'", CircleImageView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvGoTime = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'tvGoTime'", TextView.class);
    target.tvGoFrom = Utils.findRequiredViewAsType(source, R.id.tv_go_from, "field 'tvGoFrom'", TextView.class);
    target.tvGoDestination = Utils.findRequiredViewAsType(source, R.id.tv_go_destination, "field 'tvGoDestination'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // btn_comfirm_go is spelled the same in the id and the field name. Renaming the layout id
    // without updating this lookup makes it throw.
    view = Utils.findRequiredView(source, R.id.btn_comfirm_go, "field 'btnComfirmGo' and method 'onClick'");
    target.btnComfirmGo = Utils.castView(view, R.id.btn_comfirm_go, "field 'btnComfirmGo'", Button.class);
    btnComfirmGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWaitGo = Utils.findRequiredViewAsType(source, R.id.ll_wait_go, "field 'llWaitGo'", LinearLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // rl_navigation is bound as a RelativeLayout. If the layout gives that id another view type,
    // castView throws rather than assigning a mismatched view.
    view = Utils.findRequiredView(source, R.id.rl_navigation, "field 'rlNavigation' and method 'onClick'");
    target.rlNavigation = Utils.castView(view, R.id.rl_navigation, "field 'rlNavigation'", RelativeLayout.class);
    rlNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCarOwnerHead = Utils.findRequiredViewAsType(source, R.id.iv_car_owner_head, "field 'ivCarOwnerHead'", CircleImageView.class);
    target.tvCarOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_car_owner_name, "field 'tvCarOwnerName'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    // Setting a click listener also marks this TextView clickable, so it responds to taps without
    // a clickable attribute in the layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onClick'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'tvCarDescribe'", TextView.class);
    target.lvPassenger = Utils.findRequiredViewAsType(source, R.id.lv_passenger, "field 'lvPassenger'", ListView.class);
    target.llInfomation = Utils.findRequiredViewAsType(source, R.id.ll_infomation, "field 'llInfomation'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // fl_open_close, fl_open_close_wait and fl_open_close_settle each get their own listener but
    // share onClick. Each needs a distinct id for onClick to tell them apart.
    view = Utils.findRequiredView(source, R.id.fl_open_close, "field 'flOpenClose' and method 'onClick'");
    target.flOpenClose = Utils.castView(view, R.id.fl_open_close, "field 'flOpenClose'", FrameLayout.class);
    flOpenCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_open_close_wait, "field 'flOpenCloseWait' and method 'onClick'");
    target.flOpenCloseWait = Utils.castView(view, R.id.fl_open_close_wait, "field 'flOpenCloseWait'", FrameLayout.class);
    flOpenCloseWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivArrowWait and ivArrowSettle are bound without listeners. Only their fl_open_close_*
    // containers receive clicks.
    target.ivArrowWait = Utils.findRequiredViewAsType(source, R.id.iv_arrow_wait, "field 'ivArrowWait'", ImageView.class);
    target.llWaitGoInfor = Utils.findRequiredViewAsType(source, R.id.ll_wait_go_infor, "field 'llWaitGoInfor'", LinearLayout.class);
    target.llSettleInfo = Utils.findRequiredViewAsType(source, R.id.ll_settle_info, "field 'llSettleInfo'", LinearLayout.class);
    target.ivArrowSettle = Utils.findRequiredViewAsType(source, R.id.iv_arrow_settle, "field 'ivArrowSettle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_open_close_settle, "field 'flOpenCloseSettle' and method 'onClick'");
    target.flOpenCloseSettle = Utils.castView(view, R.id.fl_open_close_settle, "field 'flOpenCloseSettle'", FrameLayout.class);
    flOpenCloseSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_settle is the last clickable view. Its reference tvSettleView is released last in unbind.
    view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle' and method 'onClick'");
    target.tvSettle = Utils.castView(view, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    tvSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSettle = Utils.findRequiredViewAsType(source, R.id.ll_settle, "field 'llSettle'", LinearLayout.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // Reached on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each assignment here is independent, so the order of these lines has no effect. The method
    // depends only on target having been captured and nulled above.
    target.ivBack = null;
    target.map = null;
    target.tvCar = null;
    target.btBackMoney = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvUselessBeihzu = null;
    target.tvPassengerName = null;
    target.ivPassengerHead = null;
    target.tvPerson = null;
    target.tvGoTime = null;
    target.tvGoFrom = null;
    target.tvGoDestination = null;
    target.tvMessage = null;
    target.btnComfirmGo = null;
    target.llWaitGo = null;
    target.flBottom = null;
    target.llTop = null;
    target.rlNavigation = null;
    target.ivCarOwnerHead = null;
    target.tvCarOwnerName = null;
    target.ivCall = null;
    target.tvVerificationCode = null;
    target.tvCancelOrder = null;
    target.tvCarDescribe = null;
    target.lvPassenger = null;
    target.llInfomation = null;
    target.ivArrow = null;
    target.flOpenClose = null;
    target.flOpenCloseWait = null;
    target.ivArrowWait = null;
    target.llWaitGoInfor = null;
    target.llSettleInfo = null;
    target.ivArrowSettle = null;
    target.flOpenCloseSettle = null;
    target.tvSettle = null;
    target.llSettle = null;
    target.ivDown = null;

    // Removing each listener before dropping the stored view leaves no listener on these views
    // that reaches the activity. The binding itself then holds no views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnComfirmGoView.setOnClickListener(null);
    btnComfirmGoView = null;
    rlNavigationView.setOnClickListener(null);
    rlNavigationView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    flOpenCloseView.setOnClickListener(null);
    flOpenCloseView = null;
    flOpenCloseWaitView.setOnClickListener(null);
    flOpenCloseWaitView = null;
    flOpenCloseSettleView.setOnClickListener(null);
    flOpenCloseSettleView = null;
    tvSettleView.setOnClickListener(null);
    tvSettleView = null;
  }
}
