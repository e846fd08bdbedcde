/*
 * Binds the fragment's view fields from its layout and wires the tv_more_data click to the
 * fragment's onClick. bind fills the fields and unbind clears them. The fields are package-visible
 * on the target, so this class sets them directly.
 */
package com.velnetec.ride.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

public class CarOwerFragment$$ViewBinder<T extends CarOwerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from source, and
    // castView returns the view as the target field's type.
    view = finder.findRequiredView(source, R.id.iv_home_fujing, "field 'ivHomeFujing'");
    target.ivHomeFujing = finder.castView(view, R.id.iv_home_fujing, "field 'ivHomeFujing'");
    view = finder.findRequiredView(source, R.id.tv_suround_passenger, "field 'tvSuroundPassenger'");
    target.tvSuroundPassenger = finder.castView(view, R.id.tv_suround_passenger, "field 'tvSuroundPassenger'");
    view = finder.findRequiredView(source, R.id.iv_home_more, "field 'ivHomeMore'");
    target.ivHomeMore = finder.castView(view, R.id.iv_home_more, "field 'ivHomeMore'");
    view = finder.findRequiredView(source, R.id.tv_more_data, "field 'tvMoreData' and method 'onClick'");
    target.tvMoreData = finder.castView(view, R.id.tv_more_data, "field 'tvMoreData'");
    // The same tv_more_data view gets ButterKnife's debouncing listener, which ignores rapid
    // repeat clicks, and forwards each click to target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_surround, "field 'rlSurround'");
    target.rlSurround = finder.castView(view, R.id.rl_surround, "field 'rlSurround'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ll_home_nothing, "field 'llHomeNothing'");
    target.llHomeNothing = finder.castView(view, R.id.ll_home_nothing, "field 'llHomeNothing'");
  }

  /**
   * Nulls each bound field so the target holds no views after teardown; the fragment's response
   * callback tests lv for null to detect this.
   */
  @Override public void unbind(T target) {
    target.ivHomeFujing = null;
    target.tvSuroundPassenger = null;
    target.ivHomeMore = null;
    target.tvMoreData = null;
    target.rlSurround = null;
    target.lv = null;
    target.llHomeNothing = null;
  }
}
