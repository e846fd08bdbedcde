/*
 * Binds an SFNearbyPassengerActivity's header, map view, RecyclerView, SmartRefreshLayout and
 * layout containers into its fields. Taps on the to-location icon, the back area and the right
 * header icon go to onClick. The constructor assigns every field from a root view. unbind nulls
 * the ten activity fields and removes the three listeners through references kept here, and a
 * second call throws.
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

import com.amap.api.maps.TextureMapView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;

public class SFNearbyPassengerActivity_ViewBinding implements Unbinder {
  private SFNearbyPassengerActivity target;

  /**
   * The three private View fields mirror the three views with listeners, so unbind can detach them
   * after the activity fields are null.
   */
  private View ivToLocationView;

  private View llBackView;

  private View tvBaseRightIvView;

  public SFNearbyPassengerActivity_ViewBinding(SFNearbyPassengerActivity target) {
    // The decor view covers the whole window, so the content view must be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  public SFNearbyPassengerActivity_ViewBinding(final SFNearbyPassengerActivity target, View source) {
    this.target = target;

    View view;
    // The to-location icon is found raw and then cast, because the same instance gets a listener
    // and is also stored in ivToLocation.
    view = Utils.findRequiredView(source, R.id.iv_tolocation, "field 'ivToLocation' and method 'onClick'");
    target.ivToLocation = Utils.castView(view, R.id.iv_tolocation, "field 'ivToLocation'", ImageView.class);
    ivToLocationView = view;
    // Debounced: a repeat tap within the same frame, on this or another debounced view, is
    // ignored, and onClick receives the tapped view to tell the three apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // Here the right header icon is clickable, unlike the right header text, which is not bound at
    // all in this class.
    view = Utils.findRequiredView(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv' and method 'onClick'");
    target.tvBaseRightIv = Utils.castView(view, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    tvBaseRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The gaode_map ID is stored in the activity's mapView field and must be a TextureMapView, or
    // castView throws.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.gaode_map, "field 'mapView'", TextureMapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.actMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'actMain'", LinearLayout.class);
    // rlMap is the last lookup, so a missing rl_map ID fails only after all three listeners are
    // already attached.
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SFNearbyPassengerActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToLocation = null;
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tops = null;
    target.refreshLayout = null;
    target.mapView = null;
    target.recyclerView = null;
    target.actMain = null;
    target.rlMap = null;

    // Removing the listeners releases the anonymous classes, which capture the activity.
    ivToLocationView.setOnClickListener(null);
    ivToLocationView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBaseRightIvView.setOnClickListener(null);
    tvBaseRightIvView = null;
  }
}
