/*
 * Shows the driver's fixed routes and lets the driver open one for editing or start adding a new
 * one in SFDriverLineAddActivity. Each load goes through mPresenter.getDriverLine, and the result
 * comes back in showSuccessDriverListData, which rebuilds the list and records the route count and
 * the edit permission. Loads happen at start-up, on pull-to-refresh, and whenever an
 * Event.RefreshDriver arrives over EventBus; the add screen posts that event after a save. The
 * EventBus registration in initEventAndData is paired with the unregistration in onDestroy.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.DriverLineBean;
import com.velnetec.ride.contract.SFDriverLineContract;
import com.velnetec.ride.presenter.fragment.SFDriverLineActivityPresenter;
import com.velnetec.ride.ui.adapter.SFDriverLineActivityAdapter;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理固定路线
 */
public class SFDriverLineActivity extends BaseActivity<SFDriverLineActivityPresenter> implements SFDriverLineContract.View {

    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bt_add)
    Button btAdd;


    /**
     * Number of routes from the last successful load. It is sent to the add screen as the new
     * route's index and checked against the cap of four. If a load returns a null list, it keeps
     * its previous value.
     */
    private int lineIndex = 0;

    /**
     * Replaced on every load with data.getData().getEdit(). Only item taps check it; the add
     * button does not.
     */
    private int edit = 0;//0：不能编辑路线；其他：可以编辑路线

    private SFDriverLineActivityAdapter myAdapter;


    @Override
    public int getLayout() {
        return R.layout.activity_sfdriverline;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("管理固定路线");
        // Needed so that onRefresh(Event.RefreshDriver) receives the event the add screen posts
        // after a save.
        EventBus.getDefault().register(this);
        setPullRefresher();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Initial load with no parameters. The result arrives asynchronously in
        // showSuccessDriverListData.
        mPresenter.getDriverLine(new HashMap<>());

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void showSuccessData(String data) {

    }

    @Override
    public void showErrorData(String data) {

    }

    /**
     * A new adapter and click listener are built on every load. The listener captures this load's
     * datas list, so positions always index the list currently shown.
     */
    @Override
    public void showSuccessDriverListData(DriverLineBean data) {
        edit = data.getData().getEdit();
        final List<DriverLineBean.DatasBean> datas = data.getDatas();
        if (datas != null) {
            lineIndex = datas.size();
        }
        myAdapter = new SFDriverLineActivityAdapter(R.layout.adapter_sfdriverline, datas);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //跳转到添加页面
                if (edit == 0) {
                    ToastUtil.showToast("本月没有剩余可编辑权限了！");
                    return;
                }
                Intent intent = new Intent(SFDriverLineActivity.this, SFDriverLineAddActivity.class);
                // Passing the route under "data" makes the add screen run in edit mode and
                // pre-fill both points from it.
                intent.putExtra("data", (Serializable) datas.get(position));
                startActivity(intent);

            }
        });
        // A null list reaches the adapter as null, and the empty view with "没有固定路线" is shown for
        // both the null and the empty case.
        if (datas == null || datas.size() <= 0) {
            AdapterUtils.showEmptyView(myAdapter, SFDriverLineActivity.this, recyclerView, "没有固定路线");
        }
    }


    private void setPullRefresher() {
        refreshLayout.setEnableLoadMore(false);
        //设置刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getDriverLine(new HashMap<>());
                // The spinner closes after a fixed 1500 ms delay, whether or not the request has
                // returned by then.
                refreshlayout.finishRefresh(1500);
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the adapter rebuild it triggers runs
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshDriver event) {
        mPresenter.getDriverLine(new HashMap<>());

    }

    @OnClick({R.id.bt_add, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_add:
                //添加路线,跳转到添加页面
                //最大4条
                if (lineIndex == 4) {
                    ToastUtil.showToast("超过最大固定路线数量，不能再添加了！");
                    return;
                }
                Intent intent = new Intent(SFDriverLineActivity.this, SFDriverLineAddActivity.class);
                // The add screen uses this index to pick the new route's default name.
                intent.putExtra("lineIndex", lineIndex);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
