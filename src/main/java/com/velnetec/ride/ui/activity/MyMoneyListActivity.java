/*
 * Shows a paged list of MyMoneyBean records in a RecyclerView inside a SmartRefreshLayout.
 * refreshData fills the shared searchMap and calls the presenter for either the first page or the
 * next one. The presenter replies through showSuccessMeData, which replaces the adapter, or
 * showSuccessNextPageMeData, which appends and advances page. A reply shorter than PAGE_SIZE turns
 * load-more off.
 */
package com.velnetec.ride.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.MyMoneyBean;
import com.velnetec.ride.contract.MyMoneyActivityContract;
import com.velnetec.ride.presenter.activity.MyMoneyActivityPresenter;
import com.velnetec.ride.ui.adapter.MyMoneyActivityAdapter;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 收支明细（全部记录，分页）
 */
public class MyMoneyListActivity extends BaseActivity<MyMoneyActivityPresenter> implements MyMoneyActivityContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as size and also used to decide whether more pages exist.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The last page actually received, starting at 1; only a successful next-page reply moves it
     * forward.
     */
    private int page = 1;
    /**
     * One map reused for every request, so keys set once, such as size, start and end, go out with
     * every call.
     */
    HashMap<String, String> searchMap = new HashMap<>();
    private MyMoneyActivityAdapter myAdapter;

    @Override
    public int getLayout() {
        // Shares its layout with NotifyMessageActivity, so the layout must keep the ids bound
        // above.
        return R.layout.activity_tixian_list;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("收支明细");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshData(true);
            // finishRefresh(1500) ends the spinner after 1.5 s whether or not the reply has come;
            // the data is handled in the callbacks.
            refreshlayout.finishRefresh(1500);
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshData(false);
            refreshlayout.finishLoadMore(1500);
        });
        // start and end go out as empty strings; nothing on this screen sets them.
        searchMap.put("size", PAGE_SIZE + "");
        searchMap.put("start", "");
        searchMap.put("end", "");
        refreshData(true);
    }

    /**
     * true 从第一页重新加载，false 加载第 page 页
     */
    private void refreshData(boolean first) {
        if (first) {
            page = 1;
            searchMap.put("time", "0");
        }
        // 下一页请求 page + 1，回复到了才记下页码，失败时不会跳过一页
        searchMap.put("page", (first ? page : page + 1) + "");
        if (first) {
            mPresenter.getMeMoneyList(searchMap);
        } else {
            mPresenter.getMeMoneyNextList(searchMap);
        }
    }

    @Override
    public void showSuccessMeData(MyMoneyBean data) {
        List<MyMoneyBean.DatasBean> list = data.getDatas();
        // 不足一页即没有更多
        refreshLayout.setNoMoreData(list == null || list.size() < PAGE_SIZE);
        // A new adapter on each first-page reply discards any pages appended before.
        myAdapter = new MyMoneyActivityAdapter(R.layout.item_amt_info, list);
        recyclerView.setAdapter(myAdapter);
        if (list == null || list.size() <= 0) {
            AdapterUtils.showEmptyView(myAdapter, this, recyclerView, "没有数据");
        }
    }

    @Override
    public void showSuccessNextPageMeData(MyMoneyBean data) {
        // Incremented before the list is checked, so an empty or null next page still counts as
        // received.
        page++;
        List<MyMoneyBean.DatasBean> list = data.getDatas();
        refreshLayout.setNoMoreData(list == null || list.size() < PAGE_SIZE);
        // Appends only when a first page has already created the adapter.
        if (myAdapter != null && list != null) {
            myAdapter.addData(list);
        }
    }

    @Override
    public void showErrorData(String data) {
        // Failures from both first and next page only show a toast; page is left as it was.
        ToastUtil.showToast(data);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
