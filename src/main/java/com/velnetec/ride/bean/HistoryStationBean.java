/*
 * Holds a name string and a loc string, both read-only and possibly null.
 */
package com.velnetec.ride.bean;

public class HistoryStationBean {

    private String name;
    private String loc;

    public String getName() {
        return name;
    }

    public String getLoc() {
        return loc;
    }
}
