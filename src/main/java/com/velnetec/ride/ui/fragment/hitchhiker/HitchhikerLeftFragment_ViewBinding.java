/*
 * Binds the two views of HitchhikerLeftFragment. The constructor finds refreshLayout_left and
 * recyclerView_hitchhiker_left in the source view and stores them in the fragment's fields,
 * failing if either is missing or has another type. unbind sets both fields and the stored target
 * to null.
 */
package com.velnetec.ride.ui.fragment.hitchhiker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;

public class HitchhikerLeftFragment_ViewBinding implements Unbinder {
  private HitchhikerLeftFragment target;

  @UiThread
  public HitchhikerLeftFragment_ViewBinding(HitchhikerLeftFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_left, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_hitchhiker_left, "field 'recyclerViewList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HitchhikerLeftFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerViewList = null;
  }
}
