// Stand-in for the AMap 2D demo's route overlay: start, end and one marker per step of a driving path on the in-memory map.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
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

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        drivePath = path;
        startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        endPoint = new LatLng(end.getLatitude(), end.getLongitude());
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(null);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(null);
    }

    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(null);
    }

    public void addToMap() {
        markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).icon(getStartBitmapDescriptor()).title("起点")));
        for (DriveStep step : drivePath.getSteps()) {
            LatLonPoint p = step.getPolyline().get(0);
            markers.add(mAMap.addMarker(new MarkerOptions().position(new LatLng(p.getLatitude(), p.getLongitude()))
                    .icon(getDriveBitmapDescriptor()).title("方向:" + step.getAction() + "\n道路:" + step.getRoad()).snippet(step.getInstruction())));
        }
        markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).icon(getEndBitmapDescriptor()).title("终点")));
    }

    public void removeFromMap() {
        for (Marker m : markers) m.remove();
        markers.clear();
    }

    /** The 2D stand-in map has no camera, so there is nothing to fit. */
    public void zoomToSpan() {
    }
}
