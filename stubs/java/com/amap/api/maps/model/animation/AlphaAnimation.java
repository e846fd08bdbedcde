// Stand-in for AMap map: fades a marker.
package com.amap.api.maps.model.animation;

public class AlphaAnimation extends Animation {
    final float fromAlpha, toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
