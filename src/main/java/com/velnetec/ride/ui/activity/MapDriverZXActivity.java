/*
 * Shows the detail screen for one running ZX order, as the driver sees it, and lets the driver
 * start, finish or cancel it or call a number for it. initEventAndData reads a ZXOrderRunningBean
 * from the "bean" intent extra and fills the views. It labels the action button by order state,
 * marks the start and end points and starts an asynchronous driving route search;
 * onDriveRouteSearched then draws the first path. A continuous location client writes the current
 * "lng,lat" into three request maps, which already hold the order id. The click handlers send
 * those maps to the presenter. Each success callback posts a RefreshDriver event, sets RESULT_OK
 * and closes the screen.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.donkingliang.labels.LabelsView;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.view.DialogSheet;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.bean.ZXOrderRunningBean;
import com.velnetec.ride.contract.MapDriverZXActivityContract;
import com.velnetec.ride.overlay.DrivingRouteOverlay;
import com.velnetec.ride.presenter.activity.MapDriverZXActivityPresenter;
import com.velnetec.ride.ui.adapter.MapNearByDriverSelectAdapter;
import com.velnetec.ride.utils.AMapSearchUtil;
import com.velnetec.ride.utils.AMapUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapDriverZXActivity extends BaseActivity<MapDriverZXActivityPresenter> implements MapDriverZXActivityContract.View, RouteSearch.OnRouteSearchListener {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_order_des)
    TextView tvOrderDes;
    @BindView(R.id.atv_start_time)
    TextView atvStartTime;
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.ll_money_des)
    LinearLayout llMoneyDes;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.ll_call_110)
    LinearLayout llCall110;
    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    /**
     * Taken from the bound MapView only once, when it is still null; markers and the route overlay
     * are drawn on it.
     */
    private AMap aMap;
    private RouteSearch mRouteSearch;
    /**
     * Holds the last successful drive result; onDriveRouteSearched draws its first path.
     */
    private DriveRouteResult mDriveRouteResult;
    /**
     * The only route type that searchRouteResult handles; calls with any other value do nothing
     * after the null checks.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    /**
     * Both points come from the order bean's "loc" strings, not from live location; either stays
     * null if parsing fails.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    /**
     * Rebuilt on each cancel tap; the confirm and cancel buttons inside it close it through this
     * field.
     */
    private PopupWindow pw_cancel;
    private MapNearByDriverSelectAdapter mapNearBySelectAdapter;

    /**
     * The order shown on this screen; its id is the "oid" for every request map and the
     * phone-number lookup.
     */
    private ZXOrderRunningBean bean;
    private HashMap oldOrderMap;
    /**
     * Request map for the phone-number lookup, rebuilt on each tap of the call button.
     */
    private HashMap vMob;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("行程详情");
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            //地图的缩放按钮
            mUiSettings.setZoomControlsEnabled(false);
        }

        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mRouteSearch.setRouteSearchListener(this);
        // A missing extra or an empty id closes the screen at once, before any request map gets
        // its "oid".
        bean = (ZXOrderRunningBean) getIntent().getSerializableExtra("bean");

        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            finish();
            return;
        }


        String memo = bean.getMemo();
        if (!TextUtils.isEmpty(memo)) {
            llMoneyDes.setVisibility(View.VISIBLE);
            tvDes.setText(memo);
        } else {
            llMoneyDes.setVisibility(View.GONE);
        }
        tvOrderDes.setText(bean.getDin() + " 元");

        // Only these four states change the button; any other value keeps the layout's label. For
        // "Finish" and "Cancel" the button is greyed and made unclickable.
        String state = bean.getState();
        switch (state) {
            case "Create":
                btOk.setText("开始订单");
                break;
            case "Start":
                btOk.setText("完成订单");
                break;
            case "Finish":
                btOk.setText("已完成");
                btOk.setBackground(getResources().getDrawable(R.drawable.button_selector_gay));
                btOk.setClickable(false);
                break;
            case "Cancel":
                btOk.setText("已结束");
                btOk.setBackground(getResources().getDrawable(R.drawable.button_selector_gay));
                btOk.setClickable(false);
                break;
        }
        // Starts continuous location, so "locs" in the request maps is filled some time after this
        // call.
        initLocation();
        oldOrderMap = new HashMap<>();
        oldOrderMap.put("oid", bean.getId());
        // These maps are built at field declaration, so they exist here; each gets the order id
        // now and "locs" later from the location listener.
        orderEnterMap.put("oid", bean.getId());
        orderFinishMap.put("oid", bean.getId());
        cancelMap.put("oid", bean.getId());
        atvStartTime.setText(bean.getDepart());
        tvAddressStart.setText(bean.getSource().getName() + " · " + bean.getSource().getAddr());
        tvAddressEnd.setText(bean.getTarget().getName() + " · " + bean.getTarget().getAddr());

        String loc = bean.getSource().getLoc();
        String loc1 = bean.getTarget().getLoc();
        // A parse failure is swallowed and leaves the point null, so the markers are skipped and
        // the route search below only shows a toast.
        try {
            mStartPoint = AMapSearchUtil.convertToLatLonPointString(loc);
            mEndPoint = AMapSearchUtil.convertToLatLonPointString(loc1);
        } catch (Exception e) {
        }

        if (mStartPoint != null && mEndPoint != null) {
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        }

        // Asynchronous: the result arrives in onDriveRouteSearched.
        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_map_dirver_zx;
    }


    @Override
    public void showErrorData(String msg) {
    }


    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // Both points must be set; if either is null, a toast is shown and no query is sent.
        if (mStartPoint == null) {
            ToastUtil.showToast("定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.showToast("终点未设置");
            return;
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * Sent by the cancel popup; it needs "oid", "locs" and "memo".
     */
    HashMap<String, String> cancelMap = new HashMap<>();
    /**
     * Sent to start the order; it holds "oid", "locs" once located, and "code" from the
     * confirmation dialog.
     */
    HashMap<String, String> orderEnterMap = new HashMap<>();


    @Override
    public void showSuccessStartOrder(String pay) {
        // All three success callbacks do the same steps: post RefreshDriver, show a toast, return
        // RESULT_OK and close. They differ only in the toast text, and the pay argument is not
        // used.
        EventBus.getDefault().post(new Event.RefreshDriver());
        ToastUtil.showToast("已开始");
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void showSuccessCancelZXOrder(String pay) {
        EventBus.getDefault().post(new Event.RefreshDriver());
        ToastUtil.showToast("已取消");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSuccessFinishZXOrder(String pay) {
        EventBus.getDefault().post(new Event.RefreshDriver());
        ToastUtil.showToast("已完成");
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Sent to finish the order; it holds "oid" and, once located, "locs".
     */
    HashMap<String, String> orderFinishMap = new HashMap<>();
    List<SFOrderDriverRuningBean> myOrderListData = new ArrayList<>();


    protected void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    protected void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    protected void onDestroy() {
        // The location client may be null if its constructor threw, so it is checked. It is
        // stopped and destroyed here because setOnceLocation(false) keeps it reporting until then.
        super.onDestroy();
        if (null != mLocationClient) {
            try {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child screen opened with request code 101 returns OK, this screen also closes
        // with RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // clear() removes every overlay, including the start and end markers added in
        // initEventAndData, before the route is drawn.
        closeWaiteDialog();

        aMap.clear();// 清理地图上的所有覆盖物
        // Only error code 1000 with at least one path leads to drawing; every other case shows the
        // no-data toast, and a non-1000 code is added to the toast text.
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }

                    List<Integer> colorList = new ArrayList<>();
                    colorList.add(Color.parseColor("#CECBCE"));
                    colorList.add(Color.parseColor("#A0C0FF"));

                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // Removing the overlay before adding it keeps repeated adds from stacking;
                    // zoomToSpan then fits the camera to the route.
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
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }




    @OnClick({R.id.bt_ok, R.id.ll_back, R.id.ll_call_110, R.id.ll_call_phone, R.id.ll_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                CommonUtils.voidDoubleClick(btOk);

                // The action is chosen by the button's current text. "开始订单" opens a dialog for the
                // order confirmation code; any other label opens a confirm-to-finish warning.
                if (btOk.getText().toString().trim().equals("开始订单")) {
                    DialogSheet.showEdittextCommentDialog(MapDriverZXActivity.this, "开始订单", "订单确认码", new DialogSheet.OnSheetEditClickListener() {
                        @Override
                        public void onEditClick(String name, String music) {
                            // The first text from the dialog is sent as "code"; the second
                            // argument is ignored.
                            orderEnterMap.put("code", name);
                            mPresenter.startZXOrder(orderEnterMap);
                        }
                    });
                } else {
                    DialogSheet.showWarnDialog(MapDriverZXActivity.this, new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int postion) {
                            // Sent whether or not "locs" has been filled yet.
                            mPresenter.finishZXOrder(orderFinishMap);
                        }
                    }, "是否确认完成订单?");
                }


                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_call_110:
                CommonUtils.voidDoubleClick(llCall110);
                CommonUtils.callPhone(MapDriverZXActivity.this, "110");
                break;
            case R.id.ll_call_phone:
                CommonUtils.voidDoubleClick(llCallPhone);
                // Asks the presenter for a number tied to this order as the driver ("DUser") in
                // the "ZX" business; showSucessVmobData then dials it.
                vMob = new HashMap();
                vMob.put("oid", bean.getId());
                vMob.put("idt", "DUser");
                vMob.put("biz", "ZX");
                mPresenter.getVmob(vMob);
                break;
            case R.id.ll_cancel:
                CommonUtils.voidDoubleClick(llCancel);
                showCancelPopu();

                break;
        }
    }

    @Override
    public void showSucessVmobData(VmobBean data) {
        // Dials the number returned by the lookup started from the call button.
        CommonUtils.callPhone(MapDriverZXActivity.this, data.getMob());

    }

    private void showCancelPopu() {

        // The popup is 90% of the screen width; on a 1080-pixel-wide screen that is 972 pixels.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);

        View popView = View.inflate(this, R.layout.popu_cancel, null);
        pw_cancel = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(true);
        // A background drawable is set along with outside-touchable, so a tap outside the popup
        // closes it.
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());
        pw_cancel.showAtLocation(popView, Gravity.CENTER, 0, 0);
        // The activity window is dimmed to 0.4 alpha while the popup shows; the dismiss listener
        // sets it back to 1.
        chageWindown(0.4f);
        LabelsView labels = popView.findViewById(R.id.labels);

        // Preset reasons shown as selectable labels; selected ones are joined into the memo.
        List<String> data = new ArrayList<>();
        data.add("已经出发");
        data.add("座位少");
        data.add("临时有事");
        labels.setLabels(data);


        pw_cancel.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1f);
            }
        });

        EditText etMark = popView.findViewById(R.id.et_emarks);
        View btCancel = popView.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_cancel.dismiss();
            }
        });

        View btOk = popView.findViewById(R.id.bt_ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> label = labels.getSelectLabelDatas();
                String mark = etMark.getText().toString().trim();
                // Selected labels come first, comma-joined, then the typed text. For example,
                // labels "座位少" and "临时有事" with remark "x" give "座位少,临时有事,x", and labels alone give
                // "座位少,临时有事".
                if (label.size() > 0) {
                    String labelText = String.join(",", label);
                    mark = !TextUtils.isEmpty(mark) ? labelText + "," + mark : labelText;
                }
                if (TextUtils.isEmpty(mark)) {
                    ToastUtil.showToast("原因描述不能为空！");
                    return;
                }
                // Cancelling needs a location fix: with no "locs" yet, the popup closes and no
                // request is sent.
                if (TextUtils.isEmpty(cancelMap.get("locs"))) {
                    pw_cancel.dismiss();
                    ToastUtil.showToast("暂未获取到位置，请稍后重试");
                    return;
                }
                cancelMap.put("memo", mark);
                mPresenter.cancelZXOrder(cancelMap);
                pw_cancel.dismiss();

            }
        });

    }


    /**
     * Sets the window alpha: 0.4 while the cancel popup is open and 1 to restore it on dismiss.
     */
    private void chageWindown(float aa) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = aa;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

    }

    //定位
    private AMapLocationClient mLocationClient = null;

    /**
     * If the client constructor throws, the exception is only printed and the next line gets a
     * null client.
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
            public void onLocationChanged(AMapLocation amapLocation) {
                // Only fixes with error code 0 update the maps; failed fixes leave the previous
                // "locs" in place. Values are "longitude,latitude", for example "116.4,39.9".
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        cancelMap.put("locs", amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                        orderEnterMap.put("locs", amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                        orderFinishMap.put("locs",amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                    }
                }
            }
        });

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setNeedAddress(true);
        // Continuous high-accuracy location every 5000 ms, with mock locations disabled, runs
        // until onDestroy stops it.
        mLocationOption.setOnceLocation(false);
//设置是否开启wifi扫描
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(5000);

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();


    }

}
