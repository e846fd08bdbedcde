/*
 * Shows a paged list of nearby drivers for the host OrderToActionActivity and sends an invitation
 * to the driver the user taps. autoRefresh runs refreshData(true), which writes page into the
 * host's searchMap and asks NearDriverFragmentPresenter for drivers. The presenter answers through
 * showSuccessNearDriverByData, showSuccessNextPageNearDriverByData or showErrorData. A tap puts
 * the driver id and sfMoney into the host's orderMap and calls getNoOrder. On success,
 * showSuccessNoOrder posts a RefreshPassenger event, opens MainActivity and finishes the host.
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
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseNetFragment;
import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.ZXRoutesBean;
import com.velnetec.ride.contract.OrderToActionActivityContract;
import com.velnetec.ride.presenter.fragment.NearDriverFragmentPresenter;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.activity.OrderToActionActivity;
import com.velnetec.ride.ui.adapter.NearByDriverFragmentAdapter;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Only the driver-page, invitation-success and error callbacks act here; the other contract
 * callbacks are empty.
 */
public class NearDriverFragment extends BaseNetFragment<NearDriverFragmentPresenter> implements OrderToActionActivityContract.View{

    @BindView(R.id.refreshLayout_right)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView_near_driver)
    RecyclerView recyclerViewList;
    /**
     * page is the last driver page requested; a reply shorter than pageNum marks the end of the
     * list.
     */
    private int page=1, pageNum=10;//默认数据1页，一页数据是10
    /**
     * Given to the adapter at creation; the first-page callback clears and refills this list in
     * place, then notifies the adapter.
     */
    final List<NearDriverBean> showDataList = new ArrayList<>();//展示的数据
    private NearByDriverFragmentAdapter myAdapter;

    private OrderToActionActivity activity;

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
    protected void onInvisible() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException under any other host; with no host it returns before the
        // adapter exists, leaving myAdapter null.
        activity = (OrderToActionActivity) getActivity();
        if(activity==null){
            ToastUtil.showToast("获取参数失败！刷新重试");
            return;
        }

        LinearLayoutManager manager=new LinearLayoutManager(requireActivity());
        recyclerViewList.setLayoutManager(manager);
        // Rows reuse the activity_adapter_yuyue layout and receive sfMoney, sloc and tloc once,
        // here.
        myAdapter = new NearByDriverFragmentAdapter(R.layout.activity_adapter_yuyue, showDataList, activity.sfMoney, activity.orderMap.get("sloc"), activity.orderMap.get("tloc"));
        recyclerViewList.setAdapter(myAdapter);

        AdapterUtils.showMyEmptyView(requireActivity(), myAdapter, recyclerViewList, "没有附近行程，请预约");

        //点击按钮，邀请顺风车
        myAdapter.addChildClickViewIds(R.id.bt_invite,  R.id.ll_temp);
        // Reached from either bt_invite or ll_temp in a row.
        myAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NearDriverBean bean =  showDataList.get(position);
                // Each tap overwrites tid in the shared orderMap, so the invitation goes to the
                // driver tapped last.
                activity.orderMap.put("tid", bean.getId());
                activity.orderMap.put("sfcp", activity.sfMoney+"");

                // No screen change happens here; the screen waits for showSuccessNoOrder or
                // showErrorData.
                mPresenter.getNoOrder(activity.orderMap);
            }
        });

        //刷新加载
        setPullRefresher();
        // Runs refreshData(true) through the listener set just above, loading page 1 when the
        // screen opens.
        refreshLayout.autoRefresh();
    }

    //刷新搜索出附近的司机列表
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
                MyLog.e("???", "=====上啦加载0=====");
            }
        });
    }

    //刷新数据
    private void refreshData(boolean isRefresh) {
        // Refresh resets page to 1; load-more increments first, so after page 1 it requests "2",
        // and showErrorData steps it back if that request fails.
        if(isRefresh) {
            page = 1;
            activity.searchMap.put("page", page + "");
            mPresenter.getNearDriverBy( activity.searchMap);
        }else{
            page++;
            activity.searchMap.put("page", page + "");

            MyLog.e("???", "=====上啦加载1=====");
            mPresenter.getNearDriverByNextPage(activity.searchMap);
            MyLog.e("???", "=====上啦加载2=====");
        }
    }

    @Override
    public void showErrorData(String msg) {
        // isLoading is read before the finish calls below end the loading state, so a failed
        // refresh or a failed invitation leaves page alone. A failed load-more from 3 returns page
        // to 2, and the next load-more asks for 3 again.
        if (refreshLayout.isLoading() && page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void showSuccessData(SuccessBean data) {

    }

    @Override
    public void showSuccessZXRoutesData(ZXRoutesBean zxRoutesBean) {

    }

    @Override
    public void showSuccessSFNearbyData(List<SFNearbyBean> sfNearbyBeans, long time) {

    }

    @Override
    public void showSuccessNextPageSFNearbyData(List<SFNearbyBean> sfNearbyBeans, long time) {

    }

    @Override
    public void showSuccessNearDriverByData(List<NearDriverBean> nearByDriverBeans, long time) {
        refreshLayout.finishRefresh(100);
        // Stores the reply's time in searchMap so that later page requests send it.
        activity.searchMap.put("time", time+"");

        // Clearing first means a null reply empties the list without changing the no-more-data
        // state.
        showDataList.clear();
        if(nearByDriverBeans!=null) {
            // With pageNum 10, a reply of 7 drivers ends load-more and a reply of 10 keeps it
            // available.
            if (nearByDriverBeans.size() < pageNum) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
            showDataList.addAll(nearByDriverBeans);
        }
        if(myAdapter!=null)
            myAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccessNoOrder(SuccessBean data) {
        ToastUtil.showToast("邀请成功！");

        Intent intent = new Intent(requireActivity(), MainActivity.class);
        intent.putExtra("Refresh", true);
        // The RefreshPassenger event is posted before MainActivity starts, with the Refresh extra
        // set to true.
        EventBus.getDefault().post(new Event.RefreshPassenger());
        startActivity(intent);
        // Finishing the host also ends this fragment.
        activity.finish();
    }

    @Override
    public void showSuccessOrderCouponList(List<ReservationSouponBean> reservationSouponBeans, long remain) {

    }

    @Override
    public void showSuccessNextPageNearDriverByData(List<NearDriverBean> nearDriverBeans, long time) {
        refreshLayout.finishLoadMore(100);
        MyLog.e("???", "=====上啦加载3=====");
        // Same page-size rule: a full page of 10 leaves load-more on, and a shorter page ends it.
        if (nearDriverBeans.size() < pageNum) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        // Appends the page below the rows already shown.
        if(myAdapter!=null)
            myAdapter.addData(nearDriverBeans);
    }

    @Override
    public void showSuccessSFMoneyData(SFOrderMoneyBean sfOrderMoneyBean) {

    }
}
