/*
 * Describes one order's details: a two-value time window, passenger counts, amounts, three flags,
 * the assigned route, and the start and end places. The nested RouteBean, SourceBean and
 * TargetBean group that data, so callers reach it by chaining calls such as getRoute().getCno() or
 * getSource().getAddr(). A nested block that was never filled is null, so check it before
 * chaining.
 */
package com.velnetec.ride.bean;

/**
 * 顺风车订单详情
 */
public class OrderDetailBean {

    private String id;
    private long ftime;
    private long ltime;
    private long accept;
    /**
     * adult and child are separate counts, and a total head count is their sum, e.g. 2 + 1 = 3.
     */
    private int adult;
    private int child;
    private String memo;
    /**
     * Amounts are strings, so parse them before doing arithmetic or comparing sizes, because text
     * order ranks "9" above "10".
     */
    private String gamt;
    private String pamt;
    private boolean alone;
    private boolean paid;
    private boolean up;
    private RouteBean route;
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

    public long getAccept() {
        return accept;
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

    public String getPamt() {
        return pamt;
    }

    public boolean isAlone() {
        return alone;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isUp() {
        return up;
    }

    public RouteBean getRoute() {
        return route;
    }

    public SourceBean getSource() {
        return source;
    }

    public TargetBean getTarget() {
        return target;
    }

    /**
     * This RouteBean is a separate type from OrderDetailZXBean.RouteBean even though both have
     * name, cno and info; its time field is depart rather than dtime.
     */
    public static class RouteBean {

        private String name;
        private String cno;
        private String info;
        private long depart;

        public String getName() {
            return name;
        }

        public String getCno() {
            return cno;
        }

        public String getInfo() {
            return info;
        }

        public long getDepart() {
            return depart;
        }
    }

    public static class SourceBean {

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

    public static class TargetBean {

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
