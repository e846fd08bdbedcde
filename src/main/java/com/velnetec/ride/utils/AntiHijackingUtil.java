/*
 * Reads the current system state when a screen stops, to tell why the app left view. checkActivity
 * asks whether the app's own process is still in the foreground, isHome asks whether the top task
 * belongs to a launcher, and isReflectScreen asks whether the lock screen is up. The three are
 * independent static queries and keep no state.
 */
package com.velnetec.ride.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 防界面劫持：界面停止时判断是否切到了别的应用
 */
public class AntiHijackingUtil {

    /**
     * 本应用仍在前台（例如只是打开了自己的下一个界面）
     */
    public static boolean checkActivity(Context context) {
        // A null process list is treated as not in the foreground.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only a process named exactly like the package matches, so processes with a suffixed
            // name are not considered.
            if (info.processName.equals(context.getPackageName())) {
                // The first matching entry decides, and only IMPORTANCE_FOREGROUND counts; a
                // process that is merely visible gives false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 回到了桌面：当前前台应用是某个桌面应用
     */
    public static boolean isHome(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is requested.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // If the task list or its top activity is missing, the answer is false.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        String top = tasks.get(0).topActivity.getPackageName();
        // Every activity that answers the HOME intent is checked, so any installed launcher
        // counts, not only the default one.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (info.activityInfo.packageName.equals(top)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 锁屏了
     */
    public static boolean isReflectScreen(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service gives false.
        return km != null && km.isKeyguardLocked();
    }
}
