/*
 * Holds one page of an order list response: an int code, a DataBean with paging values and a time,
 * and a list of DatasBean rows. Each row mixes two kinds of order in one type. sname, saddr,
 * tname, taddr and route describe one kind, while source, target and plan describe the other, and
 * which set is filled depends on the row. A reader should branch on each row before touching the
 * fields that belong to only one kind, and sname is the switch for that.
 */
package com.velnetec.ride.bean;

import java.util.List;

/**
 * 订单列表分页
 */
public class OrderListBean {

    private int code;
    private DataBean data;
    /**
     * datas stays null unless it is filled, so guard it before iterating.
     */
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DataBean {

        /**
         * The paging values are plain ints, and nothing here checks that one does not exceed the
         * other.
         */
        private int pnow;
        private int pnum;
        private long time;

        public int getPnow() {
            return pnow;
        }

        public int getPnum() {
            return pnum;
        }

        public long getTime() {
            return time;
        }
    }

    public static class DatasBean {

        private String state;
        private String line;
        private String sname;//专线起点, 为空时为顺风车
        private String saddr;
        private String tname;
        private String taddr;
        private long ftime;
        private long ltime;
        private long depart;
        private long finish;
        /**
         * adult/child and ac/cc are two separate pairs of counts, and nothing here ties one pair
         * to the other.
         */
        private int adult;
        private int child;
        private int ac;
        private int cc;
        private String din;
        private Object source;//顺风车起点, 结构同 SourceBean
        private TargetBean target;
        private RouteBean route;
        private PlanBean plan;

        public String getState() {
            return state;
        }

        public String getLine() {
            return line;
        }

        public String getSname() {
            return sname;
        }

        public String getSaddr() {
            return saddr;
        }

        public String getTname() {
            return tname;
        }

        public String getTaddr() {
            return taddr;
        }

        public long getFtime() {
            return ftime;
        }

        public long getLtime() {
            return ltime;
        }

        public long getDepart() {
            return depart;
        }

        public long getFinish() {
            return finish;
        }

        public int getAdult() {
            return adult;
        }

        public int getChild() {
            return child;
        }

        public int getAc() {
            return ac;
        }

        public int getCc() {
            return cc;
        }

        public String getDin() {
            return din;
        }

        /**
         * This returns the raw Object, whose declared type exposes no fields, so the caller must
         * cast or convert it before reading city and addr.
         */
        public Object getSource() {
            return source;
        }

        public TargetBean getTarget() {
            return target;
        }

        public RouteBean getRoute() {
            return route;
        }

        public PlanBean getPlan() {
            return plan;
        }

        /**
         * SourceBean and TargetBean here hold only city and addr, with no loc or code, so list
         * rows cannot supply coordinates.
         */
        public static class SourceBean {

            private String city;
            private String addr;

            public String getCity() {
                return city;
            }

            public String getAddr() {
                return addr;
            }
        }

        public static class TargetBean {

            private String city;
            private String addr;

            public String getCity() {
                return city;
            }

            public String getAddr() {
                return addr;
            }
        }

        /**
         * This RouteBean has cno, info and two long times, dtime and ptime, but no name field.
         */
        public static class RouteBean {

            private String cno;
            private String info;
            private long dtime;
            private long ptime;

            public String getCno() {
                return cno;
            }

            public String getInfo() {
                return info;
            }

            public long getDtime() {
                return dtime;
            }

            public long getPtime() {
                return ptime;
            }
        }

        /**
         * PlanBean keeps date, dhm and phm as strings, unlike the long times elsewhere in the row,
         * so they are shown or parsed as text.
         */
        public static class PlanBean {

            private String date;
            private String dhm;
            private String phm;

            public String getDate() {
                return date;
            }

            public String getDhm() {
                return dhm;
            }

            public String getPhm() {
                return phm;
            }
        }
    }
}
