/*
 * Shows an end-time picker with five wheels (year, month, day, hour and ten-minute slot) that
 * stays between a begin time and an end time. setTimeDate stores both bounds, rounding the begin
 * minute up and the end minute down to ten-minute marks. It then fills the wheels and selects the
 * shown time, clamped to the bounds. All wheels share one selection in mSelectedTime. Each change
 * re-runs a chain of month, then day, then hour, then minute, with the stages posted one after
 * another, so each wheel's range narrows from the value above it. The two buttons report through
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

/**
 * Acts as the select listener of all five wheels, so every wheel change arrives in onSelect, which
 * tells the wheels apart by view id.
 */
public class TimeEndPicker extends LinearLayout implements MyPickerView.OnSelectListener {

    private static final int MAX_MONTH_UNIT = 12;
    private static final int MAX_HOUR_UNIT = 23;
    /**
     * Largest minute slot: minutes are offered in steps of 10, so 0 to 50 gives six slots.
     */
    private static final int MAX_MINUTE_UNIT = 50;
    /**
     * Milliseconds between the posted month, day, hour and minute stages when the chain animates.
     */
    private static final long LINKAGE_DELAY_DEFAULT = 100;

    /**
     * Bit flags combined in mScrollUnits. When a bit is clear, that wheel is not rebuilt and
     * cannot scroll.
     */
    private static final int SCROLL_UNIT_HOUR = 1;
    private static final int SCROLL_UNIT_MINUTE = 1 << 1;

    private Context mContext;

    //最小和最大时间
    private Calendar mBeginTime;
    /**
     * Begin fields use a 1-based month. After setTimeDate, mBeginTime is rounded up to a
     * ten-minute mark, while mEndTime keeps the exact end.
     */
    private int mBeginYear;
    private int mBeginMonth;
    private int mBeginDay;
    private int mBeginHour;
    private int mBeginMinute;

    private Calendar mEndTime;
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;
    private int mEndHour;
    private int mEndMinute;

    /**
     * The one selection read and written by every linkage stage. Each stage clamps one field
     * before the next stage reads it.
     */
    private Calendar mSelectedTime;//选中的时间
    private Calendar mShowTime;//要显示的时间

    private MyPickerView mDpvYear;
    private MyPickerView mDpvDay;
    private MyPickerView mDpvMonth;
    private MyPickerView mDpvHour;
    private MyPickerView mDpvMinute;

    private List<String> mYearUnits = new ArrayList<>();//开始年 结束年
    private List<String> mMonthUnits = new ArrayList<>();//开始月 结束月
    /**
     * Holds one entry per calendar date across the whole begin-to-end range, not only the days of
     * the selected month.
     */
    private List<String> mDayUnits = new ArrayList<>();
    private List<String> mHourUnits = new ArrayList<>();
    private List<String> mMinuteUnits = new ArrayList<>();

    /**
     * Pads to two digits, e.g. 7 becomes "07", which the fixed-position parsing in onSelect relies
     * on.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("00");

    /**
     * Both bits are set, value 3, so the hour and minute wheels are both active.
     */
    private int mScrollUnits = SCROLL_UNIT_HOUR + SCROLL_UNIT_MINUTE; //滚动单位标志，有时、分
    private Callback mCallback;

