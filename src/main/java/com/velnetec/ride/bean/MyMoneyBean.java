/*
 * One page of account entries: an int code, a DataBean with an amt string, and a list of DatasBean
 * rows. Each row has act, amt, sum, time, memo, the flg flag and a nested RouteBean.
 */
package com.velnetec.ride.bean;

import java.util.List;

/**
 * 收支明细分页
 */
public class MyMoneyBean {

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
         * Unlike the other paged beans, this DataBean carries amt rather than pnow and pnum.
         */
        private String amt;

        public String getAmt() {
            return amt;
        }
    }

    public static class DatasBean {

        private String act;//Income 提成收入, OrderIn 行程收入 ...
        /**
         * amt and sum are strings, so parse them before any arithmetic.
         */
        private String amt;
        private String sum;
        private String time;
        private String memo;
        /**
         * An absent flg reads false, so such a row counts as not income under the rule beside it.
         */
        private boolean flg;//true 收入
        /**
         * route may be null, so check it before reading its fields.
         */
        private RouteBean route;

        public String getAct() {
            return act;
        }

        public String getAmt() {
            return amt;
        }

        public String getSum() {
            return sum;
        }

        public String getTime() {
            return time;
        }

        public String getMemo() {
            return memo;
        }

        public boolean isFlg() {
            return flg;
        }

        public RouteBean getRoute() {
            return route;
        }

        public static class RouteBean {

            private String line;//起点 -> 终点
            private String cno;
            private String time;
            private int ac;

            public String getLine() {
                return line;
            }

            public String getCno() {
                return cno;
            }

            public String getTime() {
                return time;
            }

            public int getAc() {
                return ac;
            }
        }
    }
}
