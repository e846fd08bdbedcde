/*
 * Lets a passenger confirm and pay for a reserved shared ride. The route, times and seat count
 * arrive in the "orderMap" intent extra and are shown on screen. Each picker (time, seats and
 * exclusivity, remarks, coupon, start or end point) edits that same map and then asks the
 * presenter for a new fare through refreshMoney. The fare reply in showSuccessSFMoneyData sets the
 * price, allows submission and, if a coupon is selected, fetches the coupon list again so the
 * discount is reapplied. Submitting opens a payment-channel sheet whose choice sends the whole
 * orderMap to the presenter. The payment reply in showSucessPlayData starts WeChat Pay or Alipay,
 * or offers a debug completion when the reply names neither channel.
 */
package com.velnetec.ride.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.labels.LabelsView;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.velnetec.ride.EvetBus.Event;
import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.braritix.msrlib.view.promptview.PromptDialog;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.contract.ReservationNearbyActivityContract;
import com.velnetec.ride.presenter.activity.ReservationNearbyActivityPresenter;
import com.velnetec.ride.ui.adapter.ReservationCouponAdapter;
import com.velnetec.ride.ui.adapter.TimeViewPagerAdapter;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.SMSUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.velnetec.ride.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明:  预定行程页面
 */
public class ReservationYuYueNearbyActivity extends BaseActivity<ReservationNearbyActivityPresenter> implements ReservationNearbyActivityContract.View {