    public TimeEndPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public TimeEndPicker(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * The OK button reads mSelectedTime, which is only created in setTimeDate, so setTimeDate must
     * run before the button can be pressed.
     */
    private void initView(Context context) {
        View rootView = inflate(context, R.layout.dialog_time_picker_end, null);
        addView(rootView);

        mDpvDay = rootView.findViewById(R.id.dpv_day);
        mDpvDay.setOnSelectListener(this);
        mDpvHour = rootView.findViewById(R.id.dpv_hour);
        mDpvHour.setOnSelectListener(this);
        mDpvMinute = rootView.findViewById(R.id.dpv_minute);
        mDpvMinute.setOnSelectListener(this);
        mDpvYear = rootView.findViewById(R.id.dpv_year);
        mDpvYear.setOnSelectListener(this);
        mDpvMonth = rootView.findViewById(R.id.dpv_month);
        mDpvMonth.setOnSelectListener(this);

        View btnLeft = rootView.findViewById(R.id.bt_up);
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCallback) {
                    mCallback.onUp();
                }
            }
        });
        View btn = rootView.findViewById(R.id.bt_end_ok);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCallback) {
                    mCallback.onTimeSelected(DateFormatUtils.long2Str(mSelectedTime.getTimeInMillis(), true));
                }
            }
        });
    }

    /**
     * Stores the callback and both bounds, works out the begin and end fields, and picks the unit
     * ranges from the coarsest unit in which begin and end differ. Then, through initDateUnits, it
     * selects showDate.
     */
    public void setTimeDate(Callback callback,long beginTime, long endTime, long showDate) {

        mCallback = callback;

        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(beginTime);

        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(endTime);

        //当前选中的时间
        mSelectedTime = Calendar.getInstance();
        // The selection starts at the raw begin time. setSelectedTime later replaces it with the
        // clamped show date.
        mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());

        mBeginMinute = mBeginTime.get(Calendar.MINUTE);
        // Both branches round up to the next ten-minute mark, even when the minute is already on
        // one: 0 becomes 10, 10 becomes 20, 23 becomes 30, 55 becomes 60. Writing 60 lets the
        // lenient Calendar roll into the next hour.
        if (mBeginMinute > 10) {
            mBeginMinute = (mBeginMinute / 10) * 10 + 10;
            mBeginTime.set(Calendar.MINUTE, mBeginMinute);
        } else {
            mBeginMinute = (mBeginMinute / 10) * 10 + 10;
            mBeginTime.set(Calendar.MINUTE, mBeginMinute);
        }
        // Hour, day, month and year are read after the minute is written back, so they include any
        // rollover. For example, 14:55 becomes 15:00, with mBeginHour 15.
        mBeginHour = mBeginTime.get(Calendar.HOUR_OF_DAY);

        mBeginDay = mBeginTime.get(Calendar.DAY_OF_MONTH);

        mBeginMonth = mBeginTime.get(Calendar.MONTH) + 1;
        mBeginYear = mBeginTime.get(Calendar.YEAR);

        // The stored 60 is brought back to 0 to match the rolled-over calendar.
        if (mBeginMinute >= 60) {
            mBeginMinute = 0;
        }
        mEndYear = mEndTime.get(Calendar.YEAR);
        mEndMonth = mEndTime.get(Calendar.MONTH) + 1;
        mEndDay = mEndTime.get(Calendar.DAY_OF_MONTH);
        mEndHour = mEndTime.get(Calendar.HOUR_OF_DAY);
        mEndMinute = mEndTime.get(Calendar.MINUTE);

        // The end minute is rounded down to its ten-minute slot, so it never passes the given end:
        // 47 becomes 40, and 50 stays 50. mEndTime itself is left unrounded.
        mEndMinute = mEndMinute / 10 * 10;

        // Each flag can only be true if every coarser unit matches. The else-if chain takes the
        // first true one. For example, begin 2024-03-05 and end 2024-03-07 give isNextDay. If
        // begin and end fall in the same ten-minute slot, no branch runs and the wheels stay
        // unfilled.
        boolean isNextYear = mBeginYear != mEndYear;
        boolean isNextMonth = !isNextYear && mBeginMonth != mEndMonth;
        boolean isNextDay = !isNextMonth && mBeginDay != mEndDay;
        boolean isNextHour = !isNextDay && mBeginHour != mEndHour;
        boolean isNextMinute = (!isNextHour) && (mBeginMinute != mEndMinute);

        if (isNextYear) {
            initDateUnits(MAX_MONTH_UNIT, mBeginTime.getActualMaximum(
                    Calendar.DAY_OF_MONTH), MAX_HOUR_UNIT, MAX_MINUTE_UNIT, showDate);
        } else if (isNextMonth) {
            initDateUnits(mEndMonth, mBeginTime.getActualMaximum(
                    Calendar.DAY_OF_MONTH), MAX_HOUR_UNIT, MAX_MINUTE_UNIT, showDate);
        } else if (isNextDay) {
            initDateUnits(mEndMonth, mEndDay, MAX_HOUR_UNIT, MAX_MINUTE_UNIT, showDate);
        } else if (isNextHour) {
            initDateUnits(mEndMonth, mEndDay, mEndHour, MAX_MINUTE_UNIT, showDate);
        } else if (isNextMinute) {
            initDateUnits(mEndMonth, mEndDay, mEndHour, mEndMinute, showDate);
        }
    }

    /**
     * Appends the year list and the months from the begin month up to maxMonth. It then hands the
     * day, hour and minute wheels their current lists at index 0 and starts the selection chain,
     * which rebuilds every list from the bounds.
     */
    private void initDateUnits(int maxMonth, int maxDay, int maxHour, int maxMinute, long showDate) {

        for (int year = mBeginYear; year <= mEndYear; year++) {
            mYearUnits.add(String.valueOf(year));
        }

        for (int month = mBeginMonth; month <= maxMonth; month++) {
            mMonthUnits.add(mDecimalFormat.format(month));
        }

        mDpvDay.setDataList(mDayUnits);
        mDpvDay.setSelected(0);
        mDpvHour.setDataList(mHourUnits);
        mDpvHour.setSelected(0);
        mDpvMinute.setDataList(mMinuteUnits);
        mDpvMinute.setSelected(0);
        // Locks any wheel that holds at most one entry before the chain has filled it.
        setCanScroll();
        setSelectedTime(showDate, true);
    }

    private void setSelectedTime(long timeInMillis, boolean autoScroll) {

        // Clamps to the rounded begin and the exact end. For example, a show date an hour before
        // begin is replaced by begin.
        if (timeInMillis < mBeginTime.getTimeInMillis()) {
            timeInMillis = mBeginTime.getTimeInMillis();
        } else if (timeInMillis > mEndTime.getTimeInMillis()) {
            timeInMillis = mEndTime.getTimeInMillis();
        }
        mSelectedTime.setTimeInMillis(timeInMillis);//选中的时间
        mShowTime = Calendar.getInstance();
        mShowTime.setTimeInMillis(timeInMillis);

        // The list is cleared first because initDateUnits already appended the years. The wheel
        // index is the year minus the begin year, e.g. 2025 with begin 2024 gives index 1.
        mYearUnits.clear();
        for (int year = mBeginYear; year <= mEndYear; year++) {
            mYearUnits.add(String.valueOf(year));
        }
        mDpvYear.setDataList(mYearUnits);
        mDpvYear.setSelected(mSelectedTime.get(Calendar.YEAR) - mBeginYear);

        // Without autoScroll the stages are still posted, but with no delay.
        long delayDuration = autoScroll ? LINKAGE_DELAY_DEFAULT : 0;
        linkageMonthUnit(autoScroll, delayDuration);
    }

    /**
     * Rebuilds the month wheel for the selected year, clamps the selected month into that range,
     * and then posts the day stage.
     */
    private void linkageMonthUnit(final boolean scrollAnimEnabled, final long delayDuration) {

        int selectYear = mSelectedTime.get(Calendar.YEAR);
        int maxMonth = MAX_MONTH_UNIT;
        int minMonth = 1;
        // Within one year the range is begin month to end month. Otherwise only the begin year
        // starts late and only the end year stops early.
        if (mBeginYear == mEndYear) {
            maxMonth = mEndMonth;
            minMonth = mBeginMonth;
        } else if (selectYear == mBeginYear) {
            minMonth = mBeginMonth;
        } else if (selectYear == mEndYear) {
            maxMonth = mEndMonth;
        }

        mMonthUnits.clear();
        for (int month = minMonth; month <= maxMonth; month++) {
            mMonthUnits.add(mDecimalFormat.format(month));
        }
        mDpvMonth.setDataList(mMonthUnits);
        // For example, begin 2023-11 and end 2024-02 with 2024 selected: the range is 1 to 2, so a
        // selected month of 5 becomes 2 at index 2 - 1 = 1.
        int selMonth = getValueInRange(mSelectedTime.get(Calendar.MONTH) + 1, minMonth, maxMonth);
        mSelectedTime.set(Calendar.MONTH, selMonth - 1);
        mDpvMonth.setSelected(selMonth - minMonth);
        if (scrollAnimEnabled) {
            mDpvMonth.startAnim();
        }

        // Posting lets the month wheel animate first. The day stage then reads the month that was
        // just clamped.
        mDpvMonth.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageDayUnit(scrollAnimEnabled, delayDuration);
            }
        }, delayDuration);
    }

    /**
     * Builds one long day list covering every date from begin to end in all years and months. It
     * finds where the selected month starts in that list, clamps the selected day, and posts the
     * hour stage.
     */
    private void linkageDayUnit(final boolean scrollAnimEnabled, final long delayDuration) {

        int selYear = mSelectedTime.get(Calendar.YEAR);
        int selMonth = mSelectedTime.get(Calendar.MONTH) + 1;

        mDayUnits.clear();
        int selMonthOffset = 0;
        for (int yearIndex = 0; yearIndex < mYearUnits.size(); yearIndex++) {
            int selectYear = Integer.parseInt(mYearUnits.get(yearIndex));
            int maxMonth = MAX_MONTH_UNIT;
            int minMonth = 1;
            if (mBeginYear == mEndYear) {
                maxMonth = mEndMonth;
                minMonth = mBeginMonth;
            } else if (selectYear == mBeginYear) {
                minMonth = mBeginMonth;
            } else if (selectYear == mEndYear) {
                maxMonth = mEndMonth;
            }

            // mMonthUnits is cleared and refilled for each year here, so after the loop it holds
            // the last year's months.
            mMonthUnits.clear();
            for (int month = minMonth; month <= maxMonth; month++) {
                mMonthUnits.add(mDecimalFormat.format(month));
            }
            for (int monthIndex = 0; monthIndex < mMonthUnits.size(); monthIndex++) {
                int selectMonth = Integer.parseInt(mMonthUnits.get(monthIndex));
                // 获得某年某月的最大天数
                Calendar monthCalendar = Calendar.getInstance();
                // Clearing before setting the first of the month keeps fields of the current time
                // out of the maximum, e.g. February 2024 gives 29.
                monthCalendar.clear();
                monthCalendar.set(selectYear, selectMonth - 1, 1);
                int monthMaxDay = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                int maxDay;
                int minDay;
                // Only the begin month starts at the begin day and only the end month stops at the
                // end day. A range inside one month uses both.
                if (mBeginYear == mEndYear && mBeginMonth == mEndMonth) {
                    minDay = mBeginDay;
                    maxDay = mEndDay;
                } else if (selectYear == mBeginYear && selectMonth == mBeginMonth) {
                    minDay = mBeginDay;
                    maxDay = monthMaxDay;
                } else if (selectYear == mEndYear && selectMonth == mEndMonth) {
                    minDay = 1;
                    maxDay = mEndDay;
                } else {
                    minDay = 1;
                    maxDay = monthMaxDay;
                }

                // Records how many entries come before the selected month, so the selected day can
                // be found inside the combined list.
                if (selectYear == selYear && selectMonth == selMonth) {
                    selMonthOffset = mDayUnits.size();
                }
                for (int day = minDay; day <= maxDay; day++) {
                    String str = mYearUnits.get(yearIndex) + "年" + mMonthUnits.get(monthIndex) +
                            "月" + mDecimalFormat.format(day) + "日";
                    // Each date is built as year 年 month 月 day 日 and converted by DateFormatUtils
                    // before it goes on the wheel.
                    mDayUnits.add(DateFormatUtils.toLongDateString(str));
                }
            }
        }

        int maxDay;
        int minDay;
        // Repeats the day bounds for the selected month only, to clamp the selected day.
        if (mBeginYear == mEndYear && mBeginMonth == mEndMonth) {
            minDay = mBeginDay;
            maxDay = mEndDay;
        } else if (selYear == mBeginYear && selMonth == mBeginMonth) {
            minDay = mBeginDay;
            // 获得某年某月的最大天数
            maxDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (selYear == mEndYear && selMonth == mEndMonth) {
            minDay = 1;
            maxDay = mEndDay;
        } else {
            minDay = 1;
            // 获得某年某月的最大天数
            maxDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        mDpvDay.setDataList(mDayUnits);
        int selDay = getValueInRange(mSelectedTime.get(Calendar.DAY_OF_MONTH), minDay, maxDay);
        mSelectedTime.set(Calendar.DAY_OF_MONTH, selDay);
        // For example, begin 2024-01-30 and end 2024-02-03: January adds days 30 and 31, so
        // February's offset is 2, and 2 February sits at index 2 + 2 - 1 = 3.
        mDpvDay.setSelected(selMonthOffset + selDay - minDay);
        if (scrollAnimEnabled) {
            mDpvDay.startAnim();
        }

        mDpvDay.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageHourUnit(scrollAnimEnabled, delayDuration);
            }
        }, delayDuration);
    }

    /**
     * Rebuilds the hour wheel for the selected date, clamps the hour, and posts the minute stage.
     * If the hour bit is off, it posts the minute stage straight away.
     */
    private void linkageHourUnit(final boolean scrollAnimEnabled, final long delayDuration) {

        if ((mScrollUnits & SCROLL_UNIT_HOUR) != SCROLL_UNIT_HOUR) {
            mDpvHour.postDelayed(new Runnable() {
                @Override
                public void run() {
                    linkageMinuteUnit(scrollAnimEnabled);
                }
            }, delayDuration);
            return;
        }

        int selYear = mSelectedTime.get(Calendar.YEAR);
        int selMonth = mSelectedTime.get(Calendar.MONTH) + 1;
        int selDay = mSelectedTime.get(Calendar.DAY_OF_MONTH);

        int maxHour = MAX_HOUR_UNIT;
        int minHour = 0;
        // For example, begin 2024-03-05 09:10 and end 2024-03-07 18:00 with the 5th selected: the
        // hours run from 09 to 23. With the 7th selected, they run from 00 to 18.
        if (mBeginYear == mEndYear && mBeginMonth == mEndMonth && mBeginDay == mEndDay) {
            minHour = mBeginHour;
            maxHour = mEndHour;
        } else if (selYear == mBeginYear && selMonth == mBeginMonth && selDay == mBeginDay) {
            minHour = mBeginHour;
        } else if (selYear == mEndYear && selMonth == mEndMonth && selDay == mEndDay) {
            maxHour = mEndHour;
        }

        mHourUnits.clear();
        for (int hour = minHour; hour <= maxHour; hour++) {
            // Hour labels carry the 点 suffix, which is why onSelect falls back to the first two
            // characters.
            mHourUnits.add(mDecimalFormat.format(hour) + "点");
        }

        mDpvHour.setDataList(mHourUnits);
        int selHour = getValueInRange(mSelectedTime.get(Calendar.HOUR_OF_DAY), minHour, maxHour);
        mDpvHour.setDataList(mHourUnits);

        mSelectedTime.set(Calendar.HOUR_OF_DAY, selHour);
        mDpvHour.setSelected(selHour - minHour);
        if (scrollAnimEnabled) {
            mDpvHour.startAnim();
        }

        mDpvHour.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageMinuteUnit(scrollAnimEnabled);
            }
        }, delayDuration);
    }

    /**
     * Last stage of the chain. It rebuilds the ten-minute wheel for the selected hour, clamps the
     * minute, and refreshes which wheels may scroll.
     */
    private void linkageMinuteUnit(boolean scrollAnimEnabled) {

        if ((mScrollUnits & SCROLL_UNIT_MINUTE) != SCROLL_UNIT_MINUTE) {
            setCanScroll();
            return;
        }

        int selYear = mSelectedTime.get(Calendar.YEAR);
        int selMonth = mSelectedTime.get(Calendar.MONTH) + 1;
        int selDay = mSelectedTime.get(Calendar.DAY_OF_MONTH);
        int selHour = mSelectedTime.get(Calendar.HOUR_OF_DAY);

        int maxMinute;
        int minMinute;
        // Only the begin hour starts at the rounded begin minute and only the end hour stops at
        // the rounded end minute. Every other hour offers 00 to 50.
        if (mBeginYear == mEndYear && mBeginMonth == mEndMonth && mBeginDay == mEndDay &&
                mBeginHour == mEndHour) {
            minMinute = mBeginMinute;
            maxMinute = mEndMinute;
        } else if (selYear == mBeginYear && selMonth == mBeginMonth && selDay == mBeginDay &&
                selHour == mBeginHour) {
            minMinute = mBeginMinute;
            maxMinute = MAX_MINUTE_UNIT;
        } else if (selYear == mEndYear && selMonth == mEndMonth && selDay == mEndDay && selHour ==
                mEndHour) {
            minMinute = 0;
            maxMinute = mEndMinute;
        } else {
            minMinute = 0;
            maxMinute = MAX_MINUTE_UNIT;
        }

        mMinuteUnits.clear();
        // For example, a minimum of 30 and the maximum of 50 give 30分, 40分 and 50分.
        for (int minute = minMinute; minute <= maxMinute; minute += 10) {
            mMinuteUnits.add(mDecimalFormat.format(minute) + "分");
        }

        mDpvMinute.setDataList(mMinuteUnits);
        int selMinute = getValueInRange(mSelectedTime.get(Calendar.MINUTE), minMinute, maxMinute) / 10 * 10;
        mSelectedTime.set(Calendar.MINUTE, selMinute);
        // Minutes step by 10, so the index is the offset divided by 10. With a minimum of 30 and a
        // selection of 50, the index is 2; a minute that is not on a 10-minute mark is set to the
        // slot below it.
        mDpvMinute.setSelected((selMinute - minMinute) / 10);
        if (scrollAnimEnabled) {
            mDpvMinute.startAnim();
        }

        setCanScroll();
    }

    /**
     * Only day, hour and minute are set here. A wheel with one entry or none cannot scroll, and
     * hour and minute also stay fixed when their bit in mScrollUnits is clear.
     */
    private void setCanScroll() {
        mDpvDay.setCanScroll(mDayUnits.size() > 1);
        mDpvHour.setCanScroll(mHourUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR);
        mDpvMinute.setCanScroll(mMinuteUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE);
    }

    /**
     * Applies looping to all five wheels alike.
     */
    public void setScrollLoop(boolean canLoop) {
        mDpvYear.setCanScrollLoop(canLoop);
        mDpvMonth.setCanScrollLoop(canLoop);
        mDpvDay.setCanScrollLoop(canLoop);
        mDpvHour.setCanScrollLoop(canLoop);
        mDpvMinute.setCanScrollLoop(canLoop);
    }

    @Override
    public void onSelect(View view, String selectedText) {
        if (view != null && !TextUtils.isEmpty(selectedText)) {
            if (view.getId() == R.id.dpv_day) {
                // Reads the day entry by fixed positions: year at 0-3, month at 5-6 and day at
                // 8-9. Without a year, month is at 0-1 and day at 3-4.
                if (selectedText.contains("年")) {
                    String year = selectedText.substring(0, 4);
                    String month = selectedText.substring(5, 7);
                    String day = selectedText.substring(8, 10);

                    int mYear = Integer.parseInt(year);
                    int mMonth = Integer.parseInt(month);
                    int mDay = Integer.parseInt(day);

                    mSelectedTime.set(Calendar.YEAR, mYear);

                    // The month is moved with add by the difference, not set. Calendar.add keeps
                    // the day within the new month, so 31 January moved to February becomes 29
                    // February 2024 rather than rolling into March. The day is set afterwards.
                    int dis2013 = mSelectedTime.get(Calendar.MONTH) + 1;
                    mSelectedTime.add(Calendar.MONTH, mMonth - (dis2013));
                    mSelectedTime.set(Calendar.DAY_OF_MONTH, mDay);

                    // Month and day stages are skipped because the day list already spans the
                    // whole range.
                    linkageHourUnit(true, LINKAGE_DELAY_DEFAULT);
                } else {
                    String month = selectedText.substring(0, 2);
                    String day = selectedText.substring(3, 5);

                    int mMonth = Integer.parseInt(month);
                    int mDay = Integer.parseInt(day);

                    int dis2013 = mSelectedTime.get(Calendar.MONTH) + 1;
                    mSelectedTime.add(Calendar.MONTH, mMonth - (dis2013));
                    mSelectedTime.set(Calendar.DAY_OF_MONTH, mDay);

                    linkageHourUnit(true, LINKAGE_DELAY_DEFAULT);
                }
                return;
            }

            // Plain numbers parse directly. Labels such as "08点" or "30分" fail and fall back to
            // their first two characters, giving 8 or 30.
            int selectedValue = 0;
            try {
                selectedValue = Integer.parseInt(selectedText);
            } catch (Exception e) {
                selectedValue = Integer.parseInt(selectedText.substring(0, 2));
            }
            switch (view.getId()) {
                case R.id.dpv_year:
                    // A new year can change the allowed months, so the chain restarts at the month
                    // stage.
                    mSelectedTime.set(Calendar.YEAR, selectedValue);
                    linkageMonthUnit(true, LINKAGE_DELAY_DEFAULT);
                    break;
                case R.id.dpv_month:
                    int dis2013 = mSelectedTime.get(Calendar.MONTH) + 1;
                    // Uses the same add-by-difference as the day wheel, then rebuilds days, hours
                    // and minutes.
                    mSelectedTime.add(Calendar.MONTH, selectedValue - (dis2013));
                    linkageDayUnit(true, LINKAGE_DELAY_DEFAULT);
                    break;
                case R.id.dpv_day:
                    mSelectedTime.set(Calendar.DAY_OF_MONTH, selectedValue);
                    linkageHourUnit(true, LINKAGE_DELAY_DEFAULT);
                    break;
                case R.id.dpv_hour:
                    // Only the minute range depends on the hour, so just the minute stage runs,
                    // without a delay.
                    mSelectedTime.set(Calendar.HOUR_OF_DAY, selectedValue);
                    linkageMinuteUnit(true);
                    break;
                case R.id.dpv_minute:
                    // No later wheel depends on the minute, so nothing is rebuilt.
                    mSelectedTime.set(Calendar.MINUTE, selectedValue);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clamps into the given range, e.g. 25 with 0 to 18 gives 18, and 3 with 9 to 23 gives 9.
     */
    private int getValueInRange(int currValue, int minValue, int maxValue) {
        if (currValue < minValue) {
            currValue = minValue;
        } else if (currValue > maxValue) {
            currValue = maxValue;
        }
        return currValue;
    }

    /**
     * Receives the two button actions. onTimeSelected gets the selection formatted by
     * DateFormatUtils.long2Str.
     */
    public interface Callback {

        void onUp();

        void onTimeSelected(String value);
    }
}
