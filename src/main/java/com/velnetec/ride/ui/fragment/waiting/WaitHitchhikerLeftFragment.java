/*
 * Shows a paged list of SFNearbyBean items inside the host WaitingOrderActivity and opens
 * MapPassengerInviteActivity when the user taps one. onActivityCreated captures the host, wires
 * pull-to-refresh and starts an automatic refresh. refreshData then writes the page number into
 * the host's shared searchMap and asks the presenter for the first or the next page. The presenter
 * answers through showSuccessData, which rebuilds the adapter, or showSuccessNextPageData, which
 * appends to it. Search, price and order state live on the host activity, so this fragment reads
 * and writes those fields instead of keeping its own copies.
 */
package com.velnetec.ride.ui.fragment.waiting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velnetec.ride.ui.activity.MapPassengerInviteActivity;
import com.velnetec.ride.ui.activity.WaitingOrderActivity;
import com.velnetec.ride.ui.adapter.WaitingOrderActivityAdapater;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Implements the whole WaitingOrderActivityContract.View so it can use
 * WaitingOrderActivityPresenter; only the two nearby-list callbacks do any work here.
 */
public class WaitHitchhikerLeftFragment extends BaseNetFragment<WaitingOrderActivityPresenter> implements WaitingOrderActivityContract.View {

    /**
     * Rebuilt on every first-page result and null until the first one arrives, which is why
     * showSuccessNextPageData checks it.
     */
    private WaitingOrderActivityAdapater myAdapter;
    /**
     * Host activity, set in onActivityCreated; its public fields supply searchMap, prices,
     * locations and order data for requests and the invite screen.
     */
    private WaitingOrderActivity activity;
    @BindView(R.id.refreshLayout_left)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView_hitchhiker_left)
    RecyclerView recyclerViewList;
    /**
     * One-based page index sent as "page": reset to 1 on refresh and incremented on load-more.
     */
    private int page = 1;
    /**
     * Page size used to detect the last page: a result with fewer than 10 items means there is no
     * more data.
     */
    private int pageNum = 10;

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated without a parent, so the root layout params from the XML are not resolved
        // against a container.
        return inflater.inflate(R.layout.fragment_hitchhiker_left, null);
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
        super.onActivityCreated(savedInstanceState);
        // The cast assumes a WaitingOrderActivity host; with no host, setup stops before any
        // listener is attached or any request is made.
        activity = (WaitingOrderActivity) getActivity();
        if(activity==null){
            ToastUtil.showToast("获取参数失败！刷新重试");
            return;
        }

        setPullRefresher();
        // autoRefresh fires the refresh listener, so the first page is requested straight after
        // setup.
        refreshLayout.autoRefresh();
    }

    public void setPullRefresher() {
        // Load-more is switched off, so only pull-down refresh drives requests from this layout,
        // even though a load-more listener is still attached.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData(true);
                // Closes the refresh animation after 1000 ms, whether or not the presenter has
                // answered.
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                MyLog.e("****","上啦加载1");
                refreshData(false);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    private void refreshData(boolean loadData) {
        // Once the host's isCancel flag is set, neither refresh nor load-more sends a request.
        if(activity.isCancel){
            return;
        }
        if (loadData) {
            page = 1;
            // The page goes into the activity-wide searchMap, so every request that uses that map
            // carries the same value.
            activity.searchMap.put("page", "" + page);
            mPresenter.getSFNearby(activity.searchMap);
        } else {
            MyLog.e("****","上啦加载2");
            // Example: the first load-more turns page 1 into 2, and the map then sends "2".
            page++;
            activity.searchMap.put("page", "" + page);
            mPresenter.getSFNearbyNextPage(activity.searchMap);
        }
    }

    //首次加载
    @Override
    public void showSuccessData(List<SFNearbyBean> data, long time) {
        // A new layout manager and adapter are built for every first-page result, replacing the
        // previous list rather than updating it.
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        recyclerViewList.setLayoutManager(manager);
        myAdapter = new WaitingOrderActivityAdapater(R.layout.activity_adapter_waiting, data, activity.sourceLoc, activity.targetLoc);
        recyclerViewList.setAdapter(myAdapter);
        myAdapter.setMoney(activity.listMoney);
        // The invite button and the ll_temp container both route to the click handler below.
        myAdapter.addChildClickViewIds(R.id.bt_invite,R.id.ll_temp);
        myAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(data.get(position).isInvite()){
                    //已邀请过不允许在邀请
                    return;
                }
                Intent intent = new Intent(requireActivity(), MapPassengerInviteActivity.class);
                // The bean is cast to Serializable for the extra, so the cast fails unless
                // SFNearbyBean implements Serializable.
                intent.putExtra("bean", (Serializable) data.get(position));
                //打车订单id
                intent.putExtra("oid", activity.id);
                intent.putExtra("cxo", activity.cxo);
                // orderMap is attached only when activity.id is null or empty; when there is an
                // id, the invite screen gets oid alone.
                if(TextUtils.isEmpty(activity.id)){
                    intent.putExtra("orderMap", activity.orderMap);
                }
                intent.putExtra("orderMoney", activity.orderMoney);
                intent.putExtra("peopleNum", activity.peopleNum);
                intent.putExtra("isPaid", activity.isPaid);
                intent.putExtra("sourceLoc", activity.sourceLoc);
                intent.putExtra("targetLoc", activity.targetLoc);
                // Started from the activity rather than the fragment, so the result for request
                // code 101 is delivered to WaitingOrderActivity.onActivityResult.
                activity.startActivityForResult(intent, 101);
            }
        });
        // Saves the time returned with this page in searchMap, so later page requests send it
        // back.
        activity.searchMap.put("time", "" + time);

        if (data != null) {
            // Example: 7 items (fewer than 10) mark the end of the data; exactly 10 keep further
            // pages available.
            if (data.size() < pageNum) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }

        // A null or empty result shows the empty view; a null result also skips the no-more-data
        // update above.
        if(data == null || data.size() <= 0){
            AdapterUtils.showEmptyView(myAdapter,requireActivity(),recyclerViewList,"暂无顺路司机");
        }
    }
    @Override
    public void showSuccessNextPageData(List<SFNearbyBean> data, long time) {
        // Ignored until a first page has built the adapter; a full next page leaves the
        // no-more-data flag as it was.
        if (myAdapter != null && data != null) {
            if (data.size() < pageNum) {
                refreshLayout.setNoMoreData(true);
            }
            myAdapter.addData(data);
        }
    }


    @Override
    protected void onInvisible() {

    }
    //错误消息
    @Override
    public void showErrorData(String data) {
    }

    /**
     * This and the other empty contract callbacks drop their results in this fragment.
     */
    @Override
    public void ShowSuccessSystemData(SystemConfigBean data) {

    }

    @Override
    public void showSuccessAddMoneyData(String data) {

    }

    @Override
    public void showSuccessCancelOrderData(String data) {

    }


    @Override
    public void showSuccessHaveOrder(SuccessBean data) {
    }

    @Override
    public void showSuccessOrderDetailData(OrderDetailBean data) {

    }

    @Override
    public void showSuccessZx(ZSBean data) {

    }

    @Override
    public void showSucessAdTopData(List<BannerBean> data, long time) {

    }

    @Override
    public void showSucessVmobData(VmobBean data) {

    }


    @Override
    public void showSuccessZXRoutesData(ZXRoutesBean data) {

    }

    @Override
    public void showSuccessNearDriverByData(List<NearDriverBean> data, long time) {

    }

    @Override
    public void showSuccessNextPageNearDriverByData(List<NearDriverBean> data, long time) {

    }
}
