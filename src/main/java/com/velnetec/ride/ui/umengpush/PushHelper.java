/*
 * Registers the app with the Umeng SDK in two stages: preInit passes the app key and channel, and
 * init repeats them and adds the phone device type and message secret. Both stages read the
 * channel from the "UMENG_CHANNEL" manifest meta-data through getChannelName. preInit calls init
 * itself only outside the main process once the privacy flag is set, so in the main process init
 * is left to its caller.
 */
package com.velnetec.ride.ui.umengpush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.velnetec.ride.R;
import com.velnetec.ride.utils.CacheUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

public class PushHelper {
    private static final String TAG = PushHelper.class.getSimpleName();

    public static void preInit(Context context) {
        UMConfigure.preInit(context, context.getString(R.string.string_umeng_app_key), getChannelName(context));
        // Reads the cached "privacy" flag, passing false as the value to use when nothing is
        // stored.
        boolean privacy = CacheUtil.getBooleanData("privacy", false);
        // 非主进程且已同意隐私协议时直接初始化
        if (!isMainProcess(context) && privacy) {
            init(context);
        }
    }

    public static void init(Context context) {
        String channelName = getChannelName(context);
        UMConfigure.init(context, context.getString(R.string.string_umeng_app_key), channelName, UMConfigure.DEVICE_TYPE_PHONE, context.getString(R.string.string_umeng_app_key_message_secret));
        Log.e("devtag" + TAG, "友盟渠道=" + channelName);
    }

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }


    /**
     * Returns null only for a null context; otherwise the result is never null and falls back to
     * "Unknown" when the meta-data is absent or empty or the package lookup fails.
     */
    public static String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        Object channelValue = applicationInfo.metaData.get("UMENG_CHANNEL");
                        if (channelValue != null) {
                            // Concatenation turns non-string meta-data into text, so a numeric
                            // value 123 becomes "123".
                            channelName = channelValue + "";
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught here, and the method then returns "Unknown";
            // other exceptions propagate.
            e.printStackTrace();
        }
        return TextUtils.isEmpty(channelName) ? "Unknown" : channelName;
    }
}
