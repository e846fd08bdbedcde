/*
 * Groups adverts under one advp value. Each AdvsBean has the same img, act and title fields as
 * BannerBean but is a separate type, so the two cannot be used in place of each other.
 */
package com.velnetec.ride.bean;

import java.util.List;

/**
 * 按广告位分组的广告
 */
public class BannerBeans {

    private String advp;
    private List<AdvsBean> advs;

    public String getAdvp() {
        return advp;
    }

    public List<AdvsBean> getAdvs() {
        return advs;
    }

    public static class AdvsBean {

        private String img;
        private String act;
        private String title;

        public String getImg() {
            return img;
        }

        public String getAct() {
            return act;
        }

        public String getTitle() {
            return title;
        }
    }
}
