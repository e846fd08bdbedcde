/*
 * Lets the user pick a date, and optionally a time, within [beginTime, endTime] using the system
 * dialogs, then passes back a millisecond timestamp. show clamps the initial time into the range
 * and opens a DatePickerDialog limited to that range. Once a date is set, either a 24-hour
 * TimePickerDialog follows or the result is sent straight away. One Calendar carries the selection
 * through both dialogs, and finish clamps the final value again.
 */
package com.braritix.msrlib.view.timeselector;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.braritix.msrlib.utils.DateFormatUtils;

import java.util.Calendar;

/**
 * 日期（可带时分）选择框，只能选 beginTime 到 endTime 之间的时间，选定后回调毫秒时间戳
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context mContext;
    private final Callback mCallback;
    private final long mBeginTime;
    private final long mEndTime;
    private boolean mCancelable = true;
    /**
     * When true, a time dialog follows the date dialog and the initial string is parsed with hours
     * and minutes.
     */
    private boolean mCanShowPreciseTime = true;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mContext = context;
        mCallback = callback;
        mBeginTime = beginTimestamp;
        mEndTime = endTimestamp;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    /**
     * 是否还要选时分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
    }

    /**
     * 系统选择框自带滚动方式，这里不做区分
     */
    public void setScrollLoop(boolean canLoop) {
    }

    public void setCanShowAnim(boolean canShowAnim) {
    }

    /**
     * 以 dateStr（yyyy-MM-dd 或 yyyy-MM-dd HH:mm）为初始选中时间显示
     */
    public void show(String dateStr) {
        // The pattern must match the mode: a date-only string fails to parse when times are shown,
        // and the picker then opens at mBeginTime.
        long time = DateFormatUtils.str2Long(dateStr, mCanShowPreciseTime);
        show(time == 0 ? mBeginTime : time);
    }

    public void show(long timestamp) {
        final Calendar selected = Calendar.getInstance();
        // Clamping puts the initial selection inside the allowed range, e.g. a timestamp before
        // mBeginTime opens on mBeginTime.
        selected.setTimeInMillis(Math.max(mBeginTime, Math.min(mEndTime, timestamp)));
        DatePickerDialog dateDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date fields change, so in date-only mode the result keeps the hour,
                // minute and seconds of the initial time; the DatePicker's zero-based month
                // matches Calendar's.
                selected.set(year, month, dayOfMonth);
                if (mCanShowPreciseTime) {
                    showTime(selected);
                } else {
                    finish(selected);
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // Limits apply only to the date, so on the first or last day a chosen time can still fall
        // outside the range.
        dateDialog.getDatePicker().setMinDate(mBeginTime);
        dateDialog.getDatePicker().setMaxDate(mEndTime);
        dateDialog.setCancelable(mCancelable);
        dateDialog.show();
    }

    private void showTime(final Calendar selected) {
        TimePickerDialog timeDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                selected.set(Calendar.MINUTE, minute);
                finish(selected);
            }
        }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true);
        timeDialog.setCancelable(mCancelable);
        timeDialog.show();
    }

    private void finish(Calendar selected) {
        // This final clamp covers an out-of-range time, e.g. choosing 09:00 on the first day when
        // mBeginTime is 14:00 that day returns mBeginTime.
        long time = Math.max(mBeginTime, Math.min(mEndTime, selected.getTimeInMillis()));
        // Cancelling either dialog never reaches this point, so the callback is not called in that
        // case.
        if (mCallback != null) {
            mCallback.onTimeSelected(time);
        }
    }
}
