/*
 * Shows the live trip screen for a passenger's order. initEventAndData reads the order id and the
 * cxo/prod extras, then asks the presenter for one of two order-detail shapes. The matching show*
 * callback sets the status texts, places start and end markers and starts an asynchronous
 * driving-route search, which onDriveRouteSearched draws. A location client updates latitude and
 * longitude every 4 seconds; these coordinates go into the boarding and alighting reports.
 * Cancelling an order or confirming alighting posts Event.RefreshPassenger. This activity is
 * itself registered for that event, so onRefresh finishes it as well.
 */
package com.velnetec.ride.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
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
import com.donkingliang.labels.LabelsView;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.braritix.msrlib.view.DialogSheet;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.OrderDetailZXBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.MapPassengerActivityContract;
import com.velnetec.ride.overlay.DrivingRouteOverlay;
import com.velnetec.ride.presenter.activity.MapPassengerActivityPresenter;
import com.velnetec.ride.utils.AMapSearchUtil;
import com.velnetec.ride.utils.AMapUtil;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapPassengerActivity extends BaseActivity<MapPassengerActivityPresenter> implements MapPassengerActivityContract.View, RouteSearch.OnRouteSearchListener {
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    /**
     * Holds the most recent driving result that had at least one path; only onDriveRouteSearched
     * writes it.
     */
    private DriveRouteResult mDriveRouteResult;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_car_info)
    TextView tvcarInfo;
    @BindView(R.id.tv_car_des)
    TextView tvCarDes;
    /**
     * Order id from the intent, reused as "id" for detail queries, as "id" for boarding and
     * alighting reports, and as "oid" for the call-number request.
     */
    private String id;
    private String rid;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    @BindView(R.id.ll_send_message)
    LinearLayout llSendMessage;
    @BindView(R.id.ll_call_110)
    LinearLayout llCall110;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;
    private AMap aMap;
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    private PopupWindow pw_cancel;
    /**
     * Request parameter maps: searchMap carries {id}; upCarMap carries {id, loc} for the boarding
     * and alighting reports; cancelMap carries {id, memo} for cancellation.
     */
    HashMap<String, String> searchMap = new HashMap<>();
    HashMap<String, String> upCarMap = new HashMap<>();
    HashMap<String, String> cancelMap = new HashMap<>();
    /**
     * Trip endpoints parsed from the order detail; searchRouteResult refuses to run while either
     * is null.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    /**
     * Route-type code that searchRouteResult compares against; driving is the only type it
     * handles.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private RouteSearch mRouteSearch;
    /**
     * Last location fix; both stay 0.0 until the first successful fix arrives.
     */
    private double latitude;
    private double longitude;
    private AMapLocationClient mLocationClient;
    HashMap<String, String> sosmap;
    /**
     * Set when prod is "Cjc"; it selects biz "CJ" instead of "SF" for the call-number request.
     */
    private boolean isRHOrder = false;
    private HashMap vMob;

    /**
     * Runs the setup that needs intent data. EventBus registration here is paired with unregister
     * in onDestroy.
     */
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("行程详情");
        EventBus.getDefault().register(this);
        initLocation();
        id = getIntent().getStringExtra("id");
        String cxo = getIntent().getStringExtra("cxo");
        String prod = getIntent().getStringExtra("prod");
        searchMap.put("id", id);
        // A detail request is made only when cxo is non-empty; otherwise no detail arrives, so no
        // markers, route or status text are set.
        if (!TextUtils.isEmpty(cxo)) {
            cancelMap.put("id", cxo);
            // "Cjc" orders hide the board/alight button and use the ZX detail shape. All other
            // orders show the button and use the standard detail, whose isUp flag drives the
            // button label.
            if (prod.equals("Cjc")) {
                btOk.setVisibility(View.GONE);
                isRHOrder = true;
                mPresenter.getZXOrderDetail(searchMap);
            } else {
                btOk.setVisibility(View.VISIBLE);
                upCarMap.put("id", id);
                mPresenter.getOrderDetail(searchMap);
            }
        } else {
            cancelMap.put("id", cxo);
        }
    }

    /**
     * mapView is used right after super.onCreate, so the view binding must already be done by
     * then. The map needs the saved state passed to its own onCreate before getMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Registers this activity as the route listener, so calculateDriveRouteAsyn results arrive
        // in onDriveRouteSearched.
        mRouteSearch.setRouteSearchListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mappassenger;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Fills the screen from a standard order detail. Runs first on load and again after
     * showSucessUpCar re-fetches the detail.
     */
    @Override
    public void showSuccessData(OrderDetailBean data) {
        OrderDetailBean.RouteBean route = data.getRoute();
        if (route != null) {
            String plate = route.getCno();//签约车牌
            String status = route.getInfo();
            tvcarInfo.setText(plate + " · " + status);
        }
        // isUp chooses between the boarding and alighting stages. The button text set here is the
        // exact string that onViewClicked compares to decide which report to send.
        boolean isUp = data.isUp();
        if (isUp) {
            tvState.setText("等待送达");
            btOk.setText("我已下车");
            llDes.setVisibility(View.GONE);
        } else {
            tvState.setText("等待车主出发");
            btOk.setText("我已上车");
            llDes.setVisibility(View.VISIBLE);
        }

        // Start and end markers are added only when both loc strings parse. The route search runs
        // either way and shows its own toast if a point is missing.
        String sloc = data.getSource().getLoc();
        String tloc = data.getTarget().getLoc();
        mStartPoint = AMapSearchUtil.convertToLatLonPointString(sloc);
        mEndPoint = AMapSearchUtil.convertToLatLonPointString(tloc);
        if (mStartPoint != null && mEndPoint != null) {
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        }
        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
    }

    /**
     * Checks the start point before the end point, so a missing start is reported first. Only
     * ROUTE_TYPE_DRIVE builds a query; any other type returns silently.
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
        // No waypoints, no avoid areas and an empty avoid-road string, so the planner routes
        // freely between the two points.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void showErrorData(String data) {
    }

    /**
     * Shows a warning dialog with the virtual-number notice, which includes the registered number
     * the user must call from (getRmob). Confirming dials the virtual number from getMob.
     */
    @Override
    public void showSucessVmobData(VmobBean mVmobBean) {
        DialogSheet.showWarnDialog_callphone(this, new DialogSheet.OnSheetClickListener() {
            @Override
            public void onItemClick(int position) {
                CommonUtils.callPhone(MapPassengerActivity.this, mVmobBean.getMob());
            }
        }, "为保存司乘双方隐私，将启用虚拟号码通话，您看到的不是对方真实的用户手机号，不支持在通话记录里重拨、发短信或加微信。通话可能录音。请使用注册手机号码 " + mVmobBean.getRmob() + " 拨打电话，否则电话无法接通。");

    }

    @Override
    public void showSuccessEnterCancelData(String data) {
    }

    /**
     * The event goes to every registered subscriber, this activity included, before finish closes
     * the screen.
     */
    @Override
    public void showSuccessCancelOrderData(String data) {
        EventBus.getDefault().post(new Event.RefreshPassenger());
        finish();
    }

    /**
     * Same flow as showSuccessData, but stage text comes from route state: "Wait" shows the
     * waiting texts and "Start" shows the en-route texts. Any other state leaves the layout
     * defaults. Endpoints come from top-level sloc/tloc instead of source/target objects.
     */
    @Override
    public void showSuccessZXDetailData(OrderDetailZXBean mOrderDetailZXBean) {
        OrderDetailZXBean.RouteBean route = mOrderDetailZXBean.getRoute();
        if (route != null) {
            String plate = route.getCno();//签约车牌
            String status = route.getInfo();
            tvcarInfo.setText(plate + " · " + status);
            String state = route.getState();
            switch (state) {
                case "Wait"://等待
                    tvState.setText("等待车主出发");
                    tvCarDes.setText("请按约定时间到达上车点");
                    break;
                case "Start":
                    tvState.setText("等待送达");
                    tvCarDes.setText("祝您旅途愉快~");
                    break;
            }
        }

        String sloc = mOrderDetailZXBean.getSloc();
        String tloc = mOrderDetailZXBean.getTloc();
        mStartPoint = AMapSearchUtil.convertToLatLonPointString(sloc);
        mEndPoint = AMapSearchUtil.convertToLatLonPointString(tloc);
        if (mStartPoint != null && mEndPoint != null) {
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        }
        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
    }

    /**
     * After boarding is confirmed, the detail is re-fetched so isUp becomes true. showSuccessData
     * then relabels the button for alighting and hides llDes.
     */
    @Override
    public void showSucessUpCar(String data) {
        mPresenter.getOrderDetail(searchMap);
    }

    @Override
    public void showSucessDownCar(String data) {
        EventBus.getDefault().post(new Event.RefreshPassenger());

        finish();
    }

    @Override
    public void showSucessSOS(String data) {
    }

    /**
     * Only the clicked view ids handled in the switch have actions; a bound id without a case does
     * nothing.
     */
    @OnClick({R.id.ll_cancel, R.id.bt_ok, R.id.ll_call_phone, R.id.ll_send_message, R.id.ll_call_110, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // The branch follows the label set by the detail callbacks. A label matching
                // neither string, such as the layout default before any detail arrives, sends
                // nothing.
                String string = btOk.getText().toString().trim();
                if (string.equals("我已上车")) {
                    DialogSheet.showWarnDialog(MapPassengerActivity.this, new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // loc is sent as "longitude,latitude". For example, longitude 116.397
                            // and latitude 39.908 give "116.397,39.908"; before the first fix it
                            // is "0.0,0.0".
                            upCarMap.put("loc", longitude + "," + latitude);
                            mPresenter.setUpCar(upCarMap);
                        }
                    }, "确定已经上车");
                } else if (string.equals("我已下车")) {
                    DialogSheet.showWarnDialog(MapPassengerActivity.this, new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            upCarMap.put("loc", longitude + "," + latitude);
                            mPresenter.setDownCar(upCarMap);
                            MobclickAgent.onEvent(MapPassengerActivity.this, "HomePage_click_confirm_arrivied");
                        }
                    }, "确定已经下车");
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_cancel:
                showCancelPopu();
                break;
            case R.id.ll_call_phone:
                // Both branches build the same request and differ only in biz ("CJ" or "SF"). The
                // reply arrives in showSucessVmobData.
                if (isRHOrder) {
                    vMob = new HashMap();
                    vMob.put("oid", id);
                    vMob.put("idt", "PUser");
                    vMob.put("biz", "CJ");
                    mPresenter.getVmob(vMob);
                } else {
                    vMob = new HashMap();
                    vMob.put("oid", id);
                    vMob.put("idt", "PUser");
                    vMob.put("biz", "SF");
                    mPresenter.getVmob(vMob);
                }
                break;
            case R.id.ll_call_110:
                CommonUtils.callPhone(MapPassengerActivity.this, "110");
                break;
        }
    }

    /**
     * Builds the cancel popup at 90% of screen width; a 1080-pixel screen gives (int)(1080 * 0.9)
     * = 972. The window is dimmed while the popup shows.
     */
    private void showCancelPopu() {
        int mRequestWidth = getResources().getDisplayMetrics().widthPixels;
        int width = (int) (mRequestWidth * 0.9);
        View v_order_sure = View.inflate(this, R.layout.popu_cancel, null);
        pw_cancel = new PopupWindow(v_order_sure, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_cancel.setFocusable(true);
        // Setting a background drawable together with outside-touchable lets taps outside the
        // popup dismiss it.
        pw_cancel.setOutsideTouchable(true);
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());
        pw_cancel.showAtLocation(v_order_sure, Gravity.CENTER, 0, 0);
        chageWindown(0.4f);
        LabelsView labels = v_order_sure.findViewById(R.id.labels);
        ArrayList<String> tabLabel = new ArrayList<>();
        tabLabel.add("已经出发");
        tabLabel.add("价格高");
        tabLabel.add("座位少");
        tabLabel.add("车主爽约");
        labels.setLabels(tabLabel);

        // Every dismissal path restores full window alpha here: the cancel button, an outside tap
        // and a successful submit.
        pw_cancel.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });
        EditText etMark = v_order_sure.findViewById(R.id.et_emarks);
        v_order_sure.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_cancel.dismiss();
            }
        });
        v_order_sure.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The memo is the selected labels joined by commas, followed by the typed note.
                // For example, labels 价格高 and 座位少 plus the note "x" give "价格高,座位少,x". Labels alone
                // or a note alone are used as they are.
                List<String> str = labels.getSelectLabelDatas();
                String trim = etMark.getText().toString().trim();
                if (str.size() > 0) {
                    String joined = String.join(",", str);
                    if (!TextUtils.isEmpty(trim)) {
                        trim = joined + "," + trim;
                    } else {
                        trim = joined;
                    }
                }
                // With no label and no note, a toast is shown and the popup stays open. The return
                // skips the dismiss below.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.showToast("原因描述不能为空！");
                    return;
                } else {
                    cancelMap.put("memo", trim);
                    mPresenter.getSFOrderCancel(cancelMap);
                }
                pw_cancel.dismiss();
            }
        });
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // 这个函数是路线规划后的回调函数，busRouteResult 是路线规划的返回数据，errorCode 是返回码
    }

    /**
     * Handles the result of the query started in searchRouteResult. The wait dialog is closed
     * first, so it closes on success and on every failure branch.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        closeWaiteDialog();
        // Clearing removes every overlay, including markers placed by the detail callbacks. A
        // repeated search therefore draws only the latest route.
        aMap.clear();// 清理地图上的所有覆盖物
        // 这个函数是路线规划后的回调函数，driveRouteResult 是路线规划的返回数据，errorCode 是返回码
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn; any other paths are ignored.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            MapPassengerActivity.this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // Removing before adding keeps the overlay from drawing twice. zoomToSpan then
                    // fits the camera to the whole route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    ToastUtil.showToast("对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtil.showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtil.showToast("对不起，没有搜索到相关数据！" + errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // 这个函数是路线规划后的回调函数，walkRouteResult 是路线规划的返回数据，errorCode 是返回码
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        // 这个函数是路线规划后的回调函数，rideRouteResult 是路线规划的返回数据，errorCode 是返回码
    }


    /**
     * Changes the alpha of the whole activity window to dim or restore it behind the popup. The
     * dim flag is added on every call and is never cleared.
     */
    private void chageWindown(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * The map view must receive each activity lifecycle call to manage its rendering. The null
     * checks cover a view that was never bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        if (this.mapView != null) {
            this.mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause()，实现地图生命周期管理
        if (this.mapView != null) {
            this.mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)，保存地图当前的状态
        if (this.mapView != null) {
            this.mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Stops continuous location updates so no fixes arrive after destruction. Unregistering
     * balances the register call in initEventAndData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (this.mapView != null) {
            this.mapView.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    //初始化定位
    private void initLocation() {
        // Location setup runs from initEventAndData, before the order detail is requested, so
        // fixes may start before the route is shown.
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only fixes with error code 0 update the coordinates; failed fixes keep the
                // previous values.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {

                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        // The cache stores "latitude/longitude" under "ibs", the opposite order
                        // and separator of the "longitude,latitude" loc string. Exceptions here
                        // are swallowed, but latitude and longitude are already updated before
                        // this step.
                        try {
                            // 缓存当前位置
                            String gps_point = NumberFormatUtils.format(aMapLocation.getLatitude()) + "/" + NumberFormatUtils.format(aMapLocation.getLongitude());
                            CacheUtil.saveStringData("ibs", gps_point);
                        } catch (Exception e) {
                        }

                    }
                }
            }
        });

        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 指定定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址
        mLocationOption.setNeedAddress(true);
        //持续定位
        mLocationOption.setOnceLocation(false);
        // 设置是否开启wifi主动扫描
        mLocationOption.setWifiActiveScan(true);
        // 禁止模拟定位
        mLocationOption.setMockEnable(false);
        // 定位间隔
        mLocationOption.setInterval(4000);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Runs on the main thread for any RefreshPassenger event, including the ones this activity
     * posts, and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshPassenger mRefreshOrder) {
        finish();
    }

}