    /**
     * Log tag, used only when the start-time picker advances a page.
     */
    private static final String TAG = "ReservationActivity";


    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_car_start)
    TextView tvCarStart;
    @BindView(R.id.tv_car_end)
    TextView tvCarEnd;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_marker)
    TextView tvMarker;
    @BindView(R.id.cb_pinzuo)
    CheckBox cbPinzuo;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.ll_money_des)
    LinearLayout llMoneyDes;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.act_main)
    LinearLayout llActMain;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;

    /**
     * Exclusivity radio group inside the seat popup; kept as a field so a fare reply can reset it
     * while the popup is open.
     */
    private RadioGroup radioGroup2;
    private PopupWindow pw_coupon;//优惠券dialog
    private PopupWindow pw_people;//选择人数
    private String start_address;//出发地地址
    private String end_address;//目的地址
    /**
     * Coordinates of the two ends, parsed from the "sloc"/"tloc" strings and replaced by the map
     * picker results; every distance check and picker launch reads them.
     */
    private double longitude_start;
    private double latitude_start;
    private double longitude_end;
    private double latitude_end;

    /**
     * Seat count being edited in the seat popup. refreshMoney(false) prices this value, and the
     * popup's dismiss listener resets it to the committed _adult.
     */
    private int adult = 1;//大人数量
    /**
     * Committed seat count, set only by the popup's OK button. It is the count priced by
     * refreshMoney(true) and the value written to orderMap "adult" on submit.
     */
    private int _adult = 1;//大人数量

    /**
     * Child count. It is only copied to and from _child, which also starts at 0, so the submitted
     * "child" value stays 0 here.
     */
    private int child = 0;//小孩数量
    private int _child = 0;//小孩数量

    /**
     * Fare before any coupon, taken from the last fare reply that was allowed to update the price.
     * "---" means no fare has arrived yet. Coupon thresholds are checked against this value, and
     * it is shown again whenever the coupon is removed.
     */
    private String oldMoney = "---";
    /**
     * Whether the exclusive (non-shared) ride is chosen; decides which fare field is shown and is
     * submitted as "alone".
     */
    private boolean subAlone = false;//判断是否单独
    /**
     * True when the last fare reply carried a non-empty exclusive price; the exclusive option can
     * only be chosen while this is true.
     */
    private Boolean IsAlone = false;
    private ReservationCouponAdapter myCouPonAdapter;
    private List<ReservationSouponBean> adapterList;
    private View people_select;
    private PopupWindow pw_popu;
    private RecyclerView coupon_recyc;
    private PopupWindow pw;
    private TimeViewPagerAdapter viewPagerAdapter;
    private ViewPager2 viewpager2;
    /**
     * Starts true and is only ever set to true, so the seat-count guards in the submit and coupon
     * flows pass.
     */
    private boolean isSettingPepleNum = true;//默认设置人数了
    /**
     * Order request received from the intent; the pickers add to and overwrite its keys, and the
     * whole map is sent when a payment channel is chosen.
     */
    private HashMap<String, String> orderMap;
    /**
     * Coupon-list query: a fixed "prod" value, plus the endpoint codes and departure time copied
     * from orderMap just before each request.
     */
    private HashMap<String, String> couponMap = new HashMap<>();
    /**
     * Fare query, rebuilt in refreshMoney. Its "num" entry is also read back when relabelling the
     * exclusive option.
     */
    private HashMap<String, String> calcMap = new HashMap<>();
    HashMap<String, String> debugMap;
    /**
     * Reset to false at the start of every refreshMoney and set to true only when a fare reply
     * arrives. While it is false, submit and the coupon picker request a fare instead of going on.
     */
    boolean isOkSubmit = false;//是否计算金额
    /**
     * Set from refreshMoney's argument. When false, the next fare reply only relabels the seat
     * popup's options and leaves tvMoney and oldMoney unchanged.
     */
    boolean isOkMoney;
    /**
     * Id of the applied coupon, or empty. While it is non-empty, each fare reply fetches the
     * coupon list again and reapplies the coupon silently instead of opening the picker.
     */
    private String selectCid = "";
    /**
     * Shared and exclusive options of the seat popup; fare replies write prices into their labels
     * while they exist.
     */
    private RadioButton radioButton5;
    private RadioButton radioButton6;

    /**
     * Message code for the Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Payment-channel sheet from yuyueOrder; it is cancelled once a payment reply arrives.
     */
    Dialog bottomDialog;

    /**
     * A null reply is treated as an order that needs no payment: the screen shows an "invitation
     * sent to drivers" toast and closes. Otherwise WeChat wins when both channels are present,
     * then Alipay, then the debug prompt.
     */
    @Override
    public void showSucessPlayData(OrderPlayBean data) {
        if (data == null) {
            ToastUtil.showToast("已发送邀请司机接单");
            finish();
            return;
        }
        OrderPlayBean.AlipayBean alipay = data.getAlipay();
        OrderPlayBean.WxpayBean wxpay = data.getWxpay();
        if (wxpay != null) {
            // WeChat fields are copied one-to-one from the server reply into a PayReq. The outcome
            // is not delivered back to this method.
            IWXAPI api = WXAPIFactory.createWXAPI(ReservationYuYueNearbyActivity.this, null);
            api.registerApp("YOUR_WX_APP_ID");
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
            Runnable payRunnable = () -> {
                // The Alipay result map reaches the main thread only through the handler, under
                // SDK_PAY_FLAG, where it is turned into a toast and navigation.
                PayTask alipay1 = new PayTask(ReservationYuYueNearbyActivity.this);
                Map<String, String> stringStringMap = alipay1.payV2(data.getAlipay().getInfo(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = stringStringMap;
                handler.sendMessage(msg);
            };
            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            //没有支付渠道（调试环境）：不支付直接完成
            new PromptDialog(this).showWarnAlert("调试：不支付直接完成？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    // Debug completion sends only the order's pid; the presenter then answers
                    // through showSucessDebugMoney.
                    debugMap = new HashMap<>();
                    debugMap.put("pid", data.getPid());
                    mPresenter.debugMoneyFinish(debugMap);
                }
            }));
        }
        // Runs after every non-null reply, whichever channel branch ran, so the channel sheet does
        // not stay open over the payment app or the debug prompt.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.cancel();
        }
    }


    /**
     * One handler per activity instance; it receives the Alipay result posted by the worker
     * thread.
     */
    final MyHandler handler = new MyHandler(ReservationYuYueNearbyActivity.this);

    /**
     * Main-thread receiver for Alipay results. It holds the activity through a WeakReference, so a
     * pending message does not keep a finished activity alive.
     */
    static class MyHandler extends Handler {

        private final WeakReference<ReservationYuYueNearbyActivity> mActivity;

        public MyHandler(ReservationYuYueNearbyActivity activity) {
            mActivity = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            ReservationYuYueNearbyActivity origin = mActivity.get();

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // A success status and a failure status differ only in the toast. Both then
                    // post RefreshPassenger, open MainActivity with "Refresh" set, and finish this
                    // screen.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功");
                    } else {
                        ToastUtil.showToast("支付失败");
                    }

                    Intent intent = new Intent(origin, MainActivity.class);
                    intent.putExtra("Refresh", true);
                    EventBus.getDefault().post(new Event.RefreshPassenger());
                    origin.startActivity(intent);
                    origin.finish();
                    break;
                }

                default:
                    break;
            }
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Without the "orderMap" extra, this method returns after a toast and no fields are filled in.
     */
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("立即预约行程");
        Intent intent = getIntent();
        orderMap = (HashMap<String, String>) intent.getSerializableExtra("orderMap");
        if (orderMap == null) {
            ToastUtil.showToast("位置解析错误，请重试");
            return;
        }
        start_address = intent.getStringExtra("tvAddressS");
        end_address = intent.getStringExtra("tvAddressE");
        String sloc = orderMap.get("sloc");
        String tloc = orderMap.get("tloc");
        // Both locations are "longitude,latitude" strings: "120.5,30.2" gives longitude 120.5 and
        // latitude 30.2. onActivityResult writes them back in the same order.
        String[] split = sloc.split(",");
        String[] split1 = tloc.split(",");
        latitude_start = Double.parseDouble(split[1]);
        longitude_start = Double.parseDouble(split[0]);
        latitude_end = Double.parseDouble(split1[1]);
        longitude_end = Double.parseDouble(split1[0]);

        // The starting seat count fills both the pending and the committed value, so the popup
        // opens on the current count.
        adult = Integer.parseInt(orderMap.get("adult"));
        _adult = adult;
        String rid = intent.getStringExtra("rid");
        // Boolean.parseBoolean yields true only for "true" in any letter case, and false for null
        // or anything else.
        subAlone = Boolean.parseBoolean(orderMap.get("alone"));

        // Fields the submit call needs that the caller did not put in the map: the "rid" extra and
        // a fixed client tag.
        orderMap.put("rid", rid);
        couponMap.put("prod", "Sfc");
        orderMap.put("os", "PUserApp");

        tvCarStart.setText(start_address);
        tvCarEnd.setText(end_address);
        tvMarker.setText(orderMap.get("memo"));

        String ftime = orderMap.get("ftime");
        String ltime = orderMap.get("ltime");
        // ltime is expected as "<date> <time>", and only its time part is shown after ftime. A
        // null ltime or one without a space throws here, and the catch leaves the labels as they
        // were.
        try {
            tvPeopleNum.setText(String.valueOf(adult) + "人");
            tvStartTime.setText(ftime + " - " + ltime.split(" ")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First fare request. Passing true makes the reply fill the price and oldMoney.
        refreshMoney(true);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_reservation;
    }

    /**
     * Posts a passenger refresh event and hands the returned id to WaitingOrderActivity before
     * closing this screen.
     */
    @Override
    public void showSuccessData(SuccessBean bean) {
        EventBus.getDefault().post(new Event.RefreshPassenger());

        Intent intent = new Intent(ReservationYuYueNearbyActivity.this, WaitingOrderActivity.class);
        intent.putExtra("id", bean.getId());
        startActivity(intent);
        finish();
    }

    /**
     * Request codes 168 and 169 tell onActivityResult which end of the trip the map picker
     * changed.
     */
    @OnClick({R.id.bt_add, R.id.tv_car_start, R.id.tv_car_end, R.id.tv_start_time, R.id.tv_people_num, R.id.ll_coupon, R.id.tv_marker, R.id.ll_back, R.id.ll_money_des})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_start:
                //出发地点
                Intent intent2 = new Intent(ReservationYuYueNearbyActivity.this, HitchhikerMapSearchReservationActivity.class);
                intent2.putExtra("start_address", start_address);
                intent2.putExtra("latitude", latitude_start);
                intent2.putExtra("longitude", longitude_start);
                startActivityForResult(intent2, 168);
                break;
            case R.id.tv_car_end:
                //目的地址
                Intent intent1 = new Intent(ReservationYuYueNearbyActivity.this, HitchhikerMapSearchReservationActivity.class);
                intent1.putExtra("end_address", end_address);
                intent1.putExtra("latitude", latitude_end);
                intent1.putExtra("longitude", longitude_end);
                startActivityForResult(intent1, 169);
                break;
            case R.id.tv_start_time:
                //选择出发时间
                showSelectStartTime();
                break;
            case R.id.tv_people_num:
                //显示人数
                showSelectPeople();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_coupon:
                //选择优惠券
                couponMap.put("scode", orderMap.get("scode"));
                couponMap.put("tcode", orderMap.get("tcode"));
                String ftime = orderMap.get("ftime");
                couponMap.put("depart", ftime);
                selectCid = "";
                mPresenter.getOrderCouponList(couponMap);
                break;
            case R.id.tv_marker:
                initMarkerDialog();
                break;
            case R.id.bt_add:
                // Submit guards run in a fixed order: time chosen, seats set, endpoints not too
                // close, fare confirmed. The first one that fails prompts the user and stops.
                if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
                    showSelectStartTime();
                    ToastUtil.showToast("请先选择时间");
                    return;
                }
                if (!isSettingPepleNum) {
                    showSelectPeople();
                    ToastUtil.showToast("请先乘坐人数");
                    return;
                }

                float distance = AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start), new LatLng(latitude_end, longitude_end));
                // AMapUtils gives the straight-line distance between the two points; a value below
                // 100 blocks the order.
                if (distance < 100) {
                    ToastUtil.showToast("距离太短，建议步行");
                    return;
                }

                //提交订单
                if (!isOkSubmit) {
                    // Without a confirmed fare, a fare request is sent and the user must tap again
                    // once it arrives.
                    refreshMoney(true);
                    return;
                }

                // Committed seat and exclusivity values, and the trimmed remark, enter orderMap
                // only here, just before the channel sheet opens.
                orderMap.put("adult", _adult + "");//大人
                orderMap.put("child", _child + "");//小孩
                orderMap.put("alone", subAlone + "");//是否独享
                orderMap.put("memo", tvMarker.getText().toString().trim());//备注

                MobclickAgent.onEvent(this, "ItinerarySubmitPage_submit_itinerary");
                yuyueOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bottom payment sheet. The amount shown is tvMoney's current text, so it already
     * includes any coupon discount. Each channel row calls showPaydf, and the WeChat row first
     * checks that WeChat is installed.
     */
    private void yuyueOrder() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_paydf, null);
        String money = tvMoney.getText().toString().trim();
        if (!TextUtils.isEmpty(money)) {
            TextView viewById = contentView.findViewById(R.id.tv_amt);
            viewById.setText(money + "元");
        }
        LinearLayout ll_alipay = contentView.findViewById(R.id.ll_alipay);
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaydf("ALIPAY");//支付宝
            }
        });
        LinearLayout ll_wxpay = contentView.findViewById(R.id.ll_wxpay);
        ll_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean installed = SMSUtil.isWxAppInstalledAndSupported(ReservationYuYueNearbyActivity.this, "com.tencent.mm");
                if (installed) {
                    showPaydf("WXPAY");//微信
                } else {
                    ToastUtil.showToast("请安装微信...");
                }
            }
        });
        bottomDialog.setContentView(contentView);
        // Full-width and pinned to the bottom edge; the window height follows the content.
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 底部
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        bottomDialog.show();


    }

    /**
     * Tags the order with the chosen channel and app id, then submits the whole orderMap. The
     * reply arrives in showSucessPlayData.
     */
    private void showPaydf(String ty) {
        orderMap.put("cnl", ty);
        orderMap.put("appid", "YOUR_WX_APP_ID");
        mPresenter.passengerInviteRoute(orderMap);
    }

    /**
     * Runs the same guards as submit, then lists the coupons whose minimum spend is met by the
     * base fare. Choosing one computes the discounted price on screen and stores the coupon id in
     * orderMap and selectCid.
     */
    private void showCouPonDialog(List<ReservationSouponBean> data) {

        if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
            showSelectStartTime();
            ToastUtil.showToast("请先选择时间");
            return;
        }
        if (!isSettingPepleNum) {
            showSelectPeople();
            ToastUtil.showToast("请先乘坐人数");
            return;
        }

        float distance = AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start), new LatLng(latitude_end, longitude_end));
        if (distance < 100) {
            ToastUtil.showToast("距离太短，建议步行");
            return;
        }


        //显示优惠券弹框
        if (!isOkSubmit) {
            refreshMoney(true);
            return;
        }

        // orderMoney stays 0 when no fare has arrived ("---") or the text does not parse. In that
        // case no coupon qualifies and "no coupons" is shown.
        double orderMoney = 0;
        if (!oldMoney.equals("---")) {
            try {
                orderMoney = Double.parseDouble(oldMoney);
                orderMoney = NumberFormatUtils.rounds(orderMoney);
            } catch (NumberFormatException e) {

            }
        }

        adapterList = new ArrayList<>();

        String cid = orderMap.get("cid");


        if (orderMoney > 0) {
            for (ReservationSouponBean souponBean : data) {
                ReservationSouponBean.TmplBean tmpl = souponBean.getTmpl();
                String type = tmpl.getType();
                // Minimum-spend check: with min "20", a fare of 25.5 keeps the coupon and a fare
                // of 18 drops it.
                double d = Double.parseDouble(tmpl.getMin());
                if (orderMoney >= d) {
                    if (!TextUtils.isEmpty(cid)) {
                        if (cid.equals(souponBean.getId())) {
                            souponBean.setChecked(true);
                            selectCid = cid;
                        }
                    }
                    // Every coupon kept is marked usable, so the later sort, which puts usable
                    // coupons first, leaves them in list order because Collections.sort is stable.
                    souponBean.setUsered(true);
                    adapterList.add(souponBean);
                }
            }
        }

        if (adapterList.size() <= 0) {
            ToastUtil.showToast("暂无优惠券");
            return;
        }
        View coupon_dialog = View.inflate(ReservationYuYueNearbyActivity.this, R.layout.dialog_coupon_select, null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Popup height is 70% of the screen: a 2000-pixel-tall display gives 1400.
        int height = (int) (dm.heightPixels * 0.7);  //高度设置为屏幕的0.7
        pw_coupon = new PopupWindow(coupon_dialog, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        pw_coupon.setFocusable(true);
        pw_coupon.setOutsideTouchable(true);
        pw_coupon.setBackgroundDrawable(new ColorDrawable(0));
        pw_coupon.setAnimationStyle(R.style.BottomDialog_Animation);
        // Dims the activity window behind the popup; the dismiss listener restores full opacity.
        chageWindown(0.4f);
        pw_coupon.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        coupon_recyc = coupon_dialog.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        coupon_recyc.setLayoutManager(linearLayoutManager);
        Collections.sort(adapterList, Comparator.comparing(ReservationSouponBean::isUsered).reversed());
        myCouPonAdapter = new ReservationCouponAdapter(R.layout.dialog_reser_couponlist, adapterList);
        coupon_recyc.setAdapter(myCouPonAdapter);
        double finalOrderMoney = orderMoney;
        myCouPonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ReservationSouponBean reservationSouponBean = adapterList.get(position);
                boolean usered = reservationSouponBean.isUsered();
                if (!usered) {
                    ToastUtil.showToast("此优惠券不可使用");
                    return;
                }
                adapterList.get(position).setChecked(true);
                myCouPonAdapter.notifyDataSetChanged();
                pw_coupon.dismiss();
                ReservationSouponBean.TmplBean tmpl = reservationSouponBean.getTmpl();
                String type = tmpl.getType();

                // For a "Rate" coupon, v is the price to pay, and the amount saved (fare minus v)
                // is capped by "max" when max is above 0. Fare 50, rate 0.8, max 5: v is 40, the
                // saving of 10 exceeds 5, so 45 is charged and 5 is shown as the discount. With
                // max 0 the full rate applies.
                if (type.equals("Rate")) {
                    String rate = tmpl.getRate();
                    double v = NumberFormatUtils.rounds(finalOrderMoney * Double.parseDouble(rate));
                    double dec = Double.parseDouble(reservationSouponBean.getTmpl().getMax());
                    if (dec > 0 && finalOrderMoney - v > dec) {
                        tvMoney.setText("" + NumberFormatUtils.rounds(finalOrderMoney - dec));
                        tvCoupon.setText("优惠券抵扣" + dec + "元");
                    } else {
                        tvMoney.setText("" + NumberFormatUtils.rounds(v));
                        tvCoupon.setText("优惠券抵扣" + NumberFormatUtils.rounds(finalOrderMoney - v) + "元");
                    }
                } else {
                    // For a fixed-amount coupon that covers the whole fare, the charge becomes
                    // 0.01 and the discount shown equals the fare. Fare 8 with amount 10 charges
                    // 0.01; fare 30 with amount 10 charges 20.
                    double dec = Double.parseDouble(tmpl.getAmt());
                    if (finalOrderMoney <= dec) {
                        tvMoney.setText("0.01");
                        tvCoupon.setText("优惠券抵扣" + NumberFormatUtils.rounds(finalOrderMoney) + "元");
                    } else {
                        tvMoney.setText("" + NumberFormatUtils.rounds(finalOrderMoney - dec));
                        tvCoupon.setText("优惠券抵扣" + tmpl.getAmt() + "元");
                    }
                }
                // Storing the id in both places lets a later fare reply find and reapply this
                // coupon.
                orderMap.put("cid", reservationSouponBean.getId());
                selectCid = reservationSouponBean.getId();
            }
        });

        // This button removes any coupon: it drops "cid", clears selectCid and shows the base fare
        // again.
        coupon_dialog.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderMap.remove("cid");
                selectCid = "";
                tvMoney.setText(oldMoney);
                tvCoupon.setText("优惠券");
                pw_coupon.dismiss();
            }
        });


        //设置popupwindow关闭监听，当PoPupWindow消失时，让背景变亮，即透明度变为1.0f
        pw_coupon.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });
    }

    /**
     * 显示选择时间dialog
     */
    private void showSelectStartTime() {
        // Two-page picker with swiping disabled, so pages change only through its callbacks. Page
        // 0 takes the earliest departure and page 1 the latest, and the chosen range is committed
        // only in OnSuccess.
        View time_select = View.inflate(ReservationYuYueNearbyActivity.this, R.layout.time_reservation_select_viewpager, null);
        pw = new PopupWindow(time_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        viewpager2 = time_select.findViewById(R.id.view_pager2);
        viewpager2.setUserInputEnabled(false);
        viewPagerAdapter = new TimeViewPagerAdapter(ReservationYuYueNearbyActivity.this, viewpager2);
        viewpager2.setAdapter(viewPagerAdapter);
        viewPagerAdapter.setClickLisenter(new TimeViewPagerAdapter.ButtonOnClickLisenter() {
            @Override
            public void OnNext(String timestr) {
                // b is true when the chosen time is not earlier than the current time, which is
                // the condition for moving on to page 1.
                boolean b = DateFormatUtils.compareNowTime_HHMM(DateFormatUtils.long2Str(System.currentTimeMillis(), true), timestr);

                MyLog.e(TAG, "OnNext: " + timestr);
                // The two last ten-minute slots of the day are refused, since the toast says the
                // chosen range may not cross into the next day.
                if (timestr.contains("23:40") || timestr.contains("23:50")) {
                    ToastUtil.showToast("选择的时间不能跨天");
                } else if (b) {
                    viewpager2.setCurrentItem(1);
                    viewPagerAdapter.notifyItemChanged(1);
                } else {
                    ToastUtil.showToast("开始时间不能早于现在时间");
                }
            }

            @Override
            public void OnUp() {
                viewpager2.setCurrentItem(0);
            }

            @Override
            public void OnCancel() {
                if (pw != null) {
                    pw.dismiss();
                }
            }

            @Override
            public void OnSuccess(String startTime, String endTime) {
                // The range is accepted only when the latest time is not before the earliest. It
                // then drops any coupon, because the fare may change, and requests a fresh fare
                // unless seats still need choosing.
                if (DateFormatUtils.compareNowTime_HHMM(startTime, endTime)) {
                    orderMap.put("ftime", startTime);
                    orderMap.put("ltime", endTime);
                    tvStartTime.setText(startTime + " - " + endTime.split(" ")[1]);
                    if (pw != null) {
                        pw.dismiss();
                    }
                    if (!isSettingPepleNum) {
                        showSelectPeople();
                        return;
                    }
                    orderMap.remove("cid");
                    tvCoupon.setText("优惠券");
                    refreshMoney(true);
                } else {
                    ToastUtil.showToast("最晚时间不能早于最早时间");
                }

            }
        });
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setAnimationStyle(R.style.BottomDialog_Animation);
        pw.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        chageWindown(0.4f);
        //设置popupwindow关闭监听，当PoPupWindow消失时，让背景变亮，即透明度变为1.0f
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });


    }

    /**
     * Builds the fare query from orderMap and sends it. It does nothing while either time is
     * missing, and isOkSubmit then stays false. true prices the committed _adult and lets the
     * reply update the price; false prices the pending adult for the popup labels only. Choosing 3
     * seats in the popup sends num "3" but leaves tvMoney unchanged.
     */
    private void refreshMoney(boolean ismoney) {
        isOkSubmit = false;
        isOkMoney = ismoney;
        if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
            return;
        }
        calcMap.put("scode", orderMap.get("scode"));
        calcMap.put("tcode", orderMap.get("tcode"));
        calcMap.put("sloc", orderMap.get("sloc"));
        calcMap.put("tloc", orderMap.get("tloc"));
        if (ismoney) {
            calcMap.put("num", _adult + "");
        } else {
            calcMap.put("num", adult + "");
        }
        calcMap.put("time", orderMap.get("ftime"));
        // The reply arrives in showSuccessSFMoneyData.
        mPresenter.getSFOrderMoney(calcMap);
    }


    /**
     * 更改背景色
     */
    private void chageWindown(float alpha) {
        // Sets the activity window alpha: 0.4 dims it behind a popup and 1.0 restores it.
        // FLAG_DIM_BEHIND is added on every call.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 显示选择出行人数
     */
    private void showSelectPeople() {
        // Requires a non-empty time label. It then requests a fare for the committed seat count,
        // so the shared and exclusive options receive price labels.
        String start_time;
        try {
            start_time = tvStartTime.getText().toString().trim();
        } catch (Exception e) {
            ToastUtil.showToast("请先选择时间");
            start_time = null;
        }
        if (TextUtils.isEmpty(start_time)) {
            ToastUtil.showToast("请先选择时间");
            return;
        }

        refreshMoney(true);

        people_select = View.inflate(ReservationYuYueNearbyActivity.this, R.layout.dialog_people_select_rediobutton, null);
        pw_people = new PopupWindow(people_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RadioButton radioButton = people_select.findViewById(R.id.btn1);
        SpannableString text = new SpannableString("1人");
//设置字体大小,true表示前面的字体大小单位为dip，false表示前面的字体大小单位为像素px
        text.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Only the leading digit is enlarged; the "人" suffix keeps the button's normal size.
        radioButton.setText(text);

        RadioButton radioButton1 = people_select.findViewById(R.id.btn2);
        SpannableString text1 = new SpannableString("2人");
        text1.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        radioButton1.setText(text1);

        RadioButton radioButton2 = people_select.findViewById(R.id.btn3);
        SpannableString text2 = new SpannableString("3人");
        text2.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        radioButton2.setText(text2);

        RadioButton radioButton3 = people_select.findViewById(R.id.btn4);
        SpannableString text3 = new SpannableString("4人");
        text3.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        radioButton3.setText(text3);
        // Preselects the committed count; a count outside 1–4 leaves no button checked.
        switch (_adult) {
            case 1:
                radioButton.setChecked(true);
                break;
            case 2:
                radioButton1.setChecked(true);
                break;
            case 3:
                radioButton2.setChecked(true);
                break;
            case 4:
                radioButton3.setChecked(true);
                break;
        }


        radioButton5 = people_select.findViewById(R.id.btn5);
        radioButton6 = people_select.findViewById(R.id.btn6);
        // One-element array so the anonymous listeners can read and change the committed
        // exclusivity flag that the dismiss listener restores.
        final boolean[] aloneCommitted = {subAlone};
        if (!subAlone) {
            radioButton5.setChecked(true);
        } else {
            radioButton6.setChecked(true);
        }

        RadioGroup rg_one = people_select.findViewById(R.id.rg_one);
        radioGroup2 = people_select.findViewById(R.id.rg_two);
        // Each seat choice changes only the pending count and requests a fare that relabels the
        // options without changing the displayed price.
        rg_one.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.btn1:
                        adult = 1;
                        refreshMoney(false);
                        break;
                    case R.id.btn2:
                        adult = 2;
                        refreshMoney(false);
                        break;
                    case R.id.btn3:
                        adult = 3;
                        refreshMoney(false);
                        break;
                    case R.id.btn4:
                        adult = 4;
                        refreshMoney(false);
                        break;
                }
            }
        });

        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.btn5:
                        subAlone = false;
                        break;
                    case R.id.btn6:
                        // Exclusive is accepted only when the last fare reply offered an exclusive
                        // price. Otherwise the toast explains it is not available in this city and
                        // the shared option is checked again.
                        if (IsAlone) {
                            subAlone = true;
                        } else {
                            Toast.makeText(ReservationYuYueNearbyActivity.this, "该城市暂未开通独享功能", Toast.LENGTH_SHORT).show();
                            subAlone = false;
                            radioButton6.setChecked(false);
                            radioButton5.setChecked(true);
                            radioGroup2.check(radioGroup2.getChildAt(0).getId());
                        }
                        break;
                }
            }
        });

        pw_people.setFocusable(true);
        pw_people.setOutsideTouchable(true);
        pw_people.setBackgroundDrawable(new ColorDrawable(0));
        pw_people.setAnimationStyle(R.style.BottomDialog_Animation);
        pw_people.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        chageWindown(0.4f);
        //设置popupwindow关闭监听，当PoPupWindow消失时，让背景变亮，即透明度变为1.0f
        pw_people.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including after OK. Pending values are reset to the
                // committed ones, so closing without OK discards the edits, and exclusivity
                // survives only if the last fare reply still offers it.
                adult = _adult;
                child = _child;
                subAlone = aloneCommitted[0] && IsAlone;
                chageWindown(1.0f);
            }
        });

        people_select.findViewById(R.id.iv_cancel).setOnClickListener(v -> pw_people.dismiss());

        people_select.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Committing must happen before pw_people.dismiss(), because the dismiss listener
                // copies the committed values back into the pending ones.
                isSettingPepleNum = true;
                _adult = adult;
                _child = child;
                aloneCommitted[0] = subAlone;
                tvPeopleNum.setText(_adult + "人");
                pw_people.dismiss();

                // Reprices the committed count, and any coupon is removed because its discount was
                // based on the old fare.
                refreshMoney(true);

                orderMap.remove("cid");
                tvCoupon.setText("优惠券");
            }
        });


    }

    /**
     * 禁用单选组内的所有按钮
     */
    public static void disableRadioGroup(RadioGroup viewGroup) {
        // Disables every direct child of the group.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * 启用单选组内的所有按钮
     */
    public static void clickRadioGroup(RadioGroup viewGroup) {
        // Re-enables every direct child of the group.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setEnabled(true);
        }
    }


    /**
     * Remark popup with three fixed labels. OK joins the selected labels with commas into
     * tvMarker, and submit copies that text into orderMap "memo". The button reads "no special
     * request" while nothing is selected.
     */
    private void initMarkerDialog() {
        View te = View.inflate(ReservationYuYueNearbyActivity.this, R.layout.dialog_marker_select, null);
        pw_popu = new PopupWindow(te, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_popu.setFocusable(true);
        pw_popu.setOutsideTouchable(true);
        pw_popu.setBackgroundDrawable(new ColorDrawable(0));
        pw_popu.setAnimationStyle(R.style.BottomDialog_Animation);
        chageWindown(0.4f);
        pw_popu.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);

        Button tvOk = te.findViewById(R.id.bt_ok);
        LabelsView labels = te.findViewById(R.id.labels);

        ArrayList<String> labelDatas = new ArrayList<>();
        labelDatas.add("有宠物");
        labelDatas.add("有孕妇/老人");
        labelDatas.add("有大件行李");
        labels.setLabels(labelDatas);

        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                List<String> objects = labels.getSelectLabelDatas();
                if (objects.size() <= 0) {
                    tvOk.setText("无特殊要求");
                } else {
                    tvOk.setText("确定");
                }
            }
        });

        te.findViewById(R.id.iv_cancel).setOnClickListener(v -> pw_popu.dismiss());


        //设置popupwindow关闭监听，当PoPupWindow消失时，让背景变亮，即透明度变为1.0f
        pw_popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });

        tvOk.setOnClickListener(v -> {
            // Selecting the first and third labels gives "有宠物,有大件行李"; selecting none gives an
            // empty string, which clears the remark.
            String s = String.join(",", labels.getSelectLabelDatas());
            if (!TextUtils.isEmpty(s)) {
                tvMarker.setText(s);
            } else {
                tvMarker.setText("");
            }

            pw_popu.dismiss();
        });


    }


    /**
     * The map picker returns its point under "latitude_end"/"longitude_end" for both request
     * codes. Each result updates that end's coordinates, address, region code and "lon,lat"
     * string, removes the coupon, shows the base fare again and reprices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 168) {
            //回传
            latitude_start = data.getDoubleExtra("latitude_end", 0);
            longitude_start = data.getDoubleExtra("longitude_end", 0);
            start_address = data.getStringExtra("address");
            tvCarStart.setText(start_address);
            String saddr = data.getStringExtra("address_nocity");
            orderMap.put("saddr", saddr);
            orderMap.put("scode", data.getStringExtra("adcode"));
            // Locale.US guarantees a '.' decimal separator, so the string splits and parses the
            // same way as the intent's version. Six decimals: 120.1234567 becomes "120.123457".
            String format_start = String.format(Locale.US, "%.6f", longitude_start);
            orderMap.put("sloc", format_start + "," + String.format(Locale.US, "%.6f", latitude_start));

            orderMap.remove("cid");
            tvMoney.setText(oldMoney);
            tvCoupon.setText("优惠券");

            refreshMoney(true);
        } else if (requestCode == 169) {
            latitude_end = data.getDoubleExtra("latitude_end", 0);
            longitude_end = data.getDoubleExtra("longitude_end", 0);
            end_address = data.getStringExtra("address");
            tvCarEnd.setText(end_address);
            String taddr = data.getStringExtra("address_nocity");
            orderMap.put("taddr", taddr);
            orderMap.put("tcode", data.getStringExtra("adcode"));
            String format_end = String.format(Locale.US, "%.6f", longitude_end);
            orderMap.put("tloc", format_end + "," + String.format(Locale.US, "%.6f", latitude_end));
            refreshMoney(true);
            tvCoupon.setText("优惠券");
            orderMap.remove("cid");
            tvMoney.setText(oldMoney);
        }
    }

    /**
     * An empty selectCid means the user opened the list, so the picker is shown. Otherwise the
     * list was fetched after a fare reply, and the chosen coupon is reapplied without any UI,
     * behind the same guards as submit.
     */
    @Override
    public void showSuccessOrderCouponList(List<ReservationSouponBean> data, long oldPrice) {

        if (data == null || data.size() <= 0) {
            ToastUtil.showToast("暂没有优惠券");
            return;
        }
        if (TextUtils.isEmpty(selectCid)) {
            showCouPonDialog(data);
        } else {
            if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
                showSelectStartTime();
                ToastUtil.showToast("请先选择时间");
                return;
            }
            if (!isSettingPepleNum) {
                showSelectPeople();
                ToastUtil.showToast("请先乘坐人数");
                return;
            }
            float distance = AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start), new LatLng(latitude_end, longitude_end));
            if (distance < 100) {
                ToastUtil.showToast("距离太短，建议步行");
                return;
            }

            double orderMoney = 0;
            if (!oldMoney.equals("---")) {
                try {
                    orderMoney = Double.parseDouble(oldMoney);
                    orderMoney = NumberFormatUtils.rounds(orderMoney);
                } catch (NumberFormatException e) {

                }
            }

            String _selectCid = selectCid;
            boolean isSucess = false;
            if (orderMoney > 0) {
                // Looks for the selected coupon among those whose minimum spend the fare meets,
                // and applies the same Rate or fixed-amount calculation as the picker. It stops at
                // the first match.
                for (ReservationSouponBean souponBean : data) {
                    ReservationSouponBean.TmplBean tmpl = souponBean.getTmpl();
                    String type = tmpl.getType();
                    double d = Double.parseDouble(tmpl.getMin());
                    if (orderMoney >= d) {
                        if (!TextUtils.isEmpty(_selectCid)) {
                            if (_selectCid.equals(souponBean.getId())) {
                                souponBean.setChecked(true);
                                if (type.equals("Rate")) {
                                    double rate1 = Double.parseDouble(tmpl.getRate());
                                    double v = NumberFormatUtils.rounds(orderMoney * rate1);
                                    double dec = Double.parseDouble(souponBean.getTmpl().getMax());
                                    if (dec > 0 && orderMoney - v > dec) {
                                        tvMoney.setText("" + NumberFormatUtils.rounds(orderMoney - dec));
                                        tvCoupon.setText("优惠券抵扣" + dec + "元");
                                    } else {
                                        tvMoney.setText("" + NumberFormatUtils.rounds(v));
                                        tvCoupon.setText("优惠券抵扣" + NumberFormatUtils.rounds(orderMoney - v) + "元");
                                    }
                                } else {
                                    double dec = Double.parseDouble(tmpl.getAmt());
                                    if (orderMoney <= dec) {
                                        tvMoney.setText("0.01");
                                        tvCoupon.setText("优惠券抵扣" + NumberFormatUtils.rounds(orderMoney) + "元");
                                    } else {
                                        tvMoney.setText("" + NumberFormatUtils.rounds(orderMoney - dec));
                                        tvCoupon.setText("优惠券抵扣" + tmpl.getAmt() + "元");
                                    }
                                }
                                orderMap.put("cid", souponBean.getId());
                                selectCid = souponBean.getId();
                                isSucess = true;
                                break;
                            }
                        }
                    }
                }
                // When the selected coupon no longer qualifies or is absent, for example after the
                // fare fell below its minimum, it is removed and the base fare is shown. This only
                // happens when a positive fare was parsed.
                if (!isSucess) {
                    orderMap.remove("cid");
                    tvMoney.setText(oldMoney);
                    tvCoupon.setText("优惠券");
                }
            }
        }
    }


    /**
     * Fare reply. It first allows submission, then records whether an exclusive price exists. An
     * empty one turns exclusivity off and, if the seat popup is open, resets its group to the
     * first option.
     */
    @Override
    public void showSuccessSFMoneyData(SFOrderMoneyBean data) {
        isOkSubmit = true;
        String alone = data.getAlone();
        if (TextUtils.isEmpty(alone)) {
            subAlone = false;
            IsAlone = false;
            if (pw_people != null && pw_people.isShowing()) {
                if (radioGroup2 != null) {
                    radioGroup2.check(radioGroup2.getChildAt(0).getId());
                }
            }
        } else {
            IsAlone = true;
        }

        // Labels are refreshed whenever the popup's buttons exist, including for fares requested
        // with pending counts.
        if (radioButton5 != null && radioButton6 != null) {
            radioButton5.setText("愿拼座 " + data.getAmt() + "元");
            String alone1 = data.getAlone();
            if (TextUtils.isEmpty(alone1)) {
                radioButton6.setText("独享\n不与平台其他乘客同行");
            } else {
                Double aDouble = Double.parseDouble(alone1) / Integer.parseInt(calcMap.get("num"));
                radioButton6.setText("独享 " + alone1 + "元\n不与平台其他乘客同行");
            }
        }

        // Only replies requested with true replace the displayed price and the base fare; the
        // exclusive price is used when exclusivity is on.
        if (isOkMoney) {
            if (subAlone) {
                tvMoney.setText(data.getAlone());
                oldMoney = data.getAlone();
            } else {
                tvMoney.setText(data.getAmt());
                oldMoney = data.getAmt();
            }
        }

        // Without a coupon the waiting dialog is closed here. With one, the coupon list is fetched
        // and showSuccessOrderCouponList reapplies the discount to the new fare.
        if (TextUtils.isEmpty(selectCid)) {
            closeWaiteDialog();
        } else {
            couponMap.put("scode", orderMap.get("scode"));
            couponMap.put("tcode", orderMap.get("tcode"));
            String ftime = orderMap.get("ftime");
            couponMap.put("depart", ftime);
            mPresenter.getOrderCouponList(couponMap);
        }

    }


    /**
     * After a debug completion it navigates the same way as the Alipay path: refresh event,
     * MainActivity with "Refresh", then finish.
     */
    @Override
    public void showSucessDebugMoney(String data) {
        Intent intent = new Intent(ReservationYuYueNearbyActivity.this, MainActivity.class);
        intent.putExtra("Refresh", true);
        EventBus.getDefault().post(new Event.RefreshPassenger());
        startActivity(intent);
        finish();
    }

    /**
     * The body is empty, so presenter errors show no message here. isOkSubmit keeps whatever value
     * it had, and after a failed fare request it stays false, so the next submit tap requests the
     * fare again.
     */
    @Override
    public void showErrorData(String msg) {
    }


}
