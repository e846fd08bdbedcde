/*
 * Validates 18-digit resident ID numbers by format, calendar date and mod-11 check character.
 */
package com.braritix.msrlib.utils;

import android.text.TextUtils;

/**
 * 正则校验
 */
public class RegexpKit {

    /**
     * Per-position weights for the first 17 digits of the check sum.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11, so a remainder of 2 requires a final X.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 18 位身份证号：出生日期合法且校验位正确（末位 x 不区分大小写）
     */
    public static boolean verifyIdCard(String idCard) {
        // The pattern fixes the length, a leading non-zero digit, a birth year of 18xx to 20xx,
        // and month 01 to 12 and day 01 to 31; finer day limits are checked below.
        if (TextUtils.isEmpty(idCard) || !idCard.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$")) {
            return false;
        }
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        int[] monthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // Gregorian leap-year rule, so 2000 is a leap year and 1900 is not.
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        // February allows 29 days only in leap years, and other months use the table, so day 31 of
        // month 04 fails.
        if (day > monthDays[month - 1] + (month == 2 && leap ? 1 : 0)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The last character is uppercased so that x and X match the same check character.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
