/*
 * Binds the camera screen's preview, title and buttons to the activity's fields, and sends taps on
 * cancel, shutter and flash to its single click handler. The constructor finds each view by id,
 * failing with IllegalStateException when one is absent or of the wrong type. It keeps the three
 * clickable views in its own fields so that unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners, and may run once.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flurgle.camerakit.CameraView;
import com.velnetec.ride.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View view7f0808d5;

  private View view7f0808d8;

  private View view7f0808d7;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Searching the window's decor view means the activity must already have called
    // setContentView, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // The element with id camera_view must be the camerakit CameraView, or the cast inside this
    // lookup throws.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0808d5 = view;
    // Cancel, shutter and flash all call onViewClicked, so that method must branch on the tapped
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCameraTitle = Utils.findRequiredViewAsType(source, R.id.tv_camera_title, "field 'tvCameraTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_take, "field 'ivTake' and method 'onViewClicked'");
    target.ivTake = Utils.castView(view, R.id.iv_take, "field 'ivTake'", ImageView.class);
    view7f0808d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivCameraBack is only stored and gets no listener here, so any tap handling for it lives in
    // the activity itself.
    target.ivCameraBack = Utils.findRequiredViewAsType(source, R.id.iv_camera_back, "field 'ivCameraBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onViewClicked'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    view7f0808d7 = view;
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
    CameraActivity target = this.target;
    // The target reference is cleared first, so a repeated unbind throws here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.tvCancel = null;
    target.tvCameraTitle = null;
    target.ivTake = null;
    target.ivCameraBack = null;
    target.ivFlash = null;

    // Each listener captures the activity, so it is removed before the stored view reference is
    // dropped.
    view7f0808d5.setOnClickListener(null);
    view7f0808d5 = null;
    view7f0808d8.setOnClickListener(null);
    view7f0808d8 = null;
    view7f0808d7.setOnClickListener(null);
    view7f0808d7 = null;
  }
}
