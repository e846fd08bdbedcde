// Date text <-> unix seconds (dateToStamp: milliseconds) of the older screens.
package com.velnetec.ride.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Parsing and formatting use the device's default time zone and locale.
 */
public class DateChange {

    /**
     * The value is the milliseconds from dateToStamp divided by 1000. Parsing stops at minutes, so
     * the division is exact.
     */
    public static String mydateToStamp(String s) throws ParseException {
        return String.valueOf(Long.parseLong(dateToStamp(s)) / 1000);
    }

    public static String dateToStamp(String s) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s);
        return String.valueOf(date.getTime());
    }

    /**
     * The input is in seconds and is multiplied by 1000. Blank input, null or the text "null"
     * gives ""; other non-numeric text throws NumberFormatException.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        return new SimpleDateFormat(format).format(new Date(Long.valueOf(seconds) * 1000));
    }
}
