// Stand-in for AMap geocoder: one address found for a name.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

public class GeocodeAddress {
    private final PlaceBook.Place place;

    GeocodeAddress(PlaceBook.Place place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.lat, place.lng);
    }

    public String getFormatAddress() {
        return place.formatAddress();
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getAdcode() {
        return place.adcode;
    }
}
