/*
 * Looks up the four views PassangerFragment needs in its inflated layout and assigns them to its
 * fields; no click handlers are attached here. Each lookup is required, so a missing id throws
 * with its description text. Unbind nulls all four fields, and the fragment's lv null check relies
 * on that.
 */
package com.velnetec.ride.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velnetec.ride.R;

public class PassangerFragment$$ViewBinder<T extends PassangerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // The rl_surround view is stored in the field relativeLayout, not in a field named after its
    // id.
    view = finder.findRequiredView(source, R.id.rl_surround, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl_surround, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.ll_home_nothing, "field 'llHomeNothing'");
    target.llHomeNothing = finder.castView(view, R.id.ll_home_nothing, "field 'llHomeNothing'");
    view = finder.findRequiredView(source, R.id.tv_more_data, "field 'tvMoreData'");
    target.tvMoreData = finder.castView(view, R.id.tv_more_data, "field 'tvMoreData'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.relativeLayout = null;
    target.llHomeNothing = null;
    target.tvMoreData = null;
  }
}
