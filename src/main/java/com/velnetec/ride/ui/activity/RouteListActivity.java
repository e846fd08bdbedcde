/*
 * Shows a trip-list screen with two swipeable tab pages and, when two cached settings allow it,
 * one native ad above them. initEventAndData fills mRoomList with tab titles and mFragmentList
 * with pages, and the two lists are kept index for index so that title i labels page i.
 * initMagicIndicator builds the tab strip from mRoomList and links it to the ViewPager2.
 * initADData requests one ad, and its listener fills either the express container or one of the
 * two feed layouts before revealing rlad. onDestroy releases the ad loader and the received ad.
 * The presenter result callbacks are empty here.
 */
package com.velnetec.ride.ui.activity;

import android.content.Context;
import android.graphics.Color;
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
import com.velnetec.ride.contract.RouteListActivityContract;
import com.velnetec.ride.presenter.activity.RouteListActivityPresenter;
import com.velnetec.ride.ui.fragment.RouteListFragment;
import com.velnetec.ride.ui.fragment.RouteZXListFragment;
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

/**
 * Screen activity; its layout views are filled in by the generated RouteListActivity_ViewBinding.
 */
public class RouteListActivity extends BaseActivity<RouteListActivityPresenter> implements RouteListActivityContract.View {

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
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager;
    /**
     * Pages of the ViewPager2, in tab order; position i pairs with mRoomList entry i.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab titles read by the navigator adapter; their order must match mFragmentList.
     */
    List<String> mRoomList = new ArrayList<>();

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
     * First ad from the latest onAdReceive; it stays null when no ad arrives, and onDestroy relies
     * on that.
     */
    private ADSuyiNativeAdInfo adSuyiNativeAdInfo;
    /**
     * Ad loader kept in a field so onDestroy can release it.
     */
    private ADSuyiNativeAd adSuyiNativeAd;

