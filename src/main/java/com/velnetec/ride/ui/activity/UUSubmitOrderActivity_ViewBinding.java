/*
 * Binds the submission form of UUSubmitOrderActivity: title, start and end addresses and contacts,
 * weight, memo, amount and the submit button. The constructor looks up each id under a root view
 * and writes the matching activity field. The back row, the weight text and the submit button also
 * get click listeners that forward to onViewClicked. Those three views are kept so unbind can
 * detach their listeners after it nulls every field.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class UUSubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a repeated
   * call.
   */
  private UUSubmitOrderActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back row; the two fields below do the
   * same for the weight text and the submit button.
   */
  private View view7f0a0001;

  private View view7f0a0002;

  private View view7f0a0003;

  public UUSubmitOrderActivity_ViewBinding(UUSubmitOrderActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public UUSubmitOrderActivity_ViewBinding(final UUSubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView throws the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0a0001 = view;
    // The debouncing listener swallows rapid repeat taps and passes the tapped view on, so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvAddressStart = Utils.findRequiredViewAsType(source, R.id.tv_address_start, "field 'tvAddressStart'", TextView.class);
    target.tvStartContact = Utils.findRequiredViewAsType(source, R.id.tv_start_contact, "field 'tvStartContact'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
    target.tvEndContact = Utils.findRequiredViewAsType(source, R.id.tv_end_contact, "field 'tvEndContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
    target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view7f0a0002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0a0003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UUSubmitOrderActivity target = this.target;
    // target is read and nulled before anything else, so a second unbind throws instead of running
    // on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvAddressStart = null;
    target.tvStartContact = null;
    target.tvAddressEnd = null;
    target.tvEndContact = null;
    target.tvWeight = null;
    target.etMemo = null;
    target.tvMoney = null;
    target.btnSubmit = null;

    // Each anonymous listener holds the activity, so removing it stops these views from keeping
    // the activity reachable.
    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
    view7f0a0003.setOnClickListener(null);
    view7f0a0003 = null;
  }
}
