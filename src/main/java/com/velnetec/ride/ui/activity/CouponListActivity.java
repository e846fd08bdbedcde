/*
 * Shows the coupon screen: two tabs over a ViewPager2 whose pages are a coupon list fragment and a
 * coupon history fragment, with an optional native ad above them. initEventAndData logs an
 * analytics event, sets the title, starts initADData when two cached flags allow it, then builds
 * the pager adapter, links it to the tabs and puts a custom text view on the selected tab.
 * initADData creates the ad loader, and its listener fills one of two ad layouts and reveals the
 * ad area. onDestroy releases the loader and the received ad. The view fields are filled by the
 * matching binding class.
 */
package com.velnetec.ride.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.CouponBean;
import com.velnetec.ride.contract.CouponActivityContract;
import com.velnetec.ride.presenter.activity.CouponActivityPresenter;
import com.velnetec.ride.ui.fragment.CouponHistoryListFragment;
import com.velnetec.ride.ui.fragment.CouponListFragment;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.MyLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseActivity<CouponActivityPresenter> implements CouponActivityContract.View {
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






    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;
    /**
     * Tab labels indexed by tab position; this array needs at least as many entries as
     * mFragmentList, or onConfigureTab reads past its end.
     */
    private  String[] title={"可用","不可用"};
  /**
   * Pages in tab order: index 0 is CouponListFragment and index 1 is CouponHistoryListFragment,
   * and createFragment hands back these same instances.
   */
  List<Fragment> mFragmentList = new ArrayList<>();
    @Override
    public int getLayout() {
        // Every id bound in the binding class is looked up as required, so this layout must
        // contain all of them.
        return R.layout.activity_coupon01;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        MobclickAgent.onEvent(CouponListActivity.this, "HomePage_click_coupon");
        tvBaseTitle.setText("优惠券");
        // The ad loads only when isInner is stored as false and pri_adv equals "1". Because
        // isInner defaults to true, nothing loads until it is saved as false; for example,
        // isInner=false with pri_adv unset loads the ad, while isInner unset does not.
        boolean isinner = CacheUtil.getBooleanData("isInner", true);
        String pri_adv = CacheUtil.getStringData("pri_adv", "1");
        if(!isinner){
            if("1".equals(pri_adv)) {
                initADData();
            }
        }


        mFragmentList.add(new CouponListFragment());
        mFragmentList.add(new CouponHistoryListFragment());

        // The page count is mFragmentList.size(), which is 2 here, and pager positions 0 and 1 map
        // directly onto the list.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragmentList.get(position);
            }
            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
        });
        // Tabs are created only when attach runs: one per adapter item, each labelled from title
        // by its position.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabs, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                tab.setText(title[position]);
            }
        });
        tabLayoutMediator.attach();



        // getTabAt(0) returns a tab only because attach has already built the tabs. The listener
        // is added after that, so the first, already selected tab never gets onTabSelected, and
        // its custom view is set here by hand.
        TabLayout.Tab tab0 = tabs.getTabAt(0);
        TextView textView =  (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_textview, null);
        textView.setText(tab0.getText());
        tab0.setCustomView(textView);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中的tab使用自定义文字视图
                TextView  textView =  (TextView) LayoutInflater.from(CouponListActivity.this).inflate(R.layout.tablayout_textview, null);
                // Each selection inflates a fresh TextView, and onTabUnselected clears it again,
                // so only the selected tab carries the custom view.
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //tab未被选择的时候回调
                tab.setCustomView(null);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //tab重新选择的时候回调
            }
        });
    }

    /**
     * These contract callbacks are empty, so error and coupon results reaching this activity
     * change nothing on screen.
     */
    @Override
    public void showErrorData(String data) {

    }

    @Override
    public void showSuccessCoupon(CouponBean dataBean) {

    }

    @Override
    public void showSuccessNextPageCoupon(CouponBean dataBean) {

    }

    /**
     * The binding class wires this to ll_back through a debounced click listener.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Created only in initADData; it stays null when the cached flags skip the ad, which is why
     * onDestroy checks it.
     */
    private ADSuyiNativeAd adSuyiNativeAd;
    @BindView(R.id.rl_ad)
    RelativeLayout rlad;
    @BindView(R.id.ad_ad_layout)
    NativeAdContainer adContainer;
    /**
     * Holds the first ad of the received list, or null if no list with entries has arrived.
     */
    private ADSuyiNativeAdInfo adSuyiNativeAdInfo;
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

    /**
     * The fields ending in 1 belong to the media layout (adMedia); the ones without it belong to
     * the image layout (adContainer).
     */
    @BindView(R.id.ivClose1)
    ImageView ivClose1;
    @BindView(R.id.ivAdTarget1)
    ImageView ivAdTarget1;

    @BindView(R.id.ad_ad_layout_media)
    NativeAdContainer adMedia;
    @BindView(R.id.flMediaContainer)
    ViewGroup rlmediacontainer;
    private void initADData(){
        // Kept hidden until onAdReceive fills it, so a failed or empty load shows nothing.
        rlad.setVisibility(View.GONE);
        //  获取屏幕像素宽度
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        ADSuyiAdSize adSize = new ADSuyiAdSize(widthPixels, 0);
        ADSuyiAdSize mediaSize = new ADSuyiAdSize((int) (widthPixels - getResources().getDisplayMetrics().density * 0.0F));
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(adSize)
                .nativeAdMediaViewSize(mediaSize)
                .nativeAdPlayWithMute(true)
                .build();
        adSuyiNativeAd.setLocalExtraParams(extraParams);
        adSuyiNativeAd.setOnlySupportPlatform(null);
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> adInfoList) {
                // A null or empty list returns before anything is shown, leaving rlad hidden.
                if (adInfoList == null) return;
                if (adInfoList.size() > 0){
                    //  展示第一条广告
                    adSuyiNativeAdInfo = adInfoList.get(0);
                    //  判断广告是否是模板渲染类广告（模板渲染的直接调用render方法，自渲染的将资源填充到展示的View上面）
                    if (adSuyiNativeAdInfo.isNativeExpress()){
                        adContainer.setVisibility(View.GONE);
                        //  判断广告是否已经被释放
                        if (!ADSuyiAdUtil.adInfoIsRelease((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo)){
                            //  添加模板渲染View并调用render方法
                            View nativeExpressAdView = ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).getNativeExpressAdView(rlad);
                            ADSuyiViewUtil.addAdViewToAdContainer(rlad, nativeExpressAdView);
                            ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).render(rlad);
                        }
                    }else {
                        // The ad's media view decides the layout: with one, adMedia is shown and
                        // adContainer hidden; without one, the reverse. Each layout registers its
                        // own icon and close button.
                        if(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).hasMediaView()){
                            View mediaView = (( ADSuyiNativeFeedAdInfo)adSuyiNativeAdInfo).getMediaView(adMedia);
                            ADSuyiViewUtil.addAdViewToAdContainer(rlmediacontainer,mediaView);
                            adMedia.setVisibility(View.VISIBLE);
                            adContainer.setVisibility(View.GONE);

                            // Close and interaction views are registered on the media layout's own
                            // views, ivClose1 and adMedia.
                            ivAdTarget1.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerCloseView(ivClose1);
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adMedia,rlAdContainer);
                        }else {
                            adMedia.setVisibility(View.GONE);
                            adContainer.setVisibility(View.VISIBLE);
                            if (ivImage!=null){
                                Glide.with(CouponListActivity.this).load(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getImageUrl()).into(ivImage);
                            }

                            // When tvAdType is present, it is passed as an extra interaction view
                            // and also shows the ad's call-to-action text.
                            if (tvAdType!=null) tvAdType.setText(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getCtaText());
                            ivAdTarget.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());
                            //  注册关闭按钮
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerCloseView(ivClose);
                            //  注册广告展示View
                            if (tvAdType!=null) {
                                ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer, tvAdType);
                            }else {
                                ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer);
                            }
                        }

                    }
                    // The ad area is revealed after any non-empty list, whichever branch ran.
                    rlad.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                MyLog.e("MeActivity","onAdExpose: "+adSuyiNativeAdInfo.hashCode());
            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                MyLog.e("MeActivity", "onAdClick: " + adSuyiNativeAdInfo.hashCode());
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                MyLog.e("MeActivity", "onAdFailed: ");
                if (error != null) {
                    MyLog.e("MeActivity", "onAdFailed: " + error.toString());
                }
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                MyLog.e("MeActivity", "onAdClose: " + adSuyiNativeAdInfo.hashCode());
                // Closing only hides the ad area; the loader and ad are released in onDestroy.
                rlad.setVisibility(View.GONE);
            }

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adSuyiNativeAdInfo ,ADSuyiError error) {
                MyLog.e("MeActivity", "onRenderFailed: "+error.toString());
            }
        });
        // Requests one ad for the placement id held in the XINXILIU string resource.
        adSuyiNativeAd.loadAd(getString(R.string.XINXILIU), 1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
        }
        // When no ad was received, adSuyiNativeAdInfo is null and this call throws; the catch
        // absorbs that.
        try {
            adSuyiNativeAdInfo.release();
        }catch (Exception e){
            return;
        }

    }
}
