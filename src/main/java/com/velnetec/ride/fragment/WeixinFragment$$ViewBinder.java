/*
 * Binds WeixinFragment's layout views to its fields and sends two clicks to its onClick. bind
 * looks up each view by id in the source, casts it to the field's type and assigns it; unbind
 * clears the same seven fields.
 */
package com.velnetec.ride.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

public class WeixinFragment$$ViewBinder<T extends WeixinFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails at bind time, and the
   * quoted text names the field or method in the error. The local view is reused for each id, so
   * each listener has to be attached right after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // A debouncing listener drops a click that follows another one too quickly, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.et_phone1, "field 'etPhone1'");
    target.etPhone1 = finder.castView(view, R.id.et_phone1, "field 'etPhone1'");
    view = finder.findRequiredView(source, R.id.et_phone2, "field 'etPhone2'");
    target.etPhone2 = finder.castView(view, R.id.et_phone2, "field 'etPhone2'");
    view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onClick'");
    target.btnComfirm = finder.castView(view, R.id.btn_comfirm, "field 'btnComfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.llToolbar = null;
    target.etPhone1 = null;
    target.etPhone2 = null;
    target.btnComfirm = null;
  }
}