    @Override
    public int getLayout() {
        return R.layout.activity_route_list;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("行程列表");
        mRoomList.add("顺风车");
        mRoomList.add("专享");
        mFragmentList.add(new RouteListFragment());
        mFragmentList.add(new RouteZXListFragment());
        // The limit equals the page count (2), so both pages stay alive when the other tab is
        // shown.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance at this position rather than creating one, so page
                // order follows mFragmentList.
                return mFragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
        });
        initMagicIndicator();
        //广告
        boolean isInner = CacheUtil.getBooleanData("isInner", true);
        String privacy = CacheUtil.getStringData("pri_adv", "1");
        if (isInner || !"1".equals(privacy)) {

        } else {
            initADData();
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //指示器均匀分布
        commonNavigator.setAdjustMode(true);
        //设置滚动中心点
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from mRoomList, so the number of tabs equals the number of pages
                // only while both lists grow together.
                return mRoomList == null ? 0 : mRoomList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setText(mRoomList.get(index));
                commonPagerTitleView.setTextSize(17);
                commonPagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#00c853"));
                // This call replaces the colour set on the line above, so the selected colour
                // comes from R.color.baseColor.
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.baseColor));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a tab moves the pager to the page with the same index; index is
                        // final so the listener captures it.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20dp line under the selected title, whatever the
                // title width. dip2px turns dp into pixels, for example 20dp at density 3 becomes
                // 60px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 6));
                // The line's leading edge speeds up and its trailing edge slows down, so the line
                // stretches while it moves between tabs.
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
    public void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void showSuccessData(OrderListBean dataBean) {

    }

    @Override
    public void showSuccessNextPageData(OrderListBean dataBean) {

    }

    @Override
    public void showErrorData(String msg) {

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 初始化广告
     */
    private void initADData() {
        // The ad area stays hidden until onAdReceive has filled it, so a failed or empty load
        // leaves no blank space.
        rlad.setVisibility(View.GONE);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        // The ad spans the screen width and has height 0. The media width keeps 24dp of margin in
        // total. For example, 1080px at density 3 gives 1080 - 72 = 1008px.
        ADSuyiExtraParams adSuyiExtraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(screenWidth, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize((int) (screenWidth - 24 * getResources().getDisplayMetrics().density)))
                .nativeAdPlayWithMute(true)//是否静音
                .build();
        adSuyiNativeAd.setLocalExtraParams(adSuyiExtraParams);
        adSuyiNativeAd.setOnlySupportPlatform(null);
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {
            //渲染失败回调
            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
                MyLog.e("MeActivity", "onRenderFailed: " + error.toString());
            }

            //广告加载结果回调
            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> infoList) {
                // A null list returns at once, and an empty list passes the size check below
                // without effect. Only the first element is used even if more arrive.
                if (infoList == null) return;
                if (infoList.size() > 0) {
                    adSuyiNativeAdInfo = infoList.get(0);

                    //判断是模版渲染还是自渲染
                    if (adSuyiNativeAdInfo.isNativeExpress()) {
                        // The express path hides only the image container and renders into rlad
                        // itself; adMedia keeps its visibility from the layout.
                        adContainer.setVisibility(View.GONE);
                        //模版广告
                        //判断广告对象是否已经释放
                        if (!ADSuyiAdUtil.adInfoIsRelease(((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo))) {
                            //模版广告通过 adSuyiNativeAdInfo.getNativeExpressAdView 获取广告View
                            View expressAdView = ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).getNativeExpressAdView(rlad);
                            //将 expressAdView 添加到广告容器中
                            ADSuyiViewUtil.addAdViewToAdContainer(rlad, expressAdView);

                            //调用render方法进行渲染
                            ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).render(rlad);
                        }
                    } else {
                        // A feed ad with a media view uses the video layout (adMedia and
                        // ivClose1). Otherwise the image layout is used (adContainer and ivClose).
                        // Each branch shows one layout and hides the other.
                        if (((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).hasMediaView()) {
                            //视频广告
                            View mediaView = ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getMediaView(adMedia);
                            ADSuyiViewUtil.addAdViewToAdContainer(rlmediacontainer, mediaView);
                            adMedia.setVisibility(View.VISIBLE);
                            adContainer.setVisibility(View.GONE);
                            ivAdTarget1.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());

                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerCloseView(ivClose1);
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adMedia, rlAdContainer);
                        } else {
                            adMedia.setVisibility(View.GONE);
                            adContainer.setVisibility(View.VISIBLE);
                            //图片广告
                            if (ivImage != null) {
                                Glide.with(RouteListActivity.this).load(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getImageUrl()).into(ivImage);
                            }
                            if (tvAdType != null) {
                                tvAdType.setText(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getCtaText());
                            }
                            ivAdTarget.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());

                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerCloseView(ivClose);
                            // When tvAdType exists, it is passed as an extra clickable view, so a
                            // tap on the call-to-action text also counts as an ad click.
                            if (tvAdType != null) {
                                ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer, tvAdType);
                            } else {
                                ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer);
                            }
                        }
                    }
                    // Runs after every non-empty list, whichever branch was taken.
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

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adInfo) {
                MyLog.e("MeActivity", "onAdClose: " + adInfo.hashCode());
                // Closing hides the whole ad area; nothing here reloads it.
                rlad.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null) {
                    MyLog.e("MeActivity", "onAdFailed: " + error.toString());
                }
            }
        });
        // Requests one ad for the placement id in R.string.XINXILIU; results arrive through the
        // listener above.
        adSuyiNativeAd.loadAd(getString(R.string.XINXILIU), 1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adSuyiNativeAd is set only by initADData, so it is null when the cached settings skipped
        // the ad.
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
        }
        // adSuyiNativeAdInfo is null when no ad was received, and the exception from release() on
        // it is caught and ignored.
        try {
            adSuyiNativeAdInfo.release();
        } catch (Exception ignored) {
        }
    }
}
