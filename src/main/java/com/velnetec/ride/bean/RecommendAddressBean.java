/*
 * Holds one suggested pickup point's name, loc, memo and code as strings, exposed through getters
 * only.
 */
package com.velnetec.ride.bean;

/**
 * 推荐上车点
 */
public class RecommendAddressBean {

    private String name;
    private String loc;
    private String memo;
    private String code;

    public String getName() {
        return name;
    }

    public String getLoc() {
        return loc;
    }

    public String getMemo() {
        return memo;
    }

    public String getCode() {
        return code;
    }
}
