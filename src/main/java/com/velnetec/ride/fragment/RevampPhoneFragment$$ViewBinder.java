/*
 * Connects the phone-change screen's views to its fragment and sends two of them back to the
 * fragment's click handler. The bind method runs right after the layout is inflated and fills each
 * annotated field. It attaches a click listener to the back icon and the confirm button, and both
 * listeners forward to onClick. The unbind method later clears the same seven fields.
 */
package com.velnetec.ride.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

/**
 * Binds in a fixed order: each view is looked up by id, then cast to its field type, then assigned
 * to the target.
 */
public class RevampPhoneFragment$$ViewBinder<T extends RevampPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView fails with an error if the id is missing from the layout,
    // and the quoted description goes into that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.et_new_phone, "field 'etNewPhone'");
    target.etNewPhone = finder.castView(view, R.id.et_new_phone, "field 'etNewPhone'");
    view = finder.findRequiredView(source, R.id.et_verify_phone, "field 'etVerifyPhone'");
    target.etVerifyPhone = finder.castView(view, R.id.et_verify_phone, "field 'etVerifyPhone'");
    view = finder.findRequiredView(source, R.id.btn_set_phone_confirm, "field 'btnSetPhoneConfirm' and method 'onClick'");
    target.btnSetPhoneConfirm = finder.castView(view, R.id.btn_set_phone_confirm, "field 'btnSetPhoneConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.llToolbar = null;
    target.etNewPhone = null;
    target.etVerifyPhone = null;
    target.btnSetPhoneConfirm = null;
  }
}
