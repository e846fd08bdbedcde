// Stand-in for AMap map: makes camera changes (web-Mercator zoom levels, 256-pixel tiles).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, AMap map) {
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, AMap map) {
                return new CameraPosition(target, zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, AMap map) {
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            }
        };
    }

    /** Centres the box and takes the largest zoom at which it fits the map view less padding pixels on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, AMap map) {
                LatLng sw = bounds.southwest, ne = bounds.northeast;
                LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
                double w = Math.max(map.viewWidth() - 2 * padding, 1), h = Math.max(map.viewHeight() - 2 * padding, 1);
                double dx = Math.abs(Projection.worldX(ne.longitude, 0) - Projection.worldX(sw.longitude, 0));
                double dy = Math.abs(Projection.worldY(sw.latitude, 0) - Projection.worldY(ne.latitude, 0));
                double zoom = Math.log(Math.min(dx > 0 ? w / dx : Double.MAX_VALUE, dy > 0 ? h / dy : Double.MAX_VALUE)) / Math.log(2);
                float z = (float) Math.max(AMap.MIN_ZOOM, Math.min(map.getMaxZoomLevel(), zoom));
                return new CameraPosition(center, z, current.tilt, current.bearing);
            }
        };
    }
}
