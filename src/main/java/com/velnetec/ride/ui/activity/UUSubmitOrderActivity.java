/*
 * Takes an errand order through pricing, ordering and payment. initEventAndData reads the start
 * and end points from the intent and asks the presenter whether the start city is served.
 * ShowSuccessData then picks the first offered weight, which triggers a price request whose reply
 * fills amt. Submitting sends the weight, the memo and both addresses. On success the addresses go
 * into the cached history, and a bottom sheet offers two payment channels. showSucessOrderPayData
 * hands the reply to the WeChat SDK, to Alipay on a worker thread, or to a prompt that completes
 * the order through the presenter without paying.
 */
package com.velnetec.ride.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.braritix.msrlib.utils.GsonUtil;
import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.StationsDetailBean;
import com.velnetec.ride.bean.UUPriceBean;
import com.velnetec.ride.bean.UUStateBean;
import com.velnetec.ride.bean.ZSBean;
import com.velnetec.ride.contract.UUSubmitOrderActivityContract;
import com.velnetec.ride.presenter.activity.UUSubmitOrderActivityPresenter;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.SMSUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.velnetec.ride.utils.alipay.PayResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 跑腿下单：两端地址与联系人、物品重量、备注，计价后下单并支付
 */
public class UUSubmitOrderActivity extends BaseActivity<UUSubmitOrderActivityPresenter> implements UUSubmitOrderActivityContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_start_contact)
    TextView tvStartContact;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.tv_end_contact)
    TextView tvEndContact;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Both points are required: initEventAndData finishes the activity when either is missing, so
     * later methods read them without null checks.
     */
    private StationsDetailBean.PointBean addressBean_start;
    private StationsDetailBean.PointBean addressBean_end;
    /**
     * weights stays null until the city check succeeds, and that null keeps the weight picker
     * closed.
     */
    private List<UUStateBean.WeightBean> weights;
    private UUStateBean.WeightBean weight;//选中的重量
    /**
     * amt is cleared whenever a new weight is chosen and set again by the price reply, so an empty
     * amt tells submit that no valid price is shown.
     */
    private String amt;//计价结果
    /**
     * pricing is also reset by showErrorData, so a failed price request does not lock the weight
     * picker.
     */
    private boolean pricing;//计价请求进行中
    private String oid;//下单后的订单id
    /**
     * Kept in a field so toPay can dismiss it before sending the payment request.
     */
    Dialog bottomDialog;//支付弹出窗

    @Override
    public int getLayout() {
        return R.layout.activity_uu_submit_order;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        // isSend only picks the title text; nothing else on this screen depends on it.
        tvBaseTitle.setText(getIntent().getBooleanExtra("isSend", false) ? "帮我送" : "帮我取");
        addressBean_start = (StationsDetailBean.PointBean) getIntent().getSerializableExtra("addressBean_start");
        addressBean_end = (StationsDetailBean.PointBean) getIntent().getSerializableExtra("addressBean_end");
        if (addressBean_start == null || addressBean_end == null) {
            ToastUtil.showToast("请先选择地址");
            finish();
            return;
        }
        // A null memo is shown as empty text rather than the string null, while the other parts
        // are joined as they come.
        tvAddressStart.setText(addressBean_start.getCityName() + " · " + addressBean_start.getName() + " " + (addressBean_start.getMemo() == null ? "" : addressBean_start.getMemo()));
        tvStartContact.setText(addressBean_start.getXingming() + " " + addressBean_start.getPhone());
        tvAddressEnd.setText(addressBean_end.getCityName() + " · " + addressBean_end.getName() + " " + (addressBean_end.getMemo() == null ? "" : addressBean_end.getMemo()));
        tvEndContact.setText(addressBean_end.getXingming() + " " + addressBean_end.getPhone());
        //当前城市是否开通跑腿，以及可选重量
        HashMap<String, String> map = new HashMap<>();
        // Service availability is looked up by the start point's area code only.
        map.put("code", addressBean_start.getAdCode());
        mPresenter.getUUState(map);
    }

    @Override
    public void ShowSuccessData(UUStateBean data) {
        // A stopped city or an empty weight list disables submit and leaves weights null, so
        // neither the picker nor submit can go further.
        if (data.isStop() || data.getWeight() == null || data.getWeight().isEmpty()) {
            ToastUtil.showToast("当前城市暂未开通跑腿服务");
            btnSubmit.setEnabled(false);
            return;
        }
        weights = data.getWeight();
        // Defaulting to the first weight starts a price request at once, so the screen prices
        // itself without user input.
        setWeight(weights.get(0));
    }

    /**
     * Clears the old price and raises pricing before asking for a new one, so submit refuses and
     * the picker stays shut until ShowSuccessPriceData or showErrorData answers. The request
     * carries the start area code, both locations and the chosen weight's code.
     */
    private void setWeight(UUStateBean.WeightBean bean) {
        weight = bean;
        tvWeight.setText(bean.getName());
        amt = null;
        pricing = true;
        tvMoney.setText("计价中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("scode", addressBean_start.getAdCode());
        map.put("sloc", addressBean_start.getLoc());
        map.put("tloc", addressBean_end.getLoc());
        map.put("gtype", bean.getCode());
        mPresenter.getUUPrice(map);
    }

    @Override
    public void ShowSuccessPriceData(UUPriceBean data) {
        // Replies are not matched to the weight that asked for them; blocking the picker while
        // pricing is what keeps only one request outstanding.
        pricing = false;
        amt = data.getAmt();
        tvMoney.setText(amt + "元");
    }

    @OnClick({R.id.ll_back, R.id.tv_weight, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_weight:
                // Ignored before the city check succeeds and while a price request is pending.
                if (weights == null || pricing) {
                    return;
                }
                String[] names = new String[weights.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = weights.get(i).getName();
                }
                // Picking any entry, even the current one, prices again through setWeight.
                new AlertDialog.Builder(this).setTitle("物品重量").setItems(names, (d, which) -> setWeight(weights.get(which))).show();
                break;
            case R.id.btn_submit:
                // A null weight means the city check has not succeeded, and an empty amt means the
                // latest price has not arrived.
                if (weight == null || TextUtils.isEmpty(amt)) {
                    ToastUtil.showToast("正在计价，请稍候");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("gtype", weight.getCode());
                map.put("memo", etMemo.getText().toString().trim());
                // The s and t prefixes give the start and end addresses the same seven keys, for
                // example scode and tcode.
                putAddress(map, "s", addressBean_start);
                putAddress(map, "t", addressBean_end);
                mPresenter.subUUOrder(map);
                break;
        }
    }

    /**
     * Prefixes each key with end, so "s" yields scode, scity, saddr, sloc, swno, sname and smob. A
     * null memo is sent as an empty string.
     */
    private void putAddress(HashMap<String, String> map, String end, StationsDetailBean.PointBean bean) {
        map.put(end + "code", bean.getAdCode());
        map.put(end + "city", bean.getCityName());
        map.put(end + "addr", bean.getName());
        map.put(end + "loc", bean.getLoc());
        map.put(end + "wno", bean.getMemo() == null ? "" : bean.getMemo());
        map.put(end + "name", bean.getXingming());
        map.put(end + "mob", bean.getPhone());
    }

    /**
     * 下单成功：两端地址存入历史，弹出支付方式
     */
    @Override
    public void ShowSuccessOrderData(ZSBean data) {
        // History is saved and RefreshUU is posted before payment is offered, so the order and its
        // addresses are recorded even if the user never pays.
        saveHistory();
        EventBus.getDefault().post(new Event.RefreshUU());
        oid = data.getId();
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_paydf, null);
        ((TextView) contentView.findViewById(R.id.tv_amt)).setText(amt);
        contentView.findViewById(R.id.ll_alipay).setOnClickListener(v -> toPay("ALIPAY"));
        contentView.findViewById(R.id.ll_wxpay).setOnClickListener(v -> {
            // The WeChat channel is requested only when the WeChat app is installed; otherwise
            // only a toast is shown and the sheet stays open.
            if (SMSUtil.isWxAppInstalledAndSupported(this, "com.tencent.mm")) {
                toPay("WXPAY");
            } else {
                ToastUtil.showToast("请安装微信...");
            }
        });
        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 不付款关掉支付窗：订单留在跑腿首页的进行中列表，可稍后支付
        bottomDialog.setOnCancelListener(d -> finish());
        bottomDialog.show();
    }

    /**
     * Dismisses the sheet first. dismiss does not fire the cancel listener, so the activity stays
     * open to receive the payment reply.
     */
    private void toPay(String cnl) {
        bottomDialog.dismiss();
        HashMap<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("cnl", cnl);
        map.put("appid", "WX_APP_ID_PLACEHOLDER");
        mPresenter.orderPayUU(map);
    }

    /**
     * 下过单的地址作为历史地址，供地址搜索页直接选用（同名地址只留最新一条）
     */
    private void saveHistory() {
        // Reads the cached list. Any failure while reading or parsing the cache is swallowed and
        // leaves the list empty.
        List<StationsDetailBean.PointBean> list = new ArrayList<>();
        try {
            list.addAll(GsonUtil.GsonToList2(CacheUtil.getStringData("CacheAddress", "[]"), StationsDetailBean.PointBean[].class));
        } catch (Exception e) {
        }
        // The end point is handled before the start point, and each goes to the front, so start
        // ends up first and end second. Older entries with the same name and area code are removed
        // first. For example, a cached list [A, end, B] becomes [start, end, A, B].
        for (StationsDetailBean.PointBean bean : new StationsDetailBean.PointBean[]{addressBean_end, addressBean_start}) {
            // The flag is set on the same objects this screen holds, so they are serialized with
            // it.
            bean.setHistory(true);
            list.removeIf(p -> TextUtils.equals(p.getName(), bean.getName()) && TextUtils.equals(p.getAdCode(), bean.getAdCode()));
            list.add(0, bean);
        }
        // Only the 20 newest entries are kept; with fewer than 20, Math.min keeps subList within
        // bounds.
        CacheUtil.saveStringData("CacheAddress", GsonUtil.GsonString(list.subList(0, Math.min(list.size(), 20))));
    }

    @Override
    public void showSucessOrderPayData(OrderPlayBean data) {
        OrderPlayBean.AlipayBean alipay = data.getAlipay();
        OrderPlayBean.WxpayBean wxpay = data.getWxpay();
        // WeChat is checked before Alipay, so a reply carrying both goes to WeChat.
        if (wxpay != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp("WX_APP_ID_PLACEHOLDER");
            PayReq request = new PayReq();
            request.appId = wxpay.getAppid();
            request.partnerId = wxpay.getPartnerid();
            request.prepayId = wxpay.getPrepayid();
            request.packageValue = wxpay.getPackageX();
            request.nonceStr = wxpay.getNoncestr();
            request.timeStamp = wxpay.getTimestamp();
            request.sign = wxpay.getSign();
            api.sendReq(request);
            // The activity closes right after handing off the request; the payment result is not
            // awaited here.
            finish();
        } else if (alipay != null) {
            // payV2 阻塞，放到子线程，结果回主线程
            new Thread(() -> {
                Map<String, String> result = new PayTask(this).payV2(alipay.getInfo(), true);
                runOnUiThread(() -> {
                    // resultStatus 为9000则代表支付成功
                    ToastUtil.showToast(TextUtils.equals(new PayResult(result).getResultStatus(), "9000") ? "支付成功" : "支付失败");
                    // RefreshUU is posted whether the payment succeeded or failed.
                    EventBus.getDefault().post(new Event.RefreshUU());
                    finish();
                });
            }).start();
        } else {
            //没有支付渠道（调试环境）：不支付直接完成
            new PromptDialog(this).showWarnAlert("调试：不支付直接完成？", new PromptButton("取消", button -> finish()), new PromptButton("确定", button -> {
                HashMap<String, String> debugMap = new HashMap<>();
                debugMap.put("pid", data.getPid());
                mPresenter.debugMoneyFinish(debugMap);
            }));
        }
    }

    @Override
    public void showSucessDebugMoney(String s) {
        ToastUtil.showToast("支付成功");
        EventBus.getDefault().post(new Event.RefreshUU());
        finish();
    }

    @Override
    public void showErrorData(String data) {
        // Any presenter error clears pricing, so the weight picker reopens after a failed price
        // request. amt stays empty, so submit keeps refusing until a new price arrives.
        pricing = false;
    }
}
