/*
 * Holds a stop flag and a list of WeightBean entries, with WeightBean nested as a static class
 * carrying code, name and upfee Strings. Accessors store and return values unchanged.
 */
package com.velnetec.ride.bean;

import java.util.List;

public class UUStateBean {

    private boolean stop;
    /**
     * The list reference is stored as passed, so it is null until setWeight is called. Changes
     * made to the list afterwards show through getWeight.
     */
    private List<WeightBean> weight;

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public List<WeightBean> getWeight() {
        return weight;
    }

    public void setWeight(List<WeightBean> weight) {
        this.weight = weight;
    }

    /**
     * upfee is a String like the other two fields, so callers parse it themselves if they need a
     * number.
     */
    public static class WeightBean {

        private String code;
        private String name;
        private String upfee;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUpfee() {
            return upfee;
        }

        public void setUpfee(String upfee) {
            this.upfee = upfee;
        }
    }
}
