/*
 * Fills OrderListCityFragment's refreshLayout and recyclerView fields from the given root view;
 * unbind empties them and rejects a second call.
 */
package com.velnetec.ride.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;

public class OrderListCityFragment_ViewBinding implements Unbinder {
  private OrderListCityFragment target;

  /**
   * Throws during construction if either id is absent or is not of the expected class.
   */
  public OrderListCityFragment_ViewBinding(OrderListCityFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderListCityFragment target = this.target;
    // Nulls target first, so a repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
