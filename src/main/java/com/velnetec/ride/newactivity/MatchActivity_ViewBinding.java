/*
 * Assigns MatchActivity's view fields from the layout found under a source view. It hooks iv_back
 * and tv_cancel_order to the activity's onViewClicked through debouncing listeners. All 18 fields
 * are required: a missing id or a wrong view type throws during construction. unbind nulls the
 * fields and removes the two listeners, then refuses any further call.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velnetec.ride.R;

public class MatchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the binding has already been released.
   */
  private MatchActivity target;

  /**
   * Held so unbind can detach the back listener after target.ivBack is set to null.
   */
  private View ivBackView;

  private View tvCancelOrderView;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target) {
    // Binds against the window's decor view, so this form needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchActivity_ViewBinding(final MatchActivity target, View source) {
    this.target = target;

    View view;
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.rlWait = Utils.findRequiredViewAsType(source, R.id.rl_wait, "field 'rlWait'", RelativeLayout.class);
    target.llNoMatch = Utils.findRequiredViewAsType(source, R.id.ll_no_match, "field 'llNoMatch'", LinearLayout.class);
    // rv must be an androidx RecyclerView. A layout using another RecyclerView class fails the
    // type check and throws IllegalStateException.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivWait = Utils.findRequiredViewAsType(source, R.id.iv_wait, "field 'ivWait'", ImageView.class);
    target.tvMatchTitle = Utils.findRequiredViewAsType(source, R.id.tv_match_title, "field 'tvMatchTitle'", TextView.class);
    target.tvGoTime = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'tvGoTime'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Both listeners forward the clicked view, so onViewClicked decides between back and cancel by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Setting the listener makes this TextView clickable even if the layout does not say so.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvTipHead = Utils.findRequiredViewAsType(source, R.id.tv_tip_head, "field 'tvTipHead'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  /**
   * Clears the activity's fields first, then the listeners, so afterwards neither clickable view
   * has a listener that reaches onViewClicked.
   */
  @Override
  @CallSuper
  public void unbind() {
    MatchActivity target = this.target;
    // A second unbind throws here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.rlWait = null;
    target.llNoMatch = null;
    target.rv = null;
    target.ivWait = null;
    target.tvMatchTitle = null;
    target.tvGoTime = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.tvPriceType = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCancelOrder = null;
    target.tvPrice = null;
    target.tvMessage = null;
    target.tvPersonNum = null;
    target.tvTipHead = null;
    target.tvTip = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
  }
}
