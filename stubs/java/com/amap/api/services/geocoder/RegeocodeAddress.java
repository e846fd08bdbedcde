// Stand-in for AMap geocoder: the address of the nearest shipped place, with the places and areas within the query radius.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.road.Crossroad;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final PlaceBook.Place place;
    private final List<PoiItem> pois = new ArrayList<>();
    private final List<AoiItem> aois = new ArrayList<>();

    RegeocodeAddress(RegeocodeQuery query) {
        // The query's coordinate type is ignored here, unlike AMap, which converts GPS points
        // before geocoding.
        double lat = query.getPoint().getLatitude();
        double lng = query.getPoint().getLongitude();
        place = PlaceBook.nearest(lat, lng);
        for (PlaceBook.Place p : PlaceBook.around(lat, lng, query.getRadius())) {
            PoiItem item = p.toPoiItem();
            item.setDistance((int) PlaceBook.distance(lat, lng, p.lat, p.lng));
            pois.add(item);
            aois.add(new AoiItem(p.name));
        }
    }

    public String getFormatAddress() {
        return place.formatAddress();
    }

    public String getCountry() {
        return "中国";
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

    public String getAdCode() {
        return place.adcode;
    }

    /**
     * Fixed empty here, unlike AMap, which fills township, towncode, neighborhood and building
     * from the point.
     */
    public String getTownship() {
        return "";
    }

    public String getTowncode() {
        return "";
    }

    public String getNeighborhood() {
        return "";
    }

    public String getBuilding() {
        return "";
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(place.address, "", "");
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public List<AoiItem> getAois() {
        return aois;
    }

    public List<Crossroad> getCrossroads() {
        return new ArrayList<>();
    }
}
