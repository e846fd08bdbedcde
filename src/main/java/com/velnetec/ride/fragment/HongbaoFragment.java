/*
 * Loads all coupons of the signed-in user with one Volley POST and shows them in a single list
 * grouped by state. getallRedbag builds the request, and Volley pulls its form fields from
 * getParams when it sends it. The reply listener parses the JSON, sorts coupons into three
 * per-state buckets and joins them for RedbagAdapter. Replies that arrive after the fragment has
 * lost its activity are dropped. The request queue created in onCreateView is stopped in
 * onDestroyView, and the toolbar back button finishes the hosting activity.
 */
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class HongbaoFragment extends Fragment {

    ImageView back;
    TextView title;
    /**
     * Created for each view in onCreateView and stopped in onDestroyView.
     */
    RequestQueue queue;
    /**
     * What the list shows: state "1" coupons first, then state "2", then state "3".
     */
    List<Redbag> redbags;

    ListView lv;
    /**
     * Per-state buckets rebuilt on each successful reply: list1 holds state "1", list2 state "2"
     * and list3 state "3".
     */
    List<Redbag> list1;
    List<Redbag> list2;
    List<Redbag> list3;
    /**
     * Made visible only when the server returns an empty coupon array.
     */
    TextView tvNoredbag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview_vollet,null);
        lv = view.findViewById(R.id.lv);
        title = view.findViewById(R.id.tv_toolbar_title);
        back = view.findViewById(R.id.iv_back);
        tvNoredbag = view.findViewById(R.id.tv_noRedbag);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getActivity().finish();
            }
        });
        setTitle();
        // Volley delivers listener callbacks on the main thread, so the reply handlers below may
        // update views directly.
        queue = Volley.newRequestQueue(getActivity().getBaseContext());
        getallRedbag();
        return view;
    }

    private void setTitle(){
        // The text is set through post, so it is applied once the title view is handled on the UI
        // thread rather than during inflation.
        title.post(new Runnable() {
            @Override
            public void run() {
                title.setText("钱包");
            }
        });
    }

    /**
     * 获取全部优惠卷
     */
    private void getallRedbag(){
        // The signature covers the uid and a fixed page of 0, for example "uid=42&page=0" plus the
        // fixed suffix, hashed with MD5. The page field sent in getParams must stay "0" to match.
        String url = "http://203.0.113.10/index.php?c=coupon&a=getCouponListByUid";
        final String uid = new SPUtils(getActivity().getBaseContext()).takeUid();
        String md5 = "uid="+uid+"&page=0"+"YOUR_SIGN_KEY";
        final String session = new SPUtils(getActivity().getBaseContext()).takeSession_id();
        final String token = MD5Util.md5(md5);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("HongbaoFragment","获取的所有的优惠券："+response);
                // The reply can arrive after the fragment is detached, when getActivity() is null.
                // Returning here avoids building an adapter without a context.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject root = new JSONObject(response);
                    // A missing "flag" key throws JSONException and lands in the catch below. Any
                    // value other than "Success" leaves the screen unchanged with no message.
                    String flag = root.getString("flag");
                    if (flag.equals("Success")){
                        JSONArray data = root.getJSONArray("data");

                        // Fresh lists on each reply keep a repeated call from adding duplicates to
                        // the previous result.
                        redbags = new ArrayList<>();
                        list1 = new ArrayList<>();
                        list2 = new ArrayList<>();
                        list3 = new ArrayList<>();
                        // On an empty array only the no-coupon text is shown. An empty adapter is
                        // still set below.
                        if (data.length() == 0){
                            tvNoredbag.setVisibility(View.VISIBLE);
                        }else {
                            lv.setVisibility(View.VISIBLE);
                            for (int i = 0; i < data.length();i++){
                                // getString throws if any listed key is missing, which aborts the
                                // whole loop. The partly filled buckets are never shown, because
                                // the adapter is only set after the loop.
                                JSONObject object = data.getJSONObject(i);
                                String coid =object.getString("coid");
                                String coname =object.getString("coname");
                                String uid =object.getString("uid");
                                String conhow =object.getString("conhow");
                                String costhow =object.getString("costhow");
                                String gettime =object.getString("gettime");
                                String usetime =object.getString("usetime");
                                String overtime =object.getString("overtime");
                                String coustate =object.getString("coustate");
                                String useorder =object.getString("useorder");
                                String depict = object.getString("depict");

                                // Only states "1", "2" and "3" are kept, and a coupon with any
                                // other state is skipped. Each matching branch copies all eleven
                                // fields into a new Redbag.
                                if (coustate.equals("1")){
                                    Redbag redbag = new Redbag();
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
                                    list1.add(redbag);
                                }
                                if (coustate.equals("2")){
                                    Redbag redbag = new Redbag();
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
                                    list2.add(redbag);
                                }
                                if (coustate.equals("3")){
                                    Redbag redbag = new Redbag();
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
                                    list3.add(redbag);
                                }
                            }
                        }
                        // Joining the buckets in this order groups coupons by state. For example,
                        // states 3, 1, 2, 1 in the reply are shown as 1, 1, 2, 3, and the server
                        // order is kept within each state.
                        redbags.addAll(list1);
                        redbags.addAll(list2);
                        redbags.addAll(list3);
                        RedbagAdapter adapter = new RedbagAdapter(getActivity().getBaseContext(),redbags);
                        lv.setAdapter(adapter);
                        Log.i("HongbaoFragment","获取所有的红包个数："+redbags.size());
                    }
                } catch (JSONException e) {
                    // Parse failures are reported to the user with a toast. getActivity() was
                    // already checked non-null at the top of the listener.
                    e.printStackTrace();
                    MyToast.showToast(getActivity().getBaseContext(),"数据解析失败，请稍后再试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("PayOrderActivity","获取的所有的优惠券出现问题："+volleyError.toString());
                // Same detach check as the success path, since the toast needs the activity's
                // context.
                if (getActivity() == null) {
                    return;
                }
                MyToast.showToast(getActivity().getBaseContext(),"网络连接失败，请稍后再试");
            }
        }){

            // Volley calls this when it encodes the POST body. uid, session and token are final
            // locals captured from getallRedbag.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String > map = new HashMap<>();
                map.put("uid",uid);
                map.put("page","0");
                map.put("token",token);
                map.put("session",session);
                Log.i("HongbaoFragment","上传的数据为:uid："+uid+"&page:0");
                return map;
            }
        };
        queue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue halts its dispatchers, so requests still waiting in it are not sent
        // after the view is gone.
        if (queue != null) {
            queue.stop();
        }
    }

}
