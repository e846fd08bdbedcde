/*
 * Looks up every view the DVCActivity layout needs under a root view, checks and casts each one to
 * its expected widget type, and stores it in the activity's fields. Eight of those views are wired
 * to the activity's single onViewClicked(View) handler. The first constructor uses the window's
 * decor view as the root, so it must run after the activity's content view is set; the second
 * accepts any root. Each clickable view is also kept in a private field here, so unbind can detach
 * its listener after the activity's own fields have been set to null. unbind may be called once; a
 * second call throws.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;
import com.velnetec.ride.ui.view.RatioImageView;

public class DVCActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private DVCActivity target;

  /**
   * Clickable views are kept apart from the activity's fields so that unbind can still reach them
   * to remove their listeners after those fields are cleared.
   */
  private View llBackClickable;
  private View toSelectBrandClickable;
  private View toSelectColorClickable;
  private View ivDlcaClickable;
  private View ivVlcaClickable;
  private View ivVlcbClickable;
  private View btnSubmitClickable;
  private View tvLinkDesClickable;

  public DVCActivity_ViewBinding(DVCActivity target) {
    // The decor view covers the whole window, so lookups find any id set through setContentView;
    // calling this before the content view exists makes the first required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public DVCActivity_ViewBinding(final DVCActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming this description when the id is missing from the
    // layout, so every id looked up below must exist in the layout or binding fails at the first
    // absent one.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and reports a type error with the field
    // description if the layout declares another widget type.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickable = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous click has been
    // handled, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity tells the sources apart by the view
        // it receives rather than by which listener fired.
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, not a click, are found and type-checked in a single call.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toSelectBrand, "field 'toSelectBrand' and method 'onViewClicked'");
    target.toSelectBrand = Utils.castView(view, R.id.toSelectBrand, "field 'toSelectBrand'", LinearLayout.class);
    toSelectBrandClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toSelectColor, "field 'toSelectColor' and method 'onViewClicked'");
    target.toSelectColor = Utils.castView(view, R.id.toSelectColor, "field 'toSelectColor'", LinearLayout.class);
    toSelectColorClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    // The three radio buttons and their group are bound separately, so the activity can read
    // either a single button or the group's checked state.
    target.rgSeat = Utils.findRequiredViewAsType(source, R.id.rg_seat, "field 'rgSeat'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_dlca, "field 'ivDlca' and method 'onViewClicked'");
    // RatioImageView is the app's own image view; the cast fails if the layout uses a plain
    // ImageView for this id.
    target.ivDlca = Utils.castView(view, R.id.iv_dlca, "field 'ivDlca'", RatioImageView.class);
    ivDlcaClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vlca, "field 'ivVlca' and method 'onViewClicked'");
    target.ivVlca = Utils.castView(view, R.id.iv_vlca, "field 'ivVlca'", RatioImageView.class);
    ivVlcaClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vlcb, "field 'ivVlcb' and method 'onViewClicked'");
    target.ivVlcb = Utils.castView(view, R.id.iv_vlcb, "field 'ivVlcb'", RatioImageView.class);
    ivVlcbClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCno = Utils.findRequiredViewAsType(source, R.id.tv_cno, "field 'tvCno'", TextView.class);
    target.tvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tvSeat'", TextView.class);
    target.tvFget = Utils.findRequiredViewAsType(source, R.id.tv_fget, "field 'tvFget'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // container is typed as NestedScrollView, so the layout must use that class or a subclass for
    // this id.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", NestedScrollView.class);
    target.checkboxRed = Utils.findRequiredViewAsType(source, R.id.checkbox_red, "field 'checkboxRed'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_link_des, "field 'tvLinkDes' and method 'onViewClicked'");
    target.tvLinkDes = Utils.castView(view, R.id.tv_link_des, "field 'tvLinkDes'", TextView.class);
    tvLinkDesClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling this.target lets the rest of the method clear the
    // activity's fields while the binding already counts as released.
    DVCActivity target = this.target;
    // A second unbind finds target null and throws, so a double release is reported rather than
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so the views can be
    // collected once the activity no longer shows them.
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvBrand = null;
    target.toSelectBrand = null;
    target.tvColor = null;
    target.toSelectColor = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rgSeat = null;
    target.ivDlca = null;
    target.ivVlca = null;
    target.ivVlcb = null;
    target.tvCno = null;
    target.tvSeat = null;
    target.tvFget = null;
    target.llResult = null;
    target.btnSubmit = null;
    target.container = null;
    target.checkboxRed = null;
    target.tvLinkDes = null;

    // Listeners are removed through the saved clickable views because each inner listener holds
    // the activity; leaving them set would keep it reachable from each view.
    llBackClickable.setOnClickListener(null);
    llBackClickable = null;
    toSelectBrandClickable.setOnClickListener(null);
    toSelectBrandClickable = null;
    toSelectColorClickable.setOnClickListener(null);
    toSelectColorClickable = null;
    ivDlcaClickable.setOnClickListener(null);
    ivDlcaClickable = null;
    ivVlcaClickable.setOnClickListener(null);
    ivVlcaClickable = null;
    ivVlcbClickable.setOnClickListener(null);
    ivVlcbClickable = null;
    btnSubmitClickable.setOnClickListener(null);
    btnSubmitClickable = null;
    tvLinkDesClickable.setOnClickListener(null);
    tvLinkDesClickable = null;
  }
}
