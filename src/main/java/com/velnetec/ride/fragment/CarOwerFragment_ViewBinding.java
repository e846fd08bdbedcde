/*
 * Binds CarOwerFragment's view fields to views found by id in a source view and sends clicks on
 * tv_more_data to the fragment's onClick(). The constructor does every lookup at once, and each
 * one fails if its view is missing or has the wrong type. unbind() then nulls every bound field
 * and removes the click listener. A binding can be unbound only once; a second call throws
 * IllegalStateException.
 */
package com.velnetec.ride.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class CarOwerFragment_ViewBinding implements Unbinder {
  private CarOwerFragment target;

  /**
   * Keeps the clickable view so unbind() can remove its listener without another lookup.
   */
  private View view2131690153;

  @UiThread
  public CarOwerFragment_ViewBinding(final CarOwerFragment target, View source) {
    this.target = target;

    target.ivHomeFujing = Utils.findRequiredViewAsType(source, R.id.iv_home_fujing, "field 'ivHomeFujing'", ImageView.class);
    target.tvSuroundPassenger = Utils.findRequiredViewAsType(source, R.id.tv_suround_passenger, "field 'tvSuroundPassenger'", TextView.class);
    target.ivHomeMore = Utils.findRequiredViewAsType(source, R.id.iv_home_more, "field 'ivHomeMore'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more_data, "field 'tvMoreData' and method 'onClick'");
    target.tvMoreData = Utils.castView(view, R.id.tv_more_data, "field 'tvMoreData'", TextView.class);
    view2131690153 = view;
    // The debouncing listener ignores clicks that come in quick succession, so one double tap does
    // not run target.onClick() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlSurround = Utils.findRequiredViewAsType(source, R.id.rl_surround, "field 'rlSurround'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.llHomeNothing = Utils.findRequiredViewAsType(source, R.id.ll_home_nothing, "field 'llHomeNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field is cleared before any other work, so a repeated call hits the null check
    // and throws.
    CarOwerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeFujing = null;
    target.tvSuroundPassenger = null;
    target.ivHomeMore = null;
    target.tvMoreData = null;
    target.rlSurround = null;
    target.lv = null;
    target.llHomeNothing = null;

    // Removing the listener drops the anonymous class's hold on the fragment once its fields are
    // cleared.
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
  }
}
