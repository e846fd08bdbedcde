/*
 * Shows a ride offer on a map and lets the passenger invite that driver, paying first when the
 * order is not already paid. initEventAndData reads the offer bean and order extras from the
 * Intent, fills the views, builds the request maps and starts an asynchronous driving-route
 * search, which onDriveRouteSearched draws. Pressing bt_ok either sends the invite straight to the
 * presenter or opens a bottom sheet where a pay channel is picked. An empty oid chooses the
 * route-order call, passengerInviteRoute with orderMap_cxo, and otherwise passengerInvite is used.
 * The order reply handed to showSucessData starts WeChat Pay, an Alipay background thread or a
 * no-channel confirm prompt, and the Alipay result returns through MyHandler on the main thread.
 */
package com.velnetec.ride.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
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
import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.braritix.msrlib.view.promptview.PromptDialog;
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
import com.velnetec.ride.utils.SMSUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.velnetec.ride.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and as the AMap route-search listener; of the four route
 * callbacks only the driving one does any work.
 */
public class MapPassengerInviteActivity extends BaseActivity<MapPassengerInviteActivityPresenter> implements MapPassengerInviteActivityContract.View, RouteSearch.OnRouteSearchListener {
    /**
     * What the Alipay thread puts in Message.what.
     */
    static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @Override
    public int getLayout() {
        return R.layout.activity_map_passengerinvite;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    private AMap aMap;
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private List<LatLonPoint> wayPoints;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    /**
     * searchRouteResult sends a query only for this route type; any other value does nothing.
     */
    private final int ROUTE_TYPE_DRIVE = 2;

    @BindView(R.id.tv_pubf)
    TextView tvPubf;
    @BindView(R.id.atv_start_time)
    TextView atvStartTime;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_fen)
    TextView tvFen;

    @BindView(R.id.tv_order_des)
    TextView tvOrderDes;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;


