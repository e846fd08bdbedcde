/*
 * One page of driver red packets. It uses the same code, DataBean and DatasBean layout as
 * CouponBean, but its TmplBean holds only name, type, val and desc.
 */
package com.velnetec.ride.bean;

import java.util.List;

/**
 * 司机红包分页
 */
public class DriverRedBeanNo {

    /**
     * code, pnow and pnum are primitive ints, so absent values read 0.
     */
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
        private String indate;
        private String expire;
        /**
         * tmpl can be null, so check it before reading its fields.
         */
        private TmplBean tmpl;

        public String getState() {
            return state;
        }

        public String getIndate() {
            return indate;
        }

        public String getExpire() {
            return expire;
        }

        public TmplBean getTmpl() {
            return tmpl;
        }

        /**
         * Despite the shared name, this TmplBean is a different type from the one in CouponBean
         * and cannot be used in its place.
         */
        public static class TmplBean {

            private String name;
            private String type;
            /**
             * val is a String, so numeric use requires parsing and a null check.
             */
            private String val;
            private String desc;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getVal() {
                return val;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
