/*
 * Chains two asynchronous driving searches on one RouteSearch. The first goes direct from the
 * driver's start to the driver's end; the second goes through the passenger's pickup and drop-off.
 * The listener keeps the first distance between the two callbacks and reports a single clamped
 * rate through OnRouteListener, tagged with the caller's id.
 */
package com.velnetec.ride.utils;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 顺路率：司机直接从起点开到终点的驾车距离，占顺路接送乘客（司机起点→乘客起点→乘客终点→司机终点）
 * 驾车距离的百分比。位置串为 "经度,纬度"。结果带上发起时的 id 回调，查询失败时顺路率为 0。
 */
public class DriveRouteQueryUtils {

    public interface OnRouteListener {
        void getRate(int rate, String id);
    }

    /**
     * If any of the four strings fails to parse, rate 0 is reported at once, on the calling
     * thread, before any search is made.
     */
    public void queryDriving(final String id, Context context, String driverStart, String driverEnd,
                             String passengerStart, String passengerEnd, final OnRouteListener listener) {
        final LatLonPoint dStart = AMapSearchUtil.convertToLatLonPointString(driverStart);
        final LatLonPoint dEnd = AMapSearchUtil.convertToLatLonPointString(driverEnd);
        LatLonPoint pStart = AMapSearchUtil.convertToLatLonPointString(passengerStart);
        LatLonPoint pEnd = AMapSearchUtil.convertToLatLonPointString(passengerEnd);
        if (dStart == null || dEnd == null || pStart == null || pEnd == null) {
            listener.getRate(0, id);
            return;
        }
        // The order is pickup, then drop-off, so the second query drives dStart, pStart, pEnd,
        // dEnd.
        final List<LatLonPoint> wayPoints = new ArrayList<>();
        wayPoints.add(pStart);
        wayPoints.add(pEnd);
        final RouteSearch routeSearch;
        try {
            // The constructor can throw AMapException, which is reported as rate 0.
            routeSearch = new RouteSearch(context);
        } catch (AMapException e) {
            listener.getRate(0, id);
            return;
        }
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            // 先查直达距离，再查接送乘客的距离
            private float directDistance = -1;

            // Both queries' results arrive here. directDistance starts at -1 as the "first result
            // not yet seen" marker. An error or an empty result in either step reports 0 and
            // stops, so the second query is not started after a failed first one.
            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                if (errorCode != AMapException.CODE_AMAP_SUCCESS || result == null
                        || result.getPaths() == null || result.getPaths().isEmpty()) {
                    listener.getRate(0, id);
                    return;
                }
                float distance = result.getPaths().get(0).getDistance();
                if (directDistance < 0) {
                    directDistance = distance;
                    // The same RouteSearch and listener are reused, so this result comes back into
                    // this method with directDistance already set.
                    routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
                            new RouteSearch.FromAndTo(dStart, dEnd), RouteSearch.DrivingDefault, wayPoints, null, ""));
                    return;
                }
                // Example: direct 8000 m and via-passenger 10000 m gives 8000*100/10000 = 80. A
                // detour distance of 0 or less counts as 100.
                int rate = distance <= 0 ? 100 : Math.round(directDistance * 100 / distance);
                // A via-passenger route shorter than the direct one gives a rate above 100, such
                // as 105, which the clamp turns into 100.
                listener.getRate(Math.max(0, Math.min(100, rate)), id);
            }

            // Only driving queries are issued, so the other route types are not handled.
            @Override
            public void onBusRouteSearched(BusRouteResult result, int errorCode) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {
            }
        });
        // The first query has no waypoints and must be started after the listener is set.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
                new RouteSearch.FromAndTo(dStart, dEnd), RouteSearch.DrivingDefault, null, null, ""));
    }
}
