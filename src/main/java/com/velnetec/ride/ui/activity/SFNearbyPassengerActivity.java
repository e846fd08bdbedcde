/*
 * Shows nearby passenger trips for a driver as a paged list and as map markers, and the title-bar
 * right icon switches between the two. initEventAndData fills searchMap from the intent extras,
 * starts continuous location and asks the presenter for page 1. The presenter answers through
 * showSuccessNearbyData or showSuccessNearbyNextPageData. searchMap is shared request state: page,
 * size and the server time from the last first-page response are written into it before each call.
 * The first good location fix sets centerLatLng, draws a pulsing marker there and stops the
 * location client. An invite screen opened with request code 102 reloads page 1 when it returns
 * RESULT_OK.
 */
package com.velnetec.ride.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFNearbyDriverBean;
import com.velnetec.ride.contract.SFNearbyPassengerActivityContract;
import com.velnetec.ride.presenter.activity.SFNearbyPassengerActivityPresenter;
import com.velnetec.ride.ui.adapter.WaitingOrderDriverNearByActivityAdapater;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.CacheUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 附近的行程
 */

public class SFNearbyPassengerActivity extends BaseActivity<SFNearbyPassengerActivityPresenter> implements SFNearbyPassengerActivityContract.View {
    @BindView(R.id.iv_tolocation)
    ImageView ivToLocation;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gaode_map)
    TextureMapView mapView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.act_main)
    LinearLayout actMain;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;

    /**
     * Taken from mapView in initEventAndData before the first request is sent, so presenter
     * callbacks can draw on it.
     */
    private AMap aMap;
    MyLocationStyle myLocationStyle;


    /**
     * Query parameters sent with every presenter call; entries are overwritten in place, so a key
     * such as time stays until replaced.
     */
    private HashMap<String, String> searchMap = new HashMap<>();
    /**
     * Sent as size, and also the page-full threshold: a response of 7 items with size 10 is taken
     * as the last page and disables load-more.
     */
    private int pageNum = 10;
    /**
     * Last page successfully loaded; refreshData(true) resets it to 1 and
     * showSuccessNearbyNextPageData increments it.
     */
    private int page = 1;
    /**
     * The pulsing marker at the current position. It is created together with breatheMarker_center
     * at zIndex 1 and 2, so the still copy draws over the animated one.
     */
    private Marker breatheMarker = null;
    private Marker breatheMarker_center = null;
    /**
     * Latest location fix. While it is null the locate button does nothing and the current
     * position is left out of the map bounds.
     */
    private LatLng centerLatLng = null;
    /**
     * Set to null after the first good fix or on destroy; onDestroy checks for null so it does not
     * release the client twice.
     */
    private AMapLocationClient mLocationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TextureMapView needs its own lifecycle calls forwarded; the null check skips this if the
        // view is not bound yet.
        if (mapView != null) mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initEventAndData() {
        Intent intent = getIntent();
        boolean isInner = intent.getBooleanExtra("isInner", false);

        if (isInner) {
            tvBaseTitle.setText("附近市内乘客");
        } else {
            tvBaseTitle.setText("附近跨城乘客");
        }
        //查看附近乘客逻辑
        if (isInner) {
            String loc = intent.getStringExtra("loc");
            String code = intent.getStringExtra("code");
            String ttid = intent.getStringExtra("ttid");
            searchMap.put("loc", loc);
            searchMap.put("code", code);
            searchMap.put("ttid", ttid);
        } else {
            String scode = intent.getStringExtra("scode");
            String tcode = intent.getStringExtra("tcode");
            searchMap.put("scode", scode);
            searchMap.put("tcode", tcode);
        }
        if (aMap == null)
            aMap = mapView.getMap();
        // Location starts before the first request, so centerLatLng may already be set when page 1
        // is drawn. If it is not, the later fix draws the pulsing marker by itself.
        initLocation();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        setPullRefresher();
        // page is written here, but refreshData(true) rewrites it to 1 anyway.
        searchMap.put("size", "" + pageNum);
        searchMap.put("page", "1");
        refreshData(true);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_nearby_passenger;
    }

    /**
     * Replaced on every first-page response; next-page data is appended to it and ignored while it
     * is null.
     */
    WaitingOrderDriverNearByActivityAdapater myAdapter;

    @Override
    public void showSuccessDriverHomeData(HomeDataBean data) {
    }

    @Override
    public void showSuccessNearbyData(List<SFNearbyDriverBean> datas, long time) {//近期的附近乘客

        // Stored in searchMap, so this time is sent with every later request, including next-page
        // loads.
        searchMap.put("time", "" + time);
        // A null list leaves the no-more-data state as it was.
        if (datas != null) {
            if (datas.size() < pageNum) {//如果数据少于一页，那么就没有数据了，禁用上拉加载
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        // A new adapter is built for each first-page response, so a refresh drops every page that
        // load-more appended.
        myAdapter = new WaitingOrderDriverNearByActivityAdapater(R.layout.activity_adapter_waitingnearby_driver, datas, "", "");
        recyclerView.setAdapter(myAdapter);
        myAdapter.addChildClickViewIds(R.id.bt_invite, R.id.rl_temp);
        // Both the invite button and the row area open the invite screen for that row. Request
        // code 102 lets onActivityResult reload the list.
        myAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SFNearbyPassengerActivity.this, MapDriverNearByInviteActivity.class);//邀请
                intent.putExtra("bean", (Serializable) datas.get(position));
                startActivityForResult(intent, 102);
            }
        });
        if (datas == null || datas.size() <= 0)
            AdapterUtils.showEmptyView(myAdapter, this, recyclerView, "暂无顺路行程");
        // isRefresh true clears the map and draws markers from this page only; later pages are
        // never passed here, so the map keeps showing the first page.
        showLocationOnMap(datas, true);
    }

    @Override
    public void showErrorData(String data) {
        // Only this exact message closes the screen; any other error is ignored.
        if (data != null && data.equals("订单已接单")) {
            finish();
        }
    }

    @Override
    public void showSuccessNearbyNextPageData(List<SFNearbyDriverBean> data, long time) {
        // page advances only when a non-null page arrives while an adapter exists. Example: from
        // page 1, load-more asks for 2, and success sets page to 2. A failed load leaves page
        // alone, so the next pull asks for the same number again.
        if (myAdapter != null && data != null) {
            page = page + 1;
            // Unlike the first page, this path never turns load-more back on.
            if (data.size() < pageNum) {//如果数据少于一页，那么就没有数据了，禁用上拉加载
                refreshLayout.setNoMoreData(true);
            }
            myAdapter.addData(data);
        }
    }

    private void setPullRefresher() {
        // Each gesture sends the request and closes the spinner after a fixed 1000 ms, whenever
        // the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshData(false);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.iv_tolocation, R.id.tv_base_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tolocation:
                if (centerLatLng == null)//如果没有定位获取到这个地方
                    return;
                // Recentres on the current position at zoom 15.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(centerLatLng, 15);
                if (aMap != null)
                    aMap.moveCamera(cameraUpdate);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_base_right_iv:
                // The list and the map are never visible together, and the icon shows the view the
                // next tap will switch to.
                if (refreshLayout.getVisibility() == View.VISIBLE) {
                    refreshLayout.setVisibility(View.GONE);
                    rlMap.setVisibility(View.VISIBLE);
                    tvBaseRightIv.setImageResource(R.mipmap.switch_to_lis);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.GONE);
                    tvBaseRightIv.setImageResource(R.mipmap.switch_to_map);
                }
                break;
        }
    }


    private void refreshData(boolean isRefresh) {

        // Refresh resets to page 1. Load-more requests the page after the current one, so the second
        // page requests "2"; the counter advances only when that page arrives.
        if (isRefresh) {//刷新
            page = 1;
            searchMap.put("page", "" + page);
            mPresenter.getSFDriverNearby(searchMap);
        } else {//下一页
            searchMap.put("page", "" + (page + 1));
            mPresenter.getSFDriverNextPageNearby(searchMap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only after a successful return from the invite screen (request 102).
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                refreshData(true);
            }
        }

    }


    @Override
    public void onResume() {

        super.onResume();
        // Forwarded so the map view resumes and pauses with the activity.
        mapView.onResume();

    }

    @Override
    public void onPause() {

        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is stopped and released here only if the first fix has not already
        // done so.
        if (mapView != null) mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }


    /**
     * Holds the most recently added trip marker.
     */
    private Marker locationMarker;

    private void showLocationOnMap(List<SFNearbyDriverBean> datas, boolean isRefresh) {
        // A refresh wipes the map and rebuilds the pulsing markers at centerLatLng, so the pulse
        // survives the clear.
        if (isRefresh) {
            if (locationMarker != null)
                locationMarker.remove();
            if (aMap != null)
                aMap.clear();
            // Before the first fix both markers are null; the catch swallows that case, and they
            // are already null then.
            try {
                breatheMarker.remove();
                breatheMarker_center.remove();
                breatheMarker = null;
                breatheMarker_center = null;
            } catch (Exception e) {

            }
            startBreatheAnimation(centerLatLng);//开启呼吸动画
        }

        if (datas != null && datas.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Each row becomes a marker drawn from an inflated layout showing the trip's day, time
            // window, adult count and target address. A row whose data throws, such as a missing
            // source, is skipped and kept out of the bounds.
            for (int i = 0; i < datas.size(); i++) {
                SFNearbyDriverBean bean = datas.get(i);
                try {
                    String loc = bean.getSource().getLoc();
                    // loc is read as longitude first, then latitude: for "116.40,39.90", 39.90
                    // becomes the latitude and 116.40 the longitude.
                    LatLng base = new LatLng(Double.parseDouble(loc.split(",")[1]), Double.parseDouble(loc.split(",")[0]));
                    MarkerOptions markerOption = new MarkerOptions();
                    View view = View.inflate(this, R.layout.infowindow_location, null);
                    TextView tvStartTime = view.findViewById(R.id.tv_start_time);
                    TextView tvPeopleNum = view.findViewById(R.id.tv_people_num);
                    TextView tvAddress = view.findViewById(R.id.tv_address);
                    // ftime and ltime are in seconds; they are multiplied by 1000 to get
                    // milliseconds for formatting.
                    tvStartTime.setText(DateFormatUtils.getDayString(bean.getFtime() * 1000L) + " " + DateFormatUtils.long2Str(bean.getFtime() * 1000L, "HH:mm") + " - " + DateFormatUtils.long2Str(bean.getLtime() * 1000L, "HH:mm"));
                    tvPeopleNum.setText(bean.getAdult() + "人");
                    tvAddress.setText(bean.getTarget().getAddr());
                    builder.include(base);
                    markerOption.position(base).icon(BitmapDescriptorFactory.fromView(view));
                    locationMarker = aMap.addMarker(markerOption);
                    // The bean is attached so the marker click listener can read it back.
                    locationMarker.setObject(bean);
                } catch (Exception e) {

                }


            }
            if (centerLatLng != null)//加上当前的位置
                builder.include(centerLatLng);
            // The bounds cover every placed marker plus the current position, with 250 pixels of
            // padding.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 250));//调整可视区域
            // Only markers carrying a bean with a non-empty id open the invite screen; the pulsing
            // markers carry no object. Returning true consumes every marker click.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    SFNearbyDriverBean object = (SFNearbyDriverBean) marker.getObject();
                    if (object != null && !TextUtils.isEmpty(object.getId())) {
                        Intent intent = new Intent(SFNearbyPassengerActivity.this, MapDriverNearByInviteActivity.class);//邀请
                        intent.putExtra("bean", object);
                        startActivityForResult(intent, 102);
                    }
                    return true;
                }
            });

        }

    }


    /**
     * Records the position as centerLatLng even when it is null. The two markers are built only if
     * absent, so a later position updates centerLatLng but leaves existing markers where they were
     * and only restarts the animation.
     */
    private void startBreatheAnimation(LatLng latlng) {
        this.centerLatLng = latlng;
        if (latlng == null)
            return;
        if (breatheMarker == null) {
            LatLng baseLatLng = new LatLng(latlng.latitude, latlng.longitude);

            breatheMarker = aMap.addMarker(new MarkerOptions().
                    position(baseLatLng).
                    zIndex(1).
                    anchor(.5f, .5f).
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point)));
            breatheMarker_center = aMap.addMarker(new MarkerOptions().
                    position(baseLatLng).
                    zIndex(2).
                    anchor(.5f, .5f).
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point)));
        }

        // The lower marker fades from 0.8 to 0 opacity while growing to 3.5 times its size over
        // 2000 ms, repeating endlessly (-1). That makes the pulse, while the upper copy stays
        // still.
        AnimationSet mAnimationSet = new AnimationSet(true);

        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.8f, 0.0f);
        mAlphaAnimation.setDuration(2000);
        mAlphaAnimation.setRepeatCount(-1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3.5f, 1, 3.5f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(-1);


        mAnimationSet.addAnimation(mAlphaAnimation);
        mAnimationSet.addAnimation(scaleAnimation);


        mAnimationSet.setInterpolator(new LinearInterpolator());
        breatheMarker.setAnimation(mAnimationSet);//给Marker设置动画效果
        // Any failure to start the animation is swallowed, leaving a still marker.
        try {
            breatheMarker.startAnimation();
        } catch (Exception e) {

        }
    }

    /**
     * Requests high-accuracy updates every 2000 ms, with mock locations refused. The listener
     * stops and releases the client after the first fix with error code 0, so polling lasts only
     * until one good fix.
     */
    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
//设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Failed fixes are ignored and the client keeps polling.
                    if (aMapLocation.getErrorCode() == 0) {
                        startBreatheAnimation(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                        try {
                            // The fix is also cached under key ibs as latitude/longitude, each
                            // formatted by NumberFormatUtils; a caching failure is ignored.
                            CacheUtil.saveStringData("ibs",NumberFormatUtils.format(aMapLocation.getLatitude())+"/"+ NumberFormatUtils.format(aMapLocation.getLongitude()));
                        } catch (Exception e) {

                        }
                        //停止定位
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        mLocationClient = null;
                    }
                }
            }
        });
//声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = null;
//初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);//连续定位
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
//给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.startLocation();
    }


}
