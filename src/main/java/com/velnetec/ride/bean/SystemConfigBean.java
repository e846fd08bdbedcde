/*
 * Wraps the system configuration, of which only the ad settings are held: two flags and two
 * strings inside AdBean, all read-only.
 */
package com.velnetec.ride.bean;

/**
 * 系统配置
 */
public class SystemConfigBean {

    private AdBean ad;

    public AdBean getAd() {
        return ad;
    }

    public static class AdBean {

        private boolean gins;
        private boolean loc_pop;
        private String type;
        private String xl_type;

        public boolean isGins() {
            return gins;
        }

        /**
         * Returns boolean despite the get prefix.
         */
        public boolean getLoc_pop() {
            return loc_pop;
        }

        public String getType() {
            return type;
        }

        public String getXl_type() {
            return xl_type;
        }
    }
}
