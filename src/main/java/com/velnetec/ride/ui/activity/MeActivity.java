/*
 * Shows the user's profile screen. initEventAndData fills in the name and version, picks a
 * passenger or driver layout from cached flags, and asks the presenter for profile data, which
 * comes back through the showSuccess callbacks of the view contract. onViewClicked opens other
 * screens, flips the cached driver role, starts sign-out, or opens a rename popup whose text waits
 * in reNameStr until the presenter confirms it. On each resume, if the cached flags allow it,
 * initADData loads one native ad into an express, video or image-and-text container. The ad
 * objects live in shared fields and are released on every reload and in onDestroy.
 */
package com.velnetec.ride.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.admobiletop.adsuyi.ad.ADSuyiNativeAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;
import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;

import com.bumptech.glide.Glide;
import com.braritix.msrlib.widget.ShapedImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.contract.MeActivityContract;
import com.velnetec.ride.presenter.activity.MeActivityPresenter;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.GlideEngine;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.SMSUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter is supplied through initInject and used as mPresenter, and its results arrive
 * through the MeActivityContract.View methods below. The ButterKnife fields are bound from the
 * layout that getLayout returns, so they are usable only once the base class has set that layout.
 */
public class MeActivity extends BaseActivity<MeActivityPresenter> implements MeActivityContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_avatar)
    ShapedImageView ivAvatar;
    @BindView(R.id.iv_rename)
    ImageView ivRename;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_mob)
    TextView tvMob;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.ll_)
    LinearLayout ll;
    @BindView(R.id.tmp_1)
    LinearLayout tmp1;
    @BindView(R.id.toMineIncome)
    LinearLayout tomainIncome;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_version)
    ImageView ivVersion;
    @BindView(R.id.iv_my_message)
    ImageView ivMessage;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.iv_lianxi_kefu)
    ImageView ivLianxiKefu;
    @BindView(R.id.tv_check_sign)
    TextView tvCheckSign;
    @BindView(R.id.cardview)
    CardView cardView;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_partner)
    LinearLayout llPartner;
    @BindView(R.id.iv_hehuoren)
    ImageView ivHehuoren;
    @BindView(R.id.ll_my_message)
    LinearLayout llMyMessage;
    @BindView(R.id.ll_open_car)
    LinearLayout ll_open_car;
    @BindView(R.id.view_message)
    View viewMessage;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_pingan_money)
    LinearLayout llPinan;
    @BindView(R.id.ll_route)
    LinearLayout llRoute;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.view_route)
    View viewRoute;
    @BindView(R.id.view_tag)
    View viewTag;
    @BindView(R.id.iv_renzheng)
    ImageView ivRenzheng;

    LinearLayout llContactPerson;



    /**
     * Driver role read from the cache when the screen is built. The role-switch click toggles
     * relative to this value, not to the current cache, so the screen finishes right after
     * switching instead of rebuilding itself.
     */
    private boolean signDriver;
    /**
     * Holds the trimmed nickname typed in the rename popup. showSuccessRenameData shows it only
     * after the presenter reports success, so a failed rename leaves the old name on screen.
     */
    private String reNameStr;
    /**
     * Rename popup and its inflated view. A new pair is created on every rename click and replaces
     * the previous one.
     */
    private PopupWindow pw_popu;
    private View popu_view;
    private int themeId;
    @BindView(R.id.ivAdTarget)
    ImageView ivAdTarget;
    @BindView(R.id.ad_ad_layout)
    NativeAdContainer adContainer;
    @BindView(R.id.ad_ad_layout_media)
    NativeAdContainer adMedia;
    @BindView(R.id.tvAdType)
    TextView tvAdType;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rl_ad)
    RelativeLayout rlad;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivClose1)
    ImageView ivClose1;
    /**
     * Ad loader, rebuilt each time initADData runs. The previous instance is released first, so
     * only one loader is live at a time.
     */
    private ADSuyiNativeAd adSuyiNativeAd;
    /**
     * First ad from the latest onAdReceive. It is released before being replaced and again in
     * onDestroy.
     */
    private ADSuyiNativeAdInfo adSuyiNativeAdInfo;
    @BindView(R.id.flImageMediaContainer)
    ConstraintLayout flImageMediaContainer;
    @BindView(R.id.flMediaContainer)
    ViewGroup rlmediacontainer;
    @BindView(R.id.rlAdContainer)
    RelativeLayout rlAdContainer;
    @BindView(R.id.ivAdTarget1)
    ImageView ivAdTarget1;

    /**
     * Loads an ad on every resume, but only when the cached isInner flag is false and pri_adv
     * equals "1". With the defaults (true and "1") nothing loads, because isInner must be
     * explicitly stored as false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isInner = CacheUtil.getBooleanData("isInner", true);
        String priAdv = CacheUtil.getStringData("pri_adv", "1");

        if (!isInner && "1".equals(priAdv)) {
            initADData();
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_me;
    }

    /**
     * Runs once while the screen is built. It shows the cached name first, and showSuccessMeData
     * replaces it later if the server returns a non-empty name.
     */
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("个人中心");
        tvUsername.setText(CacheUtil.getUserName());

        // Requests profile data with an empty parameter map; the result comes back asynchronously
        // through showSuccessMeData or showErrorData.
        mPresenter.getMeData(new HashMap<String, String>());
        String versionName = SMSUtil.getVersion(this);
        // Prefixes the version with "V", so a version name of 2.3.1 is shown as V2.3.1.
        tvVersion.setText("V" + versionName);

        //地区包合伙人功能是否开启
        boolean isLocPartner = CacheUtil.getBooleanData("loc_pop", false);
        if (isLocPartner) {
            llPartner.setVisibility(View.VISIBLE);
        } else {
            llPartner.setVisibility(View.GONE);
        }

        // The driver branch shows the route, PingAn and tag rows and hides orders, coupons and the
        // message divider. It also swaps every icon to the variant whose resource name ends in
        // "sj". The passenger branch reverses the row visibility and uses the plain icons. Every
        // row and icon changed here is set in both branches, so this block alone decides their
        // state, except viewTag and viewRoute, which each branch sets on one side only.
        signDriver = CacheUtil.isSignDriver();
        if (signDriver) {
            tvCheckSign.setText("切换为乘客");
            llOrder.setVisibility(View.GONE);
            llCoupon.setVisibility(View.GONE);
            llRoute.setVisibility(View.VISIBLE);

            llPinan.setVisibility(View.VISIBLE);
            llTag.setVisibility(View.VISIBLE);
            viewRoute.setVisibility(View.VISIBLE);
            viewMessage.setVisibility(View.GONE);

            ivHehuoren.setImageDrawable(getResources().getDrawable(R.mipmap.iv_hehuoren_sj));
            ivLianxiKefu.setImageDrawable(getResources().getDrawable(R.mipmap.ic_customer_servicesj));
            ivRenzheng.setImageDrawable(getResources().getDrawable(R.mipmap.ic_chezhu_renzhengsj));
            ivVersion.setImageDrawable(getResources().getDrawable(R.mipmap.ic_versionsj));
            ivSetting.setImageDrawable(getResources().getDrawable(R.mipmap.iv_settingsj));
            ivAvatar.setImageDrawable(getResources().getDrawable(R.mipmap.iv_headimg_sj));
            ivMessage.setImageDrawable(getResources().getDrawable(R.mipmap.iv_messj));

        } else {
            llOrder.setVisibility(View.VISIBLE);
            llCoupon.setVisibility(View.VISIBLE);
            llRoute.setVisibility(View.GONE);
            llPinan.setVisibility(View.GONE);
            llTag.setVisibility(View.GONE);
            viewTag.setVisibility(View.GONE);
            tvCheckSign.setText("切换为司机");
            viewMessage.setVisibility(View.VISIBLE);

            ivHehuoren.setImageDrawable(getResources().getDrawable(R.mipmap.iv_hehuoren));
            ivLianxiKefu.setImageDrawable(getResources().getDrawable(R.mipmap.ic_customer_service));
            ivRenzheng.setImageDrawable(getResources().getDrawable(R.mipmap.ic_chezhu_renzheng));
            ivVersion.setImageDrawable(getResources().getDrawable(R.mipmap.ic_version));
            ivSetting.setImageDrawable(getResources().getDrawable(R.mipmap.iv_setting));
            ivAvatar.setImageDrawable(getResources().getDrawable(R.mipmap.iv_headimg));
            ivMessage.setImageDrawable(getResources().getDrawable(R.mipmap.iv_mes));

        }


        // The role-switch label is shown only when the x_pk_app string resource equals "A03",
        // ignoring case; any other value hides the switch.
        if (getString(R.string.x_pk_app).equalsIgnoreCase("A03")) {
            tvCheckSign.setVisibility(View.VISIBLE);
        } else {
            tvCheckSign.setVisibility(View.GONE);
        }

    }

    /**
     * Opens MainActivity with the exit extra set to false and closes this screen, so the user is
     * not left on the profile page.
     */
    @Override
    public void showSuccessData(String data) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("exit", false);
        startActivity(intent);
        finish();
    }

    @Override
    public void showSuccessRenameData(String data) {
        tvUsername.setText(reNameStr);
    }

    @Override
    public void showSuccessImageData(String data) {

    }

    @Override
    public void showErrorData(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * A null bean is ignored and the screen stays as it was. Otherwise the settag flag and PingAn
     * value are cached for other screens before the phone number and name are shown.
     */
    @Override
    public void showSuccessMeData(MyDataBean bean) {
        if (bean == null) {
            return;
        }

        // The value read here is not stored or used.
        CacheUtil.getBooleanData("isDriver", false);
        CacheUtil.saveBooleanData(this, "settag", bean.isSettag());
        CacheUtil.saveStringData("pingAn", bean.getPingan());

        tvMob.setText(bean.getMob());
        String name = bean.getName();
        // An empty or null server name keeps whatever name is already shown, either the cached one
        // or a just-confirmed rename.
        if (!TextUtils.isEmpty(name)) {
            tvUsername.setText(name);
        }
    }

    /**
     * Clears all of the app's user data through ActivityManager and then ends the process. If the
     * clear call throws, the exception is only printed and the process keeps running.
     */
    @Override
    public void showSuccessDestroyData(String data) {
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.clearApplicationUserData();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({2131231880, 2131231199, 2131231929, 2131231899, 2131231901, 2131231926, 2131230961, 2131232824,
            2131231242, 2131231965, 2131232671, 2131231941, 2131231935, 2131231932, 2131231914, 2131231922, 2131231956})
    public void onViewClicked(View view) {
        // Each case starts an activity, changes state, or calls the presenter. An id with no case
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_route:
                startActivity(new Intent(this, RouteListActivity.class));
                break;
            case R.id.ll_pingan_money:
                startActivity(new Intent(this, PingAnKouDaiActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
            // Flips the cached driver flag and posts RefreshPingAnDriver on the default EventBus
            // so subscribers can update. Then it finishes, and the layout for the new role is
            // built the next time this screen opens.
            case R.id.cardview:
                if (signDriver) {
                    CacheUtil.setSignDriver(false);
                } else {
                    CacheUtil.setSignDriver(true);
                }
                EventBus.getDefault().post(new Event.RefreshPingAnDriver());
                finish();
                break;
            // The popup is 90% of the screen width; on a 1080-pixel-wide display that is
            // (int)(1080 * 0.9) = 972 pixels. It is focusable and closes on an outside touch. A
            // background drawable is set alongside setOutsideTouchable, which is how PopupWindow
            // gets outside-touch dismissal to work.
            case R.id.iv_rename:
                int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                popu_view = View.inflate(this, R.layout.popu_rename, null);
                pw_popu = new PopupWindow(popu_view, screenWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pw_popu.setFocusable(true);
                pw_popu.setOutsideTouchable(true);
                pw_popu.setBackgroundDrawable(new BitmapDrawable());
                pw_popu.showAtLocation(popu_view, Gravity.CENTER, 0, 0);
                //设置显示透明
                chageWindown(0.4f);
                pw_popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //设置显示不透明
                        chageWindown(1f);
                    }
                });

                final EditText etMark = popu_view.findViewById(R.id.et_emarks);
                //取消
                (popu_view.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pw_popu.dismiss();
                    }
                });

                //确定
                (popu_view.findViewById(R.id.bt_ok)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Blank or whitespace-only input shows a toast and keeps the popup open.
                        // Otherwise the trimmed name is sent as the name parameter and the popup
                        // closes before the server replies.
                        reNameStr = etMark.getText().toString().trim();
                        if (TextUtils.isEmpty(reNameStr)) {
                            ToastUtil.showToast("请输入昵称！");
                        } else {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("name", reNameStr);
                            mPresenter.setRename(map);
                            pw_popu.dismiss();
                        }
                    }
                });
                break;

            //设置标签
            case R.id.ll_tag:
                Intent tag = new Intent(this, WebViewCommonActivity.class);
                String url = "https://web.carpool.example/opt/driver/tag";
                tag.putExtra("url", url);
                startActivity(tag);
                break;
            case R.id.ll_open_car:
                startActivity(new Intent(this, AuthInfoActivity.class));
                break;
            case R.id.ll_my_message:
                startActivity(new Intent(this, NotifyMessageActivity.class));
                break;
            // Opens the partner page in the web view screen, passing a fixed title as well as the
            // url.
            case R.id.ll_partner:
                Intent intent = new Intent(this, WebViewCommonActivity.class);
                String mUrls = "https://web.carpool.example/ptr";
                intent.putExtra("url", mUrls);
                intent.putExtra("title", "成为合伙人");
                startActivity(intent);

                break;
            case R.id.toMineIncome:
                startActivity(new Intent(this, MyMoneyActivity.class));
                break;
            case R.id.ll_order:
                startActivity(new Intent(this, OrderListActivity.class));
                break;
            // The chat address is the base address followed by the to_chat string resource.
            case R.id.ll_customer_service:
                String baseUrl = "https://web.carpool.example";
                Intent intentKefu = new Intent(this, WebViewCommonActivity.class);
                intentKefu.putExtra("url", baseUrl + getString(R.string.to_chat));
                startActivity(intentKefu);

                break;
            case R.id.ll_coupon:
                startActivity(new Intent(this, CouponListActivity.class));
                break;
            // The ll_logout row opens the settings screen; sign-out itself is requested from
            // tv_login_out.
            case R.id.ll_logout:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.tv_login_out:
                // Sends a sign-out request with no parameters; its result arrives through a
                // presenter callback.
                mPresenter.signout(new HashMap<String, String>());
                break;
        }
    }

    /**
     * Opens the camera through PictureSelector for one image, with compression at quality 80 and a
     * 160 by 160 Glide preview size. The result comes back to onActivityResult with request code
     * 188, and the switch there has no case for 188, so it falls into default.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureConfig.TYPE_IMAGE)
                .theme(themeId)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .isPreviewImage(true)
                .isCompress(true)
                .compressQuality(80)
                .glideOverride(160, 160)
                .circleDimmedLayer(true)
                .cutOutQuality(100)//压缩裁剪质量
                .minimumCompressSize(100)//压缩图大小
                .forResult(188);
    }


    /**
     * Results other than RESULT_OK are dropped. Request code 22 reloads the profile data so the
     * screen reflects changes made elsewhere.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 22:
                mPresenter.getMeData(new HashMap<String, String>());
                break;
            default:
                break;
        }

    }

    /**
     * 背景处理
     *
     * @param led_type 窗口透明度
     */
    private void chageWindown(float led_type) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = led_type; //这行设置透明度 0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(wl);
    }

    /**
     * Hides the ad area first, so it becomes visible again only after onAdReceive places a new ad.
     * A failed or empty load therefore leaves it hidden.
     */
    private void initADData() {
        rlad.setVisibility(View.GONE);
        int adWidth = getResources().getDisplayMetrics().widthPixels;
        int padding = 0;
        // With padding 0 this subtraction changes nothing: a 1080-pixel screen gives 1080 - 0 *
        // density = 1080. The ad is sized to the full screen width, with a height of 0 in the size
        // passed below.
        adWidth = (int) (adWidth - (padding * getResources().getDisplayMetrics().density));
        // 每次都新建一个ADSuyiNativeAd对象即可
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
        }
        // The old loader is released just above before this new one replaces it, so repeated
        // resumes do not stack live loaders.
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(adWidth, 0))
                // 添加大图尺寸
                .nativeAdMediaViewSize(new ADSuyiAdSize(adWidth))
                .nativeAdPlayWithMute(true)
                .build();
        adSuyiNativeAd.setLocalExtraParams(extraParams);
        // Passes null to setOnlySupportPlatform instead of naming one platform.
        adSuyiNativeAd.setOnlySupportPlatform(null);
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
                MyLog.e("MeActivity", "onRenderFailed: " + error.toString());
            }

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> adInfos) {
                // Only the first ad in the list is used. A null or empty list returns without
                // showing anything.
                if (null == adInfos) {
                    return;
                }
                if (adInfos.size() > 0) {
                    // The previous ad is released before the field is replaced, so only the newest
                    // ad stays referenced.
                    if (adSuyiNativeAdInfo != null) {
                        adSuyiNativeAdInfo.release();
                    }
                    adSuyiNativeAdInfo = adInfos.get(0);
                    // Express ads are drawn by the SDK into rlad. The self-render container is
                    // hidden, and an ad the SDK reports as already released is skipped, which
                    // leaves rlad empty but still made visible below.
                    if (adSuyiNativeAdInfo.isNativeExpress()) {
                        //是模板渲染
                        adContainer.setVisibility(View.GONE);

                        if (!ADSuyiAdUtil.adInfoIsRelease(((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo))) {
                            //先判断广告是否已经被释放
                            View nativeExpressView = ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).getNativeExpressAdView(rlad);
                            ADSuyiViewUtil.addAdViewToAdContainer(rlad, nativeExpressView);
                            ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).render(rlad);
                        }

                    } else {
                        //是自渲染广告
                        if (((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).hasMediaView()) {
                            //有视频广告
                            View mediaView = ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getMediaView(adMedia);
                            ADSuyiViewUtil.addAdViewToAdContainer(rlmediacontainer, mediaView);
                            adMedia.setVisibility(View.VISIBLE);
                            adContainer.setVisibility(View.GONE);
                            ivAdTarget1.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());
                            // 广告关闭按钮点击监听
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerCloseView(ivClose1);
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adMedia, rlAdContainer);

                        } else {
                            //图文广告
                            adMedia.setVisibility(View.GONE);
                            adContainer.setVisibility(View.VISIBLE);
                            if (ivImage != null) {
                                //加载广告图片
                                Glide.with(MeActivity.this).load(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getImageUrl()).into(ivImage);

                            }
                            if (tvAdType != null) {
                                tvAdType.setText(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getCtaText());

                            }

                            ivAdTarget.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());
                            // 广告关闭按钮点击监听
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerCloseView(ivClose);
                            // 自渲染广告主要需要将创建的容器与点击view进行绑定
                            if (tvAdType != null) {
                                ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer, tvAdType);

                            } else {
                                ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer);

                            }
                        }
                    }

                    // Reached for every non-empty list, whichever of the three layouts was used.
                    rlad.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adInfo) {
                MyLog.e("MeActivity", "onAdExpose: " + adInfo.hashCode());

            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo adInfo) {
                MyLog.e("MeActivity", "onAdClick: " + adInfo.hashCode());

            }

            // Hides the whole ad area once the user closes the ad through a registered close view.
            @Override
            public void onAdClose(ADSuyiNativeAdInfo adInfo) {
                MyLog.e("MeActivity", "onAdClose: " + adInfo.hashCode());
                rlad.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (null != error) {
                    MyLog.e("MeActivity", "onAdFailed: " + error.toString());
                }
            }
        });
        //需要传入的是代码位id

        adSuyiNativeAd.loadAd(getString(R.string.MY_AD_ID), 1);
    }

    /**
     * Releases both the loader and the last received ad when the screen is destroyed. The ad
     * release sits in a try block, so an exception from it, including when no ad was ever received
     * and the field is null, is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
        }
        try {
            adSuyiNativeAdInfo.release();
        } catch (Exception e) {

        }
    }
}
