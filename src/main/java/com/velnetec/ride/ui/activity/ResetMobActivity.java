/*
 * Lets the user change the account's mobile number in two steps, with the presenter doing the
 * network work. Tapping the code button checks the number, disables the button and asks the
 * presenter for a code of type "CMob". The presenter's answer arrives in showCaptchaData, which
 * starts a VcodeCDT countdown on the button and stores the vinfo token. Submitting sends the
 * number, vinfo and typed code to resetMob, then either showSuccessData sends the user to login or
 * showErrorData re-enables the buttons. Submitting therefore needs a successful code request
 * first, because vinfo is set only there.
 */
package com.velnetec.ride.ui.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritix.msrlib.view.DialogSheet;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.CaptchaBean;
import com.velnetec.ride.contract.ResetMobActivityContract;
import com.velnetec.ride.presenter.activity.ResetMobActivityPresenter;
import com.velnetec.ride.utils.RegexpKit;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Description:重置手机号
 */

public class ResetMobActivity extends BaseActivity<ResetMobActivityPresenter> implements ResetMobActivityContract.View {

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
    @BindView(R.id.et_mob)
    EditText etMob;
    @BindView(R.id.iv_clear_mob)
    ImageView ivClearMob;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.iv_clear_vcode)
    ImageView ivClearVcode;
    @BindView(R.id.btn_vcode)
    TextView btnVcode;
    @BindView(R.id.tmp_4)
    LinearLayout tmp4;
    @BindView(R.id.tmp_5)
    View tmp5;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Both maps are reused for every request; put overwrites the same keys, so each request
     * carries only the values from the current click.
     */
    private HashMap<String, String> captchaMap = new HashMap<>();
    private HashMap<String, String> loginMap = new HashMap<>();
    /**
     * Countdown for the latest code request; null until showCaptchaData first runs, and replaced
     * by a new timer on each later code response.
     */
    VcodeCDT cdt;
    /**
     * Token from the code response; it stays null until a code request succeeds, and submitting
     * stops while it is blank.
     */
    private String vinfo;

    @Override
    public void initEventAndData() {
        etMob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the number field holds at least one
                // character.
                if (s.toString().length() > 0) {
                    ivClearMob.setVisibility(View.VISIBLE);
                } else {
                    ivClearMob.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showSuccessData(String data) {
        ToastUtil.showToast("修改手机号成功，请重新登录");
        toLogin();
    }

    @Override
    public void showErrorData(String data) {
        // Each click path disables its own button before calling the presenter, so both are
        // re-enabled here to let the user retry; the message is then shown as a toast and as a
        // warning dialog.
        btnVcode.setClickable(true);
        btnVcode.setEnabled(true);
        btnLogin.setClickable(true);
        btnLogin.setEnabled(true);
        ToastUtil.showToast(data);
        DialogSheet.showWarnDialog(this, new DialogSheet.OnSheetClickListener() {
            @Override
            public void onItemClick(int i) {

            }
        }, data);
    }

    @Override
    public void showCaptchaData(CaptchaBean data) {

        // The limit from the response is in seconds and is turned into milliseconds with one tick
        // per second, e.g. limit 60 gives 60000 ms; btnVcode stays disabled until onFinish.
        cdt = new VcodeCDT(data.getLimit() * 1000, 1000);
        cdt.start();

        vinfo = data.getVinfo();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_resetmob;
    }

    @OnClick({R.id.ll_back, R.id.iv_clear_mob, R.id.iv_clear_vcode, R.id.btn_vcode, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_clear_mob:
                etMob.setText("");
                break;
            case R.id.btn_vcode:
                // Blank input and input that fails RegexpKit.verifyMobile each show a prompt,
                // focus the field and return before any request is made.
                String mob = etMob.getText().toString().trim();
                if (StringUtils.isBlank(mob)) {
                    ToastUtil.showToast("请填写手机号");
                    etMob.requestFocus();
                    return;
                } else {
                    if (!RegexpKit.verifyMobile(mob)) {
                        ToastUtil.showToast("请填写正确的手机号");
                        etMob.requestFocus();
                        return;
                    }
                }
                // Disabling before the request blocks repeat taps while it is pending;
                // showErrorData or the countdown's onFinish makes the button usable again.
                btnVcode.setClickable(false);
                btnVcode.setEnabled(false);

                captchaMap.put("type", "CMob");
                captchaMap.put("mob", mob);
                mPresenter.captcha(captchaMap);

                break;
            case R.id.iv_clear_vcode:
                break;
            case R.id.btn_login:
                String etMobTxt = etMob.getText().toString().trim();
                if (StringUtils.isBlank(etMobTxt)) {
                    ToastUtil.showToast("请填写手机号");
                    etMob.requestFocus();
                    return;
                } else {
                    if (!RegexpKit.verifyMobile(etMobTxt)) {
                        ToastUtil.showToast("请填写正确的手机号");
                        etMob.requestFocus();
                        return;
                    }
                }

                String etVcodeTxt = etVcode.getText().toString().trim();
                if (StringUtils.isBlank(etVcodeTxt)) {
                    ToastUtil.showToast("请填写验证码");
                    etVcode.requestFocus();
                    return;
                }

                // A blank vinfo means no code response has arrived yet, so the same "enter code"
                // prompt is shown without focusing a field.
                if (StringUtils.isBlank(vinfo)) {
                    ToastUtil.showToast("请填写验证码");
                    return;
                }

                // cancel stops the ticks without calling onFinish, so the button label is reset
                // here by hand.
                if (cdt != null) {
                    cdt.cancel();
                    btnVcode.setText("获取验证码");
                }

                // Stays disabled until showErrorData; on success showSuccessData leaves the screen
                // through toLogin.
                btnLogin.setClickable(false);
                btnLogin.setEnabled(false);

                loginMap.put("mob", etMobTxt);
                loginMap.put("vinfo", vinfo);
                loginMap.put("vcode", etVcodeTxt);

                mPresenter.resetMob(loginMap);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After stopping the timer, onFinish is called directly to reset the button label and
        // state; any exception from this is swallowed.
        if (cdt != null) {
            try {
                cdt.cancel();
                cdt.onFinish();
            } catch (Exception e) {

            }
        }

    }

    class VcodeCDT extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        private VcodeCDT(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45300 ms left shows as 45.
            btnVcode.setText(String.format("%d秒后重发", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            btnVcode.setText("获取验证码");
            btnVcode.setClickable(true);
            btnVcode.setEnabled(true);
        }
    }
}
