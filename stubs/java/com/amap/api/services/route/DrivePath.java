// Stand-in for AMap route search: one driving path (metres, seconds, no tolls).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    float distance;
    long duration;
    final List<DriveStep> steps = new ArrayList<>();

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public float getTolls() {
        return 0;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
