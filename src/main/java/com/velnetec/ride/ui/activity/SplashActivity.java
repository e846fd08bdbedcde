/*
 * Launch screen that first asks the presenter for one splash banner. Whether that request succeeds
 * or fails, it shows the banner image if there is one and starts a six-second ring countdown. When
 * the countdown reaches its end, or the ring is tapped, toMain decides where to go. If the privacy
 * flag is already stored, it opens the login screen or the main screen depending on whether a
 * token is cached; otherwise it shows a privacy dialog first. Tapping the banner opens its target
 * page and pauses the countdown until that page returns with RESULT_OK.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.GsonUtil;
import com.braritix.msrlib.view.CircleProgressbar;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.contract.SplashActivityContract;
import com.velnetec.ride.presenter.activity.SplashActivityPresenter;
import com.velnetec.ride.ui.umengpush.PushHelper;
import com.velnetec.ride.ui.view.PrivacyDialog;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity<SplashActivityPresenter> implements SplashActivityContract.View {
    private static final String TAG = "SplashActivity";
    @BindView(R.id.tv_ad_shouw)
    TextView tvShow;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_red_skip)
    CircleProgressbar tvRedSkip;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Set only by a successful banner response, so after an error it stays null and both
     * toShowBanner and onViewClicked skip the banner.
     */
    List<BannerBean> mBannerList;
    HashMap<String, String> adTopMap = new HashMap<>();
    private RequestOptions options;
    /**
     * Set when the ring is tapped, so the countdown listener does not call toMain a second time
     * after the tap already did.
     */
    private boolean isClick = false;
    private CircleProgressbar.OnCountdownProgressListener progressListener = new CircleProgressbar.OnCountdownProgressListener() {
        @Override
        public void onProgress(int what, int progress) {
            // The listener is registered with id 1, and a progress value of 100 is treated as the
            // end of the countdown.
            if (what == 1 && progress == 100) {
                if (!isClick) {
                    toMain();
                }
            }
        }
    };

    @Override
    public int getLayout() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .init();
        return R.layout.activity_splash;
    }

    @Override
    public void initEventAndData() {
        // Each launch resets the cached city code to an empty string before the banner request
        // goes out.
        CacheUtil.saveStringData("cityCode", "");
        // Asks for a single banner (size 1) for the given position; only the first item of the
        // response is ever used.
        adTopMap.put("size", "1");
        adTopMap.put("advp", "APP_IDX_PASSENGER_SPLASH");
        adTopMap.put("code", "10000");
        mPresenter.getBanner(adTopMap);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    private void toMain() {
        // The flag defaults to false, so a first launch always takes the privacy-dialog branch.
        boolean isPrivacy = CacheUtil.getBooleanData("privacy", false);
        CacheUtil.remove("callTitle", "callDes", "isDriver", "pingAn");
        if (isPrivacy) {
            PushHelper.init(this);
            // The Handler is created on the main thread and runs the routing 300 ms after push
            // setup has been started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent;
                    // A missing or empty cached token sends the user to the login screen instead
                    // of the main screen.
                    if (TextUtils.isEmpty(CacheUtil.getStringData("tokenId", ""))) {
                        intent = new Intent(SplashActivity.this, LoginWechatActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    // Finishing the splash screen keeps Back from returning to it.
                    finish();
                }
            }, 300);
        } else {
            final PrivacyDialog privacyDialog = new PrivacyDialog(this);
            TextView tv = privacyDialog.findViewById(R.id.tv_privacy_tips);
            TextView btnExit = privacyDialog.findViewById(R.id.btn_exit);
            TextView btnEnter = privacyDialog.findViewById(R.id.btn_enter);
            privacyDialog.show();
            String psText = getResources().getString(R.string.key1);
            String learnMore = getResources().getString(R.string.privacy_tips);
            String pURLs = "https://policy.example/privacy/policy?plat=顺风车";
            // The blue, clickable range is the first occurrence of key1 inside privacy_tips, so
            // that text must contain it.
            int start = learnMore.indexOf(psText);
            SpannableString spannableString = new SpannableString(learnMore);
            ForegroundColorSpan blueColor = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
            spannableString.setSpan(blueColor, start, start + psText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The second argument is true, so 15 is read as dp rather than pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
            spannableString.setSpan(sizeSpan, start, start + psText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // 点击打开隐私政策页面
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(SplashActivity.this, WebViewCommonActivity.class);
                    intent.putExtra("url", pURLs);
                    intent.putExtra("title", "隐私政策");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Only the underline is removed; the blue colour still comes from the
                    // ForegroundColorSpan on the same range.
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan1, start, start + psText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // A transparent highlight hides the tap background, and LinkMovementMethod is what
            // lets the ClickableSpan receive touches.
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spannableString);

            Display d = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = privacyDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            // For example, a 1080 px wide display gives a dialog width of 864 px; the cast
            // truncates any fraction.
            p.width = (int) (d.getWidth() * 0.8);    //宽度设为屏幕的80%
            privacyDialog.getWindow().setAttributes(p);     //设置生效

            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the flag lets the next launch skip the dialog; this path always goes
                    // to the login screen and does not call PushHelper.init.
                    CacheUtil.saveBooleanData(SplashActivity.this, "privacy", true);

                    Intent intent = new Intent(SplashActivity.this, LoginWechatActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exiting stores nothing, so the dialog appears again on the next launch.
                    finish();
                }
            });
        }
    }

    @Override
    public void showErrorData(String data) {
        // A failed banner request still shows the page and starts the countdown, so the user can
        // move on without a banner.
        toShowBanner();
    }

    @Override
    public void showSucessBannerData(List<BannerBean> data, long time) {
        mBannerList = data;
        toShowBanner();
    }

    private void toShowBanner() {
        if (mBannerList != null && mBannerList.size() > 0) {
            String path = mBannerList.get(0).getImg();
            // The image and its label appear only when the first banner has a non-empty image
            // path; in every other case only the countdown is shown.
            if (!TextUtils.isEmpty(path)) {
                // The same drawable is used while the image loads and if loading fails, and both
                // the source and the decoded image are cached on disk.
                options = new RequestOptions()
                        .error(R.drawable.bg_login)
                        .placeholder(R.drawable.bg_login);
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this)
                        .asBitmap()
                        .load(path)
                        .apply(options)
                        .into(ivAd);
                tvShow.setVisibility(View.VISIBLE);
            }
        }
        scrollview.setVisibility(View.VISIBLE);
        tvRedSkip.setOutLineColor(0);//设置圆环背景颜色
        tvRedSkip.setInCircleColor(Color.parseColor("#505559"));//设置圆环内圆颜色
        tvRedSkip.setProgressColor(Color.parseColor("#1BB079"));//设置进度圆环颜色
        tvRedSkip.setProgressLineWidth(5);
        tvRedSkip.setProgressType(CircleProgressbar.ProgressType.COUNT);// 设置倒计时样式
        // The countdown runs for 6000 ms; the id 1 passed with the listener is the value
        // progressListener checks.
        tvRedSkip.setTimeMillis(6000);
        tvRedSkip.reStart();
        tvRedSkip.setCountdownProgressListener(1, progressListener);
        tvRedSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = true;
                tvRedSkip.stop();
                toMain();
            }
        });
    }

    @OnClick({R.id.iv_ad})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_ad) {
            CommonUtils.voidDoubleClick(ivAd);
            if (mBannerList != null && mBannerList.size() > 0) {
                if (!TextUtils.isEmpty(mBannerList.get(0).getAct())) {
                    // The banner's act text is parsed as a JSON object, and its "target" entry
                    // supplies the URL, while the banner title supplies the page title.
                    Map<String, String> mapTemp = GsonUtil.GsonToMaps(mBannerList.get(0).getAct(), String.class);
                    String targetUrl = mapTemp.get("target");
                    if (!TextUtils.isEmpty(targetUrl)) {
                        Intent intent = new Intent(this, WebViewCommonActivity.class);
                        intent.putExtra("url", targetUrl);
                        intent.putExtra("title", mBannerList.get(0).getTitle());
                        // Request code 100 is what onActivityResult looks for; the countdown is
                        // stopped so it cannot leave the splash screen while the page is open.
                        startActivityForResult(intent, 100);
                        tvRedSkip.stop();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns here and leaves the countdown stopped.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            tvRedSkip.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tvRedSkip != null) {
            tvRedSkip.stop();
        }
    }
}
