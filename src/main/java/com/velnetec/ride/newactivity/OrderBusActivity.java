/*
 * Collects the details of a chartered bus booking across three modes (one-way, round trip, day
 * hire) and hands them to OrderBusWriteActivity. The start and destination rows each open
 * PoiKeywordSearchActivity for a result; the returned "loc" coordinate is reverse-geocoded through
 * the AMap GeocodeSearch service, and the reply fills in the address text asynchronously. Time
 * rows open a picker limited to the next 14 days and write a formatted string into the matching
 * field. Text watchers show each field's clear icon only while it has text. The next button checks
 * the fields required by the selected tab, passes them as extras and closes this screen.
 */
package com.velnetec.ride.newactivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.velnetec.ride.R;
import com.velnetec.ride.utils.DisplayUtil;
import com.velnetec.ride.utils.MyToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

//顺风包车
public class OrderBusActivity extends FragmentActivity {
    /**
     * The view fields below are injected by ButterKnife.bind in onCreate and stay null until that
     * call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.ll_from)
    LinearLayout llFrom;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.iv_clear_from)
    ImageView ivClearFrom;
    @BindView(R.id.ll_to)
    LinearLayout llTo;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.iv_clear_to)
    ImageView ivClearTo;
    @BindView(R.id.tv_from_time_title)
    TextView tvFromTimeTitle;
    @BindView(R.id.ll_from_time)
    LinearLayout llFromTime;
    @BindView(R.id.tv_from_time)
    TextView tvFromTime;
    @BindView(R.id.iv_clear_from_time)
    ImageView ivClearFromTime;
    @BindView(R.id.tv_to_time_title)
    TextView tvToTimeTitle;
    @BindView(R.id.ll_to_time)
    LinearLayout llToTime;
    @BindView(R.id.tv_to_time)
    TextView tvToTime;
    @BindView(R.id.iv_clear_to_time)
    ImageView ivClearToTime;
    @BindView(R.id.et_passenger_num)
    EditText etPassengerNum;
    @BindView(R.id.iv_clear_passenger_num)
    ImageView ivClearPassengerNum;
    @BindView(R.id.bt_next)
    Button btNext;


    /**
     * Latitude of the chosen start, parsed from the first comma-separated part of the "loc" extra
     * and passed first to LatLng and LatLonPoint.
     */
    private double from1;
    /**
     * Longitude of the chosen start, parsed from the second part of "loc".
     */
    private double from2;
    /**
     * A new instance is created for every start result, so only the listener of the newest search
     * is attached to it.
     */
    private GeocodeSearch geocoderSearch;
    private String addressName;
    /**
     * Province, city and district joined without separators from the reverse-geocode reply; this
     * is prefixed to fromadd to form the text shown in tvFrom.
     */
    private String fromcity;
    /**
     * The "qu" extra from the search screen, appended after fromcity in tvFrom.
     */
    private String fromadd;
    private String fromloc;
    private LatLng latLng1;
    private LatLng latLng2;
    private String[] ary1;
    /**
     * City part only of the start's reverse-geocode reply, set only when that reply succeeds.
     */
    private String startcity;
    /**
     * Destination latitude and longitude, parsed from "loc" in the same order as from1 and from2.
     */
    private double to1;
    private double to2;
    /**
     * Separate geocoder for destination results, so a pending start search keeps its own listener.
     */
    private GeocodeSearch geocodeSearch2;
    /**
     * Province, city and district of the destination, prefixed to toadd in tvTo.
     */
    private String tocity;
    private String toadd;
    private String toloc;
    private String[] ary2;
    /**
     * City part only of the destination's reverse-geocode reply.
     */
    private String endcity;
    //可选时间范围：14天
    long tenYears = 14L * 24L * 60L * 60L * 1000L ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_bus);
        // Binding must come before initTab and initListener, because both touch the injected
        // views.
        ButterKnife.bind(this);
        initTab();
        // The listener is added after initTab has added the tabs. The automatic selection of the
        // first tab therefore does not reach it, so the starting one-way labels come from the
        // layout itself.
        initListener();
    }

    private void initListener() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Modes are recognised by comparing tab text, so these strings must stay identical
                // to the ones set in initTab. The one-way mode hides the end-time row, and the
                // other two show it with their own titles.
                if (tab.getText().equals("单程")) {
                    llToTime.setVisibility(View.GONE);
                    tvFromTimeTitle.setText("出发时间");
                    tvFromTime.setHint("请选择出发时间");
                } else if (tab.getText().equals("往返")) {
                    llToTime.setVisibility(View.VISIBLE);
                    tvFromTimeTitle.setText("去程时间");
                    tvFromTime.setHint("请选择去程时间");
                    tvToTimeTitle.setText("返程时间");
                    tvToTime.setHint("请选择返程时间");
                } else if (tab.getText().equals("包天")) {
                    llToTime.setVisibility(View.VISIBLE);
                    tvFromTimeTitle.setText("出发时间");
                    tvFromTime.setHint("请选择出发时间");
                    tvToTimeTitle.setText("结束时间");
                    tvToTime.setHint("请选择结束时间");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // All five watchers follow one pattern. Each clear icon shows while its field has text.
        // Because the clear buttons call setText(""), the watcher then hides the icon again.
        tvFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    ivClearFrom.setVisibility(View.GONE);
                } else {
                    ivClearFrom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    ivClearTo.setVisibility(View.GONE);
                } else {
                    ivClearTo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvFromTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    ivClearFromTime.setVisibility(View.GONE);
                } else {
                    ivClearFromTime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvToTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    ivClearToTime.setVisibility(View.GONE);
                } else {
                    ivClearToTime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassengerNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    ivClearPassengerNum.setVisibility(View.GONE);
                } else {
                    ivClearPassengerNum.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The order of addTab fixes the positions 0, 1 and 2 that the next button switches on and
     * sends as the "type" extra.
     */
    private void initTab() {
        tvTitle.setText("顺风包车");
        tablayout.addTab(tablayout.newTab().setText("单程"));
        tablayout.addTab(tablayout.newTab().setText("往返"));
        tablayout.addTab(tablayout.newTab().setText("包天"));
        // This runs after the tabs exist, because it resizes the tab views already inside the
        // indicator strip.
        setUpIndicatorWidth();
    }

    private void setUpIndicatorWidth() {
        // Reads the private "slidingTabIndicator" field of TabLayout by reflection. If the field
        // is missing, the exception is printed and tabStrip stays null.
        Class<?> tabLayoutClass = tablayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout llTab = null;
        try {
            if (tabStrip != null) {
                llTab = (LinearLayout) tabStrip.get(tablayout);
            }
            // Covers both a missing field and a null value, leaving the default tab sizing in
            // place.
            if (llTab == null) {
                return;
            }
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip equally. For example, three tabs each get
                // a third of the width before margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // setMarginStart and setMarginEnd exist only from API 17. Below that, tabs still
                // get the equal weight but no 25 dp side margins.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(DisplayUtil.dip2px(this, 25));
                    params.setMarginEnd(DisplayUtil.dip2px(this, 25));
                }
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_my_order, R.id.ll_from, R.id.iv_clear_from, R.id.ll_to, R.id.iv_clear_to, R.id.ll_from_time, R.id.iv_clear_from_time, R.id.ll_to_time, R.id.iv_clear_to_time, R.id.iv_clear_passenger_num, R.id.bt_next})
    public void onViewClicked(View view) {
        // One handler serves every id listed in @OnClick; an id added there also needs a case
        // here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_order:
                Intent intent = new Intent(this, MyOrderBusActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_from:
                Intent intent1 = new Intent(OrderBusActivity.this, PoiKeywordSearchActivity.class);
                // Request code 99 marks a start pick and is matched in onActivityResult.
                startActivityForResult(intent1, 99);
                break;
            case R.id.iv_clear_from:
                tvFrom.setText("");
                break;
            case R.id.ll_to:
                Intent intent2 = new Intent(OrderBusActivity.this, PoiKeywordSearchActivity.class);
                // Request code 100 marks a destination pick.
                startActivityForResult(intent2, 100);
                break;
            case R.id.iv_clear_to:
                tvTo.setText("");
                break;
            case R.id.ll_from_time:
                // The argument tells setTime's callback which field to fill: 0 fills the start
                // time, any other value fills the end time.
                setTime(0);
                break;
            case R.id.iv_clear_from_time:
                tvFromTime.setText("");
                break;
            case R.id.ll_to_time:
                setTime(1);
                break;
            case R.id.iv_clear_to_time:
                tvToTime.setText("");
                break;
            case R.id.iv_clear_passenger_num:
                etPassengerNum.setText("");
                break;
            case R.id.bt_next:
                // Returns -1 when no tab is selected. No case below matches that, so nothing
                // happens.
                int position=tablayout.getSelectedTabPosition();
                switch (position){
                    case 0:
                        // One-way needs four fields: start, destination, start time and passenger
                        // count. The end time is neither checked nor sent.
                        if (TextUtils.isEmpty(tvFrom.getText().toString())||TextUtils.isEmpty(tvTo.getText().toString())
                                ||TextUtils.isEmpty(tvFromTime.getText().toString())||TextUtils.isEmpty(etPassengerNum.getText().toString())){
                            Toast.makeText(this,"请补全完信息",Toast.LENGTH_SHORT).show();
                        }else {
                            Intent intent3 = new Intent(OrderBusActivity.this, OrderBusWriteActivity.class);
                            // The type extra equals the tab position, so the next screen receives
                            // 0, 1 or 2.
                            intent3.putExtra("type", 0);
                            intent3.putExtra("from", tvFrom.getText().toString().trim());
                            intent3.putExtra("to", tvTo.getText().toString().trim());
                            intent3.putExtra("from_time", tvFromTime.getText().toString().trim());
                            intent3.putExtra("passenger_num", etPassengerNum.getText().toString().trim());
                            startActivity(intent3);
                            // Finishing here removes this form from the back stack, so going back
                            // from the next screen does not return to it.
                            finish();

                        }
                        break;
                    case 1:
                        // Round trip also requires the end time and adds it as "to_time".
                        if (TextUtils.isEmpty(tvFrom.getText().toString())||TextUtils.isEmpty(tvTo.getText().toString())
                                ||TextUtils.isEmpty(tvFromTime.getText().toString())||TextUtils.isEmpty(etPassengerNum.getText().toString())
                                ||TextUtils.isEmpty(tvToTime.getText().toString())){
                            Toast.makeText(this,"请补全完信息",Toast.LENGTH_SHORT).show();
                        }else {
                            Intent intent4 = new Intent(OrderBusActivity.this, OrderBusWriteActivity.class);
                            intent4.putExtra("type", 1);
                            intent4.putExtra("from", tvFrom.getText().toString().trim());
                            intent4.putExtra("to", tvTo.getText().toString().trim());
                            intent4.putExtra("from_time", tvFromTime.getText().toString().trim());
                            intent4.putExtra("to_time", tvToTime.getText().toString().trim());
                            intent4.putExtra("passenger_num", etPassengerNum.getText().toString().trim());
                            startActivity(intent4);
                            finish();
                        }

                        break;
                    case 2:
                        // Day hire checks and sends the same five fields as round trip and differs
                        // only in type 2.
                        if (TextUtils.isEmpty(tvFrom.getText().toString())||TextUtils.isEmpty(tvTo.getText().toString())
                                ||TextUtils.isEmpty(tvFromTime.getText().toString())||TextUtils.isEmpty(etPassengerNum.getText().toString())
                                ||TextUtils.isEmpty(tvToTime.getText().toString())){
                            Toast.makeText(this,"请补全完信息",Toast.LENGTH_SHORT).show();
                        }else {
                            Intent intent5 = new Intent(OrderBusActivity.this, OrderBusWriteActivity.class);
                            intent5.putExtra("type", 2);
                            intent5.putExtra("from", tvFrom.getText().toString().trim());
                            intent5.putExtra("to", tvTo.getText().toString().trim());
                            intent5.putExtra("from_time", tvFromTime.getText().toString().trim());
                            intent5.putExtra("to_time", tvToTime.getText().toString().trim());
                            intent5.putExtra("passenger_num", etPassengerNum.getText().toString().trim());
                            startActivity(intent5);
                            finish();
                        }

                        break;

                }

                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results whose result code is 99 are handled, so the search screen must return 99
        // for both start and destination picks.
        if (resultCode == 99) {
            switch (requestCode) {
                //出发地
                case 99:
try {
    // Data is read without a null check. A missing intent, a missing "loc" value, or one without
    // two numeric parts throws, and the catch below then leaves tvFrom unchanged.
    fromadd = data.getStringExtra("qu");
    fromloc = data.getStringExtra("loc");
    // For example, "loc" = "30.5,114.3" gives from1 = 30.5 (latitude) and from2 = 114.3
    // (longitude).
    ary1 = fromloc.split(",");
    from1 = Double.valueOf(ary1[0]);
    from2 = Double.valueOf(ary1[1]);
    latLng1 = new LatLng(from1, from2);
    final LatLonPoint latLonPoint1 = new LatLonPoint(from1, from2);
    // The search runs asynchronously. tvFrom changes only later, inside the listener, not when
    // this method returns.
    geocoderSearch = new GeocodeSearch(OrderBusActivity.this);
    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            if (i == AMapException.CODE_AMAP_SUCCESS) {//1000表示解析成功
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    addressName = "" + regeocodeResult.getRegeocodeAddress().getFormatAddress();//返回的详细地址

                    tvFrom.setText(addressName);
                    fromcity = regeocodeResult.getRegeocodeAddress().getProvince()
                            + regeocodeResult.getRegeocodeAddress().getCity()
                            + regeocodeResult.getRegeocodeAddress().getDistrict();
                    // The visible text is province, city and district followed by the "qu" name.
                    // For example, "P" + "C" + "D" with "qu" = "X" gives "PCDX".
                    tvFrom.setText(fromcity + fromadd);
                    startcity = regeocodeResult.getRegeocodeAddress().getCity();
                    Log.i("SendMessageActivity", "逆地理编码出发地：" + addressName + "---------" + fromcity);
                } else {
                    // A success code with no formatted address keeps the old text and asks the
                    // user to pick again.
                    MyToast.showToast(Utils.context, "请重新选择出发地");
                }
            } else {
                // Any non-success code is only logged, so the start field keeps its previous text
                // with no message to the user.
                Log.i("SendMessageActivity", "出发地逆地理编码出现错误：" + i);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        }
    });//附近查询(点选后查询地址)
    // The 200 is a search radius in metres around the point.
    RegeocodeQuery query1 = new RegeocodeQuery(latLonPoint1, 200, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是不是国家加密
    geocoderSearch.getFromLocationAsyn(query1);//逆地理编码查询
}catch (Exception e){
    e.printStackTrace();
}

                    break;
                //目的地
                case 100:
                    // The destination case mirrors the start case, but it uses its own fields and
                    // geocoder and writes into tvTo.
                    try {
                        toadd = data.getStringExtra("qu");
                        toloc = data.getStringExtra("loc");
                        Log.i("SendMessageActivity", "to---:" + toadd + "---" + toloc);
                        // "loc" is split the same way as for the start, first part latitude and
                        // second part longitude.
                        ary2 = toloc.split(",");
                        to1 = Double.valueOf(ary2[0]);
                        to2 = Double.valueOf(ary2[1]);
                        latLng2 = new LatLng(to1, to2);
                        final LatLonPoint latLonPoint2 = new LatLonPoint(to1, to2);
                        geocodeSearch2 = new GeocodeSearch(OrderBusActivity.this);
                        geocodeSearch2.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                                if (i == AMapException.CODE_AMAP_SUCCESS) {//1000表示解析成功
                                    if (result != null && result.getRegeocodeAddress() != null
                                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                                        addressName = "" + result.getRegeocodeAddress().getFormatAddress();//返回的详细地址
                                        tocity = result.getRegeocodeAddress().getProvince()
                                                + result.getRegeocodeAddress().getCity()
                                                + result.getRegeocodeAddress().getDistrict();
                                        // Unlike the start case, tvTo is set only once, to the
                                        // district-based text plus the "qu" name.
                                        tvTo.setText(tocity + toadd);

                                        endcity = result.getRegeocodeAddress().getCity();
                                        Log.i("SendMessageActivity", "逆地理编码目的地：" + addressName + "---------" + tocity);
                                    } else {
                                        // A success code with no formatted address keeps the old
                                        // destination text and shows a message.
                                        MyToast.showToast(Utils.context, "请重新选择目的地");
                                    }
                                } else {
                                    // A failure code is only logged, and tvTo is left as it was.
                                    Log.i("SendMessageActivity", "目的地逆地理编码出现错误：" + i);
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            }
                        });//附近查询(点选后查询地址)
                        RegeocodeQuery query2 = new RegeocodeQuery(latLonPoint2, 200, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是不是国家加密
                        geocodeSearch2.getFromLocationAsyn(query2); //逆地理编码查询
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }


    }

    /**
     * Builds a new picker on every tap. which = 0 targets the start time, and any other value
     * targets the end time.
     */
    private void setTime(final int which) {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setToolBarTextColor(getResources().getColor(R.color.orange))
                .setThemeColor(getResources().getColor(R.color.orange))
                .setTitleStringId("时间选择")
                .setCyclic(false)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.orange))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.orange))
                .setCallBack((TimePickerDialog timePickerView, long millseconds) -> {
                    // The picked milliseconds are formatted with the device's default time zone as
                    // "yyyy-MM-dd HH:mm". That string is what the next button later sends as
                    // "from_time" or "to_time".
                    Date date=new Date(millseconds);
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String time=simpleDateFormat2.format(date);
                    Log.i("MainActivity", "时间：" + time);
                    if (which==0){
                        tvFromTime.setText(time);
                    }else {
                        tvToTime.setText(time);
                    }
                })
                .build();
        // The tag only names the dialog fragment in the fragment manager.
        mDialogAll.show(getSupportFragmentManager(), "MONTH_DAY_HOUR_MIN");
    }


}
