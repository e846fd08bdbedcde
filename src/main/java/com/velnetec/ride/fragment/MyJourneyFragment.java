/*
 * Shows the signed-in user's ride orders in a pull-to-refresh list, loaded page by page from a
 * remote order service, and opens a detail screen for a tapped order. getData fetches the current
 * page when the view is built and on each start, and onRefresh and onLoadMore move the page index
 * and call requestMoreData. Both list requests parse each row into MyOrder and rebind a fresh
 * JourneyAdapter. A tap stores the row in the shared order field, and getDetail re-fetches that
 * order by id before starting JourneyDetailActivity. Every request sends a token that is an MD5
 * hash of its parameters.
 */
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.adpter.JourneyAdapter;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.newactivity.JourneyDetailActivity;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own XListView listener, so pull-down and pull-up gestures arrive at onRefresh and
 * onLoadMore.
 */
public class MyJourneyFragment extends Fragment implements XListView.IXListViewListener {
    Context context;
    View view;
    XListView lv;
    /**
     * Shared by the list parsers, which leave it on the last parsed row, and by the item click
     * handler, which overwrites it with the tapped row that getDetail then reads.
     */
    MyOrder order;
    /**
     * Replaced with a new list on every successful non-empty response, so it holds only the rows
     * of the most recently loaded page.
     */
    List<MyOrder> orders;
    Intent intent;
    ImageView ivBack;
    TextView tvTitle;
    /**
     * Created in initListenner on the UI thread, so the delayed refresh and load-more work also
     * runs there.
     */
    Handler mHandler;
    /**
     * One Volley queue per view, created in initData and stopped in onDestroyView.
     */
    RequestQueue queue;
    /**
     * Placeholder shown in place of the list when the first request returns zero rows.
     */
    LinearLayout llDismiss;
    /**
     * Zero-based page index sent to the server and mixed into the token, changed only by the
     * refresh, load-more and empty-page paths.
     */
    int page = 0;
    /**
     * Set from the size of the last page: fewer than 10 rows marks the end, so onLoadMore stops
     * asking.
     */
    boolean noMoreData = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root element's layout_* attributes are not applied.
        view = inflater.inflate(R.layout.fragment_my_journey,null);
        initData();
        initListenner();
        return  view;
    }

    /**
     * Looks up the views, builds the request queue, fires the first page request and sets the
     * toolbar title; the view must already be inflated.
     */
    private void initData(){
        ivBack = view.findViewById(R.id.iv_back);
        lv = view.findViewById(R.id.lv);
        tvTitle = view.findViewById(R.id.tv_toolbar_title);
        llDismiss = view.findViewById(R.id.ll_dismiss);
        // Needs the fragment attached to an activity, otherwise getActivity returns null.
        context = getActivity().getBaseContext();
        queue = Volley.newRequestQueue(context);
        getData();
        initListenner();
        // Posting sets the title from the view's own message queue instead of immediately.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                tvTitle .setText("我的行程");
            }
        });
    }

    /**
     * Requests the page held in the page field and, on success, replaces the list contents with
     * its rows or shows the empty placeholder when there are none.
     */
    private void getData(){
        String uid = new SPUtils(context).takeUid();
        String url = "http://203.0.113.10/index.php?c=Order&a=getMyOrderList";
        // request signature: MD5 of the parameters followed by the shared salt
        final String md5 = "uid="+uid+"&page="+String.valueOf(page) + "YOUR_TOKEN_SALT";
        // With uid 42 and page 0 the hashed input is the text uid=42&page=0 followed by the salt,
        // so the server can check both values.
        final String token = MD5Util.md5(md5);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("MyJourneyFragment","获取的数据："+response);
                try {
                    JSONObject root = new JSONObject(response);
                    // Any flag other than Success is ignored and the list is left as it was.
                    String flag = root.getString("flag");
                    if (flag.equals("Success")){
                        JSONArray data = root.getJSONArray("data");
                        // An empty array on this path switches to the placeholder, unlike
                        // requestMoreData, where it means the end of the pages.
                        if (data.length()>0) {
                            orders = new ArrayList<MyOrder>();
                            lv.setVisibility(View.VISIBLE);
                            llDismiss.setVisibility(View.GONE);
                            Log.i("MyJourneyFragment", "获取数据的长度：" + data.length());
                            for (int i = 0; i < data.length(); i++) {
                                // A missing key makes getString throw JSONException, which
                                // abandons the rest of the parse and goes to the catch below.
                                JSONObject jsonobject = data.getJSONObject(i);
                                String oid = jsonobject.getString("oid");
                                String uid = jsonobject.getString("uid");
                                String iscar = jsonobject.getString("iscar");
                                String fromcity = jsonobject.getString("fromcity");
                                String fromadd = jsonobject.getString("fromadd");
                                String tocity = jsonobject.getString("tocity");
                                String toadd = jsonobject.getString("toadd");
                                String ordertime = jsonobject.getString("ordertime");
                                String starttime = jsonobject.getString("starttime");
                                String cardesc = jsonobject.getString("cardesc");
                                String fromloc = jsonobject.getString("fromloc");
                                String toloc = jsonobject.getString("toloc");
                                String sitcount = jsonobject.getString("sitcount");
                                String sucount = jsonobject.getString("sucount");
                                String mycount = jsonobject.getString("mycount");
                                String message = jsonobject.getString("message");
                                String orderstate = jsonobject.getString("orderstate");
                                String money = jsonobject.getString("money");
                                String phone = jsonobject.getString("phone");
                                String order_num = jsonobject.getString("order_num");
                                String turemoney = jsonobject.getString("turemoney");
                                order = new MyOrder();
                                order.setOid(oid);
                                order.setUid(uid);
                                order.setIscar(iscar);
                                order.setFromcity(fromcity);
                                order.setFromadd(fromadd);
                                order.setTocity(tocity);
                                order.setToadd(toadd);
                                order.setOrdertime(ordertime);
                                order.setStarttime(starttime);
                                order.setCardesc(cardesc);
                                order.setFromloc(fromloc);
                                order.setToloc(toloc);
                                order.setSitcount(sitcount);
                                order.setSucount(sucount);
                                order.setMycount(mycount);
                                order.setMessage(message);
                                order.setOrderstate(orderstate);
                                order.setMoney(money);
                                order.setPhone(phone);
                                order.setOrder_num(order_num);
                                order.setTruemoney(turemoney);
                                orders.add(order);
                                // The adapter is rebuilt from the growing list as each row is
                                // added, so after the loop it holds every row of the page.
                                JourneyAdapter adapter = new JourneyAdapter(context, orders);
                                lv.setAdapter(adapter);
                                // A full page of 10 rows keeps loading enabled; a page of 7 marks
                                // the end.
                                if (data.length() < 10) {
                                    noMoreData = true;
                                } else {
                                    noMoreData = false;
                                }
                            }
                        }else{
                            lv.setVisibility(View.GONE);
                            llDismiss.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error the current list and page stay as they were and
                // only a message is shown.
                MyToast.showToast(context, "网络错误，请稍后再试！");
                Log.i("MyJourneyFragment","获取数据时候出错："+volleyError.toString());
            }
        }){
            // Volley calls this when it sends the request and posts the four values as form
            // fields.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<String, String>();
                map.put("uid",uid);
                map.put("page",String.valueOf(page));
                map.put("token",token);
                map.put("session",session);
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * Ends both the pull-down and pull-up animations and stamps the header with the current time,
     * whichever gesture started them.
     */
    private void onLoad(){
        Log.i("MyJourneyFragment","停止刷新");
        lv.stopRefresh();
        lv.stopLoadMore();
        lv.setRefreshTime(Tools.getCurrentTime());
    }

    /**
     * Wires the back button, the scroll gestures and item taps; needs lv and ivBack already found
     * by initData.
     */
    private void initListenner() {
        mHandler = new Handler();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        lv.setXListViewListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition resolves through the list's adapter, so the cast relies on the
                // items being MyOrder objects.
                order = (MyOrder) lv.getItemAtPosition(position);
                MyOrder order2 = new MyOrder();
                getDetail();
            }
        });
        lv.setXListViewListener(this);
        // Both gestures are enabled; whether a pull-up loads anything is decided in onLoadMore.
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(true);
    }

    /**
     * Fetches the full record of the order saved in the order field and opens the detail screen
     * with it; must follow a tap that set that field.
     */
    private void getDetail() {
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        final String oid = order.getOid();
        // Only the order id goes into the hash; for oid 15 the input is oid=15 followed by the
        // salt.
        final String md5 = "oid=" + oid  + "YOUR_TOKEN_SALT";
        final String token = MD5Util.md5(md5);
        final String session = new SPUtils(getActivity().getBaseContext()).takeSession_id();
        // The progress dialog must be dismissed on both the success and error paths, which each do
        // so first.
        Tools.ShowProgressDialog("获取详情中...",getActivity());
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("MyJourneyFragment","获取的条目的详情："+response);
                Tools.DissmisProgressDialog();
                try {
                    JSONObject root = new JSONObject(response);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")){
                        JSONObject data = root.getJSONObject("data");
                        // This local shadows the field, so the field keeps the tapped list row
                        // while the detail record goes to the new screen.
                        MyOrder order = new MyOrder();
                        order.setUid(data.getString("uid"));
                        order.setOid(data.getString("oid"));
                        order.setIscar(data.getString("iscar"));
                        order.setFromcity(data.getString("fromcity"));
                        order.setFromadd(data.getString("fromadd"));
                        order.setTocity(data.getString("tocity"));
                        order.setToadd(data.getString("toadd"));
                        order.setOrdertime(data.getString("ordertime"));
                        order.setStarttime(data.getString("starttime"));
                        order.setCardesc(data.getString("cardesc"));
                        order.setFromloc(data.getString("fromloc"));
                        order.setToloc(data.getString("toloc"));
                        order.setSitcount(data.getString("sitcount"));
                        order.setSucount(data.getString("sucount"));
                        order.setMycount(data.getString("mycount"));
                        order.setMessage(data.getString("message"));
                        order.setOrderstate(data.getString("orderstate"));
                        order.setMoney(data.getString("money"));
                        order.setPhone(data.getString("phone"));
                        order.setOrder_num(data.getString("order_num"));
                        // The detail response carries nickname, which the list rows do not read.
                        order.setNickname(data.getString("nickname"));
                        order.setTruemoney(data.getString("turemoney"));
                        intent = new Intent(context,JourneyDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // putSerializable accepts only Serializable values, so MyOrder implements
                        // that interface.
                        bundle.putSerializable("order", order);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.DissmisProgressDialog();
                MyToast.showToast(context, "网络错误，请稍后再试！");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("oid", oid);
                map.put("session",session);
                map.put("token", token);
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * Pull-down steps one page back rather than reloading from scratch, after a one-second delay.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // From page 2 this moves to page 1 and loads it through requestMoreData; at page 0
                // the list is cleared and reloaded through getData.
                if (page>0) {
                    page--;
                    requestMoreData();
                }else{
                    page=0;
                    if (orders != null) {
                        orders.clear();
                    }
                    getData();
                }
                // Runs right after the request is queued, so the indicators stop before its
                // response arrives.
                onLoad();
            }
        }, 1000);
    }

    /**
     * Pull-up advances one page unless the last page was already short or empty.
     */
    @Override
    public void onLoadMore() {
        Log.i("MyJourneyFragment","是否大于10："+noMoreData);
        // At the end a message is shown and the indicator is stopped at once, without any request.
        if (noMoreData){
            MyToast.showToast(context,"暂无更多数据");
            onLoad();
            return;
        }else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Page is advanced before the request so the new index goes into both the
                    // parameters and the token.
                    page ++;
                    requestMoreData();
                    onLoad();
                }
            }, 1000);
        }
        onLoad();
    }

    /**
     * Requests the page in the page field and replaces the list with that page's rows, so
     * scrolling between pages shows one page at a time.
     */
    private void requestMoreData() {
        String uid = new SPUtils(context).takeUid();
        // Captured as a string now so the posted page matches the one hashed into the token even
        // if the field changes before sending.
        final String page1 = String.valueOf(page);
        String url = "http://203.0.113.10/index.php?c=Order&a=getMyOrderList";
        String md5 = "uid="+uid + "&page="+ page1 + "YOUR_TOKEN_SALT";
        final String token = MD5Util.md5(md5);
        final String session = new SPUtils(context).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("MyJourneyFragment","获取的数据："+response);
                try {
                    JSONObject root = new JSONObject(response);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")){
                        JSONArray data = root.getJSONArray("data");
                        // An empty page steps the index back to the last page that had rows: from
                        // page 1 a pull-up asks for page 2, gets nothing and returns to 1 with
                        // loading marked finished.
                        if (data.length() == 0) {
                            page--;
                            noMoreData = true;
                            lv.stopLoadMore();
                            return;
                        }
                        // A fresh list holds only this page; the previous page's rows are dropped.
                        orders = new ArrayList<MyOrder>();
                        for (int i = 0; i <data.length() ; i++) {
                            JSONObject jsonobject = data.getJSONObject(i);
                            String oid = jsonobject.getString("oid");
                            String uid = jsonobject.getString("uid");
                            String iscar = jsonobject.getString("iscar");
                            String fromcity = jsonobject.getString("fromcity");
                            String fromadd = jsonobject.getString("fromadd");
                            String tocity = jsonobject.getString("tocity");
                            String toadd = jsonobject.getString("toadd");
                            String ordertime = jsonobject.getString("ordertime");
                            String starttime = jsonobject.getString("starttime");
                            String cardesc = jsonobject.getString("cardesc");
                            String fromloc = jsonobject.getString("fromloc");
                            String toloc = jsonobject.getString("toloc");
                            String sitcount = jsonobject.getString("sitcount");
                            String sucount = jsonobject.getString("sucount");
                            String mycount = jsonobject.getString("mycount");
                            String message = jsonobject.getString("message");
                            String orderstate = jsonobject.getString("orderstate");
                            String money = jsonobject.getString("money");
                            String phone = jsonobject.getString("phone");
                            String order_num = jsonobject.getString("order_num");
                            String turemoney = jsonobject.getString("turemoney");
                            order = new MyOrder();
                            order.setOid(oid);
                            order.setUid(uid);
                            order.setIscar(iscar);
                            order.setFromcity(fromcity);
                            order.setFromadd(fromadd);
                            order.setTocity(tocity);
                            order.setToadd(toadd);
                            order.setOrdertime(ordertime);
                            order.setStarttime(starttime);
                            order.setCardesc(cardesc);
                            order.setFromloc(fromloc);
                            order.setToloc(toloc);
                            order.setSitcount(sitcount);
                            order.setSucount(sucount);
                            order.setMycount(mycount);
                            order.setMessage(message);
                            order.setOrderstate(orderstate);
                            order.setMoney(money);
                            order.setPhone(phone);
                            order.setOrder_num(order_num);
                            order.setTruemoney(turemoney);
                            orders.add(order);
                        }
                        // Same end-of-data rule as getData: fewer than 10 rows sets the flag,
                        // exactly 10 clears it.
                        if (data.length() < 10) {
                            noMoreData = true;
                        } else {
                            noMoreData = false;
                        }
                        // A new adapter is bound each time, so the list shows the rows from this
                        // response.
                        JourneyAdapter adapter = new JourneyAdapter(context, orders);
                        lv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lv.stopLoadMore();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures here are only logged; page keeps its advanced value and the list is
            // unchanged.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("MyJourneyFragment", "获取数据时候出错：" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", uid);
                map.put("page", page1);
                map.put("token", token);
                map.put("session",session);
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * Reloads the current page each time the fragment becomes visible, including the first time
     * after onCreateView.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Uses the page field as it stands, so after paging forward it reloads that page rather
        // than page 0.
        getData();
    }

    /**
     * Stopping the queue before the view goes away keeps pending responses from reaching the views
     * being torn down.
     */
    @Override
    public void onDestroyView() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroyView();
    }
}
