/*
 * One page of the blacklist: an int code, a DataBean with pnow, pnum and a long time, and a list
 * of DatasBean rows that hold id, name, mob and time as strings.
 */
package com.velnetec.ride.bean;

import java.util.List;

/**
 * 黑名单分页
 */
public class BlacklistBean {

    private int code;
    private DataBean data;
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
         * Primitive ints read 0 when absent, so a missing value cannot be told apart from a real
         * 0.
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

        private String id;
        private String name;
        private String mob;
        /**
         * The row time is a String, unlike the long time in DataBean.
         */
        private String time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMob() {
            return mob;
        }

        public String getTime() {
            return time;
        }
    }
}
