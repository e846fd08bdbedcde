/*
 * Carries one passenger listing as plain strings, shaped like CarOwerMsg except that it has no
 * cardesc and spells the remaining-seat field sucount. Values are stored exactly as given, with no
 * parsing, defaults or validation. An instance is built either through the positional constructor,
 * or empty and then filled by setters, which is how key-based binding such as ResponseBean.toBean
 * populates it. Being Serializable, it can be written out whole by Java serialization.
 */
package com.velnetec.ride.bean;

import java.io.Serializable;

public class PassengerMsg implements Serializable {
    private String uid;
    private String iscar;//0是车找人，1是人找车
    private String fromcity;
    private String fromadd;
    private String tocity;
    private String toadd;
    /**
     * The times are raw strings; no format is enforced.
     */
    private String ordertime;
    private String starttime;

    /**
     * Each end's coordinates come as one string; this class does no splitting.
     */
    private String fromloc; //经纬度
    private String toloc;//经纬度
    private String sitcount;//乘坐
    /**
     * Only a JSON key named sucount fills this field through key-based binding; a sutcount key, as
     * CarOwerMsg uses, matches no property here and is skipped.
     */
    private String sucount;//剩余人数
    private String mycount;//剩余人数
    private String message;
    private String orderstate;
    /**
     * Money is text, so callers parse it before arithmetic.
     */
    private String money;
    /**
     * phone and nickname pass through unchanged.
     */
    private String phone;
    private String nickname;

    /**
     * The 18 String parameters follow field order, so a swapped pair still compiles and lands in
     * the wrong fields.
     */
    public PassengerMsg(String uid, String iscar, String fromcity, String fromadd, String tocity, String toadd, String ordertime, String starttime, String fromloc, String toloc, String sitcount, String sucount, String mycount, String message, String orderstate, String money, String phone, String nickname) {
        this.uid = uid;
        this.iscar = iscar;
        this.fromcity = fromcity;
        this.fromadd = fromadd;
        this.tocity = tocity;
        this.toadd = toadd;
        this.ordertime = ordertime;
        this.starttime = starttime;
        this.fromloc = fromloc;
        this.toloc = toloc;
        this.sitcount = sitcount;
        this.sucount = sucount;
        this.mycount = mycount;
        this.message = message;
        this.orderstate = orderstate;
        this.money = money;
        this.phone = phone;
        this.nickname = nickname;
    }

    /**
     * Leaves every field null; reflective creation with newInstance needs this constructor.
     */
    public PassengerMsg() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the raw flag text; nothing limits it to the two values noted on the field.
     */
    public String getIscar() {
        return iscar;
    }

    public void setIscar(String iscar) {
        this.iscar = iscar;
    }

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    public String getFromadd() {
        return fromadd;
    }

    public void setFromadd(String fromadd) {
        this.fromadd = fromadd;
    }

    public String getTocity() {
        return tocity;
    }

    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    public String getToadd() {
        return toadd;
    }

    public void setToadd(String toadd) {
        this.toadd = toadd;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getFromloc() {
        return fromloc;
    }

    public void setFromloc(String fromloc) {
        this.fromloc = fromloc;
    }

    public String getToloc() {
        return toloc;
    }

    public void setToloc(String toloc) {
        this.toloc = toloc;
    }

    public String getSitcount() {
        return sitcount;
    }

    public void setSitcount(String sitcount) {
        this.sitcount = sitcount;
    }

    public String getSucount() {
        return sucount;
    }

    public void setSucount(String sucount) {
        this.sucount = sucount;
    }

    public String getMycount() {
        return mycount;
    }

    public void setMycount(String mycount) {
        this.mycount = mycount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the state exactly as stored, with no mapping to named states.
     */
    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Prints all 18 fields in declaration order, with unset ones shown as the text null.
     */
    @Override
    public String toString() {
        return "PassengerMsg{" +
                "uid='" + uid + '\'' +
                ", iscar='" + iscar + '\'' +
                ", fromcity='" + fromcity + '\'' +
                ", fromadd='" + fromadd + '\'' +
                ", tocity='" + tocity + '\'' +
                ", toadd='" + toadd + '\'' +
                ", ordertime='" + ordertime + '\'' +
                ", starttime='" + starttime + '\'' +
                ", fromloc='" + fromloc + '\'' +
                ", toloc='" + toloc + '\'' +
                ", sitcount='" + sitcount + '\'' +
                ", sucount='" + sucount + '\'' +
                ", mycount='" + mycount + '\'' +
                ", message='" + message + '\'' +
                ", orderstate='" + orderstate + '\'' +
                ", money='" + money + '\'' +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
