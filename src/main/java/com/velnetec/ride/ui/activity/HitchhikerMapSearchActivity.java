/*
 * Picks a point on the map for a ride, with the map camera driving the choice. Whenever the camera
 * stops, the nearest point of interest around its centre is looked up and shown as the selected
 * address. Typing runs a keyword search whose results fill the list, and tapping a result moves
 * the camera there and shows that result instead of a new lookup. The first resolved area code,
 * and later any city chosen in the picker, triggers a request for recommended points, which fill
 * the list when the search box gains focus. Confirming either returns the start point to the
 * caller or forwards the end point to ReservationMyActivity.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.braritix.msrlib.view.citypicker.CityPicker;
import com.braritix.msrlib.view.citypicker.adapter.OnPickListener;
import com.braritix.msrlib.view.citypicker.model.City;
import com.braritix.msrlib.view.citypicker.model.HotCity;
import com.braritix.msrlib.view.citypicker.model.LocatedCity;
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

/**
 * 乘客首页选点：不带起点时选上车点并返回给首页；带起点（latitude_start）时选下车点，
 * 连同起点一起进入预约行程 ReservationMyActivity
 */
public class HitchhikerMapSearchActivity extends BaseActivity<HitchhikerMapSearchActivityPresenter> implements HitchhikerMapSearchActivityContract.View, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {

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
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.iv_clear_mob)
    ImageView ivClearMob;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_map)
    LinearLayout rlMap;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_address_detai)
    TextView tvAddressDetai;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_tolocation)
    ImageView ivL;
    @BindView(R.id.tv_show_title)
    TextView tvshowTile;
    @BindView(R.id.tv_search_cancel)
    TextView tv_search_cancel;

    private AMap aMap;
    private Marker mCenterMarker;
    /**
     * true：选下车点
     */
    private boolean isEnd;
    private String cityName;
    private String cityCode;
    /**
     * Device position from the first location fix; 0 means no fix yet, which both the location
     * listener and the re-centre button check.
     */
    private double mCurrentLat;
    private double mCurrentLng;
    /**
     * Camera target after the last completed move; it is null until the first move ends, which
     * blocks confirming.
     */
    private LatLng latLng;
    /**
     * Area code of the shown address; it is sent as startAdcode or endAdcode and, once, as scode
     * for recommended points.
     */
    private String adcode;
    private String startadress_city;
    /**
     * Time-based id of the latest nearby lookup; replies carrying another id are dropped, so only
     * the last camera stop updates the address.
     */
    private long mSearchId;
    /**
     * Cleared after the first recommended-point request triggered by a camera stop.
     */
    private boolean isfist = true;
    /**
     * List item the user tapped; the next onCameraChangeFinish consumes it and shows its data
     * instead of running a lookup.
     */
    private StationsDetailBean.PointBean adapterSelect;
    private SearchAdressCityAdapter myAdapter;
    /**
     * The adapter's backing list; it holds either search results or recommended points, switched
     * by the focus listener and the search callback.
     */
    private final List<StationsDetailBean.PointBean> showDataList = new ArrayList<>();
    private final List<StationsDetailBean.PointBean> recommendDatas = new ArrayList<>();
    /**
     * Reused request parameters; only scode is ever put, so each request overwrites the previous
     * one.
     */
    private final HashMap<String, String> addressMap = new HashMap<>();

    @Override
    public int getLayout() {
        return R.layout.activity_hitch_mapsearch;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        Intent intent = getIntent();
        cityName = intent.getStringExtra("cityName");
        cityCode = intent.getStringExtra("cityCode");
        // Only the presence of latitude_start matters here; its value travels on because the whole
        // intent is copied when confirming.
        isEnd = intent.hasExtra("latitude_start");
        tvBaseTitle.setText(isEnd ? "您要去哪儿" : "您在哪儿上车");
        tvAddressName.setText(isEnd ? "在这里下车" : "在这里上车");
        ivStatus.setImageResource(isEnd ? R.mipmap.bts_nav_to_end_ic : R.mipmap.bts_nav_to_start_ic);
        tv_city.setText(TextUtils.isEmpty(cityName) ? "定位中" : cityName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location dot follows and rotates with the device but never re-centres the camera, so
        // manual panning is not undone; updates come every 60000 ms.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.interval(60000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnCameraChangeListener(this);
        // 首次定位成功后把中心点放到当前位置
        aMap.setOnMyLocationChangeListener(location -> {
            // mCurrentLat stays 0 until a fix with a non-zero latitude arrives, so only the first
            // valid fix centres the map and later fixes change nothing.
            if (mCurrentLat == 0d && location.getLatitude() != 0d) {
                mCurrentLat = location.getLatitude();
                mCurrentLng = location.getLongitude();
                initMarker(new LatLng(mCurrentLat, mCurrentLng));
            }
        });
        aMap.setMyLocationEnabled(true);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new SearchAdressCityAdapter(R.layout.adapter_searchadress, showDataList);
        mRecyclerView.setAdapter(myAdapter);
        AdapterUtils.showMyEmptyView(this, myAdapter, mRecyclerView, "");
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                // Any failure, such as a loc without a comma or with a non-numeric part, drops the
                // pick and leaves the camera where it was.
                StationsDetailBean.PointBean pointBean = showDataList.get(position);
                if (!TextUtils.isEmpty(pointBean.getCityName())) {
                    tv_city.setText(pointBean.getCityName());
                }
                // loc 为 "经度,纬度"
                String[] loc = pointBean.getLoc().split(",");
                // Set before the camera move so onCameraChangeFinish shows this item; loc[1] is
                // the latitude, so "120.5,30.25" moves to lat 30.25, lng 120.5.
                adapterSelect = pointBean;
                initMarker(new LatLng(Double.parseDouble(loc[1]), Double.parseDouble(loc[0])));
                // Losing focus hides the list and shows the map again through the focus listener
                // below.
                tvSearch.clearFocus();
            } catch (Exception e) {
                adapterSelect = null;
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
                String trim = s.toString().trim();
                ivClearMob.setVisibility(TextUtils.isEmpty(trim) ? View.INVISIBLE : View.VISIBLE);
                if (!TextUtils.isEmpty(trim)) {
                    // Every non-blank edit starts a new search, and stale replies are filtered in
                    // onPoiSearched. Clearing the box starts no search, so the list keeps its last
                    // rows.
                    searchPoi(trim);
                }
            }
        });
        tvSearch.setOnFocusChangeListener((view, hasFocus) -> {
            // 获得焦点时先列出推荐上车点，失去焦点回到地图
            showDataList.clear();
            if (hasFocus) {
                // Focus shows the recommended points first; the next typed text replaces them with
                // search results.
                showDataList.addAll(recommendDatas);
            }
            myAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            rlMap.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
        });
    }

    private void searchPoi(String keyword) {
        // Requests up to 30 results from the first page with full detail, scoped to cityName, so
        // the area code and snippet are filled in.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityName);
        query.setPageSize(30);
        query.setPageNum(1);
        query.setExtensions("all");
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 中心点标记固定在地图中央，移动相机到 latLng
     */
    public void initMarker(LatLng latLng) {
        // clear() removes every overlay, so only one marker exists at a time.
        aMap.clear();
        mCenterMarker = aMap.addMarker(new MarkerOptions().position(latLng).draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon)));
        // Posted so the view has been measured; the marker is then pinned at the pixel centre, for
        // example (540, 800) for a 1080×1600 view, and stays there while the map moves under it.
        mapView.post(() -> mCenterMarker.setPositionByPixels(mapView.getWidth() >> 1, mapView.getHeight() >> 1));
        // Zoom level 16 is used for list picks, location fixes and city jumps alike.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        // Emptying the text starts no search, because afterTextChanged searches only non-blank
        // input.
        tvSearch.setText("");
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Shown during every camera move; confirming is refused while the title still contains
        // this locating text.
        tvAddressTitle.setText("定位中...");
        tvshowTile.setText("");
        tvAddressDetai.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        latLng = cameraPosition.target;
        if (adapterSelect != null) {
            // 列表选中的点直接使用，不再反查
            showAddress(adapterSelect.getAdCode(), adapterSelect.getCityName(), adapterSelect.getName(), adapterSelect.getPoiId(), adapterSelect.getMemo());
            // Reset so the next drag runs a fresh lookup.
            adapterSelect = null;
            return;
        }
        // A fresh id for each stop; the callback compares it with the field, so an earlier, slower
        // reply cannot overwrite a later one.
        mSearchId = System.currentTimeMillis();
        AMapSearchUtil.getPoiSearch(this, mSearchId, latLng.latitude, latLng.longitude, new AMapSearchUtil.OnLatestPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode, long searchId) {
                if (searchId != mSearchId) {
                    return;
                }
                List<PoiItem> pois = poiResult == null ? null : poiResult.getPois();
                if (pois == null || pois.isEmpty()) {
                    // This text also blocks confirmation in onViewClicked.
                    tvAddressTitle.setText("当前位置不支持下单");
                    return;
                }
                // Takes the POI with the smallest distance; get() cannot fail because the list was
                // checked to be non-empty.
                PoiItem poiItem = pois.stream().min(Comparator.comparingInt(PoiItem::getDistance)).get();
                // City falls back to the district name. Detail is "District·Snippet", or the city
                // name when there is no district.
                String city = TextUtils.isEmpty(poiItem.getCityName()) ? poiItem.getAdName() : poiItem.getCityName();
                String detail = TextUtils.isEmpty(poiItem.getAdName()) ? poiItem.getCityName() : poiItem.getAdName() + "·" + poiItem.getSnippet();
                showAddress(poiItem.getAdCode(), city, poiItem.getTitle(), poiItem.getPoiId(), detail);
                // 第一次取到区域编码后请求推荐上车点
                if (isfist && !TextUtils.isEmpty(adcode)) {
                    isfist = false;
                    addressMap.put("scode", adcode);
                    mPresenter.getRecommendAddress(addressMap);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode, long searchId) {
            }
        });
    }

    /**
     * Writes the state the confirm button reads: adcode, the city for the address text, and the
     * poiId kept as the title view's tag, with null stored as "".
     */
    private void showAddress(String adcode, String city, String title, String poiId, String detail) {
        this.adcode = adcode;
        startadress_city = city;
        tvAddressTitle.setText(title);
        tvAddressTitle.setTag(poiId == null ? "" : poiId);
        tvshowTile.setText(title);
        tvAddressDetai.setText(detail);
        tvAddressDetai.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Replies whose query text no longer matches the trimmed search box are ignored, so only
        // the search for the current text fills the list.
        if (poiResult != null && poiResult.getQuery() != null
                && !TextUtils.equals(poiResult.getQuery().getQueryString(), tvSearch.getText().toString().trim())) {
            return;
        }
        showDataList.clear();
        if (poiResult != null && poiResult.getPois() != null) {
            for (PoiItem poiItem : poiResult.getPois()) {
                // Items without coordinates are skipped because no loc string can be built for
                // them.
                if (poiItem.getLatLonPoint() == null) {
                    continue;
                }
                StationsDetailBean.PointBean pointBean = new StationsDetailBean.PointBean();
                pointBean.setName(poiItem.getTitle());
                pointBean.setCityName(poiItem.getCityName());
                // Stored as "longitude,latitude" and cut to 6 decimals, the format the item click
                // parses; for example 116.3971289 becomes 116.397128.
                pointBean.setLoc(BigDecimal.valueOf(poiItem.getLatLonPoint().getLongitude()).setScale(6, BigDecimal.ROUND_DOWN) + ","
                        + BigDecimal.valueOf(poiItem.getLatLonPoint().getLatitude()).setScale(6, BigDecimal.ROUND_DOWN));
                pointBean.setMemo(poiItem.getSnippet());
                pointBean.setPoiId(poiItem.getPoiId());
                pointBean.setAdCode(poiItem.getAdCode());
                pointBean.setRecommend(false);
                showDataList.add(pointBean);
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void showSuccessData(List<RecommendAddressBean> recommendAddressBeans, long total) {
        // Old recommendations are cleared even when the reply is null, which leaves the focus list
        // empty.
        recommendDatas.clear();
        if (recommendAddressBeans == null) {
            return;
        }
        for (RecommendAddressBean recommendAddressBean : recommendAddressBeans) {
            StationsDetailBean.PointBean pointBean = new StationsDetailBean.PointBean();
            pointBean.setName(recommendAddressBean.getName());
            // Recommended points take the city label shown when the reply arrives, not a value
            // from the server.
            pointBean.setCityName(tv_city.getText().toString().trim());
            pointBean.setLoc(recommendAddressBean.getLoc());
            pointBean.setMemo(recommendAddressBean.getMemo());
            pointBean.setRecommend(true);
            // getCode() becomes the area code, so picking a recommendation sends it as startAdcode
            // or endAdcode through showAddress.
            pointBean.setAdCode(recommendAddressBean.getCode());
            recommendDatas.add(pointBean);
        }
    }

    @Override
    public void showSuccessData(String data) {
    }

    @Override
    public void showErrorData(String msg) {
    }

    @OnClick({R.id.iv_clear_mob, R.id.iv_tolocation, R.id.ll_back, R.id.tv_city, R.id.tv_ok, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_clear_mob:
                tvSearch.setText("");
                break;
            case R.id.iv_tolocation:
                // Ignored until the first location fix has arrived.
                if (mCurrentLat != 0d) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLat, mCurrentLng), 16));
                }
                break;
            case R.id.tv_search_cancel:
                tvSearch.clearFocus();
                break;
            case R.id.tv_city:
                showCityPicker();
                break;
            case R.id.tv_ok:
                String addressTitle = tvAddressTitle.getText().toString().trim();
                // Refuses while no camera move has finished or the title still shows the locating
                // text.
                if (latLng == null || TextUtils.isEmpty(addressTitle) || addressTitle.contains("定位中")) {
                    ToastUtil.showToast("正在获取位置");
                    return;
                }
                // For an unsupported location there is no toast, and the screen stays open.
                if (addressTitle.equals("当前位置不支持下单")) {
                    return;
                }
                // The tag was set by showAddress together with the current title.
                String poiId = (String) tvAddressTitle.getTag();
                if (isEnd) {
                    // 带上首页传来的起点信息，补上终点
                    Intent intent = new Intent(getIntent());
                    intent.setClass(this, ReservationMyActivity.class);
                    // end_address joins city and title, as in "City · Place"; end_address_nocity
                    // carries the title alone.
                    intent.putExtra("end_address", startadress_city + " · " + addressTitle);
                    intent.putExtra("end_address_nocity", addressTitle);
                    intent.putExtra("latitude_end", latLng.latitude);
                    intent.putExtra("longitude_end", latLng.longitude);
                    intent.putExtra("endAdcode", adcode);
                    intent.putExtra("poiId", poiId);
                    startActivity(intent);
                } else {
                    // The start point goes back to the caller as the result; this branch opens no
                    // other screen.
                    Intent intent = new Intent();
                    intent.putExtra("start_address_nocity", addressTitle);
                    intent.putExtra("startadress_city", startadress_city);
                    intent.putExtra("latitude", latLng.latitude);
                    intent.putExtra("longitude", latLng.longitude);
                    intent.putExtra("startAdcode", adcode);
                    intent.putExtra("poiId", poiId);
                    setResult(RESULT_OK, intent);
                }
                // Both branches close this picker; in the end-point case the reservation screen is
                // already on top.
                finish();
                break;
        }
    }

    private void showCityPicker() {
        List<HotCity> hotCities = new ArrayList<>();
        // Fixed hot-city list with province and code, independent of the located city.
        hotCities.add(new HotCity("北京", "北京", "110000"));
        hotCities.add(new HotCity("上海", "上海", "310000"));
        hotCities.add(new HotCity("广州", "广东", "440100"));
        hotCities.add(new HotCity("深圳", "广东", "440300"));
        hotCities.add(new HotCity("杭州", "浙江", "330100"));
        // The located-city entry appears only when cityName is set; cityCode comes from the intent
        // and is not updated by a pick.
        CityPicker.from(this)
                .enableAnimation(true)
                .setLocatedCity(TextUtils.isEmpty(cityName) ? null : new LocatedCity(cityName, cityName, cityCode))
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        if (data == null) {
                            return;
                        }
                        // Updating cityName also scopes later keyword searches to the picked city.
                        cityName = data.getName();
                        tv_city.setText(cityName);
                        tvSearch.clearFocus();
                        toCity(cityName);
                    }

                    @Override
                    public void onLocate() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    /**
     * 地理编码到所选城市，移动地图并刷新推荐上车点
     */
    private void toCity(String name) {
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                    // Only rCode 1000 with at least one address moves the map; any other reply is
                    // ignored without a message.
                    if (rCode != 1000 || geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                            || geocodeResult.getGeocodeAddressList().isEmpty()) {
                        return;
                    }
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    // Recommendations are fetched for the picked city's area code whatever isfist
                    // holds.
                    addressMap.put("scode", address.getAdcode());
                    mPresenter.getRecommendAddress(addressMap);
                    // Moving the camera then triggers the usual nearby lookup for the new centre.
                    initMarker(new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()));
                }
            });
            // The city name serves as both the address and the city scope of the query.
            geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(name, name));
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            // MapView must receive the activity's resume, pause and save-state calls so the map
            // renders and keeps its state.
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // 解绑前 mapView 仍有效
        mapView.onDestroy();
        super.onDestroy();
    }
}
