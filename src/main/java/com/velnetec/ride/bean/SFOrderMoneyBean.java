/*
 * Mutable data holder with four Strings (alone, mil, amt, id) and one boolean (fix), each exposed
 * through a getter and setter that store or return the value unchanged.
 */
package com.velnetec.ride.bean;

public class SFOrderMoneyBean {

    /**
     * alone, mil and amt are Strings, so any numeric use needs parsing by the caller. fix is a
     * primitive that reads false until set.
     */
    private String alone;
    private String mil;
    private boolean fix;
    private String amt;
    private String id;

    public String getAlone() {
        return alone;
    }

    public void setAlone(String alone) {
        this.alone = alone;
    }

    public String getMil() {
        return mil;
    }

    public void setMil(String mil) {
        this.mil = mil;
    }

    public boolean isFix() {
        return fix;
    }

    public void setFix(boolean fix) {
        this.fix = fix;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
