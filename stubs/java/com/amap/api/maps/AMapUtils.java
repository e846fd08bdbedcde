// Stand-in for AMap map: straight-line (great-circle) distance in metres.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PlaceBook;

public class AMapUtils {
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return (float) PlaceBook.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
