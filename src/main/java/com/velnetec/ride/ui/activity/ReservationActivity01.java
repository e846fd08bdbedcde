/*
 * Builds and submits a scheduled shared-ride order from an order map passed in the launching
 * intent. initEventAndData parses the start and end coordinates and the passenger count from that
 * map, then refreshMoney asks the presenter for a fare. showSuccessSFMoneyData stores that fare in
 * oldMoney and, when a coupon is selected, requests the coupon list again so
 * showSuccessOrderCouponList can reapply the discount. Bottom popups edit the time window, the
 * headcount, the shared or exclusive choice and the ride notes, and each one dims the window
 * through chageWindown while it is open. Map-picker results come back through onActivityResult,
 * and submission needs a time window, points at least 100 metres apart and a fare reply since the
 * last refresh.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.labels.LabelsView;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.RHOrderMoneyBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.contract.ReservationActivityContract;
import com.velnetec.ride.presenter.activity.ReservationActivityPresenter;
import com.velnetec.ride.ui.adapter.ReservationCouponAdapter;
import com.velnetec.ride.ui.adapter.TimeViewPagerAdapter;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the reservation view contract. orderMap is the shared request body: every dialog and
 * result handler edits it, and the submit button sends it as it stands.
 */
public class ReservationActivity01 extends BaseActivity<ReservationActivityPresenter> implements ReservationActivityContract.View {
    private static final String TAG = "ReservationActivity";


    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_car_start)
    TextView tvCarStart;
    @BindView(R.id.tv_car_end)
    TextView tvCarEnd;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_recenttrip)
    LinearLayout llRecenttrip;
    @BindView(R.id.history_line)
    RecyclerView historyLine;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.cb_pinzuo)
    CheckBox cbPinzuo;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_money_des)
    LinearLayout llMoneyDes;
    @BindView(R.id.act_main)
    LinearLayout llActMain;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_marker)
    TextView tvMarker;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    /**
     * 成人数
     */
    private int adult = 1;
    /**
     * Committed adult count. adult holds the choice still pending in the headcount popup and is
     * set back to this value whenever that popup closes.
     */
    private int _adult = 1;
    /**
     * 儿童数
     */
    private int child = 0;
    /**
     * Committed child count, paired with child in the same way that _adult is paired with adult.
     */
    private int _child = 0;

    /**
     * Base fare before any coupon, kept as text. "---" means no fare has arrived yet; the coupon
     * code treats it, or any text that does not parse, as 0, so no coupon qualifies.
     */
    private String oldMoney = "---";
    /**
     * Exclusive-ride choice, sent as "alone". It is forced back to false whenever a fare reply
     * says the exclusive option is unavailable.
     */
    private boolean subAlone = false;
    // 该城市是否拥有独享功能
    private Boolean IsAlone = false;
    /**
     * Checked by the submit, coupon and time flows before they go on. It starts true, and the
     * headcount OK button sets it to true again.
     */
    private  boolean isSettingPepleNum = true; //是否设置乘坐人数

    /**
     * Order request body from the launching intent. sloc and tloc hold "longitude,latitude" text,
     * scode and tcode hold the picker's adcode values, ftime and ltime hold the time window, and
     * cid holds the chosen coupon.
     */
    private HashMap<String, String> orderMap;
    /**
     * Query for the coupon list. prod is fixed at setup; scode, tcode and depart are copied from
     * orderMap right before each request.
     */
    private HashMap<String, String> couponMap = new HashMap<>();
    /**
     * Fare query, rebuilt from orderMap on every refreshMoney call. num is the headcount the fare
     * is priced for.
     */
    private HashMap<String, String> calcMap = new HashMap<>(); //计费参数

    private String start_address;
    private String end_address;

    //起终点经纬度
    private double latitude_start;
    private double longitude_start;
    private double latitude_end;
    private double longitude_end;


    private TimeViewPagerAdapter viewPagerAdapter;
    private ViewPager2 viewpager2;
    /**
     * A new popup is built each time one opens. The fields keep it reachable from its own
     * listeners and, for pw_people, from the fare callback.
     */
    private PopupWindow pw;
    private PopupWindow pw_coupon;
    private PopupWindow pw_popu;
    private PopupWindow pw_people;


    /**
     * Views of the headcount popup. showSuccessSFMoneyData uses them to relabel the shared and
     * exclusive buttons with prices; they stay null until the popup is first shown.
     */
    private View people_select;
    private RadioButton radioButton5;
    private RadioButton radioButton6;
    private RadioGroup radioGroup2 ;



    @Override
    public void initEventAndData() {

        tvBaseTitle.setText("立即约车");

        Intent intent = getIntent();
        // If the intent carries no order map, setup stops after a toast and every coordinate stays
        // 0.
        orderMap = (HashMap<String, String>) getIntent().getSerializableExtra("orderMap");

        if (orderMap == null) {
            ToastUtil.showToast("位置解析错误，请重试");
            return;
        }


        start_address = intent.getStringExtra("start_address");
        end_address = intent.getStringExtra("end_address");

        String sloc = orderMap.get("sloc");
        String tloc = orderMap.get("tloc");

        // Both locations are "longitude,latitude", so index 1 is the latitude and index 0 the
        // longitude. For example, "120.1,30.2" gives latitude 30.2 and longitude 120.1.
        String[] psta = sloc.split(",");
        String[] ptar = tloc.split(",");


        latitude_start = Double.parseDouble(psta[1]);
        longitude_start = Double.parseDouble(psta[0]);


        latitude_end = Double.parseDouble(ptar[1]);
        longitude_end = Double.parseDouble(ptar[0]);


        //乘客人数
        adult = _adult = Integer.parseInt(orderMap.get("adult"));
        // The committed and pending adult counts start equal, so closing the headcount popup
        // without confirming keeps the count from the intent. parseBoolean gives true only for
        // "true" in any letter case, so a missing key gives false.
        subAlone = Boolean.parseBoolean(orderMap.get("alone"));

        // prod is the same for every coupon request made from this screen.
        couponMap.put("prod", "Sfc");//产品

        // os marks the client type on the order that getSFCreate later sends.
        orderMap.put("os", "PUserApp"); //客户端操作系统

        tvCarStart.setText(start_address);
        tvCarEnd.setText(end_address);

        tvMarker.setText(orderMap.get("memo"));

        String ftime = orderMap.get("ftime");
        String ltime = orderMap.get("ltime");
        // The label keeps ftime whole but uses only the second space-separated token of ltime. A
        // missing ltime, or one without a space, throws; the exception is caught here so the
        // initial fare refresh still runs.
        try {
            tvPeopleNum.setText(String.valueOf(adult) + "人");
            tvStartTime.setText(ftime + " - " + ltime.split(" ")[1]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        //根据乘客人数提交请求获取拼座/独享的金额
        refreshMoney(true);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_reservation01;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Handles main-screen taps. Each case opens a popup, launches the map picker, requests coupons
     * or submits the order.
     */
    @OnClick({R.id.bt_add, R.id.tv_people_num, R.id.tv_start_time, R.id.tv_car_start, R.id.tv_car_end, R.id.tv_marker, R.id.ll_back, R.id.ll_coupon, 2131231920})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_start_time:
                showSelectStartTime();
                break;
            case R.id.tv_people_num:
                showSelectPeople();
                break;
            case R.id.tv_marker:
                initMarkerDialog();
                break;
            case R.id.tv_car_start:
                // Request code 168 marks a start-point pick and 169 an end-point pick;
                // onActivityResult tells the two apart by these codes.
                Intent tostartMap = new Intent(ReservationActivity01.this, HitchhikerMapSearchReservationActivity.class);
                Log.e("rideDebug", "onViewClicked: "+start_address);
                tostartMap.putExtra("start_address", start_address);
                tostartMap.putExtra("latitude", latitude_start);
                tostartMap.putExtra("longitude", longitude_start);
                startActivityForResult(tostartMap, 168);
                break;
            case R.id.tv_car_end:
                Intent toendMap = new Intent(ReservationActivity01.this, HitchhikerMapSearchReservationActivity.class);
                toendMap.putExtra("end_address", end_address);
                toendMap.putExtra("latitude", latitude_end);
                toendMap.putExtra("longitude", longitude_end);
                startActivityForResult(toendMap, 169);
                break;
            case R.id.ll_coupon:
                // Clearing selectCid before the request makes showSuccessOrderCouponList open the
                // picker instead of quietly reapplying the previous coupon.
                couponMap.put("scode", orderMap.get("scode"));
                couponMap.put("tcode", orderMap.get("tcode"));
                couponMap.put("depart", orderMap.get("ftime"));
                selectCid = ""; //重置已选优惠券
                mPresenter.getOrderCouponList(couponMap);
                break;

            case R.id.bt_add:
                // The submit guards run in this order: time window, headcount flag, minimum
                // distance, then fare freshness. The first guard that fails shows a prompt and
                // returns.
                if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
                    showSelectStartTime();
                    ToastUtil.showToast("请先选择时间");
                    return;
                }
                if(!isSettingPepleNum){
                    showSelectPeople();
                    ToastUtil.showToast("请先乘坐人数");
                    return;
                }

                // Straight-line distance in metres between the two points. Anything under 100 is
                // refused.
                float v = AMapUtils.calculateLineDistance(
                        new LatLng(latitude_start, longitude_start),
                        new LatLng(latitude_end, longitude_end));

                if (v < 100) {
                    ToastUtil.showToast("距离太短，建议步行");
                    return;
                }
                //必须首次获取了金额，才能提交订单

                if (!isOkSubmit) { //还未刷新金额
                    // A tap made before the fare reply only starts another fare request. The user
                    // must tap again after the reply arrives.
                    refreshMoney(true);
                    return;
                }

                // Only the committed counts and the committed exclusive choice go into the order,
                // never values still pending in an open popup.
                orderMap.put("adult", _adult + "");
                orderMap.put("child", _child + "");
                orderMap.put("alone", subAlone + "");

                // The notes are read from the label, which initMarkerDialog fills with the chosen
                // tags joined by commas.
                orderMap.put("memo",tvMarker.getText().toString().trim());

                mPresenter.getSFCreate(orderMap);
                MobclickAgent.onEvent(ReservationActivity01.this, "ItinerarySubmitPage_submit_itinerary");
                break;
        }
    }

    /**
     * Shows the coupon picker with the coupons that qualify at the current base fare. It repeats
     * the submit guards, so coupons are offered only for a complete, priced order.
     */
    private void showCouPonDialog(List<ReservationSouponBean>data) {
        if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
            showSelectStartTime();
            ToastUtil.showToast("请先选择时间");
            return;
        }
        if(!isSettingPepleNum){
            showSelectPeople();
            ToastUtil.showToast("请先乘坐人数");
            return;
        }

        float v = AMapUtils.calculateLineDistance(
                new LatLng(latitude_start, longitude_start),
                new LatLng(latitude_end, longitude_end));

        if (v < 100) {
            ToastUtil.showToast("距离太短，建议步行");
            return;
        }        //必须首次获取了金额，才能提交订单
        if (!isOkSubmit) { //还未刷新金额
            refreshMoney(true);
            return;
        }


        // orderMoney stays 0 when no fare has arrived or oldMoney does not parse. With 0, no
        // coupon is listed and the "no coupon" toast shows.
        double orderMoney = 0;

        if (!oldMoney.equals("---")) {
            try {
                orderMoney = NumberFormatUtils.rounds(Double.parseDouble(oldMoney));

            } catch (NumberFormatException e) {

            }
        }

        adapterList = new ArrayList<>();
        // A coupon already stored in orderMap is shown pre-checked and restored into selectCid,
        // because the ll_coupon tap cleared selectCid before the request.
        String cidSelf = orderMap.get("cid");

        if (orderMoney > 0) {

            for (ReservationSouponBean bean : data) {
                ReservationSouponBean.TmplBean tmpl = bean.getTmpl();
                String type = tmpl.getType();
                // A coupon qualifies when the base fare reaches its min. With a fare of 30, a
                // coupon with min 20 is listed and one with min 40 is dropped; every listed bean
                // is marked usable.
                if (orderMoney >= Double.parseDouble(tmpl.getMin())) {
                    if (!TextUtils.isEmpty(cidSelf) && cidSelf.equals(bean.getId())) {
                        bean.setChecked(true);
                        selectCid = cidSelf;
                    }
                    bean.setUsered(true);
                    adapterList.add(bean);

                }

            }

        }


        if (adapterList.size() <= 0) {
            ToastUtil.showToast("暂无优惠券");
            return;
        }


        View view = View.inflate(ReservationActivity01.this, R.layout.dialog_coupon_select, null);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The popup height is 70% of the screen height; a 2000-pixel-tall screen gives 1400.
        int popupHeight = (int) (metrics.heightPixels * 0.7);  //这里是位置显示方式,在屏幕底部

        // The final true argument makes the popup focusable, so the back key and outside taps can
        // dismiss it.
        pw_coupon = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);

        //设置pw中的控件能够获取焦点
        pw_coupon.setFocusable(true);
        //设置pw能否点击外边
        pw_coupon.setOutsideTouchable(true);
        //设置pw的背景
        pw_coupon.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //我们需要使pw在底部显示，并且带有动画效果，这里我们对它的style属性进行设置
        pw_coupon.setAnimationStyle(R.style.BottomDialog_Animation);

        // Dims the activity while the picker is open; the dismiss listener below sets alpha back
        // to 1.
        chageWindown(0.4f);

        //这里是pw显示的位置
        pw_coupon.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);


        coupon_recyc = view.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        coupon_recyc.setLayoutManager(layoutManager);

        // Booleans sort false before true, so the reversed comparator puts usable coupons first.
        // List.sort is stable, so entries that compare equal keep their order.
        adapterList.sort(Comparator.comparing(ReservationSouponBean::isUsered).reversed());

        myCouPonAdapter = new ReservationCouponAdapter(R.layout.dialog_reser_couponlist, adapterList);
        coupon_recyc.setAdapter(myCouPonAdapter);


        // Copied into a final local so the item listener uses the fare as it was when the picker
        // opened.
        double finalOrderMoney = orderMoney;
        myCouPonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                ReservationSouponBean soonBean = adapterList.get(position);

                if (!soonBean.isUsered()) {
                    ToastUtil.showToast("此优惠券不可使用");
                    return;
                }

                adapterList.get(position).setChecked(true);
                myCouPonAdapter.notifyDataSetChanged();

                pw_coupon.dismiss();


                // For a Rate coupon, rate times fare is the price to pay, not the discount. With
                // fare 50 and rate 0.8, v1 is 40, a saving of 10. If max is 5, the saving is
                // capped, so 45 is shown with 5 deducted; if max is 0, there is no cap and 40 is
                // shown.
                if (soonBean.getTmpl().getType().equals("Rate")) {
                    //按比例

                    double v1 = NumberFormatUtils.rounds(finalOrderMoney * Double.parseDouble(soonBean.getTmpl().getRate()));
                    double max = Double.parseDouble(soonBean.getTmpl().getMax());
                    if (max > 0) {

                        if ((finalOrderMoney - v1) > max) {
                            double round = NumberFormatUtils.rounds(finalOrderMoney - max);
                            tvMoney.setText("" + round);
                            tvCoupon.setText("优惠券抵扣" + max + "元");
                        } else {
                            tvMoney.setText("" + NumberFormatUtils.rounds(v1));
                            double v2 = NumberFormatUtils.rounds(finalOrderMoney - v1);
                            tvCoupon.setText("优惠券抵扣" + v2 + "元");
                        }


                    } else {
                        tvMoney.setText("" + NumberFormatUtils.rounds(v1));
                        double v2 = NumberFormatUtils.rounds(finalOrderMoney - v1);
                        tvCoupon.setText("优惠券抵扣" + v2 + "元");

                    }

                } else {
                    // An amount coupon subtracts amt from the fare: fare 30 with amt 10 shows 20.
                    // When amt covers the whole fare, for example fare 8 and amt 10, the price
                    // shown is 0.01 and the deduction equals the fare.
                    if (finalOrderMoney <= Double.parseDouble(soonBean.getTmpl().getAmt())) {
                        tvMoney.setText("0.01");
                        double round = NumberFormatUtils.rounds(finalOrderMoney);
                        tvCoupon.setText("优惠券抵扣" + round + "元");
                    } else {
                        double v = finalOrderMoney - Double.parseDouble(soonBean.getTmpl().getAmt());
                        tvMoney.setText("" + NumberFormatUtils.rounds(v));
                        tvCoupon.setText("优惠券抵扣" + soonBean.getTmpl().getAmt() + "元");

                    }

                }


                // The chosen id is stored in both the order body and selectCid, so later fare
                // replies reapply this coupon to the new fare.
                orderMap.put("cid", soonBean.getId());
                selectCid = soonBean.getId();


            }
        });
        //取消使用优惠券
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This button drops the coupon: cid is removed from the order and the price label
                // goes back to the base fare.
                orderMap.remove("cid");
                selectCid = "";
                tvMoney.setText(oldMoney);
                tvCoupon.setText("优惠券");
                pw_coupon.dismiss();

            }
        });

        //添加pw窗口关闭事件
        pw_coupon.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1f);
            }
        });
    }



    /**
     * Coupons listed in the current picker. Item taps look up their entry here by adapter
     * position.
     */
    private List<ReservationSouponBean> adapterList;

    private RecyclerView coupon_recyc;

    private ReservationCouponAdapter myCouPonAdapter;

    /**
     * Opens a two-page time picker: page 0 sets the earliest departure and page 1 the latest. User
     * swiping is disabled, so only the adapter's buttons move between pages. A valid pair is
     * written to ftime and ltime in orderMap.
     */
    private void showSelectStartTime() {

        View view = View.inflate(ReservationActivity01.this, R.layout.time_reservation_select_viewpager, null);

        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        viewpager2 = view.findViewById(R.id.view_pager2);
        viewpager2.setUserInputEnabled(false);
        viewPagerAdapter = new TimeViewPagerAdapter(this, viewpager2);
        viewpager2.setAdapter(viewPagerAdapter);
        viewPagerAdapter.setClickLisenter(new TimeViewPagerAdapter.ButtonOnClickLisenter() {

            @Override
            public void OnNext(String timeStart) {
                // The current time, as text, is compared with the chosen start; the picker moves
                // to page 1 only when compareNowTime_HHMM returns true.
                String nowTime = com.braritix.msrlib.utils.DateFormatUtils.long2Str(System.currentTimeMillis(), true);

                boolean compareNowTime_HHMM = com.braritix.msrlib.utils.DateFormatUtils.compareNowTime_HHMM(nowTime, timeStart);

                MyLog.e(TAG, "OnNext: " + timeStart);
                // Starts containing 23:40 or 23:50 are refused with the toast saying the window
                // may not cross into the next day.
                if (!timeStart.contains("23:40")&&!timeStart.contains("23:50")) {
                    if (compareNowTime_HHMM) {
                        viewpager2.setCurrentItem(1);
                        viewPagerAdapter.notifyItemChanged(1);
                    } else {
                        ToastUtil.showToast("开始时间不能早于现在时间");
                    }
                } else {
                    ToastUtil.showToast("选择的时间不能跨天");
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
            public void OnSuccess(String timeStart, String timeEnd) {

                // Here the same helper compares the two chosen bounds. A false result rejects the
                // window with a toast and leaves the popup open.
                boolean compareNowTime_HHMM = com.braritix.msrlib.utils.DateFormatUtils.compareNowTime_HHMM(timeStart, timeEnd);


                if (compareNowTime_HHMM) {

                    orderMap.put("ftime", timeStart);
                    orderMap.put("ltime", timeEnd);
                    tvStartTime.setText(timeStart + " - " + timeEnd.split(" ")[1]);
                    if (pw != null) {
                        pw.dismiss();
                    }
                    // If the headcount still needs setting, the headcount popup opens and does its
                    // own fare refresh. Otherwise the coupon is dropped before the fare is
                    // refreshed for the new time.
                    if(!isSettingPepleNum){
                        showSelectPeople();
                        return;

                    }else{ //重新选择时间，重置优惠券
                        orderMap.remove("cid");
                        tvCoupon.setText("优惠券");
                    }
                    //根据乘客人数提交请求获取拼座/独享的金额
                    refreshMoney(true);
                } else {
                    ToastUtil.showToast("最晚时间不能早于最早时间");
                }
            }
        });

        pw.setFocusable(true);
        //设置pw能否点击外边
        pw.setOutsideTouchable(true);
        //设置pw的背景
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //我们需要使pw在底部显示，并且带有动画效果，这里我们对它的style属性进行设置
        pw.setAnimationStyle(R.style.BottomDialog_Animation);
        //这里是pw显示的位置
        try {
            // Failures to show the popup are only logged.
            pw.showAtLocation((View) findViewById(R.id.act_main), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            MyLog.e(TAG, e.toString());
        }

        chageWindown(0.4f);
        //添加pw窗口关闭事件
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1f);
            }
        });
    }

    /**
     * Requests a fare for the current route and time window. With isSub true, it prices the
     * committed headcount and lets the reply update the main price and oldMoney. With false, it
     * prices the pending headcount from the popup and the reply only relabels the popup buttons.
     * Nothing is sent while ftime or ltime is empty, and isOkSubmit stays false until a reply
     * arrives.
     */
    private void refreshMoney(boolean isSub){
        isOkSubmit = false;
        isOkMoney = isSub;
        if (!TextUtils.isEmpty(orderMap.get("ftime"))&&!TextUtils.isEmpty(orderMap.get("ltime"))) {
            calcMap.put("scode",orderMap.get("scode"));
            calcMap.put("tcode",orderMap.get("tcode"));
            calcMap.put("sloc",orderMap.get("sloc"));
            calcMap.put("tloc",orderMap.get("tloc"));
            if (isSub)
                calcMap.put("num",_adult+"");
            else
                calcMap.put("num",adult+"");

            calcMap.put("time",orderMap.get("ftime"));
            mPresenter.getSFOrderMoney(calcMap);
        }

    }

    /**
     * Opens the headcount and shared/exclusive popup. Choices stay pending in adult and subAlone
     * until OK copies them into _adult and aloneCommitted; every dismiss then restores the
     * committed values.
     */
    private void showSelectPeople() {
        // This checks the time label rather than orderMap, so any text in the label lets the popup
        // open.
        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
            ToastUtil.showToast("请先选择时间");
            return;
        }
        //刷新计费参数
        refreshMoney(true);
        // The fare is refreshed with the committed headcount first, so the option buttons get
        // current prices.
        people_select = View.inflate(ReservationActivity01.this, R.layout.dialog_people_select_rediobutton, null);
        pw_people = new PopupWindow(people_select
                , ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT
                , true);


        RadioButton btn1 = people_select.findViewById(R.id.btn1);
        SpannableString span1 = new SpannableString("1人");
        // AbsoluteSizeSpan with dip set to true makes the first character, the digit, 25dp; the
        // rest keeps the button's own size.
        span1.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        btn1.setText(span1);

        RadioButton btn2 = people_select.findViewById(R.id.btn2);
        SpannableString span2 = new SpannableString("2人");
        span2.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        btn2.setText(span2);

        RadioButton btn3 = people_select.findViewById(R.id.btn3);
        SpannableString span3 = new SpannableString("3人");
        span3.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        btn3.setText(span3);

        RadioButton btn4 = people_select.findViewById(R.id.btn4);
        SpannableString span4 = new SpannableString("4人");
        span4.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        btn4.setText(span4);

        // The buttons are checked before the listeners are attached, so this preset does not start
        // a fare request. A count outside 1 to 4 leaves no button checked.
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


