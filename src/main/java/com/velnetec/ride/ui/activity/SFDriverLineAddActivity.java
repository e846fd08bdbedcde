/*
 * Collects a start and an end point for one fixed route and submits them through
 * mPresenter.getSaveDriverLine. Without a "data" extra it adds a route: AMap location supplies the
 * start point and a default end point, and the name comes from lineIndex. With a "data" extra it
 * edits that route and parses its stored coordinates. In both modes saveMap gathers the request
 * fields. The map search screen updates them through request codes 170 and 171. Saving requires
 * both points and at least 500 m between them. On success, showSuccessData posts
 * Event.RefreshDriver so the list screen reloads, then closes.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.DriverLineBean;
import com.velnetec.ride.contract.SFDriverLineContract;
import com.velnetec.ride.presenter.fragment.SFDriverLineActivityPresenter;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置固定路线
 */
public class SFDriverLineAddActivity extends BaseActivity<SFDriverLineActivityPresenter> implements SFDriverLineContract.View {

    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.bt_add)
    Button btAdd;

    @BindView(R.id.tv_car_start)
    TextView tvCarStart;
    @BindView(R.id.tv_car_end)
    TextView tvCarEnd;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private String cityName;

    private double longitude_start;//出发地点经度
    private double latitude_start;//出发地点纬度

    /**
     * End-point coordinates. In add mode they start equal to the start point until the driver
     * picks an end.
     */
    private double longitude_end;
    private double latitude_end;
    /**
     * Display text in the form "city · poi" or "name · addr". While start_address is empty, the
     * pickers treat the screen as still locating.
     */
    private String start_address;
    private String end_address;
    /**
     * Index passed by the list screen. It defaults to 0 when absent, which is always the case in
     * edit mode.
     */
    private int lineIndex;
    private String cityCode;
    private String startAdcode;



    @Override
    public int getLayout() {
        return R.layout.activity_sfdriverline_add;
    }

    @Override
    public void showSuccessDriverListData(DriverLineBean data) {

    }

    @Override
    public void showErrorData(String data) {

    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("设置固定路线");
        // A non-null route here means edit mode. A null route means add mode, which waits for a
        // location fix.
        DriverLineBean.DatasBean data = (DriverLineBean.DatasBean) getIntent().getSerializableExtra("data");
        lineIndex = getIntent().getIntExtra("lineIndex", 0);
        if (data == null) {
            initLocation();
        } else {
            String sloc = data.getSloc();
            String tloc = data.getTloc();

            // Stored locations are "longitude,latitude". For example, "120.5,30.25" gives
            // longitude 120.5 and latitude 30.25.
            String[] slocs = sloc.split(",");
            String[] tlocs = tloc.split(",");

            longitude_start = Double.parseDouble(slocs[0]);
            latitude_start = Double.parseDouble(slocs[1]);
            longitude_end = Double.parseDouble(tlocs[0]);
            latitude_end = Double.parseDouble(tlocs[1]);

            // Display strings joined with " · ". saveMap keeps only the address part, trimmed.
            start_address = data.getSname() + " · " + data.getSaddr();
            end_address = data.getTname() + " · " + data.getTaddr();

            tvCarStart.setText(start_address);
            tvCarEnd.setText(end_address);


            // Only edit mode puts "id" into saveMap. Add mode never sets it.
            saveMap.put("id", data.getId());
            // Formatting with Locale.US and six decimals keeps a dot as the separator on any
            // device locale. For example, 120.5 becomes "120.500000".
            saveMap.put("sloc", String.format(Locale.US, "%.6f", longitude_start) + "," + String.format(Locale.US, "%.6f", latitude_start));
            saveMap.put("saddr", data.getSaddr().trim());
            saveMap.put("name", data.getName());
            saveMap.put("scode", data.getScode());

            saveMap.put("tloc", String.format(Locale.US, "%.6f", longitude_end) + "," + String.format(Locale.US, "%.6f", latitude_end));
            saveMap.put("taddr", data.getTaddr().trim());
            saveMap.put("tcode", data.getTcode());
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }


    /**
     * Lives from initLocation until the first usable fix or until onDestroy, whichever comes
     * first. It is null in edit mode.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Request fields for the save call. The start point, end point and route name each fill it
     * from different paths, and it is sent as is when the add button passes its checks.
     */
    private HashMap<String, String> saveMap = new HashMap<>();

    /**
     * Posting before finishing lets SFDriverLineActivity reload its list, because its subscriber
     * runs on this event.
     */
    @Override
    public void showSuccessData(String data) {
        EventBus.getDefault().post(new Event.RefreshDriver());
        finish();
    }


    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // An error code of 0 means a successful fix. A fix with no city is also
                        // ignored, and the client keeps reporting every 1000 ms until one is
                        // accepted.
                        if (aMapLocation.getErrorCode() == 0) {
                            String poiName = aMapLocation.getPoiName();
                            if (TextUtils.isEmpty(aMapLocation.getCity())) {
                                return;
                            }

                            start_address = aMapLocation.getCity() + " · " + poiName;
                            // Copying the start into the end address lets the end picker open near
                            // the driver. Only "sloc" is written to saveMap, not "tloc", so saving
                            // still needs an explicit end choice.
                            end_address = start_address;
                            tvCarStart.setText(aMapLocation.getCity() + " · " + poiName);
                            startAdcode = aMapLocation.getAdCode();
                            // Replaces the last two characters with "00". For example, "123456"
                            // becomes "123400"; codes of four characters or fewer are kept as they
                            // are.
                            if (startAdcode.length() > 4) {
                                cityCode = startAdcode.substring(0, startAdcode.length() - 2) + "00";
                            } else {
                                cityCode = startAdcode;
                            }

                            latitude_start = aMapLocation.getLatitude();
                            longitude_start = aMapLocation.getLongitude();
                            cityName = aMapLocation.getCity();

                            latitude_end = latitude_start;//默认也一样
                            longitude_end = longitude_start;

                            // The client is stopped after the first accepted fix, so the values
                            // above are not overwritten later. Setting it to null makes onDestroy
                            // skip the release.
                            mLocationClient.stopLocation();
                            mLocationClient.onDestroy();
                            mLocationClient = null;


                            saveMap.put("sloc", String.format(Locale.US, "%.6f", longitude_start) + "," + String.format(Locale.US, "%.6f", latitude_start));
                            saveMap.put("saddr", poiName.trim());
                            try {

                                // Caches the fix as "latitude/longitude" under "ibs". Any
                                // exception is swallowed so the route name and scode below are
                                // still set.
                                CacheUtil.saveStringData("ibs", NumberFormatUtils.format(aMapLocation.getLatitude()) + "/" + NumberFormatUtils.format(aMapLocation.getLongitude()));
                            } catch (Exception e) {
                            }

                            // Indexes 0 to 3 map to the four route names. Any other index leaves
                            // "name" unset.
                            switch (lineIndex) {
                                case 0:
                                    saveMap.put("name", "线路一");
                                    break;
                                case 1:
                                    saveMap.put("name", "线路二");
                                    break;
                                case 2:
                                    saveMap.put("name", "线路三");
                                    break;
                                case 3:
                                    saveMap.put("name", "线路四");
                                    break;

                            }
                            saveMap.put("scode", startAdcode);


                        }
                    }

                }
            });

            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            // Continuous mode with a 1000 ms interval keeps retrying until the listener accepts a
            // fix and stops the client itself.
            mLocationOption.setOnceLocation(false);
            mLocationOption.setWifiActiveScan(true);
            // Mock locations are disallowed for the start point.
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(1000);

            mLocationClient.setLocationOption(mLocationOption);

            mLocationClient.startLocation();

        } catch (Exception e) {

            // If the client fails to start, start_address stays empty, and both pickers keep
            // showing the "locating" toast.
            e.printStackTrace();

        }
    }

    @OnClick({R.id.tv_car_start, R.id.tv_car_end, R.id.ll_back, R.id.bt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_start://出发地点
                Intent startIntent = new Intent(this, HitchhikerMapSearchReservationActivity.class);
                // In add mode this blocks until the first fix arrives. In edit mode the address is
                // already filled.
                if (TextUtils.isEmpty(start_address)) {
                    ToastUtil.showToast("正在定位，请稍后");
                    return;
                }

                startIntent.putExtra("start_address", start_address);
                startIntent.putExtra("latitude", latitude_start);
                startIntent.putExtra("longitude", longitude_start);
                // 170 marks the start point and 171 the end point; onActivityResult switches on
                // them.
                startActivityForResult(startIntent, 170);
                break;
            case R.id.tv_car_end:
                Intent endIntent = new Intent(this, HitchhikerMapSearchReservationActivity.class);
                if (TextUtils.isEmpty(end_address)) {
                    ToastUtil.showToast("正在定位，请稍后");
                    return;
                }
                endIntent.putExtra("end_address", end_address);
                endIntent.putExtra("latitude", latitude_end);
                endIntent.putExtra("longitude", longitude_end);
                startActivityForResult(endIntent, 171);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_add:
                // 出发地点与结束地点都要选择
                if (TextUtils.isEmpty(tvCarEnd.getText().toString().trim()) || TextUtils.isEmpty(saveMap.get("sloc")) || TextUtils.isEmpty(saveMap.get("tloc"))) {
                    ToastUtil.showToast("请选择出发和结束地点");
                    return;
                }
                // Straight-line distance in metres. For example, a start and end at the same spot
                // give 0 and are rejected.
                float distance = AMapUtils.calculateLineDistance(new LatLng(latitude_start, longitude_start), new LatLng(latitude_end, longitude_end));

                if (distance < 500) {
                    ToastUtil.showToast("距离太短，请重新选择地点");
                    return;
                }
                // The shared saveMap is sent. Picks made after this call change the same map.
                mPresenter.getSaveDriverLine(saveMap);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A client that never got a usable fix is still running here and is released before the
        // activity goes away.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the fields and saveMap keep their earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 170:


                    // The picker returns coordinates under "latitude_end" and "longitude_end" for
                    // both request codes. For the start point they are read into the start fields.
                    latitude_start = data.getDoubleExtra("latitude_end", 0);
                    longitude_start = data.getDoubleExtra("longitude_end", 0);
                    start_address = data.getStringExtra("address");
                    String address_nocity = data.getStringExtra("address_nocity");

                    tvCarStart.setText(start_address);
                    // The screen shows the full address, while saveMap stores the address without
                    // the city.
                    saveMap.put("saddr", address_nocity.trim());
                    saveMap.put("scode", data.getStringExtra("adcode"));
                    saveMap.put("sloc", String.format(Locale.US, "%.6f", longitude_start) + "," + String.format(Locale.US, "%.6f", latitude_start));
                    break;
                case 171:

                    latitude_end = data.getDoubleExtra("latitude_end", 0);
                    longitude_end = data.getDoubleExtra("longitude_end", 0);
                    end_address = data.getStringExtra("address");
                    String address_noCity = data.getStringExtra("address_nocity");
                    tvCarEnd.setText(end_address);

                    saveMap.put("taddr", address_noCity);
                    saveMap.put("tcode", data.getStringExtra("adcode"));
                    saveMap.put("tloc", String.format(Locale.US, "%.6f", longitude_end) + "," + String.format(Locale.US, "%.6f", latitude_end));
                    break;
            }
        }
    }
}
