// Stand-in for AMap 2D map: a line kept in the map's list.
package com.amap.api.maps2d.model;

import java.util.List;

public final class Polyline {
    private final List<Object> owner;

    public Polyline(List<Object> owner, PolylineOptions options) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
