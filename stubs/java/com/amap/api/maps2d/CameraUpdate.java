// Stand-in for AMap 2D map: a camera change, applied to the current camera of a map.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, AMap map);
}
