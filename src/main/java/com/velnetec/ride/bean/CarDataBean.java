/*
 * Holds id, name and tag as strings with read-only getters, and any of them may be null.
 */
package com.velnetec.ride.bean;

/**
 * 车辆品牌车型
 */
public class CarDataBean {

    private String id;
    private String name;
    private String tag;//分组: 品牌为首字母, 车型为厂商

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
