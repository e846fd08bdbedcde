/*
 * Holds a document upload result: the stored url plus an OcrBean of six read-only strings.
 */
package com.velnetec.ride.bean;

/**
 * 证件上传结果, ocr 为识别内容
 */
public class UploadIDCBean {

    private String url;
    /**
     * Null when absent, so check before reading its fields.
     */
    private OcrBean ocr;

    public String getUrl() {
        return url;
    }

    public OcrBean getOcr() {
        return ocr;
    }

    public static class OcrBean {

        private String name;
        private String sno;
        private String expire;
        private String cno;
        private String fget;
        /**
         * Kept as a String like the other five, so callers convert it before numeric use.
         */
        private String seats;

        public String getName() {
            return name;
        }

        public String getSno() {
            return sno;
        }

        public String getExpire() {
            return expire;
        }

        public String getCno() {
            return cno;
        }

        public String getFget() {
            return fget;
        }

        public String getSeats() {
            return seats;
        }
    }
}
