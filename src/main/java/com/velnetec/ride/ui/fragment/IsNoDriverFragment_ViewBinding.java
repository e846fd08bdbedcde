/*
 * Binds IsNoDriverFragment's refresh layout, add button and driver container, and wires the add
 * button to onViewClicked. unbind clears the three fields and the button's listener, and throws if
 * it has already run.
 */
package com.velnetec.ride.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;

public class IsNoDriverFragment_ViewBinding implements Unbinder {
  private IsNoDriverFragment target;

  private View view7f0a0001;

  /**
   * Marked for the main thread, because it looks up views and sets a listener on them.
   */
  @UiThread
  public IsNoDriverFragment_ViewBinding(final IsNoDriverFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    view7f0a0001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so bt_add is the only view that reaches it through
        // this class.
        target.onViewClicked();
      }
    });
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IsNoDriverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.btAdd = null;
    target.llDriver = null;

    // Removing the listener releases its captured reference to the fragment.
    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
  }
}
