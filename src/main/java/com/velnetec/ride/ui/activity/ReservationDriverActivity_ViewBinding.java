/*
 * Binds a ReservationDriverActivity to its layout. Seventeen required views are found under a root
 * view, cast to their declared types and stored in the activity's fields. Seven of them are
 * clickable; each gets a debounced listener that forwards the tapped view to onViewClicked(View).
 * Those seven views are kept here so unbind can clear their listeners. Unlike
 * ReservationActivity's binding, the root view gets no listener. unbind nulls all seventeen fields
 * and may run only once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class ReservationDriverActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls this, so a second call is rejected.
   */
  private ReservationDriverActivity target;

  /**
   * The seven View fields exist only so unbind can detach the listeners set in the constructor.
   */
  private View tvCarStartView;

  private View tvCarEndView;

  private View btAddView;

  private View tvStartTimeView;

  private View tvPeopleNumView;

  private View llBackView;

  private View tvMarkerView;

  public ReservationDriverActivity_ViewBinding(ReservationDriverActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReservationDriverActivity_ViewBinding(final ReservationDriverActivity target, View source) {
    this.target = target;

    View view;
    // Lookups are independent of one another, so their order does not matter for success. If one
    // fails, the exception stops the constructor and earlier fields stay assigned.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // historyLine is bound as a RecyclerView. A different view type under this id makes
    // findRequiredViewAsType throw.
    target.historyLine = Utils.findRequiredViewAsType(source, R.id.history_line, "field 'historyLine'", RecyclerView.class);
    target.llShareBx = Utils.findRequiredViewAsType(source, R.id.ll_share_bx, "field 'llShareBx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_start, "field 'tvCarStart' and method 'onViewClicked'");
    target.tvCarStart = Utils.castView(view, R.id.tv_car_start, "field 'tvCarStart'", TextView.class);
    tvCarStartView = view;
    // The debouncing listener ignores clicks arriving before the main loop runs again, so rapid
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_end, "field 'tvCarEnd' and method 'onViewClicked'");
    target.tvCarEnd = Utils.castView(view, R.id.tv_car_end, "field 'tvCarEnd'", TextView.class);
    tvCarEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_baoxain is spelled differently from the field tvBaoxian. A search for one name
    // will not find the other.
    target.tvBaoxian = Utils.findRequiredViewAsType(source, R.id.tv_baoxain, "field 'tvBaoxian'", TextView.class);
    // The bt_add button shares onViewClicked with the other clickable views, so the handler must
    // branch on the view passed in.
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum' and method 'onViewClicked'");
    target.tvPeopleNum = Utils.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    tvPeopleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRecenttrip = Utils.findRequiredViewAsType(source, R.id.ll_recenttrip, "field 'llRecenttrip'", LinearLayout.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    // The back view is bound here like any other clickable view. Back handling lives in the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    // checkBox comes from the id checkbox_red and is only cast, with no listener.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_red, "field 'checkBox'", CheckBox.class);
    // tvMarker is clickable in this binding, whereas ReservationActivity's binding only displays
    // it.
    view = Utils.findRequiredView(source, R.id.tv_marker, "field 'tvMarker' and method 'onViewClicked'");
    target.tvMarker = Utils.castView(view, R.id.tv_marker, "field 'tvMarker'", TextView.class);
    tvMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llActMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'llActMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReservationDriverActivity target = this.target;
    // Reading target into a local, then clearing the field, makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.historyLine = null;
    target.llShareBx = null;
    target.tvCarStart = null;
    target.tvCarEnd = null;
    target.tvBaoxian = null;
    target.btAdd = null;
    target.tvStartTime = null;
    target.tvPeopleNum = null;
    target.llRecenttrip = null;
    target.tvBaseRight = null;
    target.llBack = null;
    target.tvBaseRightIv = null;
    target.tops = null;
    target.checkBox = null;
    target.tvMarker = null;
    target.llActMain = null;

    // Detaching each listener drops the anonymous class that captures the activity.
    tvCarStartView.setOnClickListener(null);
    tvCarStartView = null;
    tvCarEndView.setOnClickListener(null);
    tvCarEndView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvPeopleNumView.setOnClickListener(null);
    tvPeopleNumView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvMarkerView.setOnClickListener(null);
    tvMarkerView = null;
  }
}
