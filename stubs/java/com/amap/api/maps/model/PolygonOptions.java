// Stand-in for AMap map: the corners and look of a new area.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    /**
     * Width and colours are kept but never read by the stub's Polygon; AMap draws the outline and
     * fill with them.
     */
    float strokeWidth = 10;
    int strokeColor = 0xff000000;
    int fillColor = 0xff000000;

    public PolygonOptions add(LatLng... points) {
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }
}
