/*
 * Shows ZX orders from RouteZXListBean pages in a pull-to-refresh RecyclerView, requested through
 * the injected presenter. After initLazyData sets the adapter and listeners, autoRefresh triggers
 * the refresh listener. refreshData then puts "page" into searchMap, plus a "time" of "0" on
 * refresh, and calls getZXOrderList or getZXOrderNextList. showSuccessData replaces the rows and
 * showSuccessNextPageData appends them; both keep the response time in searchMap and decide from
 * pnow and pnum whether load-more stays on. On failure the error text is toasted and both gestures
 * are closed.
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
import com.velnetec.ride.bean.RouteZXListBean;
import com.velnetec.ride.contract.RouteZXFragmentContract;
import com.velnetec.ride.presenter.activity.RouteZXFragmentPresenter;
import com.velnetec.ride.ui.adapter.RouteZXListActivityAdapter;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteZXListFragment extends BaseNetFragment<RouteZXFragmentPresenter> implements RouteZXFragmentContract.View {
    private RouteZXListActivityAdapter myOrderAdapter;
    private int pageNum = 1;
    private int pageSize = 20;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HashMap<String, String> searchMap = new HashMap<>();
    /**
     * Backing list handed to the adapter; the refresh callback clears and refills it, while next
     * pages are added through the adapter.
     */
    List<RouteZXListBean.DatasBean> showDatas = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_order_sf_list, null);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        searchMap.put("size", pageSize + "");
        searchMap.put("page", pageNum + "");
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        setPullRefresher();
        myOrderAdapter = new RouteZXListActivityAdapter(R.layout.adapter_order_list, showDatas);

        recyclerView.setAdapter(myOrderAdapter);
        AdapterUtils.showEmptyView(myOrderAdapter, mActivity, recyclerView, "暂无数据");
        // This call must follow setPullRefresher, because autoRefresh fires the refresh listener
        // that sends the first request.
        refreshLayout.autoRefresh();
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
                pageNum++;
                refreshData(false);
            }
        });
    }


    /**
     * b is true for a pull-to-refresh and false for a load-more; it chooses both the reset and the
     * presenter call.
     */
    private void refreshData(boolean b) {
        if (b) {
            pageNum = 1;
            searchMap.put("time", "0");
        }
        searchMap.put("page", pageNum + "");
        if (b) {
            mPresenter.getZXOrderList(searchMap);
        } else {
            mPresenter.getZXOrderNextList(searchMap);
        }
    }

    @Override
    public void showSuccessData(RouteZXListBean dataBean) {
        refreshLayout.finishRefresh(100);
        RouteZXListBean.DataBean data = dataBean.getData();
        if (data != null) {
            // pnow equal to pnum marks the last page; for example pnow 2 with pnum 2 turns
            // load-more off, while pnow 1 with pnum 2 leaves it on.
            if (data.getPnow() == data.getPnum()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        showDatas.clear();
        List<RouteZXListBean.DatasBean> datas = dataBean.getDatas();
        // A null or empty list leaves the rows cleared.
        if (datas != null && datas.size() > 0) {
            showDatas.addAll(datas);
        }

        if (myOrderAdapter != null) {
            myOrderAdapter.notifyDataSetChanged();
        }
        if (data != null) {
            // The time from the reply replaces the "0" set by refreshData, so load-more requests
            // carry it.
            searchMap.put("time", data.getTime() + "");
        }
    }

    @Override
    public void showSuccessNextPageData(RouteZXListBean dataBean) {
        // finishLoadMore(100) ends the load-more after a 100 ms delay.
        refreshLayout.finishLoadMore(100);
        RouteZXListBean.DataBean data = dataBean.getData();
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
            // Without paging data, load-more stays available.
            refreshLayout.setNoMoreData(false);
        }
        List<RouteZXListBean.DatasBean> datas = dataBean.getDatas();
        myOrderAdapter.addData(datas);
    }

    @Override
    public void showErrorData(String data) {
        // Prefixing "" turns a null message into the text "null" instead of passing null on.
        ToastUtil.showToast("" + data);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // A failed load-more gives back the page number it advanced.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    protected void onInvisible() {

    }

}
