/*
 * Lets a passenger book a ride for a time window: it collects addresses, a time window, a seat
 * count and notes, fetches a quote and optional coupons through the injected presenter, then
 * submits the order with a chosen payment channel. Launch extras fill orderMap, the request map
 * that is sent on submit. calcMap carries price queries and couponMap carries coupon queries. The
 * presenter answers through the show* callbacks, which update prices and the isOkSubmit/selectCid
 * state that later clicks read. Submitting first needs a time, then a confirmed seat count, then
 * at least 100 of straight-line distance, then a received quote. The payment reply then opens the
 * WeChat or Alipay SDK, or a debug shortcut.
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
import com.velnetec.ride.utils.CacheUtil;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's View side: mPresenter, injected in initInject, performs every network
 * request and reports back through the show* callbacks near the end of the class.
 */
public class ReservationNearbyActivity extends BaseActivity<ReservationNearbyActivityPresenter> implements ReservationNearbyActivityContract.View {

    /**
     * Each view field below is bound by ButterKnife to an id in activity_reservation before
     * initEventAndData runs.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_car_start)
    TextView tvCarStart;
    @BindView(R.id.tv_car_end)
    TextView tvCarEnd;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.cb_pinzuo)
    CheckBox cbPinzuo;
    @BindView(R.id.tv_marker)
    TextView tvMarker;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.ll_people_num)
    LinearLayout ll_people_num;
    @BindView(R.id.act_main)
    LinearLayout llActMain;
    @BindView(R.id.ll_mark)
    LinearLayout llMark;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_money_des)
    LinearLayout llMoneyDes;
    private static final String TAG = "ReservationActivity";
    /**
     * The start and end coordinates come from the launch intent and are replaced by map-search
     * results in onActivityResult. They feed the sloc/tloc strings and the short-distance check
     * before submit.
     */
    private double longitude_end;
    private double latitude_end;
    private double longitude_start;
    private double latitude_start;
    /**
     * Each popup field holds only the latest popup of its kind, because every show method builds a
     * new PopupWindow and overwrites it.
     */
    private PopupWindow pw;
    private ViewPager2 viewpager2;
    private PopupWindow pw_people;
    private PopupWindow pw_popu;
    /**
     * Fields without an underscore are working values that the seat popup edits while it is open;
     * underscored ones are the values last confirmed with its OK button. Dismissing the popup
     * copies the confirmed values back, so a cancel discards edits.
     */
    private int adult = 1;
    private int _adult = 1;
    private int child = 0;
    private int _child = 0;
    private RadioGroup radioGroup2;
    private RadioButton radioButton5;
    private RadioButton radioButton6;
    private View people_select;
    private String start_address;
    private String end_address;
    private TimeViewPagerAdapter viewPagerAdapter;
    /**
     * Last quoted fare as text, with "---" meaning no quote yet. Coupon math parses it, and
     * clearing a coupon restores tvMoney to it.
     */
    private String oldMoney = "---";
    /**
     * subAlone and _subAlone are the working and confirmed choice of an exclusive ride. IsAlone
     * records whether the latest quote offered an exclusive price at all.
     */
    private boolean subAlone = false;
    private boolean _subAlone = false;
    private Boolean IsAlone = false;
    /**
     * Set once the seat popup's OK is pressed; until then submit and coupon selection reopen the
     * seat popup instead.
     */
    private boolean isSettingPepleNum = false;
    /**
     * Order request fields: rid, os, addresses, area codes, coordinates and time, plus passengers,
     * memo, channel and coupon id cid added later. The whole map is passed to
     * passengerInviteRoute.
     */
    private HashMap<String, String> orderMap = new HashMap<>();
    /**
     * Coupon-list query: prod is fixed at launch, while scode, tcode and depart are copied from
     * orderMap before each request.
     */
    private HashMap<String, String> couponMap = new HashMap<>();
    /**
     * Built only in the debug path of showSucessPlayData, holding the payment pid.
     */
    HashMap<String, String>  debugMap;
    /**
     * Quote query rebuilt from orderMap on every refreshMoney call, with num taken from either the
     * working or the confirmed seat count.
     */
    private HashMap<String, String> calcMap = new HashMap<>();

