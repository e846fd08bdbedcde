/*
 * Shows one ride order on a map and runs whatever this screen allows for it: joining another
 * user's trip, paying as a passenger through the Alipay SDK, settling passengers as a driver,
 * cancelling, and requesting or tracking a refund. onCreate reads the order and an entry mode from
 * the launching Intent, fills the info panels, and plots a driving route, either from stored
 * "lat,lng" strings or from two asynchronous geocoding lookups. Almost every action is a chain of
 * POST requests, sent through the shared Volley queue or OkHttpUtils, in which each callback
 * starts the next request; each request carries the session id and, on most endpoints, an MD5
 * token computed over its key parameters. Mutable fields such as order, fatherOrder, orderdetail,
 * sonOrders, oid, isnew and coid pass state from one callback to the next, so a later step only
 * works after the step that sets its field has run. Payment runs on a worker thread and returns to
 * the UI thread through handler, which calls paySuccess.
 */
package com.velnetec.ride.newactivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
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
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.adpter.CouponAdapter;
import com.velnetec.ride.adpter.SendMessafeAdapter;
import com.velnetec.ride.adpter.SonAdapter;
import com.velnetec.ride.bean.CarLocation;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.bean.PriceRuleBean;
import com.velnetec.ride.bean.Redbag;
import com.velnetec.ride.helpervolley.NetValue;
import com.velnetec.ride.utils.DateChange;
import com.velnetec.ride.utils.JsonUtil;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.alipay.PayResult;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.SendMsg;
import com.velnetec.ride.utils.Tools;
import com.velnetec.ride.widget.CircleImageView;
import com.velnetec.ride.widget.NewDrivingRouteOverlay;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 行程详情页：显示路线、订单信息，处理同行、支付、结算和退款
 */
