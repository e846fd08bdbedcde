/*
 * One page of coupons: an int code, a DataBean with pnow, pnum and a long time, and a list of
 * DatasBean rows. Each row holds state, indate and expire strings plus a nested TmplBean of nine
 * strings.
 */
package com.velnetec.ride.bean;

import java.util.List;

/**
 * 优惠券分页
 */
public class CouponBean {

    /**
     * code is a primitive int, so an absent code reads 0.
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

        /**
         * pnow and pnum are primitive ints and read 0 when absent.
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
        private String indate;
        private String expire;
        /**
         * tmpl may be null, so check it before reading any of its fields.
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

        public static class TmplBean {

            private String name;
            private String prod;
            private String type;
            /**
             * min, max, rate and amt are strings, so any comparison or calculation must parse them
             * and handle null or non-numeric text.
             */
            private String min;
            private String max;
            private String rate;
            private String amt;
            private String source;
            private String line;

            public String getName() {
                return name;
            }

            public String getProd() {
                return prod;
            }

            public String getType() {
                return type;
            }

            public String getMin() {
                return min;
            }

            public String getMax() {
                return max;
            }

            public String getRate() {
                return rate;
            }

            public String getAmt() {
                return amt;
            }

            public String getSource() {
                return source;
            }

            public String getLine() {
                return line;
            }
        }
    }
}
