/*
 * Binds the views of HitchhikerMapSearchActivity's layout, found under the decor view or a given
 * root, into the activity's fields, checking each one's widget type, including the map view and
 * the results RecyclerView. Six views, with ids ll_back, iv_clear_mob, tv_city, tv_ok,
 * iv_tolocation and tv_search_cancel, forward clicks to the activity's onViewClicked(View). Those
 * six are also held here so unbind can strip their listeners. unbind clears all nineteen activity
 * fields and may run only once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velnetec.ride.R;

public class HitchhikerMapSearchActivity_ViewBinding implements Unbinder {
  private HitchhikerMapSearchActivity target;

  /**
   * Each clickable view is held here as a plain View, so unbind can remove its listener
   * independently of the activity's typed field.
   */
  private View llBackClickable;
  private View ivClearMobClickable;
  private View tvCityClickable;
  private View tvOkClickable;
  private View ivLClickable;
  private View tvSearchCancelClickable;

  public HitchhikerMapSearchActivity_ViewBinding(HitchhikerMapSearchActivity target) {
    // Lookups start at the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HitchhikerMapSearchActivity_ViewBinding(final HitchhikerMapSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with this description in its message, so the layout
    // must contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    // tv_search must be an EditText in the layout, even though it has the tv prefix used by the
    // text labels.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_mob, "field 'ivClearMob' and method 'onViewClicked'");
    target.ivClearMob = Utils.castView(view, R.id.iv_clear_mob, "field 'ivClearMob'", ImageView.class);
    ivClearMobClickable = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    // Only the reference to the map view is stored here; nothing in this class forwards lifecycle
    // calls to it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClicked'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // rlMap is cast to LinearLayout, so the layout must declare rl_map as a LinearLayout.
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", LinearLayout.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvAddressDetai = Utils.findRequiredViewAsType(source, R.id.tv_address_detai, "field 'tvAddressDetai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field ivL is bound to the id iv_tolocation, so searching for an id named after the field
    // finds nothing.
    view = Utils.findRequiredView(source, R.id.iv_tolocation, "field 'ivL' and method 'onViewClicked'");
    target.ivL = Utils.castView(view, R.id.iv_tolocation, "field 'ivL'", ImageView.class);
    ivLClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvshowTile = Utils.findRequiredViewAsType(source, R.id.tv_show_title, "field 'tvshowTile'", TextView.class);
    // An exception from any lookup stops the constructor, leaving later fields and listeners
    // unset; this is the last one.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tv_search_cancel' and method 'onViewClicked'");
    target.tv_search_cancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tv_search_cancel'", TextView.class);
    tvSearchCancelClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HitchhikerMapSearchActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields removes the activity's references to the layout, including the map view.
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvSearch = null;
    target.ivClearMob = null;
    target.ivStatus = null;
    target.mapView = null;
    target.tvAddressName = null;
    target.tv_city = null;
    target.mRecyclerView = null;
    target.rlMap = null;
    target.tvAddressTitle = null;
    target.tvAddressDetai = null;
    target.tvOk = null;
    target.ivL = null;
    target.tvshowTile = null;
    target.tv_search_cancel = null;

    // The listeners capture the activity, so they are removed here to keep the views from holding
    // it after unbind.
    llBackClickable.setOnClickListener(null);
    llBackClickable = null;
    ivClearMobClickable.setOnClickListener(null);
    ivClearMobClickable = null;
    tvCityClickable.setOnClickListener(null);
    tvCityClickable = null;
    tvOkClickable.setOnClickListener(null);
    tvOkClickable = null;
    ivLClickable.setOnClickListener(null);
    ivLClickable = null;
    tvSearchCancelClickable.setOnClickListener(null);
    tvSearchCancelClickable = null;
  }
}
