/*
 * Shows a single wheel holding one date label, for cases where only one day can be chosen. setDate
 * parses the date, builds one DateObject_Reservation and installs an adapter that returns that
 * label for every index.
 */
package com.velnetec.ride.ui.view.dhmpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 只显示一个日期的滚轮（结束时间与开始时间同一天）
 */
public class DatePicker_One extends LinearLayout {

    private final WheelView day;

    public DatePicker_One(Context context) {
        this(context, null);
    }

    public DatePicker_One(Context context, AttributeSet attrs) {
        super(context, attrs);
        day = new WheelView(context);
        day.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        day.setVisibleItems(5);
        day.setCyclic(false);
        addView(day);
    }

    /**
     * @param date yyyy-MM-dd
     * @param week Calendar.DAY_OF_WEEK
     */
    public void setDate(String date, int week) {
        // The date needs three dash-separated numeric parts; fewer parts throw
        // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException, both before
        // the wheel is touched.
        String[] parts = date.split("-");
        final DateObject_Reservation dateObject = new DateObject_Reservation(Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), week);
        // The adapter ignores the index and reports one item, so the wheel only ever shows this
        // label; no change listener is attached.
        day.setAdapter(new WheelAdapter() {
            @Override
            public String getItem(int index) {
                return dateObject.getListItem();
            }

            @Override
            public int getItemsCount() {
                return 1;
            }

            @Override
            public int getMaximumLength() {
                return 1;
            }
        });
    }
}
