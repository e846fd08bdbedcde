/*
 * Lists notification messages page by page and lets the user clear them all from the header's
 * right text. refreshData reuses one searchMap for every request. The first-page reply replaces
 * the adapter and stores the server's time value in that map, and later page requests send it
 * back. Load-more bumps page before asking, and showErrorData rolls it back. A successful clear
 * reloads from page 1.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.NotifyMessage;
import com.velnetec.ride.contract.NotifyMessageActivityContract;
import com.velnetec.ride.presenter.activity.NotifyMessageActivityPresenter;
import com.velnetec.ride.ui.adapter.NotifyMessageActivityAdapter;
import com.velnetec.ride.utils.AdapterUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 我的消息（分页），右上角清空
 */
public class NotifyMessageActivity extends BaseActivity<NotifyMessageActivityPresenter> implements NotifyMessageActivityContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as size, and a reply shorter than this disables load-more.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The page number sent with the next request. Unlike MyMoneyListActivity, it is advanced
     * before the request is made.
     */
    private int page = 1;
    /**
     * The map persists across requests, so time from the first page is still present when later
     * pages are fetched.
     */
    HashMap<String, String> searchMap = new HashMap<>();
    private NotifyMessageActivityAdapter myAdapter;

    @Override
    public int getLayout() {
        // Reuses the money list's layout; it also has to contain tv_base_right, which this screen
        // binds and shows.
        return R.layout.activity_tixian_list;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("我的消息");
        tvBaseRight.setText("清空");
        tvBaseRight.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshData(true);
            refreshlayout.finishRefresh(1500);
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Example: page 1 becomes 2 and page=2 is sent; if that request fails, showErrorData
            // brings it back to 1.
            page++;
            refreshData(false);
            // Closes the load-more indicator after 1.5 s regardless of the response.
            refreshlayout.finishLoadMore(1500);
        });
        searchMap.put("size", PAGE_SIZE + "");
        refreshData(true);
    }

    /**
     * true 从第一页重新加载（time 置 0），false 带着第一页回复的 time 加载第 page 页
     */
    private void refreshData(boolean first) {
        if (first) {
            page = 1;
            searchMap.put("time", "0");
        }
        // On a first load this is always 1; otherwise it is the value that load-more already
        // advanced.
        searchMap.put("page", page + "");
        if (first) {
            mPresenter.getNotifyMessage(searchMap);
        } else {
            mPresenter.getNotifyMessageNextList(searchMap);
        }
    }

    @Override
    public void showNotifyMessageData(List<NotifyMessage> data, long time) {
        // Keeps the reply's time so that next-page requests go out with the same value until the
        // next refresh resets it to "0".
        searchMap.put("time", time + "");
        refreshLayout.setNoMoreData(data == null || data.size() < PAGE_SIZE);
        myAdapter = new NotifyMessageActivityAdapter(R.layout.adapter_notify_message, data);
        recyclerView.setAdapter(myAdapter);
        if (data == null || data.size() <= 0) {
            AdapterUtils.showEmptyView(myAdapter, this, recyclerView, "暂无消息");
        }
    }

    @Override
    public void showNotifyMessageNextPageData(List<NotifyMessage> data, long time) {
        // The time passed with next-page replies is ignored; only the first page's value is kept.
        refreshLayout.setNoMoreData(data == null || data.size() < PAGE_SIZE);
        if (myAdapter != null && data != null) {
            myAdapter.addData(data);
        }
    }

    @Override
    public void showSuccessClearMessage(String data) {
        // After a successful clear the list is reloaded from page 1 with time reset.
        refreshData(true);
    }

    @Override
    public void showErrorData(String data) {
        // Only a failed next page reports here; it gives back the page it advanced.
        if (page > 1) {
            // Example: a failed request for page 3 leaves page at 2, so the next load-more asks
            // for 3 again.
            page--;
        }
    }

    @Override
    public void showReadMessage(String data) {
    }

    @Override
    public void showUnReadMessage(String data) {
    }

    @OnClick({R.id.ll_back, R.id.tv_base_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_base_right:
                // A waiting dialog is shown before the clear request goes out.
                showWaiteDialog("清空中...");
                // The clear request is sent with an empty map, so it carries none of the paging
                // keys.
                mPresenter.clearNotifyMessage(new HashMap<>());
                break;
        }
    }
}
