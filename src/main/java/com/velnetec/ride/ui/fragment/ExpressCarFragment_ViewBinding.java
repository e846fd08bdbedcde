/*
 * Binds the fragment's map view field to the layout view with the matching id, failing when that
 * view is missing or of another type. unbind clears the field again and throws if it is called a
 * second time.
 */
package com.velnetec.ride.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velnetec.ride.R;

public class ExpressCarFragment_ViewBinding implements Unbinder {
  private ExpressCarFragment target;

  @UiThread
  public ExpressCarFragment_ViewBinding(ExpressCarFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared; the map view's own lifecycle is ended by the fragment's
    // onDestroy.
    target.mapView = null;
  }
}
