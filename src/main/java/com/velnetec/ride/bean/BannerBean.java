package com.velnetec.ride.bean;

/**
 * 广告位, act 为 json 字符串 (target 等)
 */
public class BannerBean {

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
