// Stand-in for the chenney demo picker (com.chenney.demo.picker): a date picker view, here the platform's.
package com.chenney.demo.picker;

import android.content.Context;
import android.util.AttributeSet;

public class DatePicker extends android.widget.DatePicker {
    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
