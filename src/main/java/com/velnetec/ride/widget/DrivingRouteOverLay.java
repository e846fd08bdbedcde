// Driving route on the 2D map: the SDK overlay, drawn with a plain or a coloured line.
package com.velnetec.ride.widget;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

public class DrivingRouteOverLay extends DrivingRouteOverlay {
    private boolean isColorfulline = true;

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        // The base overlay gets the path and both end points.
        super(context, amap, path, start, end);
    }

    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    /**
     * The base overlay calls this for the route line colour: the first colour while isColorfulline
     * holds (the default), the second once it is cleared.
     */
    @Override
    protected int getDriveColor() {
        return isColorfulline ? Color.parseColor("#1BB079") : Color.parseColor("#537EDC");
    }
}
