/*
 * Binds the car owner verification form to its activity: a back arrow, a title, a city picker,
 * text inputs for car type, number and color, two image slots and a commit button. The constructor
 * finds each view under the root and assigns it to the activity's matching field. Five clickable
 * views, namely back, city, the two images and commit, send taps to onViewClicked and are kept
 * here for unbind. unbind clears every field it set and then those five listeners, and may run
 * only once.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class CarOwnerVerifyActivity_ViewBinding implements Unbinder {
  private CarOwnerVerifyActivity target;

  private View view7f080878;

  private View view7f0808fd;

  private View view7f080901;

  private View view7f080902;

  private View view7f080903;

  @UiThread
  public CarOwnerVerifyActivity_ViewBinding(CarOwnerVerifyActivity target) {
    // Lookups start at the decor view, so the activity must have set its content view before
    // creating this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOwnerVerifyActivity_ViewBinding(final CarOwnerVerifyActivity target, View source) {
    this.target = target;

    View view;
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
    // The city is a clickable TextView, not an input, so choosing it is left to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view7f0808fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three EditTexts get no listener; the activity reads what the user typed from these
    // fields.
    target.etCarType = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'etCarType'", EditText.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", EditText.class);
    target.etCarColor = Utils.findRequiredViewAsType(source, R.id.et_car_color, "field 'etCarColor'", EditText.class);
    // ivOne and ivTwo are separate targets with their own listeners, so onViewClicked can tell
    // which image slot was tapped by its id.
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onViewClicked'");
    target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", ImageView.class);
    view7f080901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwo' and method 'onViewClicked'");
    target.ivTwo = Utils.castView(view, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    view7f080902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f080903 = view;
    // Commit uses the same handler as the other four clickable views; onViewClicked must branch on
    // the id to submit the form.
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
    CarOwnerVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding holds no target, so a repeated call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCity = null;
    target.etCarType = null;
    target.etCarNum = null;
    target.etCarColor = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.tvCommit = null;

    // Each of the five listeners captures the activity, and all are removed before the stored
    // views are released.
    view7f080878.setOnClickListener(null);
    view7f080878 = null;
    view7f0808fd.setOnClickListener(null);
    view7f0808fd = null;
    view7f080901.setOnClickListener(null);
    view7f080901 = null;
    view7f080902.setOnClickListener(null);
    view7f080902 = null;
    view7f080903.setOnClickListener(null);
    view7f080903 = null;
  }
}
