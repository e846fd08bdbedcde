/*
 * Opens the library DialogSheet input dialog and forwards its two entered strings, in the same
 * order, to this package's own listener type, so callers do not depend on the library interface.
 */
package com.velnetec.ride.utils;

import android.content.Context;

import com.braritix.msrlib.view.DialogSheet;

/**
 * 姓名与身份证号输入框（与 DialogSheet 的输入框相同）
 */
public class DialogSheetEdit {

    public interface OnSheetEditClickListener {
        void onEditClick(String editname, String editid);
    }

    public static void showEdittextDialog(Context context, String title, final OnSheetEditClickListener listener) {
        DialogSheet.showEdittextDialog(context, title, new DialogSheet.OnSheetEditClickListener() {
            @Override
            public void onEditClick(String content1, String content2) {
                // The listener is called directly, so it must not be null.
                listener.onEditClick(content1, content2);
            }
        });
    }
}
