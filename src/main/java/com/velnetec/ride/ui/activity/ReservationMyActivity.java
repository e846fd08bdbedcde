/*
 * Books a scheduled ride. Start and end addresses and coordinates come from the launching Intent
 * and go into orderMap. Markers and a driving route are drawn on an AMap map, and then popups
 * collect the time window, the passenger count with the shared or exclusive seat choice, and trip
 * remarks. For each fare request, calcMap is rebuilt from orderMap and handed to the presenter,
 * whose callbacks update the price text and set isOkSubmit. The Next button checks the time, the
 * confirmed passenger count, a distance of at least 100 m and a current price, then opens
 * OrderToActionActivity with request code 666; a RESULT_OK from it closes this screen too.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.donkingliang.labels.LabelsView;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.RHOrderMoneyBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.contract.ReservationActivityContract;
import com.velnetec.ride.overlay.DrivingRouteOverlay;
import com.velnetec.ride.presenter.activity.ReservationActivityPresenter;
import com.velnetec.ride.ui.adapter.TimeViewPagerAdapter;
import com.velnetec.ride.utils.AMapUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.List;

public class ReservationMyActivity extends BaseActivity<ReservationActivityPresenter> implements ReservationActivityContract.View, RouteSearch.OnRouteSearchListener {
    private static final String TAG = "ReservationMyActivity";
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.ll_action_time)
    LinearLayout llActionTime;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_marker)
    TextView tvMarker;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.act_main)
    LinearLayout llActMain;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_time_select)
    TextView tvTimeSelect;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_des)
    TextView tvTimeDes;
    private AMap aMap;
    private String start_address, end_address;
    private double latitude_start, longitude_start;
    private double latitude_end, longitude_end;
    private RouteSearch mRouteSearch;
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    /**
     * subAlone is the rider's exclusive-seat choice; IsAlone records whether the last fare
     * response offered an exclusive price at all, and the radio listener refuses the exclusive
     * option while it is false.
     */
    private boolean subAlone = false;
    private Boolean IsAlone = false;
    /**
     * adult is the pending choice inside the people popup, and _adult is the confirmed count.
     * Dismissing the popup copies _adult back into adult, so an unconfirmed choice is discarded.
     * child and _child are only ever copied into each other in this class, so both stay 0.
     */
    private int adult = 1;
    private int _adult = 1;
    private int child = 0;
    private int _child = 0;
    private PopupWindow pw;
    private PopupWindow pw_people;
    private PopupWindow pw_popu;
    private ViewPager2 viewpager2;
    private TimeViewPagerAdapter viewPagerAdapter;
    private DriveRouteResult mDriveRouteResult;
    private View people_select;
    private String join;
    /**
     * Last price written to tvMoney by showSuccessSFMoneyData.
     */
    private String oldMoney = "---";
    /**
     * Order parameters gathered across the popups. The whole HashMap, which is Serializable, is
     * passed as one Intent extra to the next activity; calcMap holds only the subset sent for a
     * fare quote.
     */
    private HashMap<String, String> orderMap = new HashMap<>();
    private HashMap<String, String> calcMap = new HashMap<>();
    private String sfMoney;
    /**
     * The only route type that searchRouteResult acts on.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    /**
     * Becomes true on the first confirm in the people popup. After that, picking a new time only
     * re-prices instead of reopening the people popup, and the Next button stops demanding a
     * passenger count.
     */
    private boolean isSettingPepleNum = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs every lifecycle call forwarded; it gets the saved state here, and
        // onResume, onPause, onSaveInstanceState and onDestroy below do the same.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_reservation_my;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("预约行程");

        Intent intent = getIntent();
        start_address = intent.getStringExtra("start_address");
        end_address = intent.getStringExtra("end_address");
        // Missing coordinate extras default to 0.0. The fields must be set before initGapMap,
        // which builds the route points and markers from them.
        latitude_start = intent.getDoubleExtra("latitude_start", 0.0);
        longitude_start = intent.getDoubleExtra("longitude_start", 0.0);
        latitude_end = intent.getDoubleExtra("latitude_end", 0.0);
        longitude_end = intent.getDoubleExtra("longitude_end", 0.0);
        String startAdcode = intent.getStringExtra("startAdcode");
        String endAdcode = intent.getStringExtra("endAdcode");
        String endAdrNocity = intent.getStringExtra("end_address_nocity");
        String startAdrNocity = intent.getStringExtra("startadressNocity");
        String poid = intent.getStringExtra("poiId");
        String spid = intent.getStringExtra("spid");
        initGapMap();

        if (!TextUtils.isEmpty(spid))
            orderMap.put("spid", spid);
        if (!TextUtils.isEmpty(poid))
            orderMap.put("tpid", poid);

        orderMap.put("os", "PUserApp");
        if (!TextUtils.isEmpty(startAdrNocity)) {
            orderMap.put("saddr", startAdrNocity);
        } else {
            // Without a city-free address, the text after the "·" separator is used, so
            // "City·Street 5" gives "Street 5". With "A·B·C" only "B" is kept. start_address must
            // be non-null on this path.
            if (!start_address.contains("·"))
                orderMap.put("saddr", start_address.trim());
            else {
                orderMap.put("saddr", start_address.split("·")[1].trim());
            }
        }
        orderMap.put("scode", startAdcode);
        // Coordinates are written as "longitude,latitude" with six decimals. Locale.US keeps the
        // decimal point a dot on any device locale, so 116.4 and 39.9 become
        // "116.400000,39.900000".
        orderMap.put("sloc", String.format(Locale.US, "%.6f", longitude_start) + "," + String.format(Locale.US, "%.6f", latitude_start));
        if (!TextUtils.isEmpty(endAdrNocity)) {
            orderMap.put("taddr", endAdrNocity);
        } else {
            if (!end_address.contains("·"))
                orderMap.put("taddr", end_address.trim());
            else {
                orderMap.put("taddr", end_address.split("·")[1].trim());
            }
        }
        orderMap.put("tcode", endAdcode);
        orderMap.put("tloc", String.format(Locale.US, "%.6f", longitude_end) + "," + String.format(Locale.US, "%.6f", latitude_end));


        // Posting delays the time popup until the root layout is attached; showAtLocation needs a
        // window token that does not exist during setup.
        llActMain.post(new Runnable() {
            @Override
            public void run() {
                showSelectStartTime();
            }
        });
    }

    private void initGapMap() {
        // The map and its UI settings are fetched only once, even if this method runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);//隐藏+/-
        }

        try {
            // The RouteSearch constructor declares AMapException, so it is caught here. The
            // listener is registered right after, so the async result reaches
            // onDriveRouteSearched.
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mRouteSearch.setRouteSearchListener(ReservationMyActivity.this);
        mStartPoint = new LatLonPoint(latitude_start, longitude_start);
        mEndPoint = new LatLonPoint(latitude_end, longitude_end);

        if (null != mStartPoint && null != mEndPoint) {
            // Each marker icon is a layout inflated with its address text and rendered as a
            // bitmap. These markers stay only until the route result arrives, because
            // onDriveRouteSearched clears the map.
            View view_start = View.inflate(ReservationMyActivity.this, R.layout.my_infowindow_start, null);
            TextView tv_address_start = view_start.findViewById(R.id.tv_address_start);
            tv_address_start.setText(start_address);
            View view_end = View.inflate(ReservationMyActivity.this, R.layout.my_infowindow_end, null);
            TextView tv_address_end = view_end.findViewById(R.id.tv_address_end);
            tv_address_end.setText(end_address);
            //起点终点高德方式
            //起点
            MarkerOptions options_start = new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint));
            BitmapDescriptor customMarker = BitmapDescriptorFactory.fromView(view_start); //自定义 View
            options_start.icon(customMarker);
            aMap.addMarker(options_start);

            //终点
            MarkerOptions options_end = new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint));
            BitmapDescriptor customMarker1 = BitmapDescriptorFactory.fromView(view_end);
            options_end.icon(customMarker1);
            aMap.addMarker(options_end);
        }
        // Starts the async driving search in the default mode; nothing on screen changes until the
        // callback fires.
        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // The points come from initGapMap, so these guards only matter if this is called before
        // it.
        if (mStartPoint == null) {
            ToastUtil.showToast("定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.showToast("终点未设置");
            return;
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // No waypoints and no avoided areas are passed, and an empty string means no avoided
            // road.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showSuccessSFMoneyData(SFOrderMoneyBean msg) {
        // Any SF fare reply marks the price as current again, which re-enables the Next button.
        isOkSubmit = true;
        // An empty alone price means no exclusive option is available. The choice is reset, and if
        // the people popup is open its second group snaps back to its first child, the shared
        // option.
        if (TextUtils.isEmpty(msg.getAlone())) {
            subAlone = false;
            IsAlone = false;
            if (null != pw_people && pw_people.isShowing()) {
                if (null != radioGroup2)
                    radioGroup2.check(radioGroup2.getChildAt(0).getId());
            }
        } else {
            IsAlone = true;
        }
        if (null != radioButton5 && null != radioButton6) {
            // Relabels both seat options with the quoted prices. The null check covers replies
            // that arrive before the people popup has ever been built.
            radioButton5.setText("愿拼座 " + msg.getAmt() + "元");
            String alone = msg.getAlone();
            if (TextUtils.isEmpty(alone)) {
                radioButton6.setText("独享\n不与平台其他乘客同行");
            } else {
                Double temp = Double.valueOf(Double.parseDouble(alone) / Integer.parseInt(calcMap.get("num")));
                radioButton6.setText("独享 " + alone + "元\n不与平台其他乘客同行");
            }
        }
        // isOkMoney holds the argument of the last refreshMoney call. The shown price is the
        // exclusive amount when subAlone is set, and the shared amount otherwise.
        if (isOkMoney) {
            if (subAlone) {
                tvMoney.setText(msg.getAlone());
                oldMoney = msg.getAlone();
            } else {
                tvMoney.setText(msg.getAmt());
                oldMoney = msg.getAmt();
            }
        }
        closeWaiteDialog();
    }

    @Override
    public void showSuccessRHMoneyData(RHOrderMoneyBean msg) {
        isOkSubmit = true;
        // Without a fixed amount, a range is shown instead, so a min of 20 and a max of 30 show
        // "20~30".
        if (TextUtils.isEmpty(msg.getAmt())) {
            tvMoney.setText(msg.getMin() + "~" + msg.getMax() + "");
        } else {
            tvMoney.setText(msg.getAmt());
        }
        // The sfc value is kept only to be forwarded as the sfMoney extra when the order
        // continues.
        sfMoney = msg.getSfc();
        closeWaiteDialog();
    }

    @Override
    public void showSuccessData(SuccessBean msg) {

    }

    @Override
    public void showSuccessOrderCouponList(List<ReservationSouponBean> list, long reChargeType) {

    }

    @Override
    public void showErrorData(String errMsg) {

    }

    private void showSelectStartTime() {
        // The popup holds a two-page ViewPager2. Page 0 picks the earliest start and page 1 the
        // latest. Swiping is disabled, so only the adapter's button callbacks below change pages.
        View viewpager = View.inflate(ReservationMyActivity.this, R.layout.time_reservation_select_viewpager, null);
        pw = new PopupWindow(viewpager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        viewpager2 = viewpager.findViewById(R.id.view_pager2);
        viewpager2.setUserInputEnabled(false);
        viewPagerAdapter = new TimeViewPagerAdapter(this, viewpager2);
        viewpager2.setAdapter(viewPagerAdapter);
        viewPagerAdapter.setClickLisenter(new TimeViewPagerAdapter.ButtonOnClickLisenter() {
            @Override
            public void OnNext(String ftime) {
                // ftime is checked against the current time formatted by the same utility; only a
                // true result lets the user move on to the second page.
                boolean result = DateFormatUtils.compareNowTime_HHMM(DateFormatUtils.long2Str(System.currentTimeMillis(), true), ftime);
                MyLog.e(TAG, "OnNext: " + ftime);
                // Starts at 23:40 or 23:50 are rejected outright, because the window may not cross
                // midnight.
                if (ftime.contains("23:40") || ftime.contains("23:50")) {
                    ToastUtil.showToast("选择的时间不能跨天");
                    return;
                }
                if (result) {
                    viewpager2.setCurrentItem(1);
                    // The second page is re-bound after switching to it.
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
            public void OnSuccess(String fTime, String lTime) {
                // The same comparison, now between the earliest and latest time, must pass before
                // anything is stored.
                boolean result = DateFormatUtils.compareNowTime_HHMM(fTime, lTime);
                if (result) {
                    orderMap.put("ftime", fTime);
                    orderMap.put("ltime", lTime);
                    // Shows the full start text plus only the part of lTime after its first space.
                    // For example, "today 18:30" shows as "18:30".
                    tvTimeSelect.setText(fTime + " - " + lTime.split(" ")[1]);
                    if (pw != null) {
                        pw.dismiss();
                    }
                    // The first time pick leads straight into the passenger popup; later picks
                    // only request a new price for the new start time.
                    if (!isSettingPepleNum) {
                        showSelectPeople();
                    } else {
                        refreshMoney(true);
                    }
                } else {
                    ToastUtil.showToast("最晚时间不能早于最早时间");
                }
            }
        });
        pw.setFocusable(true);//1,必须设置此属性才能获取焦点;2.必须要有此属性，否则PopuWindow内的EditText无法获得焦点; 3.必须要有此属性，否则在PopuWindow内双击返回不能将PopuWindow关闭，而是会退出当前Activity
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));//不设置此项，setOutsideTouchable无效
        pw.setAnimationStyle(R.style.BottomDialog_Animation);
        try {
            // A failure to show the popup is logged and ignored, but the window is still dimmed
            // below.
            pw.showAtLocation((View) findViewById(R.id.act_main), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            MyLog.e("ReservationActivity", e.toString());
        }
        // Dims the activity while the popup is up; the dismiss listener restores full opacity.
        chageWindown(0.4f);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1f);
            }
        });
    }

    private void showSelectPeople() {
        // The passenger popup needs a chosen time, and the time label is the marker for that.
        if (TextUtils.isEmpty(tvTimeSelect.getText().toString().trim())) {
            ToastUtil.showToast("请先选择时间");
            return;
        }
        // The quote is requested before the radio buttons are looked up. Its reply relabels them
        // only once they are assigned and non-null.
        refreshMoney(true);
        people_select = View.inflate(ReservationMyActivity.this, R.layout.dialog_people_select_rediobutton, null);
        pw_people = new PopupWindow(people_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout ll_show_alone = people_select.findViewById(R.id.ll_show_alone);
        // The exclusive-seat row is always hidden in this layout.
        ll_show_alone.setVisibility(View.GONE);
        RadioButton btn1 = people_select.findViewById(R.id.btn1);
        SpannableString ss = new SpannableString("1人");
        // Enlarges only the first character, the digit, to 25sp; "人" keeps its default size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(25, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        btn1.setText(ss);
        RadioButton btn2 = people_select.findViewById(R.id.btn2);
        SpannableString ss2 = new SpannableString("2人");
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(25, true);//设置字体大小 true表示单位是sp
        ss2.setSpan(ass2, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        btn2.setText(ss2);
        RadioButton btn3 = people_select.findViewById(R.id.btn3);
        SpannableString ss3 = new SpannableString("3人");
        AbsoluteSizeSpan ass3 = new AbsoluteSizeSpan(25, true);//设置字体大小 true表示单位是sp
        ss3.setSpan(ass3, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        btn3.setText(ss3);
        RadioButton btn4 = people_select.findViewById(R.id.btn4);
        SpannableString ss4 = new SpannableString("4人");
        AbsoluteSizeSpan ass4 = new AbsoluteSizeSpan(25, true);//设置字体大小 true表示单位是sp
        ss4.setSpan(ass4, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        btn4.setText(ss4);
        // Pre-checks the confirmed count. A value outside 1 to 4 would leave no button checked.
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
        // Kept in fields so the fare callbacks can relabel these buttons and reset the group.
        radioButton5 = people_select.findViewById(R.id.btn5);
        radioButton6 = people_select.findViewById(R.id.btn6);
        if (!subAlone) {
            radioButton5.setChecked(true);
        } else {
            radioButton6.setChecked(true);
        }
        RadioGroup radioGroup = people_select.findViewById(R.id.rg_one);
        radioGroup2 = people_select.findViewById(R.id.rg_two);
        // Changes only the pending count; nothing is committed until the confirm button is
        // pressed.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn1:
                        adult = 1;
                        break;
                    case R.id.btn2:
                        adult = 2;
                        break;
                    case R.id.btn3:
                        adult = 3;
                        break;
                    case R.id.btn4:
                        adult = 4;
                        break;
                }
            }
        });
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn5:
                        subAlone = false;
                        break;
                    case R.id.btn6:
                        // While the last quote had no exclusive price, choosing exclusive is
                        // undone and the group is forced back to its first child.
                        if (!IsAlone) {
                            ToastUtil.showToast("该城市暂未开通独享功能");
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
        pw_people.setFocusable(true);//1,必须设置此属性才能获取焦点;2.必须要有此属性，否则PopuWindow内的EditText无法获得焦点; 3.必须要有此属性，否则在PopuWindow内双击返回不能将PopuWindow关闭，而是会退出当前Activity
        pw_people.setOutsideTouchable(true);
        pw_people.setBackgroundDrawable(new ColorDrawable(0x00000000));//不设置此项，setOutsideTouchable无效
        pw_people.setAnimationStyle(R.style.BottomDialog_Animation);
        pw_people.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        // 弹出时背景变半透明
        chageWindown(0.4f);
        // 关闭时还原未确认的人数，并恢复背景透明度
        pw_people.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                adult = _adult;
                child = _child;
                chageWindown(1f);
            }
        });
        //取消
        people_select.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            pw_people.dismiss();
        });
        //确定
        people_select.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits the pending count and marks the passenger count as set, then re-prices
                // with the committed _adult. The dismiss listener then copies the same value back,
                // so nothing is lost.
                isSettingPepleNum = true;
                _adult = adult;
                _child = child;
                tvPeopleNum.setText("人数" + _adult + "人");
                pw_people.dismiss();
                refreshMoney(true);
            }
        });
    }

    /**
     * These fields stay null until the first people popup is built, which is why the fare
     * callbacks null-check them.
     */
    private RadioButton radioButton5;
    private RadioButton radioButton6;
    private RadioGroup radioGroup2;

    private void initMarkerDialog() {
        // The remarks popup is inflated fresh each time, so earlier label selections are not
        // restored.
        View view = View.inflate(ReservationMyActivity.this, R.layout.dialog_marker_select, null);
        pw_popu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_popu.setFocusable(true);//1,必须设置此属性才能获取焦点;2.必须要有此属性，否则PopuWindow内的EditText无法获得焦点; 3.必须要有此属性，否则在PopuWindow内双击返回不能将PopuWindow关闭，而是会退出当前Activity
        pw_popu.setOutsideTouchable(true);
        pw_popu.setBackgroundDrawable(new ColorDrawable(0x00000000));//不设置此项，setOutsideTouchable无效
        pw_popu.setAnimationStyle(R.style.BottomDialog_Animation);
        chageWindown(0.4f);
        pw_popu.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        Button tvOk = view.findViewById(R.id.bt_ok);
        LabelsView labels = view.findViewById(R.id.labels);
        List<String> label = new ArrayList<>();
        label.add("带有宠物");
        label.add("带有儿童");
        label.add("有孕妇/老人");
        label.add("赶时间");
        label.add("有大件行李");
        labels.setLabels(label);

        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The button reads "no special requirement" while no label is selected, and
                // "confirm" otherwise.
                if (labels.getSelectLabelDatas().size() <= 0) {
                    tvOk.setText("无特殊要求");
                } else {
                    tvOk.setText("确定");
                }
            }
        });
        //取消
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            pw_popu.dismiss();
        });
        pw_popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1f);
            }
        });

        //确定
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> selected = labels.getSelectLabelDatas();
                // Selected labels are joined with commas. An empty selection gives an empty
                // string, so no memo is added to the order.
                join = String.join(",", selected);
                if (!TextUtils.isEmpty(join)) {
                    tvMarker.setText("行程备注：" + join);
                } else {
                    tvMarker.setText("行程备注");
                }
                pw_popu.dismiss();
            }
        });
    }

    /**
     * isOkSubmit is cleared by every refreshMoney call and set again only by a fare callback; Next
     * requires it. isOkMoney decides whether the SF callback may overwrite tvMoney.
     */
    boolean isOkSubmit = false;
    boolean isOkMoney = false;

    private void refreshMoney(boolean isSubAlone) {
        // The flags are reset before the early return. With no time window, isOkSubmit stays false
        // and Next keeps asking for a quote.
        isOkSubmit = false;
        isOkMoney = isSubAlone;
        if (TextUtils.isEmpty(orderMap.get("ftime")) || TextUtils.isEmpty(orderMap.get("ltime"))) {
            return;
        }
        calcMap.put("scode", orderMap.get("scode"));
        calcMap.put("tcode", orderMap.get("tcode"));
        calcMap.put("sloc", orderMap.get("sloc"));
        calcMap.put("tloc", orderMap.get("tloc"));
        // true prices the confirmed _adult and false the pending adult. Every call in this class
        // passes true.
        if (isSubAlone) {
            calcMap.put("num", "" + _adult);
        } else {
            calcMap.put("num", "" + adult);
        }
        calcMap.put("time", orderMap.get("ftime"));
        // calcMap is reused, so each request overwrites the previous keys rather than starting
        // empty.
        mPresenter.getRHOrderMoney(calcMap);
    }

    /**
     * Sets the alpha of the whole activity window. 0.4 fades it behind a popup and 1 restores it.
     * FLAG_DIM_BEHIND is added on every call and never cleared.
     */
    private void chageWindown(float i) {
        WindowManager.LayoutParams attributes = ReservationMyActivity.this.getWindow().getAttributes();
        attributes.alpha = i;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ReservationMyActivity.this.getWindow().setAttributes(attributes);
    }

    @OnClick({R.id.ll_back, R.id.ll_action_time, R.id.tv_people_num, R.id.tv_marker, R.id.bt_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_action_time:
                showSelectStartTime();
                break;
            case R.id.tv_people_num:
                showSelectPeople();
                break;
            case R.id.tv_marker:
                initMarkerDialog();
                break;
            case R.id.bt_next:
                // The checks run in order: time, then passenger count, then distance, then a
                // current price. Each failure opens the matching popup or shows a message and
                // stops.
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
                // Straight-line distance in meters, not road distance. Points closer than 100 m
                // are refused.
                float distance = AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start), new LatLng(latitude_end, longitude_end));
                if (distance < 100) {
                    ToastUtil.showToast("距离太短，建议步行");
                    return;
                }
                // Without a current quote, a new one is requested and the tap is dropped; the user
                // must press Next again after the price arrives.
                if (!isOkSubmit) {
                    refreshMoney(true);
                    return;
                }
                // Counts and the exclusive flag are added only now, as strings, so alone is "true"
                // or "false".
                orderMap.put("adult", _adult + "");
                orderMap.put("child", _child + "");
                orderMap.put("alone", subAlone + "");
                if (!TextUtils.isEmpty(join)) {
                    orderMap.put("memo", join);
                }
                Intent intent = new Intent(ReservationMyActivity.this, OrderToActionActivity.class);
                intent.putExtra("orderMap", orderMap);//下单参数
                intent.putExtra("tvAddressStart", start_address);//起点
                intent.putExtra("tvAddressEnd", end_address);//终点
                intent.putExtra("sfMoney", sfMoney);
                // Request code 666 is the one onActivityResult waits for to close this screen.
                startActivityForResult(intent, 666);
                break;
            default:
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // clear() removes the start and end markers added in initGapMap before the overlay draws
        // the route.
        closeWaiteDialog();
        aMap.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath, mDriveRouteResult.getStartPos(), mDriveRouteResult.getTargetPos(), null, start_address, end_address);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // The overlay is removed before it is added, then the camera zooms to fit the
                    // whole route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    ToastUtil.showToast("对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtil.showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            // The error toast for a failed search also shows the AMap result code.
            ToastUtil.showToast("对不起，没有搜索到相关数据！" + rCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 666 closes this screen; every other result leaves it open.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 666:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
