// Stand-in for AMap map: an area kept in the map's list; contains() tests a point by ray casting.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Object> owner;
    private final List<LatLng> points;

    public Polygon(List<Object> owner, PolygonOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
    }

    public boolean contains(LatLng p) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i), b = points.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public void remove() {
        owner.remove(this);
    }
}
