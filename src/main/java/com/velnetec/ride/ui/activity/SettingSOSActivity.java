/*
 * Lets the user enter or edit an emergency contact's name and mobile number, checks both, and
 * passes them to the presenter, closing with RESULT_OK once the presenter reports success. The
 * screen can also show one native ad below the form. initEventAndData decides from two cached
 * flags whether to request it, and initADData loads it. Its listener lays the ad out in one of
 * three ways, and onDestroy releases both the loader and the received ad. The ad fields are shared
 * between the listener and onDestroy, so onDestroy releases whatever ad the listener last stored.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.contract.SettingSOSActivityContract;
import com.velnetec.ride.presenter.activity.SettingSOSActivityPresenter;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.SMSUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class SettingSOSActivity extends BaseActivity<SettingSOSActivityPresenter> implements SettingSOSActivityContract.View {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mob)
    EditText etMob;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.rl_ad)
    RelativeLayout rlad;
    @BindView(R.id.ad_ad_layout)
    NativeAdContainer adContainer;
    @BindView(R.id.rlAdContainer)
    RelativeLayout rlAdContainer;
    @BindView(R.id.ivAdTarget)
    ImageView ivAdTarget;
    @BindView(R.id.tvAdType)
    TextView tvAdType;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivClose1)
    ImageView ivClose1;
    @BindView(R.id.ivAdTarget1)
    ImageView ivAdTarget1;
    @BindView(R.id.ad_ad_layout_media)
    NativeAdContainer adMedia;
    @BindView(R.id.flMediaContainer)
    ViewGroup rlmediacontainer;
    /**
     * Reused for every submit: put replaces the earlier name and mob entries, so repeated taps
     * send only the latest values and the map never grows beyond these two keys.
     */
    HashMap<String, String> searchMap = new HashMap<>();

    @Override
    public int getLayout() {
        return R.layout.activity_setting_sos;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Runs after binding and injection, so the views and mPresenter are ready. An ad is requested
     * only when the cached isInner flag is false and pri_adv equals "1". With neither key cached,
     * the defaults are true and "1", so isInner is true and no ad is loaded.
     */
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("设置联系人");
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String mob = intent.getStringExtra("mob");
        boolean isInner = CacheUtil.getBooleanData("isInner", true);
        String pri = CacheUtil.getStringData("pri_adv", "1");
        if (!isInner && "1".equals(pri)) {
            initADData();
        }
        // Fields are prefilled only when a name was passed in, so an existing contact opens with
        // its values while a new one starts blank.
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            etMob.setText(mob);
        }
    }

    /**
     * A presenter failure changes nothing here, so the form stays open with the user's input
     * intact.
     */
    @Override
    public void showErrorData(String error) {

    }

    /**
     * Back closes the screen without a result. Add checks, in order, that the name is present,
     * that the mobile is present, and that SMSUtil accepts the mobile's format. It stops at the
     * first failure with a toast, so only a fully valid pair reaches the presenter.
     */
    @OnClick({R.id.ll_back, R.id.bt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_add:
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入联系人姓名！");
                    return;
                }
                String mobstr = etMob.getText().toString().trim();
                if (TextUtils.isEmpty(mobstr)) {
                    ToastUtil.showToast("请输入联系人手机号！");
                    return;
                }
                boolean phoneLegal = SMSUtil.isPhoneLegal(mobstr);
                if (!phoneLegal) {
                    ToastUtil.showToast("请输入正确手机号！");
                    return;
                }
                searchMap.put("name", name);
                searchMap.put("mob", mobstr);
                mPresenter.settingSOS(searchMap);
                break;
        }

    }

    /**
     * Success path from the presenter: the caller receives RESULT_OK, and the returned model
     * string is not read.
     */
    @Override
    public void showSuccessData(String model) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Ad loader and the single ad it delivered, both released in onDestroy. adSuyiNativeAdInfo
     * stays null until onAdReceive gets a non-empty list.
     */
    private ADSuyiNativeAd adSuyiNativeAd;
    private ADSuyiNativeAdInfo adSuyiNativeAdInfo;

    /**
     * The ad area stays hidden until an ad has been placed in it. The feed width is the full
     * screen width in pixels, and the media view is 24dp narrower: on a 1080px screen at density
     * 3.0 that is 1080 - 72 = 1008px, with any fraction truncated by the int cast.
     */
    private void initADData() {
        rlad.setVisibility(View.GONE);
        int adWidth = getResources().getDisplayMetrics().widthPixels;
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        ADSuyiExtraParams build = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(adWidth, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize((int) (adWidth - getResources().getDisplayMetrics().density * 24)))
                .nativeAdPlayWithMute(true)//信息流设置静音播放
                .build();
        adSuyiNativeAd.setLocalExtraParams(build);
        adSuyiNativeAd.setOnlySupportPlatform(null);
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> adInfoList) {
                // Only the first ad of the list is used, matching the count of 1 passed to loadAd.
                // A null or empty list leaves the ad area hidden.
                if (adInfoList == null) {
                    return;
                }
                if (adInfoList.size() > 0) {
                    adSuyiNativeAdInfo = adInfoList.get(0);
                    //广告回来后判断广告类型来处理
                    if (adSuyiNativeAdInfo.isNativeExpress()) {
                        //模板类型
                        adContainer.setVisibility(View.GONE);
                        // An express ad brings its own view. It is attached to rlad and rendered
                        // only if the ad has not already been released, and the hand-built feed
                        // layout is hidden either way.
                        boolean release = ADSuyiAdUtil.adInfoIsRelease((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo);
                        if (!release) {
                            View nativeAdView = ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).getNativeExpressAdView(rlad);
                            ADSuyiViewUtil.addAdViewToAdContainer(rlad, nativeAdView);//把模板信息流视图添加到所需要广告的容器中
                            ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).render(rlad);//渲染模板信息流视图
                        }

                    } else {
                        //非模板类型
                        if (((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).hasMediaView()) {
                            //有视频视图，把媒体视图添加到容器中
                            View mediaView = ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getMediaView(adMedia);
                            // Feed ad with a media view: the media goes into rlmediacontainer
                            // inside adMedia. adMedia and rlAdContainer become the clickable
                            // areas, and ivClose1 acts as the close control.
                            ADSuyiViewUtil.addAdViewToAdContainer(rlmediacontainer, mediaView);
                            adMedia.setVisibility(View.VISIBLE);
                            adContainer.setVisibility(View.GONE);

                            //显示AdLogo
                            ivAdTarget1.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());

                            //注册关闭视图
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerCloseView(ivClose1);
                            //注册广告交互视图和其他需要可点击的视图
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adMedia, rlAdContainer);
                        } else {

                            // Feed ad without media: the image and call-to-action text are filled
                            // in by hand. The call-to-action view is also registered as clickable
                            // when it is bound.
                            adMedia.setVisibility(View.GONE);
                            adContainer.setVisibility(View.VISIBLE);
                            if (ivImage != null) {
                                Glide.with(SettingSOSActivity.this).load(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getImageUrl()).into(ivImage);
                            }
                            if (tvAdType != null) {
                                tvAdType.setText(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getCtaText());
                            }

                            //显示AdLogo
                            ivAdTarget.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());

                            //注册关闭视图
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerCloseView(ivClose);
                            //注册广告交互视图和其他需要可点击的视图
                            if (tvAdType != null) {
                                ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer, tvAdType);
                            } else {
                                ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer);
                            }
                        }
                    }
                    // Reached for every non-empty list, in each of the three layout paths.
                    rlad.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null) {
                    MyLog.e("MeActivity", "onAdFailed: " + error.toString());
                }
            }

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo info, ADSuyiError error) {
                MyLog.e("MeActivity", "onRenderFailed: " + error.toString());
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo info) {
                MyLog.e("MeActivity", "onAdExpose: " + info.hashCode());
            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo info) {
                MyLog.e("MeActivity", "onAdClick: " + info.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo info) {
                MyLog.e("MeActivity", "onAdClose: " + info.hashCode());
                // Closing the ad hides the whole ad area, while the contact form stays as it is.
                rlad.setVisibility(View.GONE);
            }
        });
        // Requests one ad for the placement id held in the XINXILIU string resource, and results
        // arrive through the listener above.
        adSuyiNativeAd.loadAd(getString(R.string.XINXILIU), 1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is released first, then the received ad. The try keeps any exception from
        // that second release from escaping onDestroy, including the case where no ad arrived and
        // the field is still null.
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
        }
        try {
            adSuyiNativeAdInfo.release();
        } catch (Exception e) {

        }
    }
}
