/*
 * Wraps a flag string and a DataBean holding one sosphone string; data can be null when absent.
 */
package com.velnetec.ride.bean;

public class UserInforBean {

    private String flag;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sosphone;

        public String getSosphone() {
            return sosphone;
        }
    }
}
