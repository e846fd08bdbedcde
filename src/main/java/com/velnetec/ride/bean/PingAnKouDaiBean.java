/*
 * Holds five string values (url, amt, pic, page and state) with getters only, and amt stays text
 * until a caller parses it.
 */
package com.velnetec.ride.bean;

public class PingAnKouDaiBean {

    private String url;
    private String amt;
    private String pic;
    private String page;
    private String state;

    public String getUrl() {
        return url;
    }

    public String getAmt() {
        return amt;
    }

    public String getPic() {
        return pic;
    }

    public String getPage() {
        return page;
    }

    public String getState() {
        return state;
    }
}
