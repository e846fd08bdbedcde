// Stand-in for AMap map: a camera change, applied to the current camera of a map.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, AMap map);
}
