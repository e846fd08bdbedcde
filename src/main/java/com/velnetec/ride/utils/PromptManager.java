package com.velnetec.ride.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.braritix.msrlib.view.promptview.PromptDialog;

/**
 * Holds a single shared dialog. It is built for the activity passed, and is rebuilt when a later
 * call passes a different activity.
 */
public class PromptManager {

    private static PromptDialog promptDialog;
    private static WeakReference<Activity> dialogActivity;

    public static PromptDialog getPromptDialog(Activity mActivity) {
        if (promptDialog == null || dialogActivity == null || dialogActivity.get() != mActivity){
            return createDialog(mActivity);
        }
        return promptDialog;
    }

    public static PromptDialog createDialog(Activity mActivity){
        promptDialog = new PromptDialog(mActivity);
        dialogActivity = new WeakReference<>(mActivity);
        /**设置提示框的显示动画 时长 */
        promptDialog.getDefaultBuilder().touchAble(false).loadingDuration(300L);
        return promptDialog;
    }

}
