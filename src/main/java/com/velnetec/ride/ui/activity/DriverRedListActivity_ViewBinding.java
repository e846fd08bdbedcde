/*
 * Connects DriverRedListActivity's fields to the views of its layout by id and routes taps on
 * ll_back to onViewClicked() through a debounced listener. unbind() clears every field and removes
 * that listener; it can run only once per binding.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;

public class DriverRedListActivity_ViewBinding implements Unbinder {
  private DriverRedListActivity target;

  private View llBackView;

  public DriverRedListActivity_ViewBinding(DriverRedListActivity target) {
    // Uses the activity window's decor view as the lookup root, so the content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DriverRedListActivity_ViewBinding(final DriverRedListActivity target, View source) {
    this.target = target;

    View view;
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    // ll_back is looked up once as a plain View, so the same object is cast into llBack and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DriverRedListActivity target = this.target;
    // target is nulled first, so a repeated call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tops = null;
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // The listener captures target; removing it drops that reference from the view.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
