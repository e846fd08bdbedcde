/*
 * Drives a delivery-ordering home screen: it locates the device once, uses that fix to seed the
 * send and take addresses, loads a top banner and the running orders, and lets the user cancel,
 * call about or pay for each order. initLazyData registers for events, starts location, wires the
 * pull-to-refresh and the order list, then asks the presenter for running orders. The presenter
 * answers through the showSucess* callbacks, which update the views. Paying goes from showPaydf to
 * the presenter, then to showSucessOrderPayData, which hands the parameters to the WXPAY SDK or to
 * an Alipay PayTask on a worker thread whose result comes back through MyHandler. The address
 * screens can be opened only after the first location fix has set cityName, and picked addresses
 * return through onActivityResult under request codes 1111 and 2222.
 */
package com.velnetec.ride.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.donkingliang.labels.LabelsView;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.braritix.msrlib.view.promptview.PromptDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseNetFragment;
import com.velnetec.ride.bean.BannerBeans;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.StationsDetailBean;
import com.velnetec.ride.bean.UUOrderBean;
import com.velnetec.ride.bean.UUStateBean;
import com.velnetec.ride.contract.UUMainFragmentContract;
import com.velnetec.ride.presenter.fragment.UUMainFragmentPresenter;
import com.velnetec.ride.ui.activity.UUAddressCommonEndSearchActivity;
import com.velnetec.ride.ui.activity.UUAddressCommonSearchActivity;
import com.velnetec.ride.ui.activity.UUSendEndAddressActivity;
import com.velnetec.ride.ui.activity.UUSendStartAddressActivity;
import com.velnetec.ride.ui.adapter.UUMainFragmentOrderAdapter;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.SMSUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.velnetec.ride.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment view for the running-order home page; the injected presenter performs every network
 * call, and this class reacts only through the contract callbacks.
 */
public class UUMainFragment extends BaseNetFragment<UUMainFragmentPresenter> implements UUMainFragmentContract.View {

