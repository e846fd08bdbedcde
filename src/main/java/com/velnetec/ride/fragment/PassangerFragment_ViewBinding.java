/*
 * Connects the layout views of a PassangerFragment to its fields and later clears them. The
 * constructor looks up each view in source by id and required type and assigns it to the target.
 * unbind nulls the same fields and detaches the target, and may run only once.
 */
package com.velnetec.ride.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class PassangerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is detected.
   */
  private PassangerFragment target;

  @UiThread
  public PassangerFragment_ViewBinding(PassangerFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class; the quoted text names the field in that message.
    target.ivHomeFujing = Utils.findRequiredViewAsType(source, R.id.iv_home_fujing, "field 'ivHomeFujing'", ImageView.class);
    target.tvSuroundPassenger = Utils.findRequiredViewAsType(source, R.id.tv_suround_passenger, "field 'tvSuroundPassenger'", TextView.class);
    target.ivHomeMore = Utils.findRequiredViewAsType(source, R.id.iv_home_more, "field 'ivHomeMore'", ImageView.class);
    target.tvMoreData = Utils.findRequiredViewAsType(source, R.id.tv_more_data, "field 'tvMoreData'", TextView.class);
    target.rlSurround = Utils.findRequiredViewAsType(source, R.id.rl_surround, "field 'rlSurround'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.llHomeNothing = Utils.findRequiredViewAsType(source, R.id.ll_home_nothing, "field 'llHomeNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassangerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.ivHomeFujing = null;
    target.tvSuroundPassenger = null;
    target.ivHomeMore = null;
    target.tvMoreData = null;
    target.rlSurround = null;
    target.lv = null;
    target.llHomeNothing = null;
  }
}
