/*
 * Connects views in the activity's layout to eight fields of a MainActivity. Taps on iv_head,
 * call_100, sv_message and ll_channel go through debouncing listeners to the shared onViewClicked
 * method. Lookups happen once, in the constructor, and throw if an id is missing or has another
 * type. unbind, allowed only once, nulls the eight fields and detaches the four listeners.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritix.msrlib.widget.ShapedImageView;
import com.velnetec.ride.R;
import com.velnetec.ride.ui.view.CustomViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The clickable views are stored here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View ivHeadView;

  private View call_100View;

  private View svMessageView;

  private View llChannelView;

  /**
   * Uses the window's decor view as the root, so each id must be in the activity's content.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ShapedImageView.class);
    ivHeadView = view;
    // Because every listener forwards the tapped view to the same method, onViewClicked has to
    // switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // view_pager2 is cast to CustomViewPager, so the layout must declare that class (or a
    // subclass) for the cast to succeed.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.call_100, "field 'call_100' and method 'onViewClicked'");
    target.call_100 = Utils.castView(view, R.id.call_100, "field 'call_100'", ShapedImageView.class);
    call_100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDriver = Utils.findRequiredViewAsType(source, R.id.iv_driver, "field 'ivDriver'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sv_message, "field 'svMessage' and method 'onViewClicked'");
    target.svMessage = Utils.castView(view, R.id.sv_message, "field 'svMessage'", RelativeLayout.class);
    svMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewReadStatus is bound as a plain View with no cast, so any view type at that id is
    // accepted.
    target.viewReadStatus = Utils.findRequiredView(source, R.id.view_read_status, "field 'viewReadStatus'");
    view = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel' and method 'onViewClicked'");
    target.llChannel = Utils.castView(view, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    llChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.magicIndicator = null;
    target.viewPager2 = null;
    target.call_100 = null;
    target.ivDriver = null;
    target.svMessage = null;
    target.viewReadStatus = null;
    target.llChannel = null;

    // Detaching each listener drops the anonymous object that holds the activity.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    call_100View.setOnClickListener(null);
    call_100View = null;
    svMessageView.setOnClickListener(null);
    svMessageView = null;
    llChannelView.setOnClickListener(null);
    llChannelView = null;
  }
}
