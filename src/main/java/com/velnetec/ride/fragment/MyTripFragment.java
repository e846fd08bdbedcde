/*
 * Shows the signed-in user's trip orders as a paged, pull-to-refresh list that switches between
 * driver orders (iscar 1) and passenger orders (iscar 0). A refresh, a tab switch, a resume or the
 * fragment becoming visible each reset page to 0, clear orderList and call initData. Scrolling
 * near the end calls onLoadMore, which advances page and calls initData again. initData posts a
 * signed request tagged "getOrderList" and appends each returned page to orderList, which the
 * adapter shares by reference. Tapping an order opens a match, driver or passenger screen
 * depending on the order's state and the active tab.
 */
package com.velnetec.ride.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.adpter.MyOrderAdapter;
import com.velnetec.ride.bean.MyOrderBean;
import com.velnetec.ride.newactivity.DriverWaitGoActivity;
import com.velnetec.ride.newactivity.MatchActivity;
import com.velnetec.ride.newactivity.PassengerWaitGoActivity;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.SPUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTripFragment extends Fragment implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private final static String TAG = "MyTripFragment";
    @BindView(R.id.tv_passenger)
    TextView tvPassenger;
    @BindView(R.id.tv_car_owner)
    TextView tvCarOwner;
    @BindView(R.id.v_car_owner_indicator)
    View vCarOwnerIndicator;
    @BindView(R.id.v_passenger_indicator)
    View vPassengerIndicator;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    private int iscar;//是车主还是乘客 1:车主状态  0:乘客状态
    private int page;//缺省值为0，代表第一页
    /**
     * The same list instance is handed to the adapter in initAdapter, so it is cleared and
     * appended in place rather than replaced; the item click handler also reads from it by
     * position.
     */
    private List<MyOrderBean.DataBean> orderList;//数据源
    private MyOrderAdapter myOrderAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_trip, container, false);
        unbinder = ButterKnife.bind(this, view);
        swipeLayout.setOnRefreshListener(this);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before initAdapter because the adapter keeps this exact list.
        orderList = new ArrayList<>();
        initAdapter(orderList);
        return view;
    }

    private void initData() {

        // Reset the empty-state view first; the response handler switches back to it only when the
        // whole list is still empty after a page arrives.
        tvNoData.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);

        //在发起网络请求前取消之前的订单列表请求
        RideApplication.queue.cancelAll("getOrderList");
        String url = "http://203.0.113.10/index.php?c=Order&a=getMyOrderList";

        String uid = SPUtils.getInstance(getActivity()).takeUid();
        final String session = SPUtils.getInstance(getActivity()).takeSession_id();
        // The token is the MD5 of a string built from uid and the current page, e.g. uid 42 and
        // page 2 give "uid=42&page=2" followed by the fixed suffix; getParams sends uid and page
        // alongside it.
        String md5 = "uid="+uid+"&page="+page+"YOUR_SALT";
        final String token = MD5Util.md5(md5);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e(TAG, "getMyOrderList: " + response);

                Gson gson = new Gson();
                // Parsed with Gson into MyOrderBean; only a flag of exactly "Success" updates the
                // list, while any other flag leaves the list and load-more state untouched and
                // just stops the spinner.
                MyOrderBean myOrderBean = gson.fromJson(response, MyOrderBean.class);

                if (myOrderBean.getFlag().equals("Success")) {
                    List<MyOrderBean.DataBean> data = myOrderBean.getData();
                    // A non-empty page is appended after the rows already shown; an empty page
                    // tells the load-more footer there is nothing further, so onLoadMore stops
                    // firing.
                    if (data.size() != 0){
                        orderList.addAll(data);
                        myOrderAdapter.notifyDataSetChanged();
                        myOrderAdapter.getLoadMoreModule().loadMoreComplete();
                    }else{
                        myOrderAdapter.getLoadMoreModule().loadMoreEnd();
                    }

                    // Checked after appending, so an empty first page swaps the list for the
                    // no-data text, while an empty later page keeps the existing rows.
                    if (orderList.size() == 0){
                        swipeLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }

                // Reached for every successful HTTP response, whatever the flag, so the
                // pull-to-refresh spinner does not stay on.
                swipeLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Undo the increment made in onLoadMore so the next load asks for the same page
                // again; page 0 is not decremented, which keeps page non-negative.
                if (page > 0) page--;
                myOrderAdapter.getLoadMoreModule().loadMoreFail();
                swipeLayout.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                // Form fields of the POST; iscar selects driver or passenger orders to match the
                // selected tab.
                map.put("uid", uid);
                map.put("page", "" + page);
                map.put("iscar", "" + iscar);
                map.put("session", session);
                map.put("token", token);

                return map;
            }
        };

        //设置标记
        request.setTag("getOrderList");

        // Queued on the shared application queue; the tag lets the next initData call or
        // onDestroyView cancel it before its callbacks run.
        RideApplication.queue.add(request);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel pending list requests before unbinding, so a late response cannot reach
        // swipeLayout or the adapter after the views are released.
        RideApplication.queue.cancelAll("getOrderList");
        unbinder.unbind();
    }


    @OnClick({R.id.tv_car_owner, R.id.tv_passenger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_owner:

                // Both tabs follow the same order: reset paging and clear the shown rows before
                // initData, so the new role's first page is not appended to the old role's rows.
                swipeLayout.setRefreshing(true);

                iscar = 1;
                page = 0;
                orderList.clear();
                myOrderAdapter.notifyDataSetChanged();
                initData();

                // Highlight colours and indicator visibility mirror the settings applied in
                // setUserVisibleHint.
                tvCarOwner.setTextColor(getResources().getColor(R.color.orange_ffa126));
                tvPassenger.setTextColor(getResources().getColor(R.color.black_333333));
                vCarOwnerIndicator.setVisibility(View.VISIBLE);
                vPassengerIndicator.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_passenger:

                swipeLayout.setRefreshing(true);

                iscar = 0;
                page = 0;
                orderList.clear();
                myOrderAdapter.notifyDataSetChanged();
                initData();

                tvPassenger.setTextColor(getResources().getColor(R.color.orange_ffa126));
                tvCarOwner.setTextColor(getResources().getColor(R.color.black_333333));
                vPassengerIndicator.setVisibility(View.VISIBLE);
                vCarOwnerIndicator.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onRefresh() {
        //刷新数据
        swipeLayout.setRefreshing(true);
        // Start again from page 0 with an empty list; clearing is needed here because initData
        // only ever appends.
        page = 0;
        orderList.clear();
        myOrderAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advance first so initData requests the next page; the error callback rolls this back on
        // failure.
        page++;
        initData();
    }

    private void initAdapter(final List<MyOrderBean.DataBean> data) {
        // The adapter is bound to the list passed in, so later clear and addAll calls on orderList
        // change what it shows.
        myOrderAdapter = new MyOrderAdapter(R.layout.item_my_order, data);
        // This fragment is the load-more listener, so nearing the end of the list runs onLoadMore.
        myOrderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        myOrderAdapter.getLoadMoreModule().setPreLoadNumber(3);//提前多少个item时加载更多
        rvOrder.setAdapter(myOrderAdapter);

        myOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from the shared list by adapter position.
                String oid = data.get(position).getOid();
                String orderstate = data.get(position).getOrderstate();
                String starttime = data.get(position).getStarttime();

                // State "0" opens MatchActivity only while the start time is still ahead; once it
                // has passed, tapping does nothing. State "6" is ignored, and any other state
                // opens the waiting screen for the current role.
                if (orderstate.equals("0")) {
                    long millis = new Date().getTime(); //当前 时间毫秒数
                    // starttime is treated as seconds and turned into milliseconds by appending
                    // three zeros as text, e.g. "1500" becomes 1500000; a non-numeric value makes
                    // Long.valueOf throw NumberFormatException.
                    if (millis < Long.valueOf(starttime + "000")) {
                        Intent intent = new Intent(getActivity(), MatchActivity.class);
                        intent.putExtra("oid", oid);
                        startActivity(intent);
                    }
                } else if (!orderstate.equals("6")) {
                    //订单状态不为6时进入下一步
                    Intent intent;
                    // The screen is chosen by the currently selected tab, not by a field of the
                    // order.
                    if (iscar == 1) {
                        intent = new Intent(getActivity(), DriverWaitGoActivity.class);
                    } else {
                        intent = new Intent(getActivity(), PassengerWaitGoActivity.class);
                    }
                    intent.putExtra("oid", oid);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 every time the fragment resumes, including on return from a screen
        // opened by tapping an order.
        onRefresh();
    }

    //懒加载  当可见时则刷新网络数据更新UI
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view check skips the reload when the hint arrives before onCreateView has bound the
        // views.
        if (isVisibleToUser && getView() != null) {

            //是车主还是乘客 ---车主选项卡优先
            String who = SPUtils.getInstance(getActivity()).takeIsCar();
            // Only a stored value of exactly "1" selects the driver tab; null, empty or any other
            // value falls back to passenger.
            if (!TextUtils.isEmpty(who) && who.equals("1")) {
                iscar = 1;
                tvCarOwner.setTextColor(getResources().getColor(R.color.orange_ffa126));
                tvPassenger.setTextColor(getResources().getColor(R.color.black_333333));
                vCarOwnerIndicator.setVisibility(View.VISIBLE);
                vPassengerIndicator.setVisibility(View.INVISIBLE);
            } else {
                iscar = 0;
                tvPassenger.setTextColor(getResources().getColor(R.color.orange_ffa126));
                tvCarOwner.setTextColor(getResources().getColor(R.color.black_333333));
                vPassengerIndicator.setVisibility(View.VISIBLE);
                vCarOwnerIndicator.setVisibility(View.INVISIBLE);
            }

            // Shows the spinner right away; onRefresh then resets paging and loads page 0 for the
            // chosen role.
            swipeLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
