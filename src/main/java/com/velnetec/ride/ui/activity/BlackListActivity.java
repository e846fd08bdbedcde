/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more. refreshData
 * resets to page 1 and calls getBlacklist, whose result comes back in showSuccessData; load-more
 * calls getBlackNextList, whose result comes back in showSuccessNextPageData. pageNum and
 * searchMap are shared between these paths. Each response writes its "time" value back into
 * searchMap, and the next request sends it. Tapping a row asks for confirmation and then calls
 * setBlackRemove. A successful removal reloads from page 1.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.braritix.msrlib.view.DialogSheet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.BlacklistBean;
import com.velnetec.ride.contract.BlackListActivityContract;
import com.velnetec.ride.presenter.activity.BlackListActivityPresenter;
import com.velnetec.ride.ui.adapter.BlackListActivityAdapter;
import com.velnetec.ride.utils.AdapterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen callbacks from the presenter arrive through the BlackListActivityContract.View methods
 * below; requests go out through mPresenter.
 */
public class BlackListActivity extends BaseActivity<BlackListActivityPresenter> implements BlackListActivityContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * Load-more raises this before its request, a failed load-more lowers it again, and
     * refreshData puts it back to 1.
     */
    private int pageNum = 1;//默认从第一页开始
    private int pageSize = 20;//默认每页加载的数据条数
    private BlackListActivityAdapter myOrderAdapter;
    /**
     * Stays empty; it only backs the first adapter, because showSuccessData swaps in a new adapter
     * built on the response list.
     */
    List<BlacklistBean.DatasBean> tempList = new ArrayList<>();
    /**
     * Query sent with both list requests. "size" is fixed, "page" is rewritten on every request,
     * and "time" is reset to 0 on refresh and otherwise copied from the last response.
     */
    private HashMap<String, String> searchMap = new HashMap<>();
    /**
     * Reused for every removal; "ids" is overwritten with the id of the row just confirmed.
     */
    private HashMap<String, String> removeMap = new HashMap<>();
    @BindView(R.id.toback)
    RelativeLayout toback;


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        //初始化请求参数
        searchMap.put("size", pageSize + "");
        searchMap.put("page", pageNum + "");
        //初始化列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The listeners are set before the first request, so pull and load-more gestures work as
        // soon as the screen shows.
        setPullRefresher();
        myOrderAdapter = new BlackListActivityAdapter(R.layout.adapter_black_list, tempList);
        recyclerView.setAdapter(myOrderAdapter);
        // 列表为空时显示空页面文字
        if (tempList == null || tempList.size() <= 0) {
            //这个方法需要传递四个参数：适配器，上下文对象，相应的依附的数据显示的具体的recyclerview，空布局面的文字内容
            AdapterUtils.showEmptyView(myOrderAdapter, BlackListActivity.this, recyclerView, "暂无黑名单");
        }
        refreshData(true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_black_list;
    }

    @Override
    public void showErrorData(String str) {
        // A failed load-more asks for the same page next time.
        if (pageNum > 1) {
            pageNum--;
        }
    }


    /**
     * Replaces the whole list with the first page, so anything loaded before is dropped.
     */
    @Override
    public void showSuccessData(BlacklistBean dataBean) {
        try {
            BlacklistBean.DataBean data = dataBean.getData();
            if (data != null) {
                int pnow = data.getPnow();
                int pnum = data.getPnum();
                // Equal current and total page means the last page is loaded; for example, pnow 3
                // and pnum 3 turns load-more off, while pnow 1 and pnum 3 keeps it on.
                if (pnow == pnum) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.setNoMoreData(false);
                }
            }

            List<BlacklistBean.DatasBean> datas = dataBean.getDatas();
            if (data != null) {
                // Kept so the next getBlackNextList call sends this value back.
                searchMap.put("time", data.getTime() + "");
            }
            // A new adapter is built on the response list, and later pages are appended to it by
            // showSuccessNextPageData.
            myOrderAdapter = new BlackListActivityAdapter(R.layout.adapter_black_list, datas);
            recyclerView.setAdapter(myOrderAdapter);
            if (datas == null || datas.size() <= 0) {
                AdapterUtils.showEmptyView(myOrderAdapter, BlackListActivity.this, recyclerView, "暂无黑名单");
            }
            myOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    DialogSheet.showWarnDialog(BlackListActivity.this,
                            new DialogSheet.OnSheetClickListener() {
                                @Override
                                public void onItemClick(int _position) {
                                    // The sheet's own _position is not used; the id comes from the
                                    // row that was tapped.
                                    removeMap.put("ids", datas.get(position).getId());
                                    // On success, the presenter calls showSuccessRmove.
                                    mPresenter.setBlackRemove(removeMap);
                                }
                            }
                            , "是否确认移出黑名单");

                }
            });
        } catch (Exception e) {
            // A failure here, such as a null dataBean, is only printed, and the list keeps
            // whatever adapter was set before it.
            e.printStackTrace();
        }

    }

    @Override
    public void showSuccessRmove(String data) {
        // Reloads from page 1 so the removed entry disappears and paging starts over.
        refreshData(true);
    }

    @Override
    public void showSuccessNextPageData(BlacklistBean dataBean) {
        BlacklistBean.DataBean data = dataBean.getData();

        int pnow, pnum;
        if (data != null) {
            searchMap.put("time", data.getTime() + "");
            pnow = data.getPnow();
            pnum = data.getPnum();
            if (pnow == pnum) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        } else {
            // Without paging info, load-more stays enabled.
            refreshLayout.setNoMoreData(false);
        }
        List<BlacklistBean.DatasBean> datas = dataBean.getDatas();
        // Appends to the adapter that showSuccessData or initEventAndData created.
        myOrderAdapter.addData(datas);
    }


    @OnClick({R.id.toback})
    public void onViewClicked() {
        finish();
    }


    /*
     * 设置上拉加载下拉刷新数据
     * 加载更多时，当前页要加1
     * 刷新时当前页为第一页
     */
    private void setPullRefresher() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
                // The header closes 1500 ms later whether or not the response has arrived.
                refreshlayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; showErrorData lowers it if that page fails.
                pageNum++;
                refreshData(false);
                // The footer closes after 1500 ms, independent of the response.
                refreshLayout.finishLoadMore(1500);
            }
        });
    }


    /**
     * 请求列表数据
     * @param isFirst true 为刷新第一页，false 为加载下一页
     */
    private void refreshData(boolean isFirst) {
        // A refresh also sends time 0, so the server gets no value from an earlier response.
        if (isFirst) {
            pageNum = 1;
            searchMap.put("time", 0 + "");
        }
        // Written on both paths, so the request always carries the current pageNum.
        searchMap.put("page", pageNum + "");
        if (isFirst) {
            mPresenter.getBlacklist(searchMap);
        } else {
            mPresenter.getBlackNextList(searchMap);
        }
    }
}
