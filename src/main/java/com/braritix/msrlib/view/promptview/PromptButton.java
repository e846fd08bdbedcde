/*
 * Data for one prompt dialog button: label, text color, optional click listener and a flag to
 * delay the click callback; the label and listener are set once, in the constructor.
 */
package com.braritix.msrlib.view.promptview;

import android.graphics.Color;

/**
 * 提示框上的一个按钮：文字、颜色与点击回调
 */
public class PromptButton {

    private String text;
    /**
     * Applied to the dialog's button only after the dialog is shown.
     */
    private int textColor = Color.BLACK;
    /**
     * May be null, in which case a tap only closes the dialog.
     */
    private PromptButtonListener listener;
    /**
     * 为 true 时先关闭提示框，再回调点击
     */
    private boolean delyClick;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public PromptButtonListener getListener() {
        return listener;
    }

    public boolean isDelyClick() {
        return delyClick;
    }

    public void setDelyClick(boolean delyClick) {
        this.delyClick = delyClick;
    }
}
