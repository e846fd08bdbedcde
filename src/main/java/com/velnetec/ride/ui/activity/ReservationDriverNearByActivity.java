/*
 * Collects a driver's trip (start, destination, departure time, free seats and an optional note)
 * into the string map orderMap and submits it through the presenter as one of two create requests.
 * initEventAndData fills the map from the launching intent and asks the presenter for the system
 * config and a current activity. The callbacks ShowSuccessSystemData and
 * showSuccessActivityNowData later set gins and pubfact, and these decide which prompts appear
 * when the submit button is pressed. A map search screen can replace either location, and the time
 * and seat pickers write back both to their fields and to the map. A successful create posts a
 * refresh event and closes the screen.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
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

public class ReservationDriverNearByActivity extends BaseActivity<ReservationDriverActivityPresenter> implements ReservationDriverActivityContract.View {

    @BindView(R.id.tv_car_start)
    TextView tvCarStart;
    @BindView(R.id.tv_car_end)
    TextView tvCarEnd;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_marker)
    TextView tvMarker;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.ll_recenttrip)
    LinearLayout llRecenttrip;
    @BindView(R.id.history_line)
    RecyclerView historyLine;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.act_main)
    LinearLayout llActMain;
    @BindView(R.id.tv_baoxain)
    TextView tvBaoxian;
    @BindView(R.id.ll_share_bx)
    LinearLayout llShareBx;
    @BindView(R.id.checkbox_red)
    CheckBox checkBox;
    private String start_address, end_address;  //出发地/目的地名字
    private double latitude_start, longitude_start, latitude_end, longitude_end;  //出发地/目的地经纬度
    /**
     * Root views of the note and seat popups; each is inflated again every time its popup opens.
     */
    private View popu_view_marker, popu_view_peo;
    private PopupWindow pw_marker;
    private PopupWindow pw;
    /**
     * Formatted departure time. Empty or null means no time has been chosen yet, which both the
     * deferred first popup and the submit checks test for.
     */
    private String subTimeStart;
    /**
     * Request parameters kept for the life of the screen: saddr/taddr names, scode/tcode area
     * codes, sloc/tloc as "longitude,latitude", spid/tpid POI ids, oid, depart, seats, memo and,
     * for the public-benefit choice only, pubfact.
     */
    private HashMap<String, String> orderMap = new HashMap<>();//拼车创建
    /**
     * selectPeolpleNum is the confirmed seat count, where 0 means none is confirmed yet.
     * labelPeolpleNum is the pending choice inside the seat popup and is reset to the confirmed
     * count whenever that popup closes.
     */
    private int selectPeolpleNum = 0, labelPeolpleNum = 0;
    /**
     * Set only by showSuccessActivityNowData when it receives a non-empty id. A non-empty value
     * makes submit ask whether to publish an ordinary trip or a public-benefit trip.
     */
    private String pubfact;
    /**
     * Set from the system config response. It stays false until that response arrives, so a submit
     * made before then skips the insurance step.
     */
    private boolean gins = false;

    @Override
    public int getLayout() {
        return R.layout.activity_reservation_driver;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("发布行程");

        // 获取当前系统配置
        mPresenter.getSystemConfig(new HashMap<>());

        Intent intent = getIntent();
        start_address = intent.getStringExtra("start_address");
        end_address = intent.getStringExtra("end_address");
        // Absent coordinate extras default to 0.
        latitude_start = intent.getDoubleExtra("latitude_start", 0);
        longitude_start = intent.getDoubleExtra("longitude_start", 0);
        latitude_end = intent.getDoubleExtra("latitude_end", 0);
        longitude_end = intent.getDoubleExtra("longitude_end", 0);

        // 获取当前能绑定的活动
        mPresenter.getActivityNow(new HashMap<>());

        // 保险提示
        initZXBX();

        String end_address_nocity = intent.getStringExtra("end_address_nocity");
        String startadressNocity = intent.getStringExtra("startadressNocity");

        // 目的地对应的 POI ID
        String poiId = intent.getStringExtra("poiId");
        String spid = intent.getStringExtra("spid");
        // The POI keys are added only when non-empty, so a location with no POI leaves the key out
        // of the request instead of sending an empty value.
        if (!TextUtils.isEmpty(spid)) {
            orderMap.put("spid", spid);
        }
        if (!TextUtils.isEmpty(poiId)) {
            orderMap.put("tpid", poiId);
        }
        String oid = intent.getStringExtra("oid");
        orderMap.put("oid", oid);
        // startTime 以秒为单位
        long startTime = getIntent().getLongExtra("startTime", 0);
        if (0 != startTime) {
            subTimeStart = DateFormatUtils.long2Str(startTime * 1000, "yyyy-MM-dd HH:mm");
            tvStartTime.setText(subTimeStart);
            orderMap.put("depart", subTimeStart);
        }
        String startAdcode = intent.getStringExtra("startAdcode");
        String endAdcode = intent.getStringExtra("endAdcode");


        // A city-less name passed by the caller wins. Otherwise the text after the first "·" is
        // used: "A·B" gives "B", and "A·B·C" also gives "B", because only index 1 of the split is
        // kept.
        if (!TextUtils.isEmpty(startadressNocity)) {
            orderMap.put("saddr", startadressNocity);
        } else {
            if (!start_address.contains("·")) {
                orderMap.put("saddr", start_address.trim());
            } else {
                orderMap.put("saddr", start_address.split("·")[1].trim());
            }
        }
        orderMap.put("scode", startAdcode);
        // Longitude comes first, with six decimals. Locale.US forces "." as the decimal separator
        // whatever the device locale, so 120.1 and 30.25 give "120.100000,30.250000".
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
        orderMap.put("tcode", endAdcode);
        orderMap.put("tloc", String.format(Locale.US, "%.6f", longitude_end) + "," + String.format(Locale.US, "%.6f", latitude_end));
        tvCarStart.setText(start_address);
        tvCarEnd.setText(end_address);
        // Deferred with post so the popup is shown only once llActMain is attached to a window,
        // which showAtLocation needs as its anchor. Without a preset time the time picker opens,
        // and picking a time chains on to the seat picker; with a preset time the seat picker
        // opens directly.
        llActMain.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(subTimeStart)) {
                    showSelectStartTime();
                } else {
                    showSelectPeople();
                }
            }
        });
    }

    // 保险提示
    private void initZXBX() {
        // Both bracketed titles must appear in the string resource. Each title is 6 characters
        // long including its brackets, so every span covers index i to i + 6; if a title were
        // missing, indexOf would return -1 and setSpan would get a negative start.
        String s1 = getResources().getString(R.string.baoxian_des);
        int i1 = s1.indexOf("《赠险须知》");
        int i2 = s1.indexOf("《用户协议》");

        SpannableString sas = new SpannableString(s1);
        ForegroundColorSpan authColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));//用于着色
        sas.setSpan(authColorSpan, i1, i1 + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan authColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));//用于着色
        sas.setSpan(authColorSpan2, i2, i2 + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //用于添加点击事件
        sas.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 点击事件
                DialogSheet.showWarnDialogPingAn(ReservationDriverNearByActivity.this, null, "file:///android_asset/zxian.html");
                CommonUtils.voidDoubleClick(tvBaoxian);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, i1, i1 + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sas.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 点击事件
                DialogSheet.showWarnDialogPingAn(ReservationDriverNearByActivity.this, null, "file:///android_asset/xieyipk.html");
                CommonUtils.voidDoubleClick(tvBaoxian);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, i2, i2 + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans, and the transparent
        // highlight keeps the tapped title from staying shaded.
        tvBaoxian.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        tvBaoxian.setMovementMethod(LinkMovementMethod.getInstance());
        tvBaoxian.setText(sas);
    }

    @OnClick({R.id.tv_car_start, R.id.tv_car_end, R.id.tv_start_time, R.id.tv_people_num, R.id.ll_back, R.id.bt_add, R.id.tv_marker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_start:
                // Request codes 168 (start) and 169 (destination) are how onActivityResult tells
                // the two location results apart.
                Intent intent = new Intent(this, HitchhikerMapSearchReservationActivity.class);
                intent.putExtra("start_address", start_address);
                intent.putExtra("latitude", latitude_start);
                intent.putExtra("longitude", longitude_start);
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
            case R.id.tv_people_num:
                MobclickAgent.onEvent(this, "Driver_PublishPage_SelectPersonCount");
                showSelectPeople();
                break;
            case R.id.bt_add:
                // Submit runs its checks in order: the cached "settag" flag, departure time, seat
                // count, a minimum distance, then the insurance and public-benefit prompts. Each
                // failed check shows its own prompt and returns, so nothing is sent.
                if (!CacheUtil.getBooleanData("settag", false)) {
                    DialogSheet.showWarnDialog_ActivityNow(this, "温馨提醒", "未设置常用路线，请点击确定去设置常用路线。", "取消", "确定", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Position 1 is the confirm button ("确定"); cancelling just leaves the
                            // user on this screen.
                            if (position == 1) {
                                startActivity(new Intent(ReservationDriverNearByActivity.this, AuthInfoActivity.class));
                            }
                        }
                    });
                    return;
                }
                if (TextUtils.isEmpty(subTimeStart)) {
                    showSelectStartTime();
                    return;
                }
                if (0 == selectPeolpleNum) {
                    showSelectPeople();
                    return;
                }
                LatLng startlatlng = new LatLng(latitude_start, longitude_start);
                LatLng endlatlng = new LatLng(latitude_end, longitude_end);
                // Straight-line distance in metres between the two points, so a start and
                // destination 300 m apart are rejected below.
                float lineDistance = AMapUtils.calculateLineDistance(startlatlng, endlatlng);
                if (lineDistance < 500) {
                    ToastUtil.showToast("距离太短，请重新选择地点");
                    return;
                }

                // When the insurance offer is on and the box is unchecked, the whole publish step
                // moves into the dialog callback and the return below stops a second submission.
                // When the box is checked, sharedGins is requested right away and the code falls
                // through to the normal publish.
                if (gins) {
                    if (!checkBox.isChecked()) {
                        DialogSheet.showWarnDialog_ActivityNow(this, "温馨提示", "是否免费领取最高100万出行保障", "否", "是", new DialogSheet.OnSheetClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Any answer except position 0 ("否") requests the insurance share.
                                // Both answers then go on to publish, with the same pubfact
                                // branching as the code after this block.
                                if (0 != position) {
                                    mPresenter.sharedGins(new HashMap<>());
                                }

                                if (TextUtils.isEmpty(pubfact)) {
                                    MobclickAgent.onEvent(ReservationDriverNearByActivity.this, "Driver_PublishRoute");
                                    orderMap.remove("pubfact");
                                    orderMap.put("seats", selectPeolpleNum + "");
                                    orderMap.put("memo", tvMarker.getText().toString().trim());
                                    mPresenter.getSFDriverInviteCreate(orderMap);
                                    return;
                                }
                                DialogSheet.showWarnDialog_ActivityNow(ReservationDriverNearByActivity.this, "公益顺风车", "本次发布公益行程,乘客仅需支付0.01元,您可得0.01元,活动时间: 1月18日-2月18日", "普通行程", "公益行程", new DialogSheet.OnSheetClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        if (0 == position) {
                                            MobclickAgent.onEvent(ReservationDriverNearByActivity.this, "Driver_PublishRoute");
                                            orderMap.remove("pubfact");
                                            orderMap.put("seats", selectPeolpleNum + "");
                                            orderMap.put("memo", tvMarker.getText().toString().trim());
                                            mPresenter.getSFDriverInviteCreate(orderMap);
                                        } else {
                                            MobclickAgent.onEvent(ReservationDriverNearByActivity.this, "Driver_PublishRoute");
                                            orderMap.put("seats", selectPeolpleNum + "");
                                            orderMap.put("pubfact", pubfact);
                                            orderMap.put("memo", tvMarker.getText().toString().trim());
                                            mPresenter.getSFDriverCreate(orderMap);
                                        }
                                    }
                                });
                            }
                        });
                        return;
                    } else {
                        mPresenter.sharedGins(new HashMap<>());
                    }

                }


                // With no activity id, an invite create is sent at once. The stale "pubfact" key
                // is removed because orderMap outlives each tap, so an earlier public-benefit
                // choice would otherwise stay in the request.
                if (TextUtils.isEmpty(pubfact)) {
                    MobclickAgent.onEvent(this, "Driver_PublishRoute");
                    orderMap.remove("pubfact");
                    orderMap.put("seats", selectPeolpleNum + "");
                    orderMap.put("memo", tvMarker.getText().toString().trim());
                    mPresenter.getSFDriverInviteCreate(orderMap);
                    return;
                }
                // Position 0 ("普通行程") sends the invite create without pubfact. Any other position
                // adds pubfact and sends the other create call, whose result arrives through a
                // different success callback.
                DialogSheet.showWarnDialog_ActivityNow(this, "公益顺风车", "本次发布公益行程,乘客仅需支付0.01元,您可得0.01元,活动时间: 1月18日-2月18日", "普通行程", "公益行程", new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (0 == position) {
                            MobclickAgent.onEvent(ReservationDriverNearByActivity.this, "Driver_PublishRoute");
                            orderMap.remove("pubfact");
                            orderMap.put("seats", selectPeolpleNum + "");
                            orderMap.put("memo", tvMarker.getText().toString().trim());
                            mPresenter.getSFDriverInviteCreate(orderMap);
                        } else {
                            MobclickAgent.onEvent(ReservationDriverNearByActivity.this, "Driver_PublishRoute");
                            orderMap.put("seats", selectPeolpleNum + "");
                            orderMap.put("pubfact", pubfact);
                            orderMap.put("memo", tvMarker.getText().toString().trim());
                            mPresenter.getSFDriverCreate(orderMap);
                        }
                    }
                });


                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_marker:
                initMarkerDialog();
                break;
        }
    }

    private void showSelectStartTime() {
        // Times can be picked from now up to seven days ahead. A selection earlier than the
        // current clock is rejected, because time keeps moving while the picker is open.
        CustomTimePicker mTimerPicker = new CustomTimePicker(this, new CustomTimePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                long l = System.currentTimeMillis();
                if (l > timestamp) {
                    ToastUtil.showToast("不能选择已过的时间");
                    return;
                }
                // The departure time is stored both for display and as "depart". The seat picker
                // follows only if no seat count has been confirmed yet.
                subTimeStart = DateFormatUtils.long2Str(timestamp, true);
                tvStartTime.setText(subTimeStart);
                orderMap.put("depart", subTimeStart);
                if (0 == selectPeolpleNum) {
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
     * A new popup is built on every call. The window is dimmed to 0.4 while the popup shows and
     * restored to 1.0 by the dismiss listener.
     */
    private void showSelectPeople() {
        popu_view_peo = View.inflate(this, R.layout.dialog_marker_select_driver, null);
        PopupWindow pw_people = new PopupWindow(popu_view_peo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_people.setFocusable(true);
        // 设置允许在外点击消失
        pw_people.setOutsideTouchable(true);
        pw_people.setBackgroundDrawable(new ColorDrawable(0));
        // 设置弹出动画
        pw_people.setAnimationStyle(R.style.BottomDialog_Animation);

        chageWindown(0.4f);
        //设置位置
        pw_people.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);

        Button button = popu_view_peo.findViewById(R.id.bt_ok);
        LabelsView labelsView = popu_view_peo.findViewById(R.id.labels);
        ArrayList<String> list = new ArrayList<>();
        list.add("1座");
        list.add("2座");
        list.add("3座");
        list.add("4座");
        list.add("5座");
        list.add("6座");
        labelsView.setLabels(list);

        // Closing without confirming throws away the pending choice. The dismiss listener does the
        // same, so every way of closing ends with labelPeolpleNum equal to the confirmed count.
        popu_view_peo.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            labelPeolpleNum = selectPeolpleNum;
            pw_people.dismiss();
        });

        pw_people.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                labelPeolpleNum = selectPeolpleNum;
                chageWindown(1.0f);
            }
        });

        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Label position n maps to n + 1 seats, from position 0 to 1 seat up to position 5
                // to 6 seats. Any other position leaves the pending value unchanged.
                switch (position) {
                    case 0:
                        labelPeolpleNum = 1;
                        break;
                    case 1:
                        labelPeolpleNum = 2;
                        break;
                    case 2:
                        labelPeolpleNum = 3;
                        break;
                    case 3:
                        labelPeolpleNum = 4;
                        break;
                    case 4:
                        labelPeolpleNum = 5;
                        break;
                    case 5:
                        labelPeolpleNum = 6;
                        break;
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pending value starts equal to the last confirmed count. So if 3 seats were
                // confirmed before, pressing OK without tapping a label keeps 3, and only a
                // first-time open with no tap hits this toast.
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
     * Builds the note popup with a single label. The OK button text follows the selection: "无特殊要求"
     * when nothing is selected and "确定" once the label is selected.
     */
    private void initMarkerDialog() {
        popu_view_marker = View.inflate(this, R.layout.dialog_marker_select, null);
        pw_marker = new PopupWindow(popu_view_marker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_marker.setFocusable(true);
        // 设置允许在外点击消失
        pw_marker.setOutsideTouchable(true);
        pw_marker.setBackgroundDrawable(new ColorDrawable(0));
        // 设置弹出动画
        pw_marker.setAnimationStyle(R.style.BottomDialog_Animation);

        chageWindown(0.4f);
        //设置位置
        pw_marker.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);

        Button tvOk = popu_view_marker.findViewById(R.id.bt_ok);
        LabelsView labels = popu_view_marker.findViewById(R.id.labels);
        ArrayList<String> list = new ArrayList<>();
        list.add("有家人/朋友");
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
        popu_view_marker.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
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
                // The selected label texts are joined with commas into tvMarker, which submit
                // trims and sends as "memo". With no selection the note is cleared.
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

    //设置添加屏幕的背景透明度
    private void chageWindown(float bgAlpha) {
        // Sets the whole window's alpha, so the screen behind a popup fades to 0.4 and is restored
        // at 1.0. FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, and the returned Intent is read without a null check.
        // Both request codes read the coordinates from the "latitude_end" and "longitude_end"
        // keys.
        if (resultCode == RESULT_OK) {
            if (requestCode == 168) {
                latitude_start = data.getDoubleExtra("latitude_end", 0);
                longitude_start = data.getDoubleExtra("longitude_end", 0);
                start_address = data.getStringExtra("address");
                tvCarStart.setText(start_address);

                // The POI key is removed when the new location has none, so the previous place's
                // POI id is not sent with the new coordinates.
                String poiId = data.getStringExtra("poiId");
                if (TextUtils.isEmpty(poiId)) {
                    orderMap.remove("spid");
                } else {
                    orderMap.put("spid", poiId);
                }

                String address_nocity = data.getStringExtra("address_nocity");
                // Unlike the initial setup, the name is taken directly from the city-less extra,
                // with no "·" splitting as a fallback.
                orderMap.put("saddr", address_nocity);
                orderMap.put("scode", data.getStringExtra("adcode"));
                orderMap.put("sloc", String.format(Locale.US, "%.6f", longitude_start) + "," + String.format(Locale.US, "%.6f", latitude_start));
            } else if (requestCode == 169) {
                latitude_end = data.getDoubleExtra("latitude_end", 0);
                longitude_end = data.getDoubleExtra("longitude_end", 0);
                end_address = data.getStringExtra("address");
                tvCarEnd.setText(end_address);

                String address_nocity = data.getStringExtra("address_nocity");
                // Same update as the start branch, applied to the destination keys taddr, tpid,
                // tcode and tloc.
                orderMap.put("taddr", address_nocity);

                String poiId = data.getStringExtra("poiId");
                if (TextUtils.isEmpty(poiId)) {
                    orderMap.remove("tpid");
                } else {
                    orderMap.put("tpid", poiId);
                }
                orderMap.put("tcode", data.getStringExtra("adcode"));
                orderMap.put("tloc", String.format(Locale.US, "%.6f", longitude_end) + "," + String.format(Locale.US, "%.6f", latitude_end));
            }
        }
    }

    @Override
    public void showSuccessData(SuccessBean data) {
        // Other screens are told to refresh through the event bus. This screen then opens the
        // waiting screen with the returned id and finishes, so Back does not return to the
        // filled-in form.
        EventBus.getDefault().post(new Event.RefreshDriver());
        Intent intent = new Intent(ReservationDriverNearByActivity.this, WaitingDriverActivity.class);
        intent.putExtra("id", data.getId());
        startActivity(intent);
        finish();
    }

    @Override
    public void showSuccessActivityNowData(ActivityNow data) {
        // pubfact is overwritten only by a non-empty id. Null data or an empty id leaves it unset,
        // and submit then skips the public-benefit choice.
        if (data != null) {
            // 有活动 id 时记录下来，发布时可选公益行程
            if (!TextUtils.isEmpty(data.getId())) {
                pubfact = data.getId();
            }
        }
    }

    @Override
    public void showSuccessInviteData(SuccessBean data) {
        // After the invite create succeeds, the screen refreshes listeners, reports RESULT_OK to
        // its caller and closes.
        EventBus.getDefault().post(new Event.RefreshDriver());

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void ShowSuccessSystemData(SystemConfigBean data) {
        // If the config or its ad section is null, gins and the insurance block keep their current
        // state.
        if (null != data && data.getAd() != null) {
            // The assignment both stores the flag and tests it, so gins and the visibility of the
            // insurance block always agree.
            if (gins = data.getAd().isGins()) {
                llShareBx.setVisibility(View.VISIBLE);
            } else {
                llShareBx.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Errors are ignored here, so after a failed request the form stays as it is and can be
     * submitted again.
     */
    @Override
    public void showErrorData(String data) {

    }
}
