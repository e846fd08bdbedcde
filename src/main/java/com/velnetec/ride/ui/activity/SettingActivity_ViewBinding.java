/*
 * Connects SettingActivity's annotated fields to the views in its layout and sends clicks from
 * eight views into the activity's single onClick method. The constructor looks up each required
 * view and casts it to the field's type. For each clickable view it also keeps a reference and
 * installs a debouncing listener that forwards to target.onClick. unbind reverses this: it clears
 * the activity's fields and removes every listener, and it may run only once per binding.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null value marks the binding as used up.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener.
   */
  private View backClickView;

  private View countClickView;

  private View blacklistClickView;

  private View resetmobClickView;

  private View sosNameClickView;

  private View contactPersonClickView;

  private View tmp1ClickView;

  private View bindWXClickView;

  /**
   * Binding against the decor view lets the lookups search the whole window.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using this description in its message, when the id is absent from
    // the layout, so every listed id must exist.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // The cast happens in a separate step because the same View reference is also kept for its
    // listener.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which tells the source view apart by its id.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference to them is
    // kept.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onClick'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    countClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blacklist, "field 'llBlacklist' and method 'onClick'");
    target.llBlacklist = Utils.castView(view, R.id.ll_blacklist, "field 'llBlacklist'", LinearLayout.class);
    blacklistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resetmob, "field 'llResetmob' and method 'onClick'");
    target.llResetmob = Utils.castView(view, R.id.ll_resetmob, "field 'llResetmob'", LinearLayout.class);
    resetmobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_sos_name is both a field and a click source, and its clicks follow the same path in
    // onClick as ll_contact_person.
    view = Utils.findRequiredView(source, R.id.tv_sos_name, "field 'tvSosName' and method 'onClick'");
    target.tvSosName = Utils.castView(view, R.id.tv_sos_name, "field 'tvSosName'", TextView.class);
    sosNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_person, "field 'llContactPerson' and method 'onClick'");
    target.llContactPerson = Utils.castView(view, R.id.ll_contact_person, "field 'llContactPerson'", LinearLayout.class);
    contactPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tmp_1, "field 'tmp1' and method 'onClick'");
    target.tmp1 = Utils.castView(view, R.id.tmp_1, "field 'tmp1'", LinearLayout.class);
    tmp1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBindWX = Utils.findRequiredViewAsType(source, R.id.tv_bind_wx, "field 'tvBindWX'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_wx, "field 'llBindWX' and method 'onClick'");
    target.llBindWX = Utils.castView(view, R.id.ll_bind_wx, "field 'llBindWX'", LinearLayout.class);
    bindWXClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBindDes = Utils.findRequiredViewAsType(source, R.id.tv_bind_des, "field 'tvBindDes'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the check above.
    this.target = null;

    // Setting the fields to null drops the activity's references to its view tree.
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.llCount = null;
    target.llBlacklist = null;
    target.llResetmob = null;
    target.tvSosName = null;
    target.llContactPerson = null;
    target.tmp1 = null;
    target.tvBindWX = null;
    target.llBindWX = null;
    target.tvBindDes = null;

    // Each anonymous listener holds the activity through the captured target, so the listeners are
    // removed along with the stored views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    countClickView.setOnClickListener(null);
    countClickView = null;
    blacklistClickView.setOnClickListener(null);
    blacklistClickView = null;
    resetmobClickView.setOnClickListener(null);
    resetmobClickView = null;
    sosNameClickView.setOnClickListener(null);
    sosNameClickView = null;
    contactPersonClickView.setOnClickListener(null);
    contactPersonClickView = null;
    tmp1ClickView.setOnClickListener(null);
    tmp1ClickView = null;
    bindWXClickView.setOnClickListener(null);
    bindWXClickView = null;
  }
}
