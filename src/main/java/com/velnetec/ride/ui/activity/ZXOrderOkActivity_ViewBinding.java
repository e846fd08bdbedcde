/*
 * Connects ZXOrderOkActivity's fields to views in its layout and routes taps on four of them to
 * the activity's onClick. The constructor looks up each view under the given source view, and the
 * one-argument form uses the activity window's decor view as that source. Every lookup is
 * required, so a missing id or a view of the wrong type fails at bind time with a message naming
 * the field. unbind may run only once: it nulls every field, removes the four click listeners and
 * drops the target, and a second call throws IllegalStateException.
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
import com.velnetec.ride.ui.view.MultiLineRadioGroup4;

public class ZXOrderOkActivity_ViewBinding implements Unbinder {
  private ZXOrderOkActivity target;

  /**
   * The four clickable views are kept here only so that unbind can detach their listeners after
   * the activity's fields are nulled.
   */
  private View llBackView;
  private View btOkView;
  private View llUserTicketView;
  private View llMarkView;

  public ZXOrderOkActivity_ViewBinding(ZXOrderOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZXOrderOkActivity_ViewBinding(final ZXOrderOkActivity target, View source) {
    this.target = target;

    target.llActMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'llActMain'", LinearLayout.class);
    View view;
    // Clickable views use findRequiredView plus castView instead of findRequiredViewAsType,
    // because the untyped View is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops further taps on any debounced view until the main thread has
    // handled the current one. It then forwards the tapped view to target.onClick, so the activity
    // tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvAddressStart = Utils.findRequiredViewAsType(source, R.id.tv_address_start, "field 'tvAddressStart'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPassengerNum = Utils.findRequiredViewAsType(source, R.id.tv_passenger_num, "field 'tvPassengerNum'", TextView.class);
    target.tvMarker = Utils.findRequiredViewAsType(source, R.id.tv_marker, "field 'tvMarker'", TextView.class);
    target.tvUserTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_user_ticket_num, "field 'tvUserTicketNum'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_ticket, "field 'llUserTicket' and method 'onClick'");
    target.llUserTicket = Utils.castView(view, R.id.ll_user_ticket, "field 'llUserTicket'", LinearLayout.class);
    llUserTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mark, "field 'llMark' and method 'onClick'");
    target.llMark = Utils.castView(view, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
    llMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views have no click handling, so they are only looked up and assigned.
    target.llBackTicket = Utils.findRequiredViewAsType(source, R.id.ll_back_ticket, "field 'llBackTicket'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.rgSeat = Utils.findRequiredViewAsType(source, R.id.rg_seat, "field 'rgSeat'", MultiLineRadioGroup4.class);
    target.tvMoneyYouHui = Utils.findRequiredViewAsType(source, R.id.tv_money_youhui, "field 'tvMoneyYouHui'", TextView.class);
  }

  @Override
  public void unbind() {
    ZXOrderOkActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes a second unbind fail at once
    // instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llActMain = null;
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvOrderTime = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.tvPhone = null;
    target.tvPassengerNum = null;
    target.tvMarker = null;
    target.tvUserTicketNum = null;
    target.tvOrderMoney = null;
    target.btOk = null;
    target.llUserTicket = null;
    target.llMark = null;
    target.llBackTicket = null;
    target.checkbox = null;
    target.rgSeat = null;
    target.tvMoneyYouHui = null;

    // Listeners are removed from the views themselves so the views no longer hold the listener
    // objects, each of which captures target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    llUserTicketView.setOnClickListener(null);
    llUserTicketView = null;
    llMarkView.setOnClickListener(null);
    llMarkView = null;
  }
}
