// Stand-in for AMap 2D map: keeps camera, markers and lines in memory; turning my-location on reports the settings' position (PlaceBook.here) on the main looper.
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 19;

    private final View view;
    private final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    /** AMap's default camera: Beijing at zoom 10. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener myLocationChangeListener;

    AMap(View view) {
        this.view = view;
    }

    int viewWidth() {
        return view.getWidth();
    }

    int viewHeight() {
        return view.getHeight();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(camera, this);
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)));
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once through moveCamera, where the SDK animates the camera over time.
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(overlays, options);
        overlays.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(overlays, options);
        overlays.add(line);
        return line;
    }

    /**
     * Returns every marker added, hidden or off screen, where the SDK gives only those on screen.
     */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object o : overlays) {
            if (o instanceof Marker) markers.add((Marker) o);
        }
        return markers;
    }

    public void clear() {
        overlays.clear();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        boolean start = enabled && !myLocationEnabled;
        myLocationEnabled = enabled;
        if (!start) return;
        // Reports one fixed position, from PlaceBook.here, instead of tracking the device as the
        // SDK does.
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (!myLocationEnabled || myLocationChangeListener == null) return;
                PlaceBook.Place here = PlaceBook.here();
                Location location = new Location("lbs");
                location.setLatitude(here.lat);
                location.setLongitude(here.lng);
                Bundle extras = new Bundle();
                extras.putInt("errorCode", 0);
                location.setExtras(extras);
                myLocationChangeListener.onMyLocationChange(location);
            }
        });
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
