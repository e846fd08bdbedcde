/*
 * The tab page shown in place of the driver page while the user is not a verified driver. Its
 * button opens AuthInfoActivity, and pulling down asks the presenter for the user's profile data.
 * When the profile reports that the driver, ida and pingan statuses are all "Pass", it posts a
 * RefreshPingAnDriver event on the default EventBus.
 */
package com.velnetec.ride.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseNetFragment;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.contract.IsNoDriverContract;
import com.velnetec.ride.presenter.fragment.IsNoDriverFragmentPresenter;
import com.velnetec.ride.ui.activity.AuthInfoActivity;
import com.velnetec.ride.utils.CacheUtil;

import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

public class IsNoDriverFragment extends BaseNetFragment<IsNoDriverFragmentPresenter> implements IsNoDriverContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.ll_driver)
    LinearLayout llDriver;


    @Override
    protected void onInvisible() {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_no_driver, null);
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        // Only the pull-to-refresh handler is set up here; no request is made until the user pulls
        // down.
        setPullRefresher();
    }


    @OnClick(R.id.bt_add)
    public void onViewClicked() {
        startActivity(new Intent(mActivity, AuthInfoActivity.class));
    }

    @Override
    public void showSuccessErrorData(String data) {

    }

    @Override
    public void showSuccessMeData(PingAnBean data) {

    }

    @Override
    public void showSuccessMeData(MyDataBean data) {
        // The `settag` flag is cached before the status check, so it is stored whatever the
        // verification result is.
        CacheUtil.saveBooleanData(mActivity, "settag", data.isSettag());//缓存是否设置过个人信息
        // The event is posted only when all three statuses equal "Pass". A null status counts as
        // not passed because the comparison is called on the literal, and the not-passed branches
        // take no action.
        if (!"Pass".equals(data.getDriver()) || !"Pass".equals(data.getIda()) || !"Pass".equals(data.getPingan())) {
            if ("Pass".equals(data.getDriver())) {
            } else if ("Pass".equals(data.getIda())) {
            }
        } else {
            // 认证全部通过：首页重建为司机页
            EventBus.getDefault().post(new Event.RefreshPingAnDriver());
        }
    }

    private void setPullRefresher() {
        // Load-more is turned off, so pull-down is the only gesture that fetches data.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The request is sent with an empty parameter map. The refresh animation is closed
                // after 1500 ms, whether or not a response has arrived.
                mPresenter.getMeData(new HashMap<>());
                refreshlayout.finishRefresh(1500);
            }
        });
    }
}
