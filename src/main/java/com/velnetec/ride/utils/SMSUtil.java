/*
 * Phone-number validation with user-facing toasts, plus lookups for the app version, the device
 * string and whether a package is installed. None of the methods keeps state.
 */
package com.velnetec.ride.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

public class SMSUtil {

    /**
     * 是否为合法的大陆手机号
     */
    public static boolean isPhoneLegal(String phone) {
        // Delegates to RegexpKit.verifyMobile, so null or empty input gives false.
        return RegexpKit.verifyMobile(phone);
    }

    /**
     * 号码为空或不合法时提示并返回 true（即应拦截）
     */
    public static boolean judgePhoneNums(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (!isPhoneLegal(phone)) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 本应用的版本名
     */
    public static String getVersion(Context context) {
        try {
            // A NameNotFoundException gives "" instead of a version.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 请求头里的客户端信息：系统/系统版本/厂商/型号
     */
    public static String getDeviceInfo() {
        return "Android/" + Build.VERSION.RELEASE + "/" + Build.MANUFACTURER + "/" + Build.MODEL;
    }

    /**
     * 微信（packageName）已安装时为 true
     */
    public static boolean isWxAppInstalledAndSupported(Context context, String packageName) {
        try {
            // Only the package's presence is tested; flag 0 requests no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
