/*
 * Holds a flag and a DataBean of four identity strings (truename, idnumber, astate and namewhy),
 * read through getters only.
 */
package com.velnetec.ride.bean;

public class RealNameResultBean {

    private String flag;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * idnumber is kept as a String, so leading zeros and letters survive.
         */
        private String truename;
        private String idnumber;
        private String astate;
        private String namewhy;

        public String getTruename() {
            return truename;
        }

        public String getIdnumber() {
            return idnumber;
        }

        public String getAstate() {
            return astate;
        }

        public String getNamewhy() {
            return namewhy;
        }
    }
}
