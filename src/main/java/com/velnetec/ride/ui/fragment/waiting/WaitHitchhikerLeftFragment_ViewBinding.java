/*
 * Binds the refresh layout and the recycler view of WaitHitchhikerLeftFragment by id and later
 * releases them. The constructor looks both views up in the inflated source view and assigns them
 * to the fragment's fields. unbind nulls those fields and the stored target and may run only once.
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

public class WaitHitchhikerLeftFragment_ViewBinding implements Unbinder {
  private WaitHitchhikerLeftFragment target;
  @UiThread
  public WaitHitchhikerLeftFragment_ViewBinding(WaitHitchhikerLeftFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails when binding rather than later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_left, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_hitchhiker_left, "field 'recyclerViewList'", RecyclerView.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    WaitHitchhikerLeftFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.refreshLayout = null;
    target.recyclerViewList = null;
  }
}
