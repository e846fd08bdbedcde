/*
 * Binds views in the activity's layout to the activity's fields, ButterKnife style. The
 * constructor finds each view by id, casts it, and stores it on the target. Six of those views
 * also get a click listener that forwards to target.onViewClicked, so that method must branch on
 * the clicked view's id. Those six views are also kept in this object so that unbind can detach
 * their listeners. unbind nulls every bound field and listener, and it can run only once per
 * binding.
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

public class HitchhikerMapSearchReservationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here is how unbind knows it
   * has already run.
   */
  private HitchhikerMapSearchReservationActivity target;

  /**
   * This field and the other view fields below exist only so that unbind can remove click
   * listeners after the target's own fields have been set to null.
   */
  private View viewLlBack;

  private View viewIvClearMob;

  private View viewIvToLocation;

  private View viewTvSearchCancel;

  private View viewTvCity;

  private View viewTvOk;

  public HitchhikerMapSearchReservationActivity_ViewBinding(
      HitchhikerMapSearchReservationActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout; the content view must already be set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HitchhikerMapSearchReservationActivity_ViewBinding(
      final HitchhikerMapSearchReservationActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is absent from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener drops further taps until the current one has been handled, so quick
    // repeated taps on any debounced view lead to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These bindings have no listener, so findRequiredViewAsType does the lookup and cast in one
    // call and no extra reference is kept.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_mob, "field 'ivClearMob' and method 'onViewClicked'");
    target.ivClearMob = Utils.castView(view, R.id.iv_clear_mob, "field 'ivClearMob'", ImageView.class);
    viewIvClearMob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    // The field name here keeps the id's underscore form, unlike the camel-case fields around it;
    // unbind must clear it under the same name.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClicked'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", LinearLayout.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvAddressDetai = Utils.findRequiredViewAsType(source, R.id.tv_address_detai, "field 'tvAddressDetai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named ivL although the id is iv_tolocation; onViewClicked tells this view apart
    // by its id, not by the field.
    view = Utils.findRequiredView(source, R.id.iv_tolocation, "field 'ivL' and method 'onViewClicked'");
    target.ivL = Utils.castView(view, R.id.iv_tolocation, "field 'ivL'", ImageView.class);
    viewIvToLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvshowTile = Utils.findRequiredViewAsType(source, R.id.tv_show_title, "field 'tvshowTile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tv_search_cancel' and method 'onViewClicked'");
    target.tv_search_cancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tv_search_cancel'", TextView.class);
    viewTvSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HitchhikerMapSearchReservationActivity target = this.target;
    // A second unbind throws instead of doing nothing, so callers must pair exactly one unbind
    // with each binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before any other work, so any later unbind call fails fast.
    this.target = null;

    // Nulling the fields stops the activity from holding these views once the bindings are
    // released.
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

    // The stored references are used here because the target's fields are already null; removing
    // the listener also drops the anonymous class's captured reference to the target.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvClearMob.setOnClickListener(null);
    viewIvClearMob = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewIvToLocation.setOnClickListener(null);
    viewIvToLocation = null;
    viewTvSearchCancel.setOnClickListener(null);
    viewTvSearchCancel = null;
  }
}
