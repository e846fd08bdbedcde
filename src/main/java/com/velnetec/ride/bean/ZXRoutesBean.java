/*
 * Models a dedicated-line route response: a code, a DataBean with an amt and two string lists ss
 * and ts, and a list of DatasBean trips. Only DatasBean implements Serializable, so single trips
 * can go through Java serialization but the whole response cannot.
 */
package com.velnetec.ride.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专线班次
 */
public class ZXRoutesBean {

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

        private String amt;
        /**
         * Either list can be null if absent.
         */
        private List<String> ss;
        private List<String> ts;

        public String getAmt() {
            return amt;
        }

        public List<String> getSs() {
            return ss;
        }

        public List<String> getTs() {
            return ts;
        }
    }

    /**
     * Shares type, agent, lid, pid, rid, dhm, phm, ap and back with TripPlanListBean, and adds
     * sid, tid and select but no seats.
     */
    public static class DatasBean implements Serializable {

        private String type;
        private String agent;
        private String lid;
        private String pid;
        private String rid;
        private String sid;
        private String tid;
        private String dhm;
        private String phm;
        private String ap;
        private boolean back;
        /**
         * The only mutable field: defaults to false and changes through setSelect.
         */
        private boolean select;

        public String getType() {
            return type;
        }

        public String getAgent() {
            return agent;
        }

        public String getLid() {
            return lid;
        }

        public String getPid() {
            return pid;
        }

        public String getRid() {
            return rid;
        }

        public String getSid() {
            return sid;
        }

        public String getTid() {
            return tid;
        }

        public String getDhm() {
            return dhm;
        }

        public String getPhm() {
            return phm;
        }

        public String getAp() {
            return ap;
        }

        public boolean isBack() {
            return back;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
