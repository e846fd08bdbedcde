/*
 * Binds a phone number to the account named by the oid and wuid intent extras, either through the
 * one-key carrier authorization page or through an SMS verification code. initEventAndData fills
 * two request maps, sets up the authorization helper and raises its page; a token from that page
 * goes to the presenter's binMob, while the code form goes to binWXMob once captcha has returned a
 * vinfo. The presenter answers through showCaptchaData, showSuccessData or showErrorData, and
 * success caches the account, opens the main screen and posts a finishlog event that closes this
 * one. When no system city code is cached, a location client runs alongside to fill it.
 */
package com.velnetec.ride.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.CaptchaBean;
import com.velnetec.ride.bean.LoginActivityBean;
import com.velnetec.ride.contract.BindMobActivityContract;
import com.velnetec.ride.presenter.activity.BindMobActivityPresenter;
import com.velnetec.ride.ui.view.aliauth.BaseUIConfig;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.RegexpKit;
import com.velnetec.ride.utils.ToastUtil;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BinMobActivity extends BaseActivity<BindMobActivityPresenter>
        implements BindMobActivityContract.View {
    private static final String TAG = "LoginActivity";

    @BindView(R.id.et_mob)
    EditText etMob;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.iv_clear_mob)
    ImageView ivClearMob;
    @BindView(R.id.iv_clear_vcode)
    ImageView ivClearVcode;
    @BindView(R.id.btn_vcode)
    TextView btnVcode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;

    private ProgressDialog mProgressDialog;

    /**
     * Reused for every code request; the type and mob keys are overwritten each time.
     */
    private HashMap<String, String> captchaMap = new HashMap<>();
    /**
     * Request body for the SMS path: oid, wuid and appid are set once at start, and mob, vinfo and
     * vcode are put again on every submit.
     */
    private HashMap<String, String> loginMap = new HashMap<>();
    /**
     * Set only by showCaptchaData; the submit path refuses to send while it is blank, and it keeps
     * its value until the next code request replaces it.
     */
    private String vinfo;
    private AMapLocationClient mLocationClient;
    /**
     * Set true when the carrier page is raised and false on any token failure.
     */
    private boolean isAutoLogin = false;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    private BaseUIConfig mUIConfig;
    /**
     * Request body for the one-key path, which gets a token instead of mob and vcode.
     */
    private HashMap<String,String> loginWXMap=new HashMap<>();
    @Override
    public void initEventAndData() {
        // Registered so onRefresh receives finishlog events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        String oid = getIntent().getStringExtra("oid");
        String wuid = getIntent().getStringExtra("wuid");
        tvBaseTitle.setText("绑定手机号");
        loginMap.put("oid",oid);
        loginMap.put("wuid",wuid);
        loginMap.put("appid","YOUR_WECHAT_APP_ID");

        loginWXMap.put("oid",oid);
        loginWXMap.put("wuid",wuid);
        loginWXMap.put("appid","YOUR_WECHAT_APP_ID");

        // Location runs only while no system city code is cached, so once a fix stores one, later
        // openings skip it.
        if (TextUtils.isEmpty(CacheUtil.getStringData("cityCode_system",""))) {
            initLocation();
        }

        // initAutoLogin must run first: it creates mTokenResultListener and mUIConfig, which
        // oneKeyLogin uses.
        initAutoLogin();
        oneKeyLogin();


        etMob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the number field holds text.
                String str= s.toString();
                if (str.length()>0){
                    ivClearMob.setVisibility(View.VISIBLE);
                }else {
                    ivClearMob.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * ------------------------以下为阿里云一键登陆-----------------------------------
     */
    //初始化 授权页
    private void initAutoLogin() {
        sdkInit(getString(R.string.AUTH_SECRET));
        // The UI config wraps the helper created by sdkInit, so it depends on that call running
        // just before.
        mUIConfig = BaseUIConfig.init(666, this, mPhoneNumberAuthHelper); //初始化UI配置
    }

    public void sdkInit(String secretInfo) {

        // One listener serves the whole flow and can fire more than once: first with the code for
        // a raised page, then with the code carrying the token.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                hideLoadingDialog();
                // Parse errors are swallowed; the loading dialog has already been dismissed above.
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);

                    if ("600001".equals(tokenRet.getCode())) {
                        // 调起授权页成功
                        MyLog.e(TAG, "onTokenSuccess: 唤起授权页成功");
                        isAutoLogin = true;
                    }

                    // The listener is detached after the token is handed on, so later callbacks
                    // cannot submit a second bind request.
                    if ("600000".equals(tokenRet.getCode())) {
                        // 获取 token 成功
                        MyLog.e(TAG, "onTokenSuccess: 获取token成功");
                        getResultWithToken(tokenRet.getToken());
                        // 获取运营商认证 token 成功后，将 listener 置空。
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onTokenFailed(String ret) {

                MyLog.e(TAG, "onTokenFailed: 获取token失败" + ret);
                hideLoadingDialog();
                isAutoLogin = false;
                try {
                    TokenRet fromJson = TokenRet.fromJson(ret);
                    // Only code 700000 closes the screen outright; any other failure shows a toast
                    // and closes the carrier page, leaving the SMS form usable.
                    if ("700000".equals(fromJson.getCode())) {
                        finish();
                    } else {
                        ToastUtil.showToast("一键登录失败，请用验证码登录");
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                } catch (Exception e) {

                }
                // Detached on every failure, even when the result cannot be parsed.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);

        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);

    }

    private void oneKeyLogin() {
        // Fetched again with the application context but the same listener, so callbacks still
        // reach this activity.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);

        mUIConfig.configAuthPage();
        // Waits up to 5000 ms for the page; either listener callback dismisses the dialog shown
        // next.
        getLoginToken(5000);

    }

    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }

    public void getResultWithToken(String token) {
        MobclickAgent.onEvent(this, "LoginPage_submit_login");
        // Overwrites any earlier token, so a repeated callback would resend with the newest one.
        loginWXMap.put("token", token);
        mPresenter.binMob(loginWXMap);
    }


    public void showLoadingDialog(String msg) {
        // The dialog is created once and reused; only its message changes between calls.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bindmob;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.iv_clear_vcode, R.id.btn_vcode, R.id.btn_login, R.id.iv_clear_mob, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.iv_clear_mob://删除电话号码

                etMob.setText("");

                break;

            case R.id.btn_vcode://获取验证码

                String mob = etMob.getText().toString().trim();
                if (StringUtils.isBlank(mob)) {
                    ToastUtil.showToast("请填写手机号");
                    etMob.requestFocus();
                    return;
                }
                if (!RegexpKit.verifyMobile(mob)) {
                    ToastUtil.showToast("请填写正确的手机号");
                    etMob.requestFocus();
                    return;
                }
                // The button stays disabled until showErrorData or the countdown's onFinish
                // enables it again, which blocks duplicate code requests.
                btnVcode.setClickable(false);
                btnVcode.setEnabled(false);
                MobclickAgent.onEvent(this, "LoginPage_click_sms_code");
                captchaMap.put("type", "Login");
                captchaMap.put("mob", mob);
                mPresenter.captcha(captchaMap);
                break;

            case R.id.btn_login:
                String mob1 = etMob.getText().toString().trim();
                String vcode = etVcode.getText().toString().trim();

                if (StringUtils.isBlank(mob1)) {
                    ToastUtil.showToast("请填写手机号");
                    etMob.requestFocus();
                    return;
                }
                if (!RegexpKit.verifyMobile(mob1)) {
                    ToastUtil.showToast("请填写正确的手机号");
                    etMob.requestFocus();
                    return;
                }
                if (StringUtils.isBlank(vcode)) {
                    ToastUtil.showToast("请填写验证码");
                    etVcode.requestFocus();
                    return;
                }
                // A blank vinfo means no code response has arrived yet, so the same prompt as for
                // a missing code is shown.
                if (StringUtils.isBlank(vinfo)) {
                    ToastUtil.showToast("请填写验证码");
                    return;
                }
                // Stops the countdown and restores the label before the bind request goes out.
                if (cdt != null) {
                    cdt.cancel();
                    btnVcode.setText("获取验证码");
                }
                loginMap.put("mob", mob1);
                loginMap.put("vinfo", vinfo);

                loginMap.put("vcode", vcode);
                MobclickAgent.onEvent(this, "LoginPage_submit_login");
                // Sends oid, wuid, appid, mob, vinfo and vcode.
                mPresenter.binWXMob(loginMap);
                break;
            case R.id.ll_back:
                finish();
                break;


        }
    }

    @Override
    public void showSuccessData(LoginActivityBean data) {
        btnLogin.setClickable(true);
        btnLogin.setEnabled(true);
        closeWaiteDialog();
        // Account data go to the MMKV store with id "app" for use by later screens.
        MMKV mmkv = MMKV.mmkvWithID("app");
        mmkv.encode("tokenId", data.getToken());
        mmkv.encode("uid", data.getUid());
        mmkv.encode("userName", data.getName());
        mmkv.encode("avatar", data.getAvatar());
        mmkv.encode("mob", data.getMob());
        mmkv.encode("nuser", data.isNuser());
        startActivity(new Intent(this, MainActivity.class));
        // This activity is registered too, so its own onRefresh also receives the event along with
        // other subscribers.
        EventBus.getDefault().post(new Event.finishlog());
        finish();
    }
    /**
     * Runs on the main thread; it closes the carrier page if the helper exists, so no
     * authorization page outlives the bind screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.finishlog event) {
        if (mPhoneNumberAuthHelper!=null) {
            mPhoneNumberAuthHelper.quitLoginPage();
        }
        finish();
    }

    @Override
    public void showErrorData(String data) {
        ToastUtil.showToast(data);
        btnVcode.setClickable(true);
        btnVcode.setEnabled(true);
        btnLogin.setClickable(true);
        btnLogin.setEnabled(true);
    }

    VcodeCDT cdt;

    @Override
    public void showCaptchaData(CaptchaBean data) {
        // limit is in seconds: a limit of 60 gives a 60000 ms countdown ticking every 1000 ms.
        cdt = new VcodeCDT(1000 * data.getLimit(), 1000);
        cdt.start();

        vinfo = data.getVinfo();
        // The code field is prefilled with any vcode the response carries.
        etVcode.setText(data.getVcode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The client is null when location was never started; errors during teardown are
        // swallowed.
        if (mLocationClient != null) {
            try {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            } catch (Exception e) {

            }
        }
        if (cdt != null) {
            try {
                cdt.cancel();
            } catch (Exception e) {

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * An inner class so it can reach btnVcode; the null checks guard ticks that arrive after the
     * views are unbound.
     */
    class VcodeCDT extends CountDownTimer {//验证码发送计时器
        private VcodeCDT(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59999 ms left gives "59秒后重发".
            if (btnVcode != null)
                btnVcode.setText(String.format("%d秒后重发", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables the code button that onViewClicked disabled before the request.
            if (btnVcode == null) return;
            btnVcode.setText("获取验证码");
            btnVcode.setClickable(true);
            btnVcode.setEnabled(true);
        }
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        try {
            // Created with the activity as context and started at the end of this method.
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        if (TextUtils.isEmpty(aMapLocation.getCity())) {
                            // A fix without a city is ignored and the client keeps polling every
                            // two seconds.
                            return;
                        }
                        String callTitle = aMapLocation.getProvince() + " · " + aMapLocation.getCity();
                        String callDes = aMapLocation.getAddress();
                        CacheUtil.saveStringData("callTitle", callTitle);
                        CacheUtil.saveStringData("callDes", callDes);
                        String cityCode = aMapLocation.getAdCode();

                        // Codes longer than four characters get their last two replaced with "00":
                        // "440305" is stored as "440300", while a code like "4403" is stored as
                        // is.
                        if (cityCode.length() > 4) {
                            CacheUtil.saveStringData("cityCode", cityCode.substring(0, cityCode.length() - 2) + "00");

                        } else {
                            CacheUtil.saveStringData("cityCode", cityCode);
                        }
                        // The unmodified code is kept separately, and its presence stops this
                        // location setup on later openings.
                        CacheUtil.saveStringData("cityCode_system", cityCode);
                        try {
                            // Latitude and longitude are joined with "/"; a formatting failure
                            // skips only this key.
                            CacheUtil.saveStringData("ibs", NumberFormatUtils.format(aMapLocation.getLatitude()) + "/" + NumberFormatUtils.format(aMapLocation.getLongitude()));
                        } catch (Exception e) {

                        }
                        MyLog.e("权限","请求接口");


                        // Stopping after the first full fix makes the repeating mode act as
                        // retry-until-success.
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();

                    }
                }
            }
        });

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位
        option.setNeedAddress(true);//返回地址信息
        // Repeated rather than single-shot, so failed or city-less fixes are retried until the
        // listener stops the client.
        option.setOnceLocation(false);//不是单次定位
        option.setWifiActiveScan(true);//开启wifi定位
        option.setMockEnable(false);//不允许位置模拟
        option.setInterval(2000);//2秒回调一次
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }


}
