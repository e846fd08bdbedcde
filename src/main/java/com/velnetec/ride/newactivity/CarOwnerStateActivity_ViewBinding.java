/*
 * Binds the car owner verification state screen to its activity: a back arrow, a title, a state
 * icon and text, three car detail texts and a verify button inside a frame. Each view is looked up
 * under the root and stored on the activity's field of the same name. Back and verify send taps to
 * onViewClicked, and their views are kept here so that unbind can detach them. unbind nulls all
 * the activity's fields and then the listeners, and throws if called again.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class CarOwnerStateActivity_ViewBinding implements Unbinder {
  private CarOwnerStateActivity target;

  private View view7f080878;

  private View view7f0808e9;

  @UiThread
  public CarOwnerStateActivity_ViewBinding(CarOwnerStateActivity target) {
    // This constructor needs the activity's content view set already, since its lookups search the
    // window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOwnerStateActivity_ViewBinding(final CarOwnerStateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when no view has the id,
    // so a layout without iv_back fails as soon as the binding is created.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The color, number and type texts get no listener; they are only stored so that the activity
    // can fill them in.
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    view7f0808e9 = view;
    // The verify button shares onViewClicked with back, so that handler has to switch on the id it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flVerify = Utils.findRequiredViewAsType(source, R.id.fl_verify, "field 'flVerify'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOwnerStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A cleared target marks the binding as spent, so a second unbind throws here.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivState = null;
    target.tvState = null;
    target.tvCarColor = null;
    target.tvCarNum = null;
    target.tvCarType = null;
    target.tvVerify = null;
    target.flVerify = null;

    // Listeners come off before the references are dropped, since each one holds the activity
    // through its captured target.
    view7f080878.setOnClickListener(null);
    view7f080878 = null;
    view7f0808e9.setOnClickListener(null);
    view7f0808e9 = null;
  }
}
