package com.velnetec.ride.utils;

import android.app.Activity;

import com.braritix.msrlib.view.promptview.PromptDialog;

/**
 * Holds a single shared dialog. It is built for the first activity passed, and later calls return
 * it whatever activity they receive.
 */
public class PromptManager {

    private static PromptDialog promptDialog;

    public static PromptDialog getPromptDialog(Activity mActivity) {
        if (promptDialog == null){
            return createDialog(mActivity);
        }
        return promptDialog;
    }

    public static PromptDialog createDialog(Activity mActivity){
        promptDialog = new PromptDialog(mActivity);
        /**设置提示框的显示动画 时长 */
        promptDialog.getDefaultBuilder().touchAble(false).loadingDuration(300L);
        return promptDialog;
    }

}
