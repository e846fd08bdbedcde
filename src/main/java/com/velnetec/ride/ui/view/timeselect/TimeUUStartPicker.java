/*
 * A date-and-time picker for a single moment between a begin and an end timestamp, built from five
 * wheels: year, month, day, hour and ten-minute steps. setTimeDate must be called before any wheel
 * is used, because it creates the Calendars that every other method reads. It snaps both bounds to
 * ten-minute steps and fills the wheels through a chain: month, then day, then hour, then minute.
 * Each link clamps the shared mSelectedTime into the range allowed by the fields above it, then
 * posts the next link after a delay. Wheel selections come back through onSelect, which updates
 * mSelectedTime and restarts the chain from the level below the changed wheel.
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
 * Acts as the select listener of all five MyPickerView wheels, so every wheel change is routed
 * through onSelect.
 */
public class TimeUUStartPicker extends LinearLayout implements MyPickerView.OnSelectListener {

    /**
     * Receives the picker's two button actions; both calls are skipped while no callback is set.
     */
    public interface Callback {
        void onTimeSelected(String timestamp);
        void onUp();
    }

    /**
     * Milliseconds between one linkage step and the next when animating; postDelayed takes this
     * value in milliseconds.
     */
    private static final long LINKAGE_DELAY_DEFAULT = 100;
    private static final int MAX_MONTH_UNIT = 12;
    private static final int MAX_HOUR_UNIT = 23;
    /**
     * The last ten-minute step of an hour, because the minute wheel counts 0, 10, 20 and so on up
     * to 50.
     */
    private static final int MAX_MINUTE_UNIT = 50;
    /**
     * Bit flags for mScrollUnits; a level whose bit is clear keeps its wheel unchanged during
     * linkage and cannot be scrolled.
     */
    private static final int SCROLL_UNIT_HOUR = 1;
    private static final int SCROLL_UNIT_MINUTE = 2;

    private Context mContext;
    private Callback mCallback;
    private MyPickerView mDpvYear;
    private MyPickerView mDpvMonth;
    private MyPickerView mDpvDay;
    private MyPickerView mDpvHour;
    private MyPickerView mDpvMinute;
    /**
     * Backing lists of display strings for the wheels; each is cleared and refilled whenever its
     * level is re-linked.
     */
    private List<String> mYearUnits = new ArrayList<>();
    private List<String> mMonthUnits = new ArrayList<>();
    private List<String> mDayUnits = new ArrayList<>();
    private List<String> mHourUnits = new ArrayList<>();
    private List<String> mMinuteUnits = new ArrayList<>();
    /**
     * mBeginTime and mEndTime hold the bounds after they are snapped to ten-minute steps;
     * mSelectedTime is the single moment that every wheel edits.
     */
    private Calendar mBeginTime;
    private Calendar mEndTime;
    private Calendar mShowTime;
    private Calendar mSelectedTime;
    /**
     * Bound fields cached from the Calendars; the months are 1-based, unlike Calendar.MONTH.
     */
    private int mBeginYear, mBeginMonth, mBeginDay, mBeginHour, mBeginMinute;
    private int mEndYear, mEndMonth,  mEndDay, mEndHour, mEndMinute;
    /**
     * Pads numbers to two digits, so 5 becomes "05"; the day parsing in onSelect relies on this
     * fixed width.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("00");
    /**
     * Both bits are set here, so by default the hour and minute wheels are relinked and can
     * scroll.
     */
    private int mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;

