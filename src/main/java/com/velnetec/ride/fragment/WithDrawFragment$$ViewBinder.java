/*
 * Binds WithDrawFragment's eight layout views to its fields and sends clicks on back, the
 * all-withdraw text and the withdraw button to its onClick. bind finds each required view by id,
 * casts it to its field's type and stores it. unbind sets the same eight fields to null, and
 * WithDrawFragment's reply handler checks that through tvPrice.
 */
package com.velnetec.ride.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

public class WithDrawFragment$$ViewBinder<T extends WithDrawFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes bind fail, and the quoted text names the field
   * and method in the message. view is reused, so each listener is attached right after its own
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_all_withdraw, "field 'tvAllWithdraw' and method 'onClick'");
    target.tvAllWithdraw = finder.castView(view, R.id.tv_all_withdraw, "field 'tvAllWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_alipay_count, "field 'etAlipayCount'");
    // et_alipay_count is cast to TextView, which is the declared type of etAlipayCount, not to
    // EditText.
    target.etAlipayCount = finder.castView(view, R.id.et_alipay_count, "field 'etAlipayCount'");
    view = finder.findRequiredView(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'");
    target.etWithdrawMoney = finder.castView(view, R.id.et_withdraw_money, "field 'etWithdrawMoney'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
    // All three click listeners are debounced and share one onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.tvPrice = null;
    target.tvAllWithdraw = null;
    target.etAlipayCount = null;
    target.etWithdrawMoney = null;
    target.btnWithdraw = null;
  }
}
