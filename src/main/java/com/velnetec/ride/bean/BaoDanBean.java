/*
 * Wraps a single nested bins object that holds expire and pic strings. Check getBins for null
 * before reading them.
 */
package com.velnetec.ride.bean;

/**
 * 保单信息
 */
public class BaoDanBean {

    private BinsBean bins;

    public BinsBean getBins() {
        return bins;
    }

    public static class BinsBean {

        private String expire;
        private String pic;

        public String getExpire() {
            return expire;
        }

        public String getPic() {
            return pic;
        }
    }
}
