/*
 * Shows the paged list of coupons that can still be used (the "usable" filter is true), loaded
 * through the injected presenter. Every request goes through a single shared query map and page
 * counter. A pull-to-refresh starts again from page 1 with time "0", and load-more asks for the
 * following page. On success the callbacks either replace the adapter or append to it, keep the
 * server's "time" for the next call and set no-more-data on the last page. On failure the error
 * callback hands the page number back.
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
 * @Description 可用优惠券
 */
public class CouponListFragment extends BaseNetFragment<CouponActivityPresenter> implements CouponActivityContract.View {
    private CouPonListAdapter myCouPonListAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page requested next, starting at 1; load-more raises it, refresh resets it and a failure
     * lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Shared request parameters; only "page" and "time" change between calls, the others are fixed
     * in initLazyData.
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
        // Size, usability and product filters are put in once and then ride along on every later
        // request through the same map.
        searchMap.put("size", pageSize + "");
        searchMap.put("page", pageNum + "");
        searchMap.put("usable", "true");
        searchMap.put("prod", "Sfc");

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        // The refresh and load-more listeners must exist before the first request is made.
        setPullRefresher();
        refreshData(true);
    }

    @Override
    public void showSuccessCoupon(CouponBean dataBean) {

        CouponBean.DataBean data = dataBean.getData();
        if (data != null) {
            // When the current page equals the total (such as pnow 2 of pnum 2) there is nothing
            // more to load; a null data block leaves the footer as it was.
            if (data.getPnow() == data.getPnum()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        List<CouponBean.DatasBean> datas = dataBean.getDatas();
        if (data != null) {
            // Saving the returned time lets the next-page call send the same value back;
            // refreshData resets it to "0".
            searchMap.put("time", data.getTime() + "");
        }

        // Each first-page response builds a new adapter, so pages appended before are dropped.
        myCouPonListAdapter = new CouPonListAdapter(R.layout.adapter_coupon, datas);
        recyclerView.setAdapter(myCouPonListAdapter);
        // When the list is null or empty an empty-state message is shown.
        if (datas == null || datas.size() <= 0) {
            AdapterUtils.showEmptyView(myCouPonListAdapter, mActivity, recyclerView, "暂无优惠券");
        }
    }

    @Override
    public void showSuccessNextPageCoupon(CouponBean dataBean) {
        CouponBean.DataBean data = dataBean.getData();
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
            // With no page info the footer is left able to load more.
            refreshLayout.setNoMoreData(false);
        }

        List<CouponBean.DatasBean> datas = dataBean.getDatas();
        // Adds rows to the adapter built by showSuccessCoupon; that call has to have happened
        // first.
        myCouPonListAdapter.addData(datas);
    }

    //下拉刷新
    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
                // The refresh header is closed after a fixed 1500 ms, independent of the request.
                refreshlayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented first, so from page 2 this request asks for page 3.
                pageNum = pageNum + 1;
                refreshData(false);
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    /**
     * A refresh sets the page to 1 and time to "0" and uses getCouponList; a load-more keeps both
     * and uses getCouponNextPageList, each time after writing the current page into the map.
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
        // A failed next-page request gives its page back so the next load-more asks for it again.
        if (pageNum > 1) {
            // For example, a failed page 2 takes the counter back to 1; the guard keeps it from
            // dropping below 1.
            pageNum = pageNum - 1;
        }
    }


    /**
     * Becoming invisible triggers no reload or cleanup.
     */
    @Override
    protected void onInvisible() {

    }

}
