/*
 * Builds a seven-row date wheel starting today and reports the chosen row's year, month, day and
 * weekday to an optional listener. init creates the date objects once, at construction, from the
 * device clock. It then wraps them in an adapter for a non-cyclic WheelView, whose change events
 * are mapped back through the same list.
 */
package com.velnetec.ride.ui.view.dhmpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 预约日期滚轮：从今天起7天，"05月09日  明天"
 */
public class DatePicker_Reservation extends LinearLayout {

    /**
     * Number of rows; row 0 is today.
     */
    private static final int DAYS = 7;
    private final ArrayList<DateObject_Reservation> dateList = new ArrayList<>();
    private WheelView days;
    private OnChangeListener onChangeListener;

    public DatePicker_Reservation(Context context) {
        super(context);
        init(context);
    }

    public DatePicker_Reservation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1..12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < DAYS; i++) {
            // Day and weekday are passed as plain sums, e.g. on day 29 with weekday 6 the last row
            // gets day 35 and weekday 12; no rollover happens here.
            dateList.add(new DateObject_Reservation(year, month, day + i, week + i));
        }
        days = new WheelView(context);
        days.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        days.setAdapter(new WheelAdapter() {
            @Override
            public String getItem(int index) {
                return dateList.get(index).getListItem();
            }

            @Override
            public int getItemsCount() {
                return dateList.size();
            }

            @Override
            public int getMaximumLength() {
                return dateList.size();
            }
        });
        days.setVisibleItems(5);
        days.setCyclic(false);
        // newValue is the wheel row index, which equals the dateList index because the adapter was
        // built from this list in order.
        days.addChangingListener((wheel, oldValue, newValue) -> {
            if (onChangeListener != null) {
                DateObject_Reservation date = dateList.get(newValue);
                onChangeListener.onChange(date.getYear(), date.getMonth(), date.getDay(), date.getWeek());
            }
        });
        addView(days);
    }

    /**
     * Can be set at any time; changes made before a listener is set are not reported.
     */
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void onChange(int year, int month, int day_of_month, int day_of_week);
    }
}
