/*
 * Holds one recent trip as a start id and name, a target id and name, and a name string. Ids stay
 * strings, so compare them with equals.
 */
package com.velnetec.ride.bean;

/**
 * 最近行程
 */
public class RecentTrip {

    private String ssid;
    private String sname;
    private String tsid;
    private String tname;
    private String name;

    public String getSsid() {
        return ssid;
    }

    public String getSname() {
        return sname;
    }

    public String getTsid() {
        return tsid;
    }

    public String getTname() {
        return tname;
    }

    public String getName() {
        return name;
    }
}
