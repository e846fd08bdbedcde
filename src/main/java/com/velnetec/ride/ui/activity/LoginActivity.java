/*
 * Drives a login screen with three routes: SMS code login, WeChat authorization, and a one-tap
 * phone-number flow through PhoneNumberAuthHelper. Each route hands its credential to mPresenter,
 * which answers through showSuccessData, showErrorData or showCaptchaData. A successful code
 * request fills vinfo and starts a VcodeCDT countdown on the code button, and code login refuses
 * to submit until vinfo is set. EventBus carries the WeChat code and a finish signal between
 * screens; it is registered in initEventAndData and unregistered in onDestroy. The screen may also
 * start an AMap location run that caches city and coordinate strings, and on stop it runs three
 * AntiHijackingUtil checks off the main thread.
 */
package com.velnetec.ride.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.CaptchaBean;
import com.velnetec.ride.bean.LoginActivityBean;
import com.velnetec.ride.contract.LoginActivityContract;
import com.velnetec.ride.presenter.activity.LoginActivityPresenter;
import com.velnetec.ride.ui.view.aliauth.BaseUIConfig;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.AntiHijackingUtil;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.CommontUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.RegexpKit;
import com.velnetec.ride.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's View side, so every button that is disabled while a request is pending
 * is re-enabled only from one of the presenter callbacks below or from the countdown's onFinish.
 */
