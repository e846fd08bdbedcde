/*
 * Shows a posted ride order taken from the intent extra "order" and asks the server for matching
 * trips going the same way. onCreate binds the views, creates a Volley queue and calls initData.
 * initData fills the summary from the order, sets texts for passenger-list mode (iscar "1") or
 * owner-list mode (iscar "0") and calls getTogetherMsg. That POST fills lv with a PassengerAdapter
 * or CarOwerAdapter and installs the item listener. Tapping an item triggers getDetaile, a second
 * POST whose result opens either PassengerWayActivity or PayOrderActivity, and the toolbar icons
 * close the screen, open a fee page or drop a popup.
 */
package com.velnetec.ride.newactivity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.adpter.CarOwerAdapter;
import com.velnetec.ride.adpter.PassengerAdapter;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.DateChange;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 等待车主（或发布拼车的乘客）
 */

public class WaitMyOrderActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.tv_wait_time)
    TextView tvWaitTime;
    @Bind(R.id.tv_go_time)
    TextView tvGoTime;
    @Bind(R.id.tv_go_people_num)
    TextView tvGoPeopleNum;
    @Bind(R.id.tv_go_from)
    TextView tvGoFrom;
    @Bind(R.id.tv_go_destination)
    TextView tvGoDestination;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_youhui_price)
    TextView tvYouhuiPrice;
    @Bind(R.id.tv_price_juti)
    TextView tvPriceJuti;
    @Bind(R.id.iv_useless)
    ImageView ivUseless;
    @Bind(R.id.iv_more_car_ower)
    ImageView ivMoreCarOwer;
    @Bind(R.id.tv_more_num)
    TextView tvMoreNum;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_useless_price)
    TextView tvUselessPrice;
    @Bind(R.id.iv_people)
    ImageView ivPeople;
    @Bind(R.id.rl_dismiss)
    RelativeLayout rlDismiss;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.tv_surround)
    TextView tvSurround;
    @Bind(R.id.tv_shunlu)
    TextView tvShunlu;
    @Bind(R.id.ll_shunlu)
    LinearLayout llShunlu;
    @Bind(R.id.ll_toolbar)
    LinearLayout llToolbar;
    Context context;
    Intent intent;
    PassengerAdapter pAdapter;
    CarOwerAdapter cAdapter;
    String iscar;//列表类型，1：列表显示乘客，0：列表显示车主
    MyOrder uselessorder;//传过来的订单条目
    MyOrder detaileorder;//列表中点击的条目
    List<MyOrder> orders;
    RequestQueue queue;
    /**
     * Reassigned to a new MyOrder for every JSON item in the search response before being added to
     * orders.
     */
    MyOrder order2;
    GeocodeSearch geocoderSearch;
    String to;
    String from;
    long startMillis;
    long endMillis;
    String fromcity;
    String tocity;
    String mycount;//预计人数/乘坐人数
    String time;
    String starttime;//显示的出发时间
    String sonoid;
    String token;
    String session;
    String price;
    String pagecount;
    String page;
    String startcity;
    String endcity;
    /**
     * Start time after DateChange.mydateToStamp conversion; it is both signed and sent as
     * starttime.
     */
    String date;
    String type;
    double distance;
    List<MyOrder> lists;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order
        // cannot be swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wait_car_ower);
        RideApplication.getInstance().addActivity(this);
        // Binding needs the layout set just above, since every view lookup is required.
        ButterKnife.bind(this);
        context = WaitMyOrderActivity.this;
        // Each activity has its own queue, which onDestroy stops.
        queue = Volley.newRequestQueue(context);
        // initData needs the bound views and the queue, so it runs last.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops this activity's queue before teardown so its dispatching does not outlive the
        // screen.
        queue.stop();
        super.onDestroy();
    }

    /**
     * Searches for trips matching the passed order and fills the list. It reads fields that
     * initData must already have set: time, iscar, startcity, endcity and mycount.
     */
    private void getTogetherMsg() {
        String url = "http://203.0.113.1/index.php?c=Order&a=searchOrder";
        try {
            // If parsing fails, the exception is only logged and date keeps its previous value
            // (null on the first call), which is then signed and sent.
            date = DateChange.mydateToStamp(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The token is the MD5 of the parameters, in exactly the order and spelling getParams
        // sends them, plus a fixed suffix. For example, iscar 1 and mycount 2 sign
        // "starttime=<date>&iscar=1&tocity=<endcity>&fromcity=<startcity>&mycount=2&page=0&pagecount=20"
        // followed by the suffix. Changing a parameter in one place without the other makes them
        // disagree.
        String jiami =
                "starttime="+date+"&iscar="+iscar+"&tocity="+endcity+"&fromcity="+startcity+"&mycount="+mycount+"&page=0&pagecount=20"+"YOUR_SIGN_SALT";
        token = MD5Util.md5(jiami);
        session = new SPUtils(context).takeSession_id();
        Log.i("WaitMyOrderActivity", "上传的数据："+"starttime="+date+"&iscar="+iscar+"&tocity="+endcity+"&fromcity="+startcity+"&mycount="+mycount+"&page=0&pagecount=20");

        // The progress dialog shown here is dismissed in both the response listener and the error
        // listener.
        Tools.ShowProgressDialog("获取数据...",WaitMyOrderActivity.this);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("WaitMyOrderActivity", "获取的顺路数据："+s);
                Tools.DissmisProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a flag of "Success" changes any view; any other flag leaves the screen
                    // as it was and shows no message.
                    if(jsonObject.getString("flag").equals("Success")){
                        jsonObject.getString("msg");
                        JSONArray array = jsonObject.getJSONArray("data");
                        // A non-empty data array reveals the list and its header. An empty array
                        // shows the llShunlu panel instead, though an empty adapter is still set
                        // below.
                        if(array.length()>0){
                            rlDismiss.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.VISIBLE);
                        }else {
                            llShunlu.setVisibility(View.VISIBLE);
                        }
                        // A fresh list is built on every response. Each item needs all eleven keys
                        // read below, or getString throws and control jumps to the catch, which
                        // shows llShunlu even if the list was already made visible.
                        orders = new ArrayList<MyOrder>();
                        for(int i=0;i<array.length();i++){
                            JSONObject json = array.getJSONObject(i);
                            order2 = new MyOrder();
                            order2.setUid(json.getString("uid"));//用户id
                            order2.setOid(json.getString("oid"));//订单id
                            order2.setFromadd(json.getString("fromadd"));//出发地址
                            order2.setTocity(json.getString("tocity"));//目的城市
                            order2.setToadd(json.getString("toadd"));//目的地址
                            order2.setSitcount(json.getString("sitcount"));//可乘坐数（车主属性）预计乘坐人数
                            order2.setSucount(json.getString("sucount"));//已乘坐人数
                            order2.setStarttime(json.getString("starttime"));//出发时间
                            order2.setCardesc(json.getString("cardesc"));//车描述
                            order2.setNickname(json.getString("nickname"));//昵称
                            order2.setSex(json.getString("sex"));//性别
                            orders.add(order2);
                        }
                        //1：列表显示乘客
                        if(uselessorder.getIscar().equals("1")){
                            pAdapter = new PassengerAdapter(orders,context);
                            lv.setAdapter(pAdapter);
                        }else if(uselessorder.getIscar().equals("0")){
                            cAdapter = new CarOwerAdapter(context,orders);//0：车主
                            lv.setAdapter(cAdapter);
                        }

                        // The item listener is set only after a successful response, so taps reach
                        // getDetaile only once the list has been filled.
                        initListenner();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    llShunlu.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and server errors only dismiss the dialog and log; no panel or toast is
                // shown.
                Tools.DissmisProgressDialog();
                Log.i("WaitMyOrderActivity", "获取的顺路数据失败"+volleyError.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("starttime",date);
                map.put("iscar",iscar);
                map.put("tocity",endcity);
                map.put("fromcity",startcity);
                map.put("mycount",mycount);
                map.put("page","0");
                map.put("pagecount","20");
                map.put("token",token);
                map.put("session",session);
                Log.i("WaitMyOrderActivity", "starttime="+date+"&iscar="+iscar+"&tocity="+endcity+"&fromcity="+startcity+"&mycount="+mycount+"&page=0&pagecount=20");
                return map;
            }
        };
        queue.add(request);

    }

    /**
     * getItemAtPosition returns whatever row object the current adapter holds, and the handler
     * casts it to MyOrder.
     */
    private void initListenner() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getDetaile reads detaileorder, so the field must be set before the call.
                detaileorder = (MyOrder)lv.getItemAtPosition(position);
                getDetaile();
            }
        });
    }

    /**
     * Fetches the full order for detaileorder's oid and opens the next screen with it.
     */
    private void getDetaile() {
        String url = "http://203.0.113.1/index.php?c=Order&a=getOrderById";
        final String oid = detaileorder.getOid();

        // The signed string is just the oid plus the fixed suffix; for example, oid 57 signs
        // "oid=57" followed by the suffix. token and session are final locals so the anonymous
        // getParams can read them, and they leave the search's fields untouched.
        String jiami = "oid="+oid+"YOUR_SIGN_SALT";
        final String token = MD5Util.md5(jiami);
        final String session = new SPUtils(context).takeSession_id();

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("WaitMyOrderActivity", "获取的条目的详情："+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A flag other than "Success" does nothing at all: no toast and no navigation.
                    if(jsonObject.getString("flag").equals("Success")){
                        // data must carry all twenty-one keys read below; one missing key throws,
                        // and the catch shows the failure toast instead of opening a screen.
                        JSONObject json = jsonObject.getJSONObject("data");
                        MyOrder order = new MyOrder();
                        order.setUid(json.getString("uid"));
                        order.setOid(json.getString("oid"));
                        order.setIscar(json.getString("iscar"));
                        order.setFromcity(json.getString("fromcity"));
                        order.setFromadd(json.getString("fromadd"));
                        order.setTocity(json.getString("tocity"));
                        order.setToadd(json.getString("toadd"));
                        order.setOrdertime(json.getString("ordertime"));
                        order.setStarttime(json.getString("starttime"));
                        order.setCardesc(json.getString("cardesc"));
                        order.setFromloc(json.getString("fromloc"));
                        order.setToloc(json.getString("toloc"));
                        order.setSitcount(json.getString("sitcount"));
                        order.setSucount(json.getString("sucount"));
                        order.setMycount(json.getString("mycount"));
                        order.setMessage(json.getString("message"));
                        order.setOrderstate(json.getString("orderstate"));
                        order.setMoney(json.getString("money"));
                        order.setPhone(json.getString("phone"));
                        order.setOrder_num(json.getString("order_num"));
                        order.setNickname(json.getString("nickname"));

                        Log.i("WaitMyOrderActivity", "iscar:"+order.getIscar());
                        // iscar "0" opens PassengerWayActivity. Any other value, including "1",
                        // marks the order with ispassenger true and opens PayOrderActivity.
                        if(order.getIscar().equals("0")){
                            intent = new Intent(context,PassengerWayActivity.class);
                        }else {
                            order.setIspassenger(true);
                            intent = new Intent(context,PayOrderActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        // The order goes under the same "order" key that initData reads when this
                        // screen is opened.
                        bundle.putSerializable("order",order);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "获取详情失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(context, "获取详情失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("oid",oid);
                map.put("session",session);
                map.put("token",token);
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * Everything hinges on the "order" extra. When it is absent, the screen keeps its layout
     * defaults and no search is made.
     */
    private void initData() {
        Intent i = getIntent();
        uselessorder = (MyOrder)i.getSerializableExtra("order");//传过来的订单条目

        if(uselessorder != null){
            fromcity = uselessorder.getFromcity();
            tocity = uselessorder.getTocity();
            iscar = uselessorder.getIscar();
            // The order's sitcount serves as mycount: it is shown as the people count and also
            // sent in the search.
            mycount = uselessorder.getSitcount();//预计乘坐人数

            // The raw start time is kept in time so getTogetherMsg can convert it to a stamp.
            time = uselessorder.getStarttime();
            tvGoTime.setText(uselessorder.getStarttime());

            starttime = tvGoTime.getText().toString();
            tvGoPeopleNum.setText(uselessorder.getSitcount());
            tvPrice.setText(uselessorder.getMoney());

            // City and address are joined with no separator; city "X" with address "Y road" shows
            // as "XY road".
            StringBuffer buffer = new StringBuffer();
            buffer.append(uselessorder.getFromcity());
            buffer.append(uselessorder.getFromadd());
            tvGoFrom.setText(buffer.toString());
            StringBuffer buffer1 = new StringBuffer();
            buffer1.append(uselessorder.getTocity());
            buffer1.append(uselessorder.getToadd());
            tvGoDestination.setText(buffer1.toString());
            // The search sends startcity and endcity, not the fromcity and tocity read above.
            startcity = uselessorder.getStartcity();
            endcity = uselessorder.getEndcity();

            // iscar "1" sets the passenger-search texts and the seat icon. "0" sets the owner
            // texts and also reads sonoid. Both hide rlDismiss until results arrive, and the
            // search runs for any iscar value.
            if(uselessorder.getIscar().equals("1")){
                tvToolbarTitle.setText("寻找乘客");
                tvUselessPrice.setText("补贴");
                tvSurround.setText("不好意思！暂无顺路乘客！");
                tvShunlu.setText("顺路乘客");
                tvMoreNum.setText("更多乘客");
                ivPeople.setImageResource(R.drawable.icon_seat);
                rlDismiss.setVisibility(View.GONE);
            }else if(uselessorder.getIscar().equals("0")){
                tvToolbarTitle.setText("等待车主");
                tvShunlu.setText("顺路车主");
                tvMoreNum.setText("更多车主");
                tvSurround.setText("不好意思！暂无顺路车主！");
                rlDismiss.setVisibility(View.GONE);
                sonoid = i.getStringExtra("sonoid");
            }
            getTogetherMsg();
        }
    }



    /**
     * One handler serves three views, told apart by id, and the binder's debouncing listeners
     * forward clicks to it.
     */
    @OnClick({R.id.iv_back, R.id.tv_price_juti, R.id.iv_toolbar_get_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_price_juti: {//费用明细
                Intent intent = new Intent(context,FragmentActivity.class);
                intent.putExtra("name","1");
                startActivity(intent);
                break;
            }

            case R.id.iv_toolbar_get_msg:
                getMessage();
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void getMessage() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_message,null);
        MyPopupwindow mypopupwindow = new MyPopupwindow(context,view);
        //设置popwindow显示的位置
        mypopupwindow.showAsDropDown(llToolbar, 0, 0);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                to = "经纬度值:" + address.getLatLonPoint();//目的地经纬度
            }
        } else {
            Log.i("WaitMyOrderActivity", "rcode:" + rCode);
        }
    }

    /**
     * Popup holding the message, share and cancel rows that are looked up in the given view.
     */
    class MyPopupwindow extends PopupWindow {
        RelativeLayout rlmessage;//留言
        LinearLayout llshare;//分享
        LinearLayout llcancle;//取消

        public MyPopupwindow(final Context cxt,View popupview) {
            rlmessage = (RelativeLayout) popupview
                    .findViewById(R.id.rl_message);
            llshare = (LinearLayout) popupview
                    .findViewById(R.id.ll_share);
            llcancle = (LinearLayout) popupview
                    .findViewById(R.id.ll_cancel);

            // The content is set before sizing, and width and height wrap it. Focus is on and
            // outside touches are off, with an opaque background color.
            setContentView(popupview);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFAFA")));
            setOutsideTouchable(false);
        }
    }



}
