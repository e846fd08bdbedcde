/*
 * Shows a nearby ride offer on a map and lets the passenger invite it to carry one of their
 * running orders, paying first when the order needs it. initEventAndData reads the SFNearbyBean
 * from the intent, fills the header views, and places start and end markers. It also starts an
 * async driving route search, whose callback draws the route, and asks the presenter for the
 * passenger's running orders. showSuccessRuningListData keeps only orders whose start and end
 * region codes share their first four characters with the offer's; the confirm button opens a
 * picker over those or, if none remain, goes to ReservationNearbyActivity. The picker fills three
 * shared request maps, all carrying the offer's rid, then submits directly or opens a pay-channel
 * sheet. The presenter's reply reaches showSucessData, which launches WeChat Pay or Alipay, and
 * the Alipay result comes back through MyHandler on the main thread.
 */
package com.velnetec.ride.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.velnetec.ride.overlay.DrivingRouteOverlay;
import com.velnetec.ride.presenter.activity.MapPassengerInviteActivityPresenter;
import com.velnetec.ride.ui.adapter.MapNearBySelectAdapter;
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
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, receiving request results through the contract callbacks, and as
 * the AMap route listener, of which only the driving callback does any work.
 */
public class MapPassengerNearByInviteActivity extends BaseActivity<MapPassengerInviteActivityPresenter> implements MapPassengerInviteActivityContract.View, RouteSearch.OnRouteSearchListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.atv_start_time)
    TextView atvStartTime;
    @BindView(R.id.tv_pubf)
    TextView tvPubf;
    @BindView(R.id.tv_order_des)
    TextView tvOrderDes;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_fen)
    TextView tvFen;
    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.bt_ok)
    Button btOk;
    /**
     * Obtained from mapView the first time initEventAndData runs; every driving route result
     * clears it before drawing.
     */
    private AMap aMap;
    private RouteSearch mRouteSearch;
    /**
     * Holds the last successful driving result; only its first path is drawn.
     */
    private DriveRouteResult mDriveRouteResult;
    /**
     * The only route type that searchRouteResult acts on; any other value passes the point checks
     * and then issues no query.
     */
    private final int ROUTE_TYPE_DRIVE = 2;

    /**
     * Both points come from the offer's loc strings; if either is null, no markers are added and
     * searchRouteResult stops with a toast.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    /**
     * The offer being viewed; its source and target codes decide which running orders are offered
     * in the picker, and its seat count limits what can be invited.
     */
    private SFNearbyBean bean;
    /**
     * Holds rid and oid only; passengerInvite sends it when the chosen order is already paid and
     * is not a route order, so no pay channel is attached.
     */
    private HashMap orderMoneyMap;
    /**
     * Holds rid and oid, and showPaydf adds cnl and appid; passengerInvite sends it after the user
     * picks a pay channel.
     */
    private HashMap orderMap;

    private HashMap vMob;
    /**
     * Built only when the debug "finish without paying" prompt is confirmed, and carries the pid
     * returned by the invite request.
     */
    HashMap<String, String> debugMap;

    @Override
    public int getLayout() {
        return R.layout.activity_map_near_invite;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("行程详情");
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);//缩放按钮
        }

        // Constructing RouteSearch can throw AMapException, which is only logged here.
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mRouteSearch.setRouteSearchListener(this);

        // If the extra cannot be cast, the screen toasts and closes before any bean field is read.
        try {
            bean = (SFNearbyBean) getIntent().getSerializableExtra("bean");
        } catch (Exception e) {
            ToastUtil.showToast("解析错误");
            finish();
            return;
        }


        // The request carries no filters; the reply arrives in showSuccessRuningListData, which
        // fills myOrderListData for the confirm button.
        mPresenter.getSFOrderRunningList(new HashMap<>());

        orderMap = new HashMap<>();
        orderMap.put("rid", bean.getId());
        orderMoneyMap = new HashMap<>();
        orderMoneyMap.put("rid", bean.getId());
        // orderMap_cxo defaults to the ALIPAY channel; showPaydf overwrites cnl once a channel is
        // picked.
        orderMap_cxo.put("cnl", "ALIPAY");
        orderMap_cxo.put("os", "PUserApp");
        orderMap_cxo.put("rid", bean.getId());

        if (bean.isPubf()) {
            tvPubf.setVisibility(View.VISIBLE);
        } else {
            tvPubf.setVisibility(View.INVISIBLE);
        }


        // depart is in seconds, so it is scaled to milliseconds before formatting; the remaining
        // seat count is appended in brackets.
        atvStartTime.setText(DateFormatUtils.long2Str(bean.getDepart() * 1000L, "yyyy-MM-dd HH:mm") + "  (剩余" + bean.getSeats() + "座)");
        // With zero or fewer seats, the confirm button is greyed out and stops reacting to taps,
        // so neither the picker nor the new-route flow can start.
        if (bean.getSeats() <= 0) {
            btOk.setEnabled(false);
            btOk.setClickable(false);
            btOk.setBackground(getResources().getDrawable(R.drawable.selector_button_hui));
            btOk.setText("已无空座");
        }
        // rate is a numeric string: "72.5" shows "72.5% 顺路" and "30" shows the under-50% text. The
        // view is hidden right after either way.
        if (Double.parseDouble(bean.getRate()) >= 50) {
            tvOrderDes.setText(bean.getRate() + "% 顺路");
        } else {
            tvOrderDes.setText("小于50% 顺路");
        }
        tvOrderDes.setVisibility(View.GONE);

        tvAddressStart.setText(bean.getSource().getCity() + " · " + bean.getSource().getAddr());
        tvAddressEnd.setText(bean.getTarget().getCity() + " · " + bean.getTarget().getAddr());
        tvDriverName.setText("信用分：" + bean.getScore());
        // star is scaled by 20 to a percentage, so 4.5 displays as "90.0%".
        tvFen.setText("好评率：" + bean.getStar() * 20.0F + "%");


        //起点和终点
        String start_loc = bean.getSource().getLoc();
        String end_loc = bean.getTarget().getLoc();

        mStartPoint = AMapSearchUtil.convertToLatLonPointString(start_loc);
        mEndPoint = AMapSearchUtil.convertToLatLonPointString(end_loc);

        // Markers are added only when both points were parsed. The route callback clears the map,
        // so these markers remain only until the search answers.
        if (mStartPoint != null && mEndPoint != null) {
            aMap.addMarker(new MarkerOptions().
                    position(AMapUtil.convertToLatLng(mStartPoint)).
                    icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.start)));//添加图标

            aMap.addMarker(new MarkerOptions().
                    position(AMapUtil.convertToLatLng(mEndPoint)).
                    icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.end)));//添加图标
        }

        // The result arrives asynchronously in onDriveRouteSearched.
        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);//默认的路线搜索方式

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relays creation to MapView after super.onCreate, so mapView must already be bound by
        // then or this call fails.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    //路线搜索
    public void searchRouteResult(int routeType, int mode) {


        // A missing start shows the "locating" toast and a missing end shows "end not set"; both
        // checks return before any query is built.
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
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, mode, null,
                    null, "");// 参数依次为起终点、驾车模式、途经点、避让区域、避让道路
            // The answer goes to the listener registered in initEventAndData, which is
            // onDriveRouteSearched.
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }

    }

    @Override
    public void showSucessData(OrderPlayBean data) {
        // The passenger refresh event is posted for every reply, before the payment check.
        EventBus.getDefault().post(new Event.RefreshPassenger());
        // A non-empty stat means payment is required. WeChat is tried before Alipay when both are
        // present, and a reply with neither opens the debug prompt. An empty stat or a null reply
        // means the invite went through without payment, so the screen closes.
        if (data != null && !TextUtils.isEmpty(data.getStat())) {

            OrderPlayBean.AlipayBean alipay = data.getAlipay();
            OrderPlayBean.WxpayBean wxpay = data.getWxpay();
            if (wxpay != null) {
                // The API object is created without an app id, and the id is registered before
                // sending the pay request.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

                wxApi.registerApp("YOUR_WX_APP_ID");
                PayReq request = new PayReq(); //调起微信APP的对象
                request.appId = wxpay.getAppid();
                request.partnerId = wxpay.getPartnerid();
                request.prepayId = wxpay.getPrepayid();//预支付交易会话ID
                request.packageValue = wxpay.getPackageX();//扩展字段
                request.nonceStr = wxpay.getNoncestr();
                request.timeStamp = wxpay.getTimestamp();
                request.sign = wxpay.getSign();//签名
                wxApi.sendReq(request);//发送调起微信的请求

            } else if (alipay != null) {
                // payV2 blocks until the Alipay flow ends, so it runs on a separate thread, and
                // its result map is handed to the handler tagged SDK_PAY_FLAG.
                Runnable payRunnable = () -> {
                    PayTask alipay1 = new PayTask(MapPassengerNearByInviteActivity.this);
                    Map<String, String> result = alipay1.payV2(data.getAlipay().getInfo(), true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                };

// 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                //没有支付渠道（调试环境）：不支付直接完成
                new PromptDialog(this).showWarnAlert("调试：不支付直接完成？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        debugMap = new HashMap<>();

                        debugMap.put("pid", data.getPid());
                        mPresenter.debugMoneyFinish(debugMap);
                    }
                }));
            }
            // Once a payment or the debug prompt has started, the pay-channel sheet is closed if
            // it is still open.
            if (bottomDialog != null && bottomDialog.isShowing()) {
                bottomDialog.cancel();
            }

        } else {
            ToastUtil.showToast("已发送邀请司机接单");
            finish();
        }
    }

    @Override
    public void showSucessVmobData(VmobBean data) {
        // Dials the number returned by the presenter.
        CommonUtils.callPhone(this, data.getMob());
    }

    /**
     * This same list instance is given to the picker's adapter, so clear and addAll here change
     * what a later picker shows.
     */
    List<SFOrderRuningBean> myOrderListData = new ArrayList<>();

    @Override
    public void showSuccessRuningListData(List<SFOrderRuningBean> data, long Rlen) {
        try {
            String start_code = bean.getSource().getCode();
            String end_code = bean.getTarget().getCode();

            // An order matches when its start and end codes equal the offer's in their first four
            // characters, ignoring case, and its biz is absent, has an empty prod, or has prod
            // "Sfc". For example, "440305" and "440304" match on "4403". A code shorter than four
            // characters makes regionMatches return false rather than throw.
            List<SFOrderRuningBean> rList = data.stream().filter(a -> a.getSource().getCode().regionMatches(true, 0, start_code, 0, 4)
                    && (((a.getBiz() != null) && "Sfc".equals(a.getBiz().getProd())) || (a.getBiz() == null) || TextUtils.isEmpty(a.getBiz().getProd()))
                    && a.getTarget().getCode().regionMatches(true, 0, end_code, 0, 4)).collect(Collectors.toList());
            myOrderListData.clear();
            myOrderListData.addAll(rList);
        } catch (Exception e) {
            // Any exception during filtering, such as a null source or code, falls back to showing
            // every returned order.
            myOrderListData.clear();
            myOrderListData.addAll(data);
        }

    }

    @Override
    public void showSucessDebugMoney(String status) {
        // Reached after the debug completion request succeeds; the screen closes as if paid.
        ToastUtil.showToast("支付成功");
        finish();
    }

    @OnClick({R.id.ll_back, R.id.bt_ok, R.id.ll_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_ok:
                // With no matching running order the passenger is sent to create a new route;
                // otherwise the picker opens.
                if (myOrderListData == null || myOrderListData.size() <= 0) {
                    createNewRote();
                } else {
                    showSelectDialog();
                }
                break;
            case R.id.ll_call_phone:
                break;
        }
    }

    /**
     * Passes the offer's addresses, region codes, coordinates and departure time to
     * ReservationNearbyActivity.
     */
    private void createNewRote() {
        if (bean == null) {
            return;
        }
        SFNearbyBean.SourceBean source = bean.getSource();
        SFNearbyBean.TargetBean target = bean.getTarget();

        try {
            // loc is split as "longitude,latitude": "113.93,22.53" gives longitude 113.93 and
            // latitude 22.53. Any split or parse failure lands in the catch and shows the network
            // toast.
            String[] start = source.getLoc().split(",");
            String[] end = target.getLoc().split(",");

            Intent intent = new Intent(MapPassengerNearByInviteActivity.this, ReservationNearbyActivity.class);

            intent.putExtra("rid", bean.getId());

            intent.putExtra("start_address", source.getCity() + " · " + source.getAddr());

            intent.putExtra("startAdcode", source.getCode());
            intent.putExtra("endAdcode", target.getCode());

            intent.putExtra("latitude_start", Double.parseDouble(start[1]));
            intent.putExtra("longitude_start", Double.parseDouble(start[0]));
            intent.putExtra("end_address", target.getCity() + " · " + target.getAddr());
            intent.putExtra("latitude_end", Double.parseDouble(end[1]));
            intent.putExtra("longitude_end", Double.parseDouble(end[0]));

            intent.putExtra("startadressNocity", source.getAddr());
            intent.putExtra("end_address_nocity", target.getAddr());
            intent.putExtra("startTime", bean.getDepart());
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast("网络错误，请稍后重试...");
        }
    }

    /**
     * centerDialog is the order picker; bottomDialog is the pay-channel sheet, which
     * showSucessData cancels once payment starts.
     */
    private Dialog centerDialog;
    Dialog bottomDialog;

    private MapNearBySelectAdapter mapNearBySelectAdapter;

    /**
     * Builds the picker over myOrderListData; confirming either submits the invite or opens the
     * pay sheet, and cancelling switches to the new-route flow.
     */
    private void showSelectDialog() {
        centerDialog = new Dialog(this, R.style.CenterBottom);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_order, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        int listSize = myOrderListData.size();

        mapNearBySelectAdapter = new MapNearBySelectAdapter(R.layout.adapter_select_route, myOrderListData);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mapNearBySelectAdapter);

        // A one-element array lets the click lambdas update the choice; it starts at 0, so
        // confirming without tapping uses the first order.
        final int[] selectIndex = {0};
        mapNearBySelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mapNearBySelectAdapter != null) {
                    selectIndex[0] = position;
                    mapNearBySelectAdapter.setIndex(position);
                }
            }
        });

        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (centerDialog != null) {
                centerDialog.dismiss();
            }
            SFOrderRuningBean sfOrderRuningBean = myOrderListData.get(selectIndex[0]);

            int last_seats = bean.getSeats();

            // The order's riders must fit the offer's remaining seats: 2 adults and 1 child
            // against 2 seats gives 3 > 2, which is refused.
            if (sfOrderRuningBean.getChild() + sfOrderRuningBean.getAdult() > last_seats) {
                ToastUtil.showToast("余座不足");
                return;
            }

            if (centerDialog != null) {
                centerDialog.dismiss();
            }

            // sfcp is the price string shown on the pay sheet and sent as the route order's price.
            String sfcp = sfOrderRuningBean.getSfcp();


            SFOrderRuningBean.BizBean biz = sfOrderRuningBean.getBiz();
            // An Sfc order sends its biz oid. cxoid is removed because orderMap_cxo outlives each
            // picker, and a leftover cxoid would steer submission to passengerInviteRoute.
            if (biz != null && "Sfc".equals(biz.getProd())) {
                orderMap_cxo.remove("cxoid");

                orderMoneyMap.put("oid", biz.getOid());
                orderMap.put("oid", biz.getOid());
            } else if (biz != null && TextUtils.isEmpty(biz.getProd())) {

                orderMap_cxo.put("cxoid", sfOrderRuningBean.getId());

                orderMap_cxo.put("saddr", sfOrderRuningBean.getSource().getAddr());
                orderMap_cxo.put("scode", sfOrderRuningBean.getSource().getCode());
                orderMap_cxo.put("sloc", sfOrderRuningBean.getSource().getLoc());

                orderMap_cxo.put("taddr", sfOrderRuningBean.getTarget().getAddr());
                orderMap_cxo.put("tcode", sfOrderRuningBean.getTarget().getCode());
                orderMap_cxo.put("tloc", sfOrderRuningBean.getTarget().getLoc());

                orderMap_cxo.put("ftime", DateFormatUtils.long2Str(sfOrderRuningBean.getBook() * 1000L, "yyyy-MM-dd HH:mm"));
                // The latest time is the booked time plus 20 minutes (1200 seconds), scaled to
                // milliseconds before formatting.
                orderMap_cxo.put("ltime", DateFormatUtils.long2Str((sfOrderRuningBean.getBook() + 20 * 60) * 1000L, "yyyy-MM-dd HH:mm"));
                orderMap_cxo.put("adult", sfOrderRuningBean.getAdult() + "");
                orderMap_cxo.put("child", sfOrderRuningBean.getChild() + "");

                orderMap_cxo.put("memo", sfOrderRuningBean.getMemo());
                orderMap_cxo.put("sfcp", sfcp + "");
            } else {
                // Orders with no biz, or with any other prod, use the order's own id as oid.
                orderMap_cxo.remove("cxoid");
                orderMoneyMap.put("oid", sfOrderRuningBean.getId());
                orderMap.put("oid", sfOrderRuningBean.getId());
            }

            // Unpaid orders, and those with no biz, open the pay-channel sheet. Paid ones submit
            // at once, through passengerInviteRoute if cxoid is set and otherwise through
            // passengerInvite with the channel-less orderMoneyMap.
            if (biz == null || !biz.isPaid()) {
                bottomDialog = new Dialog(this, R.style.BottomDialog);
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_paydf, null);
                if (!TextUtils.isEmpty(sfcp)) {
                    ((TextView) contentView.findViewById(R.id.tv_amt)).setText(sfcp + "元");
                }
                contentView.findViewById(R.id.ll_alipay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPaydf("ALIPAY");
                    }
                });
                contentView.findViewById(R.id.ll_wxpay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // WeChat is offered only when its app is installed and supported;
                        // otherwise the user is asked to install it.
                        boolean wxInstall = SMSUtil.isWxAppInstalledAndSupported(MapPassengerNearByInviteActivity.this, "com.tencent.mm");
                        if (wxInstall) {
                            showPaydf("WXPAY");
                        } else {
                            ToastUtil.showToast("请安装微信...");
                        }
                    }
                });

                bottomDialog.setContentView(contentView);
                Window dialogWindow = bottomDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
                // Cancelling the pay sheet also closes the picker behind it.
                bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (centerDialog != null) {
                            centerDialog.dismiss();
                        }
                    }
                });
                bottomDialog.show();
            } else {
                if (!TextUtils.isEmpty(orderMap_cxo.get("cxoid"))) {
                    mPresenter.passengerInviteRoute(orderMap_cxo);

                } else {
                    mPresenter.passengerInvite(orderMoneyMap);
                }
            }
        });

        // Declining every listed order closes the picker and switches to creating a new route.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (centerDialog != null) {
                centerDialog.dismiss();
            }
            createNewRote();
        });

        //点击外边可消失
        centerDialog.setCanceledOnTouchOutside(true);


        centerDialog.setContentView(view);
        Window window = centerDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The window is 90% of the screen width. With five or more orders, its height is fixed at
        // half the screen width, while shorter lists keep the default height.
        params.width = (int) ((getResources().getDisplayMetrics().widthPixels) * 0.9);
        if (listSize >= 5) {
            params.height = (int) (getResources().getDisplayMetrics().widthPixels * 0.5);
        }
        window.setAttributes(params);
        centerDialog.show();
    }

    /**
     * 按所选支付渠道提交邀请
     *
     * @param cnl
     */
    final void showPaydf(String cnl) {
        // The chosen channel and app id go into both maps because cxoid, set only by the
        // route-order branch of the picker, decides which one is sent.
        orderMap.put("cnl", cnl);
        orderMap.put("appid", "YOUR_WX_APP_ID");
        orderMap_cxo.put("cnl", cnl);
        orderMap_cxo.put("appid", "YOUR_WX_APP_ID");

        if (!TextUtils.isEmpty(orderMap_cxo.get("cxoid"))) {
            mPresenter.passengerInviteRoute(orderMap_cxo);
        } else {
            mPresenter.passengerInvite(orderMap);
        }

    }


    /**
     * The message tag that the Alipay thread uses and MyHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the activity and runs on the main thread, so the pay result can touch the UI.
     */
    final MyHandler handler = new MyHandler(this);

    /**
     * Static and holding the activity only weakly, so a pending pay result does not keep a closed
     * screen alive.
     */
    static class MyHandler extends Handler {
        private final WeakReference<MapPassengerNearByInviteActivity> mActivity;

        public MyHandler(MapPassengerNearByInviteActivity activity) {
            mActivity = new WeakReference<MapPassengerNearByInviteActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MapPassengerNearByInviteActivity activity = mActivity.get();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showToast("支付失败");
                    }
                    // The result toast appears even after the activity is gone; only navigation
                    // needs the activity.
                    if (activity == null) {
                        break;
                    }
                    // Both success and failure return to MainActivity with the Refresh flag, post
                    // the refresh event, and close this screen.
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
     * Field initializers run at construction, so this map exists before initEventAndData fills it,
     * even though it is declared here.
     */
    private HashMap<String, String> orderMap_cxo = new HashMap<>();

    /**
     * 驾车路线搜索的回调方法
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The waiting dialog is closed and the map cleared before the error code is checked, so a
        // failed search also removes the markers.
        closeWaiteDialog();
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {//如果解析成功
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {


                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);

                    if (drivePath == null) {
                        return;
                    }
                    // Only the first returned path is drawn, between the result's start and target
                    // positions, with no waypoints.
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);

                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Moves the camera so the whole route fits on screen.
                    drivingRouteOverlay.zoomToSpan();


                } else {
                    ToastUtil.showToast("对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtil.showToast("对不起，没有搜索到相关数据！");
            }
        } else {

            // The AMap error code is appended to the toast.
            ToastUtil.showToast("对不起，没有搜索到相关数据！" + errorCode);
        }
    }

    /**
     * Required by the listener; this screen issues only driving searches, so these callbacks do
     * nothing.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    private void chageWindown(float alpha) {// 改变透明度
        // Applies the given alpha to the activity window and sets the dim-behind flag.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle step is relayed to MapView, guarded against a null view.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void showErrorData(String error) {

    }
}
