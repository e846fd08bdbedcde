/*
 * Drives the order confirmation screen for a route trip: it reads the order parameters and the
 * chosen route item from the starting Intent, asks the presenter for prices and the user's
 * tickets, and shows the fare. The activity implements the contract's View, whose callbacks
 * deliver the price, the ticket list and the order result. The user's choices change shared
 * counters: adult is the passenger count, selectTicketNum is how many passengers are covered by
 * tickets, and ticketBackNumber is how many discounted return tickets are bought. calcAmount and
 * resetRgSeat read those counters to redraw the total and the return-ticket picker. Submitting
 * fills orderMap and places a plan or stroke order, then the order response starts a WeChat or
 * Alipay payment or, with neither, offers a debug finish.
 */
package com.velnetec.ride.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.donkingliang.labels.LabelsView;
import com.braritix.msrlib.utils.StringUtils;
import com.velnetec.ride.EvetBus.Event;
import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.braritix.msrlib.view.promptview.PromptDialog;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.PriceBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.TicketBean;
import com.velnetec.ride.bean.UserTicketBean;
import com.velnetec.ride.bean.ZXRoutesBean;
import com.velnetec.ride.contract.LineConfigActivityContract;
import com.velnetec.ride.presenter.activity.LineConfigActivityPresenter;
import com.velnetec.ride.ui.adapter.TicketSelectAdapter;
import com.velnetec.ride.ui.view.MultiLineRadioGroup4;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.MoneyUtil;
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
 * 订单确认页
 */
