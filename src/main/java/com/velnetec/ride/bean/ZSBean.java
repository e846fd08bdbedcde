/*
 * Carries a single read-only id string, null when absent.
 */
package com.velnetec.ride.bean;

public class ZSBean {

    private String id;//新订单id

    public String getId() {
        return id;
    }
}
