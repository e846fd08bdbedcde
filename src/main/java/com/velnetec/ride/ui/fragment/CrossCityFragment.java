/*
 * Runs the cross-city tab of the home screen: it asks the presenter for banners, bottom ads, the
 * station list, running orders and recent trips, and shows each result as it arrives through the
 * contract's show methods. A single AMap location fix supplies a region code; together with the
 * station list it picks the default boarding station and loads the hot lines for it, so
 * initStartLocation is called from both responses and only does its work once both adCode and
 * stationsBeanList are set. The user can pick start and end stations in search activities, whose
 * results come back through onActivityResult. Running orders can be cancelled, paid through WeChat
 * or Alipay, or used to call the driver, and every payment outcome ends in refreshOrdeRuning,
 * which reloads orders, recent trips and location.
 */
package com.velnetec.ride.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.labels.LabelsView;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.GsonUtil;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.braritix.msrlib.view.DialogSheet;
import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.braritix.msrlib.view.promptview.PromptDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseNetFragment;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.OrderRuningBean;
import com.velnetec.ride.bean.RecentTrip;
import com.velnetec.ride.bean.StationsBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.CrossCityFragmentContract;
import com.velnetec.ride.presenter.fragment.CrossCityFragmentPresenter;
import com.velnetec.ride.ui.activity.SearchEndCityActivity;
import com.velnetec.ride.ui.activity.SearchStartCityActivity;
import com.velnetec.ride.ui.activity.TripPlanListActivity;
import com.velnetec.ride.ui.adapter.MainActivityOrderAdapter;
import com.velnetec.ride.ui.adapter.MainActivityRecentTripAdapter;
import com.velnetec.ride.ui.adapter.MyGridAdapter;
import com.velnetec.ride.ui.adapter.MyGridCrossCityAdapter;
import com.velnetec.ride.ui.view.CustomGridView;
import com.velnetec.ride.ui.view.HorizontalItemDecoration;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.CommontUtil;
import com.velnetec.ride.utils.SMSUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.velnetec.ride.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-跨城业务界面
 */
