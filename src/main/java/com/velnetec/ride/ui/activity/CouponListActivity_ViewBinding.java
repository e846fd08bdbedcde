/*
 * Binds CouponListActivity's views with ButterKnife. The constructor finds each annotated id in
 * the source view, casts it and stores it on the activity, and wires ll_back to onViewClicked.
 * unbind nulls those fields and detaches the click listener, and it may run only once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.velnetec.ride.R;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's llBack field has been
   * cleared.
   */
  private View llBackView;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names both the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so rapid taps on
    // back do not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws IllegalStateException naming the field when the view is absent or of the
    // wrong type, so binding fails as soon as one id is missing.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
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
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tabs = null;
    target.viewPager2 = null;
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

    // The listener is detached through the saved view, because target.llBack was already set to
    // null above.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
