// Stand-in for AMap route search: the Bus route result (only driving routes are computed here).
package com.amap.api.services.route;

public class BusRouteResult {
}
