/*
 * Models a passenger order in progress with a state, a book time, adult and child counts, a memo
 * and an sfcp string. It also holds a BizBean (linked order id, product, state and paid flag) and
 * start and end places. Everything is Serializable and read through getters only.
 */
package com.velnetec.ride.bean;

import java.io.Serializable;

/**
 * 乘客进行中订单
 */
public class SFOrderRuningBean implements Serializable {

    private String id;
    /**
     * The order's own state and biz.state are separate strings, and reading one says nothing about
     * the other.
     */
    private String state;
    private long book;
    private int adult;
    private int child;
    private String memo;
    private String sfcp;
    /**
     * biz is null unless it was filled, so check it before calling getProd or isPaid.
     */
    private BizBean biz;
    private SourceBean source;
    private TargetBean target;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public long getBook() {
        return book;
    }

    public int getAdult() {
        return adult;
    }

    public int getChild() {
        return child;
    }

    public String getMemo() {
        return memo;
    }

    public String getSfcp() {
        return sfcp;
    }

    public BizBean getBiz() {
        return biz;
    }

    public SourceBean getSource() {
        return source;
    }

    public TargetBean getTarget() {
        return target;
    }

    public static class BizBean implements Serializable {

        private String oid;
        private String prod;//Sfc 顺风车, Cjc 城际车
        private String state;
        private boolean paid;

        public String getOid() {
            return oid;
        }

        /**
         * Compare prod with equals against the exact text, since case matters: "sfc" does not
         * match "Sfc".
         */
        public String getProd() {
            return prod;
        }

        public String getState() {
            return state;
        }

        public boolean isPaid() {
            return paid;
        }
    }

    /**
     * Nested types must stay Serializable, or writing the outer object throws
     * NotSerializableException.
     */
    public static class SourceBean implements Serializable {

        private String city;
        private String addr;
        private String loc;
        private String code;

        public String getCity() {
            return city;
        }

        public String getAddr() {
            return addr;
        }

        public String getLoc() {
            return loc;
        }

        public String getCode() {
            return code;
        }
    }

    public static class TargetBean implements Serializable {

        private String city;
        private String addr;
        private String loc;
        private String code;

        public String getCity() {
            return city;
        }

        public String getAddr() {
            return addr;
        }

        public String getLoc() {
            return loc;
        }

        public String getCode() {
            return code;
        }
    }
}
