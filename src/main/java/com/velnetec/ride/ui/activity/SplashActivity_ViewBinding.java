/*
 * Connects SplashActivity's view fields to the views in its layout and sends banner clicks to
 * onViewClicked. The one-argument constructor binds against the activity window's decor view.
 * unbind reverses the binding by setting each field to null and removing the click listener.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritix.msrlib.view.CircleProgressbar;
import com.velnetec.ride.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Holds the banner view so unbind can remove its click listener.
   */
  private View view7f0801da;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_ad_shouw, "field 'tvShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    view7f0801da = view;
    // Rapid repeated taps are dropped before the click reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRedSkip = Utils.findRequiredViewAsType(source, R.id.tv_red_skip, "field 'tvRedSkip'", CircleProgressbar.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShow = null;
    target.ivAd = null;
    target.tvRedSkip = null;
    target.scrollview = null;

    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
  }
}
