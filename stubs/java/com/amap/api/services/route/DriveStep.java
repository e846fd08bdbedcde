// Stand-in for AMap route search: one straight leg of a driving path.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    float distance;
    long duration;
    String instruction;
    String assistantAction;
    final List<LatLonPoint> polyline = new ArrayList<>();

    public String getInstruction() {
        return instruction;
    }

    /**
     * Action and road are fixed here; AMap gives each step's own.
     */
    public String getAction() {
        return "直行";
    }

    public String getAssistantAction() {
        return assistantAction;
    }

    public String getRoad() {
        return "";
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
