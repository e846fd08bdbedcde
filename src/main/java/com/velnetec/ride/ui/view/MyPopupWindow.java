/*
 * A PopupWindow that only passes its content view and size to the superclass.
 */
package com.velnetec.ride.ui.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 服务频道弹窗
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
