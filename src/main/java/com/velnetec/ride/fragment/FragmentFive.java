/*
 * Shows the user's trips as a paged pull-to-refresh list and opens the matching screen when a row
 * is tapped. initData posts the uid, page, an MD5 token and the session to the order-list
 * endpoint, then appends the parsed MyOrder rows to the shared lists behind the adapter; onResume,
 * onRefresh and onLoadMore drive it. A tap calls getdetail, which fetches that order and sends
 * passengers to MatchActivity or MapActivity, while owners go through getSon, which reads related
 * orders before choosing. page, isMoreData and loadGen are shared by these callbacks so a failed
 * page can be rolled back and a stale one ignored.
 */
package com.velnetec.ride.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.velnetec.ride.newactivity.MapActivity;
import com.velnetec.ride.newactivity.MatchActivity;
import com.velnetec.ride.utils.JsonUtil;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFive extends Fragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    List<MyOrder> lists;
    XListView xlv;
    Handler mHandler;
    TextView tv ;
    private JourneyAdapter adapter;
    private RequestQueue queue;

    int page = 0; //当前页码
    /**
     * Stays true only while the last page returned exactly 10 rows; onLoadMore clears it before
     * posting, so repeated pulls cannot queue extra pages.
     */
    boolean isMoreData = true;
    /**
     * The last list type sent as the isuser parameter; it starts at 2 and is compared in initData
     * to detect a type switch.
     */
    private int type = 2;
    /**
     * Only page 0 requests increment this, and later pages reuse the current value, so starting a
     * refresh makes every older in-flight response be discarded.
     */
    private int loadGen = 0; //列表请求序号，只处理最新一轮的结果

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four, null);
        mHandler = new Handler();
        tv = view.findViewById(R.id.tv);
        xlv = view.findViewById(R.id.xlv);
        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
        xlv.setOnItemClickListener(this);
        // Only getSon uses this Volley queue, and onDestroyView stops its dispatch threads.
        queue = Volley.newRequestQueue(getActivity());
        return view;
    }

    /**
     * 按类型和页码加载行程列表
     */
    public void initData(int type, int page) {
        // Returns without any request if the views have not been bound by onCreateView yet.
        if (xlv==null||tv==null){
            return;
        }
        // On a type switch the page argument is forced to 0, e.g. initData(1, 3) while type is 2
        // requests page 0 of type 1 and re-enables paging.
        if (type != this.type) {//类型切换后从第一页重新加载
            isMoreData = true;
            this.page = 0;
            page = this.page;
        }
        this.type = type;
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // The adapter holds the same lists object, so later clear and addAll calls show up after
        // notifyDataSetChanged without recreating it.
        if (adapter == null) {
            adapter = new JourneyAdapter(getActivity(), lists);
            xlv.setAdapter(adapter);
        }
        // A first-page load empties the rows before the request, so the list stays empty until the
        // response arrives.
        if (page == 0) {
            lists.clear();
            adapter.notifyDataSetChanged();
            this.page = 0;
        }

        String url = "http://203.0.113.10/index.php?c=Order&a=getMyOrderListNew";
        final String uid = SPUtils.getInstance(getActivity()).takeUid();
        final String session = SPUtils.getInstance(getActivity()).takeSession_id();
        // The token is the MD5 of the uid and page joined with a fixed suffix, e.g. uid 7 and page
        // 2 hash "uid=7&page=2" plus the suffix, so the same uid and page must also go in the
        // posted params.
        String strs = "uid=" + uid + "&page=" + String.valueOf(page) + "YOUR_TOKEN_SALT";
        final String token = MD5Util.md5(strs);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", String.valueOf(page));
        map.put("token", token);
        map.put("session", session);
        // cond is always "1"; the list type travels as isuser.
        map.put("cond", "1");
        map.put("isuser", type + "");
        Log.i("FragmentFour", "url:" + url + "&uid=" + uid + "&page=" + String.valueOf(page) + "&cond=5&isuser=0");
        final int finalPage = page;
        // Example: with loadGen 3 a refresh gets gen 4 and a following page 1 also gets 4; if
        // another refresh bumps loadGen to 5 before page 1 answers, that answer fails the gen
        // check and is dropped.
        final int gen = finalPage == 0 ? ++loadGen : loadGen;
        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("FragmentFour", "获取数据出错：" + e.toString());
                if (gen != loadGen) {
                    return;
                }
                // A failed later page rolls page back and restores isMoreData, so a page 2 failure
                // leaves page at 1 and the next pull asks for page 2 again while keeping the rows
                // already shown.
                if (finalPage > 0) {
                    FragmentFive.this.page = finalPage - 1;
                    FragmentFive.this.isMoreData = true;
                    if (getActivity() != null) {
                        MyToast.showToast(getActivity(), "网络出错,请稍后再试");
                    }
                    return;
                }
                // Only a failed first page hides the list and shows the error text instead.
                xlv.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv.setText("网络出错,请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("FragmentFour", "获取数据：" + response);
                if (gen != loadGen) {
                    return;
                }
                // Rows are parsed into a temporary list and appended only after the loop, so a
                // JSONException on any row leaves the shown list unchanged; a flag other than
                // Success changes nothing either.
                ArrayList<MyOrder> list = new ArrayList<>();
                try {
                    JSONObject root = new JSONObject(response);
                    if (root.getString("flag").equals("Success")) {
                        JSONArray list1 = root.getJSONArray("data");
                        if (list1.length() > 0) {
                            tv.setVisibility(View.GONE);
                            xlv.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list1.length(); i++) {
                                MyOrder m = new MyOrder();
                                JSONObject js = list1.getJSONObject(i);
                                m.setUid(js.getString("uid"));
                                m.setOid(js.getString("oid"));
                                m.setIscar(js.getString("iscar"));
                                m.setFromcity(js.getString("fromcity"));
                                m.setFromadd(js.getString("fromadd"));
                                m.setTocity(js.getString("tocity"));
                                m.setToadd(js.getString("toadd"));
                                m.setOrdertime(js.getString("ordertime"));
                                m.setStarttime(js.getString("starttime"));
                                m.setCardesc(js.getString("cardesc"));
                                m.setCarnumber(js.getString("carnumber"));
                                m.setFromloc(js.getString("fromloc"));
                                m.setToloc(js.getString("toloc"));
                                m.setSitcount(js.getString("sitcount"));
                                m.setSucount(js.getString("sucount"));
                                m.setMycount(js.getString("mycount"));
                                m.setMessage(js.getString("message"));
                                m.setOrderstate(js.getString("orderstate"));
                                m.setMoney(js.getString("money"));
                                m.setTruemoney(js.getString("turemoney"));
                                m.setPhone(js.getString("phone"));
                                m.setOrder_num(js.getString("order_num"));
                                m.setOrder_type(js.getString("order_type"));
                                list.add(m);
                            }
                            // Pages hold 10 rows, so exactly 10 means more may follow; e.g. 7 rows
                            // set isMoreData false and the next pull only shows the no-more-data
                            // toast. A last page of exactly 10 leads to one more request that
                            // returns an empty array.
                            if (list1.length() == 10) {
                                FragmentFive.this.isMoreData = true;
                            } else {
                                FragmentFive.this.isMoreData = false;
                            }
                            FragmentFive.this.lists.addAll(list);
                            FragmentFive.this.adapter.notifyDataSetChanged();
                        } else {
                            // An empty later page keeps the existing rows; only an empty first
                            // page shows the no-trips text.
                            if (finalPage == 0) {
                                xlv.setVisibility(View.GONE);
                                tv.setVisibility(View.VISIBLE);
                                tv.setText("暂无行程");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Called right after initData is invoked, so the refresh and load-more indicators stop when
     * the request is sent, not when its answer arrives.
     */
    public void stopLoad() {
        xlv.stopRefresh();
        xlv.stopLoadMore();
        xlv.setRefreshTime(Tools.getCurrentTime());
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloads after a one-second delay on the main thread.
        mHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page here makes the next load-more request page 1.
                        page = 0;
                        initData(type, 0);
                        stopLoad();
                    }
                }, 1000);
    }

    /**
     * 上拉加载更多
     */

    @Override
    public void onLoadMore() {
        // Clearing the flag at once makes any further pull during the delay or the request fall
        // into the else branch.
        if (isMoreData) {
            isMoreData = false;
            mHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // page is advanced before the request; onError in initData undoes this
                            // if the request fails.
                            page++;
                            initData(type, page);
                            stopLoad();
                        }
                    }, 1000);
            stopLoad();
        } else {
            stopLoad();
            MyToast.showToast(getActivity(), "暂无更多数据");
        }
    }

    /**
     * 点击Item获取订单详情，判断状态然后页面跳转
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //获取详情
        MyOrder item = (MyOrder) xlv.getItemAtPosition(position);
        // Details are fetched fresh by oid rather than using the row's data.
        String oid = item.getOid();
        getdetail(oid);
    }

    /**
     * 获取订单的详情，然后跳转
     */
    private void getdetail(String oid) {
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        // The detail token hashes only the oid with the suffix, with no uid.
        String temp = "oid="+oid+"YOUR_TOKEN_SALT";
        final String token = MD5Util.md5(temp);
        String session = SPUtils.getInstance(getActivity()).takeSession_id();
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("session", session);
        map.put("token", token);

        OkHttpUtils.post().params(map).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("FragmentFour", "获取订单详情的时候出现异常:"+e.toString());
                if (getActivity() != null) {
                    MyToast.showToast(getActivity(), "网络出错,请稍后再试");
                }
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("FragmentFour","获取订单详情数据:"+response);
                MyOrder m = JsonUtil.getOrderDetaile(response);
                // isAdded prevents starting an activity once the fragment is detached; a null
                // result does nothing.
                if (m!=null && isAdded()){
                    String iscar = m.getIscar();
                    String orderstate = m.getOrderstate();//对应好订单的状态显示不同的界面
                    // iscar "0" is routed here: orderstate "0" opens MatchActivity, any other
                    // state opens MapActivity with from "2". iscar "1" goes through getSon, and
                    // any other value opens nothing.
                    if(iscar.equals("0")){//是乘客
                        if (orderstate.equals("0")) {//状态为0时跳转到匹配界面
                            Intent intent = new Intent(getActivity(), MatchActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("order", m);
                            intent.putExtras(b);
                            startActivity(intent);
                        } else {//其他状态跳转到地图界面
                            Intent intent = new Intent(getActivity(), MapActivity.class);
                            Bundle b = new Bundle();
                            intent.putExtra("from", "2");
                            b.putSerializable("order", m);
                            intent.putExtras(b);
                            startActivity(intent);
                        }
                    }else if(iscar.equals("1")){//是车主
                        //获取子订单,然后做出判断
                        getSon(m);
                    }
                }
            }
        });

    }

    /**
     * 获取子订单，按结果跳转
     */
    private void getSon(final MyOrder order) {
        // Unlike the other two requests this one goes through Volley, with the form body built in
        // getParams.
        String url="http://203.0.113.10/index.php?c=Order&a=getorderRel";
        final String oid = order.getOid();
        String temp = "oid="+oid+"YOUR_TOKEN_SALT";
        final String token = MD5Util.md5(temp);
        final String session = new SPUtils(getActivity()).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("JourneyDetailActivity","获取的子订单的数据---------"+response);
                try {
                    JSONObject root = new JSONObject(response);
                    if (root.getString("flag").equals("Success")){
                        JSONArray data = root.getJSONArray("data");
                        // Each element of data makes its own navigation decision, so an empty
                        // array opens nothing and several elements start several activities.
                        for (int i=0;i<data.length();i++){
                            JSONObject o = data.getJSONObject(i);
                            String sunid = o.getString("sunid");
                            // Orderstate "9" opens MapActivity whatever the sunid holds.
                            if (order.getOrderstate().equals("9")){
                                Intent intent = new Intent(getActivity(), MapActivity.class);
                                Bundle b = new Bundle();
                                intent.putExtra("from", "2");
                                b.putSerializable("order", order);
                                intent.putExtras(b);
                                startActivity(intent);
                            }else  if (TextUtils.isEmpty(sunid)||sunid.equals("null")){
                                Intent intent = new Intent(getActivity(), MatchActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("order", order);
                                intent.putExtras(b);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(getActivity(), MapActivity.class);
                                Bundle b = new Bundle();
                                intent.putExtra("from", "2");
                                b.putSerializable("order", order);
                                intent.putExtras(b);
                                startActivity(intent);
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
                Log.i("JourneyDetailActivity","获取的子订单的数据错误---------"+volleyError.toString());
                if (getActivity() != null) {
                    MyToast.showToast(getActivity(), "网络出错,请稍后再试");
                }
            }
        }){
            // Volley calls this when building the POST body; the values come from the final locals
            // captured above.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("oid",oid);
                map.put("type","sunid");
                map.put("session",session);
                map.put("token",token);
                return map;
            }
        };
        queue.add(request);
    }

    @Override
    public void onDestroyView() {
        // Guards against onCreateView never having created the queue.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment, including from MatchActivity or MapActivity, reloads the
        // first page and bumps loadGen, which drops answers to any page requests still in flight.
        initData(type, 0);
    }
}
