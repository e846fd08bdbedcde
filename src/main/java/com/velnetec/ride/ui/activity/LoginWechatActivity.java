/*
 * Runs the sign-in screen that offers WeChat authorisation and one-tap phone-number login, and
 * hands both results to the injected LoginActivityPresenter. A WeChat tap sends a SendAuth
 * request, and the returned code arrives later as an EventBus toWXLgoin event that is forwarded to
 * the presenter. A phone tap first builds the auth SDK helper and its token listener, then opens
 * the auth page; a token is passed to toAuthLogin. The presenter answers through showSuccessData
 * or showErrorData. Success either stores the session in MMKV and opens MainActivity, or sends the
 * user to bind a mobile number. A location routine that writes city and coordinates into CacheUtil
 * is also defined.
 */
package com.velnetec.ride.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginWechatActivity extends BaseActivity<LoginActivityPresenter> implements LoginActivityContract.View {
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
    @BindView(R.id.ll_action_login_wx)
    LinearLayout llActionLoginWx;
    @BindView(R.id.iv_action_phone)
    ImageView ivActionPhone;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_pact)
    TextView tvPact;
    /**
     * Created lazily on the first WeChat tap and reused after that.
     */
    private IWXAPI api;
    private static final String TAG = "LoginWechatActivity";
    private ProgressDialog mProgressDialog;
    /**
     * Set by sdkInit; oneKeyLogin passes it to the helper, so sdkInit has to run before
     * oneKeyLogin.
     */
    private TokenResultListener mTokenResultListener;
    /**
     * Built in initAutoLogin; oneKeyLogin calls configAuthPage on it and onResume forwards to it
     * once it exists.
     */
    private BaseUIConfig mUIConfig;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    private AMapLocationClient mLocationClient;
    /**
     * Set to true when the SDK reports the auth-page code and to false on any token failure.
     */
    private boolean isAutoLogin = false;

    /**
     * The two location permissions, fine and coarse, held as a public static array.
     */
    public static String[] permissionsREAD = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public int getLayout() {
        return R.layout.activity_login_wechat;
    }

    @Override
    public void initEventAndData() {
        // Registration is paired with the unregister in onDestroy, so events are received for as
        // long as the activity exists.
        EventBus.getDefault().register(this);
        // Resets the cached toBindWX flag to false each time this screen initialises.
        CacheUtil.saveBooleanData(this, "toBindWX", false);
    }

    /**
     * 接收eventbus 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.finishlog result) {
        // The helper is null until the phone path has been used, so quitting its page is skipped
        // if it was never opened.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
        }
        finish();
    }

    /**
     * 接收eventbus 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.toWXLgoin result) {
        String code = result.code;
        // A code equal to LoginActivity.handledWXCode is dropped with no toast and no request; a
        // null code skips this check and reaches the empty-code branch below.
        if (code != null && code.equals(LoginActivity.handledWXCode)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("微信登录失败");
        } else {
            // Request body for the WeChat login call: the app id plus the one-time code, shown
            // under a wait dialog that showSuccessData or showErrorData closes.
            HashMap<String, String> map = new HashMap<>();
            map.put("appid", "YOUR_WECHAT_APP_ID");
            map.put("code", code);
            showWaiteDialog("加载中...");
            mPresenter.toWXLogin(map);
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showErrorData(String info) {
        // Closes the one-tap auth page before the toast; any exception from quitting is swallowed
        // so the dialogs below are still dismissed.
        if (mPhoneNumberAuthHelper != null) {
            try {
                mPhoneNumberAuthHelper.quitLoginPage();
            } catch (Exception ignored) {
            }
        }
        ToastUtil.showToast(info);
        hideLoadingDialog();
        closeWaiteDialog();
    }


    @Override
    public void showCaptchaData(CaptchaBean data) {

    }

    @Override
    public void showSuccessData(LoginActivityBean data) {
        hideLoadingDialog();
        closeWaiteDialog();
        // An empty uid sends the user to BinMobActivity with oid and wuid to bind a mobile number;
        // this activity stays open in that case.
        if (TextUtils.isEmpty(data.getUid())) {
            Intent intent = new Intent(LoginWechatActivity.this, BinMobActivity.class);
            intent.putExtra("oid", data.getOid());
            intent.putExtra("wuid", data.getWuid());
            startActivity(intent);
        } else {
            // Session values go into the "app" MMKV instance under fixed keys, so other screens
            // must read them with the same keys.
            MMKV mmkv = MMKV.mmkvWithID("app");
            mmkv.encode("tokenId", data.getToken());
            mmkv.encode("uid", data.getUid());
            mmkv.encode("userName", data.getName());
            mmkv.encode("avatar", data.getAvatar());
            mmkv.encode("mob", data.getMob());
            mmkv.encode("nuser", data.isNuser());
            startActivity(new Intent(LoginWechatActivity.this, MainActivity.class));
            if (mPhoneNumberAuthHelper != null) {
                mPhoneNumberAuthHelper.quitLoginPage();
            }
            // The finishlog event is posted while this activity is still registered, so its own
            // onRefresh(finishlog) runs as well, along with that of any other registered screen.
            EventBus.getDefault().post(new Event.finishlog());
            finish();
        }
    }


    @OnClick({R.id.tv_pact, R.id.ll_action_login_wx, R.id.iv_action_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_phone:
                // Both login paths stop with a toast while the agreement checkbox is unticked; the
                // privacy link works either way.
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意用户条款与隐私协议");
                    return;
                }
                // The order matters: initAutoLogin builds the listener and UI config that
                // oneKeyLogin then uses.
                initAutoLogin();
                oneKeyLogin();
                break;
            case R.id.tv_pact:
                Intent intent = new Intent(LoginWechatActivity.this, WebViewCommonActivity.class);
                intent.putExtra("url", "https://wh5.prod.rideapp.example/privacy/policy?plat=顺风车");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.ll_action_login_wx:
                // Guards the WeChat entry against rapid double taps before the agreement check
                // runs.
                CommonUtils.voidDoubleClick(llActionLoginWx);
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意《用户条款与隐私协议》");
                    return;
                }
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                }
                // Without the WeChat client installed, only a toast is shown and no request is
                // sent.
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showToast("请先安装微信客户端");
                } else {
                    // Asks for user-info scope; the resulting code is not returned here but comes
                    // back as the toWXLgoin event handled above.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "velnetec";
                    api.sendReq(req);
                }
                break;
        }
    }

    private void oneKeyLogin() {
        // Fetches the helper again with the application context and the listener that sdkInit
        // built, replacing the reference held until now.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mUIConfig.configAuthPage();
        // Opens the auth page with a timeout of 5000, as passed to the SDK; the loading dialog
        // shown in getLoginToken is closed by the listener on either success or failure.
        getLoginToken(5000);
    }


    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }


    private void initAutoLogin() {

        // Reads the SDK key string from resources; the local is named tokenId but holds the value
        // passed to setAuthSDKInfo.
        String tokenId = getString(R.string.AUTH_SECRET);
        sdkInit(tokenId);

        // The config is built from the helper that sdkInit has just set, which is why sdkInit must
        // come first.
        mUIConfig = BaseUIConfig.init(7, this, mPhoneNumberAuthHelper);
    }

    public void sdkInit(String secretInfo) {

        // The SDK can call onTokenSuccess more than once with different codes, and each code is
        // handled separately below.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // The log labels code 600001 as the auth page opening; this only records the
                    // state and does not fetch a result.
                    if ("600001".equals(tokenRet.getCode())) {
                        MyLog.e(TAG, "onTokenSuccess: 唤起授权页成功");
                        isAutoLogin = true;
                    }
                    // The log labels code 600000 as the token arriving; the token goes to the
                    // presenter and the listener is then detached so later callbacks are ignored.
                    if ("600000".equals(tokenRet.getCode())) {
                        MyLog.e(TAG, "onTokenSuccess: 获取token成功");
                        getResultWithToken(tokenRet.getToken());
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onTokenFailed(String s) {
                MyLog.e(TAG, "onTokenFailed: 获取token失败" + s);
                hideLoadingDialog();
                isAutoLogin = false;
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code 700000 closes this activity; any other failure code shows a toast,
                    // opens the code-based LoginActivity and closes the auth page.
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    } else {
                        ToastUtil.showToast("一键登录失败，请用验证码登录");
                        Intent intent = new Intent(LoginWechatActivity.this, LoginActivity.class);
                        startActivity(intent);
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                } catch (Exception ignored) {
                }
                // The listener is detached after every failure, even when parsing throws.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        // Builds the helper with this activity as context; logging is turned on and the key is set
        // before any token request.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }

    public void getResultWithToken(final String tokens) {
        // Records an analytics event before the presenter request is made.
        MobclickAgent.onEvent(this, "LoginPage_submit_login");
        mPresenter.toAuthLogin(tokens);
    }

    public void showLoadingDialog(String msg) {
        // A single dialog is created once and reused; each call only replaces its message and
        // shows it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Safe to call before any dialog has been shown, since a null dialog is skipped.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The config is only built after the first phone tap, so earlier resumes skip this call.
        if (mUIConfig != null) {
            mUIConfig.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The client is stopped and destroyed here as well, in case the location callback never
        // reached its own stop.
        if (mLocationClient != null) {
            try {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            } catch (Exception e) {

            }
        }
    }

    private void initLocation() {
        // If the constructor throws, the error is printed and mLocationClient stays null for the
        // calls that follow.
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        // Fixes without a city are skipped and leave the client running, so the
                        // 2000 interval below produces another try.
                        if (TextUtils.isEmpty(amapLocation.getCity())) {
                            return;
                        }
                        // Cached strings for later screens: a "province · city" title and the full
                        // address.
                        String callTitle = amapLocation.getProvince() + " · " + amapLocation.getCity();
                        String callDes = amapLocation.getAddress();
                        CacheUtil.saveStringData("callTitle", callTitle);
                        CacheUtil.saveStringData("callDes", callDes);
                        String adCode = amapLocation.getAdCode();
                        // Codes longer than 4 characters have their last two replaced by "00"; for
                        // example "420106" becomes "4201" plus "00", giving "420100". Shorter
                        // codes are kept as they are, and the raw code is always cached under
                        // cityCode_system as well.
                        if (adCode.length() > 4) {
                            CacheUtil.saveStringData("cityCode", adCode.substring(0, adCode.length() - 2) + "00");
                        } else {
                            CacheUtil.saveStringData("cityCode", adCode);
                        }
                        CacheUtil.saveStringData("cityCode_system", adCode);
                        try {
                            double latitude = amapLocation.getLatitude();
                            String latitude_ = NumberFormatUtils.format(latitude);
                            double longitude = amapLocation.getLongitude();
                            String longitude_ = NumberFormatUtils.format(longitude);
                            // Coordinates are cached as "lat/lng" text after formatting; a
                            // formatting error skips only this value.
                            String ibs = latitude_ + "/" + longitude_;
                            CacheUtil.saveStringData("ibs", ibs);
                        } catch (Exception e) {
                        }
                        MyLog.e("权限", "请求接口");
                        // The client is stopped after the first usable fix, so continuous mode
                        // only matters until that fix arrives.
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                    }
                }
            }
        });

        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回逆地理地址信息
        locationOption.setNeedAddress(true);
        //设置为多次定位
        locationOption.setOnceLocation(false);
        //使用系统WIFI模块主动扫描
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //设置连续定位的间隔为2000毫秒
        locationOption.setInterval(2000);
        mLocationClient.setLocationOption(locationOption);
        mLocationClient.startLocation();
    }
}
