/*
 * Binds the views of the screen's layout to MeActivity's fields and sends clicks on seventeen of
 * those views to its onViewClicked method, then undoes all of it in unbind. The constructor looks
 * up each view by resource id under a root view, casts it to the field's declared type and stores
 * it on the target. Clickable views are also kept in this object's own fields. unbind clears the
 * target's fields first, then detaches every listener it attached, and it may run only once per
 * binding.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritix.msrlib.widget.ShapedImageView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.velnetec.ride.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release all bindings
 * through one unbind call.
 */
public class MeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set in the constructor and nulled in unbind, and
   * unbind uses the null value to detect a second call.
   */
  private MeActivity target;

  /**
   * Each view7f field keeps one view that was given a click listener, so unbind can remove that
   * listener even after the target's own field has been cleared. These fields are written only in
   * the constructor and read only in unbind.
   */
  private View view7f09060d;

  private View view7f0904bb;

  private View view7f09040a;

  private View view7f09042d;

  private View view7f0904b6;

  private View view7f09051d;

  private View view7f09080e;

  private View view7f090668;

  private View view7f0905d0;

  private View view7f090469;

  private View view7f0905f4;

  private View view7f09056f;

  private View view7f09051a;

  private View view7f09055b;

  private View view7f0903db;

  private View view7f0804aa;

  private View view7f0804b2;

  /**
   * Binds against the activity's window decor view, so the lookups succeed only once the
   * activity's content view has been set. Calling it earlier leaves the ids missing, and the first
   * required lookup throws.
   */
  public MeActivity_ViewBinding(MeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same bindings can be made against any view tree that contains
   * these ids. target is final because every click listener below captures it.
   */
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw lookup result so the same instance can be
    // cast into the target field, kept in a view7f field and given a listener.
    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // absent under source. A layout missing any of these ids therefore stops the binding at the
    // first missing one instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws with the field description if
    // the layout uses some other type for this id.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f09060d = view;
    // DebouncingOnClickListener ignores further clicks that follow one too closely. Every
    // clickable view in this constructor forwards to the same handler, which must tell them apart
    // by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed in is the clicked view itself, the same object stored in llBack and in
        // view7f09060d.
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
    // step and attaches nothing, so unbind only has to null them.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ShapedImageView.class);
    view7f0904bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvMob = Utils.findRequiredViewAsType(source, R.id.tv_mob, "field 'tvMob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    view7f09040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    view7f09042d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tmp1 = Utils.findRequiredViewAsType(source, R.id.tmp_1, "field 'tmp1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onViewClicked'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    view7f0904b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    view7f09051d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rename, "field 'ivRename' and method 'onViewClicked'");
    target.ivRename = Utils.castView(view, R.id.iv_rename, "field 'ivRename'", ImageView.class);
    view7f09080e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toMineIncome, "field 'tomainIncome' and method 'onViewClicked'");
    target.tomainIncome = Utils.castView(view, R.id.toMineIncome, "field 'tomainIncome'", LinearLayout.class);
    view7f090668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onViewClicked'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    view7f0905d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_route, "field 'llRoute' and method 'onViewClicked'");
    target.llRoute = Utils.castView(view, R.id.ll_route, "field 'llRoute'", LinearLayout.class);
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_car, "field 'll_open_car' and method 'onViewClicked'");
    target.ll_open_car = Utils.castView(view, R.id.ll_open_car, "field 'll_open_car'", LinearLayout.class);
    view7f0905f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted. viewTag and
    // viewMessage below are bound the same way.
    target.viewRoute = Utils.findRequiredView(source, R.id.view_route, "field 'viewRoute'");
    target.tvCheckSign = Utils.findRequiredViewAsType(source, R.id.tv_check_sign, "field 'tvCheckSign'", TextView.class);
    // The card is clickable too and goes through the same shared handler as the row layouts.
    view = Utils.findRequiredView(source, R.id.cardview, "field 'cardView' and method 'onViewClicked'");
    target.cardView = Utils.castView(view, R.id.cardview, "field 'cardView'", CardView.class);
    view7f09056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHehuoren = Utils.findRequiredViewAsType(source, R.id.iv_hehuoren, "field 'ivHehuoren'", ImageView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.ivLianxiKefu = Utils.findRequiredViewAsType(source, R.id.iv_lianxi_kefu, "field 'ivLianxiKefu'", ImageView.class);
    target.ivRenzheng = Utils.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'ivRenzheng'", ImageView.class);
    target.ivVersion = Utils.findRequiredViewAsType(source, R.id.iv_version, "field 'ivVersion'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll'", LinearLayout.class);
    target.flImageMediaContainer = Utils.findRequiredViewAsType(source, R.id.flImageMediaContainer, "field 'flImageMediaContainer'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.viewTag = Utils.findRequiredView(source, R.id.view_tag, "field 'viewTag'");
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onViewClicked'");
    target.llTag = Utils.castView(view, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    view7f09051a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pingan_money, "field 'llPinan' and method 'onViewClicked'");
    target.llPinan = Utils.castView(view, R.id.ll_pingan_money, "field 'llPinan'", LinearLayout.class);
    view7f09055b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partner, "field 'llPartner' and method 'onViewClicked'");
    target.llPartner = Utils.castView(view, R.id.ll_partner, "field 'llPartner'", LinearLayout.class);
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    view7f0804aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlad'", RelativeLayout.class);
    // Two fields use the ad container type, one for ad_ad_layout here and one for
    // ad_ad_layout_media below. Either lookup fails with a cast error if the layout uses a
    // different class for that id.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_ad_layout, "field 'adContainer'", NativeAdContainer.class);
    target.rlAdContainer = Utils.findRequiredViewAsType(source, R.id.rlAdContainer, "field 'rlAdContainer'", RelativeLayout.class);
    target.ivAdTarget = Utils.findRequiredViewAsType(source, R.id.ivAdTarget, "field 'ivAdTarget'", ImageView.class);
    target.tvAdType = Utils.findRequiredViewAsType(source, R.id.tvAdType, "field 'tvAdType'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivClose1 = Utils.findRequiredViewAsType(source, R.id.ivClose1, "field 'ivClose1'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_my_message, "field 'ivMessage'", ImageView.class);
    target.ivAdTarget1 = Utils.findRequiredViewAsType(source, R.id.ivAdTarget1, "field 'ivAdTarget1'", ImageView.class);
    target.adMedia = Utils.findRequiredViewAsType(source, R.id.ad_ad_layout_media, "field 'adMedia'", NativeAdContainer.class);
    // Declared as the general ViewGroup, so the layout may use any container class for
    // flMediaContainer.
    target.rlmediacontainer = Utils.findRequiredViewAsType(source, R.id.flMediaContainer, "field 'rlmediacontainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_my_message, "field 'llMyMessage' and method 'onViewClicked'");
    target.llMyMessage = Utils.castView(view, R.id.ll_my_message, "field 'llMyMessage'", LinearLayout.class);
    view7f0804b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last binding. If a lookup throws partway through, the fields bound before it
    // stay filled and the later ones stay null, because the constructor stops at that point.
    target.viewMessage = Utils.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
  }

  /**
   * Releases the views so the activity no longer refers to them. It takes no argument and works
   * only from the state the constructor kept.
   */
  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the field can be nulled first and
    // the remaining lines can still reach the activity.
    MeActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field of the activity, including the clickable ones, so later activity
    // code that touches these fields sees null rather than a detached view.
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvMob = null;
    target.llOrder = null;
    target.llCoupon = null;
    target.tmp1 = null;
    target.llCustomerService = null;
    target.tvLoginOut = null;
    target.ivRename = null;
    target.tvVersion = null;
    target.tomainIncome = null;
    target.llVersion = null;
    target.llRoute = null;
    target.ll_open_car = null;
    target.viewRoute = null;
    target.tvCheckSign = null;
    target.cardView = null;
    target.ivHehuoren = null;
    target.ll2 = null;
    target.ivLianxiKefu = null;
    target.ivRenzheng = null;
    target.ivVersion = null;
    target.ivSetting = null;
    target.ll = null;
    target.flImageMediaContainer = null;
    target.scrollView = null;
    target.viewTag = null;
    target.llTag = null;
    target.llPinan = null;
    target.llPartner = null;
    target.llLogout = null;
    target.rlad = null;
    target.adContainer = null;
    target.rlAdContainer = null;
    target.ivAdTarget = null;
    target.tvAdType = null;
    target.ivImage = null;
    target.ivClose = null;
    target.ivClose1 = null;
    target.ivMessage = null;
    target.ivAdTarget1 = null;
    target.adMedia = null;
    target.rlmediacontainer = null;
    target.llMyMessage = null;
    target.viewMessage = null;

    // Listeners are removed because each one captures the activity. Leaving them set would keep
    // the activity reachable from any view that outlives it.
    view7f09060d.setOnClickListener(null);
    view7f09060d = null;
    view7f0904bb.setOnClickListener(null);
    view7f0904bb = null;
    view7f09040a.setOnClickListener(null);
    view7f09040a = null;
    view7f09042d.setOnClickListener(null);
    view7f09042d = null;
    view7f0904b6.setOnClickListener(null);
    view7f0904b6 = null;
    view7f09051d.setOnClickListener(null);
    view7f09051d = null;
    view7f09080e.setOnClickListener(null);
    view7f09080e = null;
    view7f090668.setOnClickListener(null);
    view7f090668 = null;
    view7f0905d0.setOnClickListener(null);
    view7f0905d0 = null;
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f0905f4.setOnClickListener(null);
    view7f0905f4 = null;
    view7f09056f.setOnClickListener(null);
    view7f09056f = null;
    view7f09051a.setOnClickListener(null);
    view7f09051a = null;
    view7f09055b.setOnClickListener(null);
    view7f09055b = null;
    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
    view7f0804aa.setOnClickListener(null);
    view7f0804aa = null;
    // This is the last listener removal. After it, the binding holds no views and no target and
    // cannot be used again.
    view7f0804b2.setOnClickListener(null);
    view7f0804b2 = null;
  }
}
