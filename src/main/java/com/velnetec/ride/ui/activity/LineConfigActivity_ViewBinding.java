/*
 * Connects views in the activity's layout to 21 fields of a LineConfigActivity. Taps on seven of
 * them (ll_back, tv_address_start, tv_address_end, tv_add_des, bt_add, ll_coupon and tv_coupon)
 * all go to the activity's one onViewClicked method. The constructor resolves every id against the
 * given root and throws as soon as one is absent or of another type, so fields after that point
 * stay unset. unbind nulls all 21 fields and removes the seven listeners, after which the binding
 * cannot be used again.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

/**
 * The activity keeps this Unbinder from bind time and calls unbind once when its views are torn
 * down.
 */
public class LineConfigActivity_ViewBinding implements Unbinder {
  private LineConfigActivity target;

  /**
   * Each clickable view is saved separately here so its listener can be removed in unbind without
   * going through the activity's fields.
   */
  private View llBackView;

  private View tvAddressStartView;

  private View tvAddressEndView;

  private View tvAddDesView;

  private View btAddView;

  private View llCouponView;

  private View tvCouponView;

  /**
   * Searches from the window's decor view, so every bound id must be present in the activity's
   * content.
   */
  public LineConfigActivity_ViewBinding(LineConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LineConfigActivity_ViewBinding(final LineConfigActivity target, View source) {
    this.target = target;

    View view;
    // Fields without a click binding are looked up and cast in one step, with no listener
    // attached.
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.llActMain = Utils.findRequiredViewAsType(source, R.id.llActMain, "field 'llActMain'", LinearLayout.class);
    // A clickable view is found once, cast into the activity field, saved for unbind, then given a
    // listener. That listener forwards the tapped view, so onViewClicked must branch on its id.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartName = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tvStartName'", TextView.class);
    target.tvEndName = Utils.findRequiredViewAsType(source, R.id.tv_end_name, "field 'tvEndName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    // The three radio buttons and their group are bound as separate fields, each looked up by its
    // own id.
    target.rgSeat = Utils.findRequiredViewAsType(source, R.id.rg_seat, "field 'rgSeat'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_address_start, "field 'tvAddressStart' and method 'onViewClicked'");
    target.tvAddressStart = Utils.castView(view, R.id.tv_address_start, "field 'tvAddressStart'", TextView.class);
    tvAddressStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_end, "field 'tvAddressEnd' and method 'onViewClicked'");
    target.tvAddressEnd = Utils.castView(view, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
    tvAddressEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_mob is cast to TextView, so the activity field must be a TextView or a supertype of it
    // for the assignment to hold.
    target.etMob = Utils.findRequiredViewAsType(source, R.id.et_mob, "field 'etMob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_des, "field 'tvAddDes' and method 'onViewClicked'");
    target.tvAddDes = Utils.castView(view, R.id.tv_add_des, "field 'tvAddDes'", TextView.class);
    tvAddDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_coupon and tv_coupon both call onViewClicked. If the text sits inside the row, a tap on
    // the text is consumed by the inner view's listener and reported once, with tv_coupon's id.
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LineConfigActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first, then the listeners are detached. The second step uses
    // the views saved at bind time, so it does not depend on the first.
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.tvBaseTitle = null;
    target.llActMain = null;
    target.llBack = null;
    target.tvStartName = null;
    target.tvEndName = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rgSeat = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.etMob = null;
    target.tvAddDes = null;
    target.btAdd = null;
    target.llCoupon = null;
    target.tvCoupon = null;
    target.tops = null;

    // Removing each listener drops the anonymous listener that references the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvAddressStartView.setOnClickListener(null);
    tvAddressStartView = null;
    tvAddressEndView.setOnClickListener(null);
    tvAddressEndView = null;
    tvAddDesView.setOnClickListener(null);
    tvAddDesView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
  }
}
