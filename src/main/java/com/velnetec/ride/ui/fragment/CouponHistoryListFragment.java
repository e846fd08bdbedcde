/*
 * Shows the paged list of coupons that are no longer usable (the "usable" filter is false), loaded
 * through the injected presenter. One query map and a page counter are shared by every request.
 * Pull-to-refresh resets both and asks for the first page, and load-more advances the page and
 * asks for the next one. The two success callbacks rebuild or extend the adapter, store the
 * server's "time" value for the following requests and switch load-more off on the last page. The
 * error callback winds the page counter back.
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
import com.velnetec.ride.bean.CouponBean;
import com.velnetec.ride.contract.CouponActivityContract;
import com.velnetec.ride.presenter.activity.CouponActivityPresenter;
import com.velnetec.ride.ui.adapter.CouPonListAdapter;
import com.velnetec.ride.utils.AdapterUtils;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 历史优惠券
 */
public class CouponHistoryListFragment extends BaseNetFragment<CouponActivityPresenter> implements CouponActivityContract.View {
    private CouPonListAdapter myCouPonListAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number. It is raised before each load-more request, set back to 1 by a
     * refresh, and lowered again when a request fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Query parameters reused by every request: "page" and "time" are rewritten per request, the
     * other keys keep the values set once in initLazyData.
     */
    private HashMap<String, String> searchMap = new HashMap();

    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_coupon, null);
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        // These filters are written once; because the same map is sent every time, they stay in
        // force for all later refreshes and pages.
        searchMap.put("size", pageSize + "");
        searchMap.put("page", pageNum + "");
        searchMap.put("usable", "false");
        searchMap.put("prod", "Sfc");

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        // Listeners are attached before the first load so a pull during that load is already
        // handled.
        setPullRefresher();
        refreshData(true);
    }

    @Override
    public void showSuccessCoupon(CouponBean dataBean) {
        CouponBean.DataBean data = dataBean.getData();
        if (data != null) {
            // The current page equals the page count (for example pnow 3 of pnum 3), so load-more
            // is turned off; when data is null the previous no-more-data state is left unchanged.
            if (data.getPnow() == data.getPnum()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        List<CouponBean.DatasBean> datas = dataBean.getDatas();
        if (data != null) {
            // The server's time value goes into the shared map, so the following next-page request
            // carries it; a refresh overwrites it with "0".
            searchMap.put("time", data.getTime() + "");
        }

        // A fresh adapter is built on every first-page result, discarding any pages appended
        // earlier.
        myCouPonListAdapter = new CouPonListAdapter(R.layout.adapter_coupon,datas);
        recyclerView.setAdapter(myCouPonListAdapter);
        // A null or empty list shows the empty-state view instead of rows.
        if (datas == null || datas .size()<=0) {
            AdapterUtils.showEmptyView(myCouPonListAdapter,mActivity,recyclerView,"暂无历史优惠券");
        }
    }

    @Override
    public void showSuccessNextPageCoupon(CouponBean dataBean) {
        CouponBean.DataBean data =dataBean.getData();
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
            // Without page info, load-more stays enabled so the user can try again.
            refreshLayout.setNoMoreData(false);
        }

        List<CouponBean.DatasBean> datas = dataBean.getDatas();
        // Appends to the adapter created by showSuccessCoupon, so a first page must have arrived
        // before any next page.
        myCouPonListAdapter.addData(datas);
    }

    //下拉刷新
    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
                // The header closes after 1500 ms whether or not the response has come back.
                refreshlayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so going from page 1 the request asks
                // for page 2.
                pageNum = pageNum + 1;
                refreshData(false);
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    /**
     * Refresh resets the page to 1 and time to "0", then writes "page" into the map and calls
     * getCouponList; otherwise it calls getCouponNextPageList with the current page and stored
     * time.
     */
    private void refreshData(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
            searchMap.put("time", "0");
        }
        searchMap.put("page", pageNum + "");
        if (isRefresh) {
            mPresenter.getCouponList(searchMap);
        } else {
            mPresenter.getCouponNextPageList(searchMap);
        }
    }

    @Override
    public void showErrorData(String errorMsg) {
        // A failed page is requested again on the next load-more.
        if (pageNum > 1) {
            // For example, a failed load of page 3 sets the counter back to 2, so the next
            // load-more raises it to 3 again; page 1 is never lowered.
            pageNum = pageNum - 1;
        }
    }


    /**
     * Nothing happens when the fragment becomes invisible; the list keeps its state.
     */
    @Override
    protected void onInvisible() {

    }

}
