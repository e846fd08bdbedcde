/*
 * Formats prices as short decimal text.
 */
package com.braritix.msrlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 价格显示：保留两位小数并去掉末尾的 0，如 50.0 为 "50"，12.5 为 "12.5"
     */
    public static String getPrice(double price) {
        // Without stripTrailingZeros 50.0 would print as 50.00, and toPlainString stops the
        // stripped value 5E+1 from showing in exponent form.
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
