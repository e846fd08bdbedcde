/*
 * Holds four price strings (amt, min, max and sfc). Nothing checks that min is below max, and each
 * value must be parsed before arithmetic.
 */
package com.velnetec.ride.bean;

/**
 * 顺风车预估价
 */
public class RHOrderMoneyBean {

    private String amt;
    private String min;
    private String max;
    private String sfc;

    public String getAmt() {
        return amt;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getSfc() {
        return sfc;
    }
}
