/*
 * Drives the driver-side screen for one published ride-share trip, whose id arrives in the
 * intent's "id" extra. Requests for the trip detail, a paged list of nearby passengers to invite
 * and the list of passengers already taken go out through mPresenter, and the contract's show
 * methods below put the results into the views. Several request maps keyed by that id, the
 * driver's latest position from the AMap location client and the trip's source and target
 * locations are shared by the handlers. Pull-to-refresh, returning from the invite screen,
 * EventBus refresh events and most successful actions all reload through refreshInterfacer. Popups
 * cover navigation, virtual-number calls, cancelling a passenger, confirming a drop-off, finishing
 * the trip, editing the departure time and cancelling the trip with a reason.
 */
package com.velnetec.ride.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.labels.LabelsView;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.braritix.msrlib.utils.GsonUtil;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.braritix.msrlib.view.DialogSheet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.OrderDetailDriverBean;
import com.velnetec.ride.bean.SFNearbyDriverBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.bean.WaitingDriverOrderListBean;
import com.velnetec.ride.contract.WaitingDriverActivityContract;
import com.velnetec.ride.presenter.activity.WaitingDriverActivityPresenter;
import com.velnetec.ride.ui.adapter.DriverWaitingOrderListAdapter;
import com.velnetec.ride.ui.adapter.WaitingOrderDriverActivityAdapater;
import com.velnetec.ride.ui.view.timeselect.CustomTimePicker;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.CommontUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view: each user action builds a request map and calls mPresenter, and each answer comes back
 * as one of the contract callbacks implemented here, which update views or trigger a reload.
 */
