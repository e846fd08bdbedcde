/*
 * Draws one driving route on the map: a single polyline from the start point through every step's
 * points to the end point, a node marker at the head of each step, and start and end markers. The
 * constructor sets the state and addToMap draws it. The base class records the polyline and node
 * markers, so removeFromMap and zoomToSpan can work on them later.
 */
package com.velnetec.ride.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.velnetec.ride.R;
import com.velnetec.ride.utils.AMapUtil;

import java.util.List;

/**
 * 驾车路线图层：起点、终点（可带地址标题）和整条路线
 */
public class DrivingRouteOverlay extends MyRouteOverlay {
    private DrivePath drivePath;
    private String startAddress;
    private String endAddress;
    /**
     * Picks between two fixed line colors in addToMap; defaults to the first.
     */
    private boolean isColorfulline = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        // Passes null for both addresses, so the start and end markers get no title.
        this(context, amap, path, start, end, throughPointList, null, null);
    }

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList, String startAddress, String endAddress) {
        super(context);
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        this.startAddress = startAddress;
        this.endAddress = endAddress;
    }

    /**
     * 是否用颜色区分路况；没有路况数据时整条线同一颜色
     */
    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    public void addToMap() {
        if (mAMap == null || drivePath == null) {
            return;
        }
        // One polyline is built for the whole route, not one per step.
        PolylineOptions options = new PolylineOptions().width(getRouteWidth())
                .color(isColorfulline ? Color.parseColor("#1BB079") : Color.parseColor("#537EDC"));
        options.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                options.add(AMapUtil.convertToLatLng(point));
            }
            // A step with an empty point list gets no node marker; otherwise the marker sits
            // centered on the step's first point and shows the step's instruction as its title.
            if (step.getPolyline() != null && !step.getPolyline().isEmpty()) {
                addStationMarker(new MarkerOptions()
                        .position(AMapUtil.convertToLatLng(step.getPolyline().get(0)))
                        .title(step.getInstruction()).visible(nodeIconVisible)
                        .anchor(0.5f, 0.5f).icon(getDriveBitmapDescriptor()));
            }
        }
        options.add(endPoint);
        addPolyLine(options);
        // Call removeFromMap before drawing again: these fields are overwritten, so markers from
        // an earlier call would no longer be removed.
        startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).title(startAddress)
                .icon(getStartBitmapDescriptor(R.drawable.start)));
        endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).title(endAddress)
                .icon(getEndBitmapDescriptor(R.drawable.end)));
    }
}
