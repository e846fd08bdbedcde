/*
 * Pairs a string flag with a DataBean whose lat and lon are strings, so they must be parsed to
 * numbers before use.
 */
package com.velnetec.ride.bean;

public class CarLocation {

    private String flag;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
