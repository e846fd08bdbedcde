/*
 * Sets up the one-tap phone-number auth page in one of two modes: login when isShowWx is true,
 * phone binding when it is false. configAuthPage first clears earlier registrations on the shared
 * PhoneNumberAuthHelper. It then registers a custom layout whose views are wired up when created,
 * sets the SDK's built-in UI options, and installs a UI click listener. That listener writes the
 * privacy checkbox state into isChecked, and the WeChat button reads isChecked before it sends an
 * authorization request.
 */
package com.velnetec.ride.ui.view.aliauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.velnetec.ride.R;
import com.velnetec.ride.ui.activity.LoginActivity;
import com.velnetec.ride.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomXmlConfig extends BaseUIConfig {
    /**
     * Created lazily on the first WeChat click that passes the checkbox check, then reused on
     * later clicks.
     */
    private IWXAPI api;
    Activity mActivity;
    /**
     * Mirrors the privacy checkbox. It starts false and changes only through the click listener
     * for code 700003, so the WeChat button stays blocked until that event reports a checked box.
     */
    private boolean isChecked = false;
    /**
     * Chooses the mode. True shows the WeChat button and the login texts. False hides the button,
     * uses the binding texts and finishes the activity when back is pressed.
     */
    private boolean isShowWx = true;

    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper authHelper, boolean isShowWx) {
        super(activity, authHelper);
        this.mActivity = activity;
        this.isShowWx = isShowWx;

    }

    @Override
    public void configAuthPage() {
        // Both removals come first, so calling configAuthPage again does not stack a second layout
        // or extra views on the helper.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        int screenOrientation;
        // Only API level 26 uses SCREEN_ORIENTATION_BEHIND, and every other level locks to sensor
        // portrait. The chosen value goes to setScreenOrientation further down.
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port,
                        new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                // These lookups use the delegate's findViewById on the inflated
                                // custom_full_port layout, so each id used here must exist in that
                                // layout.
                                TextView tvTitle = (TextView) findViewById(R.id.tv_base_title);
                                TextView tvBindDes = (TextView) findViewById(R.id.tv_bind_des);

                                if (isShowWx) {
                                    tvTitle.setText("");
                                    tvBindDes.setText("其他登录方式");
                                } else {
                                    tvTitle.setText("绑定手机号");
                                    tvBindDes.setText("其他绑定方式");
                                }

                                findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // In binding mode the host activity is finished as well.
                                        // In both modes the auth page is then closed.
                                        if (!isShowWx) {
                                            mActivity.finish();
                                        }

                                        mAuthHelper.quitLoginPage();
                                    }
                                });
                                findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {
                                        // In login mode, the switch link starts LoginActivity from
                                        // the delegate's context with FLAG_ACTIVITY_NEW_TASK
                                        // added. In binding mode it only closes the auth page.
                                        if (isShowWx) {
                                            Intent privacyIntent = new Intent(mActivity,
                                                    LoginActivity.class);
                                            privacyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            getContext().startActivity(privacyIntent);
                                        } else {
                                            mAuthHelper.quitLoginPage();
                                        }
                                    }
                                });
                                ImageView ivWx = (ImageView) findViewById(R.id.tv_switch2);

                                // In binding mode the button is hidden, but its click listener
                                // below is still attached.
                                if (isShowWx) {
                                    ivWx.setVisibility(View.VISIBLE);
                                } else {
                                    ivWx.setVisibility(View.GONE);
                                }

                                ivWx.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {

                                        // isChecked holds only the last checkbox event the
                                        // listener received. If the box was never toggled, the
                                        // click is rejected with a toast.
                                        if (!isChecked) {
                                            ToastUtil.showToast("请先阅读并同意用户条款与隐私协议");
                                            return;
                                        }

                                        if (api == null) {
                                            api = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER", false);
                                        }

                                        // 判断是否有安装微信
                                        if (!api.isWXAppInstalled()) {
                                            ToastUtil.showToast("请先安装微信客户端");
                                        } else {
                                            SendAuth.Req req = new SendAuth.Req();
                                            // state 为应用自定义信息，微信返回时会原样带回
                                            req.scope = "snsapi_userinfo";
                                            req.state = "velnetec";
                                            // Hands the request to the WeChat app. Nothing in this
                                            // class handles the reply.
                                            api.sendReq(req);
                                        }
                                    }
                                });
                            }
                        }).build());

        // Hides the SDK's own nav bar, logo, slogan and switch-account button, leaving the custom
        // layout to supply navigation. The privacy checkbox starts unchecked, which matches
        // isChecked starting as false. The login button text and the rest of the styling are set
        // in this one builder chain.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setPrivacyBefore("已阅读并同意")
                .setAppPrivacyOne("《用户条款与隐私协议》", "https://h5.example/privacy/policy?plat=顺风车")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#ff425d94"))
                //导航栏隐藏
                .setNavHidden(true)
                //logo隐藏
                .setLogoHidden(true)
                //口号隐藏
                .setSloganHidden(true)
                //切换账号按钮隐藏
                .setSwitchAccHidden(true)
                //隐私栏CheckBox默认状态未选中
                .setPrivacyState(false)
                //隐私栏的CheckBox显示
                .setCheckboxHidden(false)
                //登录按钮点击没有选中隐私协议时显示吐司
                .setLogBtnToastHidden(false)
                //状态栏亮色
                .setLightColor(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_FULLSCREEN)
                .setWebNavTextSize(20)
                .setNumberSize(20)
                .setNumberColor(Color.BLACK)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnText(isShowWx ? "一键登录" : "一键绑定")
                .setLogBtnHeight(45)
                .setLogBtnOffsetY(320)
                .setLogBtnBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_view_login))
                .setScreenOrientation(screenOrientation)
                .create());

        // Installs this listener on the helper for every UI click. Only code 700003 is acted on,
        // and its JSON payload supplies the isChecked flag.
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                if ("700003".equals(code)) {

                    try {
                        JSONObject jsonObject = new JSONObject(jsonObj);
                        // getBoolean throws if the key is missing or not a boolean. In that case
                        // isChecked is reset to false and the JSONException is rethrown wrapped in
                        // a RuntimeException.
                        isChecked = jsonObject.getBoolean("isChecked");

                    } catch (JSONException e) {
                        isChecked = false;
                        throw new RuntimeException(e);
                    }


                }
            }
        });
    }
}
