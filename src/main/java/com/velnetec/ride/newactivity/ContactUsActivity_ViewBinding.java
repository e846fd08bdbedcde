/*
 * Binds the contact screen to its activity: a back arrow, a title, and call, about-us and join-us
 * entries. The constructor finds each view under the root, throwing IllegalStateException when an
 * id is missing or has the wrong type, and assigns it to the activity's field. The four clickable
 * views send taps to onViewClicked and are kept here so that unbind can detach them. unbind nulls
 * the activity's fields and then the listeners, and throws if it runs twice.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View view7f080878;

  private View view7f080909;

  private View view7f08090a;

  private View view7f08090b;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // The decor view is searched, so the activity must call setContentView before binding, or the
    // first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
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
    // Call, about-us and join-us are all TextViews that act as buttons; the cast throws if the
    // layout uses another type for any of them.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    view7f080909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onViewClicked'");
    target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", TextView.class);
    view7f08090a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_us, "field 'tvJoinUs' and method 'onViewClicked'");
    target.tvJoinUs = Utils.castView(view, R.id.tv_join_us, "field 'tvJoinUs'", TextView.class);
    view7f08090b = view;
    // All four listeners call onViewClicked, so that handler has to choose the action by the
    // tapped view's id.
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
    ContactUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any later unbind into an IllegalStateException at the check
    // above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCall = null;
    target.aboutUs = null;
    target.tvJoinUs = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity through target.
    view7f080878.setOnClickListener(null);
    view7f080878 = null;
    view7f080909.setOnClickListener(null);
    view7f080909 = null;
    view7f08090a.setOnClickListener(null);
    view7f08090a = null;
    view7f08090b.setOnClickListener(null);
    view7f08090b = null;
  }
}
