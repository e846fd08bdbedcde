// Stand-in for AMap 2D map: makes camera changes (web-Mercator zoom levels, 256-pixel tiles).
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Centres the box and takes the largest zoom at which it fits the map view less padding pixels on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, AMap map) {
                LatLng sw = bounds.southwest, ne = bounds.northeast;
                LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
                double w = Math.max(map.viewWidth() - 2 * padding, 1), h = Math.max(map.viewHeight() - 2 * padding, 1);
                double dx = Math.abs(worldX(ne.longitude) - worldX(sw.longitude));
                double dy = Math.abs(worldY(sw.latitude) - worldY(ne.latitude));
                double zoom = Math.log(Math.min(dx > 0 ? w / dx : Double.MAX_VALUE, dy > 0 ? h / dy : Double.MAX_VALUE)) / Math.log(2);
                return new CameraPosition(center, (float) zoom);
            }
        };
    }

    private static double worldX(double lng) {
        return (lng + 180) / 360 * 256;
    }

    private static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256;
    }
}
