/*
 * Connects OrderListActivity's view fields to views found by id under a root view, wires the two
 * click listeners to the activity's handlers, and undoes both in unbind. The constructor fills
 * every field in one pass, and it fails at once if a required view is missing or has the wrong
 * type. References to the two clickable views are kept only so that unbind can detach their
 * listeners.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.velnetec.ride.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private OrderListActivity target;

  /**
   * Kept so unbind can remove the listener placed on ll_back.
   */
  private View llBackView;

  private View tvBaseRightView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // One view backs a field and two handlers; the description string names all three and appears
    // in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack', method 'onViewClicked', and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // A DebouncingOnClickListener ignores repeated taps in quick succession, so one tap runs the
    // handlers only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run in this order for the same tap: onViewClicked finishes the activity,
        // and then onClick receives the clicked view.
        target.onViewClicked();
        target.onClick(p0);
      }
    });
    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // change shows up as a crash at bind time.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_base_right, "field 'tvBaseRight' and method 'onClick'");
    target.tvBaseRight = Utils.castView(view, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    tvBaseRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager'", ViewPager2.class);
    target.rlad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlad'", RelativeLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_ad_layout, "field 'adContainer'", NativeAdContainer.class);
    target.rlAdContainer = Utils.findRequiredViewAsType(source, R.id.rlAdContainer, "field 'rlAdContainer'", RelativeLayout.class);
    target.ivAdTarget = Utils.findRequiredViewAsType(source, R.id.ivAdTarget, "field 'ivAdTarget'", ImageView.class);
    target.tvAdType = Utils.findRequiredViewAsType(source, R.id.tvAdType, "field 'tvAdType'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivClose1 = Utils.findRequiredViewAsType(source, R.id.ivClose1, "field 'ivClose1'", ImageView.class);
    target.ivAdTarget1 = Utils.findRequiredViewAsType(source, R.id.ivAdTarget1, "field 'ivAdTarget1'", ImageView.class);
    target.adMedia = Utils.findRequiredViewAsType(source, R.id.ad_ad_layout_media, "field 'adMedia'", NativeAdContainer.class);
    target.rlmediacontainer = Utils.findRequiredViewAsType(source, R.id.flMediaContainer, "field 'rlmediacontainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException, because the first call cleared target.
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.rlad = null;
    target.adContainer = null;
    target.rlAdContainer = null;
    target.ivAdTarget = null;
    target.tvAdType = null;
    target.ivImage = null;
    target.ivClose = null;
    target.ivClose1 = null;
    target.ivAdTarget1 = null;
    target.adMedia = null;
    target.rlmediacontainer = null;

    // Removing the listeners stops the views from keeping their handlers, and through them the
    // activity, alive.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBaseRightView.setOnClickListener(null);
    tvBaseRightView = null;
  }
}
