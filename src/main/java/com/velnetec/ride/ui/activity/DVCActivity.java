/*
 * Runs the owner verification form: it gathers three uploaded images, a brand and model, a colour,
 * a seat count and a city code, and submits them through the presenter. initEventAndData first
 * asks the presenter for saved data, and ShowSuccessDVCData copies the non-blank values into the
 * fields and views. Tapping an image opens ImageSelectorKit; the picked file is sent as multipart
 * to uploadImageA, B or C, and the matching callback stores the returned URL. The brand and colour
 * pickers report back through onActivityResult. A valid submit calls submitDVC; its success calls
 * getPingAn, whose URL opens a web view before this screen posts CloseIDC and finishes.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.braritix.msrlib.view.DialogSheet;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.DVCBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.bean.UploadIDCBean;
import com.velnetec.ride.contract.DVCActivityContract;
import com.velnetec.ride.presenter.activity.DVCActivityPresenter;
import com.velnetec.ride.ui.view.RatioImageView;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.AntiHijackingUtil;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.ImageSelectorKit;
import com.velnetec.ride.utils.ToastUtil;
import com.velnetec.ride.utils.ImageLoader;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 类说明：车主认证
 */

public class DVCActivity extends BaseActivity<DVCActivityPresenter> implements DVCActivityContract.View {
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.container)
    NestedScrollView container;
    @BindView(R.id.iv_vlca)
    RatioImageView ivVlca;
    @BindView(R.id.tv_cno)
    TextView tvCno;
    @BindView(R.id.iv_dlca)
    RatioImageView ivDlca;
    @BindView(R.id.tv_fget)
    TextView tvFget;
    @BindView(R.id.iv_vlcb)
    RatioImageView ivVlcb;
    @BindView(R.id.tv_seat)
    TextView tvSeat;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rg_seat)
    RadioGroup rgSeat;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_link_des)
    TextView tvLinkDes;
    @BindView(R.id.checkbox_red)
    CheckBox checkboxRed;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toSelectBrand)
    LinearLayout toSelectBrand;
    @BindView(R.id.toSelectColor)
    LinearLayout toSelectColor;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    /**
     * Recreated on every image tap, so onActivityResult only forwards results to the most recently
     * opened selector.
     */
    ImageSelectorKit imageSelector;
    /**
     * Rebuilt inside each onFinish callback, so one upload's parts never carry over into the next.
     */
    HashMap<String, RequestBody> imageUploadMap;
    /**
     * Reused across submit taps; each submit overwrites all eight keys before it is sent.
     */
    HashMap<String, String> submitMap = new HashMap<>();
    /**
     * Uploaded or saved image URLs; an empty string means no image yet, and submit refuses to send
     * while any of the three is empty.
     */
    String dpica = "";
    String vpica = "";
    String vpicb = "";
    String brand = "";
    String model = "";
    String color = "";
    /**
     * Request codes that onActivityResult uses to tell the brand picker's result from the colour
     * picker's.
     */
    final int BRAND_REQUEST_CODE = 2000;
    final int COLOR_REQUEST_CODE = 2001;
    /**
     * Defaults to 7, the value the listener gives rb_1, and stays in step with the radio group
     * through its change listener.
     */
    private int seats = 7;
    /**
     * Comes from the cache key "cityCode" or, failing that, from the first usable location fix;
     * submit is blocked while it is empty.
     */
    private String cityCode;

    /**
     * Stays null when a cached city code exists, because initLocation only runs when that code is
     * missing.
     */
    private AMapLocationClient mLocationClient = null;

    @Override
    public int getLayout() {
        return R.layout.activity_auth_dvc;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("车主认证");
        // With a cached code no location request is made; otherwise the code is filled in
        // asynchronously by the location listener.
        cityCode = CacheUtil.getStringData("cityCode", "");
        if (TextUtils.isEmpty(cityCode)) {
            initLocation();
        }
        tvSeat.setText(seats + "");
        // Maps each radio button to a seat count: rb_1 gives 7, rb_2 gives 6 and rb_3 gives 5. The
        // count updates both the field that is submitted and the label.
        rgSeat.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_1) {
                seats = 7;
                tvSeat.setText(seats + "");
            } else if (checkedId == R.id.rb_2) {
                seats = 6;
                tvSeat.setText(seats + "");
            } else if (checkedId == R.id.rb_3) {
                seats = 5;
                tvSeat.setText(seats + "");
            }
        });
        // Loaded once: a reload on the return from a picker or a photo would undo what was just chosen.
        mPresenter.getDirverDVC(new HashMap<>());
    }

    @Override
    public void showErrorData(String message) {
    }

    /**
     * Handles the "vlca" upload: it keeps the returned URL for submit, shows the image, and fills
     * the plate field from OCR when OCR data is present.
     */
    @Override
    public void showSuccessImageUploadDataA(UploadIDCBean message) {
        closeWaiteDialog();
        if (message == null) return;
        llResult.setVisibility(View.VISIBLE);
        vpica = message.getUrl();
        ImageLoader.loadImage(ivVlca, vpica, getResources().getDrawable(R.mipmap.ic_vlca));
        if (message.getOcr() != null) {
            tvCno.setText(message.getOcr().getCno());
        }
    }

    /**
     * Handles the "dlca" upload in the same way, filling the fget field from OCR.
     */
    @Override
    public void showSuccessImageUploadDataB(UploadIDCBean message) {
        closeWaiteDialog();
        if (null == message) return;
        llResult.setVisibility(View.VISIBLE);
        dpica = message.getUrl();
        ImageLoader.loadImage(ivDlca, dpica, getResources().getDrawable(R.mipmap.ic_dlca));
        if (message.getOcr() != null) {
            tvFget.setText(message.getOcr().getFget());
        }
    }

    @Override
    public void showSuccessImageUploadDataC(UploadIDCBean message) {
        closeWaiteDialog();
        if (null == message) return;
        llResult.setVisibility(View.VISIBLE);
        vpicb = message.getUrl();
        ImageLoader.loadImage(ivVlcb, vpicb, getResources().getDrawable(R.mipmap.ic_vlcb));
        // OCR seats only change the label, and only when they are non-empty and not "0". The seats
        // field stays as chosen, so submit still sends the radio group's value; for example, OCR
        // "5" with rb_1 selected shows 5 but sends 7.
        if (message.getOcr() != null && !TextUtils.isEmpty(message.getOcr().getSeats()) && !message.getOcr().getSeats().equals("0")) {
            tvSeat.setText(message.getOcr().getSeats());
        } else {
            tvSeat.setText(seats + "");
        }
    }

    /**
     * Non-blank server values replace the local brand, model, colour and seat count.
     */
    @Override
    public void ShowSuccessDVCData(DVCBean data) {
        if (data == null) return;
        DVCBean.CarBean car = data.getCar();
        DVCBean.DlcBean dlc = data.getDlc();
        DVCBean.VlcBean vlc = data.getVlc();
        if (car != null) {
            if (StringUtils.isNotBlank(car.getBrand()) && StringUtils.isNotBlank(car.getModel())) {
                brand = car.getBrand();
                model = car.getModel();
                tvBrand.setText(String.format("%s %s", brand, model));
            }
            if (StringUtils.isNotBlank(car.getColor())) {
                color = car.getColor();
                tvColor.setText(color);
            }
            if (StringUtils.isNotBlank(car.getCno())) {
                llResult.setVisibility(View.VISIBLE);
                tvCno.setText(car.getCno());
            }
            // Appending "" to the seat count gives a non-blank string, so this block runs for
            // every non-null car.
            if (StringUtils.isNotBlank(car.getSeats() + "")) {
                llResult.setVisibility(View.VISIBLE);
                int seat = car.getSeats();
                // A seat count of 0 leaves the local value alone, so the default of 7 is kept.
                if (seat != 0) {
                    tvSeat.setText(car.getSeats() + "");
                    seats = seat;
                }
                // Checking a radio button fires the change listener, which sets seats again to 5
                // or 6. A count of 7 leaves the group untouched, and any other count skips the
                // radio group but has already set seats and the label.
                if (car.getSeats() == 5) {
                    rgSeat.check(rb3.getId());
                } else if (car.getSeats() == 6) {
                    rgSeat.check(rb2.getId());
                }
            }
        }
        if (dlc != null) {
            if (StringUtils.isNotBlank(dlc.getPica())) {
                dpica = dlc.getPica();
                ImageLoader.loadImage(ivDlca, dlc.getPica(), getResources().getDrawable(R.mipmap.ic_dlca));
            }
            if (StringUtils.isNotBlank(dlc.getFget())) {
                llResult.setVisibility(View.VISIBLE);
                tvFget.setText(dlc.getFget());
            }
        }
        if (vlc != null) {
            if (StringUtils.isNotBlank(vlc.getPica())) {
                vpica = vlc.getPica();
                ImageLoader.loadImage(ivVlca, vlc.getPica(), getResources().getDrawable(R.mipmap.ic_vlca));
            }
            if (StringUtils.isNotBlank(vlc.getPicb())) {
                vpicb = vlc.getPicb();
                ImageLoader.loadImage(ivVlcb, vlc.getPicb(), getResources().getDrawable(R.mipmap.ic_vlcb));
            }
        }
        if (dlc != null && vlc != null) {
            // Only when both records are in state "Pass" is the form locked: submit is hidden and
            // the pickers and image taps stop responding, so nothing can be changed.
            if ("Pass".equals(dlc.getState()) && "Pass".equals(vlc.getState())) {
                btnSubmit.setVisibility(View.GONE);
                toSelectBrand.setClickable(false);
                toSelectColor.setClickable(false);
                ivVlca.setClickable(false);
                ivDlca.setClickable(false);
                ivVlcb.setClickable(false);
            }
        }
        // The scroll container is made visible only at the end of this callback, after every field
        // has been filled.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowSuccessSubmitDVCData(String data) {
        // Submit success does not close the screen; it starts the second request, and
        // showSuccessPingAn decides what happens next.
        mPresenter.getPingAn(new HashMap<>());
    }

    @Override
    public void showSuccessPingAn(PingAnBean data) {
        // With an empty URL the user sees a toast and stays on this screen; nothing is posted and
        // the activity does not finish.
        if (TextUtils.isEmpty(data.getUrl())) {
            ToastUtil.showToast("获取平安地址失败");
            return;
        }
        Intent intent = new Intent(this, WebViewCommonActivity.class);
        intent.putExtra("url", data.getUrl());
        intent.putExtra("title", "平安钱包");
        startActivity(intent);
        // The CloseIDC event is posted before finish, so any subscriber can close its own screen
        // along with this one.
        EventBus.getDefault().post(new Event.CloseIDC());
        finish();
    }

    @OnClick({R.id.iv_vlca, R.id.iv_dlca, R.id.iv_vlcb, R.id.ll_back, R.id.toSelectBrand, R.id.toSelectColor, R.id.tv_link_des, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Checks run in a fixed order: consent, city code, the three images, brand, model,
                // colour. The first one that fails shows its toast and stops, so only one message
                // appears per tap.
                if (!checkboxRed.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意《个人信息使用授权》");
                    return;
                }
                if (TextUtils.isEmpty(cityCode)) {
                    ToastUtil.showToast("定位未获取到，请重试");
                    return;
                }
                if (TextUtils.isEmpty(dpica)) {
                    ToastUtil.showToast("请上传正确的驾驶证正本");
                    return;
                }
                if (TextUtils.isEmpty(vpica)) {
                    ToastUtil.showToast("请上传正确的行车证正本");
                    return;
                }
                if (TextUtils.isEmpty(vpicb)) {
                    ToastUtil.showToast("请上传正确的行车证副本");
                    return;
                }
                if (TextUtils.isEmpty(brand)) {
                    ToastUtil.showToast("请选择正确的车辆品牌");
                    return;
                }
                if (TextUtils.isEmpty(model)) {
                    ToastUtil.showToast("请选择正确的车辆型号");
                    return;
                }
                if (TextUtils.isEmpty(color)) {
                    ToastUtil.showToast("请选择正确的车辆颜色");
                    return;
                }
                // Every value is written as a string, so the int seat count is turned into text
                // such as "7".
                submitMap.put("code", cityCode);
                submitMap.put("dpica", dpica);
                submitMap.put("vpica", vpica);
                submitMap.put("vpicb", vpicb);
                submitMap.put("brand", brand);
                submitMap.put("model", model);
                submitMap.put("color", color);
                submitMap.put("seats", seats + "");
                mPresenter.submitDVC(submitMap);
                break;
            case R.id.iv_vlca:
                imageSelector = ImageSelectorKit.create(this, new ImageSelectorKit.OnFinish() {
                    @Override
                    public void onFinish(String path) {
                        imageUploadMap = new HashMap<>();
                        // The "type" part tells the upload which image slot this is; the three
                        // image handlers differ only in this value and the presenter method they
                        // call.
                        imageUploadMap.put("type", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "vlca"));
                        File file = new File(path);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
                        imageUploadMap.put("file\"; filename=\"" + file.getName(), requestFile);
                        mPresenter.uploadImageA(imageUploadMap);
                    }
                });
                imageSelector.show();
                break;
            case R.id.iv_dlca:
                imageSelector = ImageSelectorKit.create(this, new ImageSelectorKit.OnFinish() {
                    @Override
                    public void onFinish(String path) {
                        imageUploadMap = new HashMap<>();
                        imageUploadMap.put("type", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "dlca"));
                        File file = new File(path);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
                        imageUploadMap.put("file\"; filename=\"" + file.getName(), requestFile);
                        mPresenter.uploadImageB(imageUploadMap);
                    }
                });
                imageSelector.show();
                break;
            case R.id.iv_vlcb:
                imageSelector = ImageSelectorKit.create(this, new ImageSelectorKit.OnFinish() {
                    @Override
                    public void onFinish(String path) {
                        imageUploadMap = new HashMap<>();
                        imageUploadMap.put("type", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "vlcb"));
                        File file = new File(path);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
                        imageUploadMap.put("file\"; filename=\"" + file.getName(), requestFile);
                        mPresenter.uploadImageC(imageUploadMap);
                    }
                });
                imageSelector.show();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.toSelectBrand:
                // The brand picker is expected to return "brand" and "model" extras, which
                // onActivityResult reads.
                Intent intent1 = new Intent(this, CarDataActivity.class);
                startActivityForResult(intent1, BRAND_REQUEST_CODE);
                break;
            case R.id.toSelectColor:
                Intent intent = new Intent(this, CarColorActivity.class);
                // Passes the current colour so the picker can show it; the result comes back under
                // the same "color" key.
                intent.putExtra("color", color);
                startActivityForResult(intent, COLOR_REQUEST_CODE);
                break;
            case R.id.tv_link_des:
                DialogSheet.showWarnDialogPingAn(DVCActivity.this, null, "file:///android_asset/pingan_dialog_des.html");
                CommonUtils.voidDoubleClick(tvLinkDes);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so that camera or gallery results reach the selector's onFinish
        // callback, which then starts the upload.
        if (null != imageSelector)
            imageSelector.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here and keeps the previous brand, model or colour.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Results with other request codes, such as those from the image selector, match no case
        // and change nothing here.
        switch (requestCode) {
            case BRAND_REQUEST_CODE:
                brand = data.getStringExtra("brand");
                model = data.getStringExtra("model");
                tvBrand.setText(String.format("%s %s", brand, model));
                break;
            case COLOR_REQUEST_CODE:
                color = data.getStringExtra("color");
                tvColor.setText(color);
                break;
        }
    }

    /**
     * Starts repeated high-accuracy fixes every 2000 ms with address lookup and mock locations
     * disabled. The listener stops and destroys the client after the first error-free fix that has
     * a city name.
     */
    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && 0 == aMapLocation.getErrorCode()) {
                    // Error-free fixes without a city name are skipped, and the client keeps
                    // polling.
                    if (TextUtils.isEmpty(aMapLocation.getCity())) {
                        return;
                    }
                    String adCode = aMapLocation.getAdCode();
                    // Codes longer than four characters have their last two digits replaced by
                    // "00"; for example, "110105" becomes "110100". Shorter codes are used
                    // unchanged.
                    if (adCode.length() > 4) {
                        cityCode = adCode.substring(0, adCode.length() - 2) + "00";
                    } else {
                        cityCode = adCode;
                    }
                    // The cache gets the raw adCode under "cityCode_system", while the rounded
                    // code lives only in this activity's field.
                    CacheUtil.saveStringData("cityCode_system", adCode);
                    try {
                        // Stores latitude and longitude joined by "/" under "ibs"; any formatting
                        // exception skips only this write.
                        CacheUtil.saveStringData("ibs", NumberFormatUtils.format(aMapLocation.getLatitude()) + "/" + NumberFormatUtils.format(aMapLocation.getLongitude()));
                    } catch (Exception ignored) {
                    }
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs when the listener has already stopped and destroyed the client; any exception
        // from these calls is swallowed.
        if (mLocationClient != null) {
            try {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The three checks run on a separate thread, and any check that throws leaves its flag
        // false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isInProgress = false;
                boolean isReflect = false;
                try {
                    isInProgress = AntiHijackingUtil.checkActivity(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean isHome = false;
                try {
                    isHome = AntiHijackingUtil.isHome(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    isReflect = AntiHijackingUtil.isReflectScreen(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The background warning toast is shown only when all three checks return false.
                if (!isInProgress && !isHome && !isReflect) {
                    // The toast is posted to the main thread, so this worker thread can end.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "已切换至后台运行！", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }
}
