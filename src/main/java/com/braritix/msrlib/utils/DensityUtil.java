/*
 * Turns dp into whole pixels using the system-wide display density.
 */
package com.braritix.msrlib.utils;

import android.content.res.Resources;

/**
 * dp 与 px 换算，按系统屏幕密度
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input, e.g. 10 dp
        // at density 2.75 is 27.5 + 0.5, giving 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
