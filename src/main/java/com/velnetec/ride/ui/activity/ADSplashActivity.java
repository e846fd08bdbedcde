/*
 * Runs the launch flow: it clears cached location data, asks the presenter for system config, then
 * requires privacy consent before showing either an in-house banner or a third-party SDK splash
 * ad, and finally routes to login or the main screen. initEventAndData triggers getSystemConfig,
 * and ShowSuccessData or showErrorData then call showPrivacy, which calls toShowAD and openAD
 * either directly or after the consent dialog. openAD picks the path from isInner and the cached
 * "pri_adv" flag: the inner path requests a banner and drives a countdown progress view, while the
 * SDK path loads a splash ad into flContainer. Every exit goes through gotoMain, and a location
 * client started alongside caches city, address, area codes and coordinates.
 */
package com.velnetec.ride.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.GsonUtil;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.braritix.msrlib.view.CircleProgressbar;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.contract.AdSplashActivityContract;
import com.velnetec.ride.presenter.activity.AdSplashActivityPresenter;
import com.velnetec.ride.ui.umengpush.PushHelper;
import com.velnetec.ride.ui.view.PrivacyDialog;
import com.velnetec.ride.ui.view.aliauth.AppUtils;
import com.velnetec.ride.ui.webview.PrivacyWebActivity;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.CommontUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Splash screen implementing the contract's view callbacks; the presenter is injected in
 * initInject and delivers the system config and banner results.
 */
public class ADSplashActivity extends BaseActivity<AdSplashActivityPresenter> implements AdSplashActivityContract.View {

    private static final String TAG = "ReaperSplashActivity";

    @BindView(R.id.id_splash_container)
    FrameLayout flContainer;
    @BindView(R.id.id_bottom_area)
    LinearLayout logo;
    @BindView(R.id.tvSkip)
    TextView skipView;
    @BindView(R.id.ll_inner)
    RelativeLayout ll_inner;
    @BindView(R.id.ll_out)
    LinearLayout ll_out;

    /**
     * Created only in fetchAd and stays null on the in-house banner path, which is why onDestroy
     * checks it before releasing.
     */
    ADSuyiSplashAd adSuyiSplashAd;

