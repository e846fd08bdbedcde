/*
 * Describes the pickup options of one station: a pickup flag plus lists of AreaBean and PointBean
 * items. The outer class only exposes getters, while PointBean has a setter for every field, so
 * points can be built or edited in code after reading. Both nested types implement Serializable
 * but the outer one does not, so single items can go through Java serialization on their own while
 * the whole detail cannot.
 */
package com.velnetec.ride.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 站点详情
 */
public class StationsDetailBean {

    /**
     * Defaults to false when nothing sets it.
     */
    private boolean pickup;
    /**
     * Either list can be null if absent; the getters hand back the held list, not a copy.
     */
    private List<AreaBean> area;
    private List<PointBean> point;

    public boolean isPickup() {
        return pickup;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public List<PointBean> getPoint() {
        return point;
    }

    public static class AreaBean implements Serializable {

        /**
         * One opaque string; nothing here parses or checks its format.
         */
        private String locs;

        public String getLocs() {
            return locs;
        }
    }

    public static class PointBean implements Serializable {

        private String name;
        private String cityName;
        private String adCode;
        private String poiId;
        /**
         * Both coordinates share one string, so callers must split it; no format check is made
         * here.
         */
        private String loc;//经度,纬度
        private String memo;
        private String xingming;
        private String phone;
        /**
         * Both flags default to false and change only through their setters.
         */
        private boolean recommend;
        private boolean history;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getPoiId() {
            return poiId;
        }

        public void setPoiId(String poiId) {
            this.poiId = poiId;
        }

        public String getLoc() {
            return loc;
        }

        public void setLoc(String loc) {
            this.loc = loc;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getXingming() {
            return xingming;
        }

        public void setXingming(String xingming) {
            this.xingming = xingming;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public boolean isHistory() {
            return history;
        }

        public void setHistory(boolean history) {
            this.history = history;
        }
    }
}
