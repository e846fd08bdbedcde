/*
 * Carries one key string with no setter, and it reads null until populated.
 */
package com.velnetec.ride.bean;

/**
 * 高德地图 key
 */
public class AMapKeyBean {

    private String key;

    public String getKey() {
        return key;
    }
}
