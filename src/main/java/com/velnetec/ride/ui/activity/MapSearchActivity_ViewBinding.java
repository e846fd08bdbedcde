/*
 * Binds MapSearchActivity's search screen: a result list, a map, a search field and the header
 * views. Taps on the back row, the clear icon and the add button all go to onViewClicked(View).
 * The constructor fills the activity's fields from the source view and keeps those three clickable
 * views for unbind. unbind nulls the fields, removes the three listeners and may be called only
 * once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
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

public class MapSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null check there relies on it.
   */
  private MapSearchActivity target;

  /**
   * This and the two fields below exist only to let unbind remove listeners. Nothing else reads
   * them.
   */
  private View llBackView;

  private View ivClearMobView;

  private View btAddView;

  /**
   * Binds against the decor view, so it must run after the activity has set its content view.
   */
  public MapSearchActivity_ViewBinding(MapSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapSearchActivity_ViewBinding(final MapSearchActivity target, View source) {
    this.target = target;

    View view;
    // The list and the map are found first and take no clicks; a missing id here fails the whole
    // binding immediately.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear icon shares onViewClicked with the back row and the add button; the handler's
    // switch on the id decides which action runs.
    view = Utils.findRequiredView(source, R.id.iv_clear_mob, "field 'ivClearMob' and method 'onViewClicked'");
    target.ivClearMob = Utils.castView(view, R.id.iv_clear_mob, "field 'ivClearMob'", ImageView.class);
    ivClearMobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as EditText even though the id starts with tv. castView fails if the layout has a
    // plain TextView under tv_search.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // castView requires a Button here. Swapping the layout widget for another type breaks binding
    // at startup.
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MapSearchActivity target = this.target;
    // Throws on a second call rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mapView = null;
    target.llBack = null;
    target.ivClearMob = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.tvAddressName = null;
    target.tvAddressEnd = null;
    target.tvBaseRight = null;
    target.tvBaseTitle = null;
    target.btAdd = null;
    target.tvBaseRightIv = null;
    target.rlMap = null;
    target.tops = null;

    // Detaching the listeners drops their captured reference to the activity from the views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivClearMobView.setOnClickListener(null);
    ivClearMobView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
