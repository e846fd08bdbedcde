/*
 * The outer class holds nothing. Its static nested DataBean carries ten strings, from uid through
 * thanks_money.
 */
package com.velnetec.ride.bean;

public class MatchPassengerListBean {


    /**
     * These ten fields also appear in MyOrderBean.DataBean, which adds oid, orderstate, order_type
     * and message. The classes share no supertype, so neither can be passed as the other.
     */
    public static class DataBean {

        private String uid;
        private String nickname;
        private String fromcity;
        private String fromadd;
        private String tocity;
        private String toadd;
        private String starttime;
        /**
         * mycount, money and thanks_money are strings and need parsing before any arithmetic.
         */
        private String mycount;
        private String money;
        private String thanks_money;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFromcity() {
            return fromcity;
        }

        public String getFromadd() {
            return fromadd;
        }

        public String getTocity() {
            return tocity;
        }

        public String getToadd() {
            return toadd;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getMycount() {
            return mycount;
        }

        public String getMoney() {
            return money;
        }

        public String getThanks_money() {
            return thanks_money;
        }
    }
}
