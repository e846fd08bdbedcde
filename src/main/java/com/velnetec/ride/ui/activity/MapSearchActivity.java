/*
 * Lets the user pick a pickup or drop-off point on an AMap map and returns it to the caller as the
 * activity result; the point can be chosen by panning the map under a fixed center marker or by
 * tapping a keyword search result. onCreate reads the service areas and the starting point from
 * the intent and passes them to setUpMap, which draws the areas as polygons and places the center
 * marker. Each finished camera move stores the target in latLng and starts a reverse geocode. Its
 * callback labels the place and enables the confirm button only if the target lies inside one of
 * the polygons. Typing runs an asynchronous POI search whose results fill the list, and tapping
 * one recenters the map, which feeds back into the same reverse-geocode path.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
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
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.StationsDetailBean;
import com.velnetec.ride.contract.MapSearchActivityContract;
import com.velnetec.ride.presenter.activity.MapSearchActivityPresenter;
import com.velnetec.ride.ui.adapter.SearchAdressCityAdapter;
import com.velnetec.ride.utils.AdapterUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MapSearchActivity extends BaseActivity<MapSearchActivityPresenter> implements MapSearchActivityContract.View, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_clear_mob)
    ImageView ivClearMob;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.tops)
    RelativeLayout tops;

    /**
     * Reverse geocoder whose callback is onRegeocodeSearched; initMarker creates it, or getAddress
     * creates it lazily if it is still null.
     */
    private GeocodeSearch mGeocoderSearch;
    private AMap aMap;
    /**
     * Holds the latest POI query; it is replaced on every non-empty text change.
     */
    private PoiSearch.Query query;
    /**
     * Built only on the first initMarker call, so its position is the first point passed; later
     * markers reuse it and are placed at the map center by pixels instead.
     */
    private MarkerOptions mMarkerOptions;
    private Marker mCenterMarker;
    private SearchAdressCityAdapter myAdapter;
    /**
     * Search results backing the list; the item click listener indexes into it, so it must stay in
     * step with the adapter built from it.
     */
    private List<StationsDetailBean.PointBean> showDataList = new ArrayList<>();
    /**
     * Service-area polygons filled by setUpMap and tested in onRegeocodeSearched; while the list
     * is empty, no point is accepted.
     */
    private List<Polygon> polygonList=new ArrayList<>();
    private LatLonPoint mCurrentPoint;

    @Override
    public void initEventAndData() {

        tvBaseTitle.setText("设置地点");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The MapView lifecycle is forwarded here, in onSaveInstanceState and in onDestroy, so the
        // map keeps its state across these events.
        mapView.onCreate(bundle);
        Intent intent = getIntent();
        String loc = intent.getStringExtra("loc");
        String name = intent.getStringExtra("name");
        // City code that limits the POI search in searchPoi.
        String code = intent.getStringExtra("code");
        String endAddress = intent.getStringExtra("end_address");
        tvAddressEnd.setText(endAddress);
        if (intent.getBooleanExtra("isUp", false)) {
            btAdd.setText("确认上车位置");
        } else {
            btAdd.setText("确认下车位置");
        }
        // May be null or empty; setUpMap then draws no areas and places no initial marker.
        List<StationsDetailBean.AreaBean> areaBeanList = (List<StationsDetailBean.AreaBean>) intent.getSerializableExtra("areaBeanList");
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Registered before setUpMap, so the camera move made by initMarker reaches
        // onCameraChangeFinish and starts the first reverse geocode.
        aMap.setOnCameraChangeListener(this);
        setUpMap(areaBeanList, loc, name);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(manager);
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces counts as empty and brings the map back.
                String keyword = s.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    ivClearMob.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.INVISIBLE);
                    // Each non-empty change starts a new asynchronous search, and onPoiSearched
                    // handles its results.
                    searchPoi(keyword, code);
                } else {
                    ivClearMob.setVisibility(View.INVISIBLE);
                    // This branch also runs when the clear icon empties the box and after each
                    // reverse geocode.
                    showDataList.clear();
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    rlMap.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /*
 开始进行poi搜索
 */
    private void searchPoi(String keyword, String code) {

        // The empty second argument leaves the POI type open, while code restricts the search to
        // one city.
        query = new PoiSearch.Query(keyword, "", code);
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        query.setExtensions("all");//设置返回详细信息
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
     * 绘制范围
     *
     * @param areaBeanList
     * @param locStr
     * @param name
     */
    private void setUpMap(List<StationsDetailBean.AreaBean> areaBeanList, String locStr, String name) {
        // Each area's locs string is a ':'-separated list of 'longitude,latitude' pairs, so the
        // second field becomes the latitude; for example '116.1,39.9:116.2,39.8' yields the points
        // (39.9, 116.1) and (39.8, 116.2).
        if (null != areaBeanList && areaBeanList.size() > 0) {
            polygonList.clear();
            for (StationsDetailBean.AreaBean areaBean : areaBeanList) {
                String locs = areaBean.getLocs();
                PolygonOptions rectOptions = new PolygonOptions();
                if (StringUtils.isNotBlank(locs)) {
                    String[] split = locs.split(":");
                    for (String s : split) {
                        rectOptions.add(new LatLng(Double.parseDouble(s.split(",")[1]), Double.parseDouble(s.split(",")[0])));
                    }
                }
                // Every area is drawn and kept for the containment test, including one whose locs
                // string is blank and so has no points.
                Polygon polygon = aMap.addPolygon(rectOptions
                        .strokeWidth(4)
                        .strokeColor(Color.argb(50, 1, 1, 1))
                        .fillColor(Color.argb(50, 1, 1, 1)));
                polygonList.add(polygon);
            }
            //先把初始位置点画上
            if (!TextUtils.isEmpty(locStr)) {
                // locStr uses the same 'longitude,latitude' order, so index 1 is passed as the
                // latitude whatever the variable names say.
                double lngG = Double.parseDouble(locStr.split(",")[1]);
                double latG = Double.parseDouble(locStr.split(",")[0]);
                LatLng latLng = new LatLng(lngG, latG);
                initMarker(latLng);
            }
        }
    }

    public void initMarker(LatLng makerLat) {
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
            mMarkerOptions.position(makerLat);
            mMarkerOptions.draggable(false);//设置Marker不可拖动
        }
        mMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_zuobiao)));
        // A new marker is added on every call; initMarker runs once at start-up and again for each
        // tapped search result.
        mCenterMarker = aMap.addMarker(mMarkerOptions);
        //把Marker固定在地图中心
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on its first run, so the pinning below happens once per call,
                        // after the map view has a measured size.
                        mapView.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        // Shifting width and height right by one halves them; for example, a
                        // 1080x1920 map pins the marker at pixel (540, 960), so it stays centred
                        // while the map pans beneath it.
                        mCenterMarker.setPositionByPixels(mapView.getWidth() >> 1,
                                mapView.getHeight() >> 1);
                        mCenterMarker.showInfoWindow();//设置默认显示一个infowinfow
                    }
                });
        // Moves to zoom 16 around the point; when this move finishes, onCameraChangeFinish runs
        // the reverse geocode for the new center.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(makerLat, 16));
        try {
            // A fresh geocoder replaces any earlier one on each call.
            mGeocoderSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mGeocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showSuccessData(String result) {

    }

    @Override
    public void showErrorData(String result) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_mapsearch;
    }


    @OnClick({R.id.bt_add, R.id.iv_clear_mob, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_clear_mob:
                tvSearch.setText("");
                break;
            case R.id.bt_add:
                // latLng is set only after a camera move finishes, so before that the button does
                // nothing; for points outside every area, onRegeocodeSearched also makes the
                // button unclickable.
                if (latLng == null) {
                    break;
                }
                Intent intent = new Intent();
                // Returned in 'longitude,latitude' order, the same order this screen reads from
                // its own 'loc' extra.
                intent.putExtra("loc", latLng.longitude + "," + latLng.latitude);
                // The name is whatever label the last reverse geocode displayed.
                intent.putExtra("name", tvAddressName.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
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
     * 地图拖动监听
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    private LatLng latLng;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Kept as the chosen point for the confirm button and the area test.
        latLng = cameraPosition.target;
        getAddress(latLng);
    }


    private void getAddress(LatLng latLng) {

        RegeocodeQuery query = new RegeocodeQuery(convertToLatLonPoint(latLng), 50, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // If construction fails, the lookup is skipped and the label keeps its previous text.
        if (mGeocoderSearch == null) {
            try {
                mGeocoderSearch = new GeocodeSearch(this);
            } catch (AMapException e) {
                e.printStackTrace();
                return;
            }
            mGeocoderSearch.setOnGeocodeSearchListener(this);
        }
        mGeocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 逆地理编码查询回调
     *
     * @param regeocodeResult
     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Any other result code, or a result without a formatted address, leaves the label and
        // button unchanged.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // 具体地址
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

                String address = regeocodeAddress.getFormatAddress().toString().trim();
                //所在区县
                String district = regeocodeAddress.getDistrict().toString().trim();
                //获取AOI信息
                List<AoiItem> aois = regeocodeAddress.getAois();
                // Label rule: use the first AOI name if there is one; otherwise use the address
                // from the district onward, so address 'A City B District C Road' with district 'B
                // District' gives 'B District C Road'; otherwise use district plus township.
                String district2;
                if (aois.size() > 0) {
                    AoiItem item = aois.get(0);
                    //获取AOI名称
                    district2 = item.getAoiName();
                } else {
                    if (address.contains(district)) {
                        district2 = address.substring(address.indexOf(district));
                    } else {
                        district2 = regeocodeAddress.getDistrict() + regeocodeAddress.getTownship();
                    }

                }

                boolean isContains = false;
                if (polygonList.size() > 0) {
                    for (Polygon polygon : polygonList) {
                        // Tests the stored camera target rather than a point from the result, so
                        // the check reflects the latest finished camera move.
                        boolean contains = polygon.contains(latLng);
                        if (contains) {
                            isContains = true;
                            break;
                        }
                    }
                }

                // Only a point inside at least one area enables the confirm button.
                if (isContains) {
                    tvAddressName.setText(district2);
                    tvAddressName.setTextColor(Color.parseColor("#000000"));
                    btAdd.setClickable(true);
                    btAdd.setBackground(getResources().getDrawable(R.drawable.button_selector));
                } else {
                    tvAddressName.setText("该地点不可接送，请重新选择");
                    tvAddressName.setTextColor(Color.parseColor("#FF0000"));
                    btAdd.setClickable(false);
                    btAdd.setBackground(getResources().getDrawable(R.drawable.selector_button_hui));
                }
                // Clearing the box triggers afterTextChanged, which hides the result list and
                // shows the map again once the chosen point has been geocoded.
                tvSearch.setText("");
            }
        }
    }

    /**
     * 地理编码回调
     *
     * @param geocodeResult
     * @param i
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * LatLng转LatLonPoint
     *
     * @param latlon
     * @return
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        // LatLonPoint takes latitude first, then longitude, the same order as LatLng.
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    /**
     * POI信息查询回调方法
     *
     * @param poiResult
     * @param i
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Cleared and rebuilt on every callback whatever the result code, so a failed search ends
        // in the empty view.
        showDataList.clear();
        if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {

            List<PoiItem> pois = poiResult.getPois();
            for (PoiItem poiItem : pois) {
                // Items without coordinates are skipped, so list positions follow showDataList
                // rather than the raw result.
                if (poiItem.getLatLonPoint() != null) {
                    StationsDetailBean.PointBean pointBean = new StationsDetailBean.PointBean();
                    pointBean.setName(poiItem.getTitle());
                    // Stored as 'longitude,latitude', truncated rather than rounded to six
                    // decimals; for example, 116.3974719 becomes 116.397471.
                    pointBean.setLoc(BigDecimal.valueOf(poiItem.getLatLonPoint().getLongitude()).setScale(6, BigDecimal.ROUND_DOWN).toString()
                            + "," + BigDecimal.valueOf(poiItem.getLatLonPoint().getLatitude()).setScale(6, BigDecimal.ROUND_DOWN).toString());
                    pointBean.setMemo(poiItem.getSnippet());
                    pointBean.setRecommend(false);
                    showDataList.add(pointBean);
                }
            }
        }
        // A new adapter is built over the shared list for each result set.
        myAdapter = new SearchAdressCityAdapter(R.layout.adapter_searchadress, showDataList);
        mRecyclerView.setAdapter(myAdapter);
        if (showDataList != null && showDataList.size() > 0) {

        } else {
            AdapterUtils.showEmptyView(myAdapter, this, mRecyclerView, "没有检索到数据");
        }
        //自定义方法：点击item后相关操作
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Parsed back in the same order, so index 1 is the latitude; recentering on it
                // then runs the reverse geocode and the area check for this point.
                String loc = showDataList.get(position).getLoc();
                LatLng latLng = new LatLng(Double.parseDouble(loc.split(",")[1]), Double.parseDouble(loc.split(",")[0]));
                initMarker(latLng);
            }
        });
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
