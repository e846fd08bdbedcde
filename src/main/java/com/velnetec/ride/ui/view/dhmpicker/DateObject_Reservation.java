/*
 * Holds one picker entry: either a calendar day, or a single hour or minute, with its display text
 * built once by the chosen constructor. The day constructor rolls an overflowing day into the next
 * month and labels it relative to today. The hour/minute constructor wraps the value and adds a
 * unit suffix. The setters change fields only and never rebuild listItem.
 */
package com.velnetec.ride.ui.view.dhmpicker;

import java.util.Calendar;

/**
 * 时间对象,负责时间有关逻辑处理  "05月09日  明天","18时"
 */
public class DateObject_Reservation {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * After the day constructor this is 1 to 7, with 1 for Sunday, as getDayOfWeekCN expects.
     */
    private int week;

    /**
     * Display text; stays null when the hour/minute constructor gets -1 for the selected unit.
     */
    private String listItem;

    public DateObject_Reservation(int year, int month, int day,
                                  int week) {
        this.year = year;
        // The limit is the length of the current month, not of the month passed in. For example,
        // month 6 with day 31, while the current month has 30 days, becomes month 7 day 1; month
        // 12 also advances the year.
        int maxDay=Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        if(day>maxDay) { //如果出现没有六月31
            this.month = month%12+1;
            if (month == 12) {
                this.year = year + 1;
            }
            this.day=day%maxDay;
        }else{
            this.month = month;
            this.day=day;
        }
        // Folds the weekday into 1 to 7, so 8 becomes 1 and 14 becomes 7.
        this.week = week%7==0?7:week%7;
        // Today, tomorrow and day-after labels compare only the day number with those of today and the
        // next two days, never the month; any other day shows its weekday name.
        if (this.day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
            listItem = String.format("%02d", this.month)+"月"+String.format("%02d", this.day)+"日 "+" 今天";
        else if( this.day == dayOfMonthFromToday(1))
            listItem = String.format("%02d", this.month)+"月"+String.format("%02d", this.day)+"日 "+" 明天";
        else if( this.day == dayOfMonthFromToday(2))
            listItem = String.format("%02d", this.month)+"月"+String.format("%02d", this.day)+"日 "+" 后天";
        else
            listItem = String.format("%02d", this.month)+"月"+String.format("%02d", this.day)+"日  "+getDayOfWeekCN(this.week);


    }

    /**
     * Adds offset days to now, so month ends roll over; on the 31st an offset of 1 returns 1.
     */
    private static int dayOfMonthFromToday(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * ishour picks hour or minute and the other argument is ignored; -1 in the picked one leaves
     * both fields 0 and listItem null.
     */
    public DateObject_Reservation(int hour, int minute, boolean ishour) {
        if(ishour&&hour!=-1) {
            // Values above 24 wrap and the result is then lowered by one, so 25 gives "00时", 24
            // gives "23时" and 1 gives "00时".
            if(hour>24){
                this.hour = hour%24;
            }else {
                this.hour = hour;
            }
            this.hour--;
            listItem = String.format("%02d", this.hour) + "时";
        }else if(!ishour&&minute!=-1) {
            // 60 maps to 0 and larger values wrap, so 70 gives "10分".
            if (minute > 60) {
                this.minute = minute % 60;
            } else if (minute == 60){
                this.minute = 0;
            }else{
                this.minute = minute;
            }
            listItem = String.format("%02d", this.minute) + "分";
        }
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getListItem() {
        return listItem;
    }

    public void setListItem(String time) {
        this.listItem = time;
    }


    /**
     * 获取当天是周几
     */
    public static String getDayOfWeekCN(int day_of_week) {
        // Any value outside 1 to 7 falls through the switch and returns null.
        String returnstr  = null;
        //1是周日，2是周一
        switch (day_of_week) {
            case 2:
                returnstr = "周一";
                break;
            case 3:
                returnstr = "周二";
                break;
            case 4:
                returnstr = "周三";
                break;
            case 5:
                returnstr = "周四";
                break;
            case 6:
                returnstr = "周五";
                break;
            case 7:
                returnstr = "周六";
                break;
            case 1:
                returnstr = "周日";
                break;
        }
        return returnstr;
    }
}
