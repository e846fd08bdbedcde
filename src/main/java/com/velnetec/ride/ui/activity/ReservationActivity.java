/*
 * Drives a ride-booking form where the user picks time window, seat count, shared or exclusive
 * seating, a memo and a coupon, then submits a shared-ride order. The orderMap passed in through
 * the intent is the single mutable order record: every dialog and picker writes into it, and
 * submit sends it to the presenter. Price queries go out through calcMap and return in
 * showSuccessSFMoneyData, which marks the price fresh and stores it in oldMoney. Coupon queries go
 * out through couponMap and return in showSuccessOrderCouponList, which either opens the coupon
 * dialog or re-applies the already chosen coupon to the new price. Each popup dims the window
 * while open and restores full opacity when dismissed.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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

import androidx.annotation.NonNull;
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
import com.braritix.msrlib.utils.DateFormatUtils;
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
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Seat count and seating choice each keep two copies: a pending value edited while the people
 * dialog is open and a committed value used for pricing and submission, so cancelling the dialog
 * can roll back.
 */
public class ReservationActivity extends BaseActivity<ReservationActivityPresenter> implements ReservationActivityContract.View {
    private static final String TAG = "ReservationActivity";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_car_start)
    TextView tvCarStart;
    @BindView(R.id.tv_car_end)
    TextView tvCarEnd;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cb_pinzuo)
    CheckBox cbPinzuo;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.act_main)
    LinearLayout llActMain;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_marker)
    TextView tvMarker;
    @BindView(R.id.ll_mark)
    LinearLayout llMark;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_money_des)
    LinearLayout llMoneyDes;
    private  PopupWindow pw;
    private  PopupWindow pw_popu;
    private TimeViewPagerAdapter viewPagerAdapter;

    private ViewPager2 viewpager2;
    /**
     * adult is the pending count changed by the people dialog's radio buttons; _adult is the
     * committed count written into the order and used for submitted price queries. Dismissing the
     * dialog copies _adult back into adult.
     */
    private int adult = 1;
    private int _adult = 1;

    /**
     * child and _child follow the same pending/committed pattern, but the shown code only copies
     * them into each other, so both stay 0.
     */
    private int child = 0;
    private int _child = 0;
    /**
     * Uncouponed price text from the last price reply whose result was applied to the screen. The
     * "---" starting value means no price yet; the coupon code then treats the price as 0, so no
     * coupon qualifies.
     */
    private String oldMoney="---";
    /**
     * Order record from the intent. Keys read or written here include sloc/tloc
     * ("longitude,latitude"), scode/tcode, ftime/ltime, adult, child, alone, memo, cid, spid/tpid,
     * saddr/taddr, sfcp and os.
     */
    private HashMap<String, String> orderMap;
    /**
     * Exclusive-ride choice sent as the order's "alone" value. It can only become true while
     * IsAlone is true.
     */
    private boolean subAlone = false;

    private View people_select;
    private PopupWindow pw_people;
    private double latitude_start;
    private double longitude_start;
    private double latitude_end;
    private double longitude_end;
    private String start_address;

    /**
     * True only while the latest price reply carried an exclusive price; the exclusive radio
     * button is refused while it is false.
     */
    private Boolean IsAlone = false;

    private String end_address;

    /**
     * Checked by submit and both coupon paths before anything proceeds; it starts true and the
     * people dialog's confirm sets it true again.
     */
    private boolean isSettingPepleNum = true;
    /**
     * couponMap always carries prod=Sfc plus route codes and departure time; calcMap is reused for
     * every price query, so its "num" entry reflects the most recent request.
     */
    private HashMap<String, String> couponMap=new HashMap<>();
    private HashMap<String, String> calcMap=new HashMap<>();
    private RadioButton radioButton5;
    private RadioButton radioButton6;
    private RadioGroup radioGroup2;
    private PopupWindow pw_coupon;
    private ReservationCouponAdapter myCouPonAdapter;
    private List<ReservationSouponBean> adapterList;
    private RecyclerView coupon_recyc;
    /**
     * Id of the coupon currently applied. When non-empty, a price reply re-fetches coupons and the
     * coupon reply silently re-applies this id instead of opening the dialog.
     */
    private String selectCid = "";

    /**
     * Single click dispatcher for the form; the two address pickers return their results through
     * onActivityResult using request codes 168 (start) and 169 (end).
     */
    @OnClick({2131231880, 2131232762, 2131232760, 2131231920, 2131230921, 2131232887, 2131231919, 2131232854, 2131231899})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_car_start://选择起点地址
                Intent intent = new Intent(this, HitchhikerMapSearchReservationActivity.class);
                intent.putExtra("start_address", start_address);
                intent.putExtra("latitude", latitude_start);
                intent.putExtra("longitude", longitude_start);
                startActivityForResult(intent, 168);
                break;
            case R.id.tv_car_end://选择终点地址
                Intent end = new Intent(this, HitchhikerMapSearchReservationActivity.class);
                end.putExtra("end_address", end_address);
                end.putExtra("latitude", latitude_end);
                end.putExtra("longitude", longitude_end);
                startActivityForResult(end, 169);
                break;
            case R.id.tv_start_time://选择出行时间
                showSelectStartTime();
                break;
            case R.id.tv_people_num://选择出行人数
                showSelectPeople();
                break;
            case R.id.ll_coupon://选择优惠券
                // selectCid is cleared before the request so that showSuccessOrderCouponList takes
                // the dialog branch rather than the silent re-apply branch.
                couponMap.put("scode",orderMap.get("scode"));
                couponMap.put("tcode",orderMap.get("tcode"));
                couponMap.put("depart",orderMap.get("ftime"));
                selectCid="";
                mPresenter.getOrderCouponList(couponMap);

                break;
            case R.id.bt_add://下单
                // Submission gates run in order: time window, seat count, straight-line distance
                // in metres, then price freshness. Each failing gate returns without sending
                // anything.
                if (TextUtils.isEmpty(orderMap.get("ftime"))||TextUtils.isEmpty(orderMap.get("ltime"))){//时间必选
                    showSelectStartTime();
                    ToastUtil.showToast("请先选择时间");
                    return;
                }
                if (!isSettingPepleNum){//必须选择人数
                    showSelectPeople();
                    ToastUtil.showToast("请先乘坐人数");
                    return;
                }

                if (AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start), new LatLng(latitude_end, longitude_end)) < 100) {
                    ToastUtil.showToast("距离太短，建议步行");
                    return;
                }
                // isOkSubmit is false from any refreshMoney call until its price reply arrives;
                // tapping submit in that gap only requests a new price, so the user must tap again
                // once the price is back.
                if (!isOkSubmit) {//重新计算价格
                    refreshMoney(true);
                    return;
                }
                // Only committed values are written here, so choices left pending in an open or
                // cancelled people dialog never reach the order.
                orderMap.put("adult",""+_adult);
                orderMap.put("child",""+_child);
                orderMap.put("alone",""+subAlone);
                orderMap.put("memo",tvMarker.getText().toString().trim());
                mPresenter.getSFCreate(orderMap);
                // 预约行程选择点击下单
                MobclickAgent.onEvent(ReservationActivity.this, "ItinerarySubmitPage_submit_itinerary");
                break;
            case R.id.ll_mark:
                initMarkerDialog();
                break;
        }

    }
    /**
     * Builds the coupon popup from the server list. It repeats the submit gates, parses the
     * displayed base price, keeps only coupons whose minimum spend the price meets, and pre-checks
     * the one whose id equals orderMap's cid.
     */
    private void showCouPonDialog(List<ReservationSouponBean> data) {


            if (TextUtils.isEmpty(orderMap.get("ftime"))||TextUtils.isEmpty(orderMap.get("ltime"))){//时间必选
                showSelectStartTime();
                ToastUtil.showToast("请先选择时间");
                return;
            }
            if (!isSettingPepleNum){//必须选择人数
                showSelectPeople();
                ToastUtil.showToast("请先乘坐人数");
                return;
            }
            // 得到两点的直线距离，小于100米建议步行
            if (AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start), new LatLng(latitude_end, longitude_end))< 100) {
                ToastUtil.showToast("距离太短，建议步行");
                return;
            }
            if (!isOkSubmit) {//重新计算价格
                refreshMoney(true);
                return;
            }
            // Example: if oldMoney is still "---" or unparsable, orderMoney stays 0, the filter
            // loop is skipped, adapterList stays empty and the method ends with the no-coupon
            // toast.
            double orderMoney= 0.00;
        if (!oldMoney.equals("---")){
            try {
                orderMoney = Double.parseDouble(oldMoney);
                orderMoney = NumberFormatUtils.rounds(orderMoney);
            } catch (NumberFormatException e) {
                orderMoney = 0.00;
            }

        }

            adapterList = new ArrayList<>();
            String cid = orderMap.get("cid");
            if (orderMoney > 0) {
                for (int i = 0; i < data.size(); i++) {
                    ReservationSouponBean reservationSouponBean = data.get(i);
                    ReservationSouponBean.TmplBean tmpl = reservationSouponBean.getTmpl();
                    tmpl.getType();
                    // A coupon qualifies when the price is at least its min. Example: price 30
                    // keeps a coupon with min "20" and drops one with min "50". A non-numeric min
                    // throws here.
                    boolean usdMin = orderMoney >= Double.parseDouble(tmpl.getMin());
                    if (usdMin) {//只列出满足最低消费的优惠券
                        if (!TextUtils.isEmpty(cid)) {//判断有无默认选中
                            if (cid.equals(reservationSouponBean.getId())) {
                                reservationSouponBean.setChecked(true);
                                selectCid=cid;
                            }
                        }

                        reservationSouponBean.setUsered(true);
                        adapterList.add(reservationSouponBean);
                    }
                }
            }
            if (adapterList.size() <= 0) {
                ToastUtil.showToast("暂无优惠券");
                return;
            }


        View view = View.inflate(this, R.layout.dialog_coupon_select, null);
        // Popup height is 70% of the screen height, e.g. 2000 px gives 1400 px.
        double screenHeight = getResources().getDisplayMetrics().heightPixels;
        int height = (int) (screenHeight * 0.7);
        pw_coupon = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        pw_coupon.setFocusable(true);
        pw_coupon.setOutsideTouchable(true);
        pw_coupon.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw_coupon.setAnimationStyle(R.style.BottomDialog_Animation);
        // Dims the activity while the popup is open; the dismiss listener set below restores full
        // opacity.
        chageWindown(0.4f);
        pw_coupon.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);


            coupon_recyc = view.findViewById(R.id.recyclerView);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            coupon_recyc.setLayoutManager(manager);
            // Orders coupons marked usable before unusable ones; List.sort is stable, so the
            // server order holds within each group.
            adapterList.sort(Comparator.comparing(ReservationSouponBean::isUsered).reversed());
            myCouPonAdapter = new ReservationCouponAdapter(R.layout.dialog_reser_couponlist, adapterList);
            coupon_recyc.setAdapter(myCouPonAdapter);
            // Copy the price into an effectively final local so the click listener below can
            // capture it.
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
                    // The tapped coupon is marked checked and the popup closes at once, so the
                    // rest of this handler only updates the price display and the order.
                    adapterList.get(position).setChecked(true);
                    myCouPonAdapter.notifyDataSetChanged();
                    pw_coupon.dismiss();
                    ReservationSouponBean.TmplBean tmpl = reservationSouponBean.getTmpl();
                    double max;
                    // Rate coupons: payable = rate × price, with the discount capped by max when
                    // max > 0. Example: price 40, rate 0.8 gives 32 and a discount of 8; with max
                    // 5, since 8 > 5 the payable becomes 35 and the discount shown is 5. A max of
                    // 0 means no cap.
                    if (tmpl.getType().equals("Rate")){
                        double jiSuanMoney = Double.parseDouble(reservationSouponBean.getTmpl().getRate()) * finalOrderMoney;
                         jiSuanMoney = NumberFormatUtils.rounds(jiSuanMoney);
                        max = Double.parseDouble(reservationSouponBean.getTmpl().getMax());
                        if (max > 0&&((finalOrderMoney -jiSuanMoney) > max)){//减去打折后的钱大于优惠的钱数
                            tvMoney.setText(""+NumberFormatUtils.rounds(finalOrderMoney - max));
                            tvCoupon.setText("优惠券抵扣"+max+"元");
                        }else {
                            tvMoney.setText(""+NumberFormatUtils.rounds(jiSuanMoney));
                            tvCoupon.setText("优惠券抵扣"+NumberFormatUtils.rounds(finalOrderMoney - jiSuanMoney)+"元");
                        }

                    }else {
                        // Amount coupons subtract amt. Example: price 30, amt 10 gives 20. Price
                        // 8, amt 10 falls into the first branch: payable shown as 0.01 and
                        // discount shown as 8.
                        max = Double.parseDouble(tmpl.getAmt());//抵扣的最大数额
                        if (finalOrderMoney <= max){
                            tvMoney.setText("0.01");

                            tvCoupon.setText("优惠券抵扣"+NumberFormatUtils.rounds(finalOrderMoney)+"元");
                        }else {
                            tvMoney.setText(""+NumberFormatUtils.rounds(finalOrderMoney - max));

                            tvCoupon.setText("优惠券抵扣"+tmpl.getAmt()+"元");
                        }
                    }
                    // Recording cid in the order makes submit send the coupon. selectCid keeps a
                    // later price change re-applying it.
                    orderMap.put("cid", reservationSouponBean.getId());
                    selectCid=reservationSouponBean.getId();
                }
            });
            view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This button declines any coupon. It drops cid and restores the uncouponed
                    // price. selectCid is cleared too.
                    orderMap.remove("cid");
                    selectCid="";
                    tvMoney.setText(oldMoney);
                    tvCoupon.setText("优惠券");
                    pw_coupon.dismiss();
                }
            });
            // Whether the popup closes by a coupon tap, the decline button or an outside touch,
            // this listener runs and restores window opacity.
            pw_coupon.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    chageWindown(1.0f);
                }
            });

    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("立即约车");
        Intent intent = getIntent();
        orderMap = (HashMap<String, String>) getIntent().getSerializableExtra("orderMap");
        if (orderMap == null) {
            ToastUtil.showToast("位置解析错误，请重试");
            return;
        }
        start_address = intent.getStringExtra("start_address");
        end_address = intent.getStringExtra("end_address");
        String sfcp = intent.getStringExtra("sfcp");
        String startOfSloc = orderMap.get("sloc");
        String endOfSloc = orderMap.get("tloc");
        String[] split_start = startOfSloc.split(",");
        String[] split__end = endOfSloc.split(",");
        latitude_start = Double.parseDouble(split_start[1]);
        longitude_start = Double.parseDouble(split_start[0]);
        latitude_end = Double.parseDouble(split__end[1]);
        longitude_end = Double.parseDouble(split__end[0]);
        // Both seat-count copies start from the incoming order so that pending and committed
        // values agree.
        adult = _adult =Integer.parseInt(orderMap.get("adult"));
        subAlone = Boolean.parseBoolean(orderMap.get("alone"));
        couponMap.put("prod","Sfc");
        // Fixed client marker added to every order from this screen; sfcp is added only when the
        // intent supplies a non-empty value.
        orderMap.put("os", "PUserApp");
        if (!TextUtils.isEmpty(sfcp)) {
            orderMap.put("sfcp",sfcp);
        }
        tvPhone.setText(CacheUtil.getMob());
        tvCarStart.setText(start_address);
        tvCarEnd.setText(end_address);
        tvMarker.setText(orderMap.get("memo"));

        String ftime = orderMap.get("ftime");
        String ltime = orderMap.get("ltime");
        try {
            tvPeopleNum.setText(adult+"人");
            // ltime holds a date and a time separated by a space, and only its time part is shown
            // after ftime. The try block keeps a missing ltime or one without a space from
            // crashing setup.
            tvStartTime.setText(ftime+" - "+ltime.split(" ")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First price query; it uses the committed count, and its reply sets the displayed price
        // and oldMoney.
        refreshMoney(true);
    }


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * 选择出行时间的弹窗
     */
    private void showSelectStartTime() {
        // Two-page time picker: page 0 picks the earliest start, and page 1 picks the latest
        // start. Swiping is off, so only the adapter's next and back callbacks change pages.
        View view = View.inflate(this, R.layout.time_reservation_select_viewpager, null);
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        viewpager2 = view.findViewById(R.id.view_pager2);
        viewpager2.setUserInputEnabled(false);//禁止滑动
        viewPagerAdapter = new TimeViewPagerAdapter(this, viewpager2);
        viewpager2.setAdapter(viewPagerAdapter);
        viewPagerAdapter.setClickLisenter(new TimeViewPagerAdapter.ButtonOnClickLisenter() {
            //点击下一步按钮
            @Override
            public void OnNext(String timeStart) {
                // Compares the current time, formatted the same way, with the chosen start; true
                // means the chosen start is later than now.
                boolean compareNowTime_HHMM = DateFormatUtils.compareNowTime_HHMM(DateFormatUtils.long2Str(System.currentTimeMillis(), true), timeStart);
                MyLog.e(TAG, "OnNext: "+timeStart );
                if (timeStart.contains("23:40")||timeStart.contains("23:50")){//时间段不能跨天
                    ToastUtil.showToast("选择的时间不能跨天");
                    return;
                }
                if (compareNowTime_HHMM){//选择的时间大于当前时间才可以跳转
                    viewpager2.setCurrentItem(1);
                    viewPagerAdapter.notifyItemChanged(1);
                }else{
                    ToastUtil.showToast("开始时间不能早于现在时间");
                }

            }
            //返回上一步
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

                // The same comparison is reused to require the latest time to be after the
                // earliest one.
                boolean b = DateFormatUtils.compareNowTime_HHMM(timeStart, timeEnd);
                if (b){
                    orderMap.put("ftime", timeStart);
                    orderMap.put("ltime", timeEnd);
                    tvStartTime.setText(timeStart + " - " + timeEnd.split(" ")[1]);
                    if (pw != null) {
                        pw.dismiss();
                    }
                    // If a seat count is still needed, the people dialog opens next and handles
                    // pricing. Otherwise the coupon is dropped, because the price depends on time,
                    // and a new price is requested.
                    if (!isSettingPepleNum){//未选择人数
                        showSelectPeople();
                    }else {
                        orderMap.remove("cid");
                        tvCoupon.setText("优惠券");
                        refreshMoney(true);
                    }
                }else {
                    ToastUtil.showToast("最晚时间不能早于最早时间");
                }

            }
        });
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setAnimationStyle(R.style.BottomDialog_Animation);
        try {
            // Placed inside try so that a show failure, such as the window not being attached yet,
            // is logged instead of crashing.
            pw.showAtLocation((View) findViewById(R.id.act_main), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            MyLog.e(TAG, e.toString());
        }
        chageWindown(0.4f);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });
    }

    /**
     * isOkSubmit means the last price query has answered. isOkMoney records whether that query was
     * a committed one whose reply may update the displayed price.
     */
    boolean isOkSubmit = false;//判断费用是否重新计算
    boolean isOkMoney=false;//判断是旧的价格还是新的价格
    /**
     * 查询价格
     * @param isSub  判断是否提交查询
     */
    private void refreshMoney(boolean isSub) {
        isOkSubmit = false;
        isOkMoney=isSub;
        if (TextUtils.isEmpty(orderMap.get("ftime"))||TextUtils.isEmpty(orderMap.get("ltime"))){//时间不完整不能查询价格
            return;
        }
        calcMap.put("scode", orderMap.get("scode"));
        calcMap.put("tcode", orderMap.get("tcode"));
        calcMap.put("sloc", orderMap.get("sloc"));
        calcMap.put("tloc", orderMap.get("tloc"));
        if (isSub){
            calcMap.put("num", _adult+"");
        }else {
            calcMap.put("num", adult+"");
        }

        calcMap.put("time", orderMap.get("ftime"));
        mPresenter.getSFOrderMoney(calcMap);
    }

    /**
     * 选择人数的弹窗
     */
    private void showSelectPeople() {
        // The time label must be filled first. The price request at the start means that, once the
        // reply arrives, the seating buttons show prices for the committed count.
        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {//未选择时间
            ToastUtil.showToast("请先选择时间");
            return;
        }
        refreshMoney(true);
        people_select = View.inflate(this, R.layout.dialog_people_select_rediobutton, null);
        pw_people = new PopupWindow(people_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RadioButton radioButton1 = people_select.findViewById(R.id.btn1);
        SpannableString radioButton_adult_1 = new SpannableString("1人");
        // Enlarges only the first character (the digit) to 25 dip; the trailing unit keeps the
        // button's own size.
        radioButton_adult_1.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        radioButton1.setText(radioButton_adult_1);
        RadioButton radioButton2 = people_select.findViewById(R.id.btn2);
        SpannableString radioButton_adult_2 = new SpannableString("2人");
        radioButton_adult_2.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        radioButton2.setText(radioButton_adult_2);
        RadioButton radioButton3 = people_select.findViewById(R.id.btn3);
        SpannableString radioButton_adult_3 = new SpannableString("3人");
        radioButton_adult_3.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        radioButton3.setText(radioButton_adult_3);
        RadioButton radioButton4 = people_select.findViewById(R.id.btn4);
        SpannableString radioButton_adult_4 = new SpannableString("4人");
        radioButton_adult_4.setSpan(new AbsoluteSizeSpan(25, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        radioButton4.setText(radioButton_adult_4);
        // Preselects the committed count; a value outside 1–4 leaves no count button checked.
        switch (_adult) {//默认选中已选择的人数
            case 1:
                radioButton1.setChecked(true);
                break;
            case 2:
                radioButton2.setChecked(true);
                break;
            case 3:
                radioButton3.setChecked(true);
                break;
            case 4:
                radioButton4.setChecked(true);
        }
        //选择拼座独享按钮
        radioButton5 = people_select.findViewById(R.id.btn5);
        radioButton6 = people_select.findViewById(R.id.btn6);
        // One-element array so that the confirm and dismiss listeners, which must capture
        // effectively final locals, can share and update the committed seating choice.
        final boolean[] aloneCommitted = {subAlone};
        if (!subAlone) {
            radioButton5.setChecked(true);
        }else {
            radioButton6.setChecked(true);
        }


        RadioGroup rg_one = people_select.findViewById(R.id.rg_one);
        radioGroup2 = people_select.findViewById(R.id.rg_two);
        // Each count change prices the pending count (isSub false), so the seating buttons show
        // totals for that count without changing the main price.
        rg_one.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn5:
                        // subAlone takes effect as soon as it is tapped. Dismissing the dialog
                        // without confirming reverts it, like the count.
                        subAlone = false;
                        break;
                    case R.id.btn6:
                        // Exclusive is refused while the last price reply offered no exclusive
                        // price; the group is forced back to its first child, which this layout
                        // uses for the shared option.
                        if (!IsAlone) {
                            Toast.makeText(ReservationActivity.this, "该城市暂未开通独享功能", Toast.LENGTH_SHORT).show();
                            subAlone = false;
                            radioButton6.setChecked(false);
                            radioButton5.setChecked(true);
                            radioGroup2.check(radioGroup2.getChildAt(0).getId());
                        } else {
                            subAlone = true;
                        }
                        break;
                }
            }
        });
        pw_people.setFocusable(true);
        pw_people.setOutsideTouchable(true);
        pw_people.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw_people.setAnimationStyle(R.style.BottomDialog_Animation);
        pw_people.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        chageWindown(0.4f);
        pw_people.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                adult = _adult;
                child = _child;
                // Restores the committed choice on any dismissal, and forces shared seating if
                // exclusive stopped being offered while the dialog was open.
                subAlone = aloneCommitted[0] && IsAlone;
                chageWindown(1.0f);
            }
        });
        people_select.findViewById(R.id.iv_cancel).setOnClickListener((v) -> {
            pw_people.dismiss();
        });
        people_select.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm commits the pending values, reprices with the new committed count and
                // drops any applied coupon, since the price it was checked against has changed.
                isSettingPepleNum=true;
                _adult=adult;
                _child=child;
                aloneCommitted[0] = subAlone;
                tvPeopleNum.setText(_adult + "人");
                pw_people.dismiss();
                refreshMoney(true);
                orderMap.remove("cid");
                tvCoupon.setText("优惠券");
            }
        });

    }
    /*
    选择备注
     */
    private void initMarkerDialog(){
        // Memo picker with a fixed list of tags. Selected tags are joined with commas into
        // tvMarker, which submit reads as the order's memo.
        View popu = View.inflate(this, R.layout.dialog_marker_select, null);
        //创建PopupWindow
        pw_popu = new PopupWindow(popu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击窗口外消失
        pw_popu.setFocusable(true);
        pw_popu.setOutsideTouchable(true);
        //必须设置背景才能点击外部消失.设置背景透明
        pw_popu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw_popu.setAnimationStyle(R.style.BottomDialog_Animation);
        chageWindown(0.4f);
        pw_popu.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        Button tvOk = popu.findViewById(R.id.bt_ok);
        LabelsView labels = popu.findViewById(R.id.labels);
        List<String> list=new ArrayList<>();
        list.add("带有宠物");
        list.add("带有儿童");
        list.add("有孕妇/老人");
        list.add("赶时间");
        list.add("有大件行李");
        labels.setLabels(list);
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

                // The confirm button reads as "no special needs" while nothing is selected and as
                // "OK" otherwise. Either way it writes the joined text, so confirming with no
                // selection clears the memo.
                if (labels.getSelectLabelDatas().size() <= 0) {
                    tvOk.setText("无特殊要求");
                }else {
                    tvOk.setText("确定");
                }
            }
        });
        popu.findViewById(R.id.iv_cancel).setOnClickListener((v) -> {
            pw_popu.dismiss();
        });
        pw_popu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: selecting the first and fourth tags gives "带有宠物,赶时间".
                String str_connect = String.join(",", labels.getSelectLabelDatas());

                if (!TextUtils.isEmpty(str_connect)){
                    tvMarker.setText(str_connect);
                }else {
                    tvMarker.setText("");
                }
                pw_popu.dismiss();
            }
        });
    }

    @OnClick()
    public void onViewClicked() {
    }

    /*
    执行activity 的透明度
     */
    private void chageWindown(float alpha) {

        // Sets the whole activity window's alpha; the popups call it with 0.4 when shown and 1.0
        // on dismiss.
        final WindowManager.LayoutParams lp = getWindow()
                .getAttributes();

        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 从选择地点页返回 刷新起始地点重新请求价格
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies a picked start (request 168) or end (169). Both results carry coordinates under
        // "latitude_end"/"longitude_end". Coordinates are stored as "longitude,latitude" with six
        // decimals and Locale.US, which forces a dot separator so initEventAndData-style parsing
        // with Double.parseDouble works.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {//没有数据返回
            return;
        }
        if (requestCode == 168) {//刷新起始点
            latitude_start = data.getDoubleExtra("latitude_end", 0);
            longitude_start = data.getDoubleExtra("longitude_end", 0);
            start_address = data.getStringExtra("address");
            tvCarStart.setText(start_address);


            String spid = data.getStringExtra("poiId");//起始点poiid
            // An empty poiId removes spid rather than leaving the previous place's id in the
            // order.
            if (TextUtils.isEmpty(spid)){
                orderMap.remove("spid");
            }else {
                orderMap.put("spid",spid);
            }
            String start = data.getStringExtra("address_nocity");//起始点简短地址
            orderMap.put("saddr",start);
            orderMap.put("scode",data.getStringExtra("adcode"));//起始的城市代码
            String loc = String.format(Locale.US, "%.6f", longitude_start) + "," + String.format(Locale.US, "%.6f", latitude_start);
            orderMap.put("sloc", loc);
            // A route change invalidates the coupon and the couponed price, so the plain price is
            // shown until the new price reply replaces it.
            orderMap.remove("cid");
            tvMoney.setText(oldMoney);
            tvCoupon.setText("优惠券");
            refreshMoney(true);

        } else if (requestCode == 169) {//刷新终点点
            // Same steps as the start branch for the destination, writing the t-prefixed keys.
            latitude_end = data.getDoubleExtra("latitude_end", 0);
            longitude_end = data.getDoubleExtra("longitude_end", 0);
            end_address = data.getStringExtra("address");
            tvCarEnd.setText(end_address);
            String sloc = data.getStringExtra("address_nocity");//终点简短地址
            orderMap.put("taddr",sloc);

            String tpid = data.getStringExtra("poiId");//终点点poiid
            if (TextUtils.isEmpty(tpid)){
                orderMap.remove("tpid");
            }else {
                orderMap.put("tpid",tpid);
            }
            orderMap.put("tcode",data.getStringExtra("adcode"));//终点的城市代码
            String loc = String.format(Locale.US, "%.6f", longitude_end) + "," + String.format(Locale.US, "%.6f", latitude_end);
            orderMap.put("tloc", loc);
            refreshMoney(true);
            tvCoupon.setText("优惠券");
            orderMap.remove("cid");
            tvMoney.setText(oldMoney);
        }
    }

    /**
     * 下单成功回调跳转
     */
    @Override
    public void showSuccessData(SuccessBean data) {
        // After the order is created, a refresh event is posted and the waiting screen opens with
        // the order id, cxo and the displayed price, which includes any coupon discount. finish()
        // removes this form from the back stack.
        EventBus.getDefault().post(new Event.RefreshPassenger());
        Intent intent_cars = new Intent(ReservationActivity.this, WaitingOrderActivity.class);
        intent_cars.putExtra("id", data.getId());
        intent_cars.putExtra("cxo", data.getCxo());
        intent_cars.putExtra("sfMoney", tvMoney.getText().toString().trim());
        intent_cars.putExtra("isShowAd", true);
        startActivity(intent_cars);
        finish();
    }


    @Override
    public void showSuccessRHMoneyData(RHOrderMoneyBean data) {

    }

    @Override
    public void showSuccessSFMoneyData(SFOrderMoneyBean data) {
        // Marks the price fresh. An empty alone value means no exclusive option: exclusive is
        // turned off and, if the people dialog is open, its group resets to the shared button.
        isOkSubmit = true;
        if (TextUtils.isEmpty(data.getAlone())){
            subAlone = false;
            IsAlone = false;
            if (pw_people != null && pw_people.isShowing()) {
                if (radioGroup2 != null) {
                    radioGroup2.check(radioGroup2.getChildAt(0).getId());
                }
            }
        }else {
            IsAlone=true;
        }
        // Relabels the seating buttons only if the people dialog has been built at least once; the
        // shared label shows amt and the exclusive label shows the alone price.
        if (radioButton5 != null && radioButton6 != null) {
            radioButton5.setText("愿拼座 " + data.getAmt() + "元");
            String alone = data.getAlone();
            if (TextUtils.isEmpty(alone)) {
                radioButton6.setText("独享\n不与平台其他乘客同行");
            } else {
                Double valueOf = Double.parseDouble(alone)/Integer.parseInt(calcMap.get("num"));
                radioButton6.setText("独享 "+alone + "元\n不与平台其他乘客同行");
            }
        }

        // Only replies to committed queries (isSub true) update the main price and oldMoney, using
        // the alone price for exclusive seating and amt otherwise.
        if (isOkMoney){
            if (subAlone){
                tvMoney.setText(data.getAlone());
                oldMoney=data.getAlone();
            }else {
                tvMoney.setText(data.getAmt());
                oldMoney=data.getAmt();
            }
        }

        // With no applied coupon the flow ends here. With one, the coupon list is fetched again so
        // that the coupon reply can recheck it against the new price.
        if (TextUtils.isEmpty(selectCid)){
            closeWaiteDialog();
        }else {//已选中优惠券时重新请求优惠券，按新价格重新计算抵扣
            couponMap.put("scode",orderMap.get("scode"));
            couponMap.put("tcode",orderMap.get("tcode"));
            couponMap.put("depart",orderMap.get("ftime"));
            mPresenter.getOrderCouponList(couponMap);
        }


    }


    @Override
    public void showErrorData(String msg) {
    }

    @Override
    public void showSuccessOrderCouponList(List<ReservationSouponBean> data,long maxReduction) {
        if (data==null||data.size()<=0){
            ToastUtil.showToast("暂没有优惠券");
            return;
        }
        if (TextUtils.isEmpty(selectCid)){
            showCouPonDialog(data);
        }else {
            if (TextUtils.isEmpty(orderMap.get("ftime"))||TextUtils.isEmpty(orderMap.get("ltime"))){//时间必选
                showSelectStartTime();
                ToastUtil.showToast("请先选择时间");
                return;
            }
            if (!isSettingPepleNum){//必须选择人数
                showSelectPeople();
                ToastUtil.showToast("请先乘坐人数");
                return;
            }
            // 得到两点的直线距离，小于100米建议步行
            if (AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start), new LatLng(latitude_end, longitude_end)) < 100) {
                ToastUtil.showToast("距离太短，建议步行");
                return;
            }
            double orderMoney= 0.00;
            if (!oldMoney.equals("---")){
                try {
                    orderMoney = Double.parseDouble(oldMoney);
                    orderMoney = NumberFormatUtils.rounds(orderMoney);
                } catch (NumberFormatException e) {
                    orderMoney = 0.00;
                }
            }
            boolean isNoUsd=true;
            String cid=selectCid;
            // If the price is 0 nothing is recomputed. If the applied coupon is missing from the
            // list or the new price is below its min, isNoUsd stays true. Example: price falls
            // from 30 to 15 with min 20, so the coupon is removed and the plain price shown.
            if (orderMoney>0){
                for (int i = 0; i < data.size(); i++) {
                    ReservationSouponBean reservationSouponBean = data.get(i);
                    ReservationSouponBean.TmplBean tmpl = reservationSouponBean.getTmpl();
                    String type = tmpl.getType();
                    boolean usdMin = orderMoney >= Double.parseDouble(tmpl.getMin());
                    if (usdMin) {
                        if (!TextUtils.isEmpty(cid)) {//判断有无默认选中
                            if (cid.equals(reservationSouponBean.getId())) {
                                reservationSouponBean.setChecked(true);
                                if (type.equals("Rate")){
                                    double jiSuanMoney = Double.parseDouble(reservationSouponBean.getTmpl().getRate()) * orderMoney;
                                    jiSuanMoney = NumberFormatUtils.rounds(jiSuanMoney);
                                    double max = Double.parseDouble(reservationSouponBean.getTmpl().getMax());
                                    if (max > 0&&((orderMoney -jiSuanMoney) > max)){//减去打折后的钱大于优惠的钱数
                                        tvMoney.setText(""+NumberFormatUtils.rounds(orderMoney - max));
                                        tvCoupon.setText("优惠券抵扣"+max+"元");
                                    }else {
                                        tvMoney.setText(""+NumberFormatUtils.rounds(jiSuanMoney));
                                        tvCoupon.setText("优惠券抵扣"+NumberFormatUtils.rounds(orderMoney - jiSuanMoney)+"元");
                                    }

                                }else {
                                    double max = Double.parseDouble(reservationSouponBean.getTmpl().getAmt());//抵扣的最大数额
                                    if (orderMoney <= max){
                                        tvMoney.setText("0.01");
                                        tvCoupon.setText("优惠券抵扣"+NumberFormatUtils.rounds(orderMoney)+"元");
                                    }else {
                                        tvMoney.setText(""+NumberFormatUtils.rounds(orderMoney - max));
                                        tvCoupon.setText("优惠券抵扣"+reservationSouponBean.getTmpl().getAmt()+"元");
                                    }
                                }
                                isNoUsd=false;
                                orderMap.put("cid",reservationSouponBean.getId());
                                selectCid=reservationSouponBean.getId();
                                break;
                            }
                        }
                    }
                }
               if (isNoUsd){
                   orderMap.remove("cid");
                   tvMoney.setText(oldMoney);
                   tvCoupon.setText("优惠券");
               }
            }
        }


    }
    /**
     * Disables each direct child of the group; clickRadioGroup below re-enables them the same way.
     */
    public static void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    public static void clickRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }
    @Override
    public int getLayout() {
        return R.layout.activity_reservation;
    }
}
