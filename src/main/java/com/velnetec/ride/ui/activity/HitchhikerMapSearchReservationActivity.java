/*
 * Lets the user choose a boarding or alighting point on an AMap map and hands it back to the
 * calling screen as an activity result. The intent supplies a start or end address and
 * coordinates. Each time the camera stops, the address panel is filled either from a list item
 * just picked or from a nearby POI search, where the nearest hit wins. A keyword box runs
 * city-scoped POI searches into a list. Focusing the box adds recommended addresses from the
 * presenter, and a city picker geocodes a city, reloads recommendations and recentres the map.
 * State passes between callbacks through shared fields: adapterSelect links a list click to the
 * next camera stop, mSearchId drops stale nearby results, and isfist limits the first
 * recommendation request.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braritix.msrlib.utils.DensityUtil;
import com.braritix.msrlib.view.citypicker.CityPicker;
import com.braritix.msrlib.view.citypicker.adapter.OnPickListener;
import com.braritix.msrlib.view.citypicker.model.City;
import com.braritix.msrlib.view.citypicker.model.HotCity;
import com.braritix.msrlib.view.citypicker.model.LocatedCity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.RecommendAddressBean;
import com.velnetec.ride.bean.StationsDetailBean;
import com.velnetec.ride.contract.HitchhikerMapSearchActivityContract;
import com.velnetec.ride.presenter.activity.HitchhikerMapSearchActivityPresenter;
import com.velnetec.ride.ui.adapter.SearchAdressCityAdapter;
import com.velnetec.ride.utils.AMapSearchUtil;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class HitchhikerMapSearchReservationActivity extends BaseActivity<HitchhikerMapSearchActivityPresenter> implements HitchhikerMapSearchActivityContract.View, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {

    /**
     * These views are bound by ButterKnife from the layout returned by getLayout; rlMap and
     * mRecyclerView swap visibility as the search box gains or loses focus.
     */
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.iv_clear_mob)
    ImageView ivClearMob;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_address_detai)
    TextView tvAddressDetai;
    @BindView(R.id.iv_tolocation)
    ImageView ivL;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_cancel)
    TextView tv_search_cancel;
    @BindView(R.id.tv_show_title)
    TextView tvshowTile;
    @BindView(R.id.rl_map)
    LinearLayout rlMap;
    @BindView(R.id.tops)
    RelativeLayout tops;

    /**
     * start_address is checked before end_address, so when both are present the screen picks a
     * boarding point; the text before the first "·" of whichever is used becomes cityName.
     */
    private String start_address;
    private String end_address;
    /**
     * Taken from the intent with 0 as the default, and 0 means no position was given; the locate
     * button returns the camera to these values rather than to a live device fix.
     */
    private double mCurrentLat;
    private double mCurrentLng;
    private MyLocationStyle myLocationStyle;
    /**
     * Created in initMarker, pinned to the pixel centre of the map view, and bounced by
     * startJumpAnimation at every camera stop.
     */
    private Marker mCenterMarker;
    private AMap aMap;
    /**
     * Region passed to every keyword POI search; the city picker replaces it.
     */
    private String cityName;

    private SearchAdressCityAdapter myAdapter;
    /**
     * Backs the result list; filled either by keyword POI results or by recommendations, and item
     * clicks index straight into it.
     */
    private List<StationsDetailBean.PointBean> showDataList = new ArrayList<>();
    private PoiSearch.Query query;
    /**
     * Area code of the point shown in the address panel, returned as "adcode" on confirm.
     */
    private String adcode;
    /**
     * City of the point shown in the panel, prefixed to the returned "address" extra.
     */
    private String startadress_city;
    /**
     * Passed to the city picker as the located city when the picker asks to locate.
     */
    private String cityCode_location = "100000";
    private String cityName_location;
    private String spid;
    /**
     * Set by a list click just before the camera moves, so the next onCameraChangeFinish uses this
     * item instead of running a nearby search; it is cleared there once used.
     */
    private StationsDetailBean.PointBean adapterSelect;

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("设置地点");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request runs asynchronously and the map is set up without waiting for its
        // outcome.
        requestPermissionsIfAboveM();
        // AMap's MapView must get onCreate before getMap is used; the other lifecycle calls are
        // forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        start_address = intent.getStringExtra("start_address");
        end_address = intent.getStringExtra("end_address");
        mCurrentLat = intent.getDoubleExtra("latitude", 0);
        mCurrentLng = intent.getDoubleExtra("longitude", 0);
        spid = intent.getStringExtra("spid");
        // For example "Cityname·Place" gives cityName "Cityname"; with neither extra set cityName
        // stays null and the city label shows the locating placeholder.
        if (!TextUtils.isEmpty(start_address)) {
            cityName = start_address.split("·")[0];
            cityName_location = cityName;
            tvAddressName.setText("在这里上车");
            ivStatus.setImageResource(R.mipmap.bts_nav_to_start_ic);
        } else if (!TextUtils.isEmpty(end_address)) {
            cityName = end_address.split("·")[0];
            cityName_location = cityName;
            tvAddressName.setText("在这里下车");
            ivStatus.setImageResource(R.mipmap.bts_nav_to_end_ic);
        }

        tv_city.setText(TextUtils.isEmpty(cityName) ? "定位中" : cityName);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // The device dot refreshes every 60000 ms and its accuracy circle uses the given stroke
        // and fill colours; the location type value is passed as is.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(60000);
        myLocationStyle.strokeColor(0x7F0070D9);
        myLocationStyle.radiusFillColor(0x130070D9);
        myLocationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(myLocationStyle);
        // Every pan now calls onCameraChange while moving and onCameraChangeFinish when it stops,
        // and these two drive the address panel.
        aMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        // The built-in locate button is hidden because ivL provides its own.
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMaxZoomLevel(aMap.getMaxZoomLevel());
        aMap.getUiSettings().setZoomControlsEnabled(false);//屏蔽缩放按钮
        // Either coordinate exactly 0 counts as absent, so no camera move and no initial search
        // happen then.
        if (mCurrentLat != 0d && mCurrentLng != 0d) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLat, mCurrentLng), 15);
            aMap.moveCamera(cameraUpdate);
            // An empty keyword lists POIs of the city; onPoiSearched keeps the result only while
            // the box text trims to empty.
            searchPoi("", cityName);
        }
        // After load the camera zooms to 15, then initMarker moves it again to zoom 16 on the
        // chosen point.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setMyLocationEnabled(true);
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                // Once the map is ready the centre marker is placed at the position passed in the
                // intent, or at the current camera target when no position was given.
                initMarker((mCurrentLat != 0d && mCurrentLng != 0d) ? new LatLng(mCurrentLat, mCurrentLng) : aMap.getCameraPosition().target);
            }
        });
        // Vertical list with dividers and the shared empty view, bound to showDataList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);
        myAdapter = new SearchAdressCityAdapter(R.layout.adapter_searchadress, showDataList);
        mRecyclerView.setAdapter(myAdapter);
        AdapterUtils.showMyEmptyView(this, myAdapter, mRecyclerView, "");
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    StationsDetailBean.PointBean pointBean = showDataList.get(position);
                    String loc = pointBean.getLoc();
                    if (!TextUtils.isEmpty(pointBean.getCityName())) {
                        tv_city.setText(pointBean.getCityName());
                    }
                    LatLng ll = new LatLng(Double.parseDouble(loc.split(",")[1]), Double.parseDouble(loc.split(",")[0]));
                    adapterSelect = pointBean;
                    initMarker(ll);
                    // Losing focus makes the focus listener hide the list and show the map again.
                    if (tvSearch != null) {
                        tvSearch.clearFocus();
                    }
                } catch (Exception e) {
                    // A missing or malformed loc ends here, and clearing adapterSelect keeps a
                    // half-set selection from reaching the next camera stop.
                    adapterSelect=null;
                }
            }
        });
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit starts a new search; clearing the text only hides the clear
                // button and leaves the list as it is.
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    ivClearMob.setVisibility(View.VISIBLE);
                    searchPoi(trim, cityName);
                } else {
                    ivClearMob.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Gaining focus appends recommendDatas to what the list already holds, while losing focus
        // empties the list and brings the map back.
        tvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showDataList.addAll(recommendDatas);
                    myAdapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.INVISIBLE);
                } else {
                    showDataList.clear();
                    myAdapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    rlMap.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Asks for page 1 with up to 30 items and "all" extensions, limited to the city passed as the
     * second argument. Each call builds its own PoiSearch, and results arrive asynchronously in
     * onPoiSearched.
     */
    private void searchPoi(String searchName, String cityCode) {
        query = new PoiSearch.Query(searchName, "", cityCode);//第一个参数表示搜索关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        query.setExtensions("all");
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Removes every overlay, adds the centre marker again and moves the camera to the given point
     * at zoom 16. That move triggers onCameraChangeFinish. The options object is reused, so its
     * position is set only on the first call; the pixel pinning below places the marker
     * afterwards.
     */
    public void initMarker(LatLng makerLat) {
        if (aMap != null) {
            aMap.clear();
        }
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
            mMarkerOptions.position(makerLat);
            mMarkerOptions.draggable(false);
        }
        mMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.location_icon)));
        // 载入Marker到地图
        mCenterMarker = aMap.addMarker(mMarkerOptions);
        // 保证Marker处于地图中心
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除布局变化监听
                        mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        mCenterMarker.setPositionByPixels(mapView.getWidth() >> 1,
                                mapView.getHeight() >> 1);
                        mCenterMarker.showInfoWindow();
                    }
                });
        aMap.moveCamera(CameraUpdateFactory
                .newLatLngZoom(makerLat, 16));
        // Emptying the box also runs afterTextChanged, which hides the clear button.
        tvSearch.setText("");
    }

    @Override
    public void initInject() {
        // The presenter and other dependencies are injected through the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    public void showSuccessData(List<RecommendAddressBean> recommendAddressBeans, long taskid) {
        recommendDatas.clear();
        if (recommendAddressBeans != null&&recommendAddressBeans.size()>0) {
            for (RecommendAddressBean recommendAddressBean : recommendAddressBeans) {
                StationsDetailBean.PointBean pointBean = new StationsDetailBean.PointBean();
                pointBean.setName(recommendAddressBean.getName());
                pointBean.setCityName(tv_city.getText().toString().trim());
                pointBean.setLoc(recommendAddressBean.getLoc());
                pointBean.setMemo(recommendAddressBean.getMemo());
                pointBean.setRecommend(true);
                pointBean.setAdCode(recommendAddressBean.getCode());
                recommendDatas.add(pointBean);
            }
        }
    }

    @Override
    public void showErrorData(String errorMsg) {
    }

    @Override
    public void showSuccessData(String data) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_hitch_mapsearch;
    }

    @OnClick({R.id.iv_clear_mob, R.id.iv_tolocation, R.id.ll_back, R.id.tv_city, R.id.tv_ok, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_mob:
                tvSearch.setText("");
                break;
            case R.id.iv_tolocation:
                // Returns to the intent coordinates at zoom 15, the same view onCreate sets up.
                CameraUpdate cameraUpdate1 = CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLat, mCurrentLng), 15);
                if (aMap != null) {
                    aMap.moveCamera(cameraUpdate1);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_city:
                // Five fixed hot cities are offered. A pick changes cityName for later keyword
                // searches, closes the list and geocodes the city; a locate request answers with
                // the stored located city after 100 ms.
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "广东", "101280601"));
                hotCities.add(new HotCity("杭州", "浙江", "101210101"));
                CityPicker cityPicker = CityPicker.from(this)
                        .enableAnimation(true)
                        .setLocatedCity(null)
                        .setHotCities(hotCities);
                cityPicker.setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        cityName = data.getName();
                        tv_city.setText(cityName);
                        tvSearch.clearFocus();
                        // The geocode reply recentres the map and reloads recommendations for that
                        // city's adcode.
                        getLatlon(cityName);
                    }

                    @Override
                    public void onLocate() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CityPicker.from(HitchhikerMapSearchReservationActivity.this).locateComplete(new LocatedCity(cityName_location, cityName_location, cityCode_location), 132);
                            }
                        }, 100);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
                break;
            case R.id.tv_ok:
                // Confirmation is refused with a toast while the title still holds the placeholder
                // set in onCameraChange, or is empty. It returns silently when the nearby search
                // found nothing. Otherwise it returns the point: city "X" and title "Y" give the
                // address "X · Y".
                String addressTitle = tvAddressTitle.getText().toString().trim();
                if (!addressTitle.contains("定位中") && !TextUtils.isEmpty(addressTitle)) {
                    if(addressTitle.equals("当前位置不支持下单")){
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("address", startadress_city + " · " + addressTitle);
                    intent.putExtra("address_nocity", addressTitle);
                    intent.putExtra("address_city", startadress_city);
                    intent.putExtra("latitude_end", latLng.latitude);
                    // The tag holds the POI id from either camera-stop branch; an empty tag is
                    // left out of the result.
                    String addTag = (String) tvAddressTitle.getTag();
                    if (!TextUtils.isEmpty(addTag)) {
                        intent.putExtra("poiId", addTag);
                    }
                    intent.putExtra("longitude_end", latLng.longitude);
                    intent.putExtra("adcode", adcode);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showToast("正在获取位置");
                }
                break;
            case R.id.tv_search_cancel:
                // Hides the list, clears focus and empties the list data directly.
                mRecyclerView.setVisibility(View.INVISIBLE);
                rlMap.setVisibility(View.VISIBLE);
                tvSearch.clearFocus();
                showDataList.clear();
                myAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Timestamp of the latest nearby search; a callback carrying any other id is ignored.
     */
    private long mSearchId;
    private MarkerOptions mMarkerOptions;
    /**
     * Camera target at the last stop; its coordinates are returned as latitude_end and
     * longitude_end.
     */
    private LatLng latLng;
    private LatLonPoint mCurrentPoint;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        tvAddressTitle.setText("定位中...");
        tvAddressDetai.setText("");
        tvshowTile.setText("");
        tvAddressDetai.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        startJumpAnimation();
        latLng = cameraPosition.target;
        if(adapterSelect!=null){
            adcode = adapterSelect.getAdCode();
            startadress_city = adapterSelect.getCityName();
            tvAddressTitle.setText(adapterSelect.getName());
            tvAddressTitle.setTag(adapterSelect.getPoiId());
            tvshowTile.setText(adapterSelect.getName());
            String s = adapterSelect.getMemo();
            tvSearch.setText("");
            if(TextUtils.isEmpty(s)){
                tvAddressDetai.setVisibility(View.GONE);
            }else {
                tvAddressDetai.setVisibility(View.VISIBLE);
                tvAddressDetai.setText(s);
            }
            // Clearing the item here means the next pan goes back to nearby search.
            adapterSelect=null;
        }else {
            // Only the latest id survives, so a slow reply from an earlier pan cannot overwrite
            // the panel.
            mSearchId = System.currentTimeMillis();
            AMapSearchUtil.getPoiSearch(this, mSearchId, latLng.latitude, latLng.longitude, new AMapSearchUtil.OnLatestPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode, long searchId) {
                    if (searchId != mSearchId) {
                        return; // 判断是否是同一次搜索
                    }
                    ArrayList<PoiItem> pois = poiResult == null ? null : poiResult.getPois();
                    if (pois != null && pois.size() > 0) {
                        // Of the nearby POIs, the nearest one is taken. The pois.size() check
                        // above guarantees that get() has a value.
                        final PoiItem poiItem = pois.stream().min(Comparator.comparingInt(PoiItem::getDistance)).get();
                        adcode = poiItem.getAdCode();
                        // When the POI has no city name its district name is used as the city
                        // instead.
                        startadress_city = TextUtils.isEmpty(poiItem.getCityName()) ? poiItem.getAdName() : poiItem.getCityName();
                        tvAddressTitle.setText(poiItem.getTitle()); //地址
                        if (!TextUtils.isEmpty(poiItem.getPoiId())) {
                            tvAddressTitle.setTag(poiItem.getPoiId());
                        } else {
                            tvAddressTitle.setTag("");
                        }
                        tvshowTile.setText(poiItem.getTitle());

                        // With an empty district only the city name is used; otherwise the
                        // district and snippet are joined, so "A" and "B" give "A·B".
                        String s = TextUtils.isEmpty(poiItem.getAdName()) ? poiItem.getCityName() : poiItem.getAdName() + "·" + poiItem.getSnippet();
                        tvSearch.setText("");
                        if (TextUtils.isEmpty(s)) {
                            tvAddressDetai.setVisibility(View.GONE);
                        } else {
                            tvAddressDetai.setVisibility(View.VISIBLE);
                            tvAddressDetai.setText(s);
                        }
                        // Recommendations are requested from this path just once, for the first
                        // stop that returns POIs, and the flag is cleared even when that POI has
                        // no adcode; later loads come only from the city picker.
                        if (isfist) {
                            if (!TextUtils.isEmpty(adcode)) {
                                addressMap.put("scode", adcode);
                                mPresenter.getRecommendAddress(addressMap);
                            }
                            isfist = false;
                        }
                    }else {
                        // This text is what tv_ok checks to refuse confirmation at a point with no
                        // nearby POIs.
                        tvAddressTitle.setText("当前位置不支持下单"); //地址
                        tvshowTile.setText("");
                        tvAddressDetai.setText("");
                        tvAddressDetai.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rCode, long searchId) {
                }
            });
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Every result replaces the whole list; one for another keyword than the box holds is dropped.
        if (poiResult != null && poiResult.getQuery() != null
                && !TextUtils.equals(poiResult.getQuery().getQueryString(), tvSearch.getText().toString().trim())) {
            return;
        }
        // Clearing and notifying before refilling means a result with no items leaves the list
        // empty.
        showDataList.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
            for (PoiItem poiItem : poiResult.getPois()) {
                // Items without coordinates are skipped because the click handler needs loc.
                if (poiItem.getLatLonPoint() != null) {
                    StationsDetailBean.PointBean pointBean = new StationsDetailBean.PointBean();
                    pointBean.setName(poiItem.getTitle());
                    pointBean.setCityName(poiItem.getCityName());
                    // Builds "longitude,latitude", each cut toward zero at 6 decimals by
                    // ROUND_DOWN (120.1234567 becomes "120.123456"), in the order the click
                    // handler splits it.
                    pointBean.setLoc(BigDecimal.valueOf(poiItem.getLatLonPoint().getLongitude()).setScale(6, BigDecimal.ROUND_DOWN).toString() + "," + BigDecimal.valueOf(poiItem.getLatLonPoint().getLatitude()).setScale(6, BigDecimal.ROUND_DOWN).toString());
                    pointBean.setMemo(poiItem.getSnippet());
                    pointBean.setPoiId(poiItem.getPoiId());
                    pointBean.setAdCode(poiItem.getAdCode());
                    pointBean.setRecommend(false);
                    showDataList.add(pointBean);
                }
            }
            if (myAdapter != null) {
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Converts the marker to screen space, moves 20 dp up, converts back to a LatLng and animates
     * the marker toward that point over 400 ms.
     */
    public void startJumpAnimation() {
        if (mCenterMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng target = mCenterMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(target);
            point.y -= DensityUtil.dp2px(20);
            LatLng endLatLng = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(endLatLng);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // The curve goes 0 at the start, 0.5 at mid-time and back to 0 at the end
                        // (at 0.75 it is about 0.067), so the marker rises halfway to the 20 dp
                        // target and drops back.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(400);
            //设置动画
            mCenterMarker.setAnimation(animation);
            //开始动画
            mCenterMarker.startAnimation();

        } else {
            // Camera stops that happen before initMarker has created the marker end here.
            Log.e("amap", "screenMarker is null");
        }
    }

    /**
     * Rebuilt on each getLatlon call, and each carries its own listener.
     */
    GeocodeSearch geocodeSearch;
    GeocodeQuery geocodeQuery;

    /**
     * The city name is used both as address and as city. Only rCode 1000 with at least one result
     * is handled: the first address supplies the adcode for reloading recommendations and the
     * point for recentring. Every other outcome does nothing.
     */
    private void getLatlon(final String locationAddress) {
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                if (rCode == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        // The local value shadows the field, so the adcode field is left as it is
                        // here.
                        String adcode = address.getAdcode();
                        addressMap.put("scode", adcode);
                        mPresenter.getRecommendAddress(addressMap);
                        initMarker(new LatLng(latitude, longitude));
                    }
                }
            }
        });
        geocodeQuery = new GeocodeQuery(locationAddress.trim(), locationAddress.trim());// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Request parameters for the presenter's recommendation call; only "scode" is put in the shown
     * code, and each new call overwrites it.
     */
    HashMap<String, String> addressMap = new HashMap<>();
    /**
     * True until the first nearby search that returns POIs.
     */
    private boolean isfist = true;

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Converted recommendations, replaced on each showSuccessData and appended to the list when
     * the search box gains focus.
     */
    private List<StationsDetailBean.PointBean> recommendDatas=new ArrayList<>();

    /**
     * Asks for fine and coarse location. The explain and settings callbacks do nothing, and a
     * denial is only logged with the denied list.
     */
    private void requestPermissionsIfAboveM() {
        PermissionX.init(this).
                permissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").
                onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                    }
                }).
                onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                    }
                }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (!allGranted) {
                    Log.e("hitchhiker", "onResult: 拒绝了" + deniedList);
                }
            }
        });
    }
}
