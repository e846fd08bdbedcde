/*
 * Wires ComplainActivity's annotated fields to the views of its layout and routes clicks to its
 * onClick. bind looks up each id with findRequiredView and casts the view into the matching field.
 * For the back, phone and commit views it also adds a DebouncingOnClickListener that passes the
 * clicked view to target.onClick, which dispatches on the view id. unbind sets all ten fields back
 * to null so the activity stops referencing its views.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;
import com.velnetec.ride.widget.CircleImageView;

public class ComplainActivity$$ViewBinder<T extends ComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached to the view just
    // found before the variable is reassigned.
    View view;
    // findRequiredView throws if the layout lacks this id, and the description string is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_cartype, "field 'tvCartype'");
    target.tvCartype = finder.castView(view, R.id.tv_cartype, "field 'tvCartype'");
    view = finder.findRequiredView(source, R.id.iv_tell, "field 'ivTell' and method 'onClick'");
    target.ivTell = finder.castView(view, R.id.iv_tell, "field 'ivTell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.et_complain, "field 'etComplain'");
    target.etComplain = finder.castView(view, R.id.et_complain, "field 'etComplain'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCartype = null;
    target.ivTell = null;
    target.ivMessage = null;
    target.etComplain = null;
    target.btnCommit = null;
  }
}
