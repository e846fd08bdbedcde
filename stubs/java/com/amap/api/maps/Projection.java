// Stand-in for AMap map: screen pixels <-> latitude/longitude by web Mercator around the camera target at the view centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldX(double lng, double zoom) {
        return (lng + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    static double worldY(double lat, double zoom) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }

    /**
     * Tilt and bearing are ignored here; AMap's projection follows a tilted or rotated camera.
     */
    public Point toScreenLocation(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        double x = map.viewWidth() / 2.0 + worldX(p.longitude, c.zoom) - worldX(c.target.longitude, c.zoom);
        double y = map.viewHeight() / 2.0 + worldY(p.latitude, c.zoom) - worldY(c.target.latitude, c.zoom);
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        CameraPosition c = map.getCameraPosition();
        double scale = 256 * Math.pow(2, c.zoom);
        double wx = worldX(c.target.longitude, c.zoom) + p.x - map.viewWidth() / 2.0;
        double wy = worldY(c.target.latitude, c.zoom) + p.y - map.viewHeight() / 2.0;
        double lng = wx / scale * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / scale))));
        return new LatLng(lat, lng);
    }
}
