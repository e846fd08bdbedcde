/*
 * Models one page of withdrawal records: a top-level code and time, a DataBean of three paging
 * integers, and a list of DatasBean entries. Only each entry's select flag can change after
 * reading; every other value is read-only.
 */
package com.velnetec.ride.bean;

import java.util.List;

/**
 * 提现记录分页
 */
public class TixianBean {

    private int code;
    /**
     * A long here, while each entry's time is a String.
     */
    private long time;
    private DataBean data;
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    public long getTime() {
        return time;
    }

    public DataBean getData() {
        return data;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DataBean {

        /**
         * All three default to 0 when absent.
         */
        private int pnow;
        private int pnum;
        private int rows;

        public int getPnow() {
            return pnow;
        }

        public int getPnum() {
            return pnum;
        }

        public int getRows() {
            return rows;
        }
    }

    public static class DatasBean {

        /**
         * A String, so callers convert it before doing arithmetic.
         */
        private String amt;
        private String time;
        private String state;
        private String hmemo;
        private boolean select;

        public String getAmt() {
            return amt;
        }

        public String getTime() {
            return time;
        }

        public String getState() {
            return state;
        }

        public String getHmemo() {
            return hmemo;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
