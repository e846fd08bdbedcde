// Stand-in for AMap 2D map: a marker kept in the map's list.
package com.amap.api.maps2d.model;

import java.util.List;

public final class Marker {
    private final List<Object> owner;
    private final MarkerOptions options;
    private boolean visible = true;

    public Marker(List<Object> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Nothing is drawn, so there is no window to show. */
    public void showInfoWindow() {
    }

    public void remove() {
        owner.remove(this);
    }
}
