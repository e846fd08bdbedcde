/*
 * Base for route overlays that records every marker and polyline it adds, so they can be removed
 * together, hidden, or framed by the camera. Subclasses set mAMap, startPoint and endPoint, then
 * draw through addStationMarker and addPolyLine, which keep what the map returns. removeFromMap,
 * setNodeIconVisibility and getLatLngBounds later read those lists. Start and end markers are held
 * in their own fields.
 */
package com.velnetec.ride.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.velnetec.ride.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线图层的基类：记下画到地图上的起终点、节点 Marker 和线，可整体移除和缩放到路线范围
 */
public class MyRouteOverlay {
    /**
     * Node markers added through addStationMarker; setNodeIconVisibility and removeFromMap walk
     * this list.
     */
    protected List<Marker> stationMarkers = new ArrayList<Marker>();
    /**
     * Polylines added through addPolyLine; their points feed getLatLngBounds.
     */
    protected List<Polyline> allPolyLines = new ArrayList<Polyline>();
    protected Marker startMarker;
    protected Marker endMarker;
    /**
     * Not set in this class; removeFromMap removes them when a subclass has set them.
     */
    protected Marker startPeopleMarker;
    protected Marker endPeopleMarker;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected AMap mAMap;
    protected Context mContext;
    /**
     * Read by subclasses when creating node markers, so markers added later match the last
     * setNodeIconVisibility call.
     */
    protected boolean nodeIconVisible = true;

    public MyRouteOverlay(Context context) {
        mContext = context;
    }

    /**
     * 去掉图层画出的所有 Marker 和线
     */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        if (startPeopleMarker != null) {
            startPeopleMarker.remove();
        }
        if (endPeopleMarker != null) {
            endPeopleMarker.remove();
        }
        // The lists are cleared after removal, so a second call does nothing to them; the start
        // and end marker fields keep their references.
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        stationMarkers.clear();
        allPolyLines.clear();
    }

    /**
     * 起点、终点图标
     */
    protected void addStartAndEndMarker(int startIcon, int endIcon) {
        // Needs mAMap, startPoint and endPoint set before it is called.
        startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(getStartBitmapDescriptor(startIcon)));
        endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(getEndBitmapDescriptor(endIcon)));
    }

    protected BitmapDescriptor getStartBitmapDescriptor(int icon) {
        return BitmapDescriptorFactory.fromResource(icon);
    }

    protected BitmapDescriptor getEndBitmapDescriptor(int icon) {
        return BitmapDescriptorFactory.fromResource(icon);
    }

    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_through);
    }

    /**
     * 移动镜头，使整条路线都在屏幕内
     */
    public void zoomToSpan() {
        if (startPoint != null && mAMap != null) {
            try {
                // Leaves a padding of 100 around the bounds; any failure, including one while
                // building the bounds, is printed and the camera stays where it is.
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), 100));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    protected LatLngBounds getLatLngBounds() {
        // The bounds cover start, end and every point of each recorded polyline, so a route whose
        // line bends north of both ends still fits on screen.
        LatLngBounds.Builder builder = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (Polyline line : allPolyLines) {
            List<LatLng> points = line.getPoints();
            if (points != null) {
                for (LatLng point : points) {
                    builder.include(point);
                }
            }
        }
        return builder.build();
    }

    /**
     * 路线节点图标是否显示
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        // Changes markers already on the map, and through the flag also those added later.
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    protected void addStationMarker(MarkerOptions options) {
        if (options == null) {
            return;
        }
        // Only non-null results are recorded; a null options object adds nothing.
        Marker marker = mAMap.addMarker(options);
        if (marker != null) {
            stationMarkers.add(marker);
        }
    }

    protected void addPolyLine(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    public float getRouteWidth() {
        return 18f;
    }

    /**
     * 只显示起点附近时的缩放级别
     */
    public float getShowRouteZoom() {
        return 15f;
    }
}
