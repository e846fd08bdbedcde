/*
 * Shows a paged list of nearby trips for the host OrderToActionActivity and lets the user pick one
 * to invite. onActivityCreated builds the adapter over showDataList, wires the row taps and the
 * pull-to-refresh listeners, then calls autoRefresh. autoRefresh runs refreshData(true), which
 * writes the page number into the host's searchMap and asks the presenter for that page. The
 * presenter answers through showSuccessSFNearbyData for a first page,
 * showSuccessNextPageSFNearbyData for a further page, or showErrorData, which steps page back. The
 * host's orderMap and searchMap are shared state that this fragment both reads and writes.
 */
package com.velnetec.ride.ui.fragment.hitchhiker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.ZXRoutesBean;
import com.velnetec.ride.contract.OrderToActionActivityContract;
import com.velnetec.ride.presenter.activity.OrderToActionActivityPresenter;
import com.velnetec.ride.ui.activity.OrderToActionActivity;
import com.velnetec.ride.ui.activity.YuYueMapPassengerInviteActivity;
import com.velnetec.ride.ui.adapter.MyYuYueActivityAdapater;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the contract callbacks, only the nearby-trip page callbacks and the error callback act here;
 * the others are empty.
 */
public class HitchhikerLeftFragment extends BaseNetFragment<OrderToActionActivityPresenter> implements OrderToActionActivityContract.View{

    @BindView(R.id.refreshLayout_left)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView_hitchhiker_left)
    RecyclerView recyclerViewList;

    /**
     * page is the last page requested; a reply shorter than pageNum marks the end of the list.
     */
    private int page=1, pageNum=10;//默认数据1页，一页数据是10
    /**
     * The adapter is built over this same list, so the first-page callback clears and refills it
     * in place and then notifies the adapter.
     */
    final List<SFNearbyBean> showDataList = new ArrayList<>();//展示的数据
    private MyYuYueActivityAdapater myAdapter;

    /**
     * Set in onActivityCreated; if there is no host it stays null, and then no adapter or
     * listeners are set up.
     */
    private OrderToActionActivity activity;

    @Override
    protected View initView(LayoutInflater inflater) {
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
    protected void onInvisible() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        activity = (OrderToActionActivity) getActivity();
        if(activity==null){
            ToastUtil.showToast("获取参数失败！刷新重试");
            return;
        }

        LinearLayoutManager manager=new LinearLayoutManager(requireActivity());
        recyclerViewList.setLayoutManager(manager);
        // The row adapter receives sfMoney and the sloc and tloc entries of orderMap once, here at
        // creation.
        myAdapter = new MyYuYueActivityAdapater(R.layout.activity_adapter_yuyue, showDataList, activity.sfMoney, activity.orderMap.get("sloc"), activity.orderMap.get("tloc"));
        recyclerViewList.setAdapter(myAdapter);

        AdapterUtils.showMyEmptyViewTop(requireActivity(), myAdapter, recyclerViewList, "没有附近行程，请预约");

        //点击按钮，邀请顺风车
        myAdapter.addChildClickViewIds(R.id.bt_invite,  R.id.ll_temp);
        // Taps on either bt_invite or ll_temp in a row reach this handler.
        myAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //想参数带到下个activity
                Intent intent=new Intent(requireActivity(), YuYueMapPassengerInviteActivity.class);

                // sfcp is written into the host's shared orderMap before the map is sent, so the
                // value also stays in the host's map afterwards.
                activity.orderMap.put("sfcp", activity.sfMoney+"");
                intent.putExtra("bean", showDataList.get(position));
                intent.putExtra("orderMap", activity.orderMap);
                intent.putExtra("start_address", activity.tvAddressS);
                intent.putExtra("end_address", activity.tvAddressE);
                startActivity(intent);
            }
        });

        //刷新加载
        setPullRefresher();
        // The listeners are set just above, so this automatic refresh runs refreshData(true) and
        // loads page 1 when the screen opens.
        refreshLayout.autoRefresh();

    }

    //刷新搜索出附近的行程列表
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
                refreshData(false);
            }
        });
    }

    //刷新数据
    private void refreshData(boolean isRefresh) {
        // A refresh sets page to 1 and calls getSFNearby; a load-more increments first, so after
        // page 1 it sends "2" through getSFNearbyNextPage.
        if(isRefresh) {
            page = 1;
            activity.searchMap.put("page", page + "");
            mPresenter.getSFNearby( activity.searchMap);
        }else{
            page++;
            activity.searchMap.put("page", page + "");
            mPresenter.getSFNearbyNextPage(activity.searchMap);
        }
    }

    @Override
    public void showErrorData(String msg) {
        // One error callback serves both request kinds, so both the refresh state and the
        // load-more state are closed as failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // A refresh resets page to 1, so only a failed load-more needs to step back.
        if(page>1)
            page--;
    }

    @Override
    public void showSuccessData(SuccessBean data) {

    }

    @Override
    public void showSuccessZXRoutesData(ZXRoutesBean zxRoutesBean) {

    }

    @Override
    public void showSuccessSFNearbyData(List<SFNearbyBean> sfNearbyBeans, long time) {
        // Ends the refresh after a 100 ms delay.
        refreshLayout.finishRefresh(100);
        // The time from the first-page reply is stored in searchMap, so every later page request
        // carries it; next-page replies do not change it.
        activity.searchMap.put("time", time+"");

        // The list is cleared before the null check, so a null reply empties the list and leaves
        // the no-more-data state as it was.
        showDataList.clear();
        if(sfNearbyBeans!=null) {
            // With pageNum 10, a reply of 7 items sets no-more-data and stops load-more; a reply
            // of 10 keeps load-more on.
            if (sfNearbyBeans.size() < pageNum) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
            showDataList.addAll(sfNearbyBeans);
        }
        if(myAdapter!=null)
            myAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccessNextPageSFNearbyData(List<SFNearbyBean> sfNearbyBeans, long time) {
        refreshLayout.finishLoadMore(100);
        // The same rule applies here, so a last page of exactly 10 items needs one more load-more
        // that returns fewer before the list stops.
        if (sfNearbyBeans.size() < pageNum) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        // addData appends this page below the rows already shown rather than replacing them.
        if(myAdapter!=null)
            myAdapter.addData(sfNearbyBeans);
    }

    @Override
    public void showSuccessNearDriverByData(List<NearDriverBean> nearByDriverBeans, long time) {

    }

    @Override
    public void showSuccessNoOrder(SuccessBean data) {

    }

    @Override
    public void showSuccessOrderCouponList(List<ReservationSouponBean> reservationSouponBeans, long remain) {

    }

    @Override
    public void showSuccessNextPageNearDriverByData(List<NearDriverBean> nearDriverBeans, long time) {

    }

    @Override
    public void showSuccessSFMoneyData(SFOrderMoneyBean sfOrderMoneyBean) {

    }
}
