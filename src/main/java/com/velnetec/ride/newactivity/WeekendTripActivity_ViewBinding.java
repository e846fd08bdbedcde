/*
 * Binds a WeekendTripActivity's back image, title, list, refresh layout and empty-state image from
 * a root view into its fields, and wires the back image to the activity's no-argument
 * onViewClicked(). unbind() reverses this once, clearing the five fields and the single listener.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class WeekendTripActivity_ViewBinding implements Unbinder {
  private WeekendTripActivity target;

  private View view7f080878;

  @UiThread
  public WeekendTripActivity_ViewBinding(WeekendTripActivity target) {
    // The decor view is searched, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekendTripActivity_ViewBinding(final WeekendTripActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an ImageView, throws IllegalStateException carrying this
    // description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the back image is the only click target.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvWeekendTrip = Utils.findRequiredViewAsType(source, R.id.rv_weekend_trip, "field 'rvWeekendTrip'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekendTripActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvWeekendTrip = null;
    target.refreshLayout = null;
    target.ivNoData = null;

    // Clearing the listener ends its hold on the captured activity.
    view7f080878.setOnClickListener(null);
    view7f080878 = null;
  }
}
