/*
 * Binds WaitingDriverActivity's views from a root view: the title bar, an expandable trip panel
 * with start and end addresses in open and closed forms, a status image, departure time, invite
 * text and a refreshable list. Taps on the back row, the unfold row and the right-hand title image
 * go to onViewClicked. Every other view is only assigned to its field. unbind nulls the fields,
 * then detaches the three listeners, and throws if run twice.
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

public class WaitingDriverActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind is detected.
   */
  private WaitingDriverActivity target;

  /**
   * Holds the back row only so unbind can clear its listener; llUnfoldView and tvBaseRightIvView
   * serve the same purpose for their views.
   */
  private View llBackView;

  private View llUnfoldView;

  private View tvBaseRightIvView;

  public WaitingDriverActivity_ViewBinding(WaitingDriverActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public WaitingDriverActivity_ViewBinding(final WaitingDriverActivity target, View source) {
    this.target = target;

    View view;
    // The description passed in appears in the exception thrown when ll_back is missing or is not
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The tapped view is passed through, so a single onViewClicked handles all three clickable
    // views by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unfold, "field 'llUnfold' and method 'onViewClicked'");
    target.llUnfold = Utils.castView(view, R.id.ll_unfold, "field 'llUnfold'", LinearLayout.class);
    llUnfoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llClose, llOpen and the views that follow get no listeners here, so taps on them reach the
    // activity only if it sets its own.
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.llOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv' and method 'onViewClicked'");
    // castView requires an ImageView here; changing the layout to another widget type makes it
    // throw.
    target.tvBaseRightIv = Utils.castView(view, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    tvBaseRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSetoutTime = Utils.findRequiredViewAsType(source, R.id.tv_setout_time, "field 'tvSetoutTime'", TextView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tvAddressStart = Utils.findRequiredViewAsType(source, R.id.tv_address_start, "field 'tvAddressStart'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
    target.tvCloseAddressStart = Utils.findRequiredViewAsType(source, R.id.tv_close_address_start, "field 'tvCloseAddressStart'", TextView.class);
    target.tvCloseAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_close_address_end, "field 'tvCloseAddressEnd'", TextView.class);
    // Field and id names differ here: llActMain comes from R.id.act_main, and on the next line
    // llopenPopu comes from R.id.ll_open_popu.
    target.llActMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'llActMain'", LinearLayout.class);
    target.llopenPopu = Utils.findRequiredViewAsType(source, R.id.ll_open_popu, "field 'llopenPopu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaitingDriverActivity target = this.target;
    // Reading and nulling target first makes a second unbind throw rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llUnfold = null;
    target.llClose = null;
    target.iv_status = null;
    target.tops = null;
    target.llOpen = null;
    target.tvDes = null;
    target.tvBaseRightIv = null;
    target.tvBaseTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvSetoutTime = null;
    target.tv_invite = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.tvCloseAddressStart = null;
    target.tvCloseAddressEnd = null;
    target.llActMain = null;
    target.llopenPopu = null;

    // Removing the listeners drops their captured reference to the activity from views that may
    // outlive it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llUnfoldView.setOnClickListener(null);
    llUnfoldView = null;
    tvBaseRightIvView.setOnClickListener(null);
    tvBaseRightIvView = null;
  }
}
