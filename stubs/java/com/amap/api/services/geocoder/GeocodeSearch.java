// Stand-in for AMap geocoder: reverse geocode by the nearest shipped place, geocode by place or city name; results on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        return new RegeocodeAddress(query);
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The code passed here is always the success code, unlike AMap, which passes
                    // an error code when the search fails.
                    listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(query)), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Places whose name or address the text names (in the query's city first), else the first place of a city the text names. */
    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) throws AMapException {
        String name = query.getLocationName() == null ? "" : query.getLocationName().trim();
        List<GeocodeAddress> list = new ArrayList<>();
        if (name.isEmpty()) return list;
        List<PlaceBook.Place> found = PlaceBook.search(name, query.getCity());
        if (found.isEmpty()) found = PlaceBook.search(name, null);
        for (PlaceBook.Place p : found) list.add(new GeocodeAddress(p));
        if (list.isEmpty()) {
            for (PlaceBook.Place p : PlaceBook.all()) {
                if (name.contains(p.city) || PlaceBook.inCity(p, name)) {
                    list.add(new GeocodeAddress(p));
                    break;
                }
            }
        }
        return list;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                List<GeocodeAddress> list;
                try {
                    list = getFromLocationName(query);
                } catch (AMapException e) {
                    list = new ArrayList<>();
                }
                if (listener != null) listener.onGeocodeSearched(new GeocodeResult(list), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
