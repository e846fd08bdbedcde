/*
 * Shows one passenger's trip to a driver and lets the driver invite that passenger onto the
 * driver's own trip. initEventAndData reads the passenger bean, the driver's trip id and the trip
 * endpoints from the intent, fills the text views, and starts an asynchronous driving-route
 * search. onDriveRouteSearched draws the route and marks the passenger's pickup and drop-off
 * points. bt_ok sends the invite through the presenter, and showSucessSFAcceptData reports success
 * to the caller and closes. Each lifecycle callback is forwarded to the MapView.
 */
package com.velnetec.ride.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.SFNearbyDriverBean;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.MapDriverInviteActivityContract;
import com.velnetec.ride.overlay.DrivingRouteOverlay;
import com.velnetec.ride.presenter.activity.MapDriverInviteActivityPresenter;
import com.velnetec.ride.utils.AMapSearchUtil;
import com.velnetec.ride.utils.AMapUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 顺路乘客：司机在自己的行程里查看一位乘客的行程（路线经过乘客起终点），邀请其同行
 */
public class MapDriverInviteActivity extends BaseActivity<MapDriverInviteActivityPresenter> implements MapDriverInviteActivityContract.View
        , RouteSearch.OnRouteSearchListener, View.OnClickListener {

    private MapView mapView;
    private AMap aMap;
    private SFNearbyDriverBean bean;
    /**
     * 司机自己的行程 id
     */
    private String rid;
    /**
     * The passenger's points are kept in fields because the route callback needs them after the
     * search returns. Both must be non-null for their markers to be drawn.
     */
    private LatLonPoint passengerStart;
    private LatLonPoint passengerEnd;

    @Override
    public int getLayout() {
        return R.layout.activity_map_dirverinvite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is only assigned in initEventAndData, so this line needs that method to have run
        // during super.onCreate, or it throws a NullPointerException.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("乘客行程");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        // mapView is assigned before the bean check, so the forwarded lifecycle calls still have a
        // view when the activity finishes early.
        mapView = findViewById(R.id.mapview);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        bean = (SFNearbyDriverBean) getIntent().getSerializableExtra("bean");
        rid = getIntent().getStringExtra("rid");
        // Without the passenger bean the screen closes. The text filled in below reads the bean's
        // source and target directly, scales both times by 1000 before formatting, and shows adult
        // plus child as the head count, so 2 adults and 1 child show 3.
        if (bean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.atv_start_time)).setText(DateFormatUtils.long2Str(bean.getFtime() * 1000L, "yyyy-MM-dd HH:mm") + " - "
                + DateFormatUtils.long2Str(bean.getLtime() * 1000L, "HH:mm") + " · " + (bean.getAdult() + bean.getChild()) + "人");
        ((TextView) findViewById(R.id.tv_address_start)).setText(bean.getSource().getCity() + " · " + bean.getSource().getAddr());
        ((TextView) findViewById(R.id.tv_address_end)).setText(bean.getTarget().getCity() + " · " + bean.getTarget().getAddr());
        ((TextView) findViewById(R.id.tv_driver_name)).setText("信用分：" + bean.getScore());
        ((RatingBar) findViewById(R.id.rb_fen)).setRating(bean.getStar());
        ((TextView) findViewById(R.id.tv_money)).setText(bean.getRamt() + " 元");
        // 顺路率由列表页算好后随 bean 传入
        TextView tvOrderDes = findViewById(R.id.tv_order_des);
        String rate = bean.getRate();
        // An empty rate hides the label. Otherwise the rate is parsed as a number: "72.5" shows
        // 72.5% along the way in blue, "30" shows the grey below-50% text, and exactly 50 counts
        // as the blue case.
        if (TextUtils.isEmpty(rate)) {
            tvOrderDes.setVisibility(View.GONE);
        } else if (Double.parseDouble(rate) >= 50) {
            tvOrderDes.setText(rate + "% 顺路");
            tvOrderDes.setTextColor(Color.parseColor("#3778FF"));
        } else {
            tvOrderDes.setText("低于50% 顺路");
            tvOrderDes.setTextColor(getResources().getColor(R.color.bg_text_66));
        }

        // 司机行程的起终点为路线两端，乘客的起终点为途经点；没有司机起终点时只画乘客路线
        passengerStart = AMapSearchUtil.convertToLatLonPointString(bean.getSource().getLoc());
        passengerEnd = AMapSearchUtil.convertToLatLonPointString(bean.getTarget().getLoc());
        // The driver's own trip endpoints arrive in the intent as location strings. When both are
        // present they become the route's ends, and the passenger's start and end are added as
        // waypoints, start first, so the route is drawn through pickup and then drop-off.
        LatLonPoint from = AMapSearchUtil.convertToLatLonPointString(getIntent().getStringExtra("sourceLoc"));
        LatLonPoint to = AMapSearchUtil.convertToLatLonPointString(getIntent().getStringExtra("targetLoc"));
        List<LatLonPoint> wayPoints = new ArrayList<>();
        // If either driver endpoint is missing, the route is the passenger's own start to end with
        // no waypoints. If the driver's endpoints exist but a passenger point is missing, the
        // driver's route is drawn with no waypoints.
        if (from == null || to == null) {
            from = passengerStart;
            to = passengerEnd;
        } else if (passengerStart != null && passengerEnd != null) {
            wayPoints.add(passengerStart);
            wayPoints.add(passengerEnd);
        }
        // With no usable pair of points, no search starts and the map stays empty.
        if (from == null || to == null) {
            return;
        }
        try {
            RouteSearch routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            // The query uses the default driving strategy and the waypoint list, with no areas or
            // roads to avoid. The answer comes back to this activity's onDriveRouteSearched.
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(from, to),
                    RouteSearch.DrivingDefault, wayPoints, null, ""));
        } catch (AMapException e) {
            // A failure to build the search is only logged, which leaves the map empty with no
            // toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clearing first removes any earlier overlay and markers, even on failure, so a failed
        // search leaves a blank map and a toast.
        aMap.clear();
        if (errorCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
            ToastUtil.showToast("对不起，没有搜索到相关数据！");
            return;
        }
        // Only the first path in the result is drawn, between the start and target positions that
        // the result itself reports.
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, result.getPaths().get(0),
                result.getStartPos(), result.getTargetPos(), null);
        // Step node icons are hidden and the overlay's colourful-line mode is turned on.
        // zoomToSpan then fits the camera to the drawn route.
        drivingRouteOverlay.setNodeIconVisibility(false);
        drivingRouteOverlay.setIsColorfulline(true);
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.zoomToSpan();
        // 乘客的上下车点
        if (passengerStart != null && passengerEnd != null) {
            // These markers are added after the overlay so they sit on top of it. When the route
            // is passenger-only, they fall on the route's two ends.
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(passengerStart)).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(passengerEnd)).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        }
    }

    /**
     * Only driving routes are requested, so the bus, ride and walk callbacks do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_ok:
                // 邀请乘客加入本行程
                HashMap<String, String> map = new HashMap<>();
                // The request carries the passenger bean's id under oid and the driver's trip id
                // from the intent under rid. The presenter answers through showSucessSFAcceptData.
                map.put("oid", bean.getId());
                map.put("rid", rid);
                mPresenter.getSFAccept(map);
                break;
        }
    }

    @Override
    public void showSucessSFAcceptData(String data) {
        // The RefreshDriver event lets any subscriber reload driver data, and RESULT_OK tells the
        // calling screen the invite went through before this screen closes.
        EventBus.getDefault().post(new Event.RefreshDriver());
        ToastUtil.showToast("已邀请");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSuccessData(List<SFOrderDriverRuningBean> receiveBeans, long totalCounts) {
    }

    @Override
    public void showSucessVmobData(VmobBean data) {
        // Dials the number returned by the presenter's lookup.
        CommonUtils.callPhone(this, data.getMob());
    }

    @Override
    public void showErrorData(String message) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each activity lifecycle call to start, pause, save and release its
        // rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base class's own teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }
}
