/*
 * Shows one ride order on a map screen with a details panel and lets the viewer respond to it.
 * onCreate binds the views and fetches the order named by the "oid" intent extra. The response
 * fills the panel and the shared order field, then calls initMap, which places start and end
 * markers and starts an asynchronous drive-route search that onDriveRouteSearched draws. The
 * confirm button branches on the order: negotiated-price orders go to a phone-call dialog chain,
 * matched orders go to buildRelationships, and the rest go through ifAvailable to
 * passiveReleaseOrder, sometimes after a seat-count sheet. Each request carries an MD5 token over
 * chosen fields and goes on the application's Volley queue; car details that getCarOwnerMessage
 * caches in SPUtils are later read by passiveReleaseOrder.
 */
package com.velnetec.ride.newactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.helpervolley.NetValue;
import com.velnetec.ride.utils.AMapUtil;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.widget.CircleImageView;
import com.velnetec.ride.widget.DrivingRouteOverLay;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * This PermissionsDispatcher annotation ties call to CALL_PHONE. The code reaches call only
 * through MapActivity2PermissionsDispatcher.callWithCheck, which asks for the permission when
 * needed and sends refusals to the two toast handlers further down.
 */
@RuntimePermissions
public class MapActivity2 extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    private static final String TAG = "MapActivity2";
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call,
     * so nothing may touch them earlier.
     */
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.ll_infomation)
    LinearLayout llInfomation;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.fl_open_close)
    FrameLayout flOpenClose;
    @BindView(R.id.btn_comfirm_go)
    Button btnComfirmGo;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_go_time)
    TextView tvGoTime;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tip_head)
    TextView tvTipHead;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    /**
     * Whether the details panel is collapsed. It starts false because the panel is visible at
     * first, and each tap on fl_open_close in onViewClicked flips it.
     */
    private boolean closed;
    /**
     * The order being viewed, which stays null until getOrderDetails receives a Success response.
     * onViewClicked checks it for null, but the dialog and request methods reached from there read
     * it without checks, so they are only reachable once it has loaded.
     */
    private MyOrder order;

    private AMap aMap;//地图对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_2);
        ButterKnife.bind(this);

        // The MapView must get onCreate with the saved state before getMap is used; the lifecycle
        // overrides at the end forward the remaining calls.
        map.onCreate(savedInstanceState);
        aMap = map.getMap();
        tvTitle.setText("行程信息");

        // Everything else on screen, including the markers and the route, waits on this request's
        // response.
        getOrderDetails();
    }

    private void getOrderDetails() {
        final String oid = getIntent().getStringExtra("oid");

        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";

        final String session_id = SPUtils.getInstance(this).takeSession_id();

        // The token is the MD5 of "oid=" plus the id plus a fixed suffix. The same oid value is
        // also sent in the body, so both must change together.
        String md5String = "oid=" + oid + "YOUR_SIGN_KEY";
        final String token = MD5Util.md5(md5String);

        // This is a POST whose form fields come from the getParams override below rather than from
        // the URL.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "getOrderDetail: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a "flag" of "Success" fills the screen, and any other flag is ignored
                    // without notice. A body lacking flag or data throws JSONException, which only
                    // prints a stack trace.
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("Success")) {
                        String data = jsonObject.getJSONObject("data").toString();
                        Gson gson = new Gson();
                        order = gson.fromJson(data, MyOrder.class);
                        // iscar is "1" when a car owner posted the order and otherwise marks a
                        // passenger's order. An order_type of "1" marks a negotiated price, which
                        // is shown as 面议 instead of a number.
                        String iscar = order.getIscar();
                        String money = order.getMoney();
                        String order_type = order.getOrder_type();
                        DecimalFormat decimalFormat = new DecimalFormat("#.##");
                        String thanks_money = order.getThanks_money();
                        // For a car owner's order, money is shown as a per-seat price, the seats
                        // left come from sucount, the tip row is hidden, and the button offers to
                        // ride with the driver.
                        if (iscar.equals("1")) {
                            if (order_type.equals("1")) {
                                tvPrice.setText("面议");
                            } else {
                                tvPrice.setText(money);
                                tvPriceType.setText("每位￥");
                                tvPriceType.setVisibility(View.VISIBLE);
                            }
                            tvPersonNum.setText("剩余" + order.getSucount() + "个座位");
                            tvTipHead.setVisibility(View.GONE);
                            tvCar.setText(order.getCardesc());
                            btnComfirmGo.setText("与车主同行");
                        } else {
                            if (order_type.equals("1")) {
                                tvPrice.setText("面议");
                            } else {
                                tvPriceType.setText("总计￥");
                                tvPriceType.setVisibility(View.VISIBLE);
                                // isEmpty is tested first so Float.valueOf never receives an empty
                                // tip. A non-numeric money or tip value throws
                                // NumberFormatException, which lies outside the JSONException
                                // catch.
                                if (TextUtils.isEmpty(thanks_money) || Float.valueOf(thanks_money) == 0) {
                                    tvPrice.setText(decimalFormat.format(Float.valueOf(money)));
                                    tvTipHead.setVisibility(View.GONE);
                                } else {
                                    tvPrice.setText(decimalFormat.format(Float.valueOf(money) + Float.valueOf(thanks_money)));
                                    tvTip.setText(decimalFormat.format(Float.valueOf(thanks_money)));
                                    tvTipHead.setVisibility(View.VISIBLE);
                                }
                            }
                            tvPersonNum.setText(order.getMycount() + "人乘坐");
                            btnComfirmGo.setText("邀他同行");
                            // Only passenger orders trigger a fetch of the signed-in user's own
                            // driver details, which passiveReleaseOrder needs if this user answers
                            // as a car owner.
                            getCarOwnerMessage();
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                        // starttime is in seconds and is multiplied by 1000 because
                        // SimpleDateFormat expects milliseconds; for example, "1500000000" becomes
                        // 1500000000000.
                        tvGoTime.setText(sdf.format(Long.valueOf(Long.valueOf(order.getStarttime()) * 1000)));
                        tvFrom.setText(order.getFromcity() + order.getFromadd());
                        tvTo.setText(order.getTocity() + order.getToadd());
                        tvMessage.setText(order.getMessage());
                        String uid = order.getUid();
                        // The avatar path is built from the poster's uid, and Glide shows
                        // icon_beijing both while loading and when the load fails.
                        String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
                        Glide.with(getApplicationContext())
                                .load(url)
                                .placeholder(R.drawable.icon_beijing)
                                .error(R.drawable.icon_beijing)
                                .into(ivHead);
                        String sex = order.getSex();
                        // Only a sex of "0" adds the female icon. setBounds is needed because
                        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws
                        // nothing for a drawable whose bounds are empty.
                        if (!TextUtils.isEmpty(sex) && sex.equals("0")) {
                            Drawable drawable = getResources().getDrawable(R.drawable.female);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvName.setCompoundDrawables(null, null, drawable, null);
                        }
                        tvName.setText(order.getNickname());
                        // initMap runs last, after order has been assigned, because it reads the
                        // coordinates from order.
                        initMap();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast; the screen stays unfilled and nothing
                // retries the request.
                Log.e(TAG, "getOrderDetail: " + error.toString());
                Toast.makeText(MapActivity2.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("oid", oid);
                map.put("session", session_id);
                map.put("token", token);
                return map;
            }
        };
        // Every request goes on the shared queue held by RideApplication, and nothing in this
        // class cancels them when the activity finishes.
        RideApplication.queue.add(request);
    }

    /**
     * Fetches the signed-in user's own driver record with a GET, putting the uid and session from
     * SPUtils in the query string. On Success it caches the car type, number and colour in
     * SPUtils, and it drops every failure silently.
     */
    private void getCarOwnerMessage() {

        String uid = SPUtils.getInstance(this).takeUid();
        String session_id = new SPUtils(this).takeSession_id();

        String url = "http://203.0.113.10/index.php?c=Apprdeiver&a=getApprDriverById" +
                "&uid=" + uid +
                "&session=" + session_id;

        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject root = new JSONObject(response);
                    if (root.getString("flag").equals("Success")) {
                        Log.e(TAG, "getCarOwnerMessage: " + response);
                        JSONObject data = root.getJSONObject("data");
                        data.getString("zhifubao");
                        String cardesc = data.getString("cartype");
                        String carnumber = data.getString("carnumber");
                        String carcolor = data.getString("carcolor");
                        // passiveReleaseOrder reads these cached values back as carDesc, carNum
                        // and carColor when the current user is a car owner.
                        SPUtils.getInstance(MapActivity2.this).saveCarDesc(cardesc);
                        SPUtils.getInstance(MapActivity2.this).saveCarNum(carnumber);
                        SPUtils.getInstance(MapActivity2.this).saveCarColor(carcolor);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RideApplication.queue.add(request);
    }

    //相对于地图对象的操作
    private void initMap() {
        // Nothing is drawn until the order has loaded. Nothing is drawn either when a location is
        // blank or does not split into exactly two comma-separated parts.
        if (order != null) {

            String fromloc = order.getFromloc();//起始地点经纬度
            String toloc = order.getToloc();//结束地点经纬度

            if (!TextUtils.isEmpty(fromloc) && !TextUtils.isEmpty(toloc)) {
                // Each location string is "latitude,longitude", so "30.5,120.1" gives latitude
                // 30.5 and longitude 120.1. A non-numeric part makes Double.valueOf throw
                // NumberFormatException.
                String[] fromLoc = fromloc.split(",");
                String[] toLoc = toloc.split(",");
                if (fromLoc.length == 2 && toLoc.length == 2) {
                    //起点
                    LatLonPoint mStartPoint = new LatLonPoint(Double.valueOf(fromLoc[0]), Double.valueOf(fromLoc[1]));
                    //终点
                    LatLonPoint mEndPoint = new LatLonPoint(Double.valueOf(toLoc[0]), Double.valueOf(toLoc[1]));

                    aMap.getUiSettings().setZoomControlsEnabled(false);

                    RouteSearch routeSearch = null;
                    // If the search client cannot be created, the method returns before adding the
                    // markers, and the map stays bare.
                    try { routeSearch = new RouteSearch(this); } catch (AMapException e) { e.printStackTrace(); return; }
                    routeSearch.setRouteSearchListener(this);

                    //添加起点和终点marker
                    aMap.addMarker(new MarkerOptions().position(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_place_map)));

                    aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_map)));

                    // The search runs asynchronously, and the listener set above delivers its
                    // result to onDriveRouteSearched, where the route line is drawn over these
                    // markers.
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");

                    routeSearch.calculateDriveRouteAsyn(query);
                }
            }
        }
    }

    /**
     * Used for negotiated-price orders. Confirming dials the poster's phone through the permission
     * check, and for a car owner's order a success dialog follows 2000 ms later and leads on to
     * the coupon popup.
     */
    private void showPhoneOrder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_tip_phone_order, null);
        builder.setView(inflate);
        final AlertDialog dialog = builder.show();

        View tvConfirm = inflate.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // order.getPhone() reaches call only once CALL_PHONE is granted; when the user
                // refuses, one of the toast handlers runs instead.
                MapActivity2PermissionsDispatcher.callWithCheck(MapActivity2.this, order.getPhone());
                dialog.dismiss();
                if (order.getIscar().equals("1")) {
                    // The Handler is created on the UI thread and binds to its looper, so
                    // showIsSuccessful runs there after the dialer has had two seconds to appear.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showIsSuccessful();
                        }
                    }, 2000);
                }
            }
        });
        View tvCancle = inflate.findViewById(R.id.tv_think_twice);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Second step of the phone-order chain: confirming opens the coupon popup, and cancelling ends
     * the chain with nothing else sent.
     */
    private void showIsSuccessful() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_order_successful, null);
        builder.setView(inflate);
        final AlertDialog dialog = builder.show();

        View tvConfirm = inflate.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showGetCoupon();
            }
        });
        View tvCancle = inflate.findViewById(R.id.tv_think_twice);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a full-screen popup over the decor view. Tapping the background only closes it, while
     * tapping the coupon image closes it, sends the coupon request and finishes the activity.
     */
    private void showGetCoupon() {
        View menu = LayoutInflater.from(this).inflate(R.layout.dialog_get_coupon, null);
        final PopupWindow getCouponPop = new PopupWindow(menu);
        getCouponPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        getCouponPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        getCouponPop.setOutsideTouchable(true);
        getCouponPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        View ll_backgroud = menu.findViewById(R.id.ll_backgroud);
        ll_backgroud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCouponPop.dismiss();
            }
        });

        View ivGetCoupon = menu.findViewById(R.id.iv_get_coupon);
        ivGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCouponPop.dismiss();
                getCoupon();
                // finish does not stop the coupon request already placed on the application queue;
                // its response is only logged.
                finish();
            }
        });
    }

    /**
     * Asks the server to add a coupon for the signed-in user, with a token that is the MD5 of
     * "uid=" plus the uid plus the fixed suffix. Both success and failure are only logged, so the
     * user sees no result.
     */
    private void getCoupon() {
        String url = "http://203.0.113.10/index.php?c=Coupon&a=addDiscountCoupon";
        final String uid = new SPUtils(this).takeUid();
        final String md5 = "uid=" + uid + "YOUR_SIGN_KEY";
        final String token = MD5Util.md5(md5);
        final String session_id = SPUtils.getInstance(this).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "getCoupon: " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "getCoupon: " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("session", session_id);
                map.put("token", token);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 匹配同意，建立关系
     */
    private void buildRelationships() {
        // foid and soid pair two orders. When the viewed order is a car owner's, its oid becomes
        // foid, while soid and the seat count come from intent extras (invitation 2). Otherwise
        // the viewed order becomes soid, its mycount is the seat count, and foid comes from the
        // intent (invitation 1).
        String url = NetValue.buildRelationships;
        // StringBuffers are used because locals read inside the anonymous getParams must be final
        // yet still receive a value chosen by the branch below; each is filled once before the
        // request is built.
        final StringBuffer foid = new StringBuffer();
        final StringBuffer soid = new StringBuffer();
        final StringBuffer sit = new StringBuffer();
        final StringBuffer invitation = new StringBuffer();//邀请方式（主动：1，被动：2）
        if (order.getIscar().equals("1")) {//乘客
            foid.append(order.getOid());
            soid.append(getIntent().getStringExtra("soid"));
            sit.append(getIntent().getStringExtra("sit"));
            invitation.append(2);
        } else {
            foid.append(getIntent().getStringExtra("foid"));
            soid.append(order.getOid());
            sit.append(order.getMycount());
            invitation.append(1);
        }
        // The token covers foid, soid and sit in that order, so the values signed here are the
        // same ones sent in getParams. session and invitation are sent without being signed.
        String md5String = "foid=" + foid + "&soid=" + soid + "&sit=" + sit + "YOUR_SIGN_KEY";
        final String token = MD5Util.md5(md5String);
        final String sessionId = SPUtils.getInstance(getApplicationContext()).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "buildRelationships: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String flag = object.getString("flag");
                    if (flag.equals("Success")) {
                        // A passenger's order means the current user is the driver, so success
                        // opens DriverWaitGoActivity with the foid extra. Otherwise it opens
                        // PassengerWaitGoActivity with the soid extra, and in both cases this
                        // screen closes.
                        if (order.getIscar().equals("0")) {
                            startActivity(new Intent(MapActivity2.this, DriverWaitGoActivity.class).putExtra("oid", getIntent().getStringExtra("foid")));
                        } else {
                            startActivity(new Intent(MapActivity2.this, PassengerWaitGoActivity.class).putExtra("oid", getIntent().getStringExtra("soid")));
                        }
                        finish();
                    } else {
                        // Any other flag shows the server's msg, and network errors are ignored
                        // silently.
                        Toast.makeText(MapActivity2.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("session", sessionId);
                map.put("foid", foid.toString());
                map.put("soid", soid.toString());
                map.put("sit", sit.toString());
                map.put("invitation", invitation.toString());
                map.put("token", token);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * Asks the server whether the signed-in user may respond, signing only the uid. On Success it
     * passes passengerNum on to passiveReleaseOrder; otherwise it shows the server's msg.
     * passengerNum is 0 when answering a passenger's order and is the chosen seat count when
     * answering a car owner's order.
     */
    private void ifAvailable(final int passengerNum) {
        //检查座位是否充足
        String url = NetValue.ifAvailable;
        Log.e(TAG, "url: " + url);
        final String uid = SPUtils.getInstance(this).takeUid();
        final String session = SPUtils.getInstance(this).takeSession_id();
        String md5String = "uid=" + uid + "YOUR_SIGN_KEY";
        final String token = MD5Util.md5(md5String);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "ifAvailable: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    String msg = jsonObject.getString("msg");
                    if (flag.equals("Success")) {
                        passiveReleaseOrder(passengerNum);
                    } else {
                        Toast.makeText(MapActivity2.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("session", session);
                map.put("token", token);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * Posts a new order that answers the viewed one (objectOid) and copies its start time, cities,
     * addresses and coordinates. The role fields follow the current user's isCar from SPUtils, not
     * the viewed order. A passenger asks for passengerNum seats and pays the unit price times that
     * count, while a car owner offers the viewed order's mycount as seats along with the cached
     * car details.
     */
    private void passiveReleaseOrder(int passengerNum) {
        String url = NetValue.passiveReleaseOrder;

        final String uid = SPUtils.getInstance(this).takeUid();
        final String isCar = SPUtils.getInstance(getApplicationContext()).takeIsCar();

        String carDesc = SPUtils.getInstance(getApplicationContext()).takeCarDesc();
        String carColor = SPUtils.getInstance(getApplicationContext()).takeCarColor();
        String carNum = SPUtils.getInstance(getApplicationContext()).takeCarNum();

        final String session = SPUtils.getInstance(getApplicationContext()).takeSession_id();
        final String mobile = SPUtils.getInstance(getApplicationContext()).takeMobile();

        final StringBuffer sitcount = new StringBuffer();
        final StringBuffer sucount = new StringBuffer();
        final StringBuffer mycount = new StringBuffer();
        final StringBuffer carnumber = new StringBuffer();
        final StringBuffer cardesc = new StringBuffer();
        final StringBuffer money = new StringBuffer();

        // Example: money "20" with passengerNum 3 gives 20.0 times 3, which appends "60.0";
        // passengerNum 0 appends "0.0".
        if (isCar.equals("0")) {//乘客
            cardesc.append("");
            sitcount.append("0");
            sucount.append("0");
            mycount.append(passengerNum);
            carnumber.append("");
            money.append(Float.valueOf(order.getMoney()) * passengerNum);
        } else {//车主
            // cardesc joins the cached car type and colour with no separator, both taken from what
            // getCarOwnerMessage stored.
            cardesc.append(carDesc + carColor);
            sitcount.append(order.getMycount());
            sucount.append("0");
            mycount.append("0");
            carnumber.append(carNum);
            money.append(order.getMoney());
        }

        final String objectOid = order.getOid();
        final String starttime = order.getStarttime();
        final String fromcity = order.getFromcity();
        final String fromadd = order.getFromadd();
        final String tocity = order.getTocity();
        final String toadd = order.getToadd();
        final String fromloc = order.getFromloc();
        final String toloc = order.getToloc();

        // The token is the MD5 of these fields in exactly this order, ending with an empty
        // "&message=" and the fixed suffix, so changing any signed value or the order changes the
        // token. money, phone, carnumber, objectOid, thanks_money and isapp are sent without being
        // signed.
        String md5String = "starttime=" + starttime
                + "&uid=" + uid
                + "&iscar=" + isCar
                + "&fromcity=" + fromcity
                + "&fromadd=" + fromadd
                + "&tocity=" + tocity
                + "&toadd=" + toadd
                + "&cardesc=" + cardesc
                + "&fromloc=" + fromloc
                + "&toloc=" + toloc
                + "&sitcount=" + sitcount
                + "&sucount=" + sucount
                + "&mycount=" + mycount
                + "&message=" + "YOUR_SIGN_KEY";

        final String token = MD5Util.md5(md5String);
        // Only a Success flag moves on; any other flag, a parse failure or a network error leaves
        // the user on this screen with no message.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "passiveReleaseOrder: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("Success")) {
                        Intent intent;
                        // This branch follows the viewed order rather than the user's isCar.
                        // Answering a car owner's order makes the user a waiting passenger, and
                        // otherwise a waiting driver, and the new order id from data is passed as
                        // "oid".
                        if (order.getIscar().equals("1")) {//发布是乘客
                            intent = new Intent(getApplicationContext(), PassengerWaitGoActivity.class);
                        } else {//发布是车主
                            intent = new Intent(getApplicationContext(), DriverWaitGoActivity.class);
                        }
                        String data = jsonObject.getString("data");
                        intent.putExtra("oid", data);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("objectOid", objectOid);
                map.put("cardesc", cardesc.toString());
                map.put("sitcount", sitcount.toString());
                map.put("sucount", sucount.toString());
                map.put("mycount", mycount.toString());

                map.put("starttime", starttime);//发车时间
                map.put("uid", uid);//用户id
                map.put("iscar", isCar);//0：人，1：车
                map.put("fromcity", fromcity);//出发地城市
                map.put("fromadd", fromadd);//出发地
                map.put("tocity", tocity);//目的地城市
                map.put("toadd", toadd);
                map.put("fromloc", fromloc);
                map.put("toloc", toloc);
                map.put("carnumber", carnumber.toString());


                map.put("token", token);
                map.put("session", session);//sessionId
                map.put("money", money.toString());
                map.put("phone", mobile.toString());
                // thanks_money and message are sent empty, which matches the empty message inside
                // the signed string.
                map.put("thanks_money", "");
                map.put("isapp", "1");
                map.put("message", "");
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    //显示选择乘车人数对话框
    private void showPeopleNumDialog() {

        // The bottom sheet ignores taps outside it, so only the cancel button or choosing a row
        // closes it.
        final BottomSheetDialog peopelNumDialog = new BottomSheetDialog(this);
        peopelNumDialog.setCanceledOnTouchOutside(false);
        View viewAll = LayoutInflater.from(this).inflate(R.layout.pop_select_people_num, null);
        peopelNumDialog.setContentView(viewAll);

        View tvCancel = viewAll.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                peopelNumDialog.dismiss();
            }
        });

        ListView lv = viewAll.findViewById(R.id.lv);
        ArrayList<Object> list = new ArrayList<>();
        // Builds one row per remaining seat, so a sucount of "3" gives 1人, 2人 and 3人. A sucount of
        // "0" gives an empty list, and a non-integer value throws NumberFormatException.
        for (int i = 0; i < Integer.valueOf(order.getSucount()); i++) {
            list.add(i + 1 + "人");
        }
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(this, R.layout.textview_layout, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                peopelNumDialog.dismiss();
                // the header view takes position 0, so position equals the chosen number of people
                ifAvailable(position);
            }
        });
        // The empty header pushes the rows down by one. Without it, tapping "2人" would report
        // position 1 and reserve one seat too few.
        lv.addHeaderView(new View(this));

        peopelNumDialog.show();
    }


    /**
     * The permission is checked again here because startActivity with ACTION_CALL needs
     * CALL_PHONE; when it is not granted, the method returns without dialling.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void call(String phoneNum) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Runs when the user refuses CALL_PHONE this time; it only shows a toast, and no call is
     * placed.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void showDeniedForCamera() {
        Toast.makeText(this, "拨打电话需要您开启权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs once the user has chosen never to be asked again, so the toast points them to system
     * settings instead.
     */
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void showNeverAskForCamera() {
        Toast.makeText(this, "请到设置开启拨打电话权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only drive routes are requested, so the bus, walk and ride callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

        // Only the first returned path is drawn. An error code, a null result or an empty path
        // list is only logged, which leaves the markers without a line.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    DriveRouteResult mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    // Intermediate node icons are hidden and a single-colour line is used, and
                    // zoomToSpan then moves the camera to fit the whole route.
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(false);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                } else {
                    Log.i("PassengerWayActivity", "对不起，没有搜索到相关数据");
                }
            } else {
                Log.i("PassengerWayActivity", "对不起，没有搜索到相关数据");
            }
        } else {
            Log.i("PassengerWayActivity", ("错误：" + errorCode));
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()，实现地图生命周期管理
        map.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView.onResume ()，实现地图生命周期管理
        map.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView.onPause ()，实现地图生命周期管理
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时必须调用mMapView．onSaveInstanceState (outState)，实现地图生命周期管理
        map.onSaveInstanceState(outState);
    }

    /**
     * Forwards the result to the dispatcher so that it runs call after a grant, or one of the
     * refusal handlers otherwise; without this forwarding, a pending call never goes ahead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MapActivity2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * A single handler serves the back icon, the panel toggle and the confirm button.
     */
    @OnClick({R.id.iv_back, R.id.fl_open_close, R.id.btn_comfirm_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_open_close:
                // The arrow shows arrow_up while the panel is open and arrow_down while it is
                // collapsed.
                if (closed) {
                    llInfomation.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.arrow_up);
                    closed = false;
                } else {
                    llInfomation.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.drawable.arrow_down);
                    closed = true;
                }
                break;
            case R.id.btn_comfirm_go:

                // from_match is true only when the launching intent sets it; it chooses
                // buildRelationships over the availability check.
                boolean from_match = getIntent().getBooleanExtra("from_match", false);

                // Taps before the order has loaded do nothing. Negotiated-price orders go straight
                // to the phone dialog, before any own-order check.
                if (order != null) {
                    if (order.getOrder_type().equals("1")) {
                        showPhoneOrder();
                        return;
                    }
                    String iscar = order.getIscar();
                    if (iscar.equals("0")) {//乘客
                        String uid = SPUtils.getInstance(this).takeUid();//自己的uid
                        // A user cannot answer their own order: the uid from SPUtils is compared
                        // with the poster's uid before any request is made.
                        if (uid.equals(order.getUid())) {
                            Toast.makeText(this, "不能搭载自己的车哦~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (from_match) {//从匹配页面进来的
                            buildRelationships();
                            return;
                        }
                        // Answering a passenger's order needs no seat choice, so 0 is passed on.
                        ifAvailable(0);
                    } else if (iscar.equals("1")) {//汽车
                        String uid = SPUtils.getInstance(this).takeUid();//自己的uid
                        if (uid.equals(order.getUid())) {
                            Toast.makeText(this, "不能搭载自己的车哦~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (from_match) {//从匹配页面进来的
                            buildRelationships();
                            return;
                        }
                        // Answering a car owner's order first asks how many seats to take, and the
                        // sheet's choice then goes to ifAvailable.
                        showPeopleNumDialog();
                    }
                }

                break;
        }
    }
}
