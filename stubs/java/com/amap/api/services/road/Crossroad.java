// Stand-in for AMap search: a crossroad near a reverse-geocoded point (the shipped place list has none).
package com.amap.api.services.road;

import com.amap.api.services.core.LatLonPoint;

public class Crossroad {
    private String id;
    private LatLonPoint centerPoint;
    private String firstRoadName;
    private String secondRoadName;
    private float distance;

    public String getId() {
        return id;
    }

    public LatLonPoint getCenterPoint() {
        return centerPoint;
    }

    public String getFirstRoadName() {
        return firstRoadName;
    }

    public String getSecondRoadName() {
        return secondRoadName;
    }

    public float getDistance() {
        return distance;
    }
}
