/*
 * Runs the passenger home screen. It starts continuous location, and on the first result that has
 * a city it stops the client. It then uses that area code and those coordinates to ask the
 * presenter for the service state, banners, nearby cross-city and in-city groups, and a one-item
 * pop-up ad. The presenter answers through the show* callbacks, which rebuild adapters and switch
 * section visibility. The fields cityCode, startAdcode, latitude_start, longitude_start and
 * homeMap carry the start point into later requests and into the destination search. A start point
 * picked with request code 126 overwrites them. When isInner is false, the interstitial ad must
 * close or fail before the pop-up ad is requested.
 */
package com.velnetec.ride.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.admobiletop.adsuyi.ad.ADSuyiInterstitialAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.GsonUtil;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.application.MyApplication;
import com.velnetec.ride.base.BaseNetFragment;
import com.velnetec.ride.bean.AdressStateBean;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.BannerBeans;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.contract.HitchhikerFragmentContract;
import com.velnetec.ride.presenter.fragment.HitchhikerFragmentPresenter;
import com.velnetec.ride.ui.activity.HitchhikerMapSearchActivity;
import com.velnetec.ride.ui.activity.MapPassengerActivity;
import com.velnetec.ride.ui.activity.RoutePlanningActivity;
import com.velnetec.ride.ui.activity.SFNearbyDriverActivity;
import com.velnetec.ride.ui.activity.SFNearbyDriverGridViewActivity;
import com.velnetec.ride.ui.activity.WaitingOrderActivity;
import com.velnetec.ride.ui.adapter.HitchhikerFragmentAdapter;
import com.velnetec.ride.ui.adapter.MyGridBottomBannersAdapter;
import com.velnetec.ride.ui.adapter.MyHomeDataGridAdapter;
import com.velnetec.ride.ui.view.CustomGridView;
import com.velnetec.ride.ui.view.HorizontalItemDecoration;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.CommontUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 乘客首页passenger
 */
public class HitchhikerFragment extends BaseNetFragment<HitchhikerFragmentPresenter> implements HitchhikerFragmentContract.View {
    /**
     * Log tag used by the interstitial ad callbacks.
     */
    private static final String TAG = "HitchhikerFragment";

