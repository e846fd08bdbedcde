/*
 * Shows a paged list of nearby drivers for either an in-city or a cross-city trip, using search
 * parameters passed in the launching Intent. initEventAndData copies those extras into searchMap,
 * adds size and page, and asks the presenter for the first page. The presenter answers through
 * showSuccessData, which builds a new adapter, or showSuccessNextPageData, which appends rows.
 * Pull-to-refresh and load-more both go through refreshData, which rewrites the shared searchMap
 * before each request, and the time from each first-page response is kept there as "time" for the
 * requests that follow. Tapping an item's invite button or area opens
 * MapPassengerNearByInviteActivity with that row's bean.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.contract.SFNearbyDriverActivityContract;
import com.velnetec.ride.presenter.activity.SFNearbyDriverActivityPresenter;
import com.velnetec.ride.ui.adapter.WaitingOrderActivityAdapater;
import com.velnetec.ride.utils.AdapterUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * @描述：附近司机 列表
 * @包名：com.velnetec.ride.ui.activity
 */
public class SFNearbyDriverActivity extends BaseActivity<SFNearbyDriverActivityPresenter> implements SFNearbyDriverActivityContract.View {
    //搜索条件参数
    private HashMap<String, String> searchMap = new HashMap<>();

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.act_main)
    LinearLayout actMain;


    /**
     * Replaced on every first-page response and null until the first one arrives, which
     * showSuccessNextPageData checks before appending.
     */
    private WaitingOrderActivityAdapater myAdapter;
    /**
     * Page size, sent as "size" and compared with each result's length to decide whether more
     * pages exist.
     */
    private int pageNum = 10;//每页展示条数
    /**
     * Last page loaded: starts at 1, is reset to 1 on refresh and is incremented only when a next
     * page arrives.
     */
    private int page = 1;//页码


    @Override
    public int getLayout() {
        return R.layout.activity_nearby_driver;
    }

    @Override
    public void showSuccessHomeData(HomeDataBean data) {

    }

    @Override
    public void initEventAndData() {
        Intent intent = getIntent();
        // A missing extra means cross-city, and the flag picks both the title and which extras
        // make up the query.
        boolean isInner = intent.getBooleanExtra("isInner", false);
        if (isInner) {
            tvBaseTitle.setText("附近市内司机");
        } else {
            tvBaseTitle.setText("附近跨城司机");
        }
        // In-city searches use start coordinates, city code and destination area id, while
        // cross-city searches use start and end city codes; keys of the other mode are never
        // added.
        if (isInner) {//市内用车
            String loc = intent.getStringExtra("loc");//获取起点经纬度
            String code = intent.getStringExtra("code");//起点城市码
            String ttid = intent.getStringExtra("ttid");//要前往的城市区域id
            searchMap.put("loc", loc);
            searchMap.put("code", code);
            searchMap.put("ttid", ttid);
        } else {//跨城
            String scode = intent.getStringExtra("scode");//起点
            String tcode = intent.getStringExtra("tcode");//终点
            searchMap.put("scode", scode);
            searchMap.put("tcode", tcode);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Listeners are attached before the first request is sent.
        setPullRefresher();
        // The first request always asks for page 1, whatever the field page holds.
        searchMap.put("size", pageNum + "");
        searchMap.put("page", "1");
        mPresenter.getSFNearby(searchMap);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showSuccessData(final List<SFNearbyBean> datas, long time) {
        // Stored even when datas is null, so every later refresh or next-page request carries the
        // latest server time.
        searchMap.put("time", time + "");
        if (datas != null) {
            // With pageNum 10, a 7-row reply turns load-more off, while a 10-row reply keeps it on
            // even if the next page turns out empty.
            if (datas.size() < pageNum) {//不够分页条数设置没有更多
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        // A fresh adapter each time means a refresh drops any pages appended earlier.
        myAdapter = new WaitingOrderActivityAdapater(R.layout.activity_adapter_waiting, datas, "", "");
        recyclerView.setAdapter(myAdapter);
        myAdapter.addChildClickViewIds(R.id.bt_invite,R.id.ll_temp);
        myAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SFNearbyDriverActivity.this, MapPassengerNearByInviteActivity.class);
                // Uses the datas list captured from this first-page response, indexed by the
                // tapped position.
                intent.putExtra("bean", (Serializable) datas.get(position));
                startActivity(intent);
            }
        });
        // A null or empty reply shows the empty view in place of rows.
        if (datas == null || datas.size() <= 0) {
            AdapterUtils.showEmptyView(myAdapter, this, recyclerView, "暂无顺路行程");
        }
    }

    @Override
    public void showSuccessNextPageData(List<SFNearbyBean> data, long time) {
        // The counter advances before the null checks, so the next load-more asks for the
        // following page even when this reply was null.
        page++;
        if (myAdapter != null && data != null) {
            // Unlike the first-page path, this never switches load-more back on.
            if (data.size() < pageNum) {//不够分页条数设置没有更多
                refreshLayout.setNoMoreData(true);
            }
            myAdapter.addData(data);
        }
    }

    @Override
    public void showErrorData(String data) {
        // Only this exact message closes the screen, and other errors leave the list as it is.
        if (data!=null&&data.equals("订单已接单")) {
           finish();
        }

    }

    /**
     * 设置下拉刷新上拉加载更多
     */
    private void setPullRefresher() {
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
                // The spinner stops after a fixed one second, whether or not the request has
                // answered.
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshData(false);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Only the back view has a case, so a click on ll_host_city passes through the switch with no
     * effect.
     */
    @OnClick({R.id.ll_back, R.id.ll_host_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * 刷新(加载)列表
     */
    private void refreshData(boolean isNew) {
        if (isNew) {
            page = 1;
            // Resetting to 1 makes the reply go through showSuccessData, which rebuilds the list
            // from scratch.
            searchMap.put("page", page + "");
            mPresenter.getSFNearby(searchMap);
        } else {
            // The next-page call asks for the page after the current one; the page number is
            // advanced only when that page arrives.
            searchMap.put("page", (page + 1) + "");
            mPresenter.getSFNearbyNextPage(searchMap);
        }

    }
}
