/*
 * Connects the settings screen's views to its fragment and routes the clickable ones to a single
 * handler. The bind method fills ten fields. It attaches a listener that forwards to onClick to
 * the back icon, each of the six setting rows and the quit button. The title text and the version
 * label get no listener. The unbind method clears all ten fields.
 */
package com.velnetec.ride.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

/**
 * The order of lookups has no effect on behaviour, because each view is found and cast
 * independently before it is assigned.
 */
public class SetFragment$$ViewBinder<T extends SetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without any one of these ids makes bind fail at that lookup, so the ids here, the
    // fragment's annotations and the layout must stay in step.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Each debouncing listener drops repeat taps until it re-enables itself. All of them call the
    // same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.rl_clear_data, "field 'rlClearData' and method 'onClick'");
    target.rlClearData = finder.castView(view, R.id.rl_clear_data, "field 'rlClearData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_new_phone, "field 'rlSetNewPhone' and method 'onClick'");
    target.rlSetNewPhone = finder.castView(view, R.id.rl_set_new_phone, "field 'rlSetNewPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_give_good, "field 'rlGiveGood' and method 'onClick'");
    target.rlGiveGood = finder.castView(view, R.id.rl_give_good, "field 'rlGiveGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_said, "field 'rlMySaid' and method 'onClick'");
    target.rlMySaid = finder.castView(view, R.id.rl_my_said, "field 'rlMySaid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_law_item, "field 'rlLawItem' and method 'onClick'");
    target.rlLawItem = finder.castView(view, R.id.rl_law_item, "field 'rlLawItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onClick'");
    target.btnQuit = finder.castView(view, R.id.btn_quit, "field 'btnQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version label is display only, so it gets a field but no click listener.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
  }

  /**
   * Nulls the fields but leaves the listeners on the views, so those views still refer to the
   * target until the views are discarded.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.rlClearData = null;
    target.rlSetNewPhone = null;
    target.rlGiveGood = null;
    target.rlMySaid = null;
    target.rlLawItem = null;
    target.rlAboutUs = null;
    target.btnQuit = null;
    target.tvCode = null;
  }
}
