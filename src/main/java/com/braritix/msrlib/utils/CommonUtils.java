/*
 * Small helpers that each work alone: one briefly locks a view against repeat taps, one opens the
 * dialer with a number filled in, and one reads the build channel from the app's manifest
 * meta-data.
 */
package com.braritix.msrlib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 防止重复点击：控件禁用一秒后恢复
     */
    public static void voidDoubleClick(final View view) {
        // The view stays disabled until the posted task runs on the view's own message queue 1000
        // ms later.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * 打开拨号界面，号码已填好
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android rejects the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 渠道名：清单中 meta-data UMENG_CHANNEL 的值，没有时为空字符串
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The value is read as Object and converted with toString because manifest
                // meta-data can come back as a number rather than a String.
                Object value = info.metaData.get("UMENG_CHANNEL");
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
