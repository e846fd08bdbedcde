// Stand-in for AMap input tips: places of the shipped list whose name or address holds the keyword, on the main looper.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public List<Tip> requestInputtips() {
        List<Tip> tips = new ArrayList<>();
        String k = query.keyword == null ? "" : query.keyword.trim();
        if (k.isEmpty()) return tips;
        // The query's location is not used here, unlike AMap, which gives tips near it first.
        List<PlaceBook.Place> found = PlaceBook.search(k, query.city);
        if (found.isEmpty() && !query.cityLimit) found = PlaceBook.search(k, null);
        for (PlaceBook.Place p : found) {
            Tip tip = new Tip();
            tip.poiID = p.id;
            tip.point = new com.amap.api.services.core.LatLonPoint(p.lat, p.lng);
            tip.name = p.name;
            tip.address = p.address;
            tip.district = p.province.equals(p.city) ? p.city + p.district : p.province + p.city + p.district;
            tip.adcode = p.adcode;
            tip.typeCode = p.typecode;
            tips.add(tip);
        }
        return tips;
    }

    public void requestInputtipsAsyn() {
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = requestInputtips();
                // The code is always success here; AMap reports failures through rCode.
                if (listener != null) listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
