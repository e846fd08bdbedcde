/*
 * Holds two Strings, rmob and mob. It is the result type of
 * CrossCityFragmentContract.View.showSucessVmobData.
 */
package com.velnetec.ride.bean;

public class VmobBean {

    private String rmob;
    private String mob;

    public String getRmob() {
        return rmob;
    }

    public void setRmob(String rmob) {
        this.rmob = rmob;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }
}
