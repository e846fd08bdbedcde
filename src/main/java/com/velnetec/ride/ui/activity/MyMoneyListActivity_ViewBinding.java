/*
 * Binds MyMoneyListActivity's back row, title, list and refresh layout, and sends back-row taps to
 * the activity's no-argument onViewClicked. unbind nulls the four fields, detaches the one
 * listener and throws if called again.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;

public class MyMoneyListActivity_ViewBinding implements Unbinder {
  private MyMoneyListActivity target;

  /**
   * The back row, stored so unbind can remove its listener.
   */
  private View view7f0a0001;

  public MyMoneyListActivity_ViewBinding(MyMoneyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMoneyListActivity_ViewBinding(final MyMoneyListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0a0001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, which matches the activity's handler; that handler
        // takes no view.
        target.onViewClicked();
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyMoneyListActivity target = this.target;
    // The target read here is cleared before the fields, so a second call always reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removes the only listener this binding set.
    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
  }
}
