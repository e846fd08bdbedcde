/*
 * Connects OrderToActionActivity's annotated fields and its onClick to the inflated layout. The
 * constructor looks up each view by id under source, casts it and stores it in the activity. For
 * the five clickable ids it also keeps the view and installs a listener that forwards to
 * target.onClick. unbind reverses all of this: it nulls every field, removes the five listeners
 * and drops the target, so it can succeed only once after construction.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;
import com.ypk.library.view.YPKTabLayoutViewJava;

/**
 * Holds the target and the five clickable views so that unbind can detach their listeners later.
 */
public class OrderToActionActivity_ViewBinding implements Unbinder {
  private OrderToActionActivity target;

  private View llBackClickView;

  private View llOpenDetailClickView;

  private View llZxOpenDetailClickView;

  private View btZxInviteClickView;

  private View btnSubmitClickView;

  @UiThread
  public OrderToActionActivity_ViewBinding(OrderToActionActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderToActionActivity_ViewBinding(final OrderToActionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error. castView then checks the type before the assignment.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks. doClick passes on the clicked view
    // so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast for fields that have no click handler.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_time_des, "field 'tvTimeDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_detail, "field 'llOpenDetail' and method 'onClick'");
    target.llOpenDetail = Utils.castView(view, R.id.ll_open_detail, "field 'llOpenDetail'", LinearLayout.class);
    llOpenDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressStart = Utils.findRequiredViewAsType(source, R.id.tv_address_start, "field 'tvAddressStart'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
    target.llShowDetail = Utils.findRequiredViewAsType(source, R.id.ll_show_detail, "field 'llShowDetail'", LinearLayout.class);
    target.tvZxNameStar = Utils.findRequiredViewAsType(source, R.id.tv_zx_name_star, "field 'tvZxNameStar'", TextView.class);
    target.tvZxNameEnd = Utils.findRequiredViewAsType(source, R.id.tv_zx_name_end, "field 'tvZxNameEnd'", TextView.class);
    target.tvZxMoney = Utils.findRequiredViewAsType(source, R.id.tv_zx_money, "field 'tvZxMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zx_open_detail, "field 'llZxOpenDetail' and method 'onClick'");
    target.llZxOpenDetail = Utils.castView(view, R.id.ll_zx_open_detail, "field 'llZxOpenDetail'", LinearLayout.class);
    llZxOpenDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_zx_invite, "field 'btZxInvite' and method 'onClick'");
    target.btZxInvite = Utils.castView(view, R.id.bt_zx_invite, "field 'btZxInvite'", Button.class);
    btZxInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llShowZhuanxian = Utils.findRequiredViewAsType(source, R.id.ll_show_zhuanxian, "field 'llShowZhuanxian'", LinearLayout.class);
    target.llShowZxAll = Utils.findRequiredViewAsType(source, R.id.ll_show_zx_all, "field 'llShowZxAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'actMain'", LinearLayout.class);
    target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_detail_status, "field 'tvDetailStatus'", TextView.class);
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.iv_detail_status, "field 'ivDetailStatus'", ImageView.class);
    target.tvZXDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_zx_detail_status, "field 'tvZXDetailStatus'", TextView.class);
    target.ivZXDetailStatus = Utils.findRequiredViewAsType(source, R.id.iv_zx_detail_status, "field 'ivZXDetailStatus'", ImageView.class);
    target.tvWayName = Utils.findRequiredViewAsType(source, R.id.tv_way_name, "field 'tvWayName'", TextView.class);
    // The id mYPKTabLayoutView4 differs from the field name; the two are paired by the field's
    // @BindView annotation.
    target.mYPKTabLayoutView = Utils.findRequiredViewAsType(source, R.id.mYPKTabLayoutView4, "field 'mYPKTabLayoutView'", YPKTabLayoutViewJava.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderToActionActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the activity object lives on.
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvTimeDes = null;
    target.llOpenDetail = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.llShowDetail = null;
    target.tvZxNameStar = null;
    target.tvZxNameEnd = null;
    target.tvZxMoney = null;
    target.llZxOpenDetail = null;
    target.recyclerView = null;
    target.btZxInvite = null;
    target.llShowZhuanxian = null;
    target.llShowZxAll = null;
    target.btnSubmit = null;
    target.actMain = null;
    target.tvDetailStatus = null;
    target.ivDetailStatus = null;
    target.tvZXDetailStatus = null;
    target.ivZXDetailStatus = null;
    target.tvWayName = null;
    target.mYPKTabLayoutView = null;
    target.viewPager2 = null;

    // Each listener is removed before its reference is dropped, so a stale click cannot reach the
    // activity.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    llOpenDetailClickView.setOnClickListener(null);
    llOpenDetailClickView = null;
    llZxOpenDetailClickView.setOnClickListener(null);
    llZxOpenDetailClickView = null;
    btZxInviteClickView.setOnClickListener(null);
    btZxInviteClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
