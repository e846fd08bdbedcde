/*
 * Holds a single url String, written by setUrl and read by getUrl.
 */
package com.velnetec.ride.bean;

public class PingAnBean {
    /**
     * Package-private rather than private, so classes in com.velnetec.ride.bean can read or write
     * it without the accessors.
     */
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
