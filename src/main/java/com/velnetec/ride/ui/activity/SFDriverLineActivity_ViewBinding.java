/*
 * Binds header views, a RecyclerView, a SmartRefreshLayout and two clickable views onto an
 * SFDriverLineActivity. Taps on the back area and the add button go to its onViewClicked. The
 * constructor fills the activity's fields from a root view. unbind reverses this once, nulling
 * those fields and removing both listeners.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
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

public class SFDriverLineActivity_ViewBinding implements Unbinder {
  private SFDriverLineActivity target;

  /**
   * llBackView and btAddView are held only so that unbind can remove their listeners.
   */
  private View llBackView;

  private View btAddView;

  public SFDriverLineActivity_ViewBinding(SFDriverLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An ID missing from source, or a view of another widget type, makes the Butter Knife Utils
   * calls throw IllegalStateException. Fields set before the failure stay set.
   */
  public SFDriverLineActivity_ViewBinding(final SFDriverLineActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and refreshLayout are stored without any listener, so unbind only nulls them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    btAddView = view;
    // Both listeners are debounced, so a quick double tap on the add button reaches onViewClicked
    // only once. The handler separates the back and add taps by the view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFDriverLineActivity target = this.target;
    // Reading target into a local before nulling it lets the lines below still clear the
    // activity's fields, while a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseRightIv = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.llBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btAdd = null;

    // Removing the listeners releases the anonymous classes, which capture the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
