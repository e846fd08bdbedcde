/*
 * Screen for entering a vehicle's commercial insurance, which is the expiry date plus a photo of
 * the policy. On start it asks the presenter for any saved record, and ShowSuccessBaoDanData fills
 * the date text and the expire and pic fields from it. Picking a date updates expire, and picking
 * a photo uploads it through the presenter, after which the returned URL replaces pic. Submit
 * sends both values only when neither is blank, and a successful submit returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.velnetec.ride.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritix.msrlib.utils.DateFormatUtils;
import com.braritix.msrlib.view.timeselector.CustomDatePicker;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.BaoDanBean;
import com.velnetec.ride.bean.UploadIDCBean;
import com.velnetec.ride.contract.BaoDanActivityContract;
import com.velnetec.ride.presenter.activity.BaoDanActivityPresenter;
import com.velnetec.ride.ui.view.RatioImageView;
import com.velnetec.ride.utils.ImageSelectorKit;
import com.velnetec.ride.utils.ToastUtil;
import com.velnetec.ride.utils.ImageLoader;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

public class BaoDanActivity extends BaseActivity<BaoDanActivityPresenter> implements BaoDanActivityContract.View {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.toSelectDate)
    LinearLayout toSelectDate;
    @BindView(R.id.iv_insa)
    RatioImageView ivInsa;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.container)
    NestedScrollView container;
    /**
     * pic holds the uploaded photo URL and expire the chosen date string. Both start empty, so
     * submit is refused until loading, picking or uploading has filled each of them.
     */
    String pic = "";
    String expire = "";
    /**
     * Reused across submits; put overwrites the same two keys each time.
     */
    HashMap<String, String> submitMap = new HashMap<>();
    /**
     * Today's date as formatted by DateFormatUtils, set in initEventAndData. checkTimeDay uses it
     * both as the earliest day that can be picked and as the picker's starting position.
     */
    private String nowTime;
    ImageSelectorKit imageSelector;
    /**
     * Rebuilt for every selected photo, so each upload request carries only that photo's parts.
     */
    HashMap<String, RequestBody> imageUploadMap;

    @Override
    public int getLayout() {
        return R.layout.activity_auth_ins;
    }

    @Override
    public void initEventAndData() {
        nowTime = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
        tvBaseTitle.setText("车辆商业保险");
        // An empty map is passed, so the request carries no extra parameters.
        mPresenter.getBaoDanData(new HashMap<>());
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showErrorData(String data) {

    }

    @Override
    public void showSuccessImageUploadDataA(UploadIDCBean data) {
        // The wait dialog is closed before the URL check, so it also goes away when no URL comes
        // back; in that case pic keeps its previous value.
        closeWaiteDialog();
        if (!TextUtils.isEmpty(data.getUrl())) {
            pic = data.getUrl();
            ImageLoader.loadImage(ivInsa,
                    pic,
                    getResources().getDrawable(R.mipmap.ic_insa_a));
        }
    }

    @Override
    public void ShowSuccessBaoDanData(BaoDanBean data) {
        if (data == null) {
            return;
        }
        // If data or bins is missing, expire stays empty, and submit then asks the user to pick a
        // date first.
        BaoDanBean.BinsBean bins = data.getBins();
        if (bins == null) {
            return;
        }
        // The stored date and photo count for submit, as if picked again.
        tvDate.setText(bins.getExpire());
        expire = bins.getExpire();
        pic = bins.getPic();
        ImageLoader.loadImage(ivInsa,
                pic,
                getResources().getDrawable(R.mipmap.ic_insa_a));
    }

    @OnClick({R.id.toSelectDate, R.id.iv_insa, R.id.ll_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toSelectDate:
                checkTimeDay();
                break;
            case R.id.iv_insa:
                // The selector is kept in a field because onActivityResult must hand the picker's
                // result back to it.
                imageSelector = ImageSelectorKit.create(this, new ImageSelectorKit.OnFinish() {
                    @Override
                    public void onFinish(String path) {
                        imageUploadMap = new HashMap<>();
                        // A text part named type with the value img is sent along with the file.
                        RequestBody body1 = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "img");
                        imageUploadMap.put("type", body1);

                        final File file = new File(path);
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);

                        // The key closes the quoted part name and adds a filename attribute. For a
                        // file called photo.jpg, a header written as name="key" becomes
                        // name="file"; filename="photo.jpg".
                        imageUploadMap.put("file\"; filename=\"" + file.getName(), body);
                        mPresenter.uploadImageA(imageUploadMap);
                    }
                });
                imageSelector.show();
                break;
            case R.id.btn_submit:
                // Checked in this order, so when both are missing the user first sees the prompt
                // to choose the expiry date.
                if (StringUtils.isBlank(expire)) {
                    ToastUtil.showToast("请选择保险到期时间");
                    return;
                }
                if (StringUtils.isBlank(pic)) {
                    ToastUtil.showToast("请上传保单照片");
                    return;
                }
                submitMap.put("pic", pic);
                submitMap.put("expire", expire);
                mPresenter.submitBaoDan(submitMap);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void checkTimeDay() {
        //起始日期所需的时间戳
        long beginTime = DateFormatUtils.str2Long(nowTime, false);
        // Only days from today up to a fixed upper bound can be reached. The selected timestamp is
        // formatted back to a date string, which is stored in expire and shown in tvDate.
        CustomDatePicker myDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                String time1 = DateFormatUtils.long2Str(timestamp, false);
                expire = time1;
                tvDate.setText(time1);
            }
        }, beginTime, DateFormatUtils.str2Long("2030-01-01", false)); // 允许滚动的时间范围

        myDatePicker.setCancelable(true);
        myDatePicker.setCanShowPreciseTime(false); // 不显示时分秒
        myDatePicker.setScrollLoop(false); // 不允许循环滚动
        myDatePicker.setCanShowAnim(true); // 允许显示动画

        // Opens with today's date preselected.
        myDatePicker.show(nowTime); //nowTime为当前时间
    }


    @Override
    public void ShowSuccessSubmitDVCData(String data) {
        // RESULT_OK tells the screen that launched this one that the policy was saved.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selector exists only after the photo area has been tapped, hence the null check;
        // every result is passed to it, whatever its requestCode.
        if (imageSelector != null) {
            imageSelector.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
