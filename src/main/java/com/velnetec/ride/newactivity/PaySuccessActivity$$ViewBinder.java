/*
 * Looks up each view of the payment-success screen by resource id, casts it to the type of the
 * matching field on the activity, and stores it there. Six of the views also get a click listener
 * that forwards to the activity's single onClick(View), which then branches on the view id. bind
 * must run after the layout is inflated, because every lookup is required and fails if the id is
 * absent. unbind reverses the field assignments so the activity stops referencing the views.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView appear only in the exception
   * message when a view is missing or has the wrong type. A layout lacking any of these twenty ids
   * makes bind throw before the later fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up once and used both for the field and for the listener, so the field
    // and the click target are always the same view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
      // next main-thread frame, so a quick double tap calls onClick once. The clicked view is
      // passed through so that onClick can switch on its id.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_cartype, "field 'tvCartype'");
    target.tvCartype = finder.castView(view, R.id.tv_cartype, "field 'tvCartype'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_last_num, "field 'tvLastNum'");
    target.tvLastNum = finder.castView(view, R.id.tv_last_num, "field 'tvLastNum'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.iv_tell, "field 'ivTell' and method 'onClick'");
    target.ivTell = finder.castView(view, R.id.iv_tell, "field 'ivTell'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_useless_beihzu, "field 'tvUselessBeihzu'");
    target.tvUselessBeihzu = finder.castView(view, R.id.tv_useless_beihzu, "field 'tvUselessBeihzu'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    // Clicks on this view also reach onClick, but that method's switch has no case for
    // tv_price_juti, so a tap here changes nothing on screen. The same holds for iv_message, bound
    // above.
    view = finder.findRequiredView(source, R.id.tv_price_juti, "field 'tvPriceJuti' and method 'onClick'");
    target.tvPriceJuti = finder.castView(view, R.id.tv_price_juti, "field 'tvPriceJuti'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'rl_btn'");
    target.rl_btn = finder.castView(view, R.id.rl_btn, "field 'rl_btn'");
    view = finder.findRequiredView(source, R.id.btn_complain, "field 'btnCompalin' and method 'onClick'");
    target.btnCompalin = finder.castView(view, R.id.btn_complain, "field 'btnCompalin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'onClick'");
    target.btnEvaluate = finder.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each of the twenty fields set in bind, so the activity holds no references to the old
   * view hierarchy and any code reading these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCartype = null;
    target.tvTime = null;
    target.tvLastNum = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.ivTell = null;
    target.ivMessage = null;
    target.tvUselessBeihzu = null;
    target.tvMessage = null;
    target.tvPrice = null;
    target.tvDiscountPrice = null;
    target.tvPriceJuti = null;
    target.rl_btn = null;
    target.btnCompalin = null;
    target.btnEvaluate = null;
  }
}
