/*
 * Shows a list of coach trips for the user's stored city and lets the user buy a seat through an
 * Alipay payment. onCreate builds one Volley queue that both requests share, then getBusData posts
 * the city and session, parses the reply with Gson and installs a fresh BusAdaper; each
 * swipe-to-refresh repeats that call. Tapping a trip with seats left opens a purchase dialog whose
 * button calls buyBusTicket, which posts a signed order request and passes the returned order
 * string and its msg to pay. pay starts PayTask on a worker thread only when msg equals the MD5 of
 * the order string plus the sign key, and on status 9000 closes the dialog and opens
 * BusTicketActivity.
 */
package com.velnetec.ride.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velnetec.ride.R;
import com.velnetec.ride.adpter.BusAdaper;
import com.velnetec.ride.bean.CommonBusBean;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.alipay.PayResult;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.widget.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekendTripActivity extends Activity {
    private static final String TAG = "WeekendTripActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_weekend_trip)
    RecyclerView rvWeekendTrip;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Created in onCreate and stopped in onDestroy; getBusData and buyBusTicket both add to it, so
     * neither may run before onCreate has set it.
     */
    private RequestQueue queue;
    /**
     * Holds the most recently shown purchase dialog so pay can dismiss it after a successful
     * payment; a newer dialog replaces the reference to an older one.
     */
    private AlertDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekend_trip);
        ButterKnife.bind(this);
        // The queue must exist before getBusData is called below, because that call adds its
        // request to it.
        queue = Volley.newRequestQueue(WeekendTripActivity.this);
        initView();
        getBusData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so no further queued requests are sent once the activity
        // is destroyed.
        queue.stop();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override

            public void onRefresh() {
                // Each pull reloads the whole list, and both callbacks of getBusData clear the
                // refreshing spinner again.
                getBusData();
            }
        });
    }

    private void initView() {
        tvTitle.setText("周末游");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WeekendTripActivity.this);
        // The spacing decoration is added once here; adding it inside getBusData would stack
        // another one on every refresh.
        rvWeekendTrip.addItemDecoration(new SpacesItemDecoration(20));
        rvWeekendTrip.setLayoutManager(linearLayoutManager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getBusData() {
        String session = SPUtils.getInstance(WeekendTripActivity.this).takeSession_id();
        // Every 市 character is removed from the stored city, so a name stored with that suffix is
        // sent without it.
        String writeCity = SPUtils.getInstance(WeekendTripActivity.this).takeCity().replace("市", "");
        String url = "http://203.0.113.10/index.php?c=Appxb&a=getCoachList";
        Log.e(TAG, "getBusData:url= " + url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner is cleared before parsing, so it also stops when the reply is
                // malformed and the method returns early.
                refreshLayout.setRefreshing(false);
                Log.e(TAG, "getBusData: " + response);
                CommonBusBean commonBusBean;
                try {
                    commonBusBean = new Gson().fromJson(response, CommonBusBean.class);
                } catch (JsonParseException e) {
                    // A reply Gson cannot parse leaves the current list and the empty-state image
                    // as they were.
                    return;
                }
                // A null result from Gson, such as for an empty body, or any flag other than
                // Success also leaves the screen untouched.
                if (commonBusBean != null && "Success".equals(commonBusBean.getFlag())) {
                    List<CommonBusBean.CommonBusDataBean> data = commonBusBean.getData();
                    // Shows the placeholder only for an empty list; a non-empty list hides it
                    // again after an earlier empty load.
                    if (data.size() == 0 ){
                        ivNoData.setVisibility(View.VISIBLE);
                    }else {
                        ivNoData.setVisibility(View.GONE);
                    }
                    // A new adapter is built on every load instead of updating the old one, and
                    // the click listener below captures this load's data list.
                    BusAdaper busAdaper = new BusAdaper(WeekendTripActivity.this, data);
                    rvWeekendTrip.setAdapter(busAdaper);
                    busAdaper.setOnItemClickListener(new BusAdaper.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            // Seat counts arrive as strings, so a trip counts as full only when
                            // its count is exactly "0".
                            if (data.get(position).getTicket_num().equals("0")) {
                                Toast.makeText(Utils.context, "已经没有座位了哦~", Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(WeekendTripActivity.this);
                                View view1 = LayoutInflater.from(WeekendTripActivity.this).inflate(R.layout.dialog_buy_bus_ticket, null);
                                TextView tvTime = view1.findViewById(R.id.tv_time);
                                TextView tvCarNum = view1.findViewById(R.id.tv_car_num);
                                TextView tvFrom = view1.findViewById(R.id.tv_car_ower_from);
                                TextView tvTo = view1.findViewById(R.id.tv_carower_destination);
                                TextView tvPrice = view1.findViewById(R.id.tv_price);
                                String start_time = data.get(position).getStart_time();
                                // Drops the last three characters of the start time, so a value
                                // such as 08:30:00 is shown as 08:30.
                                tvTime.setText(start_time.substring(0, start_time.length() - 3));
                                tvCarNum.setText(data.get(position).getCar_num());
                                tvFrom.setText(data.get(position).getFrom_addr());
                                tvTo.setText(data.get(position).getTo_addr());
                                tvPrice.setText(data.get(position).getPrice());
                                view1.findViewById(R.id.bt_buy_bus_ticket).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Passes the trip's id and price, but only the id goes
                                        // into the order request.
                                        buyBusTicket(data.get(position).getId(), data.get(position).getPrice());
                                    }
                                });
                                builder.setView(view1);
                                // show() returns the dialog, which is kept so pay can dismiss it;
                                // touches outside it do not close it.
                                payDialog = builder.show();
                                payDialog.setCanceledOnTouchOutside(false);
                            }
                        }
                    });

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the POST body, and it sends the city and
                // session read when getBusData ran.
                Map<String, String> map = new HashMap<>();
                map.put("city", writeCity);
                map.put("session", session);
                return map;
            }
        };
        queue.add(stringRequest);
    }

    /**
     * The token is the MD5 of uid=<uid>&car_id=<car_id> followed by the sign key, so uid 12 and
     * trip 7 hash uid=12&car_id=7 plus the key; the same uid and car_id are also sent as plain
     * parameters next to it.
     */
    private void buyBusTicket(String car_id, final String price ) {
        final String uid = new SPUtils(WeekendTripActivity.this).takeUid();
        final String session = SPUtils.getInstance(WeekendTripActivity.this).takeSession_id();
        String md5 = "uid=" + uid+"&car_id="+car_id+ "YOUR_SIGN_KEY";
        final  String token = MD5Util.md5(md5);
        String url = "http://203.0.113.10/index.php?c=Appxb&a=creatOrder";
        Log.e(TAG, "token: "+token);
        Log.e(TAG, "buyBusTicket:url= " +url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                refreshLayout.setRefreshing(false);
                Log.e(TAG, "buyBusTicket: "+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both data and msg must be present; a missing key or a body that is not JSON
                    // throws JSONException and shows the order-failed toast instead of paying.
                    String data= jsonObject.getString("data");
                    String msg = jsonObject.getString("msg");
                    pay(data, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(WeekendTripActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("car_id", car_id);
                map.put("session", session);
                map.put("token", token);
              return map;
            }
        };
        queue.add(stringRequest);
    }

    /**
     * data is the order string handed to PayTask and msg is its expected signature; when msg does
     * not equal MD5(data + sign key) the thread ends without paying or showing anything.
     */
    private void pay(final String data, final String msg) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(WeekendTripActivity.this);
                String md5 = data+ "YOUR_SIGN_KEY";
                String token = MD5Util.md5(md5);
                if (msg.equals(token)) {
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(data, true);
                    // PayResult wraps the map returned by payV2 so that its resultStatus entry can
                    // be read.
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the purchase dialog is closed and the ticket screen is
                        // opened; every other status, 8000 included, leaves the dialog open.
                        payDialog.dismiss();
                        startActivity(new Intent(WeekendTripActivity.this,BusTicketActivity.class));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                    }
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
