/*
 * Models one running dedicated-line order: five strings plus source and target objects, each with
 * a name, addr and loc. The outer class and both nested classes implement Serializable, so the
 * whole order can be written with Java serialization.
 */
package com.velnetec.ride.bean;

import java.io.Serializable;

/**
 * 专线进行中订单
 */
public class ZXOrderRunningBean implements Serializable {

    private String id;
    private String state;
    /**
     * depart and din are Strings, so callers parse any value in them themselves.
     */
    private String depart;
    private String din;
    private String memo;
    private SourceBean source;
    private TargetBean target;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getDepart() {
        return depart;
    }

    public String getDin() {
        return din;
    }

    public String getMemo() {
        return memo;
    }

    public SourceBean getSource() {
        return source;
    }

    public TargetBean getTarget() {
        return target;
    }

    /**
     * Must stay Serializable: serializing the outer order also writes this field, and a
     * non-serializable type here would throw NotSerializableException.
     */
    public static class SourceBean implements Serializable {

        private String name;
        private String addr;
        private String loc;

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }

        public String getLoc() {
            return loc;
        }
    }

    public static class TargetBean implements Serializable {

        private String name;
        private String addr;
        private String loc;

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }

        public String getLoc() {
            return loc;
        }
    }
}
