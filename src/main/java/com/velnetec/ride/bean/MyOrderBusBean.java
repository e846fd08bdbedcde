/*
 * Holds one bus order record in the nested DataBean. The outer class has no members of its own, so
 * callers work with DataBean directly.
 */
package com.velnetec.ride.bean;

public class MyOrderBusBean {


    public static class DataBean {

        private String start_time;
        private String from_addr;
        private String to_addr;
        private String passenger_num;
        /**
         * status is a string code, so compare it with equals against "0" or "1", not as a number.
         */
        private String status;//0 等待报价, 1 等待出行, 2 ...

        public String getStart_time() {
            return start_time;
        }

        public String getFrom_addr() {
            return from_addr;
        }

        public String getTo_addr() {
            return to_addr;
        }

        public String getPassenger_num() {
            return passenger_num;
        }

        public String getStatus() {
            return status;
        }
    }
}
