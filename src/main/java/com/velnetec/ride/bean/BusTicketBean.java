/*
 * The outer class holds no data. Only the static nested DataBean carries start_time, car_num,
 * from_addr and to_addr, and it can be created without an outer instance.
 */
package com.velnetec.ride.bean;

public class BusTicketBean {


    public static class DataBean {

        private String start_time;
        private String car_num;
        private String from_addr;
        private String to_addr;

        public String getStart_time() {
            return start_time;
        }

        public String getCar_num() {
            return car_num;
        }

        public String getFrom_addr() {
            return from_addr;
        }

        public String getTo_addr() {
            return to_addr;
        }
    }
}
