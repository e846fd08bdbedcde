/*
 * A paged list of trips with pull-to-refresh and load-more. `searchMap` carries the query: `size`,
 * `page` and `time`. A refresh resets it and calls `orderList`; a load-more moves `page` up by one
 * and calls `orderListNextPage`. The presenter's reply callbacks either replace the list or append
 * to it. Each reply stores the response's `time` back into `searchMap` for the next request, and
 * marks that there is no more data when `pnow` equals `pnum`. `showErrorData` undoes the page step
 * when a load-more fails.
 */
package com.velnetec.ride.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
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

public class OrderListCityFragment extends BaseNetFragment<OrderListActivityPresenter> implements OrderListActivityContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OrderListActivityAdapter myOrderAdapter;

    /**
     * The page number starts at 1. It is raised before a load-more request is sent and lowered
     * again if that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * The same map is reused and changed in place across requests, so a value put in by one
     * response carries into the next request.
     */
    private HashMap<String, String> searchMap = new HashMap<>();

    /**
     * The adapter is built on this list, so `showSuccessData` clears it and refills it in place
     * before notifying the adapter.
     */
    List<OrderListBean.DatasBean> showDatas = new ArrayList<>();


    @Override
    public void showErrorData(String data) {
        // Only a load-more, which shows as the Loading state, has raised the page. For example, if
        // the request for page 3 fails, `pageNum` goes back to 2, and the next load-more asks for
        // page 3 again.
        if (refreshLayout.getState() == RefreshState.Loading) {
            pageNum = pageNum - 1;
        }
        // Both finish calls are made with false so that whichever gesture is active is marked as
        // failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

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
        // These are the starting values; the first refresh sets `page` again anyway.
        searchMap.put("size", pageSize + "");
        searchMap.put("page", pageNum + "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        setPullRefresher();
        myOrderAdapter = new OrderListActivityAdapter(R.layout.adapter_order_list, showDatas);
        recyclerView.setAdapter(myOrderAdapter);
        // Shows "暂无行程" whenever the adapter's list is empty.
        AdapterUtils.showEmptyView(myOrderAdapter, mActivity, recyclerView, "暂无行程");
        // This starts the first load through the refresh listener, so it must come after
        // `setPullRefresher`.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showSuccessData(OrderListBean dataBean) {
        refreshLayout.finishRefresh(100);
        OrderListBean.DataBean data = dataBean.getData();
        if (data != null) {
            // Matching current and total page counts mean the last page has been reached; for
            // example, `pnow` 3 and `pnum` 3 turn off load-more. When `data` is null, this method
            // leaves the no-more-data flag as it was.
            if (data.getPnow() == data.getPnum()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        // The list is cleared before the new rows are added, so a null or empty `datas` leaves it
        // empty and the empty view appears.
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
        refreshLayout.finishRefresh(100);
        OrderListBean.DataBean data = dataBean.getData();
        if (data != null) {
            if (data.getPnow() == data.getPnum()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        } else {
            refreshLayout.setNoMoreData(false);
        }

        List<OrderListBean.DatasBean> datas = dataBean.getDatas();

        if (data != null) {
            searchMap.put("time", data.getTime() + "");
        }
        // If no adapter exists yet, one is created around the response's list; otherwise `setList`
        // replaces the adapter's rows with `datas`.
        if (myOrderAdapter == null) {
            myOrderAdapter = new OrderListActivityAdapter(R.layout.adapter_order_list, datas);
            recyclerView.setAdapter(myOrderAdapter);
        } else {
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
        } else {
            refreshLayout.setNoMoreData(false);
        }
        List<OrderListBean.DatasBean> datas = dataBean.getDatas();
        // New rows are appended to the adapter; this relies on the adapter that `initLazyData`
        // created.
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
        } else {
            refreshLayout.setNoMoreData(false);
        }
        List<OrderListBean.DatasBean> datas = dataBean.getDatas();
        // Same append path as the method above, used for the SF next-page response.
        myOrderAdapter.addData(datas);
    }

    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; `showErrorData` lowers it again if the
                // request fails.
                pageNum = pageNum + 1;
                refreshData(false);
            }
        });
    }

    private void refreshData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh goes back to page 1 and resets `time` to "0", so the previous response's
            // time is not sent.
            pageNum = 1;
            searchMap.put("time", "0");
        }
        // The current page is written into the map on every request, whether it is a refresh or a
        // load-more.
        searchMap.put("page", pageNum + "");
        if (isRefresh) {
            mPresenter.orderList(searchMap);
        } else {
            mPresenter.orderListNextPage(searchMap);
        }
    }

    @Override
    protected void onInvisible() {

    }
}
