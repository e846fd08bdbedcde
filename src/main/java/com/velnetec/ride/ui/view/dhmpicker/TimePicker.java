/*
 * Lays out two cyclic wheels side by side, hours then minutes, filled at construction from the
 * current time. A move on either wheel updates the internal calendar, then calls change().
 * change() reports the hour and minute read from the list entries under the wheels' current
 * positions to the registered OnChangeListener. Both constructors run init, so the lists exist
 * before any getter is called.
 */
package com.velnetec.ride.ui.view.dhmpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class TimePicker extends LinearLayout {
    private WheelView hours;

    private WheelView mins;


    /**
     * Entries line up with wheel positions; the getters index them by the wheel's current item.
     */
    private ArrayList<DateObject> hourList;
    private ArrayList<DateObject> minuteList;

    private Calendar calendar = Calendar.getInstance();

    public TimePicker(final Context context) {
        super(context);
        init(context);
    }

    public TimePicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Rounds the current minute down to a multiple of ten and adds ten, so 14:37 gives 40.
        int curMin = calendar.get(Calendar.MINUTE)/10*10+10;


        hourList= new ArrayList<>();
        minuteList = new ArrayList<>();

        DateObject dateObject;
        // 24 entries starting one hour after now; at 14:37 the first is built from 15.
        for(int i=0;i<24;i++) {
            dateObject =new DateObject(curHour + i+1, -1, true);
            hourList.add(dateObject);
        }
        // Six entries in steps of ten from curMin, passed unreduced, so 40 yields 40, 50, 60, 70,
        // 80 and 90.
        for(int i=0;i<60;i+=10){
            dateObject =new DateObject(-1 ,curMin +i, false);
            minuteList.add(dateObject);
        }

        hours=new WheelView(context);
        LayoutParams hoursParams=new LayoutParams(120, LayoutParams.WRAP_CONTENT);
        hoursParams.setMargins(0, 0, 15, 0);
        hours.setLayoutParams(hoursParams);
        hours.setAdapter(new StringWheelAdapter(hourList,hourList.size()));
        hours.setVisibleItems(5);
        hours.setCyclic(true);
        hours.addChangingListener(onHoursChangedListener);
        addView(hours);

        mins =new WheelView(context);
        LayoutParams minsParams=new LayoutParams(120, LayoutParams.WRAP_CONTENT);
        mins.setLayoutParams(minsParams);
        mins.setAdapter(new StringWheelAdapter(minuteList,minuteList.size()));
        mins.setVisibleItems(5);
        mins.setCyclic(true);
        mins.addChangingListener(onMinsChangedListener);
        addView(mins);

    }

    /**
     * Field initializers run before the constructor body, so this is set by the time init
     * registers it.
     */
    private OnWheelChangedListener onHoursChangedListener = (wheel, oldValue, newValue) -> {
        calendar.set(Calendar.HOUR_OF_DAY, newValue);
        change();
    };

    private OnWheelChangedListener onMinsChangedListener = (wheel, oldValue, newValue) -> {
        calendar.set(Calendar.MINUTE, newValue);
        change();
    };

    public void setOnChangeListener(final OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }


    /**
     * Stays null until setOnChangeListener is called; change() does nothing meanwhile.
     */
    private OnChangeListener onChangeListener;

    private void change() {
        if (onChangeListener != null) {
            onChangeListener.onChange(getHourOfDay(), getMinute());
        }
    }

    public int getHourOfDay() {
        return hourList.get(hours.getCurrentItem()).getHour();
    }

    public int getMinute() {
        return minuteList.get(mins.getCurrentItem()).getMinute();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnChangeListener {
        void onChange(int hour, int min);
    }

}
