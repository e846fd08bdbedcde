/*
 * Holds one page of route rows: an int code, a DataBean with paging values and a time, and a list
 * of DatasBean rows. Each row keeps its times as strings (depart, start and finish) and has an
 * optional cancel block with its own time string. Its source and target places are given by name
 * and addr.
 */
package com.velnetec.ride.bean;

import java.util.List;

public class RouteZXListBean {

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
        /**
         * Unlike the long times in OrderListBean, these times are strings, so ordering rows by
         * time needs parsing first; text order is correct only for fixed-width formats.
         */
        private String depart;
        private String start;
        private String finish;
        private String din;
        /**
         * cancel is null unless it was filled, so check it before calling getTime.
         */
        private CancelBean cancel;
        private SourceBean source;
        private TargetBean target;

        public String getState() {
            return state;
        }

        public String getDepart() {
            return depart;
        }

        public String getStart() {
            return start;
        }

        public String getFinish() {
            return finish;
        }

        public String getDin() {
            return din;
        }

        public CancelBean getCancel() {
            return cancel;
        }

        public SourceBean getSource() {
            return source;
        }

        public TargetBean getTarget() {
            return target;
        }

        public static class CancelBean {

            private String time;

            public String getTime() {
                return time;
            }
        }

        /**
         * These SourceBean and TargetBean types use name and addr rather than city, unlike the
         * same-named types in other beans.
         */
        public static class SourceBean {

            private String name;
            private String addr;

            public String getName() {
                return name;
            }

            public String getAddr() {
                return addr;
            }
        }

        public static class TargetBean {

            private String name;
            private String addr;

            public String getName() {
                return name;
            }

            public String getAddr() {
                return addr;
            }
        }
    }
}
