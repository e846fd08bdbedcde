// Stand-in for AMap 2D map: keeps markers in memory; turning my-location on reports the settings' position (PlaceBook.here) on the main looper.
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener myLocationChangeListener;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        boolean start = enabled && !myLocationEnabled;
        myLocationEnabled = enabled;
        if (!start) return;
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
