/*
 * Finishes an activity with a chosen exit animation.
 */
package com.braritix.msrlib.view;

import android.app.Activity;

/**
 * 界面切换
 */
public class ActivityUtils {

    /**
     * 关闭界面；type 为 4 时向右滑出，其他类型淡出
     */
    public static void back(Activity activity, int type) {
        activity.finish();
        if (type == 4) {
            // Calling overridePendingTransition right after finish makes it apply to this closing
            // transition.
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
