/*
 * Pairs a string flag with a DataBean of five strings: adstate, carwhy, carcolor, carnumber and
 * cartype.
 */
package com.velnetec.ride.bean;

public class CarVerifyResultBean {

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
         * adstate is a String rather than an enum, so comparisons should be made by value and
         * should allow for null.
         */
        private String adstate;
        private String carwhy;
        private String carcolor;
        private String carnumber;
        private String cartype;

        public String getAdstate() {
            return adstate;
        }

        public String getCarwhy() {
            return carwhy;
        }

        public String getCarcolor() {
            return carcolor;
        }

        public String getCarnumber() {
            return carnumber;
        }

        public String getCartype() {
            return cartype;
        }
    }
}
