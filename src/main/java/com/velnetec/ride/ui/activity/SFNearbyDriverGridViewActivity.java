/*
 * Shows a grid of destination areas (in-city) or destination cities (cross-city) around the start
 * point, so the user can pick one and open SFNearbyDriverActivity for it. initEventAndData
 * requires the "code" and "loc" extras, stores them in fields and searchMap, and asks the
 * presenter for home data. showSuccessHomeData then fills the grid from the neart or nearc list,
 * according to isInner. Each grid click builds the extras that SFNearbyDriverActivity reads for
 * that mode. Pull-to-refresh repeats the same request, load-more is switched off, and the
 * paged-list callbacks do nothing.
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
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.contract.SFNearbyDriverActivityContract;
import com.velnetec.ride.presenter.activity.SFNearbyDriverActivityPresenter;
import com.velnetec.ride.ui.adapter.MyHomeDataGridAdapter;
import com.velnetec.ride.ui.adapter.WaitingOrderActivityAdapater;
import com.velnetec.ride.ui.view.CustomGridView;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * @描述：附近司机  提供到达区域展示地址
 * @包名：com.velnetec.ride.ui.activity
 */
public class SFNearbyDriverGridViewActivity extends BaseActivity<SFNearbyDriverActivityPresenter> implements SFNearbyDriverActivityContract.View{

    //搜索条件参数
    private HashMap<String, String> searchMap = new HashMap<>();
    /**
     * Start city code from the Intent, sent as "code" and passed on as "code" for in-city trips or
     * "scode" for cross-city trips.
     */
    private String code;

    /**
     * Start coordinates, passed on unchanged to the list screen.
     */
    private String loc;
    /**
     * Set once at start, and decides both the grid's source list and the extras each click sends.
     */
    private boolean isInner;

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
    @BindView(R.id.gv_host_city)
    CustomGridView gvHostCity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.act_main)
    LinearLayout actMain;



    private WaitingOrderActivityAdapater myAdapter;


    @Override
    public int getLayout() {
        return R.layout.activity_nearby_driver_gridview;
    }

    @Override
    public void showSuccessData(List<SFNearbyBean> datas, long time) {

    }

    @Override
    public void initEventAndData() {
        Intent intent = getIntent();

         isInner = intent.getBooleanExtra("isInner", false);
        if (isInner) {
            tvBaseTitle.setText("附近市内司机");
        } else {
            tvBaseTitle.setText("附近跨城司机");
        }
        code = intent.getStringExtra("code");//城市码
        loc = intent.getStringExtra("loc");
        // Both extras are required, and if either is null or empty the screen closes without any
        // request; the else is needed because finish does not stop the rest of the method.
        if (TextUtils.isEmpty(code)||TextUtils.isEmpty(loc)) {
            ToastUtil.showToast("未获取到位置，请重试");
            finish();
        }else {
            //可下拉刷新
            setPullRefresher();
            searchMap.put("code", code);
            searchMap.put("loc", loc);
            // The reply arrives in showSuccessHomeData.
            mPresenter.getHomeData(searchMap);
        }


    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showSuccessNextPageData(List<SFNearbyBean> data, long time) {

    }

    @Override
    public void showSuccessHomeData(HomeDataBean data) {
        // For example, with isInner true the grid shows neart areas and a tap sends that area's id
        // as "ttid"; otherwise it shows nearc cities and sends the city code as "tcode".
        if (isInner) {
            final List<HomeDataBean.NeartBean> neart = data.getNeart();
            // An empty area list only shows a toast and returns, leaving whatever grid was shown
            // before.
            if (neart==null||neart.size()<=0) {
                ToastUtil.showToast("没有数据");
                return;
            }
            MyHomeDataGridAdapter myAdapter = new MyHomeDataGridAdapter<HomeDataBean.NeartBean>(this,neart);
            gvHostCity.setAdapter(myAdapter);
            gvHostCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SFNearbyDriverGridViewActivity.this, SFNearbyDriverActivity.class);
                    // In-city extras are the tapped area's id, the same start code and loc, and
                    // isInner true.
                    intent.putExtra("ttid",neart.get(position).getId());
                    intent.putExtra("code",code);
                    intent.putExtra("isInner",true);
                    intent.putExtra("loc",loc);
                    startActivity(intent);
                }
            });
        }else {
            // The cross-city branch passes nearc straight to the adapter, with no empty-list
            // toast.
            final List<HomeDataBean.NearcBean> nearc = data.getNearc();
            MyHomeDataGridAdapter myAdapter = new MyHomeDataGridAdapter<HomeDataBean.NearcBean>(this,nearc);
            gvHostCity.setAdapter(myAdapter);
            gvHostCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // No isInner extra is sent, so the target falls back to cross-city mode, with
                    // the tapped city as tcode and the start city as scode.
                    Intent intent = new Intent(SFNearbyDriverGridViewActivity.this, SFNearbyDriverActivity.class);
                    intent.putExtra("tcode",nearc.get(position).getCode());
                    intent.putExtra("scode",code);
                    // Reads loc from searchMap, which holds the same value as the loc field.
                    intent.putExtra("loc",searchMap.get("loc"));
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void showErrorData(String data) {
        // Only this exact message closes the screen.
        if (data!=null&&data.equals("订单已接单")) {
            finish();
        }
    }

    /**
     * 设置下拉刷新
     */
    private void setPullRefresher() {
        // The grid comes from a single request, so there is nothing more to page in.
        refreshLayout.setEnableLoadMore(false);//禁用加载更多
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getHomeData(searchMap);
                // The spinner stops after 1.5 seconds, whether or not the request has answered.
                refreshlayout.finishRefresh(1500);
            }
        });
    }

    /**
     * Only the back view has a case, so a click on ll_host_city passes through the switch with no
     * effect.
     */
    @OnClick({R.id.ll_back,R.id.ll_host_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }

    }




}
