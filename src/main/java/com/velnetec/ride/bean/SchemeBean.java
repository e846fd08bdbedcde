/*
 * Holds a single url string, read through its getter.
 */
package com.velnetec.ride.bean;

public class SchemeBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
