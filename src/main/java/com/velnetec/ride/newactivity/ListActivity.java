/*
 * Shows matching published ride entries passed in by the caller and lets the user attach their own
 * order to one of them. A confirmed tap stores the entry in orderdetail. getDetail then fetches
 * that entry's full record into the same object, and addFather posts both order ids as a pair. On
 * success the flow either texts the passenger and closes, or sends a push for the intent order's
 * owner and opens PayOrderActivity. Each POST carries the stored session id and an MD5 token of
 * its parameter string with RIDE_KEY appended, and all requests go through the application-wide
 * queue.
 */
package com.velnetec.ride.newactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.adpter.SendMessafeAdapter;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.SendMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends BaseActivity {
    //签名用的密钥，附加在参数之后再做md5
    private static final String RIDE_KEY = "YOUR_SIGN_KEY";

    ListView lv;

    SendMessafeAdapter adapter;
    Context context;
    Intent intent;
    RequestQueue queue;
    List<MyOrder> orders;
    TextView tvTitle;
    ImageView ivback;
    /**
     * order is the user's own order from the intent; orderdetail is the tapped list entry, which
     * getDetail overwrites with the fetched server record.
     */
    MyOrder order,orderdetail;
    /**
     * oid and oid2 are written in addFather and read again later, when that request's getParams
     * builds the body.
     */
    String sonoid,type,oid,oid2,passengerPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this call must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_list);
        RideApplication.getInstance().addActivity(this);
        initData();
    }

    private void initData() {
        lv = findViewById(R.id.lv);
        tvTitle = findViewById(R.id.tv_toolbar_title);
        ivback = findViewById(R.id.iv_back);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        context = ListActivity.this;
        queue = RideApplication.queue;
        tvTitle.setText("匹配已发布信息");
        //获取数据源
        Intent intent = getIntent();
        orders = new ArrayList<MyOrder>();
        // The list comes from the "orders" extra and replaces the empty list created above; the
        // adapter shows exactly this list.
        orders = (List<MyOrder>) intent.getSerializableExtra("orders");
        order = (MyOrder) intent.getSerializableExtra("order");
        // The "order" extra is required: without it getIscar throws here. Its iscar value later
        // decides which id goes first in the pairing request.
        type = order.getIscar();
        Log.i("ListActivity", "orders:" + orders);
        adapter = new SendMessafeAdapter(context, orders);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap replaces orderdetail, and getDetail and addFather read whatever entry
                // is stored at the moment they run.
                orderdetail = (MyOrder) lv.getItemAtPosition(position);
                new AlertDialog.Builder(context).setMessage("确认匹配本条发布信息？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getDetail();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

    }
    //根据已发布的子订单的id获取该订单信息，完善订单
    private void getDetail(){
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        // This local oid is captured for getParams below and hides the field of the same name,
        // which this method leaves unchanged.
        final String oid = orderdetail.getOid();
        // The token is the MD5 of the parameter text followed by the key; for oid 12 it hashes
        // "oid=12" plus RIDE_KEY.
        String params = "oid=" + oid+RIDE_KEY;
        final String token = MD5Util.md5(params);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("ListActivity","获取的条目的详情："+s);
                try {
                    JSONObject j = new JSONObject(s);
                    // Only a "Success" flag continues the chain; any other flag ends here with no
                    // message to the user.
                    if(j.getString("flag").equals("Success")){
                        JSONObject orderjson = j.getJSONObject("data");
                        // Each getString throws if its key is missing, so one absent field jumps
                        // to the catch, shows the failure toast, and addFather is never called.
                        orderdetail.setUid(orderjson.getString("uid"));
                        orderdetail.setOid(orderjson.getString("oid"));
                        orderdetail.setIscar(orderjson.getString("iscar"));
                        orderdetail.setFromcity(orderjson.getString("fromcity"));
                        orderdetail.setFromadd(orderjson.getString("fromadd"));
                        orderdetail.setTocity(orderjson.getString("tocity"));
                        orderdetail.setToadd(orderjson.getString("toadd"));
                        orderdetail.setOrdertime(orderjson.getString("ordertime"));
                        orderdetail.setStarttime(orderjson.getString("starttime"));
                        orderdetail.setCardesc(orderjson.getString("cardesc"));
                        orderdetail.setFromloc(orderjson.getString("fromloc"));
                        orderdetail.setToloc(orderjson.getString("toloc"));
                        orderdetail.setSitcount(orderjson.getString("sitcount"));
                        orderdetail.setSucount(orderjson.getString("sucount"));
                        orderdetail.setMycount(orderjson.getString("mycount"));
                        orderdetail.setMessage(orderjson.getString("message"));
                        orderdetail.setOrderstate(orderjson.getString("orderstate"));
                        orderdetail.setMoney(orderjson.getString("money"));
                        orderdetail.setPhone(orderjson.getString("phone"));
                        orderdetail.setOrder_num(orderjson.getString("order_num"));
                        orderdetail.setNickname(orderjson.getString("nickname"));
                        // Called only after every field is copied, so addFather sees the fetched
                        // iscar, oid and phone rather than the list values.
                        addFather();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.showToast(context, "获取订单详情失败，请稍后再试");
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("ListActivity","获取条目详情出现错误："+volleyError.toString());
                MyToast.showToast(context, "网络错误，请稍后再试");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("oid",oid);
                params.put("session",session);
                params.put("token",token);
                return params;
            }
        };
        queue.add(stringRequest);
    }
    //添加子订单
    private void addFather(){
        String url = "http://203.0.113.10/index.php?c=Order&a=addorderre";
        //如果父订单为车
        if(type.equals("1")) {
            oid = order.getOid();
            oid2 =  orderdetail.getOid();
            passengerPhone = orderdetail.getPhone();
        }else{
            oid = orderdetail.getOid();
            oid2 = order.getOid();
            passengerPhone = order.getPhone();
        }
        // Signed text for that example is "oid=5&oid2=9" followed by RIDE_KEY; the same two values
        // are sent as separate fields in getParams.
        String params = "oid=" + oid+"&"+"oid2=" + oid2+RIDE_KEY;
        Log.i("ListActivity","添加子订单的md5数据："+"oid=" + oid+"&"+"oid2=" + oid2);
        final String token = MD5Util.md5(params);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("ListActivity","添加子订单后------------："+s);
                try {
                    JSONObject j = new JSONObject(s);
                    if(j.getString("flag").equals("Success")) {
                        // This branches on the fetched iscar of the matched entry, not on type.
                        if(orderdetail.getIscar().equals("1")){
                            new SendMsg().haveson(context,passengerPhone);
                            MyToast.showToast(context,"您已申请搭乘该乘客，请到我的行程查看！");
                            finish();
                        }else {
                            // getpush is sent without waiting for its result, and the activity
                            // moves on to payment immediately.
                            getpush();
                            //跳转支付界面
                            Intent intent = new Intent(context,PayOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order",order);
                            // PayOrderActivity receives the user's order as a serializable extra
                            // and the matched entry's oid under "sonoid".
                            intent.putExtra("sonoid",orderdetail.getOid());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    }else if(j.getString("msg").equals("1014")){
                        // For a repeated pairing where the matched entry is a passenger order
                        // ("0"), payment opens again but finish is not called, so this list stays
                        // on the back stack.
                        if(orderdetail.getIscar().equals("0")){
                            MyToast.showToast(context,"重复搭乘！");
                            //跳转支付界面
                            Intent intent = new Intent(context,PayOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order",order);
                            intent.putExtra("sonoid",orderdetail.getOid());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else {
                            MyToast.showToast(context, "重复搭乘，请到我的行程查看");
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    // Unlike getDetail, a parse failure here shows no toast.
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors are only logged; the user gets no feedback and the activity stays
                // open.
                Log.i("ListActivity","添加子订单后出现错误："+volleyError.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                // These field values are read when Volley builds the body, after addFather has set
                // them above.
                params.put("oid",oid);
                params.put("oid2",oid2);
                params.put("token",token);
                params.put("session",session);
                return params;
            }
        };
        queue.add(stringRequest);

    }


    //给车主发通知，有拼车乘客
    private void getpush(){
        String url = "http://203.0.113.10/index.php?c=member&a=pushmsg";
        // The push targets the uid of the intent's order, captured once for both the token and the
        // body.
        final String uid = order.getUid();
        // The token covers the same fixed message text that getParams sends, so the two strings
        // must stay identical.
        String params = "uid=" + uid+"&"+"msg=有乘客搭乘您的车了，请到我的行程中查看"+RIDE_KEY;
        final String token = MD5Util.md5(params);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The response is only logged; nothing in the flow depends on it.
                Log.i("ListActivity","s:"+s);
            }
        },new Response.ErrorListener() {
            // Errors are ignored entirely, so a failed push is invisible to both the user and the
            // log.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("uid",uid);
                params.put("msg","有乘客搭乘您的车了，请到我的行程中查看");
                params.put("token",token);
                params.put("session",session);
                return params;
            }
        };
        queue.add(stringRequest);
    }

}
