/*
 * Binds the trip-list fragment's views to its fields and sends taps on the passenger and car-owner
 * tabs to its click handler. The constructor finds every view under the given root and stores it
 * on the fragment. It keeps the two clickable views itself, so unbind can later detach their
 * listeners. unbind nulls the fragment's fields and those listeners, and may run once per binding.
 */
package com.velnetec.ride.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velnetec.ride.R;

public class MyTripFragment_ViewBinding implements Unbinder {
  private MyTripFragment target;

  private View tvPassengerView;

  private View tvCarOwnerView;

  /**
   * source must be the fragment's inflated root; each lookup searches only under it and throws
   * IllegalStateException naming the field when an id is missing or the view has the wrong type.
   */
  @UiThread
  public MyTripFragment_ViewBinding(final MyTripFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_passenger, "field 'tvPassenger' and method 'onViewClicked'");
    target.tvPassenger = Utils.castView(view, R.id.tv_passenger, "field 'tvPassenger'", TextView.class);
    tvPassengerView = view;
    // Both tabs call the same onViewClicked, so that method has to tell passenger from car owner
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_owner, "field 'tvCarOwner' and method 'onViewClicked'");
    target.tvCarOwner = Utils.castView(view, R.id.tv_car_owner, "field 'tvCarOwner'", TextView.class);
    tvCarOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vCarOwnerIndicator = Utils.findRequiredView(source, R.id.v_car_owner_indicator, "field 'vCarOwnerIndicator'");
    target.vPassengerIndicator = Utils.findRequiredView(source, R.id.v_passenger_indicator, "field 'vPassengerIndicator'");
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTripFragment target = this.target;
    // A second unbind fails here rather than with a NullPointerException on the already cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPassenger = null;
    target.tvCarOwner = null;
    target.vCarOwnerIndicator = null;
    target.vPassengerIndicator = null;
    target.rvOrder = null;
    target.swipeLayout = null;
    target.tvNoData = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the fragment.
    tvPassengerView.setOnClickListener(null);
    tvPassengerView = null;
    tvCarOwnerView.setOnClickListener(null);
    tvCarOwnerView = null;
  }
}