    @Override
    public int getLayout() {
        return R.layout.activity_reservation;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("预约行程");
        Intent intent = getIntent();
        start_address = intent.getStringExtra("start_address");
        end_address = intent.getStringExtra("end_address");
        // Missing extras default to 0, so an absent coordinate becomes 0.000000 in sloc/tloc.
        latitude_start = intent.getDoubleExtra("latitude_start", 0);
        longitude_start = intent.getDoubleExtra("longitude_start", 0);
        latitude_end = intent.getDoubleExtra("latitude_end", 0);
        longitude_end = intent.getDoubleExtra("longitude_end", 0);
        String code_start = intent.getStringExtra("startAdcode");
        String code_end = intent.getStringExtra("endAdcode");
        String end_address_nocity = intent.getStringExtra("end_address_nocity");
        String startadressNocity = intent.getStringExtra("startadressNocity");
        tvPhone.setText(CacheUtil.getMob());
        String rid = intent.getStringExtra("rid");
        // startTime is in seconds, which is why it is multiplied by 1000 before formatting. A
        // value of 0 means no preset time, so the time picker opens later.
        long longExtra = intent.getLongExtra("startTime", 0L);
        if (0L != longExtra) {
            String start = DateFormatUtils.long2Str(longExtra * 1000, "yyyy-MM-dd HH:mm");
            // The preset window always lasts 1200 seconds: a start of 10:00 gives ftime 10:00 and
            // ltime 10:20.
            String end = DateFormatUtils.long2Str((longExtra + 1200) * 1000, "yyyy-MM-dd HH:mm");
            orderMap.put("ftime", start);
            orderMap.put("ltime", end);
            // Only the HH:mm part of ltime is shown, e.g. "2020-01-01 10:00 - 10:20" style text
            // from "yyyy-MM-dd HH:mm" strings split on the space.
            tvStartTime.setText(start + " - " + end.split(" ")[1]);
        }
        // rid is stored as received and may be null when the extra is absent.
        orderMap.put("rid", rid);
        couponMap.put("prod", "Sfc");
        orderMap.put("os", "PUserApp");
        // The address without city is preferred. Otherwise the text after the first "·" is used,
        // so "CityName·Some Road" becomes "Some Road"; text without "·" is only trimmed.
        if (!TextUtils.isEmpty(startadressNocity)) {
            orderMap.put("saddr", startadressNocity);
        } else {
            if (!start_address.contains("·")) {
                orderMap.put("saddr", start_address.trim());
            } else {
                orderMap.put("saddr", start_address.split("·")[1].trim());
            }
        }

        orderMap.put("scode", code_start);
        // Written as longitude,latitude with six decimals in Locale.US so the decimal mark is
        // always a dot: 116.4 and 39.9 give "116.400000,39.900000".
        orderMap.put("sloc", String.format(Locale.US, "%.6f", longitude_start) + "," + String.format(Locale.US, "%.6f", latitude_start));
        if (!TextUtils.isEmpty(end_address_nocity)) {
            orderMap.put("taddr", end_address_nocity);
        } else {
            if (!end_address.contains("·")) {
                orderMap.put("taddr", end_address.trim());
            } else {
                orderMap.put("taddr", end_address.split("·")[1].trim());
            }
        }
        orderMap.put("tcode", code_end);
        orderMap.put("tloc", String.format(Locale.US, "%.6f", longitude_end) + "," + String.format(Locale.US, "%.6f", latitude_end));
        tvCarStart.setText(start_address);
        tvCarEnd.setText(end_address);

        // Posting to llActMain defers the popup until the layout is attached, since showAtLocation
        // needs the anchor's window. Without a preset time the time picker opens first, otherwise
        // the seat picker.
        llActMain.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
                    showSelectStartTime();
                } else {
                    showSelectPeople();
                }
            }
        });
    }

    @OnClick({R.id.bt_add, R.id.tv_car_start, R.id.tv_car_end, R.id.tv_start_time, R.id.ll_back, R.id.ll_mark, R.id.ll_people_num, R.id.ll_money_des, R.id.ll_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add:
                // Submit is gated in this order: a time window, then a confirmed seat count, then
                // distance, then a received quote. Each failing gate opens the matching picker or
                // shows a toast and stops.
                if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
                    showSelectStartTime();
                    ToastUtil.showToast("请先选择时间");
                } else {
                    if (!isSettingPepleNum) {
                        showSelectPeople();
                        ToastUtil.showToast("请先乘坐人数");
                    } else {
                        // Straight-line distance between the two points from AMapUtils; under 100
                        // the order is refused with a suggestion to walk.
                        double distance = AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start),new LatLng(latitude_end, longitude_end));
                        if(distance<100){
                            ToastUtil.showToast("距离太短，建议步行");
                        }else {
                            // isOkSubmit becomes true only when a quote reply arrives. Without
                            // one, this tap just requests a quote and the user must tap again.
                            if (isOkSubmit) {
                                orderMap.put("adult", "" + _adult);
                                orderMap.put("child", "" + _child);
                                // alone reads the working flag, but the seat popup's dismiss
                                // listener has already reset it to the confirmed value by this
                                // point.
                                orderMap.put("alone", "" + subAlone);
                                String tvMarkerr = tvMarker.getText().toString().trim();
                                orderMap.put("memo", tvMarkerr);
                                //打点友盟
                                MobclickAgent.onEvent(ReservationNearbyActivity.this, "ItinerarySubmitPage_submit_itinerary");
                                // Opens the payment-channel sheet; the order itself is sent only
                                // after a channel is picked.
                                yuyueOrder();
                            } else {
                                refreshMoney(true);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_car_start:
                Intent intent = new Intent(this, HitchhikerMapSearchReservationActivity.class);
                intent.putExtra("start_address", start_address);
                intent.putExtra("latitude", latitude_start);
                intent.putExtra("longitude", longitude_start);
                // Request code 168 marks a start-point search and 169 an end-point search;
                // onActivityResult branches on them.
                startActivityForResult(intent, 168);
                break;
            case R.id.tv_car_end:
                Intent intent2 = new Intent(this, HitchhikerMapSearchReservationActivity.class);
                intent2.putExtra("end_address", end_address);
                intent2.putExtra("latitude", latitude_end);
                intent2.putExtra("longitude", longitude_end);
                startActivityForResult(intent2, 169);
                break;
            case R.id.tv_start_time:
                showSelectStartTime();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_mark:
                initMarkerDialog();
                break;
            case R.id.ll_people_num:
                showSelectPeople();
                break;
            case R.id.ll_coupon:
                // The coupon query uses the current area codes and departure time. Clearing
                // selectCid makes the reply open the selection popup instead of silently
                // re-applying a coupon.
                couponMap.put("scode", orderMap.get("scode"));
                couponMap.put("tcode", orderMap.get("tcode"));
                couponMap.put("depart", orderMap.get("ftime"));
                selectCid = "";
                mPresenter.getOrderCouponList(couponMap);
                break;
        }
    }

    Dialog bottomDialog;

    /**
     * Builds a bottom-anchored dialog showing the current tvMoney amount with an Alipay and a
     * WeChat Pay row. Each row calls showPaydf with its channel name, and the dialog is cancelled
     * once the payment reply arrives.
     */
    private void yuyueOrder() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_paydf, null);
        // Takes the displayed fare, which may already include a coupon discount, rather than
        // oldMoney.
        String charSequence = tvMoney.getText().toString().trim();
        if (!TextUtils.isEmpty(charSequence)) {
            TextView tv_amt = contentView.findViewById(R.id.tv_amt);
            tv_amt.setText(charSequence + "元");
        }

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
                // WeChat Pay is offered only when the WeChat app is installed and supported;
                // otherwise a toast asks the user to install it.
                if (SMSUtil.isWxAppInstalledAndSupported(ReservationNearbyActivity.this, "com.tencent.mm")) {
                    showPaydf("WXPAY");
                } else {
                    ToastUtil.showToast("请安装微信...");
                }
            }
        });
        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        // Full width and wrap-content height at the bottom make the dialog behave as a bottom
        // sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        bottomDialog.show();
    }

    /**
     * Adds the channel and app id to orderMap and sends the complete order. The reply lands in
     * showSucessPlayData.
     */
    private void showPaydf(String cnl) {
        orderMap.put("cnl", cnl);
        orderMap.put("appid", "YOUR_WX_APP_ID");
        mPresenter.passengerInviteRoute(orderMap);
    }

    private ReservationCouponAdapter myCouPonAdapter;
    private PopupWindow pw_coupon;
    private RecyclerView coupon_recyc;

    /**
     * Repeats the submit gates, then lists only coupons whose minimum spend is covered by the
     * parsed fare. A tap applies the discount to tvMoney and stores cid; the OK button removes any
     * coupon.
     */
    private void showCouPonDialog(List<ReservationSouponBean> data) {
        if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
            showSelectStartTime();
            ToastUtil.showToast("请先选择时间");
        } else {
            if (!isSettingPepleNum) {
                showSelectPeople();
                ToastUtil.showToast("请先乘坐人数");
            } else {
                double distance = AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start), new LatLng(latitude_end, longitude_end));
                if (distance < 100) {
                    ToastUtil.showToast("距离太短，建议步行");
                } else {
                    if (isOkSubmit) {
                        // u is the quoted fare rounded by NumberFormatUtils. It stays 0 when no
                        // quote exists or oldMoney does not parse, and then no coupon qualifies.
                        double u = 0;
                        if (!oldMoney.equals("---")) {
                            try {
                                u = NumberFormatUtils.rounds(Double.parseDouble(oldMoney));
                            } catch (NumberFormatException e) {
                                u = 0;
                            }
                        }
                        adapterList = new ArrayList<>();
                        String cid = orderMap.get("cid");
                        // A coupon is eligible when u >= its min: with u = 30, a coupon with min
                        // 20 is listed and one with min 50 is dropped. A coupon matching the
                        // stored cid is pre-checked.
                        if (u > 0) {
                            for (ReservationSouponBean datum : data) {
                                ReservationSouponBean.TmplBean tmpl = datum.getTmpl();
                                String type = tmpl.getType();
                                if (u >= Double.parseDouble(tmpl.getMin())) {
                                    if (!TextUtils.isEmpty(cid)) {
                                        if (cid.equals(datum.getId())) {
                                            datum.setChecked(true);
                                            selectCid = cid;
                                        }
                                    }
                                    // Every listed coupon is marked usable here, so the later sort
                                    // by isUsered keeps them together at the top.
                                    datum.setUsered(true);
                                    adapterList.add(datum);
                                }
                            }
                        }
                        // With no eligible coupon the popup is not built at all.
                        if (adapterList.size() <= 0) {
                            ToastUtil.showToast("暂无优惠券");
                            return;
                        }
                        View popView_coupon = View.inflate(this, R.layout.dialog_coupon_select, null);
                        DisplayMetrics dm = getResources().getDisplayMetrics(); //获取屏幕尺寸
                        // The popup takes 70% of the screen height, e.g. 1400 px on a 2000 px
                        // screen.
                        pw_coupon = new PopupWindow(popView_coupon, ViewGroup.LayoutParams.MATCH_PARENT, (int) (dm.heightPixels * 0.7), true);
                        pw_coupon.setFocusable(true);
                        pw_coupon.setOutsideTouchable(true);
                        pw_coupon.setBackgroundDrawable(new ColorDrawable(0x00000000));  //要为popWindow设置一个背景才有效
                        pw_coupon.setAnimationStyle(R.style.BottomDialog_Animation);//设置popupWindow弹出窗体动画效果
                        // Dims the activity while the popup is open; the dismiss listener below
                        // restores full opacity.
                        chageWindown(0.4f);
                        pw_coupon.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
                        coupon_recyc = popView_coupon.findViewById(R.id.recyclerView);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        coupon_recyc.setLayoutManager(layoutManager);
                        adapterList.sort(Comparator.comparing(ReservationSouponBean::isUsered).reversed());
                        myCouPonAdapter = new ReservationCouponAdapter(R.layout.dialog_reser_couponlist, adapterList);
                        coupon_recyc.setAdapter(myCouPonAdapter);

                        // The fare is copied into an effectively final local so the click listener
                        // can use it.
                        double finalU1 = u;
                        myCouPonAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // A tap checks the item, closes the popup and recomputes the price
                                // from finalU1, not from the current tvMoney, so switching coupons
                                // never stacks discounts.
                                ReservationSouponBean clickitem = adapterList.get(position);
                                if (!clickitem.isUsered()){
                                    ToastUtil.showToast("此优惠券不可使用");
                                }else {
                                    adapterList.get(position).setChecked(true);
                                    myCouPonAdapter.notifyDataSetChanged();
                                    pw_coupon.dismiss();
                                    String type = clickitem.getTmpl().getType();
                                    // For a "Rate" coupon the payable price is u*rate, with the
                                    // saving capped by max when max > 0. With u = 50 and rate 0.8
                                    // the price is 40, a saving of 10; with max 5 it becomes 45
                                    // with a saving of 5.
                                    if (type.equals("Rate")) {
                                        double v1 = Double.parseDouble(clickitem.getTmpl().getRate());
                                        double v = NumberFormatUtils.rounds(finalU1 * v1);
                                        double max = Double.parseDouble(clickitem.getTmpl().getMax());
                                        if (max > 0 && finalU1 - v > max) {
                                            tvMoney.setText(NumberFormatUtils.rounds(finalU1 - max) + "");
                                            tvCoupon.setText("优惠券抵扣" + max + "元");
                                        } else {
                                            tvMoney.setText(NumberFormatUtils.rounds(v) + "");
                                            tvCoupon.setText("优惠券抵扣" + NumberFormatUtils.rounds(finalU1 - v) + "元");
                                        }
                                    } else {
                                        //指定减免面值
                                        if (finalU1 <= Double.parseDouble(clickitem.getTmpl().getAmt())) {
                                            // A fixed-amount coupon at least as large as the fare
                                            // leaves a floor price of 0.01 and claims the whole
                                            // fare as saving. With u = 30 and amt 10 the price is
                                            // 20.
                                            tvMoney.setText("0.01");
                                            tvCoupon.setText("优惠券抵扣" + NumberFormatUtils.rounds(finalU1) + "元");
                                        } else {
                                            tvMoney.setText(NumberFormatUtils.rounds(finalU1 - Double.parseDouble(clickitem.getTmpl().getAmt())) + "");
                                            tvCoupon.setText("优惠券抵扣" + clickitem.getTmpl().getAmt() + "元");
                                        }
                                    }
                                    // cid goes into the order request, and selectCid lets a later
                                    // quote reply re-apply the same coupon.
                                    orderMap.put("cid", clickitem.getId());
                                    selectCid = clickitem.getId();
                                }

                            }
                        });
                        // This button drops any coupon: it removes cid, clears selectCid and
                        // restores the undiscounted fare.
                        View bt_ok = popView_coupon.findViewById(R.id.bt_ok);
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderMap.remove("cid");
                                selectCid = "";
                                tvMoney.setText(oldMoney);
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
                    } else {
                        // Without a quote the coupon list is not shown; a quote is requested
                        // instead.
                        refreshMoney(true);
                    }
                }
            }
        }

    }

    /**
     * Shows a two-page time picker: page 0 picks the earliest start, and OnNext moves to page 1
     * for the end. OnSuccess stores ftime/ltime and continues to the seat picker or re-quotes the
     * fare.
     */
    private void showSelectStartTime() {
        View popView = View.inflate(this, R.layout.time_reservation_select_viewpager, null);
        pw = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        viewpager2 = popView.findViewById(R.id.view_pager2);
        // Swiping is disabled so pages change only through the adapter's callbacks, which apply
        // the checks below.
        viewpager2.setUserInputEnabled(false);
        viewPagerAdapter = new TimeViewPagerAdapter(this, viewpager2);
        viewpager2.setAdapter(viewPagerAdapter);
        viewPagerAdapter.setClickLisenter(new TimeViewPagerAdapter.ButtonOnClickLisenter() {
            @Override
            public void OnNext(String currentItem) {

                // b comes from comparing the current time with the chosen start; only when it is
                // true does the picker advance to the end page.
                boolean b = DateFormatUtils.compareNowTime_HHMM(DateFormatUtils.long2Str(System.currentTimeMillis(), true), currentItem);
                MyLog.e(TAG, "OnNext: " + currentItem);
                // Starts of 23:40 or 23:50 are rejected with a toast that the range cannot cross
                // into the next day.
                if (currentItem.contains("23:40") || currentItem.contains("23:50")) {
                    ToastUtil.showToast("选择的时间不能跨天");
                } else {
                    if (b) {
                        viewpager2.setCurrentItem(1);
                        viewPagerAdapter.notifyItemChanged(1);
                    } else {
                        ToastUtil.showToast("开始时间不能早于现在时间");
                    }
                }
            }

            @Override
            public void OnUp() {
                //设置当前Viewpager2的item
                viewpager2.setCurrentItem(0);
            }

            @Override
            public void OnCancel() {
                if (pw != null) {
                    pw.dismiss();
                }
            }

            @Override
            public void OnSuccess(String startDate, String endDate) {
                // The same helper compares start and end; when it fails the window is not saved.
                boolean b = DateFormatUtils.compareNowTime_HHMM(startDate, endDate);
                if (b) {
                    orderMap.put("ftime", startDate);
                    orderMap.put("ltime", endDate);
                    tvStartTime.setText(startDate + " - " + endDate.split(" ")[1]);
                    if (pw != null)
                        pw.dismiss();
                    // On first use the flow continues to the seat picker. Otherwise any coupon is
                    // cleared, because its eligibility depended on the old quote, and the fare is
                    // re-quoted.
                    if (!isSettingPepleNum) {
                        showSelectPeople();
                    } else {
                        orderMap.remove("cid");
                        tvCoupon.setText("优惠券");
                        refreshMoney(true);
                    }
                } else {
                    ToastUtil.showToast("最晚时间不能早于最早时间");
                }

            }
        });
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));  //要为popWindow设置一个背景才有效
        pw.setAnimationStyle(R.style.BottomDialog_Animation);//设置popupWindow弹出窗体动画效果
        // The popup is shown before dimming the activity; dismissal restores the dim level.
        pw.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        chageWindown(0.4f);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1f);
            }
        });
    }

    /**
     * isOkSubmit: a quote has arrived since the last refreshMoney. isOkMoney: whether that reply
     * may overwrite tvMoney and oldMoney.
     */
    boolean isOkSubmit = false;
    boolean isOkMoney = false;

    /**
     * Clears isOkSubmit until the next quote arrives, rebuilds calcMap from orderMap and requests
     * a quote. Nothing is sent while either time is missing, so isOkSubmit then stays false.
     */
    private void refreshMoney(boolean issub) {
        isOkSubmit = false;
        isOkMoney = issub;
        if (!TextUtils.isEmpty(orderMap.get("ftime")) && !TextUtils.isEmpty(orderMap.get("ltime"))) {
            calcMap.put("scode", orderMap.get("scode"));
            calcMap.put("tcode", orderMap.get("tcode"));
            calcMap.put("sloc", orderMap.get("sloc"));
            calcMap.put("tloc", orderMap.get("tloc"));
            // With issub true the confirmed count is quoted; with false the working count is
            // quoted, so a preview from the open popup relabels the options without changing the
            // shown fare.
            if (issub) {
                calcMap.put("num", _adult + "");
            } else {
                calcMap.put("num", adult + "");
            }
            calcMap.put("time", orderMap.get("ftime"));
            // The reply is asynchronous and arrives in showSuccessSFMoneyData.
            mPresenter.getSFOrderMoney(calcMap);
        }
    }

    /**
     * Seat-count popup: radio group one picks 1 to 4 adults and previews prices, and group two
     * picks shared or exclusive. OK commits the working values; any dismissal resets the working
     * values to the committed ones.
     */
    private void showSelectPeople() {
        String trim=null;
        try {
             trim = tvStartTime.getText().toString().trim();
        }catch (Exception e){
            ToastUtil.showToast("请先选择时间");
        }
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.showToast("请先选择时间");
        } else {
            // A quote for the confirmed count is requested right away so the option labels show
            // prices.
            refreshMoney(true);
            people_select = View.inflate(this, R.layout.dialog_people_select_rediobutton, null);
            pw_people = new PopupWindow(people_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            View viewById = people_select.findViewById(R.id.ll_show_alone);
            // The section with id ll_show_alone is always hidden in this screen.
            viewById.setVisibility(View.GONE);
            RadioButton btn1 = people_select.findViewById(R.id.btn1);
            SpannableString ss1 = new SpannableString("1人");
            // Only the digit, the first character, is enlarged to 25 dip; the "人" suffix keeps the
            // default size.
            ss1.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            btn1.setText(ss1);
            RadioButton btn2 = people_select.findViewById(R.id.btn2);
            SpannableString ss2 = new SpannableString("2人");
            ss2.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            btn2.setText(ss2);
            RadioButton btn3 = people_select.findViewById(R.id.btn3);
            SpannableString ss3 = new SpannableString("3人");
            ss3.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            btn3.setText(ss3);
            RadioButton btn4 = people_select.findViewById(R.id.btn4);
            SpannableString ss4 = new SpannableString("4人");
            ss4.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            btn4.setText(ss4);
            // Pre-checks the confirmed count. A value outside 1 to 4 checks nothing.
            switch (_adult) {
                case 1:
                    btn1.setChecked(true);
                    break;
                case 2:
                    btn2.setChecked(true);
                    break;
                case 3:
                    btn3.setChecked(true);
                    break;
                case 4:
                    btn4.setChecked(true);
                    break;
            }
            radioButton5 = people_select.findViewById(R.id.btn5);
            radioButton6 = people_select.findViewById(R.id.btn6);
            if (!subAlone) {
                radioButton5.setChecked(true);
            } else {
                radioButton6.setChecked(true);
            }

            RadioGroup radioGroup1 = people_select.findViewById(R.id.rg_one);
            radioGroup2 = people_select.findViewById(R.id.rg_two);
            // Each choice updates the working count and requests a preview quote via
            // refreshMoney(false).
            radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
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
            // Picking the exclusive option is kept only when the latest quote offered an exclusive
            // price (IsAlone). Otherwise a toast is shown and the selection is forced back to the
            // group's first child.
            radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.btn5:
                            subAlone = false;
                            break;
                        case R.id.btn6:
                            if (IsAlone) {
                                subAlone = true;
                            } else {
                                Toast.makeText(ReservationNearbyActivity.this, "该城市暂未开通独享功能", Toast.LENGTH_SHORT).show();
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
            pw_people.setBackgroundDrawable(new ColorDrawable(0x00000000));  //要为popWindow设置一个背景才有效
            pw_people.setAnimationStyle(R.style.BottomDialog_Animation);//设置popupWindow弹出窗体动画效果
            pw_people.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
            chageWindown(0.4f);
            // Runs on cancel, outside touch and OK alike; after OK the committed values were just
            // set, so this copy changes nothing.
            pw_people.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    adult = _adult;
                    child = _child;
                    subAlone = _subAlone;
                    chageWindown(1f);
                }
            });
            people_select.findViewById(R.id.iv_cancel).setOnClickListener(v -> pw_people.dismiss());
            people_select.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The committed values are set before dismiss so the dismiss listener keeps
                    // them. A fresh quote is then requested and the coupon is dropped, since the
                    // seat count can change the fare.
                    isSettingPepleNum = true;
                    _adult = adult;
                    _child = child;
                    _subAlone = subAlone;
                    tvPeopleNum.setText(_adult + "人");
                    pw_people.dismiss();
                    refreshMoney(true);
                    orderMap.remove("cid");
                    tvCoupon.setText("优惠券");
                }
            });
        }

    }

    /**
     * Special-request popup with three fixed labels. The button reads "无特殊要求" while nothing is
     * selected and "确定" otherwise. On tap the labels are joined into tvMarker, which submit sends
     * as memo.
     */
    private void initMarkerDialog() {
        View popView_marker = View.inflate(this, R.layout.dialog_marker_select, null);
        pw_popu = new PopupWindow(popView_marker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_popu.setFocusable(true);
        pw_popu.setOutsideTouchable(true);
        pw_popu.setBackgroundDrawable(new ColorDrawable(0x00000000));  //要为popWindow设置一个背景才有效
        pw_popu.setAnimationStyle(R.style.BottomDialog_Animation);//设置popupWindow弹出窗体动画效果
        chageWindown(0.4f);
        pw_popu.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        Button tvOk = popView_marker.findViewById(R.id.bt_ok);

        LabelsView labels = popView_marker.findViewById(R.id.labels);

        ArrayList<String> list = new ArrayList<>();
        list.add("有宠物");
        list.add("有孕妇/老人");
        list.add("有大件行李");
        labels.setLabels(list);

        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if (labels.getSelectLabelDatas().size() <= 0) {
                    tvOk.setText("无特殊要求");
                } else {
                    tvOk.setText("确定");
                }
            }
        });
        popView_marker.findViewById(R.id.iv_cancel).setOnClickListener((v) -> {
            pw_popu.dismiss();
        });
        pw_popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1f);
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> selectLabelDatas = labels.getSelectLabelDatas();
                // Labels are joined with commas, e.g. "有宠物,有大件行李"; no selection gives an empty
                // memo.
                String join = String.join(",", selectLabelDatas);
                if (!TextUtils.isEmpty(join)) {
                    tvMarker.setText(join);
                } else {
                    tvMarker.setText("");
                }
                pw_popu.dismiss();
            }
        });
    }

    /**
     * Sets the whole activity window's alpha: popups pass 0.4 to dim the screen behind them and 1
     * on dismiss to restore it.
     */
    private void chageWindown(float v) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = v;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(wl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result, such as a cancelled search, leaves the trip
        // unchanged.
        if (resultCode != -1)
            return;
        if (requestCode == 168) {
            // The search screen returns coordinates under latitude_end/longitude_end for both the
            // start and the end request.
            latitude_start = data.getDoubleExtra("latitude_end", 0);
            longitude_start = data.getDoubleExtra("longitude_end", 0);
            start_address = data.getStringExtra("address");
            tvCarStart.setText(start_address);
            String address_nocity = data.getStringExtra("address_nocity");
            // The address without city and the area code replace the launch values, keeping the
            // order fields consistent with the new point.
            orderMap.put("saddr", address_nocity);
            orderMap.put("scode", data.getStringExtra("adcode"));
            orderMap.put("sloc", String.format(Locale.US, "%.6f", longitude_start) + "," + String.format(Locale.US, "%.6f", latitude_start));
            // Moving a point invalidates any coupon and discounted price, so both are reset before
            // a new quote is requested.
            orderMap.remove("cid");
            tvMoney.setText(oldMoney);
            tvCoupon.setText("优惠券");
            refreshMoney(true);
        } else if (requestCode == 169) {
            latitude_end = data.getDoubleExtra("latitude_end", 0);
            longitude_end = data.getDoubleExtra("longitude_end", 0);
            end_address = data.getStringExtra("address");
            tvCarEnd.setText(end_address);
            String address_nocity = data.getStringExtra("address_nocity");
            orderMap.put("taddr", address_nocity);
            orderMap.put("tcode", data.getStringExtra("adcode"));
            orderMap.put("tloc", String.format(Locale.US, "%.6f", longitude_end) + "," + String.format(Locale.US, "%.6f", latitude_end));
            // Same reset as the start branch, in a different order; the new quote still arrives
            // only after these lines run.
            refreshMoney(true);
            tvCoupon.setText("优惠券");
            orderMap.remove("cid");
            tvMoney.setText(oldMoney);

        }
    }

    @Override
    public void showSuccessData(SuccessBean data) {
        // Notifies RefreshPassenger subscribers, then hands the returned id to
        // WaitingOrderActivity and closes this screen.
        EventBus.getDefault().post(new Event.RefreshPassenger());
        Intent intent = new Intent(this, WaitingOrderActivity.class);
        intent.putExtra("id", data.getId());
        startActivity(intent);
        finish();
    }


    /**
     * Id of the coupon currently applied, or empty. When set, each quote reply refetches coupons
     * so the discount follows the new fare.
     */
    private String selectCid = "";

    @Override
    public void showSuccessOrderCouponList(List<ReservationSouponBean> data, long requestCode) {
        if (data == null || data.size() <= 0) {
            ToastUtil.showToast("暂没有优惠券");
        } else {
            if (TextUtils.isEmpty(selectCid)) {
                showCouPonDialog(data);
            } else {
                if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
                    showSelectStartTime();
                    ToastUtil.showToast("请先选择时间");
                } else {
                    if (!isSettingPepleNum) {
                        showSelectPeople();
                        ToastUtil.showToast("请先乘坐人数");
                    } else {

                        double distance = AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start), new LatLng(latitude_end, longitude_end));
                        if (distance < 100) {
                            ToastUtil.showToast("距离太短，建议步行");
                        } else {

                            // Same fare parsing as the popup: no quote or an unparsable value
                            // gives u = 0, and then the stored coupon is left untouched.
                            double u = 0;
                            if (!oldMoney.equals("---")) {
                                try {
                                    u = NumberFormatUtils.rounds(Double.parseDouble(oldMoney));
                                } catch (NumberFormatException e) {
                                    u = 0;
                                }
                            }
                            boolean coupon = false;
                            String cid1 = selectCid;
                            // The stored coupon is applied only if it is still in the list and its
                            // min is still covered. With a new fare of 15 and min 20 it is
                            // dropped.
                            if (u > 0) {
                                for (ReservationSouponBean datum : data) {
                                    ReservationSouponBean.TmplBean tmpl = datum.getTmpl();
                                    String type = tmpl.getType();
                                    if (u >= Double.parseDouble(tmpl.getMin())) {
                                        if (!TextUtils.isEmpty(cid1)) {
                                            if (cid1.equals(datum.getId())) {
                                                coupon = true;
                                                datum.setChecked(true);
                                                if (type.equals("Rate")) {
                                                    double v1 = Double.parseDouble(tmpl.getRate());
                                                    double v = NumberFormatUtils.rounds(u * v1);
                                                    double max = Double.parseDouble(datum.getTmpl().getMax());
                                                    if (max > 0 && u - v > max) {
                                                        tvMoney.setText(NumberFormatUtils.rounds(u - max) + "");
                                                        tvCoupon.setText("优惠券抵扣" + max + "元");
                                                    } else {
                                                        tvMoney.setText(NumberFormatUtils.rounds(v) + "");
                                                        tvCoupon.setText("优惠券抵扣" + NumberFormatUtils.rounds(u - v) + "元");
                                                    }
                                                } else {
                                                    //指定减免面值
                                                    if (u <= Double.parseDouble(tmpl.getAmt())) {
                                                        tvMoney.setText("0.01");
                                                        tvCoupon.setText("优惠券抵扣" + NumberFormatUtils.rounds(u) + "元");
                                                    } else {
                                                        tvMoney.setText(NumberFormatUtils.rounds(u - Double.parseDouble(tmpl.getAmt())) + "");
                                                        tvCoupon.setText("优惠券抵扣" + tmpl.getAmt() + "元");
                                                    }
                                                }
                                                orderMap.put("cid", datum.getId());
                                                selectCid = datum.getId();
                                                // Stops at the first matching id, so duplicates in
                                                // the list are ignored.
                                                break;
                                            }
                                        }
                                    }
                                }
                                // When the coupon no longer qualifies, cid is removed and the
                                // plain quoted fare is shown again.
                                if (!coupon) {
                                    orderMap.remove("cid");
                                    tvMoney.setText(oldMoney);
                                    tvCoupon.setText("优惠券");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showSuccessSFMoneyData(SFOrderMoneyBean data) {
        // Any reply sets isOkSubmit, which unlocks submit and the coupon list. An empty alone
        // price disables the exclusive option and resets a visible seat popup to its first choice.
        isOkSubmit = true;
        if (TextUtils.isEmpty(data.getAlone())) {
            subAlone = false;
            IsAlone = false;
            if (pw_people != null) {
                if (pw_people.isShowing()) {
                    if (radioGroup2 != null) {
                        radioGroup2.check(radioGroup2.getChildAt(0).getId());
                    }
                }

            }

        } else {
            IsAlone = true;
        }
        // Option labels are refreshed whenever the seat popup has been built, including preview
        // quotes for an unconfirmed count.
        if (radioButton5 != null && radioButton6 != null) {
            radioButton5.setText("愿拼座 " + data.getAmt() + "元");
            String alone = data.getAlone();
            if (TextUtils.isEmpty(alone)) {
                radioButton6.setText("独享\n" + "不与平台其他乘客同行");
            } else {
                Double aDouble1 = Double.parseDouble(alone) / Integer.parseInt(calcMap.get("num"));
                radioButton6.setText("独享 " + alone + "元\n" + "不与平台其他乘客同行");
            }
        }
        // Only quotes requested with issub true commit the exclusive choice and set both tvMoney
        // and oldMoney, using the exclusive price when subAlone is set.
        if (isOkMoney) {
            _subAlone = subAlone;
            if (subAlone) {
                tvMoney.setText(data.getAlone());
                oldMoney = data.getAlone();
            } else {
                tvMoney.setText(data.getAmt());
                oldMoney = data.getAmt();
            }
        }
        // With a coupon applied, the coupon list is requested again so showSuccessOrderCouponList
        // can recompute the discount against this fare.
        if (TextUtils.isEmpty(selectCid)) {
            closeWaiteDialog();
        } else {
            //已选优惠券时重新获取优惠券列表以更新价格
            couponMap.put("scode", orderMap.get("scode"));
            couponMap.put("tcode", orderMap.get("tcode"));
            couponMap.put("depart", orderMap.get("ftime"));
            mPresenter.getOrderCouponList(couponMap);
        }
    }

    /**
     * Eligible coupons last shown in the coupon popup; item clicks index into it by position.
     */
    private List<ReservationSouponBean> adapterList;


    //设置不可用
    public static void disableRadioGroup(RadioGroup radioGroup) {
        // Only direct children are touched; views nested deeper keep their enabled state.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }

    }

    //设置可用
    public static void clickRadioGroup(RadioGroup radioGroup) {
        // Same loop as disableRadioGroup, re-enabling the direct children.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }

    }

    @Override
    public void showErrorData(String msg) {
    }

    @Override
    public void showSucessDebugMoney(String data) {
        // Reply to the debug finish request: posts RefreshPassenger and opens MainActivity with
        // Refresh set to true.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Refresh", true);
        EventBus.getDefault().post(new Event.RefreshPassenger());
        startActivity(intent);
        finish();
    }

    @Override
    public void showSucessPlayData(OrderPlayBean data) {
        // A null payment reply means nothing has to be paid; the invitation is reported as sent
        // and the screen closes.
        if (data == null) {
            ToastUtil.showToast("已发送邀请司机接单");
            finish();
            return;
        }
        OrderPlayBean.AlipayBean alipay = data.getAlipay();
        OrderPlayBean.WxpayBean wxpay = data.getWxpay();
        // WeChat Pay takes precedence when both channels are present. Every PayReq field is copied
        // from the server's reply before sendReq hands it to the WeChat app.
        if (wxpay != null) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
            iwxapi.registerApp("YOUR_WX_APP_ID");   //注册微信支付
            PayReq payReq = new PayReq();
            payReq.appId = wxpay.getAppid();
            payReq.partnerId = wxpay.getPartnerid();
            payReq.prepayId = wxpay.getPrepayid();
            payReq.packageValue = wxpay.getPackageX();
            payReq.nonceStr = wxpay.getNoncestr();
            payReq.timeStamp = wxpay.getTimestamp();
            payReq.sign = wxpay.getSign();
            iwxapi.sendReq(payReq);
        } else if (alipay != null) {

            // payV2 waits for the Alipay flow to finish, so it runs on a new thread and its result
            // map is handed to the main-thread handler as an SDK_PAY_FLAG message.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay1 = new PayTask(ReservationNearbyActivity.this);
                    Map<String, String> result = alipay1.payV2(data.getAlipay().getInfo(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            //没有支付渠道（调试环境）：不支付直接完成
            new PromptDialog(this).showWarnAlert("调试：不支付直接完成？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    // When the reply carries no payment channel, confirming the prompt sends only
                    // the payment id pid; the reply arrives in showSucessDebugMoney.
                    debugMap = new HashMap<>();
                    debugMap.put("pid", data.getPid());
                    mPresenter.debugMoneyFinish(debugMap);
                }
            }));
        }
        // The channel sheet is closed after any of the three branches has started.
        if (bottomDialog != null) {
            if (bottomDialog.isShowing())
                bottomDialog.cancel();
        }

    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built during field initialisation, so it binds to the Looper of the thread creating the
     * activity and delivers the payment result there.
     */
    final MyHandler handler = new MyHandler(ReservationNearbyActivity.this);


    /**
     * Holds the activity only weakly, so a pending payment message does not keep a finished
     * activity in memory.
     */
    static class MyHandler extends Handler {
        //持有Activity的弱引用
        private final WeakReference<ReservationNearbyActivity> mActivity;

        public MyHandler(ReservationNearbyActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            ReservationNearbyActivity theActivity = mActivity.get();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String memo = payResult.getResult();
                    String  resultStatus = payResult.getResultStatus();

                    // Only the status string "9000" is reported as success; every other status
                    // shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功");
                    } else {
                        ToastUtil.showToast("支付失败");

                    }
                    //刷新跳转
                    Intent intent = new Intent(theActivity, MainActivity.class);
                    // Success and failure both post RefreshPassenger, open MainActivity with
                    // Refresh set to true and finish the booking screen.
                    intent.putExtra("Refresh", true);
                    EventBus.getDefault().post(new Event.RefreshPassenger());
                    theActivity.startActivity(intent);
                    theActivity.finish();
                    break;
                }

            }
        }
    }

}
