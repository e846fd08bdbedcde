/*
 * Connects a CrossCityFragment to its inflated layout: the constructor finds each required view in
 * the source view by id and stores it in the fragment's fields. Three of those views get a
 * debouncing click listener that forwards to the fragment's onViewClicked. Those three views are
 * also kept here so unbind can detach their listeners. unbind nulls every field it set and may run
 * only once per binding.
 */
package com.velnetec.ride.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;
import com.velnetec.ride.ui.view.CustomGridView;
import com.youth.banner.Banner;

public class CrossCityFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the guard against unbinding twice.
   */
  private CrossCityFragment target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View viewTvCarStart;

  private View viewTvCarEnd;

  private View viewTocall110;

  @UiThread
  public CrossCityFragment_ViewBinding(final CrossCityFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception when the id is missing or the view is of another type;
    // the quoted text names the field in that message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    // The view is both stored in a field and wired to a click handler, so it is fetched untyped
    // first and cast on the next step.
    view = Utils.findRequiredView(source, R.id.tv_car_start, "field 'tvCarStart' and method 'onViewClicked'");
    target.tvCarStart = Utils.castView(view, R.id.tv_car_start, "field 'tvCarStart'", TextView.class);
    viewTvCarStart = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, then hands
    // the view to onViewClicked, which can tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_end, "field 'tvCarEnd' and method 'onViewClicked'");
    target.tvCarEnd = Utils.castView(view, R.id.tv_car_end, "field 'tvCarEnd'", TextView.class);
    viewTvCarEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ry_historyLine = Utils.findRequiredViewAsType(source, R.id.history_line, "field 'ry_historyLine'", RecyclerView.class);
    target.llRecenttrip = Utils.findRequiredViewAsType(source, R.id.ll_recenttrip, "field 'llRecenttrip'", LinearLayout.class);
    target.recyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.recyclerView_order, "field 'recyclerViewOrder'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ryHotline = Utils.findRequiredViewAsType(source, R.id.ry_hotline, "field 'ryHotline'", CustomGridView.class);
    target.llHotLine = Utils.findRequiredViewAsType(source, R.id.ll_hotsline, "field 'llHotLine'", LinearLayout.class);
    // This is the third clickable view and shares the same onViewClicked handler as the start and
    // end fields.
    view = Utils.findRequiredView(source, R.id.tocall_110, "field 'tocall_110' and method 'onViewClicked'");
    target.tocall_110 = Utils.castView(view, R.id.tocall_110, "field 'tocall_110'", LinearLayout.class);
    viewTocall110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tvPending'", TextView.class);
    target.gvGrid = Utils.findRequiredViewAsType(source, R.id.gv_grid, "field 'gvGrid'", CustomGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrossCityFragment target = this.target;
    // A second call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvCarStart = null;
    target.tvCarEnd = null;
    target.ry_historyLine = null;
    target.llRecenttrip = null;
    target.recyclerViewOrder = null;
    target.scrollView = null;
    target.ryHotline = null;
    target.llHotLine = null;
    target.tocall_110 = null;
    target.tvPending = null;
    target.gvGrid = null;
    target.refreshLayout = null;

    // Listeners are removed so the kept views no longer refer to the fragment through their click
    // handlers.
    viewTvCarStart.setOnClickListener(null);
    viewTvCarStart = null;
    viewTvCarEnd.setOnClickListener(null);
    viewTvCarEnd = null;
    viewTocall110.setOnClickListener(null);
    viewTocall110 = null;
  }
}
