/*
 * Binds UUMainFragment's layout views into its fields and sends taps on eight of them to the
 * fragment's single onClick method. Those eight are the send start/end, the take start and end
 * container, and the four common send/take start/end text views. The constructor finds each id in
 * the inflated root, casts it, assigns it to the fragment, and attaches a debouncing listener to
 * the clickable ones. Each clickable view is also kept in a private field, so unbind can remove
 * its listener after the fragment's fields are nulled. Build the binding once per inflated layout;
 * a second unbind throws because target is already null.
 */
package com.velnetec.ride.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;

public class UUMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its null value is the guard against unbinding twice.
   */
  private UUMainFragment target;

  /**
   * The eight private View fields mirror the clickable fragment fields. They keep listener removal
   * possible after unbind has nulled the fragment's own fields.
   */
  private View llSendStatView;

  private View tvSendEndView;

  private View tvTakeStartView;

  private View llTakerEndView;

  private View tvCommonSentStartView;

  private View tvCommonSentEndView;

  private View tvCommonTakeStartView;

  private View tvCommonTakeEndView;

  /**
   * Every id must exist in source with the expected type. Otherwise ButterKnife throws with a
   * message built from the description string, and the fields assigned before that point stay set.
   */
  public UUMainFragment_ViewBinding(final UUMainFragment target, View source) {
    this.target = target;

    View view;
    // rlOne, the two radio buttons and the radio group get no listener here. Any reaction to them
    // has to be wired by the fragment itself.
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", RadioButton.class);
    target.btnTake = Utils.findRequiredViewAsType(source, R.id.btn_take, "field 'btnTake'", RadioButton.class);
    target.radiagrop = Utils.findRequiredViewAsType(source, R.id.radiagrop, "field 'radiagrop'", RadioGroup.class);
    target.tvSentStart = Utils.findRequiredViewAsType(source, R.id.tv_sent_start, "field 'tvSentStart'", TextView.class);
    // The single lookup result is used for the field, the stored copy and the listener, so all
    // three point at the same view.
    view = Utils.findRequiredView(source, R.id.ll_send_stat, "field 'llSendStat' and method 'onClick'");
    target.llSendStat = Utils.castView(view, R.id.ll_send_stat, "field 'llSendStat'", LinearLayout.class);
    llSendStatView = view;
    // The debouncing listener drops a click that arrives before the previous one's re-enable runs.
    // All eight clickable views call the same onClick, which must branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_end, "field 'tvSendEnd' and method 'onClick'");
    target.tvSendEnd = Utils.castView(view, R.id.tv_send_end, "field 'tvSendEnd'", TextView.class);
    tvSendEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMainSend = Utils.findRequiredViewAsType(source, R.id.ll_main_send, "field 'llMainSend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_take_start, "field 'tvTakeStart' and method 'onClick'");
    target.tvTakeStart = Utils.castView(view, R.id.tv_take_start, "field 'tvTakeStart'", TextView.class);
    tvTakeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTakeEnd is only bound, with no listener. In this group, the clickable view is the
    // llTakerEnd container on the next lookup.
    target.tvTakeEnd = Utils.findRequiredViewAsType(source, R.id.tv_take_end, "field 'tvTakeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_taker_end, "field 'llTakerEnd' and method 'onClick'");
    target.llTakerEnd = Utils.castView(view, R.id.ll_taker_end, "field 'llTakerEnd'", LinearLayout.class);
    llTakerEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMainTake = Utils.findRequiredViewAsType(source, R.id.ll_main_take, "field 'llMainTake'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tvPending'", TextView.class);
    target.recyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.recyclerView_order, "field 'recyclerViewOrder'", RecyclerView.class);
    // The four "common" start/end views below each get their own listener, in addition to the main
    // send and take views above.
    view = Utils.findRequiredView(source, R.id.tv_common_sent_start, "field 'tvCommonSentStart' and method 'onClick'");
    target.tvCommonSentStart = Utils.castView(view, R.id.tv_common_sent_start, "field 'tvCommonSentStart'", TextView.class);
    tvCommonSentStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_sent_end, "field 'tvCommonSentEnd' and method 'onClick'");
    target.tvCommonSentEnd = Utils.castView(view, R.id.tv_common_sent_end, "field 'tvCommonSentEnd'", TextView.class);
    tvCommonSentEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_take_start, "field 'tvCommonTakeStart' and method 'onClick'");
    target.tvCommonTakeStart = Utils.castView(view, R.id.tv_common_take_start, "field 'tvCommonTakeStart'", TextView.class);
    tvCommonTakeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_take_end, "field 'tvCommonTakeEnd' and method 'onClick'");
    target.tvCommonTakeEnd = Utils.castView(view, R.id.tv_common_take_end, "field 'tvCommonTakeEnd'", TextView.class);
    tvCommonTakeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and cleared before cleanup, so a repeated call fails at the guard and
    // never runs the cleanup twice.
    UUMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty bound fields lets the old view hierarchy be collected once the fragment's
    // view is gone.
    target.rlOne = null;
    target.btnSend = null;
    target.btnTake = null;
    target.radiagrop = null;
    target.tvSentStart = null;
    target.llSendStat = null;
    target.tvSendEnd = null;
    target.llMainSend = null;
    target.tvTakeStart = null;
    target.tvTakeEnd = null;
    target.llTakerEnd = null;
    target.llMainTake = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.tvPending = null;
    target.recyclerViewOrder = null;
    target.tvCommonSentStart = null;
    target.tvCommonSentEnd = null;
    target.tvCommonTakeStart = null;
    target.tvCommonTakeEnd = null;

    // Each stored view has its listener removed, since that listener captures target, and then the
    // stored reference itself is cleared.
    llSendStatView.setOnClickListener(null);
    llSendStatView = null;
    tvSendEndView.setOnClickListener(null);
    tvSendEndView = null;
    tvTakeStartView.setOnClickListener(null);
    tvTakeStartView = null;
    llTakerEndView.setOnClickListener(null);
    llTakerEndView = null;
    tvCommonSentStartView.setOnClickListener(null);
    tvCommonSentStartView = null;
    tvCommonSentEndView.setOnClickListener(null);
    tvCommonSentEndView = null;
    tvCommonTakeStartView.setOnClickListener(null);
    tvCommonTakeStartView = null;
    tvCommonTakeEndView.setOnClickListener(null);
    tvCommonTakeEndView = null;
  }
}
