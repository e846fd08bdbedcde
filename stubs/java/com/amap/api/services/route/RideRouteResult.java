// Stand-in for AMap route search: the Ride route result (only driving routes are computed here).
package com.amap.api.services.route;

public class RideRouteResult {
}
