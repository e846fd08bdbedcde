/*
 * Holds one unread notification as three read-only strings: id, title and info.
 */
package com.velnetec.ride.bean;

public class UnreadNotifyMessageBean {

    private String id;
    private String title;
    private String info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
