// Stand-in for AMap POI search: keyword and nearby search over the shipped place list, results on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public PoiResult searchPOI() throws AMapException {
        // The query's category and extensions are ignored here, unlike AMap, which filters by POI
        // type and returns more detail for "all".
        List<PlaceBook.Place> found = PlaceBook.search(query.keyword, query.city);
        if (bound != null) {
            List<PlaceBook.Place> near = new ArrayList<>();
            for (PlaceBook.Place p : PlaceBook.around(bound.center.getLatitude(), bound.center.getLongitude(), bound.radius)) {
                if (found.contains(p)) near.add(p);
            }
            found = near;
        } else if (found.isEmpty()) {
            found = PlaceBook.search(query.keyword, null); // no city limit: the search may leave the city
        }
        int size = query.pageSize > 0 ? query.pageSize : 20;
        int from = Math.max(query.pageNum - 1, 0) * size;
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            PlaceBook.Place p = found.get(i);
            PoiItem item = p.toPoiItem();
            if (bound != null) {
                item.setDistance((int) PlaceBook.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lng));
                item.setDirection(PlaceBook.direction(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lng));
            }
            pois.add(item);
        }
        return new PoiResult(query, pois);
    }

    public void searchPOIAsyn() {
        final Query q = query;
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result;
                try {
                    result = searchPOI();
                } catch (AMapException e) {
                    // A failed search gives a null result with the success code here; AMap passes
                    // the error code instead.
                    result = null;
                }
                if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum = 1;
        private String extensions = "base";

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        public String getQueryString() {
            return keyword;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
