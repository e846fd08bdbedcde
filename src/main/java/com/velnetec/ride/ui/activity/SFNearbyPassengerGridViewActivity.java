/*
 * Shows a grid of nearby places for a driver, in-city or cross-city according to the isInner
 * extra, and opens SFNearbyPassengerActivity for the tapped cell. initEventAndData needs non-empty
 * code and loc extras; without them it shows a toast and closes. With them it asks the presenter
 * for home data, which comes back through showSuccessDriverHomeData. In-city mode fills the grid
 * from neart and passes ttid, code, loc and isInner true. Cross-city mode fills it from nearc and
 * passes tcode, scode and loc. Pull-to-refresh repeats the same request, and load-more is off.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFNearbyDriverBean;
import com.velnetec.ride.contract.SFNearbyPassengerActivityContract;
import com.velnetec.ride.presenter.activity.SFNearbyPassengerActivityPresenter;
import com.velnetec.ride.ui.adapter.MyHomeDataGridAdapter;
import com.velnetec.ride.ui.adapter.WaitingOrderActivityAdapater;
import com.velnetec.ride.ui.view.CustomGridView;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 附近的乘客
 */

public class SFNearbyPassengerGridViewActivity extends BaseActivity<SFNearbyPassengerActivityPresenter> implements SFNearbyPassengerActivityContract.View {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.act_main)
    LinearLayout actMain;
    @BindView(R.id.gv_host_city)
    CustomGridView gvHostCity;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;


    private HashMap<String, String> searchMap = new HashMap<>();
    /**
     * Set once from the intent; decides the title, which list fills the grid, and which extras the
     * next screen gets.
     */
    private boolean isInner;
    private String code;
    private String loc;
    private WaitingOrderActivityAdapater myAdapter;

    @Override
    public void initEventAndData() {
        Intent intent = getIntent();
        isInner = intent.getBooleanExtra("isInner", false);
        if (isInner) {
            tvBaseTitle.setText("附近市内乘客");
        } else {
            tvBaseTitle.setText("附近跨城乘客");
        }
        //查看附近乘客逻辑
        code = intent.getStringExtra("code");
        loc = intent.getStringExtra("loc");
        // A missing code or location ends the screen before any listener or request is set up.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(loc)) {
            ToastUtil.showToast("未获取到位置，请重试");
            finish();
            return;
        }

        setPullRefresher();
        searchMap.put("code", code);
        searchMap.put("loc", loc);
        // searchMap holds only code and loc, and every refresh sends the same two values.
        mPresenter.getDrvierHomeData(searchMap);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_nearby_driver_gridview;
    }

    @Override
    public void showSuccessDriverHomeData(HomeDataBean data) {
        // In-city mode shows a toast when neart is null or empty and leaves the grid unchanged.
        // Cross-city mode sets the adapter without that check.
        if (isInner) {
            List<HomeDataBean.NeartBean> neart = data.getNeart();
            if (neart != null && neart.size() > 0) {
                MyHomeDataGridAdapter<HomeDataBean.NeartBean> adapter = new MyHomeDataGridAdapter<>(this, neart);
                gvHostCity.setAdapter(adapter);
                gvHostCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//市内乘客
                        Intent intent = new Intent(SFNearbyPassengerGridViewActivity.this, SFNearbyPassengerActivity.class);
                        // ttid is the tapped cell's id; code and loc are passed through unchanged
                        // for the in-city search.
                        intent.putExtra("ttid", neart.get(position).getId());
                        intent.putExtra("code", code);
                        intent.putExtra("isInner", true);
                        intent.putExtra("loc", loc);
                        startActivity(intent);
                    }
                });
            } else {
                ToastUtil.showToast("没有数据");
            }
        } else {
            final List<HomeDataBean.NearcBean> nearc = data.getNearc();
            MyHomeDataGridAdapter<HomeDataBean.NearcBean> adapter = new MyHomeDataGridAdapter<>(this, nearc);
            gvHostCity.setAdapter(adapter);
            gvHostCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//跨城乘客
                    Intent intent = new Intent(SFNearbyPassengerGridViewActivity.this, SFNearbyPassengerActivity.class);
                    // The tapped cell's code is the target and this screen's code is the source.
                    // isInner is not sent, so the list screen falls back to its cross-city
                    // default.
                    intent.putExtra("tcode", nearc.get(position).getCode());
                    intent.putExtra("scode", code);
                    intent.putExtra("loc", searchMap.get("loc"));
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * This screen does not use paged nearby results.
     */
    @Override
    public void showSuccessNearbyData(List<SFNearbyDriverBean> data, long time) {

    }

    @Override
    public void showSuccessNearbyNextPageData(List<SFNearbyDriverBean> data, long time) {

    }

    @Override
    public void showErrorData(String data) {
        // Only this exact message closes the screen; any other error is ignored.
        if (data != null && data.equals("订单已接单")) {
            finish();
        }
    }

    private void setPullRefresher() {
        // Load-more is turned off because the grid has no pages; the refresh spinner closes after
        // a fixed 1500 ms.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getDrvierHomeData(searchMap);
                refreshlayout.finishRefresh(1500);
            }
        });
    }

    /**
     * Only the back view is handled; a tap on tv_base_right matches no case and does nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_base_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
