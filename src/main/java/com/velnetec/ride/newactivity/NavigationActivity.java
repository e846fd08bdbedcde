// Route from the trip's start to its end ("lat,lng" extras from and to) on the map, with its length and time.
package com.velnetec.ride.newactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.velnetec.ride.R;
import com.velnetec.ride.utils.AMapUtil;
import com.velnetec.ride.widget.DrivingRouteOverLay;

/**
 * Issues one asynchronous driving route search in onCreate and draws the result when the search
 * service calls back. Only the driving callback does anything.
 */
public class NavigationActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    private MapView map;
    private AMap aMap;
    private TextView tvRoute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        map = findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before getMap. It also needs the
        // lifecycle calls below to show the map and free its resources.
        map.onCreate(savedInstanceState);
        aMap = map.getMap();
        tvRoute = findViewById(R.id.tv_route);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // from and to must be "lat,lng" strings: "30.5,114.3" gives latitude 30.5 and longitude
        // 114.3. A missing extra, a value without a comma or a non-number throws here.
        String[] from = getIntent().getStringExtra("from").split(",");
        String[] to = getIntent().getStringExtra("to").split(",");
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(Double.valueOf(from[0]), Double.valueOf(from[1])),
                new LatLonPoint(Double.valueOf(to[0]), Double.valueOf(to[1])));
        // Building RouteSearch can throw AMapException. In that case no search runs and the
        // no-route text is shown.
        try {
            RouteSearch routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            // Uses DrivingDefault mode, with no pass-by points, no avoided areas and an empty
            // avoided road.
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, ""));
        } catch (AMapException e) {
            tvRoute.setText("没有找到路线");
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // A route is shown only for the success code with a non-empty path list. Any other result,
        // including null, shows the no-route text.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            // Only the first path is drawn and measured, even when the service returns more than
            // one.
            DrivePath path = result.getPaths().get(0);
            DrivingRouteOverLay overlay = new DrivingRouteOverLay(this, aMap, path, result.getStartPos(), result.getTargetPos(), null);
            overlay.addToMap();
            overlay.zoomToSpan();
            // Distance and duration are truncated to int before formatting, so 1234.9 metres is
            // passed as 1234.
            tvRoute.setText("全程" + AMapUtil.getFriendlyLength((int) path.getDistance()) + "，约" + AMapUtil.getFriendlyTime((int) path.getDuration()));
        } else {
            tvRoute.setText("没有找到路线");
        }
    }

    /**
     * These callbacks stay empty because only a drive query is issued.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }
}
