/*
 * Lets the rider pick a pickup or drop-off point. It asks the presenter for station details and
 * ride history, then lists history entries above the recommended points. While the search box
 * holds more than one character, the list is replaced by AMap keyword POI results. Tapping a
 * recommended point returns its loc and name to the caller at once. Tapping any other point is
 * tested against the area polygons from the station details and, if it is inside or no areas
 * exist, opens MapSearchActivity, whose OK result is passed back unchanged. Locations travel as
 * "longitude,latitude" strings, while LatLonPoint and LatLng take latitude first.
 */
package com.velnetec.ride.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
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

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.braritix.msrlib.view.promptview.PromptDialog;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.HistoryStationBean;
import com.velnetec.ride.bean.StationsDetailBean;
import com.velnetec.ride.contract.SearchAdressActivityContract;
import com.velnetec.ride.presenter.activity.SearchAdressActivityPresenter;
import com.velnetec.ride.ui.adapter.SearchAdressCityAdapter;
import com.velnetec.ride.utils.AdapterUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchAdressActivity extends BaseActivity<SearchAdressActivityPresenter> implements SearchAdressActivityContract.View, PoiSearch.OnPoiSearchListener {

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
    @BindView(R.id.tv_cacel)
    TextView tvCacel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Request parameters for the presenter: searchMap carries sid and lid for the station details,
     * and historyMap carries only sid for the history lookup.
     */
    HashMap<String, String> searchMap = new HashMap<>();
    HashMap<String, String> historyMap = new HashMap<>();
    /**
     * Kept apart from showDataList so the default list can be rebuilt after POI results have
     * overwritten it.
     */
    private List<StationsDetailBean.PointBean> recommendPoints;//推荐站点
    /**
     * History stations converted to PointBean with the history flag set; stays null until a
     * non-empty history arrives.
     */
    private List<StationsDetailBean.PointBean> tempPointList;
    /**
     * Backing list handed to the adapter and changed in place by every data callback and by the
     * search watcher, so each change is followed by an adapter refresh.
     */
    private List<StationsDetailBean.PointBean> showDataList = new ArrayList<>();
    private SearchAdressCityAdapter myAdapter;
    /**
     * City code from start_code or end_code, depending on isUp; it limits POI searches to that
     * city and is forwarded to MapSearchActivity.
     */
    private String code;
    private boolean isUp;
    /**
     * Service areas from the station details, each with a locs string of "lng,lat" vertices joined
     * by ':'; null or empty means no area check on taps.
     */
    private List<StationsDetailBean.AreaBean> areaBeanList;
    private String end_address;

    /**
     * Reads sid, lid, end_address and isUp from the launching intent, sets up the list, fires both
     * presenter requests and wires the tap and text listeners. The empty view is shown immediately
     * because showDataList stays empty until the presenter callbacks fill it.
     */
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("选择地点");
        Intent intent = getIntent();
        String sid = intent.getStringExtra("sid");
        String lid = intent.getStringExtra("lid");
        end_address = intent.getStringExtra("end_address");
        isUp = intent.getBooleanExtra("isUp", false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        if (isUp) {
            tvSearch.setHint("请输入上车地点");
            code = intent.getStringExtra("start_code");
        } else {
            tvSearch.setHint("请输入下车地点");
            code = intent.getStringExtra("end_code");
        }
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        historyMap.put("sid", sid);
        searchMap.put("sid", sid);
        searchMap.put("lid", lid);
        mPresenter.getStationDetails(searchMap);
        mPresenter.getHistoryStation(historyMap);
        myAdapter = new SearchAdressCityAdapter(R.layout.adapter_searchadress, showDataList);
        mRecyclerView.setAdapter(myAdapter);
        if (showDataList.size() <= 0) {
            AdapterUtils.showEmptyView(myAdapter, this, mRecyclerView, "没有站点");
        }
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes showDataList directly, so the adapter must keep showing
                // this same list object.
                StationsDetailBean.PointBean pointBean = showDataList.get(position);
                //如果是推荐站点，则直接传给上一级页面
                if (pointBean.isRecommend()) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("loc", pointBean.getLoc());
                    intent2.putExtra("name", pointBean.getName());
                    setResult(Activity.RESULT_OK, intent2);
                    finish();
                } else {//否则手动判断是否再接送范围内
                    // The intent is built before the area check and shared by the direct path and
                    // the dialog button, which fill it the same way apart from loc.
                    Intent intent1 = new Intent(SearchAdressActivity.this, MapSearchActivity.class);
                    //如果区域是空的，则放行，否则判断区域范围是否一致
                    points = new ArrayList<>();

                    // Each vertex "lng,lat" is split on ',' with the second number taken as
                    // latitude; for example "116.1,39.9" becomes LatLonPoint(39.9, 116.1). An area
                    // with blank locs still adds an empty polygon, which contains nothing.
                    if (areaBeanList != null && areaBeanList.size() > 0) {
                        for (int i = 0; i < areaBeanList.size(); i++) {
                            List<LatLonPoint> tempPoints = new ArrayList<>();
                            String locs = areaBeanList.get(i).getLocs();
                            if (StringUtils.isNotBlank(locs)) {
                                String[] str = locs.split(":");
                                for (String s : str) {
                                    LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(s.split(",")[1]), Double.parseDouble(s.split(",")[0]));
                                    tempPoints.add(latLonPoint);
                                }
                            }
                            points.add(tempPoints);
                        }
                    }

                    // The tapped loc has the same longitude-first order, so it is swapped into a
                    // LatLng before conversion. The first polygon that contains it ends the loop.
                    if (points.size() > 0) {
                        boolean isContain = false;
                        for (int i = 0; i < points.size(); i++) {
                            List<LatLonPoint> latLonPoints = points.get(i);
                            String loc = pointBean.getLoc();
                            LatLonPoint tmpPoint = convertToLatLonPoint(new LatLng(Double.parseDouble(loc.split(",")[1]), Double.parseDouble(loc.split(",")[0])));
                            boolean contains = isContains(latLonPoints, tmpPoint);
                            if (contains) {
                                isContain = true;
                                break;
                            }
                        }
                        // Inside an area, the map screen opens at the tapped point under request
                        // code 125, which onActivityResult relays back to the caller.
                        if (isContain) {
                            intent1.putExtra("loc", pointBean.getLoc());
                            intent1.putExtra("name", pointBean.getName());
                            intent1.putExtra("end_address", end_address);
                            intent1.putExtra("code",code);
                            intent1.putExtra("isUp",isUp);
                            intent1.putExtra("areaBeanList", (Serializable) areaBeanList);
                            startActivityForResult(intent1, 125);
                        } else {
                            // Outside every area, the dialog's "view area" button opens the map
                            // centred on the vertex average of the first area, written back as
                            // "lng,lat".
                            LatLng centerLat = getCenterLat(points.get(0));
                            // The dialog is built and shown from a Runnable posted with a 50 ms
                            // delay; the cancel button's listener has no body.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PromptDialog promptDialog = new PromptDialog(SearchAdressActivity.this);
                                    PromptButton promptButton = new PromptButton("查看区域", new PromptButtonListener() {
                                        @Override
                                        public void onClick(PromptButton button) {
                                            intent1.putExtra("loc", centerLat.longitude + "," + centerLat.latitude);
                                            intent1.putExtra("name", pointBean.getName());
                                            intent1.putExtra("end_address", end_address);
                                            intent1.putExtra("code",code);
                                            intent1.putExtra("isUp",isUp);
                                            intent1.putExtra("areaBeanList", (Serializable) areaBeanList);
                                            startActivityForResult(intent1, 125);
                                        }
                                    });
                                    PromptButton promptButton1 = new PromptButton("取消", new PromptButtonListener() {
                                        @Override
                                        public void onClick(PromptButton button) {

                                        }
                                    });
                                    promptButton.setTextColor(Color.parseColor("#fb7550"));
                                    promptButton1.setTextColor(Color.parseColor("#fb7550"));
                                    promptButton.setDelyClick(true);
                                    promptDialog.showWarnAlert("不在接送区域？", promptButton1, promptButton);
                                }
                            }, 50);
                        }
                    } else {
                        // With no areas configured, any point is accepted and passed on with its
                        // own loc.
                        intent1.putExtra("loc", pointBean.getLoc());
                        intent1.putExtra("name", pointBean.getName());
                        intent1.putExtra("end_address", end_address);
                        intent1.putExtra("code",code);
                        intent1.putExtra("isUp",isUp);
                        intent1.putExtra("areaBeanList", (Serializable) areaBeanList);
                        startActivityForResult(intent1, 125);
                    }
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
                String str = s.toString().trim();
                // Only more than one non-space character starts a search: one page of up to 30
                // POIs in the city given by code, with extensions set to "all". A single character
                // does neither branch, so the list and the clear icon stay as they were. The query
                // uses the untrimmed text.
                if (str.length() > 1) {
                    ivClearMob.setVisibility(View.VISIBLE);
                    PoiSearch.Query query = new PoiSearch.Query(s.toString(), "", code);
                    query.setPageSize(30);
                    query.setPageNum(1);
                    query.setExtensions("all");
                    PoiSearch poiSearch = null;
                    try {
                        poiSearch = new PoiSearch(SearchAdressActivity.this, query);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                    poiSearch.setOnPoiSearchListener(SearchAdressActivity.this);
                    // Results arrive asynchronously in onPoiSearched, which this activity handles
                    // as the listener.
                    poiSearch.searchPOIAsyn();
                } else if (TextUtils.isEmpty(str)) {
                    showDataList.clear();
                    ivClearMob.setVisibility(View.GONE);
                    if (tempPointList != null && tempPointList.size() > 0) {
                        showDataList.addAll(tempPointList);
                    }
                    if (recommendPoints != null && recommendPoints.size() > 0) {
                        showDataList.addAll(recommendPoints);
                    }
                    if (myAdapter != null) {
                        myAdapter.setList(showDataList);
                        myAdapter.notifyDataSetChanged();
                        if (showDataList == null || showDataList.size() <= 0) {
                            AdapterUtils.showEmptyView(myAdapter, SearchAdressActivity.this, mRecyclerView, "没有站点");
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_searchcity;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Shows the search bar only when the details allow pickup. It stores the areas and recommended
     * points and appends those points after any history already listed, so either response order
     * gives history on top.
     */
    @Override
    public void showSuccessData(StationsDetailBean tData) {
        if (tData.isPickup()) {
            llSearch.setVisibility(View.VISIBLE);
        } else {
            llSearch.setVisibility(View.GONE);
        }
        areaBeanList = tData.getArea();
        recommendPoints = tData.getPoint();
        showDataList.addAll(recommendPoints);
        myAdapter.notifyDataSetChanged();
        if (showDataList.size() <= 0) {
            AdapterUtils.showEmptyView(myAdapter, this, mRecyclerView, "没有站点");
        }
    }

    /**
     * Turns each history entry into a PointBean flagged as history, reusing the name as memo, and
     * inserts them at index 0. A null or empty history leaves both the list and tempPointList
     * untouched.
     */
    @Override
    public void showSuccessHistoryStation(List<HistoryStationBean> tData, long total) {
        if (tData != null && tData.size() > 0) {
            tempPointList = new ArrayList<>();
            for (HistoryStationBean bean : tData) {
                StationsDetailBean.PointBean pointBean = new StationsDetailBean.PointBean();
                pointBean.setHistory(true);
                pointBean.setLoc(bean.getLoc());
                pointBean.setName(bean.getName());
                pointBean.setMemo(bean.getName());
                tempPointList.add(pointBean);
            }
            showDataList.addAll(0, tempPointList);
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorData(String errorMoudle) {

    }

    /**
     * Back and cancel both close without setting a result. Clearing the box goes through the text
     * watcher, which restores the default list.
     */
    @OnClick({R.id.ll_back, R.id.iv_clear_mob, R.id.tv_cacel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_clear_mob:
                tvSearch.setText("");
                break;
            case R.id.tv_cacel:
                finish();
                break;
        }
    }

    /**
     * Replaces the whole list with search results. On an error code, a null result or an empty
     * page the list stays empty and the empty view is shown. POIs without coordinates are skipped.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        showDataList.clear();
        if (i == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
            for (PoiItem poi : poiResult.getPois()) {
                if (poi.getLatLonPoint() != null) {
                    StationsDetailBean.PointBean pointBean = new StationsDetailBean.PointBean();
                    pointBean.setName(poi.getTitle());
                    // Coordinates are cut, not rounded, to six decimals with ROUND_DOWN and stored
                    // longitude first; for example 116.4073968 becomes 116.407396, matching the
                    // loc format of server points.
                    pointBean.setLoc(BigDecimal.valueOf(poi.getLatLonPoint().getLongitude()).setScale(6, BigDecimal.ROUND_DOWN).toString() + "," +
                            BigDecimal.valueOf(poi.getLatLonPoint().getLatitude()).setScale(6, BigDecimal.ROUND_DOWN).toString());
                    pointBean.setMemo(poi.getSnippet());
                    // A non-recommended flag sends a tap through the area check instead of
                    // returning at once.
                    pointBean.setRecommend(false);
                    showDataList.add(pointBean);
                }
            }
        }
        myAdapter.setList(showDataList);
        myAdapter.notifyDataSetChanged();
        if (showDataList == null || showDataList.size() <= 0) {
            AdapterUtils.showEmptyView(myAdapter, this, mRecyclerView, "没有站点");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * One vertex list per area, rebuilt from areaBeanList on every tap of a non-recommended point.
     */
    private List<List<LatLonPoint>> points;

    /**
     * 判断点是否在多边形内
     *
     * @param polygon
     * @param point
     * @return
     */
    public static boolean isContains(List<LatLonPoint> polygon, LatLonPoint point) {
        int crossings = 0;
        for (int i = 0; i < polygon.size(); i++) {
            LatLonPoint start = polygon.get(i);
            // The modulo wraps the last vertex back to the first, so the closing edge needs no
            // repeated vertex.
            LatLonPoint end = polygon.get((i + 1) % polygon.size());
            //跳过经度相同的边
            if (start.getLongitude() == end.getLongitude()) {
                continue;
            }
            //点的经度不在边的两个顶点的经度之间
            if (point.getLongitude() < Math.min(start.getLongitude(), end.getLongitude())
                    || point.getLongitude() >= Math.max(start.getLongitude(), end.getLongitude())) {
                continue;
            }
            //交点的纬度在点的上方则计数
            double crossLatitude = (point.getLongitude() - start.getLongitude()) * (end.getLatitude() - start.getLatitude()) / (end.getLongitude() - start.getLongitude()) + start.getLatitude();
            if (crossLatitude > point.getLatitude()) {
                crossings++;
            }
        }
        return crossings % 2 == 1;
    }

    /**
     * 将LatLng转换为LatLonPoint
     *
     * @param latlon
     * @return
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        // Both types take latitude first, so the fields map one to one and only the type changes.
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    //求出区域各顶点的平均中心点
    public LatLng getCenterLat(List<LatLonPoint> square) {
        double x = 0, y = 0;
        for (LatLonPoint point : square) {
            x += point.getLatitude();
            y += point.getLongitude();
        }
        return new LatLng(x / square.size(), y / square.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map screen leaves the user here to pick again.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The map screen's data is forwarded unchanged and this screen also closes, so the picked
        // point reaches the original caller.
        if (requestCode == 125) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
