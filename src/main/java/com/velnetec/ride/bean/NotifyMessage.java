/*
 * Carries one notification's title, body text, time string and read flag through getters only, so
 * the class itself offers no way to mark a message read.
 */
package com.velnetec.ride.bean;

/**
 * 通知消息
 */
public class NotifyMessage {

    private String title;
    private String info;
    private String ptime;
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getPtime() {
        return ptime;
    }

    public boolean isRead() {
        return read;
    }
}
