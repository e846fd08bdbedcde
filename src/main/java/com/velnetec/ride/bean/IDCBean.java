/*
 * A flat record of six strings, pica, picb, name, sno, expire and state, with no nested types.
 */
package com.velnetec.ride.bean;

/**
 * 身份证认证信息
 */
public class IDCBean {

    private String pica;
    private String picb;
    private String name;
    private String sno;
    private String expire;
    /**
     * state is a String, so compare it by value and allow for null.
     */
    private String state;

    public String getPica() {
        return pica;
    }

    public String getPicb() {
        return picb;
    }

    public String getName() {
        return name;
    }

    public String getSno() {
        return sno;
    }

    public String getExpire() {
        return expire;
    }

    public String getState() {
        return state;
    }
}
