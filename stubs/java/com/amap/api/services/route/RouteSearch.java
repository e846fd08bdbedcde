// Stand-in for AMap route search: driving routes as straight legs from start via waypoints to end, results on the main looper.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;
    /** Assumed driving speed, metres per second (40 km/h). */
    static final double SPEED = 40 / 3.6;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(query.fromAndTo.from);
        if (query.passedByPoints != null) stops.addAll(query.passedByPoints);
        stops.add(query.fromAndTo.to);
        DrivePath path = new DrivePath();
        for (int i = 1; i < stops.size(); i++) {
            LatLonPoint a = stops.get(i - 1);
            LatLonPoint b = stops.get(i);
            DriveStep step = new DriveStep();
            step.distance = (float) PlaceBook.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            step.duration = Math.round(step.distance / SPEED);
            step.polyline.add(a);
            step.polyline.add(b);
            step.assistantAction = i < stops.size() - 1 ? "到达途经地" : "到达目的地";
            step.instruction = "直行" + Math.round(step.distance) + "米" + step.assistantAction;
            path.steps.add(step);
            path.distance += step.distance;
            path.duration += step.duration;
        }
        List<DrivePath> paths = new ArrayList<>();
        paths.add(path);
        return new DriveRouteResult(query, paths);
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                try {
                    DriveRouteResult result = calculateDriveRoute(query);
                    if (listener != null) listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                } catch (AMapException e) {
                    if (listener != null) listener.onDriveRouteSearched(null, e.getErrorCode());
                }
            }
        });
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final List<LatLonPoint> passedByPoints;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            // Mode, avoid polygons and avoid road are not used here, unlike AMap, which plans the
            // route by them.
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
        }
    }
}
