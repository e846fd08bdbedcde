/*
 * Describes one driver trip: a departure time, two seat counts, and start and end places, all read
 * through getters only.
 */
package com.velnetec.ride.bean;

/**
 * 司机行程详情
 */
public class OrderDetailDriverBean {

    private String id;
    private long depart;
    /**
     * max and seat are two independent ints, and nothing here checks one against the other.
     */
    private int max;
    private int seat;
    private SourceBean source;
    private TargetBean target;

    public String getId() {
        return id;
    }

    public long getDepart() {
        return depart;
    }

    public int getMax() {
        return max;
    }

    public int getSeat() {
        return seat;
    }

    public SourceBean getSource() {
        return source;
    }

    public TargetBean getTarget() {
        return target;
    }

    /**
     * SourceBean and TargetBean here carry only city, addr and loc, without the code field found
     * in OrderDetailBean's place types.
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