    public TimeUUStartPicker(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * Inflates the wheels immediately, so findViewById results are ready before setTimeDate runs.
     */
    public TimeUUStartPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {

        View view = inflate(context, R.layout.dialog_time_uupicker_end, null);
        addView(view);
        mDpvDay = view.findViewById(R.id.dpv_day);
        mDpvDay.setOnSelectListener(this);
        mDpvHour = view.findViewById(R.id.dpv_hour);
        mDpvHour.setOnSelectListener(this);
        mDpvMinute = view.findViewById(R.id.dpv_minute);
        mDpvMinute.setOnSelectListener(this);
        mDpvYear = view.findViewById(R.id.dpv_year);
        mDpvYear.setOnSelectListener(this);
        mDpvMonth = view.findViewById(R.id.dpv_month);
        mDpvMonth.setOnSelectListener(this);
        view.findViewById(R.id.bt_up).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onUp();
                }
            }
        });
        // Reports mSelectedTime, which has already been clamped by the linkage chain; pressing
        // this before setTimeDate would dereference a null Calendar.
        view.findViewById(R.id.bt_toend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onTimeSelected(DateFormatUtils.long2Str(mSelectedTime.getTimeInMillis(), true));
                }
            }
        });
    }

    /**
     * 设置时间
     *
     * @param timestamp   时间戳
     */
    public void setTimeDate(Callback callback, long beginTimestamp, long endTimestamp, long timestamp) {
        // Every call rebuilds all the Calendars, so the previous bounds and selection are replaced
        // rather than merged.
        mCallback = callback;
        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(beginTimestamp);
        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(endTimestamp);
        mSelectedTime = Calendar.getInstance();
        // The selection starts at the unrounded begin time; setSelectedTime later clamps it to the
        // requested timestamp.
        mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());


        // The minute is read before rounding, but the year-to-hour fields are read after it,
        // because rounding up can carry into the next hour.
        mBeginMinute = mBeginTime.get(Calendar.MINUTE);

        mEndYear = mEndTime.get(Calendar.YEAR);
        mEndMonth = mEndTime.get(Calendar.MONTH) + 1;
        mEndDay = mEndTime.get(Calendar.DAY_OF_MONTH);
        mEndHour = mEndTime.get(Calendar.HOUR_OF_DAY);
        mEndMinute = mEndTime.get(Calendar.MINUTE);

        // Rounds up to the next strictly later ten-minute step: 14:23 becomes 14:30 and 14:30
        // becomes 14:40. For 14:55 the result is 60, which a lenient Calendar carries to 15:00, so
        // the hour read next is 15.
        mBeginMinute = mBeginMinute / 10 * 10 + 10;
        mBeginTime.set(Calendar.MINUTE, mBeginMinute);

        mBeginHour = mBeginTime.get(Calendar.HOUR_OF_DAY);
        mBeginDay = mBeginTime.get(Calendar.DAY_OF_MONTH);
        mBeginMonth = mBeginTime.get(Calendar.MONTH) + 1;
        mBeginYear = mBeginTime.get(Calendar.YEAR);

        // After such a carry the cached minute must match the carried time, so 60 is stored as 0.
        if (mBeginMinute >= 60) {
            mBeginMinute = 0;
        }

        // The end bound is rounded down to its ten-minute step, so it never passes the given end:
        // 16:20 stays 16:20 and 16:58 becomes 16:50. Rounding down cannot carry, so its year to
        // hour read above still hold.
        mEndMinute = mEndMinute / 10 * 10;
        mEndTime.set(Calendar.MINUTE, mEndMinute);

        // Finds the largest field in which the bounds differ; each flag is true only if every
        // coarser field matches. If the snapped bounds match in every field, none of the branches
        // below runs.
        boolean endHasDays = mBeginYear != mEndYear;
        boolean endHasMonths = !endHasDays && mBeginMonth != mEndMonth;
        boolean endHasDayUnits = !endHasMonths && mBeginDay != mEndDay;
        boolean endHasHours = !endHasDayUnits && mBeginHour != mEndHour;
        boolean endHasMinutes = !endHasHours && mBeginMinute != mEndMinute;

        if (endHasDays) {
            initDateUnits(MAX_MONTH_UNIT, mBeginTime.getActualMaximum(Calendar.DAY_OF_MONTH), MAX_HOUR_UNIT, MAX_MINUTE_UNIT, timestamp);
        } else if (endHasMonths) {
            initDateUnits(mEndMonth, mBeginTime.getActualMaximum(Calendar.DAY_OF_MONTH), MAX_HOUR_UNIT, MAX_MINUTE_UNIT, timestamp);
        } else if (endHasDayUnits) {
            initDateUnits(mEndMonth, mEndDay, MAX_HOUR_UNIT, MAX_MINUTE_UNIT, timestamp);
        } else if (endHasHours) {
            initDateUnits(mEndMonth, mEndDay, mEndHour, MAX_MINUTE_UNIT, timestamp);
        } else if (endHasMinutes) {
            initDateUnits(mEndMonth, mEndDay, mEndHour, mEndMinute, timestamp);
        }
    }

    /**
     * Years and months appended here are cleared and rebuilt by setSelectedTime and
     * linkageMonthUnit. The day, hour and minute wheels get their current lists with the first
     * item selected, and then the full chain runs with animation.
     */
    private void initDateUnits(int endMonth, int endDay, int endHour, int endMinute, long timestamp) {
        // init year units
        for (int i = mBeginYear; i <= mEndYear; i++) {
            mYearUnits.add(String.valueOf(i));
        }
        // init month units
        for (int j = mBeginMonth; j <= endMonth; j++) {
            mMonthUnits.add(mDecimalFormat.format(j));
        }
        mDpvDay.setDataList(mDayUnits);
        mDpvDay.setSelected(0);
        mDpvHour.setDataList(mHourUnits);
        mDpvHour.setSelected(0);
        mDpvMinute.setDataList(mMinuteUnits);
        mDpvMinute.setSelected(0);
        setCanScroll();

        setSelectedTime(timestamp, true);
    }

    private void setSelectedTime(long timestamp, boolean showAnim) {
        // Clamps the requested time into the snapped bounds, so a timestamp of 0 selects the begin
        // time.
        if (timestamp < mBeginTime.getTimeInMillis()) {
            timestamp = mBeginTime.getTimeInMillis();
        } else if (timestamp > mEndTime.getTimeInMillis()) {
            timestamp = mEndTime.getTimeInMillis();
        }
        mSelectedTime.setTimeInMillis(timestamp);
        mShowTime = Calendar.getInstance();
        mShowTime.setTimeInMillis(timestamp);
        // year
        mYearUnits.clear();
        for (int i = mBeginYear; i <= mEndYear; i++) {
            mYearUnits.add(String.valueOf(i));
        }
        mDpvYear.setDataList(mYearUnits);
        // Years are listed consecutively from mBeginYear, so the wheel index is the year offset;
        // for example, 2025 with a begin year of 2024 gives index 1.
        int selectedYearIndex = mSelectedTime.get(Calendar.YEAR) - mBeginYear;
        mDpvYear.setSelected(selectedYearIndex);
        // Without animation the delay is 0, so the later links still post but run on the next
        // message-loop turn.
        linkageMonthUnit(showAnim, showAnim ? LINKAGE_DELAY_DEFAULT : 0);
    }

    private void linkageMonthUnit(boolean showAnim, long delay) {
        final int selectedYear = mSelectedTime.get(Calendar.YEAR);
        int startMonth;
        int endMonth;
        // Months are limited only in the boundary years. For example, with begin 2023-11, end
        // 2024-02 and 2024 selected, the list is 01 and 02, and a selected month of 05 is clamped
        // to 2 and shown at index 1.
        if (mBeginYear == mEndYear) {
            startMonth = mBeginMonth;
            endMonth = mEndMonth;
        } else if (selectedYear == mBeginYear){
            startMonth = mBeginMonth;
            endMonth = MAX_MONTH_UNIT;
        } else if (selectedYear == mEndYear) {
            startMonth = 1;
            endMonth = mEndMonth;
        } else {
            startMonth = 1;
            endMonth = MAX_MONTH_UNIT;
        }
        mMonthUnits.clear();
        for (int j = startMonth; j <= endMonth; j++) {
            mMonthUnits.add(mDecimalFormat.format(j));
        }
        mDpvMonth.setDataList(mMonthUnits);
        // The clamped month is written back into mSelectedTime before the day link runs, so that
        // link sees a valid month.
        int selectedMonth = getValueInRange(mSelectedTime.get(Calendar.MONTH) + 1, startMonth, endMonth);
        mSelectedTime.set(Calendar.MONTH, selectedMonth - 1);
        mDpvMonth.setSelected(selectedMonth - startMonth);
        if (showAnim) {
            mDpvMonth.startAnim();
        }
        // The day link is posted instead of called directly, so the month wheel's animation can
        // start first.
        mDpvMonth.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageDayUnit(showAnim, delay);
            }
        }, delay);
    }

    private void linkageDayUnit(boolean showAnim, long delay) {
        final int selectedYear = mSelectedTime.get(Calendar.YEAR);
        final int selectedMonth = mSelectedTime.get(Calendar.MONTH) + 1;
        int startDay;
        int endDay;
        // The day wheel lists every day of the whole range, across all years and months, not just
        // the selected month. Each entry is a full date string, so a day choice also decides its
        // month and year.
        mDayUnits.clear();
        for (int i = 0; i < mYearUnits.size(); i++) {
            int year = Integer.parseInt(mYearUnits.get(i));
            int startMonth;
            int endMonth;
            if (mBeginYear == mEndYear) {
                startMonth = mBeginMonth;
                endMonth = mEndMonth;
            } else if (year == mBeginYear){
                startMonth = mBeginMonth;
                endMonth = MAX_MONTH_UNIT;
            }  else if (year == mEndYear) {
                startMonth = 1;
                endMonth = mEndMonth;
            } else {
                startMonth = 1;
                endMonth = MAX_MONTH_UNIT;
            }
            // Reuses mMonthUnits to hold each year's month range while the flat day list is being
            // built.
            mMonthUnits.clear();
            for (int j = startMonth; j <= endMonth; j++) {
                mMonthUnits.add(mDecimalFormat.format(j));
            }
            for (int j = 0; j < mMonthUnits.size(); j++) {
                int month = Integer.parseInt(mMonthUnits.get(j));
                // The first and last months of the range start or end at the bound days; every
                // other month runs from 1 to its real length.
                if (mBeginYear == mEndYear && mBeginMonth == mEndMonth) {
                    startDay = mBeginDay;
                    endDay = mEndDay;
                } else if (year == mBeginYear && month == mBeginMonth) {
                    startDay = mBeginDay;
                    endDay = getDaysInMonth(year, month);
                } else if (year == mEndYear && month == mEndMonth) {
                    startDay = 1;
                    endDay = mEndDay;
                } else {
                    startDay = 1;
                    endDay = getDaysInMonth(year, month);
                }
                for (int k = startDay; k <= endDay; k++) {
                    mDayUnits.add(DateFormatUtils.toLongDateString(mYearUnits.get(i) + "年"
                            + mMonthUnits.get(j) + "月"
                            + mDecimalFormat.format(k) + "日"));
                }
            }
        }
        // Days are clamped only within the selected month, using the same four cases as the loop
        // above.
        if (mBeginYear == mEndYear && mBeginMonth == mEndMonth) {
            startDay = mBeginDay;
            endDay = mEndDay;
        } else if (selectedYear == mBeginYear && selectedMonth == mBeginMonth) {
            startDay = mBeginDay;
            endDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (selectedYear == mEndYear && selectedMonth == mEndMonth) {
            startDay = 1;
            endDay = mEndDay;
        } else {
            startDay = 1;
            endDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        mDpvDay.setDataList(mDayUnits);
        int selectedDay = getValueInRange(mSelectedTime.get(Calendar.DAY_OF_MONTH), startDay, endDay);
        mSelectedTime.set(Calendar.DAY_OF_MONTH, selectedDay);
        // The selection is found by rebuilding the entry string for the clamped date and looking
        // it up in the flat list.
        mDpvDay.setSelected(mDayUnits.indexOf(DateFormatUtils.toLongDateString(selectedYear + "年"
                + mDecimalFormat.format(selectedMonth) + "月"
                + mDecimalFormat.format(selectedDay) + "日")));
        if (showAnim) {
            mDpvDay.startAnim();
        }
        mDpvDay.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageHourUnit(showAnim, delay);
            }
        }, delay);
    }

    private void linkageHourUnit(boolean showAnim, long delay) {
        // With the hour bit clear, the hour list and selection are left untouched, but the chain
        // still moves on to minutes.
        if ((mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR) {
            final int selectedYear = mSelectedTime.get(Calendar.YEAR);
            final int selectedMonth = mSelectedTime.get(Calendar.MONTH) + 1;
            final int selectedDay = mSelectedTime.get(Calendar.DAY_OF_MONTH);
            // hour range for the selected day
            int startHour;
            int endHour;
            if (mBeginYear == mEndYear && mBeginMonth == mEndMonth && mBeginDay == mEndDay) {
                startHour = mBeginHour;
                endHour = mEndHour;
            } else if (selectedYear == mBeginYear && selectedMonth == mBeginMonth && selectedDay == mBeginDay) {
                startHour = mBeginHour;
                endHour = MAX_HOUR_UNIT;
            } else if (selectedYear == mEndYear && selectedMonth == mEndMonth && selectedDay == mEndDay) {
                startHour = 0;
                endHour = mEndHour;
            } else {
                startHour = 0;
                endHour = MAX_HOUR_UNIT;
            }
            mHourUnits.clear();
            for (int j = startHour; j <= endHour; j++) {
                mHourUnits.add(mDecimalFormat.format(j) + "点");
            }
            // Hours are 0 to 23, and the list starts at startHour, so the index is selected minus
            // startHour; for example, 09 with a start of 7 is index 2.
            int selected = getValueInRange(mSelectedTime.get(Calendar.HOUR_OF_DAY), startHour, endHour);
            mDpvHour.setDataList(mHourUnits);
            mSelectedTime.set(Calendar.HOUR_OF_DAY, selected);
            mDpvHour.setSelected(selected - startHour);
            if (showAnim) {
                mDpvHour.startAnim();
            }
        }
        // Posts the minute link whether or not the hour block ran.
        mDpvHour.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageMinuteUnit(showAnim);
            }
        }, delay);
    }

    private void linkageMinuteUnit(boolean showAnim) {
        if ((mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE) {
            final int selectedYear = mSelectedTime.get(Calendar.YEAR);
            final int selectedMonth = mSelectedTime.get(Calendar.MONTH) + 1;
            final int selectedDay = mSelectedTime.get(Calendar.DAY_OF_MONTH);
            final int selectedHour = mSelectedTime.get(Calendar.HOUR_OF_DAY);
            // minute range for the selected hour, in steps of 10
            int startMinute;
            int endMinute;
            // The begin-hour case starts at mBeginMinute, which is already a multiple of ten after
            // rounding.
            if (mBeginYear == mEndYear && mBeginMonth == mEndMonth && mBeginDay == mEndDay && mBeginHour == mEndHour) {
                startMinute = mBeginMinute;
                endMinute = mEndMinute;
            } else if (selectedYear == mBeginYear && selectedMonth == mBeginMonth && selectedDay == mBeginDay && selectedHour == mBeginHour) {
                startMinute = mBeginMinute;
                endMinute = MAX_MINUTE_UNIT;
            } else if (selectedYear == mEndYear && selectedMonth == mEndMonth && selectedDay == mEndDay && selectedHour == mEndHour) {
                startMinute = 0;
                endMinute = mEndMinute;
            } else {
                startMinute = 0;
                endMinute = MAX_MINUTE_UNIT;
            }
            mMinuteUnits.clear();
            for (int k = startMinute; k <= endMinute; k+=10) {
                mMinuteUnits.add(mDecimalFormat.format(k) + "分");
            }
            mDpvMinute.setDataList(mMinuteUnits);
            // Clamps the minute first, then floors it to its ten-minute step. For example, with a
            // start of 20, minute 47 becomes 40 and index (40 − 20) / 10 = 2.
            int selected = getValueInRange(mSelectedTime.get(Calendar.MINUTE), startMinute, endMinute) / 10 * 10;
            mSelectedTime.set(Calendar.MINUTE, selected);
            mDpvMinute.setSelected((selected - startMinute) / 10);
            if (showAnim) {
                mDpvMinute.startAnim();
            }
        }
        // The end of the chain, where scrollability is refreshed to match the list sizes just
        // built.
        setCanScroll();
    }

    private void setCanScroll() {
        // A wheel with one item is locked. The year and month wheels are not changed here.
        mDpvDay.setCanScroll(mDayUnits.size() > 1);
        mDpvHour.setCanScroll(mHourUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR);
        mDpvMinute.setCanScroll(mMinuteUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE);
    }

    /**
     * 设置日期、时、分是否循环滚动
     *
     * @param canLoop canLoop
     */
    public void setScrollLoop(boolean canLoop) {
        // Applies the same loop setting to all five wheels.
        mDpvYear.setCanScrollLoop(canLoop);
        mDpvMonth.setCanScrollLoop(canLoop);
        mDpvDay.setCanScrollLoop(canLoop);
        mDpvHour.setCanScrollLoop(canLoop);
        mDpvMinute.setCanScrollLoop(canLoop);
    }

    @Override
    public void onSelect(View view, String selected) {
        // Empty selections are ignored, so a wheel with no items changes nothing.
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }
        if (view.getId() == R.id.dpv_day) {
            String year="", month="" , day="";
            // Day entries containing the year marker are cut at fixed positions: characters 0–4
            // are the year, 5–7 the month and 8–10 the day. This relies on the two-digit padding
            // used when the entries were built.
            if (selected.contains("年")) {
                year = selected.substring(0, 4);
                month = selected.substring(5, 7);
                day = selected.substring(8, 10);
                int monthIndex = Integer.parseInt(month);
                int dayIndex = Integer.parseInt(day);
                mSelectedTime.set(Calendar.YEAR, Integer.parseInt(year));
                int selectedMonth = mSelectedTime.get(Calendar.MONTH) + 1;
                // Moves by month difference rather than setting the month. Calendar.add caps the
                // day at the new month's length, so Jan 31 becomes Feb 28 or 29 instead of rolling
                // over into March, before the real day is set.
                mSelectedTime.add(Calendar.MONTH, monthIndex - selectedMonth);
                mSelectedTime.set(Calendar.DAY_OF_MONTH, dayIndex);
                linkageHourUnit(true, LINKAGE_DELAY_DEFAULT);
            } else {
                // Entries without the year marker are read as month at characters 0–2 and day at
                // 3–5, and the year is set to the begin year.
                mSelectedTime.set(Calendar.YEAR, mBeginYear);
                month = selected.substring(0, 2);
                day = selected.substring(3, 5);
                int monthIndex = Integer.parseInt(month);
                int dayIndex = Integer.parseInt(day);
                int selectedMonth = mSelectedTime.get(Calendar.MONTH) + 1;
                mSelectedTime.add(Calendar.MONTH, monthIndex - selectedMonth);
                mSelectedTime.set(Calendar.DAY_OF_MONTH, dayIndex);
                linkageHourUnit(true, LINKAGE_DELAY_DEFAULT);
            }
        } else {
            int index;
            try {
                // Plain numbers from the year and month wheels parse directly. Hour and minute
                // entries carry a unit suffix, so for example "08点" fails here and falls back to
                // its first two characters, which gives 8.
                index = Integer.parseInt(selected);
            } catch (Exception e) {
                index = Integer.parseInt(selected.substring(0, 2));
            }

            switch (view.getId()) {
                case R.id.dpv_day:
                    mSelectedTime.set(Calendar.DAY_OF_MONTH, index);
                    linkageHourUnit(true, LINKAGE_DELAY_DEFAULT);
                    break;
                case R.id.dpv_hour:
                    mSelectedTime.set(Calendar.HOUR_OF_DAY, index);
                    linkageMinuteUnit(true);
                    break;
                case R.id.dpv_minute:
                    mSelectedTime.set(Calendar.MINUTE, index);
                    break;
                case R.id.dpv_month:
                    int selectedMonth = mSelectedTime.get(Calendar.MONTH) + 1;
                    // The same month-difference move as for the day wheel, so an out-of-range day
                    // is capped rather than carried.
                    mSelectedTime.add(Calendar.MONTH, index - selectedMonth);
                    linkageDayUnit(true, LINKAGE_DELAY_DEFAULT);
                    break;
                case R.id.dpv_year:
                    mSelectedTime.set(Calendar.YEAR, index);
                    linkageMonthUnit(true, LINKAGE_DELAY_DEFAULT);
                    break;
            }
        }
    }

    /**
     * Clamps a value to the inclusive range [min, max]; for example, (13, 1, 12) returns 12.
     */
    private int getValueInRange(int inputValue, int min, int max) {
        if (inputValue < min) {
            return min;
        }
        if (inputValue > max) {
            return max;
        }
        return inputValue;
    }

    /**
     * The Calendar is cleared first, so no current-time fields affect it. Days are counted from
     * the first of the given 1-based month, so (2024, 2) returns 29.
     */
    private int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

}
