/*
 * Binds 21 OrderBusActivity fields to views of its layout and makes 12 of those views call
 * onViewClicked with the clicked view. The constructor looks up each id under the source view and
 * writes the view into the activity. A missing id or a wrong type throws IllegalStateException,
 * leaving the fields bound so far in place. unbind nulls all 21 fields, removes the 12 listeners
 * through its own view references, and succeeds only once.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velnetec.ride.R;

public class OrderBusActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind throw.
   */
  private OrderBusActivity target;

  /**
   * Each of the twelve view7f-prefixed fields holds the clickable view assigned next to it in the
   * constructor. This lets unbind detach its listener after the matching activity field is nulled.
   */
  private View view7f080878;

  private View view7f0809ad;

  private View view7f0809ae;

  private View view7f0809af;

  private View view7f0809b0;

  private View view7f0809b1;

  private View view7f0809b2;

  private View view7f0809b5;

  private View view7f0809b6;

  private View view7f0809b9;

  private View view7f0809bb;

  private View view7f0809bc;

  @UiThread
  public OrderBusActivity_ViewBinding(OrderBusActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBusActivity_ViewBinding(final OrderBusActivity target, View source) {
    // Every lookup is required. The first absent id or mismatched type stops construction with
    // IllegalStateException.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080878 = view;
    // All twelve listeners forward to the same onViewClicked with the view, so that method must
    // branch on the id. The debouncing listener drops a click that arrives before an earlier
    // debounced click's re-enable post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_my_order is a TextView that becomes clickable once its listener is set.
    view = Utils.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOrder' and method 'onViewClicked'");
    target.tvMyOrder = Utils.castView(view, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    view7f0809ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tablayout gets no listener from this binding, so no tab selection reaches onViewClicked.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_from, "field 'llFrom' and method 'onViewClicked'");
    target.llFrom = Utils.castView(view, R.id.ll_from, "field 'llFrom'", LinearLayout.class);
    view7f0809ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    // The row view and its clear image, such as ll_from and iv_clear_from, are separate click
    // targets, so onViewClicked sees different ids for them.
    view = Utils.findRequiredView(source, R.id.iv_clear_from, "field 'ivClearFrom' and method 'onViewClicked'");
    target.ivClearFrom = Utils.castView(view, R.id.iv_clear_from, "field 'ivClearFrom'", ImageView.class);
    view7f0809af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to, "field 'llTo' and method 'onViewClicked'");
    target.llTo = Utils.castView(view, R.id.ll_to, "field 'llTo'", LinearLayout.class);
    view7f0809b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_to, "field 'ivClearTo' and method 'onViewClicked'");
    target.ivClearTo = Utils.castView(view, R.id.iv_clear_to, "field 'ivClearTo'", ImageView.class);
    view7f0809b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time title TextViews are bound without listeners, unlike the ll_from_time and ll_to_time
    // views that follow them.
    target.tvFromTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_from_time_title, "field 'tvFromTimeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_from_time, "field 'llFromTime' and method 'onViewClicked'");
    target.llFromTime = Utils.castView(view, R.id.ll_from_time, "field 'llFromTime'", LinearLayout.class);
    view7f0809b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tv_from_time, "field 'tvFromTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_from_time, "field 'ivClearFromTime' and method 'onViewClicked'");
    target.ivClearFromTime = Utils.castView(view, R.id.iv_clear_from_time, "field 'ivClearFromTime'", ImageView.class);
    view7f0809b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_to_time_title, "field 'tvToTimeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_time, "field 'llToTime' and method 'onViewClicked'");
    target.llToTime = Utils.castView(view, R.id.ll_to_time, "field 'llToTime'", LinearLayout.class);
    view7f0809b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tv_to_time, "field 'tvToTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_to_time, "field 'ivClearToTime' and method 'onViewClicked'");
    target.ivClearToTime = Utils.castView(view, R.id.iv_clear_to_time, "field 'ivClearToTime'", ImageView.class);
    view7f0809b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_passenger_num is bound without a listener. Its iv_clear_passenger_num is a separate click
    // target.
    target.etPassengerNum = Utils.findRequiredViewAsType(source, R.id.et_passenger_num, "field 'etPassengerNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_passenger_num, "field 'ivClearPassengerNum' and method 'onViewClicked'");
    target.ivClearPassengerNum = Utils.castView(view, R.id.iv_clear_passenger_num, "field 'ivClearPassengerNum'", ImageView.class);
    view7f0809bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_next is the last clickable view. It is stored in view7f0809bc, which unbind releases
    // last.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    view7f0809bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBusActivity target = this.target;
    // The first unbind nulls target, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments are independent of each other. Once they run, the activity's bound fields
    // are all null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMyOrder = null;
    target.tablayout = null;
    target.llFrom = null;
    target.tvFrom = null;
    target.ivClearFrom = null;
    target.llTo = null;
    target.tvTo = null;
    target.ivClearTo = null;
    target.tvFromTimeTitle = null;
    target.llFromTime = null;
    target.tvFromTime = null;
    target.ivClearFromTime = null;
    target.tvToTimeTitle = null;
    target.llToTime = null;
    target.tvToTime = null;
    target.ivClearToTime = null;
    target.etPassengerNum = null;
    target.ivClearPassengerNum = null;
    target.btNext = null;

    // Each stored view loses its listener and then its reference. After this, the views hold no
    // listener from this binding that points at the activity.
    view7f080878.setOnClickListener(null);
    view7f080878 = null;
    view7f0809ad.setOnClickListener(null);
    view7f0809ad = null;
    view7f0809ae.setOnClickListener(null);
    view7f0809ae = null;
    view7f0809af.setOnClickListener(null);
    view7f0809af = null;
    view7f0809b0.setOnClickListener(null);
    view7f0809b0 = null;
    view7f0809b1.setOnClickListener(null);
    view7f0809b1 = null;
    view7f0809b2.setOnClickListener(null);
    view7f0809b2 = null;
    view7f0809b5.setOnClickListener(null);
    view7f0809b5 = null;
    view7f0809b6.setOnClickListener(null);
    view7f0809b6 = null;
    view7f0809b9.setOnClickListener(null);
    view7f0809b9 = null;
    view7f0809bb.setOnClickListener(null);
    view7f0809bb = null;
    view7f0809bc.setOnClickListener(null);
    view7f0809bc = null;
  }
}
