// Stand-in for the AMap 2D SDK's route overlay: start, end, one marker per step and the line of a driving path on the in-memory map.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    private final DrivePath drivePath;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> stationMarkers = new ArrayList<>();
    private Polyline line;
    private boolean nodeIconVisible = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        drivePath = path;
        startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        endPoint = new LatLng(end.getLatitude(), end.getLongitude());
    }

    /**
     * Gives a descriptor with no image, where the SDK's overlay returns its start icon; the end
     * and step icons below do the same.
     */
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(null);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(null);
    }

    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(null);
    }

    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker m : stationMarkers) m.setVisible(visible);
    }

    public void addToMap() {
        PolylineOptions options = new PolylineOptions().color(getDriveColor()).add(startPoint);
        markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).icon(getStartBitmapDescriptor()).title("起点")));
        for (DriveStep step : drivePath.getSteps()) {
            LatLonPoint p = step.getPolyline().get(0);
            Marker station = mAMap.addMarker(new MarkerOptions().position(new LatLng(p.getLatitude(), p.getLongitude()))
                    .icon(getDriveBitmapDescriptor()).title("方向:" + step.getAction() + "\n道路:" + step.getRoad()).snippet(step.getInstruction()));
            station.setVisible(nodeIconVisible);
            stationMarkers.add(station);
            for (LatLonPoint q : step.getPolyline()) options.add(new LatLng(q.getLatitude(), q.getLongitude()));
        }
        markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).icon(getEndBitmapDescriptor()).title("终点")));
        line = mAMap.addPolyline(options.add(endPoint));
    }

    public void removeFromMap() {
        for (Marker m : markers) m.remove();
        for (Marker m : stationMarkers) m.remove();
        markers.clear();
        stationMarkers.clear();
        if (line != null) line.remove();
        line = null;
    }

    /** Moves the camera so that the start, the end and every point of the route fit the map view. */
    public void zoomToSpan() {
        LatLngBounds.Builder b = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint q : step.getPolyline()) b.include(new LatLng(q.getLatitude(), q.getLongitude()));
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
    }
}
