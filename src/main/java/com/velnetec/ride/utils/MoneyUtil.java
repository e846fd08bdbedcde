/*
 * Going through Double.toString before BigDecimal makes 0.1 + 0.2 give 0.3 instead of
 * 0.30000000000000004. No scale or rounding is applied, and the result is converted back to a
 * double.
 */
package com.velnetec.ride.utils;

import java.math.BigDecimal;

/**
 * 金额的精确加减乘
 */
public class MoneyUtil {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
