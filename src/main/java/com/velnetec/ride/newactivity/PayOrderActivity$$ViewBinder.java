/*
 * Wires the views of the pay-order screen into a PayOrderActivity's fields and sends their clicks
 * back to it. bind looks up each view by resource id through the given Finder, casts it to the
 * field's widget type and stores it on the target. The back icon, the pay button and the
 * red-packet row also get a debouncing listener that forwards to target.onClick. unbind clears the
 * same eighteen fields so the activity no longer references the views. bind must run before any of
 * these fields is read.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

public class PayOrderActivity$$ViewBinder<T extends com.velnetec.ride.newactivity.PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it keeps the raw view so a listener can be attached
    // after the cast.
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the source, and
    // the description string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    target.ivToolbarGetMsg = (ImageView) finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_car_ower_cartype, "field 'tvCarOwerCartype'");
    target.tvCarOwerCartype = (TextView) finder.castView(view, R.id.tv_car_ower_cartype, "field 'tvCarOwerCartype'");
    view = finder.findRequiredView(source, R.id.tv_go_time, "field 'tvGoTime'");
    target.tvGoTime = (TextView) finder.castView(view, R.id.tv_go_time, "field 'tvGoTime'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
    target.tvPeople = (TextView) finder.castView(view, R.id.tv_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.tv_go_from, "field 'tvGoFrom'");
    target.tvGoFrom = (TextView) finder.castView(view, R.id.tv_go_from, "field 'tvGoFrom'");
    view = finder.findRequiredView(source, R.id.tv_go_destination, "field 'tvGoDestination'");
    target.tvGoDestination = (TextView) finder.castView(view, R.id.tv_go_destination, "field 'tvGoDestination'");
    view = finder.findRequiredView(source, R.id.tv_useless_beihzu, "field 'tvUselessBeihzu'");
    target.tvUselessBeihzu = (TextView) finder.castView(view, R.id.tv_useless_beihzu, "field 'tvUselessBeihzu'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The pay button is bound the same way as the back icon: the field is assigned first, then the
    // shared onClick, which dispatches on the view id.
    view = finder.findRequiredView(source, R.id.btn_pay_money, "field 'btnPayMoney' and method 'onClick'");
    target.btnPayMoney = (Button) finder.castView(view, R.id.btn_pay_money, "field 'btnPayMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_people, "field 'ivPeople'");
    target.ivPeople = (ImageView) finder.castView(view, R.id.iv_people, "field 'ivPeople'");
    // The red-packet row is cast to LinearLayout, so the layout must keep that container type for
    // this id.
    view = finder.findRequiredView(source, R.id.ll_hongbao, "field 'llhongbao' and method 'onClick'");
    target.llhongbao = (LinearLayout) finder.castView(view, R.id.ll_hongbao, "field 'llhongbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tvYouhui'");
    target.tvYouhui = (TextView) finder.castView(view, R.id.tv_youhui, "field 'tvYouhui'");
    view = finder.findRequiredView(source, R.id.tv_hongbao, "field 'tvHongbao'");
    target.tvHongbao = (TextView) finder.castView(view, R.id.tv_hongbao, "field 'tvHongbao'");
  }

  @Override
  public void unbind(T target) {
    // Nulls are written in the same order bind assigned them; the click listeners set in bind are
    // not removed here.
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCarOwerCartype = null;
    target.tvGoTime = null;
    target.tvPeople = null;
    target.tvGoFrom = null;
    target.tvGoDestination = null;
    target.tvUselessBeihzu = null;
    target.tvMessage = null;
    target.tvPrice = null;
    target.btnPayMoney = null;
    target.ivPeople = null;
    target.llhongbao = null;
    target.tvYouhui = null;
    target.tvHongbao = null;
  }
}
