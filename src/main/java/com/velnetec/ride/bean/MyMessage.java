/*
 * Holds a time string and a message string, both read-only.
 */
package com.velnetec.ride.bean;

public class MyMessage {

    private String time;
    private String message;

    public String getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }
}