public class CrossCityFragment extends BaseNetFragment<CrossCityFragmentPresenter> implements CrossCityFragmentContract.View {

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_car_start)
    TextView tvCarStart;
    @BindView(R.id.tv_pending)
    TextView tvPending;
    @BindView(R.id.tv_car_end)
    TextView tvCarEnd;
    @BindView(R.id.ll_hotsline)
    LinearLayout llHotLine;
    @BindView(R.id.ll_recenttrip)
    LinearLayout llRecenttrip;
    @BindView(R.id.gv_grid)
    CustomGridView gvGrid;
    @BindView(R.id.tocall_110)
    LinearLayout tocall_110;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ry_hotline)
    CustomGridView ryHotline;
    @BindView(R.id.history_line)
    RecyclerView ry_historyLine;
    @BindView(R.id.recyclerView_order)
    RecyclerView recyclerViewOrder;

    private MyGridAdapter myAdapter;
    private MainActivityRecentTripAdapter recentTripAdapter;
    private MainActivityOrderAdapter myOrderAdapter;

    /**
     * Request parameters for the top banner; filled with a default code on load and rewritten with
     * the located region code in the location callback.
     */
    HashMap<String, String> bannerMap = new HashMap<>();
    HashMap<String, String> adBottomMap = new HashMap<>();
    /**
     * Reused for every cancel request; each cancel overwrites the same "id" and "cause" keys.
     */
    HashMap<String, String> cancelMap = new HashMap<>();
    /**
     * Nothing in this class ever puts a key here, so recent trips are always requested with an
     * empty map.
     */
    HashMap<String, String> recentTripMap = new HashMap<>();
    /**
     * Holds only "scode" of the current boarding station; if no station matches, it keeps whatever
     * value it had before, or stays empty on the first lookup.
     */
    HashMap<String, String> hotLineMap = new HashMap<>();

    /**
     * Stays null until showSuccessData delivers the stations; every click handler that matches ids
     * against it checks for null first.
     */
    List<StationsBean> stationsBeanList;

    /**
     * The chosen boarding station. It is set by region-code matching or by the start-city search
     * result, and its target list of station ids limits which drop-off stations can be chosen.
     */
    StationsBean selectStation;
    /**
     * Province, city and address from the last good location fix. Both stay empty until a fix
     * arrives and are shown in the emergency-call dialog.
     */
    private String callTitle = "";
    private String callDes = "";

    private AMapLocationClient mLocationClient = null;
    /**
     * Region code from the last successful fix. It is null until then, which makes
     * initStartLocation return early.
     */
    private String adCode;
    private PopupWindow pw_popu;
    private View popu_view;
    private PromptDialog promptDialog;
    /**
     * Alipay results are posted to the handler with this what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Request codes for the two search activities, told apart again in onActivityResult.
     */
    public static final int start_city = 0x42;
    public static final int end_city = 0x4D;
    /**
     * Receives the Alipay result from the payment thread. A Handler built with no arguments uses
     * the looper of the thread that built the fragment.
     */
    final MyHandler handler=new MyHandler(this);
    /**
     * Parameters for the virtual-number request, rebuilt on each tap of pay on an order that is
     * already paid.
     */
    private HashMap vMob;
    private HashMap<String, String> orderPayMap;
    /**
     * Pay-channel sheet for an unpaid order. It is kept as a field so a pay-order response can
     * close it if it is still open.
     */
    Dialog bottomDialog;


    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_crosscity, null);
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        // Code "100000" is the placeholder region used before any location fix; the location
        // callback sends these requests again with the real adCode.
        bannerMap.put("advp", "APP_IDX_BANNER");
        bannerMap.put("size", "4");
        bannerMap.put("code", "100000");
        //底部广告
        adBottomMap.put("size", "12");
        adBottomMap.put("advp", "APP_IDX_BOTTOM");
        adBottomMap.put("code", "100000");

        mPresenter.getBanner(bannerMap);
        mPresenter.getAdBottom(adBottomMap);
        // Registers for Event.RefreshPassenger; onDestroyView unregisters it, so the two must stay
        // paired or a second registration will fail.
        EventBus.getDefault().register(this);

        setPullRefresher();

        //历史行程
        LinearLayoutManager ry_historyLineManager = new LinearLayoutManager(mActivity);
        // Recent trips scroll sideways with a 6-unit gap between items; running orders use a
        // vertical list.
        ry_historyLineManager.setOrientation(RecyclerView.HORIZONTAL);
        ry_historyLine.addItemDecoration(new HorizontalItemDecoration(6, mActivity));
        ry_historyLine.setLayoutManager(ry_historyLineManager);

        LinearLayoutManager orderlineManager = new LinearLayoutManager(mActivity);
        orderlineManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewOrder.setLayoutManager(orderlineManager);

        // 获取站点列表信息
        mPresenter.getStations(new HashMap<>());

        //订单信息
        mPresenter.getOrderRuning(new HashMap<>());
        mPresenter.getRecentTrip(recentTripMap);


        // Started last, so a fix that arrives quickly finds the presenter requests already sent
        // and their maps already filled.
        initLocation();
    }

    @Override
    public void showSuccessData(List<StationsBean> stationsBeanList, long time) {
        this.stationsBeanList = stationsBeanList;
        // Caches the stations as JSON under "stationsBeanList" so other screens can read them
        // without a network call.
        CacheUtil.saveStringData("stationsBeanList", GsonUtil.GsonString(stationsBeanList));
        // Tries to choose a boarding station now. It does nothing if no location fix has set
        // adCode yet; the location callback then repeats the call.
        initStartLocation();
    }

    @Override
    public void showErrorData(String data) {
        ToastUtil.showToast(data);
    }


    @Override
    public void showSucessBannerData(List<BannerBean> bannerList, long time) {

        // An empty or null list hides the banner, but the adapter below is still set with that
        // list.
        if (bannerList != null && bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }

        banner.setAdapter(new BannerImageAdapter<BannerBean>(bannerList) {
                              @Override
                              public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                                  //图片加载自己实现
                                  try {
                                      // Rounds image corners with a 30-pixel radius. Any exception
                                      // during image loading is swallowed, so a bad URL just
                                      // leaves the slot blank.
                                      RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
                                      Glide.with(holder.itemView)
                                              .load(data.getImg())
                                              .apply(options)
                                              .into(holder.imageView);
                                  } catch (Exception e) {

                                  }

                              }
                          }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(mActivity))
                .setOnBannerListener(new OnBannerListener<BannerBean>() {
                    @Override
                    public void OnBannerClick(BannerBean data, int position) {
                        // The banner's act field is a JSON object whose "target" key holds the
                        // page URL; without it, a click does nothing.
                        String url = GsonUtil.GsonToMaps(data.getAct(), String.class).get("target");
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", data.getTitle());
                        startActivity(intent);
                    }
                });

    }

    @Override
    public void showSucessOrderRuningData(List<OrderRuningBean> dataList, long time) {
        // The "pending" label shows only while at least one order is running.
        if (dataList != null && dataList.size() > 0) {
            tvPending.setVisibility(View.VISIBLE);
        } else {
            tvPending.setVisibility(View.GONE);
        }

        // A new adapter is built on every response, so the child-click listener below is attached
        // again each time and always reads this response's list.
        myOrderAdapter = new MainActivityOrderAdapter(R.layout.adapter_order_running, dataList);
        recyclerViewOrder.setAdapter(myOrderAdapter);
        myOrderAdapter.notifyDataSetChanged();

        // Only these three child views report clicks; any other id in the row is ignored by the
        // switch.
        myOrderAdapter.addChildClickViewIds(R.id.ll_cancel, R.id.ll_call, R.id.ll_pay);
        myOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                OrderRuningBean orderRuningBean = dataList.get(position);
                switch (view.getId()) {
                    case R.id.ll_cancel:
                        // Paid orders cannot be cancelled here; the toast tells the user to
                        // contact customer service.
                        if (orderRuningBean.isPaid()) {
                            ToastUtil.showToast("订单已支付，请联系客服取消");
                            return;
                        }
                        showCancelPopu(dataList.get(position).getId());
                        break;
                    case R.id.ll_call:
                        // Calls the line's hotline number after a confirmation prompt built in
                        // callPhone.
                        callPhone(orderRuningBean.getLine().getHtel(), "是否拨打客服电话？");
                        break;
                    case R.id.ll_pay:
                        // For paid orders the pay button becomes a way to reach the driver. A
                        // driver counts as assigned only when the route exists and has a non-empty
                        // mob; otherwise the toast says a driver is still being arranged.
                        if (orderRuningBean.isPaid()) {
                            OrderRuningBean.RouteBean route = orderRuningBean.getRoute();
                            String mob = route != null ? route.getMob() : null;

                            if (route == null || TextUtils.isEmpty(mob)) {
                                ToastUtil.showToast("待安排司机");
                                return;
                            }

                            // Requests a virtual number for order oid, as passenger identity
                            // "PUser" in business "CJ"; the answer arrives in showSucessVmobData.
                            vMob = new HashMap<>();
                            vMob.put("oid", dataList.get(position).getId());
                            vMob.put("idt", "PUser");
                            vMob.put("biz", "CJ");
                            mPresenter.getVmob(vMob);
                        } else {
                            // The amount shown in the sheet is the order's ramt string, displayed
                            // without formatting.
                            String ramt = orderRuningBean.getRamt();

                            // The unpaid order gets a bottom sheet with the amount and the pay
                            // channels. It is kept in a field so showSucessOrderPayData can close
                            // it.
                            bottomDialog = new Dialog(mActivity, R.style.BottomDialog);
                            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_paydf, null);
                            TextView tv_amt = contentView.findViewById(R.id.tv_amt);
                            tv_amt.setText(ramt);
                            LinearLayout ll_alipay = contentView.findViewById(R.id.ll_alipay);
                            ll_alipay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each channel cancels the sheet before creating the pay
                                    // order, so only one request starts per tap.
                                    bottomDialog.cancel();
                                    showPaydf("ALIPAY", orderRuningBean.getId());
                                }
                            });
                            LinearLayout ll_wxpay = contentView.findViewById(R.id.ll_wxpay);
                            ll_wxpay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialog.cancel();
                                    // WeChat pay is offered only when the WeChat package is
                                    // installed and supported; otherwise a toast asks the user to
                                    // install it and no order is created.
                                    if (SMSUtil.isWxAppInstalledAndSupported(mActivity, "com.tencent.mm")) {
                                        showPaydf("WXPAY", orderRuningBean.getId());
                                    } else {
                                        ToastUtil.showToast("请安装微信...");
                                    }
                                }
                            });
                            bottomDialog.setContentView(contentView);
                            Window window = bottomDialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            window.setWindowAnimations(R.style.BottomDialog_Animation);
                            bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                }
                            });

                            // Touching outside or pressing back cancels the sheet; the empty
                            // cancel listener means this has no other effect.
                            bottomDialog.setCanceledOnTouchOutside(true);
                            bottomDialog.show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Creates a pay order for the chosen channel ("ALIPAY" or "WXPAY"). The response arrives in
     * showSucessOrderPayData. The appid value must match the one registered there.
     */
    private void showPaydf(String payway, String oid) {
        // The map is rebuilt for each call, so values from an earlier payment never carry over.
        orderPayMap = new HashMap<>();
        orderPayMap.put("id", oid);
        orderPayMap.put("cnl", payway);
        orderPayMap.put("appid", "YOUR_WECHAT_APP_ID");
        mPresenter.orderPay(orderPayMap);
    }

    @Override
    public void showSucessRecentTripData(final List<RecentTrip> dataList, long time) {
        // The recent-trip section is hidden on an empty or null list, but the adapter is still
        // replaced.
        if (dataList != null && dataList.size() > 0) {
            llRecenttrip.setVisibility(View.VISIBLE);
        } else {
            llRecenttrip.setVisibility(View.GONE);
        }
        recentTripAdapter = new MainActivityRecentTripAdapter(R.layout.adapter_recenttrip, dataList);
        ry_historyLine.setAdapter(recentTripAdapter);
        recentTripAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RecentTrip recentTrip = dataList.get(position);

                // If the station list has not loaded yet, a tap on a recent trip does nothing and
                // shows no message.
                if (stationsBeanList != null && stationsBeanList.size() > 0) {
                    // Both ids must match a station; when several stations share an id, the first
                    // match supplies the code.
                    List<StationsBean> s = stationsBeanList.stream().filter(h -> h.getId().equals(recentTrip.getSsid())).collect(Collectors.toList());
                    List<StationsBean> e = stationsBeanList.stream().filter(h -> h.getId().equals(recentTrip.getTsid())).collect(Collectors.toList());
                    if (s.size() <= 0 || e.size() <= 0) {
                        ToastUtil.showToast("没有匹配到站点信息，请手动选择");
                        return;
                    }

                    Intent intent = new Intent(mActivity, TripPlanListActivity.class);
                    intent.putExtra("start_adress_id", recentTrip.getSsid());
                    // Display names come from the recent trip itself, while the region codes come
                    // from the matched stations.
                    intent.putExtra("start_adress", recentTrip.getSname());
                    intent.putExtra("end_address_id", recentTrip.getTsid());
                    intent.putExtra("end_address", recentTrip.getTname());

                    intent.putExtra("start_code", s.get(0).getScode());
                    intent.putExtra("end_code", e.get(0).getScode());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showSucessHotsTripData(final List<RecentTrip> dataList, long time) {
        // Hot lines are shown in a grid; an empty list hides the section but still sets the
        // adapter.
        if (dataList != null && dataList.size() > 0) {
            llHotLine.setVisibility(View.VISIBLE);
        } else {
            llHotLine.setVisibility(View.GONE);
        }
        MyGridCrossCityAdapter adapter = new MyGridCrossCityAdapter(mActivity, dataList);
        ryHotline.setAdapter(adapter);

        ryHotline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecentTrip recentTrip = dataList.get(position);

                // Without the station list, the tap is ignored.
                if (stationsBeanList == null || stationsBeanList.size() <= 0) {
                    return;
                }

                List<StationsBean> s = stationsBeanList.stream().filter(h -> h.getId().equals(recentTrip.getSsid())).collect(Collectors.toList());
                List<StationsBean> e = stationsBeanList.stream().filter(h -> h.getId().equals(recentTrip.getTsid())).collect(Collectors.toList());

                // An id with no matching station leaves s or e empty, so get(0) throws; the catch
                // turns that into a toast saying the hot line is not planned. Unlike recent trips,
                // the names here come from the matched stations.
                try {
                    Intent intent = new Intent(mActivity, TripPlanListActivity.class);
                    intent.putExtra("start_adress_id", recentTrip.getSsid());
                    intent.putExtra("start_adress", s.get(0).getName());
                    intent.putExtra("end_address_id", recentTrip.getTsid());
                    intent.putExtra("end_address", e.get(0).getName());
                    intent.putExtra("start_code", s.get(0).getScode());
                    intent.putExtra("end_code", e.get(0).getScode());
                    startActivity(intent);
                } catch (Exception e1) {
                    ToastUtil.showToast("热门线路不在规划中...");
                }

            }
        });
    }

    @Override
    public void showSucessOrderCancelData(String data) {
        // After a successful cancel only the running orders are reloaded, which removes the
        // cancelled order from the list.
        mPresenter.getOrderRuning(new HashMap<>());
    }

    @Override
    public void showSucessOrderPayData(OrderPlayBean data) {
        // A null response means no pay order was created; the toast reports this and the pay sheet
        // is left as it is.
        if (data == null) {
            ToastUtil.showToast("未获取到支付订单");
            return;
        }

        OrderPlayBean.AlipayBean alipay = data.getAlipay();
        OrderPlayBean.WxpayBean wxpay = data.getWxpay();

        // WeChat takes priority: if both channel objects are present, only the WeChat request is
        // sent.
        if (wxpay != null) {
            // Every field of the PayReq is copied unchanged from the server's wxpay object; the
            // outcome is reported to the WeChat callback activity, not to this fragment.
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = wxpay.getAppid();
            request.partnerId = wxpay.getPartnerid();
            request.prepayId = wxpay.getPrepayid();
            request.packageValue = wxpay.getPackageX();
            request.nonceStr = wxpay.getNoncestr();
            request.timeStamp = wxpay.getTimestamp();
            request.sign = wxpay.getSign();
            api.sendReq(request);
        } else if (alipay != null) {
            //          调起支付宝流程
            Runnable payRunnable = () -> {
                PayTask payTask = new PayTask(mActivity);
                Map<String, String> result = payTask.payV2(data.getAlipay().getInfo(), true);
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
                    HashMap<String, String> map = new HashMap<>();
                    map.put("pid", data.getPid());
                    mPresenter.debugMoneyFinish(map);
                }
            }));
        }

        // Closes the pay sheet if it is still open, whichever channel branch ran above.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.cancel();
        }
    }

    @Override
    public void showSucessVmobData(VmobBean data) {
        // The dialog warns that calls go through a virtual number and that the user must dial from
        // the registered number rmob; confirming dials mob.
        DialogSheet.showWarnDialog_callphone(mActivity, new DialogSheet.OnSheetClickListener() {
            @Override
            public void onItemClick(int position) {
                CommonUtils.callPhone(mActivity, data.getMob());
            }
        }, "为保存司乘双方隐私，将启用虚拟号码通话，您看到的不是对方真实的用户手机号，不支持在通话记录里重拨、发短信或加微信。通话可能录音。请使用注册手机号码 " + data.getRmob() + " 拨打电话，否则电话无法接通。");
    }

    @Override
    public void showSucessAdBottomData(final List<BannerBean> data, long time) {
        // The grid is filled only when there are ads; otherwise it is hidden and keeps any
        // listener set by an earlier response.
        if (data != null && data.size() > 0) {
            gvGrid.setVisibility(View.VISIBLE);
            myAdapter = new MyGridAdapter(mActivity, data);
            gvGrid.setAdapter(myAdapter);

            gvGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // An empty act string ends the tap before JSON parsing; a missing "target" key
                    // ends it after.
                    if (TextUtils.isEmpty(data.get(position).getAct())) {
                        return;
                    }

                    String url = GsonUtil.GsonToMaps(data.get(position).getAct(), String.class).get("target");
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", data.get(position).getTitle());
                    startActivity(intent);
                }
            });
        } else {
            gvGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSucessDebugMoney(String data) {
        // Reached after the debug prompt's debugMoneyFinish request succeeds.
        ToastUtil.showToast("支付成功");
        // Reloads orders, trips and location so the paid order shows its new state.
        refreshOrdeRuning();
    }

    //<editor-fold desc="点击事件集合">
    @OnClick({R.id.tocall_110, R.id.tv_car_end, R.id.tv_car_start})
    public void onViewClicked(View view) {

        // Location services are checked once per click, but only the start and end buttons need
        // them; the emergency button works without them.
        boolean gpsEnabled = CommontUtil.isLocationEnabled(getActivity());

        switch (view.getId()) {
            case R.id.tocall_110:
                // The dialog shows the last located province, city and address and dials 110 on
                // confirmation. Before any fix both texts are empty.
                DialogSheet.showWarnDialog_call110(mActivity, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        CommonUtils.callPhone(mActivity, "110");
                    }
                }, callTitle, callDes);

                break;
            case R.id.tv_car_start:
                if (!gpsEnabled) {
                    toOpenGPS(getActivity());
                    return;
                }

                Intent intent_start = new Intent(mActivity, SearchStartCityActivity.class);
                // The chosen station comes back in onActivityResult with request code start_city.
                startActivityForResult(intent_start, start_city);

                break;
            case R.id.tv_car_end:
                if (!gpsEnabled) {
                    toOpenGPS(getActivity());
                    return;
                }

                // A boarding station must be chosen first; the text of tvCarStart is the test for
                // that.
                String tv_car_start_str = tvCarStart.getText().toString().trim();
                if (TextUtils.isEmpty(tv_car_start_str)) {
                    ToastUtil.showToast("请先选择上车地点");
                    return;
                }

                // The start station's target list holds the ids of the stations reachable from it;
                // with none, no drop-off can be chosen.
                if (selectStation == null || selectStation.getTarget() == null || selectStation.getTarget().size() <= 0) {
                    ToastUtil.showToast("没有下车地点");
                    return;
                }


                List<String> target = selectStation.getTarget();
                // Resolves target ids to full stations in the order of stationsBeanList. For
                // example, target ["12","15"] against stations 10, 12 and 15 gives stations 12 and
                // 15; ids with no station are dropped.
                List<StationsBean> station = stationsBeanList == null ? new ArrayList<>() : stationsBeanList.stream().filter(h -> target.contains(h.getId())).collect(Collectors.toList());
                if (station.size() <= 0) {
                    ToastUtil.showToast("没有下车地点");
                    return;
                }

                Intent intent_end = new Intent(mActivity, SearchEndCityActivity.class);
                intent_end.putExtra("start_adress_id", selectStation.getId());
                intent_end.putExtra("start_adress", tv_car_start_str);
                intent_end.putExtra("start_code", selectStation.getCode());
                // Reachable stations are passed as one JSON string; the result comes back with
                // request code end_city.
                intent_end.putExtra("target_station", GsonUtil.GsonString(station));
                startActivityForResult(intent_end, end_city);

                break;
        }
    }
    //</editor-fold>

    private void initLocation() {
        // Any client still running is stopped and destroyed first, so repeated refreshes never
        // leave two clients reporting.
        releaseLocation();
        // If the client cannot be built, the method returns and adCode, the ads and the start
        // station stay as they were.
        try {
            //初始化client
            mLocationClient = new AMapLocationClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Null fixes and fixes with a non-zero error code are ignored; the client keeps
                // trying every 2 seconds until one succeeds.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {

                        callTitle = aMapLocation.getProvince() + " · " + aMapLocation.getCity();
                        callDes = aMapLocation.getAddress();
                        CacheUtil.saveStringData("callTitle", callTitle);
                        CacheUtil.saveStringData("callDes", callDes);

                        adCode = aMapLocation.getAdCode();
                        //顶部广告
                        bannerMap.put("advp", "APP_IDX_BANNER");
                        bannerMap.put("size", "4");
                        bannerMap.put("code", adCode);
                        //底部广告
                        adBottomMap.put("size", "12");
                        adBottomMap.put("advp", "APP_IDX_BOTTOM");
                        adBottomMap.put("code", adCode);
                        mPresenter.getBanner(bannerMap);
                        mPresenter.getAdBottom(adBottomMap);
                        // Caches the region code, and below the coordinates as "lat/lon" under
                        // "ibs", for use elsewhere; a formatting failure only skips the
                        // coordinates.
                        CacheUtil.saveStringData("cityCode_system", adCode);

                        try {
                            double latitude = aMapLocation.getLatitude();
                            double longitude = aMapLocation.getLongitude();
                            String latitude_str = NumberFormatUtils.format(latitude);
                            String longitude_str = NumberFormatUtils.format(longitude);
                            CacheUtil.saveStringData("ibs", latitude_str + "/" + longitude_str);
                        } catch (Exception e) {

                        }

                        // Picks the boarding station now that adCode is known; it does nothing if
                        // the station list has not arrived yet.
                        initStartLocation();
                        //获取到位置之后立即停止定位
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        mLocationClient = null;
                    }
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // Address lookup is required, because province, city, address and region code are all read
        // from the fix.
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * Can be called any number of times; a null client is skipped, and nulling the field lets
     * initLocation build a fresh one.
     */
    private void releaseLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    private void initStartLocation() {
        // Both inputs are required. The two responses arrive in either order, and whichever comes
        // second does the matching.
        if (TextUtils.isEmpty(adCode)) {
            return;
        }
        if (stationsBeanList == null || stationsBeanList.size() <= 0) {
            return;
        }
        for (int i = 0; i < stationsBeanList.size(); i++) {
            StationsBean stationsBean = stationsBeanList.get(i);
            // First pass: exact match on the district-level region code. A match sets the start
            // text, loads hot lines and stores the station.
            if (stationsBean.getScode().equals(adCode)) {
                tvCarStart.setText(stationsBean.getName());
                hotLineMap.put("scode", stationsBean.getScode());
                mPresenter.getHotsTrip(hotLineMap);
                selectStation = stationsBean;
                return;
            }
        }

        // 未匹配到区县站点时，按所属市级编码（末两位为00）匹配
        for (int i = 0; i < stationsBeanList.size(); i++) {
            StationsBean stationsBean = stationsBeanList.get(i);
            // Second pass swaps the last two digits for "00" to reach the city-level code; for
            // example "370102" is tried as "370100".
            if (stationsBean.getScode().equals(adCode.substring(0, adCode.length() - 2) + "00")) {
                tvCarStart.setText(stationsBean.getName());
                hotLineMap.put("scode", stationsBean.getScode());
                mPresenter.getHotsTrip(hotLineMap);
                selectStation = stationsBean;
                return;
            }
        }

        // With no match, hot lines are requested with hotLineMap unchanged and a toast says no
        // station is open in this district; selectStation keeps its old value.
        mPresenter.getHotsTrip(hotLineMap);
        ToastUtil.showToast("当前区未开通站点");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshPassenger event) {
        // The event is delivered on the main thread, so the refresh can touch views directly.
        refreshOrdeRuning();
    }

    public void refreshOrdeRuning() {
        // A refresh also locates again, which re-sends the ad requests and can reset the start
        // station to the located one, replacing a manual choice.
        initLocation();
        // Exceptions from the presenter calls are swallowed, so a failed refresh leaves the old
        // lists on screen.
        try {
            mPresenter.getRecentTrip(recentTripMap);
            mPresenter.getOrderRuning(new HashMap<>());
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches return here with nothing changed.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String city_name = data.getStringExtra("city_name");
        String trim = data.getStringExtra("target");

        // A new start station clears the chosen end station, since the old one may not be
        // reachable from it. The station is replaced only when the result carries its JSON under
        // "target".
        if (requestCode == start_city) {
            tvCarStart.setText(city_name);
            tvCarEnd.setText("");
            if (!TextUtils.isEmpty(trim)) {
                selectStation = GsonUtil.GsonToBean(trim, StationsBean.class);
            }
            hotLineMap.put("scode", selectStation.getScode());
            // Reloads hot lines for the new start station's region code.
            mPresenter.getHotsTrip(hotLineMap);
        } else if (requestCode == end_city) {
            // Only the end text changes; no station object is stored for the end choice.
            tvCarEnd.setText(city_name);
        }
    }

    /**
     * 取消订单弹窗
     */
    private void showCancelPopu(String id) {
        // The popup is 90% of the screen width and as tall as its content.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int width = (int) (screenWidth * 0.9);
        popu_view = View.inflate(mActivity, R.layout.popu_cancel, null);
        pw_popu = new PopupWindow(popu_view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_popu.setFocusable(true);
        pw_popu.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, so a touch outside the
        // popup dismisses it.
        pw_popu.setBackgroundDrawable(new BitmapDrawable());
        pw_popu.showAtLocation(popu_view, Gravity.CENTER, 0, 0);
        // Dims the activity to 40% opacity while the popup is open; the dismiss listener restores
        // full opacity on every kind of close.
        chageWindown(0.4f);

        LabelsView labels = popu_view.findViewById(R.id.labels);

        // Preset reasons the user can pick; the picked labels are combined with the typed remark
        // below.
        List<String> job_classification = new ArrayList<>();
        job_classification.add("已经出发");
        job_classification.add("价格高");
        job_classification.add("座位少");
        job_classification.add("车主爽约");
        labels.setLabels(job_classification);

        pw_popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1f);
            }
        });

        EditText et_emarks = popu_view.findViewById(R.id.et_emarks);
        View bt_cancel = popu_view.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_popu.dismiss();
            }
        });
        View bt_ok = popu_view.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picked labels come first, joined by commas, then the remark. For example, labels
                // "价格高" and "座位少" with remark "x" give "价格高,座位少,x".
                List<String> selectLabelDatas = labels.getSelectLabelDatas();
                String trim = et_emarks.getText().toString().trim();
                if (selectLabelDatas.size() > 0) {
                    String s = String.join(",", selectLabelDatas);
                    if (TextUtils.isEmpty(trim)) {
                        trim = s;
                    } else {
                        trim = s + "," + trim;
                    }
                }

                // With no label picked and no remark typed, the request is not sent and the popup
                // stays open.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.showToast("原因描述不能为空！");
                    return;
                }

                // Sends the cancel request and closes the popup without waiting; success reloads
                // orders through showSucessOrderCancelData.
                cancelMap.put("id", id);
                cancelMap.put("cause", trim);
                mPresenter.orderCancel(cancelMap);
                pw_popu.dismiss();
            }
        });
    }

    /**
     * 针对单个Phone
     */
    private void callPhone(String Phone, String des) {
        // A new prompt dialog is built on each call and replaces the one held in the field.
        promptDialog = new PromptDialog(mActivity);
        PromptButton qdbBtn = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                CommonUtils.callPhone(mActivity, Phone);
            }
        });

        PromptButton qxBtn = new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
            }
        });

        qdbBtn.setTextColor(Color.parseColor("#fb7550"));
        qxBtn.setTextColor(Color.parseColor("#fb7550"));
        qdbBtn.setDelyClick(true);
        // The cancel button is passed first and the confirm button second; only confirm dials the
        // number.
        promptDialog.showWarnAlert(des, qxBtn, qdbBtn);
    }

    /**
     * Sets the alpha of the whole activity window; 0.4 dims it behind the cancel popup and 1
     * restores it.
     */
    private void chageWindown(float f) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    /**
     * From KitKat on, this reads LOCATION_MODE, where 0 means off and a missing setting also gives
     * false; earlier releases count location as on when the allowed-providers string is not empty.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                return false;
            }
            return locationMode == 0 ? false : true;
        } else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Load-more is disabled; a pull starts a full refresh and ends the spinner after 1.5 seconds,
     * whether or not the responses have arrived.
     */
    private void setPullRefresher() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshOrdeRuning();
                refreshlayout.finishRefresh(1500);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus and stops location so neither can call back into views that no
        // longer exist.
        EventBus.getDefault().unregister(this);
        releaseLocation();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * A static nested class holding a weak reference, so a payment result that is still queued
     * does not keep the fragment alive.
     */
    static class MyHandler extends Handler {
        //弱引用
        private final WeakReference<CrossCityFragment> mActivity;

        public MyHandler(CrossCityFragment mFrag) {
            mActivity = new WeakReference<>(mFrag);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The fragment may already be gone; the toast is still shown, and only the refresh is
            // skipped.
            CrossCityFragment mFrag = mActivity.get();

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // Only result status "9000" is reported as a successful payment; every other
                    // status, including null, is reported as a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功");
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    if (mFrag != null) {
                        mFrag.refreshOrdeRuning();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void showSucessAdTopData(List<BannerBean> bannerBeans, long time) {

    }

}
