/*
 * Pairs a string flag with a list of CommonBusDataBean rows, and data is null until it is filled.
 */
package com.velnetec.ride.bean;

import java.util.List;

public class CommonBusBean {

    private String flag;
    private List<CommonBusDataBean> data;

    public String getFlag() {
        return flag;
    }

    public List<CommonBusDataBean> getData() {
        return data;
    }

    /**
     * Carries the four fields of BusTicketBean.DataBean plus id, price and ticket_num, but the
     * types are unrelated, so one cannot stand in for the other.
     */
    public static class CommonBusDataBean {

        private String id;
        private String start_time;
        private String car_num;
        private String from_addr;
        private String to_addr;
        /**
         * price and ticket_num are strings, so arithmetic needs parsing and a null check.
         */
        private String price;
        private String ticket_num;

        public String getId() {
            return id;
        }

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

        public String getPrice() {
            return price;
        }

        public String getTicket_num() {
            return ticket_num;
        }
    }
}
