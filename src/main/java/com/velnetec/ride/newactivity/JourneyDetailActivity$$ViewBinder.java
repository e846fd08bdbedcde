/*
 * Copies views from the activity's layout into JourneyDetailActivity's fields and sends taps on
 * some of them to its onClick. bind looks up each required view by id and casts it into its target
 * field. For four views (back arrow, message icon, price detail, state button) it also installs a
 * debouncing listener that forwards to target.onClick. unbind nulls the same seventeen fields, so
 * the field list here mirrors the @Bind and @OnClick annotations on the activity.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

/**
 * Generic over T so one binder can serve JourneyDetailActivity and any subclass of it.
 */
public class JourneyDetailActivity$$ViewBinder<T extends JourneyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, and its message uses the description
   * string. A layout without one of these ids therefore stops binding at that view, and the fields
   * bound before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one looked-up view feeds both the field and the click listener, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing wrapper ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg' and method 'onClick'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.tv_go_time, "field 'tvGoTime'");
    target.tvGoTime = finder.castView(view, R.id.tv_go_time, "field 'tvGoTime'");
    view = finder.findRequiredView(source, R.id.iv_people, "field 'ivPeople'");
    target.ivPeople = finder.castView(view, R.id.iv_people, "field 'ivPeople'");
    view = finder.findRequiredView(source, R.id.tv_go_people_num, "field 'tvGoPeopleNum'");
    target.tvGoPeopleNum = finder.castView(view, R.id.tv_go_people_num, "field 'tvGoPeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_go_from, "field 'tvGoFrom'");
    target.tvGoFrom = finder.castView(view, R.id.tv_go_from, "field 'tvGoFrom'");
    view = finder.findRequiredView(source, R.id.tv_go_destination, "field 'tvGoDestination'");
    target.tvGoDestination = finder.castView(view, R.id.tv_go_destination, "field 'tvGoDestination'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_juti, "field 'tvPriceJuti' and method 'onClick'");
    target.tvPriceJuti = finder.castView(view, R.id.tv_price_juti, "field 'tvPriceJuti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_noson, "field 'tvNoson'");
    target.tvNoson = finder.castView(view, R.id.tv_noson, "field 'tvNoson'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.btn_state, "field 'btnState' and method 'onClick'");
    target.btnState = finder.castView(view, R.id.btn_state, "field 'btnState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode'");
    target.tvVerificationCode = finder.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'");
    view = finder.findRequiredView(source, R.id.ll_verification, "field 'llVerification'");
    target.llVerification = finder.castView(view, R.id.ll_verification, "field 'llVerification'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.llToolbar = null;
    target.tvGoTime = null;
    target.ivPeople = null;
    target.tvGoPeopleNum = null;
    target.tvGoFrom = null;
    target.tvGoDestination = null;
    target.tvPrice = null;
    target.tvPriceJuti = null;
    target.lv = null;
    target.tvNoson = null;
    target.tvState = null;
    target.btnState = null;
    target.tvVerificationCode = null;
    target.llVerification = null;
  }
}
