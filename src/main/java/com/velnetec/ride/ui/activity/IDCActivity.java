package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.view.DialogSheet;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.IDCBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.bean.UploadIDCBean;
import com.velnetec.ride.contract.IDCActivityContract;
import com.velnetec.ride.presenter.activity.IDCActivityPresenter;
import com.velnetec.ride.ui.view.RatioImageView;
import com.velnetec.ride.utils.AntiHijackingUtil;
import com.velnetec.ride.utils.ImageSelectorKit;
import com.velnetec.ride.utils.ToastUtil;
import com.velnetec.ride.utils.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IDCActivity extends BaseActivity<IDCActivityPresenter> implements IDCActivityContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_idca)
    RatioImageView ivIdca;
    @BindView(R.id.iv_idcb)
    RatioImageView ivIdcb;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idno)
    TextView tvIdno;
    @BindView(R.id.tv_expire)
    TextView tvExpire;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.checkbox_red)
    CheckBox checkBox;
    @BindView(R.id.tv_baoxain)
    TextView tvBaoxian;
    @BindView(R.id.container)
    NestedScrollView container;
    @BindView(R.id.ll_show_zx)
    LinearLayout llShowZX;
    /**
     * Comes from the system-config reply and stays false until that reply arrives with an ad
     * section, so the checkbox is not enforced before then.
     */
    private boolean gins = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the card data shown refreshes when the user
        // returns from another screen; the empty map sends no parameters.
        mPresenter.getIDC(new HashMap<>());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_auth_idc;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("身份信息认证");

        // The reply arrives in ShowSuccessSystemData, which decides whether the insurance row and
        // the checkbox rule apply.
        mPresenter.getSystemConfig(new HashMap<>());

        // Paired with the unregister in onDestroy; without that pair the bus would keep a
        // reference to a finished activity.
        EventBus.getDefault().register(this);

        MobclickAgent.onEvent(this, "HomePage_click_identity");

        String text = getResources().getString(R.string.baoxian_des);

        // Both bracketed titles must be present in the string resource, because indexOf returns -1
        // when they are not and setSpan rejects a negative start. For example, a title starting at
        // index 10 gets spans over 10 to 16, since each title is six characters long.
        int zhixian = text.indexOf("《赠险须知》");
        int xieyi = text.indexOf("《用户协议》");
        SpannableString spannableStrings = new SpannableString(text);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spannableStrings.setSpan(colorSpan, zhixian, zhixian + "《赠险须知》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan xylor = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spannableStrings.setSpan(xylor, xieyi, xieyi + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // updateDrawState does not call super, so the default link colour and underline are never
        // applied; the blue comes only from the ForegroundColorSpan on the same range.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DialogSheet.showWarnDialogPingAn(IDCActivity.this, null, "file:///android_asset/zxian.html");
                CommonUtils.voidDoubleClick(tvBaoxian);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableStrings.setSpan(clickableSpan, zhixian, zhixian + "《赠险须知》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DialogSheet.showWarnDialogPingAn(IDCActivity.this, null, "file:///android_asset/xieyipk.html");
                CommonUtils.voidDoubleClick(tvBaoxian);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableStrings.setSpan(clickableSpan1, xieyi, xieyi + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // hides the tap background it would otherwise draw.
        tvBaoxian.setHighlightColor(Color.TRANSPARENT);
        tvBaoxian.setMovementMethod(LinkMovementMethod.getInstance());
        tvBaoxian.setText(spannableStrings);

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showSuccessData(IDCBean data) {
        // Each value is applied only when it is non-empty, so a blank field in the reply leaves
        // the current image or text in place. Saved URLs fill pica and picb, so a card uploaded
        // earlier already meets the submit check.
        if (!TextUtils.isEmpty(data.getPica())) {
            ImageLoader.loadImage(ivIdca, data.getPica(), getResources().getDrawable(R.mipmap.ic_idca));
            pica = data.getPica();
        }
        if (!TextUtils.isEmpty(data.getPicb())) {
            ImageLoader.loadImage(ivIdcb, data.getPicb(), getResources().getDrawable(R.mipmap.ic_idcb));
            picb = data.getPicb();
        }
        if (!TextUtils.isEmpty(data.getName())) {
            llResult.setVisibility(View.VISIBLE);
            tvName.setText(data.getName());
        }
        if (!TextUtils.isEmpty(data.getSno())) {
            llResult.setVisibility(View.VISIBLE);
            tvIdno.setText(data.getSno());
        }
        if (!TextUtils.isEmpty(data.getExpire())) {
            llResult.setVisibility(View.VISIBLE);
            tvExpire.setText(data.getExpire());
        }


        // Exact match on "Pass": submitting and the insurance row are hidden, and the card images
        // become non-clickable, so taps on them no longer reach onViewClicked.
        if ("Pass".equals(data.getState())) {//审核通过，禁止操作
            btnSubmit.setVisibility(View.GONE);
            llShowZX.setVisibility(View.GONE);
            ivIdca.setClickable(false);
            ivIdcb.setClickable(false);
        }

        // The scroll container is revealed only once the first data reply has been applied.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessSubmitData(String data) {
        if (!TextUtils.isEmpty(data) && data.startsWith("alipays://")) {
            //跳转到支付宝app
            navigateToAliApp(data);
        } else {
            startActivity(new Intent(this, DVCActivity.class));
        }

    }

    @Override
    public void showSuccessImageUploadDataB(UploadIDCBean data) {
        // The back side sets only picb and the expiry text; the front side below sets pica, the
        // name and the number.
        if (data == null) return;

        llResult.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getUrl())) {
            ImageLoader.loadImage(ivIdcb, data.getUrl(), getResources().getDrawable(R.mipmap.ic_idcb));
            picb = data.getUrl();
        }

        // A reply without OCR data leaves the expiry text as it was, while the image URL is still
        // stored.
        if (data.getOcr() != null) {
            tvExpire.setText(data.getOcr().getExpire());
        }
        closeWaiteDialog();
    }

    @Override
    public void ShowSuccessSystemData(SystemConfigBean data) {
        if (data == null) return;

        // gins changes only when the ad section is present; otherwise it keeps its last value and
        // the row keeps its current visibility.
        if (data.getAd() != null) {
            gins = data.getAd().isGins();
            if (gins) {
                llShowZX.setVisibility(View.VISIBLE);
            } else {
                llShowZX.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSuccessImageUploadDataA(UploadIDCBean data) {
        if (data == null) return;

        llResult.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getUrl())) {
            ImageLoader.loadImage(ivIdca, data.getUrl(), getResources().getDrawable(R.mipmap.ic_idca));
            pica = data.getUrl();
        }

        if (data.getOcr() != null) {
            tvName.setText(data.getOcr().getName());
            tvIdno.setText(data.getOcr().getSno());
        }
        closeWaiteDialog();
    }

    @Override
    public void navigateToAliApp(String input) {

        if (TextUtils.isEmpty(input)) {
            return;
        }

        try {
            // The string is opened as a VIEW intent on its own URI; if no installed app handles
            // the scheme, startActivity throws and the exception is only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(input));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Image URLs from the server; both are empty until a load or an upload fills them, and submit
     * refuses while either is still empty.
     */
    String pica = "";
    String picb = "";

    /**
     * The map is reused for every submit, and the put calls overwrite the same two keys each time.
     */
    HashMap<String, String> submitMap = new HashMap<>();

    @OnClick({R.id.ll_back, R.id.iv_idca, R.id.iv_idcb, R.id.btn_submit})
    public void onViewClicked(View view) {

        // Both location permissions are checked, and 0 is PackageManager.PERMISSION_GRANTED;
        // permission is true only when both are granted.
        int permission1 = ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");

        int permission2 = ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");

        boolean permission = false;
        if (permission1 == 0 && permission2 == 0) {
            permission = true;
        }


        switch (view.getId()) {
            case R.id.ll_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_idca:
                // A new selector replaces the previous one on every tap. It is kept in a field so
                // that onActivityResult can forward the picker's result to it.
                imageSelector = ImageSelectorKit.create(this, new ImageSelectorKit.OnFinish() {
                    @Override
                    public void onFinish(String path) {
                        // A fresh map is built per chosen file, so parts from an earlier upload
                        // are never resent.
                        imageUploadMap = new HashMap<>();
                        RequestBody requestBodyType = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "img");
                        imageUploadMap.put("type", requestBodyType);

                        File file = new File(path);
                        RequestBody fileRequest = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
                        // The key closes the quoted part name and adds a filename attribute. For a
                        // file a.jpg the key is file"; filename="a.jpg, so a part name written
                        // inside quotes reads name="file"; filename="a.jpg".
                        imageUploadMap.put("file\"; filename=\"" + file.getName(), fileRequest);

                        mPresenter.uploadImageA(imageUploadMap);
                    }
                });
                if (permission) {
                    imageSelector.show();
                } else {
                    // Without both permissions a warning sheet is shown first, and the picker
                    // opens from any item tap on that sheet.
                    DialogSheet.showWarnDialog(this, new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            imageSelector.show();
                        }
                    }, "因图片需要，需要获取手机相册和相机权限");
                }
                break;
            case R.id.iv_idcb:
                imageSelector = ImageSelectorKit.create(this, new ImageSelectorKit.OnFinish() {
                    @Override
                    public void onFinish(String path) {
                        imageUploadMap = new HashMap<>();
                        RequestBody requestBodyType = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "img");
                        imageUploadMap.put("type", requestBodyType);

                        File file = new File(path);
                        RequestBody fileRequest = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
                        imageUploadMap.put("file\"; filename=\"" + file.getName(), fileRequest);

                        mPresenter.uploadImageB(imageUploadMap);
                    }
                });
                if (permission) {
                    imageSelector.show();
                } else {
                    DialogSheet.showWarnDialog(this, new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            imageSelector.show();
                        }
                    }, "因图片需要，需要获取手机相册和相机权限");
                }

                break;
            case R.id.btn_submit:
                // The checkbox is enforced only when the config flag is on; the card check below
                // applies either way.
                if (gins) {
                    if (!checkBox.isChecked()) {
                        ToastUtil.showToast("请先阅读并同意领取免费保障");
                        return;
                    }
                }
                if (TextUtils.isEmpty(pica) || TextUtils.isEmpty(picb)) {
                    ToastUtil.showToast("请先上传证件");
                    return;
                }
                submitMap.put("pica", pica);
                submitMap.put("picb", picb);
                mPresenter.submitIDC(submitMap);
                break;

        }
    }

    HashMap<String, RequestBody> imageUploadMap;

    ImageSelectorKit imageSelector;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result goes to the selector from the last image tap; super is called in every case.
        if (imageSelector != null) {
            imageSelector.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.CloseIDC event) {
        finish();
    }

    /**
     * Both handlers are required by the view contract and do nothing on this screen.
     */
    @Override
    public void ShowSuccessShare(String data) {

    }

    @Override
    public void ShowError(String data) {

    }

    @Override
    protected void onDestroy() {
        // The superclass runs first, then the EventBus registration from initEventAndData is
        // released.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The three checks run on a worker thread, each in its own try block, so one that throws
        // leaves only its own flag false.
        new Thread(new Runnable() {

            @Override
            public void run() {
                boolean isApplicationBroughtToBackground = false;
                boolean isMainActivity = false;
                boolean CheckActivity = false;
                try {
                    CheckActivity = AntiHijackingUtil.checkActivity(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    isApplicationBroughtToBackground = AntiHijackingUtil.isHome(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    isMainActivity = AntiHijackingUtil.isReflectScreen(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // No action is taken when any check returns true; the toast appears only when all
                // three are false.
                if (CheckActivity || isApplicationBroughtToBackground || isMainActivity) {
                } else {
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
