/*
 * Scales by screen density and rounds half up: 3 dp at density 1.5 is 4.5 + 0.5, giving 5 px.
 */
package com.velnetec.ride.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
