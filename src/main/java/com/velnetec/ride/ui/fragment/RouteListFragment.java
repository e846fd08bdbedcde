/*
 * Lists a driver's routes page by page in a pull-to-refresh RecyclerView, using OrderListBean rows
 * and the injected presenter. initLazyData wires the adapter, which is built over showDatas, and
 * the two listeners, then autoRefresh sends the first request. refreshData resets pageNum and the
 * "time" entry on refresh, writes the page into searchMap and calls getDriverRouteList or
 * getDriverRouteNextList. The response callbacks end the matching gesture, decide from pnow and
 * pnum whether more pages remain, and save the response time into searchMap for the next request.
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
import com.velnetec.ride.contract.RouteListActivityContract;
import com.velnetec.ride.presenter.activity.RouteListActivityPresenter;
import com.velnetec.ride.ui.adapter.RouteListActivityAdapter;
import com.velnetec.ride.utils.AdapterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteListFragment extends BaseNetFragment<RouteListActivityPresenter> implements RouteListActivityContract.View {
    private RouteListActivityAdapter myOrderAdapter;
    private int pageNum = 1;
    /**
     * Sent as "size" on every request; it is written into searchMap once, in initLazyData.
     */
    private int pageSize = 20;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HashMap<String, String> searchMap = new HashMap<>();
    List<OrderListBean.DatasBean> showDatas = new ArrayList<>();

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
        // Built over showDatas, which showSuccessData clears and refills before it notifies the
        // adapter.
        myOrderAdapter = new RouteListActivityAdapter(R.layout.adapter_order_list, showDatas);

        recyclerView.setAdapter(myOrderAdapter);
        AdapterUtils.showEmptyView(myOrderAdapter, mActivity, recyclerView, "暂无数据");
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
                // Raised before the request so that "page" names the page after the last one
                // shown; showErrorData lowers it again when the request fails.
                pageNum++;
                refreshData(false);
            }
        });
    }


    private void refreshData(boolean b) {
        if (b) {
            pageNum = 1;
            searchMap.put("time", "0");
        }
        searchMap.put("page", pageNum + "");
        if (b) {
            mPresenter.getDriverRouteList(searchMap);
        } else {
            mPresenter.getDriverRouteNextList(searchMap);
        }
    }

    @Override
    public void showSuccessData(OrderListBean dataBean) {
        refreshLayout.finishRefresh(100);
        OrderListBean.DataBean data = dataBean.getData();
        if (data != null) {
            // Paging ends once pnow equals pnum; for example a reply with pnow 5 and pnum 5
            // disables load-more, while pnow 1 and pnum 5 keeps it.
            if (data.getPnow() == data.getPnum()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        showDatas.clear();
        List<OrderListBean.DatasBean> datas = dataBean.getDatas();
        // A null or empty list leaves showDatas empty, so the adapter shows no rows.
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
            // When the reply has no paging data, load-more is left enabled.
            refreshLayout.setNoMoreData(false);
        }
        List<OrderListBean.DatasBean> datas = dataBean.getDatas();
        // Adds the new rows after those already in the adapter.
        myOrderAdapter.addData(datas);
    }

    @Override
    public void showErrorData(String data) {
        // false marks the gesture as failed; both are finished because either a refresh or a
        // load-more may have sent the request.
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