    @BindView(R.id.ll_send_stat)
    LinearLayout llSendStat;
    @BindView(R.id.btn_send)
    RadioButton btnSend;
    @BindView(R.id.btn_take)
    RadioButton btnTake;
    @BindView(R.id.radiagrop)
    RadioGroup radiagrop;
    @BindView(R.id.tv_sent_start)
    TextView tvSentStart;
    @BindView(R.id.tv_send_end)
    TextView tvSendEnd;
    @BindView(R.id.tv_common_sent_start)
    TextView tvCommonSentStart;
    @BindView(R.id.tv_common_sent_end)
    TextView tvCommonSentEnd;
    @BindView(R.id.tv_take_start)
    TextView tvTakeStart;
    @BindView(R.id.tv_take_end)
    TextView tvTakeEnd;
    @BindView(R.id.tv_common_take_start)
    TextView tvCommonTakeStart;
    @BindView(R.id.tv_common_take_end)
    TextView tvCommonTakeEnd;
    @BindView(R.id.ll_main_send)
    LinearLayout llMainSend;
    @BindView(R.id.ll_main_take)
    LinearLayout llMainTake;
    @BindView(R.id.recyclerView_order)
    RecyclerView recyclerViewOrder;
    @BindView(R.id.tv_pending)
    TextView tvPending;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.ll_taker_end)
    LinearLayout llTakerEnd;
    /**
     * Adapter for the running-order list, created in initLazyData around the same dataList
     * instance, so refreshing means changing dataList in place and notifying the adapter.
     */
    private UUMainFragmentOrderAdapter myOrderAdapter;
    /**
     * Backing list shared with the adapter; the click listener indexes it by adapter position, so
     * it must only be replaced through clear and addAll, never by assigning a new list.
     */
    List<UUOrderBean> dataList = new ArrayList<>();

    /**
     * Cancel-reason popup and its inflated view, rebuilt on every showCancelPopu call.
     */
    private PopupWindow pw_popu;
    private View popu_view;
    /**
     * Location client; the location callback stops and destroys it after the first usable fix, and
     * onDestroyView destroys it again if the fragment goes away first.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Region code sent to the state request; the first usable fix replaces this default with the
     * fix's adCode, and the new value is also saved to the cache.
     */
    private String cityCode = "110000";
    private double latitude_start;//发货位置经纬度
    private double longitude_start;
    private String startAdcode;
    /**
     * Place name without the city prefix, taken from the fix's AOI name, else its POI name, else
     * its full address; it becomes the name of both seeded address beans.
     */
    private String noCityAddress;
    PromptDialog promptDialog;

    /**
     * Address the user sends from, first built from the location fix and later replaced by the
     * bean returned under request code 1111; it stays null until a fix arrives.
     */
    StationsDetailBean.PointBean locationAddressBean_sent;//发货地址数据
    /**
     * Address used on the take side, built the same way as the send address but as a separate
     * instance, so each can be replaced on its own through request code 2222.
     */
    StationsDetailBean.PointBean locationAddressBean_take;

    /**
     * Request parameter maps reused across calls; every call overwrites the same keys before the
     * request is sent.
     */
    HashMap<String, String> bannerMap = new HashMap<>();
    HashMap<String, String> orderlistMap = new HashMap<>();
    HashMap<String, String> uustateMap = new HashMap<>();

    /**
     * Stays empty until a fix with a non-empty city arrives, and every branch of onClick refuses
     * to open an address screen while it is empty.
     */
    private String cityName = "";

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated without a parent view; the base class is handed this root view.
        return inflater.inflate(R.layout.fragment_uu_main, null);
    }

    @Override
    protected void initInject() { getFragmentComponent().inject(this);}

    @Override
    protected void initLazyData() {
        // Paired with the unregister call in onDestroyView; the registration lets onRefresh
        // receive Event.RefreshUU and reload the list.
        EventBus.getDefault().register(this);
        initLocation();
        setPullRefresher();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        myOrderAdapter = new UUMainFragmentOrderAdapter(R.layout.adapter_uuorder_running, dataList);
        recyclerViewOrder.setLayoutManager(layoutManager);
        recyclerViewOrder.setAdapter(myOrderAdapter);
        refreshOrdeRuning();
        // The two radio buttons toggle between the send panel and the take panel, keeping exactly
        // one of them visible.
        radiagrop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.btn_send:
                        llMainSend.setVisibility(View.VISIBLE);
                        llMainTake.setVisibility(View.GONE);
                        break;
                    case R.id.btn_take:
                        llMainTake.setVisibility(View.VISIBLE);
                        llMainSend.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Only these three child views report clicks to the listener below; a click anywhere else
        // on an item does nothing.
        myOrderAdapter.addChildClickViewIds(R.id.ll_cancel, R.id.ll_call, R.id.ll_pay);
        myOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataList directly, which works because the adapter was
                // built on that same list.
                UUOrderBean orderRuningBean = dataList.get(position);
                switch (view.getId()) {
                    case R.id.ll_cancel:
                        showCancelPopu(dataList.get(position).getId());
                        break;
                    case R.id.ll_call:
                        // Asks for confirmation and then dials the fixed service number through
                        // callPhone.
                        callPhone("4000000000", "是否拨打客服电话？");
                        break;
                    case R.id.ll_pay:
                        boolean isPaid = orderRuningBean.isPaid();
                        // For a paid order this button calls the rider; when the order has no
                        // rider object or the rider has no mobile number, only a "waiting for a
                        // runner" toast is shown.
                        if (isPaid) {//已支付，点击联系骑手
                            UUOrderBean.DmanBean dman = orderRuningBean.getDman();
                            String mob = dman != null ? dman.getMob() : null;
                            if (dman == null || TextUtils.isEmpty(mob)) {
                                ToastUtil.showToast("等待跑男接单");
                            } else {
                                callPhone(mob, "是否联系跑男？");
                            }
                        } else {//待支付，弹出支付窗口
                            // An unpaid order opens a bottom sheet showing the amount ramt, in
                            // which each channel row closes the sheet and requests payment
                            // parameters for this order's id.
                            String ramt = orderRuningBean.getRamt();
                            // Kept in a field so that showSucessOrderPayData can also close the
                            // sheet once the payment parameters arrive.
                            bottomDialog = new Dialog(mActivity, R.style.BottomDialog);
                            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_paydf, null);
                            TextView tvAmt = contentView.findViewById(R.id.tv_amt);
                            tvAmt.setText(ramt);
                            contentView.findViewById(R.id.ll_alipay).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialog.cancel();
                                    showPaydf("ALIPAY", orderRuningBean.getId());

                                }
                            });
                            contentView.findViewById(R.id.ll_wxpay).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialog.cancel();
                                    // WXPAY is only requested when the app with that package is
                                    // installed and supported; otherwise a toast asks the user to
                                    // install it and no request is made.
                                    if (SMSUtil.isWxAppInstalledAndSupported(mActivity, "com.tencent.mm")) {
                                        showPaydf("WXPAY", orderRuningBean.getId());
                                    } else {
                                        ToastUtil.showToast("请安装微信...");
                                    }
                                }
                            });
                            bottomDialog.setContentView(contentView);
                            Window dialogWindow = bottomDialog.getWindow();
                            // Pins the sheet to the bottom edge at full screen width and content
                            // height.
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);    //设置动画
                            bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                }
                            });
                            // Tapping outside the sheet cancels it, and the cancel listener above
                            // does nothing, so cancelling sends no request.
                            bottomDialog.setCanceledOnTouchOutside(true);
                            bottomDialog.show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Always asks for the first page of up to 10 orders in the Running state, reusing
     * orderlistMap. Any exception while building or sending the request is dropped, so the list
     * simply keeps its current contents.
     */
    public void refreshOrdeRuning() {
        try {
            orderlistMap.put("page", "1");
            orderlistMap.put("size", "10");
            orderlistMap.put("state", "Running");
            mPresenter.getUUOrderList(orderlistMap);
        } catch (Exception e) {

        }
    }

    @Override
    public void showSucessOrderCancelData(String data) {
        ToastUtil.showToast("取消成功");
        refreshOrdeRuning();
    }

    /**
     * Payment bottom sheet for the order whose pay button was last tapped; it is null until the
     * first tap.
     */
    Dialog bottomDialog;//支付弹出窗

    /**
     * The parameter named alipay actually carries the channel, either "ALIPAY" or "WXPAY", sent as
     * cnl together with the order id as oid and the fixed appid; a fresh map is built for every
     * request.
     */
    private void showPaydf(String alipay, String id) {
        orderPayMap = new HashMap<>();
        orderPayMap.put("oid", id);
        orderPayMap.put("cnl", alipay);
        orderPayMap.put("appid", "WX_APP_ID_PLACEHOLDER");
        mPresenter.orderPayUU(orderPayMap);
    }

    private HashMap<String, String> orderPayMap;
    /**
     * Message code for Alipay results.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * Pull-to-refresh only, with load-more turned off, because refreshOrdeRuning always loads page
     * 1.
     */
    private void setPullRefresher() {
        //设置是否启用上拉加载功能
        refreshLayout.setEnableLoadMore(false);
        //设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshOrdeRuning();
                // The spinner is finished after 1500 ms no matter when or whether the list
                // response arrives.
                refreshlayout.finishRefresh(1500);
            }
        });
    }

    @Override
    public void showErrorData(String data) { }

    @Override
    public void showSucessBannersData(List<BannerBeans> data, long time) {
        List<BannerBeans> bannerBeans = data.stream().filter(s -> s.getAdvp().equalsIgnoreCase("APP_PT_INDEX_TOP")).collect(Collectors.toList());
        if (bannerBeans != null && bannerBeans.size() > 0) {
            if (bannerBeans.get(0).getAdvs() != null && bannerBeans.get(0).getAdvs().size() > 0) {
                BannerBeans beans = bannerBeans.get(0);
                List<BannerBeans.AdvsBean> advs = beans.getAdvs();
                if (advs != null && advs.size() > 0) {
                    if (!TextUtils.isEmpty(advs.get(0).getImg())) {
                        // Glide loads the image as a Bitmap, and the target wraps it in a
                        // BitmapDrawable set as rlOne's background; any exception in that step is
                        // logged and the old background stays.
                        Glide.with(mActivity)
                                .asBitmap()
                                .load(advs.get(0).getImg())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        try {
                                            BitmapDrawable drawable = new BitmapDrawable(resource);
                                            rlOne.setBackground(drawable);
                                        } catch (Exception e) {
                                            MyLog.e("exce", e.toString());
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }

    @Override
    public void showSucessOrderData(List<UUOrderBean> data, long time) {
        dataList.clear();
        if (data != null && data.size() > 0) {
            dataList.addAll(data);
        }
        if (myOrderAdapter != null) {
            myOrderAdapter.notifyDataSetChanged();
        }
        if (dataList.size() > 0) {
            recyclerViewOrder.setVisibility(View.VISIBLE);
            tvPending.setVisibility(View.VISIBLE);
        } else {
            recyclerViewOrder.setVisibility(View.GONE);
            tvPending.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSucessOrderPayData(OrderPlayBean data) {
        if (data == null) {
            ToastUtil.showToast("未获取到支付订单");
            return;
        }
        OrderPlayBean.AlipayBean alipayBean = data.getAlipay();
        OrderPlayBean.WxpayBean wxpayBean = data.getWxpay();
        if (wxpayBean != null) {
            // Each PayReq field is copied from the server's wxpay object and sent through the SDK;
            // the payment outcome is not handled in this method.
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
            api.registerApp("WX_APP_ID_PLACEHOLDER");
            PayReq request = new PayReq();
            request.appId = wxpayBean.getAppid();
            request.partnerId = wxpayBean.getPartnerid();
            request.prepayId = wxpayBean.getPrepayid();
            request.packageValue = wxpayBean.getPackageX();
            request.nonceStr = wxpayBean.getNoncestr();
            request.timeStamp = wxpayBean.getTimestamp();
            request.sign = wxpayBean.getSign();
            api.sendReq(request);
        } else if (alipayBean != null) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result
            // map is passed to the main-thread handler tagged with SDK_PAY_FLAG.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(data.getAlipay().getInfo(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            //没有支付渠道（调试环境）：不支付直接完成
            new PromptDialog(mActivity).showWarnAlert("调试：不支付直接完成？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    // Confirming sends the order's pid to debugMoneyFinish, whose success arrives
                    // in showSucessDebugMoney.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("pid", data.getPid());
                    mPresenter.debugMoneyFinish(map);
                }
            }));
        }
        // Runs after every branch, so the channel sheet is closed even if the user had not
        // dismissed it.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.cancel();
        }
    }

    @Override
    public void showSucessDebugMoney(String data) {
        ToastUtil.showToast("支付成功");
        refreshOrdeRuning();
    }

    /**
     * The client requests high-accuracy fixes with an address, repeating every 2000 ms, but the
     * listener stops and destroys it after the first fix that has a non-empty city. Fixes with an
     * error code or without a city are skipped, and the client keeps trying.
     */
    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // A non-zero error code means the fix failed; that fix is ignored and the next
                    // update is awaited.
                    if (aMapLocation.getErrorCode() == 0) {
                        String poiName = aMapLocation.getPoiName();
                        if (TextUtils.isEmpty(aMapLocation.getCity()))
                            return;
                        // Title and description for the cached location, for example a province
                        // "P" and a city "C" give the title "P · C"; both values are saved to the
                        // cache.
                        callTitle = aMapLocation.getProvince() + " · " + aMapLocation.getCity();
                        callDes = aMapLocation.getAddress();
                        CacheUtil.saveStringData("callTitle", callTitle);
                        CacheUtil.saveStringData("callDes", callDes);
                        String aoiName = aMapLocation.getAoiName();
                        // Both start labels get the same text, built from the city and the first
                        // non-empty of AOI name, POI name and full address; a city "C" with AOI
                        // "Tower" shows "C · Tower" and sets noCityAddress to "Tower".
                        if (!TextUtils.isEmpty(aoiName)) {
                            tvSentStart.setText(aMapLocation.getCity() + " · " + aoiName);
                            tvTakeEnd.setText(aMapLocation.getCity() + " · " + aoiName);
                            noCityAddress = aoiName;
                        } else if (!TextUtils.isEmpty(poiName)) {
                            tvSentStart.setText(aMapLocation.getCity() + " · " + poiName);
                            tvTakeEnd.setText(aMapLocation.getCity() + " · " + poiName);
                            noCityAddress = poiName;
                        } else {
                            tvSentStart.setText(aMapLocation.getCity() + " · " + aMapLocation.getAddress());
                            tvTakeEnd.setText(aMapLocation.getCity() + " · " + aMapLocation.getAddress());
                            noCityAddress = aMapLocation.getAddress();
                        }
                        cityName = aMapLocation.getCity();
                        String adCode = aMapLocation.getAdCode();
                        startAdcode = adCode;
                        // From here on, cityCode and startAdcode hold the fix's adCode, which is
                        // cached under both "cityCode" and "cityCode_system".
                        cityCode = adCode;
                        CacheUtil.saveStringData("cityCode", cityCode);
                        CacheUtil.saveStringData("cityCode_system", adCode);
                        latitude_start = aMapLocation.getLatitude();
                        longitude_start = aMapLocation.getLongitude();
                        // Stopping here makes the lookup one-shot even though the options ask for
                        // continuous updates.
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        // The state request runs once per fix with the new region code; its result
                        // reaches ShowSuccessData, which ignores it.
                        uustateMap.put("code", cityCode);
                        mPresenter.getUUState(uustateMap);

                        locationAddressBean_sent = new StationsDetailBean.PointBean();
                        locationAddressBean_sent.setName(noCityAddress);
                        locationAddressBean_sent.setCityName(cityName);
                        // The bean takes the cached user's mobile number and name as the contact
                        // for this address.
                        locationAddressBean_sent.setPhone(CacheUtil.getMob());
                        locationAddressBean_sent.setXingming(CacheUtil.getUserName());
                        try{
                            // loc is written as "longitude,latitude" cut to six decimals with
                            // ROUND_DOWN, which drops digits toward zero: 116.3974289 becomes
                            // 116.397428 and -0.1234567 becomes -0.123456. If BigDecimal.valueOf
                            // throws, as it does for NaN or infinite values, the plain double text
                            // is used instead.
                            locationAddressBean_sent.setLoc(BigDecimal.valueOf(longitude_start).setScale(6, BigDecimal.ROUND_DOWN).toString()+ ","+BigDecimal.valueOf(latitude_start).setScale(6, BigDecimal.ROUND_DOWN).toString());
                        }catch (Exception e){
                            locationAddressBean_sent.setLoc(longitude_start + "," + latitude_start);
                        }

                        locationAddressBean_sent.setRecommend(false);
                        locationAddressBean_sent.setAdCode(cityCode);

                        // A second, independent bean with the same contents, so that picking a
                        // take address never changes the send address.
                        locationAddressBean_take = new StationsDetailBean.PointBean();
                        locationAddressBean_take.setName(noCityAddress);
                        locationAddressBean_take.setCityName(cityName);
                        locationAddressBean_take.setPhone(CacheUtil.getMob());
                        locationAddressBean_take.setXingming(CacheUtil.getUserName());
                        try{
                            locationAddressBean_take.setLoc(BigDecimal.valueOf(longitude_start).setScale(6, BigDecimal.ROUND_DOWN).toString()+ ","+BigDecimal.valueOf(latitude_start).setScale(6, BigDecimal.ROUND_DOWN).toString());
                        }catch (Exception e){
                            locationAddressBean_take.setLoc(longitude_start + "," + latitude_start);
                        }
                        locationAddressBean_take.setRecommend(false);
                        locationAddressBean_take.setAdCode(cityCode);
                        // Asks for one top banner for the located region, answered through
                        // showSucessBannersData.
                        bannerMap.put("advp", "APP_PT_INDEX_TOP");
                        bannerMap.put("size", "1");
                        bannerMap.put("code", adCode);
                        mPresenter.getBanners(bannerMap);
                        try {
                            // Caches the coordinates as "latitude/longitude" under "ibs"; a
                            // formatting failure is ignored and leaves the old cached value.
                            CacheUtil.saveStringData("ibs", NumberFormatUtils.format(aMapLocation.getLatitude()) + "/" + NumberFormatUtils.format(aMapLocation.getLongitude()));
                        }catch (Exception e){}
                    }
                }
            }
        });
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 高精度模式
        mOption.setNeedAddress(true); //设置是否返回逆地理地址信息
        mOption.setOnceLocation(false); //设置是否单次定位
        mOption.setWifiActiveScan(true); //设置是否开启wifi扫描
        mOption.setMockEnable(false);
        // Update interval in milliseconds, which matters only until the first usable fix stops the
        // client.
        mOption.setInterval(2000);
        mLocationClient.setLocationOption(mOption);
        mLocationClient.startLocation();//启动定位
    }


    /**
     * Located address and "province · city" title, set by the first usable fix and saved to the
     * cache alongside it.
     */
    private String callDes = "";
    private String callTitle = "";

    @OnClick({R.id.ll_send_stat, R.id.tv_send_end, R.id.tv_common_sent_start, R.id.tv_common_sent_end, R.id.tv_take_start, R.id.tv_common_take_start, R.id.tv_common_take_end, R.id.ll_taker_end})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_send_stat:
                intent = new Intent(getActivity(), UUSendStartAddressActivity.class);
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("还未定位到位置，请稍等");
                    return;
                }
                intent.putExtra("addressBean", locationAddressBean_sent);
                intent.putExtra("isSend", true);
                startActivityForResult(intent, 1111);
                break;
            case R.id.ll_taker_end:
                intent = new Intent(getActivity(), UUSendStartAddressActivity.class);
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("还未定位到位置，请稍等");
                    return;
                }
                intent.putExtra("addressBean", locationAddressBean_take);
                intent.putExtra("isSend", false);
                startActivityForResult(intent, 2222);
                break;
            case R.id.tv_common_sent_end:
                intent = new Intent(getActivity(), UUAddressCommonEndSearchActivity.class);
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("还未定位到位置，请稍等");
                    return;
                }
                intent.putExtra("addressBean", locationAddressBean_sent);
                intent.putExtra("isSend", true);
                startActivity(intent);
                break;
            case R.id.tv_common_sent_start:
                intent = new Intent(getActivity(), UUAddressCommonSearchActivity.class);
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("还未定位到位置，请稍等");
                    return;
                }
                // The common search screen receives only the city name and the region code, not
                // the whole address bean.
                intent.putExtra("cityName", locationAddressBean_sent.getCityName());
                intent.putExtra("cityCode", locationAddressBean_sent.getAdCode());
                startActivityForResult(intent, 1111);
                break;
            case R.id.tv_common_take_end:
                intent = new Intent(getActivity(), UUAddressCommonSearchActivity.class);
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("还未定位到位置，请稍等");
                    return;
                }
                intent.putExtra("cityName", locationAddressBean_take.getCityName());
                intent.putExtra("cityCode", locationAddressBean_take.getAdCode());
                startActivityForResult(intent, 2222);
                break;
            case R.id.tv_common_take_start:
                intent = new Intent(getActivity(), UUAddressCommonEndSearchActivity.class);
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("还未定位到位置，请稍等");
                    return;
                }
                intent.putExtra("addressBean", locationAddressBean_take);
                intent.putExtra("isSend", false);
                startActivity(intent);
                break;
            case R.id.tv_send_end:
                intent = new Intent(getActivity(), UUSendEndAddressActivity.class);
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("还未定位到位置，请稍等");
                    return;
                }
                intent.putExtra("addressBean", locationAddressBean_sent);
                intent.putExtra("isSend", true);
                startActivity(intent);
                break;
            case R.id.tv_take_start:
                intent = new Intent(getActivity(), UUSendEndAddressActivity.class);
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("还未定位到位置，请稍等");
                    return;
                }
                intent.putExtra("addressBean", locationAddressBean_take);
                intent.putExtra("isSend", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case 1111:
                    locationAddressBean_sent = (StationsDetailBean.PointBean) data.getSerializableExtra("addressBean");
                    if (locationAddressBean_sent != null) {
                        tvSentStart.setText(locationAddressBean_sent.getCityName() + " · " + locationAddressBean_sent.getName() + locationAddressBean_sent.getMemo());
                    }
                    break;
                case 2222:
                    locationAddressBean_take= (StationsDetailBean.PointBean) data.getSerializableExtra("addressBean");
                    if(locationAddressBean_take!=null){
                        tvTakeEnd.setText(locationAddressBean_take.getCityName()+" · "+ locationAddressBean_take.getName()+locationAddressBean_take.getMemo());
                    }
                    break;
            }
        }
    }

    /**
     * Sets the activity window's alpha with dimming on; showCancelPopu passes 0.4 to dim the page
     * while its popup is open, and the dismiss listener passes 1.0 to restore it.
     */
    private void chageWindown(float alpha) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    /**
     * Centred popup at 90 percent of the screen width, so a 1080-pixel-wide screen gives 972
     * pixels, with wrap-content height; it is focusable and touchable outside.
     */
    private void showCancelPopu(String orderId) {
        DisplayMetrics d = getResources().getDisplayMetrics();
        int width = (int) (d.widthPixels * 0.9); //宽度为屏幕的0.9
        popu_view = View.inflate(mActivity, R.layout.popu_cancel, null);
        pw_popu = new PopupWindow(popu_view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_popu.setFocusable(true);
        pw_popu.setOutsideTouchable(true);
        pw_popu.setBackgroundDrawable(new BitmapDrawable());
        pw_popu.showAtLocation(popu_view, Gravity.CENTER, 0, 0);
        // Dimming starts once the popup is shown, and the dismiss listener below undoes it
        // whichever way the popup closes.
        chageWindown(0.4f);
        LabelsView labels = popu_view.findViewById(R.id.labels);
        List<String> label1s = new ArrayList<>();
        label1s.add("临时有事");
        label1s.add("价格过高");
        label1s.add("已派送");
        label1s.add("其他");
        // Fixed reason labels the user can select in addition to typing free text.
        labels.setLabels(label1s);
        pw_popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });
        EditText etMark = popu_view.findViewById(R.id.et_emarks);
        popu_view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_popu.dismiss();
            }
        });
        popu_view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is the selected labels joined by commas, followed by the typed text
                // after one more comma. Labels "A" and "B" with text "late" give "A,B,late"; no
                // labels gives the text alone; if the result is empty, a toast is shown and the
                // popup stays open.
                List<String> selectLabelDatas = labels.getSelectLabelDatas();
                String reason = etMark.getText().toString().trim();
                if (selectLabelDatas.size() > 0) {
                    final String join = String.join(",", selectLabelDatas);
                    if (!TextUtils.isEmpty(reason)) {
                        reason = join + ("," + reason);
                    } else
                        reason = join;
                }
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast("原因描述不能为空！");
                    return;
                }
                // Sends the order id and the reason; success arrives in showSucessOrderCancelData,
                // which reloads the list.
                HashMap<String, String> map = new HashMap<>();
                map.put("id", orderId);
                map.put("cause", reason);
                mPresenter.getUUOrderCancel(map);
                pw_popu.dismiss();
            }
        });
    }

    /**
     * Shows a confirm dialog with the prompt des. Despite its name, the button held in cancel is
     * labelled confirm and dials Phone, while callClient is labelled cancel and does nothing.
     */
    private void callPhone(String Phone, String des) {
        promptDialog = new PromptDialog(mActivity);
        PromptButton cancel = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                CommonUtils.callPhone(mActivity, Phone);
            }
        });
        PromptButton callClient = new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
            }
        });
        cancel.setTextColor(Color.parseColor("#fb7550"));
        callClient.setTextColor(Color.parseColor("#fb7550"));
        cancel.setDelyClick(true);
        // The buttons are passed with the do-nothing cancel button first and the dialling confirm
        // button second.
        promptDialog.showWarnAlert(des, callClient, cancel);
    }

    /**
     * Created together with the fragment, so the Handler binds to the looper of the thread that
     * constructs it; the Alipay worker thread posts its result here.
     */
    final MyHandler handler = new MyHandler(this);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void ShowSuccessData(UUStateBean data) {

    }

    /**
     * Delivered on the main thread whenever another part of the app posts Event.RefreshUU; it
     * reloads the running orders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshUU event) {
        refreshOrdeRuning();
    }


    @Override
    protected void onInvisible() {

    }

    /**
     * Static and holding only a weak reference, so a pending Alipay result does not keep the
     * fragment alive after it is closed.
     */
    static class MyHandler extends Handler {
        private final WeakReference<UUMainFragment> mActivity;

        public MyHandler(UUMainFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The fragment may already be gone; the toast still shows, but the list reloads only
            // while the fragment and its view both exist.
            UUMainFragment activity = mActivity.get();
            // Only messages tagged with SDK_PAY_FLAG are handled; their obj is the result map that
            // payV2 returned.
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    ToastUtil.showToast("支付成功");
                } else {
                    ToastUtil.showToast("支付失败");
                }
                if (activity != null && activity.getView() != null) {
                    activity.refreshOrdeRuning();
                }
            }
        }
    }

}
