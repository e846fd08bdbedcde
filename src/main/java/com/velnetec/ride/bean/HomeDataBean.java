/*
 * Holds two lists, nearc and neart, of small records that each carry a count. HiscBean is an empty
 * nested class.
 */
package com.velnetec.ride.bean;

import java.util.List;

/**
 * 附近城市/附近行程统计
 */
public class HomeDataBean {

    private List<NearcBean> nearc;
    private List<NeartBean> neart;

    public List<NearcBean> getNearc() {
        return nearc;
    }

    public List<NeartBean> getNeart() {
        return neart;
    }

    /**
     * NearcBean is keyed by a string code and NeartBean by a string id. Otherwise both carry a
     * name and a count.
     */
    public static class NearcBean {

        private String code;
        private String name;
        /**
         * count is a primitive int, so it reads 0 when absent.
         */
        private int count;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    public static class NeartBean {

        private String id;
        private String name;
        private int count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    public static class HiscBean {

    }
}
