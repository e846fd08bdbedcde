/*
 * Pairs a string flag with a list of order rows. Each DataBean holds fourteen string fields, from
 * oid and uid through order_type and message.
 */
package com.velnetec.ride.bean;

import java.util.List;

public class MyOrderBean {

    private String flag;
    /**
     * data stays null until it is filled, which is different from an empty list.
     */
    private List<DataBean> data;

    public String getFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has the ten fields of MatchPassengerListBean.DataBean plus four more, but the two classes
     * are unrelated types.
     */
    public static class DataBean {

        private String oid;
        private String uid;
        private String nickname;
        private String fromcity;
        private String fromadd;
        private String tocity;
        private String toadd;
        private String starttime;
        private String mycount;
        /**
         * orderstate and order_type are strings, so branch on them by value comparison and allow
         * for null.
         */
        private String orderstate;
        /**
         * money and thanks_money must be parsed before they are added or compared.
         */
        private String money;
        private String thanks_money;
        private String order_type;
        private String message;

        public String getOid() {
            return oid;
        }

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

        public String getOrderstate() {
            return orderstate;
        }

        public String getMoney() {
            return money;
        }

        public String getThanks_money() {
            return thanks_money;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getMessage() {
            return message;
        }
    }
}
