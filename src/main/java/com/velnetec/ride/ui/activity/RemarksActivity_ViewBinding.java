/*
 * Binds a RemarksActivity to its layout. Eight required views are found under a root view,
 * type-checked and written into the activity's fields. The back view and the bt_add button both
 * send clicks to the same onViewClicked, which receives the tapped view. Those two views are held
 * here so unbind can remove their listeners. unbind nulls every bound field and must be called at
 * most once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.velnetec.ride.R;

public class RemarksActivity_ViewBinding implements Unbinder {
  private RemarksActivity target;

  /**
   * Stored only for unbind, which removes the back view's click listener through it.
   */
  private View llBackView;

  /**
   * Stored only for unbind, which removes the add button's click listener through it.
   */
  private View btAddView;

  public RemarksActivity_ViewBinding(RemarksActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public RemarksActivity_ViewBinding(final RemarksActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws IllegalStateException naming this description. The constructor then
    // stops, leaving the fields assigned so far set on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener lets one click through and ignores others until the main loop has
    // run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are found and cast in one step. They get no listener, so unbind only
    // nulls their fields.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.etEmarks = Utils.findRequiredViewAsType(source, R.id.et_emarks, "field 'etEmarks'", EditText.class);
    // The add button shares onViewClicked with the back view, so the handler must branch on the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemarksActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.labels = null;
    target.etEmarks = null;
    target.btAdd = null;

    // Clearing the listeners releases the anonymous classes that capture the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