    @OnClick({R.id.ll_back, R.id.bt_ok, R.id.ll_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_ok:
                // A paid order skips the channel sheet: an empty oid sends the route order in
                // orderMap_cxo, otherwise orderMoneyMap is sent, which holds only oid and rid,
                // with no cnl or appid.
                if (isPaid) {
                    if (TextUtils.isEmpty(oid)) {
                        mPresenter.passengerInviteRoute(orderMap_cxo);
                    } else {
                        mPresenter.passengerInvite(orderMoneyMap);
                    }
                } else {
                    // Unpaid: a full-width bottom sheet is built on each press, and each channel
                    // row calls showPaydf; the sheet stays open until showSucessData cancels it or
                    // the user dismisses it.
                    bottomDialog = new Dialog(this, R.style.BottomDialog);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_paydf, null);
                    // Without an orderMoney extra the amount view keeps whatever text the layout
                    // gives it.
                    if (!TextUtils.isEmpty(orderMoney)) {
                        TextView tv_amt = contentView.findViewById(R.id.tv_amt);
                        tv_amt.setText(orderMoney + "元");
                    }
                    LinearLayout ll_alipay = contentView.findViewById(R.id.ll_alipay);
                    ll_alipay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPaydf("ALIPAY");
                        }
                    });
                    LinearLayout ll_wxpay = contentView.findViewById(R.id.ll_wxpay);
                    ll_wxpay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // WeChat Pay needs the client app installed; without it only a toast
                            // appears and no request reaches the presenter.
                            if (SMSUtil.isWxAppInstalledAndSupported(MapPassengerInviteActivity.this, "com.tencent.mm")) {
                                showPaydf("WXPAY");
                            } else {
                                ToastUtil.showToast("请安装微信...");
                            }
                        }
                    });
                    bottomDialog.setContentView(contentView);
                    Window window = bottomDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    //设置弹窗的宽度为全屏
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setWindowAnimations(R.style.BottomDialog_Animation);  //修改动画样式
                    bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                    bottomDialog.show();
                }
                break;
        }
    }

    /**
     * Writes the chosen channel into both maps, so whichever one is sent carries it, then makes
     * the same oid test as onViewClicked. orderMap_cxo was preset to ALIPAY in initEventAndData,
     * and this overwrites it; for example, tapping the WeChat row with an empty oid sends
     * orderMap_cxo with cnl WXPAY.
     */
    private void showPaydf(String cnl) {
        orderMap.put("cnl", cnl);
        orderMap.put("appid", "YOUR_WX_APP_ID");
        orderMap_cxo.put("cnl", cnl);
        orderMap_cxo.put("appid", "YOUR_WX_APP_ID");
        if (TextUtils.isEmpty(oid)) {
            mPresenter.passengerInviteRoute(orderMap_cxo);
        } else {
            mPresenter.passengerInvite(orderMap);
        }
    }

    /**
     * Package-visible so PayPromptListener can cancel the sheet after starting a payment.
     */
    Dialog bottomDialog;
    private String sourceLoc;
    private String targetLoc;
    /**
     * An empty or absent oid selects the route-order path everywhere in this class.
     */
    private String oid;
    private String orderMoney;
    /**
     * Read from the Intent; when true, channel choice is skipped and showSucessData treats the
     * reply as a finished invite.
     */
    private boolean isPaid;
    private HashMap orderMoneyMap;
    private HashMap vMob;
    private String cxo;
    /**
     * Holds oid and rid, plus cnl and appid once showPaydf runs; sent only when oid is not empty.
     */
    private HashMap orderMap;

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("行程详情");
        // The map is fetched once, and its zoom buttons are hidden.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
        }
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mRouteSearch.setRouteSearchListener(this);
        // The bean extra must be present: the seat, rate, address and marker steps below all read
        // from it.
        SFNearbyBean bean = (SFNearbyBean) getIntent().getSerializableExtra("bean");
        oid = getIntent().getStringExtra("oid");
        cxo = getIntent().getStringExtra("cxo");
        orderMoney = getIntent().getStringExtra("orderMoney");
        if (bean.isPubf()) {
            tvPubf.setVisibility(View.VISIBLE);
        } else {
            tvPubf.setVisibility(View.INVISIBLE);
        }
        int peopleNum = getIntent().getIntExtra("peopleNum", 0);
        isPaid = getIntent().getBooleanExtra("isPaid", false);
        sourceLoc = getIntent().getStringExtra("sourceLoc");
        targetLoc = getIntent().getStringExtra("targetLoc");
        wayPoints = new ArrayList<>();
        // sourceLoc and targetLoc are "lng,lat" strings, so split[1] becomes latitude and split[0]
        // longitude; for example "116.40,39.90" gives LatLonPoint(39.90, 116.40). A number that
        // fails to parse skips that point, and these points become via points of the route, not
        // its start and end.
        if (!TextUtils.isEmpty(sourceLoc)) {
            try {
                String[] split = sourceLoc.split(",");
                wayPoints.add(new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0])));
            } catch (NumberFormatException e) {

            }
        }
        if (!TextUtils.isEmpty(targetLoc)) {
            try {
                String[] split = targetLoc.split(",");
                wayPoints.add(new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0])));
            } catch (NumberFormatException e) {
            }
        }
        // Only the route-order path uses orderMap_cxo: it starts from the caller's orderMap extra
        // and gets cxoid, a default ALIPAY channel and the ride id.
        if (TextUtils.isEmpty(oid)) {
            orderMap_cxo = (HashMap) getIntent().getSerializableExtra("orderMap");
            orderMap_cxo.put("cxoid", cxo);
            orderMap_cxo.put("cnl", "ALIPAY");
            orderMap_cxo.put("rid", bean.getId());
        }
        orderMap = new HashMap();
        orderMap.put("oid", oid);
        orderMap.put("rid", bean.getId());
        orderMoneyMap = new HashMap();
        orderMoneyMap.put("oid", oid);
        orderMoneyMap.put("rid", bean.getId());
        // getDepart is in seconds and is turned into milliseconds before formatting, so 1 becomes
        // 1000.
        atvStartTime.setText(DateFormatUtils.long2Str(bean.getDepart() * 1000L, "yyyy-MM-dd HH:mm") + "  (剩余" + bean.getSeats() + "座)");
        // Both checks can disable the button, and when both hold the second label wins; for
        // example, seats 0 and peopleNum 2 end with 余座不足.
        if (bean.getSeats() <= 0) {
            btOk.setEnabled(false);
            btOk.setClickable(false);
            btOk.setBackground(getResources().getDrawable(R.drawable.selector_button_hui));
            btOk.setText("已无空座");
        }
        if (peopleNum > bean.getSeats()) {
            btOk.setEnabled(false);
            btOk.setClickable(false);
            btOk.setBackground(getResources().getDrawable(R.drawable.selector_button_hui));
            btOk.setText("余座不足");
        }
        // rate is a numeric string: 50 or more shows the actual percentage in blue, and anything
        // lower shows a fixed under-50 label in grey.
        if (Double.parseDouble(bean.getRate()) >= 50) {
            tvOrderDes.setText(bean.getRate() + "% 顺路");
            tvOrderDes.setTextColor(Color.parseColor("#3778FF"));
        } else {
            tvOrderDes.setText("低于50% 顺路");
            tvOrderDes.setTextColor(getResources().getColor(R.color.bg_text_66));
        }
        tvAddressStart.setText(bean.getSource().getCity() + " · " + bean.getSource().getAddr());
        tvAddressEnd.setText(bean.getTarget().getCity() + " · " + bean.getTarget().getAddr());
        tvDriverName.setText("信用分：" + bean.getScore());
        // Multiplying the star score by 20 turns it into a percentage, so 4 stars shows 80.0%.
        tvFen.setText("好评率：" + bean.getStar() * 20.0F + "%");
        String sloc = bean.getSource().getLoc();
        String eloc = bean.getTarget().getLoc();
        // Start and end come from the bean's source and target, separate from the Intent
        // waypoints, and markers are added only when both convert.
        mStartPoint = AMapSearchUtil.convertToLatLonPointString(sloc);
        mEndPoint = AMapSearchUtil.convertToLatLonPointString(eloc);
        if (mStartPoint != null && mEndPoint != null) {
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        }
        // The markers just added are removed by aMap.clear when the route result arrives.
        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView is given the saved state here; the lifecycle methods below pass on resume,
        // pause, save and destroy in the same way.
        mapView.onCreate(savedInstanceState);
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // If either endpoint is missing, only a toast appears and no query is sent, so the route
        // callback never fires.
        if (mStartPoint == null) {
            ToastUtil.showToast("定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.showToast("终点未设置");
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    wayPoints, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            // The result arrives later in onDriveRouteSearched.
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void showSuccessRuningListData(List<SFOrderRuningBean> list, long total) {

    }

    @Override
    public void showSucessData(OrderPlayBean obj) {
        // A non-null reply on an unpaid order carries the channel data, and WeChat is tried before
        // Alipay. With neither channel, a confirm prompt can finish the order through
        // debugMoneyFinish using the reply's pid. A null reply or a paid order means the invite
        // went through, so the screen closes with RESULT_OK.
        if (obj != null && !isPaid) {
            OrderPlayBean.AlipayBean alipay = obj.getAlipay();
            OrderPlayBean.WxpayBean wxpay = obj.getWxpay();
            if (wxpay != null) {
                // Only the request is sent here; this class does not handle the WeChat result.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
                msgApi.registerApp("YOUR_WX_APP_ID");
                PayReq request = new PayReq();
                request.appId = wxpay.getAppid();
                request.partnerId = wxpay.getPartnerid();
                request.prepayId = wxpay.getPrepayid();
                request.packageValue = wxpay.getPackageX();
                request.nonceStr = wxpay.getNoncestr();
                request.timeStamp = wxpay.getTimestamp();
                request.sign = wxpay.getSign();
                msgApi.sendReq(request);
            } else if (alipay != null) {
                // payV2 blocks, so it runs on its own thread, and its result map goes to handler,
                // which does the UI work on the main thread.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(MapPassengerInviteActivity.this);
                        Map<String, String> result = alipay.payV2(obj.getAlipay().getInfo(), true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                // 在后台线程中发起支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                //没有支付渠道（调试环境）：不支付直接完成
                new PromptDialog(this).showWarnAlert("调试：不支付直接完成？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        debugMap = new HashMap<>();
                        debugMap.put("pid", obj.getPid());
                        mPresenter.debugMoneyFinish(debugMap);
                    }
                }));
            }
            // The channel sheet is closed whichever branch ran, including the prompt branch.
            if (bottomDialog != null && bottomDialog.isShowing()) {
                bottomDialog.cancel();
            }
        } else {
            ToastUtil.showToast("已发送邀请司机接单");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showErrorData(String message) {

    }

    @Override
    public void showSucessVmobData(VmobBean bean) {
        CommonUtils.callPhone(this, bean.getMob());
    }

    /**
     * Holds the activity only weakly, so a pay result still queued does not keep a closed screen
     * in memory; it is built during field setup, so it handles messages on the thread that created
     * the activity.
     */
    static class MyHandler extends Handler {
        private final WeakReference<MapPassengerInviteActivity> mActivity;

        public MyHandler(MapPassengerInviteActivity mapPassengerInviteActivity) {
            mActivity = new WeakReference<>(mapPassengerInviteActivity);

        }

        @Override
        public void handleMessage(Message msg) {
            MapPassengerInviteActivity activity = mActivity.get();
            switch (msg.what) {
                // On success and on failure alike, a passenger-refresh event is posted,
                // MainActivity opens with Refresh set, and this screen closes.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功");
                    } else {
                        ToastUtil.showToast("支付失败");

                    }
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("Refresh", true);
                    EventBus.getDefault().post(new Event.RefreshPassenger());
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Package-visible so PayPromptListener's Alipay thread can post to it.
     */
    final MapPassengerInviteActivity.MyHandler handler = new MapPassengerInviteActivity.MyHandler(this);

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The map is cleared first, which also removes the markers from initEventAndData. Then
        // only the first returned path is drawn, with start, amap_end and via-point icons, and the
        // camera zooms to fit it. An error code, a null result or an empty path list only shows a
        // toast, and the failure toast also shows the error code.
        closeWaiteDialog();
        aMap.clear();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    List<Integer> colorList = new ArrayList<Integer>();
                    colorList.add(Color.parseColor("#CECBCE"));
                    colorList.add(Color.parseColor("#A0C0FF"));
                    MyDrivingRouteOverlay drivingRouteOverlay = new MyDrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), wayPoints,
                            colorList, null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.setThroughPointIconVisibility(true);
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
            ToastUtil.showToast("对不起，没有搜索到相关数据！" + errorCode);
        }
    }

    @Override
    public void showSucessDebugMoney(String str) {
        ToastUtil.showToast("支付成功");
        EventBus.getDefault().post(new Event.RefreshPassenger());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    private void chageWindown(float alpha) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(wl);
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
     * 保存地图当前的状态
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 销毁地图
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Filled only by the no-channel prompt, and holds just the reply's pid.
     */
    HashMap<String, String> debugMap;
    /**
     * Replaced in initEventAndData by the Intent's orderMap when oid is empty; with a non-empty
     * oid it stays empty until showPaydf adds cnl and appid.
     */
    private HashMap orderMap_cxo = new HashMap();
}