public class WaitingDriverActivity extends BaseActivity<WaitingDriverActivityPresenter> implements
        WaitingDriverActivityContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_unfold)
    LinearLayout llUnfold;
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    /**
     * Top-right "more" menu; a new PopupWindow is built every time showSelectAction runs.
     */
    private PopupWindow mLeftPopuWindow;
    private View popu_down;
    /**
     * Passenger-list popup built by showPopuWindow. refreshInterfacer and showSuccessDriverCancel
     * dismiss it when it is showing, so a reload does not leave an old list on screen.
     */
    private PopupWindow pw_down;
    private PopupWindow pw_cancel;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_setout_time)
    TextView tvSetoutTime;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.tv_close_address_start)
    TextView tvCloseAddressStart;
    @BindView(R.id.tv_close_address_end)
    TextView tvCloseAddressEnd;
    @BindView(R.id.act_main)
    LinearLayout llActMain;
    @BindView(R.id.ll_open_popu)
    LinearLayout llopenPopu;
    /**
     * Order-list request: holds the trip id plus the server "time" copied from the last nearby
     * response, so later order-list requests carry that value.
     */
    private HashMap<String, String> searchMap = new HashMap<>();
    /**
     * Nearby-passenger paging request. refreshInterfacer rewrites "page" on every call, and "size"
     * stays at pageNum.
     */
    private HashMap<String, String> neabayMap = new HashMap<>();
    /**
     * This map and the next ones up to finishMap all carry the trip id under "id". timeMap gets
     * "depart", cancelMap gets "memo" and finishMap gets "loc" just before they are sent.
     */
    private HashMap<String, String> detaihMap = new HashMap<>();
    private HashMap<String, String> addmoneyMap = new HashMap<>();
    HashMap<String, String> timeMap = new HashMap<>();
    HashMap<String, String> cancelMap = new HashMap<>();
    private HashMap<String, String> finishMap = new HashMap<>();
    /**
     * Created only when the intent asks for the ad, so it stays null otherwise.
     */
    HashMap<String, String> adTopMap;
    private HashMap<String, String> drivMap;
    /**
     * Updated by the location listener. Until the first successful fix these stay 0.0, and that
     * value would then be sent as "0.0,0.0" in the finish and drop-off requests.
     */
    private double latitude;
    private double longitude;
    /**
     * Filled from the detail response and null before it arrives. They are handed to the nearby
     * adapter and to MapDriverInviteActivity.
     */
    private String sourceLoc;
    private String targetLoc;
    private String subTimeStart;
    private String rid;
    /**
     * Page size and end-of-data threshold: a response with fewer than 10 items turns off
     * load-more.
     */
    private int pageNum = 10;
    /**
     * One-based page index, reset to 1 on every full refresh.
     */
    private int page = 1;
    private HashMap<String, String> isUpMap;
    private DriverWaitingOrderListAdapter driverWaitingOrderListAdapter;
    private HashMap vMob;

    @Override
    public int getLayout() {

        return R.layout.activity_waitingdriver;

    }

    /**
     * The request maps must hold the trip id before the final refreshInterfacer(true), because
     * that call sends detaihMap, neabayMap and searchMap straight to the presenter. The layout
     * manager and refresh listeners are set before then, so the first responses have a
     * RecyclerView ready.
     */
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("顺路订单");
        EventBus.getDefault().register(this);
        // The ad request is sent only when the caller passes isShowAd=true. The cached city code
        // is added only when it is non-empty.
        if (getIntent().getBooleanExtra("isShowAd", false)) {
            adTopMap = new HashMap<>();
            adTopMap.put("size", "1");
            adTopMap.put("advp", "APP_IDX_DRIVER_ORDER");
            String city = CacheUtil.getStringData("cityCode", "");
            if (!TextUtils.isEmpty(city)) {
                adTopMap.put("code", city);
            }
            mPresenter.getAdTop(adTopMap);
        }
        initLocation();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        setPullRefresher();
        // This local rid feeds the request maps and seeds the field rid, which is passed on to
        // MapDriverInviteActivity and is set again when the detail response arrives.
        String rid = getIntent().getStringExtra("id");
        this.rid = rid;
        searchMap.put("rid", rid);

        neabayMap.put("rid", rid);
        // Request values are strings, so the numeric page size is concatenated into text.
        neabayMap.put("size", pageNum + "");
        neabayMap.put("page", "1");

        detaihMap.put("id", rid);

        addmoneyMap.put("id", rid);

        cancelMap.put("id", rid);

        timeMap.put("id", rid);

        finishMap.put("id", rid);
        // First load: detail, nearby page 1 and the taken-passenger list.
        refreshInterfacer(true);
        // The passenger popup opens only after showSuccessDriverOrderList has delivered a
        // non-empty list; otherwise a toast says no passengers are invited yet. Returning false
        // leaves the touch unconsumed.
        llopenPopu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (orderListBeans != null && orderListBeans.size() > 0) {
                    showPopuWindow();
                } else {
                    ToastUtil.showToast("暂未有邀请顺路乘客");
                }
                return false;
            }
        });
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showErrorData(String error) {

    }

    /**
     * ll_unfold switches the trip summary between the expanded block (llOpen) and the collapsed
     * block (llClose), showing the up arrow when expanded.
     */
    @OnClick({R.id.ll_back, R.id.ll_unfold, R.id.tv_base_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_base_right_iv:
                showSelectAction();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_unfold:
                if (View.GONE == llOpen.getVisibility()) {
                    llClose.setVisibility(View.GONE);
                    llOpen.setVisibility(View.VISIBLE);
                    iv_status.setImageResource(R.mipmap.iv_up);
                } else {
                    llOpen.setVisibility(View.GONE);
                    llClose.setVisibility(View.VISIBLE);
                    iv_status.setImageResource(R.mipmap.iv_down);
                }
                break;

        }
    }

    /**
     * 显示已邀请乘客列表
     */
    private void showPopuWindow() {
        // The popup and its adapter are rebuilt on each opening. The height is 80% of the screen,
        // e.g. a 2000 px screen gives 1600 px. The activity window is dimmed to 0.6 while it shows
        // and restored to 1 on dismiss.
        popu_down = View.inflate(this, R.layout.popu_recyclerview, null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int height = (int) (screenHeight * 0.80);
        //设置PopupWindow的View
        pw_down = new PopupWindow(popu_down, RelativeLayout.LayoutParams.MATCH_PARENT, height, true);
        pw_down.setFocusable(true);
        pw_down.setOutsideTouchable(true);
        pw_down.setBackgroundDrawable(new ColorDrawable(0));
        //设置开启动画
        pw_down.setAnimationStyle(R.style.BottomDialog_Animation);
        chageWindown(0.60f);
        pw_down.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);

        // Touching the header inside the popup closes it; returning false lets the touch continue
        // to other handlers.
        popu_down.findViewById(R.id.ll_open_popu).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                pw_down.dismiss();
                return false;
            }
        });
        pw_down.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1f);
            }
        });
        // Finishes the whole trip and sends the driver's current position as "longitude,latitude".
        // On success showSucesssetOrderFinish posts a refresh event and closes the screen.
        popu_down.findViewById(R.id.bt_over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishMap.put("loc", longitude + "," + latitude);
                mPresenter.setOrderFinish(finishMap);
            }
        });
        RecyclerView recyclerView = popu_down.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the orderListBeans list object as it stands at opening time; a
        // later response replaces the field but not this adapter's list.
        driverWaitingOrderListAdapter = new DriverWaitingOrderListAdapter(R.layout.adapter_driverorderlist, orderListBeans);
        recyclerView.setAdapter(driverWaitingOrderListAdapter);
        driverWaitingOrderListAdapter.addChildClickViewIds(R.id.ll_navigation, R.id.ll_call_phone, R.id.ll_send_stat, R.id.ll_cancel);
        driverWaitingOrderListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The row bean is looked up by adapter position in orderListBeans, so both must
                // describe the same list.
                WaitingDriverOrderListBean listBean = orderListBeans.get(i);
                switch (view.getId()) {
                    case R.id.ll_navigation:
                        DialogSheet.showDialogSheet(WaitingDriverActivity.this, new DialogSheet.OnSheetClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                // Navigation needs AMap or Baidu Map installed. When both are
                                // present, AMap is used.
                                if (!CommontUtil.isInstalled("com.autonavi.minimap") && !CommontUtil.isInstalled("com.baidu.BaiduMap")) {
                                    ToastUtil.showToast("请先安装高德或百度地图客户端");
                                    return;
                                }
                                double latitude = 0;
                                double longitude = 0;
                                String address = "未知";
                                // Item 0 of the sheet navigates to the passenger's start and item
                                // 1 to the destination. loc is parsed as "longitude,latitude":
                                // "116.40,39.90" gives longitude 116.40 and latitude 39.90.
                                if (which == 0) {
                                    String loc = listBean.getSource().getLoc();
                                    String[] locs = loc.split(",");
                                    latitude = Double.parseDouble(locs[1]);
                                    longitude = Double.parseDouble(locs[0]);
                                    address = listBean.getSource().getAddr();

                                } else {
                                    String loc = listBean.getTarget().getLoc();
                                    String[] locs = loc.split(",");
                                    latitude = Double.parseDouble(locs[1]);
                                    longitude = Double.parseDouble(locs[0]);
                                    address = listBean.getTarget().getAddr();
                                }
                                if (CommontUtil.isInstalled("com.autonavi.minimap")) {
                                    // Builds the AMap route URI with the destination latitude,
                                    // longitude and name, and limits the VIEW intent to the AMap
                                    // package.
                                    StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap")
                                            .append("&dlat=").append(latitude)
                                            .append("&dlon=").append(longitude)
                                            .append("&dname=" + address)
                                            .append("&dev=").append(0)
                                            .append("&&t=").append(0);
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                                    intent.setPackage("com.autonavi.minimap");
                                    startActivity(intent);
                                } else {
                                    // The coordinates go through CommontUtil.gaoDeToBaidu before
                                    // the Baidu direction URI is built. Its first and second
                                    // results fill the "latlng:" field in that order.
                                    double[] doubles = CommontUtil.gaoDeToBaidu(latitude, longitude);
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + doubles[0] + "," + doubles[1] + "|name:" + address + "&mode=driving&src=" + getPackageName()));
                                    startActivity(intent);
                                }

                            }
                        }, "到乘客起点", "到乘客终点");

                        break;
                    case R.id.ll_call_phone:
                        // Asks for a virtual number for this passenger order. showSucessVmobData
                        // later shows the privacy notice and dials.
                        vMob = new HashMap();
                        vMob.put("oid", listBean.getId());
                        vMob.put("idt", "DUser");
                        vMob.put("biz", "SF");
                        mPresenter.getVmob(vMob);

                        break;
                    case R.id.ll_cancel:
                        DialogSheet.showDialogSheet(WaitingDriverActivity.this, new DialogSheet.OnSheetClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                // Sheet item 0 sends blist=false (cancel only) and item 1 sends
                                // blist=true (cancel and blacklist). Success comes back through
                                // showSuccessDriverCancel.
                                drivMap = new HashMap<>();
                                drivMap.put("oid", listBean.getId());
                                if (which == 0) {
                                    drivMap.put("blist", "false");
                                } else {
                                    drivMap.put("blist", "true");
                                }
                                mPresenter.getSFDriverCandcel(drivMap);
                            }
                        }, "取消接单", "取消并拉入黑名单");


                        break;
                    case R.id.ll_send_stat:
                        // A drop-off can be confirmed only after the passenger has marked
                        // themselves boarded (isUp). Otherwise a toast asks the driver to remind
                        // the passenger.
                        boolean isUp = listBean.isUp();
                        if (isUp) {
                            DialogSheet.showWarnDialog(WaitingDriverActivity.this, new DialogSheet.OnSheetClickListener() {
                                @Override
                                public void onItemClick(int which) {
                                    // On confirmation, sends the order id and the driver's current
                                    // "longitude,latitude", and logs an analytics event. Success
                                    // reloads through showSucesssetDriverDownCar.
                                    isUpMap = new HashMap<>();
                                    isUpMap.put("id", listBean.getId());
                                    isUpMap.put("loc", longitude + "," + latitude);
                                    if (isUp) {
                                        MobclickAgent.onEvent(WaitingDriverActivity.this, "Driver_click_confirm_arrivied");
                                        mPresenter.setDriverDownCar(isUpMap);
                                    } else {
                                        mPresenter.setDriverUpCar(isUpMap);
                                    }

                                }
                            }, "确认送达乘客？");
                        } else {
                            ToastUtil.showToast("请提醒乘客点击已上车");
                        }


                        break;

                }
            }
        });


    }

    /**
     * 顶部更多
     */
    private void showSelectAction() {
        // Shows the menu under the right title icon, shifted 100 px left, and dims the window to
        // 0.8 until it is dismissed.
        View view = LayoutInflater.from(this).inflate(R.layout.popu_shapview, null);
        mLeftPopuWindow = new PopupWindow(view,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLeftPopuWindow.setFocusable(true);
        mLeftPopuWindow.setOutsideTouchable(true);
        mLeftPopuWindow.setBackgroundDrawable(new BitmapDrawable());
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        mLeftPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                chageWindown(1f);
            }
        });
        view.findViewById(R.id.ll_my_message).setOnClickListener(v -> {
            ToastUtil.showToast("敬请期待");
            mLeftPopuWindow.dismiss();
        });
        view.findViewById(R.id.ll_fix_time).setOnClickListener(v -> {
            showSelectStartTime();//修改时间
            mLeftPopuWindow.dismiss();
        });
        view.findViewById(R.id.ll_update_).setVisibility(View.GONE);
        view.findViewById(R.id.ll_update_).setOnClickListener(v -> {

            ToastUtil.showToast("敬请期待");
            mLeftPopuWindow.dismiss();
        });
        // Dismisses the menu before opening the cancel-reason popup, so both popups never show at
        // once.
        view.findViewById(R.id.ll_cancle_order).setOnClickListener(v -> {//取消行程
            mLeftPopuWindow.dismiss();
            showCancelPopu();

        });
        mLeftPopuWindow.showAsDropDown(tvBaseRightIv, -100, 0);
        //调整透明改
        chageWindown(0.8f);
    }

    /**
     * 调节背景窗口透明度
     */
    private void chageWindown(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void showSuccessNearbyData(List<SFNearbyDriverBean> data, long time) {
        searchMap.put("time", time + "");
        if (data != null) {
            if (data.size() < pageNum) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        myAdapter = new WaitingOrderDriverActivityAdapater(R.layout.activity_adapter_waiting_driver, data, sourceLoc, targetLoc);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the invite screen for the tapped passenger with request code 666, passing
                // the trip id and both trip locations.
                Intent intent = new Intent(WaitingDriverActivity.this, MapDriverInviteActivity.class);
                intent.putExtra("bean", (Serializable) data.get(position));
                intent.putExtra("rid", rid);
                intent.putExtra("sourceLoc", sourceLoc);
                intent.putExtra("targetLoc", targetLoc);
                startActivityForResult(intent, 666);

            }
        });
        if (data == null || data.size() <= 0) {
            AdapterUtils.showEmptyView(myAdapter, this, recyclerView, "暂无顺路乘客");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshInterfacer(true);
    }

    @Override
    public void showSuccessNearbyNextPageData(List<SFNearbyDriverBean> data, long time) {
        if (myAdapter != null && data != null) {
            if (data.size() < pageNum) {
                refreshLayout.setNoMoreData(true);
            }
            myAdapter.addData(data);
        }
    }

    /**
     * Null until the first order-list response. Each refresh replaces it with the new list.
     */
    List<WaitingDriverOrderListBean> orderListBeans;

    @Override
    public void showSuccessDriverOrderList(List<WaitingDriverOrderListBean> data, long time) {
        this.orderListBeans = data;
    }

    @Override
    public void showSuccessOrderDetailData(OrderDetailDriverBean bean) {
        this.rid = bean.getId();
        tvDes.setText(bean.getMax() + "座");
        sourceLoc = bean.getSource().getLoc();
        targetLoc = bean.getTarget().getLoc();
        // If the nearby page has not arrived yet there is no adapter, and the new adapter gets
        // sourceLoc and targetLoc when it is constructed instead.
        if (myAdapter != null) {
            myAdapter.setloc(sourceLoc, targetLoc);
        }
        tvSetoutTime.setText(DateFormatUtils.long2Str(bean.getDepart() * 1000L, "yyyy-MM-dd HH:mm"));
        tvAddressStart.setText(bean.getSource().getCity() + " · " + bean.getSource().getAddr());
        tvAddressEnd.setText(bean.getTarget().getCity() + " · " + bean.getTarget().getAddr());
        tvCloseAddressStart.setText(bean.getSource().getCity() + " · " + bean.getSource().getAddr());
        tvCloseAddressEnd.setText(bean.getTarget().getCity() + " · " + bean.getTarget().getAddr());
        int seat = bean.getSeat();
        // A seat count of 0 or less shows the "no passengers invited" text instead of the count.
        if (seat > 0) {
            tv_invite.setText("已邀请到" + seat + "位乘客");
        } else {
            tv_invite.setText("未邀请顺路乘客");
        }
    }

    @Override
    public void showSuccessOrderCancel(String data) {//主动取消订单
        EventBus.getDefault().post(new Event.RefreshDriver());
        finish();
    }

    @Override
    public void showSuccessDriverCancel(String data) {//取消乘客订单
        if (pw_down != null && pw_down.isShowing()) {
            pw_down.dismiss();
        }
        EventBus.getDefault().post(new Event.RefreshDriver());
        refreshInterfacer(true);
    }

    /**
     * 用来刷新接口
     *
     * @param b true代表刷新，false代表加载更多
     */
    private void refreshInterfacer(boolean b) {
        if (pw_down != null && pw_down.isShowing()) {
            pw_down.dismiss();
        }
        if (b) {//刷新
            page = 1;
            neabayMap.put("page", page + "");
            mPresenter.getOrderDriverDetail(detaihMap);//刷新详情
            mPresenter.getSFDriverNearby(neabayMap);
            mPresenter.getDriverOrderList(searchMap);
        } else {
            page++;
            neabayMap.put("page", page + "");
            mPresenter.getSFDriverNextPageNearby(neabayMap);
        }


    }

    @Override
    public void showSucessVmobData(VmobBean data) {
        DialogSheet.showWarnDialog_callphone(this, new DialogSheet.OnSheetClickListener() {
            @Override
            public void onItemClick(int which) {
                CommonUtils.callPhone(WaitingDriverActivity.this, data.getMob());
            }
        }, "为保存司乘双方隐私，将启用虚拟号码通话，您看到的不是对方真实的用户手机号，不支持在通话记录里重拨、发短信或加微信。通话可能录音。请使用注册手机号码 " + data.getRmob()
                + " 拨打电话，否则电话无法接通。");
    }

    @Override
    public void showSucessEditTimeData(String data) {
        EventBus.getDefault().post(new Event.RefreshDriver());
    }

    @Override
    public void showSucesssetDriverUpCar(String data) {
        refreshInterfacer(true);//刷新数据
    }

    @Override
    public void showSucesssetDriverDownCar(String data) {
        refreshInterfacer(true);//刷新数据
    }

    @Override
    public void showSucesssetOrderFinish(String data) {
        EventBus.getDefault().post(new Event.RefreshDriver());
        finish();

    }

    @Override
    public void showSucessAdTopData(List<BannerBean> bannerBeans, long time) {
        if (bannerBeans != null && bannerBeans.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WaitingDriverActivity.this);
            View layoutView = LayoutInflater.from(WaitingDriverActivity.this).inflate(R.layout.popupwindow_ad, null);
            builder.setView(layoutView);
            AlertDialog dialog = builder.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);
            BannerBean bean = bannerBeans.get(0);
            ImageView iv_ad = layoutView.findViewById(R.id.iv_ad);
            ImageView iv_close = layoutView.findViewById(R.id.iv_close);
            Glide.with(this).load(bean.getImg()).into(iv_ad);
            iv_close.setOnClickListener(view -> {
                dialog.dismiss();
            });
            iv_ad.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(bean.getAct())) {
                    Map<String, String> target = GsonUtil.GsonToMaps(bean.getAct(), String.class);
                    String act = target.get("target");
                    if (!TextUtils.isEmpty(act)) {
                        HashMap<String, String> map = new HashMap<>();
                        String mob = CacheUtil.getStringData("mob", "");
                        map.put("phone", mob);
                        map.put("title", bean.getTitle());
                        // The analytics event carries the cached mobile number and the banner
                        // title.
                        MobclickAgent.onEvent(WaitingDriverActivity.this, "Driver_publish_ad", map);
                        Intent intent = new Intent(WaitingDriverActivity.this, WebViewCommonActivity.class);
                        intent.putExtra("url", act);
                        intent.putExtra("title", bean.getTitle());
                        startActivity(intent);
                        dialog.dismiss();
                    }

                }

            });
        }
    }

    /**
     * The popup is 90% of the screen width, e.g. 972 px on a 1080 px screen, and the window is
     * dimmed to 0.4 while it shows.
     */
    private void showCancelPopu() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        int width = (int) (screenWidth * 0.9);
        View view = View.inflate(this, R.layout.popu_cancel, null);
        pw_cancel = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(true);
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());
        pw_cancel.showAtLocation(view, Gravity.CENTER, 0, 0);
        chageWindown(0.4f);
        LabelsView labels = view.findViewById(R.id.labels);
        List<String> data = new ArrayList<>();
        data.add("行程有变");
        data.add("临时有事");
        data.add("车坏了");

        labels.setLabels(data);
        pw_cancel.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1);
            }
        });
        EditText et_emarks = view.findViewById(R.id.et_emarks);
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw_cancel.dismiss();
            }
        });
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected reasons are joined with commas and the typed remark is added last.
                // Choosing "临时有事" and typing "x" gives "临时有事,x". An empty result is rejected
                // before any request is sent.
                List<String> result = labels.getSelectLabelDatas();
                String desc = et_emarks.getText().toString().trim();
                if (result.size() > 0) {
                    String select = String.join(",", result);
                    if (!TextUtils.isEmpty(desc)) {
                        desc = select + "," + desc;

                    } else {
                        desc = select;
                    }
                }
                if (TextUtils.isEmpty(desc)) {
                    ToastUtil.showToast("原因描述不能为空！");
                    return;
                }
                cancelMap.put("memo", desc);
                // Success comes back through showSuccessOrderCancel, which closes the screen.
                mPresenter.getSFOrderDriverCancel(cancelMap);
                pw_cancel.dismiss();
            }
        });

    }


    private void showSelectStartTime() {
        //结束日期按照从当前日期向后移一周
        CustomTimePicker customtimePickerOnlyData = new CustomTimePicker(this, new CustomTimePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                Long currentTimeLong = System.currentTimeMillis();
                if (currentTimeLong > timestamp) {
                    ToastUtil.showToast("不能选择已过的时间");
                    return;
                }
                subTimeStart = DateFormatUtils.long2Str(timestamp, true);
                timeMap.put("depart", subTimeStart);
                mPresenter.getSFDriverEditTime(timeMap);

            }
        }, System.currentTimeMillis(), DateFormatUtils.getDayAfter(System.currentTimeMillis(), 7));
        customtimePickerOnlyData.setCancelable(true);
        customtimePickerOnlyData.setCanShowPreciseTime(true);
        customtimePickerOnlyData.setScrollLoop(false);
        customtimePickerOnlyData.setCanShowAnim(true);
        customtimePickerOnlyData.show(System.currentTimeMillis());

    }


    /**
     * Both indicators stop after a fixed 1000 ms, whether or not the responses have arrived.
     */
    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                refreshInterfacer(true);
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshInterfacer(false);
                refreshLayout.finishLoadMore(1000);
            }
        });


    }

    /**
     * Driver and passenger refresh events both trigger a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshDriver refresh) {
        refreshInterfacer(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshPassenger refresh) {
        refreshInterfacer(true);
    }


    private AMapLocationClient mLocationClient;
    private WaitingOrderDriverActivityAdapater myAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        } catch (Exception e) {

        }

        // Matches the registration in initEventAndData, so events stop reaching this instance once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests continuous high-accuracy fixes every 4000 ms with mock locations disabled. If the
     * client cannot be created, no updates arrive and the coordinates stay 0.0.
     */
    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only fixes with error code 0 are used. Each one updates the shared coordinates
                // and caches "latitude/longitude" under "ibs".
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    try {
                        CacheUtil.saveStringData("ibs", NumberFormatUtils.format(aMapLocation.getLatitude()) + "/" + NumberFormatUtils.format(aMapLocation.getLongitude()));
                    } catch (Exception e) {

                    }
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(4000);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();

    }

}
