/*
 * Lists the signed-in user's coupons, with three tabs whose positions 0, 1 and 2 map to request
 * statuses 1, 2 and 3. onCreate wires the views, creates one Volley queue, loads status 1 directly
 * and then adds the tabs, and each tab selection posts the request again with its own status. Each
 * successful response rebuilds the shared list fields, groups the entries by coustate "1", "2" and
 * "3", and gives the combined list and the requested status to a new RedbagAdapter. onDestroy
 * stops the queue.
 */
package com.velnetec.ride.newactivity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.adpter.RedbagAdapter;
import com.velnetec.ride.bean.Redbag;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity {

    ListView lv;
    /**
     * Combined list handed to the adapter, in the order list1, list2, list3; a new list is made on
     * every successful response.
     */
    List<Redbag>redbags ;
    /**
     * list1, list2 and list3 hold the entries whose coustate is "1", "2" and "3"; an entry with
     * any other state is dropped.
     */
    List<Redbag>list1;
    List<Redbag>list2;
    List<Redbag>list3;
    TextView title;
    ImageView back;
    TextView tvNoredbag;
    /**
     * Created once in onCreate and stopped in onDestroy; getallRedbag adds every request to it.
     */
    RequestQueue queue;
    @BindView(R.id.tl)
    TabLayout tl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_old);
        // Binding must come before initListener, which dereferences tl.
        ButterKnife.bind(this);
        lv = findViewById(R.id.lv);

        title = findViewById(R.id.tv_title);
        title.setText("优惠券");
        back = findViewById(R.id.iv_back);
        tvNoredbag = findViewById(R.id.tv_noRedbag);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The queue has to exist before getallRedbag, which adds its request to it.
        queue= Volley.newRequestQueue(getBaseContext());
        // The first load is explicit because the tab listener is registered only after the tabs
        // are added, so selecting the first tab on add fires no callback.
        getallRedbag(1);
        initListener();

    }

    /**
     * Adds the unused, used and expired tabs, then registers the listener. Because the listener
     * comes second, adding the first tab selects it without triggering a duplicate request.
     */
    private void initListener() {
        tl.addTab(tl.newTab().setText("未使用"));
        tl.addTab(tl.newTab().setText("已使用"));
        tl.addTab(tl.newTab().setText("已过期"));

        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
               // Position is zero-based, so tapping the third tab (position 2) requests status 3.
               // Reselecting the current tab does nothing.
               getallRedbag(tab.getPosition()+1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Posts one coupon query for the given status and replaces the list's adapter when it answers.
     * Quick tab switches can leave several requests in flight, and each response replaces the
     * adapter, so whichever arrives last is shown.
     */
    private void getallRedbag(final int status) {
        // Hidden first, and shown again only when a successful response carries an empty data
        // array.
        tvNoredbag.setVisibility(View.GONE);
        String url="http://203.0.113.10/index.php?c=coupon&a=getCouponListByUid";
        // uid and session are final because the getParams override captures them.
        final String uid = new SPUtils(getBaseContext()).takeUid();
        // request token: MD5 of the parameters followed by a shared salt
        String md5="uid="+uid+"&page=0"+"SIGN_SALT_PLACEHOLDER";
        final String session=new SPUtils(getBaseContext()).takeSession_id();
        // The signed string covers only uid and the fixed page value, so every tab sends the same
        // token for the same user.
        final String token= MD5Util.md5(md5);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("HongbaoFragment", "获取的所有的优惠券："+s);
                try {
                    JSONObject object=new JSONObject(s);
                    // A missing "flag" throws into the catch. Any value other than "Success"
                    // leaves the list and the empty view as they were.
                    String flag = object.getString("flag");
                    if(flag.equals("Success")){
                        JSONArray data = object.getJSONArray("data");
                        // New lists on each response, so entries from the previously viewed tab
                        // don't accumulate.
                        redbags = new ArrayList<>();
                        list1 = new ArrayList<>();
                        list2 = new ArrayList<>();
                        list3 = new ArrayList<>();
                        // With no data the empty text is shown, and the code below still sets an
                        // adapter over an empty list, which clears the old rows.
                        if(data.length()==0){
                            tvNoredbag.setVisibility(View.VISIBLE);
                        }else {
                            lv.setVisibility(View.VISIBLE);
                            for(int i=0;i<data.length();i++){
                                JSONObject object1 = data.getJSONObject(i);
                                String coid = object1.getString("coid");
                                String coname = object1.getString("coname");
                                // This item uid shadows the request uid inside the loop only;
                                // getParams still sends the outer one.
                                String uid = object1.getString("uid");
                                String conhow = object1.getString("conhow");
                                String costhow = object1.getString("costhow");
                                String gettime = object1.getString("gettime");
                                String usetime = object1.getString("usetime");
                                String overtime = object1.getString("overtime");
                                // Every field is read with getString, so one item missing any key
                                // aborts the whole parse into the catch and no new adapter is set.
                                String coustate = object1.getString("coustate");
                                String useorder = object1.getString("useorder");
                                String depict = object1.getString("depict");
                                String coutype = object1.getString("coutype");
                                // The three checks are separate, but an entry's state string can
                                // equal at most one of "1", "2" and "3".
                                if (coustate.equals("1")) {
                                    Redbag redbag=new Redbag();
                                    redbag.setCoid(coid);
                                    redbag.setConame(coname);
                                    redbag.setUid(uid);
                                    redbag.setConhow(conhow);
                                    redbag.setCosthow(costhow);
                                    redbag.setGettime(gettime);
                                    redbag.setUsetime(usetime);
                                    redbag.setOvertime(overtime);
                                    redbag.setUseorder(useorder);
                                    redbag.setDepict(depict);
                                    redbag.setCoustate(coustate);
                                    redbag.setCoutype(coutype);
                                    list1.add(redbag);

                                }
                                if(coustate.equals("2")){
                                    Redbag redbag=new Redbag();
                                    redbag.setCoid(coid);
                                    redbag.setConame(coname);
                                    redbag.setUid(uid);
                                    redbag.setConhow(conhow);
                                    redbag.setCosthow(costhow);
                                    redbag.setGettime(gettime);
                                    redbag.setUsetime(usetime);
                                    redbag.setOvertime(overtime);
                                    redbag.setUseorder(useorder);
                                    redbag.setDepict(depict);
                                    redbag.setCoustate(coustate);
                                    redbag.setCoutype(coutype);
                                    list2.add(redbag);

                                }
                                if(coustate.equals("3")){
                                    Redbag redbag=new Redbag();
                                    redbag.setCoid(coid);
                                    redbag.setConame(coname);
                                    redbag.setUid(uid);
                                    redbag.setConhow(conhow);
                                    redbag.setCosthow(costhow);
                                    redbag.setGettime(gettime);
                                    redbag.setUsetime(usetime);
                                    redbag.setOvertime(overtime);
                                    redbag.setUseorder(useorder);
                                    redbag.setDepict(depict);
                                    redbag.setCoustate(coustate);
                                    redbag.setCoutype(coutype);
                                    list3.add(redbag);

                                }
                            }
                        }
                        // The server's order is regrouped by state. For example, states 3, 1, 2, 1
                        // end up in the order 1, 1, 2, 3.
                        redbags.addAll(list1);
                        redbags.addAll(list2);
                        redbags.addAll(list3);
                        // The adapter receives the requested status as well as the grouped list.
                        RedbagAdapter adapter=new RedbagAdapter(getBaseContext(),redbags,status);
                        lv.setAdapter(adapter);
                        Log.i("HongbaoFragment", "获取所有的红包个数："+redbags.size());
                    }
                } catch (JSONException e) {
                    // On a parse failure a toast is shown and the ListView keeps whatever adapter
                    // it had before.
                    e.printStackTrace();
                    MyToast.showToast(getBaseContext(),"数据加载失败，请稍后再试");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error only the toast is shown; the list is left unchanged.
                Log.i("PayOrderActivity", "获取的所有的优惠券出现问题："+volleyError.toString());
                MyToast.showToast(getBaseContext(),"网络连接失败，请稍后再试");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String ,String> map=new HashMap<>();
                map.put("uid",uid);
                map.put("page","0");
                map.put("token",token);
                map.put("session",session);
                map.put("status",status+"");
                Log.i("HongbaoFragment", "上传的数据为:uid："+uid+"&page:0");
                return map;
            }
        };
        queue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue before super.onDestroy halts its dispatchers once the screen closes.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

}
