/*
 * Binds RouteListActivity's layout views to its fields and wires the back button. The constructor
 * looks up each view by id under source, checks its type, and assigns it to the target field.
 * ll_back's click goes through a debouncing listener to onViewClicked. unbind clears every field
 * and the click listener, and can run only once.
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

public class RouteListActivity_ViewBinding implements Unbinder {
  private RouteListActivity target;

  private View llBackView;

  public RouteListActivity_ViewBinding(RouteListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RouteListActivity_ViewBinding(final RouteListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so that a missing view gives a readable
    // error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so unbind can detach the click listener later.
    llBackView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is absent under source or the view has a different type, so
    // every field is non-null after construction.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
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
    RouteListActivity target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the guard above.
    this.target = null;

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

    // Removes the listener so the view no longer holds a reference back to the activity through
    // the click callback.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
