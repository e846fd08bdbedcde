/*
 * Wraps one row type, DataBean, and the outer class has no members of its own.
 */
package com.velnetec.ride.bean;

public class SonOrdersListBean {


    public static class DataBean {

        /**
         * Every field is a String, including mycount, so a count must be parsed before arithmetic.
         * phone stays text, so leading zeros and symbols are kept.
         */
        private String uid;
        private String nickname;
        private String phone;
        private String fromcity;
        private String fromadd;
        private String tocity;
        private String toadd;
        private String mycount;
        /**
         * orderstate is text, so compare states with equals.
         */
        private String orderstate;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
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

        public String getMycount() {
            return mycount;
        }

        public String getOrderstate() {
            return orderstate;
        }
    }
}
