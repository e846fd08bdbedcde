/*
 * Wires AuthInfoActivity's views to its fields. Each view is found by id under a root view,
 * checked against the expected type and assigned. Seven of them (back, title, the three audit
 * rows, the pingan row and the tag row) also send clicks to the activity's single
 * onViewClicked(View), which must tell them apart by id. The binding keeps its own reference to
 * each clickable view, so unbind, called once at teardown, can detach those listeners after
 * nulling every activity field. Ad containers, including two NativeAdContainer views, are bound as
 * plain references with no listener.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.velnetec.ride.R;

public class AuthInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses the null value to detect a
   * repeat call.
   */
  private AuthInfoActivity target;

  /**
   * This field and the other View fields below hold only the views that get click listeners, so
   * unbind can remove the listeners without looking the views up again.
   */
  private View llBackView;

  private View tvBaseTitleView;

  private View toIdcAuditView;

  private View toDvcAuditView;

  private View toInsAuditView;

  private View toPinganView;

  private View rlToTagView;

  public AuthInfoActivity_ViewBinding(AuthInfoActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // when this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it to forward clicks.
   */
  public AuthInfoActivity_ViewBinding(final AuthInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when ll_back is missing; the
    // cast that follows also throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
    // thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle' and method 'onViewClicked'");
    target.tvBaseTitle = Utils.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    tvBaseTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed are fetched with findRequiredViewAsType, which does the lookup
    // and the type check in one call.
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tmp1 = Utils.findRequiredViewAsType(source, R.id.tmp_1, "field 'tmp1'", TextView.class);
    target.tvIdcState = Utils.findRequiredViewAsType(source, R.id.tv_idc_state, "field 'tvIdcState'", TextView.class);
    target.tmp2 = Utils.findRequiredViewAsType(source, R.id.tmp_2, "field 'tmp2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toIdcAudit, "field 'toIdcAudit' and method 'onViewClicked'");
    target.toIdcAudit = Utils.castView(view, R.id.toIdcAudit, "field 'toIdcAudit'", RelativeLayout.class);
    toIdcAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tmp3 = Utils.findRequiredViewAsType(source, R.id.tmp_3, "field 'tmp3'", TextView.class);
    target.tvDvcState = Utils.findRequiredViewAsType(source, R.id.tv_dvc_state, "field 'tvDvcState'", TextView.class);
    target.tmp4 = Utils.findRequiredViewAsType(source, R.id.tmp_4, "field 'tmp4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toDvcAudit, "field 'toDvcAudit' and method 'onViewClicked'");
    target.toDvcAudit = Utils.castView(view, R.id.toDvcAudit, "field 'toDvcAudit'", RelativeLayout.class);
    toDvcAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tmp5 = Utils.findRequiredViewAsType(source, R.id.tmp_5, "field 'tmp5'", TextView.class);
    target.tvInsState = Utils.findRequiredViewAsType(source, R.id.tv_ins_state, "field 'tvInsState'", TextView.class);
    target.tmp6 = Utils.findRequiredViewAsType(source, R.id.tmp_6, "field 'tmp6'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toInsAudit, "field 'toInsAudit' and method 'onViewClicked'");
    target.toInsAudit = Utils.castView(view, R.id.toInsAudit, "field 'toInsAudit'", RelativeLayout.class);
    toInsAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // to_pingan follows the same pattern; its state text, tv_pingan_state, is bound separately
    // just below.
    view = Utils.findRequiredView(source, R.id.to_pingan, "field 'toPingan' and method 'onViewClicked'");
    target.toPingan = Utils.castView(view, R.id.to_pingan, "field 'toPingan'", RelativeLayout.class);
    toPinganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPinganState = Utils.findRequiredViewAsType(source, R.id.tv_pingan_state, "field 'tvPinganState'", TextView.class);
    target.rlad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlad'", RelativeLayout.class);
    // adContainer and adMedia are both NativeAdContainer, so a layout that swaps either one for
    // another view type makes this cast throw at bind time.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_ad_layout, "field 'adContainer'", NativeAdContainer.class);
    target.rlAdContainer = Utils.findRequiredViewAsType(source, R.id.rlAdContainer, "field 'rlAdContainer'", RelativeLayout.class);
    target.ivAdTarget = Utils.findRequiredViewAsType(source, R.id.ivAdTarget, "field 'ivAdTarget'", ImageView.class);
    target.tvAdType = Utils.findRequiredViewAsType(source, R.id.tvAdType, "field 'tvAdType'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivClose1 = Utils.findRequiredViewAsType(source, R.id.ivClose1, "field 'ivClose1'", ImageView.class);
    target.ivAdTarget1 = Utils.findRequiredViewAsType(source, R.id.ivAdTarget1, "field 'ivAdTarget1'", ImageView.class);
    target.adMedia = Utils.findRequiredViewAsType(source, R.id.ad_ad_layout_media, "field 'adMedia'", NativeAdContainer.class);
    // Bound as a general ViewGroup, so any container type in the layout is accepted here.
    target.rlmediacontainer = Utils.findRequiredViewAsType(source, R.id.flMediaContainer, "field 'rlmediacontainer'", ViewGroup.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // This is the last clickable view, and unbind removes its listener along with the others.
    view = Utils.findRequiredView(source, R.id.rl_totag, "field 'rlToTag' and method 'onViewClicked'");
    target.rlToTag = Utils.castView(view, R.id.rl_totag, "field 'rlToTag'", RelativeLayout.class);
    rlToTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthInfoActivity target = this.target;
    // A second call throws here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so activity code must
    // not touch these views after unbind.
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tmp1 = null;
    target.tvIdcState = null;
    target.tmp2 = null;
    target.toIdcAudit = null;
    target.tmp3 = null;
    target.tvDvcState = null;
    target.tmp4 = null;
    target.toDvcAudit = null;
    target.tmp5 = null;
    target.tvInsState = null;
    target.tmp6 = null;
    target.toInsAudit = null;
    target.toPingan = null;
    target.tvPinganState = null;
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
    target.tvTag = null;
    target.rlToTag = null;

    // Listeners are removed after the fields. Each anonymous listener captures the activity, so a
    // view that outlived it while still holding its listener would keep the activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBaseTitleView.setOnClickListener(null);
    tvBaseTitleView = null;
    toIdcAuditView.setOnClickListener(null);
    toIdcAuditView = null;
    toDvcAuditView.setOnClickListener(null);
    toDvcAuditView = null;
    toInsAuditView.setOnClickListener(null);
    toInsAuditView = null;
    toPinganView.setOnClickListener(null);
    toPinganView = null;
    rlToTagView.setOnClickListener(null);
    rlToTagView = null;
  }
}
