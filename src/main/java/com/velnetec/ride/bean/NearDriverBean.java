/*
 * Models one trip with a departure time, memo, rating values, and start and end places held in the
 * nested SourceBean and TargetBean. Only rate can be written from outside, through setRate. Every
 * other field has no setter and only changes if the object is refilled.
 */
package com.velnetec.ride.bean;

/**
 * 附近司机行程
 */
public class NearDriverBean {

    private String id;
    private long depart;
    private String memo;
    private String score;
    private float star;
    private boolean pubf;
    private boolean invite;
    private String rate;//顺路率, 本地计算后写入
    private SourceBean source;
    private TargetBean target;

    public String getId() {
        return id;
    }

    public long getDepart() {
        return depart;
    }

    public String getMemo() {
        return memo;
    }

    public String getScore() {
        return score;
    }

    public float getStar() {
        return star;
    }

    public boolean isPubf() {
        return pubf;
    }

    public boolean isInvite() {
        return invite;
    }

    /**
     * This is the only mutator in the class, and it overwrites whatever rate was loaded before.
     */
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
     * SourceBean and TargetBean have the same three fields but are separate types, so a value of
     * one cannot be passed where the other is expected.
     */
    public static class SourceBean {

        private String city;
        private String addr;
        private String loc;

        public String getCity() {
            return city;
        }

        public String getAddr() {
            return addr;
        }

        public String getLoc() {
            return loc;
        }
    }

    public static class TargetBean {

        private String city;
        private String addr;
        private String loc;

        public String getCity() {
            return city;
        }

        public String getAddr() {
            return addr;
        }

        public String getLoc() {
            return loc;
        }
    }
}
