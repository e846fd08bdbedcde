/*
 * One dedicated-line trip as read-only values: eight strings, a seat count and a back flag. It
 * implements Serializable and holds only strings and primitives, so a whole instance can be
 * written with Java serialization.
 */
package com.velnetec.ride.bean;

import java.io.Serializable;

/**
 * 专线班次
 */
public class TripPlanListBean implements Serializable {

    private String type;
    private String lid;
    private String pid;
    private String rid;
    private String dhm;
    private String phm;
    private String ap;
    private String agent;
    /**
     * Defaults to 0; nothing here bounds it.
     */
    private int seats;
    private boolean back;

    public String getType() {
        return type;
    }

    public String getLid() {
        return lid;
    }

    public String getPid() {
        return pid;
    }

    public String getRid() {
        return rid;
    }

    public String getDhm() {
        return dhm;
    }

    public String getPhm() {
        return phm;
    }

    public String getAp() {
        return ap;
    }

    public String getAgent() {
        return agent;
    }

    public int getSeats() {
        return seats;
    }

    public boolean isBack() {
        return back;
    }
}
