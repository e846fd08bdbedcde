// Stand-in for the chenney demo picker (com.chenney.demo.picker): a time picker view, here the platform's.
package com.chenney.demo.picker;

import android.content.Context;
import android.util.AttributeSet;

public class TimePicker extends android.widget.TimePicker {
    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