public class LoginActivity extends BaseActivity<LoginActivityPresenter> implements LoginActivityContract.View {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_pact)
    TextView tv_pact;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_winxin)
    ImageView ivWinxin;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.et_mob)
    EditText etMob;
    @BindView(R.id.iv_clear_mob)
    ImageView ivClearMob;

    @BindView(R.id.btn_vcode)
    TextView btnVcode;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.iv_clear_vcode)
    ImageView ivClearVcode;

    /**
     * Null until the first successful code request; each later request replaces it with a new
     * timer.
     */
    VcodeCDT cdt;

    /**
     * Token returned with the SMS code and sent back with the login request; while it is blank,
     * login is refused.
     */
    private String vinfo;
    private IWXAPI api;
    /**
     * Both request maps are fields that are reused across taps, so each put overwrites the
     * previous value under the same key.
     */
    private HashMap<String, String> captchaMap = new HashMap<>();
    private HashMap<String, String> loginMap = new HashMap<>();
    private static final String TAG = "LoginActivity";
    /**
     * Location starts at open only when none of these permissions is missing.
     */
    public static String[] permissionsREAD = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};


    private ProgressDialog mProgressDialog;
    private BaseUIConfig mUIConfig;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    /**
     * Set to true when the auth SDK reports code 600001 and back to false on any token failure.
     */
    private boolean isAutoLogin = false;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initEventAndData() {
        // Must pair with the unregister in onDestroy; until this runs, neither the WeChat code nor
        // the finish event reaches this page.
        EventBus.getDefault().register(this);
        // Clears the "toBindWX" flag each time the screen opens, so a value left from an earlier
        // session does not carry over.
        CacheUtil.saveBooleanData(this, "toBindWX", false);
        // Skips the location run when a system city code is already cached, so in practice it runs
        // until the first successful fix has been stored.
        if (TextUtils.isEmpty(CacheUtil.getStringData("cityCode_system", "")) && !CommontUtil.lacksPermissions(this, permissionsREAD)) {
            initLocation();
        }
        etMob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the field's content. Clearing the text through
                // iv_clear_mob fires this watcher again and hides the icon.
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

    @OnClick({R.id.ll_back, R.id.btn_login, R.id.iv_winxin, R.id.tv_pact, R.id.btn_vcode, R.id.iv_clear_mob, R.id.iv_clear_vcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The checks run in order: phone blank, phone format, code blank, vinfo blank, then
            // agreement box. The first failure shows a toast and returns, and any running
            // countdown is cancelled before the agreement check, even when that check then fails.
            case R.id.btn_login:
                String mob = etMob.getText().toString().trim();
                String vcode = etVcode.getText().toString().trim();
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
                if (StringUtils.isBlank(vcode)) {
                    ToastUtil.showToast("请填写验证码");
                    etVcode.requestFocus();
                    return;
                }
                if (StringUtils.isBlank(vinfo)) {
                    ToastUtil.showToast("请填写验证码");
                    return;
                }
                if (cdt != null) {
                    cdt.cancel();
                    btnVcode.setText("获取验证码");
                    btnVcode.setClickable(true);
                    btnVcode.setEnabled(true);
                }
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意《用户条款与隐私协议》");
                    return;
                }
                // The login button stays disabled until showSuccessData or showErrorData
                // re-enables it, which blocks duplicate submissions.
                btnLogin.setClickable(false);
                btnLogin.setEnabled(false);
                loginMap.put("mob", mob);
                loginMap.put("vinfo", vinfo);
                loginMap.put("vcode", vcode);
                MobclickAgent.onEvent(LoginActivity.this, "LoginPage_submit_login");
                mPresenter.toLogin(loginMap);
                break;
            case R.id.tv_pact:
                Intent in = new Intent(LoginActivity.this, WebViewCommonActivity.class);
                in.putExtra("url", "https://web.example/privacy/policy?plat=顺风车");
                in.putExtra("title", "隐私政策");
                startActivity(in);
                break;
            case R.id.iv_clear_mob:
                etMob.setText("");
                break;
            case R.id.iv_clear_vcode:
                etVcode.setText("");
                break;
            // The code button is disabled here. A success starts the countdown, whose onFinish
            // re-enables it, and a failure re-enables it in showErrorData.
            case R.id.btn_vcode:
                String mob2 = etMob.getText().toString().trim();
                if (StringUtils.isBlank(mob2)) {
                    ToastUtil.showToast("请填写手机号");
                    etMob.requestFocus();
                    return;
                }
                if (!RegexpKit.verifyMobile(mob2)) {
                    ToastUtil.showToast("请填写正确的手机号");
                    etMob.requestFocus();
                    return;
                }
                btnVcode.setClickable(false);
                btnVcode.setEnabled(false);
                MobclickAgent.onEvent(LoginActivity.this, "LoginPage_click_sms_code");
                captchaMap.put("type", "Login");
                captchaMap.put("mob", mob2);
                mPresenter.captcha(captchaMap);
                break;
            case R.id.iv_winxin:

                // The agreement box is checked before the double-click guard and the install
                // check, so an unchecked box returns with no request sent.
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意用户条款与隐私协议");
                    return;
                }
                CommonUtils.voidDoubleClick(ivWinxin);
                // The WeChat API object is created lazily on the first tap and reused on later
                // taps.
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID", false);
                }
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showToast("请先安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "velnetec";
                api.sendReq(req);
                break;
        }
    }


    @Override
    public void showSuccessData(LoginActivityBean bean) {
        btnLogin.setClickable(true);
        btnLogin.setEnabled(true);
        closeWaiteDialog();
        hideLoadingDialog();
        // An empty uid sends the user to BinMobActivity with the returned oid and wuid, and this
        // screen stays open. A present uid is treated as a full login.
        if (TextUtils.isEmpty(bean.getUid())) {
            Intent intent = new Intent(this, BinMobActivity.class);
            intent.putExtra("oid", bean.getOid());
            intent.putExtra("wuid", bean.getWuid());
            startActivity(intent);
        } else {
            // The session fields go into the "app" MMKV instance before MainActivity starts.
            MMKV mmkv = MMKV.mmkvWithID("app");
            mmkv.encode("tokenId", bean.getToken());
            mmkv.encode("uid", bean.getUid());
            mmkv.encode("userName", bean.getName());
            mmkv.encode("avatar", bean.getAvatar());
            mmkv.encode("mob", bean.getMob());
            mmkv.encode("nuser", bean.isNuser());
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            // This activity is still registered, so its own finishlog subscriber also receives
            // this event.
            EventBus.getDefault().post(new Event.finishlog());
            // When the auth SDK was set up, its page is closed first and finish is deferred 300 ms
            // on a Handler. Otherwise finish runs at once.
            if (mPhoneNumberAuthHelper != null) {
                mPhoneNumberAuthHelper.quitLoginPage();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            } else {
                finish();
            }
        }
    }

    @Override
    public void showErrorData(String msg) {
        if (mPhoneNumberAuthHelper != null) {
            try {
                mPhoneNumberAuthHelper.quitLoginPage();
            } catch (Exception e) {

            }

        }
        hideLoadingDialog();
        ToastUtil.showToast(msg);
        btnVcode.setClickable(true);
        btnVcode.setEnabled(true);
        btnLogin.setClickable(true);
        btnLogin.setEnabled(true);
    }

    /**
     * A countdown shown on the code button. Each tick shows the remaining whole seconds by integer
     * division, so 59999 ms shows 59. On finish the button goes back to its idle text and is
     * enabled again.
     */
    class VcodeCDT extends CountDownTimer {
        private VcodeCDT(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null checks guard against a tick or finish arriving when the view binding is no
            // longer present.
            if (null != btnVcode) {
                btnVcode.setText(String.format("%d秒后重发", millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (null == btnVcode) {
                return;
            }
            btnVcode.setText("获取验证码");
            btnVcode.setClickable(true);
            btnVcode.setEnabled(true);
        }
    }

    @Override
    public void showCaptchaData(CaptchaBean bean) {
        //开始计时
        cdt = new VcodeCDT(bean.getLimit() * 1000, 1000);
        cdt.start();
        vinfo = bean.getVinfo();
        etVcode.setText(bean.getVcode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cdt != null) {
            try {
                cdt.cancel();
                // After cancelling, onFinish is called by hand to restore the button text and
                // state. Exceptions from either call are swallowed.
                cdt.onFinish();
            } catch (Exception e) {

            }

        }
        // Stops a location run that never got a usable fix, because the listener tears the client
        // down itself once a fix is saved.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Must run before oneKeyLogin, which reads both the listener and mUIConfig that are set here.
     */
    private void initAutoLogin() {
        sdkInit(getString(R.string.AUTH_SECRET));
        mUIConfig = BaseUIConfig.init(7, this, mPhoneNumberAuthHelper);
    }

    public void sdkInit(String secretInfo) {
        // Code 600001 only marks isAutoLogin. Code 600000 forwards the token to getResultWithToken
        // and then detaches the listener, so later SDK callbacks are not handled here.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideLoadingDialog();
                try {
                    TokenRet ret;
                    ret = TokenRet.fromJson(s);
                    if ("600001".equals(ret.getCode())) {
                        MyLog.e(TAG, "onTokenSuccess: 唤起授权页成功");
                        isAutoLogin = true;
                    }
                    if ("600000".equals(ret.getCode())) {
                        MyLog.e(TAG, "onTokenSuccess: 获取token成功");
                        getResultWithToken(ret.getToken());
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onTokenFailed(String s) {
                MyLog.e(TAG, "onTokenFailed: 获取token失败" + s);
                hideLoadingDialog();
                isAutoLogin = false;
                TokenRet ret;
                try {
                    ret = TokenRet.fromJson(s);
                    if ("700000".equals(ret.getCode())) {
                        finish();
                    } else {
                        ToastUtil.showToast("一键登录失败，请用验证码登录");
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                } catch (Exception e) {

                }
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        // 初始化sdk
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);

        // 打开loggerEnable开关
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        // 设置秘钥信息
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }

    private void oneKeyLogin() {
        // Fetches the helper again with the application context and the listener built in sdkInit,
        // then applies the page config and starts a 5000 ms token request.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mUIConfig.configAuthPage();
        getLoginToken(5000);
    }

    /**
     * 拉起授权页
     *
     * @param timeOut 超时时间（毫秒）
     */
    public void getLoginToken(int timeOut) {
        // The spinner is shown after the request is issued. Both token callbacks hide it.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }

    /**
     * Code-based and one-tap login log the same analytics event, so the two are counted together.
     */
    public void getResultWithToken(final String token) {
        MobclickAgent.onEvent(LoginActivity.this, "LoginPage_submit_login");
        mPresenter.toAuthLogin(token);
    }

    public void showLoadingDialog(String msg) {
        // The dialog is created once and reused. Each call only updates its message and shows it
        // again.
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

    // 本页开在 LoginWechatActivity 之上时两页都收到同一个微信 code：本页先收（priority），记下 code，下面那页不再重复登录
    static String handledWXCode;

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onRefresh(Event.toWXLgoin event) {
        String code = event.code;
        handledWXCode = code;
        if (TextUtils.isEmpty(code)) {
            showToast("微信登录失败");
        } else {
            if (mPhoneNumberAuthHelper != null) {
                try {
                    mPhoneNumberAuthHelper.quitLoginPage();
                } catch (Exception e) {

                }

            }
            HashMap<String, String> map = new HashMap<>();
            map.put("appid", "YOUR_WECHAT_APP_ID");
            map.put("code", code);
            showLoadingDialog("加载中...");
            mPresenter.toWXLogin(map);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.finishlog logev) {
        try {
            if (mPhoneNumberAuthHelper != null) {
                mPhoneNumberAuthHelper.quitLoginPage();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private AMapLocationClient mLocationClient;

    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The listener ignores fixes with a non-zero error code or an empty city, so it keeps
        // waiting for the next 2-second update. It tears the client down after the first fix that
        // passes.
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        if (TextUtils.isEmpty(aMapLocation.getCity())) {
                            return;
                        }
                        String title = aMapLocation.getProvince() + " · " + aMapLocation.getCity();
                        String des = aMapLocation.getAddress();
                        CacheUtil.saveStringData("callTitle", title);
                        CacheUtil.saveStringData("callDes", des);
                        String citycode = aMapLocation.getAdCode();
                        // Codes longer than 4 characters have their last two characters replaced
                        // with "00", so "123456" is stored as "123400". Shorter codes are stored
                        // unchanged, and the raw code always goes to cityCode_system.
                        if (citycode.length() > 4) {
                            String cut = citycode.substring(0, citycode.length() - 2);
                            CacheUtil.saveStringData("cityCode", cut + "00");
                        } else {
                            CacheUtil.saveStringData("cityCode", citycode);
                        }
                        CacheUtil.saveStringData("cityCode_system", citycode);
                        try {
                            // Coordinates are stored as "lat/lng" after formatting. A failure
                            // while formatting only skips the "ibs" key and does not stop the rest
                            // of the steps.
                            String ibs = NumberFormatUtils.format(aMapLocation.getLatitude()) + "/" + NumberFormatUtils.format(aMapLocation.getLongitude());
                            CacheUtil.saveStringData("ibs", ibs);
                        } catch (Exception e) {
                        }
                        MyLog.e("权限", "请求接口");
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        mLocationClient = null;

                    }
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // This is a continuous run rather than a single fix. The 2000 ms interval set below paces
        // the retries until the listener stops the client.
        option.setOnceLocation(false);
//设置是否强制刷新WIFI
        option.setWifiActiveScan(true);

//不允许模拟位置
        option.setMockEnable(false);
        long Interval = 2 * 1000;
        option.setInterval(Interval);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The three checks run on a worker thread, each in its own try, so one that throws leaves
        // its flag false. The toast is posted back to the main looper and shows only when all
        // three flags are false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isAppActivity = false;
                boolean isHome = false;
                boolean isReflectScreen = false;
                try {
                    isAppActivity = AntiHijackingUtil.checkActivity(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    isHome = AntiHijackingUtil.isHome(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    isReflectScreen = AntiHijackingUtil.isReflectScreen(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isAppActivity && !isHome && !isReflectScreen) {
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
