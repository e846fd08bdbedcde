/*
 * Shows one ride order and lists the matching orders from the other side of the trip. onCreate
 * fetches the order named by the "oid" extra, and a Success reply is stored in order. initOrder
 * then fills the header and starts the wait animation, and getTogetherMsg fetches the matches into
 * the RecyclerView. Tapping a match opens MapActivity2 with both order ids and closes this screen.
 * The cancel button asks for confirmation in a dialog before cancelOrder posts the cancellation.
 * Each request sends the session id and an MD5 token built over some of its parameters plus a
 * fixed suffix.
 */
package com.velnetec.ride.newactivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.adpter.CarOwnerAdapter;
import com.velnetec.ride.adpter.PassengersAdapter;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;
import com.velnetec.ride.widget.SpacesItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchActivity extends BaseActivity {


    private static final String TAG = "MatchActivity";
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rl_wait)
    RelativeLayout rlWait;
    @BindView(R.id.ll_no_match)
    LinearLayout llNoMatch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_wait)
    ImageView ivWait;
    @BindView(R.id.tv_match_title)
    TextView tvMatchTitle;
    @BindView(R.id.tv_go_time)
    TextView tvGoTime;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_tip_head)
    TextView tvTipHead;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Created in onCreate and stopped in onDestroy; the search, getDetail and cancel requests are
     * added to it.
     */
    private RequestQueue queue;
    /**
     * Null until getOrderDetails gets a Success reply. initOrder and cancelOrder check for null,
     * but getTogetherMsg and getDetail read it directly, so they must only run after it is set.
     */
    private MyOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        queue = Volley.newRequestQueue(this);
        // Everything else on the screen is chained from this request's callback, so the header and
        // the match list stay empty until the reply arrives.
        getOrderDetails();

        tvTitle.setText("行程信息");
    }

    private void getOrderDetails() {

        // The caller must put the order id under the "oid" extra; the same value is both signed
        // and posted.
        final String oid = getIntent().getStringExtra("oid");
        String murl = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        final String session = SPUtils.getInstance(this).takeSession_id();
        // The token is the MD5 of "oid=" plus the id plus the fixed suffix, and it is posted
        // alongside oid and session.
        String digest = "oid=" + oid + "YOUR_SIGN_SECRET";
        final String token = MD5Util.md5(digest);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, murl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "getOrderDetail: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String flag = object.getString("flag");
                    // Only a flag of exactly "Success" fills the screen. Any other flag, or a
                    // reply that fails to parse, is dropped with no message, and the JSONException
                    // is only printed.
                    if (flag.equals("Success")) {
                        String s = object.getJSONObject("data").toString();
                        // Gson maps the "data" object onto MyOrder by field name, replacing any
                        // earlier order.
                        order = new Gson().fromJson(s, MyOrder.class);

                        initOrder();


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
                Map<String, String> map = new HashMap<>();
                map.put("oid", oid);
                map.put("session", session);
                map.put("token", token);
                return map;
            }
        };
        RideApplication.queue.add(stringRequest);

    }

    /**
     * Fills the header from order. iscar "1" is the car-owner case, showing the price per seat and
     * the seats left. iscar "0" is the passenger case, showing the rider count and the price. Any
     * other value skips both branches but still starts the animation and the search.
     */
    private void initOrder() {
        if (order != null) {
            String starttime = order.getStarttime();
            // starttime is a string of seconds since the epoch; passing null as the format selects
            // the default "yyyy-MM-dd HH:mm".
            String s = timeStamp2Date(starttime, null);
            tvGoTime.setText(s);
            tvFrom.setText(order.getFromcity() + order.getFromadd());
            tvTo.setText(order.getTocity() + order.getToadd());

            tvMessage.setText(order.getMessage());
            if (order.getIscar().equals("1")) {
                tvPriceType.setText("每位￥");
                tvPrice.setText(order.getMoney());
                String sucount = order.getSucount();
                tvPersonNum.setText("剩余" + sucount + "个座位");
                tvNotice.setText("正在通知顺路乘客接单");
                tvMatchTitle.setText("匹配到顺路的乘客");

                tvTipHead.setVisibility(View.GONE);
            } else if (order.getIscar().equals("0")) {

                tvPersonNum.setText(order.getMycount() + "人乘坐");
                String thanks_money = order.getThanks_money();
                // With no tip, or a tip of zero, only money is shown and the tip heading is
                // hidden. Otherwise the two are added as floats and printed as a float string:
                // money "30" with thanks_money "5" shows "35.0", and the tip field shows "5".
                if (TextUtils.isEmpty(thanks_money) || Float.valueOf(thanks_money) == 0) {
                    tvPrice.setText(order.getMoney());
                    tvTipHead.setVisibility(View.GONE);
                } else {
                    tvPrice.setText(Float.valueOf(order.getMoney()) + Float.valueOf(thanks_money) + "");
                    tvTip.setText(thanks_money);
                }


            }
            // The ivWait image in the layout must be an AnimationDrawable, or this cast fails.
            final AnimationDrawable animationDrawable = (AnimationDrawable) ivWait.getDrawable();
            animationDrawable.start();

            // The search needs the loaded order, so it starts only here, after the header is
            // filled.
            getTogetherMsg();
        }

    }

    private void getTogetherMsg() {
        //网络请求,去服务器下载数据
        String murl = "http://203.0.113.10/index.php?c=Order&a=searchOrder";
        // Holds the seats left for a car owner, or the rider count for a passenger, and is posted
        // as mycount. It is final so that getParams in the anonymous request can read it.
        final StringBuffer count = new StringBuffer();//合乘人数
        if (order.getIscar().equals("1")) {
            //车主
            count.append(order.getSucount());
        } else {
            //车客
            count.append(order.getMycount());
        }
        // These pairs must match the values in getParams below. The token is the MD5 of
        // "starttime=<t>&iscar=..&tocity=..&fromcity=..&mycount=..&page=0&pagecount=20" plus the
        // suffix, so changing one side alone changes the token. Only the first page of 20 is asked
        // for.
        String re = "&iscar=" + order.getIscar() +
                "&tocity=" + order.getTocity() +
                "&fromcity=" + order.getFromcity() +
                "&mycount=" + count +
                "&page=0&pagecount=20";
        String code = "starttime=" + order.getStarttime() + re + "YOUR_SIGN_SECRET";
        final String token = MD5Util.md5(code);
        final String session = new SPUtils(MatchActivity.this).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, murl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String flag = object.getString("flag");
                    if (flag.equals("Success")) {
                        JSONArray data = object.getJSONArray("data");
                        // A non-empty result shows the list and its title and hides the wait and
                        // no-match views. An empty result only reveals the no-match view and
                        // leaves the wait view visible.
                        if (data.length() > 0) {
                            rv.setVisibility(View.VISIBLE);
                            llNoMatch.setVisibility(View.GONE);
                            rlWait.setVisibility(View.GONE);
                            tvMatchTitle.setVisibility(View.VISIBLE);
                        } else {
                            llNoMatch.setVisibility(View.VISIBLE);
                        }
                        // Each match is copied key by key. A single missing key makes getString
                        // throw, which aborts the whole list and leaves the adapter unset.
                        final ArrayList<MyOrder> orders = new ArrayList<MyOrder>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            MyOrder myOrder = new MyOrder();
                            myOrder.setUid(o.getString("uid"));
                            myOrder.setOid(o.getString("oid"));
                            myOrder.setFromcity(o.getString("fromcity"));
                            myOrder.setFromadd(o.getString("fromadd"));
                            myOrder.setTocity(o.getString("tocity"));
                            myOrder.setToadd(o.getString("toadd"));
                            myOrder.setMoney(o.getString("money"));
                            myOrder.setSitcount(o.getString("sitcount"));
                            myOrder.setSucount(o.getString("sucount"));
                            myOrder.setMycount(o.getString("mycount"));
                            myOrder.setStarttime(o.getString("starttime"));
                            myOrder.setCardesc(o.getString("cardesc"));
                            myOrder.setNickname(o.getString("nickname"));
                            myOrder.setSex(o.getString("sex"));
                            myOrder.setOrder_type(o.getString("order_type"));
                            myOrder.setThanks_money(o.getString("thanks_money"));
                            orders.add(myOrder);
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(MatchActivity.this);
                        rv.setLayoutManager(layoutManager);
                        rv.addItemDecoration(new SpacesItemDecoration(20));
                        // A car owner is shown passenger orders, and a passenger is shown
                        // car-owner orders; both open MapActivity2 with the tapped order as "oid".
                        if (order.getIscar().equals("1")) {
                            //车主
                            final PassengersAdapter adapter = new PassengersAdapter(orders, MatchActivity.this);
                            rv.setAdapter(adapter);
                            adapter.setOnItemClickListener(new PassengersAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Passes this screen's order as "foid" next to the tapped
                                    // passenger order, then finishes so that back does not return
                                    // to the match list.
                                    String foid = orders.get(position).getOid();
                                    Intent intent = new Intent(MatchActivity.this, MapActivity2.class);
                                    intent.putExtra("oid", foid);
                                    intent.putExtra("foid", order.getOid());
                                    intent.putExtra("from_match", true);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else if (order.getIscar().equals("0")) {
                            //车客
                            final CarOwnerAdapter cAdapter = new CarOwnerAdapter(MatchActivity.this, orders);
                            rv.setAdapter(cAdapter);
                            cAdapter.setOnItemClickListener(new CarOwnerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // On the passenger side, this screen's order goes out as
                                    // "soid" and its rider count as "sit".
                                    String soid = orders.get(position).getOid();
                                    Intent intent = new Intent(MatchActivity.this, MapActivity2.class);
                                    intent.putExtra("oid", soid);
                                    intent.putExtra("soid", order.getOid());
                                    intent.putExtra("sit", order.getMycount());
                                    intent.putExtra("from_match", true);
                                    startActivity(intent);
                                    finish();
                                }
                            });

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed search only dismisses the shared progress dialog and logs; the wait
                // view stays on screen.
                Tools.DissmisProgressDialog();
                Log.i("WaitMyOrderActivity", "获取的顺路数据失败" + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("starttime", order.getStarttime());
                map.put("iscar", order.getIscar());
                map.put("tocity", order.getTocity());
                map.put("fromcity", order.getFromcity());
                map.put("mycount", count.toString());
                map.put("page", "0");
                map.put("pagecount", "20");
                map.put("token", token);
                map.put("session", session);

                return map;
            }
        };
        queue.add(request);
    }

    /**
     * Loads an order by id, copies its fields by hand into a new MyOrder, and opens MapActivity
     * with that order serialized under "order". It reads the screen's own order for "sit" and
     * "oid", so it needs order loaded.
     */
    private void getDetail(final String oid) {
        //网络请求得到MyOrder对象
        String murl = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        String digest = "oid=" + oid + "YOUR_SIGN_SECRET";
        final String token = MD5Util.md5(digest);
        final String session = new SPUtils(this).takeSession_id();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, murl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("WaitMyOrderActivity", "获取的条目的详情：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String flag = object.getString("flag");
                    if (flag.equals("Success")) {
                        JSONObject data = object.getJSONObject("data");
                        MyOrder myOrder = new MyOrder();
                        myOrder.setUid(data.getString("uid"));
                        myOrder.setOid(data.getString("oid"));
                        myOrder.setIscar(data.getString("iscar"));
                        myOrder.setFromcity(data.getString("fromcity"));
                        myOrder.setFromadd(data.getString("fromadd"));
                        myOrder.setTocity(data.getString("tocity"));
                        myOrder.setToadd(data.getString("toadd"));
                        myOrder.setOrdertime(data.getString("ordertime"));
                        myOrder.setStarttime(data.getString("starttime"));
                        myOrder.setCardesc(data.getString("cardesc"));
                        myOrder.setFromloc(data.getString("fromloc"));
                        myOrder.setToloc(data.getString("toloc"));
                        myOrder.setSitcount(data.getString("sitcount"));
                        myOrder.setSucount(data.getString("sucount"));
                        myOrder.setMycount(data.getString("mycount"));
                        myOrder.setMessage(data.getString("message"));
                        myOrder.setOrderstate(data.getString("orderstate"));
                        myOrder.setMoney(data.getString("money"));
                        myOrder.setPhone(data.getString("phone"));
                        myOrder.setOrder_num(data.getString("order_num"));
                        myOrder.setNickname(data.getString("nickname"));
                        myOrder.setOrder_type(data.getString("order_type"));


                        Log.i("WaitMyOrderActivity", "iscar:" + myOrder.getIscar());


                        // The "oid" and "sit" extras come from this screen's order, while the
                        // bundle carries the fetched order; "from" is "0".
                        Intent intent = new Intent(MatchActivity.this, MapActivity.class);
                        intent.putExtra("from", "0");
                        intent.putExtra("from_match", true);
                        intent.putExtra("sit", order.getMycount());
                        intent.putExtra("oid", order.getOid());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", myOrder);
                        intent.putExtras(bundle);
                        startActivity(intent);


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
                Map<String, String> map = new HashMap<String, String>();
                map.put("oid", oid);
                map.put("session", session);
                map.put("token", token);

                return map;
            }
        };

        queue.add(stringRequest);
    }

    /**
     * 时间戳转换时间格式字符串
     *
     * @param seconds   精确到秒的字符串
     */
    public static String timeStamp2Date(String seconds, String formatStr) {
        // Null, empty or the literal text "null" all give an empty string instead of a parse
        // error.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (formatStr == null || formatStr.isEmpty()) {
            formatStr = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        // Appending "000" turns seconds into milliseconds. For example "1500000000" becomes
        // 1500000000000 ms, which is then formatted in the device's default time zone.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }


    /**
     * The back arrow only finishes the screen. The cancel text opens a custom dialog with a
     * confirm button and a think-twice button.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel_order:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                View v = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null);

                builder.setView(v);
                // show() returns the dialog so the two buttons can dismiss it.
                final AlertDialog dialog = builder.show();

                v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes at once; the outcome of the cancellation is only
                        // reported through cancelOrder's toast.
                        cancelOrder();
                        dialog.dismiss();
                    }
                });
                v.findViewById(R.id.tv_think_twice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;

        }
    }

    /**
     * Does nothing until the order has loaded. The token is the MD5 of "uid=<uid>&oid=<oid>" plus
     * the suffix. Only a Success reply shows a toast and closes the screen; otherwise the user
     * stays here with no message.
     */
    private void cancelOrder() {
        if (order != null) {
            //联网请求
            final String uid = SPUtils.getInstance(MatchActivity.this).takeUid();
            final String oid = order.getOid();
            String md5 = "uid=" + uid + "&oid=" + oid + "YOUR_SIGN_SECRET";
            final String token = MD5Util.md5(md5);
            final String session = new SPUtils(MatchActivity.this).takeSession_id();
            StringRequest request = new StringRequest(Request.Method.POST, "http://203.0.113.10/index.php?c=Order&a=cancleOrder", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String flag = object.getString("flag");
                        if (flag.equals("Success")) {
                            MyToast.showToast(MatchActivity.this, "取消成功");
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
                    Map<String, String> map = new HashMap<>();
                    map.put("session", session);
                    map.put("uid", uid);
                    map.put("oid", oid);
                    map.put("token", token);
                    return map;
                }
            };
            queue.add(request);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still waiting in it are not sent
        // after the screen is gone.
        queue.stop();
    }
}
