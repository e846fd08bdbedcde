/*
 * Screen for booking seats on a chosen trip. It reads the trip and its stops from the launching
 * intent, and lets the user pick boarding and drop-off points, seat count, remarks and a coupon.
 * It then places the order and hands payment to WeChat or Alipay. Picking both points sends
 * priceMap to the presenter, and the showPriceData reply sets finalPrice and oldMoney, which
 * calcAmount and the coupon popup read to fill tvMoney. orderMap gathers the coupon id and the
 * order fields and is sent by showPaydf. The order reply starts payment, and the Alipay result
 * returns through MyHandler.
 */
package com.velnetec.ride.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.PriceBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.TripPlanListBean;
import com.velnetec.ride.bean.UserTicketBean;
import com.velnetec.ride.contract.LineConfigActivityContract;
import com.velnetec.ride.presenter.activity.LineConfigActivityPresenter;
import com.velnetec.ride.ui.adapter.ReservationCouponAdapter;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.RegexpKit;
import com.velnetec.ride.utils.SMSUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.velnetec.ride.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LineConfigActivity extends BaseActivity<LineConfigActivityPresenter> implements LineConfigActivityContract.View {

    /**
     * Message code that this class and PayButtonListener both use to tag Alipay results posted to
     * handler.
     */
    static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.llActMain)
    LinearLayout llActMain;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_start_name)
    TextView tvStartName;
    @BindView(R.id.tv_end_name)
    TextView tvEndName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rg_seat)
    RadioGroup rgSeat;
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.et_mob)
    TextView etMob;
    @BindView(R.id.tv_add_des)
    TextView tvAddDes;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tops)
    RelativeLayout tops;
    /**
     * Payment-channel sheet, rebuilt on each tap of bt_add and kept in a field so order replies
     * here and in PayButtonListener can cancel it.
     */
    Dialog bottomDialog;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
     * picker returned.
     */
    private final int isUpCode = 123;//上车
    private final int isDownCode = 124;//下车
    private final int isRemarks = 125;//备注
    /**
     * Trip chosen on the previous screen; it is read once in initEventAndData and dereferenced
     * without checks everywhere after.
     */
    private TripPlanListBean select_data;
    private String start_adress, end_address, end_address_id, start_adress_id, start_code, end_code;
    /**
     * Per-seat price text from the trip, either one number or a range such as 12.5-20; calcAmount
     * parses it while no server price has arrived.
     */
    private String money;
    /**
     * Order request body; it is kept across calls, so a coupon id put here by the coupon popup is
     * sent with the next order, and it is removed whenever the price or seat count changes.
     */
    HashMap<String, String> orderMap = new HashMap<>();
    private String day;
    /**
     * Coupon query; prod is fixed at creation, and the stop and departure keys are filled just
     * before each request.
     */
    private HashMap<String, String> couponMap = new HashMap<>();
    private RecyclerView coupon_recyc;
    private PopupWindow pw_coupon;
    /**
     * The literal --- is the marker showCouPonDialog checks to treat the price as still unknown.
     */
    private String oldMoney = "---";//初始未计算优惠前的价格
    /**
     * Coordinates returned by the address picker; they stay null until chosen, and refreshPrice
     * waits for both.
     */
    private String sloc, tloc;
    private boolean isPlan;
    /**
     * Seat count from rgSeat, 1 to 3; every shown amount is multiplied by it and it is sent as the
     * adult field of the order.
     */
    private int people_num = 1;
    private ReservationCouponAdapter myCouPonAdapter;
    private List<ReservationSouponBean> adapterList;
    /**
     * Price query; lid, sid, tid and day are set in initEventAndData, and sloc and tloc are added
     * by refreshPrice.
     */
    private HashMap<String, String> priceMap = new HashMap<>();
    /**
     * -1 means no server price yet, so calcAmount falls back to the money text; showPriceData
     * replaces it with the rounded per-seat price.
     */
    private double finalPrice = -1;

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("设定位置");
        Intent intent = getIntent();
        // The caller must supply select_data; a missing extra gives null, and getType below then
        // throws.
        select_data = (TripPlanListBean) intent.getSerializableExtra("select_data");
        couponMap.put("prod", "Cjc");
        // Plan trips are ordered through order_plan with pid and others through order_stroke with
        // rid; the coupon query also branches on this.
        if ("Plan".equals(select_data.getType())) {
            isPlan = true;
        } else {
            isPlan = false;
        }
        day = intent.getStringExtra("day");
        start_adress = intent.getStringExtra("start_adress");
        end_address = intent.getStringExtra("end_address");
        end_address_id = intent.getStringExtra("end_address_id");
        start_adress_id = intent.getStringExtra("start_adress_id");
        // These stop ids come only from the intent; picking a new point later changes sloc and
        // tloc, not the ids.
        priceMap.put("lid", select_data.getLid());
        priceMap.put("sid", start_adress_id);
        priceMap.put("tid", end_address_id);
        priceMap.put("day", day);
        start_code = intent.getStringExtra("start_code");
        end_code = intent.getStringExtra("end_code");
        tvStartName.setText(start_adress);
        tvEndName.setText(end_address);
        tvTime.setText(day + "  " + select_data.getDhm() + " - " + select_data.getPhm());
        // Shows the trip's text as-is, which matches the starting seat count of 1.
        money = select_data.getAp();
        tvMoney.setText(money);
        // Prefills the phone from the cache under key mob, or an empty string if none is stored.
        etMob.setText(CacheUtil.getStringData("mob", ""));
        rgSeat.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_1) {
                people_num = 1;
            } else if (checkedId == R.id.rb_2) {
                people_num = 2;
            } else if (checkedId == R.id.rb_3) {
                people_num = 3;
            }
            // A coupon chosen for the old seat count no longer matches the total, so it is dropped
            // and the amount recomputed.
            orderMap.remove("cid");
            tvCoupon.setText("优惠券");
            calcAmount();
        });
    }

    /**
     * Redraws tvMoney for the current seat count. Before any server price arrives, money is
     * parsed: for 2 seats, a range 12.5-20 shows 25.00 - 40.00 and a single 15 shows 30.00, both
     * with two decimals rounded half-up. After showPriceData, finalPrice times seats is shown
     * without setScale. Non-numeric parts in money make parseDouble throw.
     */
    private void calcAmount() {
        if (finalPrice == -1) {
            if (money.contains("-")) {
                String[] priceArr = money.split("-");
                BigDecimal min = BigDecimal.valueOf(Double.parseDouble(priceArr[0]));
                BigDecimal max = BigDecimal.valueOf(Double.parseDouble(priceArr[1]));
                tvMoney.setText(min.multiply(BigDecimal.valueOf(people_num)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " - " + max.multiply(BigDecimal.valueOf(people_num)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            } else {
                BigDecimal min = BigDecimal.valueOf(Double.parseDouble(money));
                tvMoney.setText(min.multiply(BigDecimal.valueOf(people_num)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        } else {
            BigDecimal min = BigDecimal.valueOf(finalPrice);
            tvMoney.setText(min.multiply(BigDecimal.valueOf(people_num)).toString());
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void showSuccessData(List<String> teachers, long totalPages) {

    }

    /**
     * Reply to getPrice carrying the per-seat price for the chosen points.
     */
    @Override
    public void showPriceData(PriceBean data) {
        BigDecimal price = BigDecimal.valueOf(Double.parseDouble(data.getAp()));
        // The display uses the parsed price as-is, while finalPrice keeps the result of
        // NumberFormatUtils.rounds, which later calcAmount calls show.
        finalPrice = NumberFormatUtils.rounds(Double.parseDouble(data.getAp()));
        tvMoney.setText(price.multiply(BigDecimal.valueOf(people_num)).toString());
        // A new price invalidates any applied coupon, so the coupon id and label are reset.
        orderMap.remove("cid");
        tvCoupon.setText("优惠券");
        // oldMoney keeps the per-seat price. The coupon dialog computes discounts from it times
        // the seats.
        oldMoney = "" + finalPrice;
    }

    /**
     * 显示预约订单的数据
     *
     * @param data 数据
     */
    @Override
    public void showSuccessOrderPlanData(OrderPlayBean data) {
        // A missing reply or an empty stat closes the screen without starting payment, after
        // posting RefreshPassenger on the default EventBus.
        if (data == null || (TextUtils.isEmpty(data.getStat()))) {
            EventBus.getDefault().post(new Event.RefreshPassenger());
            finish();
        } else {
            OrderPlayBean orderPlayBean = data;
            OrderPlayBean.AlipayBean alipay = orderPlayBean.getAlipay();
            OrderPlayBean.WxpayBean wxpay = orderPlayBean.getWxpay();
            // WeChat data takes precedence when both are present; Alipay runs only when wxpay is
            // null.
            if (wxpay != null) {
                // Request fields are copied unchanged from the server's wxpay bean; sendReq hands
                // them to the WeChat app, and no result of it is handled in this class.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");

                PayReq request = new PayReq();
                request.appId = wxpay.getAppid();
                request.partnerId = wxpay.getPartnerid();
                request.prepayId = wxpay.getPrepayid();
                request.packageValue = wxpay.getPackageX();
                request.nonceStr = wxpay.getNoncestr();
                request.timeStamp = wxpay.getTimestamp();
                request.sign = wxpay.getSign();
                msgApi.sendReq(request);
            } else {
                if (alipay != null) {
                    Runnable payRunnable = () -> {
                        PayTask alipay1 = new PayTask(LineConfigActivity.this);
                        // payV2 blocks until the user leaves the Alipay flow, hence the worker
                        // thread; its result map goes to handler, which processes it on that
                        // handler's own thread.
                        Map<String, String> result = alipay1.payV2(orderPlayBean.getAlipay().getInfo(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
            // The payment sheet is closed once an order reply carries payment data, whichever
            // channel was used.
            if (bottomDialog != null) {
                if (bottomDialog.isShowing()) {
                    bottomDialog.cancel();
                }
            }
        }
    }

    /**
     * Created during field initialisation, so the Handler binds to the Looper of the thread
     * constructing the activity.
     */
    final MyHandler handler = new MyHandler(this);

    static class MyHandler extends Handler {//防止句柄造成内存泄漏，通过弱引用改造句柄
        private final WeakReference<LineConfigActivity> mActivity;

        public MyHandler(LineConfigActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            //在这里可以进行UI操作
            LineConfigActivity lineConfigActivity = mActivity.get();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 9000 is Alipay's status for a completed payment; any other status changes
                    // only the toast text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功");
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    // Whether payment succeeded or failed, the user is sent to MainActivity with
                    // Refresh set and this screen is closed.
                    Intent newI = new Intent(lineConfigActivity, MainActivity.class);
                    newI.putExtra("Refresh", true);
                    lineConfigActivity.startActivity(newI);
                    lineConfigActivity.finish();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Reply to getOrderCouponList; the popup opens only when at least one coupon came back.
     */
    @Override
    public void showSuccessOrderCouponList(List<ReservationSouponBean> data, long totalPages) {
        if (data != null && data.size() > 0) {
            showCouPonDialog(data);
        } else {
            ToastUtil.showToast("暂没有优惠券");
        }
    }

    @Override
    public void showSuccessUserTicketData(List<UserTicketBean> units, long totalPages) {

    }

    @Override
    public void showErrorData(String msg) {

    }

    @Override
    public void showErrorOrderStrokeData(String msg) {

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void showErrorOrderPlanData(String msg) {
    }

    //弹出调试充值窗口
    HashMap<String, String> debugMap;

    /**
     * Reply to debugMoneyFinish: msg is ignored, MainActivity opens with Refresh set, and this
     * screen closes.
     */
    @Override
    public void showSucessDebugMoney(String msg) {
        Intent intent_m = new Intent(LineConfigActivity.this, MainActivity.class);
        intent_m.putExtra("Refresh", true);
        startActivity(intent_m);
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_lineconfig;
    }

    @SuppressLint("NotifyDataSetChanged")
    @OnClick({R.id.bt_add, R.id.ll_back, R.id.ll_coupon, R.id.tv_address_start, R.id.tv_address_end, R.id.tv_add_des, 2131232783})
    public void onViewClicked(View view) {
        // One handler serves all bound views and dispatches on the view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Checks start, end and phone in that order, stopping at the first failure, then opens
            // the bottom payment sheet.
            case R.id.bt_add:
                //支付逻辑
                if (TextUtils.isEmpty(tvAddressStart.getText().toString().trim())) {
                    ToastUtil.showToast("请选择上车位置");
                    return;
                }
                if (TextUtils.isEmpty(tvAddressEnd.getText().toString().trim())) {
                    ToastUtil.showToast("请选择下车位置");
                    return;
                }
                String mob = etMob.getText().toString().trim();
                if (TextUtils.isEmpty(mob)) {
                    ToastUtil.showToast("请填写手机号");
                    return;
                }
                if (!RegexpKit.verifyMobile(mob)) {
                    ToastUtil.showToast("请填写正确的手机号");
                    etMob.requestFocus();
                    return;
                }
                // This local shadows the money field and holds the shown text, which already
                // reflects the seat count and any coupon.
                String money = tvMoney.getText().toString().trim();

                // A new Dialog is made on each tap and stored in bottomDialog, so only the latest
                // one can be cancelled by the order reply.
                bottomDialog = new Dialog(this, R.style.BottomDialog);
                final View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_paydf, null);

                TextView tv_amt = dialog.findViewById(R.id.tv_amt);
                tv_amt.setText(money);
                dialog.findViewById(R.id.ll_alipay).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPaydf("ALIPAY");
                    }
                });
                dialog.findViewById(R.id.ll_wxpay).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // WeChat is offered only if SMSUtil reports the app installed and
                        // supported; otherwise a toast asks the user to install it.
                        boolean installed = SMSUtil.isWxAppInstalledAndSupported(LineConfigActivity.this, "com.tencent.mm");
                        if (installed) {
                            showPaydf("WXPAY");
                        } else {
                            ToastUtil.showToast("请安装微信...");
                        }
                    }
                });

                bottomDialog.setContentView(dialog);
                //相当于获取当前的window，根据window获取当前的布局
                Window window = bottomDialog.getWindow();
                //设置Dialog底部
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                //设置Dialog动画
                window.setWindowAnimations(R.style.BottomDialog_Animation);
                //点击Dialog外部消失
                bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                // A touch outside cancels the sheet; the empty cancel listener means nothing else
                // happens then.
                bottomDialog.setCanceledOnTouchOutside(true);
                bottomDialog.show();


                break;
            // Runs the same three checks as bt_add before asking the presenter for coupons.
            case R.id.ll_coupon:
                //优惠券选择
                if (TextUtils.isEmpty(tvAddressStart.getText().toString().trim())) {
                    ToastUtil.showToast("请选择上车位置");
                    return;
                }
                if (TextUtils.isEmpty(tvAddressEnd.getText().toString().trim())) {
                    ToastUtil.showToast("请选择下车位置");
                    return;
                }
                String mob1 = etMob.getText().toString().trim();
                if (TextUtils.isEmpty(mob1)) {
                    ToastUtil.showToast("请填写手机号");
                    return;
                }
                if (!RegexpKit.verifyMobile(mob1)) {
                    ToastUtil.showToast("请填写正确的手机号");
                    etMob.requestFocus();
                    return;
                }
                // Stop ids come from priceMap, that is, the ids given at launch. crid is first set
                // to the drop-off id; non-plan trips then replace it with the trip's rid, while
                // plan trips keep it and add cpid.
                couponMap.put("scode", priceMap.get("sid"));
                couponMap.put("tcode", priceMap.get("tid"));
                couponMap.put("crid", priceMap.get("tid"));
                // Departure is the day and the trip's departure time joined by a space, the same
                // format showPaydf sends as dhm.
                couponMap.put("depart", day + " " + select_data.getDhm());
                if (isPlan) {
                    couponMap.put("cpid", select_data.getPid());
                } else {
                    couponMap.put("crid", select_data.getRid());
                }
                mPresenter.getOrderCouponList(couponMap);

                break;
            // Opens the address picker for drop-off with request code isDownCode; the chosen point
            // arrives in onActivityResult.
            case R.id.tv_address_end:
                //下车位置
                Intent endIntent = new Intent(LineConfigActivity.this, SearchAdressActivity.class);
                endIntent.putExtra("sid", end_address_id);
                endIntent.putExtra("end_code", end_code);
                endIntent.putExtra("start_code", start_code);
                endIntent.putExtra("end_address", end_address);
                endIntent.putExtra("lid", select_data.getLid());
                startActivityForResult(endIntent, isDownCode);
                break;
            case R.id.tv_add_des:
                //添加备注
                Intent intentRemarks = new Intent(LineConfigActivity.this, RemarksActivity.class);
                startActivityForResult(intentRemarks, isRemarks);
                break;


            // The boarding picker gets the same extras as drop-off plus isUp, with the boarding id
            // as sid and the boarding name under the end_address key.
            case R.id.tv_address_start:
                //上车位置
                Intent intent_start = new Intent(LineConfigActivity.this, SearchAdressActivity.class);
                intent_start.putExtra("isUp", true);
                intent_start.putExtra("sid", start_adress_id);
                intent_start.putExtra("end_code", end_code);
                intent_start.putExtra("start_code", start_code);
                intent_start.putExtra("end_address", start_adress);
                intent_start.putExtra("lid", select_data.getLid());
                startActivityForResult(intent_start, isUpCode);
                break;
        }
    }

    /**
     * Fills orderMap for the chosen channel, ALIPAY or WXPAY, and sends it. Plan trips send pid,
     * dhm and back to order_plan; other trips send rid to order_stroke. Both send the seat count
     * as adult, with child and thing at 0, plus any cid left by the coupon popup. The map is
     * reused, so keys from an earlier call remain unless overwritten.
     */
    private void showPaydf(String cnl) {
        if (isPlan) {
            orderMap.put("pid", select_data.getPid());
            orderMap.put("dhm", day + " " + select_data.getDhm());
            // back is sent as the text true or false.
            orderMap.put("back", "" + select_data.isBack());
            orderMap.put("cnl", cnl);
            orderMap.put("appid", "YOUR_WECHAT_APP_ID");
            orderMap.put("os", "PUserApp");
            orderMap.put("mob", etMob.getText().toString().trim());
            orderMap.put("sid", start_adress_id);
            orderMap.put("saddr", tvAddressStart.getText().toString().trim());
            orderMap.put("sloc", sloc);
            orderMap.put("tid", end_address_id);
            orderMap.put("taddr", tvAddressEnd.getText().toString().trim());
            orderMap.put("tloc", tloc);
            orderMap.put("memo", tvAddDes.getText().toString().trim());
            orderMap.put("adult", "" + people_num);
            orderMap.put("child", "0");
            orderMap.put("thing", "0");
            mPresenter.order_plan(orderMap);
        } else {
            orderMap.put("rid", select_data.getRid());
            orderMap.put("cnl", cnl);
            orderMap.put("os", "PUserApp");
            orderMap.put("appid", "YOUR_WECHAT_APP_ID");
            orderMap.put("mob", etMob.getText().toString().trim());
            orderMap.put("sid", start_adress_id);
            orderMap.put("saddr", tvAddressStart.getText().toString().trim());
            orderMap.put("sloc", sloc);
            orderMap.put("tid", end_address_id);
            orderMap.put("taddr", tvAddressEnd.getText().toString().trim());
            orderMap.put("tloc", tloc);
            orderMap.put("memo", tvAddDes.getText().toString().trim());
            orderMap.put("adult", "" + people_num);
            orderMap.put("child", "0");
            orderMap.put("thing", "0");
            mPresenter.order_stroke(orderMap);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, and those must carry a data intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == isUpCode) {
            //上车位置
            sloc = data.getStringExtra("loc");
            String selectName = data.getStringExtra("name");
            tvAddressStart.setText(selectName);
            // Each point change asks for a new price, but refreshPrice waits until both
            // coordinates are known.
            refreshPrice();
        }
        if (requestCode == isDownCode) {
            //下车位置
            tloc = data.getStringExtra("loc");
            String selectName = data.getStringExtra("name");
            tvAddressEnd.setText(selectName);
            refreshPrice();
        }

        if (requestCode == isRemarks) {
            //备注
            String memo = data.getStringExtra("name");
            // The remark comes back under the name key, just as the address names do.
            tvAddDes.setText(memo);
        }
    }

    /**
     * Sends priceMap with both coordinates to getPrice, whose reply reaches showPriceData; it
     * returns early while either point is unset, for example after only boarding was picked.
     */
    private void refreshPrice() {
        if (TextUtils.isEmpty(tloc) || TextUtils.isEmpty(sloc)) {
            return;
        }
        priceMap.put("tloc", tloc);
        priceMap.put("sloc", sloc);
        mPresenter.getPrice(priceMap);
    }

    /**
     * 显示优惠列表
     *
     * @param data
     */
    @SuppressLint("SetTextI18n")
    private void showCouPonDialog(List<ReservationSouponBean> data) {
        // Shows coupons in a popup 70 percent of the screen high. Eligibility uses per-seat
        // oldMoney times people_num; while oldMoney is still --- or unparsable, the total stays 0
        // and no coupon is listed. Picking a coupon rewrites tvMoney and puts its id in orderMap
        // as cid, and bt_ok removes the coupon and restores calcAmount's figure.
        View contentView = View.inflate(this, R.layout.dialog_coupon_select, null);
        //设置宽度、设置高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mHeight = (int) (dm.heightPixels * 0.7);
        // Focusable and outside-touchable, so a tap outside dismisses it and triggers the dismiss
        // listener below.
        pw_coupon = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, mHeight, true);
        //设置点击弹窗外隐藏自身
        pw_coupon.setFocusable(true);
        pw_coupon.setOutsideTouchable(true);
        //设置弹窗背景
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        pw_coupon.setBackgroundDrawable(colorDrawable);
        //设置进入退出动画效果
        pw_coupon.setAnimationStyle(R.style.BottomDialog_Animation);
        //设置显示位置
        chageWindown(0.4f);
        // The activity window is dimmed to 0.4 alpha before showing, and the dismiss listener
        // restores 1.
        pw_coupon.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        coupon_recyc = contentView.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        coupon_recyc.setLayoutManager(layoutManager);
        //订单价格
        double orderMoney = 0;
        if (!oldMoney.equals("---")) {
            try {
                orderMoney = Double.parseDouble(oldMoney) * people_num;
            } catch (NumberFormatException e) {
                orderMoney = 0;
            }
        }
        adapterList = new ArrayList<>();
        if (orderMoney > 0) {//这里不重新计算优惠价格了，就用旧的
            for (ReservationSouponBean item : data) {
                ReservationSouponBean.TmplBean tmplBean = item.getTmpl();
                String type = tmplBean.getType();//Amt
                double min = Double.parseDouble(tmplBean.getMin());
                // Only coupons whose min the total reaches are kept and flagged usable, for
                // example a total of 30 with min 20; the rest are not listed.
                if (orderMoney >= min) {
                    item.setUsered(true);
                    adapterList.add(item);
                }
            }
        }
        //可用的优惠券排在前面
        adapterList.sort(Comparator.comparing(ReservationSouponBean::isUsered).reversed());
        myCouPonAdapter = new ReservationCouponAdapter(R.layout.dialog_reser_couponlist, adapterList);
        coupon_recyc.setAdapter(myCouPonAdapter);
        // The discounts below are computed from the total for people_num seats.
        double finalOrderMoney = orderMoney;
        myCouPonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Coupons are read from adapterList, the same filtered list the adapter shows, so
                // position lines up.
                ReservationSouponBean bean = adapterList.get(position);
                boolean isUsered = bean.isUsered();
                if (!isUsered) {
                    ToastUtil.showToast("此优惠券不可使用");
                    return;
                }
                adapterList.get(position).setChecked(true);
                myCouPonAdapter.notifyDataSetChanged();
                pw_coupon.dismiss();
                String type = bean.getTmpl().getType();
                // Rate coupons multiply the total by rate, with the saving capped at max when max
                // is positive. For example, total 100 at rate 0.8 gives 80, a saving of 20; with
                // max 15 the total shows 85 and the label 15, and with max 0 it stays at 80 and
                // 20.
                if (type.equals("Rate")) {
                    //按比例折扣，有封顶
                    double zhekouPrice = finalOrderMoney * Double.parseDouble(bean.getTmpl().getRate());
                    double max = Double.parseDouble(bean.getTmpl().getMax());
                    if (max > 0 && (finalOrderMoney - zhekouPrice) > max) {//有封顶,用原价-封顶的钱
                        tvMoney.setText("" + (finalOrderMoney - max));
                        tvCoupon.setText("优惠券抵扣" + max + "元");
                    } else {
                        // When the saving equals max, the total matches the uncapped case and only
                        // the label shows max instead of the rounded difference.
                        if (max > 0 && (finalOrderMoney - zhekouPrice) == max) {//如果优惠券的钱跟封顶一样，用原价-封顶的钱
                            tvMoney.setText("" + (finalOrderMoney - max));
                            tvCoupon.setText("优惠券抵扣" + max + "元");
                        } else {
                            tvMoney.setText("" + zhekouPrice);
                            tvCoupon.setText("优惠券抵扣" + NumberFormatUtils.rounds((finalOrderMoney - zhekouPrice)) + "元");
                        }
                    }
                } else {
                    //减免类
                    if (finalOrderMoney <= Double.parseDouble(bean.getTmpl().getAmt())) {//减免类的，需要多1分钱
                        tvMoney.setText("0.01");
                        tvCoupon.setText("优惠券抵扣" + NumberFormatUtils.rounds(finalOrderMoney) + "元");
                    } else {
                        // Otherwise the amount is subtracted directly, so 100 minus 15 shows 85,
                        // as plain double text without rounding.
                        tvMoney.setText("" + (finalOrderMoney - Double.parseDouble(bean.getTmpl().getAmt())));
                        tvCoupon.setText("优惠券抵扣" + bean.getTmpl().getAmt() + "元");
                    }
                }
                String cid = bean.getId();
                // The coupon id goes into orderMap and is sent by the next showPaydf; seat or
                // price changes remove it.
                orderMap.put("cid", cid);
            }
        });
        contentView.findViewById(R.id.bt_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // bt_ok drops any chosen coupon and restores the seat-based amount from
                // calcAmount.
                orderMap.remove("cid");
                calcAmount();
                tvCoupon.setText("优惠券");
                pw_coupon.dismiss();
            }
        });
        pw_coupon.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1f);
            }
        });
    }

    /**
     * Sets the activity window's alpha: 0.4 while the coupon popup is up and 1 afterwards.
     * FLAG_DIM_BEHIND is added on each call and never cleared here.
     */
    private void chageWindown(float f) {
        //设置窗口透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

}
