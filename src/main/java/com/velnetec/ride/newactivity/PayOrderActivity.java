/*
 * Shows a ride order passed in by intent and takes the user through coupon choice, trip matching
 * and Alipay payment. onCreate binds views, fills them from the order and loads the user's
 * coupons, keeping those whose threshold fits the order price. The pay button starts a chain of
 * server calls: for a passenger order haveSended finds or publishes the user's own trip, addFather
 * links the two orders, getOrderdetail checks the linked trip, and getAlipay gets a signed payment
 * string that pay hands to the Alipay SDK on a worker thread. After status 9000, paySuccess marks
 * the coupon used and updates seats before opening the success screen. Most requests carry an MD5
 * token of their parameters followed by KEY, plus the stored session id.
 */
package com.velnetec.ride.newactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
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
import com.velnetec.ride.bean.Redbag;
import com.velnetec.ride.utils.DateChange;
import com.velnetec.ride.utils.JsonUtil;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.alipay.PayResult;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.SendMsg;
import com.velnetec.ride.utils.Tools;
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

/**
 * Every signed request appends KEY directly after the last value, with no separator, before taking
 * the MD5.
 */
public class PayOrderActivity extends BaseActivity {

    // 签名用的密钥
    private static final String KEY = "YOUR_SIGN_KEY";

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_car_ower_cartype)
    TextView tvCarOwerCartype;
    @Bind(R.id.tv_go_time)
    TextView tvGoTime;
    @Bind(R.id.tv_people)
    TextView tvPeople;
    @Bind(R.id.tv_go_from)
    TextView tvGoFrom;
    @Bind(R.id.tv_go_destination)
    TextView tvGoDestination;
    @Bind(R.id.tv_useless_beihzu)
    TextView tvUselessBeihzu;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_pay_money)
    Button btnPayMoney;
    Context context;
    /**
     * Set once in initData from the "order" extra and read by every request built after a click.
     */
    MyOrder order;
    String ordernum;
    /**
     * Starts as the order price; getAlipay overwrites it with the text of tvPrice, which may hold
     * a discounted amount.
     */
    String money;
    @Bind(R.id.iv_people)
    ImageView ivPeople;
    String orderstate;
    /**
     * Serves the Volley requests (coupons, avatar, seat update); the other requests go through
     * OkHttpUtils.
     */
    RequestQueue queue;
    @Bind(R.id.ll_hongbao)
    LinearLayout llhongbao;

    @Bind(R.id.tv_youhui)
    TextView tvYouhui;
    @Bind(R.id.tv_hongbao)
    TextView tvHongbao;

    PopupWindow mmPopupwindow;
    List<MyOrder> orders;
    /**
     * Set in haveSended when an existing trip is matched; getOrderdetail then sends the price with
     * modyfy, and a successful modyfy clears it.
     */
    boolean isprice = false;
    String date;
    String msg;
    String data;
    MyOrder orderdetail;
    /**
     * Coupon list labels: the costhow of each eligible coupon, then one trailing "no coupon"
     * entry, so index i matches redbags.get(i) for every entry except the last.
     */
    List<String> str;

    List<Redbag> redbags;
    RedbagPopupwindow mPopupwindow;
    String mycount;
    /**
     * Discount text of the coupon picked in the popup, "0" when none; it is subtracted from the
     * order money on confirm.
     */
    String price = "0";
    /**
     * Id of the picked coupon, or null for none; upDataHongBao reports a coupon as used only when
     * this is non-empty.
     */
    String coid;
    String session_id;
    /**
     * priceA is the order price parsed in initData; priceB holds the threshold of the coupon being
     * examined, and a coupon is offered only while priceA >= priceB.
     */
    float priceA;
    float priceB;
    String content;
    private String mobile;
    String resultStatus;

    /**
     * Requires the "order" extra to drive the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_order);
        RideApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        context = this;
        // onDestroy stops this queue.
        queue = Volley.newRequestQueue(context);
        // initData runs first because the coupon filter compares against priceA, which initData
        // sets; with no order priceA stays 0 and only coupons with a threshold of 0 or less pass.
        initData();
        getallRedbag();
    }

    /**
     * Fetches page 0 of the signed-in user's coupons and rebuilds redbags and str from the reply.
     * The token is the MD5 of "uid=<uid>&page=0" followed by KEY, and the same values go in the
     * POST body. Coupons with coustate "1" whose conhow does not exceed priceA are kept; with
     * priceA 30, a coupon with conhow 20 is kept and one with 50 is skipped.
     */
    private void getallRedbag() {
        String url = "http://203.0.113.1/index.php?c=coupon&a=getCouponListByUid";
        final String uid = new SPUtils(context).takeUid();
        String s = "uid=" + uid + "&page=0" + KEY;
        final String session = new SPUtils(context).takeSession_id();
        final String token = MD5Util.md5(s);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("PayOrderActivity", "获取的所有的优惠券：" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("Success")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Both lists are replaced only on a "Success" flag, so after any other
                        // reply str stays null and a tap on the row reports no offers.
                        redbags = new ArrayList<>();
                        str = new ArrayList<String>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            String coid = o.getString("coid");
                            String coname = o.getString("coname");
                            String uid = o.getString("uid");
                            String conhow = o.getString("conhow");
                            String costhow = o.getString("costhow");
                            String gettime = o.getString("gettime");
                            String usetime = o.getString("usetime");
                            String overtime = o.getString("overtime");
                            String coustate = o.getString("coustate");
                            String useorder = o.getString("useorder");
                            String depict = o.getString("depict");
                            priceB = Float.parseFloat(conhow);
                            if (coustate.equals("1") && priceA >= priceB) {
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
                                redbags.add(redbag);
                                str.add(redbag.getCosthow());
                            }

                        }
                        // The trailing entry is always added, so str has size 1 when no coupon
                        // qualified, which onClick treats as no offers.
                        str.add("不使用红包优惠");
                        Log.i("PayOrderActivity", "获取所有的红包个数：" + redbags.size());
                        // The row invites use and hides the discount text only when at least one
                        // coupon qualifies.
                        if (redbags.size() > 0) {
                            tvHongbao.setText("点击使用红包！");
                            tvHongbao.setTextColor(getResources().getColor(R.color.red));
                            tvYouhui.setVisibility(View.GONE);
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
                // After a network error the row stops reacting to taps.
                llhongbao.setClickable(false);
            }
        }) {
            // Volley calls this when building the POST body; the values were captured as finals
            // when the request was made.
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
        queue.add(stringRequest);
    }

    /**
     * Fills the header from the "order" extra; with no extra, every view keeps its layout text and
     * priceA stays 0.
     */
    private void initData() {
        order = (MyOrder) getIntent().getSerializableExtra("order");
        if(order!=null){
            tvToolbarTitle.setText("车主路线");
            // An empty or null nickname shows a fixed anonymous label instead.
            if (TextUtils.isEmpty(order.getNickname()) || order.getNickname() == null) {
                tvName.setText("匿名");
            } else {
                tvName.setText(order.getNickname());
            }
            ordernum = order.getOrder_num();
            money = order.getMoney();
            Log.i("PayOrderActivity", "jdnfjenenienvien......" + money);
            tvPrice.setText(money);
            tvCarOwerCartype.setText(order.getCardesc());
            // starttime is a seconds timestamp string, converted by timeStamp2Date.
            String txtMsg = timeStamp2Date(order.getStarttime(), "yyyy-MM-dd HH:mm");
            tvGoTime.setText(txtMsg);
            tvPeople.setText(order.getSitcount());

            // City and address are joined with no separator, and a null part is appended as the
            // text "null".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(order.getFromcity());
            stringBuffer.append(order.getFromadd());
            tvGoFrom.setText(stringBuffer.toString());
            tvMessage.setText(order.getMessage());

            StringBuffer stringBuffer1 = new StringBuffer();
            stringBuffer1.append(order.getTocity());
            stringBuffer1.append(order.getToadd());
            tvGoDestination.setText(stringBuffer1.toString());

            // Only a non-blank price is parsed; priceA is what getallRedbag's coupon filter
            // compares against.
            if (money != null && !TextUtils.isEmpty(money.trim())) {
                priceA = Float.parseFloat(money.trim());
            }

            // The avatar is loaded for the order owner's uid, not for the signed-in user.
            String uid = order.getUid();
            //头像
            getHead(uid);
        }
    }

    /**
     * Loads upload/<uid>/face.jpg into the head view. Max sizes of 0,0 leave the image unscaled,
     * and RGB_565 uses two bytes per pixel with no alpha. An error leaves the head view as it was.
     */
    private void getHead(String uid) {
        String head = "http://203.0.113.1/upload/" + uid + "/face.jpg";
        ImageRequest imageRequest = new ImageRequest(head, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                if (bitmap != null) {
                    ivHead.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        queue.add(imageRequest);
    }

    /**
     * Handles the three clickable views the view binder attaches to this method.
     */
    @OnClick({R.id.iv_back, R.id.btn_pay_money, R.id.ll_hongbao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_hongbao:
                // str is null before a coupon reply succeeds and has size 1 when only the "no
                // coupon" entry exists; both count as no offers.
                if (str == null || str.size() == 1) {
                    MyToast.showToast(context, "您暂无优惠");
                } else {
                    // 获取红包弹窗布局的视图
                    View customView = LayoutInflater.from(this).inflate(R.layout.popupwindow_redbag, null);
                    // The popup builds its rows from str and redbags as they stand at this moment.
                    mPopupwindow = new RedbagPopupwindow(this, customView);
                    mPopupwindow.showAtLocation(customView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.btn_pay_money:
                // Passenger orders go through trip matching first; other orders request the
                // payment string directly with their own order number.
                if (order.ispassenger()) {
                    haveSended();
                } else {
                    getAlipay(order.getOrder_num());
                }
                // The button is disabled at once so a second tap cannot start another request
                // chain.
                btnPayMoney.setClickable(false);
                break;
        }
    }

    /**
     * Asks the server for the user's own passenger trips between the same cities at the same time.
     * The token covers only uid, fromcity and tocity, though iscar, starttime and sitcount also go
     * in the body. One match is linked to this order at once, several open a picker, and none
     * publishes a new trip first; isprice is set in the first two cases so the price is later sent
     * for the matched trip.
     */
    private void haveSended() {
        String url = "http://203.0.113.1/index.php?c=Order&a=getMyOrderListByFromAndTo";
        String uid = new SPUtils(context).takeUid();
        String fromcity = order.getFromcity();
        String tocity = order.getTocity();
        String starttime = order.getStarttime();
        String session = new SPUtils(context).takeSession_id();
        String md5 = "uid=" + uid + "&fromcity=" + fromcity + "&tocity=" + tocity + KEY;
        String token = MD5Util.md5(md5);
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("fromcity", fromcity);
        map.put("tocity", tocity);
        map.put("iscar", "0");
        map.put("starttime", starttime);
        map.put("sitcount", order.getSitcount());
        map.put("token", token);
        map.put("session", session);
        Log.i("PayOrderActivity", "是否发布过信息的接口url:" + url + "&uid=" + uid + "&fromcity="
                + fromcity + "&tocity=" + tocity + "&iscar=0&starttime=" + starttime + "&sitcount="
                + order.getSitcount() + "&token=" + token);

        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("PayOrderActivity", "是否发布过信息异常：" + e.toString());
                MyToast.showToast(context, "网络异常,请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("PayOrderActivity", "是否发布过信息的数据：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("Success")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        if (data.length() > 0) {
                            orders = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = data.getJSONObject(i);
                                // This local shadows the order field, so the field is reached
                                // below as PayOrderActivity.this.order.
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
                                // iscar is fixed to "0" because only passenger trips were
                                // requested.
                                order.setIscar("0");
                                orders.add(order);
                            }
                            if (data.length() == 1) {
                                isprice = true;
                                addFather(PayOrderActivity.this.order.getOid(), orders.get(0).getOid());
                            } else {
                                isprice = true;
                                showpopupwindow();
                            }
                        } else {
                            btnPayMoney.setClickable(false);
                            passengerSendMsg();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lists the matched trips so the user can pick one; confirming links it to this order through
     * addFather. While the list is shown the window alpha is 0.3, and both dialog buttons restore
     * 1.0.
     */
    private void showpopupwindow() {
        View menuview = LayoutInflater.from(context).inflate(R.layout.popupwindow_mylist, null);
        // The last constructor argument makes the popup focusable, so it receives key events such
        // as back.
        mmPopupwindow = new PopupWindow(menuview, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final ListView lv = menuview.findViewById(R.id.lv);
        SendMessafeAdapter adapter = new SendMessafeAdapter(context, orders);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked trip is kept in orderdetail until getOrderdetail replaces it with the
                // server's copy.
                orderdetail = (MyOrder) lv.getItemAtPosition(position);
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setMessage("确认匹配发布行程？");
                dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Here order is the activity field, since this listener declares no local
                        // of that name.
                        addFather(order.getOid(), orderdetail.getOid());
                        mmPopupwindow.dismiss();
                        getWindow().getAttributes().alpha = 1.0f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mmPopupwindow.dismiss();
                        getWindow().getAttributes().alpha = 1.0f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                }).show();
            }
        });
        // This freshly inflated layout serves only as the anchor argument for the centred popup.
        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_car_ower_way, null);
        mmPopupwindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        mmPopupwindow.setOutsideTouchable(false);
        // Alpha is lowered after showing the popup, so the dim applies to the activity window
        // only.
        getWindow().getAttributes().alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Publishes a new passenger trip copying this order's route and time, then links it to this
     * order. The signed string lists the fields in a fixed order; money and phone are sent but
     * left out of it.
     */
    private void passengerSendMsg() {
        String url = "http://203.0.113.1/index.php?c=Order&a=releaseOrder";
        String starttime = order.getStarttime();
        // The trip is published with 0 and 0 for sitcount and sucount, and mycount 1.
        String sitcount = "0";
        String sucount = "0";
        String mycount = "1";
        String message = "无";
        String uid = new SPUtils(context).takeUid();
        String iscar = "0";
        String fromcity = order.getFromcity();
        String fromadd = order.getFromadd();
        String tocity = order.getTocity();
        String toadd = order.getToadd();
        String fromloc = order.getFromloc();
        String toloc = order.getToloc();
        String cardesc = "车辆类型";
        String md5 = "starttime=" + starttime + "&uid=" + uid + "&iscar=" + iscar + "&fromcity=" + fromcity + "&fromadd=" + fromadd +
                "&tocity=" + tocity + "&toadd=" + toadd + "&cardesc=" + cardesc + "&fromloc=" + fromloc +
                "&toloc=" + toloc + "&sitcount=" + sitcount + "&sucount=" + sucount + "&mycount=" + mycount +
                "&message=" + message + KEY;
        String token = MD5Util.md5(md5);
        String session = new SPUtils(context).takeSession_id();
        String mobile = new SPUtils(context).takeMobile();

        Map<String, String> map = new HashMap<>();
        map.put("starttime", starttime);
        map.put("uid", uid);
        map.put("iscar", iscar);
        map.put("fromcity", fromcity);
        map.put("fromadd", fromadd);
        map.put("tocity", tocity);
        map.put("toadd", toadd);
        map.put("cardesc", cardesc);
        map.put("fromloc", fromloc);
        map.put("toloc", toloc);
        map.put("sitcount", sitcount);
        map.put("sucount", sucount);
        map.put("mycount", mycount);
        map.put("message", message);
        map.put("token", token);
        map.put("session", session);
        map.put("money", order.getMoney());
        map.put("phone", mobile);

        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("PayOrderActivity", "发布信息异常：" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("PayOrderActivity", "乘客发布信息的数据：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("Success")) {
                        String data = jsonObject.getString("data");
                        String newPassengerOid = data;
                        // The reply's data string is used as the new trip's oid.
                        addFather(order.getOid(), newPassengerOid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Links this order (foid) with the user's trip (soid), then loads the trip with
     * getOrderdetail. A "Success" reply first pushes a notice through SendMsg; a failure whose msg
     * is "1014" still continues to getOrderdetail, and any other failure ends the chain.
     */
    private void addFather(final String foid, final String soid) {
        Log.i("PayOrderActivity", "---:" + foid + "---" + soid);
        String url = "http://203.0.113.1/index.php?c=Order&a=addorderre";
        // With foid 12 and soid 34 the hashed string is "oid=12&oid2=34" followed by KEY.
        String md5 = "oid=" + foid + "&oid2=" + soid + KEY;
        String token = MD5Util.md5(md5);
        String session = new SPUtils(context).takeSession_id();

        Map<String, String> map = new HashMap<>();
        map.put("oid", foid);
        map.put("oid2", soid);
        map.put("token", token);
        map.put("session", session);

        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("PayOrderActivity", "添加父子关系的时候出错:" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("PayOrderActivity", "添加父子关系:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("Success")) {
                        SendMsg sendMsg = new SendMsg();
                        sendMsg.sendpushtoCar(order, context);
                        getOrderdetail(soid);
                    } else {
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("1014")) {
                            getOrderdetail(soid);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a price update for oid. It carries no session, and its token is the plain
     * concatenation money+oid+time+KEY with no field names; money 25, oid 7 and time 1000 hash
     * "2571000" followed by KEY.
     */
    private void modyfy(String oid, String money) {
        String url = "http://203.0.113.1//index.php?c=Order&a=updateMoney";
        // If parsing fails, date keeps its previous value, which is null on first use.
        String data = Tools.getCurrentTime();
        try {
            date = DateChange.mydateToStamp(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String md5 = money + oid + date + KEY;
        String token = MD5Util.md5(md5);

        Map<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("oid", oid);
        map.put("time", date);
        map.put("token", token);
        Log.i("PayOrderActivity", "修改价格的url:" + url + "&money=" + money + "&oid=" + oid +
                "&time=" + date + "&token=" + token);
        OkHttpUtils.post().params(map).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("Success")) {
                        // Clearing isprice stops later getOrderdetail replies from sending the
                        // price again.
                        isprice = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the linked trip; unless its orderstate is "5" it requests payment for that trip's
     * order number, and state "5" shows an already-paid toast instead.
     */
    private void getOrderdetail(final String oid) {
        String url = "http://203.0.113.1/index.php?c=Order&a=getOrderById";
        String md5 = "oid=" + oid + KEY;
        String token = MD5Util.md5(md5);
        String session = new SPUtils(context).takeSession_id();

        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("session", session);
        map.put("token", token);
        OkHttpUtils.post().params(map).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("PayOrderActivity", "获取订单详情的时候出现异常:" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("PayOrderActivity", "获取订单详情数据:" + response);
                // A null detail ends the chain without a message.
                orderdetail = JsonUtil.getOrderDetaile(response);
                if (orderdetail != null) {
                    if (!orderdetail.getOrderstate().equals("5")) {
                        // The price is sent only for a trip whose mycount is "1" and only while
                        // isprice is set; the payment request is made either way, without waiting
                        // for modyfy.
                        if (orderdetail.getMycount().equals("1")) {
                            if (isprice) {
                                modyfy(oid, order.getMoney());
                            }
                        }
                        getAlipay(orderdetail.getOrder_num());
                    } else {
                        MyToast.showToast(context, "您已支付过该订单");
                    }

                }
            }
        });
    }

    /**
     * Runs on the payment thread after status 9000. Both calls only queue network requests, so
     * neither waits for the other.
     */
    private void paySuccess() {
        upDataHongBao();
        upData();
    }

    /**
     * Marks the chosen coupon with state "2" against this order's oid; with no coupon chosen,
     * nothing is sent.
     */
    private void upDataHongBao() {
        if (!TextUtils.isEmpty(coid)) {
            String url = "http://203.0.113.1/index.php?c=coupon&a=upCouponState";
            String coustate = "2";
            String userorder = order.getOid();
            String session = new SPUtils(context).takeSession_id();
            String md5 = "coid=" + coid + "&state=" + coustate + "&userorder=" + userorder + KEY;
            String token = MD5Util.md5(md5);

            Map<String, String> map = new HashMap<>();
            map.put("coid", coid);
            map.put("state", coustate);
            map.put("userorder", userorder);
            map.put("token", token);
            map.put("session", session);

            OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.i("PayOrderActivity", "更新红包的状态错误：" + e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("PayOrderActivity", "更新红包状态：" + response);

                }
            });
        }
    }

    /**
     * Asks the server to sign a payment for ordernum at the amount shown in tvPrice, so a
     * confirmed coupon discount is what gets charged. The reply's data is the order string for the
     * SDK and its msg is the hash pay checks. An empty order number or price sends nothing, and a
     * "Success" reply for an order whose sucount is "0" shows a no-seats toast instead of paying.
     */
    private void getAlipay(String ordernum) {
        String url = "http://203.0.113.1/index.php?c=pay&a=makeSign";
        if (!ordernum.equals("")) {
            // Reading the label rather than order.getMoney() picks up the discounted value written
            // by the coupon popup.
            money = tvPrice.getText().toString();
            if (TextUtils.isEmpty(money)) {
                return;
            }
            // The body is the two addresses joined without a separator.
            String orderbody = order.getFromadd() + order.getToadd();
            String md5 = "trade_no=" + ordernum + "&ordername=顺风车订单"
                    + "&ordtotal_fee=" + money + "&ordbody=" + orderbody + KEY;
            String token = MD5Util.md5(md5);
            String session = new SPUtils(context).takeSession_id();

            Map<String, String> map = new HashMap<>();
            map.put("trade_no", ordernum);
            map.put("ordername", "顺风车订单");
            map.put("ordtotal_fee", money);
            map.put("ordbody", orderbody);
            map.put("token", token);
            map.put("session", session);

            OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.i("PayOrderActivity", "支付的时候网络出错:" + e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("PayOrderActivity", "支付获取的数据:" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        final String flag = jsonObject.getString("flag");
                        // msg and data go into fields because the payment thread in pay reads msg
                        // for its check.
                        msg = jsonObject.getString("msg");
                        data = jsonObject.getString("data");
                        if (flag.equals("Success")) {
                            if (order.getSucount().equals("0")) {
                                MyToast.showToast(context, "没有座位了");
                            } else {
                                pay(data);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Bottom popup listing eligible coupons as single-choice rows built from str. Tapping a row
     * records price and coid; confirm shows the discount and writes the order money minus price to
     * tvPrice, and cancel closes without applying anything. It dims the activity to alpha 0.3 when
     * created, and both buttons restore 1.0.
     */
    class RedbagPopupwindow extends PopupWindow {
        Button btn1, btn2;
        ListView lv;

        public RedbagPopupwindow(Context context, View menuview) {
            btn1 = menuview.findViewById(R.id.btn_cancel);
            btn2 = menuview.findViewById(R.id.btn_verify);
            lv = menuview.findViewById(R.id.lv);

            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupwindow.dismiss();
                    getWindow().getAttributes().alpha = 1.0f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvYouhui.setVisibility(View.VISIBLE);
                    tvHongbao.setText("红包优惠");
                    tvYouhui.setText(price);
                    // The discount is always taken from the original order money, so choosing
                    // again replaces it rather than stacking; money 30 and price 5 give "25.0",
                    // and price "0" gives back "30.0".
                    Double amount = Double.parseDouble(order.getMoney()) - Double.parseDouble(price);
                    DecimalFormat df = new DecimalFormat("0.0");//设置保留位数
                    String m = df.format(amount);
                    tvPrice.setText(m);
                    tvYouhui.setClickable(false);
                    mPopupwindow.dismiss();
                    getWindow().getAttributes().alpha = 1.0f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            });

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, str);
            lv.setAdapter(adapter);
            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The last row is the "no coupon" entry; every other position indexes redbags
                    // directly because str was filled in step with it.
                    if (str.size() != position + 1) {
                        price = (String) lv.getItemAtPosition(position);
                        coid = redbags.get(position).getCoid();
                    } else {
                        price = "0";
                        coid = null;
                    }

                }
            });


            // 设置弹出窗体的View
            this.setContentView(menuview);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可获取焦点
            this.setFocusable(true);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFAFA")));
            // With outside touches off and focus on, taps outside do not close the popup; the
            // buttons do.
            this.setOutsideTouchable(false);
            getWindow().getAttributes().alpha = 0.3f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Checks the server's signature and, if it matches, runs the Alipay SDK on a new thread, since
     * payV2 blocks until the user leaves the payment UI. A mismatch ends without a message. Only
     * status 9000 leads to paySuccess; 8000 and every other status do nothing here.
     */
    private void pay(final String data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayOrderActivity.this);
                // The expected hash is MD5 of data followed by KEY, compared with the msg that
                // getAlipay saved.
                String o = data + KEY;
                String md5 = MD5Util.md5(o);
                // 校验服务端返回的签名后才发起支付
                if (msg.equals(md5)) {
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(data, true);
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // paySuccess runs on this worker thread.
                        paySuccess();

                    } else if (TextUtils.equals(resultStatus, "8000")) {

                    }
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Posts the seat count for this order, taking sitcount from mycount, then pushes the SendMsg
     * notices and opens PaySuccessActivity with the order. The same steps follow a "Success" flag,
     * any other flag and a network error, so the user reaches the success screen in each case;
     * only a reply that is not JSON stops them.
     */
    private void upData() {
        String url = "http://203.0.113.1/index.php?c=Order&a=updatesitcount";
        final String sitcount = mycount;
        final String oid = order.getOid();
        String s = "oid=" + oid + "&sitcount=" + sitcount + KEY;
        final String token = MD5Util.md5(s);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("PayOrderActivity", "刷新座位:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("Success")) {
                        Intent intent = new Intent(context, PaySuccessActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", order);
                        intent.putExtras(bundle);
                        new SendMsg().sendpushtoCar(order, context);
                        new SendMsg().sendPay(context, order.getPhone());
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(context, PaySuccessActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", order);
                        intent.putExtras(bundle);
                        new SendMsg().sendpushtoCar(order, context);
                        new SendMsg().sendPay(context, order.getPhone());
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("PayOrderActivity", "刷新座位出现问题:" + volleyError.toString());
                Intent intent = new Intent(context, PaySuccessActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", order);
                intent.putExtras(bundle);
                new SendMsg().sendpushtoCar(order, context);
                new SendMsg().sendPay(context, order.getPhone());
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("sitcount", sitcount);
                map.put("oid", oid);
                map.put("token", token);
                map.put("session", session);
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * Formats a Unix seconds string by appending "000" to make milliseconds, so "1000" becomes
     * 1000000 ms, in the default time zone. null, empty or the text "null" give an empty string, a
     * missing format falls back to yyyy-MM-dd HH:mm, and a non-numeric value throws
     * NumberFormatException from Long.valueOf.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    /**
     * Stopping the Volley queue ends its dispatcher threads with the activity; OkHttp calls
     * already sent are not cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }
}
