/*
 * Binds the views of the activity's inflated layout into the activity's fields and routes clicks
 * on eleven of them to target.onClick. Each lookup runs once, in the constructor. The clickable
 * views are also kept in this binder's own fields so that unbind can detach their listeners after
 * the activity's references have been cleared. The binder is single-use: once unbind has run it
 * cannot be bound again.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.velnetec.ride.R;

public class PingAnKouDaiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mean the bindings are
   * already cleared.
   */
  private PingAnKouDaiActivity target;

  /**
   * These View fields hold the same objects as the matching activity fields, so unbind can still
   * reach them to remove listeners after setting the activity's fields to null.
   */
  private View llBackView;

  private View tvPingAnChangeView;

  private View tvTixianView;

  private View tvPingAnChangeInvestView;

  private View tvHelpView;

  private View llSettingView;

  private View tvChangeWithDrawView;

  private View tvChangeDetailView;

  private View tvTixainJinduView;

  private View ivAdView;

  private View tvPinganNewView;

  /**
   * Uses the window's decor view as the lookup root, so every id anywhere in the window resolves.
   * The content view must already be set; otherwise the first required lookup throws.
   */
  public PingAnKouDaiActivity_ViewBinding(PingAnKouDaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PingAnKouDaiActivity_ViewBinding(final PingAnKouDaiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string is used only
    // to name the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView throws if the view found under ll_back is not a LinearLayout, so changing the view
    // type in the layout needs a matching field type in the activity.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Every clickable view gets its own debounced listener that passes the tapped view itself, so
    // target.onClick can tell the eleven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only to a field use findRequiredViewAsType, which performs the lookup and the
    // type check in one step and registers no listener.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPingAnChange, "field 'tvPingAnChange' and method 'onClick'");
    target.tvPingAnChange = Utils.castView(view, R.id.tvPingAnChange, "field 'tvPingAnChange'", TextView.class);
    tvPingAnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPingAnChangeMoney = Utils.findRequiredViewAsType(source, R.id.tvPingAnChangeMoney, "field 'tvPingAnChangeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onClick'");
    target.tvTixian = Utils.castView(view, R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    tvTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPingAnChangeInvest, "field 'tvPingAnChangeInvest' and method 'onClick'");
    target.tvPingAnChangeInvest = Utils.castView(view, R.id.tvPingAnChangeInvest, "field 'tvPingAnChangeInvest'", TextView.class);
    tvPingAnChangeInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPingan = Utils.findRequiredViewAsType(source, R.id.layout_pingan, "field 'layoutPingan'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id ll_setting is bound to the activity field llseting, while the holder here is named
    // llSettingView; the names differ only in this mapping.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llseting' and method 'onClick'");
    target.llseting = Utils.castView(view, R.id.ll_setting, "field 'llseting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShouru = Utils.findRequiredViewAsType(source, R.id.tv_shouru, "field 'tvShouru'", TextView.class);
    target.tvMyChangeMoney = Utils.findRequiredViewAsType(source, R.id.tvMyChangeMoney, "field 'tvMyChangeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChangeWithDraw, "field 'tvChangeWithDraw' and method 'onClick'");
    target.tvChangeWithDraw = Utils.castView(view, R.id.tvChangeWithDraw, "field 'tvChangeWithDraw'", TextView.class);
    tvChangeWithDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeDetail, "field 'tvChangeDetail' and method 'onClick'");
    target.tvChangeDetail = Utils.castView(view, R.id.tvChangeDetail, "field 'tvChangeDetail'", TextView.class);
    tvChangeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMyChange = Utils.findRequiredViewAsType(source, R.id.layout_my_change, "field 'layoutMyChange'", ConstraintLayout.class);
    // The id tv_tixain_jindu lands in the activity field named textView, not in a field named
    // after the id.
    view = Utils.findRequiredView(source, R.id.tv_tixain_jindu, "field 'textView' and method 'onClick'");
    target.textView = Utils.castView(view, R.id.tv_tixain_jindu, "field 'textView'", TextView.class);
    tvTixainJinduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivAd is clickable as well as stored, so tapping the image reaches the same onClick as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlad'", RelativeLayout.class);
    // Two separate NativeAdContainer ids are bound, ad_ad_layout to adContainer here and
    // ad_ad_layout_media to adMedia below; both must exist in the layout.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_ad_layout, "field 'adContainer'", NativeAdContainer.class);
    target.rlAdContainer = Utils.findRequiredViewAsType(source, R.id.rlAdContainer, "field 'rlAdContainer'", RelativeLayout.class);
    target.ivAdTarget = Utils.findRequiredViewAsType(source, R.id.ivAdTarget, "field 'ivAdTarget'", ImageView.class);
    target.tvAdType = Utils.findRequiredViewAsType(source, R.id.tvAdType, "field 'tvAdType'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivClose1 = Utils.findRequiredViewAsType(source, R.id.ivClose1, "field 'ivClose1'", ImageView.class);
    target.ivAdTarget1 = Utils.findRequiredViewAsType(source, R.id.ivAdTarget1, "field 'ivAdTarget1'", ImageView.class);
    target.adMedia = Utils.findRequiredViewAsType(source, R.id.ad_ad_layout_media, "field 'adMedia'", NativeAdContainer.class);
    // flMediaContainer is checked only against ViewGroup, so any container type in the layout
    // satisfies this binding.
    target.rlmediacontainer = Utils.findRequiredViewAsType(source, R.id.flMediaContainer, "field 'rlmediacontainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_pingan_new, "field 'tvPinganNew' and method 'onClick'");
    target.tvPinganNew = Utils.castView(view, R.id.tv_pingan_new, "field 'tvPinganNew'", TextView.class);
    tvPinganNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PingAnKouDaiActivity target = this.target;
    // A second call to unbind lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so even if a later step fails,
    // the binder is already marked as cleared.
    this.target = null;

    // After this block every bound field in the activity is null, so activity code that runs after
    // unbind and touches these views will throw NullPointerException.
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvPingAnChange = null;
    target.tvPingAnChangeMoney = null;
    target.tvTixian = null;
    target.tvPingAnChangeInvest = null;
    target.layoutPingan = null;
    target.tvHelp = null;
    target.llseting = null;
    target.tvShouru = null;
    target.tvMyChangeMoney = null;
    target.tvChangeWithDraw = null;
    target.tvChangeDetail = null;
    target.layoutMyChange = null;
    target.textView = null;
    target.ivAd = null;
    target.rlad = null;
    target.adContainer = null;
    target.rlAdContainer = null;
    target.ivAdTarget = null;
    target.tvAdType = null;
    target.ivImage = null;
    target.ivClose = null;
    target.ivClose1 = null;
    target.ivAdTarget1 = null;
    target.adMedia = null;
    target.rlmediacontainer = null;
    target.tvPinganNew = null;

    // Each listener captures the activity. Removing the listeners stops the views from keeping the
    // activity reachable through them.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvPingAnChangeView.setOnClickListener(null);
    tvPingAnChangeView = null;
    tvTixianView.setOnClickListener(null);
    tvTixianView = null;
    tvPingAnChangeInvestView.setOnClickListener(null);
    tvPingAnChangeInvestView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    tvChangeWithDrawView.setOnClickListener(null);
    tvChangeWithDrawView = null;
    tvChangeDetailView.setOnClickListener(null);
    tvChangeDetailView = null;
    tvTixainJinduView.setOnClickListener(null);
    tvTixainJinduView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    tvPinganNewView.setOnClickListener(null);
    tvPinganNewView = null;
  }
}
