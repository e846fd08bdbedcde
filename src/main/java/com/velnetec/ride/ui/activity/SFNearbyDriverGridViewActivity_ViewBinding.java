/*
 * Binds an SFNearbyDriverGridViewActivity's header views, a CustomGridView, a SmartRefreshLayout
 * and its main layout into the activity's fields. Taps on the back area and on ll_host_city go to
 * onClick. ll_host_city is kept only in this object, not on the activity, so unbind reaches it
 * through the private reference. unbind clears eight activity fields and both listeners, and may
 * run once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;
import com.velnetec.ride.ui.view.CustomGridView;

public class SFNearbyDriverGridViewActivity_ViewBinding implements Unbinder {
  private SFNearbyDriverGridViewActivity target;

  private View llBackView;

  /**
   * Only reference to the ll_host_city view; the activity has no field for it.
   */
  private View llHostCityView;

  public SFNearbyDriverGridViewActivity_ViewBinding(SFNearbyDriverGridViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if its ID is missing under source or the
   * view has another type, stopping the binding at that point.
   */
  public SFNearbyDriverGridViewActivity_ViewBinding(final SFNearbyDriverGridViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    // gvHostCity is assigned as a CustomGridView, so the view at gv_host_city must be that class
    // or a subclass for castView to pass.
    target.gvHostCity = Utils.findRequiredViewAsType(source, R.id.gv_host_city, "field 'gvHostCity'", CustomGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.actMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'actMain'", LinearLayout.class);
    // Bound for its click only: the description names just onClick, and nothing is written to the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_host_city, "method 'onClick'");
    llHostCityView = view;
    // Debounced, like the back listener, so a repeat tap in the same frame on either view is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFNearbyDriverGridViewActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.llBack = null;
    target.tops = null;
    target.gvHostCity = null;
    target.refreshLayout = null;
    target.actMain = null;

    // Clearing the listeners drops the references from the views to the captured activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llHostCityView.setOnClickListener(null);
    llHostCityView = null;
  }
}
