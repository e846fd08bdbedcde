/*
 * Holds the result of placing or paying for an order: a stat string, a pid, and two optional
 * payment blocks. The alipay block carries a single info string, and the wxpay block carries the
 * separate fields a payment request is built from.
 */
package com.velnetec.ride.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 下单/支付结果, stat 为空表示需支付
 */
public class OrderPlayBean {

    private String stat;
    private String pid;
    private AlipayBean alipay;
    private WxpayBean wxpay;

    public String getStat() {
        return stat;
    }

    public String getPid() {
        return pid;
    }

    public AlipayBean getAlipay() {
        return alipay;
    }

    public WxpayBean getWxpay() {
        return wxpay;
    }

    public static class AlipayBean {

        private String info;

        public String getInfo() {
            return info;
        }
    }

    public static class WxpayBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a reserved word in Java, so the field is named packageX and Gson maps it to
         * the JSON key "package" through this annotation. Changing the annotation value breaks
         * that mapping and leaves the field null.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
