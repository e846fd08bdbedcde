/*
 * Chooses and holds the UI configuration for the phone-number auth page. init maps a type code to
 * a concrete config; subclasses build the page in configAuthPage.
 */
package com.velnetec.ride.ui.view.aliauth;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页的UI配置基类
 */
public abstract class BaseUIConfig {
    public Context mContext;
    public PhoneNumberAuthHelper mAuthHelper;

    /**
     * @param type 7：一键登录页（带微信登录）；666：一键绑定手机号页
     */
    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        // Any type other than 7 or 666 returns null, so callers must check the result.
        switch (type) {
            case 7:
                return new CustomXmlConfig(activity, authHelper, true);
            case 666:
                return new CustomXmlConfig(activity, authHelper, false);
            default:
                return null;
        }
    }

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        // Keeps the application context rather than the activity itself.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /**
     * 配置授权页
     */
    public abstract void configAuthPage();

    /**
     * Empty by default; subclasses override it to react when the host resumes.
     */
    public void onResume() {
    }
}
