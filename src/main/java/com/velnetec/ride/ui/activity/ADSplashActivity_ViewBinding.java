/*
 * Looks up nine views of the ad splash screen by resource id and stores each one in the matching
 * field of an ADSplashActivity, then clears those fields on unbind. Binding must happen after the
 * activity's layout is in place, because every lookup is required and throws when the id is absent
 * or the view has another type. None of these views gets a click listener here, so unbinding only
 * drops references.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritix.msrlib.view.CircleProgressbar;
import com.velnetec.ride.R;

public class ADSplashActivity_ViewBinding implements Unbinder {
  private ADSplashActivity target;

  public ADSplashActivity_ViewBinding(ADSplashActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ADSplashActivity_ViewBinding(ADSplashActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.id_splash_container, "field 'flContainer'", FrameLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.id_bottom_area, "field 'logo'", LinearLayout.class);
    target.tvRedSkip = Utils.findRequiredViewAsType(source, R.id.tv_red_skip, "field 'tvRedSkip'", CircleProgressbar.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_ad_shouw, "field 'tvShow'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.ll_inner = Utils.findRequiredViewAsType(source, R.id.ll_inner, "field 'll_inner'", RelativeLayout.class);
    target.ll_out = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'll_out'", LinearLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'skipView'", TextView.class);
  }

  @Override
  public void unbind() {
    ADSplashActivity target = this.target;
    // A second unbind call throws instead of doing nothing, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.logo = null;
    target.tvRedSkip = null;
    target.ivAd = null;
    target.tvShow = null;
    target.scrollview = null;
    target.ll_inner = null;
    target.ll_out = null;
    target.skipView = null;
  }
}
