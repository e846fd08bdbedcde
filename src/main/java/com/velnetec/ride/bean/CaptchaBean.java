/*
 * Holds limit, vinfo and vcode. limit is a primitive int, so it reads 0 when it is never filled.
 */
package com.velnetec.ride.bean;

/**
 * 短信验证码, limit 为倒计时秒数
 */
public class CaptchaBean {

    private int limit;
    private String vinfo;
    private String vcode;

    public int getLimit() {
        return limit;
    }

    public String getVinfo() {
        return vinfo;
    }

    public String getVcode() {
        return vcode;
    }
}
