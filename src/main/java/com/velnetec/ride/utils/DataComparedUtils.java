/*
 * Buckets the delta by integer division, so 150000 ms ago gives "2分钟前". A time in the future gives
 * a negative delta and so "刚刚".
 */
package com.velnetec.ride.utils;

/**
 * 时间与现在比较
 */
public class DataComparedUtils {

    /**
     * 毫秒时间戳距今多久：刚刚、x分钟前、x小时前、x天前
     */
    public static String format(Long time) {
        long delta = System.currentTimeMillis() - time;
        if (delta < 60000L) {
            return "刚刚";
        } else if (delta < 3600000L) {
            return delta / 60000L + "分钟前";
        } else if (delta < 86400000L) {
            return delta / 3600000L + "小时前";
        }
        return delta / 86400000L + "天前";
    }
}
