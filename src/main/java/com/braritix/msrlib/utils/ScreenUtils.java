/*
 * Converts dp to unrounded float pixels using the given context's display density.
 */
package com.braritix.msrlib.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

    public static float dp2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
