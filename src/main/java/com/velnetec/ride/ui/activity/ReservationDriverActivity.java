/*
 * Collects a driver's trip for publishing: it reads the start and end places from the launching
 * Intent into orderMap, then lets the driver choose a departure time, a seat count and a note
 * through a time picker and bottom popups, and sends orderMap to the presenter's create call. Two
 * presenter results arrive asynchronously: gins decides whether the shared-insurance row shows and
 * whether publishing asks for insurance consent, and pubfact, when set, adds a choice between an
 * ordinary and an activity trip. orderMap is the one state written by setup, the pickers and
 * onActivityResult, and read by every publish path. The time picker opens after first layout and
 * chains to the seat popup; a successful create posts a refresh event and moves on to the waiting
 * screen.
 */
package com.velnetec.ride.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.donkingliang.labels.LabelsView;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.braritix.msrlib.view.DialogSheet;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.ActivityNow;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.contract.ReservationDriverActivityContract;
import com.velnetec.ride.presenter.activity.ReservationDriverActivityPresenter;
import com.velnetec.ride.ui.view.timeselect.CustomTimePicker;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

// 发布预约行程
public class ReservationDriverActivity extends BaseActivity<ReservationDriverActivityPresenter>
        implements ReservationDriverActivityContract.View {

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.history_line)
    RecyclerView historyLine;
    @BindView(R.id.ll_share_bx)
    LinearLayout llShareBx;
    @BindView(R.id.tv_car_start)
    TextView tvCarStart;
    @BindView(R.id.tv_car_end)
    TextView tvCarEnd;

    @BindView(R.id.tv_baoxain)
    TextView tvBaoxian;
    @BindView(R.id.bt_add)
    Button btAdd;
    /**
     * The start and end coordinates in degrees come from Intent extras (default 0) and are
     * replaced by map-search results; they build the sloc/tloc strings and feed the 500 m distance
     * check.
     */
    private double longitude_start;
    private double latitude_end;
    private double longitude_end;
    /**
     * Request parameters for the create call: saddr/scode/sloc, taddr/tcode/tloc, optional
     * spid/tpid, depart, seats, memo and optional pubfact. The map lives across taps, so a key
     * from an earlier attempt stays until it is overwritten or removed, which is why the
     * ordinary-trip paths remove pubfact explicitly.
     */
    private HashMap<String, String> orderMap = new HashMap<>();
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    /**
     * The committed seat count; 0 means none chosen yet, and publishing opens the seat popup
     * instead of submitting while it is 0.
     */
    private int selectPeolpleNum = 0;
    private PopupWindow pw;
    @BindView(R.id.ll_recenttrip)
    LinearLayout llRecenttrip;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    /**
     * The tentative choice inside an open seat popup; it is copied to selectPeolpleNum only on
     * confirm and reset to the committed value whenever the popup closes.
     */
    private int labelPeolpleNum = 0;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.checkbox_red)
    CheckBox checkBox;
    @BindView(R.id.tv_marker)
    TextView tvMarker;
    @BindView(R.id.act_main)
    LinearLayout llActMain;
    private View popu_view_peo;
    private View popu_view_marker;
    private PopupWindow pw_marker;
    /**
     * The id from the current-activity result; when non-empty, publishing asks whether to post an
     * ordinary or an activity trip.
     */
    private String pubfact;

    /**
     * Taken from the system config; when true the insurance row is visible, and publishing with
     * the checkbox unticked first asks whether to claim the cover.
     */
    private boolean gins = false;
    private String start_address;
    private String end_address;
    private double latitude_start;

    @Override
    public int getLayout() {
        return R.layout.activity_reservation_driver;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("发布行程");


        Intent intent = getIntent();
        // Both presenter requests start before the Intent is read; their results come back later
        // through ShowSuccessSystemData and showSuccessActivityNowData, so gins and pubfact keep
        // their defaults until then.
        mPresenter.getSystemConfig(new HashMap<>());
        start_address = intent.getStringExtra("start_address");
        end_address = intent.getStringExtra("end_address");
        latitude_start = intent.getDoubleExtra("latitude_start", 0);
        longitude_start = intent.getDoubleExtra("longitude_start", 0);
        latitude_end = intent.getDoubleExtra("latitude_end", 0);
        longitude_end = intent.getDoubleExtra("longitude_end", 0);
        mPresenter.getActivityNow(new HashMap<>());
        initZXBX();
        String endAddressNoCity = intent.getStringExtra("end_address_nocity");
        String startAddressNoCity = intent.getStringExtra("startadressNocity");
        String poiId = intent.getStringExtra("poiId");
        String spid = intent.getStringExtra("spid");
        // The place ids are added only when present, so the request leaves them out rather than
        // sending empty values.
        if (!TextUtils.isEmpty(spid)) {
            orderMap.put("spid", spid);
        }
        if (!TextUtils.isEmpty(poiId)) {
            orderMap.put("tpid", poiId);
        }

        String startAdcode = intent.getStringExtra("startAdcode");
        String endAdcode = intent.getStringExtra("endAdcode");
        // Prefers the city-less start address; otherwise it keeps the text after the first "·"
        // separator, e.g. "A·B" gives "B" and "A·B·C" also gives "B" because only index 1 is
        // taken.
        if (!TextUtils.isEmpty(startAddressNoCity)) {
            orderMap.put("saddr", startAddressNoCity);
        } else {
            if (!start_address.contains("·")) {
                orderMap.put("saddr", start_address.trim());
            } else {
                orderMap.put("saddr", start_address.split("·")[1].trim());
            }
        }
        orderMap.put("scode", startAdcode);
        // Longitude comes first, then latitude, each with six decimals; Locale.US keeps the
        // decimal separator a period on any device locale, e.g. 121.5 and 31.2 give
        // "121.500000,31.200000".
        orderMap.put("sloc", String.format(Locale.US, "%.6f", longitude_start)
                + "," + String.format(Locale.US, "%.6f", latitude_start));
        if (!TextUtils.isEmpty(endAddressNoCity)) {
            orderMap.put("taddr", endAddressNoCity);
        } else {
            if (!end_address.contains("·")) {
                orderMap.put("taddr", end_address.trim());
            } else {
                orderMap.put("taddr", end_address.split("·")[1].trim());
            }
        }
        orderMap.put("tcode", endAdcode);
        orderMap.put("tloc", String.format(Locale.US, "%.6f", longitude_end)
                + "," + String.format(Locale.US, "%.6f", latitude_end));
        tvCarStart.setText(start_address);
        tvCarEnd.setText(end_address);

        // Posting to the root view defers the time picker until the view has been attached and
        // laid out, instead of opening it in the middle of setup.
        llActMain.post(new Runnable() {
            @Override
            public void run() {
                showSelectStartTime();
            }
        });
    }

    /**
     * Builds the insurance notice: it finds two bracketed titles in the string resource, colors
     * each one blue and makes each one tappable to open a local HTML page from assets in a dialog.
     * The resource must contain both titles, because indexOf returns -1 for a missing one and that
     * gives an invalid span range.
     */
    private void initZXBX() {
        String tvStr = getResources().getString(R.string.baoxian_des);
        int baoxianIndex = tvStr.indexOf("《赠险须知》");
        String xieyinIndex_str = "《用户协议》";
        int xieyinIndex = tvStr.indexOf(xieyinIndex_str);

        SpannableString spannableString = new SpannableString(tvStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spannableString.setSpan(colorSpan, baoxianIndex, baoxianIndex + "《赠险须知》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan colorSpantwo = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spannableString.setSpan(colorSpantwo, xieyinIndex, xieyinIndex + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                DialogSheet.showWarnDialogPingAn(ReservationDriverActivity.this, null, "file:///android_asset/" + "zxian.html");
                CommonUtils.voidDoubleClick(tvBaoxian);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline so the titles stand out by color only.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, baoxianIndex, baoxianIndex + "《赠险须知》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                DialogSheet.showWarnDialogPingAn(ReservationDriverActivity.this, null, "file:///android_asset/" + "xieyipk.html");
                CommonUtils.voidDoubleClick(tvBaoxian);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(cs, xieyinIndex, xieyinIndex + xieyinIndex_str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        // A transparent highlight keeps a tapped title from flashing a background color.
        tvBaoxian.setHighlightColor(Color.parseColor("#00000000"));
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tvBaoxian.setMovementMethod(LinkMovementMethod.getInstance());

        tvBaoxian.setText(spannableString);


    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.tv_start_time, R.id.ll_back, R.id.bt_add, R.id.tv_people_num, R.id.tv_car_start, R.id.tv_car_end, R.id.tv_marker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add:
                //未设置常用路线
                if (!CacheUtil.getBooleanData("settag", false)) {
                    DialogSheet.showWarnDialog_ActivityNow(this, "温馨提醒", "未设置常用路线，请点击确定去设置常用路线。", "取消", "确定", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            if (which == 1) {
                                // which == 1 is the second button, the confirm choice, which opens
                                // the route setup screen.
                                startActivity(new Intent(ReservationDriverActivity.this, AuthInfoActivity.class));
                            }
                        }
                    });

                    return;
                }
                // subTimeStart is set only by the time picker callback after a future time is
                // picked, so empty means no departure time yet.
                if (TextUtils.isEmpty(subTimeStart)) {
                    showSelectStartTime();
                    return;
                }

                if (selectPeolpleNum == 0) {
                    showSelectPeople();
                    return;
                }
                // This is the straight-line distance in metres between the two points; under 500
                // is rejected, e.g. two points 300 m apart show the toast and do not publish.
                if (AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start), new LatLng(latitude_end, longitude_end)) < 500) {
                    ToastUtil.showToast("距离太短，请重新选择地点");
                    return;
                }

                // With insurance on, a ticked checkbox requests it and falls through to the
                // publishing code below. An unticked box opens a dialog whose callback publishes
                // by itself, so that branch returns to avoid a second submit.
                if (gins) {


                    if (checkBox.isChecked()) {
                        mPresenter.sharedGins(new HashMap<>());
                    } else {

                        DialogSheet.showWarnDialog_ActivityNow(this, "温馨提示", "是否免费领取最高100万出行保障", "否", "是", new DialogSheet.OnSheetClickListener() {
                            @Override
                            public void onItemClick(int which) {

                                // which 0 is the first button, "否" (no); any other button requests
                                // the insurance, and publishing continues either way.
                                if (which != 0) {
                                    mPresenter.sharedGins(new HashMap<>());
                                }
                                if (TextUtils.isEmpty(pubfact)) {
                                    orderMap.remove("pubfact");
                                    MobclickAgent.onEvent(ReservationDriverActivity.this, "Driver_PublishRoute");
                                    // Seats and memo are read at submit time, so the latest popup
                                    // choices are the ones sent.
                                    orderMap.put("seats", selectPeolpleNum + "");
                                    orderMap.put("memo", tvMarker.getText().toString().trim());
                                    mPresenter.getSFDriverCreate(orderMap);
                                } else {
                                    DialogSheet.showWarnDialog_ActivityNow(ReservationDriverActivity.this, "公益顺风车", "本次发布公益行程,乘客仅需支付0.01元,您可得0.01元,活动时间: 1月18日-2月18日",
                                            "普通行程", "公益行程", new DialogSheet.OnSheetClickListener() {
                                                @Override
                                                public void onItemClick(int position) {

                                                    // Position 0 is the ordinary trip; removing pubfact
                                                    // keeps a value left by an earlier activity-trip
                                                    // attempt out of the request.
                                                    if (position == 0) {
                                                        orderMap.remove("pubfact");
                                                        MobclickAgent.onEvent(ReservationDriverActivity.this, "Driver_PublishRoute");
                                                        orderMap.put("seats", selectPeolpleNum + "");
                                                        orderMap.put("memo", tvMarker.getText().toString().trim());
                                                        mPresenter.getSFDriverCreate(orderMap);
                                                    } else {
                                                        MobclickAgent.onEvent(ReservationDriverActivity.this, "Driver_PublishRoute");
                                                        orderMap.put("seats", selectPeolpleNum + "");
                                                        orderMap.put("pubfact", pubfact);
                                                        orderMap.put("memo", tvMarker.getText().toString().trim());
                                                        mPresenter.getSFDriverCreate(orderMap);
                                                    }
                                                }
                                            });


                                }

                            }
                        });
                        return;
                    }
                }

                // Without an activity id the trip is published directly as an ordinary trip; with
                // one, the driver first picks ordinary (position 0) or activity trip.
                if (TextUtils.isEmpty(pubfact)) {
                    orderMap.remove("pubfact");
                    MobclickAgent.onEvent(ReservationDriverActivity.this, "Driver_PublishRoute");
                    orderMap.put("seats", selectPeolpleNum + "");
                    orderMap.put("memo", tvMarker.getText().toString().trim());
                    mPresenter.getSFDriverCreate(orderMap);
                } else {
                    DialogSheet.showWarnDialog_ActivityNow(this, "公益顺风车", "本次发布公益行程,乘客仅需支付0.01元,您可得0.01元,活动时间: 1月18日-2月18日",
                            "普通行程", "公益行程", new DialogSheet.OnSheetClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                    if (position == 0) {
                                        orderMap.remove("pubfact");
                                        MobclickAgent.onEvent(ReservationDriverActivity.this, "Driver_PublishRoute");
                                        orderMap.put("seats", selectPeolpleNum + "");
                                        orderMap.put("memo", tvMarker.getText().toString().trim());
                                        mPresenter.getSFDriverCreate(orderMap);
                                    } else {
                                        MobclickAgent.onEvent(ReservationDriverActivity.this, "Driver_PublishRoute");
                                        orderMap.put("seats", selectPeolpleNum + "");
                                        // Only the activity-trip choice adds pubfact to the
                                        // request.
                                        orderMap.put("pubfact", pubfact);
                                        orderMap.put("memo", tvMarker.getText().toString().trim());
                                        mPresenter.getSFDriverCreate(orderMap);
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_start_time:
                showSelectStartTime();
                break;

            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_people_num:
                MobclickAgent.onEvent(this, "Driver_PublishPage_SelectPersonCount");
                showSelectPeople();
                break;
            case R.id.tv_marker:

                initMarkerDialog();
                break;
            case R.id.tv_car_start:

                // Opens place search seeded with the current start; request code 168 marks the
                // start and 169 the end when onActivityResult handles the result.
                Intent intentStart = new Intent(this, HitchhikerMapSearchReservationActivity.class);
                intentStart.putExtra("start_address", start_address);
                intentStart.putExtra("latitude", latitude_start);
                intentStart.putExtra("longitude", longitude_start);
                startActivityForResult(intentStart, 168);
                break;
            case R.id.tv_car_end:
                Intent intent = new Intent(this, HitchhikerMapSearchReservationActivity.class);
                intent.putExtra("end_address", end_address);
                intent.putExtra("latitude", latitude_end);
                intent.putExtra("longitude", longitude_end);
                startActivityForResult(intent, 169);
                break;

        }
    }

    private String subTimeStart;

    /**
     * Opens a picker that runs from now to seven days ahead. A picked time earlier than the moment
     * of selection is rejected with a toast; a valid time is formatted into subTimeStart and
     * orderMap's depart, and the seat popup then opens if no seat count is committed yet.
     */
    private void showSelectStartTime() {
        CustomTimePicker mTimerPicker = new CustomTimePicker(this, new CustomTimePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                if (System.currentTimeMillis() > timestamp) {
                    ToastUtil.showToast("不能选择已过的时间");
                    return;
                }
                subTimeStart = DateFormatUtils.long2Str(timestamp, true);
                // The callback can run while the bound field is still null, so the view is looked
                // up again before its text is set.
                if (tvStartTime == null) {
                    tvStartTime = findViewById(R.id.tv_start_time);
                }
                tvStartTime.setText(subTimeStart);
                orderMap.put("depart", subTimeStart);
                if (selectPeolpleNum == 0) {
                    showSelectPeople();
                }

            }
        }, System.currentTimeMillis(), DateFormatUtils.getDayAfter(System.currentTimeMillis(), 7));
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(true);
        mTimerPicker.show(System.currentTimeMillis());

    }

    /**
     * Builds a fresh seat popup on every call, with labels from 1 to 6 seats. A tapped label sets
     * only labelPeolpleNum; the OK button commits it to selectPeolpleNum and the screen.
     */
    private void showSelectPeople() {
        popu_view_peo = View.inflate(this, R.layout.dialog_marker_select_driver, null);
        PopupWindow pw_people = new PopupWindow(popu_view_peo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_people.setFocusable(true);
        pw_people.setOutsideTouchable(true);
        pw_people.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw_people.setAnimationStyle(R.style.BottomDialog_Animation);

        // Dims the activity window to 40% opacity while the popup is open; the dismiss listener
        // sets it back to 1.0.
        chageWindown(0.4f);
        // If the popup cannot be shown, the method returns before any of its buttons or labels get
        // listeners.
        try {
            pw_people.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            return;
        }
        Button btOk = popu_view_peo.findViewById(R.id.bt_ok);
        LabelsView labels = popu_view_peo.findViewById(R.id.labels);
        ArrayList<String> list = new ArrayList<>();
        list.add("1座");
        list.add("2座");
        list.add("3座");
        list.add("4座");
        list.add("5座");
        list.add("6座");
        labels.setLabels(list);
        popu_view_peo.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            labelPeolpleNum = selectPeolpleNum;
            pw_people.dismiss();
        });
        // Runs on every close (outside tap, cancel or OK). It drops any uncommitted pick; after
        // OK, selectPeolpleNum already holds the pick, so nothing is lost.
        pw_people.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                labelPeolpleNum = selectPeolpleNum;
                chageWindown(1.0f);
            }
        });
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The label at position p stands for p + 1 seats, e.g. "3座" at position 2 sets 3.
                switch (position) {
                    case 0:
                        //1座
                        labelPeolpleNum = 1;
                        break;
                    case 1:
                        //2座
                        labelPeolpleNum = 2;
                        break;
                    case 2:
                        //3座
                        labelPeolpleNum = 3;
                        break;
                    case 3:
                        //4座
                        labelPeolpleNum = 4;
                        break;
                    case 4:
                        //5座
                        labelPeolpleNum = 5;
                        break;
                    case 5:
                        //6座
                        labelPeolpleNum = 6;
                        break;
                }
            }
        });

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero means nothing was tapped and nothing was committed before; after an earlier
                // commit, labelPeolpleNum already holds that value, so OK just confirms it again.
                if (labelPeolpleNum == 0) {
                    ToastUtil.showToast("请选择剩余座位数");
                    return;
                }
                selectPeolpleNum = labelPeolpleNum;
                tvPeopleNum.setText(selectPeolpleNum + " 座");
                pw_people.dismiss();
            }
        });
    }

    /**
     * Builds the note popup with a single selectable label; confirming writes the selected labels
     * into tvMarker, which is sent as memo on publish.
     */
    private void initMarkerDialog() {
        popu_view_marker = View.inflate(this, R.layout.dialog_marker_select_no, null);
        pw_marker = new PopupWindow(popu_view_marker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_marker.setFocusable(true);
        pw_marker.setOutsideTouchable(true);
        pw_marker.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw_marker.setAnimationStyle(R.style.BottomDialog_Animation);

        chageWindown(0.4f);
        pw_marker.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);

        Button tvOk = popu_view_marker.findViewById(R.id.bt_ok);
        LabelsView labels = popu_view_marker.findViewById(R.id.labels);
        ArrayList<String> list = new ArrayList<>();
        list.add("有家人/朋友");
        labels.setLabels(list);
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The button reads "无特殊要求" (no special requirement) when nothing is selected and
                // "确定" (confirm) otherwise.
                if (labels.getSelectLabelDatas().size() <= 0) {
                    tvOk.setText("无特殊要求");
                } else {
                    tvOk.setText("确定");
                }
            }
        });
        popu_view_marker.findViewById(R.id.iv_cancel).setOnClickListener(view -> {

            pw_marker.dismiss();
        });
        pw_marker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected labels are joined with commas; an empty selection clears the note, so
                // memo is then sent as an empty string.
                String join = String.join(",", labels.getSelectLabelDatas());
                if (!TextUtils.isEmpty(join)) {
                    tvMarker.setText(join);
                } else {
                    tvMarker.setText("");
                }

                pw_marker.dismiss();
            }
        });
    }


    /**
     * Sets the opacity of the whole activity window; FLAG_DIM_BEHIND is added on each call and is
     * not cleared here.
     */
    private void chageWindown(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ReservationDriverActivity.this.getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search keeps the previous place and its orderMap entries.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 168) {
            // Both searches return their coordinates under the latitude_end/longitude_end keys;
            // the request code alone decides whether they replace the start or the end.
            latitude_start = data.getDoubleExtra("latitude_end", 0);
            longitude_start = data.getDoubleExtra("longitude_end", 0);
            start_address = data.getStringExtra("address");
            tvCarStart.setText(start_address);
            String poiId = data.getStringExtra("poiId");

            if (TextUtils.isEmpty(poiId)) {
                orderMap.remove("spid");
            } else {
                orderMap.put("spid", poiId);
            }
            String address_nocity = data.getStringExtra("address_nocity");

            // Unlike setup, the city-less address from the result is used as is, with no "·"
            // fallback from the full address.
            orderMap.put("saddr", address_nocity);
            orderMap.put("scode", data.getStringExtra("adcode"));
            orderMap.put("sloc", String.format(Locale.US, "%.6f", longitude_start)
                    + "," + String.format(Locale.US, "%.6f", latitude_start));

        } else if (requestCode == 169) {
            latitude_end = data.getDoubleExtra("latitude_end", 0);
            longitude_end = data.getDoubleExtra("longitude_end", 0);
            end_address = data.getStringExtra("address");
            tvCarEnd.setText(end_address);


            String address_nocity = data.getStringExtra("address_nocity");
            orderMap.put("taddr", address_nocity);
            String poiId = data.getStringExtra("poiId");


            if (TextUtils.isEmpty(poiId)) {
                orderMap.remove("tpid");
            } else {
                orderMap.put("tpid", poiId);
            }
            orderMap.put("tcode", data.getStringExtra("adcode"));
            orderMap.put("tloc", String.format(Locale.US, "%.6f", longitude_end)
                    + "," + String.format(Locale.US, "%.6f", latitude_end));
        }
    }

    @Override
    public void showSuccessInviteData(SuccessBean data) {


    }

    /**
     * Errors are not handled here; after a failed create the form and orderMap stay as they were,
     * so the driver can submit again.
     */
    @Override
    public void showErrorData(String errData) {

    }

    /**
     * Posts RefreshDriver before leaving so listeners reload, opens the waiting screen with the
     * new trip id and isShowAd set, and finishes so Back does not return to this form.
     */
    @Override
    public void showSuccessData(SuccessBean data) {
        EventBus.getDefault().post(new Event.RefreshDriver());
        Intent driver = new Intent(ReservationDriverActivity.this, WaitingDriverActivity.class);
        driver.putExtra("id", data.getId());
        driver.putExtra("isShowAd", true);
        startActivity(driver);
        finish();
    }

    @Override
    public void showSuccessActivityNowData(ActivityNow data) {
        // A null result leaves pubfact unset, so publishing never offers the activity-trip choice.
        if (data != null) {
            pubfact = data.getId();
        }
    }

    @Override
    public void ShowSuccessSystemData(SystemConfigBean data) {
        // gins changes only when the config and its ad section are present; otherwise it stays
        // false and the row keeps the visibility set in the layout.
        if (data != null) {
            if (data.getAd() != null) {
                gins = data.getAd().isGins();
                if (gins) {
                    llShareBx.setVisibility(View.VISIBLE);
                } else {
                    llShareBx.setVisibility(View.GONE);
                }
            }
        }
    }
}