@RuntimePermissions
public class MapActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener, AMap.OnMyLocationChangeListener {
    private static final String TAG = "MapActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.bt_back_money)
    Button btBackMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_useless_beihzu)
    TextView tvUselessBeihzu;
    @BindView(R.id.tv_passenger_name)
    TextView tvPassengerName;
    @BindView(R.id.iv_passenger_head)
    CircleImageView ivPassengerHead;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_go_time)
    TextView tvGoTime;
    @BindView(R.id.tv_go_from)
    TextView tvGoFrom;
    @BindView(R.id.tv_go_destination)
    TextView tvGoDestination;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_comfirm_go)
    Button btnComfirmGo;
    @BindView(R.id.ll_wait_go)
    LinearLayout llWaitGo;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_navigation)
    RelativeLayout rlNavigation;
    @BindView(R.id.iv_car_owner_head)
    CircleImageView ivCarOwnerHead;
    @BindView(R.id.tv_car_owner_name)
    TextView tvCarOwnerName;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_car_describe)
    TextView tvCarDescribe;
    @BindView(R.id.lv_passenger)
    ListView lvPassenger;

    /**
     * Named head counts used as case labels in showPayDialog to pick the per-head price
     * coefficient; a head count above four matches no case, so the price string stays empty and
     * the dialog shows only "元".
     */
    private static final int ONE_PEOPLE = 1;//一个人
    private static final int TWO_PEOPLE = 2;//二个人
    private static final int THREE_PEOPLE = 3;//三个人
    private static final int FOUR_PEOPLE = 4;//四个人
    @BindView(R.id.ll_infomation)
    LinearLayout llInfomation;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.fl_open_close)
    FrameLayout flOpenClose;
    @BindView(R.id.fl_open_close_wait)
    FrameLayout flOpenCloseWait;
    @BindView(R.id.iv_arrow_wait)
    ImageView ivArrowWait;
    @BindView(R.id.ll_wait_go_infor)
    LinearLayout llWaitGoInfor;
    @BindView(R.id.ll_settle_info)
    LinearLayout llSettleInfo;
    @BindView(R.id.iv_arrow_settle)
    ImageView ivArrowSettle;
    @BindView(R.id.fl_open_close_settle)
    FrameLayout flOpenCloseSettle;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.ll_settle)
    LinearLayout llSettle;
    @BindView(R.id.iv_down)
    ImageView ivDown;


    /**
     * Taken lazily from the MapView in initMap or showMyLocation; the route overlay, the car and
     * passenger markers and the my-location layer are all drawn on this one map.
     */
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Keeps the last successful drive search result; onDriveRouteSearched stores it and draws only
     * its first path.
     */
    private DriveRouteResult mDriveRouteResult;
    /**
     * Built in initMap; if the constructor throws AMapException it stays null, and showLine then
     * skips the route request without any message.
     */
    RouteSearch routeSearch;
    /**
     * mStartPoint and mEndPoint are overwritten on every showLine call and go into the drive route
     * query as its from and to points.
     */
    LatLonPoint mStartPoint;//起点，
    LatLonPoint mEndPoint;//终点，
    /**
     * False means the info panel is shown; the first tap on fl_open_close hides it and sets this
     * to true, the next tap shows it again.
     */
    private boolean closed;//控制行程信息是否打开
    /**
     * Same toggle rule as closed, for the waiting-for-pickup panel: false means expanded, and the
     * first tap collapses it.
     */
    private boolean waitClosed;//控制等待接驾的行程信息是否打开
    /**
     * Same toggle rule for the driver's settlement list panel: false means expanded, and the first
     * tap collapses it.
     */
    private boolean settleClosed;//控制等待结算的行程信息是否打开
    /**
     * The driver order that the passenger's own order is linked to, loaded by getFatherDetail in
     * the "2" entry mode; the pay button does nothing in that mode until it is set, and
     * checkPayState, getAlipay, upData and paySuccess read it there.
     */
    private MyOrder fatherOrder;
    /**
     * Shared scratch order reused by several flows: the last row parsed in getSonDetail, the trip
     * picked in showPopupwindow and completed by getDetail, and the order fetched by
     * getOrderdetail, whose order_num checkSitEnough hands to getAlipay.
     */
    MyOrder orderdetail;//存储条目详情
    /**
     * The current user's driver trips between the same cities, filled by addOrder and listed by
     * showPopupwindow.
     */
    List<MyOrder> orders;
    /**
     * The order passed in the Intent extra "order"; nearly every method reads it, and initData and
     * initMap dereference it directly.
     */
    MyOrder order;
    MyOrder order2;//专门为行程添加方法使用
    Intent intent;
    /**
     * Entry mode read from the Intent extra "from"; "0" is the branch that offers joining another
     * user's order, and "2" (per the code's own comment) is opening one of the user's own trips,
     * which leads to payment, refund or settlement.
     */
    private String from;
    /**
     * from1/from2 and to1/to2 are the two parts of fromloc and toloc split at the comma, for
     * example "30.25,120.16" gives "30.25" and "120.16"; fromloc and toloc are only set in initMap
     * for order_type "0", and are also passed to NavigationActivity and signed in carSendmessage.
     */
    String time, fromloc, toloc, from1, from2, to1, to2, time2;
    String[] fromCoords, toCoords;
    /**
     * countOne to countFour are the per-head price coefficients from getPriceRule; they keep their
     * default zero until that response arrives, so a price computed earlier in showPayDialog comes
     * out as 0.
     */
    private int countOne;
    private double countTwo;
    private double countThree;
    private double countFour;
    PopupWindow mPopupwindow;
    Activity context;
    /**
     * Set to true when carSendmessage has published a new driver trip (its id is then in oid) and
     * to false when getDetail has loaded an existing trip; the no-argument addFather reads it to
     * choose where the parent id comes from.
     */
    boolean isnew = false;
    /**
     * oid holds the parent order id for the no-argument addFather when isnew is true; the other
     * strings here are filled by carSendmessage and getMsg.
     */
    String session, cardesc, carnumber, oid, carcolor;
    /**
     * Passenger orders linked to the driver's order; each getSonDetail response appends its rows,
     * so list order follows the order in which responses arrive, and clearing reads entries by
     * list position.
     */
    private ArrayList<MyOrder> sonOrders;
    /**
     * Distance threshold in kilometres from the price rule; in showPayDialog a straight-line
     * distance above it prices every head count with countOne.
     */
    private int level3_km;//判断多少公里价格不同的标准
    /**
     * Created by the first successful getSonDetail response and only notified by later ones, so
     * the list keeps a single adapter over sonOrders.
     */
    private SonAdapter sonAdapter2;
    /**
     * Read from the Intent extra "from_match" (default false); when true the join button builds a
     * relation between two existing orders instead of publishing a new one.
     */
    private boolean from_match;
    /**
     * Set from the isCouPonStart response; showIsSuccessful offers the coupon popup only while it
     * is true, and it stays false if that request fails.
     */
    private boolean isCouponStart;//控制优惠券活动是否开启
    /**
     * Id of the coupon chosen in showCouponDialog; upDataHongBao reports coupon use after payment
     * only when it is non-empty.
     */
    private String coid;//优惠券的id

    //支付成功后回到主线程处理
    Handler handler = new Handler() {
        // The Bundle keys read here, "peppleNum" and "oid", are the ones pay() writes; the Handler
        // belongs to the main thread, so paySuccess may update views even though pay() sends from
        // a worker thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            int peppleNum = data.getInt("peppleNum");
            String oid = data.getString("oid");
            paySuccess(peppleNum, oid);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before initMap calls getMap; the
        // overrides below forward the remaining lifecycle calls to it.
        map.onCreate(savedInstanceState);//创建地图
        context = this;
        tvTitle.setText("行程信息");
        // initData must run before initMap because initMap reads order, which initData loads from
        // the Intent; initData also starts the price rule request.
        initData();
        initMap();
        // The coupon flag arrives asynchronously, so until the response comes back isCouponStart
        // keeps its default false.
        isCouPonStart();//判断优惠券活动是否开启

    }

    /**
     * Chooses the screen layout from the entry mode, the role flag iscar ("0" passenger order, "1"
     * driver order) and the order state string, and starts the network loads that each case needs.
     */
    private void initData() {
        getPriceRule();
        intent = getIntent();
        // A missing "from" extra leaves this null, and every later from.equals call depends on it
        // being set by the caller.
        from = intent.getStringExtra("from");//判断从哪里进入
        //判断是不是匹配到车主或者乘客了用来决定用构建关系，还是直接计算费用
        from_match = intent.getBooleanExtra("from_match", false);

        // The order arrives as a Serializable extra; everything on this screen is built from this
        // object and the orders fetched from its ids.
        order = (MyOrder) intent.getSerializableExtra("order");
        Log.i("PassengerWayActivity", "传回的乘客详情：" + order.toString());
        if (order != null) {
            String iscar = order.getIscar();
            if (from.equals("0")) {
                String order_type = order.getOrder_type();
                // For a passenger order the price is a total and the count is mycount; for a
                // driver order (branch below) the price is per person, the count is sucount, which
                // showPeopleNumDialog also uses as the number of seats offered, and the car
                // description is shown.
                if (iscar.equals("0")) {//是乘客
                    // order_type "1" marks a phone order, which shows a negotiable price instead
                    // of an amount.
                    if (order_type.equals("1")) {//电话下单
                        tvPrice.setText("面议");
                    } else {
                        tvPrice.setText(order.getMoney() + "元");
                    }
                    btnComfirmGo.setText("邀请同行");
                    tvPerson.setText(order.getMycount());
                    tvCar.setVisibility(View.GONE);
                } else if (iscar.equals("1")) {
                    if (order_type.equals("1")) {//电话下单
                        tvPrice.setText("面议");
                    } else {
                        tvPrice.setText(order.getMoney() + "元/人");
                    }
                    btnComfirmGo.setText("与车主同行");
                    tvPerson.setText(order.getSucount());
                    tvCar.setText(order.getCardesc());
                    tvCar.setVisibility(View.VISIBLE);
                }
                // Fills the info panel from the other user's order; in the "2" mode the same panel
                // is filled later from fatherOrder by getFatherDetail.
                initInfor(order);
            } else if (from.equals("2")) {//从我的行程进入
                // A passenger's own order in state "6" gets none of the refund or payment handling
                // below.
                if (iscar.equals("0") && !order.getOrderstate().equals("6")) {//乘客，并且订单状态不能为死亡
                    // A refund can only be requested in state "9" with a non-empty truemoney,
                    // because backmoney sends truemoney as the amount.
                    if (order.getOrderstate().equals("9") && !TextUtils.isEmpty(order.getTruemoney())) {//申请退款
                        btBackMoney.setVisibility(View.VISIBLE);
                        btBackMoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                backmoney();
                            }
                        });
                    } else if (order.getOrderstate().equals("7")) {//检查退款状态
                        btBackMoney.setVisibility(View.VISIBLE);
                        checkBackMoneyState();
                    } else if (!order.getOrderstate().equals("9")) {
                        btnComfirmGo.setText("付款");
                        getFather();
                    }

                } else if (iscar.equals("1") && !order.getOrderstate().equals("9")) {//车主
                    getSon();
                }
            }
        }

    }

    /**
     * Fills the bottom card and top bar from the given order: masked phone or nickname, gender
     * icon, start time, pickup, drop-off, message and avatar; it is called with order in the "0"
     * mode and with fatherOrder from getFatherDetail.
     */
    private void initInfor(MyOrder order) {
        flBottom.setVisibility(View.VISIBLE);
        llTop.setVisibility(View.VISIBLE);
        //判断是电话下单还是APP下单
        if (order.getOrder_type().equals("1")) {
            // For a phone order the message field holds the caller's number, and characters at
            // index 3 to 6 become "****", so "12345678901" shows as "123****8901"; the value needs
            // at least three characters for replace to work.
            String phoneNum = order.getMessage();
            StringBuffer stringBuffer = new StringBuffer(phoneNum);
            stringBuffer.replace(3, 7, "****");
            tvPassengerName.setText(stringBuffer);
        } else {
            //设置昵称
            if (order.getNickname().equals("null")) {
                // The server sends the literal string "null" for a missing nickname, which is
                // shown as anonymous instead.
                tvPassengerName.setText("匿名");
            } else {
                tvPassengerName.setText(order.getNickname());
            }
        }
        //显示性别
        String sex = order.getSex();
        // Only sex "0" gets an icon; an empty value or any other code leaves the name without one.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("0")) {
                Drawable drawable = getResources().getDrawable(R.drawable.female);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // intrinsic size first, otherwise the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPassengerName.setCompoundDrawables(null, null, drawable, null);
            }
        }
        //设置乘车时间
        String s = timeStamp2Date(order.getStarttime(), "yyyy-MM-dd HH:mm");
        // starttime is a Unix time in seconds and timeStamp2Date turns it into "yyyy-MM-dd HH:mm";
        // a missing value shows an empty string.
        tvGoTime.setText(s);
        //设置上车地点
        StringBuffer sb = new StringBuffer();
        sb.append(order.getFromcity());
        sb.append(order.getFromadd());
        tvGoFrom.setText(sb.toString());
        //设置下车地点
        StringBuffer sb2 = new StringBuffer();
        sb2.append(order.getTocity());
        sb2.append(order.getToadd());
        tvGoDestination.setText(sb2.toString());
        //设置留言
        tvMessage.setText(order.getMessage());
        //设置头像
        String uid = order.getUid();
        // The avatar path is built from the uid; Glide shows the same placeholder drawable while
        // loading and on failure.
        String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
        Glide.with(getApplicationContext()).load(url).placeholder
                (R.drawable.icon_beijing).error(R.drawable.icon_beijing).into(ivPassengerHead);
    }

    /**
     * Sets up the map, registers this activity for route results and starts one drive route
     * search, from stored coordinates for platform orders (order_type "0") or from geocoded
     * addresses for phone orders (order_type "1"); any other type draws no route.
     */
    private void initMap() {
        Log.e(TAG, "initMap刚开始: " + new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()));
        // 初始化地图
        if (aMap == null) {
            // Only fetched when still null, so a later showMyLocation call reuses the same AMap
            // instance.
            aMap = map.getMap();
        }
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true);

        //使用经纬度划线（从平台发布的订单）
        try { routeSearch = new RouteSearch(this); } catch (com.amap.api.services.core.AMapException e) { e.printStackTrace(); }
        // Results come back in onDriveRouteSearched on this activity.
        if (routeSearch != null) routeSearch.setRouteSearchListener(this);
        if (order.getOrder_type().equals("0")) {//平台下单进来的
            //设置起点和目的地
            if (!TextUtils.isEmpty(order.getFromloc())) {
                // The stored value is "latitude,longitude": the first part is passed on as the
                // latitude and the second as the longitude.
                fromloc = order.getFromloc();
                fromCoords = fromloc.split(",");
                from1 = fromCoords[0];
                from2 = fromCoords[1];
            }

            if (!TextUtils.isEmpty(order.getToloc())) {
                toloc = order.getToloc();
                toCoords = toloc.split(",");
                to1 = toCoords[0];
                to2 = toCoords[1];
            }

            // All four strings must hold numbers by now; parseDouble throws on a null or
            // non-numeric part.
            double fromLat = Double.parseDouble(from1);
            double fromLng = Double.parseDouble(from2);
            double toLat = Double.parseDouble(to1);
            double toLng = Double.parseDouble(to2);

            Log.e(TAG, "initMap出发地的经纬度和目的地的经纬度：" + fromLat + "," + fromLng + "----------" + toLat + "," + toLng);

            Log.e(TAG, "initMap平台订单: " + new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()));
            //算路
            showLine(fromLat, fromLng, toLat, toLng);

        } else if (order.getOrder_type().equals("1")) {//电话下单，先把地址解析成经纬度
            // One-element arrays let the anonymous listeners write the geocoded values, since
            // captured locals must be effectively final; located[0] marks the start as known and
            // located[1] the destination.
            final double[] latitudeFrom = new double[1];
            final double[] longitudeFrom = new double[1];
            final double[] latitudeTo = new double[1];
            final double[] longitudeTo = new double[1];
            final boolean[] located = new boolean[2];
            Log.e(TAG, "initMap: " + new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()));
            GeocodeSearch geocoderSearch = null;
            // If the geocoder cannot be built the method returns, and no route is drawn for this
            // phone order.
            try { geocoderSearch = new GeocodeSearch(this); } catch (com.amap.api.services.core.AMapException e) { e.printStackTrace(); return; }
            // Start-point listener: stores the first geocoded match and draws the route if the
            // destination is already known; otherwise the destination callback draws it.
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    //获取搜索到的地址的位置
                    if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                            || geocodeResult.getGeocodeAddressList().isEmpty()) {
                        // A failed or empty geocode returns without setting located[0], so the
                        // route is never drawn when the start address cannot be resolved.
                        return;
                    }
                    // Only the first candidate address is used, even when the geocoder returns
                    // several.
                    LatLonPoint latLonPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                    latitudeFrom[0] = latLonPoint.getLatitude();
                    longitudeFrom[0] = latLonPoint.getLongitude();
                    Log.e(TAG, "initMap起始地点: " + new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()));
                    located[0] = true;
                    if (located[1]) {
                        showLine(latitudeFrom[0], longitudeFrom[0], latitudeTo[0], longitudeTo[0]);
                    }
                }
            });
            // The query text is city plus address, and the city argument limits the search to that
            // city.
            GeocodeQuery query = new GeocodeQuery(order.getFromcity() + order.getFromadd(), order.getFromcity());
            geocoderSearch.getFromLocationNameAsyn(query);


            // A second geocoder for the destination, so the two lookups run in parallel with
            // separate listeners.
            GeocodeSearch geocoderSearch1 = null;
            try { geocoderSearch1 = new GeocodeSearch(this); } catch (com.amap.api.services.core.AMapException e) { e.printStackTrace(); return; }
            geocoderSearch1.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    //获取搜索到的地址的位置
                    if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                            || geocodeResult.getGeocodeAddressList().isEmpty()) {
                        return;
                    }
                    LatLonPoint latLonPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                    final double latitude = latLonPoint.getLatitude();
                    final double longitude = latLonPoint.getLongitude();
                    Log.e(TAG, "initMap目的地: " + new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()));
                    //延迟显示路线
                    new Handler().postDelayed(new Runnable() {
                        // The destination is stored only after a 100 ms delay; if the start
                        // finishes within that time it sees located[1] still false, and this
                        // runnable then draws the route with both points.
                        @Override
                        public void run() {
                            latitudeTo[0] = latitude;
                            longitudeTo[0] = longitude;
                            located[1] = true;
                            if (located[0]) {
                                // Uses the captured latitude and longitude directly; they equal
                                // latitudeTo[0] and longitudeTo[0] set just above.
                                showLine(latitudeFrom[0], longitudeFrom[0], latitude, longitude);
                            }
                            Log.e(TAG, "initMap显示: " + new SimpleDateFormat("HH:mm:ss").format(new Date()));
                        }
                    },100);
                }
            });
            GeocodeQuery query1 = new GeocodeQuery(order.getTocity() + order.getToadd(), order.getTocity());
            geocoderSearch1.getFromLocationNameAsyn(query1);

        }

    }

    //设置起点和终点算路
    private void showLine(double from1, double from2, double to1, double to2) {
        // The first two arguments are latitude and longitude of the start and the last two of the
        // destination, matching how initMap passes them.
        mStartPoint = new LatLonPoint(from1, from2);
        mEndPoint = new LatLonPoint(to1, to2);
        //构建驾车路线查询：默认模式，不设途经点、避让区域和避让道路
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // The result is delivered asynchronously to onDriveRouteSearched; nothing is drawn here.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null,
                null, "");
        // 发起异步算路请求
        if (routeSearch != null) routeSearch.calculateDriveRouteAsyn(query);
        Log.e(TAG, "initMap划线: " + new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()));
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel_order, R.id.rl_navigation, R.id.fl_open_close_settle, R.id.fl_open_close, R.id.btn_comfirm_go, R.id.fl_open_close_wait, R.id.tv_settle})
    public void onClick(View view) {
        // ButterKnife routes clicks from the view ids in the annotation to this method; the switch
        // keys on the clicked id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel_order://取消订单
                // Cancelling needs a second confirmation; only tv_confirm calls cancelOrder, and
                // both buttons close the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.show();
                dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrder();
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.tv_think_twice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_navigation://开始导航
                // Hands over the raw fromloc and toloc strings, which initMap only fills for
                // platform orders, so for a phone order both extras are null.
                Intent intent = new Intent(this, NavigationActivity.class);
                intent.putExtra("from", fromloc);
                intent.putExtra("to", toloc);
                startActivity(intent);
                break;
            case R.id.fl_open_close_settle://展开或收起详情
                // Note the arrow drawables here: the settle and wait panels show arrow_down while
                // expanded, whereas the info panel below shows arrow_up while expanded.
                if (settleClosed) {
                    llSettleInfo.setVisibility(View.VISIBLE);
                    ivArrowSettle.setImageResource(R.drawable.arrow_down);
                    settleClosed = false;
                } else {
                    llSettleInfo.setVisibility(View.GONE);
                    ivArrowSettle.setImageResource(R.drawable.arrow_up);
                    settleClosed = true;
                }
                break;
            case R.id.fl_open_close://展开或收起详情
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
                // A phone order always goes to the call dialog, whatever the entry mode; the join
                // and pay paths below only handle app orders.
                if (order.getOrder_type().equals("1")) {//电话下单
                    showPhoneOrder();
                } else {
                    if (from.equals("0")) {
                        String iscar = order.getIscar();
                        if (iscar.equals("0")) {
                            String uid = new SPUtils(this).takeUid();
                            // Compares the stored user id with the order owner's id, so a user
                            // cannot join their own order.
                            if (uid.equals(order.getUid())) {//不能和自己的订单同行
                                Toast.makeText(context, "不能搭载自己的车哦~", Toast.LENGTH_SHORT).show();
                            } else {
                                // With a prior match both orders already exist and only need
                                // linking; otherwise a new order is published first.
                                if (from_match) {//匹配到车主或者乘客了,构建关系
                                    buildRelationships();
                                } else {//没有匹配到
                                    // Joining a passenger order passes 0 as the head count;
                                    // passiveReleaseOrder multiplies by it only when the user's
                                    // stored role is passenger, so a driver publishes with the
                                    // order's own seats and money.
                                    ifAvailable(0);
                                }
                            }
                        } else if (iscar.equals("1")) {
                            String uid = new SPUtils(this).takeUid();
                            if (uid.equals(order.getUid())) {//不能和自己的订单同行
                                Toast.makeText(context, "不能搭载自己的车哦~", Toast.LENGTH_SHORT).show();
                            } else {
                                if (from_match) {//匹配到车主或者乘客了,构建关系
                                    buildRelationships();
                                } else {//没有匹配到
                                    // Joining a driver order first asks how many seats to take,
                                    // and the chosen count flows through showPeopleNumDialog to
                                    // ifAvailable.
                                    showPeopleNumDialog();
                                }
                            }
                        }
                    } else if (from.equals("2") && fatherOrder != null) {
                        // Pays for the seats in the user's own order (mycount); the branch is only
                        // reached once getFatherDetail has set fatherOrder.
                        showPayDialog(Integer.valueOf(order.getMycount()));
                    }
                }
                break;
            case R.id.fl_open_close_wait://展开或收起详情
                // Same toggle as the other panels, for the waiting-for-pickup details.
                if (waitClosed) {
                    llWaitGoInfor.setVisibility(View.VISIBLE);
                    ivArrowWait.setImageResource(R.drawable.arrow_down);
                    waitClosed = false;
                } else {
                    llWaitGoInfor.setVisibility(View.GONE);
                    ivArrowWait.setImageResource(R.drawable.arrow_up);
                    waitClosed = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 构建关系页面跳转
     */
    private void buildRelationships() {
        // Links the viewed order and the user's own order as parent (driver) and child
        // (passenger), then notifies the other side and moves to the matching waiting screen.
        String url = NetValue.buildRelationships;
        // StringBuffers act as final mutable holders so the anonymous getParams override can read
        // values chosen in the branch below.
        final StringBuffer foid = new StringBuffer();//父订单id
        final StringBuffer soid = new StringBuffer();//子订单id
        final StringBuffer sit = new StringBuffer();//座位数
        final StringBuffer invitation = new StringBuffer();//邀请方式（1或2）
        // When the viewed order is a driver order it becomes the parent, and the user's own order
        // id and seat count come from the Intent extras "oid" and "sit", with invitation 2;
        // otherwise the user's order is the parent and the viewed passenger order is the child,
        // with its mycount and invitation 1.
        if (order.getIscar().equals("1")) {//对方是车主订单
            foid.append(order.getOid());
            soid.append(getIntent().getStringExtra("oid"));
            sit.append(getIntent().getStringExtra("sit"));
            invitation.append(2);
        } else {//对方是乘客订单
            foid.append(getIntent().getStringExtra("oid"));
            soid.append(order.getOid());
            sit.append(order.getMycount());
            invitation.append(1);
        }

        // The signed text covers foid, soid and sit in this order with a fixed suffix; invitation
        // and session are sent but are not part of the token.
        String trueString = "foid=" + foid + "&soid=" + soid + "&sit=" + sit + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        // The session id is read once here and captured for getParams, which Volley calls when the
        // request is sent.
        final String sessionId = SPUtils.getInstance(getApplicationContext()).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e(TAG, "buildRelationships: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String flag = jsonObject.getString("flag");
                    // Only a "Success" flag proceeds; any other flag shows the server's msg text
                    // and leaves the user on this screen.
                    if (flag.equals("Success")) {
                        // The push goes to the owner of the viewed order, and the waiting screen
                        // opened is the passenger's one for a driver order and the driver's one
                        // for a passenger order, both given the viewed order's id.
                        if (order.getIscar().equals("1")) {//通知车主
                            SendMsg.getInstance().sendpushtoCar(order, context);
                            startActivity(new Intent(MapActivity.this, DriverWaitGoActivity.class).
                                    putExtra("oid", order.getOid()));
                        } else {//通知乘客
                            SendMsg.getInstance().sendpushtoPassenger(order, context);
                            SendMsg.getInstance().haveson(context, order.getPhone());
                            startActivity(new Intent(MapActivity.this, PassengerWaitGoActivity.class).
                                    putExtra("oid", order.getOid()));
                        }
                        // Finishing here means the back button returns to the screen before this
                        // one, not to this order.
                        finish();
                    } else {
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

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
        // The request runs asynchronously on the shared Volley queue; errors are ignored because
        // the error listener is empty.
        RideApplication.queue.add(request);
    }

    /**
     * 显示电话下单弹框
     */
    private void showPhoneOrder() {
        // Asks for confirmation before dialling the number stored on the phone order.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_tip_phone_order, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dispatcher generated by PermissionsDispatcher runs call() at once when
                // CALL_PHONE is granted, otherwise it requests the permission and finishes in
                // onRequestPermissionsResult.
                MapActivityPermissionsDispatcher.callWithCheck(MapActivity.this, order.getPhone());
                dialog.dismiss();

                // Only for a driver's phone order, a follow-up dialog asks 2000 ms later whether
                // the ride was agreed, which can lead on to the coupon offer.
                if (order.getIscar().equals("1")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showIsSuccessful();
                        }
                    }, 2000);
                }

            }
        });
        dialogView.findViewById(R.id.tv_think_twice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 领取优惠券
     */
    private void showGetCoupon() {
        // A full-screen popup offering a coupon; tapping the background dismisses it without any
        // request.
        final View menu = LayoutInflater.from(context).inflate(R.layout.dialog_get_coupon, null);
        final PopupWindow getCouponPop = new PopupWindow(menu);
        getCouponPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        getCouponPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        getCouponPop.setOutsideTouchable(true);
        // Anchored to the window's decor view and centred, so it covers the whole screen.
        getCouponPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        View ll_backgroud = menu.findViewById(R.id.ll_backgroud);
        ll_backgroud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCouponPop.dismiss();
            }
        });
        menu.findViewById(R.id.iv_get_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Claiming dismisses the popup, fires getCoupon and finishes the activity right
                // away; getCoupon's result is only logged.
                getCouponPop.dismiss();
                getCoupon();
                finish();
            }
        });


    }

    /**
     * 点击确认之后弹窗问是不是同行成功了
     */
    private void showIsSuccessful() {
        // Confirming the ride closes the dialog and shows the coupon popup only while the coupon
        // campaign flag is set; declining just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_order_successful, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (isCouponStart) {
                    showGetCoupon();
                }
            }
        });
        dialogView.findViewById(R.id.tv_think_twice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /*
     * 拨打电话
     * */
    @NeedsPermission(Manifest.permission.CALL_PHONE)//包含需要进行权限检查的方法。
    public void call(String phone) {
        // ACTION_CALL dials immediately instead of opening the dialer, so it needs the CALL_PHONE
        // permission.
        Intent phoneIntent = new Intent("android.intent.action.CALL");
        //传递过来的电话值
        Uri data = Uri.parse("tel:" + phone);
        phoneIntent.setData(data);
        //检查拨号权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager
                .PERMISSION_GRANTED) {
            // The permission is checked again before starting the call, and the method returns
            // quietly if it is missing.
            return;
        }
        startActivity(phoneIntent);
    }

    //表示用户拒绝了我们的权限申请
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void showDeniedForCamera() {
        // Called by the generated dispatcher when the CALL_PHONE request is denied; it only shows
        // a toast.
        Toast.makeText(this, "拨打电话需要您开启权限", Toast.LENGTH_SHORT).show();
    }

    //表示用户拒绝了我们的权限申请，并且勾选了下次不再询问。
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void showNeverAskForCamera() {
        // Called by the generated dispatcher when CALL_PHONE is denied with "don't ask again"; the
        // toast points the user to system settings.
        Toast.makeText(this, "请到设置开启拨打电话权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断优惠券是否开启
     */
    private void isCouPonStart() {
        // Asks the server whether the coupon campaign is on; the request has no parameters and no
        // token.
        String url = "http://203.0.113.10/index.php?c=Coupon&a=whatCoupon";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject root = new JSONObject(s);
                    // msg must be an integer: 1 turns the flag on and any other number turns it
                    // off; a missing or non-numeric field throws, is caught, and leaves the flag
                    // unchanged.
                    int msg = root.getInt("msg");
                    if (msg == 1) {
                        isCouponStart = true;
                    } else {
                        isCouponStart = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        RideApplication.queue.add(request);
    }

    private void getCoupon() {
        // Claims a coupon for the stored user id, signing only the uid; the response and any error
        // are only logged.
        String url = "http://203.0.113.10/index.php?c=Coupon&a=addDiscountCoupon";
        String uid = new SPUtils(this).takeUid();
        String trueString = "uid=" + uid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e(TAG, "getCoupon: " + s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e(TAG, "getCoupon: " + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("session", session);
                map.put("token", token);
                return map;

            }
        };
        RideApplication.queue.add(request);
    }


    /**
     * 获取子订单数据，车主获取乘客订单
     */
    private void getSon() {
        // Loads the relation rows of the driver's order (type "sunid") and fetches each linked
        // passenger order separately.
        String url = "http://203.0.113.10/index.php?c=Order&a=getorderRel";
        String oid = order.getOid();
        // Token covers only oid; type and session are sent but not signed.
        String trueString = "oid=" + oid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("JourneyDetailActivity", "获取的子订单的数据---------" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        // An empty array leaves the settlement view hidden, since only
                        // getSonDetail switches to it.
                        JSONArray data = root.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            // Starts one request per child id; the responses can arrive in any
                            // order, and each appends to sonOrders when it does.
                            String sunid = data.getJSONObject(i).getString("sunid");
                            getSonDetail(sunid);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("JourneyDetailActivity", "获取的子订单的数据错误---------" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("oid", oid);
                map.put("type", "sunid");
                map.put("session", session);
                map.put("token", token);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }


    /**
     * 获取条目详情
     *
     * @param sunid
     */
    private void getSonDetail(final String sunid) {
        // Loads one child order by id, appends it to sonOrders, switches the screen to the
        // driver's settlement list and, for children in state "5", shows locations and arms the
        // settle button.
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderByIds";
        String oid = sunid;
        // The signed text uses the key "oid" for the child id, matching the "oid" parameter sent
        // below.
        String trueString = "oid=" + oid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("JourneyDetailActivity", "获取的条目的详情================：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        // Any successful child lookup makes the cancel button visible.
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        // The list is created on the first response only, so later responses add
                        // to the same list the adapter shows.
                        if (sonOrders == null) {
                            sonOrders = new ArrayList<>();
                        }
                        JSONArray data = root.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            orderdetail = new MyOrder();
                            orderdetail.setUid(object.getString("uid"));
                            orderdetail.setOid(object.getString("oid"));
                            orderdetail.setIscar(object.getString("iscar"));
                            orderdetail.setFromcity(object.getString("fromcity"));
                            orderdetail.setFromadd(object.getString("fromadd"));
                            orderdetail.setTocity(object.getString("tocity"));
                            orderdetail.setToadd(object.getString("toadd"));
                            orderdetail.setOrdertime(object.getString("ordertime"));
                            orderdetail.setStarttime(object.getString("starttime"));
                            orderdetail.setCardesc(object.getString("cardesc"));
                            orderdetail.setFromloc(object.getString("fromloc"));
                            orderdetail.setToloc(object.getString("toloc"));
                            orderdetail.setSitcount(object.getString("sitcount"));
                            orderdetail.setSucount(object.getString("sucount"));
                            orderdetail.setMycount(object.getString("mycount"));
                            orderdetail.setMessage(object.getString("message"));
                            orderdetail.setOrderstate(object.getString("orderstate"));
                            orderdetail.setMoney(object.getString("money"));
                            orderdetail.setPhone(object.getString("phone"));
                            orderdetail.setOrder_num(object.getString("order_num"));
                            orderdetail.setNickname(object.getString("nickname"));
                            // The server field is spelled "turemoney" and is stored as truemoney.
                            orderdetail.setTruemoney(object.getString("turemoney"));
                            sonOrders.add(orderdetail);
                        }
                        // The adapter is created once and bound to the list; later responses only
                        // notify it because they add to the same sonOrders list.
                        if (sonAdapter2 == null) {
                            sonAdapter2 = new SonAdapter(sonOrders, context);
                            lvPassenger.setAdapter(sonAdapter2);
                            lvPassenger.addFooterView(new View(MapActivity.this));
                        } else {
                            sonAdapter2.notifyDataSetChanged();
                        }

                        // The settlement list replaces the passenger card and top bar for a
                        // driver's own order.
                        llSettle.setVisibility(View.VISIBLE);
                        flBottom.setVisibility(View.GONE);
                        llTop.setVisibility(View.GONE);
                        for (int i = 0; i < sonOrders.size(); i++) {
                            // State "5" children trigger navigation, the my-location layer, a
                            // passenger marker and the settle handler; the listener is set again
                            // for each such child and for each response, and the last one set is
                            // the one used.
                            if (sonOrders.get(i).getOrderstate().equals("5")) {
                                rlNavigation.setVisibility(View.VISIBLE);
                                showMyLocation();
                                showPassengerLocation(sonOrders.get(i));
                                tvSettle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Settling is offered only while the driver's own order is
                                        // not in state "4"; the first tap on settle arms the list
                                        // so that tapping a passenger opens a code prompt.
                                        if (!order.getOrderstate().equals("4")) {
                                            Toast.makeText(context, "请选择哪位乘客", Toast.LENGTH_SHORT).show();
                                            lvPassenger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                                                    AlertDialog.Builder dialog = new AlertDialog.Builder(MapActivity.this);
                                                    dialog.setTitle("请输入乘客所给验证码");
                                                    final EditText editText = new EditText(MapActivity.this);
                                                    dialog.setView(editText);
                                                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            // position is the tapped row, which matches the
                                                            // sonOrders index because the list has only a footer
                                                            // and no header; sunid is the child id of the
                                                            // response that set this listener and clearing only
                                                            // tests it for null.
                                                            clearing(position, editText.getText().toString(), sunid);
                                                        }
                                                    });

                                                    dialog.show();

                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("JourneyDetailActivity", "获取的条目的详情出错：" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("oid", sunid);
                map.put("session", session);
                map.put("token", token);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 结算行程
     */
    private void clearing(int position, String code, String sunid) {
        // Builds and sends the settlement for one passenger: foid and uid come from the driver's
        // own order, soid is the tapped child, ssoid lists children still unfinished, and money is
        // that child's fare.
        String foid = null;
        String soid = null;
        String ssoid = null ;
        String money = null;
        String uid = null;
        // foid and uid stay null unless the user's own order is a driver order, and then go into
        // the token as the text "null".
        if (order.getIscar().equals("1")) {//我是车主
            foid = order.getOid();
            uid = order.getUid();
        }
        double total = 0;
        // With a null sunid soid, ssoid and money also stay null; settlement listeners in
        // getSonDetail always pass a non-null id.
        if (sunid != null) {
            ArrayList<String> finshedOrder = new ArrayList<>();
            ArrayList<String> needFinishOrder = new ArrayList<>();
            ArrayList<Double> finalMoney = new ArrayList<>();
            for (int i = 0; i < sonOrders.size(); i++) {
                // Children in state "5" or "4" count as finished and their fares are summed into
                // total; every other child goes to needFinishOrder.
                if (sonOrders.get(i).getOrderstate().equals("5")||sonOrders.get(i).getOrderstate().equals("4")) {
                    finshedOrder.add(sonOrders.get(i).getOid());
                    finalMoney.add(Double.parseDouble(sonOrders.get(i).getMoney()));
                } else {//其余的订单
                    needFinishOrder.add(sonOrders.get(i).getOid());
                }
            }
            for (int z = 0; z < finalMoney.size(); z++) {
                total = total + finalMoney.get(z);
            }
            soid = sonOrders.get(position).getOid().toString().trim().replaceAll("", "");
            String ssoid_ = needFinishOrder.toString().trim().replaceAll("", "");
            // ArrayList.toString gives "[12, 15]"; dropping the brackets and the spaces yields
            // "12,15", and an empty list gives "[]", then "", which becomes "0" just below.
            ssoid = ssoid_.substring(1, ssoid_.length() - 1).replaceAll(" ", "");
            if (ssoid.equals("")) {
                ssoid = "0";
            }

            // Formats the fare with exactly two decimals, so "25" becomes "25.00" and "7.5"
            // becomes "7.50", rounding half-even as DecimalFormat does by default.
            DecimalFormat df = new DecimalFormat("######0.00");
            money = String.valueOf(df.format(Double.parseDouble(sonOrders.get(position).getMoney())));

        }
        // The token covers foid, soid, ssoid, money and uid in this order; the verification code
        // and session are sent but not signed.
        String stringNew = "foid=" + foid + "&soid=" + soid + "&ssoid=" + ssoid + "&money=" + money + "&uid=" + uid + "SIGN_SALT_PLACEHOLDER";
        String token = MD5Util.md5(stringNew);
        final String session = new SPUtils(context).takeSession_id();
        // The progress dialog is closed in both the success and the error listener.
        Tools.ShowProgressDialog("结算中...", context);

        // Final copies so the anonymous getParams can read values that were assigned inside the
        // branches above.
        final String finalFoid = foid;
        final  String finalSoid = soid;
        final String finalSsoid = ssoid;
        final String finalMoney = money;
        final String finalUid = uid;
        StringRequest request = new StringRequest(Request.Method.POST, "http://203.0.113.10/index.php?c=Order&a=finishedOrder", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Tools.DissmisProgressDialog();
                Log.i("JourneyDetailActivity", "结算的时候获取的数据：" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    String flag = object.getString("flag");
                    // Success marks only the tapped child as state "4" locally and refreshes the
                    // list; the server is not asked again.
                    if (flag.equals("Success")) {
                        Toast.makeText(context, "结算完成", Toast.LENGTH_SHORT).show();
                        sonOrders.get(position).setOrderstate("4");
                        sonAdapter2.notifyDataSetChanged();
                    } else {
                        // Every non-Success flag is reported as a wrong verification code,
                        // whatever the server's reason.
                        Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.DissmisProgressDialog();
                Log.i("JourneyDetailActivity", "结算的时候上传的数据出错：" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("foid", finalFoid);
                map.put("soid", finalSoid);
                map.put("ssoid", finalSsoid);
                map.put("money", finalMoney);
                map.put("uid",finalUid);
                map.put("token", token);
                map.put("session", session);
                // The code typed into the prompt goes along as verification_code, which the server
                // checks.
                map.put("verification_code", code);
                Log.i("JourneyDetailActivity", "结算的url:" + "http://203.0.113.10/index.php?c=Order&a=finishedOrder"
                        + "&foid=" + finalFoid + "&soid=" + finalSoid + "&money=" + finalMoney + "&uid=" + finalUid);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }


    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Cancels the current order for the stored user; success only shows a toast and the screen
        // stays open with its old state.
        final String session = SPUtils.getInstance(this).takeSession_id();
        final String uid = SPUtils.getInstance(this).takeUid();
        final String oid = order.getOid();
        // Signed over uid and oid only; session is sent alongside.
        String trueString = "uid=" + uid + "&oid=" + oid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        StringRequest request = new StringRequest(Request.Method.POST, "http://203.0.113.10/index.php?c=Order&a=cancleOrder", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e(TAG, "cancelOrder: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("Success")) {
                        MyToast.showToast(context, "取消成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("oid", oid);
                map.put("token", token);
                map.put("session", session);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 申请退款
     */
    private void backmoney() {
        // Requests a refund of truemoney for this order, stamped with the current time.
        String url = "http://203.0.113.10/index.php?c=Order&a=backMoney";
        String onum = order.getOrder_num();
        String money = order.getTruemoney();
        String uid = order.getUid();
        String oid = order.getOid();
        String date = Tools.getCurrentTime();
        String apptime = "";
        try {
            // Converts the current time string to a timestamp; on a ParseException apptime stays
            // "" and that empty value is both signed and sent.
            apptime = DateChange.mydateToStamp(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Token covers onum, money, apptime, uid and oid in this order; session is not signed.
        String trueString = "onum=" + onum + "&money=" + money + "&apptime=" + apptime + "&uid=" + uid + "&oid=" + oid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = new SPUtils(context).takeSession_id();

        final String finalApptime = apptime;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("JourneyDetailActivity", "申请退款的数据：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    // Success relabels the button as refund in progress, "Error" shows the server
                    // message, and any other flag changes nothing.
                    if (flag.equals("Success")) {
                        Toast.makeText(context, "退款将于两三个工作日内退回", Toast.LENGTH_SHORT).show();
                        btBackMoney.setText("正在退款中");
                    } else if (flag.equals("Error")) {
                        String msg = root.getString("msg");
                        MyToast.showToast(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("JourneyDetailActivity", "申请退款的数据出错：" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("onum", onum);
                map.put("money", money);
                map.put("apptime", finalApptime);
                map.put("uid", uid);
                map.put("oid", oid);
                map.put("token", token);
                map.put("session", session);
                Log.i("JourneyDetailActivity", "退款上传的数据：" + "onum=" + onum + "&money=" + money
                        + "&apptime=" + finalApptime + "&uid=" + uid + "&oid=" + oid);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 检查退款状态
     */
    private void checkBackMoneyState() {
        // Reads the refund state of this order, using the key "borderid" both in the token and in
        // the request.
        String url = "http://203.0.113.10/index.php?c=Order&a=backMoneyState";
        String oid = order.getOid();
        String session = new SPUtils(context).takeSession_id();
        String trueString = "borderid=" + oid + "SIGN_SALT_PLACEHOLDER";
        String token = MD5Util.md5(trueString);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("JourneyDetailActivity", "退款状态---------" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        JSONObject data = root.getJSONObject("data");
                        String bstate = data.getString("bstate");
                        // bstate "1" reads as refunded; any other value, including an empty one,
                        // reads as still in progress.
                        if (bstate.equals("1")) {
                            btBackMoney.setText("退款成功");
                        } else {
                            btBackMoney.setText("正在退款中");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("borderid", oid);
                map.put("session", session);
                map.put("token", token);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 获取父订单id
     */
    private void getFather() {
        // Same relation endpoint as getSon but with type "fatherid", returning the parent (driver)
        // order ids of the user's passenger order.
        String url = "http://203.0.113.10/index.php?c=Order&a=getorderRel";
        String oid = order.getOid();
        String trueString = "oid=" + oid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("JourneyDetailActivity", "获取的父订单的数据---------" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        JSONArray data = root.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            String fatherid = data.getJSONObject(i).getString("fatherid");
                            // One detail request per row; with several rows fatherOrder ends up as
                            // whichever response arrives last.
                            getFatherDetail(fatherid);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("JourneyDetailActivity", "获取的子订单的数据错误---------" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("oid", oid);
                map.put("type", "fatherid");
                map.put("session", session);
                map.put("token", token);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 获取父订单详情
     *
     * @param fatherid
     */
    private void getFatherDetail(String fatherid) {
        // Loads the parent driver order into fatherOrder, updates the card, and either shows the
        // waiting-for-pickup panel or the trip info depending on the own order's state and start
        // time.
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        String oid = fatherid;
        String trueString = "oid=" + oid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("JourneyDetailActivity", "获取的条目的详情：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    // Unlike getOrderByIds in getSonDetail, this endpoint returns a single object
                    // under "data".
                    if (flag.equals("Success")) {
                        JSONObject data = root.getJSONObject("data");
                        // Replaced with a new object on every success, so the pay button and later
                        // payment steps see the latest parent.
                        fatherOrder = new MyOrder();
                        fatherOrder.setUid(data.getString("uid"));
                        fatherOrder.setOid(data.getString("oid"));
                        Log.i("JourneyDetailActivity", "获取父条目的oid：" + fatherOrder.getOid());
                        fatherOrder.setIscar(data.getString("iscar"));
                        fatherOrder.setFromcity(data.getString("fromcity"));
                        fatherOrder.setFromadd(data.getString("fromadd"));
                        fatherOrder.setTocity(data.getString("tocity"));
                        fatherOrder.setToadd(data.getString("toadd"));
                        fatherOrder.setOrdertime(data.getString("ordertime"));
                        fatherOrder.setStarttime(data.getString("starttime"));
                        fatherOrder.setCardesc(data.getString("cardesc"));
                        fatherOrder.setFromloc(data.getString("fromloc"));
                        fatherOrder.setToloc(data.getString("toloc"));
                        fatherOrder.setSitcount(data.getString("sitcount"));
                        fatherOrder.setSucount(data.getString("sucount"));
                        fatherOrder.setMycount(data.getString("mycount"));
                        fatherOrder.setMessage(data.getString("message"));
                        fatherOrder.setOrderstate(data.getString("orderstate"));
                        fatherOrder.setMoney(data.getString("money"));
                        fatherOrder.setPhone(data.getString("phone"));
                        fatherOrder.setOrder_num(data.getString("order_num"));
                        fatherOrder.setNickname(data.getString("nickname"));
                        fatherOrder.setOrder_type(data.getString("order_type"));
                        tvPerson.setText(fatherOrder.getSucount());
                        // The price shown is the user's own order money, while seats and car come
                        // from the parent order.
                        tvPrice.setText(order.getMoney() + "元");
                        tvCar.setText(fatherOrder.getCardesc());
                        tvCar.setVisibility(View.VISIBLE);
                        // In state "5" the panel switches to the driver's name, avatar, car,
                        // verification code and call button, and the map shows both the user's
                        // location and the car.
                        if (order.getOrderstate().equals("5")) {//等待车主接驾
                            llWaitGo.setVisibility(View.VISIBLE);
                            flBottom.setVisibility(View.GONE);
                            llTop.setVisibility(View.GONE);
                            if (fatherOrder.getNickname().equals("null")) {
                                tvCarOwnerName.setText("匿名");
                            } else {
                                tvCarOwnerName.setText(fatherOrder.getNickname());
                            }
                            tvCarDescribe.setText(fatherOrder.getCardesc());
                            String uid = fatherOrder.getUid();
                            String headUrl = "http://203.0.113.10/upload/" + uid + "/face.jpg";
                            // Width and height 0 tell Volley not to scale the avatar, and RGB_565
                            // decodes it without alpha; a failed download keeps the current image.
                            ImageRequest imageRequest = new ImageRequest(headUrl, new Response.Listener<Bitmap>() {
                                @Override
                                public void onResponse(Bitmap bitmap) {
                                    ivCarOwnerHead.setImageBitmap(bitmap);
                                }
                            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {

                                }
                            });
                            RideApplication.queue.add(imageRequest);
                            // Fetches this passenger order's verification code into the waiting
                            // panel.
                            getVerificationCode(order.getOid());
                            ivCall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // ACTION_DIAL only opens the dialer with the driver's number
                                    // filled in, so it needs no CALL_PHONE permission.
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                    Uri phoneUri = Uri.parse("tel:" + fatherOrder.getPhone());
                                    dialIntent.setData(phoneUri);
                                    startActivity(dialIntent);
                                }
                            });
                            showMyLocation();
                            showCarLocation();
                        } else {
                            //出发时间未到才显示行程信息
                            String starttime = order.getStarttime();
                            // Both values are Unix seconds: a start time of 1000 with a current
                            // time of 900 still shows the trip info, while 800 hides it.
                            long time1 = new Date().getTime() / 1000L;
                            if (Long.valueOf(starttime) >= time1) {
                                initInfor(fatherOrder);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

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
        RideApplication.queue.add(request);
    }

    /**
     * 在地图上显示车主的位置
     */
    private void showCarLocation() {
        // Fetches the parent driver's last reported position once and adds a car marker there; the
        // marker is not refreshed afterwards.
        String url = "http://203.0.113.10/index.php?c=member&a=getLocation";
        final String uid = fatherOrder.getUid();
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("MainActivity", "获取地理位置：" + s);
                // Gson maps the whole response onto CarLocation; the marker is added only for flag
                // "Success" with non-null data.
                CarLocation carLocation = new Gson().fromJson(s, CarLocation.class);
                if (carLocation.getFlag().equals("Success")) {
                    CarLocation.DataBean data = carLocation.getData();
                    if (data != null) {
                        String lat = data.getLat();
                        String lon = data.getLon();
                        // lat and lon arrive as strings and must parse as numbers for the LatLng.
                        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                        MarkerOptions markerOption = new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.drawable.car_map))).position(latLng).draggable(true);
                        Marker marker = aMap.addMarker(markerOption);
                        marker.showInfoWindow();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("MainActivity", "获取的活动广告失败：" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("session", session);
                Log.i("MainActivity", "上传的活动数据：uid=" + uid);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 在地图上显示乘客的位置
     */
    private void showPassengerLocation(final MyOrder order) {
        // Same lookup as showCarLocation but for one passenger; the parameter shadows the field
        // order, so uid and title come from that child.
        String url = "http://203.0.113.10/index.php?c=member&a=getLocation";
        final String uid = order.getUid();
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("MainActivity", "获取地理位置：" + s);
                CarLocation carLocation = new Gson().fromJson(s, CarLocation.class);
                if (carLocation.getFlag().equals("Success")) {
                    CarLocation.DataBean data = carLocation.getData();
                    if (data != null) {
                        String lat = data.getLat();
                        String lon = data.getLon();
                        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                        // The nickname becomes the marker title, and showInfoWindow displays it
                        // right away.
                        MarkerOptions markerOption = new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.drawable.passenger_map))).title(order.getNickname()).position(latLng).draggable(true);
                        Marker marker = aMap.addMarker(markerOption);
                        marker.showInfoWindow();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("MainActivity", "获取的活动广告失败：" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("session", session);
                Log.i("MainActivity", "上传的活动数据：uid=" + uid);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 显示自己的定位蓝点
     */
    private void showMyLocation() {
        // Turns on the my-location layer with a custom icon and a locate button; position updates
        // are delivered to onMyLocationChange.
        if (aMap == null) {
            aMap = map.getMap();
        }
        // This activity receives each location change, which it only logs.
        aMap.setOnMyLocationChangeListener(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(6);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_location));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Enabling the layer starts location updates, so the icon and button only appear after
        // this call.
        aMap.setMyLocationEnabled(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView. onDestroy()，实现地图生命周期管理
        map.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        map.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        map.onSaveInstanceState(outState);
    }

    /**
     * 公交路线规划的回调
     *
     * @param busRouteResult
     * @param i
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * 驾车算路完成的回调
     *
     * @param result
     * @param errorCode
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        //算路完成后把路线画在地图上
        if (errorCode == 1000) {
            // Only error code 1000 leads to drawing; any other code is logged with its value and
            // the map stays without a route.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Draws only the first path of the result, using the start and target
                    // positions the search returned.
                    DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    //画路
                    NewDrivingRouteOverlay drivingRouteOverlay = new NewDrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos());
                    drivingRouteOverlay.addToMap();
                    // Called after addToMap so the camera is adjusted to the route just added.
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    //没有搜索到相关数据
                    Log.i("PassengerWayActivity", "对不起，没有搜索到相关数据");
                }
            } else {
                //没有搜索到相关数据
                Log.i("PassengerWayActivity", "对不起，没有搜索到相关数据");
            }
        } else {
            //算线出错
            Log.i("PassengerWayActivity", "错误：" + errorCode);
        }
    }

    /**
     * 步行的回调
     * @param walkRouteResult
     * @param i
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * 骑行的回调
     * @param rideRouteResult
     * @param i
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    /**
     * 把时间戳变成日期
     *
     * @param timestamp
     * @return
     */
    public static String timeStamp2Date(String timestamp, String formats) {
        // Returns "" for null, empty or the literal text "null", which the server uses for a
        // missing time.
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }

        // An empty or null pattern falls back to "yyyy-MM-dd HH:mm".
        if (formats == null || formats.isEmpty()) {
            formats = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formats);
        // Appending "000" turns seconds into milliseconds, so "1500000000" becomes 1500000000000;
        // the date is formatted in the device's default time zone and locale, and a non-numeric
        // value throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(timestamp + "000")));
    }

    /**
     * 添加乘车行程用来配合搭载乘客
     */
    private void addOrder() {
        // Looks up the user's own driver trips between the same cities; if any exist the user
        // picks one to link, otherwise carSendmessage publishes a new trip and links that.
        String url = "http://203.0.113.10/index.php?c=Order&a=getMyOrderListByFromAndTo";
        final String uid = new SPUtils(context).takeUid();
        final String fromcity = order.getFromcity();
        final String tocity = order.getTocity();
        final String iscar = order.getIscar();
        final String time = order.getStarttime();

        // Stores the session in the field, which checkState and getMsg also overwrite.
        session = new SPUtils(context).takeSession_id();
        // Signed over uid, fromcity and tocity only; iscar, starttime and sitcount are sent but
        // not covered.
        String trueString = "uid=" + uid + "&fromcity=" + fromcity + "&tocity=" + tocity + "SIGN_SALT_PLACEHOLDER";
        Log.i("PassengerWayActivity", "添加子订单上传的数据：" + "uid=" + uid + "&fromcity=" + fromcity + "&tocity=" + tocity);
        String md5 = MD5Util.md5(trueString);
        final String token = md5;
        // The progress dialog is dismissed in both listeners, before the response is inspected.
        Tools.ShowProgressDialog("确认同行中...", context);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Tools.DissmisProgressDialog();
                Log.i("PassengerWayActivity", "确认发布的信息：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        JSONArray data = root.getJSONArray("data");
                        // Replaced with a fresh list on every success, so the popup shows only
                        // this response's trips.
                        orders = new ArrayList<>();
                        if (data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = data.getJSONObject(i);
                                order2 = new MyOrder();
                                order2.setUid(object.getString("uid"));
                                order2.setOid(object.getString("oid"));
                                order2.setFromcity(object.getString("fromcity"));
                                order2.setFromadd(object.getString("fromadd"));
                                order2.setTocity(object.getString("tocity"));
                                order2.setToadd(object.getString("toadd"));
                                order2.setSitcount(object.getString("sitcount"));
                                order2.setSucount(object.getString("sucount"));
                                order2.setStarttime(object.getString("starttime"));
                                order2.setCardesc(object.getString("cardesc"));
                                order2.setNickname(object.getString("nickname"));
                                order2.setSex(object.getString("sex"));
                                // Each row is marked as a driver order locally, whatever the
                                // server returned for it.
                                order2.setIscar("1");
                                orders.add(order2);
                            }
                            showPopupwindow();
                        } else {//没有行程
                            // An empty result publishes a new driver trip for the user instead of
                            // showing an empty popup.
                            carSendmessage();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.DissmisProgressDialog();
                Log.i("PassengerWayActivity", "添加子订单获取的数据出点问题：" + volleyError.getMessage());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("fromcity", fromcity);
                map.put("tocity", tocity);
                // Always asks for driver trips, whatever iscar the current order has.
                map.put("iscar", "1");
                map.put("starttime", time);
                map.put("sitcount", order.getSucount());
                map.put("token", token);
                map.put("session", session);
                return map;
            }
        };
        RideApplication.queue.add(request);

    }

    /**
     * 车主没有行程的时候就帮他把行程发了
     */
    private void carSendmessage() {
        //先发布信息，再进行合并
        getMsg();
        // getMsg, started just above, is asynchronous, so the car values signed and sent here come
        // from SPUtils; its response overwrites cardesc, carnumber and carcolor later.
        String uid = new SPUtils(context).takeUid();
        String url = "http://203.0.113.10/index.php?c=Order&a=releaseOrder";
        // The new trip mirrors the passenger order's start time, cities, addresses and
        // coordinates.
        final String starttime = order.getStarttime();
        cardesc = new SPUtils(context).takeCarDesc();
        carcolor = new SPUtils(context).takeCarColor();
        // Both sitcount and sucount are set to the passenger order's mycount.
        final String sitcount = order.getMycount();
        final String sucount = order.getMycount();
        carnumber = new SPUtils(context).takeCarNum();


        final String fromcity = order.getFromcity();
        final String fromadd = order.getFromadd();
        final String tocity = order.getTocity();
        final String toadd = order.getToadd();
        final String money = order.getMoney();
        // The signed text joins car description and colour, uses the fromloc and toloc fields from
        // initMap, and fixes mycount to 0 and message to "无"; money, phone and isapp are sent but
        // not signed.
        String trueString = "starttime=" + starttime + "&uid=" + uid + "&iscar=1&fromcity=" + fromcity + "&fromadd=" + fromadd + "&tocity="
                + tocity + "&toadd=" + toadd + "&cardesc=" + cardesc + carcolor + "&fromloc=" + fromloc + "&toloc=" + toloc + "&sitcount=" + sitcount
                + "&sucount=" + sucount + "&mycount=0&message=无SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = new SPUtils(context).takeSession_id();
        final String mobile = new SPUtils(context).takeMobile();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("PassengerWayActivity", "获取的发布数据：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    // On success data holds the new trip's id; isnew and oid are set before
                    // addFather so that it uses this id as the parent.
                    if (flag.equals("Success")) {
                        Log.i("PassengerWayActivity", "发布信息成功");
                        String data = root.getString("data");
                        isnew = true;
                        oid = data;
                        addFather();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("PassengerWayActivity", "发布信息获取的数据错误：" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("starttime", starttime);
                map.put("uid", uid);
                map.put("iscar", "1");
                map.put("fromcity", fromcity);
                map.put("fromadd", fromadd);
                map.put("tocity", tocity);
                map.put("toadd", toadd);
                // The car description and colour are sent as one joined string, the same way they
                // are signed.
                map.put("cardesc", cardesc + carcolor);
                map.put("fromloc", fromloc);
                map.put("toloc", toloc);
                map.put("sitcount", sitcount);
                map.put("sucount", sucount);
                map.put("mycount", "0");
                map.put("message", "无");
                map.put("token", token);
                map.put("session", session);
                // Money is taken from the price label with "元" removed, so "30元" is sent as "30".
                map.put("money", tvPrice.getText().toString().replace("元", ""));
                map.put("phone", mobile);
                map.put("isapp", "1");
                // A copy without session and token is logged so that neither value ends up in the
                // log.
                Map<String, String> logMap = new HashMap<>(map);
                logMap.remove("session");
                logMap.remove("token");
                Log.i("PassengerWayActivity", "上传的发布的数据为：" + logMap.toString());

                return map;
            }
        };
        RideApplication.queue.add(request);

    }

    /**
     * 弹出可以选择的行程
     */
    private void showPopupwindow() {
        // Lists the user's driver trips in a focusable popup and links the chosen one to the
        // passenger order after a confirmation.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_mylist, null);
        mPopupwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The list is backed by the orders field filled in addOrder.
        ListView lv = view.findViewById(R.id.lv);
        //设置适配器
        SendMessafeAdapter adapter = new SendMessafeAdapter(context, orders);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picked trip goes into orderdetail; getDetail completes that same object
                // before addFather reads its oid.
                orderdetail = (MyOrder) lv.getItemAtPosition(i);

                new AlertDialog.Builder(context).setMessage("确认匹配此发布行程？").setPositiveButton
                        ("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {


                                // The id is read before the popup closes; getDetail's response
                                // calls addFather.
                                getDetail(orderdetail.getOid());
                                // 隐藏
                                mPopupwindow.dismiss();
                                // Sets the window alpha back to 1.0 from the 0.3 set when the
                                // popup opened.
                                getWindow().getAttributes().alpha = 1.0f;//恢复窗口透明度
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancelling closes both the confirmation and the popup without linking
                        // anything.
                        dialogInterface.dismiss();
                        // 隐藏
                        mPopupwindow.dismiss();
                        getWindow().getAttributes().alpha = 1.0f;//恢复窗口透明度
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                }).show();


            }
        });
        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_passenger_way, null);
        //显示PopupWindow
        mPopupwindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        mPopupwindow.setOutsideTouchable(false);
        // Dims the activity window to 0.3 while the popup is shown; both dialog buttons set it
        // back to 1.0.
        this.getWindow().getAttributes().alpha = 0.3f;//0.3表示窗口透明度
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 获取行程时的该条目的详情
     *
     * @param oid
     */
    private void getDetail(String oid) {
        // Loads the chosen trip's full details into orderdetail and then links it to the passenger
        // order through addFather.
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        String trueString = "oid=" + oid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("ListActivity", "获取的条目的详情：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        // Cleared before addFather so that the parent id comes from orderdetail
                        // rather than from a newly published trip.
                        isnew = false;
                        JSONObject data = root.getJSONObject("data");
                        // Fills the object picked in showPopupwindow in place instead of creating
                        // a new one.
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
                        addFather();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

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
        RideApplication.queue.add(request);
    }


    /**
     * 发布的时候父子关系绑定好
     */
    private void addFather() {
        // Links a driver trip as parent to the viewed passenger order as child: the parent is the
        // trip just published (isnew) or the one picked from the list.
        String url = "http://203.0.113.10/index.php?c=Order&a=addorderre";
        if (!isnew) {
            oid = orderdetail.getOid();
        }
        // The child id is always the viewed order's id.
        final String oid2 = order.getOid();

        // Signed over oid and oid2 in this order; session is not signed.
        String trueString = "oid=" + oid + "&oid2=" + oid2 + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("PassengerWayActivity", "获取的父子关系的数据为：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    // Success notifies the passenger by push and by haveson, then finishes the
                    // screen.
                    if (flag.equals("Success")) {
                        new SendMsg().sendpushtoPassenger(order, context);
                        new SendMsg().haveson(context, order.getPhone());
                        MyToast.showToast(context, "搭乘成功，我们已通知乘客，请到我的行程中查看");
                        finish();
                    } else if (root.getString("msg").equals("1014")) {
                        // A failure with msg "1014" is reported as an existing link and also
                        // finishes; any other failure leaves the screen open with no message.
                        MyToast.showToast(context, "重复搭乘，请到我的行程中查看");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("PassengerWayActivity", "获取的父子关系出现错误：" + volleyError.toString());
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

        RideApplication.queue.add(request);

    }

    /**
     * 获取车主信息
     */
    private void getMsg() {
        // Reads the driver's profile with a GET whose uid and session are placed in the URL query,
        // so there is no token and no body.
        String uid = new SPUtils(context).takeUid();
        session = new SPUtils(context).takeSession_id();
        String url = "http://203.0.113.10/index.php?c=Apprdeiver&a=getApprDriverById&uid=" + uid + "&session=" + session;
        Log.i("PassengerWayActivity", "获取车主信息的uid---:" + uid);
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("PassengerWayActivity", "获取的车主信息---:" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        JSONObject data = root.getJSONObject("data");
                        String zhifubao = data.getString("zhifubao");
                        // The server's cartype fills cardesc, and carnumber and carcolor are
                        // overwritten as well; carSendmessage has already read its own copies by
                        // then.
                        cardesc = data.getString("cartype");
                        carnumber = data.getString("carnumber");
                        carcolor = data.getString("carcolor");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        RideApplication.queue.add(request);
    }

    /**
     * 查询出所有的行程价格
     */
    private void getPriceRule() {
        // Fetches the pricing rule; it is started from initData, so the coefficients are usually
        // loaded before the pay dialog opens, but nothing waits for them.
        String url = "http://203.0.113.10/index.php?c=Member&a=priceJson";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("SendMessageActivity", "获取计价规则---" + s);
                Gson gson = new Gson();
                // Gson maps the whole body onto PriceRuleBean; only flag "Success" updates the
                // coefficients.
                PriceRuleBean priceRuleBean = gson.fromJson(s, PriceRuleBean.class);
                String flag = priceRuleBean.getFlag();
                // level3_km is taken from the object returned by get_$1() on the data bean.
                if (flag.equals("Success")) {
                    //表示获取数据成功了
                    PriceRuleBean.DataBean data = priceRuleBean.getData();
                    //单独一个人的价格系数
                    countOne = data.getCountOne();
                    //拼车两个人的价格系数
                    countTwo = data.getCountTwo();
                    //三个人的价格系数
                    countThree = data.getCountThree();
                    //四个人的价格系数
                    countFour = data.getCountFour();

                    //判断多少公里按照什么系数
                    level3_km = data.get_$1().getLevel3_km();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error path closes any progress dialog that Tools is showing, though this
                // method does not open one.
                Tools.DissmisProgressDialog();
                Log.i("SendMessageActivity", "获取计价规则---------------" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();

                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 检查后直接发布订单
     */
    private void ifAvailable(final int passengerNum) {
        // Asks the server whether the user may publish before passiveReleaseOrder creates the
        // linked order.
        String url = NetValue.ifAvailable;
        Log.e(TAG, "url: " + url);
        final String uid = SPUtils.getInstance(this).takeUid();
        final String session = SPUtils.getInstance(this).takeSession_id();
        String trueString = "uid=" + uid + "SIGN_SALT_PLACEHOLDER";
        // Signed over uid only.
        final String token = MD5Util.md5(trueString);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e(TAG, "ifAvailable: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String flag = jsonObject.getString("flag");
                    // msg is read before the flag is tested, so a response without "msg" throws
                    // even on success, and the flow stops in the catch.
                    String msg = jsonObject.getString("msg");
                    if (flag.equals("Success")) {
                        passiveReleaseOrder(passengerNum);
                    } else {
                        // A refusal shows the server's msg text; nothing is published.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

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
     * 被动发布订单，并与当前订单关联
     */
    private void passiveReleaseOrder(final int passengerNum) {
        // Publishes a new order for the current user that mirrors the viewed order's route and
        // time and names the viewed order as objectOid, then opens the matching waiting screen.
        String url = NetValue.passiveReleaseOrder;
        final String uid = SPUtils.getInstance(this).takeUid();
        // The role comes from the stored profile, not from the viewed order: "0" publishes a
        // passenger order, anything else a driver order.
        final String iscar = SPUtils.getInstance(getApplicationContext()).takeIsCar();
        final String carDesc = SPUtils.getInstance(getApplicationContext()).takeCarDesc();
        final String carNum = SPUtils.getInstance(getApplicationContext()).takeCarNum();
        final String session = SPUtils.getInstance(getApplicationContext()).takeSession_id();
        final String mobile = SPUtils.getInstance(getApplicationContext()).takeMobile();
        // StringBuffers are mutable holders filled in the role branch and read later by getParams.
        final StringBuffer sitcount = new StringBuffer();
        final StringBuffer sucount = new StringBuffer();
        final StringBuffer mycount = new StringBuffer();
        final StringBuffer carnumber = new StringBuffer();
        final StringBuffer cardesc = new StringBuffer();
        final StringBuffer money = new StringBuffer();
        // As a passenger: no car, zero seats offered, mycount set to the head count, and money set
        // to the viewed order's price times that count.
        if (iscar.equals("0")) {
            cardesc.append("");
            sitcount.append("0");
            sucount.append("0");
            mycount.append(passengerNum);
            carnumber.append("");
            // The float product is appended as text, so a price "30" with 2 heads becomes "60.0".
            money.append(Float.valueOf(order.getMoney()) * passengerNum);
        } else {
            cardesc.append(carDesc);
            // As a driver: car description and number from the profile, seats offered equal to the
            // viewed order's mycount, and money copied unchanged.
            sitcount.append(order.getMycount());
            sucount.append("0");
            mycount.append("0");
            carnumber.append(carNum);
            money.append(order.getMoney());
        }
        // Sent as objectOid so the server can associate the new order with the viewed one.
        final String objectOid = order.getOid();
        final String starttime = order.getStarttime();
        final String fromcity = order.getFromcity();
        final String fromadd = order.getFromadd();
        final String tocity = order.getTocity();
        final String toadd = order.getToadd();
        final String fromloc = order.getFromloc();
        final String toloc = order.getToloc();
        // Signed over starttime, uid, iscar, the cities and addresses, cardesc, coordinates and
        // the three counts, with an empty message; money, phone and carnumber are sent but not
        // covered.
        String trueString = "starttime=" + starttime + "&uid=" + uid + "&iscar=" + iscar + "&fromcity=" +
                fromcity + "&fromadd=" + fromadd + "&tocity=" + tocity + "&toadd=" + toadd + "&cardesc=" +
                cardesc + "&fromloc=" + fromloc + "&toloc=" + toloc + "&sitcount=" + sitcount + "&sucount=" +
                sucount + "&mycount=" + mycount + "&message=" + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e(TAG, "passiveReleaseOrder: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("Success")) {
                        //跳转到各自等待页面的时候传回订单id
                        Intent intent;
                        // A viewed driver order sends the user to the passenger waiting screen,
                        // otherwise to the driver waiting screen.
                        if (order.getIscar().equals("1")) {
                            intent = new Intent(getApplicationContext(), PassengerWaitGoActivity.class);
                        } else {
                            intent = new Intent(getApplicationContext(), DriverWaitGoActivity.class);
                        }
                        // The waiting screen receives the new order's id returned in data, not the
                        // viewed order's id.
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
            public void onErrorResponse(VolleyError volleyError) {
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> map = new HashMap<>();

                // The parameter keys here must match the names used in the signed text for the
                // server's check to match.
                map.put("objectOid", objectOid);
                map.put("cardesc", cardesc.toString());
                map.put("sitcount", sitcount.toString());
                map.put("sucount", sucount.toString());
                map.put("mycount", mycount.toString());
                map.put("starttime", starttime);
                map.put("uid", uid);
                map.put("iscar", iscar);
                map.put("fromcity", fromcity);
                map.put("fromadd", fromadd);
                map.put("tocity", tocity);
                map.put("toadd", toadd);
                map.put("fromloc", fromloc);
                map.put("toloc", toloc);
                map.put("carnumber", carnumber.toString());
                map.put("token", token);
                map.put("session", session);
                map.put("money", money.toString());
                map.put("phone", mobile.toString());
                map.put("thanks_money", "");
                map.put("isapp", "1");
                map.put("message", "");
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 显示几个人的弹窗
     */
    private void showPeopleNumDialog() {
        //创建一个新的dialog
        final BottomSheetDialog peopelNumDialog = new BottomSheetDialog(this);
        // A bottom sheet listing seat choices; touching outside does not close it, only the cancel
        // button or a choice.
        peopelNumDialog.setCanceledOnTouchOutside(false);
        View viewAll = LayoutInflater.from(this).inflate(R.layout.pop_select_people_num, null);
        peopelNumDialog.setContentView(viewAll);

        viewAll.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                peopelNumDialog.dismiss();
            }
        });

        ListView lv = viewAll.findViewById(R.id.lv);
        ArrayList<Object> list = new ArrayList<>();
        // One row per seat in sucount, so "3" gives "1人", "2人" and "3人"; a non-numeric sucount
        // throws here.
        for (int i = 0; i < Integer.valueOf(order.getSucount()); i++) {
            list.add((i + 1) + "人");
        }
        ListAdapter listAdapter = new ArrayAdapter<>(this, R.layout.textview_layout, list);
        lv.setAdapter(listAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                peopelNumDialog.dismiss();
                // An empty header sits at position 0, so the row "N人" has position N and
                // ifAvailable receives the chosen head count.
                ifAvailable(i);
            }
        });
        // The header is added after setAdapter, which gives the position offset used above.
        lv.addHeaderView(new View(this));

        peopelNumDialog.show();

    }

    /**
     * 显示支付的弹窗
     */
    private void showPayDialog(final int peppleNum) {
        //创建一个新的dialog
        final BottomSheetDialog payDialog = new BottomSheetDialog(this);
        // Builds the payment sheet: computes the price, looks up usable coupons, fills the trip
        // details, and the pay button starts the seat-status check.
        payDialog.setCanceledOnTouchOutside(false);
        View viewAll = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        payDialog.setContentView(viewAll);

        final TextView tvGoTime = viewAll.findViewById(R.id.tv_go_time_pay);
        final TextView tvPerson = viewAll.findViewById(R.id.tv_person_num);
        final TextView tvGoFrom = viewAll.findViewById(R.id.tv_go_from_pay);
        final TextView tvGoDestination = viewAll.findViewById(R.id.tv_go_destination_pay);
        final TextView tvMessage = viewAll.findViewById(R.id.tv_message_pay);
        final TextView tvCoupon = viewAll.findViewById(R.id.tv_coupon);
        final TextView tvPrice = viewAll.findViewById(R.id.tv_price_pay);
        final TextView tvOldPrice = viewAll.findViewById(R.id.tv_old_price);

        // "#.##" drops trailing zeros and keeps at most two decimals, so 54.0 shows as "54" and
        // 40.5 as "40.5".
        final DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String price = "";
        String iscar = order.getIscar();
        //获取起点经纬度和终点经纬度
        String fromloc = order.getFromloc();
        String toloc = order.getToloc();
        // fromloc and toloc must be "lat,lng"; the parts feed LatLng as latitude then longitude.
        String[] from = fromloc.split(",");
        String[] to = toloc.split(",");
        LatLng latLngFrom = new LatLng(Double.valueOf(from[0]), Double.valueOf(from[1]));
        LatLng latLngTo = new LatLng(Double.valueOf(to[0]), Double.valueOf(to[1]));
        //计算两个经纬度之间的距离
        float distance = AMapUtils.calculateLineDistance(latLngFrom, latLngTo) / 1000;

        //设置价格
        if (iscar.equals("1")) {
            // calculateLineDistance returns metres, divided by 1000 above to compare with
            // level3_km in km; for example 150 km against a limit of 100 uses countOne for any
            // head count.
            if (distance > level3_km) {//超出距离标准时按一个人的系数计算
                price = decimalFormat.format(Float.valueOf(order.getMoney()) * peppleNum * countOne);
            } else {//按人数对应的系数计算
                // Within the limit the coefficient follows the head count: price 30 with 2 heads
                // and countTwo 0.9 gives 30 × 2 × 0.9 = 54, shown as "54".
                switch (peppleNum) {
                    case ONE_PEOPLE:
                        price = decimalFormat.format(Float.valueOf(order.getMoney()) * peppleNum * countOne);
                        break;
                    case TWO_PEOPLE:
                        price = decimalFormat.format(Float.valueOf(order.getMoney()) * peppleNum * countTwo);
                        break;
                    case THREE_PEOPLE:
                        price = decimalFormat.format(Float.valueOf(order.getMoney()) * peppleNum * countThree);
                        break;
                    case FOUR_PEOPLE:
                        price = decimalFormat.format(Float.valueOf(order.getMoney()) * peppleNum * countFour);
                        break;
                    default:
                        break;
                }
            }

        } else {
            // For a passenger order (the user's own in the "2" mode) the stored money is shown
            // unchanged, without coefficients.
            price = order.getMoney();
        }
        tvPrice.setText(price + "元");
        // Coupon lookup runs asynchronously and gets this price as its base; choosing a coupon
        // later rewrites tvPrice.
        getallRedbag(tvCoupon, tvPrice, tvOldPrice, price);//获取所有的优惠券
        //增加删除线
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        String s = timeStamp2Date(order.getStarttime(), "yyyy-MM-dd HH:mm");
        tvGoTime.setText(s);
        // The head count shown is the one passed in, not recomputed from the order.
        tvPerson.setText(peppleNum + "人");
        StringBuffer sb = new StringBuffer();
        sb.append(order.getFromcity());
        sb.append(order.getFromadd());
        tvGoFrom.setText(sb.toString());
        StringBuffer sb2 = new StringBuffer();
        sb2.append(order.getTocity());
        sb2.append(order.getToadd());
        tvGoDestination.setText(sb2.toString());

        tvMessage.setText(order.getMessage());

        viewAll.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });

        viewAll.findViewById(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes first; tvPrice stays readable after dismissal, and getAlipay
                // later charges whatever text it holds.
                payDialog.dismiss();
                checkPayState(view, tvPrice, peppleNum);
            }
        });
        payDialog.show();
    }

    /**
     * 判断订单状态，如果订单状态没有改变就添加行程
     */
    private void checkState() {
        // Checks whether the viewed passenger order is still open: data 0 goes on to addOrder, any
        // other value reports that another driver has taken it.
        String url = "http://203.0.113.10/index.php?c=order&a=getOrderStatusByOid";
        session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("PassengerWayActivity", "检查订单状态：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    int data = root.getInt("data");
                    // data must be an integer; a missing field throws and is caught, so nothing
                    // further happens.
                    if (data == 0) {
                        addOrder();
                    } else {
                        Toast.makeText(context, "订单已被其他车主抢走", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("oid", order.getOid());
                map.put("iscar", "0");
                map.put("session", session);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 判断订单状态，如果订单状态没有改变就可以跳转到支付
     */
    private void checkPayState(final View btPay, final TextView tvPrice, final int peppleNum) {
        // Checks the driver order's status before payment: data 0 continues to linking or lookup,
        // any other value reports that no seats are left.
        String url = "http://203.0.113.10/index.php?c=order&a=getOrderStatusByOid";
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("PassengerWayActivity", "检查订单状态：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    int data = root.getInt("data");
                    if (data == 0) {
                        // In the "0" mode a new passenger order is published and linked first; in
                        // the "2" mode the link already exists, so the lookup goes straight to the
                        // parent and own order.
                        if (from.equals("0")) {
                            passengerSendMsg(tvPrice, peppleNum);
                        } else if (from.equals("2")) {
                            getOrderdetail(fatherOrder.getOid(), order.getOid(), tvPrice, peppleNum);
                        }
                        // Disables the pay button that was passed in, although its sheet was
                        // already dismissed before this check.
                        btPay.setClickable(false);
                    } else {
                        Toast.makeText(context, "已经没有座位了哦", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The order checked is the viewed driver order in the "0" mode and the parent
                // driver order in the "2" mode.
                if (from.equals("0")) {
                    map.put("oid", order.getOid());
                } else if (from.equals("2")) {
                    map.put("oid", fatherOrder.getOid());
                }
                map.put("iscar", "1");
                map.put("session", session);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 检查座位是否够
     *
     * @param foid
     * @param peppleNum
     * @param oid
     * @param tvPrice
     */
    private void checkSitEnough(String foid, int peppleNum, final String oid, final TextView tvPrice) {
        // Asks whether the parent order still has enough seats for this head count and, if so,
        // continues to the payment signature.
        String url = "http://203.0.113.10/index.php?c=Order&a=ifSitEnough";
        String session = new SPUtils(context).takeSession_id();
        final String sit = peppleNum + "";
        // Signed over oid, sit and foid in this order, while the request sends the same three
        // under these keys.
        String trueString = "oid=" + oid + "&sit=" + sit + "&foid=" + foid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("PassengerWayActivity", "检查座位是否够：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        // order_num comes from orderdetail, which getOrderdetail set just before
                        // calling this method.
                        getAlipay(orderdetail.getOrder_num(), tvPrice, peppleNum, oid);
                    } else {
                        Toast.makeText(context, "座位不够了哦~", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("oid", oid);
                map.put("foid", foid);
                map.put("sit", sit);
                map.put("session", session);
                map.put("token", token);
                return map;

            }
        };
        RideApplication.queue.add(request);
    }

    /**
     * 乘客广播订单
     */
    private void passengerSendMsg(TextView tvPrice, int peppleNum) {
        // Publishes a passenger order for the chosen head count on the viewed driver trip, then
        // links the two through the four-argument addFather.
        String url = "http://203.0.113.10/index.php?c=Order&a=releaseOrder";
        String starttime = order.getStarttime();
        // A passenger order offers no seats; mycount carries the number of people travelling.
        String sitcount = "0";
        String sucount = "0";
        String mycount = peppleNum + "";
        String message = "无";
        String uid = new SPUtils(context).takeUid();
        String iscar = "0";
        final String fromcity = order.getFromcity();
        final String fromadd = order.getFromadd();
        final String tocity = order.getTocity();
        final String toadd = order.getToadd();
        final String fromloc = order.getFromloc();
        final String toloc = order.getToloc();
        // Signed over the same fields in the same order as passiveReleaseOrder, with cardesc empty
        // and message "无"; money, phone and isapp are not covered.
        String trueString = "starttime=" + starttime + "&uid=" + uid + "&iscar=" + iscar + "&fromcity=" + fromcity + "&fromadd=" + fromadd + "&tocity="
                + tocity + "&toadd=" + toadd + "&cardesc=" + "" + "&fromloc=" + fromloc + "&toloc=" + toloc + "&sitcount=" + sitcount
                + "&sucount=" + sucount + "&mycount=" + mycount + "&message=" + message + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        String session = new SPUtils(context).takeSession_id();
        final String mobile = new SPUtils(context).takeMobile();
        Map<String, String> map = new HashMap<>();
        map.put("starttime", starttime);
        map.put("uid", uid);
        map.put("iscar", iscar);
        map.put("fromcity", fromcity);
        map.put("fromadd", fromadd);
        map.put("tocity", tocity);
        map.put("toadd", toadd);
        map.put("cardesc", "");
        map.put("fromloc", fromloc);
        map.put("toloc", toloc);
        map.put("sitcount", sitcount);
        map.put("sucount", sucount);
        map.put("mycount", mycount);
        map.put("message", message);
        map.put("token", token);
        map.put("session", session);
        // Sends the viewed order's stored money, not the price computed in the pay sheet.
        map.put("money", order.getMoney());
        map.put("phone", mobile);
        map.put("isapp", "1");

        // Sent through OkHttpUtils rather than the Volley queue, like the rest of the payment
        // chain.
        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.i("PayOrderActivity", "发布信息异常：" + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("PayOrderActivity", "乘客发布信息的数据：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        //根据返回的OID进行关联
                        final String data = root.getString("data");
                        String newPassengerOid = data;
                        // The viewed driver order becomes the parent and the newly returned
                        // passenger order the child.
                        addFather(order.getOid(), newPassengerOid, tvPrice, peppleNum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 添加父子关系（插入父子关系）
     */
    private void addFather(final String foid, final String soid, final TextView tvPrice, final int peppleNum) {
        // Links a passenger order to a driver order through addcarorderre, then continues to the
        // order lookup that leads to payment.
        String url = "http://203.0.113.10/index.php?c=Order&a=addcarorderre";
        Log.i("PayOrderActivity", "---:" + foid + "---" + soid);
        // Signed over oid (parent) and oid2 (child) in this order.
        String trueString = "oid=" + foid + "&oid2=" + soid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = new SPUtils(context).takeSession_id();
        Map<String, String> map = new HashMap<>();
        map.put("oid", foid);
        map.put("oid2", soid);
        map.put("token", token);
        map.put("session", session);
        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.i("PayOrderActivity", "添加父子关系的时候出错:" + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("PayOrderActivity", "添加父子关系:" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    // A new link notifies the driver by push before the lookup.
                    if (flag.equals("Success")) {
                        //发推送
                        new SendMsg().sendpushtoCar(order, context);
                        //成功后获取订单详情
                        getOrderdetail(foid, soid, tvPrice, peppleNum);
                    } else if (root.getString("msg").equals("1014")) {//关系已存在
                        // msg "1014" means the link already exists; the flow still continues to
                        // payment, but without sending another push.
                        getOrderdetail(foid, soid, tvPrice, peppleNum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取订单详情
     *
     * @param tvPrice
     */
    private void getOrderdetail(final String foid, final String oid, final TextView tvPrice, final int peppleNum) {
        // Loads the child order so that its order_num and state are known before payment.
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        String trueString = "oid=" + oid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        String session = new SPUtils(context).takeSession_id();
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("session", session);
        map.put("token", token);
        OkHttpUtils.post().params(map).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.i("PayOrderActivity", "获取订单详情的时候出现异常:" + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("PayOrderActivity", "获取订单详情数据:" + s);
                // JsonUtil returns null on an unusable response, and then the chain simply stops.
                orderdetail = JsonUtil.getOrderDetaile(s);
                if (orderdetail != null) {
                    // State "5" is reported as already paid; any other state goes on to the seat
                    // check.
                    if (!orderdetail.getOrderstate().equals("5")) {
                        //检查座位数是否够
                        checkSitEnough(foid, peppleNum, oid, tvPrice);
                    } else {
                        MyToast.showToast(context, "您已支付过该订单");
                    }
                }
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param ordernum
     * @param tvPrice
     * @param peppleNum
     * @param oid
     */
    private void getAlipay(final String ordernum, final TextView tvPrice, final int peppleNum, final String oid) {
        // Asks the server to sign the Alipay order for this trade number and price, then hands the
        // signed string to pay().
        String url = "http://203.0.113.10/index.php?c=pay&a=makeSign";
        // An empty order number skips the whole request without any message.
        if (!ordernum.equals("")) {
            // The amount charged is the price label without "元", so "48.5元" becomes "48.5",
            // including any coupon discount applied in the sheet.
            String price = tvPrice.getText().toString().replace("元", "");
            if (!TextUtils.isEmpty(price)) {
                // Signed over trade_no, a fixed order name, the fee and the joined pickup and
                // drop-off addresses.
                String trueString = "trade_no=" + ordernum + "&ordername=顺风车订单&ordtotal_fee=" + price + "&ordbody=" + order.getFromadd() + order.getToadd() + "SIGN_SALT_PLACEHOLDER";
                final String token = MD5Util.md5(trueString);
                String session = new SPUtils(context).takeSession_id();
                Map<String, String> map = new HashMap<>();
                map.put("trade_no", ordernum);
                map.put("ordername", "顺风车订单");
                map.put("ordtotal_fee", price);
                map.put("ordbody", order.getFromadd() + order.getToadd());
                map.put("token", token);
                map.put("session", session);
                OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.i("PayOrderActivity", "支付的时候网络出错:" + e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("PayOrderActivity", "支付获取的数据:" + s);
                        try {
                            JSONObject root = new JSONObject(s);
                            //检验签名成功与否
                            String flag = root.getString("flag");
                            //取签名
                            final String data = root.getString("data");
                            //签名的字符串
                            final String msg = root.getString("msg");
                            // A non-Success flag ends the flow silently.
                            if (flag.equals("Success")) {
                                if (from.equals("0")) {
                                    // The seat check uses the sucount loaded earlier in memory,
                                    // "0" meaning no seats; it is not fetched again here.
                                    if (order.getSucount().equals("0")) {
                                        MyToast.showToast(context, "没有座位了");
                                    } else {
                                        pay(data, msg, peppleNum, oid);
                                    }
                                } else if (from.equals("2")) {
                                    if (fatherOrder.getSucount().equals("0")) {
                                        MyToast.showToast(context, "没有座位了");
                                    } else {
                                        pay(data, msg, peppleNum, oid);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * 发起支付宝支付
     *
     * @param data
     * @param msg
     */
    private void pay(final String data, final String msg, final int peppleNum, final String oid) {
        // Runs payV2 on a worker thread, since the Alipay SDK's PayTask call blocks until the
        // payment UI returns.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MapActivity.this);
                // msg must equal the MD5 of data plus the fixed suffix; on a mismatch the payment
                // is never started and no message is shown.
                String trueString = data + "SIGN_SALT_PLACEHOLDER";
                final String md5 = MD5Util.md5(trueString);
                //校验签名后再发起支付
                if (msg.equals(md5)) {
                    // The second argument lets the SDK show its loading indicator.
                    Map<String, String> result = alipay.payV2(data, true);
                    PayResult payResult = new PayResult(result);
                    // Only "9000" reports success back to the UI; other statuses, including
                    // "8000", end here without any action.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("peppleNum", peppleNum);
                        bundle.putString("oid", oid);
                        message.setData(bundle);
                        // Sent to handler, which runs paySuccess on the main thread with the same
                        // seat count and order id.
                        handler.sendMessage(message);
                    } else {
                        // 支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                        }
                    }
                }
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付成功之后的处理
     *
     * @param peppleNum
     * @param oid
     */
    private void paySuccess(int peppleNum, String oid) {
        // Runs after a successful Alipay result: records coupon use, updates seats, shows the
        // verification code, switches to the waiting panel with the driver's details, and notifies
        // the driver.
        upDataHongBao(oid);//如果用了优惠券就把优惠券链接上，如果没有就忽略
        // The seat update goes to the driver order; see upData.
        upData(peppleNum);//支付成功后更新后台座位数
        // Shows a dialog with the paid order's verification code once the lookup returns.
        getdetail(oid);//获取订单详情，获取验证码
        flBottom.setVisibility(View.GONE);
        llTop.setVisibility(View.GONE);
        llWaitGo.setVisibility(View.VISIBLE);
        //传递车主的一些信息
        String name;
        String uid;
        // The driver details come from the viewed order when it is a driver order, otherwise from
        // fatherOrder.
        if (order.getIscar().equals("1")) {
            name = order.getNickname();
            tvCarDescribe.setText(order.getCardesc());
            uid = order.getUid();
        } else {
            name = fatherOrder.getNickname();
            tvCarDescribe.setText(fatherOrder.getCardesc());
            uid = fatherOrder.getUid();
        }
        //设置昵称
        if (name.equals("null")) {
            tvCarOwnerName.setText("匿名");
        } else {
            tvCarOwnerName.setText(name);
        }
        // Avatar path built from the driver's uid; see the note on ImageRequest in
        // getFatherDetail.
        String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
        //加载头像，宽高传0表示不压缩
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                //直接将返回的bitmap设置给imageview即可
                ivCarOwnerHead.setImageBitmap(bitmap);
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // 将请求添加到队列中
        RideApplication.queue.add(request);
        // Also fills the verification code into the waiting panel for the same order id.
        getVerificationCode(oid);

        // The call button opens the dialer with the same driver chosen above.
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                String carOwnerPhone;
                if (order.getIscar().equals("1")) {
                    carOwnerPhone = order.getPhone();
                } else {
                    carOwnerPhone = fatherOrder.getPhone();
                }
                Uri data = Uri.parse("tel:" + carOwnerPhone);
                dialIntent.setData(data);
                startActivity(dialIntent);
            }
        });

        //发送推送和支付短信
        if (from.equals("0")) {
            // In the "0" mode the push and payment notice go to the viewed driver order's phone,
            // otherwise to the parent driver order's phone.
            new SendMsg().sendpushtoCar(order, context);
            new SendMsg().sendPay(context, order.getPhone());
        } else {
            new SendMsg().sendpushtoCar(fatherOrder, context);
            new SendMsg().sendPay(context, fatherOrder.getPhone());
        }
    }

    /**
     * 获取订单详情
     *
     * @param
     */
    private void getdetail(String oid) {
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        String trueString = "oid=" + oid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        String session = SPUtils.getInstance(this).takeSession_id();
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("session", session);
        map.put("token", token);
        OkHttpUtils.post().params(map).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.i("FragmentThree", "获取订单详情的时候出现异常:" + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("FragmentThree", "获取订单详情数据:" + s);
                // A null parse result shows no dialog.
                MyOrder orderdetail = JsonUtil.getOrderDetaile(s);
                if (orderdetail != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MapActivity.this);
                    View dialogView = LayoutInflater.from(MapActivity.this).inflate(R.layout.dialog_pay_success, null);
                    builder.setView(dialogView);
                    // create() instead of show() here, so the dialog appears only after the view
                    // text and button are set.
                    final AlertDialog alertDialog = builder.create();
                    TextView tvVerify = dialogView.findViewById(R.id.tv_verfy);
                    tvVerify.setText("您的结算验证码是：" + orderdetail.getVerification_code());
                    dialogView.findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    //显示的时候弹框
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param oid
     */
    private void getVerificationCode(String oid) {
        // Loads an order by id and writes its verification code into the waiting panel; a failed
        // request leaves the text unchanged.
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        String trueString = "oid=" + oid + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = SPUtils.getInstance(this).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("FragmentThree", "获取订单详情数据:" + s);
                MyOrder orderdetail = JsonUtil.getOrderDetaile(s);
                if (orderdetail != null) {
                    tvVerificationCode.setText(orderdetail.getVerification_code());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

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
        RideApplication.queue.add(request);
    }


    /**
     * 添加了优惠券之后上传后台
     *
     * @param oid
     */
    private void upDataHongBao(String oid) {
        // Only runs when a coupon was chosen in showCouponDialog; otherwise payment goes on
        // without any coupon request.
        if (!TextUtils.isEmpty(coid)) {
            String url = "http://203.0.113.10/index.php?c=coupon&a=upCouponState";
            // The coupon is reported with state "2" and linked to the order it was used on.
            String state = "2";
            String userorder;
            // For a driver order the coupon is linked to the passenger order created for this
            // payment (the oid passed in), otherwise to the user's own order.
            if (order.getIscar().equals("1")) {
                userorder = oid;
            } else {
                userorder = order.getOid();
            }
            String session = new SPUtils(context).takeSession_id();
            // Signed over coid, state and userorder in this order.
            String trueString = "coid=" + coid + "&state=" + state + "&userorder=" + userorder + "SIGN_SALT_PLACEHOLDER";
            String token = MD5Util.md5(trueString);
            Map<String, String> map = new HashMap<>();
            map.put("coid", coid);
            map.put("state", state);
            map.put("userorder", userorder);
            map.put("token", token);
            map.put("session", session);
            OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.i("PayOrderActivity", "更新红包的状态错误：" + e.toString());
                }

                @Override
                public void onResponse(String s, int i) {
                    Log.i("PayOrderActivity", "更新红包状态：" + s);
                }
            });
        }

    }

    /**
     * 支付成功后更新座位数
     *
     * @param peppleNum
     */
    private void upData(int peppleNum) {
        // Tells the server how many seats this payment used on the driver order.
        String url = "http://203.0.113.10/index.php?c=Order&a=updatesitcount";
        final String sitcount = peppleNum + "";
        String oid;
        // The driver order is the viewed order in the "0" mode and the parent order otherwise.
        if (from.equals("0")) {
            oid = order.getOid();
        } else {
            oid = fatherOrder.getOid();
        }
        final String finalOid = oid;
        String trueString = "oid=" + oid + "&sitcount=" + sitcount + "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(trueString);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("PayOrderActivity", "刷新座位:" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    // The flag is read but does not change anything; the response is only logged.
                    String flag = root.getString("flag");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("PayOrderActivity", "刷新座位出现问题:" + volleyError.toString());
                // On a network error this listener opens PaySuccessActivity with order and calls
                // sendpushtoCar and sendPay for it; the success path only logs.
                Intent intent = new Intent(context, PaySuccessActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", order);
                intent.putExtras(bundle);
                //发送推送
                new SendMsg().sendpushtoCar(order, context);
                //发送支付短信
                new SendMsg().sendPay(context, order.getPhone());
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("sitcount", sitcount);
                map.put("oid", finalOid);
                map.put("token", token);
                map.put("session", session);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }


    /**
     * 查询出所有的优惠券，带上行程的价格进行分类
     */
    private void getallRedbag(final TextView tvCoupon, final TextView tvPrice, final TextView tvOldPrice, final String price) {

        // Loads the first page of the user's coupons and keeps those usable for this trip, then
        // offers them through tvCoupon.
        String url = "http://203.0.113.10/index.php?c=coupon&a=getCouponListByUid";
        final String uid = new SPUtils(context).takeUid();
        // Signed over uid and a fixed page "0", so only the first page is ever loaded.
        String trueString = "uid=" + uid + "&page=0" + "SIGN_SALT_PLACEHOLDER";
        String session = new SPUtils(context).takeSession_id();
        final String token = MD5Util.md5(trueString);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("PayOrderActivity", "获取的所有的优惠券：" + response);
                        try {
                            JSONObject root = new JSONObject(response);
                            String flag = root.getString("flag");
                            if (flag.equals("Success")) {
                                JSONArray data = root.getJSONArray("data");
                                final ArrayList<Redbag> redbags = new ArrayList<>();
                                for (int j = 0; j < data.length(); j++) {
                                    JSONObject object = data.getJSONObject(j);
                                    String coid = object.getString("coid");
                                    String coname = object.getString("coname");
                                    String uid = object.getString("uid");
                                    String conhow = object.getString("conhow");
                                    String costhow = object.getString("costhow");
                                    String gettime = object.getString("gettime");
                                    String usetime = object.getString("usetime");
                                    String overtime = object.getString("overtime");
                                    String coustate = object.getString("coustate");
                                    String coutype = object.getString("coutype");
                                    String useorder = object.getString("useorder");
                                    String depict = object.getString("depict");

                                    // conhow and costhow must parse as floats, and a bad value
                                    // stops the whole loop through the caught exception.
                                    float priceB = Float.parseFloat(conhow);
                                    float priceC = Float.parseFloat(costhow);
                                    // Thresholds are compared with the order's stored money, not
                                    // with the coefficient price shown in the sheet.
                                    Float priceA = Float.valueOf(order.getMoney());

                                    //判断是否可用，可用就装进可用的链表里
                                    if (coustate.equals("1") && coutype.equals("1") && priceA >= priceB) {
                                        // Type "1" coupons with state "1" are kept when the
                                        // order's money is at least conhow: money 30 with conhow
                                        // 20 is kept, conhow 50 is not.
                                        Redbag redbag = new Redbag();
                                        redbag.setCoid(coid);
                                        redbag.setConame(coname);
                                        redbag.setUid(uid);
                                        redbag.setConhow(conhow);
                                        redbag.setCosthow(costhow);
                                        redbag.setGettime(gettime);
                                        redbag.setUsetime(usetime);
                                        redbag.setOvertime(overtime);
                                        redbag.setCoustate(coustate);
                                        redbag.setUseorder(useorder);
                                        redbag.setDepict(depict);
                                        redbag.setCoutype(coutype);
                                        redbags.add(redbag);
                                    }
                                    // Type "2" coupons with state "1" are kept when the money is
                                    // at least costhow.
                                    if (coustate.equals("1") && coutype.equals("2") && priceA >= priceC) {
                                        Redbag redbag = new Redbag();
                                        redbag.setCoid(coid);
                                        redbag.setConame(coname);
                                        redbag.setUid(uid);
                                        redbag.setConhow(conhow);
                                        redbag.setCosthow(costhow);
                                        redbag.setGettime(gettime);
                                        redbag.setUsetime(usetime);
                                        redbag.setOvertime(overtime);
                                        redbag.setCoustate(coustate);
                                        redbag.setUseorder(useorder);
                                        redbag.setCoutype(coutype);
                                        redbag.setDepict(depict);
                                        redbags.add(redbag);
                                    }
                                    // Type "4" coupons with state "1" are kept whatever the
                                    // amount; the three tests cover different types, so a coupon
                                    // is added at most once.
                                    if (coustate.equals("1") && coutype.equals("4")) {
                                        Redbag redbag = new Redbag();
                                        redbag.setCoid(coid);
                                        redbag.setConame(coname);
                                        redbag.setUid(uid);
                                        redbag.setConhow(conhow);
                                        redbag.setCosthow(costhow);
                                        redbag.setGettime(gettime);
                                        redbag.setUsetime(usetime);
                                        redbag.setOvertime(overtime);
                                        redbag.setCoustate(coustate);
                                        redbag.setUseorder(useorder);
                                        redbag.setCoutype(coutype);
                                        redbag.setDepict(depict);
                                        redbags.add(redbag);
                                    }

                                }
                                Log.i("PayOrderActivity", "获取所有的红包个数：" + redbags.size());
                                // With at least one usable coupon the label shows the count in red
                                // and opens the chooser on tap.
                                if (redbags.size() > 0) {
                                    tvCoupon.setText("您有" + redbags.size() + "张优惠券可使用");
                                    tvCoupon.setTextColor(getResources().getColor(R.color.red));
                                    tvCoupon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // redbags is never emptied after this point, so the
                                            // dialog branch is the one taken.
                                            if (redbags.size() == 0) {
                                                MyToast.showToast(context, "您暂无优惠");
                                            } else {
                                                showCouponDialog(tvPrice, tvOldPrice, redbags, price);
                                            }
                                        }
                                    });
                                } else {
                                    // Without usable coupons, or after a failed request, the label
                                    // stays as laid out and is not clickable.
                                    tvCoupon.setClickable(false);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Log.i("PayOrderActivity", "获取的所有的优惠券出现问题：" + volleyError.toString());
                tvCoupon.setClickable(false);
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("page", "0");
                map.put("token", token);
                map.put("session", session);
                return map;
            }
        };

        RideApplication.queue.add(request);
    }

    /**
     * 弹出优惠券dialog
     */
    private void showCouponDialog(final TextView tvPrice, final TextView tvOldPrice, final ArrayList<Redbag> redbags, final String price) {
        // A bottom sheet to pick one coupon; confirming recomputes the sheet's price from the base
        // price.
        final BottomSheetDialog couponDialog = new BottomSheetDialog(this);
        couponDialog.setCanceledOnTouchOutside(false);
        View viewAll = LayoutInflater.from(this).inflate(R.layout.popupwindow_redbag, null);
        couponDialog.setContentView(viewAll);

        Button btn1 = viewAll.findViewById(R.id.btn_cancel);
        Button btn2 = viewAll.findViewById(R.id.btn_verify);
        ListView lv = viewAll.findViewById(R.id.lv);
        // One-element array so the listeners below can share and replace the selection.
        final Redbag[] redbag = new Redbag[1];//存储使用优惠券的对象
        // The first coupon is preselected, so confirming without tapping uses it.
        redbag[0] = redbags.get(0);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponDialog.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (redbag[0] != null) {
                    // coid is set on confirm, and upDataHongBao will report it after payment.
                    coid = redbag[0].getCoid();
                    DecimalFormat format = new DecimalFormat("#.##");
                    //类型4按折扣计算，其余按减免计算
                    if (redbag[0].getCoutype().equals("4")) {
                        // Type "4" multiplies the base price by costhow × 0.1: price 50 with
                        // costhow 8 gives 50 × 8 × 0.1 = 40, shown as "40元".
                        tvPrice.setText(format.format(Float.valueOf(price) * Float.valueOf(redbag[0].getCosthow()) * 0.1) + "元");//折扣券
                    } else {
                        // Other types subtract costhow from the base: 50 minus 5 gives "45元";
                        // every pick starts again from the base price, so discounts do not add up.
                        tvPrice.setText(format.format(Float.valueOf(price) - Float.valueOf(redbag[0].getCosthow())) + "元");
                    }
                    tvOldPrice.setText(price + "元");
                    // When the discount changes nothing, the struck-through old price is hidden.
                    if (tvOldPrice.getText().toString().equals(tvPrice.getText().toString())) {
                        tvOldPrice.setVisibility(View.GONE);
                    } else {
                        tvOldPrice.setVisibility(View.VISIBLE);
                    }
                }
                couponDialog.dismiss();
            }
        });

        final CouponAdapter adapter = new CouponAdapter(this, redbags);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //获取点击的红包
                redbag[0] = (Redbag) lv.getItemAtPosition(i);
                // Tapping a coupon also stores its coid immediately, before the confirm button is
                // pressed.
                coid = redbags.get(i).getCoid();
                // The adapter marks the tapped row, and notifyDataSetChanged redraws the list so
                // the mark moves.
                adapter.setSelected(i);
                adapter.notifyDataSetChanged();

            }
        });
        couponDialog.show();
    }

    @Override
    public void onMyLocationChange(Location location) {
        //从定位蓝点状态获取相关定位信息
        if (location != null) {
            // Only logs; the position is not used to move the map or update any order.
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                // The extras carry an error code, error text and location type, read here only for
                // logging.
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt("locationType");
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
        } else {
            Log.e("amap", "定位失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the generated dispatcher, which calls call() on grant or one of the
        // two denial handlers above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给生成的权限处理方法
        MapActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