    @BindView(R.id.tv_car_start)
    TextView tvCarStart;
    @BindView(R.id.tv_car_end)
    TextView tvCarEnd;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_tv_car_start)
    LinearLayout lltvCarStart;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Gets as its background the first image of the APP_SFC_PASSENGER_INDEX_TOP slot, set in
     * showSucessBannersData once Glide has decoded it.
     */
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;//背景


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_recenttrip)
    LinearLayout llRecenttrip;

    @BindView(R.id.ll_history_city)
    LinearLayout llHistoryCity;
    @BindView(R.id.history_city)
    RecyclerView historyCity;
    @BindView(R.id.history_line)
    RecyclerView historyLine;

    //跨城拼车
    @BindView(R.id.gv_host_cross_city)
    CustomGridView gvHostCrossCity;

    @BindView(R.id.gv_host_city)
    CustomGridView gvHostCity;//市内拼车

    @BindView(R.id.ll_cross_city)
    LinearLayout llCrossCity;//跨城拼车父布局
    @BindView(R.id.ll_inner)
    LinearLayout llInner;//市内拼车父布局
    @BindView(R.id.gv_grid)
    CustomGridView gvGrid;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Replaced by a new adapter on every showSuccessData call, so it always wraps the latest order
     * list.
     */
    private HitchhikerFragmentAdapter myOrderAdapter;
    /**
     * Rebuilt each time the APP_IDX_PASSENGER_BOTTOM slot comes back with items.
     */
    private MyGridBottomBannersAdapter myAdapter;

    /**
     * Reused request parameters. initLazyData first sends them with a fixed code so the page has
     * content; the location callback then sends them again with the located area code.
     */
    HashMap<String, String> bannerMap = new HashMap<>();

    /**
     * Stays empty until the first location result fills size, advp and code. showPingAnAD checks
     * the "code" key, so no pop-up request is sent before that.
     */
    HashMap<String, String> adTopMap = new HashMap<>();

    /**
     * Starts true and becomes !isStop() when the service-state response arrives. Picking a start
     * point sets it back to true. While it is false, the destination click is refused with a
     * toast.
     */
    private boolean isRun = true;//是否初始地点运行

    /**
     * Default area code, used until a location result replaces it. It is passed to the search
     * screen as "cityCode".
     */
    private String cityCode = "110000";//起始地城市的adcode
    /**
     * Replaced by the located city name. The location callback returns early when the city is
     * empty, so it is never overwritten with an empty value.
     */
    private String cityName = "北京";//起始地城市名字
    //定位title
    private String callTitle = "";
    //定位snippet
    private String callDes = "";


    /**
     * Holds "source"=true, set in initLazyData, plus a "code" filled from the location result or
     * the picked start point. It is sent to getAdressState.
     */
    HashMap<String, String> addressMap = new HashMap<>();

    /**
     * Created in initLocation. It is stopped and destroyed after the first usable result and
     * destroyed again in onDestroyView.
     */
    private AMapLocationClient mLocationClient;

    //获取行程列表
    @Override
    public void showSuccessData(List<SFOrderRuningBean> data, long time) {
        // A null or empty list hides the running-orders list; the adapter is still replaced below.
        if (data != null && data.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // A fresh adapter per response. The click listener below captures this call's data, so the
        // positions it gets index the same list the adapter shows.
        myOrderAdapter = new HitchhikerFragmentAdapter(R.layout.adapter_hitchhiker, data);
        recyclerView.setAdapter(myOrderAdapter);

        myOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position comes from the adapter built on this same data list, so the lookup
                // matches the tapped row.
                SFOrderRuningBean orderRuningBean = data.get(position);
                String state = orderRuningBean.getState();

                SFOrderRuningBean.BizBean bizBean = orderRuningBean.getBiz();

                // The screen is chosen from the outer order state, and for some states also from
                // the business sub-order. Any state not listed here does nothing on tap.
                switch (state) {
                    // Accept with a sub-order state of Create or Wait means no driver has taken it
                    // yet, so the waiting screen opens. Any other sub-order state opens route
                    // planning with the source and target locations.
                    case "Accept":

                        //订单待完成界面
                        if (bizBean == null) {
                            break;
                        }
                        if (bizBean.getState().equals("Create") || bizBean.getState().equals("Wait")) {
                            //判断是否接收司机
                            Intent waitingIntent = new Intent(mActivity, WaitingOrderActivity.class);
                            // The waiting screen gets the whole order bean plus the product, the
                            // sub-order id as "id" and the outer order id as "cxo".
                            waitingIntent.putExtra("itemBean", orderRuningBean);
                            waitingIntent.putExtra("prod", bizBean.getProd());
                            waitingIntent.putExtra("id", bizBean.getOid());
                            waitingIntent.putExtra("cxo", orderRuningBean.getId());
                            startActivity(waitingIntent);

                        } else {
                            //乘客待完成界面
                            Intent intent1 = new Intent(mActivity, RoutePlanningActivity.class);
                            // Here "id" is the sub-order id, and the two locations come from the
                            // outer order's source and target.
                            intent1.putExtra("id", bizBean.getOid());
                            intent1.putExtra("driverStart", data.get(position).getSource().getLoc());
                            intent1.putExtra("driverEnd", data.get(position).getTarget().getLoc());
                            startActivity(intent1);
                        }
                        break;
                    // Create always opens the waiting screen with the same extras as the waiting
                    // branch of Accept, but only when a sub-order exists.
                    case "Create":
                        if (bizBean == null) {
                            break;
                        }

                        //等待接受订单
                        Intent intent1 = new Intent(mActivity, WaitingOrderActivity.class);
                        intent1.putExtra("itemBean", orderRuningBean);
                        intent1.putExtra("prod", orderRuningBean.getBiz().getProd());
                        intent1.putExtra("id", orderRuningBean.getBiz().getOid());
                        intent1.putExtra("cxo", orderRuningBean.getId());
                        startActivity(intent1);

                        break;
                    // Enter with product Cjc opens the passenger map if paid, or route planning
                    // with isZX=true if unpaid. Other products open the passenger map. Without a
                    // sub-order the map opens with only the outer id.
                    case "Enter":
                        //比如顺风车  订支付好了 跳转到乘客地图界面
                        if (bizBean != null) {
                            if (bizBean.getProd().equals("Cjc")) {
                                if (bizBean.isPaid()) {
                                    //支付完成
                                    Intent intent = new Intent(mActivity, MapPassengerActivity.class);
                                    intent.putExtra("prod", orderRuningBean.getBiz().getProd());
                                    intent.putExtra("id", orderRuningBean.getBiz().getOid());
                                    intent.putExtra("cxo", orderRuningBean.getId());
                                    startActivity(intent);
                                } else {
                                    Intent intentCJC = new Intent(mActivity, RoutePlanningActivity.class);
                                    // The isZX flag is set only in this unpaid Cjc branch.
                                    intentCJC.putExtra("isZX", true);
                                    intentCJC.putExtra("id", orderRuningBean.getBiz().getOid());
                                    intentCJC.putExtra("cxo", orderRuningBean.getId());
                                    intentCJC.putExtra("driverStart", data.get(position).getSource().getLoc());
                                    intentCJC.putExtra("driverEnd", data.get(position).getTarget().getLoc());
                                    startActivity(intentCJC);
                                }
                            } else {
                                Intent intent = new Intent(mActivity, MapPassengerActivity.class);
                                intent.putExtra("prod", orderRuningBean.getBiz().getProd());
                                intent.putExtra("id", orderRuningBean.getBiz().getOid());
                                intent.putExtra("cxo", orderRuningBean.getId());
                                startActivity(intent);
                            }
                        } else {
                            // Without a sub-order, "id" carries the outer order id, unlike the
                            // branches above where "id" is the sub-order id and "cxo" is the outer
                            // id.
                            Intent intent = new Intent(mActivity, MapPassengerActivity.class);
                            intent.putExtra("id", orderRuningBean.getId());

                            startActivity(intent);
                        }

                        break;

                    // Start ignores the sub-order and always opens the passenger map keyed by the
                    // outer order id.
                    case "Start":
                        //行程中，跳转乘客地图界面
                        Intent navigationIntent = new Intent(mActivity, MapPassengerActivity.class);
                        navigationIntent.putExtra("id", orderRuningBean.getId());

                        startActivity(navigationIntent);
                        break;
                }


            }
        });

    }

    @Override
    public void showSuccessAddressStateData(AdressStateBean data) {
        // A null response leaves isRun unchanged.
        if (data != null) {
            isRun = !data.isStop();
        }
    }


    /**
     * Cleared in initLocation and set from the picker's "poiId". The destination search gets it
     * only when it is non-empty.
     */
    private String spid;
    private String startAdcode;
    /**
     * Both coordinates stay 0 until a location result or a picked start supplies them. Refreshes
     * and the destination click treat a 0 in either one as "no start point yet".
     */
    private double latitude_start;
    private double longitude_start;
    /**
     * The start place name without the city prefix. It is forwarded to the destination search.
     */
    private String startadressNocity;
    /**
     * sids and lids come from the start-point picker and are forwarded unchanged. They are null
     * until a start point is picked.
     */
    private String sids;

    private String lids;
    /**
     * When true, no interstitial is loaded and the pop-up ad is requested straight from the
     * location callback.
     */
    private boolean isInner;

    /**
     * Created lazily in initAd and released in onDestroyView.
     */
    private ADSuyiInterstitialAd interstitialAd;
    private ADSuyiInterstitialAdInfo interstitialAdInfo;

    @Override
    protected void initLazyData() {
        // Example: cached isInner=false with pri_adv "1" loads the interstitial. pri_adv "0"
        // forces isInner=true, which skips the interstitial.
        isInner = CacheUtil.getBooleanData("isInner", true);
        String pri_adv = CacheUtil.getStringData("pri_adv", "1");
        MyLog.e("权限", pri_adv + "---" + isInner);
        if ("0".equals(pri_adv)) {
            isInner = true;
        }
        if (!isInner) {
            initAd();
        }


        // Location starts before the first requests. Its callback later sends the same banner
        // request again with the real area code.
        initLocation();

        //首页地址状态是否运营
        addressMap.put("source", "true");

        //第一次首页广告先加载好
        bannerMap.put("advp", "APP_IDX_PASSENGER_BOTTOM,APP_SFC_PASSENGER_BANNER,APP_SFC_PASSENGER_INDEX_TOP");
        bannerMap.put("size", "12");//最大12个
        bannerMap.put("code", "100000");
        // The first banner request uses a fixed code so the page shows content before location
        // finishes.
        mPresenter.getBanners(bannerMap);


        //注册event刷新首页
        EventBus.getDefault().register(this);
        HashMap<String, String> hashMap = new HashMap<>();
        // The running-order request takes no parameters, so an empty map is sent.
        mPresenter.getSFOrderRunningList(hashMap);

        setPullRefresher();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is attached later in showSuccessData; only the vertical layout manager is
        // set here.
        recyclerView.setLayoutManager(layoutManager);

        //设置历史城市列表
        historyCity.addItemDecoration(new HorizontalItemDecoration(6, mActivity));
        historyCity.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));


    }


    /**
     * Loads one interstitial ad. isAdLoadFlag makes repeated calls return early. Only onAdReceive
     * clears the flag, and the received ad is shown at once.
     */
    private void initAd() {
        if (isAdLoadFlag) {

            return;

        }

        // Set before the load so a second initAd during loading returns at the guard above.
        isAdLoadFlag = true;

        interstitialAd = new ADSuyiInterstitialAd(this);
        interstitialAd.setOnlySupportPlatform(null);


        interstitialAd.setListener(new ADSuyiInterstitialAdListener() {


            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adInfo) {
                MyLog.e(TAG, "onAdReady...");
            }

            @Override
            public void onAdReceive(final ADSuyiInterstitialAdInfo interstitialAdInfo) {
                // Clearing the flag here lets a later initAd call load again.
                isAdLoadFlag = false;

                HitchhikerFragment.this.interstitialAdInfo = interstitialAdInfo;

                MyLog.e(TAG, "onAdReceive...插屏广告获取成功");

                // The ad is shown as soon as it is received, through the SDK's convenience helper.
                ADSuyiAdUtil.showInterstitialAdConvenient(mActivity, interstitialAdInfo);
            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo interstitialAdInfo) {

                MyLog.e(TAG, "onAdExpose...");
            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo interstitialAdInfo) {
                MyLog.e(TAG, "onAdClick...");
            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo interstitialAdInfo) {
                MyLog.e(TAG, "onAdClose...");
                // Closing and failing both lead to showPingAnAD, so the pop-up ad follows the
                // interstitial in either case.
                showPingAnAD();
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                showPingAnAD();
                if (error != null) {
                    MyLog.e(TAG, "onAdFailed..." + error.toString());
                }
            }
        });
        // The placement id comes from string resources.
        interstitialAd.loadAd(getString(R.string.INTERSTITIAL_AD_POS_ID));
        MyLog.e(TAG, "加载广告...");
    }


    /**
     * True from the start of an interstitial load until an ad is received.
     */
    private boolean isAdLoadFlag = false;


    /**
     * 插屏显示之后 展示获取下个页面的广告
     */
    private boolean isShowedAD = false;

    /**
     * Requests the pop-up ad at most once. If location has not yet filled adTopMap, the request is
     * skipped here, and the location callback sends it later because isShowedAD is already true.
     */
    private void showPingAnAD() {
        if (isShowedAD)
            return;

        isShowedAD = true;
        //获取第一个广告，只是展示
        if (!TextUtils.isEmpty(adTopMap.get("code"))) {
            mPresenter.getAdTop(adTopMap);
        }
    }


    private void initLocation() {
        // Clears any POI id from an earlier pick, because the start point will now come from
        // location.
        spid = "";
        try {
            mLocationClient = new AMapLocationClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener runs on every periodic result until one passes the checks below; that
        // result stops and destroys the client.
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Only error code 0 is handled. Other results are ignored, and the client
                    // keeps trying every 2000 ms because continuous mode is set.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        String keyname = amapLocation.getPoiName();
                        // A result with no city is skipped, and the next periodic result is
                        // awaited.
                        if (TextUtils.isEmpty(amapLocation.getCity())) {
                            return;
                        }
                        StringBuilder sb = new StringBuilder();
                        // The title is "province · city"; for example province P and city C give
                        // "P · C". Both title and address are cached.
                        sb.append(amapLocation.getProvince());
                        sb.append(" · ");
                        sb.append(amapLocation.getCity());
                        callTitle = sb.toString();

                        callDes = amapLocation.getAddress();
                        CacheUtil.saveStringData("callTitle", callTitle);
                        CacheUtil.saveStringData("callDes", callDes);

                        String address = amapLocation.getAoiName();

                        // The start label prefers the AOI name, then the POI name, then the full
                        // address. startadressNocity keeps the same text without the city.
                        if (!TextUtils.isEmpty(address)) {
                            tvCarStart.setText(amapLocation.getCity() + " · " + address);
                            startadressNocity = address;

                        } else if (!TextUtils.isEmpty(keyname)) {

                            tvCarStart.setText(amapLocation.getCity() + " · " + keyname);
                            startadressNocity = keyname;

                        } else {
                            tvCarStart.setText(amapLocation.getCity() + " · " + amapLocation.getAddress());
                            startadressNocity = amapLocation.getAddress();

                        }

                        String adCode = amapLocation.getAdCode();

                        startAdcode = adCode;
                        // startAdcode and cityCode both take the located area code, which is
                        // cached under two keys.
                        cityCode = adCode;

                        CacheUtil.saveStringData("cityCode", cityCode);
                        CacheUtil.saveStringData("cityCode_system", adCode);
                        //起点坐标
                        latitude_start = amapLocation.getLatitude();
                        longitude_start = amapLocation.getLongitude();
                        cityName = amapLocation.getCity();
                        // Stopping and destroying here makes the requests below run once per
                        // initLocation.
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();

                        //请求当前城市能否发单
                        addressMap.put("code", cityCode);
                        mPresenter.getAdressState(addressMap);

                        //取异步请求首页底部图
                        bannerMap.put("advp", "APP_IDX_PASSENGER_BOTTOM,APP_SFC_PASSENGER_BANNER,APP_SFC_PASSENGER_INDEX_TOP");
                        bannerMap.put("size", "12");//最大12个
                        // Same three slots as the first request, now with the located area code.
                        bannerMap.put("code", adCode);
                        mPresenter.getBanners(bannerMap);


                        homeMap.put("code", cityCode);
                        // loc is "longitude,latitude"; for example lon 116.4 and lat 39.9 give
                        // "116.4,39.9". The grid click handlers forward this string.
                        homeMap.put("loc", longitude_start + "," + latitude_start);
                        mPresenter.getHomeData(homeMap);

                        // adTopMap is filled here so the pop-up request has its area code; size 1
                        // asks for a single ad.
                        adTopMap.put("size", "1");
                        adTopMap.put("advp", "APP_IDX_SFC_TOP");
                        adTopMap.put("code", adCode);
                        try {
                            // Caches the formatted coordinates as "lat/lon" under "ibs". Any
                            // formatting error is ignored.
                            CacheUtil.saveStringData("ibs", NumberFormatUtils.format(amapLocation.getLatitude()) + "/" + NumberFormatUtils
                                    .format(amapLocation.getLongitude()));

                        } catch (Exception e) {

                        }

                        //一次即可
                        if (isInner && isFistAdTop) {
                            mPresenter.getAdTop(adTopMap);

                        }


                        // In the interstitial path, this sends the pop-up request when the
                        // interstitial finished before location filled adTopMap.
                        if (isFistAdTop && isShowedAD) {
                            mPresenter.getAdTop(adTopMap);

                        }
                    }
                }
            }
        });
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取当前位置的地址
        mLocationOption.setNeedAddress(true);

        //设置是否为单次定位。
        //在设置单次定位模式时，sdk将返回1次定位结果，并停止定位。
        //若是想进行一段时间的连续定位功能，请不要设置此参数或将此参数设置为false。
        mLocationOption.setOnceLocation(false);
        //设置是否开启WIFI主动扫描。
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为true，允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * Holds "code" and "loc" for getHomeData and for the nearby-driver screens. The location
     * callback, the start picker and both refresh paths overwrite it.
     */
    HashMap<String, String> homeMap = new HashMap<>();

    /**
     * Cleared once a non-empty pop-up ad list has been shown, so the location callback will not
     * request it again.
     */
    private boolean isFistAdTop = true;

    /**
     * Handles the start field, the destination field and the two section headers. Only the start
     * and destination branches need GPS.
     */
    @OnClick({R.id.ll_tv_car_start, R.id.tv_car_end, R.id.ll_inner, R.id.ll_cross_city})
    public void onViewClicked(View view) {
        //不管哪一个界面访问到权限 都要检查GPS是否打开
        boolean gpsOPen = CommontUtil.isLocationEnabled(getActivity());
        switch (view.getId()) {
            case R.id.ll_tv_car_start://起始点
                if (!gpsOPen) {
                    toOpenGPS(getActivity());
                    return;
                }
                Intent intent0 = new Intent(mActivity, HitchhikerMapSearchActivity.class);
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("还未定位到位置，请稍等");
                    return;
                }

                intent0.putExtra("cityCode", cityCode);
                intent0.putExtra("cityName", cityName);
                // Request code 126 marks the start-point pick; onActivityResult reads the chosen
                // place for it.
                startActivityForResult(intent0, 126);

                break;
            case R.id.tv_car_end:

                if (!gpsOPen) {
                    toOpenGPS(getActivity());
                    return;
                }

                // Destination search needs a start point, so any coordinate left at 0 is refused.
                if (latitude_start == 0 || longitude_start == 0) {
                    ToastUtil.showToast("请选择出发点...");
                    return;
                }

                if (TextUtils.isEmpty(cityName)) {

                    ToastUtil.showToast("还未定位到位置，请稍等");
                    return;
                }

                // Blocks the destination search when the last service-state response reported the
                // start area as stopped.
                if (!isRun) {
                    ToastUtil.showToast("初始地点暂未开放运行，敬请期待");
                    return;
                }

                Intent intent = new Intent(mActivity, HitchhikerMapSearchActivity.class);

                intent.putExtra("cityCode", cityCode);
                intent.putExtra("cityName", cityName);
                if (!TextUtils.isEmpty(spid)) {
                    intent.putExtra("spid", spid);
                }

                // The destination search gets the full start context: area code, place name, the
                // label as shown, the coordinates, and the picker ids.
                intent.putExtra("startAdcode", startAdcode);
                intent.putExtra("startadressNocity", startadressNocity);
                intent.putExtra("start_address", tvCarStart.getText().toString().trim());
                intent.putExtra("latitude_start", latitude_start);
                intent.putExtra("longitude_start", longitude_start);
                intent.putExtra("sids", sids);

                intent.putExtra("lids", lids);
                startActivity(intent);

                break;
            case R.id.ll_cross_city:

                //跨城
                Intent cross = new Intent(mActivity, SFNearbyDriverGridViewActivity.class);
                // Both headers open the same grid screen with the current homeMap code and loc,
                // which are null before any location. The in-city header also sets isInner.
                cross.putExtra("code", homeMap.get("code"));
                cross.putExtra("loc", homeMap.get("loc"));
                startActivity(cross);

                break;
            case R.id.ll_inner:
                //市内活动
                Intent inner = new Intent(mActivity, SFNearbyDriverGridViewActivity.class);
                inner.putExtra("code", homeMap.get("code"));
                inner.putExtra("loc", homeMap.get("loc"));
                inner.putExtra("isInner", true);
                startActivity(inner);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the current start point unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 126) {
            // isRun is set back to true before getAdressState answers for the new area.
            isRun = true;
            //获取起始地点
            startadressNocity = data.getStringExtra("start_address_nocity");
            String startAddress_city = data.getStringExtra("startadress_city");
            // A missing extra gives 0, which the check below treats as an unknown start point.
            latitude_start = data.getDoubleExtra("latitude", 0);
            longitude_start = data.getDoubleExtra("longitude", 0);
            startAdcode = data.getStringExtra("startAdcode");
            // The label is "city · place", the same form the location callback writes.
            String startAddress = startAddress_city + " · " + startadressNocity;
            tvCarStart.setText(startAddress);

            // The service-state request is updated to the picked area before it is sent.
            addressMap.put("code", startAdcode);
            spid = data.getStringExtra("poiId");
            mPresenter.getAdressState(addressMap);
            sids = data.getStringExtra("sids");

            lids = data.getStringExtra("lids");

            // Home data reloads for the picked area only when both coordinates are non-zero.
            if (0 != longitude_start && 0 != latitude_start) {
                homeMap.put("code", startAdcode);
                homeMap.put("loc", longitude_start + "," + latitude_start);
                mPresenter.getHomeData(homeMap);
            }


        }


    }

    private MyHomeDataGridAdapter<HomeDataBean.NearcBean> nearcBeanMyHomeDataGridAdapter;
    private MyHomeDataGridAdapter<HomeDataBean.NeartBean> neartBeanMyHomeDataGridAdapter;

    /**
     * Final lists shared with the grid adapters. They are cleared and refilled on each home-data
     * response, capped at 6 items each.
     */
    final List<HomeDataBean.NearcBean> nearcBeanList = new ArrayList<>();

    final List<HomeDataBean.NeartBean> neartBeanList = new ArrayList<>();


    //获取首页数据
    @Override
    public void showSuccessHomeData(HomeDataBean data) {
        // Clearing first stops items from an earlier area staying alongside the new ones.
        if (neartBeanList != null) {
            neartBeanList.clear();
        }
        if (nearcBeanList != null) {
            nearcBeanList.clear();
        }

        List<HomeDataBean.NearcBean> nearc = data.getNearc();
        if (nearc != null && nearc.size() > 0) {
            llCrossCity.setVisibility(View.VISIBLE);
            gvHostCrossCity.setVisibility(View.VISIBLE);
            // Example: 9 cross-city entries give subList(0, 6), so only the first 6 are shown.
            if (nearc.size() > 6) {
                nearcBeanList.addAll(nearc.subList(0, 6));
            } else {
                nearcBeanList.addAll(nearc);
            }

        } else {
            llCrossCity.setVisibility(View.GONE);
            gvHostCrossCity.setVisibility(View.GONE);
        }

        // The cross-city adapter is rebuilt even when the section is hidden, so it always wraps
        // the refilled list.
        nearcBeanMyHomeDataGridAdapter = new MyHomeDataGridAdapter<>(mActivity, nearcBeanList);
        gvHostCrossCity.setAdapter(nearcBeanMyHomeDataGridAdapter);
        gvHostCrossCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mActivity, SFNearbyDriverActivity.class);

                // The click indexes the full nearc list. The grid shows its first 6 items in the
                // same order, so positions 0–5 match.
                intent.putExtra("tcode", nearc.get(i).getCode());
                // The source code and loc are read from homeMap when the item is tapped, not when
                // the data arrived.
                intent.putExtra("scode", homeMap.get("code"));

                intent.putExtra("loc", homeMap.get("loc"));

                startActivity(intent);


            }
        });
        // Final so the click handler below can capture the full list; positions 0–5 match the
        // capped copy.
        final List<HomeDataBean.NeartBean> neart = data.getNeart();
        if (neart != null && neart.size() > 0) {
            if (neart.size() > 6) {
                neartBeanList.addAll(neart.subList(0, 6));
            } else {
                neartBeanList.addAll(neart);
            }
            // Only a non-empty response builds a new in-city adapter. When the response is empty,
            // the old adapter keeps the same list object, which was cleared above.
            neartBeanMyHomeDataGridAdapter = new MyHomeDataGridAdapter<>(mActivity, neartBeanList);
            gvHostCity.setAdapter(neartBeanMyHomeDataGridAdapter);
            gvHostCity.setVisibility(View.VISIBLE);
            llInner.setVisibility(View.VISIBLE);
        } else {
            gvHostCity.setVisibility(View.GONE);
            llInner.setVisibility(View.GONE);
        }
        gvHostCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mActivity, SFNearbyDriverActivity.class);
                // In-city items pass their id as "ttid" and set isInner, where cross-city items
                // pass "tcode" and "scode".
                intent.putExtra("ttid", neart.get(i).getId());
                intent.putExtra("code", homeMap.get("code"));
                intent.putExtra("isInner", true);
                intent.putExtra("loc", homeMap.get("loc"));
                //市内车主
                startActivity(intent);
            }
        });
    }


    @Override
    public void showSucessAdTopData(List<BannerBean> bannerBeans, long time) {
        // Only the first ad is used, shown in a dialog with a transparent background.
        if (bannerBeans != null && bannerBeans.size() > 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View view = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_ad, null);
            builder.setView(view);
            // The dialog is only shown while the fragment is still attached.
            if (isDetached()) {
                return;
            }

            final AlertDialog dialog = builder.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Outside taps are ignored, so only the close icon or a tap on the ad dismisses it.
            dialog.setCanceledOnTouchOutside(false);


            BannerBean bannerBean = bannerBeans.get(0);
            ImageView iv_ad = view.findViewById(R.id.iv_ad);
            ImageView iv_close = view.findViewById(R.id.iv_close);
            Glide.with(getContext()).load(bannerBean.getImg()).into(iv_ad);
            iv_close.setOnClickListener((View v) -> {
                if (isDetached()) {
                    return;
                }
                dialog.dismiss();
            });
            iv_ad.setOnClickListener((View v) -> {
                if (TextUtils.isEmpty(bannerBean.getAct())) {
                    return;
                }

                // act is JSON; its "target" entry is opened in the web view with the ad's title.
                // An empty act or target does nothing.
                Map<String, String> mData = GsonUtil.GsonToMaps(bannerBean.getAct(), String.class);
                String target = mData.get("target");
                if (TextUtils.isEmpty(target))
                    return;
                Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                intent.putExtra("url", target);
                intent.putExtra("title", bannerBean.getTitle());
                mActivity.startActivity(intent);
                if (isDetached()) {
                    return;
                }
                dialog.dismiss();

            });
            // Reached only for a non-empty list, so an empty response leaves the pop-up eligible
            // for a later request.
            isFistAdTop = false;
        }
    }

    //获取首页底部图和广告图
    @Override
    public void showSucessBannersData(List<BannerBeans> data, long time) {
        //华为渠道过滤带有（借钱，好会借，金融服务，金融借款，车主贷）的广告

        if (data != null && data.size() > 0) {
            //首页底部图
            List<BannerBeans> bottomBannersBean = data.stream().filter(p -> p.getAdvp().equalsIgnoreCase("APP_IDX_PASSENGER_BOTTOM")).collect(Collectors.toList());
            if (null != bottomBannersBean && bottomBannersBean.size() > 0) {
                if (null != bottomBannersBean.get(0).getAdvs() &&
                        bottomBannersBean.get(0).getAdvs().size() > 0) {

                    List<BannerBeans.AdvsBean> bannerBeans = bottomBannersBean.get(0).getAdvs();
                    //去除市场
                    if (CommonUtils.getChannelName(MyApplication.getContext()).equals("huawei")) {
                        bannerBeans.removeIf(p -> p.getTitle().contains("借钱") || p.getTitle().contains("好会借") || p.getTitle().contains("金融服务") || p.getTitle().contains("金融借款") || p.getTitle().contains("车主贷"));
                    }

                    if (null != bannerBeans && bannerBeans.size() > 0) {
                        gvGrid.setVisibility(View.VISIBLE);
                        // The adapter and the click listener share this filtered list, so grid
                        // positions index the same entries.
                        myAdapter = new MyGridBottomBannersAdapter(mActivity, bannerBeans);
                        gvGrid.setAdapter(myAdapter);

                        gvGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (TextUtils.isEmpty((bannerBeans.get(i)).getAct())) {
                                    return;
                                }
                                String act = (bannerBeans.get(i)).getAct();

                                // Same act→target→web view steps as the pop-up ad; a missing
                                // target does nothing.
                                Map<String, String> mData = GsonUtil.GsonToMaps(act, String.class);
                                String target = mData.get("target");
                                if (TextUtils.isEmpty(target))
                                    return;
                                Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                                intent.putExtra("url", target);
                                intent.putExtra("title", bannerBeans.get(i).getTitle());
                                startActivity(intent);
                            }
                        });

                    }

                } else {
                    gvGrid.setVisibility(View.GONE);
                }

            } else {
                gvGrid.setVisibility(View.GONE);
            }


            //广告banner
            List<BannerBeans> bannersBeans = data.stream().filter(p -> p.getAdvp().equalsIgnoreCase("APP_SFC_PASSENGER_BANNER")).collect(Collectors.toList());

            if (null != bannersBeans && bannersBeans.size() > 0) {
                if (null != bannersBeans.get(0).getAdvs() &&
                        bannersBeans.get(0).getAdvs().size() > 0) {

                    List<BannerBeans.AdvsBean> bannerBeans = bannersBeans.get(0).getAdvs();

                    //去除市场
                    if (CommonUtils.getChannelName(MyApplication.getContext()).equals("huawei")) {
                        bannerBeans.removeIf(p -> p.getTitle().contains("借钱") || p.getTitle().contains("好会借") || p.getTitle().contains("金融服务") || p.getTitle().contains("金融借款") || p.getTitle().contains("车主贷"));
                    }

                    if (null != bannerBeans && bannerBeans.size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        // Rounded corners, lifecycle-bound playback and a circle indicator are set
                        // up in one builder chain.
                        banner.setBannerRound(10F);
                        banner.setAdapter(new BannerImageAdapter<BannerBeans.AdvsBean>(bannerBeans) {

                            @Override
                            public void onBindView(BannerImageHolder holder, BannerBeans.AdvsBean data, int position, int size) {
                                try {
                                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    // Any image-loading exception is swallowed, so one bad item
                                    // does not break the banner.
                                    Glide.with(holder.itemView).load(data.getImg()).centerInside().into(holder.imageView);
                                } catch (Exception e) {

                                }
                            }
                        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mActivity)).setOnBannerListener(new OnBannerListener<BannerBeans.AdvsBean>() {
                            @Override
                            public void OnBannerClick(BannerBeans.AdvsBean data, int position) {
                                // Same act JSON rule: the "target" URL opens in the web view with
                                // the ad title.
                                String act = data.getAct();
                                if (TextUtils.isEmpty(act)) {
                                    return;
                                }
                                Map<String, String> mData = GsonUtil.GsonToMaps(act, String.class);
                                String target = mData.get("target");
                                if (TextUtils.isEmpty(target))
                                    return;
                                Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                                intent.putExtra("url", target);
                                intent.putExtra("title", data.getTitle());
                                startActivity(intent);
                            }
                        });


                    } else {
                        banner.setVisibility(View.GONE);
                    }


                } else {
                    banner.setVisibility(View.GONE);
                }

            } else {
                banner.setVisibility(View.GONE);
            }


            //APP_SFC_PASSENGER_INDEX_TOP
            //顶部背景图
            List<BannerBeans> top1Beans = data.stream().filter(p -> p.getAdvp().equalsIgnoreCase("APP_SFC_PASSENGER_INDEX_TOP")).collect(Collectors.toList());

            if (null != top1Beans && top1Beans.size() > 0) {
                if (null != top1Beans.get(0).getAdvs() &&
                        top1Beans.get(0).getAdvs().size() > 0) {
                    BannerBeans bannerBeans = top1Beans.get(0);

                    if (null != bannerBeans.getAdvs() && bannerBeans.getAdvs().size() > 0 &&
                            !TextUtils.isEmpty(bannerBeans.getAdvs().get(0).getImg())) {
                        // The image is loaded as a Bitmap so it can be wrapped in a drawable and
                        // used as a background, not placed in an ImageView.
                        Glide.with(mActivity)
                                .asBitmap()
                                .load(bannerBeans.getAdvs().get(0).getImg())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        try {
                                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                            rlOne.setBackground(bitmapDrawable);
                                        } catch (Exception e) {
                                            MyLog.e("exce", e.toString());
                                        }


                                    }
                                });
                    }

                }

            }

        } else {
            // Null or empty data hides only the bottom grid; the banner and background keep their
            // current state.
            gvGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorData(String error) {

    }


    /**
     * Load-more is off. A pull reloads running orders and, once a start point is known, the home
     * data. The indicator closes after 1500 ms without waiting for either response.
     */
    private void setPullRefresher() {
        //配置加载监听回调
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                HashMap<String, String> hashMap = new HashMap<>();
                mPresenter.getSFOrderRunningList(hashMap);

                if (0 != (longitude_start) && 0 != latitude_start) {
                    // Uses startAdcode, which equals the located code after location and the
                    // picked area after a pick.
                    homeMap.put("code", startAdcode);
                    homeMap.put("loc", longitude_start + "," + latitude_start);
                    mPresenter.getHomeData(homeMap);
                }

                refreshlayout.finishRefresh(1500);
            }
        });
    }

    //注册首页刷新event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshPassenger refresh) {
        HashMap<String, String> hashMap = new HashMap<>();
        mPresenter.getSFOrderRunningList(hashMap);
        if (0 != longitude_start && 0 != latitude_start) {

            homeMap.put("code", startAdcode);
            homeMap.put("loc", longitude_start + "," + latitude_start);
            mPresenter.getHomeData(homeMap);

        }

    }


    @Override
    protected View initView(LayoutInflater layoutInflater) {
        // Inflated without a parent; the base class places the returned view.
        return layoutInflater.inflate(R.layout.fragment_hitchhiker_passenger, null);
    }

    @Override
    protected void initInject() {
        // Runs dependency injection for this fragment's injected members.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Exceptions are ignored here, which also covers the case where no interstitial was ever
        // created.
        try {

            interstitialAd.release();


        } catch (Exception e) {

        }


        // 页面已销毁，停止定位，免得回调写已解绑的控件
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //解绑。
        EventBus.getDefault().unregister(this);
    }

}
