// Stand-in for AMap input tips: the keyword, city and optional location of a tip request.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;
    LatLonPoint location;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    public void setLocation(LatLonPoint location) {
        this.location = location;
    }
}
