/*
 * Connects the views in a HitchhikerFragment layout to that fragment's fields and wires its click
 * handlers, then undoes all of it on request. The constructor looks up each required view by id in
 * `source`, casts it to the field's type and assigns it to `target`. Four of the views also get a
 * click listener that forwards to `target.onViewClicked`. Those four views are kept in this
 * object's fields so that `unbind` can detach their listeners after it has nulled every bound
 * field on the fragment. `unbind` works once; a second call throws.
 */
package com.velnetec.ride.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;
import com.velnetec.ride.ui.view.CustomGridView;
import com.youth.banner.Banner;

public class HitchhikerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until `unbind`; a null value means the bindings have already been cleared.
   */
  private HitchhikerFragment target;

  /**
   * This field and the three below keep the clickable views so `unbind` can remove their listeners
   * without looking the views up again.
   */
  private View tvCarEndView;

  private View llCrossCityView;

  private View lltvCarStartView;

  private View llInnerView;

  public HitchhikerFragment_ViewBinding(final HitchhikerFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, this throws, and the quoted description
    // names the field in the error message.
    target.tvCarStart = Utils.findRequiredViewAsType(source, R.id.tv_car_start, "field 'tvCarStart'", TextView.class);
    // The lookup and the cast are separate steps because the same view is needed both as the field
    // and as the view that gets the listener; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.tv_car_end, "field 'tvCarEnd' and method 'onViewClicked'");
    target.tvCarEnd = Utils.castView(view, R.id.tv_car_end, "field 'tvCarEnd'", TextView.class);
    tvCarEndView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before `doClick` is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same `onViewClicked(View)`, so the fragment tells them
        // apart by the view it is passed.
        target.onViewClicked(p0);
      }
    });
    target.historyLine = Utils.findRequiredViewAsType(source, R.id.history_line, "field 'historyLine'", RecyclerView.class);
    target.llRecenttrip = Utils.findRequiredViewAsType(source, R.id.ll_recenttrip, "field 'llRecenttrip'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gvGrid = Utils.findRequiredViewAsType(source, R.id.gv_grid, "field 'gvGrid'", CustomGridView.class);
    target.historyCity = Utils.findRequiredViewAsType(source, R.id.history_city, "field 'historyCity'", RecyclerView.class);
    target.llHistoryCity = Utils.findRequiredViewAsType(source, R.id.ll_history_city, "field 'llHistoryCity'", LinearLayout.class);
    target.gvHostCrossCity = Utils.findRequiredViewAsType(source, R.id.gv_host_cross_city, "field 'gvHostCrossCity'", CustomGridView.class);
    target.gvHostCity = Utils.findRequiredViewAsType(source, R.id.gv_host_city, "field 'gvHostCity'", CustomGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_cross_city, "field 'llCrossCity' and method 'onViewClicked'");
    target.llCrossCity = Utils.castView(view, R.id.ll_cross_city, "field 'llCrossCity'", LinearLayout.class);
    llCrossCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tv_car_start, "field 'lltvCarStart' and method 'onViewClicked'");
    target.lltvCarStart = Utils.castView(view, R.id.ll_tv_car_start, "field 'lltvCarStart'", LinearLayout.class);
    lltvCarStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inner, "field 'llInner' and method 'onViewClicked'");
    target.llInner = Utils.castView(view, R.id.ll_inner, "field 'llInner'", LinearLayout.class);
    llInnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HitchhikerFragment target = this.target;
    // The target is read into a local and then checked, so a second `unbind` fails loudly instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarStart = null;
    target.tvCarEnd = null;
    target.historyLine = null;
    target.llRecenttrip = null;
    target.recyclerView = null;
    target.gvGrid = null;
    target.historyCity = null;
    target.llHistoryCity = null;
    target.gvHostCrossCity = null;
    target.gvHostCity = null;
    target.scrollView = null;
    target.llCrossCity = null;
    target.lltvCarStart = null;
    target.llInner = null;
    target.banner = null;
    target.rlOne = null;
    target.refreshLayout = null;

    // Each anonymous listener captures the fragment, so removing the listeners lets the views stop
    // holding a reference to it.
    tvCarEndView.setOnClickListener(null);
    tvCarEndView = null;
    llCrossCityView.setOnClickListener(null);
    llCrossCityView = null;
    lltvCarStartView.setOnClickListener(null);
    lltvCarStartView = null;
    llInnerView.setOnClickListener(null);
    llInnerView = null;
  }
}
