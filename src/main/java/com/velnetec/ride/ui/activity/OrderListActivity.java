/*
 * Shows a three-tab order list: a ViewPager2 holds three fragments, a MagicIndicator tab bar
 * follows it, and an optional native ad can appear in a banner area. initEventAndData fills two
 * parallel lists, titles and fragments, whose indices must match, because the tab bar reads titles
 * by position and the pager reads fragments by position. Whether the ad loads depends on two
 * cached flags. initADData starts an ADSuyiNativeAd request, and its listener lays out the first
 * ad it receives in one of three ways: an express view, a feed ad with a media view, or a feed ad
 * with an image. The loader and the chosen ad are kept in fields so onDestroy can release them.
 */
package com.velnetec.ride.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.velnetec.ride.bean.OrderListBean;
import com.velnetec.ride.contract.OrderListActivityContract;
import com.velnetec.ride.presenter.activity.OrderListActivityPresenter;
import com.velnetec.ride.ui.fragment.OrderListCityFragment;
import com.velnetec.ride.ui.fragment.OrderListSFFragment;
import com.velnetec.ride.ui.fragment.OrderListUUFragment;
import com.velnetec.ride.ui.view.ViewPager2Helper;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class OrderListActivity extends BaseActivity<OrderListActivityPresenter> implements OrderListActivityContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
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

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    /**
     * Pages of the pager; the fragment at index i belongs under the title at the same index in
     * mRoomList.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab titles read by the indicator adapter, in the same order as mFragmentList.
     */
    List<String> mRoomList = new ArrayList<>();
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("订单列表");
        mRoomList.add("专线");
        mRoomList.add("顺风车");
        mRoomList.add("跑腿");
        mFragmentList.add(new OrderListCityFragment());
        mFragmentList.add(new OrderListSFFragment());
        mFragmentList.add(new OrderListUUFragment());
        // The limit equals the page count, here 3, so all three fragments stay created while the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // createFragment returns the instances already in mFragmentList rather than building new
        // ones, so the pages are exactly the objects added above.
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
        });
        // Must run after mRoomList is filled, because the navigator adapter sizes and labels its
        // tabs from that list.
        initMagicIndicator();
        // With nothing cached, isInner defaults to true and no ad loads. The ad loads only if
        // isInner was stored as false and pri_adv is "1" (also its default); a stored "0" skips
        // it.
        boolean isInner = CacheUtil.getBooleanData("isInner", true);
        String priAdv = CacheUtil.getStringData("pri_adv", "1");
        if (!isInner && "1".equals(priAdv)) {
            initADData();
        }

    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the bar's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check makes an absent list show zero tabs instead of throwing.
                return mRoomList == null ? 0 : mRoomList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setText(mRoomList.get(index));
                commonPagerTitleView.setTextSize(17);
                commonPagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#00c853"));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.baseColor));
                // index is final, so each title's listener keeps its own position and moves the
                // pager to the matching page when tapped.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below, whatever the
                // title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 6));
                // The start edge accelerates and the end edge decelerates, so the line stretches
                // and then shrinks as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.baseColor));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(magicIndicator, mViewPager);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * These contract callbacks have empty bodies, so any result the presenter reports to this view
     * is dropped here.
     */
    @Override
    public void showSuccessData(OrderListBean dataBean) {

    }

    @Override
    public void showSuccessSFData(OrderListBean dataBean) {

    }

    @Override
    public void showSuccessNextPageData(OrderListBean dataBean) {

    }

    @Override
    public void showSuccessSFNextPageData(OrderListBean dataBean) {

    }

    @Override
    public void showErrorData(String errorData) {

    }

    /**
     * Closes the screen. The binding class calls this before onClick for the same tap on ll_back.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reads the clicked view's id without acting on it, so taps on tv_base_right have no effect.
     */
    @OnClick({R.id.ll_back, R.id.tv_base_right})
    public void onClick(View view) {
        view.getId();
    }

    /**
     * The loader is kept so onDestroy can release it, and the ad chosen in onAdReceive is kept for
     * the same reason.
     */
    private ADSuyiNativeAd adSuyiNativeAd;
    private ADSuyiNativeAdInfo adSuyiNativeAdInfo;

    private void initADData() {
        // The ad area stays hidden until onAdReceive has filled it.
        rlad.setVisibility(View.GONE);
        // Both sizes use the screen width in pixels. The height of 0 is passed as given to the
        // SDK.
        int width = getResources().getDisplayMetrics().widthPixels;
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        ADSuyiExtraParams localExtraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(width, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize((int) (width-0 * getResources().getDisplayMetrics().density)))
                .nativeAdPlayWithMute(true)  // true：播放视频开始是否静音
                .build();
        adSuyiNativeAd.setLocalExtraParams(localExtraParams);
        adSuyiNativeAd.setOnlySupportPlatform(null);
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo info, ADSuyiError error) {
                MyLog.e("MeActivity", "onRenderFailed: " + error.toString());
            }

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                // A null list is ignored, and an empty list fails the size check below, so in both
                // cases the area stays hidden.
                if (list == null) return;

                if (list.size() > 0) {
                    // Only the first ad is used; loadAd asks for a single one.
                    adSuyiNativeAdInfo = list.get(0);

                    // Express ads bring their own rendered view, so the custom feed container is
                    // hidden and the SDK view is placed straight into rlad.
                    if (adSuyiNativeAdInfo.isNativeExpress()) {
                        adContainer.setVisibility(View.GONE);
                        // An ad that has already been released is not attached or rendered.
                        if (!ADSuyiAdUtil.adInfoIsRelease((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo)) {
                            View expressView = ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).getNativeExpressAdView(rlad);
                            ADSuyiViewUtil.addAdViewToAdContainer(rlad, expressView);
                            ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).render(rlad);
                        }
                    }else{

                        // A feed ad with a media view goes into the media container: the media
                        // layout is shown, the image layout is hidden, and the close and click
                        // areas are registered on the media-side views.
                        if (((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).hasMediaView()){
                            View mediaView = ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getMediaView(adMedia);
                            ADSuyiViewUtil.addAdViewToAdContainer(rlmediacontainer, mediaView);
                            adMedia.setVisibility(View.VISIBLE);
                            adContainer.setVisibility(View.GONE);
                            ivAdTarget1.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());
                            ((ADSuyiNativeFeedAdInfo)adSuyiNativeAdInfo).registerCloseView(ivClose1);
                            ((ADSuyiNativeFeedAdInfo)adSuyiNativeAdInfo).registerViewForInteraction(adMedia, rlAdContainer);
                        }else{
                            // A feed ad without a media view is shown as an image, with its
                            // call-to-action text and platform icon, in the plain container.
                            adMedia.setVisibility(View.GONE);
                            adContainer.setVisibility(View.VISIBLE);
                            // Glide ties the image load to this activity's lifecycle.
                            if (ivImage != null){
                                Glide.with(OrderListActivity.this).load(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getImageUrl()).into(ivImage);
                            }

                            if (tvAdType != null){
                                tvAdType.setText(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getCtaText());
                            }
                            ivAdTarget.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());

                            ((ADSuyiNativeFeedAdInfo)adSuyiNativeAdInfo).registerCloseView(ivClose);
                            //注册展示事件交互区域
                            if (tvAdType != null){
                                //有点击区域
                                ((ADSuyiNativeFeedAdInfo)adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer, tvAdType);
                            }else{
                                //全部区域都可点
                                ((ADSuyiNativeFeedAdInfo)adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer);
                            }
                        }
                    }
                    // Reached after any of the three layouts, so the area becomes visible whenever
                    // at least one ad arrived.
                    rlad.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo info) {
                MyLog.e("MeActivity", "onAdExpose: "+info.hashCode());
            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo info) {
                MyLog.e("MeActivity", "onAdClick: "+info.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo info) {
                MyLog.e("MeActivity", "onAdClose: "+info.hashCode());
                // Closing the ad through the registered close view hides the whole ad area.
                rlad.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                // A null error is ignored; otherwise the failure is only logged and the area stays
                // hidden.
                if (error != null)
                MyLog.e("MeActivity", "onAdFailed: "+error.toString());
            }
        });
        // Requests one ad for the placement id held in the string resource.
        adSuyiNativeAd.loadAd(getString(R.string.XINXILIU), 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader exists only if initADData ran, so this check skips release when the ad flags
        // blocked loading.
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
        }
        // The chosen ad stays null when no ad was received; the exception from calling release on
        // it is caught and ignored.
        try {
            adSuyiNativeAdInfo.release();
        }catch (Exception e){
        }
    }
}
