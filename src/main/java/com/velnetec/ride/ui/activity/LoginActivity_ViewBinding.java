/*
 * Binds LoginActivity's layout views to its fields and routes clicks on seven of them to the
 * activity's onViewClicked(View). The constructor looks up every required id under a source view
 * and assigns the typed view to the matching field on the target. For each clickable view it also
 * keeps a reference and installs a debouncing listener. unbind() must be called at most once: it
 * nulls the activity's fields, detaches every listener it installed and clears its own references.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, and that null is how a
   * second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each view field holds one click-bound view found in the constructor, so unbind can remove
   * exactly the listener this binder set on it.
   */
  private View view2131230942;

  private View view2131230949;

  private View view2131232551;

  private View view2131230809;

  private View view2131231009;

  private View view2131231261;

  private View view2131231919;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Field-only bindings: findRequiredViewAsType throws if the id is missing from the layout or
    // the view is not of the given class, and the quoted text names the field in that error.
    target.etMob = Utils.findRequiredViewAsType(source, R.id.et_mob, "field 'etMob'", EditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    // A click-bound view is found once as a plain View, cast for the field, kept for unbind, and
    // then given its listener, all in that order.
    view = Utils.findRequiredView(source, R.id.iv_clear_mob, "field 'ivClearMob' and method 'onViewClicked'");
    target.ivClearMob = Utils.castView(view, R.id.iv_clear_mob, "field 'ivClearMob'", ImageView.class);
    view2131230942 = view;
    // The listener ignores a click that arrives before the main thread's next frame after an
    // earlier one, then passes the clicked view to onViewClicked, which has to tell the seven
    // views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_vcode, "field 'ivClearVcode' and method 'onViewClicked'");
    target.ivClearVcode = Utils.castView(view, R.id.iv_clear_vcode, "field 'ivClearVcode'", ImageView.class);
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pact, "field 'tv_pact' and method 'onViewClicked'");
    target.tv_pact = Utils.castView(view, R.id.tv_pact, "field 'tv_pact'", TextView.class);
    view2131232551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'onViewClicked'");
    // Although the field is named as a button, it is cast to TextView, so any TextView subclass
    // with this id satisfies the binding.
    target.btnVcode = Utils.castView(view, R.id.btn_vcode, "field 'btnVcode'", TextView.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and checkbox are bound as fields only and get no click listener here.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_winxin, "field 'ivWinxin' and method 'onViewClicked'");
    target.ivWinxin = Utils.castView(view, R.id.iv_winxin, "field 'ivWinxin'", ImageView.class);
    view2131231919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first unbind clears target, so a repeated call fails fast here instead of writing nulls
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they can be collected
    // even while the activity object lives on.
    target.etMob = null;
    target.etVcode = null;
    target.ivClearMob = null;
    target.ivClearVcode = null;
    target.tv_pact = null;
    target.btnVcode = null;
    target.btnLogin = null;
    target.llBack = null;
    target.tvBaseTitle = null;
    target.checkbox = null;
    target.ivWinxin = null;

    // Removing each listener also drops the anonymous listener's hold on the target activity; the
    // order of these pairs does not matter.
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131232551.setOnClickListener(null);
    view2131232551 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231919.setOnClickListener(null);
    view2131231919 = null;
  }
}
