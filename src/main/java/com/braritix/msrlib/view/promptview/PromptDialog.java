/*
 * Shows an AlertDialog with a message and up to three PromptButtons, and sends each button's tap
 * to its own listener. Buttons are placed in the system's negative, neutral and positive slots so
 * that they read left to right. Only one dialog is tracked per instance, and showing a new one
 * dismisses the previous one. The shared Builder holds the outside-tap setting and the delay used
 * for delayed clicks.
 */
package com.braritix.msrlib.view.promptview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * 警告提示框：一段文字加一到三个按钮，按钮从左到右排列；点任一按钮都会关闭提示框
 */
public class PromptDialog {

    private final Activity activity;
    /**
     * One settings object per dialog, read again on each show, so changes apply from the next
     * show.
     */
    private final Builder builder = new Builder();
    private AlertDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showWarnAlert(String text, final PromptButton... buttons) {
        // Closing any dialog still open keeps the dialog field pointing at the only visible one.
        dismiss();
        AlertDialog.Builder alert = new AlertDialog.Builder(activity).setMessage(text);
        // 从左到右：取消位、中间位、确定位
        int[] whiches = buttons.length == 1 ? new int[]{DialogInterface.BUTTON_POSITIVE}
                : buttons.length == 2 ? new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}
                : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE};
        // Buttons beyond the third are ignored, and with none the dialog has no buttons.
        for (int i = 0; i < buttons.length && i < whiches.length; i++) {
            final PromptButton button = buttons[i];
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    onButtonClick(button);
                }
            };
            if (whiches[i] == DialogInterface.BUTTON_POSITIVE) {
                alert.setPositiveButton(button.getText(), click);
            } else if (whiches[i] == DialogInterface.BUTTON_NEGATIVE) {
                alert.setNegativeButton(button.getText(), click);
            } else {
                alert.setNeutralButton(button.getText(), click);
            }
        }
        dialog = alert.create();
        dialog.setCanceledOnTouchOutside(builder.touchAble);
        dialog.show();
        // Button colors are set after show because AlertDialog creates its Button views only when
        // it is first shown, and getButton returns null before that.
        for (int i = 0; i < buttons.length && i < whiches.length; i++) {
            Button b = dialog.getButton(whiches[i]);
            if (b != null) {
                b.setTextColor(buttons[i].getTextColor());
            }
        }
    }

    private void onButtonClick(final PromptButton button) {
        // The system dialog may already be closing from the tap; the isShowing check in dismiss
        // makes this call harmless.
        dismiss();
        if (button.getListener() == null) {
            return;
        }
        if (button.isDelyClick()) {
            // Posting to the activity's decor view runs the callback on the UI thread after
            // loadingDuration, 200 ms by default.
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    button.getListener().onClick(button);
                }
            }, builder.loadingDuration);
        } else {
            button.getListener().onClick(button);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 提示框的外观设置
     */
    public static class Builder {
        boolean touchAble = true;
        long loadingDuration = 200;

        /**
         * 点提示框外是否关闭
         */
        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        /**
         * 关闭动画时长，延迟点击在这之后回调
         */
        public Builder loadingDuration(long loadingDuration) {
            this.loadingDuration = loadingDuration;
            return this;
        }
    }
}
