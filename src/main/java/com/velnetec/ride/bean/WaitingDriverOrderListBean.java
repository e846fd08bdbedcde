/*
 * Models one order waiting for a driver: scalar fields plus source and target objects, each
 * holding an addr and a loc string. Nothing can be changed once the bean is filled.
 */
package com.velnetec.ride.bean;

/**
 * 司机待接单
 */
public class WaitingDriverOrderListBean {

    private String id;
    private String state;
    private String mob;
    /**
     * ftime, ltime and accept are plain longs, 0 when absent; their unit is not fixed here.
     */
    private long ftime;
    private long ltime;
    private long accept;
    /**
     * An int count, 0 when absent.
     */
    private int adult;
    private String ramt;
    private String memo;
    /**
     * alone and up default to false.
     */
    private boolean alone;
    private boolean up;
    private SourceBean source;
    private TargetBean target;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getMob() {
        return mob;
    }

    public long getFtime() {
        return ftime;
    }

    public long getLtime() {
        return ltime;
    }

    public long getAccept() {
        return accept;
    }

    public int getAdult() {
        return adult;
    }

    public String getRamt() {
        return ramt;
    }

    public String getMemo() {
        return memo;
    }

    public boolean isAlone() {
        return alone;
    }

    public boolean isUp() {
        return up;
    }

    public SourceBean getSource() {
        return source;
    }

    public TargetBean getTarget() {
        return target;
    }

    /**
     * Same two fields as TargetBean but a separate type; loc stays one unparsed string.
     */
    public static class SourceBean {

        private String addr;
        private String loc;

        public String getAddr() {
            return addr;
        }

        public String getLoc() {
            return loc;
        }
    }

    public static class TargetBean {

        private String addr;
        private String loc;

        public String getAddr() {
            return addr;
        }

        public String getLoc() {
            return loc;
        }
    }
}
