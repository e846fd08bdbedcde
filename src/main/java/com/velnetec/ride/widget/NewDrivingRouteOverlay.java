/*
 * Draws an AMap 2D driving route with the app's own markers. The path and its two end points go
 * straight to DrivingRouteOverlay, and three icon hooks it calls are overridden. Start and end get
 * the app's place drawables, and drive markers get the drawable named transparent.
 */
package com.velnetec.ride.widget;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.velnetec.ride.R;

public class NewDrivingRouteOverlay extends DrivingRouteOverlay {
    Context mContext;
    public NewDrivingRouteOverlay(Context context, AMap amap, DrivePath drivePath, LatLonPoint latLonPoint, LatLonPoint latLonPoint2) {
        super(context, amap, drivePath, latLonPoint, latLonPoint2);
        // Kept because every icon hook reads its drawable through this context's resources.
        mContext = context;
    }

    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                mContext.getResources(), R.drawable.destination_map));
    }

    @Override
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                mContext.getResources(), R.drawable.start_place_map));
    }

    @Override
    protected BitmapDescriptor getDriveBitmapDescriptor() {
        // Each hook decodes a fresh bitmap per call; nothing is cached.
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                mContext.getResources(), R.drawable.transparent));
    }

}
