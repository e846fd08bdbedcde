/*
 * Shows a pull-to-refresh, paged list of UUOrderBean rows fetched through the injected presenter.
 * initLazyData binds the adapter to showDatas, sets the refresh and load-more listeners and calls
 * autoRefresh. refreshData then fills searchMap and calls getUUOrderList for a refresh or
 * getUUOrderListNextPage for a load-more. Results come back through showSuccessData, which
 * replaces showDatas, or through showSuccessNextPageData, which appends to the adapter, and
 * showErrorData closes both gestures. Whether more pages exist is judged from how many rows a
 * response holds.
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
import com.velnetec.ride.bean.UUOrderBean;
import com.velnetec.ride.contract.OrderListUUActivityContract;
import com.velnetec.ride.presenter.activity.OrderListUUActivityPresenter;
import com.velnetec.ride.ui.adapter.OrderListUUActivityAdapter;
import com.velnetec.ride.utils.AdapterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListUUFragment extends BaseNetFragment<OrderListUUActivityPresenter> implements OrderListUUActivityContract.View {
    private OrderListUUActivityAdapter myOrderAdapter;
    private int pageNum = 1;
    private int pageSize = 20;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HashMap<String, String> searchMap = new HashMap<>();
    List<UUOrderBean> showDatas = new ArrayList<>();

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
        searchMap.put("page", pageNum + "");
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        setPullRefresher();
        myOrderAdapter = new OrderListUUActivityAdapter(R.layout.adapter_order_list, showDatas);

        recyclerView.setAdapter(myOrderAdapter);
        AdapterUtils.showEmptyView(myOrderAdapter, mActivity, recyclerView, "暂无行程");
        refreshLayout.autoRefresh();
    }


    @Override
    public void showSuccessData(List<UUOrderBean> data, long time) {
        refreshLayout.finishRefresh(100);
        showDatas.clear();
        // At least 10 rows keeps load-more on; for example 20 rows leaves it enabled, while 7
        // rows, an empty list or null ends paging.
        if (data != null && data.size() >= 10) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);
        }
        if (data != null && data.size() > 0) {
            showDatas.addAll(data);
        }
        if (myOrderAdapter != null) {
            myOrderAdapter.notifyDataSetChanged();
        }
        // The time from this response is kept in searchMap so that following next-page requests
        // send it.
        searchMap.put("time", time + "");
    }

    @Override
    public void showSuccessNextPageData(List<UUOrderBean> data, long time) {
        refreshLayout.finishLoadMore(100);
        if (data != null && data.size() >= 10) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);
        }

        // Appends the page to the rows the adapter already holds.
        myOrderAdapter.addData(data);
    }


    @Override
    public void showErrorData(String data) {
        // Both finish calls are made because this callback does not say which gesture's request
        // failed.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // A refresh always resets pageNum to 1, so a higher value means a load-more was pending.
        if (pageNum > 1) {
            pageNum--;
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
                // Moves to the next page before the request is built.
                pageNum++;
                refreshData(false);
            }
        });

    }


    private void refreshData(boolean b) {
        if (b) {
            pageNum = 1;
            // A refresh restarts at page 1 and sends time "0", which discards the time kept from
            // earlier responses.
            searchMap.put("time", "0");
        }
        searchMap.put("page", pageNum + "");
        if (b) {
            mPresenter.getUUOrderList(searchMap);
        } else {
            mPresenter.getUUOrderListNextPage(searchMap);
        }
    }

    @Override
    protected void onInvisible() {

    }

}
