/*
 * Paged list screen titled 提现记录. The first request loads page 1 with 20 rows and builds a new
 * adapter; pull-to-refresh repeats that from page 1, and load-more requests the next page and
 * appends it. The page number is kept in page and copied into searchMap before each request. The
 * time value returned with each next page is stored in searchMap for the following request and
 * reset to 0 on refresh, and a failed request steps the page back and shows the message.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.TixianBean;
import com.velnetec.ride.contract.TiXianListActivityContract;
import com.velnetec.ride.presenter.activity.TixiainActivityPresenter;
import com.velnetec.ride.ui.adapter.TixianActivityAdapter;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 提现记录页面
 */
public class TixiainActivity extends BaseActivity<TixiainActivityPresenter> implements TiXianListActivityContract.View {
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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Current page number: starts at 1, goes up on load-more, down on an error (never below 1) and
     * back to 1 on refresh.
     */
    int page = 1;
    int time = 0;
    /**
     * One shared map of request parameters, changed in place and reused for every request.
     */
    HashMap<String, String> searchMap = new HashMap<>();
    /**
     * Created only by showSuccessPageData; next-page rows arriving while it is null are not shown.
     */
    private TixianActivityAdapter myAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_tixian_list;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("提现记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        setPullRefresher();
        searchMap.put("page", "1");
        searchMap.put("size", "20");
        searchMap.put("time", "0");
        searchMap.put("start", "");
        searchMap.put("end", "");
        mPresenter.getTixianList(searchMap);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showSuccessNextPageData(TixianBean data) {
        TixianBean.DataBean pageItem = data.getData();
        // The time from this response is sent with the next load-more request and replaced by 0 on
        // a refresh.
        searchMap.put("time", data.getTime() + "");
        if (data != null) {
            int purl = pageItem.getPnow();
            int pnum = pageItem.getPnum();
            // For example, pnow 3 with pnum 3 marks the end of the list, while 2 of 3 keeps
            // load-more active.
            if (purl == pnum) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        } else {
            refreshLayout.setNoMoreData(false);
        }
        if (myAdapter != null) {
            myAdapter.addData(data.getDatas());
        }
    }

    @Override
    public void showSuccessPageData(final TixianBean data) {
        // A response whose rows value is 1 turns load-more off for the screen.
        if (data.getData().getRows() == 1) {
            refreshLayout.setEnableLoadMore(false);
        }
        final List<TixianBean.DatasBean> datas = data.getDatas();
        // Each full load replaces the adapter, so any pages appended earlier are dropped.
        myAdapter = new TixianActivityAdapter(R.layout.item_wlist_info, datas);
        recyclerView.setAdapter(myAdapter);
        if (datas == null || (datas != null && datas.size() <= 0)) {
            AdapterUtils.showEmptyView(myAdapter, this, recyclerView, "没有数据");
        }
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                TixianBean.DatasBean data = datas.get(position);
                // Tapping a row flips its select flag and redraws the whole list.
                data.setSelect(!data.isSelect());
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showErrorData(String info) {
        // For example, if load-more moved page from 2 to 3 and the request fails, page returns to
        // 2.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(info);
        closeWaiteDialog();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private void setPullRefresher() {
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
                // The refresh indicator is closed 1500 ms later whether or not the response has
                // arrived.
                refreshlayout.finishRefresh(1500);
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page advances before the request and is stepped back if the request fails.
                page++;
                refreshData(false);
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    /**
     * With true, it starts over from page 1 with time 0 and rebuilds the list; with false, it
     * requests the current page and appends the result.
     */
    private void refreshData(boolean beListData) {
        if (beListData) {
            page = 1;
            searchMap.put("time", 0 + "");
        }
        searchMap.put("page", page + "");
        if (beListData) {
            mPresenter.getTixianList(searchMap);
        } else {
            mPresenter.getTixianNextPageList(searchMap);
        }
    }
}
