/*
 * Binds the refresh layout and the recycler view of WaitNearDriverFragment by id and later
 * releases them. The constructor looks both views up in the inflated source view and stores them
 * in the fragment's fields. unbind nulls those fields and the target and may run only once.
 */
package com.velnetec.ride.ui.fragment.waiting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;

public class WaitNearDriverFragment_ViewBinding implements Unbinder {
  private WaitNearDriverFragment target;
  @UiThread
  public WaitNearDriverFragment_ViewBinding(WaitNearDriverFragment target, View source) {
    this.target = target;
    // Throws if either id is missing from the layout or resolves to a different view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_right, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_near_driver, "field 'recyclerViewList'", RecyclerView.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    WaitNearDriverFragment target = this.target;
    // A repeated unbind finds the target cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.refreshLayout = null;
    target.recyclerViewList = null;
  }
}
