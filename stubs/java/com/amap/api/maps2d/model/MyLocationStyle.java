// Stand-in for AMap 2D map: how the map shows the device position (kept, nothing is drawn).
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    private int myLocationType = 1;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }
}
