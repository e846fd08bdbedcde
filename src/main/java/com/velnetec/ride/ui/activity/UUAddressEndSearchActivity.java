/*
 * Lets the user pick a destination from AMap input tips for a chosen city and returns the tapped
 * address as the activity result. initEventAndData wires up the adapter and a text watcher, and
 * each non-empty keyword calls searchPoi. searchPoi records its query in inputquery and forwards a
 * response to onGetInputtips only while that query is still the newest. Clearing the text nulls
 * inputquery, so responses still in flight are dropped, and the city picker replaces cityName and
 * repeats the search.
 */
package com.velnetec.ride.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braritix.msrlib.view.citypicker.CityPicker;
import com.braritix.msrlib.view.citypicker.adapter.OnPickListener;
import com.braritix.msrlib.view.citypicker.model.City;
import com.braritix.msrlib.view.citypicker.model.HotCity;
import com.braritix.msrlib.view.citypicker.model.LocatedCity;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.StationsDetailBean;
import com.velnetec.ride.contract.UUAddressActivityContract;
import com.velnetec.ride.presenter.activity.UUAddressActivityPresenter;
import com.velnetec.ride.ui.adapter.SearchUUAdressCityAdapter;
import com.velnetec.ride.ui.view.RecyclerViewNoBugLinearLayoutManager;
import com.velnetec.ride.utils.AdapterUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UUAddressEndSearchActivity  extends BaseActivity<UUAddressActivityPresenter> implements UUAddressActivityContract.View, Inputtips.InputtipsListener{
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.iv_clear_mob)
    ImageView ivClearMob;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * The newest query; searchPoi's listener compares against it to discard stale responses, and
     * null means no search is wanted.
     */
    private InputtipsQuery inputquery;

    /**
     * cityCode and cityName follow the picker's choice and drive searches; the _location pair
     * keeps the launch intent's values for the picker's locate callback.
     */
    private String cityCode;
    private String cityCode_location;
    private String cityName;
    private String cityName_location;

    /**
     * The one list the adapter shows; it is cleared and refilled in place, each change followed by
     * notifyDataSetChanged.
     */
    private List<StationsDetailBean.PointBean> showDataList = new ArrayList<>();
    private SearchUUAdressCityAdapter myAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_uu_address_search;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {

        tvBaseTitle.setText("选择地点");

        Intent intent=getIntent();
        // Working city and launch city start from the same extras; only the working pair changes
        // later.
        cityName_location = cityName=intent.getStringExtra("cityName");
        cityCode_location = cityCode=intent.getStringExtra("cityCode");

        tvCity.setText(cityName_location);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);
        myAdapter = new SearchUUAdressCityAdapter(R.layout.adapter_searchadress, showDataList);
        mRecyclerView.setAdapter(myAdapter);
        AdapterUtils.addEmptyView(this, myAdapter, mRecyclerView, "没有检索到相关数据");
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row is returned as it is; this screen has no history and no editing step.
                StationsDetailBean.PointBean addressBean=showDataList.get(position);
                Intent intent = new Intent();
                intent.putExtra("addressBean", addressBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchStr = s.toString().trim();
                if (!TextUtils.isEmpty(searchStr)) {
                    ivClearMob.setVisibility(View.VISIBLE);
                    // Each keystroke replaces inputquery, making any earlier request stale.
                    searchPoi(searchStr, cityName);
                }else{
                    ivClearMob.setVisibility(View.INVISIBLE);
                    // Nulling the query makes every pending response fail the identity check in
                    // searchPoi.
                    inputquery = null;
                    showDataList.clear();
                    if (myAdapter != null)
                        myAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void searchPoi(String serachStr, String cityName) {
        // The final local copy lets the listener compare its own query with the field later:
        // typing "ab" then "abc" sends two requests, and if the "ab" reply arrives last it no
        // longer equals inputquery and is ignored.
        final InputtipsQuery query = new InputtipsQuery(serachStr, cityName);
        inputquery = query;
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        //设置输入提示查询的监听
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                // == compares identity, not keyword text, so retyping an identical keyword still
                // counts as a new query.
                if (query == inputquery)
                    UUAddressEndSearchActivity.this.onGetInputtips(list, i);
            }
        });
        //发起输入提示请求查询
        inputTips.requestInputtipsAsyn();
    }

    @OnClick({R.id.iv_clear_mob, R.id.ll_back,R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_mob:                  //清除编辑框字段
                // Setting empty text fires the watcher's empty branch, which hides this button,
                // nulls the query and clears the list.
                tvSearch.setText("");
                break;
            case R.id.tv_city:                  //城市选择
                // The hot city list is rebuilt on every tap and handed to the picker as its
                // quick-choice row.
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "广东", "101280601"));
                hotCities.add(new HotCity("杭州", "浙江", "101210101"));
                hotCities.add(new HotCity("郑州", "河南", "410100"));


                CityPicker.from(this)
                        .enableAnimation(true)	//启用动画效果
                        .setLocatedCity(null)
                        .setHotCities(hotCities)	//指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {

                                cityName = data.getName();
                                cityCode = data.getCode();
                                tvCity.setText(cityName);
                                // The current text is searched again in the new city, even when it
                                // is empty, and that request becomes the newest query.
                                searchPoi(tvSearch.getText().toString().trim(), cityName);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onLocate() {
                                //用传入的城市作为定位结果
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //定位完成之后更新数据
                                        CityPicker.from(UUAddressEndSearchActivity.this)
                                                .locateComplete(new LocatedCity(cityName_location, cityName_location, cityCode_location), 132);
                                    }
                                }, 100);
                            }
                        })
                        .show();
                break;
            case R.id.ll_back:                  //返回
                finish();
                break;
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // There is no empty-text check here; staleness is handled by the query guard in searchPoi.
        showDataList.clear();
        // Any result code other than 1000 leaves the just-cleared list empty and shows the empty
        // view.
        if (i == 1000) {
            List<HashMap<String, String>> listString = new ArrayList<HashMap<String, String>>();
            if (list != null) {
                for (int j = 0, count = list.size(); j < count; j++) {
                    Tip tip = list.get(j);
                    // Tips without a point are skipped, since loc cannot be built for them.
                    if (tip != null && tip.getPoint() != null) {
                        StationsDetailBean.PointBean addressBean=new StationsDetailBean.PointBean();
                        LatLonPoint latLonPoint = tip.getPoint();
                        addressBean.setName(tip.getName());
                        // cityName is the working city at response time, not a value taken from
                        // the tip.
                        addressBean.setCityName(cityName);
                        // loc is longitude,latitude, each truncated toward zero to six decimals,
                        // so -0.1234567 becomes -0.123456.
                        addressBean.setLoc( BigDecimal.valueOf(latLonPoint.getLongitude()).setScale(6,BigDecimal.ROUND_DOWN).toString()+","+BigDecimal.valueOf(latLonPoint.getLatitude()).setScale(6,BigDecimal.ROUND_DOWN).toString());
                        addressBean.setMemo(tip.getAddress());
                        addressBean.setRecommend(false);
                        addressBean.setPoiId(tip.getPoiID());
                        addressBean.setAdCode(tip.getAdcode());
                        showDataList.add(addressBean);
                    }
                }
            }

        }
        // Runs for every forwarded response, so the screen also refreshes when the list ends up
        // empty.
        if (myAdapter != null)
            myAdapter.notifyDataSetChanged();

    }
}
