/*
 * Shows one driver's trip, received as a serialized MyOrder in the "order" extra, and lets the
 * current passenger join it. initData fills the detail card and loads the driver's face image
 * through Volley, and initMap asks AMap for a driving route between the trip's two coordinate
 * strings. The result is drawn later in onDriveRouteSearched. The confirm button starts a chain of
 * POST requests: addOrder fetches the user's own trips between the same cities, then either a
 * popup picks one or passengerSendMsg publishes a new one. Either way getdetail loads that trip
 * into orderdetail and addFather links it to the driver's trip, after which upDataMoney or a
 * direct jump opens PayOrderActivity. The fields order, orderdetail, oid2 and isnew carry state
 * between these callbacks, every request shares one queue that is stopped in onDestroy, and each
 * token is an MD5 of request values plus a fixed suffix.
 */
package com.velnetec.ride.newactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.adpter.SendMessafeAdapter;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.DateChange;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.SendMsg;
import com.velnetec.ride.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the four route callbacks, only the driving one does anything, because initMap only ever
 * starts a driving route search.
 */
public class CarOwerWayActivity extends BaseActivity implements RouteSearch
        .OnRouteSearchListener {
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.iv_car_ower_head)
    ImageView ivCarOwerHead;
    @Bind(R.id.tv_car_ower_name)
    TextView tvCarOwerName;
    @Bind(R.id.tv_car_ower_cartype)
    TextView tvCarOwerCartype;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_go_time)
    TextView tvGoTime;
    @Bind(R.id.tv_last_seat_num)
    TextView tvLastSeatNum;
    @Bind(R.id.tv_go_from)
    TextView tvGoFrom;
    @Bind(R.id.tv_go_destination)
    TextView tvGoDestination;
    @Bind(R.id.tv_useless_beihzu)
    TextView tvUselessBeihzu;
    @Bind(R.id.iv_down)
    ImageView ivDown;
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.btn_ok_together_go)
    Button btnOkTogetherGo;
    @Bind(R.id.tv_beizhu)
    TextView tvBeizhu;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Both points are built in initMap from the trip's coordinate strings and passed as the
     * route's start and end.
     */
    LatLonPoint mStartPoint;
    LatLonPoint mEndPoint;
    AMap aMap;
    RouteSearch routeSearch;
    UiSettings mUiSettings;
    /**
     * The driver's trip being shown. It is set once from the intent extra and later handed to
     * PayOrderActivity with the passenger's order number written into it.
     */
    MyOrder order;
    Context context;
    RequestQueue queue;
    /**
     * The user's own trips returned by addOrder; they back the list in the selection popup.
     */
    List<MyOrder> orders;
    /**
     * The passenger trip to link with the driver's one. A popup tap sets it, and getdetail then
     * overwrites its fields from the server, or creates it when it is still null.
     */
    MyOrder orderdetail;
    String caroid;
    PopupWindow mPopupwindow;
    String fromloc;
    String toloc;
    /**
     * Pieces of fromloc and toloc split on commas; index 0 and 1 are read as latitude and
     * longitude.
     */
    String[] arg1;
    String[] arg2;
    String from1;
    String from2;
    String to1;
    String to2;
    private DriveRouteResult mDriveRouteResult;
    /**
     * Id of the passenger trip sent as the second id to addFather. passengerSendMsg sets it for a
     * newly published trip; otherwise addFather copies it from orderdetail.
     */
    String oid2;
    /**
     * Current time as converted by DateChange, used both in the upDataMoney token and in its time
     * parameter.
     */
    String time2;
    /**
     * Becomes true once passengerSendMsg has created a trip, so addFather keeps that oid2 instead
     * of reading it from orderdetail.
     */
    boolean isnew = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView; Android rejects it once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_car_ower_way);
        RideApplication.getInstance().addActivity(this);
        // Fields are null until ButterKnife binds them, so map.onCreate and the init calls must
        // come after this.
        ButterKnife.bind(this);
        // The MapView needs its onCreate with the saved state before getMap; the matching resume,
        // pause and destroy calls are forwarded further down.
        map.onCreate(savedInstanceState);
        context = this;
        queue = Volley.newRequestQueue(context);
        // initData must run first because initMap reads the order it loads from the intent.
        initData();
        initMap();
    }

    /**
     * Builds the route query from the trip's coordinate strings. For example, fromloc "30.5,114.3"
     * splits into from1 "30.5" and from2 "114.3", which become LatLonPoint(30.5, 114.3). The
     * search runs asynchronously and its answer arrives in onDriveRouteSearched.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = map.getMap();
        }
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        // If the RouteSearch constructor throws, routeSearch stays null; the map still shows but
        // no route is requested.
        try { routeSearch = new RouteSearch(this); } catch (com.amap.api.services.core.AMapException e) { e.printStackTrace(); }
        if (routeSearch != null) routeSearch.setRouteSearchListener(this);
        // The field is only replaced when the order carries a value; otherwise the earlier value
        // of fromloc is split.
        if (order.getFromloc() != null) {
            fromloc = order.getFromloc();
        }
        arg1 = fromloc.split(",");
        from1 = arg1[0];
        from2 = arg1[1];
        if (order.getToloc() != null) {
            toloc = order.getToloc();
        }
        arg2 = toloc.split(",");
        to1 = arg2[0];
        to2 = arg2[1];
        //把获取的字符串经纬度转化成double类型的
        double a1 = Double.parseDouble(from1);
        double a2 = Double.parseDouble(from2);
        double b1 = Double.parseDouble(to1);
        double b2 = Double.parseDouble(to2);
        Log.i("CarOwerWayActivity", "出发地的经纬度和目的地的经纬度：" + a1 + "," + a2 + "----------" + b1 +
                "," + b2);
        mStartPoint = new LatLonPoint(a1, a2);
        mEndPoint = new LatLonPoint(b1, b2);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // Default driving strategy with no waypoints, no avoid areas and an empty avoid-road name.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch
                .DrivingDefault, null, null, "");
        if (routeSearch != null) routeSearch.calculateDriveRouteAsyn(query);
    }

    private void initData() {
        tvToolbarTitle.setText("车主路线");
        // The order is expected under the "order" key as a Serializable MyOrder; when it is absent
        // the card keeps its layout defaults.
        order = (MyOrder) getIntent().getSerializableExtra("order");
        if (order != null) {
            //车主昵称
            if (order.getNickname().equals("null")) {
                tvCarOwerName.setText("匿名");
            } else {
                tvCarOwerName.setText(order.getNickname());
            }
            //车型信息
            tvCarOwerCartype.setText(order.getCardesc());
            //出行时间
            String date = timeStamp2Date(order.getStarttime(), "yyyy-MM-dd HH:mm");
            tvGoTime.setText(date);
            //最后空余位数量
            tvLastSeatNum.setText(order.getSucount());
            //出行出发点
            caroid = order.getOid();
            // City and address are joined with no separator, e.g. "Wuhan" and "Station Rd" give
            // "WuhanStation Rd".
            StringBuffer sb = new StringBuffer();
            sb.append(order.getFromcity());
            sb.append(order.getFromadd());
            tvGoFrom.setText(sb.toString());
            //目的地
            StringBuffer sb2 = new StringBuffer();
            sb2.append(order.getTocity());
            sb2.append(order.getToadd());
            tvGoDestination.setText(sb2.toString());
            //备注信息
            tvBeizhu.setText(order.getMessage());
            //价格
            StringBuffer sbmoney = new StringBuffer();
            sbmoney.append(order.getMoney());
            // The price gets the yuan suffix, e.g. "30" becomes "30元".
            sbmoney.append("元");
            tvPrice.setText(sbmoney.toString());

            //设置车主头像
            String uid=order.getUid();
            RequestQueue queue=this.queue;
            // The face image path is built from the driver's uid, so each driver has one fixed
            // image location.
            String url = "http://203.0.113.10/upload/"+uid+"/face.jpg";
            // Width and height 0 ask Volley not to scale the image, and RGB_565 decodes it at two
            // bytes per pixel. When the error listener runs, the head view keeps its layout image.
            ImageRequest request=new ImageRequest(url, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    //设置头像
                    ivCarOwerHead.setImageBitmap(bitmap);
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
            queue.add(request);
        }
    }

    /**
     * Both bound views share this handler: confirm starts the join chain in addOrder, and back
     * closes the screen.
     */
    @OnClick({R.id.btn_ok_together_go, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok_together_go:
                //判断他自己有没有订单，没有直接加入同行，有就让他加入他的父行程
                addOrder();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Lists the user's own trips in a focusable popup centred on the window. Tapping one asks for
     * confirmation; confirming fetches that trip's full details and links it, while cancelling
     * only closes the popup and dialog.
     */
    private void showpopupwindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_mylist, null);
        mPopupwindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT, true);
        ListView lv = view.findViewById(R.id.lv);
        SendMessafeAdapter adapter = new SendMessafeAdapter(context, orders);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on SendMessafeAdapter returning a MyOrder at each position.
                orderdetail = (MyOrder) lv.getItemAtPosition(position);
                new AlertDialog.Builder(context).setMessage("确认匹配发布行程？").setPositiveButton
                        ("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getdetail runs asynchronously; the popup closes at once without waiting
                        // for its result.
                        getdetail(orderdetail.getOid());
                        mPopupwindow.dismiss();
                        // Restores the full window alpha set to 0.3 when the popup opened.
                        getWindow().getAttributes().alpha = 1f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPopupwindow.dismiss();
                        getWindow().getAttributes().alpha = 1f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                }).show();
            }
        });
        View rootview = getWindow().getDecorView();
        mPopupwindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        mPopupwindow.setOutsideTouchable(false);
        // The window alpha is lowered to 0.3 to dim the activity behind the popup; both dialog
        // buttons set it back to 1.
        getWindow().getAttributes().alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Loads one trip by oid and copies every server field into orderdetail, then calls addFather
     * to link it with the driver's trip. The token is the MD5 of "oid=" plus the oid plus the
     * fixed suffix. A flag other than Success, or a malformed body, stops the chain silently,
     * while a network error shows a toast.
     */
    private void getdetail(final String oid) {
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        String md5 = "oid=" + oid + "YOUR_SIGN_SALT";
        final String token = MD5Util.md5(md5);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response
                .Listener<String>() {

            @Override
            public void onResponse(String s) {
                Log.i("CarOwerWayActivity", "获取的条目的详情：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    if (root.getString("flag").equals("Success")) {
                        JSONObject data = root.getJSONObject("data");
                        // Null here when the trip was just published by passengerSendMsg and never
                        // chosen from the popup.
                        if (orderdetail == null) {
                            orderdetail = new MyOrder();
                        }
                        orderdetail.setUid(data.getString("uid"));
                        orderdetail.setOid(data.getString("oid"));
                        orderdetail.setIscar(data.getString("iscar"));
                        orderdetail.setFromcity(data.getString("fromcity"));
                        orderdetail.setFromadd(data.getString("fromadd"));
                        orderdetail.setTocity(data.getString("tocity"));
                        orderdetail.setToadd(data.getString("toadd"));
                        orderdetail.setOrdertime(data.getString("ordertime"));
                        orderdetail.setStarttime(data.getString("starttime"));
                        orderdetail.setCardesc(data.getString("cardesc"));
                        orderdetail.setFromloc(data.getString("fromloc"));
                        orderdetail.setToloc(data.getString("toloc"));
                        orderdetail.setSitcount(data.getString("sitcount"));
                        orderdetail.setSucount(data.getString("sucount"));
                        orderdetail.setMycount(data.getString("mycount"));
                        orderdetail.setMessage(data.getString("message"));
                        orderdetail.setOrderstate(data.getString("orderstate"));
                        orderdetail.setMoney(data.getString("money"));
                        orderdetail.setPhone(data.getString("phone"));
                        orderdetail.setOrder_num(data.getString("order_num"));
                        orderdetail.setNickname(data.getString("nickname"));
                        // addFather reads orderdetail, so it is called only after every field has
                        // been filled in.
                        addFather();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyToast.showToast(context, "网络出错，请稍后再试！");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("oid", oid);
                map.put("session", session);
                map.put("token", token);
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * 添加父子订单
     */
    private void addFather() {
        // Links the driver's trip (oid from order) with the passenger's trip (oid2). The token
        // string is "oid=" plus the driver id, "&oid2=" plus the passenger id, then the suffix. On
        // Success it pushes a notice to the driver and continues to payment; server msg "1014"
        // means the link already exists.
        String url = "http://203.0.113.10/index.php?c=Order&a=addorderre";
        String oid = order.getOid();
        // A trip just created by passengerSendMsg has already set oid2, so only a trip chosen from
        // the popup is read from orderdetail.
        if (!isnew) {
            oid2 = orderdetail.getOid();
        }

        String md5 = "oid=" + oid + "&oid2=" + oid2 + "YOUR_SIGN_SALT";
        final String token = MD5Util.md5(md5);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response
                .Listener<String>() {

            @Override
            public void onResponse(String s) {
                Log.i("CarOwerWayActivity", "获取的父子关系的数据为：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    if (root.getString("flag").equals("Success")) {
                        //发送推送信息
                        new SendMsg().sendpushtoCar(order, context);
                        MyToast.showToast(context, "您已申请搭乘该车，请到我的行程中查看");
                        // A mycount of "1" on the passenger trip first goes through upDataMoney,
                        // which opens payment only if the price update succeeds; any other value
                        // opens payment directly.
                        if (orderdetail.getMycount().equals("1")) {
                            //付款
                            //修改价格
                            upDataMoney();
                        } else {
                            Intent intent3 = new Intent(context, PayOrderActivity.class);
                            Bundle bundle = new Bundle();
                            // The driver's trip is passed to payment, but with the passenger
                            // trip's order number written into it.
                            order.setOrder_num(orderdetail.getOrder_num());
                            bundle.putSerializable("order", order);
                            intent3.putExtras(bundle);
                            startActivity(intent3);
                            finish();
                        }
                    } else if (root.getString("msg").equals("1014")) {
                        MyToast.showToast(context,"重复搭乘，请到我的行程中查看");
                        if (mPopupwindow != null) { mPopupwindow.dismiss(); }
                        // For an existing link, payment opens only when the passenger trip's state
                        // is "0" or "1".
                        if (orderdetail.getOrderstate().equals("0") || orderdetail
                                .getOrderstate().equals("1")) {
                            Intent intent3 = new Intent(context, PayOrderActivity.class);
                            Bundle bundle = new Bundle();
                            order.setOrder_num(orderdetail.getOrder_num());
                            bundle.putSerializable("order", order);
                            intent3.putExtras(bundle);
                            startActivity(intent3);
                            finish();
                        }

                        // The screen closes in the duplicate case whether or not payment was
                        // opened.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("CarOwerWayActivity", "获取的父子关系出现错误：" + volleyError
                        .toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("oid", oid);
                map.put("oid2", oid2);
                map.put("token", token);
                map.put("session", session);
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * Sends the driver's price for the passenger trip together with the current time. The token is
     * the MD5 of money, oid and time2 joined with no separators plus the suffix, e.g. "30", "12"
     * and "1500" give "30121500" before the suffix. Unlike the other requests, it sends no
     * session.
     */
    private void upDataMoney() {
        String url = "http://203.0.113.10//index.php?c=Order&a=updateMoney";
        final String money = order.getMoney();
        final String oid = orderdetail.getOid();
        String time = Tools.getCurrentTime();
        // If parsing fails, time2 keeps whatever it held before (null on the first call), and that
        // value goes into both the token and the time parameter.
        try {
            time2 = DateChange.mydateToStamp(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String md5 = money + oid + time2 + "YOUR_SIGN_SALT";
        Log.i("CarOwerWayActivity", "md5的数据：" + money + oid + time2);
        final String token = MD5Util.md5(md5);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response
                .Listener<String>() {

            @Override
            public void onResponse(String s) {
                Log.i("CarOwerWayActivity", "获取的修改价格的数据:" + s);
                try {
                    // Any flag other than Success, or an unparsable body, leaves the user on this
                    // screen with a toast.
                    if (!new JSONObject(s).getString("flag").equals("Success")) {
                        MyToast.showToast(context, "修改价格失败，请稍后再试！");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.showToast(context, "修改价格失败，请稍后再试！");
                    return;
                }
                //跳转支付页面
                Intent intent3 = new Intent(context, PayOrderActivity.class);
                Bundle bundle = new Bundle();
                order.setOrder_num(orderdetail.getOrder_num());
                bundle.putSerializable("order", order);
                intent3.putExtras(bundle);
                startActivity(intent3);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("CarOwerWayActivity", "获取的修改价格的数据:" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("money", money);
                map.put("oid", oid);
                map.put("time", time2);
                map.put("token", token);
                Log.i("CarOwerWayActivity", "-----" + money + oid + time2 + token);
                return map;
            }
        };
        queue.add(request);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clearing first keeps repeated results from stacking overlays, and it also removes any
        // earlier route when the search fails.
        aMap.clear();// 清理地图上的所有覆盖物
        // Only code 1000 is treated as success; any other code is just logged.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn; zoomToSpan then moves the camera so
                    // the whole route fits on screen.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos());
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    Log.i("CarOwerWayActivity", "对不起，没有搜索到相关数据");
                }
            } else {
                Log.i("CarOwerWayActivity", "对不起，没有搜索到相关数据");
            }
        } else {
            Log.i("CarOwerWayActivity", "错误：" + errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 时间戳装换格式
     */
    public static String timeStamp2Date(String seconds, String format) {
        // Null, empty or the literal string "null" all give "", so a missing time shows as a
        // blank.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        // A null or empty pattern falls back to the same pattern that initData passes in.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds into milliseconds as text, e.g. "1500" becomes 1500000 ms.
        // Non-numeric input throws NumberFormatException, and the date is formatted in the
        // device's default time zone.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    /**
     * 乘客申请搭乘车主行程
     */

    private void addOrder() {
        // Asks for the current user's own passenger trips between the driver's cities. The token
        // covers only uid, fromcity and tocity, although starttime, iscar and sitcount are also
        // sent. A non-empty list opens the selection popup; an empty one publishes a new trip
        // through passengerSendMsg.
        String url = "http://203.0.113.10/index.php?c=Order&a=getMyOrderListByFromAndTo";
        String uid = new SPUtils(context).takeUid();
        String fromcity = order.getFromcity();
        String tocity = order.getTocity();
        String starttime = order.getStarttime();
        final String session = new SPUtils(context).takeSession_id();
        String md5 = "uid=" + uid + "&fromcity=" + fromcity + "&tocity=" + tocity +
                "YOUR_SIGN_SALT";
        final String token = MD5Util.md5(md5);
        // The progress dialog is dismissed in both the success and error listeners, so each path
        // closes it.
        Tools.ShowProgressDialog("确认同行中...", this);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response
                .Listener<String>() {

            @Override
            public void onResponse(String s) {
                Log.i("CarOwerWayActivity", "是否发布信息的数据：" + s);
                Tools.DissmisProgressDialog();
                try {
                    JSONObject root = new JSONObject(s);
                    if (root.getString("flag").equals("Success")) {
                        JSONArray data = root.getJSONArray("data");
                        if (data.length() > 0) {
                            orders = new ArrayList<MyOrder>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = data.getJSONObject(i);
                                // This local order shadows the field, so the driver's trip in the
                                // field stays unchanged while the list is built.
                                MyOrder order = new MyOrder();
                                order.setUid(object.getString("uid"));
                                order.setOid(object.getString("oid"));
                                order.setFromcity(object.getString("fromcity"));
                                order.setFromadd(object.getString("fromadd"));
                                order.setTocity(object.getString("tocity"));
                                order.setToadd(object.getString("toadd"));
                                order.setSitcount(object.getString("sitcount"));
                                order.setSucount(object.getString("sucount"));
                                order.setStarttime(object.getString("starttime"));
                                order.setCardesc(object.getString("cardesc"));
                                order.setNickname(object.getString("nickname"));
                                order.setSex(object.getString("sex"));
                                // Each parsed entry is marked as a passenger trip, matching the
                                // iscar "0" sent in the query.
                                order.setIscar("0");
                                orders.add(order);
                            }
                            showpopupwindow();
                        } else {
                            //直接发布
                            passengerSendMsg();
                        }
                    } else {
                        MyToast.showToast(context, "网络出错，请稍后再试！");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.showToast(context, "网络出错，请稍后再试！");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.DissmisProgressDialog();
                MyToast.showToast(context, "网络出错，请稍后再试！");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("fromcity", fromcity);
                map.put("tocity", tocity);
                map.put("iscar", "0");
                map.put("starttime", starttime);
                // getParams runs when Volley sends the request, so it reads the driver's seat
                // count from the field at that moment.
                map.put("sitcount", order.getSitcount());
                map.put("token", token);
                map.put("session", session);
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * Publishes a passenger trip that copies the driver's time, places and coordinates, with fixed
     * values: sitcount and sucount 0, mycount 1, a fixed vehicle label and message. The token
     * string lists those fields in a fixed order; money and phone are sent without being part of
     * it. On Success, data holds the new trip id, which goes to getdetail.
     */
    private void passengerSendMsg() {
        String url = "http://203.0.113.10/index.php?c=Order&a=releaseOrder";
        String starttime = order.getStarttime();
        String uid = new SPUtils(context).takeUid();
        String fromcity = order.getFromcity();
        String fromadd = order.getFromadd();
        String tocity = order.getTocity();
        String toadd = order.getToadd();
        String fromloc = order.getFromloc();
        String toloc = order.getToloc();
        String md5 = "starttime=" + starttime + "&uid=" + uid + "&iscar=0&" +
                "fromcity=" + fromcity + "&fromadd=" + fromadd + "&tocity=" + tocity + "&toadd=" +
                toadd +
                "&cardesc=车辆类型&fromloc=" + fromloc + "&toloc=" + toloc + "&sitcount=0&sucount=0" +
                "&mycount=1&message=无" + "YOUR_SIGN_SALT";
        String token = MD5Util.md5(md5);
        final String session = new SPUtils(context).takeSession_id();
        final String mobile = new SPUtils(context).takeMobile();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response
                .Listener<String>() {

            @Override
            public void onResponse(String s) {
                Log.i("CarOwerWayActivity", "获取的发布信息的数据：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    if (root.getString("flag").equals("Success")) {
                        Log.i("CarOwerWayActivity", "发布信息的数据成功：" + s);
                        String data = root.getString("data");
                        // Setting isnew before getdetail makes addFather keep this id instead of
                        // reading it from orderdetail.
                        oid2 = data;
                        isnew = true;
                        getdetail(oid2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("CarOwerWayActivity", "获取的发布信息的数据出现错误：" + volleyError
                        .toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("starttime", starttime);
                map.put("uid", uid);
                map.put("iscar", "0");
                map.put("fromcity", fromcity);
                map.put("fromadd", fromadd);
                map.put("tocity", tocity);
                map.put("toadd", toadd);
                map.put("cardesc", "车辆类型");
                map.put("fromloc", fromloc);
                map.put("toloc", toloc);
                map.put("sitcount", "0");
                map.put("sucount", "0");
                map.put("mycount", "1");
                map.put("message", "无");
                map.put("token", token);
                map.put("session", session);
                map.put("money", order.getMoney());
                map.put("phone", mobile);
                return map;
            }
        };
        queue.add(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle call forwarded to it to resume and pause map
        // rendering.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup before the activity goes away keeps its window from outliving the
        // activity.
        if (mPopupwindow != null) {
            mPopupwindow.dismiss();
        }
        map.onDestroy();
        // Stopping the queue halts its dispatcher threads; it was created in onCreate and belongs
        // to this screen only.
        queue.stop();
    }
}
