/*
 * Shows an AMap map with the device location and a start marker pinned to the centre of the
 * screen. The fragment forwards its lifecycle calls to the MapView and sets up a location style
 * that refreshes every minute. Each successful fix updates the stored coordinates and moves the
 * camera there. Once the map has loaded, initMarker places the centre marker at those coordinates.
 * Whenever the camera stops moving, the marker plays a short jump and a timestamp is recorded. The
 * presenter callbacks are left empty.
 */
package com.velnetec.ride.ui.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.braritix.msrlib.utils.DensityUtil;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseNetFragment;
import com.velnetec.ride.bean.ExpressCarOrderRunning;
import com.velnetec.ride.contract.ExpressCarFragmentContract;
import com.velnetec.ride.presenter.fragment.ExpressCarFragmentPresenter;

import java.util.List;

public class ExpressCarFragment extends BaseNetFragment<ExpressCarFragmentPresenter> implements ExpressCarFragmentContract.View ,AMap.OnCameraChangeListener {

    @BindView(R.id.mapview)
    MapView mapView;
    /**
     * Taken from the map view the first time the view is created and cleared in onDestroyView, so
     * a new view gets a new map.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;

    //起点，经纬度
    private double mCurrentLat = 39.90403;

    private double mCurrentLng = 116.407526;

    /**
     * Marker held in the middle of the screen; it stays null until the map has loaded, and
     * startJumpAnimation checks for that.
     */
    private Marker mCenterMarker;


    /**
     * Built on the first initMarker call only, so the position from that call is kept; later calls
     * only reset the icon.
     */
    private MarkerOptions mMarkerOptions;


    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_expresscar, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView has to receive onCreate before its map is used; onResume, onPause,
        // onSaveInstanceState and onDestroy are forwarded further down.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
        }

        //设置定位
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // Location is refreshed every 1000 * 60 = 60000 ms, that is once a minute.
        myLocationStyle.interval(1000 * 60);

        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(0x7F0070D9);
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(1);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(0x130070D9);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMaxZoomLevel(aMap.getMaxZoomLevel());
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location == null) {
                    return;
                } else {
                    Bundle bundle = location.getExtras();
                    if (bundle != null) {
                        // A missing code reads as -1, so only fixes that report code 0 move the
                        // camera, at zoom 15.
                        int errorCode = bundle.getInt("errorCode", -1);
                        if (errorCode == 0) {
                            mCurrentLat = location.getLatitude();
                            mCurrentLng = location.getLongitude();
                            //地图移动到中心点
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLat, mCurrentLng), 15);
                            aMap.moveCamera(cameraUpdate);
                        }
                    }
                }
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                //开启定位
                aMap.setMyLocationEnabled(true);
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                // The current coordinates are either the defaults or the latest good fix.
                initMarker(new LatLng(mCurrentLat, mCurrentLng));
            }
        });
    }

    /**
     * Clears the map, adds the marker and, on the next layout pass, pins it to the centre pixel
     * (half the width and height, for example 540 x 960 on a 1080 x 1920 map). It then moves the
     * camera to the given point at zoom 16.
     */
    public void initMarker(LatLng marklatlng) {
        if (aMap != null) {
            // Removing all overlays first keeps repeated calls from stacking markers.
            aMap.clear();
        }

        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
            mMarkerOptions.position(marklatlng);
            mMarkerOptions.draggable(false);
        }
        // The icon bitmap is decoded again from resources on every call.
        mMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.iv_qidian)));
        //添加标记
        mCenterMarker = aMap.addMarker(mMarkerOptions);

        mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the pinning runs once per initMarker call.
                mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //设置Marker在屏幕上,不跟随地图移动
                mCenterMarker.setPositionByPixels(mapView.getWidth() >> 1, mapView.getHeight() >> 1);
                //显示infowindow
                mCenterMarker.showInfoWindow();
            }
        });

        // Zoom 16 here replaces the zoom 15 set just before in onMapLoaded.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marklatlng, 16));
    }

    @Override
    protected void initLazyData() {

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showErrorData(String data) {

    }

    @Override
    public void showSuccessData(List<ExpressCarOrderRunning> runningNow, long searchId) {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check skips forwarding when the view was never bound.
        if (mapView != null)
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
        mapView.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map belongs to the view, so a recreated view must fetch its own map and marker.
        aMap = null;
        mCenterMarker = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
        mapView.onPause();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Time in milliseconds of the most recent camera stop.
     */
    private long mSearchId;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The jump plays every time a pan or zoom comes to rest.
        startJumpAnimation();
        //地图拖动结束后,获取拖动结束后的中心点的经纬度
        LatLng latLng = cameraPosition.target;
        mSearchId = System.currentTimeMillis();
    }


    /**
     * 屏幕中心marker 跳动
     */
    public void startJumpAnimation() {
        // Takes the marker's screen point, moves it 20 dp up and converts it back to a map
        // position to use as the animation target.
        if (mCenterMarker != null) {
            LatLng latLng = mCenterMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= DensityUtil.dp2px(20);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            // 使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // For the first half the curve rises as 0.5 - 2(0.5 - t)^2: t = 0 gives 0,
                        // t = 0.25 gives 0.375 and t = 0.5 gives 0.5.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        // For the second half it falls back: t = 0.75 gives about 0.067 and t = 1
                        // gives 0. The marker therefore rises part of the way and lands where it
                        // started.
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            // 整个移动所需要的时间
            animation.setDuration(400);
            //设置动画
            mCenterMarker.setAnimation(animation);
            //开始动画
            mCenterMarker.startAnimation();
        } else {
            // Reached when the camera settles before the map has loaded and no marker exists yet.
            Log.e("amap", "screenMarker is null");
        }
    }
}
