/*
 * isDebug is a mutable static flag; String.valueOf turns a null message into the text "null".
 */
package com.velnetec.ride.utils;

import android.util.Log;

/**
 * 日志开关，关闭后不再输出
 */
public class MyLog {

    public static boolean isDebug = true;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
