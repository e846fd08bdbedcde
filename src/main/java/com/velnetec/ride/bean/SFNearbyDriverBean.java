/*
 * Models one passenger trip with a time window, adult and child counts, two amounts, rating
 * values, an alone flag, and start and end places. The class and its nested SourceBean and
 * TargetBean are Serializable, and rate is the only field with a setter.
 */
package com.velnetec.ride.bean;

import java.io.Serializable;

/**
 * 附近乘客行程
 */
public class SFNearbyDriverBean implements Serializable {

    private String id;
    /**
     * ftime and ltime are two separate longs, and nothing checks that one is not after the other.
     */
    private long ftime;
    private long ltime;
    private int adult;
    private int child;
    private String memo;
    /**
     * gamt and ramt are strings, so parse them before comparing, because text order ranks "9"
     * above "10".
     */
    private String gamt;
    private String ramt;
    private String score;
    /**
     * star is a float while score is a String, so the two need different handling when shown or
     * compared.
     */
    private float star;
    private boolean alone;
    private String rate;//顺路率, 本地计算后写入
    private SourceBean source;
    private TargetBean target;

    public String getId() {
        return id;
    }

    public long getFtime() {
        return ftime;
    }

    public long getLtime() {
        return ltime;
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

    public String getGamt() {
        return gamt;
    }

    public String getRamt() {
        return ramt;
    }

    public String getScore() {
        return score;
    }

    public float getStar() {
        return star;
    }

    public boolean isAlone() {
        return alone;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public SourceBean getSource() {
        return source;
    }

    public TargetBean getTarget() {
        return target;
    }

    /**
     * Every nested type must stay Serializable, or serializing the outer bean throws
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
