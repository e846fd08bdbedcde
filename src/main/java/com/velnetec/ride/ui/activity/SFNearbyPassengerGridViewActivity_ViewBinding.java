/*
 * Binds an SFNearbyPassengerGridViewActivity's header views, SmartRefreshLayout, main layout and
 * CustomGridView into its fields. Taps on the back area and the right header text go to onClick.
 * Views with listeners are also held here, so unbind can remove their listeners after nulling the
 * activity's eight fields. unbind may run only once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;
import com.velnetec.ride.ui.view.CustomGridView;

public class SFNearbyPassengerGridViewActivity_ViewBinding implements Unbinder {
  private SFNearbyPassengerGridViewActivity target;

  /**
   * llBackView and tvBaseRightView exist only so that unbind can detach these two listeners.
   */
  private View llBackView;

  private View tvBaseRightView;

  public SFNearbyPassengerGridViewActivity_ViewBinding(SFNearbyPassengerGridViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first missing or wrongly typed view throws
   * IllegalStateException, leaving the later fields unset.
   */
  public SFNearbyPassengerGridViewActivity_ViewBinding(final SFNearbyPassengerGridViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // The right header icon is stored without a listener, while the right header text below gets
    // one.
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.actMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'actMain'", LinearLayout.class);
    // gvHostCity must be a CustomGridView or a subclass, or castView throws.
    target.gvHostCity = Utils.findRequiredViewAsType(source, R.id.gv_host_city, "field 'gvHostCity'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_base_right, "field 'tvBaseRight' and method 'onClick'");
    target.tvBaseRight = Utils.castView(view, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    tvBaseRightView = view;
    // Debounced: a second tap in the same frame is dropped, and onClick separates the back and
    // right-text taps by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFNearbyPassengerGridViewActivity target = this.target;
    // target is null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tops = null;
    target.refreshLayout = null;
    target.actMain = null;
    target.gvHostCity = null;
    target.tvBaseRight = null;

    // The activity fields are already null, so the listeners are cleared through the private
    // references, which releases the captured activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBaseRightView.setOnClickListener(null);
    tvBaseRightView = null;
  }
}
