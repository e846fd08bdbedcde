/*
 * Shows a driver's reserved trip to a passenger who is deciding whether to book it. Setup reads
 * the trip bean and the passenger's order map from the intent, fills the labels, and disables the
 * confirm button when there are not enough seats. It also asks DriveRouteQueryUtils for a rate
 * comparing the passenger's points with the trip. It then plans a driving route from the trip's
 * start to its end through the passenger's pickup and drop-off points, and the asynchronous result
 * arrives in onDriveRouteSearched, which clears the map and draws the route overlay. Confirm
 * passes the order map and trip id on to the reservation screen, and each lifecycle method
 * forwards to the MapView.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.MapPassengerInviteActivityContract;
import com.velnetec.ride.overlay.MyDrivingRouteOverlay;
import com.velnetec.ride.presenter.activity.MapPassengerInviteActivityPresenter;
import com.velnetec.ride.utils.AMapSearchUtil;
import com.velnetec.ride.utils.AMapUtil;
import com.velnetec.ride.utils.DriveRouteQueryUtils;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the presenter's MVP view and as the AMap route search listener, though only the
 * drive callback does any work.
 */
public class YuYueMapPassengerInviteActivity extends BaseActivity<MapPassengerInviteActivityPresenter> implements MapPassengerInviteActivityContract.View, RouteSearch.OnRouteSearchListener {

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
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    @BindView(R.id.atv_start_time)
    TextView atvStartTime;
    @BindView(R.id.tv_order_des)
    TextView tvOrderDes;
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_fen)
    TextView tvFen;
    @BindView(R.id.tv_pubf)
    TextView tvPubf;
    /**
     * Taken once from mapView in initEventAndData and then reused for the markers and the route
     * overlay.
     */
    private AMap aMap;
    private RouteSearch mRouteSearch;
    /**
     * Set only in onDriveRouteSearched, and only when the search succeeds with at least one path.
     */
    private DriveRouteResult mDriveRouteResult;

    /**
     * The only route type searchRouteResult acts on; any other value sends no query.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private String sourceLoc;
    private String targetLoc;
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    /**
     * The passenger's pickup point, then the drop-off point, parsed from "sloc" and "tloc". A
     * point that fails to parse is left out, so the list holds zero, one or two points. It is
     * passed both to the route query and to the overlay.
     */
    private List<LatLonPoint> wayPoints;
    private SFNearbyBean bean;
    /**
     * This screen reads the keys "adult", "sloc" and "tloc" from it, and forwards the whole map
     * when confirm is tapped.
     */
    private HashMap<String, String> orderMap;
    /**
     * Address text from the intent; this screen only forwards it to the reservation screen.
     */
    private String tvAddressS;
    private String tvAddressE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mapView is dereferenced right after super.onCreate, so it has to be bound by then.
        // Forwarding the saved state lets the MapView restore itself before any other MapView
        // call.
        mapView.onCreate(savedInstanceState);//创建地图
    }

    @Override
    public int getLayout() {
        return R.layout.activity_map_passengerinvite;
    }


    @Override
    public void initInject() {
        getActivityComponent().inject(YuYueMapPassengerInviteActivity.this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("行程详情");
        //获取地图对象
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();//地图空间显示
            uiSettings.setZoomControlsEnabled(false);//不显示地图的放大缩小按钮
        }
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Registers this activity so that onDriveRouteSearched receives the result of the
        // asynchronous query sent from searchRouteResult.
        mRouteSearch.setRouteSearchListener(this);

        //接收参数
        Intent intent = getIntent();
        bean = (SFNearbyBean) intent.getSerializableExtra("bean");
        orderMap = (HashMap) intent.getSerializableExtra("orderMap");
        tvAddressS = intent.getStringExtra("start_address");
        tvAddressE = intent.getStringExtra("end_address");
        // Without the bean or the order map nothing on this screen can be filled, so it toasts and
        // closes. The return keeps the rest of setup from running on a finishing activity.
        if (orderMap == null || bean == null) {
            ToastUtil.showToast("获取位置失败，请重试");
            finish();
            return;
        }
        if (bean.isPubf()) {
            tvPubf.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the label's space in the layout.
            tvPubf.setVisibility(View.INVISIBLE);
        }

        // The number of seats the passenger wants, compared below with the trip's remaining seats.
        int adult = Integer.parseInt(orderMap.get("adult"));

        sourceLoc = orderMap.get("sloc");
        targetLoc = orderMap.get("tloc");
        wayPoints = new ArrayList<>();
        if (!TextUtils.isEmpty(sourceLoc)) {
            try {
                String[] split = sourceLoc.split(",");
                // The string is "longitude,latitude" but LatLonPoint takes latitude first, so the
                // halves are swapped: "116.40,39.90" gives latitude 39.90 and longitude 116.40. A
                // non-numeric half is caught and that point is skipped.
                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                wayPoints.add(latLonPoint);
            } catch (NumberFormatException e) {

            }
        }
        if (!TextUtils.isEmpty(targetLoc)) {
            try {
                String[] split = targetLoc.split(",");
                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                wayPoints.add(latLonPoint);
            } catch (NumberFormatException e) {

            }
        }
        //行程时间
        atvStartTime.setText(DateFormatUtils.long2Str(bean.getDepart() * 1000L, "yyyy-MM-dd HH:mm") + "  (剩余" + bean.getSeats() + "座)");
        // The departure time above is in seconds, which is why it is multiplied by 1000 for the
        // formatter. The two seat checks run in order and the second can overwrite the first: with
        // 0 seats left and adult 1, the label ends as "余座不足".
        if (bean.getSeats() <= 0) {
            btOk.setEnabled(false);
            btOk.setClickable(false);
            btOk.setBackground(getResources().getDrawable(R.drawable.selector_button_hui));
            btOk.setText("已无空座");
        }
        // Example: with 3 adults and 2 seats left, the button is greyed, disabled and labelled
        // "余座不足".
        if (adult > bean.getSeats()) {
            btOk.setEnabled(false);
            btOk.setClickable(false);
            btOk.setBackground(getResources().getDrawable(R.drawable.selector_button_hui));
            btOk.setText("余座不足");
        }
        //存在订单路线率
        if (!TextUtils.isEmpty(sourceLoc) && !TextUtils.isEmpty(targetLoc)) {
            // The rate is asked for only when both passenger points exist. Any exception thrown
            // while starting the query hides the label.
            try {
                DriveRouteQueryUtils driveRouteQueryUtils = new DriveRouteQueryUtils();
                driveRouteQueryUtils.queryDriving(bean.getId(), this,
                        bean.getSource().getLoc(),
                        bean.getTarget().getLoc(),
                        sourceLoc,
                        targetLoc,
                        new DriveRouteQueryUtils.OnRouteListener() {
                            @Override
                            public void getRate(int rate, String id) {

                                // Each callback carries the trip id it was asked for. A result for
                                // a different id is logged and dropped, so it cannot overwrite
                                // this trip's label.
                                if (!id.equals(bean.getId())) {
                                    MyLog.e("不同的id", id + "===" + bean.getId());
                                    return;
                                }

                                if (rate == 0) {
                                    tvOrderDes.setVisibility(View.GONE);
                                } else {
                                    tvOrderDes.setVisibility(View.VISIBLE);
                                }

                                // Example: rate 72 shows "72% 顺路" in blue, and rate 30 shows the
                                // fixed text "低于50% 顺路" in grey. Rate 0 also takes the else
                                // branch, but the label is already hidden.
                                if (rate >= 50) {
                                    tvOrderDes.setText(rate + "% 顺路");
                                    tvOrderDes.setTextColor(Color.parseColor("#3778FF"));
                                } else {
                                    tvOrderDes.setText("低于50% 顺路");
                                    tvOrderDes.setTextColor(getResources().getColor(R.color.bg_text_66));
                                }
                            }
                        }
                );
            } catch (Exception e) {
                tvOrderDes.setVisibility(View.GONE);
            }
        } else {
            tvOrderDes.setVisibility(View.GONE);
        }


        tvAddressStart.setText(bean.getSource().getCity() + " · " + bean.getSource().getAddr());
        tvAddressEnd.setText(bean.getTarget().getCity() + " · " + bean.getTarget().getAddr());
        tvDriverName.setText("信用分：" + bean.getScore());
        // star times 20 is a float, so a star of 4.5 reads "好评率：90.0%".
        tvFen.setText("好评率：" + bean.getStar() * 20.0F + "%");

        String source = bean.getSource().getLoc();
        String target = bean.getTarget().getLoc();
        // Both the markers and the route query need these points, and searchRouteResult toasts and
        // returns if either one is null.
        mStartPoint = AMapSearchUtil.convertToLatLonPointString(source);
        mEndPoint = AMapSearchUtil.convertToLatLonPointString(target);
        if (mStartPoint != null && mEndPoint != null) {
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        }
        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);//绘制路线
    }

    /**
     * Starts an asynchronous driving search from mStartPoint to mEndPoint through wayPoints, and
     * the result arrives in onDriveRouteSearched. Nothing is sent unless routeType equals
     * ROUTE_TYPE_DRIVE.
     */
    public void searchRouteResult(int routeType, int mode) {
        if (mStartPoint == null) {
            ToastUtil.showToast("定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.showToast("终点未设置");
            return;
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // The arguments after the mode are the pass-through points, no avoid areas and an
            // empty avoid-road name.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, wayPoints, null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }

    }


    @OnClick({R.id.ll_back, R.id.bt_ok, R.id.ll_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                YuYueMapPassengerInviteActivity.this.finish();
                break;
            case R.id.bt_ok:
                // The extras carry the unchanged order map, the trip id under "rid", and the two
                // address strings under the keys "tvAddressS" and "tvAddressE".
                Intent intent = new Intent(this, ReservationYuYueNearbyActivity.class);
                intent.putExtra("orderMap", orderMap);
                intent.putExtra("rid", bean.getId());
                intent.putExtra("tvAddressS", tvAddressS);
                intent.putExtra("tvAddressE", tvAddressE);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showErrorData(String data) {

    }

    /**
     * 驾车路线搜索回调
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        closeWaiteDialog();
        // Clearing first also removes the start and end markers added during setup, and the
        // overlay draws its own start and end icons. Every branch clears, so a failed search
        // leaves the map without markers.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first path returned is drawn.
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    List<Integer> colorList = new ArrayList<>();
                    colorList.add(Color.parseColor("#CECBCE"));
                    colorList.add(Color.parseColor("#A0C0FF"));
                    MyDrivingRouteOverlay drivingRouteOverlay = new MyDrivingRouteOverlay(
                            this, aMap, drivePath, mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), wayPoints, colorList, null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.setThroughPointIconVisibility(true);//是否设置途经点标识
                    // The order is remove, then add with the start and end icons, then zoom, so
                    // the camera ends up fitting the drawn route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap(R.drawable.start, R.drawable.amap_end, "");
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    ToastUtil.showToast("对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtil.showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            // The error code is appended so that a search failure reads differently from an empty
            // result.
            ToastUtil.showToast("对不起，没有搜索到相关数据！" + errorCode);
        }
    }

    /**
     * 步行路线搜索回调
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    /**
     * 公交路线搜索回调
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    /**
     * 骑行路线搜索回调
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    /**
     * 设置页面透明度 1为不透明
     */
    private void chageWindown(float number) {
        // An alpha of 1 is opaque and smaller values make the window translucent; FLAG_DIM_BEHIND
        // is set together with it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = number;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onDestroy();
        }
    }




    @Override
    public void showSucessData(OrderPlayBean data) {

    }

    @Override
    public void showSucessDebugMoney(String data) {
        ToastUtil.showToast("支付成功");
        // The RefreshPassenger event is posted before finish so that subscribers can reload
        // passenger data before this screen closes.
        EventBus.getDefault().post(new Event.RefreshPassenger());
        finish();
    }

    private void showPaydf(String alipay) {

    }

    @Override
    public void showSucessVmobData(VmobBean data) {
        // Dials the mobile number carried in the returned VmobBean.
        CommonUtils.callPhone(this, data.getMob());
    }

    @Override
    public void showSuccessRuningListData(java.util.List<SFOrderRuningBean> data, long serverTime) {

    }
}
