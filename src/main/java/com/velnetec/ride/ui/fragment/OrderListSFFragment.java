/*
 * Shows a paged list of orders in a pull-to-refresh RecyclerView, loading each page through the
 * injected presenter. initLazyData sets up the list and the refresh and load-more listeners, then
 * starts an automatic refresh. Each gesture goes through refreshData, which writes the page into
 * searchMap and calls the presenter; the results come back through the show callbacks. searchMap
 * is shared across requests: "size" stays fixed, "page" follows pageNum, and "time" is reset to
 * "0" on refresh and then replaced by the time each response returns.
 */
package com.velnetec.ride.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseNetFragment;
import com.velnetec.ride.bean.OrderListBean;
import com.velnetec.ride.contract.OrderListActivityContract;
import com.velnetec.ride.presenter.activity.OrderListActivityPresenter;
import com.velnetec.ride.ui.adapter.OrderListActivityAdapter;
import com.velnetec.ride.utils.AdapterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListSFFragment extends BaseNetFragment<OrderListActivityPresenter> implements OrderListActivityContract.View {
    private OrderListActivityAdapter myOrderAdapter;
    /**
     * Page to request next: it starts at 1, is reset to 1 on refresh, is raised by load-more and
     * is lowered again when a load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HashMap<String, String>  searchMap = new HashMap<>();
    List<OrderListBean.DatasBean> showDatas = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_order_sf_list, null);
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        searchMap.put("size", pageSize + "");
        searchMap.put("page",pageNum+"");
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        setPullRefresher();
        // The adapter starts on showDatas; showSuccessData clears and refills that list and then
        // notifies this adapter.
        myOrderAdapter = new OrderListActivityAdapter(R.layout.adapter_order_list, showDatas);

        recyclerView.setAdapter(myOrderAdapter);
        AdapterUtils.showEmptyView(myOrderAdapter, mActivity, recyclerView, "暂无行程");
        // The listeners are set above, before this call, because autoRefresh triggers the refresh
        // listener and so sends the first request with page 1 and time "0".
        refreshLayout.autoRefresh();
    }

    @Override
    public void showSuccessData(OrderListBean dataBean) {
        OrderListBean.DataBean data = dataBean.getData();
        if (data != null) {
            // When pnow equals pnum the load-more footer is switched off; for example pnow 3 of
            // pnum 3 ends paging, while 2 of 3 keeps it on.
            if (data.getPnow() == data.getPnum()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        showDatas.clear();
        List<OrderListBean.DatasBean> datas = dataBean.getDatas();
        if (datas != null && datas.size() > 0) {
            showDatas.addAll(datas);
        }

        if (myOrderAdapter != null) {
            myOrderAdapter.notifyDataSetChanged();
        }
        if (data != null) {
            searchMap.put("time", data.getTime() + "");
        }
    }

    @Override
    public void showSuccessSFData(OrderListBean dataBean) {
        // finishRefresh(100) ends the refresh animation after a 100 ms delay.
        refreshLayout.finishRefresh(100);
        OrderListBean.DataBean data = dataBean.getData();
        if (data != null) {
            if (data.getPnow() == data.getPnum()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }else{
            refreshLayout.setNoMoreData(false);
        }
        List<OrderListBean.DatasBean> datas = dataBean.getDatas();
        if (data != null) {
            // The time is saved before the rows are shown, so the next load-more carries this
            // response's time instead of "0".
            searchMap.put("time", data.getTime() + "");
        }
        if (myOrderAdapter == null) {
            myOrderAdapter = new OrderListActivityAdapter(R.layout.adapter_order_list, datas);
            recyclerView.setAdapter(myOrderAdapter);
        } else {
            // An existing adapter receives the new rows through setList rather than being replaced
            // by a new adapter.
            myOrderAdapter.setList(datas);
        }
    }

    @Override
    public void showSuccessNextPageData(OrderListBean dataBean) {
        refreshLayout.finishLoadMore(100);
        OrderListBean.DataBean data = dataBean.getData();
        if (data != null) {
            searchMap.put("time", data.getTime() + "");
        }
        if (data != null) {
            if (data.getPnow() == data.getPnum()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }else{
            refreshLayout.setNoMoreData(false);
        }
        List<OrderListBean.DatasBean> datas = dataBean.getDatas();
        // Appends the next page after the rows already shown.
        myOrderAdapter.addData(datas);
    }

    @Override
    public void showSuccessSFNextPageData(OrderListBean dataBean) {
        refreshLayout.finishLoadMore(100);
        OrderListBean.DataBean data = dataBean.getData();
        if (data != null) {
            searchMap.put("time", data.getTime() + "");
        }
        if (data != null) {
            if (data.getPnow() == data.getPnum()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }else{
            refreshLayout.setNoMoreData(false);
        }
        List<OrderListBean.DatasBean> datas = dataBean.getDatas();
        myOrderAdapter.addData(datas);
    }

    @Override
    public void showErrorData(String data) {
        // Only a pending load-more is rolled back, and pageNum returns to the page already shown.
        // For example, a failed request for page 3 leaves pageNum at 2, so the next pull asks for
        // page 3 again.
        if (refreshLayout.isLoading()) {
            pageNum--;
            // Passing false ends the load-more as failed.
            refreshLayout.finishLoadMore(false);
        }
    }

    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before refreshData so that the request carries the next page.
                // For a load-more, refreshData leaves "time" as the last response set it.
                pageNum++;
                refreshData(false);
            }
        });

    }


    private void refreshData(boolean b) {
        // a full refresh restarts from the first page and resets the time cursor
        if (b) {
            pageNum = 1;
            searchMap.put("time", "0");
        }
        searchMap.put("page",pageNum+"");
        if (b) {
            // The flag picks the presenter call: true asks for the first page and false for the
            // following page.
            mPresenter.orderSFList(searchMap);
        } else {
            mPresenter.orderSFListNextPage(searchMap);
        }
    }

    @Override
    protected void onInvisible() {

    }



}
