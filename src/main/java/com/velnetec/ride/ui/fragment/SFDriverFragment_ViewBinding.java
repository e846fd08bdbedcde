/*
 * Binds SFDriverFragment's layout views into its fields and sends taps on seven of them
 * (llTvCarStart, tvCarEnd, llManagement, llCrossCity, llInner, ll_unfold, ivAD) to the fragment's
 * single onViewClicked method. The constructor takes the inflated root, finds each id, casts it to
 * the declared widget type and stores it on the fragment. For each clickable view it also keeps a
 * private View reference, so unbind can still detach listeners after it has nulled the fragment's
 * fields. Build the binding once per inflated layout, and call unbind at most once: it clears
 * target, and a second call throws.
 */
package com.velnetec.ride.ui.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class SFDriverFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value is how unbind detects that the bindings were already
   * cleared.
   */
  private SFDriverFragment target;

  /**
   * Each private *View field below holds the same object as one clickable fragment field. Unbind
   * nulls the fragment fields before it removes listeners, so it needs these copies to reach the
   * views.
   */
  private View llTvCarStartView;

  private View tvCarEndView;

  private View llManagementView;

  private View llCrossCityView;

  private View llInnerView;

  private View llUnfoldView;

  private View ivAdView;

  /**
   * The source root must contain every id below. Each findRequiredView or castView call fails at
   * once, with a message built from the quoted description, if an id is missing or the view has
   * another type. The fragment is then left only partly bound.
   */
  public SFDriverFragment_ViewBinding(final SFDriverFragment target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the fragment field and the click listener, so the two always refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.ll_tv_car_start, "field 'llTvCarStart' and method 'onViewClicked'");
    target.llTvCarStart = Utils.castView(view, R.id.ll_tv_car_start, "field 'llTvCarStart'", LinearLayout.class);
    llTvCarStartView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one's
    // posted re-enable has run, so a fast double tap reaches onViewClicked once. All seven views
    // share that handler, so it has to tell them apart using the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id rl_anima goes into the field rlMain. Renaming either one means updating this
    // line.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_anima, "field 'rlMain'", LinearLayout.class);
    target.tvCarStart = Utils.findRequiredViewAsType(source, R.id.tv_car_start, "field 'tvCarStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_end, "field 'tvCarEnd' and method 'onViewClicked'");
    target.tvCarEnd = Utils.castView(view, R.id.tv_car_end, "field 'tvCarEnd'", TextView.class);
    tvCarEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in a single call.
    target.historyLine = Utils.findRequiredViewAsType(source, R.id.history_line, "field 'historyLine'", RecyclerView.class);
    target.llRecenttrip = Utils.findRequiredViewAsType(source, R.id.ll_recenttrip, "field 'llRecenttrip'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewRoute = Utils.findRequiredViewAsType(source, R.id.recyclerView_route, "field 'recyclerViewRoute'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_management, "field 'llManagement' and method 'onViewClicked'");
    target.llManagement = Utils.castView(view, R.id.ll_management, "field 'llManagement'", LinearLayout.class);
    llManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cross_city, "field 'llCrossCity' and method 'onViewClicked'");
    target.llCrossCity = Utils.castView(view, R.id.ll_cross_city, "field 'llCrossCity'", LinearLayout.class);
    llCrossCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyCity = Utils.findRequiredViewAsType(source, R.id.history_city, "field 'historyCity'", RecyclerView.class);
    target.llHistoryCity = Utils.findRequiredViewAsType(source, R.id.ll_history_city, "field 'llHistoryCity'", LinearLayout.class);
    // gvHostCrossCity, gvHostCity and gvGrid use the app's CustomGridView, so the cast checks for
    // that class, not a platform grid.
    target.gvHostCrossCity = Utils.findRequiredViewAsType(source, R.id.gv_host_cross_city, "field 'gvHostCrossCity'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_inner, "field 'llInner' and method 'onViewClicked'");
    target.llInner = Utils.castView(view, R.id.ll_inner, "field 'llInner'", LinearLayout.class);
    llInnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvHostCity = Utils.findRequiredViewAsType(source, R.id.gv_host_city, "field 'gvHostCity'", CustomGridView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field name ll_unfold is used exactly as the fragment declares it. The description string
    // matches it for error messages.
    view = Utils.findRequiredView(source, R.id.ll_unfold, "field 'll_unfold' and method 'onViewClicked'");
    target.ll_unfold = Utils.castView(view, R.id.ll_unfold, "field 'll_unfold'", LinearLayout.class);
    llUnfoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvGrid = Utils.findRequiredViewAsType(source, R.id.gv_grid, "field 'gvGrid'", CustomGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.zxRecyclerView = Utils.findRequiredViewAsType(source, R.id.zx_recyclerView, "field 'zxRecyclerView'", RecyclerView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    // The id iv_ad binds to the field ivAD. Both the field and its listener depend on this one
    // lookup.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAD' and method 'onViewClicked'");
    target.ivAD = Utils.castView(view, R.id.iv_ad, "field 'ivAD'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any fields are touched.
    // That way a repeated call hits the guard instead of running the cleanup twice.
    SFDriverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the destroyed view hierarchy,
    // so the hierarchy can be garbage collected.
    target.llTvCarStart = null;
    target.rlMain = null;
    target.tvCarStart = null;
    target.tvCarEnd = null;
    target.historyLine = null;
    target.llRecenttrip = null;
    target.recyclerView = null;
    target.recyclerViewRoute = null;
    target.llManagement = null;
    target.llCrossCity = null;
    target.historyCity = null;
    target.llHistoryCity = null;
    target.gvHostCrossCity = null;
    target.llInner = null;
    target.gvHostCity = null;
    target.rlOne = null;
    target.banner = null;
    target.refreshLayout = null;
    target.ll_unfold = null;
    target.gvGrid = null;
    target.scrollView = null;
    target.zxRecyclerView = null;
    target.iv_status = null;
    target.ivAD = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target. The stored reference is then cleared.
    llTvCarStartView.setOnClickListener(null);
    llTvCarStartView = null;
    tvCarEndView.setOnClickListener(null);
    tvCarEndView = null;
    llManagementView.setOnClickListener(null);
    llManagementView = null;
    llCrossCityView.setOnClickListener(null);
    llCrossCityView = null;
    llInnerView.setOnClickListener(null);
    llInnerView = null;
    llUnfoldView.setOnClickListener(null);
    llUnfoldView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
  }
}
