/*
 * Shows one order passed in the launching intent: its start time, passenger count, start and end
 * addresses and price go into the bound views, and the order is listed as the single row of a
 * ListView. Tapping a row posts the order id, a stored session and an MD5 token to the server,
 * rebuilds a MyOrder from the JSON reply and opens OrderCarsSonPassengerWayActivity with it.
 * onCreate binds the views and creates the request queue before initData, since both are used from
 * there on, and onDestroy stops the queue.
 */
package com.velnetec.ride.newactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.adpter.PassengerAdapter;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.DateChange;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSendMessageActivity extends BaseActivity {

    /**
     * These fields stay non-private so the binder can assign them directly.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.tv_wait_time)
    TextView tvWaitTime;
    @Bind(R.id.tv_go_time)
    TextView tvGoTime;
    @Bind(R.id.iv_people)
    ImageView ivPeople;
    @Bind(R.id.tv_go_people_num)
    TextView tvGoPeopleNum;
    @Bind(R.id.tv_go_from)
    TextView tvGoFrom;
    @Bind(R.id.tv_go_destination)
    TextView tvGoDestination;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_useless_price)
    TextView tvUselessPrice;
    @Bind(R.id.tv_youhui_price)
    TextView tvYouhuiPrice;
    @Bind(R.id.tv_price_juti)
    TextView tvPriceJuti;
    @Bind(R.id.lv)
    ListView lv;
    Context context;
    /**
     * Backing list for the adapter; it always holds the one order from the intent.
     */
    List<MyOrder> orders;
    MyOrder order;
    String date;
    RequestQueue queue;
    PassengerAdapter adapter;
    /**
     * Reset on every row tap.
     */
    MyOrder order2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_send_message);
        RideApplication.getInstance().addActivity(this);
        // Runs after setContentView because the views are found in the content layout just set.
        ButterKnife.bind(this);
        context = this;
        queue = Volley.newRequestQueue(context);
        initData();
    }

    private void initData() {
        // If the intent has no "order" extra, order is null and the block below is skipped,
        // leaving the layout's views as they are with no adapter and no row listener.
        order = (MyOrder) getIntent().getSerializableExtra("order");
        orders = new ArrayList<>();
        orders.add(order);

        if(order != null){
            tvToolbarTitle.setText("搭载乘客");
            date= DateChange.timeStamp2Date(order.getStarttime(),"yyyy-MM-dd HH:mm");
            tvGoTime.setText(date);
            tvGoPeopleNum.setText(order.getMycount());

            // City and address are joined with no separator, so city "A" and address "B Road" show
            // as "AB Road".
            StringBuffer sb = new StringBuffer();
            sb.append(order.getFromcity());
            sb.append(order.getFromadd());
            tvGoFrom.setText(sb.toString());

            StringBuffer sb2 = new StringBuffer();
            sb2.append(order.getTocity());
            sb2.append(order.getToadd());
            tvGoDestination.setText(sb2.toString());

            tvPrice.setText(order.getMoney());

            adapter = new PassengerAdapter(orders, context);
            lv.setAdapter(adapter);

            // The row listener is registered only here, so getDetail always runs with a non-null
            // order.
            initListener();
        }
    }

    private void initListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is not used; every row requests details for the same order.
                order2 = new MyOrder();
                getDetail();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            // Stops Volley's dispatcher threads so queued requests are not sent after the activity
            // is destroyed.
            queue.stop();
        }
    }

    //获取订单详情,跳转子乘客页面
    private void getDetail(){
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        final String oid = order.getOid();
        // The token is the MD5 of "oid=" plus the id with a constant appended, and it is sent next
        // to the same oid.
        final String value = "oid=" + oid + "TOKEN_SALT_PLACEHOLDER";
        final String token=MD5Util.md5(value);
        // Values are final so the anonymous getParams below can capture them; it runs later on
        // Volley's network thread.
        final String session=new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("NewSendMessageActivity","获取的条目的详情："+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws if "flag" is absent, and any value other than "Success"
                    // ends the handler with no message shown.
                    if (jsonObject.getString("flag").equals("Success")) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        MyOrder detail = new MyOrder();
                        // Every getString throws when its key is missing, so a reply lacking any
                        // one of these fields jumps to the catch and no screen is opened.
                        detail.setUid(jsonObject2.getString("uid"));
                        detail.setOid(jsonObject2.getString("oid"));
                        detail.setIscar(jsonObject2.getString("iscar"));
                        detail.setFromcity(jsonObject2.getString("fromcity"));
                        detail.setFromadd(jsonObject2.getString("fromadd"));
                        detail.setTocity(jsonObject2.getString("tocity"));
                        detail.setToadd(jsonObject2.getString("toadd"));
                        detail.setOrdertime(jsonObject2.getString("ordertime"));
                        detail.setStarttime(jsonObject2.getString("starttime"));
                        detail.setCardesc(jsonObject2.getString("cardesc"));
                        detail.setFromloc(jsonObject2.getString("fromloc"));
                        detail.setToloc(jsonObject2.getString("toloc"));
                        detail.setSitcount(jsonObject2.getString("sitcount"));
                        detail.setSucount(jsonObject2.getString("sucount"));
                        detail.setMycount(jsonObject2.getString("mycount"));
                        detail.setMessage(jsonObject2.getString("message"));
                        detail.setOrderstate(jsonObject2.getString("orderstate"));
                        detail.setMoney(jsonObject2.getString("money"));
                        detail.setPhone(jsonObject2.getString("phone"));
                        detail.setOrder_num(jsonObject2.getString("order_num"));
                        detail.setNickname(jsonObject2.getString("nickname"));

                        // The rebuilt order goes out under the same "order" key this activity
                        // reads from its own intent.
                        Intent intent = new Intent(context, OrderCarsSonPassengerWayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", detail);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply shows the same failure toast as a network error.
                    Toast.makeText(context, "获取订单详情失败", Toast.LENGTH_SHORT).show();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Called for network failures and error HTTP statuses; nothing is retried.
                Toast.makeText(context, "获取订单详情失败", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("oid",oid);
                params.put("session",session);
                params.put("token",token);
                return params;
            }
        };
        // The request is sent asynchronously; both listeners run on the main thread, so they can
        // touch the UI.
        queue.add(request);
    }
}
