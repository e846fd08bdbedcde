/*
 * Models one trip with a seat count, departure time, rating values, two flags, and start and end
 * places. The class and its nested types are Serializable, so a whole object can be written with
 * Java serialization. rate is the only field with a public setter, so it can be filled in locally
 * after the rest is loaded.
 */
package com.velnetec.ride.bean;

import java.io.Serializable;

/**
 * 附近车主行程
 */
public class SFNearbyBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
     * removing a field changes that value, and copies serialized earlier then fail to read back.
     */
    private String id;
    private long depart;
    private int seats;
    private String memo;
    private String score;
    private float star;
    private boolean pubf;
    private boolean invite;
    private String rate;
    private SourceBean source;
    private TargetBean target;

    public String getId() {
        return id;
    }

    public long getDepart() {
        return depart;
    }

    public int getSeats() {
        return seats;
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
     * Nested types must stay Serializable too, or writing the outer object throws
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
