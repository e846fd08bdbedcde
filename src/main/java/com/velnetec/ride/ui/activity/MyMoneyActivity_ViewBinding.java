/*
 * Binds MyMoneyActivity's balance screen and wires four clickable views to onViewClicked(View):
 * back, the header's right text, the history link and the withdraw link. Lookups happen in the
 * constructor against the given root. unbind clears the activity's fields and then the four
 * listeners, and throws if the binding was already cleared.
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

import com.velnetec.ride.R;

public class MyMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind, which is how a repeated unbind is detected.
   */
  private MyMoneyActivity target;

  private View llBackView;

  private View tvBaseRightView;

  private View tvHistoryView;

  private View toWithdrawView;

  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The same source view is searched for every id. Each lookup is independent, but the first
   * failure aborts the rest.
   */
  public MyMoneyActivity_ViewBinding(final MyMoneyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    // Here tv_base_right is clickable, unlike on the map screens, so it is looked up with
    // findRequiredView and its listener is stored.
    view = Utils.findRequiredView(source, R.id.tv_base_right, "field 'tvBaseRight' and method 'onViewClicked'");
    target.tvBaseRight = Utils.castView(view, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    tvBaseRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    // The id is tv_tixian_history while the field is tvHistory; both the id and the description
    // string have to follow any rename.
    view = Utils.findRequiredView(source, R.id.tv_tixian_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_tixian_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The withdraw link is a TextView, so castView checks against TextView.class and not Button.
    view = Utils.findRequiredView(source, R.id.toWithdraw, "field 'toWithdraw' and method 'onViewClicked'");
    target.toWithdraw = Utils.castView(view, R.id.toWithdraw, "field 'toWithdraw'", TextView.class);
    toWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAmt = Utils.findRequiredViewAsType(source, R.id.rv_amt, "field 'rvAmt'", RecyclerView.class);
    // Bound with their types but with no listener and nothing stored, like the other non-clickable
    // views.
    target.tmp1 = Utils.findRequiredViewAsType(source, R.id.tmp_1, "field 'tmp1'", TextView.class);
    target.tmp2 = Utils.findRequiredViewAsType(source, R.id.tmp_2, "field 'tmp2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMoneyActivity target = this.target;
    // A cleared binding throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvAmt = null;
    target.tvHistory = null;
    target.toWithdraw = null;
    target.rvAmt = null;
    target.tmp1 = null;
    target.tmp2 = null;

    // The four stored views lose their listeners and are then forgotten.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBaseRightView.setOnClickListener(null);
    tvBaseRightView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    toWithdrawView.setOnClickListener(null);
    toWithdrawView = null;
  }
}
