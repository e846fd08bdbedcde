/*
 * Binds the login screen's views to the matching fields of a LoginActivity and routes clicks on
 * four of them to its onClick method. bind looks up each required view, casts it, stores it, and
 * attaches a debouncing click listener to the clickable ones. unbind clears the same fields
 * afterwards.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

/**
 * Typed on T so that any subclass of LoginActivity can be bound. It writes straight into the
 * package-private fields, so those fields must not become private.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from the layout. Every
   * listed view must therefore exist in the inflated content before this runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phonenum, "field 'etLoginPhonenum'");
    target.etLoginPhonenum = finder.castView(view, R.id.et_login_phonenum, "field 'etLoginPhonenum'");
    view = finder.findRequiredView(source, R.id.iv_login_verify, "field 'ivLoginVerify'");
    target.ivLoginVerify = finder.castView(view, R.id.iv_login_verify, "field 'ivLoginVerify'");
    view = finder.findRequiredView(source, R.id.et_login_getverify, "field 'etLoginGetverify'");
    target.etLoginGetverify = finder.castView(view, R.id.et_login_getverify, "field 'etLoginGetverify'");
    // The description names both the field and the method, so an error message tells which binding
    // needed this view.
    view = finder.findRequiredView(source, R.id.btn_login_get_verify_code, "field 'btnLoginGetVerifyCode' and method 'onClick'");
    target.btnLoginGetVerifyCode = finder.castView(view, R.id.btn_login_get_verify_code, "field 'btnLoginGetVerifyCode'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. This stops a double tap from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_weixin, "field 'ivWeixin' and method 'onClick'");
    target.ivWeixin = finder.castView(view, R.id.iv_login_weixin, "field 'ivWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_law, "field 'tvLaw' and method 'onClick'");
    target.tvLaw = finder.castView(view, R.id.tv_law, "field 'tvLaw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etLoginPhonenum = null;
    target.ivLoginVerify = null;
    target.etLoginGetverify = null;
    target.btnLoginGetVerifyCode = null;
    target.btnLogin = null;
    target.ivWeixin = null;
    target.tvLaw = null;
  }
}
