/*
 * Holds one order: route and times, seat counts, money fields, contact details, an order number
 * and a verification code, plus a boolean ispassenger flag. Apart from that flag, every value is a
 * String, stored without parsing or checks. The fields have package access, so other classes in
 * this package can read or write them without the accessors. The full constructor fills the fields
 * up to truemoney, plus the flag. startcity, endcity, verification_code, order_type and
 * thanks_money stay null until their setters run.
 */
package com.velnetec.ride.bean;

import java.io.Serializable;

public class MyOrder implements Serializable {
    /**
     * Package-private, like every field here; only the accessors are public.
     */
    String oid;
    String uid;
    String iscar;//0是车找人，1是人找车
    String fromcity;
    String fromadd;
    String tocity;
    String toadd;
    String ordertime;
    String starttime;
    String cardesc;
    /**
     * The coordinates arrive as one string per end; this class does no splitting or parsing.
     */
    String fromloc; //经纬度
    String toloc;//经纬度
    String sitcount;//乘坐
    /**
     * Spelled sucount, as in PassengerMsg, whereas CarOwerMsg uses sutcount, so key-based binding
     * fills each only from its own spelling.
     */
    String sucount;//剩余人数
    String mycount;//剩余人数
    String message;
    String orderstate;
    String money;
    String phone;
    /**
     * Underscore names such as order_num are used unchanged as property names, so a JSON key must
     * match them exactly to fill them through binding.
     */
    String order_num;
    String nickname;
    String sex;
    String msg;
    String carnumber;
    /**
     * truemoney is separate from money; the class keeps no relation between the two.
     */
    String truemoney;
    String startcity;
    String endcity;

    /**
     * Declared between methods, yet still an ordinary instance field; neither constructor sets it.
     */
    String verification_code;

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    /**
     * Kept as a String, so any test against the noted values must compare strings, not numbers.
     */
    String order_type;//0 平台下单, 1 电话下单
    /**
     * Stored as text, like money and truemoney.
     */
    String thanks_money;

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getThanks_money() {
        return thanks_money;
    }

    public void setThanks_money(String thanks_money) {
        this.thanks_money = thanks_money;
    }

    /**
     * Defaults to false; only the full constructor or setIspassenger changes it.
     */
    boolean ispassenger;

    /**
     * Leaves every String null and ispassenger false, which reflective creation such as
     * ResponseBean.toBean relies on.
     */
    public MyOrder() {}

    /**
     * Argument order follows field order up to truemoney. With 25 Strings in a row, a swapped pair
     * still compiles and stores values under the wrong fields.
     */
    public MyOrder(String oid, String uid, String iscar, String fromcity, String fromadd, String tocity, String toadd,
                   String ordertime, String starttime, String cardesc,
                   String fromloc,
                   String toloc,
                   String sitcount,
                   String sucount,
                   String mycount,
                   String message,
                   String orderstate,
                   String money,
                   String phone,
                   String order_num,
                   String nickname,
                   String sex,
                   String msg,
                   String carnumber,
                   String truemoney,boolean ispassenger) {
        this.oid = oid;
        this.uid = uid;
        this.iscar = iscar;
        this.fromcity = fromcity;
        this.fromadd = fromadd;
        this.tocity = tocity;
        this.toadd = toadd;
        this.ordertime = ordertime;
        this.starttime = starttime;
        this.cardesc = cardesc;
        this.fromloc = fromloc;
        this.toloc = toloc;
        this.sitcount = sitcount;
        this.sucount = sucount;
        this.mycount = mycount;
        this.message = message;
        this.orderstate = orderstate;
        this.money = money;
        this.phone = phone;
        this.order_num = order_num;
        this.nickname = nickname;
        this.sex = sex;
        this.msg = msg;
        this.carnumber = carnumber;
        this.truemoney = truemoney;
        this.ispassenger = ispassenger;
    }

    /**
     * msg is distinct from message; each has its own accessors and constructor argument.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public String getCardesc() {
        return cardesc;
    }

    public void setCardesc(String cardesc) {
        this.cardesc = cardesc;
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

    public String getTruemoney() {
        return truemoney;
    }

    public void setTruemoney(String truemoney) {
        this.truemoney = truemoney;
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

    public String getOrder_num() {
        return order_num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStartcity() {
        return startcity;
    }

    public void setStartcity(String startcity) {
        this.startcity = startcity;
    }

    public String getEndcity() {
        return endcity;
    }

    public void setEndcity(String endcity) {
        this.endcity = endcity;
    }

    /**
     * Writes the same order_num field that getOrder_num reads, even though the two sit apart in
     * the class.
     */
    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public boolean ispassenger() {
        return ispassenger;
    }

    public void setIspassenger(boolean ispassenger) {
        this.ispassenger = ispassenger;
    }

    /**
     * Covers only oid through sex. msg, carnumber, truemoney, startcity, endcity,
     * verification_code, order_type, thanks_money and ispassenger do not appear in its output.
     */
    @Override
    public String toString() {
        return "MyOrder{" +
                "oid='" + oid + '\'' +
                ", uid='" + uid + '\'' +
                ", iscar='" + iscar + '\'' +
                ", fromcity='" + fromcity + '\'' +
                ", fromadd='" + fromadd + '\'' +
                ", tocity='" + tocity + '\'' +
                ", toadd='" + toadd + '\'' +
                ", ordertime='" + ordertime + '\'' +
                ", starttime='" + starttime + '\'' +
                ", cardesc='" + cardesc + '\'' +
                ", fromloc='" + fromloc + '\'' +
                ", toloc='" + toloc + '\'' +
                ", sitcount='" + sitcount + '\'' +
                ", sucount='" + sucount + '\'' +
                ", mycount='" + mycount + '\'' +
                ", message='" + message + '\'' +
                ", orderstate='" + orderstate + '\'' +
                ", money='" + money + '\'' +
                ", phone='" + phone + '\'' +
                ", order_num='" + order_num + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
