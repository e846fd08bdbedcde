/*
 * Shows two tab pages in a ViewPager2, with a MagicIndicator tab strip above it. The first page is
 * always a HitchhikerFragment. The second page is an SFDriverFragment when the cache says the user
 * is a driver and `pingAn` is "Pass"; otherwise it is an IsNoDriverFragment. `initLazyData` fills
 * `mFragmentList`, gives it to the pager adapter, and only then builds the indicator, which reads
 * the same list for its tab count. Page-change callbacks from the pager are forwarded to the
 * indicator so the tab highlight follows swipes. The presenter result callbacks of the contract
 * have empty bodies here.
 */
package com.velnetec.ride.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseNetFragment;
import com.velnetec.ride.bean.AdressStateBean;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.BannerBeans;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.contract.HitchhikerFragmentContract;
import com.velnetec.ride.presenter.fragment.HitchhikerFragmentPresenter;
import com.velnetec.ride.utils.CacheUtil;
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

public class HitchhikerMainFragment extends BaseNetFragment<HitchhikerFragmentPresenter> implements HitchhikerFragmentContract.View {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;
    /**
     * Tab titles are indexed by page position in `getTitleView`, so the number of pages must not
     * exceed the two entries here; `initLazyData` always adds exactly two pages.
     */
    private String[] title = new String[]{"乘客", "车主"};
    private CommonNavigator commonNavigator7;

    private SFDriverFragment sfDriverFragment;
    private HitchhikerFragment hitchhikerFragment;

    /**
     * This list is shared by the pager adapter and the navigator adapter, and it has to be filled
     * before either adapter is attached.
     */
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // The layout is inflated with no parent.
        return inflater.inflate(R.layout.fragment_hitchhiker, null);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        hitchhikerFragment = new HitchhikerFragment();
        mFragmentList.add(hitchhikerFragment);
        boolean isDriver = CacheUtil.getBooleanData("isDriver", false);
        String pingAn = CacheUtil.getStringData("pingAn", "None");
        // At this point the list holds only the first page, so the limit passed is 1, which is
        // enough to keep the other of the two pages alive offscreen.
        viewPager2.setOffscreenPageLimit(mFragmentList.size());
        // Both cached values must match. A missing `pingAn` key reads as "None" and a missing
        // `isDriver` key reads as false, and either of these selects IsNoDriverFragment.
        if (isDriver && "Pass".equals(pingAn)) {
            sfDriverFragment = new SFDriverFragment();
            mFragmentList.add(sfDriverFragment);
        } else {
            mFragmentList.add(new IsNoDriverFragment());
        }
        // The adapter is tied to this fragment, and `createFragment` hands back the instances that
        // were built above instead of creating new ones.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return (mFragmentList.get(position));
            }


        });
        // This must run after the list is filled, because the navigator's `getCount` reads the
        // list's size when it is set on the indicator.
        initMagicIndicator();
        //是否第一次注册
        if (CacheUtil.getBooleanData("isFistRegist", false)) {
            viewPager2.setCurrentItem(1, false);
            //清楚缓存
            CacheUtil.remove("isFistRegist");
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator7 = new CommonNavigator(mActivity);
        // Sets the horizontal point, as a fraction of the width, around which the navigator
        // scrolls to keep the selected tab in view.
        commonNavigator7.setScrollPivotX(0.65f);
        commonNavigator7.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragmentList == null ? 0 : mFragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(title[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#00c853"));
                // This call comes after the line above, so `baseColor` is the selected color the
                // tab ends up with.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.baseColor));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that page, and the page-change
                        // callback below then updates the indicator.
                        viewPager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below instead of
                // the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 6));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.baseColor));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator7);
        // The indicator is not attached to ViewPager2 directly, so each pager event is passed on
        // by hand; the null checks cover callbacks that arrive after the bound view field has been
        // cleared.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (magicIndicator != null) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (magicIndicator != null) {
                    magicIndicator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (magicIndicator != null) {
                    magicIndicator.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * This callback and the other contract callbacks below have empty bodies in this class.
     */
    @Override
    public void showErrorData(String data) {

    }

    @Override
    public void showSuccessHomeData(HomeDataBean data) {

    }

    @Override
    public void showSucessAdTopData(List<BannerBean> data, long pageInfo) {

    }

    @Override
    public void showSucessBannersData(List<BannerBeans> data, long pageInfo) {

    }


    @Override
    public void showSuccessData(List<SFOrderRuningBean> data, long pageInfo) {

    }

    @Override
    public void showSuccessAddressStateData(AdressStateBean data) {

    }
}
