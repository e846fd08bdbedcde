/*
 * Adds an hour wheel and then a minute wheel to this LinearLayout, each backed by a
 * StringWheelAdapter over a list of DateObject entries. init seeds both lists from the current
 * clock time. setHourAndMins later rebuilds them from a given hour and minute, and the range it
 * builds depends on whether the day is today and whether a start or end time is being picked. When
 * either wheel moves, its listener writes the new index into calendar, then change() passes the
 * hour and minute of the selected list entries to the registered OnChangeListener.
 */
package com.velnetec.ride.ui.view.dhmpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class TimePicker_filter extends LinearLayout {

    /**
     * hours shows hourList and mins shows minuteList; both wheels are created once in init and
     * only get new adapters afterwards.
     */
    private WheelView hours, mins;

    /**
     * Cleared and refilled in place by setHourAndMins, then wrapped in new adapters; getHourOfDay
     * and getMinute index them by wheel position.
     */
    private ArrayList<DateObject> hourList;
    private ArrayList<DateObject> minuteList;
    private StringWheelAdapter stringWheelAdapter;
    private StringWheelAdapter stringWheelAdapter_;
    /**
     * Holds the construction time, which init reads to seed the wheels; the listeners later store
     * wheel indexes into its hour and minute fields.
     */
    private Calendar calendar = Calendar.getInstance();
    private OnChangeListener onChangeListener;

    /**
     * Stores the wheel index newValue as HOUR_OF_DAY, while the hour passed on by change() is read
     * from hourList instead.
     */
    private OnWheelChangedListener onHoursChangedListener = (wheel, oldValue, newValue) -> {
        calendar.set(Calendar.HOUR_OF_DAY, newValue);
        change();
    };

    private OnWheelChangedListener onMinsChangedListener = (wheel, oldValue, newValue) -> {
        calendar.set(Calendar.MINUTE, newValue);
        change();
    };

    public TimePicker_filter(Context context) {
        super(context);
        init(context);
    }

    public TimePicker_filter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);     //小时
        int minute = calendar.get(Calendar.MINUTE);    //分
        // Rounds the minute down to a multiple of ten and moves one step on, so 37 becomes 40 and
        // 55 becomes 60.
        minute = (minute/10)*10 + 10;
        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
        int hourListSize = 24;
        // Keeps only offsets where hour + i is below 24, so at 21 o'clock the list holds 22, 23
        // and 24, and at 0 it holds 1 through 24.
        for(int i=0;i<hourListSize;i++){
            if(hour + i < 24){
                DateObject dateObject = new DateObject(1 + hour + i,-1,true);
                hourList.add(dateObject);
            }
        }
        int minListSize = 6;
        // Six entries ten minutes apart starting at the rounded minute, for example 40, 50, 60,
        // 70, 80 and 90 when the clock reads 37.
        for(int i=0;i<minListSize*10;i+=10){
            DateObject dateObject = new DateObject(-1,minute + i,false);
            minuteList.add(dateObject);
        }
        //加载时间选择器
        hours = new WheelView(context);
        // The 120 width and 15 right margin are raw pixel values given to LayoutParams.
        LayoutParams wheelLp = new LayoutParams(120, LayoutParams.WRAP_CONTENT);
        wheelLp.setMargins(0, 0, 15, 0);
        hours.setLayoutParams(wheelLp);
        stringWheelAdapter = new StringWheelAdapter(hourList, hourList.size());

        hours.setAdapter(stringWheelAdapter);
        hours.setVisibleItems(5);
        // The hour wheel stops at its list ends, while the minute wheel wraps around.
        hours.setCyclic(false);
        hours.addChangingListener(onHoursChangedListener);
        addView(hours);

        mins = new WheelView(context);
        mins.setLayoutParams(new LayoutParams(120, LayoutParams.WRAP_CONTENT));
        stringWheelAdapter_ = new StringWheelAdapter(minuteList, minuteList.size());
        mins.setAdapter(stringWheelAdapter_);
        mins.setVisibleItems(5);
        mins.setCyclic(true);
        mins.addChangingListener(onMinsChangedListener);
        addView(mins);
    }

    /**
     * Rebuilds both lists and installs fresh adapters; isNowDay limits hours to the rest of the
     * day, and isStartTime decides whether minutes start at _minute or ten past it.
     */
    public void setHourAndMins(int _hour,int _minute,boolean isNowDay,boolean isStartTime){
        //判断是否是当前日期
        if(isNowDay){
            //重新集合
            if(hourList == null) {
                hourList = new ArrayList<>();
            }else {
                //重置数据
                hourList.clear();
            }
            if(minuteList == null) {
                minuteList = new ArrayList<>();
            }else {
                minuteList.clear();
            }
            if(isStartTime){
                // For a start time only a minute of exactly 60 moves the hour on; the != 23 guard
                // keeps _hour at 23 or below, so for inputs up to 23 the hour list still gets at
                // least one entry.
                if(_minute == 60 && _hour != 23){
                    _hour += 1;
                }
            }else {
                // For an end time any minute from 50 moves the hour on, so 10 with 50 minutes
                // lists hours from 12.
                if(_minute >= 50 && _hour != 23){
                    _hour += 1;
                }
            }

            int hourListSize = 24;
            for(int i=0;i<hourListSize;i++){
                if(_hour + i < 24){
                    DateObject dateObject = new DateObject(1 + _hour + i,-1,true);
                    hourList.add(dateObject);
                }
            }

            int minListSize = 6;
            if(isStartTime){
                minListSize = 6;
                for(int i=0;i<minListSize*10;i+=10){
                    DateObject dateObject = new DateObject(-1,_minute + i,false);
                    minuteList.add(dateObject);
                }
            }else {
                minListSize = 6;
                for(int i=0;i<minListSize*10;i+=10){
                    // End-time minutes start ten after _minute, so 50 gives 60 through 110.
                    DateObject dateObject = new DateObject(-1,_minute + i + 10,false);
                    minuteList.add(dateObject);
                }
            }

            stringWheelAdapter = new StringWheelAdapter(hourList, hourList.size());
            hours.setAdapter(stringWheelAdapter);
            hours.setCyclic(false);

            stringWheelAdapter_ = new StringWheelAdapter(minuteList, minuteList.size());
            mins.setAdapter(stringWheelAdapter_);
            // Only the hour wheel is set back to its first item here; the minute wheel keeps its
            // index.
            hours.setCurrentItem(0);
        }else {
            if(isStartTime){
                //重新集合
                if(hourList == null) {
                    hourList = new ArrayList<>();
                }else {
                    //重置数据
                    hourList.clear();
                }
                if(minuteList == null) {
                    minuteList = new ArrayList<>();
                }else {
                    minuteList.clear();
                }

                // Another day: all 24 offsets are kept without the below-24 limit, so _hour 5
                // lists 6 through 29, and the hour wheel is then made cyclic.
                int hourListSize = 24;
                for(int i=0;i<hourListSize;i++){
                    DateObject dateObject = new DateObject(1 + _hour + i,-1,true);
                    hourList.add(dateObject);
                }


                int minListSize = 6;
                for(int i=0;i<minListSize*10;i+=10){
                    DateObject dateObject = new DateObject(-1,_minute + i,false);
                    minuteList.add(dateObject);
                }

                stringWheelAdapter = new StringWheelAdapter(hourList, hourList.size());
                hours.setAdapter(stringWheelAdapter);
                hours.setCyclic(true);

                stringWheelAdapter_ = new StringWheelAdapter(minuteList, minuteList.size());
                mins.setAdapter(stringWheelAdapter_);
                hours.setCurrentItem(0);
                mins.setCurrentItem(0);
            }else {
                //重新集合
                if(hourList == null) {
                    hourList = new ArrayList<>();
                }else {
                    //重置数据
                    hourList.clear();
                }
                if(minuteList == null) {
                    minuteList = new ArrayList<>();
                }else {
                    minuteList.clear();
                }
                // Same end-time rule as for today, though this branch leaves the hour wheel's
                // cyclic setting as it was.
                if(_minute >= 50 && _hour != 23){
                    _hour += 1;
                }
                int hourListSize = 24;
                for(int i=0;i<hourListSize;i++){
                    if(_hour + i < 24){
                        DateObject dateObject = new DateObject(1 + _hour + i,-1,true);
                        hourList.add(dateObject);
                    }
                }

                int minListSize = 6;
                for(int i=0;i<minListSize*10;i+=10){
                    DateObject dateObject = new DateObject(-1,_minute + i + 10,false);
                    minuteList.add(dateObject);
                }

                stringWheelAdapter = new StringWheelAdapter(hourList, hourList.size());
                hours.setAdapter(stringWheelAdapter);

                stringWheelAdapter_ = new StringWheelAdapter(minuteList, minuteList.size());
                mins.setAdapter(stringWheelAdapter_);
                hours.setCurrentItem(0);
                mins.setCurrentItem(0);
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Both values come from the lists, so both wheels' current items must be valid indexes into
     * hourList and minuteList.
     */
    private void change() {
        if (onChangeListener != null) {
            onChangeListener.onChange(getHourOfDay(), getMinute());
        }
    }

    public int getHourOfDay() {
        // ArrayList.get throws if hourList is empty or shorter than the wheel's current index.
        return hourList.get(hours.getCurrentItem()).getHour();
    }

    public int getMinute() {
        return minuteList.get(mins.getCurrentItem()).getMinute();
    }

    /**
     * Called with the hour and minute of the selected entries each time either wheel changes.
     */
    public interface OnChangeListener {
        void onChange(int hourOfDay, int minute);
    }
}
