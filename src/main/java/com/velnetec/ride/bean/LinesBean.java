/*
 * Only the static nested DataBean holds data: line_id, from_addr, to_addr, apply_num and need_num,
 * all strings.
 */
package com.velnetec.ride.bean;

public class LinesBean {


    public static class DataBean {

        private String line_id;
        private String from_addr;
        private String to_addr;
        /**
         * apply_num and need_num must be parsed before they can be compared as numbers.
         */
        private String apply_num;
        private String need_num;

        public String getLine_id() {
            return line_id;
        }

        public String getFrom_addr() {
            return from_addr;
        }

        public String getTo_addr() {
            return to_addr;
        }

        public String getApply_num() {
            return apply_num;
        }

        public String getNeed_num() {
            return need_num;
        }
    }
}
