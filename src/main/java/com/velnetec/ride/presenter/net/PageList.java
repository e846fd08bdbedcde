/*
 * The time value is fixed at construction and read by ResultListSubscriber; list items are added
 * afterwards.
 */
package com.velnetec.ride.presenter.net;

import java.util.ArrayList;

/**
 * 列表回复：列表之外还带着服务器回复的 time（分页时下一页请求要带上它）
 */
public class PageList<T> extends ArrayList<T> {

    private final long time;

    public PageList(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