    /**
     * Banner results from the presenter; only the first element is used, both for the image and
     * for the tap target.
     */
    List<BannerBean> mBannerList;

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_red_skip)
    CircleProgressbar tvRedSkip;
    @BindView(R.id.tv_ad_shouw)
    TextView tvShow;
    private RequestOptions options;
    /**
     * Set when the user taps the countdown skip, so the progress listener does not navigate a
     * second time when it later reports 100.
     */
    private boolean isClick = false;
    /**
     * Makes openAD run its ad selection at most once per activity, even if it is reached more than
     * once.
     */
    private boolean isShowAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .transparentBar()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // These location keys are cleared up front so values from a previous launch are not read
        // before initLocation's listener writes fresh ones.
        CacheUtil.saveStringData("ibs","");
        CacheUtil.saveStringData("cityCode","");
        CacheUtil.saveStringData("cityCode_system","");
        // Tapping the banner parses its "act" JSON into a string map and opens the "target" URL in
        // a web view with request code 100. The countdown is stopped so the splash does not
        // navigate away while the page is open.
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.voidDoubleClick(ivAd);
                if (mBannerList != null && mBannerList.size() > 0) {
                    if (!TextUtils.isEmpty(mBannerList.get(0).getAct())) {
                        Map<String, String> mapAct = GsonUtil.GsonToMaps(mBannerList.get(0).getAct(), String.class);
                        String url = mapAct.get("target");
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(ADSplashActivity.this, WebViewCommonActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", mBannerList.get(0).getTitle());
                            startActivityForResult(intent, 100);
                            tvRedSkip.stop();
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_ad_reaper_splash;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        // Defaults the persisted flag to the in-house path; ShowSuccessData overwrites it once the
        // config arrives.
        CacheUtil.saveBooleanData(this, "isInner", true);
        // Each recognized app code requests the same system config; the A01 and A02 branches also
        // record the driver-sign flag, and an unrecognized code requests nothing.
        if (getString(R.string.x_pk_app).equalsIgnoreCase("A03")) {
            mPresenter.getSystemConfig(new HashMap<>());
        } else if (getString(R.string.x_pk_app).equalsIgnoreCase("A02")) { //司机
            CacheUtil.setSignDriver(true);
            mPresenter.getSystemConfig(new HashMap<>());
        } else if (getString(R.string.x_pk_app).equalsIgnoreCase("A01")) { //乘客
            CacheUtil.setSignDriver(false);

            mPresenter.getSystemConfig(new HashMap<>());
        }

    }

    /**
     * Checks the persisted "privacy" consent. When consent was already given, push is initialized
     * and the ad flow starts at once; otherwise a consent dialog is shown and the flow continues
     * only from its enter button.
     */
    private void showPrivacy() {
        boolean isAgreePrivacy = CacheUtil.getBooleanData("privacy", false);
        // Clears the cached call and role keys on every pass, so the location results written
        // later start from empty.
        CacheUtil.remove(new String[]{"callTitle", "callDes", "isDriver", "pingAn"});
        if (isAgreePrivacy) {
            PushHelper.init(this);
            toShowAD();

        } else {
            MyLog.e(TAG, "gotoMain: 授权");
            PrivacyDialog dialog = new PrivacyDialog(this);
            TextView tv = dialog.findViewById(R.id.tv_privacy_tips);
            TextView btnExit = dialog.findViewById(R.id.btn_exit);
            TextView btnEnter = dialog.findViewById(R.id.btn_enter);
            CheckBox checkBox = dialog.findViewById(R.id.checkbox);
            dialog.show();
            String key1 = getResources().getString(R.string.key1);
            String text = getResources().getString(R.string.privacy_tips);
            // start comes from indexOf, so key1 must occur inside privacy_tips. The same range
            // receives the color, a 15 dp size (the true flag selects dip units) and the click
            // target.
            int start = text.indexOf(key1);
            SpannableString spannableText = new SpannableString(text);
            spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start, start + key1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableText.setSpan(new AbsoluteSizeSpan(15, true), start, start + key1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(ADSplashActivity.this, PrivacyWebActivity.class);
                    intent.putExtra("url", "https://h5.carpool.example/privacy/policy" + "?plat=" + "顺风车");
                    intent.putExtra("title", "隐私政策");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            spannableText.setSpan(clickableSpan, start, start + key1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent
            // highlight hides the selection color left behind after a tap.
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spannableText);
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
            // The dialog takes 80% of the display width; for example, 1080 px becomes 864 px.
            attr.width = (int) (display.getWidth() * 0.8);
            dialog.getWindow().setAttributes(attr);
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Declining closes the splash without starting push or ads.
                    ADSplashActivity.this.finish();
                }
            });
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter button is refused until the checkbox is ticked. After that,
                    // consent is persisted so later launches skip the dialog, and the ad SDK is
                    // initialized before the ad flow starts.
                    if (!checkBox.isChecked()) {
                        ToastUtil.showToast("请先阅读并同意隐私政策");
                        return;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    CacheUtil.saveBooleanData(ADSplashActivity.this, "privacy", true);
                    PushHelper.init(ADSplashActivity.this);
                    initADSuyiSdkAndLoadSplashAd();
                }
            });
        }
    }

    /**
     * Initializes the ad SDK with the app id resource and the privacy-agreement option set, then
     * proceeds to the ad flow; it is reached from the consent dialog's enter button.
     */
    private void initADSuyiSdkAndLoadSplashAd() {
        ADSuyiSdk.getInstance().init(ADSplashActivity.this, new ADSuyiInitConfig.Builder()
                .appId(getString(R.string.AD_APP_ID))
                .debug(true)
                .agreePrivacyStrategy(true) // 通过此设置，表示用户同意SDK获取可收集设备信息
                .filterThirdQuestion(true)//控制是否获取第三方数据
                .isCanUseOaid(false)
                .build());

        toShowAD();
    }


    /**
     * Starts true, so when the config call fails or returns no ad block, openAD uses the in-house
     * banner.
     */
    private boolean isInner = true;

    /**
     * 打开广告
     */
    private void toShowAD() {
        openAD();

    }

    /**
     * Location starts on every call when lacksPermissions reports none of permissionsREAD missing,
     * because that check comes before the once-only guard; the ad choice below runs only on the
     * first call.
     */
    public void openAD() {
        if (!CommontUtil.lacksPermissions(this, permissionsREAD)) {
            initLocation();
        }
        if (!isShowAd) {
            isShowAd = true;
        } else {
            return;
        }
        // "pri_adv" defaults to "1"; a stored "0" forces the in-house banner even when the config
        // chose the SDK.
        String authentication= CacheUtil.getStringData("pri_adv","1");
        MyLog.e("权限",authentication);
        Log.e("lihua", "openAD: " + ll_out);
        if (isInner||authentication.equals("0")) {

            ll_out.setVisibility(View.GONE);
            ll_inner.setVisibility(View.VISIBLE);
            // Requests one banner for the splash position. The presenter answers through
            // showSucessBannerData or showErrorBannerData, and both end in toShowBanner.
            HashMap<String, String> params = new HashMap<>();
            params.put("size", "1");//列表大小
            params.put("advp", "APP_IDX_PASSENGER_SPLASH");
            params.put("code", "10000");
            mPresenter.getBanner(params); //获取banner,活动等
        } else {
            ll_out.setVisibility(View.VISIBLE);
            ll_inner.setVisibility(View.GONE);
            fetchAd();
        }
    }

    /**
     * Builds an SDK splash ad sized to leave room for the bottom logo area, wires its callbacks
     * and loads the splash position id from resources.
     */
    void fetchAd() {

        adSuyiSplashAd = new ADSuyiSplashAd(ADSplashActivity.this, flContainer);
        // The ad height is the screen height minus 160 dp converted to pixels. On a 1080×2340
        // screen at 3× density that margin is 480 px, giving a 1080×1860 ad.
        int logHeight = AppUtils.dp2px(this, 160);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        ADSuyiExtraParams localExtraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(screenWidth, screenHeight - logHeight))
                .build();
        adSuyiSplashAd.setLocalExtraParams(localExtraParams);//设置本地ExtraParams
        adSuyiSplashAd.setImmersive(false); //设置沉浸式,沉浸式背景颜色会由广告内容决定
        adSuyiSplashAd.setOnlySupportPlatform(null); //这里设置数组，表示仅支持的平台
        // The SDK drives skipView's countdown over 5000 ms and reports each step through onADTick.
        adSuyiSplashAd.setSkipView(skipView, 5000);
        adSuyiSplashAd.setListener(new ADSuyiSplashAdListener() {
            @Override
            public void onADTick(long millisUntilFinished) {
                MyLog.e(TAG, "倒计时剩余时长" + millisUntilFinished);
                skipView.setTextSize(20f);
                // The tick value is shown as raw milliseconds ahead of the label.
                skipView.setText(millisUntilFinished + " " + "广告跳过");
            }

            @Override
            public void onAdSkip(ADSuyiAdInfo adSuyiAdInfo) {
                MyLog.e(TAG, "广告跳过回调，不一定准确，埋点数据仅供参考... " );
            }

            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                MyLog.e(TAG, "广告获取成功回调... " );
                // The skip view is made visible and fully opaque once an ad has been received.
                skipView.setVisibility(View.VISIBLE);
                skipView.setAlpha(1);

            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                MyLog.e(TAG, "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            }


            @Override
            public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                MyLog.e(TAG, "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                // Close and failure both navigate, so the splash leaves whether or not an ad was
                // shown.
                MyLog.e(TAG, "广告关闭回调，需要在此进行页面跳转");
                gotoMain();

            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                if (adSuyiError != null) {
                    MyLog.e(TAG, "onAdFailed----->" + adSuyiError.toString());
                }
                gotoMain();
            }

            @Override
            public void onReward(ADSuyiAdInfo adSuyiAdInfo) {

            }

        });
        adSuyiSplashAd.loadAd(getString(R.string.SPLASH_AD_POS_ID));
    }

    /**
     * Waits 100 ms on a new Handler, then opens the login screen when no "tokenId" is cached and
     * the main screen otherwise. It finishes the splash so the splash leaves the back stack.
     */
    void gotoMain() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(CacheUtil.getStringData("tokenId", ""))) {
                    startActivity(new Intent(ADSplashActivity.this, LoginWechatActivity.class));
                } else {
                    startActivity(new Intent(ADSplashActivity.this, MainActivity.class));
                }
                finish();
            }
        }, 100);

    }


    /**
     * Back and home key events are consumed here, so these keys do not dismiss the splash.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A missing config or ad block skips the flag updates and keeps isInner at its default.
     * Otherwise "gins" and "loc_pop" are cached, and the ad type chosen per app code (getType for
     * A03, getXl_type for the rest) decides the path. "Inner" in any letter case selects the
     * in-house banner and anything else selects the SDK. The choice is kept in isInner for openAD
     * and is also persisted.
     */
    @Override
    public void ShowSuccessData(SystemConfigBean data) {
        if (data == null || data.getAd() == null) {
            showPrivacy();
            return;
        }
        SystemConfigBean.AdBean ad = data.getAd();
        CacheUtil.saveBooleanData(this, "gins", ad.isGins());
        CacheUtil.saveBooleanData(this, "loc_pop", ad.getLoc_pop());
        if (getString(R.string.x_pk_app).equalsIgnoreCase("A03")) {
            if (ad.getType().equalsIgnoreCase("Inner")) {
                //内部广告
                isInner = true;
                CacheUtil.saveBooleanData(this, "isInner", true);
            } else {
                isInner = false;
                CacheUtil.saveBooleanData(this, "isInner", false);
            }
            showPrivacy();
        } else {
            if (ad.getXl_type().equalsIgnoreCase("Inner")) {
                //内部广告
                isInner = true;
                CacheUtil.saveBooleanData(this, "isInner", true);
            } else {
                isInner = false;
                CacheUtil.saveBooleanData(this, "isInner", false);
            }
            showPrivacy();
        }


    }


    @Override
    public void showSucessBannerData(List<BannerBean> data, long time) {
        mBannerList = data;
        toShowBanner();
    }


    /**
     * A failed config request still proceeds to privacy and ads with the default isInner.
     */
    @Override
    public void showErrorData(String data) {
        showPrivacy();
    }


    /**
     * A failed banner request still shows the countdown, so the splash can advance without an
     * image.
     */
    @Override
    public void showErrorBannerData(String data) {
        toShowBanner();
    }

    /**
     * Loads the first banner's image into ivAd, with bg_login as both placeholder and error image,
     * then reveals the scroll view and starts a 6000 ms countdown on the circle progress view. The
     * countdown reports to progressListener under code 1, and tapping it skips straight to
     * gotoMain.
     */
    private void toShowBanner() {
        if (mBannerList != null && mBannerList.size() > 0) {
            String url = mBannerList.get(0).getImg();
            if (!TextUtils.isEmpty(url)) {
                options = new RequestOptions()
                        .error(R.drawable.bg_login)
                        .placeholder(R.drawable.bg_login)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .into(ivAd);
                tvShow.setVisibility(View.VISIBLE);
                Log.e("lihua", "toShowBanner: 显示广告");
            }
        }
        scrollview.setVisibility(View.VISIBLE);

        tvRedSkip.setOutLineColor(0);
        tvRedSkip.setInCircleColor(Color.parseColor("#505559"));
        tvRedSkip.setProgressColor(Color.parseColor("#1BB079"));
        tvRedSkip.setProgressLineWidth(5);
        tvRedSkip.setProgressType(CircleProgressbar.ProgressType.COUNT);// 倒计时或者指定进度
        tvRedSkip.setTimeMillis(6000);
        tvRedSkip.reStart();
        tvRedSkip.setCountdownProgressListener(1, progressListener);
        tvRedSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = true;
                tvRedSkip.stop();
                gotoMain();
            }
        });
    }

    /**
     * Navigates when the countdown's progress reaches 100 under code 1, unless the skip tap has
     * already done so.
     */
    private CircleProgressbar.OnCountdownProgressListener progressListener = new CircleProgressbar.OnCountdownProgressListener() {
        @Override
        public void onProgress(int what, int progress) {

            switch (what) {
                case 1:
                    if (progress == 100 && !isClick) {
                        gotoMain();//进主页
                    }
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Only RESULT_OK (-1) for request code 100, returned from the banner's web page, restarts the
     * countdown stopped by the banner tap; any other result leaves it stopped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case 100:  //act 活动广告,web回来，开启倒计时
                tvRedSkip.start();
                break;

        }
    }

    /**
     * Stops the countdown, releases the SDK ad if one was created and shuts down the location
     * client. Exceptions from the location teardown are swallowed so the method finishes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tvRedSkip != null) {
            tvRedSkip.stop();
        }
        if (adSuyiSplashAd != null) {
            adSuyiSplashAd.release();
        }
        try {
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The fine and coarse location permissions that openAD checks before starting location.
     */
    public static String[] permissionsREAD = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private AMapLocationClient mLocationClient;
    /**
     * Area code with its last two digits normalized to "00", written by the location listener.
     */
    private String cityCode;

    /**
     * Starts a repeating battery-saving location request every 2000 ms with address lookup. The
     * listener stops and destroys the client after the first fix that has no error and a non-empty
     * city, so one result is cached per start.
     */
    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            if (TextUtils.isEmpty(aMapLocation.getCity())) {
                                return;
                            }
                            // Caches "province · city" as callTitle and the full address as
                            // callDes.
                            String city = aMapLocation.getProvince() + " · " + aMapLocation.getCity();
                            String address = aMapLocation.getAddress();
                            CacheUtil.saveStringData("callTitle", city);
                            CacheUtil.saveStringData("callDes", address);
                            String tmpCode = aMapLocation.getAdCode();
                            // Area codes longer than four characters have their last two
                            // characters replaced with "00"; for example, "123456" becomes
                            // "123400". Shorter codes are kept as they are, and the raw code goes
                            // to cityCode_system.
                            if (tmpCode.length() > 4) {
                                cityCode = tmpCode.substring(0, tmpCode.length() - 2) + "00";
                            } else {
                                cityCode = tmpCode;
                            }

                            CacheUtil.saveStringData("cityCode", cityCode);
                            CacheUtil.saveStringData("cityCode_system", tmpCode);
                            MyLog.e("ADsplashActivity", "onLocationChanged: 首页定位");
                            try {
                                // Stores the formatted coordinates as "latitude/longitude"; a
                                // formatting exception leaves "ibs" at its earlier value.
                                CacheUtil.saveStringData("ibs", NumberFormatUtils.format(aMapLocation.getLatitude()) + "/" + NumberFormatUtils.format(aMapLocation.getLongitude()));
                            } catch (Exception e) {
                            }

                            mLocationClient.stopLocation();
                            mLocationClient.onDestroy();
                        }
                    }
                }
            });
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次
            mLocationOption.setOnceLocation(false);
            //设置是否强制刷新WIFI
            mLocationOption.setWifiActiveScan(true);
            //设置是否允许模拟位置
            mLocationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            mLocationClient.setLocationOption(mLocationOption);

            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
