/*
 * Pairs a string flag with a DataBean that holds insurance, validity_date and ins_reason. All are
 * strings kept as received, so the date needs parsing before any comparison, and data may be null.
 */
package com.velnetec.ride.bean;

public class CarInsuranceBean {

    private String flag;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String insurance;
        private String validity_date;
        private String ins_reason;

        public String getInsurance() {
            return insurance;
        }

        public String getValidity_date() {
            return validity_date;
        }

        public String getIns_reason() {
            return ins_reason;
        }
    }
}
