/*
 * Shows a prompt dialog with an optional title, a message and up to two buttons, sized to 80% of
 * the screen width. Callers either pass every value to a constructor or fill the nested Builder
 * and call build. In both cases init runs once inside the constructor, inflating the layout,
 * binding the fields to its views and wiring the buttons. Each visible button runs its listener,
 * if one is set, and then dismisses the dialog.
 */
package com.velnetec.ride.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnetec.ride.R;

/**
 * 功能概述：公用dialog
 */
public class CommonDialog extends Dialog {

    /**
     * Kept because init needs it after construction, to inflate the layout and to resolve colors
     * and the screen width.
     */
    private Context cxt;

    private String title;
    private String content;
    private String firstBtnText;
    private String secondBtnText;
    private int firstBtnTextColor;
    private int secondBtnTextColor;
    private boolean cancelable;
    private boolean cancelOnTouchOutSide;

    /**
     * Bound in init; they are valid only after the constructor has returned.
     */
    private TextView titleView;
    private TextView contentView;
    private TextView firstBtnView;
    private TextView secondBtnView;

    private OnBtnClick firstListener;
    private OnBtnClick secondListener;

    public CommonDialog(Context cxt, String title, String content, String firstBtnText, String secondBtnText,
                         int firstBtnTextColor, int secondBtnTextColor,
                         boolean cancelable, boolean cancelOnTouchOutSide,
                         OnBtnClick firstListener, OnBtnClick secondListener) {
        // Delegates with R.style.common_dialog as the theme.
        this(cxt, title, content, firstBtnText, secondBtnText,
                firstBtnTextColor, secondBtnTextColor,
                cancelable, cancelOnTouchOutSide,
                firstListener, secondListener, R.style.common_dialog);
    }

    public CommonDialog(Context cxt, String title, String content, String firstBtnText, String secondBtnText,
                         int firstBtnTextColor, int secondBtnTextColor,
                         boolean cancelable, boolean cancelOnTouchOutSide,
                         OnBtnClick firstListener, OnBtnClick secondListener, int style) {
        super(cxt, style);
        // Every field is assigned before init runs, because init reads them to fill the views.
        this.cxt = cxt;
        this.title = title;
        this.content = content;
        this.firstBtnText = firstBtnText;
        this.secondBtnText = secondBtnText;
        this.firstBtnTextColor = firstBtnTextColor;
        this.secondBtnTextColor = secondBtnTextColor;
        this.cancelable = cancelable;
        this.cancelOnTouchOutSide = cancelOnTouchOutSide;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutSide);
        init();
    }

    private void init() {
        View layout = LayoutInflater.from(cxt).inflate(R.layout.dialog_common, null);
        setContentView(layout);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width scales with the display, so a 1080-pixel-wide screen gives an 864-pixel
        // dialog; the height keeps the window's own setting.
        lp.width = (int) (cxt.getResources().getDisplayMetrics().widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);

        titleView = layout.findViewById(R.id.dialog_common_title);
        contentView = layout.findViewById(R.id.dialog_common_content);
        firstBtnView = layout.findViewById(R.id.dialog_common_btn_cancel);
        secondBtnView = layout.findViewById(R.id.dialog_common_btn_sure);

        // Empty or null content leaves whatever text the layout defines.
        if(!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }

        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // A button whose text is empty or null is never made visible or given a listener here, so
        // its visibility stays as the layout defines it.
        if(!TextUtils.isEmpty(firstBtnText)) {
            firstBtnView.setVisibility(View.VISIBLE);
            firstBtnView.setText(firstBtnText);
            // The color is a resource id passed to getColor, not an ARGB value; 0 means unset and
            // falls back to bg_text_66.
            if(firstBtnTextColor != 0) {
                firstBtnView.setTextColor(cxt.getResources().getColor(firstBtnTextColor));
            } else {
                firstBtnView.setTextColor(cxt.getResources().getColor(R.color.bg_text_66));
            }
            // The listener runs before dismiss, so it executes while the dialog is still showing;
            // if it throws, dismiss is not reached.
            firstBtnView.setOnClickListener(v -> {
                if(firstListener != null) {
                    firstListener.onClick();
                }
                // Dismissal happens even when no listener was supplied.
                dismiss();
            });
        }

        if(!TextUtils.isEmpty(secondBtnText)) {
            secondBtnView.setVisibility(View.VISIBLE);
            secondBtnView.setText(secondBtnText);
            if(secondBtnTextColor != 0) {
                secondBtnView.setTextColor(cxt.getResources().getColor(secondBtnTextColor));
            } else {
                secondBtnView.setTextColor(cxt.getResources().getColor(R.color.bg_text_66));
            }
            secondBtnView.setOnClickListener(v -> {
                if(secondListener != null) {
                    secondListener.onClick();
                }
                dismiss();
            });
        }
    }

    /**
     * Takes no arguments, so callers tell the buttons apart by which listener they registered.
     */
    public interface OnBtnClick {
        void onClick();
    }

    /**
     * Collects optional values and passes them to the constructor; unset texts stay null, which
     * hides the title and leaves buttons as the layout defines them, and unset colors stay 0,
     * which selects bg_text_66.
     */
    public static class Builder {

        private Context context;

        private String title;
        private String content;
        private String firstBtnText;
        private String secondBtnText;
        private int firstBtnTextColor;
        private int secondBtnTextColor;
        /**
         * Both cancel options default to true, so a built dialog can be dismissed by back press or
         * an outside tap unless turned off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        private OnBtnClick firstListener;
        private OnBtnClick secondListener;

        public Builder(Context context){
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setFirstBtnText(String firstBtnText) {
            this.firstBtnText = firstBtnText;
            return this;
        }

        public Builder setSecondBtnText(String secondBtnText) {
            this.secondBtnText = secondBtnText;
            return this;
        }

        /**
         * Expects a color resource id, since init resolves it through getResources().getColor.
         */
        public Builder setFirstBntTextColor(int firstBtnTextColor) {
            this.firstBtnTextColor = firstBtnTextColor;
            return this;
        }

        public Builder setSecondBntTextColor(int secondBtnTextColor) {
            this.secondBtnTextColor = secondBtnTextColor;
            return this;
        }

        public Builder setCancanlable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnFirstBtnClick(OnBtnClick onFirstBtnClick) {
            this.firstListener = onFirstBtnClick;
            return this;
        }

        public Builder setOnSecondBtnClick(OnBtnClick onSecondBtnClick) {
            this.secondListener = onSecondBtnClick;
            return this;
        }

        /**
         * Each call creates a new dialog with the default theme from the current values, so one
         * Builder can produce several dialogs.
         */
        public CommonDialog build() {
            return new CommonDialog(context,
                    title, content, firstBtnText, secondBtnText,
                    firstBtnTextColor, secondBtnTextColor,
                    cancelable, canceledOnTouchOutside,
                    firstListener, secondListener);
        }
    }
}
