/*
 * Holds one String, pri_adv, through a matching getter and setter.
 */
package com.velnetec.ride.bean.node;

public class PriAdvBean {
    private String pri_adv;

    public String getPri_adv() {
        return pri_adv;
    }

    public void setPri_adv(String pri_adv) {
        this.pri_adv = pri_adv;
    }
}
