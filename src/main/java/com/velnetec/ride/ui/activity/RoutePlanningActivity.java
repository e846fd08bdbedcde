/*
 * Shows a ride invitation's details and lets the passenger confirm it, pay for it, or cancel it.
 * initEventAndData reads the order id from the intent and seeds each request map with it, then
 * asks the presenter for either the straight-line (isZX) or the regular order detail. The
 * presenter answers through the show* callbacks, which fill the views and set isPaid. Confirming
 * either sends the request at once or opens a bottom payment sheet whose choice goes through
 * showPaydf. showSuccessData then starts WeChat or Alipay payment, and Alipay's result comes back
 * through MyHandler on the main thread. The activity finishes itself whenever a RefreshPassenger
 * event arrives, including the ones it posts itself.
 */
package com.velnetec.ride.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.braritix.msrlib.view.DialogSheet;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.application.MyApplication;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.OrderDetailZXBean;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.RoutePlanningActivityContract;
import com.velnetec.ride.presenter.activity.RoutePlanningActivityPresenter;
import com.velnetec.ride.utils.DataComparedUtils;
import com.velnetec.ride.utils.DriveRouteQueryUtils;
import com.velnetec.ride.utils.SMSUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.velnetec.ride.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoutePlanningActivity extends BaseActivity<RoutePlanningActivityPresenter> implements RoutePlanningActivityContract.View {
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
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.atv_start_time)
    TextView atvStartTime;
    @BindView(R.id.tv_order_des)
    TextView tvOrderDes;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_fen)
    TextView tvFen;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    @BindView(R.id.ll_waite_time)
    LinearLayout ll_waite_time;
    @BindView(R.id.tv_car_des)
    TextView tvCarDes;

    /**
     * okMap holds "oid" for the regular confirm request and okMap_zx holds "id" for the
     * straight-line one; showPaydf adds channel, appid and os to them before sending.
     */
    HashMap<String, String> okMap = new HashMap<>();
    HashMap<String, String> okMap_zx = new HashMap<>();
    /**
     * Used only for the order-detail lookup and keyed "id" for both order kinds.
     */
    HashMap<String, String> searchMap = new HashMap<>();
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.tv_waittime)
    TextView tvWaittime;
    /**
     * cacelMap carries "oid" plus the "blist" flag chosen in the cancel sheet; rhCancelMap carries
     * the straight-line "id" taken from the cxo extra plus a fixed memo.
     */
    HashMap<String, String> cacelMap = new HashMap<>();
    HashMap<String, String> rhCancelMap = new HashMap<>();
    HashMap<String, String> vMob = new HashMap<>();
    /**
     * Left null until DebugMoneyListener fills it.
     */
    HashMap<String, String> debugMap;
    /**
     * Starts false, so a tap on bt_ok before a detail callback arrives opens the payment sheet.
     */
    private boolean isPaid = false; //true 无需支付直接发起
    private boolean isZX = false; //true 是直线订单

    /**
     * Kept in a field so showSuccessData can close the sheet once the pay response arrives.
     */
    Dialog bottomDialog; //支付弹框
    // 解析路线需要的坐标点
    private String driverStart, driverEnd;

    @Override
    public int getLayout() {
        return R.layout.activity_routeplanning;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.colorBlue).init();
        // The registration is paired with unregister in onDestroy; without it, onRefresh would
        // never be called.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        driverStart = intent.getStringExtra("driverStart");
        driverEnd = intent.getStringExtra("driverEnd");
        tvBaseTitle.setText("确认邀请");
        // The same id seeds every map below, so all later requests refer to this one order.
        String id = intent.getStringExtra("id");
        cacelMap.put("oid", id);
        okMap.put("oid", id);
        okMap_zx.put("id", id);
        searchMap.put("id", id);
        vMob.put("oid", id);
        isZX = intent.getBooleanExtra("isZX", false);
        if (isZX) {//直线订单
            String cxo = intent.getStringExtra("cxo");
            rhCancelMap.put("id", "" + cxo);
            mPresenter.getZXOrderDetail(searchMap);
        } else
            mPresenter.getOrderDetail(searchMap);
    }

    /**
     * Handles the presenter's confirm/pay response. A null bean or a blank stat means nothing is
     * left to pay: it broadcasts a refresh and closes the screen.
     */
    @Override
    public void showSuccessData(OrderPlayBean data) {
        if (null == data || TextUtils.isEmpty(data.getStat())) {
            EventBus.getDefault().post(new Event.RefreshPassenger());
            finish();
            return;
        }
        OrderPlayBean.AlipayBean alipayBean = data.getAlipay();
        OrderPlayBean.WxpayBean wxpayBean = data.getWxpay();
        // WeChat is checked first, so if both beans are present, only WeChat payment is launched.
        if (wxpayBean != null) {
            //微信支付
            IWXAPI req = WXAPIFactory.createWXAPI(this, null);
            req.registerApp("WX_APP_ID_PLACEHOLDER");
            PayReq request = new PayReq();
            request.appId = wxpayBean.getAppid();
            request.partnerId = wxpayBean.getPartnerid();
            request.prepayId = wxpayBean.getPrepayid();
            request.packageValue = wxpayBean.getPackageX();
            request.nonceStr = wxpayBean.getNoncestr();
            request.timeStamp = wxpayBean.getTimestamp();
            request.sign = wxpayBean.getSign();
            req.sendReq(request);
        } else if (alipayBean != null) {
            //支付宝支付
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(this);
                Map<String, String> result = alipay.payV2(data.getAlipay().getInfo(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            };
            // 在子线程中调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        // The sheet is closed after dispatch in every branch; if neither bean is present, only the
        // sheet closes and the screen stays open.
        if (bottomDialog != null && bottomDialog.isShowing())
            bottomDialog.cancel();
    }

    @Override
    public void showErrorData(String data) {
        // Any error, whether from detail loading or from an action, closes the screen.
        finish();
    }

    /**
     * Fills the regular order view and starts the route-overlap query. isPaid decides how bt_ok
     * behaves afterwards.
     */
    @Override
    public void showSuccessDetailData(OrderDetailBean data) {
        isPaid = data.isPaid();
        OrderDetailBean.RouteBean route = data.getRoute();
        // The server sends seconds, so the value is scaled to milliseconds, e.g. 60 becomes 60000
        // before formatting.
        atvStartTime.setText(DateFormatUtils.long2Str(route.getDepart() * 1000L, "yyyy-MM-dd HH:mm"));
        tvDriverName.setText(route.getName());
        tvCarDes.setText(route.getCno() + " · " + route.getInfo());
        tvWaittime.setText(DataComparedUtils.format(Long.valueOf(data.getAccept() * 1000L)));
        // gamt is the extra fee shown in brackets; with pamt "30" and gamt "5" the text reads
        // "30元(含感谢费5元)", and an empty or zero gamt shows just "30元". A non-numeric gamt makes
        // parseDouble throw.
        String money = data.getGamt();
        if (!TextUtils.isEmpty(money) && Double.parseDouble(money) > 0) {
            tvMoney.setText(data.getPamt() + "元" + "(含感谢费" + money + "元)");
        } else {
            tvMoney.setText(data.getPamt() + "元");
        }
        //规划线性
        new DriveRouteQueryUtils().queryDriving(data.getId(), this, driverStart, driverEnd, data.getSource().getLoc(), data.getTarget().getLoc(), new DriveRouteQueryUtils.OnRouteListener() {
            @Override
            public void getRate(int rate, String id) {
                // A rate of 0 hides the label, although the below-50 text is still set on it.
                if (rate == 0)
                    tvOrderDes.setVisibility(View.GONE);
                else
                    tvOrderDes.setVisibility(View.VISIBLE);
                // For example, a rate of 75 shows "75% 顺路" in blue, and a rate of 30 shows the
                // fixed below-50 text in bg_text_66.
                if (rate >= 50) {
                    tvOrderDes.setText(rate + "% 顺路");
                    tvOrderDes.setTextColor(Color.parseColor("#3778FF"));
                } else {
                    tvOrderDes.setText("低于50% 顺路");
                    tvOrderDes.setTextColor(MyApplication.getContext().getResources().getColor(R.color.bg_text_66));
                }
            }
        });
    }

    /**
     * Straight-line orders carry no extra fee, overlap rate or wait time, so the rate label and
     * the wait row are hidden and only pamt is shown.
     */
    @Override
    public void showSuccessZXDetailData(OrderDetailZXBean data) {
        isPaid = data.getPaid();
        OrderDetailZXBean.RouteBean route = data.getRoute();
        atvStartTime.setText(DateFormatUtils.long2Str(route.getDtime() * 1000L, "yyyy-MM-dd HH:mm"));
        tvDriverName.setText(route.getName());
        tvCarDes.setText(route.getCno() + " · " + route.getInfo());
        tvMoney.setText(data.getPamt() + "元");
        tvOrderDes.setVisibility(View.GONE);
        ll_waite_time.setVisibility(View.GONE);
    }

    /**
     * Broadcasts RefreshPassenger so subscribers reload, then closes this screen.
     */
    @Override
    public void showSuccessEnterCancelData(String data) {
        EventBus.getDefault().post(new Event.RefreshPassenger());
        finish();
    }


    @Override
    public void showSucessVmobData(VmobBean data) {
        // Dials the number returned by the presenter.
        CommonUtils.callPhone(RoutePlanningActivity.this, data.getMob());
    }

    @Override
    public void showSucessDebugMoney(String data) {
        EventBus.getDefault().post(new Event.RefreshPassenger());
        finish();
    }

    @OnClick({R.id.ll_back, R.id.bt_cancel, R.id.ll_call_phone, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_call_phone: //电话 弃用
                break;
            case R.id.bt_ok:
                // When isPaid is set, the payment sheet is skipped; a straight-line order still
                // goes through orderPay, with the channel fixed to ALIPAY.
                if (isPaid) {//无需支付 直接发起
                    if (!isZX)
                        mPresenter.getSFEnter(okMap);
                    else {
                        okMap_zx.put("cnl", "ALIPAY");
                        mPresenter.orderPay(okMap_zx);
                    }
                    return;
                }
                // A new sheet is built on every tap, and the amount shown is copied from tvMoney
                // as it reads at that moment.
                bottomDialog = new Dialog(this, R.style.BottomDialog);
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_paydf, null);
                TextView tvAmt = contentView.findViewById(R.id.tv_amt);
                tvAmt.setText(tvMoney.getText().toString().trim());
                contentView.findViewById(R.id.ll_alipay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPaydf("ALIPAY");
                    }
                });
                contentView.findViewById(R.id.ll_wxpay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The WeChat route is offered only when the app is installed and
                        // supported; otherwise a toast is shown and nothing is sent.
                        if (SMSUtil.isWxAppInstalledAndSupported(RoutePlanningActivity.this, "com.tencent.mm")) {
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
                bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                bottomDialog.show();//显示对话框
                break;
            case R.id.bt_cancel: //取消
                // Item 0 is "不合适" and item 1 also blacklists. For straight-line orders the
                // position is ignored and the memo is always "不合适".
                DialogSheet.showDialogSheet(this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        if (isZX) {
                            rhCancelMap.put("memo", "不合适");
                            mPresenter.getRHZXOrderCancel(rhCancelMap);
                            return;
                        }
                        if (pos == 0) {
                            cacelMap.put("blist", "false");
                        } else {
                            cacelMap.put("blist", "true");
                        }
                        mPresenter.getSFRouteCancel(cacelMap);
                    }
                }, "不合适", "取消并拉入黑名单");
                break;
        }
    }

    /**
     * The parameter carries whichever channel was picked, "ALIPAY" or "WXPAY". okMap is filled
     * even for straight-line orders, but only the map matching isZX is sent.
     */
    private void showPaydf(String alipay) {
        okMap.put("cnl", alipay);
        okMap.put("appid", "WX_APP_ID_PLACEHOLDER");
        okMap.put("os", "PUserApp");
        if (isZX) {
            okMap_zx.put("cnl", alipay);
            okMap_zx.put("appid", "WX_APP_ID_PLACEHOLDER");
            okMap_zx.put("os", "PUserApp");
            mPresenter.orderPay(okMap_zx);
        } else
            mPresenter.getSFEnter(okMap);
    }

    /**
     * This runs on the main thread, so finish is called there even when the event was posted from
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshPassenger event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Message code for the Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The class is static and holds only a WeakReference, so a pending pay message does not keep a
     * destroyed activity in memory.
     */
    @SuppressLint("HandlerLeak")
    static class MyHandler extends Handler {
        private final WeakReference<RoutePlanningActivity> mActivity;

        public MyHandler(RoutePlanningActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RoutePlanningActivity activity = mActivity.get();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功");
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    // Whether payment succeeded or failed, it returns to MainActivity with
                    // "Refresh" set, broadcasts a refresh and closes this screen.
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
     * The handler is created with the activity on the main thread, so it processes messages on the
     * main looper.
     */
    final MyHandler handler = new MyHandler(this);
}
