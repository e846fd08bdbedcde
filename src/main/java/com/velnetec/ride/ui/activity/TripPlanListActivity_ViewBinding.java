/*
 * Binds the trip plan list screen's views into the activity's fields by resource id and routes
 * back-button taps to the activity's onViewClicked through a debouncing listener. The constructor
 * must run before the activity touches these fields. unbind() nulls the fields and detaches the
 * listener, and it may be called only once per binding.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velnetec.ride.R;

public class TripPlanListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private TripPlanListActivity target;

  /**
   * Kept so unbind() can remove the click listener from this exact view after the activity's field
   * has been nulled.
   */
  private View llBackView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content.
   */
  public TripPlanListActivity_ViewBinding(TripPlanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TripPlanListActivity_ViewBinding(final TripPlanListActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no ll_back view, so a missing id fails at
    // bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvAddressStart = Utils.findRequiredViewAsType(source, R.id.tv_address_start, "field 'tvAddressStart'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
    target.tabsSelectTime = Utils.findRequiredViewAsType(source, R.id.tabs_select_time, "field 'tabsSelectTime'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TripPlanListActivity target = this.target;
    // A repeated unbind() throws instead of silently touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.tabsSelectTime = null;
    target.recyclerView = null;

    // The listener is removed last, through the saved view reference, because target.llBack is
    // already null at this point.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
