/*
 * Rounds doubles with BigDecimal and HALF_UP, to six places as text or two places as a double.
 */
package com.braritix.msrlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化
 */
public class NumberFormatUtils {

    /**
     * 经纬度等小数保留 6 位
     */
    public static String format(double value) {
        // new BigDecimal(double) works on the exact binary value of the double, not its printed
        // decimal form.
        return new BigDecimal(value).setScale(6, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 金额四舍五入保留 2 位
     */
    public static double rounds(double value) {
        // Going through String.valueOf rounds the printed decimal, so 2.675 gives 2.68.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
