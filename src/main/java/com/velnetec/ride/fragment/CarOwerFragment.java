/*
 * Shows a list of orders for the user's saved city and lets a verified car owner open one.
 * onCreateView binds the views and starts getCarOwer, which posts a signed request and either
 * fills the ListView through PassengerAdapter or shows an empty view. Tapping a row calls
 * iscarower, and if both verification states pass, getDetail fetches the full order and opens
 * PassengerWayActivity with it. The tv_more_data click goes through the same check before opening
 * ListMoreDataActivity. Network callbacks may arrive after the view is destroyed, so they test lv
 * or getActivity before touching the UI.
 */
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.adpter.PassengerAdapter;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.newactivity.ListMoreDataActivity;
import com.velnetec.ride.newactivity.PassengerWayActivity;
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

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周边乘客
 *
 */

public class CarOwerFragment extends Fragment {

    /**
     * Fields are package-visible so the ViewBinder can set and clear them.
     */
    @Bind(R.id.iv_home_fujing)
    ImageView ivHomeFujing;
    @Bind(R.id.tv_suround_passenger)
    TextView tvSuroundPassenger;
    @Bind(R.id.iv_home_more)
    ImageView ivHomeMore;
    @Bind(R.id.tv_more_data)
    TextView tvMoreData;
    @Bind(R.id.rl_surround)
    RelativeLayout rlSurround;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.ll_home_nothing)
    LinearLayout llHomeNothing;
    /**
     * Base context of the hosting activity, set in onCreateView and used for preferences, toasts
     * and the adapter.
     */
    Context context;
    RequestQueue queue;
    /**
     * Holds the last result of iscarower.
     */
    boolean flag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. ButterKnife then fills the @Bind fields from this view, which
        // must happen before getCarOwer's callback uses them.
        View view = inflater.inflate(R.layout.fragment_carowner, null);
        ButterKnife.bind(this, view);
        context = getActivity().getBaseContext();
        queue = Volley.newRequestQueue(context);
        // Each time the view is created, the first page is requested again.
        getCarOwer();
        return view;
    }

    /**
     * 获取附近的车主
     */
    private void getCarOwer() {
        String url = "http://203.0.113.10/index.php?c=Order&a=homeSearch";

        String iscar = "1";

        // The saved city from SPUtils filters the request and is also part of the token.
        String fromcity = new SPUtils(context).takeCity();

        //第几页
        String page = "0";

        //每页多少条数据
        String pagecount = "5";

        // The token is the MD5 of the parameters in this fixed order plus a constant suffix. With
        // city X it hashes iscar=1&fromcity=X&page=0&pagecount=5 followed by the suffix, so
        // changing a value or the order here changes the token.
        String md5 = "iscar=" + iscar + "&fromcity=" + fromcity +
                "&page=" + page + "&pagecount=" + pagecount + "YOUR_TOKEN_SALT";

        String token = MD5Util.md5(md5);

        String session = new SPUtils(context).takeSession_id();
        // The progress dialog is dismissed in both onError and onResponse.
        Tools.ShowProgressDialog("获取附近乘客中...", getActivity());

        Map<String, String> map = new HashMap<>();
        map.put("iscar", iscar);
        map.put("fromcity", fromcity);
        map.put("page", page);
        map.put("pagecount", pagecount);
        map.put("token", token);
        map.put("session", session);

        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("CarOwerFragment", "获取的附近的车主出现错误：" + e.toString());
                Tools.DissmisProgressDialog();
                MyToast.showToast(context, "网络出错，请稍后再试！");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("CarOwerFragment", "获取的附近的车主数据：" + response);
                Tools.DissmisProgressDialog();
                // lv is nulled by ButterKnife.unbind in onDestroyView, so a response arriving
                // after the view is gone is dropped here.
                if (lv == null) {
                    return;
                }
                try {
                    JSONObject root = new JSONObject(response);
                    // getString throws JSONException when a key is missing; that lands in the
                    // catch below and shows the network error toast. Any flag other than Success
                    // shows the same toast.
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        JSONArray data = root.getJSONArray("data");
                        // When the data array is empty, only the empty-state layout is made
                        // visible; the list and its header are not touched.
                        if (data.length() == 0) {
                            llHomeNothing.setVisibility(View.VISIBLE);
                        } else {
                            List<MyOrder> lists = new ArrayList<>();
                            rlSurround.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.VISIBLE);
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = data.getJSONObject(i);
                                MyOrder order = new MyOrder();

                                // Every field read here is required; one missing key in any item
                                // aborts the whole list, since the catch is outside the loop.
                                String uid = object.getString("uid");
                                String oid = object.getString("oid");
                                String fromadd = object.getString("fromadd");
                                String fromcity = object.getString("fromcity");
                                String tocity = object.getString("tocity");
                                String toadd = object.getString("toadd");
                                String sitcount = object.getString("sitcount");
                                String sucount = object.getString("sucount");
                                String starttime = object.getString("starttime");
                                String cardesc = object.getString("cardesc");
                                String nickname = object.getString("nickname");
                                // An empty nickname is shown as 匿名.
                                if (nickname.equals("")) {
                                    nickname = "匿名";
                                }
                                String sex = object.getString("sex");
                                String orderstate = object.getString("orderstate");

                                order.setUid(uid);
                                order.setOid(oid);
                                order.setFromadd(fromadd);
                                order.setFromcity(fromcity);
                                order.setToadd(toadd);
                                order.setTocity(tocity);
                                order.setSitcount(sitcount);
                                order.setSucount(sucount);
                                order.setStarttime(starttime);
                                order.setCardesc(cardesc);
                                order.setNickname(nickname);
                                order.setSex(sex);
                                order.setOrderstate(orderstate);

                                lists.add(order);
                            }
                            // A new adapter and click listener replace any earlier ones each time
                            // a successful, non-empty response arrives.
                            PassengerAdapter adapter = new PassengerAdapter(lists, context);
                            lv.setAdapter(adapter);
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The cast expects the adapter's items to be the MyOrder
                                    // objects built above.
                                    MyOrder order = (MyOrder) lv.getItemAtPosition(position);
                                    // Details are fetched only when iscarower confirms both the
                                    // name and car states; otherwise a toast is shown.
                                    if (iscarower()) {
                                        getDetail(order);
                                    } else {
                                        MyToast.showToast(context, "未实名认证或车主认证！");
                                    }
                                }
                            });
                        }
                    } else {
                        MyToast.showToast(context, "网络出错，请稍后再试！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.showToast(context, "网络出错，请稍后再试！");
                }
            }
        });
    }

    /**
     * 获取乘客详情
     */
    private void getDetail(MyOrder order) {
        String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
        String oid = order.getOid();
        // Signed like the list request: the MD5 of oid=<oid> plus the same constant suffix.
        String md5 = "oid=" + oid + "YOUR_TOKEN_SALT";
        String token = MD5Util.md5(md5);
        String session = new SPUtils(context).takeSession_id();

        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("token", token);
        map.put("session", session);

        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and the user sees no message.
                Log.i("CarOwerFragment", "获取的乘客详情出错：" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("CarOwerFragment", "获取的乘客详情：" + response);
                // getActivity is null once the fragment has detached, and the code below needs it
                // to build the Intent.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject root = new JSONObject(response);
                    String flag = root.getString("flag");
                    // Any flag other than Success does nothing.
                    if (flag.equals("Success")) {
                        JSONObject data = root.getJSONObject("data");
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
                        String nickname = data.getString("nickname");
                        if (nickname.equals("")) {
                            nickname = "匿名";
                        }
                        order.setNickname(nickname);
                        // The detail order is marked 未发布 before being handed on.
                        order.setMsg("未发布");
                        Intent intent = new Intent(getActivity().getBaseContext(), PassengerWayActivity.class);
                        Bundle bundle = new Bundle();
                        // MyOrder is passed as a Serializable extra under the key order.
                        bundle.putSerializable("order", order);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * 判断是否已经车主身份
     */
    private boolean iscarower() {
        // Both states come from SPUtils. "2".equals also handles a null stored value, treating it
        // as not verified.
        String carState = new SPUtils(getActivity().getBaseContext()).takeCarstate();
        String namestate = new SPUtils(getActivity().getBaseContext()).takeNamestate();
        // The name state is checked first, so a user lacking both sees only the name-verification
        // toast. For example, name 2 and car 1 skips this branch and then fails below with the car
        // toast.
        if (!"2".equals(namestate)) {
            flag = false;
            MyToast.showToast(getActivity().getBaseContext(), "未实名认证或正在认证中");
            return flag;
        }

        if ("2".equals(carState) && "2".equals(namestate)) {
            flag = true;
        } else {
            flag = false;
            MyToast.showToast(getActivity().getBaseContext(), "未车主认证或正在认证中");
        }
        return flag;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the list response callback tests to skip work
        // after the view is gone; the Volley queue is stopped too.
        ButterKnife.unbind(this);
        if (queue != null) {
            queue.stop();
        }
    }

    @OnClick(R.id.tv_more_data)
    public void onClick() {
        // Only a user with both states equal to 2 opens the full list, with iscar set to 1.
        if (iscarower()) {
            Intent intent = new Intent(getActivity().getBaseContext(), ListMoreDataActivity.class);
            intent.putExtra("iscar", "1");
            startActivity(intent);
        } else {
            MyToast.showToast(getActivity().getBaseContext(), "未实名认证或车主认证！");
        }
    }
}
