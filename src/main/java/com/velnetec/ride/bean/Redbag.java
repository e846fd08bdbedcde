/*
 * Holds one record of String fields plus a RadioButton reference and a boolean checked flag, so
 * each instance carries a link to an Android view. The full constructor sets every String except
 * coutype, which has its own setter. No values are parsed or validated.
 */
package com.velnetec.ride.bean;

import android.widget.RadioButton;

public class Redbag {
    String coid;
    String coname;
    String uid;
    String conhow;
    String costhow;
    String gettime;
    String usetime;
    String overtime;
    String coustate;
    String useorder;
    String depict;
    /**
     * Holds a live view, which stays referenced for as long as this object is reachable.
     */
    RadioButton rb;
    String coutype;
    /**
     * Defaults to false. With no setter, isChecked changes only when code in this package writes
     * the package-private field directly.
     */
    boolean checked;

    /**
     * Leaves every field null and checked false.
     */
    public Redbag() {
    }

    /**
     * Eleven String parameters in field order, then the RadioButton; coutype and checked are not
     * among them.
     */
    public Redbag(String coid, String coname, String uid, String conhow, String costhow, String gettime, String usetime, String overtime, String coustate, String useorder, String depict, RadioButton rb) {
        this.coid = coid;
        this.coname = coname;
        this.uid = uid;
        this.conhow = conhow;
        this.costhow = costhow;
        this.gettime = gettime;
        this.usetime = usetime;
        this.overtime = overtime;
        this.coustate = coustate;
        this.useorder = useorder;
        this.depict = depict;
        this.rb = rb;
    }

    public String getCoid() {
        return coid;
    }

    public void setCoid(String coid) {
        this.coid = coid;
    }

    public String getConame() {
        return coname;
    }

    public void setConame(String coname) {
        this.coname = coname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getConhow() {
        return conhow;
    }

    public void setConhow(String conhow) {
        this.conhow = conhow;
    }

    public String getCosthow() {
        return costhow;
    }

    public void setCosthow(String costhow) {
        this.costhow = costhow;
    }

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getCoustate() {
        return coustate;
    }

    public void setCoustate(String coustate) {
        this.coustate = coustate;
    }

    public String getUseorder() {
        return useorder;
    }

    public void setUseorder(String useorder) {
        this.useorder = useorder;
    }

    public String getDepict() {
        return depict;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public String getCoutype() {
        return coutype;
    }

    public void setCoutype(String coutype) {
        this.coutype = coutype;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns the last button passed in, or null if none was.
     */
    public RadioButton getRb() {
        return rb;
    }

    public void setRb(RadioButton rb) {
        this.rb = rb;
    }

    /**
     * Omits coutype and checked, and prints rb through the RadioButton's own toString.
     */
    @Override
    public String toString() {
        return "Redbag{" +
                "coid='" + coid + '\'' +
                ", coname='" + coname + '\'' +
                ", uid='" + uid + '\'' +
                ", conhow='" + conhow + '\'' +
                ", costhow='" + costhow + '\'' +
                ", gettime='" + gettime + '\'' +
                ", usetime='" + usetime + '\'' +
                ", overtime='" + overtime + '\'' +
                ", coustate='" + coustate + '\'' +
                ", useorder='" + useorder + '\'' +
                ", depict='" + depict + '\'' +
                ", rb=" + rb +
                '}';
    }
}
