// Stand-in for AMap map: a line kept in the map's list.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Object> owner;
    private final List<LatLng> points;
    private boolean visible = true;

    public Polyline(List<Object> owner, PolylineOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        owner.remove(this);
    }
}
