/*
 * Connects views in the activity's layout to fields of an IDCActivity. It also routes taps on
 * ll_back, iv_idca, iv_idcb and btn_submit to the activity's single onViewClicked method, through
 * debouncing click listeners. The constructor does every lookup at once and throws if a required
 * id is absent or has another type. unbind reverses the work: it nulls each field it set and
 * detaches the four listeners, and it may run only once per binding.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;
import com.velnetec.ride.ui.view.RatioImageView;

/**
 * Implements the ButterKnife Unbinder contract, so the owner keeps this instance from bind time
 * and calls unbind when its views go away.
 */
public class IDCActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private IDCActivity target;

  /**
   * Each clickable view is also stored here, apart from the activity field, so unbind can still
   * detach its listener after the activity fields have been nulled.
   */
  private View llBackView;

  private View ivIdcaView;

  private View ivIdcbView;

  private View btnSubmitView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content.
   */
  public IDCActivity_ViewBinding(IDCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IDCActivity_ViewBinding(final IDCActivity target, View source) {
    this.target = target;

    View view;
    // If ll_back is missing, findRequiredView throws an IllegalStateException whose message names
    // the field and method. castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap reaches onViewClicked once. The handler has to tell the four views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idca, "field 'ivIdca' and method 'onViewClicked'");
    target.ivIdca = Utils.castView(view, R.id.iv_idca, "field 'ivIdca'", RatioImageView.class);
    ivIdcaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcb, "field 'ivIdcb' and method 'onViewClicked'");
    target.ivIdcb = Utils.castView(view, R.id.iv_idcb, "field 'ivIdcb'", RatioImageView.class);
    ivIdcbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in a single call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdno = Utils.findRequiredViewAsType(source, R.id.tv_idno, "field 'tvIdno'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_red, "field 'checkBox'", CheckBox.class);
    target.tvBaoxian = Utils.findRequiredViewAsType(source, R.id.tv_baoxain, "field 'tvBaoxian'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", NestedScrollView.class);
    target.llShowZX = Utils.findRequiredViewAsType(source, R.id.ll_show_zx, "field 'llShowZX'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IDCActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivIdca = null;
    target.ivIdcb = null;
    target.tvName = null;
    target.tvIdno = null;
    target.tvExpire = null;
    target.btnSubmit = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.llResult = null;
    target.checkBox = null;
    target.tvBaoxian = null;
    target.container = null;
    target.llShowZX = null;

    // Clearing the listeners drops the anonymous listener objects, each of which holds a reference
    // to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivIdcaView.setOnClickListener(null);
    ivIdcaView = null;
    ivIdcbView.setOnClickListener(null);
    ivIdcbView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
