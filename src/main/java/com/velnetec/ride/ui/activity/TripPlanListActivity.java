/*
 * Shows the scheduled runs between two stations passed in through the launching intent, for today,
 * tomorrow or the day after. The station ids and the chosen day are kept in searchMap, which each
 * tab change updates and sends to the presenter. Each successful response replaces the adapter.
 * Tapping a run with free seats opens LineConfigActivity with that run, the day and the station
 * data taken from the intent.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.TripPlanListBean;
import com.velnetec.ride.contract.TripPlanListActivityContract;
import com.velnetec.ride.presenter.activity.TripPlanListActivityPresenter;
import com.velnetec.ride.ui.adapter.TripPlanListActivityAdapter;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 行程安排
 */
public class TripPlanListActivity extends BaseActivity<TripPlanListActivityPresenter> implements TripPlanListActivityContract.View {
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
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.tabs_select_time)
    TabLayout tabsSelectTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Request parameters: sid and tid are the start and end station ids, and day is the selected
     * date string.
     */
    HashMap<String,String> searchMap=new HashMap<>();
    private String start_adress_id;
    private String end_address_id;
    private String start_adress;
    private String end_address;
    private String start_code;
    private String end_code;
    private String search_day;
    private TripPlanListActivityAdapter myAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_tripplan;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("");
        Intent intent=getIntent();
        start_adress_id=intent.getStringExtra("start_adress_id");
        end_address_id=intent.getStringExtra("end_address_id");
        start_adress=intent.getStringExtra("start_adress");
        end_address=intent.getStringExtra("end_address");
        start_code=intent.getStringExtra("start_code");
        end_code=intent.getStringExtra("end_code");
        tvAddressStart.setText(start_adress);
        tvAddressEnd.setText(end_address);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The first request is for today's date, formatted by DateFormatUtils.
        search_day=DateFormatUtils.long2Str(System.currentTimeMillis(),false);
        // Appending "" turns a missing extra into the text "null" rather than a null value.
        searchMap.put("sid",start_adress_id+"");
        searchMap.put("tid",end_address_id+"");
        searchMap.put("day",search_day);
        tabsSelectTime.addTab(tabsSelectTime.newTab().setText("今天"));
        tabsSelectTime.addTab(tabsSelectTime.newTab().setText("明天"));
        tabsSelectTime.addTab(tabsSelectTime.newTab().setText("后天"));
        // The listener is added only after the three tabs exist, so the first tab being selected
        // as it is added sends no request; the explicit call below loads today's runs.
        tabsSelectTime.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position){
                    case 0:
                        search_day=DateFormatUtils.long2Str(System.currentTimeMillis(),false);
                        searchMap.put("day",search_day);
                        mPresenter.getStationRoutes(searchMap);
                        break;
                    case 1:
                        // The day string one day ahead, and two days ahead for the third tab, as
                        // built by DateFormatUtils.
                        search_day= DateFormatUtils.getSpecifiedDayAfter_(1);
                        searchMap.put("day",search_day);
                        mPresenter.getStationRoutes(searchMap);
                        break;
                    case 2:
                        search_day=DateFormatUtils.getSpecifiedDayAfter_(2);
                        searchMap.put("day",search_day);
                        mPresenter.getStationRoutes(searchMap);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Initial load for today, because adding the tabs did not trigger the listener.
        mPresenter.getStationRoutes(searchMap);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showSuccessData(final List<TripPlanListBean> data, long time) {
        // Each response builds a new adapter, and the item listener reads seats and the selected
        // run from this response's list.
        myAdapter=new TripPlanListActivityAdapter(R.layout.adapter_tripplan_list,data);
        recyclerView.setAdapter(myAdapter);
        if(data==null||(data!=null&&data.size()<=0)){
            AdapterUtils.showEmptyView(myAdapter,this,recyclerView,"暂无班次");
        }
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                int seats = data.get(position).getSeats();
                // A run with zero or fewer seats only shows a toast and opens nothing.
                if(seats<=0){
                    ToastUtil.showToast("没有余票可以预订...");
                    return;
                }
                Intent intent=new Intent(TripPlanListActivity.this,LineConfigActivity.class);
                // The cast requires TripPlanListBean to be Serializable for it to travel in the
                // Intent.
                intent.putExtra("select_data",(Serializable) data.get(position));
                // The day comes from searchMap, which holds the day of the most recently selected
                // tab.
                intent.putExtra("day",searchMap.get("day"));
                intent.putExtra("end_address_id",end_address_id);
                intent.putExtra("start_adress_id",start_adress_id);
                intent.putExtra("start_code",start_code);
                intent.putExtra("end_code",end_code);
                intent.putExtra("start_adress",start_adress);
                intent.putExtra("end_address",end_address);
                startActivity(intent);
            }
        });
    }

    /**
     * A failed request shows the message and clears the current list.
     */
    @Override
    public void showErrorData(String info) {
        ToastUtil.showToast(info);
        recyclerView.setAdapter(null);
        myAdapter=null;
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        finish();
    }
}
