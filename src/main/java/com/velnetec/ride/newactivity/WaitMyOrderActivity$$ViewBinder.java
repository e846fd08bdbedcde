/*
 * Connects WaitMyOrderActivity's view fields to its inflated layout for ButterKnife. bind looks up
 * each view by resource id in source, casts it to the field's type and stores it on the target.
 * unbind clears the same fields again. Three of the views (the back icon, the toolbar message icon
 * and the price detail text) also get a click listener that forwards to the activity's single
 * onClick, which tells them apart by view id. bind must run after the layout is in place, because
 * every lookup here is required.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velnetec.ride.R;

public class WaitMyOrderActivity$$ViewBinder<T extends WaitMyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if no view with the id exists, findRequiredView fails with an
   * exception whose message uses the given description. A layout that drops any of these ids
   * therefore stops binding at bind time instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view variable is reused for every lookup. A click listener must be attached
    // before the next findRequiredView reassigns it, or it would land on the wrong view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against the field's declared type and fails with the
    // described field name on a mismatch, for example if iv_back were a TextView in the layout.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks. doClick passes the clicked
    // view on, so onClick can switch on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg' and method 'onClick'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wait_time, "field 'tvWaitTime'");
    target.tvWaitTime = finder.castView(view, R.id.tv_wait_time, "field 'tvWaitTime'");
    view = finder.findRequiredView(source, R.id.tv_go_time, "field 'tvGoTime'");
    target.tvGoTime = finder.castView(view, R.id.tv_go_time, "field 'tvGoTime'");
    view = finder.findRequiredView(source, R.id.tv_go_people_num, "field 'tvGoPeopleNum'");
    target.tvGoPeopleNum = finder.castView(view, R.id.tv_go_people_num, "field 'tvGoPeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_go_from, "field 'tvGoFrom'");
    target.tvGoFrom = finder.castView(view, R.id.tv_go_from, "field 'tvGoFrom'");
    view = finder.findRequiredView(source, R.id.tv_go_destination, "field 'tvGoDestination'");
    target.tvGoDestination = finder.castView(view, R.id.tv_go_destination, "field 'tvGoDestination'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_youhui_price, "field 'tvYouhuiPrice'");
    target.tvYouhuiPrice = finder.castView(view, R.id.tv_youhui_price, "field 'tvYouhuiPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_juti, "field 'tvPriceJuti' and method 'onClick'");
    target.tvPriceJuti = finder.castView(view, R.id.tv_price_juti, "field 'tvPriceJuti'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_useless, "field 'ivUseless'");
    target.ivUseless = finder.castView(view, R.id.iv_useless, "field 'ivUseless'");
    view = finder.findRequiredView(source, R.id.iv_more_car_ower, "field 'ivMoreCarOwer'");
    target.ivMoreCarOwer = finder.castView(view, R.id.iv_more_car_ower, "field 'ivMoreCarOwer'");
    view = finder.findRequiredView(source, R.id.tv_more_num, "field 'tvMoreNum'");
    target.tvMoreNum = finder.castView(view, R.id.tv_more_num, "field 'tvMoreNum'");
    // Only the ListView itself is bound here; the activity later gives it either a passenger or a
    // car-owner adapter.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_useless_price, "field 'tvUselessPrice'");
    target.tvUselessPrice = finder.castView(view, R.id.tv_useless_price, "field 'tvUselessPrice'");
    view = finder.findRequiredView(source, R.id.iv_people, "field 'ivPeople'");
    target.ivPeople = finder.castView(view, R.id.iv_people, "field 'ivPeople'");
    view = finder.findRequiredView(source, R.id.rl_dismiss, "field 'rlDismiss'");
    target.rlDismiss = finder.castView(view, R.id.rl_dismiss, "field 'rlDismiss'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.tv_surround, "field 'tvSurround'");
    target.tvSurround = finder.castView(view, R.id.tv_surround, "field 'tvSurround'");
    view = finder.findRequiredView(source, R.id.tv_shunlu, "field 'tvShunlu'");
    target.tvShunlu = finder.castView(view, R.id.tv_shunlu, "field 'tvShunlu'");
    view = finder.findRequiredView(source, R.id.ll_shunlu, "field 'llShunlu'");
    target.llShunlu = finder.castView(view, R.id.ll_shunlu, "field 'llShunlu'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
  }

  /**
   * Nulls each field that bind set, in the same order, so the target no longer holds the views.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.tvWaitTime = null;
    target.tvGoTime = null;
    target.tvGoPeopleNum = null;
    target.tvGoFrom = null;
    target.tvGoDestination = null;
    target.tvPrice = null;
    target.tvYouhuiPrice = null;
    target.tvPriceJuti = null;
    target.ivUseless = null;
    target.ivMoreCarOwer = null;
    target.tvMoreNum = null;
    target.lv = null;
    target.tvUselessPrice = null;
    target.ivPeople = null;
    target.rlDismiss = null;
    target.tvLine = null;
    target.tvSurround = null;
    target.tvShunlu = null;
    target.llShunlu = null;
    target.llToolbar = null;
  }
}
