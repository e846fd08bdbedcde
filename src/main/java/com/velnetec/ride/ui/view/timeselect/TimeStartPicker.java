/*
 * A compound view with five wheels (year, month, day, hour, minute) picks a start time between two
 * timestamps in ten-minute steps. setTimeDate must be called first: it stores the callback, rounds
 * the bounds to ten-minute marks, builds the units and selects the shown time. Selection then
 * cascades from year to month, day, hour and minute, with each later wheel's range and position
 * derived from the shared mSelectedTime. Each wheel scroll in onSelect writes into mSelectedTime
 * and restarts the cascade below it. The button reports mSelectedTime as a string through
 * Callback.
 */
package com.velnetec.ride.ui.view.timeselect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeStartPicker extends LinearLayout implements MyPickerView.OnSelectListener {

    /**
     * Bit flags tested against mScrollUnits; hour is bit 0x01 and minute is bit 0x02.
     */
    private static final int SCROLL_UNIT_MINUTE = 0x02;
    /**
     * Minutes are offered in steps of ten, so 50 is the last mark of an hour.
     */
    private static final int MAX_MINUTE_UNIT = 50;
    private static final int SCROLL_UNIT_HOUR = 0x01;
    private static final int MAX_HOUR_UNIT = 23;
    private static final long LINKAGE_DELAY_DEFAULT = 100L;
    private static final int MAX_MONTH_UNIT = 12;

    private Context mContext;

    private MyPickerView mDpvYear, mDpvMonth, mDpvDay, mDpvHour, mDpvMinute;

    private List<String> mYearUnits = new ArrayList<>();
    private List<String> mMonthUnits = new ArrayList<>();
    private List<String> mDayUnits = new ArrayList<>();
    private List<String> mHourUnits = new ArrayList<>();
    private List<String> mMinuteUnits = new ArrayList<>();

    private DecimalFormat mDecimalFormat = new DecimalFormat("00");
    private Calendar mShowTime;
    private Calendar mBeginTime, mEndTime, mSelectedTime;
    private Callback mCallback;

    private int mBeginYear, mBeginMonth, mBeginDay, mBeginHour, mBeginMinute;
    private int mEndYear, mEndMonth, mEndDay, mEndHour, mEndMinute;
    /**
     * Starts with both the hour and minute bits set, so both wheels get rebuilt during the
     * cascade.
     */
    private int mScrollUnits = 0x03;

    public TimeStartPicker(Context context) {
        this(context, null);
        mContext = context;
    }

    public TimeStartPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added as this view's only child.
        View view = inflate(context, R.layout.dialog_time_picker_start, null);
        addView(view);
        //设置日期选择器
        mDpvDay = view.findViewById(R.id.dpv_day);
        mDpvDay.setOnSelectListener(this);
        //设置时间选择器
        mDpvHour = view.findViewById(R.id.dpv_hour);
        mDpvHour.setOnSelectListener(this);
        //设置分钟选择器
        mDpvMinute = view.findViewById(R.id.dpv_minute);
        mDpvMinute.setOnSelectListener(this);

        //设置年份选择器
        mDpvYear = view.findViewById(R.id.dpv_year);
        mDpvYear.setOnSelectListener(this);

        //设置月份选择器
        mDpvMonth = view.findViewById(R.id.dpv_month);
        mDpvMonth.setOnSelectListener(this);

        // Reads mSelectedTime, which is only created in setTimeDate, so the button needs
        // setTimeDate to have run first.
        view.findViewById(R.id.bt_toend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onTimeSelected(DateFormatUtils.long2Str(mSelectedTime.getTimeInMillis(), true));
                }
            }
        });
    }

    public void setTimeDate(Callback callback, long beginTimestamp, long endTimestamp, long showTimestamp) {
        mCallback = callback;
        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(beginTimestamp);
        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(endTimestamp);
        mSelectedTime = Calendar.getInstance();
        // The working selection starts at the raw begin time; setSelectedTime later clamps and
        // overwrites it.
        mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());
        mBeginMinute = mBeginTime.get(Calendar.MINUTE);

        mEndYear = mEndTime.get(Calendar.YEAR);
        mEndMonth = mEndTime.get(Calendar.MONTH) + 1;
        mEndDay = mEndTime.get(Calendar.DAY_OF_MONTH);
        mEndHour = mEndTime.get(Calendar.HOUR_OF_DAY);
        mEndMinute = mEndTime.get(Calendar.MINUTE);

        // Rounds the begin minute up to the next ten-minute mark, and it always advances, even
        // from an exact mark: 07 becomes 10, 20 becomes 30, 55 becomes 60.
        mBeginMinute = (mBeginMinute / 10) * 10 + 10;
        // Setting minute 60 lets the lenient Calendar carry into the next hour (10:55 becomes
        // 11:00), which is why hour, day, month and year are read only after this line.
        mBeginTime.set(Calendar.MINUTE, mBeginMinute);

        mBeginHour = mBeginTime.get(Calendar.HOUR_OF_DAY);
        mBeginDay = mBeginTime.get(Calendar.DAY_OF_MONTH);
        mBeginMonth = mBeginTime.get(Calendar.MONTH) + 1;
        mBeginYear = mBeginTime.get(Calendar.YEAR);

        // After a carry, the stored minute must match the calendar's new minute field, which is 0.
        if (mBeginMinute >= 60) {
            mBeginMinute = 0;
        }

        // The end time is rounded down to the ten-minute mark, so it never passes the given end.
        // Rounding down cannot carry, so its year to hour read above still hold.
        mEndMinute = (mEndMinute / 10) * 10;
        mEndTime.set(Calendar.MINUTE, mEndMinute);

        // Each flag can only be true when all coarser fields agree, so the chain picks the
        // coarsest field that differs. If begin and end agree down to the minute, no branch runs
        // and no wheel gets data.
        boolean differentYear = mBeginYear != mEndYear;
        boolean differentMonth = !differentYear && mBeginMonth != mEndMonth;
        boolean differentDay = !differentMonth && mBeginDay != mEndDay;
        boolean differentHour = !differentDay && mBeginHour != mEndHour;
        boolean differentMinute = !differentHour && mBeginMinute != mEndMinute;

        if (differentYear) {
            initDateUnits(MAX_MONTH_UNIT, mBeginTime.getActualMaximum(Calendar.DAY_OF_MONTH), MAX_HOUR_UNIT, MAX_MINUTE_UNIT, showTimestamp);
        } else if (differentMonth) {
            initDateUnits(mEndMonth, mBeginTime.getActualMaximum(Calendar.DAY_OF_MONTH), MAX_HOUR_UNIT, MAX_MINUTE_UNIT, showTimestamp);
        } else if (differentDay) {
            initDateUnits(mEndMonth, mEndDay, MAX_HOUR_UNIT, MAX_MINUTE_UNIT, showTimestamp);
        } else if (differentHour) {
            initDateUnits(mEndMonth, mEndDay, mEndHour, MAX_MINUTE_UNIT, showTimestamp);
        } else if (differentMinute) {
            initDateUnits(mEndMonth, mEndDay, mEndHour, mEndMinute, showTimestamp);
        }
    }

    /**
     * Fills the year and month lists, binds the still-empty day, hour and minute lists to their
     * wheels, and then hands off to setSelectedTime. The cascade there rebuilds the month, day,
     * hour and minute lists, so the month list filled here does not survive.
     */
    private void initDateUnits(int endMonth, int endDay, int endHour, int endMinute, long showTimestamp) {
        //年份单位
        for (int i = this.mBeginYear; i <= this.mEndYear; i++) {
            mYearUnits.add(String.valueOf(i));
        }

        //月份单位
        for (int i = this.mBeginMonth; i <= endMonth; i++) {
            mMonthUnits.add(mDecimalFormat.format(i));
        }

        //日单位
        mDpvDay.setDataList(mDayUnits);
        mDpvDay.setSelected(0);

        //时单位
        mDpvHour.setDataList(mHourUnits);
        mDpvHour.setSelected(0);

        //分钟单位
        mDpvMinute.setDataList(mMinuteUnits);
        mDpvMinute.setSelected(0);


        //初始化是否可滚动
        setCanScroll();

        setSelectedTime(showTimestamp, true);
    }

    /**
     * Clamps the requested time into the rounded bounds. For example, with bounds 10:10–18:50, a
     * showTimestamp at 09:00 selects 10:10.
     */
    private void setSelectedTime(long showTimestamp, boolean showAnim) {
        if (showTimestamp < mBeginTime.getTimeInMillis()) {
            showTimestamp = mBeginTime.getTimeInMillis();
        } else if (showTimestamp > mEndTime.getTimeInMillis()) {
            showTimestamp = mEndTime.getTimeInMillis();
        }
        mSelectedTime.setTimeInMillis(showTimestamp);
        mShowTime = Calendar.getInstance();
        mShowTime.setTimeInMillis(showTimestamp);

        mYearUnits.clear();
        //年份单位
        for (int i = this.mBeginYear; i <= this.mEndYear; i++) {
            mYearUnits.add(String.valueOf(i));
        }
        //重置年份
        mDpvYear.setDataList(mYearUnits);
        // The year wheel index is the offset from the begin year: 2025 with a begin year of 2024
        // selects index 1.
        mDpvYear.setSelected(mSelectedTime.get(Calendar.YEAR) - this.mBeginYear);

        // With animation, each wheel is updated 100 ms after the one above it; without animation
        // the delay is 0, but every step is still posted to the view's queue.
        linkageMonthUnit(showAnim, showAnim ? LINKAGE_DELAY_DEFAULT : 0);
    }

    /**
     * 联动月份显示变化
     *
     * @param delay 毫秒
     */
    private void linkageMonthUnit(boolean showAnim, long delay) {
        // The month range depends on where the selected year sits between the bounds. Within a
        // single year it runs from the begin month to the end month; in the begin year it ends at
        // 12; in the end year it starts at 1.
        int year = this.mSelectedTime.get(Calendar.YEAR);
        int mStartMonth;
        int mEndMonth;
        if (this.mBeginYear == this.mEndYear) {
            mStartMonth = this.mBeginMonth;
            mEndMonth = TimeStartPicker.this.mEndMonth;
        } else if (year == this.mBeginYear) {
            mStartMonth = this.mBeginMonth;
            mEndMonth = MAX_MONTH_UNIT;
        } else if (year == TimeStartPicker.this.mEndYear) {
            mStartMonth = 1;
            mEndMonth = TimeStartPicker.this.mEndMonth;
        } else {
            mStartMonth = 1;
            mEndMonth = MAX_MONTH_UNIT;
        }
        mMonthUnits.clear();
        //月份单位
        for (int i = mStartMonth; i <= mEndMonth; i++) {
            mMonthUnits.add(mDecimalFormat.format(i));
        }

        //重置月份
        mDpvMonth.setDataList(mMonthUnits);
        int currentMonth = this.mSelectedTime.get(Calendar.MONTH) + 1;
        // Keeps the month inside the new range. Example: bounds 2023-11 to 2024-02 with year 2024
        // selected give months 01–02; a current month of 11 clamps to 2, which is wheel index 1.
        currentMonth = getValueInRange(currentMonth, mStartMonth, mEndMonth);
        this.mSelectedTime.set(Calendar.MONTH, currentMonth - 1);
        mDpvMonth.setSelected(currentMonth - mStartMonth);
        if (showAnim) {
            mDpvMonth.startAnim();
        }

        //月份单位与年份保持联动
        mDpvMonth.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The day step reads the month that was just written into mSelectedTime, so it has
                // to run after this method.
                linkageDayUnit(showAnim, delay);
            }
        }, delay);
    }

    /**
     * 联动天数显示变化
     *
     * @param delay 毫秒
     */
    private void linkageDayUnit(boolean showAnim, long delay) {
        int year = this.mSelectedTime.get(Calendar.YEAR);
        //当前选中的月份
        int currentMonth = this.mSelectedTime.get(Calendar.MONTH) + 1;

        // The day wheel lists every date in the whole range across all years and months, not just
        // the selected month. Its index is therefore found by label lookup rather than by
        // arithmetic.
        int yearLoopTime = mYearUnits.size();
        mDayUnits.clear();

        for (int i = 0; i < yearLoopTime; i++) {
            int yearTemp = Integer.parseInt(mYearUnits.get(i));


            int mStartMonth;
            int mEndMonth;

            if (this.mBeginYear == this.mEndYear) {
                mStartMonth = this.mBeginMonth;
                mEndMonth = TimeStartPicker.this.mEndMonth;
            } else if (yearTemp == this.mBeginYear) {
                mStartMonth = this.mBeginMonth;
                mEndMonth = MAX_MONTH_UNIT;
            } else if (yearTemp == TimeStartPicker.this.mEndYear) {
                mStartMonth = 1;
                mEndMonth = TimeStartPicker.this.mEndMonth;
            } else {
                mStartMonth = 1;
                mEndMonth = MAX_MONTH_UNIT;
            }
            // Rebuilds mMonthUnits for each year in turn so the inner loop can walk that year's
            // months.
            mMonthUnits.clear();

            for (int j = mStartMonth; j <= mEndMonth; j++) {
                mMonthUnits.add(mDecimalFormat.format(j));
            }

            int monthLoopTime = mMonthUnits.size();
            for (int j = 0; j < monthLoopTime; j++) {
                int monthTemp = Integer.parseInt(mMonthUnits.get(j));

                int mStartDay;
                int mEndDay;
                // Only the begin month starts after day 1, and only the end month stops before its
                // last day. When both fall in the same month, one range from begin day to end day
                // covers it.
                if (this.mBeginYear == this.mEndYear && this.mBeginMonth == this.mEndMonth) {
                    mStartDay = this.mBeginDay;
                    mEndDay = TimeStartPicker.this.mEndDay;
                } else if (yearTemp == this.mBeginYear && monthTemp == this.mBeginMonth) {
                    mStartDay = this.mBeginDay;
                    mEndDay = getDaysInMonth(yearTemp, monthTemp);
                } else if (yearTemp == TimeStartPicker.this.mEndYear && monthTemp == TimeStartPicker.this.mEndMonth) {
                    mStartDay = 1;
                    mEndDay = TimeStartPicker.this.mEndDay;
                } else {
                    mStartDay = 1;
                    mEndDay = getDaysInMonth(yearTemp, monthTemp);
                }


                for (int k = mStartDay; k <= mEndDay; k++) {

                    // Labels are built as year 年 month 月 day 日 with two-digit month and day.
                    // onSelect parses the result of toLongDateString at fixed character positions.
                    mDayUnits.add(DateFormatUtils.toLongDateString(mYearUnits.get(i) + "年" + mMonthUnits.get(j) + "月" + mDecimalFormat.format(k) + "日"));
                }
            }
        }


        int mStartDay;
        int mEndDay;
        // Recomputes the range for the selected month only, so the current day can be clamped
        // before its label is looked up.
        if (this.mBeginYear == this.mEndYear && this.mBeginMonth == this.mEndMonth) {
            mStartDay = this.mBeginDay;
            mEndDay = TimeStartPicker.this.mEndDay;
        } else if (year == this.mBeginYear && currentMonth == this.mBeginMonth) {
            mStartDay = this.mBeginDay;
            // getActualMaximum on mSelectedTime gives the length of the month just set there, for
            // example 29 for February 2024.
            mEndDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (year == TimeStartPicker.this.mEndYear && currentMonth == TimeStartPicker.this.mEndMonth) {
            mStartDay = 1;
            mEndDay = TimeStartPicker.this.mEndDay;
        } else {
            mStartDay = 1;
            mEndDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        mDpvDay.setDataList(mDayUnits);

        int currentDay = this.mSelectedTime.get(Calendar.DAY_OF_MONTH);
        currentDay = getValueInRange(currentDay, mStartDay, mEndDay);
        this.mSelectedTime.set(Calendar.DAY_OF_MONTH, currentDay);
        // The index is the position of the selected date in the whole list.
        mDpvDay.setSelected(mDayUnits.indexOf(DateFormatUtils.toLongDateString(year + "年" + mDecimalFormat.format(currentMonth) + "月" + mDecimalFormat.format(currentDay) + "日")));
        if (showAnim) {
            mDpvDay.startAnim();
        }
        //日子单位与年，月份保持联动
        mDpvDay.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageHourUnit(showAnim, delay);
            }
        }, delay);
    }

    /**
     * 联动小时显示变化
     *
     * @param delay 毫秒
     */
    private void linkageHourUnit(boolean showAnim, long delay) {
        // The hour list is rebuilt only when the hour bit is set. The minute step is posted either
        // way.
        if ((mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR) {
            int mStartHour;
            int mEndHour;

            int year = this.mSelectedTime.get(Calendar.YEAR);
            int currentMonth = this.mSelectedTime.get(Calendar.MONTH) + 1;
            int currentDay = this.mSelectedTime.get(Calendar.DAY_OF_MONTH);

            // Hours are cut at the begin hour only on the begin day and at the end hour only on
            // the end day. On any other day they run from 00 to 23.
            if (this.mBeginYear == this.mEndYear && mBeginMonth == mEndMonth && mBeginDay == mEndDay) {
                mStartHour = this.mBeginHour;
                mEndHour = TimeStartPicker.this.mEndHour;
            } else if (year == this.mBeginYear && currentMonth == this.mBeginMonth && currentDay == this.mBeginDay) {
                mStartHour = this.mBeginHour;
                mEndHour = MAX_HOUR_UNIT;
            } else if (year == TimeStartPicker.this.mEndYear && currentMonth == TimeStartPicker.this.mEndMonth
                    && currentDay == TimeStartPicker.this.mEndDay) {
                mStartHour = 0;
                mEndHour = TimeStartPicker.this.mEndHour;
            } else {
                mStartHour = 0;
                mEndHour = MAX_HOUR_UNIT;

            }

            mHourUnits.clear();
            //时单位
            for (int i = mStartHour; i <= mEndHour; i++) {
                // Labels are a two-digit hour followed by 点, for example 08点; onSelect reads back
                // the first two characters.
                mHourUnits.add(mDecimalFormat.format(i) + "点");
            }
            int currentHour = this.mSelectedTime.get(Calendar.HOUR_OF_DAY);
            currentHour = getValueInRange(currentHour, mStartHour, mEndHour);

            mDpvHour.setDataList(mHourUnits);
            this.mSelectedTime.set(Calendar.HOUR_OF_DAY, currentHour);
            // The index is the offset from the first hour listed: start 9 and hour 14 give index
            // 5.
            mDpvHour.setSelected(currentHour - mStartHour);
            if (showAnim) {
                mDpvHour.startAnim();
            }
        }
        //小时单位与年，月，日保持联动
        mDpvHour.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageMinuteUnit(showAnim);
            }
        }, delay);
    }

    /**
     * 联动分钟显示变化
     */
    private void linkageMinuteUnit(boolean showAnim) {
        if ((mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE) {

            int mStartMinute;
            int mEndMinute;
            int year = this.mSelectedTime.get(Calendar.YEAR);
            int currentMonth = this.mSelectedTime.get(Calendar.MONTH) + 1;
            int currentDay = this.mSelectedTime.get(Calendar.DAY_OF_MONTH);
            int currentHour = this.mSelectedTime.get(Calendar.HOUR_OF_DAY);

            // Same bounding as for hours, one level finer: only the begin hour starts at the
            // rounded begin minute, and only the end hour stops at the rounded end minute.
            if (this.mBeginYear == this.mEndYear && mBeginMonth == mEndMonth &&
                    mBeginDay == mEndDay && mBeginHour == mEndHour) {
                mStartMinute = this.mBeginMinute;
                mEndMinute = TimeStartPicker.this.mEndMinute;
            } else if (year == this.mBeginYear && currentMonth == this.mBeginMonth
                    && currentDay == this.mBeginDay && currentHour == this.mBeginHour) {
                mStartMinute = this.mBeginMinute;
                mEndMinute = MAX_MINUTE_UNIT;
            } else if (year == TimeStartPicker.this.mEndYear && currentMonth == TimeStartPicker.this.mEndMonth
                    && currentDay == TimeStartPicker.this.mEndDay && currentHour == TimeStartPicker.this.mEndHour) {
                mStartMinute = 0;
                mEndMinute = TimeStartPicker.this.mEndMinute;
            } else {
                mStartMinute = 0;
                mEndMinute = MAX_MINUTE_UNIT;
            }

            mMinuteUnits.clear();
            //分钟单位
            for (int i = mStartMinute; i <= mEndMinute; i += 10) {
                // Steps by ten, so with a start of 30 and an end of 50 the wheel shows 30分, 40分
                // and 50分.
                mMinuteUnits.add(mDecimalFormat.format(i) + "分");
            }
            // Floors the selected minute to its ten-minute mark so it matches a label: 47 becomes
            // 40.
            int currentMinute = this.mSelectedTime.get(Calendar.MINUTE) / 10 * 10;

            currentMinute = getValueInRange(currentMinute, mStartMinute, mEndMinute);

            mDpvMinute.setDataList(mMinuteUnits);
            this.mSelectedTime.set(Calendar.MINUTE, currentMinute);
            // With a start of 30, minute 40 is index (40 - 30) / 10 = 1.
            mDpvMinute.setSelected((currentMinute - mStartMinute) / 10);
            if (showAnim) {
                mDpvMinute.startAnim();
            }
        }

        // Ends every cascade by locking any day, hour or minute wheel that has at most one entry,
        // or whose hour or minute flag bit is off.
        setCanScroll();
    }


    /**
     * 设置是否可滚动
     */
    private void setCanScroll() {
        //日单位
        mDpvDay.setCanScroll(mDayUnits.size() > 1);
        //小时单位
        mDpvHour.setCanScroll(mHourUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR);
        //分钟单位
        mDpvMinute.setCanScroll(mMinuteUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE);
    }

    /**
     * 设置滚轮是否为循环滚动
     */
    public void setScrollLoop(boolean canLoop) {
        // Applies the same looping choice to all five wheels.
        mDpvYear.setCanScrollLoop(canLoop);
        mDpvMonth.setCanScrollLoop(canLoop);
        mDpvDay.setCanScrollLoop(canLoop);
        mDpvHour.setCanScrollLoop(canLoop);
        mDpvMinute.setCanScrollLoop(canLoop);
    }

    /**
     * 选中回调
     */
    @Override
    public void onSelect(View view, String selected) {
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }

        switch (view.getId()) {
            case R.id.dpv_day:

                // Day labels come in two shapes. One has 年 and holds the year, month and day at
                // fixed positions such as 0–4, 5–7 and 8–10. The other starts with a two-digit
                // month and day, and the begin year is used for it.
                if (selected.contains("年")) {

                    String hostStr = selected.substring(0, 4);
                    String monthStr = selected.substring(5, 7);
                    String dayStr = selected.substring(8, 10);

                    int month = Integer.parseInt(monthStr);
                    int day = Integer.parseInt(dayStr);
                    // The year is set before the month so the month shift is applied within the
                    // chosen year.
                    mSelectedTime.set(Calendar.YEAR, Integer.parseInt(hostStr));
                    int currentMonth = this.mSelectedTime.get(Calendar.MONTH) + 1;
                    // Adding the month difference, rather than setting the month, keeps the day
                    // inside the target month. Moving from January 31 to February gives February
                    // 28 or 29 instead of carrying into March, and the chosen day is set
                    // afterwards.
                    this.mSelectedTime.add(Calendar.MONTH, month - currentMonth);
                    mSelectedTime.set(Calendar.DAY_OF_MONTH, day);
                    linkageHourUnit(true, LINKAGE_DELAY_DEFAULT);
                } else {
                    mSelectedTime.set(Calendar.YEAR, mBeginYear);
                    String hostStr = selected.substring(0, 2);
                    String monthStr = selected.substring(3, 5);
                    int month = Integer.parseInt(hostStr);
                    int day = Integer.parseInt(monthStr);
                    int currentMonth = this.mSelectedTime.get(Calendar.MONTH) + 1;
                    this.mSelectedTime.add(Calendar.MONTH, month - currentMonth);
                    mSelectedTime.set(Calendar.DAY_OF_MONTH, day);
                    linkageHourUnit(true, LINKAGE_DELAY_DEFAULT);
                }

                break;
            default:
                int host;
                try {
                    // Year and month labels are plain numbers and parse whole. Hour and minute
                    // labels carry a suffix, so parsing fails and the first two digits are used:
                    // 08点 gives 8 and 40分 gives 40.
                    host = Integer.parseInt(selected);
                } catch (Exception e) {
                    host = Integer.parseInt(selected.substring(0, 2));
                }
                switch (view.getId()) {
                    case R.id.dpv_hour:
                        mSelectedTime.set(Calendar.HOUR_OF_DAY, host);
                        linkageMinuteUnit(true);
                        break;
                    case R.id.dpv_minute:
                        // Minute is the finest wheel, so nothing cascades below it.
                        mSelectedTime.set(Calendar.MINUTE, host);
                        break;
                    case R.id.dpv_year:
                        mSelectedTime.set(Calendar.YEAR, host);
                        linkageMonthUnit(true, LINKAGE_DELAY_DEFAULT);
                        break;
                    case R.id.dpv_month:
                        int currentMonth = this.mSelectedTime.get(Calendar.MONTH) + 1;
                        // Month changes use the same add-by-difference as the day wheel, so the
                        // day stays within the shorter month.
                        this.mSelectedTime.add(Calendar.MONTH, host - currentMonth);
                        linkageDayUnit(true, LINKAGE_DELAY_DEFAULT);
                        break;
                }
                break;
        }
    }

    /**
     * Clamps value into the range from beginValue to endValue: 14 within 3–10 gives 10, and 1
     * gives 3.
     */
    private int getValueInRange(int value, int beginValue, int endValue) {
        if (value < beginValue) {
            return beginValue;
        }
        if (value > endValue) {
            return endValue;
        }
        return value;
    }

    private int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current date and time, so only the given year and month decide the
        // result. The month parameter is 1-based, so (2024, 2) sets February and returns 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Receives the selected time formatted by DateFormatUtils.long2Str when the button is pressed.
     */
    public interface Callback {
        void onTimeSelected(String time);
    }
}