//------------------拼座-独享----------------
        RadioGroup rg_one = people_select.findViewById(R.id.rg_one);
        radioGroup2 = people_select.findViewById(R.id.rg_two);

        radioButton5 = people_select.findViewById(R.id.btn5);
        radioButton6 = people_select.findViewById(R.id.btn6);

        // A one-element array lets the anonymous listeners update the committed exclusive choice,
        // which a captured local variable could not allow.
        final boolean[] aloneCommitted = {subAlone};
        if (!subAlone)
            radioButton5.setChecked(true);
        else
            radioButton6.setChecked(true);


        rg_one.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each headcount pick changes only the pending count and asks for prices with
                // refreshMoney(false), so the main price stays as it is until OK.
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

                    default:
                        break;
                }

            }
        });

        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.btn5:
                        subAlone = false;
                        break;
                    case R.id.btn6:
                        // Exclusive is accepted only when the last fare reply offered it.
                        // Otherwise a toast shows and the selection goes back to the shared button
                        // and the group's first child.
                        if (IsAlone) {
                            subAlone = true;
                        } else {


                            Toast.makeText(ReservationActivity01.this, "该城市暂未开通独享功能", Toast.LENGTH_SHORT).show();


                            subAlone = false;

                            radioButton6.setChecked(false); //将独享选中恢复

                            radioButton5.setChecked(true);
                            radioGroup2.check(radioGroup2.getChildAt(0).getId());

                        }
                        break;

                    default:
                        break;
                }

            }
        });

        //设置pw中的控件能够获取焦点
        pw_people.setFocusable(true);
        //设置pw能否点击外边
        pw_people.setOutsideTouchable(true);
        //设置pw的背景
        pw_people.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //我们需要使pw在底部显示，并且带有动画效果，这里我们对它的style属性进行设置
        pw_people.setAnimationStyle(R.style.BottomDialog_Animation);

        pw_people.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        chageWindown(0.4f);
        //添加pw窗口关闭事件
        pw_people.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The committed values are restored on every dismiss, including after OK, when
                // they already match. Exclusive survives only while IsAlone is still true.
                adult = _adult;
                child = _child;
                subAlone = aloneCommitted[0] && IsAlone;
                chageWindown(1f);
            }
        });
        people_select.findViewById(R.id.iv_cancel).setOnClickListener(view -> pw_people.dismiss());
        people_select.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the pending choices and updates the label. The refresh then prices the
                // new committed headcount, and any coupon is removed because the fare changes.
                isSettingPepleNum = true;
                _adult = adult;
                _child = child;
                aloneCommitted[0] = subAlone;
                tvPeopleNum.setText(_adult + "人");
                pw_people.dismiss();

                //根据乘客人数提交请求获取预约金额

                refreshMoney(true);
                //人数发生改变，移除优惠券
                orderMap.remove("cid");
                tvCoupon.setText("优惠券");


            }
        });

    }

    /**
     * Opens a tag picker for ride notes. OK writes the selected tags, joined by commas, into the
     * notes label, or empties the label when no tag is selected.
     */
    private void initMarkerDialog() {
        View rootView = View.inflate(ReservationActivity01.this, R.layout.dialog_marker_select, null);

        pw_popu = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置pw中的控件能够获取焦点
        pw_popu.setFocusable(true);
        //设置pw能否点击外边
        pw_popu.setOutsideTouchable(true);
        //设置pw的背景
        pw_popu.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //我们需要使pw在底部显示，并且带有动画效果，这里我们对它的style属性进行设置
        pw_popu.setAnimationStyle(R.style.BottomDialog_Animation);
        chageWindown(0.4f);
        //这里是pw显示的位置
        pw_popu.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);

        Button tvOk = rootView.findViewById(R.id.bt_ok);
        LabelsView labels = rootView.findViewById(R.id.labels);


        ArrayList<String> labelList = new ArrayList<>();
        labelList.add("有宠物");
        labelList.add("有孕妇/老人");
        labelList.add("有大件行李");
        labels.setLabels(labelList);

        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // While no tag is selected, the OK button reads as "no special requests"; once a
                // tag is selected, it reads as a plain confirm.
                if (labels.getSelectLabelDatas().size() <= 0) {
                    tvOk.setText("无特殊要求");

                } else {
                    tvOk.setText("确定");
                }
            }
        });

        rootView.findViewById(R.id.iv_cancel).setOnClickListener(v -> pw_popu.dismiss());
        //添加pw窗口关闭事件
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
                String selectStr = String.join(",", selectLabelDatas);
                if (!TextUtils.isEmpty(selectStr))
                    tvMarker.setText(selectStr);
                else
                    tvMarker.setText("");
                pw_popu.dismiss();
            }
        });

    }

    /**
     * 修改Activity背景透明度
     *
     * @param f 参数值
     */
    private void chageWindown(float f) {
        // 当弹出Popupwindow的时候，背景变暗。
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sets the alpha of the whole activity window: 0.4 while a popup is open and 1 when it
        // closes. FLAG_DIM_BEHIND is added on every call.
        params.alpha = f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled pick changes nothing; data is read only when the result is RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 168) {
            // The picker returns its point under the latitude_end and longitude_end keys for both
            // request codes.
            latitude_start = data.getDoubleExtra("latitude_end", 0);
            longitude_start = data.getDoubleExtra("longitude_end", 0);
            start_address = data.getStringExtra("address");
            tvCarStart.setText(start_address);

            String poiId = data.getStringExtra("poiId");


            // An empty or missing poiId removes spid, so the point id of the previous start is not
            // kept.
            if (TextUtils.isEmpty(poiId)) {
                orderMap.remove("spid");
            } else {
                orderMap.put("spid", poiId);
            }

            String address_nocity = data.getStringExtra("address_nocity");

            orderMap.put("saddr",address_nocity);

            orderMap.put("scode", data.getStringExtra("adcode"));
            // Rebuilt as "longitude,latitude" with six decimals, matching how setup splits it.
            // Locale.US keeps a dot as the decimal separator under any device locale, so 120.1
            // becomes "120.100000".
            orderMap.put("sloc", String.format(Locale.US, "%.6f", longitude_start) + "," + String.format(Locale.US, "%.6f", latitude_start));



            // Moving the start drops the coupon and shows the last base fare until the refreshed
            // fare arrives.
            orderMap.remove("cid");
            tvMoney.setText(oldMoney);
            tvCoupon.setText("优惠券");


            refreshMoney(true);

        } else if (requestCode == 169) {

            // The end-point result follows the start path, using the t-prefixed keys tpid, taddr,
            // tcode and tloc.
            latitude_end = data.getDoubleExtra("latitude_end", 0);
            longitude_end = data.getDoubleExtra("longitude_end", 0);
            end_address = data.getStringExtra("address");
            tvCarEnd.setText(end_address);

            String address_nocity = data.getStringExtra("address_nocity");

            orderMap.put("taddr",address_nocity);

            String poiId = data.getStringExtra("poiId");


            if (TextUtils.isEmpty(poiId)) {
                orderMap.remove("tpid");
            } else {
                orderMap.put("tpid", poiId);
            }

            orderMap.put("tcode", data.getStringExtra("adcode"));
            orderMap.put("tloc", String.format(Locale.US, "%.6f", longitude_end) + "," + String.format(Locale.US, "%.6f", latitude_end));

            refreshMoney(true);        //刷新实时计费金额


            tvCoupon.setText("优惠券");
            orderMap.remove("cid");
            tvMoney.setText(oldMoney);

        }
    }

    @OnClick
    public void onViewClicked() {
    }


    @Override
    public void showErrorData(String error) {
    }

    @Override
    public void showSuccessData(SuccessBean bean) {

        // Posts a refresh event for other screens, then opens the waiting screen with the new
        // order's id and cxo, and finishes this screen.
        EventBus.getDefault().post(new Event.RefreshPassenger());


        Intent intent = new Intent(this, WaitingOrderActivity.class);
        intent.putExtra("id", bean.getId());
        intent.putExtra("cxo", bean.getCxo());
        intent.putExtra("isShowAd", true);
        startActivity(intent);
        finish();
    }

    /**
     * Id of the coupon applied to the shown price. While it is non-empty, every fare reply
     * requests the coupon list again so the discount is recomputed on the new fare.
     */
    private String selectCid = "";

    /**
     * @param data  优惠券列表
     */
    @Override
    public void showSuccessOrderCouponList(List<ReservationSouponBean> data, long time) {

        // With no selected coupon, this opens the picker. With one selected, it reapplies that
        // coupon to the current base fare without showing a dialog.
        if (data != null && data.size() > 0) {

            if (TextUtils.isEmpty(selectCid)) {
                showCouPonDialog(data);
            } else { //已经选中某个优惠券

                if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
                    showSelectStartTime();
                    ToastUtil.showToast("请先选择时间");
                    return;
                }
                if(!isSettingPepleNum){
                    showSelectPeople();
                    ToastUtil.showToast("请先乘坐人数");
                    return;
                }

                float v = AMapUtils.calculateLineDistance(
                        new LatLng(latitude_start, longitude_start),
                        new LatLng(latitude_end, longitude_end));

                if (v < 100) {
                    ToastUtil.showToast("距离太短，建议步行");
                    return;
                }
                double orderMoney = 0;

                if (!oldMoney.equals("---")) {
                    try {
                        orderMoney = NumberFormatUtils.rounds(Double.parseDouble(oldMoney));

                    } catch (NumberFormatException e) {

                    }
                }

                // Looks for the selected coupon among those that still qualify at the new fare,
                // using the same Rate and amount rules as the picker. If the fare drops from 50 to
                // 15, a coupon with min 20 no longer qualifies.
                String cidSelf = selectCid;

                boolean b = false;
                if (orderMoney > 0) {

                    for (ReservationSouponBean bean : data) {
                        ReservationSouponBean.TmplBean tmpl = bean.getTmpl();
                        String type = tmpl.getType();
                        if (orderMoney >= Double.parseDouble(tmpl.getMin())) {
                            if (!TextUtils.isEmpty(cidSelf) && cidSelf.equals(bean.getId())) {
                                bean.setChecked(true);
                                if (type.equals("Rate")) {
                                    //按比例

                                    double v1 = NumberFormatUtils.rounds(Double.parseDouble(tmpl.getRate()) * orderMoney);
                                    double max = Double.parseDouble(bean.getTmpl().getMax());
                                    if (max > 0) {

                                        if ((orderMoney - v1) > max) {
                                            double round = NumberFormatUtils.rounds(orderMoney - max);
                                            tvMoney.setText("" + round);
                                            tvCoupon.setText("优惠券抵扣" + max + "元");
                                        } else {
                                            tvMoney.setText("" + NumberFormatUtils.rounds(v1));
                                            double v2 = NumberFormatUtils.rounds(orderMoney - v1);
                                            tvCoupon.setText("优惠券抵扣" + v2 + "元");
                                        }


                                    } else {
                                        tvMoney.setText("" + NumberFormatUtils.rounds(v1));
                                        double v2 = NumberFormatUtils.rounds(orderMoney - v1);
                                        tvCoupon.setText("优惠券抵扣" + v2 + "元");

                                    }

                                } else {
                                    if (orderMoney <= Double.parseDouble(tmpl.getAmt())) {
                                        tvMoney.setText("0.01");
                                        double round = NumberFormatUtils.rounds(orderMoney);
                                        tvCoupon.setText("优惠券抵扣" + round + "元");
                                    } else {
                                        double v3 = orderMoney - Double.parseDouble(tmpl.getAmt());
                                        tvMoney.setText("" + NumberFormatUtils.rounds(v3));
                                        tvCoupon.setText("优惠券抵扣" + tmpl.getAmt() + "元");

                                    }

                                }


                                b = true;
                                orderMap.put("cid", bean.getId());
                                selectCid = bean.getId();
                                break;
                            }

                        }

                    }

                    // When the selected coupon no longer qualifies, it is removed and the base
                    // fare is shown again.
                    if (!b) {
                        orderMap.remove("cid");
                        tvMoney.setText(oldMoney);
                        tvCoupon.setText("优惠券");
                    }

                }
            }


        } else {
            ToastUtil.showToast("暂没有优惠券");
        }

    }

    /**
     * Set to false by each refreshMoney call and to true by each fare reply; submit and the coupon
     * picker wait for it.
     */
    boolean isOkSubmit = false;
    /**
     * Copy of the last refreshMoney argument. It tells the fare reply whether to update the main
     * price or only the popup labels.
     */
    boolean isOkMoney = false;

    @Override
    public void showSuccessSFMoneyData(SFOrderMoneyBean bean) {

        isOkSubmit = true;

        // An empty alone price means exclusive rides are unavailable. Both flags are cleared, and
        // an open headcount popup is switched to its first option.
        if(TextUtils.isEmpty(bean.getAlone())){
            subAlone = false;
            IsAlone = false;

            if(pw_people != null && pw_people.isShowing()){
                if(radioGroup2 != null){
                    radioGroup2.check(radioGroup2.getChildAt(0).getId());
                }

            }

        }else{
            IsAlone = true;
        }

        // The option labels show each option's total price, once the headcount popup has been
        // opened at least once.
        if(radioButton5 != null && radioButton6 != null){
            radioButton5.setText("愿拼座 "+bean.getAmt()+"元");
            String alone = bean.getAlone();
            if(TextUtils.isEmpty(alone)){
                radioButton6.setText("独享\n不与平台其他乘客同行");
            }else{

                Double aDouble = Double.valueOf(alone) / Integer.parseInt(calcMap.get("num"));

                radioButton6.setText("独享 " + alone+"元"+"\n不与平台其他乘客同行");

            }

        }

        // Only replies to refreshMoney(true) change the displayed base fare. The exclusive price
        // is used when subAlone is set: with amt 20 and alone 35, an exclusive ride shows 35.
        if(isOkMoney){
            if(subAlone){ //独享
                tvMoney.setText(bean.getAlone());
                oldMoney = bean.getAlone();

            }else{
                tvMoney.setText(bean.getAmt());
                oldMoney = bean.getAmt();
            }

        }
        // Without a coupon, the wait dialog is closed. With one, the coupon list is fetched again
        // so showSuccessOrderCouponList can redo the discount.
        if(TextUtils.isEmpty(selectCid)) {
            closeWaiteDialog();
        } else{
            couponMap.put("scode", orderMap.get("scode"));
            couponMap.put("tcode", orderMap.get("tcode"));
            couponMap.put("depart", orderMap.get("ftime"));
            mPresenter.getOrderCouponList(couponMap);
        }
    }

    @Override
    public void showSuccessRHMoneyData(RHOrderMoneyBean bean) {
    }

    /**
     * Disables every child of the group; clickRadioGroup below enables them all again.
     */
    public static void disableRadioGroup(RadioGroup radioGroup) {
        for(int i = 0; i<radioGroup.getChildCount();i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }
    public static void clickRadioGroup(RadioGroup radioGroup) {
        for(int i = 0; i<radioGroup.getChildCount();i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }

}
