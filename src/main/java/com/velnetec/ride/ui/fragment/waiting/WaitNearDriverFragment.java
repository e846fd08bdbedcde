/*
 * Shows a paged list of NearDriverBean items for the host WaitingOrderActivity and sends
 * getHaveOrder when one is tapped. Setup is driven by a contract callback: showSuccessData
 * captures the host, builds the adapter over the fragment-owned showDataList, attaches listeners
 * and auto-refreshes, so nothing loads before that callback arrives. Refresh and load-more go
 * through refreshData, which writes the page into the host's shared searchMap and calls
 * getNearDriverBy or getNearDriverByNextPage. Replies land in showSuccessNearDriverByData, which
 * replaces the list, or in showSuccessNextPageNearDriverByData, which appends to it. showErrorData
 * undoes a failed page step and stops both spinners.
 */
package com.velnetec.ride.ui.fragment.waiting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseNetFragment;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.bean.ZSBean;
import com.velnetec.ride.bean.ZXRoutesBean;
import com.velnetec.ride.contract.WaitingOrderActivityContract;
import com.velnetec.ride.presenter.activity.WaitingOrderActivityPresenter;
import com.velnetec.ride.ui.activity.WaitingOrderActivity;
import com.velnetec.ride.ui.adapter.NearByDriverFragmentAdapter;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the full contract to share the presenter with the host; only the near-driver,
 * have-order, first-data and error callbacks act here.
 */
public class WaitNearDriverFragment extends BaseNetFragment<WaitingOrderActivityPresenter> implements WaitingOrderActivityContract.View {
    @BindView(R.id.refreshLayout_right)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView_near_driver)
    RecyclerView recyclerViewList;
    private NearByDriverFragmentAdapter myAdapter;
    private int page = 1;
    private int pageNum = 10;
    /**
     * The adapter is built over this list; first-page results clear and refill it in place and
     * then notify the adapter, and item clicks read positions from it.
     */
    final List<NearDriverBean> showDataList = new ArrayList<>();
    /**
     * Null until showSuccessData runs; refreshData, the click handler and the near-driver
     * callbacks all use it, so that callback has to come first.
     */
    private WaitingOrderActivity activity;

    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_near_driver, null);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // No setup happens here: listeners and the first load wait for showSuccessData.
        super.onActivityCreated(savedInstanceState);
    }

    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // No fixed finish delay is set here; the result or error callback ends the
                // spinner.
                refreshData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });
    }

    private void refreshData(boolean loadData) {
        if (loadData) {
            // Example: a refresh after two load-mores resets page 3 to 1 and sends "1".
            page = 1;
            activity.searchMap.put("page", "" + page);
            mPresenter.getNearDriverBy(activity.searchMap);
        } else {
            page++;
            activity.searchMap.put("page", "" + page);
            mPresenter.getNearDriverByNextPage(activity.searchMap);
        }
    }

    @Override
    public void showSuccessData(List<SFNearbyBean> data, long time) {
        // The host is captured here rather than at creation; with no host, the adapter, listeners
        // and first load are all skipped.
        activity = (WaitingOrderActivity) getActivity();
        if(activity==null){
            ToastUtil.showToast("获取参数失败！！刷新重试");
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        recyclerViewList.setLayoutManager(manager);
        // The adapter gets showDataList itself along with the host's prices and the sloc and tloc
        // values from orderMap.
        myAdapter = new NearByDriverFragmentAdapter(R.layout.activity_adapter_yuyue, showDataList,activity.listMoney,activity.orderMap.get("sloc"),activity.orderMap.get("tloc"));
        recyclerViewList.setAdapter(myAdapter);
        // The empty view is attached before any data arrives, so the message shows until a page
        // fills the list.
        AdapterUtils.showMyEmptyView(requireActivity(),myAdapter,recyclerViewList,"没有附近行程，请预约");

        myAdapter.addChildClickViewIds(R.id.bt_invite,R.id.ll_temp);

        myAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                NearDriverBean bean = showDataList.get(position);
                // The tapped item's id becomes tid and the host's order id becomes oid in the
                // shared orderMap before the request; the reply is handled in
                // showSuccessHaveOrder.
                activity.orderMap.put("tid",bean.getId());
                activity.orderMap.put("oid",activity.id);
                mPresenter.getHaveOrder(activity.orderMap);
            }
        });
        // Listeners are attached only now, and each call to this method attaches them again and
        // triggers another refresh.
        setPullRefresher();
        refreshLayout.autoRefresh();
    }

    @Override
    public void showSuccessNearDriverByData(List<NearDriverBean> data, long time) {
        // Ends the refresh spinner 100 ms after the result.
        refreshLayout.finishRefresh(100);
        // Saves the returned time in searchMap, so later page requests send it back.
        activity.searchMap.put("time", "" + time);
        // Cleared before the null check, so a null result leaves an empty list.
        showDataList.clear();
        if (data != null) {
            // Example: 4 drivers mark the end of the data; 10 keep load-more available.
            if (data.size() < pageNum) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
            showDataList.addAll(data);
        }
        if (myAdapter != null) {
            // Needed because showDataList was changed directly rather than through the adapter.
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSuccessNextPageNearDriverByData(List<NearDriverBean> data, long time) {
        refreshLayout.finishLoadMore(100);
        // Same page-size rule as the first page: fewer than 10 items end the paging.
        if (data.size() < pageNum) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        if (myAdapter != null) {
            myAdapter.addData(data);
        }
    }

    @Override

    public void showSuccessHaveOrder(SuccessBean data) {
        // The only reaction to a successful invite is this toast.
        ToastUtil.showToast("邀请成功！");
    }

    @Override
    public void showSuccessZXRoutesData(ZXRoutesBean data) {

    }

    @Override
    public void showSucessAdTopData(List<BannerBean> data, long time) {

    }

    @Override
    public void showSuccessNextPageData(List<SFNearbyBean> data, long time) {

    }

    @Override
    public void showSucessVmobData(VmobBean data) {

    }


    @Override
    public void showSuccessAddMoneyData(String data) {

    }

    @Override
    public void showSuccessCancelOrderData(String data) {

    }


    @Override
    public void showSuccessOrderDetailData(OrderDetailBean data) {

    }

    @Override
    public void showSuccessZx(ZSBean data) {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void showErrorData(String data) {
        // Undoes the page++ of a failed load-more, for example 3 back to 2, so a retry asks for
        // the same page; a failed refresh keeps page 1.
        if (refreshLayout.isLoading() && page > 1) {
            page--;
        }
        // Passing false ends both spinners in their failed state, whichever one was running.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void ShowSuccessSystemData(SystemConfigBean data) {

    }

}
