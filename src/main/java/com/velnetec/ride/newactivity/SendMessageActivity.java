/*
 * Lets a user publish a ride and prices it from the distance between two points, either on the
 * car-owner side (type "1", posted with iscar "1") or on the passenger side. onCreate reads the
 * type and an issend flag. A false flag pre-fills the form from a serialized MyOrder; a true one
 * asks for one device location for the start point. After that, start and end points come from the
 * location callback or from reverse-geocoded PoiKeywordSearchActivity results, and each new point
 * may open the time picker and triggers a price fetch, with all state held in the activity's
 * fields. Sending runs validation, a confirm popup, a session refresh and then a signed POST, and
 * on success opens WaitMyOrderActivity and finishes.
 */
package com.velnetec.ride.newactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.chenney.demo.picker.DatePicker;
import com.chenney.demo.picker.TimePicker;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.DateChange;
import com.velnetec.ride.utils.Distribution;
import com.velnetec.ride.utils.GetSession;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车主发布行程及乘客发布行程
 */
public class SendMessageActivity extends FragmentActivity {

    /**
     * Posted as the iscar parameter and included in the signed string; passengerSendMessage sets
     * it to "0" and hostSendMessage to "1" just before building each request.
     */
    String iscar;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_start_place)
    TextView tvStartPlace;
    @Bind(R.id.tv_new_get_start_place)
    TextView tvNewGetStartPlace;
    @Bind(R.id.tv_end_place)
    TextView tvEndPlace;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_passenger_num)
    TextView tvPassengerNum;
    @Bind(R.id.et_liuyan)
    EditText etLiuyan;
    @Bind(R.id.btn_send_journey)
    Button btnSendJourney;
    @Bind(R.id.Rl_all)
    LinearLayout Rl_all;
    @Bind(R.id.tv_price_rules)
    TextView tv_prices_rules;
    @Bind(R.id.iv_car_or_passenger)
    ImageView ivCarOrPassenger;
    @Bind(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @Bind(R.id.et_send_journey_price)
    EditText etSendJouryPrice;
    Context context;
    SendMsgPopupwindow myPopupwindow;
    Distribution end, start;
    Intent intent;
    /**
     * Extra from the launching intent. "1" selects the car-owner branch everywhere (seat hint, car
     * details, one-person pricing, hostSendMessage), and any other value selects the passenger
     * branch. It is read with type.equals, so the extra must be present.
     */
    String type;
    /**
     * Counts sent with a release: passengers send mycount from the chosen number with sitcount and
     * sucount "0", while car owners send sitcount and sucount from the chosen number with mycount
     * "0".
     */
    String city, lacation, mycount, sucount, sitcount;
    String uid, token, session_id = null,
            session;
    /**
     * Region text (province+city+district) and place text for the start and the end. tocity stays
     * null until a destination is reverse geocoded or read from a pre-filled order, and the send
     * check tests exactly that.
     */
    private String fromcity, fromadd, tocity, toadd,
            carnumber;
    String cardesc, carcolor;
    String caroid;
    /**
     * Coordinates as "latitude,longitude" text. The same format is split on "," to build LatLng
     * points and is posted unchanged to the server.
     */
    String fromloc, toloc;
    String message;
    /**
     * Price text. getpriceMsg writes it into the price box, and the send path reads the box again,
     * so a value the user typed is the one posted.
     */
    String price;
    /**
     * 14 × 24 × 60 × 60 × 1000 = 1,209,600,000 ms, i.e. 14 days; this is how far past now the
     * start-time picker reaches.
     */
    long tenYears = 14 * 24 * 60 * 60 * 1000L;
    /**
     * Straight-line kilometres from calculateLineDistance. It stays 0 until both points exist, and
     * a value of 0 stops getpriceMsg from writing a price.
     */
    double distance;
    /**
     * Passenger count parsed in getMoney; the price formulas only have branches for 1 to 4 and
     * skip 0.
     */
    int peopleCount;
    double money;//总价格
    double tenprice;//短途每公里单价
    double beyondtenprice;//超出部分每公里单价
    /**
     * Taken from the rate feed's city value. In the long-trip formula it serves both as the base
     * amount and as the kilometres subtracted from the distance.
     */
    double ten;
    /**
     * Taken from cityOut: trips at or below this many kilometres use the per-km formula, and
     * longer ones use the base-plus-excess formula.
     */
    double thrity;
    /**
     * Multipliers from countOne to countFour; only the two-, three- and four-person values enter
     * the price.
     */
    double icountOne, icountTwo, icountThree, icountFour;
    String startcity, endcity;
    String street, province, area;
    float myprice;
    String mobile;
    //高德地图
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * False when the activity is opened with a MyOrder to pre-fill from. getBooleanExtra defaults
     * it to true, which starts from the device location.
     */
    boolean issend;
    /**
     * Set by the confirm button and cleared in resumeSend, so a session reply leads to at most one
     * release per confirmation.
     */
    boolean sendWaiting;
    String time, starttime;
    /**
     * Milliseconds returned by DateChange.dateToStamp for the start-time label; the server gets
     * this divided by 1000 as timeSeconds, with the remainder dropped.
     */
    long timeMillis;
    long timeSeconds;
    PopupWindow peoplewindow;
    private PopupWindow pw;
    private TextView tv_cancel, tv_ok;
    private DatePicker dp_test;
    private TimePicker tp_test;
    private String selectDate;
    private String selectTime;
    private Calendar calendar;
    private int currentHour;
    private int currentDay;
    private int currentMinute;
    private int selectHour;
    private int selectDay;
    private int selectMinute;
    private Button btn_naozhong;
    GeocodeSearch geocoderSearch;
    GeocodeSearch geocodeSearch2;
    String addressName;
    String[] ary1, ary2;
    double from1, from2, to1, to2;
    /**
     * Start and end points used for pricing. latLng2 is set only by a destination result or a
     * pre-filled order, so no price appears before one of those.
     */
    LatLng latLng1, latLng2;
    String position;
    String sonoid;
    /**
     * The one Volley queue for every request here; it is created in onCreate and stopped in
     * onDestroy.
     */
    private RequestQueue queue;
    MyOrder order;
    String passengerPhone, oid, oid2;


    /**
     * Order matters here: the layout must be set before ButterKnife.bind, and the queue must exist
     * before ispassenger, which may enqueue requests at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_send_message);

        RideApplication.getInstance().addActivity(this);

        ButterKnife.bind(this);

        context = this;

        queue = Volley.newRequestQueue(context);

        GetSession.getsession(context);

        ispassenger();

    }

    /**
     * 判断是乘客还是车主
     */
    private void ispassenger() {
        // Picks between the pre-filled form and the fresh one using the type and issend extras. A
        // null type would fail at the equals calls below.
        intent = getIntent();
        type = intent.getStringExtra("type");
        issend = intent.getBooleanExtra("issend", true);
        // Pre-filled path: hides the re-locate button and copies start, end, time, price and
        // coordinates from the MyOrder extra, which must be present.
        if (issend == false) {
            tvNewGetStartPlace.setVisibility(View.GONE);
            order = (MyOrder) intent.getSerializableExtra("order");
            Log.i("SendMessageActivity", "order的信息：" + order);
            StringBuffer sb = new StringBuffer();
            fromcity = order.getFromcity();
            sb.append(fromcity);
            fromadd = order.getFromadd();
            sb.append(fromadd);
            tvStartPlace.setText(sb.toString());

            StringBuffer sb2 = new StringBuffer();
            tocity = order.getTocity();
            sb2.append(tocity);
            toadd = order.getToadd();
            sb2.append(toadd);
            tvEndPlace.setText(sb2.toString());

            String starttime = order.getStarttime();
            // The order's timestamp string becomes the same yyyy-MM-dd HH:mm text that the time
            // picker writes, so the send path converts both kinds of time the same way.
            String times = DateChange.timeStamp2Date(starttime, "yyyy-MM-dd HH:mm");
            tvStartTime.setText(times);

            fromloc = order.getFromloc();
            toloc = order.getToloc();
            etSendJouryPrice.setText(order.getMoney());

            // Both strings are "lat,lng". to1 and to2 act as scratch for the start point and are
            // then overwritten by the end point; from1 and from2 are left untouched.
            ary1 = fromloc.split(",");
            to1 = Double.parseDouble(ary1[0]);
            to2 = Double.parseDouble(ary1[1]);
            latLng1 = new LatLng(to1, to2);

            ary2 = toloc.split(",");
            to1 = Double.parseDouble(ary2[0]);
            to2 = Double.parseDouble(ary2[1]);
            latLng2 = new LatLng(to1, to2);
            // With type "1" the stored count and money are kept as they are. Otherwise the car
            // details are loaded, the count is reset to 1 and the price is recomputed for one
            // person.
            if (type.equals("1")) {
                tvPassengerNum.setText(order.getMycount());
                price = order.getMoney();

            } else {
                getMsg();
                tvPassengerNum.setText("1");
                getMoney(latLng1, latLng2, "1");
                MyToast.showToast(context, "默认乘客为1，您可以重新选择乘坐人数");
            }
        } else {
            // Fresh form: the start point comes from one location request. With type "1", the car
            // details that hostSendMessage later reads from SPUtils are fetched too, and the count
            // label is hinted as seats.
            getPosition();
            if (type.equals("1")) {
                getMsg();
                ivCarOrPassenger.setImageResource(R.drawable.icon_seat);
                tvPassengerNum.setHint("座位数量");
                etLiuyan.setHint("写给乘客的留言");
            } else {
                Log.i("SendMessageActivity", "乘客发布信息");
            }
        }
    }

    /**
     * Fetches the car-owner record with the stored uid and session. Only when flag is "Success"
     * does it cache cartype, carnumber and carcolor in SPUtils; network errors and any other flag
     * leave the cache as it was.
     */
    private void getMsg() {
        uid = new SPUtils(context).takeUid();
        session = new SPUtils(context).takeSession_id();
        String urlMsg = "http://203.0.113.10/index.php?c=Apprdeiver&a=getApprDriverById&uid=" + uid + "&session=" + session;
        Log.i("SendMessageActivity", "获取车主信息的url---:" + urlMsg);
        StringRequest request = new StringRequest(urlMsg, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("SendMessageActivity", "获取的车主信息---:" + s);

                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        JSONObject rootObject = root.getJSONObject("data");
                        // The value is discarded, but getString throws JSONException when the key
                        // is absent, so a record without it caches nothing.
                        rootObject.getString("zhifubao");
                        cardesc = rootObject.getString("cartype");
                        carnumber = rootObject.getString("carnumber");
                        carcolor = rootObject.getString("carcolor");
                        new SPUtils(context).saveCarDesc(cardesc);
                        new SPUtils(context).saveCarNum(carnumber);
                        new SPUtils(context).saveCarColor(carcolor);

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
        queue.add(request);
    }

    private void getPosition() {
        // 初始化定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        try { mLocationClient = new AMapLocationClient(getApplicationContext()); } catch (Exception e) { e.printStackTrace(); }
        // 设置定位回调监听
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                if (amapLocation != null) {
                    // Only error code 0 counts as a result; any other code is logged, and the form
                    // keeps its current start point.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        double Latitude = amapLocation.getLatitude();//获取纬度
                        double Longitude = amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        amapLocation.getAddress();
                        amapLocation.getCountry();
                        // The reading becomes the start point. fromloc is "lat,lng", fromcity is
                        // province+city+district, fromadd is street+number, and the label is
                        // city+district+street+number. For example, a reading at 31.2, 121.4 gives
                        // fromloc "31.2,121.4".
                        latLng1 = new LatLng(Latitude, Longitude);

                        StringBuffer sb2 = new StringBuffer();
                        sb2.append(amapLocation.getLatitude());
                        sb2.append(",");
                        sb2.append(amapLocation.getLongitude());
                        fromloc = sb2.toString();
                        province = amapLocation.getProvince();
                        city = amapLocation.getCity();
                        area = amapLocation.getDistrict();
                        street = amapLocation.getStreet();
                        position = amapLocation.getStreetNum();

                        StringBuffer sb3 = new StringBuffer();
                        sb3.append(province);
                        sb3.append(city);
                        sb3.append(area);
                        fromcity = sb3.toString();
                        startcity = city;


                        StringBuffer sb4 = new StringBuffer();
                        sb4.append(street);
                        sb4.append(position);
                        fromadd = sb4.toString();
                        StringBuffer sb = new StringBuffer();
                        sb.append(city);
                        sb.append(area);
                        sb.append(street);
                        sb.append(position);
                        tvStartPlace.setText(sb.toString());
                        // selectThings may open the time picker; the price is then requested, but
                        // getMoney returns at once while the end label is still empty.
                        selectThings();
                        if (type.equals("1")) {
                            getMoney(latLng1, latLng2, "1");
                        } else {
                            getMoney(latLng1, latLng2, tvPassengerNum.getText().toString());
                        }
                    } else {
                        //定位失败
                        Log.i("SendMessageActivity", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        };
        // 设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        // With single-shot mode, the listener fires once per startLocation call.
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();
    }

    @OnClick({R.id.iv_back, R.id.tv_start_place, R.id.tv_new_get_start_place, R.id.tv_end_place, R.id.tv_start_time, R.id.tv_passenger_num
            , R.id.btn_send_journey, R.id.tv_price_rules, R.id.et_send_journey_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_price_rules:
                // This local variable hides the intent field. Because it is declared in the switch
                // block, it is also the variable that the start and end cases assign.
                Intent intent = new Intent(context, LawActivity.class);
                intent.putExtra("islaw", "4");
                startActivity(intent);
                break;
            case R.id.tv_new_get_start_place:
                //获取定位位置
                getPosition();
                break;
            case R.id.tv_start_place:
                //出发点所在位置
                intent = new Intent(this, PoiKeywordSearchActivity.class);
                // Request codes 99 (start) and 100 (end) are matched in onActivityResult.
                startActivityForResult(intent, 99);
                break;
            case R.id.tv_end_place:
                //目的地所在位置
                intent = new Intent(this, PoiKeywordSearchActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_start_time:
                //选择出发时间
                setTime();
                break;
            case R.id.tv_passenger_num:
                //弹出popupwindow布局进行人数数量选择
                selectPeopleNum();

                break;

            case R.id.btn_send_journey:
                // Checks run in this order: start label, destination (tocity set), time, count,
                // price. The first failure shows a toast and stops. tocity is tested instead of
                // the end label because only a reverse-geocoded or pre-filled destination sets it.
                starttime = tvStartTime.getText().toString().trim();
                if (tvStartPlace.getText().toString().equals("")) {
                    MyToast.showToast(context, "出发地点不能为空");
                    return;
                } else if (tocity == null) {
                    MyToast.showToast(context, "目的地不能为空");
                    return;
                } else if (starttime == null || starttime.equals("")) {
                    MyToast.showToast(context, "出发时间不能为空");
                    return;
                }

                sitcount = tvPassengerNum.getText().toString();
                if (sitcount.equals("")) {
                    MyToast.showToast(context, "乘坐人数不能为空");
                    return;
                }
                // The price is read back from the box, so an amount the user edited replaces the
                // computed one.
                price = etSendJouryPrice.getText().toString();
                if (price.equals("") || TextUtils.isEmpty(price)) {
                    MyToast.showToast(context, "价格不能为空");
                    return;
                }
                // Nothing is sent yet: the popup shows a summary, and its confirm button starts
                // the session refresh that leads to the release.
                View menuview = LayoutInflater.from(context).inflate(R.layout.popupwindow_sendmessage, null);
                myPopupwindow = new SendMsgPopupwindow(context, menuview);
                myPopupwindow.showAtLocation(menuview, Gravity.CENTER, 0, 0);

                break;
        }
    }

    /**
     * 乘客发布行程信息
     */
    private void passengerSendMessage() {
        String url = "http://203.0.113.10/index.php?c=Order&a=releaseOrder";
        // Turns the start-time label into seconds for the starttime parameter, by dividing the
        // milliseconds from dateToStamp by 1000.
        starttime = tvStartTime.getText().toString().trim();
        try {
            time = DateChange.dateToStamp(starttime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeMillis = Long.parseLong(time);
        timeSeconds = timeMillis / 1000;
        // For a passenger release, both seat counts are "0" and mycount carries the chosen number.
        sitcount = "0";
        sucount = "0";
        mycount = tvPassengerNum.getText().toString();
        message = etLiuyan.getText().toString();
        // An empty note becomes a fixed placeholder text; the signed string and the posted message
        // must carry the same text.
        if (message.equals("")) {
            message = "无备注信息";
        }
        uid = new SPUtils(context).takeUid();
        iscar = "0";
        // The signed string lists the same values in the same order as getParams, followed by a
        // fixed suffix, and its MD5 becomes token. money, phone and session are posted but not
        // signed, so changing a signed parameter means changing both places.
        String sendMessage1 = "starttime=" + timeSeconds + "&uid=" + uid + "&iscar=" + iscar + "&fromcity=" + fromcity + "&fromadd=" + fromadd + "&tocity=" + tocity + "&toadd=" + toadd
                + "&cardesc=车辆类型" + "&fromloc=" + fromloc + "&toloc=" + toloc + "&sitcount=" + sitcount + "&sucount=" + sucount + "&mycount=" + mycount + "&message=" + message + "YOUR_SIGN_SALT";
        token = MD5Util.md5(sendMessage1);
        session = new SPUtils(context).takeSession_id();
        mobile = new SPUtils(context).takeMobile();
        // The progress dialog is dismissed in both the response listener and the error listener.
        Tools.ShowProgressDialog("发布中...", context);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Tools.DissmisProgressDialog();
                Log.i("SendMessageActivity", "乘客发布信息获取的数据：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    // On Success, data holds the new order id, which is passed as the sonoid extra
                    // alongside a MyOrder summary. The window alpha lowered by the confirm popup
                    // is restored, the button is disabled and this screen finishes.
                    if (flag.equals("Success")) {
                        getWindow().getAttributes().alpha = 1.0f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        MyOrder order = new MyOrder();

                        sonoid = root.getString("data");
                        order.setStarttime(tvStartTime.getText().toString());
                        order.setSitcount(tvPassengerNum.getText().toString());
                        order.setFromcity(fromcity);
                        order.setFromadd(fromadd);
                        order.setTocity(tocity);
                        order.setEndcity(endcity);
                        order.setStartcity(startcity);
                        order.setToadd(toadd);
                        order.setMoney(price);
                        order.setIscar(type);
                        order.setMsg("已发布");
                        Intent intent = new Intent(context, WaitMyOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", order);
                        intent.putExtra("sonoid", sonoid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        btnSendJourney.setClickable(false);
                        finish();
                    } else {
                        MyToast.showToast(context, "发布失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.DissmisProgressDialog();
                Log.i("SendMessageActivity", "获取乘客发布信息的接口失败:" + volleyError.getMessage());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("starttime", String.valueOf(timeSeconds));
                map.put("uid", uid);
                map.put("iscar", iscar);
                map.put("fromcity", fromcity);
                map.put("fromadd", fromadd);
                map.put("tocity", tocity);
                map.put("toadd", toadd);
                map.put("cardesc", "车辆类型");
                map.put("fromloc", fromloc);
                map.put("toloc", toloc);
                map.put("sitcount", sitcount);
                map.put("sucount", sucount);
                map.put("mycount", mycount);
                map.put("message", message);
                map.put("token", token);
                map.put("session", session);
                map.put("money", price);
                map.put("phone", mobile);
                Log.i("SendMessageActivity", "上传乘客发布信息:uid:" + uid + "  iscar:" + iscar + "  fromcity:" + fromcity + "  fromadd" + fromadd +
                        "  tocity:" + tocity + "  toadd:" + toadd + "  sitcount:" + sitcount + "  sucount:" + sucount + "  mycount:" + mycount + "  message:" + message + "  token" + token);

                return map;
            }
        };
        queue.add(request);
    }

    /**
     * 车主发布行程信息
     */
    private void hostSendMessage() {
        String url = "http://203.0.113.10/index.php?c=Order&a=releaseOrder";
        // Car-owner release: same endpoint as the passenger one, but with iscar "1", seat counts
        // from the chosen number and car details from the SPUtils cache that getMsg fills.
        uid = new SPUtils(context).takeUid();
        starttime = tvStartTime.getText().toString().trim();
        // Here the parse and the division share the try, so timeSeconds changes only after a
        // successful parse.
        try {
            time = DateChange.dateToStamp(starttime);
            timeMillis = Long.parseLong(time);
            timeSeconds = timeMillis / 1000;

        } catch (ParseException e) {
            e.printStackTrace();

        }
        cardesc = new SPUtils(context).takeCarDesc();
        final String color = new SPUtils(context).takeCarColor();
        Log.i("SendMessageActivity", "cardesc:" + cardesc);
        sitcount = tvPassengerNum.getText().toString();
        mycount = "0";
        // sucount starts equal to sitcount, and mycount is "0".
        sucount = sitcount;

        message = etLiuyan.getText().toString();
        if (message.equals("")) {
            message = "无备注信息";
        }
        iscar = "1";
        carnumber = new SPUtils(context).takeCarNum();
        // An absent car number becomes "****" before signing.
        if (carnumber == null) {
            carnumber = "****";
        }
        // Signed like the passenger string, except that cardesc is followed directly by the
        // colour, matching the cardesc value posted in getParams; carnumber is posted but not
        // signed.
        String add2 = "starttime=" + timeSeconds + "&uid=" + uid + "&iscar=" + iscar + "&fromcity=" + fromcity + "&fromadd=" + fromadd + "&tocity=" + tocity + "&toadd=" + toadd
                + "&cardesc=" + cardesc + color + "&fromloc=" + fromloc + "&toloc=" + toloc + "&sitcount=" + sitcount + "&sucount=" + sucount + "&mycount=" + mycount + "&message=" + message + "YOUR_SIGN_SALT";
        token = MD5Util.md5(add2);
        session = new SPUtils(context).takeSession_id();
        mobile = new SPUtils(context).takeMobile();
        Tools.ShowProgressDialog("发布中...", context);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Tools.DissmisProgressDialog();
                Log.i("SendMessageActivity", "发布司机行程获取的数据---" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        // data is the new order id. It is stored as oid on the MyOrder handed to
                        // WaitMyOrderActivity, whereas the passenger path passes it as a separate
                        // extra.
                        String oid = root.getString("data");

                        getWindow().getAttributes().alpha = 1.0f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                        MyOrder order = new MyOrder();
                        Intent intent = new Intent(context, WaitMyOrderActivity.class);
                        order.setStarttime(tvStartTime.getText().toString());
                        order.setSitcount(tvPassengerNum.getText().toString());
                        order.setFromcity(fromcity);
                        order.setFromadd(fromadd);
                        order.setTocity(tocity);
                        order.setStartcity(startcity);
                        order.setEndcity(endcity);
                        order.setToadd(toadd);
                        order.setMoney(price);
                        order.setIscar(type);
                        order.setOid(oid);
                        order.setMsg("已发布");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", order);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        btnSendJourney.setClickable(false);
                        finish();
                    } else {
                        MyToast.showToast(context, "发布信息失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.DissmisProgressDialog();
                Log.i("SendMessageActivity", "获取网络数据失败---------------" + volleyError.toString());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("starttime", String.valueOf(timeSeconds));
                map.put("uid", uid);
                map.put("iscar", iscar);
                map.put("fromcity", fromcity);
                map.put("fromadd", fromadd);
                map.put("tocity", tocity);
                map.put("toadd", toadd);
                map.put("cardesc", cardesc + color);
                map.put("carnumber", carnumber);
                map.put("fromloc", fromloc);
                map.put("toloc", toloc);
                map.put("sitcount", sitcount);
                map.put("sucount", sucount);
                map.put("mycount", mycount);
                map.put("message", message);
                map.put("token", token);
                map.put("session", session);
                map.put("money", price);
                map.put("phone", mobile);
                Log.i("SendMessageActivity", "map----" + map.toString());
                return map;
            }
        };
        queue.add(request);
    }

    private void selectPeopleNum() {
        // Shows a full-screen popup with four count choices; each choice writes the count label,
        // closes the popup and asks for a new price.
        View menuview = LayoutInflater.from(context).inflate(R.layout.popwindow_select_people, null);

        peoplewindow = new PopupWindow(menuview);
        peoplewindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        peoplewindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        peoplewindow.setOutsideTouchable(true);

        TextView tv1 = menuview.findViewById(R.id.tv_select_people1);
        TextView tv2 = menuview.findViewById(R.id.tv_select_people2);
        TextView tv3 = menuview.findViewById(R.id.tv_select_people3);
        TextView tv4 = menuview.findViewById(R.id.tv_select_people4);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPassengerNum.setText("1");
                peoplewindow.dismiss();
                // For type "1" the price is always computed for one person, whatever count is
                // picked; otherwise the picked count is used. For example, a passenger picking 3
                // is priced for three people with the three-person multiplier.
                if (type.equals("1")) {
                    getMoney(latLng1, latLng2, "1");
                } else {
                    getMoney(latLng1, latLng2, tvPassengerNum.getText().toString());
                }
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPassengerNum.setText("2");
                peoplewindow.dismiss();
                if (type.equals("1")) {
                    getMoney(latLng1, latLng2, "1");
                } else {
                    getMoney(latLng1, latLng2, tvPassengerNum.getText().toString());
                }
                getWindow().getAttributes().alpha = 1.0f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPassengerNum.setText("3");
                peoplewindow.dismiss();
                if (type.equals("1")) {
                    getMoney(latLng1, latLng2, "1");
                } else {
                    getMoney(latLng1, latLng2, tvPassengerNum.getText().toString());
                }
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPassengerNum.setText("4");
                peoplewindow.dismiss();
                if (type.equals("1")) {
                    getMoney(latLng1, latLng2, "1");
                } else {
                    getMoney(latLng1, latLng2, tvPassengerNum.getText().toString());
                }
            }
        });
        //获取到主页面（parent）view
        View fatherview = LayoutInflater.from(context).inflate(R.layout.activity_send_message, null);
        peoplewindow.showAtLocation(fatherview, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers reply with result code 99 and the extras "qu" (place text) and "loc"
        // ("lat,lng"). Request 99 fills the start and request 100 fills the end; any other
        // combination is ignored.
        switch (requestCode) {
            case 99:
                if (99 == resultCode) {
                    try {
                        fromadd = data.getStringExtra("qu");
                        fromloc = data.getStringExtra("loc");
                        // Parse errors, including an absent loc extra, are caught below; fields
                        // assigned before the failure keep their new values.
                        ary1 = fromloc.split(",");
                        from1 = Double.parseDouble(ary1[0]);
                        from2 = Double.parseDouble(ary1[1]);
                        latLng1 = new LatLng(from1, from2);
                        LatLonPoint latLonPoint2 = new LatLonPoint(from1, from2);
                        geocoderSearch = new GeocodeSearch(context);
                        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                // Only code 1000 with a formatted address is applied. Another code
                                // is only logged, and an absent address asks the user to pick
                                // again.
                                if (rCode == 1000) {
                                    if (result != null && result.getRegeocodeAddress() != null
                                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                                        addressName = "" + result.getRegeocodeAddress().getFormatAddress();
                                        tvStartPlace.setText(addressName);
                                        fromcity = result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity() + result.getRegeocodeAddress().getDistrict();
                                        // The label ends up as fromcity followed by the picked
                                        // place text. startcity keeps only the city, for the
                                        // MyOrder summary.
                                        tvStartPlace.setText(fromcity + fromadd);
                                        startcity = result.getRegeocodeAddress().getCity();
                                        selectThings();
                                        if (type.equals("1")) {
                                            getMoney(latLng1, latLng2, "1");
                                        } else {
                                            getMoney(latLng1, latLng2, tvPassengerNum.getText().toString());
                                        }

                                        Log.i("SendMessageActivity", "逆地理编码出发地：" + addressName + "---------" + fromcity);
                                    } else {
                                        MyToast.showToast(context, "请重新选择出发地");
                                    }
                                } else {
                                    Log.i("SendMessageActivity", "出发地逆地理编码出现错误：" + rCode);
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }
                        });
                        // Reverse geocodes within a 200 radius using AMap coordinates; the answer
                        // arrives in the listener set above.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint2, 200, GeocodeSearch.AMAP);
                        geocoderSearch.getFromLocationAsyn(query);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 100:
                if (99 == resultCode) {
                    try {
                        toadd = data.getStringExtra("qu");
                        toloc = data.getStringExtra("loc");
                        Log.i("SendMessageActivity", "to---:" + toadd + "---" + toloc);

                        ary2 = toloc.split(",");
                        to1 = Double.parseDouble(ary2[0]);
                        to2 = Double.parseDouble(ary2[1]);
                        // latLng2 is set before the geocode answers, but no price appears until
                        // the callback fills the end label and calls getMoney.
                        latLng2 = new LatLng(to1, to2);
                        LatLonPoint latLonPoint = new LatLonPoint(to1, to2);
                        geocodeSearch2 = new GeocodeSearch(context);
                        geocodeSearch2.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                if (rCode == 1000) {
                                    if (result != null && result.getRegeocodeAddress() != null
                                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                                        addressName = "" + result.getRegeocodeAddress().getFormatAddress();
                                        // Setting tocity here is what lets the destination check
                                        // on send pass.
                                        tocity = result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity() + result.getRegeocodeAddress().getDistrict();
                                        tvEndPlace.setText(tocity + toadd);
                                        endcity = result.getRegeocodeAddress().getCity();
                                        selectThings();
                                        if (type.equals("1")) {
                                            getMoney(latLng1, latLng2, "1");
                                        } else {
                                            getMoney(latLng1, latLng2, tvPassengerNum.getText().toString());
                                        }
                                        Log.i("SendMessageActivity", "逆地理编码目的地：" + addressName + "---------" + tocity);

                                    } else {
                                        MyToast.showToast(context, "请重新选择目的地");
                                    }
                                } else {
                                    Log.i("SendMessageActivity", "目的地逆地理编码出现错误：" + rCode);

                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }
                        });
                        RegeocodeQuery query2 = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                        geocodeSearch2.getFromLocationAsyn(query2);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setTime() {
        // The picker covers month, day, hour and minute, from now up to now plus tenYears, and
        // writes the chosen moment as yyyy-MM-dd HH:mm.
        final TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setToolBarTextColor(getResources().getColor(R.color.orange))
                .setThemeColor(getResources().getColor(R.color.orange))
                .setTitleStringId("时间选择")
                .setCyclic(false)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.orange))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.orange))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Date date = new Date(millseconds);
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String time = sf.format(date);
                        Log.i("MainActivity", "时间：" + time);
                        tvStartTime.setText(time);
                        if (!tvStartTime.getText().equals("")) {
                            // After a time is picked the count picker opens, so the fresh form
                            // leads through places, then time, then count.
                            selectPeopleNum();
                        }
                    }
                })
                .build();
        mDialogAll.show(getSupportFragmentManager(), "MONTH_DAY_HOUR_MIN");

    }

    public void getMoney(LatLng from, LatLng to, String num) {
        // Does nothing until the start, end and count labels are all filled, so early callbacks
        // cannot price a half-filled form.
        if (tvStartPlace.getText().toString().equals("") || tvEndPlace.getText().toString().equals("") || tvPassengerNum.getText().toString().equals("")) {

        } else {
            // num must be an integer string; it becomes peopleCount, which the getpriceMsg
            // callback reads.
            this.peopleCount = Integer.parseInt(num.trim());
            // distance is recomputed from the from/to arguments only when both point fields are
            // set; otherwise the last value stays.
            if (latLng1 != null && latLng2 != null) {
                distance = calculateLineDistance(from, to);
                Log.i("SendMessageActivity", "计算出来的距离为：" + latLng1.toString() + "---" + latLng2.toString() + "---" + distance);
            }
            // The price itself is written later, when the rate request answers.
            getpriceMsg();
        }
    }

    private void getpriceMsg() {
        // Fetches the rate table and, in its callback, turns distance and peopleCount into the
        // price shown in the box. On a network error or a JSONException the box keeps its value.
        String ulr = "http://203.0.113.10/index.php?c=Member&a=moneyJson";
        StringRequest request = new StringRequest(ulr, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    Log.i("SendMessageActivity", "从网络获取出来的价格数据：" + s);
                    JSONObject rootobject = new JSONObject(s);
                    String flag = rootobject.getString("flag");
                    if (flag.equals("Success")) {
                        JSONObject rootObject = rootobject.getJSONObject("data");
                        String city = rootObject.getString("city");
                        String cityup = rootObject.getString("cityUp");
                        String cityout = rootObject.getString("cityOut");
                        rootObject.getString("cityOutLow");
                        String cityOutup = rootObject.getString("cityOutUp");
                        String countone = rootObject.getString("countOne");
                        String counttwo = rootObject.getString("countTwo");
                        String countthree = rootObject.getString("countThree");
                        String countfour = rootObject.getString("countFour");
                        // Mapping: city→ten, cityUp→tenprice, cityOut→thrity,
                        // cityOutUp→beyondtenprice, plus the four count multipliers. An absent key
                        // throws JSONException, and no price is written.
                        ten = Double.parseDouble(city);
                        tenprice = Double.parseDouble(cityup);
                        thrity = Double.parseDouble(cityout);
                        beyondtenprice = Double.parseDouble(cityOutup);
                        icountOne = Double.parseDouble(countone);
                        icountTwo = Double.parseDouble(counttwo);
                        icountThree = Double.parseDouble(countthree);
                        icountFour = Double.parseDouble(countfour);
                        Log.i("SendMessageActivity", "----" + ten + "--" + thrity + "--" + beyondtenprice + "--" + icountOne + icountTwo + icountThree + icountFour + "===" + distance);
                        // Short trips cost people × distance × tenprice × multiplier, with no
                        // multiplier for one person. Longer trips cost (ten + (distance − ten) ×
                        // beyondtenprice) × people × multiplier. Only counts 1 to 4 have a branch.
                        if (distance != 0 && peopleCount != 0) {
                            if (distance <= thrity) {
                                if (peopleCount == 1) {
                                    money = peopleCount * distance * tenprice;

                                } else if (peopleCount == 2) {
                                    money = peopleCount * distance * tenprice * icountTwo;

                                } else if (peopleCount == 3) {
                                    money = peopleCount * distance * tenprice * icountThree;

                                } else if (peopleCount == 4) {
                                    money = peopleCount * distance * tenprice * icountFour;

                                }
                            } else {
                                if (peopleCount == 1) {
                                    money = (ten + (distance - ten) * beyondtenprice) * peopleCount;

                                } else if (peopleCount == 2) {
                                    money = (ten + (distance - ten) * beyondtenprice) * peopleCount * icountTwo;

                                } else if (peopleCount == 3) {
                                    money = (ten + (distance - ten) * beyondtenprice) * peopleCount * icountThree;

                                } else if (peopleCount == 4) {
                                    money = (ten + (distance - ten) * beyondtenprice) * peopleCount * icountFour;

                                }
                            }
                            Log.i("SendMessageActivity", "从网络计算出来的价格为：" + money);
                            // One decimal place, for example 45.6.
                            DecimalFormat df = new DecimalFormat("0.0");
                            price = df.format(money);
                            etSendJouryPrice.setText(price);
                        }
                    } else {
                        // When flag is not Success, the same shape is used with fixed rates: a 30
                        // km threshold, 1.2 per km for short trips, a base of 10 plus 0.35 per km
                        // beyond 10 for long ones, and 0.95, 0.9 or 0.85 for two, three or four
                        // people. For example, 20 km for 2 gives 2 × 20 × 1.2 × 0.95 = 45.6, and
                        // 50 km for 1 gives 10 + 40 × 0.35 = 24.0.
                        if (distance != 0 && peopleCount != 0) {
                            if (distance <= 30) {
                                if (peopleCount == 1) {
                                    money = peopleCount * distance * 1.2;

                                } else if (peopleCount == 2) {
                                    money = peopleCount * distance * 1.2 * 0.95;

                                } else if (peopleCount == 3) {
                                    money = peopleCount * distance * 1.2 * 0.9;

                                } else if (peopleCount == 4) {
                                    money = peopleCount * distance * 1.2 * 0.85;

                                }
                            } else {
                                if (peopleCount == 1) {
                                    money = (10 + (distance - 10) * 0.35) * peopleCount;

                                } else if (peopleCount == 2) {
                                    money = (10 + (distance - 10) * 0.35) * peopleCount * 0.95;

                                } else if (peopleCount == 3) {
                                    money = (10 + (distance - 10) * 0.35) * peopleCount * 0.9;

                                } else if (peopleCount == 4) {
                                    money = (10 + (distance - 10) * 0.35) * peopleCount * 0.85;

                                }
                            }
                            Log.i("SendMessageActivity", "从本地计算出来的价格为：" + money);
                            DecimalFormat df = new DecimalFormat("0.0");
                            price = df.format(money);
                            etSendJouryPrice.setText(price);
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
        });
        queue.add(request);
    }

    /**
     * Static great-circle distance in kilometres between two points; a null point logs an
     * AMapException and returns 0.
     */
    public static float calculateLineDistance(LatLng latLng1, LatLng latLng2) {
        float distance = 0;
        if ((latLng1 == null) || (latLng2 == null)) {
            try {
                throw new AMapException("非法坐标值");
            } catch (AMapException e) {
                e.printStackTrace();
            }
            return distance;
        }
        double dstart_longitude = latLng1.longitude;
        double dstart_latitude = latLng1.latitude;
        double dend_longitude = latLng2.longitude;
        double dend_latitude = latLng2.latitude;
        double EARTH_DIAMETER = 1.27420015798544E07;
        // d1 is π/180, which turns degrees into radians.
        double d1 = 0.01745329251994329D;
        double d2 = dstart_longitude * d1;
        double d3 = dstart_latitude * d1;
        double d4 = dend_longitude * d1;
        double d5 = dend_latitude * d1;

        double sinLatDiff = Math.sin(d3);
        double sinLogDiff = Math.sin(d2);

        double cosLatDiff = Math.cos(d3);
        double cosLogDiff = Math.cos(d2);


        double sineLatObj = Math.sin(d5);
        double sineLonObj = Math.sin(d4);

        double cosLatObj = Math.cos(d5);
        double cosLonObj = Math.cos(d4);


        // Each point becomes a unit vector (cos lon·cos lat, sin lon·cos lat, sin lat). The
        // straight distance c between the two vectors is the chord, and asin(c/2) is half the
        // central angle, so asin(c/2) × diameter is the arc length in metres; dividing by 1000
        // gives kilometres.
        double[] vectorStart = new double[3];
        double[] vectorEnd = new double[3];

        vectorStart[0] = (cosLogDiff * cosLatDiff);
        vectorStart[1] = (sinLogDiff * cosLatDiff);
        vectorStart[2] = sinLatDiff;

        vectorEnd[0] = (cosLonObj * cosLatObj);
        vectorEnd[1] = (sineLonObj * cosLatObj);
        vectorEnd[2] = sineLatObj;

        // 单位：公里
        distance = (float) (Math.asin(Math.sqrt((vectorStart[0] - vectorEnd[0]) * (vectorStart[0] - vectorEnd[0])
                + (vectorStart[1] - vectorEnd[1]) * (vectorStart[1] - vectorEnd[1])
                + (vectorStart[2] - vectorEnd[2]) * (vectorStart[2] - vectorEnd[2])) / 2)
                * EARTH_DIAMETER / 1000);
        // Example: (lat 0, lon 0) and (lat 0, lon 1) give c ≈ 0.017453 and asin(c/2) ≈ 0.0087266;
        // × 12,742,001.6 / 1000 ≈ 111.2 km.
        return distance;
    }

    public void selectThings() {
        // Opens the time picker only when both place labels are filled and no time is chosen yet,
        // so it stops prompting once a time is set.
        if (tvStartPlace.getText().toString().equals("") || tvEndPlace.getText().toString().equals("")) {

        } else {
            if (tvStartTime.getText().toString().equals("")) {
                setTime();
            }
        }
    }

    /**
     * Confirmation popup. It copies the time, start, end and count labels into its own views,
     * keeping the layout's text wherever a label is empty, sets the activity window's alpha to
     * 0.3, and offers back and confirm buttons.
     */
    class SendMsgPopupwindow extends PopupWindow {
        TextView tvTime;
        TextView tvStart;
        TextView tvEnd;
        TextView tvNum;
        Button btn1;
        Button btn2;

        public SendMsgPopupwindow(Context mContext, View menuview) {
            tvTime = menuview.findViewById(R.id.tv_time);
            tvStart = menuview.findViewById(R.id.tv_start);
            tvEnd = menuview.findViewById(R.id.tv_end);
            tvNum = menuview.findViewById(R.id.tv_num);
            btn1 = menuview.findViewById(R.id.btn_back);
            btn2 = menuview.findViewById(R.id.btn_comfirm);

            String time = tvStartTime.getText().toString();
            if (!time.equals("")) {
                tvTime.setText(time);
            }
            String start = tvStartPlace.getText().toString();
            if (!start.equals("")) {
                tvStart.setText(start);
            }
            String end = tvEndPlace.getText().toString();
            if (!end.equals("")) {
                tvEnd.setText(end);
            }
            String num = tvPassengerNum.getText().toString();
            if (!num.equals("")) {
                tvNum.setText(num);
            }
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back closes the popup and restores full alpha; nothing is sent.
                    myPopupwindow.dismiss();
                    getWindow().getAttributes().alpha = 1.0f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the session is refreshed first; its reply sends the trip
                    sendWaiting = true;
                    getSession();
                }
            });
            setContentView(menuview);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // Not focusable and not closed by outside touches, so it stays up until back is
            // pressed or the activity goes away.
            setFocusable(false);

            setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFAFA")));

            setOutsideTouchable(false);
            // The alpha goes back to 1.0 through the back button or after a successful release.
            getWindow().getAttributes().alpha = 0.3f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

    }

    public void getSession() {
        // Logs in again with the stored mobile under the key "userphone". Value and key plus a
        // fixed suffix are MD5-signed into token, and the device token, city and province are
        // posted as well.
        String mobile = new SPUtils(context).takeMobile();
        String key = "userphone";
        String add1 = "value=" + mobile + "&key=" + key + "YOUR_SIGN_SALT";
        String province = new SPUtils(context).takeProvince();
        String city = new SPUtils(context).takeCity();
        String token2 = MD5Util.md5(add1);
        String tsid = new SPUtils(context).takeDevicetoken();

        // These copies are final so that the anonymous getParams can read them when Volley builds
        // the body.
        final String finalMobile = mobile;
        final String finalKey = key;
        final String finalCity = city;
        final String finalProvince = province;
        final String finalTsid = tsid;
        final String finalToken = token2;
        StringRequest request = new StringRequest(Request.Method.POST,
                "http://203.0.113.10/index.php?c=Member&a=login", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject root = null;
                try {
                    Log.i("LeftMenuFragment", "刷新session：" + response);
                    root = new JSONObject(response);
                    JSONObject rootObject = root.getJSONObject("data");
                    String session_id = rootObject.getString("session_id");
                    // A new session id replaces the stored one only when it is non-empty; a reply
                    // without data or session_id is caught, and the old session stays.
                    if (!session_id.equals("")) {
                        new SPUtils(context).saveSession_id(session_id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // resumeSend runs after both success and error, so the release is still attempted
                // when the refresh fails.
                resumeSend();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resumeSend();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("value", finalMobile);
                map.put("key", finalKey);
                map.put("tsid", finalTsid);
                map.put("city", finalCity);
                map.put("pro", finalProvince);
                map.put("token", finalToken);
                return map;
            }
        };
        queue.add(request);


    }

    private void resumeSend() {
        // Returns unless a confirmation is pending; the flag is cleared before sending, so a
        // second session reply cannot release twice.
        if (!sendWaiting) {
            return;
        }
        sendWaiting = false;
        // type "1" releases on the car-owner side, and any other value on the passenger side.
        if (type.equals("1")) {
            hostSendMessage();
        } else {
            passengerSendMessage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this activity's queue, releases the location client and closes any open popup so
        // that none of them outlives the activity.
        queue.stop();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (myPopupwindow != null) {
            myPopupwindow.dismiss();
        }
        if (peoplewindow != null) {
            peoplewindow.dismiss();
        }
    }
}
