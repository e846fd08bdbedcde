/*
 * Wraps one errand price, stored as a String in amt.
 */
package com.velnetec.ride.bean;

public class UUPriceBean {

    private String amt;//跑腿价格(元)

    public String getAmt() {
        return amt;
    }
}
