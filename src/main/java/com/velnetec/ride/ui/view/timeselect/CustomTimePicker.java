/*
 * Bottom-sheet picker for a moment between two timestamps, with linked day, hour and minute
 * wheels. The constructor fixes the range to whole minutes and lists every calendar day in it;
 * show clamps the start value and fills the wheels. Each wheel release updates mSelectedTime and
 * rebuilds the wheels below it, so the hour range depends on the day and the minute range on the
 * hour. Confirm hands mSelectedTime to the callback, and cancel discards it.
 */
package com.velnetec.ride.ui.view.timeselect;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velnetec.ride.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 底部弹出的出发时间选择框：日期、时、分三个滚轮，只能选 beginTimestamp 到 endTimestamp 之间的时间
 */
public class CustomTimePicker implements MyPickerView.OnSelectListener {

    private final Callback mCallback;
    private final Calendar mBeginTime = Calendar.getInstance();
    private final Calendar mEndTime = Calendar.getInstance();
    /**
     * The single holder of the chosen moment; every wheel change writes into it, and the linkage
     * methods clamp it back into range.
     */
    private final Calendar mSelectedTime = Calendar.getInstance();
    private final Dialog mPickerDialog;
    private final MyPickerView mDpvDay, mDpvHour, mDpvMinute;

    private final List<Calendar> mDays = new ArrayList<>();
    private final List<String> mDayUnits = new ArrayList<>();
    private final List<String> mHourUnits = new ArrayList<>();
    private final List<String> mMinuteUnits = new ArrayList<>();
    /**
     * First hour and first minute of the current wheel lists, used to turn a wheel index back into
     * a value.
     */
    private int mMinHour, mMinMinute;
    private boolean mCanShowAnim = true;
    private final DecimalFormat mDecimalFormat = new DecimalFormat("00");

    public CustomTimePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mCallback = callback;
        // 开始时间取整到下一分钟，秒数清零
        mBeginTime.setTimeInMillis(beginTimestamp);
        // The start rounds up so no selectable minute lies before beginTimestamp, e.g. 10:05:30
        // becomes 10:06:00 while 10:05:00.000 stays; the end is truncated, e.g. 18:40:59 becomes
        // 18:40.
        if (mBeginTime.get(Calendar.SECOND) > 0 || mBeginTime.get(Calendar.MILLISECOND) > 0) {
            mBeginTime.add(Calendar.MINUTE, 1);
        }
        mBeginTime.set(Calendar.SECOND, 0);
        mBeginTime.set(Calendar.MILLISECOND, 0);
        mEndTime.setTimeInMillis(endTimestamp);
        mEndTime.set(Calendar.SECOND, 0);
        mEndTime.set(Calendar.MILLISECOND, 0);

