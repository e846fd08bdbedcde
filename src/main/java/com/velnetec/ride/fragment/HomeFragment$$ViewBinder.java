/*
 * Connects the views of an inflated HomeFragment layout to the fragment's fields, routes their
 * clicks back to the fragment, and later clears those fields. bind looks up each view by resource
 * ID through the Finder and casts it into the matching field. For clickable IDs it also attaches a
 * DebouncingOnClickListener that forwards to onClick, onViewClicked or both, in that order. unbind
 * sets every field that bind assigned back to null, so bind must run before the fragment reads any
 * of these fields.
 */
package com.velnetec.ride.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

/**
 * Generic over T so the same binder serves HomeFragment or any subclass of it; it keeps no state
 * of its own and works only on the target passed to each call.
 */
public class HomeFragment$$ViewBinder<T extends com.velnetec.ride.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passes in. findRequiredView fails with the given
   * description when an ID is absent, so every ID looked up here must exist in the layout the
   * fragment inflates. Fields assigned before the failing lookup stay set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each listener closes over target rather than view, so
    // reassigning view does not change which fragment method a listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.ll_lunbotu, "field 'lllunbotu' and method 'onViewClicked'");
    target.lllunbotu = finder.castView(view, R.id.ll_lunbotu, "field 'lllunbotu'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click's
    // re-enable step has run on the main thread, so two quick taps on any of these views run the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // IDs that appear in both of the fragment's @OnClick lists get a single listener that calls
    // onClick first and onViewClicked second. For iv_cehua the drawer therefore opens after
    // onClick has found no case for it; swapping the calls would reverse that order.
    view = finder.findRequiredView(source, R.id.iv_cehua, "field 'ivCehua', method 'onClick', and method 'onViewClicked'");
    target.ivCehua = finder.castView(view, R.id.iv_cehua, "field 'ivCehua'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
    // refresh_layout has no click method, so only the field is assigned and no listener is
    // attached.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_double, "field 'btnDouble' and method 'onViewClicked'");
    target.btnDouble = finder.castView(view, R.id.btn_double, "field 'btnDouble'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_message, "field 'ivHomeMessage', method 'onClick', and method 'onViewClicked'");
    target.ivHomeMessage = finder.castView(view, R.id.iv_home_message, "field 'ivHomeMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar2, "field 'toolbar2' and method 'onViewClicked'");
    target.toolbar2 = finder.castView(view, R.id.toolbar2, "field 'toolbar2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_fujing, "field 'ivHomeFujing' and method 'onViewClicked'");
    target.ivHomeFujing = finder.castView(view, R.id.iv_home_fujing, "field 'ivHomeFujing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_suround_passenger, "field 'tvSuroundPassenger' and method 'onViewClicked'");
    target.tvSuroundPassenger = finder.castView(view, R.id.tv_suround_passenger, "field 'tvSuroundPassenger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_more, "field 'ivHomeMore' and method 'onViewClicked'");
    target.ivHomeMore = finder.castView(view, R.id.iv_home_more, "field 'ivHomeMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_data, "field 'tvMoreData', method 'onClick', and method 'onViewClicked'");
    target.tvMoreData = finder.castView(view, R.id.tv_more_data, "field 'tvMoreData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_surround, "field 'rlSurround' and method 'onViewClicked'");
    target.rlSurround = finder.castView(view, R.id.rl_surround, "field 'rlSurround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lv gets no listener; its taps are handled by the adapters the fragment installs, not here.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage', method 'onClick', and method 'onViewClicked'");
    target.btnSendMessage = finder.castView(view, R.id.btn_send_message, "field 'btnSendMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_left_menu_touxiang, "field 'civLeftMenuTouxiang' and method 'onViewClicked'");
    target.civLeftMenuTouxiang = finder.castView(view, R.id.civ_left_menu_touxiang, "field 'civLeftMenuTouxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName' and method 'onViewClicked'");
    target.tvPersonName = finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_person_data, "field 'ivPersonData' and method 'onViewClicked'");
    target.ivPersonData = finder.castView(view, R.id.iv_person_data, "field 'ivPersonData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_MyJourney, "field 'llMyJourney' and method 'onViewClicked'");
    target.llMyJourney = finder.castView(view, R.id.ll_MyJourney, "field 'llMyJourney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_MyMoney, "field 'llMyMoney' and method 'onViewClicked'");
    target.llMyMoney = finder.castView(view, R.id.ll_MyMoney, "field 'llMyMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_realname_verify is only stored. The status text the fragment updates lives in
    // tv_realname_auditing, which also gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_realname_verify, "field 'tvRealnameVerify'");
    target.tvRealnameVerify = finder.castView(view, R.id.tv_realname_verify, "field 'tvRealnameVerify'");
    view = finder.findRequiredView(source, R.id.tv_realname_auditing, "field 'tvRealnameAuditing' and method 'onViewClicked'");
    target.tvRealnameAuditing = finder.castView(view, R.id.tv_realname_auditing, "field 'tvRealnameAuditing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_RealName, "field 'llRealName' and method 'onViewClicked'");
    target.llRealName = finder.castView(view, R.id.ll_RealName, "field 'llRealName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_ower_auditing, "field 'tvCarOwerAuditing' and method 'onViewClicked'");
    target.tvCarOwerAuditing = finder.castView(view, R.id.tv_car_ower_auditing, "field 'tvCarOwerAuditing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_CarOwer, "field 'llCarOwer' and method 'onViewClicked'");
    target.llCarOwer = finder.castView(view, R.id.ll_CarOwer, "field 'llCarOwer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = finder.castView(view, R.id.ll_help, "field 'llHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = finder.castView(view, R.id.ll_set, "field 'llSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cycleRotationView and drawerLayout are field-only; the fragment attaches its own item and
    // drawer listeners to them after binding.
    view = finder.findRequiredView(source, R.id.cycleRotationView, "field 'cycleRotationView'");
    target.cycleRotationView = finder.castView(view, R.id.cycleRotationView, "field 'cycleRotationView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    // tv_my_journey is only a click source. The fragment has no field for it, so the view is found
    // but never cast or stored, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_my_journey, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field bind assigned, so the fragment no longer reaches the old views through them.
   * The click listeners stay attached to those views and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.lllunbotu = null;
    target.ivCehua = null;
    target.refreshLayout = null;
    target.btnDouble = null;
    target.ivHomeMessage = null;
    target.toolbar2 = null;
    target.ivHomeFujing = null;
    target.tvSuroundPassenger = null;
    target.ivHomeMore = null;
    target.tvMoreData = null;
    target.rlSurround = null;
    target.lv = null;
    target.tv = null;
    target.btnSendMessage = null;
    target.civLeftMenuTouxiang = null;
    target.tvPersonName = null;
    target.ivPersonData = null;
    target.llMyJourney = null;
    target.llMyMoney = null;
    target.tvRealnameVerify = null;
    target.tvRealnameAuditing = null;
    target.llRealName = null;
    target.tvCarOwerAuditing = null;
    target.llCarOwer = null;
    target.llHelp = null;
    target.llSet = null;
    target.cycleRotationView = null;
    target.drawerLayout = null;
  }
}
