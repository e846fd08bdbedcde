/*
 * Binds RealNameActivity2's back arrow, title and two read-only text views by id, and wires the
 * back arrow to the activity's no-argument onClick through a debouncing listener. Every lookup is
 * required, so the layout must contain all four ids. unbind nulls the same four fields.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

public class RealNameActivity2$$ViewBinder<T extends RealNameActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view is dropped because the target method takes no argument, and the debouncer
      // collapses rapid repeat taps into one call.
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_idnum, "field 'tvIdnum'");
    target.tvIdnum = finder.castView(view, R.id.tv_idnum, "field 'tvIdnum'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.tvName = null;
    target.tvIdnum = null;
  }
}
