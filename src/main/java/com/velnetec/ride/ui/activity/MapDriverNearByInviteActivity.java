/*
 * Shows a nearby rider's trip request on an AMap map. It lets the user either attach the request
 * to one of their listed orders or start a new trip from it. initEventAndData reads the
 * serializable "bean" extra, fills the detail views, places start and end markers and starts an
 * async drive search; onDriveRouteSearched then redraws the map with the first returned path. The
 * same method asks the presenter for an order list, which showSuccessData narrows into
 * myOrderListData. The confirm button either opens ReservationDriverNearByActivity (request 101)
 * when that list is empty, or shows a picker dialog whose confirm checks seats and sends oid plus
 * rid to the presenter. Both a successful accept and a RESULT_OK from request 101 finish this
 * screen with RESULT_OK; MapView lifecycle calls are forwarded from the matching activity
 * callbacks.
 */
package com.velnetec.ride.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.velnetec.ride.ui.adapter.MapNearByDriverSelectAdapter;
import com.velnetec.ride.utils.AMapSearchUtil;
import com.velnetec.ride.utils.AMapUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * 附近司机
 */
public class MapDriverNearByInviteActivity extends BaseActivity<MapDriverInviteActivityPresenter> implements MapDriverInviteActivityContract.View
        , RouteSearch.OnRouteSearchListener {

    /**
     * Each annotated field below is assigned by MapDriverNearByInviteActivity_ViewBinding from the
     * id in its annotation, so a renamed field or id has to match there.
     */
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
    @BindView(R.id.rb_fen)
    RatingBar ratingBar;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Taken from mapView once in initEventAndData; later steps add markers and route overlays to
     * it.
     */
    private AMap aMap;
    /**
     * Trip request from the intent; when it is null or has an empty id the screen finishes right
     * away.
     */
    private SFNearbyDriverBean bean;
    /**
     * Parameters for the accept call: "oid" is set when the bean is read and "rid" is added or
     * overwritten each time an order is confirmed in the picker dialog.
     */
    private HashMap oldOrderMap;
    /**
     * A new dialog is built on every showSelectDialog call and replaces this reference.
     */
    private Dialog centerDialog;
    private MapNearByDriverSelectAdapter mapNearBySelectAdapter;


    @Override
    public int getLayout() {
        return R.layout.activity_map_dirverinvite;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view keeps its own state, so the bundle is forwarded to it; the lifecycle
        // overrides at the end of the class forward the matching calls.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    public void initInject() {
        this.getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("行程详情");
        // Only configures the map the first time, hiding the on-map zoom buttons.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
        }


        // The RouteSearch constructor declares AMapException, which is only printed here.
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mRouteSearch.setRouteSearchListener(this);
        // Sent with empty parameters; the list arrives in showSuccessData, which filters it
        // against the bean's region codes.
        mPresenter.getSFOrderDrivierRunningList(new HashMap());
        bean = (SFNearbyDriverBean) getIntent().getSerializableExtra("bean");
        if (bean != null && !TextUtils.isEmpty(bean.getId())) {
            oldOrderMap = new HashMap();
            oldOrderMap.put("oid", bean.getId());
            // Ftime and ltime are stored in seconds and multiplied by 1000L to get milliseconds;
            // the L keeps the product in long arithmetic so large second counts do not overflow
            // int.
            atvStartTime.setText(DateFormatUtils.long2Str(bean.getFtime() * 1000L, "yyyy-MM-dd HH:mm") + " - " + DateFormatUtils.long2Str(bean.getLtime() * 1000L, "HH:mm · "+bean.getAdult()+"人"));
            ratingBar.setRating(bean.getStar());
            tvMoney.setText(bean.getRamt() + " 元");
            tvAddressStart.setText(bean.getSource().getCity() + " · " + bean.getSource().getAddr());
            tvAddressEnd.setText(bean.getTarget().getCity() + " · " + bean.getTarget().getAddr());
            tvDriverName.setText("信用分：" + bean.getScore());
            // Locations are "longitude,latitude" strings, as the split in createNewRote shows; a
            // parse failure is swallowed and leaves the point null.
            String loc = bean.getSource().getLoc();
            String loc1 = bean.getTarget().getLoc();
            try {
                mStartPoint = AMapSearchUtil.convertToLatLonPointString(loc);
                mEndPoint = AMapSearchUtil.convertToLatLonPointString(loc1);
            } catch (Exception e) {

            }
            // Markers are only drawn when both points parsed; they are removed again when
            // onDriveRouteSearched calls aMap.clear.
            if (mStartPoint != null && mEndPoint != null) {
                aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
                aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
            }
            /**
             * 当然，模式可以更换的。
             * 启动路线图搜索，开车
             */
            searchRouteResult(ROUTE_TYPE_DRIVE, 0);
        } else {
            finish();
        }
    }

    /**
     * Holds the last result that had at least one path.
     */
    private DriveRouteResult mDriveRouteResult;

    private RouteSearch mRouteSearch;

    private LatLonPoint mStartPoint;// 起点
    private LatLonPoint mEndPoint;// 终点

    /**
     * The only route type searchRouteResult acts on; any other value passes the point checks and
     * then does nothing.
     */
    private final int ROUTE_TYPE_DRIVE = 2;


    /**
     * Checks both points, then starts an asynchronous drive search whose result comes back to
     * onDriveRouteSearched, since this activity is the registered listener.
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
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // 设置线路查询参数
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路线
            final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The waiting dialog is closed before any check, so it goes away on every outcome,
        // including errors.
        closeWaiteDialog();
        // Clearing happens before the error checks, so a failed search also leaves the map empty,
        // without the start and end markers.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                // Only the first path is drawn; a result with an empty path list shows the "no
                // data" toast.
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    List<Integer> list = new ArrayList();
                    list.add(Color.parseColor("#CECBCE"));
                    list.add(Color.parseColor("#A0C0FF"));
                    final DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this,
                            aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(),
                            null);
                    drivingRouteOverlay.setNodeIconVisibility(false);// 是否显示节点图标
                    drivingRouteOverlay.setIsColorfulline(true);// 是否用颜色展示交通拥堵情况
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
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
    }

    /**
     * Keeps orders whose source and target codes match the bean's in their first four characters,
     * ignoring case; e.g. bean source "310115" and order source "310104" both start with "3101"
     * and pass if the targets also match. The list is replaced, not appended, and any exception in
     * the filter (null bean, null code, code shorter than four characters) falls back to the whole
     * unfiltered list. CallApiNumber is not read.
     */
    @Override
    public void showSuccessData(List<SFOrderDriverRuningBean> data, long callApiNumber) {
        try {
            String sourceCode = bean.getSource().getCode();
            String targetCode = bean.getTarget().getCode();
            List list = data.stream().filter(order -> {
                if (order.getSource().getCode().substring(0, 4)
                        .equalsIgnoreCase(sourceCode.substring(0, 4))
                        && order.getTarget().getCode().substring(0, 4)
                        .equalsIgnoreCase(targetCode.substring(0, 4)))
                    return true;
                else return false;
            }).collect(Collectors.toList());
            myOrderListData.clear();
            myOrderListData.addAll(list);
        }catch (Exception e){
            myOrderListData.clear();
            myOrderListData.addAll(data);
        }

    }

    @Override
    public void showSucessSFAcceptData(String data) {
        // Posts a refresh event, then returns RESULT_OK so the caller knows the invite was sent.
        EventBus.getDefault().post(new Event.RefreshDriver());
        ToastUtil.showToast("已邀请");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorData(String message) {

    }

    @Override
    public void showSucessVmobData(VmobBean data) {
        CommonUtils.callPhone(this, data.getMob());
    }

    @OnClick({R.id.bt_ok, R.id.ll_back, R.id.ll_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_ok:
                // No matching orders means the user can only create a new trip; otherwise they
                // pick one of their orders first.
                if (myOrderListData == null || myOrderListData.size() <= 0) {
                    createNewRote();
                } else {
                    showSelectDialog();
                }
                break;
        }
    }


    /**
     * 创建新的行程
     */
    private void createNewRote() {
        Intent intent = new Intent(this, ReservationDriverNearByActivity.class);
        if (bean == null) return;
        SFNearbyDriverBean.SourceBean source = bean.getSource();
        SFNearbyDriverBean.TargetBean target = bean.getTarget();
        try {
            // For "121.47,31.23" index 0 gives longitude 121.47 and index 1 latitude 31.23.
            String[] split1 = source.getLoc().split(",");
            String[] split2 = target.getLoc().split(",");

            intent.putExtra("oid", bean.getId());
            intent.putExtra("start_address", source.getCity() + " · " + source.getAddr());
            intent.putExtra("startAdcode", source.getCode());
            intent.putExtra("endAdcode", target.getCode());
            intent.putExtra("latitude_start", Double.parseDouble(split1[1]));
            intent.putExtra("longitude_start", Double.parseDouble(split1[0]));
            intent.putExtra("end_address", target.getCity() + " · " + target.getAddr());
            intent.putExtra("latitude_end", Double.parseDouble(split2[1]));
            intent.putExtra("longitude_end", Double.parseDouble(split2[0]));
            intent.putExtra("startadressNocity", source.getAddr());
            intent.putExtra("end_address_nocity", target.getAddr());
            // Passed on in seconds, as stored in the bean.
            intent.putExtra("startTime", bean.getFtime());
            // Request code 101 is the one onActivityResult checks to close this screen after the
            // new trip is made.
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            ToastUtil.showToast("网络错误，请稍后重试...");
        }

    }

    /**
     * Filled by showSuccessData and handed to the dialog's adapter; the confirm handler reads the
     * chosen order from it by index.
     */
    List<SFOrderDriverRuningBean> myOrderListData = new ArrayList<>();

    private void showSelectDialog() {
        centerDialog = new Dialog(this, R.style.CenterBottom);
        View centerDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_order, null);
        RecyclerView rvRoute = centerDialogView.findViewById(R.id.recyclerView);
        // One-element array so the lambdas can update the selection; it starts at 0, so confirming
        // without tapping a row picks the first order.
        final int[] index = {0};
        // Captured once when the dialog is built and used only to decide the dialog height.
        final int size = myOrderListData.size();

        mapNearBySelectAdapter = new MapNearByDriverSelectAdapter(R.layout.adapter_select_route, myOrderListData);
        rvRoute.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvRoute.setLayoutManager(new LinearLayoutManager(this));
        rvRoute.setAdapter(mapNearBySelectAdapter);

        mapNearBySelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mapNearBySelectAdapter != null) {
                    index[0] = position;
                    mapNearBySelectAdapter.setIndex(position);
                }
            }
        });
        // The dialog is dismissed before the seat check, so a shortage closes it with only a
        // toast.
        centerDialogView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // 确定按钮
            if (centerDialog != null) {
                centerDialog.dismiss();
            }
            SFOrderDriverRuningBean sfOrderDriverRuningBean = myOrderListData.get(index[0]);
            // Free seats are max minus seat, and the request needs adults plus children; e.g. max
            // 4, seat 2 leaves 2, so 1 adult with 2 children (3) is refused.
            int i = sfOrderDriverRuningBean.getMax() - sfOrderDriverRuningBean.getSeat();
            int adult = bean.getChild() + bean.getAdult();
            if (adult > i){
                ToastUtil.showToast("余座不足");
                return;
            }
            if (centerDialog != null) {
                centerDialog.dismiss();
            }

            // The presenter's answer arrives in showSucessSFAcceptData, which closes the screen.
            oldOrderMap.put("rid", sfOrderDriverRuningBean.getId());
            mPresenter.getSFAccept(oldOrderMap);
        });
        // Cancel closes the dialog and goes on to create a new trip; touching outside closes it
        // without doing so.
        centerDialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // 取消
            if (centerDialog != null) {
                centerDialog.dismiss();
            }
            // 创建一个新的行程
            createNewRote();

        });


        centerDialog.setContentView(centerDialogView);
        centerDialog.setCanceledOnTouchOutside(true); //点击屏幕外Dialog消失
        Window window = centerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is 90% of the screen width; with five or more orders the height is fixed at half
        // the screen width, e.g. 1080 px gives 972 by 540, otherwise the layout's own height is
        // kept.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        if (size >= 5) {
            lp.height = (int) (getResources().getDisplayMetrics().widthPixels * 0.5);
        }
        window.setAttributes(lp);
        centerDialog.show();

    }

    /**
     * 修改window透明度
     *
     * @param alpha 1.0 是完全不透明
     */
    private void chageWindown(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /*
     * 必须重写以下方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The null checks cover a cleared binding, since the binding's unbind sets mapView to
        // null.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the new-trip screen started with 101 is handled; a RESULT_OK from it closes this
        // screen with RESULT_OK too.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
