/*
 * Shows the privacy layout in a dialog with the common_dialog style. Neither a back press nor a
 * touch outside the window dismisses it.
 */
package com.velnetec.ride.ui.view;

import android.app.Dialog;
import android.content.Context;

import com.velnetec.ride.R;

/**
 * 隐私政策弹窗：tv_privacy_tips 说明文字，checkbox 同意勾选，btn_exit / btn_enter 由调用方设置点击事件
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_privacy);
        // 必须点击按钮才能关闭
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
