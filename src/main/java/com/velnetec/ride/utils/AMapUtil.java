/*
 * Static helpers for AMap: converting a search-service coordinate into a map coordinate, and
 * turning seconds and meters into short Chinese text.
 */
package com.velnetec.ride.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class AMapUtil {

    /**
     * 把LatLonPoint对象转化为LatLng对象
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 秒数转为“x小时y分钟”
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            // e.g. 3725 seconds gives 1小时2分钟.
            return second / 3600 + "小时" + (second % 3600) / 60 + "分钟";
        }
        // Below an hour, minutes round down with a floor of one, so 30 seconds shows 1分钟.
        return Math.max(1, second / 60) + "分钟";
    }

    /**
     * 米数转为“x.y公里”或“z米”
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            // e.g. 1500 meters gives 1.5公里, while 999 falls through to 999米.
            return String.format(java.util.Locale.CHINA, "%.1f公里", lenMeter / 1000f);
        }
        return lenMeter + "米";
    }
}
