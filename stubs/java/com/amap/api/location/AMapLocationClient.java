// Stand-in for AMap location: reports the position the settings give (see PlaceBook.here), one fix per startLocation, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.services.core.PlaceBook;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
    }

    public static void setApiKey(String key) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /**
     * Consent is only accepted and ignored here; AMap's client needs updatePrivacyShow and
     * updatePrivacyAgree before one can be constructed.
     */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Gives one fix per call here, whatever the options; AMap's client keeps locating every
     * interval unless onceLocation is set.
     */
    public void startLocation() {
        started = true;
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) listener.onLocationChanged(fix());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation fix() {
        PlaceBook.Place p = PlaceBook.here();
        AMapLocation loc = new AMapLocation("lbs");
        loc.setLatitude(p.lat);
        loc.setLongitude(p.lng);
        loc.setAccuracy(30);
        loc.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putInt("errorCode", 0);
        loc.setExtras(extras);
        if (option.isNeedAddress()) {
            loc.province = p.province;
            loc.city = p.city;
            loc.cityCode = p.citycode;
            loc.district = p.district;
            loc.adCode = p.adcode;
            loc.address = System.getProperty("amap.address") != null ? p.address : p.formatAddress();
            loc.street = p.address;
            loc.poiName = p.name;
            loc.aoiName = p.name;
        }
        return loc;
    }
}
