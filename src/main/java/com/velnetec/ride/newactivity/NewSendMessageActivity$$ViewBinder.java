/*
 * Binds the activity's views from its content layout into the activity's fields by id, and
 * releases them again. bind looks up each view in source through the finder, casts it to its
 * field's type and assigns it. The back image also gets a click listener that calls the activity's
 * onClick. unbind sets the same fields back to null, so it is meant to follow a matching bind,
 * which the activity starts with ButterKnife.bind(this).
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

public class NewSendMessageActivity$$ViewBinder<T extends NewSendMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing from source, and the
   * description string names the field or method in that error, so a layout without one of these
   * ids fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is looked up once and serves both the field and the click listener, which is
    // why the description names both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view p0 is dropped because the target's onClick takes no arguments.
        target.onClick();
      }
    });
    // The remaining views get no listener; castView throws if a view's actual type does not match
    // its field, for example a TextView id bound to an ImageView field.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.tv_wait_time, "field 'tvWaitTime'");
    target.tvWaitTime = finder.castView(view, R.id.tv_wait_time, "field 'tvWaitTime'");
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
    view = finder.findRequiredView(source, R.id.tv_useless_price, "field 'tvUselessPrice'");
    target.tvUselessPrice = finder.castView(view, R.id.tv_useless_price, "field 'tvUselessPrice'");
    view = finder.findRequiredView(source, R.id.tv_youhui_price, "field 'tvYouhuiPrice'");
    target.tvYouhuiPrice = finder.castView(view, R.id.tv_youhui_price, "field 'tvYouhuiPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_juti, "field 'tvPriceJuti'");
    target.tvPriceJuti = finder.castView(view, R.id.tv_price_juti, "field 'tvPriceJuti'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  /**
   * Clears the same fifteen fields bind assigned; the listener set on the back view is left on
   * that view.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.tvLine = null;
    target.tvWaitTime = null;
    target.tvGoTime = null;
    target.ivPeople = null;
    target.tvGoPeopleNum = null;
    target.tvGoFrom = null;
    target.tvGoDestination = null;
    target.tvPrice = null;
    target.tvUselessPrice = null;
    target.tvYouhuiPrice = null;
    target.tvPriceJuti = null;
    target.lv = null;
  }
}