        mPickerDialog = new Dialog(context, R.style.BottomDialog);
        mPickerDialog.setContentView(R.layout.dialog_custom_time_picker);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        mDpvDay = mPickerDialog.findViewById(R.id.dpv_day);
        mDpvHour = mPickerDialog.findViewById(R.id.dpv_hour);
        mDpvMinute = mPickerDialog.findViewById(R.id.dpv_minute);
        mDpvDay.setOnSelectListener(this);
        mDpvHour.setOnSelectListener(this);
        mDpvMinute.setOnSelectListener(this);
        mPickerDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> mPickerDialog.dismiss());
        mPickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onTimeSelected(mSelectedTime.getTimeInMillis());
            }
            mPickerDialog.dismiss();
        });

        SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日 E", Locale.CHINA);
        Calendar day = (Calendar) mBeginTime.clone();
        // Adds one entry per calendar day from the start day to the end day inclusive; if the end
        // day is earlier, the lists stay empty and show never opens the dialog.
        while (!isAfterDay(day, mEndTime)) {
            mDays.add((Calendar) day.clone());
            mDayUnits.add(dayFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void setCancelable(boolean cancelable) {
        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * false 时只选日期，隐藏时、分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        // Hidden wheels still hold their values, so the callback still receives the clamped hour
        // and minute.
        mDpvHour.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
        mDpvMinute.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
    }

    public void setScrollLoop(boolean canLoop) {
        mDpvDay.setCanScrollLoop(canLoop);
        mDpvHour.setCanScrollLoop(canLoop);
        mDpvMinute.setCanScrollLoop(canLoop);
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    /**
     * 选中 timestamp（超出范围时取最近的端点）并弹出
     */
    public void show(long timestamp) {
        if (mDays.isEmpty()) {
            return;
        }
        // Clamps into the range, e.g. with a range from 10:06 today to 18:40 tomorrow, a request
        // for 09:00 today selects 10:06.
        long time = Math.max(mBeginTime.getTimeInMillis(), Math.min(timestamp, mEndTime.getTimeInMillis()));
        mSelectedTime.setTimeInMillis(time);
        mSelectedTime.set(Calendar.SECOND, 0);
        mSelectedTime.set(Calendar.MILLISECOND, 0);
        mDpvDay.setDataList(mDayUnits);
        for (int i = 0; i < mDays.size(); i++) {
            // The list holds consecutive days covering the whole range, so the first day not
            // earlier than the selected one is the selected day itself.
            if (!isAfterDay(mSelectedTime, mDays.get(i))) {
                mDpvDay.setSelected(i);
                break;
            }
        }
        // No fade on the first fill.
        linkageHour(false);
        mPickerDialog.show();
    }

    private void linkageHour(boolean anim) {
        // The hour floor is raised only on the start day and the ceiling lowered only on the end
        // day, e.g. a start of 10:06 gives rows 10 to 23 on that day.
        mMinHour = isSameDay(mSelectedTime, mBeginTime) ? mBeginTime.get(Calendar.HOUR_OF_DAY) : 0;
        int maxHour = isSameDay(mSelectedTime, mEndTime) ? mEndTime.get(Calendar.HOUR_OF_DAY) : 23;
        mHourUnits.clear();
        for (int hour = mMinHour; hour <= maxHour; hour++) {
            mHourUnits.add(mDecimalFormat.format(hour) + "点");
        }
        // The kept hour is clamped into the new list; with rows 10 to 23 and hour 12, the wheel
        // index is 12 - 10 = 2.
        int selHour = Math.max(mMinHour, Math.min(maxHour, mSelectedTime.get(Calendar.HOUR_OF_DAY)));
        mSelectedTime.set(Calendar.HOUR_OF_DAY, selHour);
        // setDataList resets the picker to row 0, so setSelected must come after it; the same list
        // object is rebuilt in place and handed over again.
        mDpvHour.setDataList(mHourUnits);
        mDpvHour.setSelected(selHour - mMinHour);
        if (anim && mCanShowAnim) {
            mDpvHour.startAnim();
        }
        // Every hour change rebuilds the minutes, because their bounds depend on the hour.
        linkageMinute(anim);
    }

    private void linkageMinute(boolean anim) {
        int hour = mSelectedTime.get(Calendar.HOUR_OF_DAY);
        // The minute floor is raised only at the start day and hour, and the ceiling lowered only
        // at the end day and hour; if both apply, e.g. 10:06 to 10:40 on one day, the rows run
        // from 06 to 40.
        mMinMinute = isSameDay(mSelectedTime, mBeginTime) && hour == mBeginTime.get(Calendar.HOUR_OF_DAY)
                ? mBeginTime.get(Calendar.MINUTE) : 0;
        int maxMinute = isSameDay(mSelectedTime, mEndTime) && hour == mEndTime.get(Calendar.HOUR_OF_DAY)
                ? mEndTime.get(Calendar.MINUTE) : 59;
        mMinuteUnits.clear();
        for (int minute = mMinMinute; minute <= maxMinute; minute++) {
            mMinuteUnits.add(mDecimalFormat.format(minute) + "分");
        }
        int selMinute = Math.max(mMinMinute, Math.min(maxMinute, mSelectedTime.get(Calendar.MINUTE)));
        mSelectedTime.set(Calendar.MINUTE, selMinute);
        mDpvMinute.setDataList(mMinuteUnits);
        mDpvMinute.setSelected(selMinute - mMinMinute);
        if (anim && mCanShowAnim) {
            mDpvMinute.startAnim();
        }
    }

    @Override
    public void onSelect(View view, String selected) {
        if (view == mDpvDay) {
            // The label is mapped back to its day; labels include month and day, so they differ
            // within the range. Only the date is copied, so hour and minute carry over and
            // linkageHour then clamps them.
            Calendar day = mDays.get(mDayUnits.indexOf(selected));
            mSelectedTime.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            linkageHour(true);
        } else if (view == mDpvHour) {
            // Row index plus the current floor gives the value, e.g. label 12点 at index 2 with
            // floor 10 is hour 12.
            mSelectedTime.set(Calendar.HOUR_OF_DAY, mMinHour + mHourUnits.indexOf(selected));
            linkageMinute(true);
        } else if (view == mDpvMinute) {
            mSelectedTime.set(Calendar.MINUTE, mMinMinute + mMinuteUnits.indexOf(selected));
        }
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Compares year and day of year, ignoring the time of day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True only when a falls on a strictly later calendar day than b.
     */
    private static boolean isAfterDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) > b.get(Calendar.YEAR)
                || (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) > b.get(Calendar.DAY_OF_YEAR));
    }

    public interface Callback {
        void onTimeSelected(long timestamp);
    }
}
