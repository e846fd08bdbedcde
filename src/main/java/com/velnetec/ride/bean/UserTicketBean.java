/*
 * Holds one read-only sno string that stays null unless filled reflectively.
 */
package com.velnetec.ride.bean;

public class UserTicketBean {

    private String sno;

    public String getSno() {
        return sno;
    }
}
