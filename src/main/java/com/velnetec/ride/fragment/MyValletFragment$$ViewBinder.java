/*
 * Wires MyValletFragment's six view fields to views in an inflated layout, adds click handling for
 * three of them, and clears the fields again on unbind. ButterKnife calls bind once the layout
 * exists and unbind when the fragment drops its views. Each lookup is required, so any id missing
 * from the layout throws an exception that quotes its description string.
 */
package com.velnetec.ride.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

public class MyValletFragment$$ViewBinder<T extends MyValletFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Debouncing listeners drop a click that arrives while an earlier one is still being handled.
    // The back image, the surprise image and the button all route to the single target.onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_click_surprice, "field 'ivClickSurprice' and method 'onClick'");
    target.ivClickSurprice = finder.castView(view, R.id.iv_click_surprice, "field 'ivClickSurprice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tixian, "field 'btnTixian' and method 'onClick'");
    target.btnTixian = finder.castView(view, R.id.btn_tixian, "field 'btnTixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here. After this, the fragment's null check on tvMoney detects that
   * its views are gone.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.tvMoney = null;
    target.ivClickSurprice = null;
    target.btnTixian = null;
  }
}
