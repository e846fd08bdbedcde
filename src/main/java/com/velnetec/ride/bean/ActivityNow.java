/*
 * Carries one read-only id string, which is null when it is never filled.
 */
package com.velnetec.ride.bean;

/**
 * 当前进行中的活动
 */
public class ActivityNow {

    private String id;

    public String getId() {
        return id;
    }
}
