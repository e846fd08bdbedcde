/*
 * One page of routes: an int code, a DataBean with the edit flag, and a list of DatasBean rows.
 * Each row has id, name and two parallel sets of name, addr, code and loc strings prefixed s and
 * t.
 */
package com.velnetec.ride.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 司机常用路线
 */
public class DriverLineBean {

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
         * A missing edit reads 0, which under the rule beside it means the route cannot be edited.
         */
        private int edit;//0：不能编辑路线

        public int getEdit() {
            return edit;
        }
    }

    /**
     * Only the row type is Serializable, so a single route can go into a Bundle or Intent. No
     * serialVersionUID is declared, so changing its fields changes the computed one.
     */
    public static class DatasBean implements Serializable {

        private String id;
        private String name;
        private String sname;
        private String saddr;
        private String scode;
        private String sloc;
        private String tname;
        private String taddr;
        private String tcode;
        private String tloc;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSname() {
            return sname;
        }

        public String getSaddr() {
            return saddr;
        }

        public String getScode() {
            return scode;
        }

        public String getSloc() {
            return sloc;
        }

        public String getTname() {
            return tname;
        }

        public String getTaddr() {
            return taddr;
        }

        public String getTcode() {
            return tcode;
        }

        public String getTloc() {
            return tloc;
        }
    }
}
