/*
 * Holds a paid flag, an amount string, two flat location strings, and a RouteBean with name, cno,
 * info, a state string and a dtime value.
 */
package com.velnetec.ride.bean;

/**
 * 专线订单详情
 */
public class OrderDetailZXBean {

    private boolean paid;
    private String pamt;
    /**
     * sloc and tloc are plain strings here, unlike the other detail beans, which nest location
     * inside SourceBean and TargetBean.
     */
    private String sloc;
    private String tloc;
    private RouteBean route;

    public boolean getPaid() {
        return paid;
    }

    public String getPamt() {
        return pamt;
    }

    public String getSloc() {
        return sloc;
    }

    public String getTloc() {
        return tloc;
    }

    public RouteBean getRoute() {
        return route;
    }

    public static class RouteBean {

        private String name;
        private String cno;
        private String info;
        /**
         * Route state is text, so compare it with equals rather than as a number.
         */
        private String state;
        private long dtime;

        public String getName() {
            return name;
        }

        public String getCno() {
            return cno;
        }

        public String getInfo() {
            return info;
        }

        public String getState() {
            return state;
        }

        public long getDtime() {
            return dtime;
        }
    }
}
