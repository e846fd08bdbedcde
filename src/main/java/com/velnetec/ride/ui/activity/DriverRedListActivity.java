/*
 * Shows the driver's list of received rewards in a pull-to-refresh list that loads pages of 20
 * through the presenter. All requests share one searchMap. A fresh load resets page to 1 and time
 * to "0" and calls getDriverRedList, while load-more increments the page and calls
 * getDriverRedNextList with the time value saved from the last response. The presenter answers
 * through showSuccessDriverRed, which builds a new adapter, or showSuccessNextDriverRed, which
 * appends to the existing one, so a load-more result depends on an earlier first-page result
 * having set myAdapter.
 */
package com.velnetec.ride.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritix.msrlib.view.ActivityUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.DriverRedBeanNo;
import com.velnetec.ride.contract.DriverRedActivityContract;
import com.velnetec.ride.presenter.activity.DriverRedActivityPresenter;
import com.velnetec.ride.ui.adapter.DriverRedListAdapter;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 我的奖励
 */
public class DriverRedListActivity extends BaseActivity<DriverRedActivityPresenter>
        implements DriverRedActivityContract.View {

    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Current page number, starting at 1; it is incremented before each load-more request and
     * reset to 1 by every fresh load.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Query parameters reused for every request; after initEventAndData fills in size, page and
     * receive, only page and time change.
     */
    private HashMap<String, String> searchMap = new HashMap<>();

    private DriverRedListAdapter myAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_driver_red;

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("我的奖励");
        // The page size goes in as text, e.g. "20", because every value in searchMap is a String.
        searchMap.put("size", pageSize + "");
        searchMap.put("page", pageNum + "");
        searchMap.put("receive", "true");
        //创建布局管理
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局管理
        recyclerView.setLayoutManager(manager);
        // Listeners are attached before the first load, so a pull gesture during that load already
        // triggers refreshData.
        setPullRefresher();
        refreshData(true);
    }

    @Override
    public void showSuccessDriverRed(DriverRedBeanNo dataBean) {
        DriverRedBeanNo.DataBean data = dataBean.getData();
        if (data != null) {
            // The footer switches to no-more-data when the current page equals the page count,
            // e.g. pnow 3 of pnum 3; otherwise further load-more is allowed.
            if (data.getPnow() == data.getPnum()) {
                //设置 Footer 为 没有更多数据
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        List<DriverRedBeanNo.DatasBean> datas = dataBean.getDatas();

        if (data != null) {
            // The time from this response is stored so that the following page requests send it
            // back along with the next page number.
            searchMap.put("time", data.getTime() + "");
        }
        // A fresh adapter replaces the old one on every first-page load, discarding any rows
        // appended by earlier load-more calls.
        myAdapter = new DriverRedListAdapter(R.layout.adapter_driver_redcoupon, datas);
        //设置适配器
        recyclerView.setAdapter(myAdapter);
        if (datas == null || datas.size() <= 0) {
            AdapterUtils.showEmptyView(myAdapter, DriverRedListActivity.this, recyclerView, "暂无奖励");
        }
    }

    @Override
    public void showSuccessNextDriverRed(DriverRedBeanNo beanNo) {
        DriverRedBeanNo.DataBean data = beanNo.getData();
        if (data != null) {
            searchMap.put("time", data.getTime() + "");
        }
        if (data != null) {
            if (data.getPnow() == data.getPnum()) {
                //设置 Footer 为 没有更多数据
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        } else {
            // When the response has no paging info, load-more stays enabled.
            refreshLayout.setNoMoreData(false);
        }

        List<DriverRedBeanNo.DatasBean> datas = beanNo.getDatas();
        myAdapter.addData(datas);
    }

    @Override
    public void showErrorData(String data) {
        ToastUtil.showToast(data);
    }

    /**
     * 下拉刷新
     */
    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
                // finishRefresh(1500) closes the indicator after 1500 ms, regardless of when the
                // request returns.
                refreshlayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first page, the first load-more sends page 2 with the saved
                // time, and the next one sends page 3.
                pageNum++;
                refreshData(false);
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    /**
     * 下拉刷新加载数据
     */
    private void refreshData(boolean isNew) {
        if (isNew) {
            pageNum = 1;
            searchMap.put("time", "0");
        }
        searchMap.put("page", pageNum + "");
        // The flag selects the presenter call, which decides whether the result replaces the list
        // or is appended to it.
        if (isNew)
            mPresenter.getDriverRedList(searchMap);
        else mPresenter.getDriverRedNextList(searchMap);
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        ActivityUtils.back(this, 4);
    }

    /**
     * super.onBackPressed is not called, so system back takes the same path as the ll_back click.
     */
    @Override
    public void onBackPressed() {
        ActivityUtils.back(this, 4);
    }
}
