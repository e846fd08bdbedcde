// Stand-in for AMap 2D map: the map SDK's error.
package com.amap.api.maps2d;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
