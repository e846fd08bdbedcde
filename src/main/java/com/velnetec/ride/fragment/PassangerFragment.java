/*
 * Lists nearby orders for the city saved in SPUtils and opens the full order when the user taps
 * one. initData posts a signed request for a first page of five entries through a Volley queue
 * owned by the fragment, then either fills the ListView or shows the empty layout. A tap must
 * first pass ispassenger, which requires the stored name state "2". getdetail then fetches the
 * order by oid and hands it to CarOwerWayActivity. The item click sets orderdetaile and getdetail
 * reads it, and onDestroyView cancels queued requests, stops the queue and unbinds the views.
 */
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.adpter.CarOwerAdapter;
import com.velnetec.ride.bean.CarOwer;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.newactivity.CarOwerWayActivity;
import com.velnetec.ride.newactivity.ListMoreDataActivity;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassangerFragment extends Fragment  {
    @Bind(R.id.lv)
    ListView lv;

    /**
     * Created in onCreateView and stopped in onDestroyView. Both requests in this class go through
     * it, so it must exist before initData or getdetail runs.
     */
    RequestQueue queue;
    @Bind(R.id.rl_surround)
    RelativeLayout relativeLayout;
    String iscar;
    String fromcity;
    String page;//第几页
    String pagecount;//每页显示的个数
    String token;//md5加密
    String session;
    /**
     * Rebuilt on each successful list reply and handed to the adapter; it holds the orders shown
     * in lv.
     */
    List<MyOrder> lists;
    /**
     * Set by the item click listener just before getdetail reads its oid.
     */
    MyOrder orderdetaile;
    @Bind(R.id.tv_more_data)
    TextView tvMoreData;

    MyOrder order;
    String mobile;
    String token2;
    boolean flag;
    CarOwerAdapter adapter;

    List<CarOwer> data;
    @Bind(R.id.ll_home_nothing)
    LinearLayout llHomeNothing;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_passenger,null);
        llHomeNothing= view.findViewById(R.id.ll_home_nothing);
        relativeLayout= view.findViewById(R.id.rl_surround);
        ButterKnife.bind(this,view);
        // The queue must be built before initData, which adds a request to it.
        queue=Volley.newRequestQueue(getActivity().getBaseContext());
        initData();
        initListenner();
        return view;
    }
    private void initListenner() {
        tvMoreData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the full list uses the same name-state check as tapping an item. When
                // the check fails, ispassenger's toast and this one both appear.
                if (ispassenger()) {
                    Intent intent = new Intent(getActivity().getBaseContext(), ListMoreDataActivity.class);
                    intent.putExtra("iscar", "0");
                    startActivity(intent);
                }else{
                    MyToast.showToast(getActivity().getBaseContext(),"未实名认证或正在认证中");
                }
            }
        });
    }

    private void initData() {
        String url="http://203.0.113.10/index.php?c=Order&a=homeSearch";
        iscar="0";
        fromcity=new SPUtils(getActivity().getBaseContext()).takeCity();
        page="0";
        pagecount="5";
        // The token is the MD5 of iscar=0&fromcity=<city>&page=0&pagecount=5 followed by a fixed
        // suffix. getParams reads the same fields, so the signed values and the posted values stay
        // equal only while both use these fields.
        String patern="iscar="+iscar+"&fromcity="+fromcity+"&page="+page+"&pagecount="+pagecount+"TOKEN_SALT_PLACEHOLDER";
        token=MD5Util.md5(patern);
        session=new SPUtils(getActivity().getBaseContext()).takeSession_id();
        // Both the success and error listeners dismiss the dialog first, so it closes on every
        // outcome.
        Tools.ShowProgressDialog("获取附近车主中...",getActivity());
        StringRequest request=new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Tools.DissmisProgressDialog();
                // lv is null once onDestroyView has unbound the views; the reply is then dropped,
                // after the dialog has been closed.
                if (lv == null) return;
                Log.i("PassangerFragment","获取附近乘客数据--"+s);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    String flag=jsonObject.getString("flag");
                    if(flag.equals("Success")){
                        lists=new ArrayList<>();
                        JSONArray array=jsonObject.getJSONArray("data");
                        // The msg value is discarded, but a reply without msg throws JSONException
                        // here and skips every visibility change below.
                        jsonObject.getString("msg");
                        // When there are entries, the list and its surrounding layout are shown;
                        // llHomeNothing is not hidden here.
                        if(array.length()>0){
                            relativeLayout.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.VISIBLE);
                        // Every entry must carry all eleven keys read below. A single missing key
                        // throws and leaves the adapter unset for the whole page.
                        for(int i=0;i<array.length();i++){
                            JSONObject order1=array.getJSONObject(i);
                            // The order field is reused as the loop variable, but each pass stores
                            // a new MyOrder, so the list entries are distinct objects.
                            order=new MyOrder();
                            order.setUid(order1.getString("uid"));
                            order.setOid(order1.getString("oid"));
                            order.setFromadd(order1.getString("fromadd"));
                            order.setTocity(order1.getString("tocity"));
                            order.setToadd(order1.getString("toadd"));
                            order.setSitcount(order1.getString("sitcount"));
                            order.setSucount(order1.getString("sucount"));
                            order.setStarttime(order1.getString("starttime"));
                            order.setCardesc(order1.getString("cardesc"));
                            order.setNickname(order1.getString("nickname"));
                            order.setSex(order1.getString("sex"));
                            lists.add(order);
                        }
                            adapter=new CarOwerAdapter(getActivity().getBaseContext(),lists);
                            lv.setAdapter(adapter);
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The cast requires the adapter's getItem to return the
                                    // MyOrder from lists. orderdetaile must be set before
                                    // getdetail runs, because getdetail reads it.
                                    orderdetaile= (MyOrder) lv.getItemAtPosition(position);
                                    if(ispassenger()){
                                        getdetail();
                                    }else{
                                        MyToast.showToast(getActivity().getBaseContext(),"未实名认证或正在认证中");
                                    }
                                }
                            });
                        }else{
                          // An empty data array shows the empty-state layout; the list keeps
                          // whatever visibility it already had.
                          llHomeNothing.setVisibility(View.VISIBLE);
                        }

                    }else{
                        // A flag other than Success also shows the empty-state layout.
                        llHomeNothing.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.DissmisProgressDialog();
                // The error callback can run after the fragment is detached, so the toast needs a
                // live activity. The log line runs either way.
                if (getActivity() != null) {
                    MyToast.showToast(getActivity().getBaseContext(),"网络出错,请稍后再试");
                }
                Log.i("PassangerFragment","获取错误："+volleyError.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<String,String>();
                map.put("iscar",iscar);
                map.put("fromcity",fromcity);
                map.put("page",page);
                map.put("pagecount",pagecount);
                map.put("token",token);
                map.put("session",session);
                return map;
            }
        };
        queue.add(request);
    }
    private boolean ispassenger(){
        String namestate=new SPUtils(getActivity().getBaseContext()).takeNamestate();
        // Only name state "2" passes. Any other value, null included, shows a toast and returns
        // false.
        if("2".equals(namestate)){
            flag=true;
        }else{
            MyToast.showToast(getActivity().getBaseContext(), "请先进行实名认证");
            flag=false;
        }
        return flag;
    }
    private void getdetail() {
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        // oid comes from the item tapped last. The token signs oid=<oid> plus a fixed suffix and
        // is a local, so the list token field is left unchanged.
        final String oid = orderdetaile.getOid();
        String patern = "oid=" + oid + "TOKEN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(patern);
        // session is refreshed into the shared field, which getParams below reads.
        session = new SPUtils(getActivity().getBaseContext()).takeSession_id();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("PassangerFragment", "获取的详情：" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String flag = jsonObject.getString("flag");
                    // Only a Success reply opens the next screen. Any other flag does nothing, and
                    // a missing key among the 22 read below throws and only prints its stack
                    // trace.
                    if (flag.equals("Success")) {
                        JSONObject order1 = jsonObject.getJSONObject("data");
                        MyOrder order = new MyOrder();
                        order.setUid(order1.getString("uid"));
                        order.setOid(order1.getString("oid"));
                        order.setIscar(order1.getString("iscar"));
                        order.setFromcity(order1.getString("fromcity"));
                        order.setFromadd(order1.getString("fromadd"));
                        order.setTocity(order1.getString("tocity"));
                        order.setToadd(order1.getString("toadd"));
                        order.setOrdertime(order1.getString("ordertime"));
                        order.setStarttime(order1.getString("starttime"));
                        order.setCardesc(order1.getString("cardesc"));
                        order.setFromloc(order1.getString("fromloc"));
                        order.setToloc(order1.getString("toloc"));
                        order.setSitcount(order1.getString("sitcount"));
                        order.setSucount(order1.getString("sucount"));
                        order.setMycount(order1.getString("mycount"));
                        order.setMessage(order1.getString("message"));
                        order.setOrderstate(order1.getString("orderstate"));
                        order.setMoney(order1.getString("money"));
                        order.setPhone(order1.getString("phone"));
                        order.setOrder_num(order1.getString("order_num"));
                        order.setNickname(order1.getString("nickname"));
                        order.setCarnumber(order1.getString("carnumber"));
                        Intent intent=new Intent(getActivity().getBaseContext(), CarOwerWayActivity.class);
                        Bundle bundle=new Bundle();
                        // putSerializable requires MyOrder to be Serializable; CarOwerWayActivity
                        // receives it under the "order" key.
                        bundle.putSerializable("order",order);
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
                if (getActivity() != null) {
                    MyToast.showToast(getActivity().getBaseContext(),"网络出错,请稍后再试");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("oid",oid);
                map.put("session",session);
                map.put("token",token);
                return map;
            }
        };
        queue.add(request);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The filter returns true for every request, so all pending requests are cancelled, list
        // and detail alike. Volley then skips their listeners once the views are gone.
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        // The queue stays stopped until the next onCreateView builds a new one.
        queue.stop();
        // Unbinding nulls the four view fields, and the lv check in initData guards against that.
        ButterKnife.unbind(this);
    }
}
