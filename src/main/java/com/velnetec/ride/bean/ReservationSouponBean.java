/*
 * Holds one coupon with an id, two validity strings and a template describing its discount. It
 * also holds two flags, checked and usered, which are the only fields with setters, so the caller
 * can flip them after loading.
 */
package com.velnetec.ride.bean;

/**
 * 可用优惠券
 */
public class ReservationSouponBean {

    private String id;
    private String indate;
    private String expire;
    private boolean checked;
    private boolean usered;
    private TmplBean tmpl;

    public String getId() {
        return id;
    }

    public String getIndate() {
        return indate;
    }

    public String getExpire() {
        return expire;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * This overwrites the loaded value, and nothing here keeps only one coupon checked at a time.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isUsered() {
        return usered;
    }

    public void setUsered(boolean usered) {
        this.usered = usered;
    }

    public TmplBean getTmpl() {
        return tmpl;
    }

    public static class TmplBean {

        private String name;
        private String prod;
        private String type;//Rate 折扣, Amt 减免
        /**
         * min, max, rate and amt are strings. Which of rate or amt applies follows type, so parse
         * only the one that matches it.
         */
        private String min;
        private String max;
        private String rate;
        private String amt;

        public String getName() {
            return name;
        }

        public String getProd() {
            return prod;
        }

        public String getType() {
            return type;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public String getRate() {
            return rate;
        }

        public String getAmt() {
            return amt;
        }
    }
}