public class ZXOrderOkActivity extends BaseActivity<LineConfigActivityPresenter> implements LineConfigActivityContract.View {
    @BindView(R.id.checkbox)
    CheckBox checkbox;//是否购买回程车票
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_money_youhui)
    TextView tvMoneyYouHui;//回程车票优惠
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.tv_user_ticket_num)
    TextView tvUserTicketNum;//底价票张数
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    /**
     * Picker for how many discounted return tickets to buy; resetRgSeat fills it with one option
     * per passenger not covered by a ticket.
     */
    @BindView(R.id.rg_seat)
    MultiLineRadioGroup4 rgSeat;
    /**
     * Row holding the return-ticket checkbox; shown only while the price config has a tconf with a
     * non-empty id and at least one passenger is left uncovered by tickets.
     */
    @BindView(R.id.ll_back_ticket)
    LinearLayout llBackTicket;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.tv_passenger_num)
    TextView tvPassengerNum;
    @BindView(R.id.tv_marker)
    TextView tvMarker;
    @BindView(R.id.ll_mark)
    LinearLayout llMark;
    /**
     * Tapping this row opens the ticket selection dialog built in showBuyBack.
     */
    @BindView(R.id.ll_user_ticket)
    LinearLayout llUserTicket;
    @BindView(R.id.act_main)
    LinearLayout llActMain;

    private PopupWindow pw_popu;

    /**
     * Order parameters from the Intent; its keys tloc, sloc, ftime, ltime, adult and memo are read
     * here, and submission adds the payment and route fields before sending the same map.
     */
    private HashMap<String, String> orderMap;
    /**
     * Passenger count parsed from orderMap's "adult"; it caps both the tickets that can be applied
     * and the return tickets that can be bought.
     */
    private int adult = 0;
    private String start_address;
    private String end_address;
    private String orderMoney;
    List<UserTicketBean> userTicketDatas = new ArrayList<>();
    /**
     * Request parameters for the price query; its "day" entry is reused later to build the
     * departure time "dhm" of plan orders.
     */
    private HashMap<String, String> priceMap = new HashMap<>();
    /**
     * Request parameters for the user's ticket query, built from the same route and location
     * fields as priceMap plus the back flag.
     */
    private HashMap<String, String> ticketMap = new HashMap<>();
    private PriceBean priceBean;
    /**
     * Number of discounted return tickets chosen; sent as "bcount" and used in calcAmount as the
     * count of return fares. 0 means none.
     */
    private int ticketBackNumber = 0;
    /**
     * Passengers paid for with a ticket; calcAmount charges the outbound fare only for adult minus
     * this value.
     */
    private int selectTicketNum = 0;//车票使用数量
    private ZXRoutesBean.DatasBean itemBean;
    private Dialog centerDialog;//底价票选择框
    /**
     * Receives the Alipay result from the payment thread and handles it on the thread that created
     * this handler.
     */
    final MyHandler handler = new MyHandler(this);
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Working copy shown in the ticket dialog; it is rebuilt every time the dialog opens, so edits
     * made there are dropped unless the user confirms.
     */
    ArrayList<TicketBean> ticketBeans = new ArrayList<>();
    /**
     * Confirmed ticket list, copied from ticketBeans only by the dialog's confirm or "no ticket"
     * buttons; submission reads the checked 16-character numbers from it.
     */
    ArrayList<TicketBean> tempBeans = new ArrayList<>();


    @Override
    public void initEventAndData() {
        Intent intent = getIntent();
        // Without orderMap the screen cannot build any request, so it shows an error toast and
        // stops before reading the other extras.
        orderMap = (HashMap<String, String>) intent.getSerializableExtra("orderMap");
        if (orderMap == null) {
            ToastUtil.showToast("位置解析错误，请重试");
            return;
        }
        itemBean = (ZXRoutesBean.DatasBean) intent.getSerializableExtra("itemBean");

        priceMap.put("lid", itemBean.getLid());
        priceMap.put("sid", itemBean.getSid());

        priceMap.put("tid", itemBean.getTid());
        priceMap.put("tloc", orderMap.get("tloc"));
        priceMap.put("sloc", orderMap.get("sloc"));
        tvBaseTitle.setText("立即约车");
        start_address = intent.getStringExtra("start_address");
        end_address = intent.getStringExtra("end_address");
        orderMoney = intent.getStringExtra("orderMoney");
        // ftime and ltime are expected as two space-separated parts: the part before the first
        // space of ftime becomes "day", and only the part after the space of ltime is shown as the
        // arrival.
        String depTime = orderMap.get("ftime");
        String arrTime = orderMap.get("ltime");
        try {
            priceMap.put("day", depTime.split(" ")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent before adult is parsed, so the price request never depends on the passenger count;
        // the total is computed from it later in calcAmount.
        mPresenter.getPrice(priceMap);
        adult = Integer.parseInt(orderMap.get("adult"));
        try {
            tvPassengerNum.setText(adult + "人");
            // Shows the full departure value followed by the second part of the arrival, so a
            // missing or one-part ltime fails here and is only logged.
            tvOrderTime.setText(depTime + " - " + arrTime.split(" ")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvPhone.setText(CacheUtil.getMob());
        tvAddressStart.setText(start_address);
        tvAddressEnd.setText(end_address);
        tvOrderMoney.setText(orderMoney);
        tvMarker.setText(orderMap.get("memo"));

        ticketMap.put("lid", itemBean.getLid());
        // The boolean is sent as the text "true" or "false".
        ticketMap.put("back", itemBean.isBack() + "");
        ticketMap.put("sid", itemBean.getSid());
        ticketMap.put("tid", itemBean.getTid());
        ticketMap.put("tloc", orderMap.get("tloc"));
        ticketMap.put("sloc", orderMap.get("sloc"));
        ticketMap.put("day", priceMap.get("day") + "");
        // The tickets it returns are stored by showSuccessUserTicketData and become the initial
        // list of the ticket dialog.
        mPresenter.getUserTicket(ticketMap);

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showSuccessData(List<String> data, long time) {

    }

    /**
     * Replaces the cached tickets instead of appending to them, so a repeated response does not
     * duplicate entries in the dialog.
     */
    @Override
    public void showSuccessUserTicketData(List<UserTicketBean> userTicket, long time) {
        userTicketDatas.clear();
        userTicketDatas.addAll(userTicket);
    }

    /*
    获取价格
     */
    @Override
    public void showPriceData(PriceBean data) {
        // Kept for calcAmount and resetRgSeat, which both read the fares and the tconf config from
        // it.
        priceBean = data;
        PriceBean.TconfBean tconfBean = data.getTconf();
        // A tconf with a non-empty id enables the return-ticket row; otherwise both the row and
        // the picker are hidden.
        if (tconfBean != null && !TextUtils.isEmpty(tconfBean.getId())) {
            llBackTicket.setVisibility(View.VISIBLE);
            double price = Double.parseDouble(data.getAp()) * adult;
            tvOrderMoney.setText(
                    StringUtils.getPrice(price)
            );
        } else {
            llBackTicket.setVisibility(View.GONE);
            rgSeat.setVisibility(View.GONE);
        }

        // Checking the box selects one return ticket by default, matching picker position 0 ("1
        // 张"); unchecking resets the count to 0 and clears the discount text before recomputing.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rgSeat.setVisibility(View.VISIBLE);
                    rgSeat.setPosition(0);
                    ticketBackNumber = 1;
                } else {
                    ticketBackNumber = 0;
                    rgSeat.setVisibility(View.GONE);
                    tvMoneyYouHui.setText("");
                }
                calcAmount();
            }
        });

        // Recomputes the total from the current counters, overriding the plain adult-times-fare
        // value set above, and then rebuilds the picker for the passengers still uncovered by
        // tickets.
        calcAmount();
        resetRgSeat();
    }


    /**
     * 重置底价票数量
     */
    public void resetRgSeat() {

        //未使用车票的人数，即可选的底价票张数
        int remainingNum = adult - selectTicketNum;
        // Called again after every ticket change, so it needs priceBean from showPriceData to be
        // set already.
        PriceBean.TconfBean tconfBean = priceBean.getTconf();
        //当剩余张数0，不让选底价票
        if (remainingNum > 0 && (tconfBean != null && !TextUtils.isEmpty(tconfBean.getId()))) {
            llBackTicket.setVisibility(View.VISIBLE);
        } else {
            llBackTicket.setVisibility(View.GONE);
        }
        // One option per uncovered passenger, labelled from 1; for example adult 3 with 1 ticket
        // gives "1 张" and "2 张".
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < remainingNum; i++) {
            list.add((i + 1) + " 张");
        }
        rgSeat.setData(list);
        //设置选中的默认项为ticketBackNumber-1
        rgSeat.setPosition(ticketBackNumber - 1);

        // The listener maps a picker position to a ticket count (position 0 means 1 ticket) and
        // recomputes only when the count actually changes.
        rgSeat.setOnChoseListener(new MultiLineRadioGroup4.OnChoseListener() {
            @Override
            public void onChose(int position) {
                if (ticketBackNumber != position + 1) {
                    ticketBackNumber = position + 1;
                    calcAmount();
                }
            }
        });
    }


    /*
     * 计算价格
     */
    private void calcAmount() {
        //ticketBackNumber=底价票数量
        if (priceBean != null) {
            // With no tconf price there is no discount: the total is the outbound fare for each
            // uncovered passenger plus the return fare for each return ticket, with nothing
            // subtracted.
            if (priceBean.getTconf() == null || TextUtils.isEmpty(priceBean.getTconf().getPrice())) {//无底价票价格，按原价计算所有金额
                double ap_first = Double.parseDouble(priceBean.getAp());
                double ap_back = Double.parseDouble(priceBean.getBack().getAp());
                // Example: ap 30, return ap 30, adult 3, one ticket applied and two return tickets
                // gives 30 × 2 + 30 × 2 = 120.
                double side = MoneyUtil.add(ap_first * (adult - selectTicketNum), ap_back * ticketBackNumber);
                tvOrderMoney.setText(MoneyUtil.sub(side, 0) + "");
            } else {//有底价票价格
                double ap_first = Double.parseDouble(priceBean.getAp());//去程价格
                double ap_back = Double.parseDouble(priceBean.getBack().getAp());//回程价格
                double tconf = Double.parseDouble(priceBean.getTconf().getPrice());//底价票价格

                // With no return tickets chosen, the per-person saving is shown as a hint only,
                // and because ticketBackNumber is 0 the total here is just the outbound fares.
                if (ticketBackNumber <= 0) {//底价票张数为0
                    //每人优惠=去程价格 + 回程价格 - 底价票价格
                    double v = MoneyUtil.mul(ap_first + ap_back - tconf, 1);
                    String yh = "每人优惠 " + v + " 元";
                    SpannableString spanString = new SpannableString(yh);
                    // The span covers only the number in the text, found by searching for its
                    // string form, so only the amount is shown in red.
                    int start = yh.indexOf(String.valueOf(v));
                    int end = start + String.valueOf(v).length();
                    spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvMoneyYouHui.setText(spanString);

                    double side = MoneyUtil.add(ap_first * (adult - selectTicketNum),
                            Double.parseDouble(priceBean.getBack().getAp()) * ticketBackNumber);
                    tvOrderMoney.setText(MoneyUtil.sub(side, 0) + "");

                    // A zero or negative saving is not advertised, so the hint is cleared after
                    // being set.
                    if (v <= 0) {
                        tvMoneyYouHui.setText("");
                    }
                } else {
                    //优惠=车票数量*(去程价格+回程价格-底价票价格)
                    double v1 = MoneyUtil.mul(ap_first + ap_back - tconf, ticketBackNumber);
                    String yh = "优惠 " + v1 + " 元(" + ticketBackNumber + "张)";
                    SpannableString spanString = new SpannableString(yh);
                    int start = yh.indexOf(String.valueOf(v1));
                    int end = start + String.valueOf(v1).length();
                    spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvMoneyYouHui.setText(spanString);

                    // Example: ap 30, return ap 30, tconf 50, adult 3, one ticket and two return
                    // tickets: the sum is 30 × 2 + 30 × 2 = 120, the saving is (30 + 30 − 50) × 2
                    // = 20, and 100 is shown.
                    double side = MoneyUtil.add(ap_first * (adult - selectTicketNum),
                            Double.parseDouble(priceBean.getBack().getAp()) * ticketBackNumber);
                    //总价减去优惠，才是实际价格
                    tvOrderMoney.setText(MoneyUtil.sub(side, v1) + "");
                    // The subtraction above still applies the saving when it is zero or negative;
                    // only the text is cleared.
                    if (v1 <= 0) {
                        tvMoneyYouHui.setText("");
                    }
                }
            }
        } else {
            // Reached when the price response has not arrived yet, for example if tickets are
            // confirmed before showPriceData runs.
            ToastUtil.showToast("获取价格失败，请重试");
        }
    }


    /*
    去支付
     */
    @Override
    public void showSuccessOrderPlanData(OrderPlayBean data) {
        // A null response, an empty stat or "Success" counts as a finished order with nothing to
        // pay: it posts the passenger refresh event and returns to MainActivity with "Refresh"
        // set.
        if (data == null || TextUtils.isEmpty(data.getStat()) || data.getStat().equals("Success")) {
            EventBus.getDefault().post(new Event.RefreshPassenger());
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("Refresh", true);
            this.startActivity(intent);
            finish();
            return;
        }

        OrderPlayBean.AlipayBean alipay = data.getAlipay();
        OrderPlayBean.WxpayBean wxpay = data.getWxpay();

        // A WeChat payload takes priority over Alipay; its fields are copied one for one into a
        // PayReq and handed to the WeChat app.
        if (wxpay != null) {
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
        }
        else if (alipay != null) {
            // payV2 blocks until the Alipay flow returns, so it runs on a new thread and hands its
            // result map to handler with SDK_PAY_FLAG.
            Runnable payRunnable = () -> {
                PayTask alipay1 = new PayTask(this);
                Map<String, String> result = alipay1.payV2(data.getAlipay().getInfo(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            //没有支付渠道（调试环境）：不支付直接完成
            new PromptDialog(this).showWarnAlert("调试：不支付直接完成？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    // Finishing without payment sends only the order's pid; success comes back
                    // through showSucessDebugMoney.
                    debugMap = new HashMap<>();
                    debugMap.put("pid", data.getPid());
                    mPresenter.debugMoneyFinish(debugMap);
                }
            }));
        }
        // The payment method sheet is closed in all three payment branches, and it is only set
        // when the user was shown the sheet.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.cancel();
        }
    }

    @Override
    public void showErrorOrderStrokeData(String data) {

    }

    @Override
    public void showSuccessOrderCouponList(List<ReservationSouponBean> data, long time) {

    }

    @Override
    public void showErrorOrderPlanData(String data) {

    }

    /**
     * Does the same navigation as a finished order: refreshes passengers and returns to
     * MainActivity.
     */
    @Override
    public void showSucessDebugMoney(String data) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Refresh", true);
        EventBus.getDefault().post(new Event.RefreshPassenger());
        this.startActivity(intent);
        finish();
    }

    @Override
    public void showErrorData(String data) {

    }


    /**
     * Bottom sheet for choosing the payment method, shown when tickets do not cover every
     * passenger; showSuccessOrderPlanData closes it.
     */
    Dialog bottomDialog;
    @OnClick({R.id.ll_user_ticket, R.id.bt_ok, R.id.ll_back, R.id.ll_mark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_mark:
                initMarkerDialog();
                break;
            case R.id.bt_ok:
                // Only confirmed tickets from tempBeans count, and only those whose number has
                // exactly 16 characters and that are checked.
                List<TicketBean> collect = tempBeans.stream().filter(a -> !TextUtils.isEmpty(a.getTicket())
                        && a.getTicket().length() == 16
                        && a.isChecked()).collect(Collectors.toList());
                // When every passenger is covered by a ticket the order is sent straight away
                // without the payment sheet; for example adult 2 with 2 checked tickets skips it.
                if (adult == collect.size()) {
                    String joinNumbers = collect.stream().map(e -> e.getTicket().toString())
                            .distinct()
                            .collect(Collectors.joining(","));
                    // Duplicate numbers are removed before joining, and "tno" is left out when no
                    // ticket is used.
                    if (!TextUtils.isEmpty(joinNumbers)) {//有车票时才传车票号
                        orderMap.put("tno", joinNumbers);
                    }
                    orderMap.put("mob", CacheUtil.getMob());
                    orderMap.put("sid", itemBean.getSid());
                    orderMap.put("tid", itemBean.getTid());
                    orderMap.put("os", "PUserApp");
                    // The channel is fixed here because this path skips the payment choice.
                    orderMap.put("cnl", "ALIPAY");
                    orderMap.put("appid", "YOUR_WX_APP_ID");
                    orderMap.put("bcount", String.valueOf(ticketBackNumber));
                    // Plan items are ordered through order_plan with a departure time, pid and
                    // back flag; any other type goes through order_stroke with the route id rid.
                    if ("Plan".equals(itemBean.getType())) {
                        orderMap.put("dhm", priceMap.get("day") + " " + itemBean.getDhm());//出行时间
                        orderMap.put("pid", itemBean.getPid());
                        orderMap.put("back", itemBean.isBack() + "");//购买回程车票
                        mPresenter.order_plan(orderMap);
                    } else {
                        orderMap.put("rid", itemBean.getRid());
                        mPresenter.order_stroke(orderMap);
                    }
                } else {
                    bottomDialog = new Dialog(this, R.style.BottomDialog);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_paydf, null);

                    TextView tv_amt = contentView.findViewById(R.id.tv_amt);
                    // The sheet shows the total already displayed by calcAmount rather than
                    // computing it again.
                    tv_amt.setText(tvOrderMoney.getText().toString().trim());
                    LinearLayout ll_alipay = contentView.findViewById(R.id.ll_alipay);
                    ll_alipay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPaydf("ALIPAY");
                        }
                    });
                    LinearLayout ll_wxpay = contentView.findViewById(R.id.ll_wxpay);
                    ll_wxpay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // WeChat pay is offered only when the WeChat app is installed and
                            // supported; otherwise a toast asks the user to install it.
                            if (SMSUtil.isWxAppInstalledAndSupported(ZXOrderOkActivity.this, "com.tencent.mm")) {
                                showPaydf("WXPAY");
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
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
                    // Tapping outside cancels the sheet without placing an order.
                    bottomDialog.setCanceledOnTouchOutside(true);
                    bottomDialog.show();

                }

                break;
            case R.id.ll_user_ticket:
                showBuyBack();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a bottom popup of fixed remark labels, dims the activity while it is open, and writes
     * the chosen labels into tvMarker.
     */
    private void initMarkerDialog() {
        View view = View.inflate(this, R.layout.dialog_marker_select, null);
        pw_popu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_popu.setFocusable(true);
        pw_popu.setOutsideTouchable(true);
        // 透明背景，点击外部才能关闭PopupWindow
        pw_popu.setBackgroundDrawable(new ColorDrawable(0));
        //设置动画
        pw_popu.setAnimationStyle(R.style.BottomDialog_Animation);
        // Dims the activity to 40% opacity; the dismiss listener below restores full opacity.
        chageWindown(0.4f);
        pw_popu.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        Button tvOk = view.findViewById(R.id.bt_ok);

        // The button text switches between "确定" when any label is selected and "无特殊要求" when none
        // is.
        LabelsView labels = view.findViewById(R.id.labels);
        ArrayList<String> mainList = new ArrayList<>();
        mainList.add("带有宠物");
        mainList.add("带有儿童");
        mainList.add("有孕妇/老人");
        mainList.add("赶时间");
        mainList.add("有大件行李");
        labels.setLabels(mainList);
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                List<Object> selectLabelDatas = labels.getSelectLabelDatas();
                if (selectLabelDatas.size() > 0) {
                    tvOk.setText("确定");
                } else {
                    tvOk.setText("无特殊要求");
                }
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> pw_popu.dismiss());
        pw_popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> selectLabelDatas = labels.getSelectLabelDatas();

                // Selected labels are joined with commas; with none selected the remark is
                // cleared.
                String joinNumbers = String.join(",",selectLabelDatas);

                if (!TextUtils.isEmpty(joinNumbers)) {
                    tvMarker.setText(joinNumbers);
                }else{
                    tvMarker.setText("");
                }
                pw_popu.dismiss();
            }
        });

    }


    /**
     * Fills orderMap like the direct-order branch of onClick, but with the channel the user
     * picked, then sends the plan or stroke order.
     */
    private void showPaydf(String payType) {

        // The same filter as in onClick: checked, 16-character, distinct numbers from the
        // confirmed list.
        String joinNumbers = tempBeans.stream().filter(a -> !TextUtils.isEmpty(a.getTicket())
                && a.getTicket().length() == 16
                && a.isChecked()).collect(Collectors.toList()).stream().map(e -> e.getTicket().toString()).distinct()
                .collect(Collectors.joining(","));

        if (!TextUtils.isEmpty(joinNumbers)) {//有车票时才传车票号
            orderMap.put("tno", joinNumbers);
        }
        orderMap.put("mob", CacheUtil.getMob());
        orderMap.put("sid", itemBean.getSid());
        orderMap.put("tid", itemBean.getTid());
        orderMap.put("os", "PUserApp");
        orderMap.put("cnl", payType);
        orderMap.put("appid", "YOUR_WX_APP_ID");
        orderMap.put("bcount", String.valueOf(ticketBackNumber));
        if ("Plan".equals(itemBean.getType())) {
            orderMap.put("dhm", priceMap.get("day") + " " + itemBean.getDhm());//出行时间
            orderMap.put("pid", itemBean.getPid());
            orderMap.put("back", itemBean.isBack() + "");//购买回程车票
            mPresenter.order_plan(orderMap);
        } else {
            orderMap.put("rid", itemBean.getRid());
            mPresenter.order_stroke(orderMap);
        }
    }

    /**
     * Opens the ticket dialog on a fresh working copy: the first time it is built from the user's
     * tickets, all checked, and after that it is copied from the last confirmed list.
     */
    public void showBuyBack() {
        // Passengers left after the return tickets set the ticket limit; for example adult 3 with
        // 1 return ticket allows at most 2 tickets.
        int finalMaxSelectPeople = adult - ticketBackNumber;
        if (finalMaxSelectPeople <= 0) {
            ToastUtil.showToast("购买返程票数量和车票数量不能大于乘车人数");
            return;
        }
        // A new dialog is built on every open, so listeners and state from an earlier one are not
        // reused.
        centerDialog = new Dialog(this, R.style.CenterBottom);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_buy_back, null);

        EditText et_ticket = contentView.findViewById(R.id.et_ticket);//车票号输入框

        ticketBeans.clear();

        // An empty confirmed list means nothing has been confirmed yet, so the user's own tickets
        // are loaded as checked, marked as user tickets.
        if (tempBeans.size() <= 0) {
            if (userTicketDatas != null && userTicketDatas.size() > 0) {
                for (UserTicketBean userTicketBean : userTicketDatas) {
                    TicketBean ticketBean = new TicketBean(userTicketBean.getSno(), true);
                    ticketBeans.add(ticketBean);
                }
            }
        } else {
            // New TicketBean objects are made so toggles in the dialog do not change the confirmed
            // list until the user confirms.
            for (TicketBean tempBean : tempBeans) {
                TicketBean copy = new TicketBean(tempBean.getTicket(), tempBean.isUser());
                copy.setChecked(tempBean.isChecked());
                ticketBeans.add(copy);
            }
        }

        RecyclerView mRecyclerView = contentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));//adapter配置
        TicketSelectAdapter myAdapter = new TicketSelectAdapter(R.layout.item_ticket_text, ticketBeans);
        mRecyclerView.setAdapter(myAdapter);
        // Only the check area and the delete icon raise child clicks.
        myAdapter.addChildClickViewIds(R.id.ll_checked, R.id.iv_delete);

        myAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            //监听
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Removing an entry changes only the working copy; tempBeans keeps it
                        // until a confirm or "no ticket" button runs.
                        ticketBeans.remove(position);
                        myAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_checked:
                        TicketBean ticketBean = ticketBeans.get(position);
                        //取已选中的车票数量
                        List<TicketBean> collect2 = ticketBeans.stream()
                                .filter(a -> !TextUtils.isEmpty(a.getTicket())
                                        && a.getTicket().length() == 16
                                        && a.isChecked()).collect(Collectors.toList());
                        // Checking another ticket is refused once the limit of uncovered
                        // passengers is reached; unchecking is always allowed.
                        if (collect2.size() >= finalMaxSelectPeople && !ticketBean.isChecked()) {
                            ToastUtil.showToast("车票数量不能大于未付款人数");
                        } else {
                            ticketBean.setChecked(!ticketBean.isChecked());
                            myAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // A typed number is accepted only at exactly 16 characters and only if it is not already
        // in the list; it is added at the top, unchecked and not marked as a user ticket.
        contentView.findViewById(R.id.tv_add).setOnClickListener((View view) -> {
            String ticket = et_ticket.getText().toString().trim();
            if (!TextUtils.isEmpty(ticket) && ticket.length() == 16) {
                TicketBean collect = ticketBeans.stream().filter(o -> o.getTicket().equals(ticket)).findAny().orElse(null);
                if (collect != null) {
                    ToastUtil.showToast("请勿添加相同的车票");
                } else {
                    ticketBeans.add(0, new TicketBean(ticket, false));
                    et_ticket.setText("");
                    myAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showToast("请输入正确的车票号！");
            }
        });
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);//取消

        //不使用车票
        tv_cancel.setText("不使用车票");
        // Unchecks every ticket and commits the list, so ticket entries are kept but none is
        // applied and the full fare is charged again.
        tv_cancel.setOnClickListener((View view) -> {
            ticketBeans.forEach(o -> o.setChecked(false));
            tempBeans.clear();
            tempBeans.addAll(ticketBeans);
            selectTicketNum = 0;
            tvUserTicketNum.setText("");
            // selectTicketNum has already been reset, so both the total and the picker now count
            // every passenger as uncovered.
            calcAmount();
            resetRgSeat();
            if (centerDialog != null) {
                centerDialog.dismiss();
                centerDialog = null;
            }
        });

        // Confirming needs at least one checked valid ticket and no more than the limit computed
        // when the dialog opened.
        contentView.findViewById(R.id.tv_ok).setOnClickListener((View view) -> {
            List<TicketBean> checkedList = ticketBeans.stream().filter(a -> !TextUtils.isEmpty(a.getTicket())
                    && a.getTicket().length() == 16
                    && a.isChecked()).collect(Collectors.toList());
            if (checkedList != null && checkedList.size() <= 0) {
                ToastUtil.showToast("请选择车票");
                return;
            }
            if (checkedList.size() > finalMaxSelectPeople) {
                ToastUtil.showToast("车票数量不能大于未付款人数");
                return;
            }
            List<String> collect = checkedList.stream().map(s -> s.getTicket()).collect(Collectors.toList());

            String joinNumbers = collect.stream().map(String::valueOf).collect(Collectors.joining(","));
            if (!TextUtils.isEmpty(joinNumbers)) {//使用车票
                // Sets the covered passenger count before resetRgSeat and calcAmount, which both
                // read it.
                selectTicketNum = collect.size();
                tvUserTicketNum.setText(selectTicketNum + "张");
            } else {
                ToastUtil.showToast("请输入正确的车票号");
                return;
            }

            // Commits the whole working list, unchecked entries included, so the next open shows
            // the same choices.
            tempBeans.clear();
            tempBeans.addAll(ticketBeans);
            resetRgSeat();
            calcAmount();

            if (centerDialog != null) {
                centerDialog.dismiss();
                centerDialog = null;
            }
        });

        centerDialog.setContentView(contentView);
        // Outside taps do not close the dialog; the buttons close it.
        centerDialog.setCanceledOnTouchOutside(false);
        Window window = centerDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The dialog is 90% of the screen width and centered.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        window.setAttributes(layoutParams);
        centerDialog.show();
    }


    /**
     * Static with a weak reference, so a pending payment message does not keep the activity
     * reachable.
     */
    static class MyHandler extends Handler {
        private final WeakReference<ZXOrderOkActivity> mActivity;

        public MyHandler(ZXOrderOkActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every Alipay result, success or not, shows a toast and returns to MainActivity with
            // a passenger refresh, as the existing notes say the server is the final authority.
            ZXOrderOkActivity activity = mActivity.get();

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showToast("支付失败");
                    }
                    EventBus.getDefault().post(new Event.RefreshPassenger());
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("Refresh", true);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_ok_zx;
    }

    /**
     * Request parameters for the debug finish; set only when the user confirms finishing without
     * payment.
     */
    HashMap<String, String> debugMap;

    /**
     * Changes the alpha of the whole activity window, used to dim it behind the remark popup and
     * to restore it at 1.0.
     */
    private void chageWindown(final float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


}
