/*
 * Converts between millisecond timestamps and text in the yyyy-MM-dd, yyyy-MM-dd HH:mm and
 * yyyy-MM-dd HH:mm:ss forms, and does simple date arithmetic and labelling. Every call builds its
 * own SimpleDateFormat with Locale.CHINA, so no formatter is shared between threads. Parsing goes
 * through the private parse helper, which reports failure as 0 instead of throwing. The
 * minute-shift and long-date helpers build on these converters.
 */
package com.braritix.msrlib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化：yyyy-MM-dd 与 yyyy-MM-dd HH:mm 两种常用格式及日期计算
 */
public class DateFormatUtils {

    /**
     * The three pattern strings are shared by the formatting and parsing methods, so changing one
     * changes both directions.
     */
    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";
    private static final String DATE_FORMAT_PATTERN_YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because Calendar numbers Sunday as 1 through
     * Saturday as 7.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 时间戳(毫秒)转字符串，isPreciseTime 为 true 时带时分
     */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return long2Str(timestamp, isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD);
    }

    /**
     * 时间戳(毫秒)按给定格式转字符串
     */
    public static String long2Str(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * 字符串转时间戳(毫秒)，isPreciseTime 为 true 时按 yyyy-MM-dd HH:mm 解析；解析失败返回 0
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        return parse(dateStr, isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD);
    }

    /**
     * 字符串转时间戳(毫秒)，依次按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 解析，
     * 全角冒号按半角处理；都不符合时返回 0
     */
    public static long str2Long(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }
        // Full-width colons are swapped for ASCII ones and spaces trimmed before any pattern is
        // tried.
        String str = dateStr.replace('：', ':').trim();
        // Longest pattern first matters: DateFormat.parse accepts trailing text, so trying
        // yyyy-MM-dd first would parse a string with a time as midnight and drop the time.
        String[] patterns = {DATE_FORMAT_PATTERN_YMD_HMS, DATE_FORMAT_PATTERN_YMD_HM, DATE_FORMAT_PATTERN_YMD};
        for (String pattern : patterns) {
            long time = parse(str, pattern);
            if (time != 0) {
                return time;
            }
        }
        return 0;
    }

    private static long parse(String dateStr, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict mode rejects out-of-range fields such as month 13 or minute 75 instead of
            // rolling them into the next unit.
            format.setLenient(false);
            // A null or unparsable string throws, and the catch below turns that into 0.
            return format.parse(dateStr).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 比较两个 yyyy-MM-dd HH:mm 时间：后者不早于前者返回 true
     */
    public static boolean compareNowTime_HHMM(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_PATTERN_YMD_HM, Locale.CHINA);
        try {
            Date start = format.parse(startTime.replace('：', ':'));
            Date end = format.parse(endTime.replace('：', ':'));
            // Equal times count as true, since only an end strictly before the start returns
            // false.
            return !end.before(start);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 给定时间戳 day 天之后的时间戳
     */
    public static long getDayAfter(long timestamp, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Calendar.add carries across month and year ends, e.g. 3 days after the 30th of a 31-day
        // month lands on the 2nd of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    /**
     * 今天之后第 day 天的日期，格式 yyyy-MM-dd
     */
    public static String getSpecifiedDayAfter_(int day) {
        return long2Str(getDayAfter(System.currentTimeMillis(), day), false);
    }

    /**
     * 今天、明天、后天，其余日期为 MM月dd日
     */
    public static String getDayString(long timestamp) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Days are counted from local midnight today and floored, e.g. tomorrow at 09:00 is 33 h
        // ahead, 33/24 = 1.375, floored to 1, giving 明天; any past time gives a negative count and
        // the MM月dd日 form.
        long days = (long) Math.floor((timestamp - today.getTimeInMillis()) / 86400000d);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == 2) {
            return "后天";
        }
        return long2Str(timestamp, "MM月dd日");
    }

    /**
     * yyyy-MM-dd HH:mm 时间加减 minute 分钟，返回同格式；解析失败原样返回
     */
    public static String getTimeByMinute(String time, int minute) {
        // Uses the multi-pattern str2Long, so a date-only input also parses (as midnight), while
        // the output is always yyyy-MM-dd HH:mm.
        long timestamp = str2Long(time);
        if (timestamp == 0) {
            return time;
        }
        // The long literal makes the multiplication 64-bit, so large minute counts do not overflow
        // int; 23:50 plus 20 gives 00:10 of the next day.
        return long2Str(timestamp + minute * 60000L, DATE_FORMAT_PATTERN_YMD_HM);
    }

    /**
     * "yyyy年MM月dd日" 后面加上星期，如 "2024年05月06日 周一"；前 11 位保持不变
     */
    public static String toLongDateString(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            // The input string is returned as given with the weekday appended, so its own text,
            // including anything after the date, is kept.
            return date + " " + WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return date;
        }
    }
}
