/*
 * Wraps AMap search services in static helpers that start asynchronous queries and relay results
 * to the app's own listener interfaces, adding a caller-supplied id to every callback. Keyword POI
 * search, nearby POI search and input suggestions report through OnLatestPoiSearchListener or
 * OnSugListener. Suggestions fall back to a keyword POI search when no usable tip comes back. The
 * two reverse-geocoding methods turn a coordinate into a single PoiItem, choosing between a close
 * crossroad, a nearby POI or an item built from the address. No state is kept between calls: each
 * request builds its own query and search object.
 */
package com.velnetec.ride.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.road.Crossroad;
import com.velnetec.ride.R;
import com.velnetec.ride.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class AMapSearchUtil {
    /**
     * Receives results of POI searches and reverse geocoding. id is the value the caller passed
     * when starting the request, echoed back unchanged so late replies can be matched to their
     * request.
     */
    public interface OnLatestPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode, long id);

        void onPoiItemSearched(PoiItem item, int rCode, long id);
    }

    /**
     * Receives suggestion results as PoiItems. rCode is the service's return code, or -1 when the
     * fallback POI search produced no list.
     */
    public interface OnSugListener {
        void onSug(List<PoiItem> poiList, int rCode, long id);
    }

    /**
     * Starts a keyword POI search filtered by type and city code, paged by pageNum and pageSize1.
     * The result arrives later on the service's callback and is forwarded together with id. No
     * search is started when no listener is given.
     */
    public static void doPoiSearch(Context context, final long id, String keyword, String poiType, String cityCode, int pageNum, int pageSize1, final OnLatestPoiSearchListener onPoiSearchListener) {
        if (onPoiSearchListener == null) return;

        PoiSearch.Query query = new PoiSearch.Query(keyword, poiType, cityCode);
        query.setPageSize(pageSize1);
        query.setPageNum(pageNum);
        // "all" asks the service for extended POI details rather than the basic set.
        query.setExtensions("all");
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(context, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Adapts the library listener to the app interface, appending id to both callbacks.
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                onPoiSearchListener.onPoiSearched(poiResult, rCode, id);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                onPoiSearchListener.onPoiItemSearched(poiItem, i, id);
            }
        });
        // Returns at once; results come back only through the listener set above.
        poiSearch.searchPOIAsyn();
    }

    /**
     * Requests input suggestions for keyWord within cityCode, biased toward centerLL when one is
     * given, and delivers them as PoiItems. When every tip is filtered out, it runs doPoiSearch
     * with the same keyword and city, no type, page 0 and 10 results, and reports those POIs
     * instead.
     */
    public static void doSug(final Context context, final long id, final String keyWord, final String cityCode, LatLng centerLL, final OnSugListener inputtipsListener) {
        InputtipsQuery inputquery = new InputtipsQuery(keyWord, cityCode);
        // Restricts tips to the given city instead of letting the service return matches from
        // other cities.
        inputquery.setCityLimit(true);
        if (centerLL != null) {
            inputquery.setLocation(new LatLonPoint(centerLL.latitude, centerLL.longitude));
        }
        Inputtips inputTips = new Inputtips(context, inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int i) {
                List<PoiItem> poiList = new ArrayList<PoiItem>();
                // A null tip list yields an empty poiList, which triggers the POI-search fallback
                // below.
                for (int j = 0; tipList != null && j < tipList.size(); j++) {
                    Tip tip = tipList.get(j);
                    // Skips tips with no point, or with latitude or longitude at or below zero, so
                    // only tips carrying positive coordinates become results.
                    if (tip == null || tip.getPoint() == null || tip.getPoint().getLatitude() <= 0L || tip.getPoint().getLongitude() <= 0L) {
                        continue;
                    }
                    // Copies the tip's id, point, name and address, then its area and type codes,
                    // so suggestion consumers receive the same type as POI-search consumers.
                    PoiItem item = new PoiItem(tip.getPoiID(), tip.getPoint(), tip.getName(), tip.getAddress());
                    item.setAdCode(tip.getAdcode());
                    item.setTypeCode(tip.getTypeCode());
                    poiList.add(item);
                }
                if (poiList.size() > 0) {
                    // i is the suggestion service's return code, passed through unchanged.
                    inputtipsListener.onSug(poiList, i, id);
                } else {
                    doPoiSearch(context, id, keyWord, "", cityCode, 0, 10, new OnLatestPoiSearchListener() {
                        @Override
                        public void onPoiSearched(PoiResult result, int rCode, long id) {
                            // A missing result or POI list is reported as an empty list with rCode
                            // -1 rather than as null.
                            if (result == null || result.getPois() == null) {
                                inputtipsListener.onSug(new ArrayList<>(), -1, id);
                                return;
                            }
                            ArrayList<PoiItem> poiItems = result.getPois();
                            inputtipsListener.onSug(poiItems, rCode, id);
                        }

                        // Left empty; only the page result of the fallback search is reported.
                        @Override
                        public void onPoiItemSearched(PoiItem item, int rCode, long id) {
                        }
                    });
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    /**
     * Searches for POIs of the type named by the getPOI string resource within 500 metres of the
     * given point, with no keyword or city filter, and forwards the result page with id. Returns
     * without searching when no listener is given.
     */
    public static void getPoiSearch(final Context context, final long id, final double latitude, final double longitude, final OnLatestPoiSearchListener onPoiSearchListener) {
        if (onPoiSearchListener == null) return;
        PoiSearch.Query query = new PoiSearch.Query("", context.getString(R.string.getPOI), "");
        query.setExtensions("all");
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(context, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Circular bound centred on the given coordinate with a radius of 500 metres.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500));
        //异步搜索
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult result, int rcode) {
                onPoiSearchListener.onPoiSearched(result, rcode, id);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rcode) {
                onPoiSearchListener.onPoiItemSearched(item, rcode, id);
            }

        });
        //调用方法，执行搜索
        poiSearch.searchPOIAsyn();
    }

    /**
     * Reverse-geocodes the point and reports exactly one PoiItem through onPoiItemSearched, always
     * with code 0 rather than the service's rCode. The item is null when the service returns no
     * address or when building the item throws.
     */
    public static void doGeoSearch(Context context, final double latitude, final double longitude, final long id, final OnLatestPoiSearchListener onPoiSearchListener) {
        GeocodeSearch geocode = null;
        try {
            geocode = new GeocodeSearch(context);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocode.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                try {
                    if (result == null || result.getRegeocodeAddress() == null) {
                        onPoiSearchListener.onPoiItemSearched(null, 0, id);
                    } else {
                        RegeocodeAddress address = result.getRegeocodeAddress();
                        // Picks the first POI in list order that lies within 100 metres; if none
                        // does, the first POI stays selected whatever its distance.
                        List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                        if (pois != null && pois.size() > 0) {
                            PoiItem currentPoi = pois.get(0);
                            for (int j = 0; address.getPois() != null && j < address.getPois().size(); j++) {
                                PoiItem poiItem = result.getRegeocodeAddress().getPois().get(j);
                                if (poiItem.getDistance() <= 100) {
                                    currentPoi = poiItem;
                                    break;
                                }
                            }
                            // A crossroad replaces the POI only if it is nearer than both 10000
                            // metres and the chosen POI, and maxDis then shrinks so the nearest
                            // such crossroad wins. Example: POI at 60 m, crossroads at 90, 40 and
                            // 20 m in that order: 90 is rejected, 40 is taken, then 20 replaces
                            // it.
                            float maxDis = 10000;
                            float dis = currentPoi == null ? 10000 : currentPoi.getDistance();
                            Crossroad roadItem = null;
                            for (int i = 0; address.getCrossroads() != null && i < address.getCrossroads().size(); i++) {
                                Crossroad item = address.getCrossroads().get(i);
                                if (item.getDistance() < maxDis && item.getDistance() < dis) {
                                    maxDis = item.getDistance();
                                    roadItem = item;
                                }
                            }
                            if (roadItem != null) {
                                // The crossroad item uses the two road names joined by fixed text
                                // as both title and snippet, placed at the crossroad's own centre
                                // point.
                                String title = roadItem.getFirstRoadName() + "和" + roadItem.getSecondRoadName() + "交叉口";
                                PoiItem poiItem = new PoiItem(roadItem.getId(), roadItem.getCenterPoint(), title, title);
                                poiItem.setAdCode(address.getAdCode());
                                poiItem.setCityName(address.getCity());
                                poiItem.setAdName(address.getDistrict());
                                poiItem.setProvinceName(address.getProvince());
                                onPoiSearchListener.onPoiItemSearched(poiItem, 0, id);
                                // Returning here keeps the POI branches below from sending a
                                // second callback.
                                return;
                            }
                            // A POI farther than 30 metres is not reported as the place itself: a
                            // new item keeps its id and title but takes the queried coordinate and
                            // a snippet with fixed text appended. Within 30 metres the POI object
                            // is returned with its area fields filled in.
                            if (currentPoi == null) {
                                onPoiSearchListener.onPoiItemSearched(null, 0, id);
                            } else if (currentPoi.getDistance() > 30) {
                                PoiItem poiItem = new PoiItem(currentPoi.getPoiId(), new LatLonPoint(latitude, longitude), currentPoi.getTitle(), currentPoi.getSnippet() + "附近");
                                poiItem.setCityName(address.getCity());
                                poiItem.setAdCode(address.getAdCode());
                                poiItem.setAdName(address.getDistrict());
                                poiItem.setProvinceName(address.getProvince());
                                onPoiSearchListener.onPoiItemSearched(poiItem, 0, id);
                            } else {
                                currentPoi.setAdCode(address.getAdCode());
                                currentPoi.setCityName(address.getCity());
                                currentPoi.setAdName(address.getDistrict());
                                currentPoi.setProvinceName(address.getProvince());
                                onPoiSearchListener.onPoiItemSearched(currentPoi, 0, id);
                            }
                        } else {
                            // With no POIs, the title is the formatted address cut to start at the
                            // district name when it contains it, dropping any province and city
                            // text before it. The snippet joins township, street and number.
                            String address1 = address.getFormatAddress();
                            if (!TextUtils.isEmpty(address1) && !TextUtils.isEmpty(address.getDistrict()) && address1.contains(address.getDistrict())) {
                                address1 = address1.substring(address1.indexOf(address.getDistrict()));
                            }

                            PoiItem poiItem = new PoiItem("", new LatLonPoint(latitude, longitude), address1, address.getTownship() + address.getStreetNumber().getStreet() + address.getStreetNumber().getNumber());
                            poiItem.setAdCode(address.getAdCode());
                            poiItem.setCityName(address.getCity());
                            poiItem.setAdName(address.getDistrict());
                            poiItem.setProvinceName(address.getProvince());
                            onPoiSearchListener.onPoiItemSearched(poiItem, 0, id);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building the item is reported as a null item with code
                    // 0.
                    onPoiSearchListener.onPoiItemSearched(null, 0, id);
                }


            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        });
        // Query radius of 100 metres; GeocodeSearch.AMAP marks the point as being in AMap's own
        // coordinate system.
        RegeocodeQuery latLonPoint = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 100.0f, GeocodeSearch.AMAP);
        geocode.getFromLocationAsyn(latLonPoint);
    }

    /**
     * Converts a map-SDK LatLng into the search SDK's LatLonPoint; a null argument throws a
     * NullPointerException.
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    //解析"经度,纬度"格式的字符串，失败返回null
    public static LatLonPoint convertToLatLonPointString(String latlon) {
        try {
            String[] split = latlon.split(",");
            // Longitude comes first: "116.4,39.9" gives latitude 39.9 and longitude 116.4. Any
            // fields after the second are ignored.
            return new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same reverse-geocode flow as doGeoSearch, but it uses the application context, a 200-metre
     * query radius, logs the address fields first and builds a different item when no POIs are
     * returned.
     */
    public static void doGeoSearchsss(final double latitude, final double longitude, final long id, final OnLatestPoiSearchListener onPoiSearchListener) {
        GeocodeSearch geocode = null;
        try {
            geocode = new GeocodeSearch(MyApplication.getInstance());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocode.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                try {
                    if (result == null || result.getRegeocodeAddress() == null) {
                        onPoiSearchListener.onPoiItemSearched(null, 0, id);
                    } else {
                        RegeocodeAddress address = result.getRegeocodeAddress();
                        address.getAois();
                        // The log reads street-number fields, so if getStreetNumber() returns null
                        // the handler throws here and the catch reports a null item.
                        MyLog.e("TAG", "onRegeocodeSearched: " + address.getBuilding() + "--" + address.getCity() + "--"
                                + address.getCountry() + "--" + address.getDistrict() + "--" + address.getFormatAddress() + "--" +
                                address.getNeighborhood() + "--" + address.getProvince() + "--" + address.getTowncode() + "--" +
                                address.getTownship() + "--" + address.getStreetNumber().getStreet() + "--" + address.getStreetNumber().getDirection() + "--" + address.getStreetNumber().getNumber() + "--");

                        List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                        if (pois != null && pois.size() > 0) {
                            PoiItem currentPoi = pois.get(0);
                            for (int j = 0; address.getPois() != null && j < address.getPois().size(); j++) {
                                PoiItem poiItem = result.getRegeocodeAddress().getPois().get(j);
                                if (poiItem.getDistance() <= 100) {
                                    currentPoi = poiItem;
                                    break;
                                }
                            }
                            float maxDis = 10000;
                            float dis = currentPoi == null ? 10000 : currentPoi.getDistance();
                            Crossroad roadItem = null;
                            for (int i = 0; address.getCrossroads() != null && i < address.getCrossroads().size(); i++) {
                                Crossroad item = address.getCrossroads().get(i);
                                if (item.getDistance() < maxDis && item.getDistance() < dis) {
                                    maxDis = item.getDistance();
                                    roadItem = item;
                                }
                            }
                            if (roadItem != null) {
                                String title = roadItem.getFirstRoadName() + "和" + roadItem.getSecondRoadName() + "交叉口";
                                PoiItem poiItem = new PoiItem(roadItem.getId(), roadItem.getCenterPoint(), title, title);
                                poiItem.setAdCode(address.getAdCode());
                                poiItem.setCityName(address.getCity());
                                poiItem.setAdName(address.getDistrict());
                                poiItem.setProvinceName(address.getProvince());
                                onPoiSearchListener.onPoiItemSearched(poiItem, 0, id);
                                return;
                            }
                            if (currentPoi == null) {
                                onPoiSearchListener.onPoiItemSearched(null, 0, id);
                            } else if (currentPoi.getDistance() > 30) {
                                PoiItem poiItem = new PoiItem(currentPoi.getPoiId(), new LatLonPoint(latitude, longitude), currentPoi.getTitle(), currentPoi.getSnippet() + "附近");
                                poiItem.setCityName(address.getCity());
                                poiItem.setAdCode(address.getAdCode());
                                poiItem.setAdName(address.getDistrict());
                                poiItem.setProvinceName(address.getProvince());
                                onPoiSearchListener.onPoiItemSearched(poiItem, 0, id);
                            } else {
                                currentPoi.setAdCode(address.getAdCode());
                                currentPoi.setCityName(address.getCity());
                                currentPoi.setAdName(address.getDistrict());
                                currentPoi.setProvinceName(address.getProvince());
                                onPoiSearchListener.onPoiItemSearched(currentPoi, 0, id);
                            }
                        } else {
                            // Without POIs, the ad code becomes the item id and the city name
                            // serves as both title and snippet, at the queried coordinate.
                            PoiItem poiItem = new PoiItem(address.getAdCode(), new LatLonPoint(latitude, longitude), address.getCity(), address.getCity());

                            poiItem.setAdCode(address.getAdCode());
                            poiItem.setCityName(address.getCity());
                            poiItem.setAdName(address.getDistrict());
                            poiItem.setProvinceName(address.getProvince());
                            onPoiSearchListener.onPoiItemSearched(poiItem, 0, id);

                        }
                    }
                } catch (Exception e) {
                    onPoiSearchListener.onPoiItemSearched(null, 0, id);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        });
        // A 200-metre radius here, compared with 100 metres in doGeoSearch.
        RegeocodeQuery latLonPoint = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP);
        geocode.getFromLocationAsyn(latLonPoint);
    }

}
