/*
 * Binds OrderListUUFragment's list and refresh layout fields from the fragment's view and clears
 * them on unbind; only those two views are involved.
 */
package com.velnetec.ride.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;

public class OrderListUUFragment_ViewBinding implements Unbinder {
  private OrderListUUFragment target;

  /**
   * Both ids must exist in source with the declared types, or construction throws.
   */
  public OrderListUUFragment_ViewBinding(OrderListUUFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderListUUFragment target = this.target;
    // A null target means the bindings were already cleared, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
