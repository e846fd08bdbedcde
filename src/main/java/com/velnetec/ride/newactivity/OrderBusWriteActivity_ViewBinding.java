/*
 * Finds each view an OrderBusWriteActivity needs under a root view, stores it in the activity's
 * fields, and wires the back image and the commit button to the activity's onViewClicked(View).
 * The constructor does all the binding at once. unbind() undoes it a single time, clearing the
 * thirteen fields and both click listeners.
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

import com.velnetec.ride.R;

public class OrderBusWriteActivity_ViewBinding implements Unbinder {
  private OrderBusWriteActivity target;

  /**
   * Kept only so unbind() can remove the back image's listener; view7f0809c1 does the same for the
   * commit button.
   */
  private View view7f080878;

  private View view7f0809c1;

  @UiThread
  public OrderBusWriteActivity_ViewBinding(OrderBusWriteActivity target) {
    // The lookups search the window's decor view, so the content view must already be set when
    // this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBusWriteActivity_ViewBinding(final OrderBusWriteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // from the layout, and castView throws the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080878 = view;
    // Both click targets call the same onViewClicked(View), so the activity tells them apart by
    // the clicked view. The debouncing listener drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tv_from_time, "field 'tvFromTime'", TextView.class);
    target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tv_to_time, "field 'tvToTime'", TextView.class);
    target.tvPassengerNum = Utils.findRequiredViewAsType(source, R.id.tv_passenger_num, "field 'tvPassengerNum'", TextView.class);
    target.llFrom = Utils.findRequiredViewAsType(source, R.id.ll_from, "field 'llFrom'", LinearLayout.class);
    target.llTo = Utils.findRequiredViewAsType(source, R.id.ll_to, "field 'llTo'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    view7f0809c1 = view;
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
    OrderBusWriteActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.tvFromTime = null;
    target.tvToTime = null;
    target.tvPassengerNum = null;
    target.llFrom = null;
    target.llTo = null;
    target.etName = null;
    target.etPhoneNum = null;
    target.etMessage = null;
    target.btCommit = null;

    // The listeners must be cleared as well as the fields, because each anonymous listener
    // captures the activity.
    view7f080878.setOnClickListener(null);
    view7f080878 = null;
    view7f0809c1.setOnClickListener(null);
    view7f0809c1 = null;
  }
}
