/*
 * Binds FragmentActivity's back button, title and fragment container fields to layout views, and
 * clears them in unbind. Only the back button gets a DebouncingOnClickListener, which calls the
 * no-argument onClick, so rapid taps finish the activity once. findRequiredView throws if an id is
 * missing from the layout.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

public class FragmentActivity$$ViewBinder<T extends FragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.fl_fragment_activity, "field 'flFragmentActivity'");
    target.flFragmentActivity = finder.castView(view, R.id.fl_fragment_activity, "field 'flFragmentActivity'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.flFragmentActivity = null;
  }
}
