/*
 * Shows one passenger's trip, with a driving route on a map, and lets the current user join it
 * with a car order. onCreate binds views, fills them from the MyOrder passed in the intent under
 * "order", and starts an asynchronous drive-route search whose callback draws the first path.
 * Confirm runs a chain of Volley POSTs. addOrder looks for the user's car orders between the same
 * cities; if there are matches, a popup lets the user pick one, getDetail reloads it and addFather
 * links it to the passenger's order; if there are none, carSendmessage publishes a new car order
 * and links that. The fields oid and isnew record which car order addFather links, and each
 * request is signed with an MD5 token over some of its parameters plus MD5KEY.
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
import com.velnetec.ride.utils.Distribution;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.SendMsg;
import com.velnetec.ride.utils.Tools;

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
 * 乘客行程详情
 */
public class PassengerWayActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener{
    //签名用的密钥
    private static final String MD5KEY = "MD5_KEY_PLACEHOLDER";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.iv_passenger_head)
    ImageView ivPassengerHead;
    @Bind(R.id.tv_passenger_name)
    TextView tvPassengerName;
    @Bind(R.id.tv_yuan)
    TextView tvYuan;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_go_time)
    TextView tvGoTime;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_go_from)
    TextView tvGoFrom;
    @Bind(R.id.tv_go_destination)
    TextView tvGoDestination;
    @Bind(R.id.tv_useless_beihzu)
    TextView tvUselessBeihzu;
    @Bind(R.id.iv_down)
    ImageView ivDown;
    @Bind(R.id.map)
    MapView mMapView;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.btn_comfirm_go)
    Button btnConfirm;
    /**
     * Matches from addOrder, rebuilt on each successful response and handed to the popup's
     * adapter.
     */
    List<MyOrder> orders;
    AMap aMap;
    /**
     * The passenger's order from the intent; initData, initMap and every request read it.
     */
    MyOrder order;
    /**
     * The match tapped in the popup; getDetail overwrites its fields with the server copy before
     * addFather reads its oid.
     */
    MyOrder orderdetail;
    MyOrder order2;
    private UiSettings mUiSettings;
    private DriveRouteResult mDriveRouteResult;
    Intent intent;
    RequestQueue queue;
    Context context;
    long timeStart;
    long timeEnd;
    Distribution end;
    Distribution start;
    /**
     * Passenger start location copied from the order; it must hold two comma-separated numbers,
     * and carSendmessage also sends it unchanged as fromloc.
     */
    String fromloc;
    String toloc;
    /**
     * Car order that addFather links to the passenger's order: set from the publish response when
     * isnew is true, otherwise taken from orderdetail inside addFather.
     */
    String oid;
    String[] fromLocParts;
    String[] toLocParts;
    String time2;
    String time;
    String session;
    String cardesc;
    String carcolor;
    String carnumber;
    String caroid;
    PopupWindow mPopupwindow;
    String from1;
    String from2;
    String to1;
    String to2;
    LatLonPoint mStartPoint;
     LatLonPoint mEndPoint;
    /**
     * True only after carSendmessage publishes a new order, false after getDetail loads a picked
     * match; this decides where addFather takes oid from.
     */
    boolean isnew = false;
    RouteSearch routeSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.activity_passenger_way);
        RideApplication.getInstance().addActivity(this);
        // Binding must follow setContentView so the ids exist in the layout.
        ButterKnife.bind(this);
        // The map view must get onCreate before getMap is called in initMap.
        mMapView.onCreate(savedInstanceState);
        context = PassengerWayActivity.this;
        tvToolbarTitle.setText("乘客路线");
        // The queue has to exist before initData, which adds the avatar request to it.
        queue = Volley.newRequestQueue(context);
        initData();
        initMap();
    }

    private void initData() {
        intent = getIntent();
        order = (MyOrder) intent.getSerializableExtra("order");
        Log.i("PassengerWayActivity", "传回的乘客详情：" + order.toString());
        if (order != null) {
            // The literal string "null" from the server is shown as anonymous.
            if (order.getNickname().equals("null"))  {
                tvPassengerName.setText("匿名");
            }else {
                tvPassengerName.setText(order.getNickname());
            }
        // starttime is in seconds; timeStamp2Date turns it into a date string for display.
        String date = timeStamp2Date(order.getStarttime(), "yyyy-MM-dd HH:mm");
        tvGoTime.setText(date);
        tvPerson.setText(order.getMycount());
        // City and address are joined with no separator, so a city "X" and an address "Main Rd"
        // display as "XMain Rd".
        StringBuffer sb = new StringBuffer();
        sb.append(order.getFromcity());
        sb.append(order.getFromadd());
        tvGoFrom.setText(sb.toString());
        StringBuffer sb2 = new StringBuffer();
        sb2.append(order.getTocity());
        sb2.append(order.getToadd());
        tvGoDestination.setText(sb2.toString());
        tvMessage.setText(order.getMessage());
        // tvPrice is read back later by carSendmessage as the money parameter.
        tvPrice.setText(order.getMoney());

            String uid = order.getUid();
            // The avatar is fetched from a per-user path built from the order's uid.
            String url = "http://203.0.113.10/upload/"+uid+"/face.jpg";
            // Max width and height of 0 let Volley decode at full size, and RGB_565 uses two bytes
            // per pixel. On error nothing happens and the layout's default image stays.
            ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    ivPassengerHead.setImageBitmap(response);
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            queue.add(request);
    }
    }

    private void initMap() {
        // The map is fetched only on the first call, so aMap is reused afterwards.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        //构造 RouteSearch 对象，并设置监听。
        try { routeSearch = new RouteSearch(this); } catch (com.amap.api.services.core.AMapException e) { e.printStackTrace(); }
        if (routeSearch != null) routeSearch.setRouteSearchListener(this);

        // No default is supplied here: initMap needs both locations present on the order.
        if(order.getFromloc() != null) {
            fromloc = order.getFromloc();
        }

        // The first part is used as latitude and the second as longitude, for example
        // "30.59,114.30" gives from1 "30.59" and from2 "114.30".
        fromLocParts = fromloc.split(",");
        from1 = fromLocParts[0];
        from2 = fromLocParts[1];
        if(order.getToloc() != null) {
            toloc = order.getToloc();
        }
        toLocParts = toloc.split(",");
        to1 = toLocParts[0];
        to2 = toLocParts[1];
        // A part that is not a number makes parseDouble throw NumberFormatException.
        double from1Double = Double.parseDouble(from1);
        double from2Double = Double.parseDouble(from2);
        double to1Double = Double.parseDouble(to1);
        double to2Double = Double.parseDouble(to2);
        Log.i("PassengerWayActivity", "出发地的经纬度和目的地的经纬度：" + from1Double + "," + from2Double + "----------" + to1Double + "," + to2Double);
        mStartPoint = new LatLonPoint(from1Double,from2Double);
        mEndPoint = new LatLonPoint(to1Double, to2Double);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        // Mode 0, with no pass-by points, avoid areas or avoided road.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
               0, null,
                null, "");
        // The search runs asynchronously and reports back through onDriveRouteSearched.
        if (routeSearch != null) routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * iv_down is registered here but falls to the default branch, so tapping it does nothing.
     */
    @OnClick({R.id.iv_back,R.id.iv_down,R.id.btn_comfirm_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_comfirm_go:
                addOrder();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view needs every lifecycle call forwarded; onDestroy frees its resources.
        mMapView.onDestroy();
        // Stopping the queue halts its dispatchers when the screen closes.
        queue.stop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Only a drive route is requested, so the bus, walk and ride callbacks have nothing to do.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int i) {
        // Clearing first leaves at most one route overlay on the map.
        aMap.clear();
        // Only code 1000 is treated as a usable result; any other code is just logged.
        if (i == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn, between the result's start and target
                    // positions.
                    DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos());
                    drivingRouteOverlay.addToMap();
                    // zoomToSpan moves the camera so the whole route fits on screen.
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    Log.i("PassengerWayActivity", "对不起，没有搜索到相关数据");
                }

            } else {
                Log.i("PassengerWayActivity", "对不起，没有搜索到相关数据");

            }
        } else {
            Log.i("PassengerWayActivity", "错误：" + i);
        }

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
    /**
     * 秒数时间戳转化为日期的格式
     */
    public static String timeStamp2Date(String second, String args) {
        // Formats a seconds timestamp with the given pattern in the device's default time zone.
        String date = "";
        // Null, empty or the text "null" gives an empty string rather than a date.
        if (second == null || second.isEmpty() || second.equals("null")) {
            return "";
        }

        if (args == null || args.isEmpty()) {
            args = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(args);
        // Appending "000" turns seconds into milliseconds, for example "1500000000" becomes
        // 1500000000000. Any non-digit text makes Long.valueOf throw NumberFormatException.
        date = sdf.format(new Date(Long.valueOf(second + "000")));
        return date;
    }
    //匹配行程
    private void addOrder() {
        // Asks the server for the user's car orders between the passenger's two cities, then
        // either shows them for picking or publishes a new one.
        String url = "http://203.0.113.10/index.php?c=Order&a=getMyOrderListByFromAndTo";
        String uid = new SPUtils(context).takeUid();
        String fromcity = order.getFromcity();
        String tocity = order.getTocity();
        order.getIscar();

        String starttime = order.getStarttime();
        session =  new SPUtils(context).takeSession_id();
        // The token signs only uid, fromcity and tocity, for example "uid=7&fromcity=A&tocity=B"
        // followed by the key; iscar, starttime, sitcount and session are sent unsigned.
        String md5 = "uid=" + uid + "&fromcity=" + fromcity +"&tocity="+tocity
               + MD5KEY;

        Log.i("PassengerWayActivity", "添加子订单上传的数据：" + "uid=" + uid + "&fromcity=" + fromcity + "&tocity=" + tocity);
        final String token = MD5Util.md5(md5);
        // The progress dialog is dismissed in both the success and the error callback.
        Tools.ShowProgressDialog("确认同行中...", context);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Tools.DissmisProgressDialog();

                Log.i("PassengerWayActivity", "确认发布的信息：" + response);
                try {
                    JSONObject data_obj = new JSONObject(response);
                    String result = data_obj.getString("flag");
                    // A flag other than Success leaves the screen unchanged apart from the closed
                    // dialog.
                    if ( result.equals("Success")) {
                        JSONArray array = data_obj.getJSONArray("data");
                        // The list is replaced on every successful response, so stale matches are
                        // not shown again.
                        orders = new ArrayList<MyOrder>();
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);
                                order2 = new MyOrder();
                                order2.setUid(json.getString("uid"));
                                order2.setOid(json.getString("oid"));
                                order2.setFromcity(json.getString("fromcity"));
                                order2.setFromadd(json.getString("fromadd"));
                                order2.setTocity(json.getString("tocity"));
                                order2.setToadd(json.getString("toadd"));
                                order2.setSitcount(json.getString("sitcount"));
                                order2.setSucount(json.getString("sucount"));
                                order2.setStarttime(json.getString("starttime"));
                                order2.setCardesc(json.getString("cardesc"));
                                order2.setNickname(json.getString("nickname"));
                                order2.setSex(json.getString("sex"));
                                // Every match is marked as a car order whatever the server sent.
                                order2.setIscar("1");
                                orders.add(order2);
                            }
                            // With at least one match the user picks one; with none,
                            // carSendmessage publishes a fresh car order.
                            showPopupwindow();
                        }else {
                            carSendmessage();
                        }
                    }
                } catch (JSONException e) {
                    // Malformed or incomplete JSON is only printed, so no popup appears and no
                    // order is published.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Tools.DissmisProgressDialog();
                Log.i("PassengerWayActivity", "添加子订单获取的数据出点问题：" + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", uid);
                map.put("fromcity", fromcity);
                map.put("tocity", tocity);
                map.put("iscar", "1");
                map.put("starttime", starttime);
                // The passenger order's sucount is sent under the name sitcount.
                map.put("sitcount", order.getSucount());
                map.put("token", token);
                map.put("session", session);
                return map;
            }
        };
        queue.add(request);

    }
        /**
         * Publishes a new car order that copies the passenger's trip and then links it through
         * addFather. getMsg runs first but asynchronously, and its response writes into the same
         * cardesc, carnumber and carcolor fields that are set below.
         */
        private void carSendmessage() {
        getMsg();
        String url = "http://203.0.113.10/index.php?c=Order&a=releaseOrder";
        String uid = new SPUtils(context).takeUid();
            String starttime = order.getStarttime();

             // These stored values are the ones the token below is built from.
             cardesc = new SPUtils(context).takeCarDesc();
             carcolor = new SPUtils(context).takeCarColor();
             String sitcount = order.getMycount();
            // Both seat counts come from the passenger's mycount, so mycount "2" sends sitcount
            // "2" and sucount "2".
            String sucount = sitcount;
             carnumber = new SPUtils(context).takeCarNum();

            String fromcity = order.getFromcity();
            String fromadd = order.getFromadd();
            String tocity = order.getTocity();
            String toadd = order.getToadd();
            order.getMoney();

            // The token covers every sent field except money, phone, token and session. cardesc
            // and carcolor are joined with no separator, the same way as the cardesc parameter.
            String md5 = "starttime=" + starttime + "&uid=" + uid + "&iscar=1" + "&fromcity=" + fromcity + "&fromadd=" + fromadd + "&tocity=" + tocity + "&toadd=" + toadd + "&cardesc=" + cardesc + carcolor  + "&fromloc=" + fromloc + "&toloc=" + toloc + "&sitcount=" + sitcount + "&sucount=" + sucount + "&mycount=0" + "&message=无" + MD5KEY;
            final String token = MD5Util.md5(md5);
            // This local session shadows the field and is the one sent.
            String session = new SPUtils(context).takeSession_id();
            final String mobile = new SPUtils(context).takeMobile();

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("PassengerWayActivity", "获取的发布数据：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("flag");
                    if(result.equals("Success")) {
                        Log.i("PassengerWayActivity", "发布信息成功");
                        String oid = jsonObject.getString("data");
                        // isnew is set before addFather runs, so addFather links this new oid
                        // rather than orderdetail's.
                        isnew = true;
                        PassengerWayActivity.this.oid = oid;
                        addFather();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("PassengerWayActivity", "发布信息获取的数据错误：" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("starttime", starttime);
                map.put("uid", uid);
                map.put("iscar", "1");
                map.put("fromcity", fromcity);
                map.put("fromadd", fromadd);
                map.put("tocity", tocity);
                map.put("toadd", toadd);
                // getParams runs when Volley sends the request, so it reads the cardesc and
                // carcolor fields as they are at that moment.
                map.put("cardesc", cardesc + carcolor);
                map.put("fromloc", fromloc);
                map.put("toloc", toloc);
                map.put("sitcount", sitcount);
                map.put("sucount", sucount);
                map.put("mycount", "0");
                map.put("message", "无");
                map.put("token", token);
                map.put("session", session);
                // money is taken from the displayed price, which initData filled from the order.
                map.put("money", tvPrice.getText().toString());
                map.put("phone", mobile);
                // A copy without token and session is logged, so those two values stay out of the
                // log.
                Map<String, String> logMap = new HashMap<String, String>(map);
                logMap.remove("token");
                logMap.remove("session");
                Log.i("PassengerWayActivity", "上传的发布的数据为：" + logMap.toString());
                return map;
            }
        };
        queue.add(request);
        }

    private void showPopupwindow() {
        View mymenuview= LayoutInflater.from(context).inflate(R.layout.popupwindow_mylist, null);
        // Passing true makes the popup focusable, so it takes touches and key events while it is
        // open.
        mPopupwindow = new PopupWindow(mymenuview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        ListView lv = mymenuview.findViewById(R.id.lv);
        SendMessafeAdapter adapter = new SendMessafeAdapter(context, orders);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The tapped order is kept in a field so the confirm button can reach it after
                    // the dialog returns.
                    orderdetail = (MyOrder) lv.getItemAtPosition(position);
                new AlertDialog.Builder(context)
                        .setMessage("确认匹配此发布行程？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // getDetail reloads this order and then links it; the popup is
                                // closed at the same time.
                                getDetail(orderdetail.getOid());
                                mPopupwindow.dismiss();
                                // Both buttons reset alpha to 1.0 to undo the grey-out applied
                                // when the popup opened.
                                getWindow().getAttributes().alpha = 1.0f;
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                    mPopupwindow.dismiss();
                                    getWindow().getAttributes().alpha = 1.0f;
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            }
                        })
                            .show();
                    }
        });
        //父布局
        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_passenger_way, null);
        // Gravity.CENTER with offsets 0, 0 places the popup in the middle of the screen.
        mPopupwindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        mPopupwindow.setOutsideTouchable(false);
        //实现灰色背景
        getWindow().getAttributes().alpha = 0.3f;
        // Alpha 0.3 together with the dim flag greys out the activity behind the popup.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    private void getDetail(final String oid) {
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        // The token signs only the oid.
        String md5 = "oid=" + oid + MD5KEY;
        final String token = MD5Util.md5(md5);
        String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("ListActivity", "获取的条目的详情：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String result = object.getString("flag");
                    if (result.equals("Success")) {
                        // isnew false makes addFather take oid from orderdetail, which is filled
                        // just below.
                        isnew = false;
                        JSONObject data = object.getJSONObject("data");
                        // The fields are written into the same object the user picked, not into a
                        // new one.
                        orderdetail.setUid(data.getString("uid"));//用户id
                        orderdetail.setOid(data.getString("oid"));//订单id
                        orderdetail.setIscar(data.getString("iscar"));
                        orderdetail.setFromcity(data.getString("fromcity"));//出发城市
                        orderdetail.setFromadd(data.getString("fromadd"));//出发地址
                        orderdetail.setTocity(data.getString("tocity"));//到达城市
                        orderdetail.setToadd(data.getString("toadd"));//到达地址
                        orderdetail.setOrdertime(data.getString("ordertime"));//下单时间
                        orderdetail.setStarttime(data.getString("starttime"));//出发时间
                        orderdetail.setCardesc(data.getString("cardesc"));//车型备注
                        orderdetail.setFromloc(data.getString("fromloc"));//出发地址的经纬度
                        orderdetail.setToloc(data.getString("toloc"));//到达地址的经纬度
                        orderdetail.setSitcount(data.getString("sitcount"));
                        orderdetail.setSucount(data.getString("sucount"));
                        orderdetail.setMycount(data.getString("mycount"));
                        orderdetail.setMessage(data.getString("message"));//留言
                        orderdetail.setOrderstate(data.getString("orderstate"));//订单状态
                        orderdetail.setMoney(data.getString("money"));//费用
                        orderdetail.setPhone(data.getString("phone"));//电话
                        orderdetail.setOrder_num(data.getString("order_num"));//订单号
                        orderdetail.setNickname(data.getString("nickname"));//昵称
                        addFather();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so no link is made and the screen stays as it is.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("oid", oid);
                map.put("session", session);
                map.put("token", token);
                return map;
            }
        };
        queue.add(request);
    }
    private void addFather() {
        String url = "http://203.0.113.10/index.php?c=Order&a=addorderre";
        // When linking a picked match, oid is taken from orderdetail; after a publish it already
        // holds the new order's id.
        if (isnew == false) {
            oid = orderdetail.getOid();
        }
        // oid2 is the passenger's order; the pair is sent to the server to link the two orders.
        String oid2 = order.getOid();
        // For example oid 12 and oid2 34 sign "oid=12&oid2=34" followed by the key.
        String md5 = "oid=" + oid + "&oid2=" + oid2 + MD5KEY;
        final String token = MD5Util.md5(md5);
        String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("PassengerWayActivity", "获取的父子关系的数据为：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("flag");
                    // On success the passenger gets a push and a text message, a toast is shown
                    // and the activity closes.
                    if (result.equals("Success")) {

                        //给乘客推送
                        new SendMsg().sendpushtoPassenger(order, context);

                        //发送短信
                        new SendMsg().haveson(context, order.getPhone());

                        MyToast.showToast(context, "搭车成功，我们已通知乘客，请到我的行程中查看");
                        finish();

                    }else {
                        // Only msg "1014" is handled, with the repeat-ride toast and finish. A
                        // missing msg throws JSONException, which the catch below prints.
                        if (jsonObject.getString("msg").equals("1014")) {

                            MyToast.showToast(context, "重复搭乘，请到我的行程中查看");
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("PassengerWayActivity", "获取的父子关系出现错误：" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // The field is read when the request is sent, not captured at the moment the
                // request is built.
                map.put("oid", PassengerWayActivity.this.oid);
                map.put("oid2", oid2);
                map.put("token", token);
                map.put("session", session);
                return map;
            }
        };
        queue.add(request);
    }
        private void getMsg() {
        // Fetches the user's car details with a GET that carries uid and session in the query
        // string.
        String uid = new SPUtils(context).takeUid();
            session =  new SPUtils(context).takeSession_id();
        String url = "http://203.0.113.10/index.php?c=Apprdeiver&a=getApprDriverById&uid=" + uid + "&session=" + session;
            // The logged URL leaves out the session.
            Log.i("PassengerWayActivity", "获取车主信息的url---:" + "http://203.0.113.10/index.php?c=Apprdeiver&a=getApprDriverById&uid=" + uid);
            StringRequest request = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.i("PassengerWayActivity", "获取的车主信息---:" + response);
                    try {
                        JSONObject data_obj = new JSONObject(response);
                        String result = data_obj.getString("flag");
                        if (result.equals("Success")) {
                            JSONObject array = data_obj.getJSONObject("data");
                            array.getString("zhifubao");
                             // The server's cartype becomes cardesc; these fields feed
                             // carSendmessage's cardesc parameter.
                             cardesc = array.getString("cartype");
                             carnumber = array.getString("carnumber");
                         carcolor = array.getString("carcolor");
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
            queue.add(request);

        }
}
