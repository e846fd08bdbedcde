/*
 * Draws a planned AMap driving route as one polyline that runs through the start point, every
 * point of every DriveStep and the end point. It also adds markers at the start, at the end and at
 * the first two through points. The constructor loads two custom textures. addToMap rebuilds the
 * polyline options and gives each step point a texture index, so the stretch between the first two
 * waypoint-arrival steps uses texture 0. It then replaces any earlier markers and passes the line
 * to the parent's addPolyLine. getLatLngBounds spans the endpoints, the through points and the
 * drawn lines, and removeFromMap also drops through-point markers. Static helpers measure
 * straight-line distance in metres and interpolate a point along a segment.
 */
package com.velnetec.ride.overlay;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.velnetec.ride.R;
import com.velnetec.ride.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDrivingRouteOverlay extends MyRouteOverlay {
    private PolylineOptions mPolylineOptions;
    private DrivePath drivePath;
    /**
     * Markers for through points; removeFromMap removes each one and empties the list, and
     * setThroughPointIconVisibility toggles them.
     */
    private List<Marker> throughPointMarkerList = new ArrayList<Marker>();
    private List<LatLonPoint> throughPointList;

    /**
     * Read when a through-point marker is created, so a value set earlier also governs markers
     * made later.
     */
    private boolean throughPointMarkerVisible = true;
    private boolean isColorfulline = true;
    /**
     * Width handed to PolylineOptions; addToMap draws nothing while it is 0.
     */
    private float mWidth = 45;

    private List<View> throughViews;

    /**
     * First step whose assistant action is the waypoint-arrival text; addToMap compares against it
     * to tell further points of that step from the next arrival step.
     */
    private DriveStep startStep;
    private DriveStep currentStep;

    /**
     * Custom polyline textures; the values 0 and 1 in texIndexList are positions in this list.
     */
    List<BitmapDescriptor> texTuresList = new ArrayList<BitmapDescriptor>();
    /**
     * One texture index per step point added in addToMap, in the same order as the points.
     */
    List<Integer> texIndexList = new ArrayList<>();

    Context context;

    /**
     * @param amap           地图对象
     * @param drivePath      驾车路径规划方案
     * @param start          出发点
     * @param end            目的地
     * @param throughPointList 导航途径点
     */
    public MyDrivingRouteOverlay(Context context, AMap amap, DrivePath drivePath,
                                 LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList, List<Integer> successorIndexList, List<View> throughViews) {
        super(context);
        this.context = context;
        this.mAMap = amap;
        this.drivePath = drivePath;
        startPoint = AMapUtil.convertToLatLng(start);
        endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
        this.throughViews = throughViews;
        // Index 0 textures the stretch between the first two waypoint arrivals, and index 1
        // textures the rest of the route.
        texTuresList.clear();
        texTuresList.add(BitmapDescriptorFactory.fromResource(R.drawable.dingwei_custtexture));
        texTuresList.add(BitmapDescriptorFactory.fromResource(R.drawable.map_alr_night01));
    }

    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    /**
     * 获取路线宽度
     *
     * @return 路线宽度
     */
    @Override
    public float getRouteWidth() {
        return mWidth;
    }

    /**
     * 设置路线宽度
     *
     * @param mWidth 路线宽度
     */
    public void setRouteWidth(float mWidth) {
        this.mWidth = mWidth;
    }

    /**
     * 添加驾车路线添加到地图上显示。
     */
    public void addToMap(int driverIcon, int customerIcon, String carNo) {

        // Width is read here, so setRouteWidth must come before this call to affect the drawn
        // line. The index list and startStep are reset so that each call starts a fresh texture
        // pass.
        initPolylineOptions(carNo);
        texIndexList.clear();
        startStep = null;
        try {
            if (mAMap == null) {
                return;
            }
            if (mWidth == 0 || drivePath == null) {
                return;
            }

            List<DriveStep> driveStepList = drivePath.getSteps();

            List<LatLng> latLngList = new ArrayList<LatLng>();
            mPolylineOptions.add(startPoint);

            // success is 1 while inside the texture-0 stretch; success2 counts how often that
            // stretch was entered, and once it reaches 2 every later point gets texture 1.
            int success = 0;
            int success2 = 0;
            for (DriveStep driveStep : driveStepList) {

                List<LatLonPoint> latLonPointList = driveStep.getPolyline();

                for (LatLonPoint item : latLonPointList) {
                    LatLng point = convertToLatLng(item);
                    mPolylineOptions.add(point);
                    // 两个途经点之间的路段使用第一种纹理，其余使用第二种
                    if (driveStep.getAssistantAction().equals("到达途经地") && success == 0) {
                        if (startStep == null) {
                            startStep = driveStep;
                            Log.e("routelog", "addToMap: 到达第一个途径点" + true);
                            success2++;
                            success = 1;
                        }
                    } else if (driveStep.getAssistantAction().equals("到达途经地") && success == 1) {
                        // Comparing with startStep keeps later points of the same arrival step
                        // from ending the stretch.
                        if (startStep != null && startStep != driveStep) {
                            startStep = null;
                            Log.e("routelog", "addToMap: 到达第二个途径点" + false);
                            success = 0;
                        }
                    }
                    if (success != 0 && success2 < 2) {
                        texIndexList.add(0);
                    } else {
                        texIndexList.add(1);
                    }
                }

            }
            mPolylineOptions.add(endPoint);
            // The texture list and index list are attached only after every point has been added.
            mPolylineOptions.setCustomTextureList(texTuresList);
            mPolylineOptions.setCustomTextureIndex(texIndexList);
            // Earlier markers are removed before new ones are added, so repeated addToMap calls
            // leave only one set of route markers on the map.
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            if (startPeopleMarker != null) {
                startPeopleMarker.remove();
                startPeopleMarker = null;
            }
            if (endPeopleMarker != null) {
                endPeopleMarker.remove();
                endPeopleMarker = null;
            }
            addStartAndEndMarker(driverIcon, customerIcon);
            showPolyline();
        } catch (Throwable e) {
            // Any failure is only logged. If it happens after the marker removal, the old markers
            // are gone and no new polyline is shown.
            Log.e("routelog", "addToMap failed", e);
        }
    }

    /**
     * 添加起点，途经点，终点图标。
     */
    @Override
    protected void addStartAndEndMarker(int driverIcon, int customerIcon) {
        // Adds four markers: driver_start at startPoint and driver_end at endPoint, people_start
        // and people_end at through points 0 and 1.
        startMarker = mAMap.addMarker((new MarkerOptions())
            .position(startPoint)
            .icon(getStartBitmapDescriptor(R.mipmap.driver_start)));
        // throughPointList must hold at least two entries; with fewer, get throws, and addToMap's
        // catch logs the failure.
        startPeopleMarker = mAMap.addMarker(new MarkerOptions()
            .position(AMapUtil.convertToLatLng(throughPointList.get(0)))
            .icon(getStartBitmapDescriptor(R.mipmap.people_start)));
        endPeopleMarker = mAMap.addMarker(new MarkerOptions()
            .position(AMapUtil.convertToLatLng(throughPointList.get(1)))
            .icon(getEndBitmapDescriptor(R.mipmap.people_end)));
        endMarker = mAMap.addMarker((new MarkerOptions())
            .position(endPoint)
            .icon(getEndBitmapDescriptor(R.mipmap.driver_end)));

        // The camera centres on the start point rather than fitting the whole route; the zoom
        // comes from getShowRouteZoom.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, getShowRouteZoom()));
    }

    /**
     * 初始化线段属性
     */
    private void initPolylineOptions(String carNo) {
        mPolylineOptions = null;
        // A fresh options object for each draw keeps points from an earlier addToMap out of the
        // new line.
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.width(getRouteWidth());
    }

    /**
     * 显示道路线段
     */
    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }

    /**
     * 把LatLonPoint转成LatLng对象
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        // There is no null check, so a null point throws NullPointerException.
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 添加驾车的Marker
     */
    private void addDrivingStationMarkers(DriveStep driveStep, LatLng latlng) {
        String title = "方向:" + driveStep.getAction() + "\n道路:" + driveStep.getRoad();
        addStationMarker(new MarkerOptions()
            .position(latlng)
            .title(title)
            .snippet(driveStep.getInstruction()).visible(nodeIconVisible)
            .anchor(0.5f, 0.5f)
            .icon(getDriveBitmapDescriptor()));
    }

    /**
     * 获取包含起点、终点和途经点的范围
     */
    @Override
    protected LatLngBounds getLatLngBounds() {
        // Start and end go in first, then each through point, then every point of each drawn
        // polyline, so the bounds cover the route as drawn.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        if (throughPointList != null && throughPointList.size() > 0) {
            for (int i = 0; i < throughPointList.size(); i++) {
                b.include(new LatLng(throughPointList.get(i).getLatitude(),
                    throughPointList.get(i).getLongitude()));
            }
        }
        for (Polyline line : allPolyLines) {
            for (LatLng point : line.getPoints()) {
                b.include(point);
            }
        }
        return b.build();
    }

    /**
     * 设置是否添加途径点图标。
     */
    public void setThroughPointIconVisibility(boolean visibility) {
        try {
            // The flag is stored before the loop so markers created later pick it up; any
            // exception here is swallowed.
            throughPointMarkerVisible = visibility;
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    throughPointMarkerList.get(i).setVisible(visibility);
                }
            }

        } catch (Throwable e) {
        }
    }

    /**
     * 添加途经点
     */
    private void addThroughPointMarker(List<View> throughViews) {
        if (throughPointList != null && throughPointList.size() > 0) {
            for (int i = 0; i < throughPointList.size(); i++) {
                LatLonPoint latLonPoint = throughPointList.get(i);
                if (latLonPoint != null) {
                    Marker throughPointMarker = mAMap.addMarker((new MarkerOptions())
                        .position(new LatLng(latLonPoint.getLatitude(),
                            latLonPoint.getLongitude()))
                        .visible(throughPointMarkerVisible)
                        .title(""));
                    throughPointMarker.setIcon(BitmapDescriptorFactory.fromView(throughViews.get(i)));
                    throughPointMarkerList.add(throughPointMarker);
                }
            }
        }
    }

    /**
     * 返回用于显示途经点的Marker小图标。
     */
    private BitmapDescriptor getThroughPointBitDes() {
        return BitmapDescriptorFactory
            .fromResource(R.drawable.amap_through);
    }

    /**
     * 计算两个经纬度之间的直线距离
     *
     * @param start
     * @param end
     * @return 米
     */
    public static int calculateDistance(LatLng start, LatLng end) {
        // Longitude is passed before latitude, matching the order of the four-argument overload.
        return calculateDistance(start.longitude, start.latitude, end.longitude, end.latitude);
    }

    public static int calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        // Each coordinate is scaled from degrees to radians before its sine and cosine are taken.
        double radLng1 = lng1 * 0.01745329251994329;
        double radLat1 = lat1 * 0.01745329251994329;
        double radLng2 = lng2 * 0.01745329251994329;
        double radLat2 = 0.01745329251994329 * lat2;
        double sinLng1 = Math.sin(radLng1);
        double sinLat1 = Math.sin(radLat1);
        double cosLng1 = Math.cos(radLng1);
        double cosLat1 = Math.cos(radLat1);
        double sinLng2 = Math.sin(radLng2);
        double sinLat2 = Math.sin(radLat2);
        double cosLng2 = Math.cos(radLng2);
        double cosLat2 = Math.cos(radLat2);
        // 单位球上两点的弦向量，由弦长求出大圆距离
        double[] chord = {cosLng1 * cosLat1 - cosLng2 * cosLat2, cosLat1 * sinLng1 - cosLat2 * sinLng2, sinLat1 - sinLat2};
        // Half the chord length is the sine of half the central angle; asin recovers that half
        // angle, the factor turns it into metres, and the int cast truncates. Example: two equator
        // points one degree apart give chord ≈ 0.017453, half angle ≈ 0.0087266 rad, and a result
        // of about 111194 m.
        return (int) (Math.asin(Math.sqrt(chord[0] * chord[0] + chord[1] * chord[1] + chord[2] * chord[2]) / 2.0) * 1.27420015798544E07);
    }

    public static LatLng getPointForDis(LatLng startP, LatLng endP, double distance) {
        // Interpolates linearly in degrees: on a 1000 m segment, distance 250 gives ratio 0.25, a
        // point a quarter of the way along, and a distance past the segment length extrapolates
        // beyond endP. Points under one metre apart make the divisor 0, so the ratio becomes
        // infinite or NaN.
        double ratio = distance / calculateDistance(startP, endP);
        return new LatLng((endP.latitude - startP.latitude) * ratio + startP.latitude,
            (endP.longitude - startP.longitude) * ratio + startP.longitude);
    }

    @Override
    public void removeFromMap() {
        try {
            // Parent cleanup runs first, then the through-point markers are removed and the list
            // is cleared, so a second call has nothing left to remove; exceptions are swallowed.
            super.removeFromMap();
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    throughPointMarkerList.get(i).remove();
                }
                throughPointMarkerList.clear();
            }
        } catch (Throwable e) {
        }
    }

}
