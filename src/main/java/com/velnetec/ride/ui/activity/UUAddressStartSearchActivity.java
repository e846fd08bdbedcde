/*
 * Lets the user pick an address for a delivery order and returns it to the caller as the
 * "addressBean" result extra. The list starts with cached addresses read through CacheUtil and
 * narrowed to the incoming city. As the user types, AMap input tips replace the list, and
 * setCityLimit keeps them within the currently selected city. Choosing another city in CityPicker
 * either re-runs the typed search or re-filters the cache by city name. Every source writes into
 * showDataList, which backs the adapter, and then calls notifyDataSetChanged; the inputquery field
 * marks the latest request so older tip responses are dropped.
 */
package com.velnetec.ride.ui.activity;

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
import com.braritix.msrlib.utils.GsonUtil;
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
import com.velnetec.ride.utils.CacheUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Implements InputtipsListener, but tips arrive through the lambda in searchPoi, which forwards to
 * onGetInputtips only when the response belongs to the newest query.
 */
public class UUAddressStartSearchActivity extends BaseActivity<UUAddressActivityPresenter> implements UUAddressActivityContract.View, Inputtips.InputtipsListener {
    /**
     * Rows shown in the list; each update clears or appends to this list and then notifies the
     * adapter, and item clicks index into it by position.
     */
    private List<StationsDetailBean.PointBean> showDataList = new ArrayList<>();
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.iv_clear_mob)
    ImageView ivClearMob;
    private SearchUUAdressCityAdapter myAdapter;
    /**
     * Selected city, starting from the intent extras and replaced on each CityPicker pick;
     * searches, the cache filter after a pick and new tip rows all use this name.
     */
    private String cityName;
    private String cityCode;
    /**
     * City passed in by the caller, kept unchanged so onLocate can still report it after the user
     * has picked a different city.
     */
    private String cityName_location;
    private String cityCode_location;
    /**
     * Parsed cache entries, null when the cache string is empty or parsing failed; kept whole so a
     * later city pick can filter it again.
     */
    private List<StationsDetailBean.PointBean> cacheAddressList;
    /**
     * Identity of the newest request; set to null when the box is emptied, so any response still
     * in flight is ignored.
     */
    private InputtipsQuery inputquery; // 输入提示查询条件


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
        Intent intent = getIntent();
        // The selected and the located city both start from the same extras; only cityName and
        // cityCode change later.
        cityName = cityName_location = intent.getStringExtra("cityName");
        cityCode  = cityCode_location= intent.getStringExtra("cityCode");
        tvCity.setText(cityName_location);

        //检索缓存
        String cacheAddress = CacheUtil.getStringData("CacheAddress", "");
        if(!TextUtils.isEmpty(cacheAddress)) {
            try {
                // A parse failure lands in the outer catch and leaves showDataList empty, so the
                // screen starts with no cached rows.
                cacheAddressList = GsonUtil.GsonToList2(cacheAddress, StationsDetailBean.PointBean[].class);
                // Filtering by code prefix only happens for codes longer than four characters;
                // shorter codes show the whole cache. For cityCode "123456" the prefix is "123",
                // so a cached adCode "123999" stays and "456123" is dropped.
                if(cityCode.length() > 4) {
                    String cityCodeStr = cityCode.substring(0,3);
                    try {
                        // 缓存的区域编码不完整时抛出异常，改为显示全部缓存
                        if (cacheAddressList.size() > 0) {
                            cacheAddressList.get(0).getAdCode().substring(3);
                        }
                        // The filtered list is built in full before addAll. If any entry's adCode
                        // is null or shorter than three characters, the stream throws while
                        // showDataList is still empty, and the catch adds the whole cache instead
                        // of a partial result.
                        List<StationsDetailBean.PointBean> cacheAddressList_filterCode = cacheAddressList.stream().filter(pointBean -> cityCodeStr.equals(pointBean.getAdCode().substring(0,3))).collect(Collectors.toList());
                        showDataList.addAll(cacheAddressList_filterCode);
                    } catch (Exception e) {
                        showDataList.addAll(cacheAddressList);
                    }
                }else {
                    showDataList.addAll(cacheAddressList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);
        // Built on showDataList; every later change to the rows goes through that list followed by
        // a notifyDataSetChanged call.
        myAdapter = new SearchUUAdressCityAdapter(R.layout.adapter_searchadress, showDataList);
        mRecyclerView.setAdapter(myAdapter);
        AdapterUtils.addEmptyView(this,myAdapter,mRecyclerView,"没有检索到相关数据");
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The chosen row goes back under "addressBean" with RESULT_OK; both address-detail
                // screens read that extra when handling request code 111.
                StationsDetailBean.PointBean pointBean = showDataList.get(position);
                Intent intent = new Intent();
                intent.putExtra("addressBean",pointBean);
                setResult(RESULT_OK,intent);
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
                // Trimming means input made only of spaces takes the empty branch.
                String content = s.toString().trim();
                if(!TextUtils.isEmpty(content)) {
                    ivClearMob.setVisibility(View.VISIBLE);
                    // Every edit starts a new request. Only the response to the latest one
                    // reaches onGetInputtips.
                    searchPoi(content,cityName);
                }else {
                    ivClearMob.setVisibility(View.INVISIBLE);
                    // Clearing inputquery makes any pending tip response fail the identity check
                    // in searchPoi, so it cannot refill the list emptied here.
                    inputquery = null;
                    showDataList.clear();
                    if(myAdapter != null) {
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void searchPoi(String serachStr,String cityName){
            // A new query object is made for each call, so object identity can tell requests
            // apart; setCityLimit(true) keeps results inside cityName.
            inputquery = new InputtipsQuery(serachStr, cityName);
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(this, inputquery);
            // The lambda captures this request's query. By the time the response arrives, the
            // field may hold a newer query or null, and then the response is discarded.
            final InputtipsQuery sentQuery = inputquery;
            inputTips.setInputtipsListener((list, code) -> {
                if (sentQuery == inputquery) {
                    onGetInputtips(list, code);
                }
            });
            inputTips.requestInputtipsAsyn();
    }

    @OnClick({R.id.ll_back,R.id.tv_city,R.id.iv_clear_mob})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_clear_mob:
                // Emptying the box runs afterTextChanged's empty branch, which hides this button,
                // drops the pending request and clears the list.
                tvSearch.setText("");
                break;
            case R.id.tv_city:
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "广东", "101280601"));
                hotCities.add(new HotCity("杭州", "浙江", "101210101"));
                hotCities.add(new HotCity("郑州", "河南", "410100"));
                // No located city is set up front; onLocate reports the caller's city when the
                // picker asks for it.
                CityPicker.from(this)
                        .enableAnimation(true)
                        .setLocatedCity(null)
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                cityName = data.getName();
                                cityCode = data.getCode();
                                tvCity.setText(cityName);
                                //被重新选择了 ，就搜索已经输入的
                                String query = tvSearch.getText().toString().trim();
                                // With no search text, the list falls back to the cache, this time
                                // filtered by city-name containment rather than by code prefix;
                                // with text, the same query is sent again for the new city.
                                if(TextUtils.isEmpty(query)) {
                                    showDataList.clear();
                                    if(myAdapter != null) {
                                        myAdapter.notifyDataSetChanged();
                                    }
                                    //按新选的城市筛选缓存地址
                                    if (cacheAddressList != null && cacheAddressList.size() > 0) {
                                        try {
                                            // Collected before addAll, so an exception here leaves
                                            // the list empty rather than partly filled. Entries
                                            // with a null cityName are skipped.
                                            List<StationsDetailBean.PointBean> cacheAddressList_filterCity = cacheAddressList.stream().filter(pointBean -> pointBean.getCityName() != null && pointBean.getCityName().contains(cityName)).collect(Collectors.toList());
                                            showDataList.addAll(cacheAddressList_filterCity);
                                        } catch (Exception e) {

                                        }
                                        if(myAdapter != null) {
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }else {
                                    searchPoi(query,cityName);
                                }
                            }

                            /**
                             * 选择定位的城市
                             */
                            @Override
                            public void onLocate() {
                                // 稍作延迟后回传传入的定位城市
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reports the city the screen was opened with, not the
                                        // last one picked, using the fields kept aside at start.
                                        CityPicker.from(UUAddressStartSearchActivity.this)
                                                .locateComplete(new LocatedCity(cityName_location,cityName_location,cityCode_location),
                                                        132);
                                    }
                                }, 100);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        // Cleared before the code check, so a failed request leaves an empty list rather than
        // stale rows.
        showDataList.clear();
        // 1000 is AMap's success code; any other code skips building rows.
        if(code == 1000){
            List<String> listString = new ArrayList<String>();
            if(list!=null)
            {
                int size = list.size();
                for(int i = 0; i < size; i++){
                    Tip tip = list.get(i);
                    // Tips without coordinates are skipped because loc needs a longitude and a
                    // latitude.
                    if(tip != null && tip.getPoint() != null){
                        StationsDetailBean.PointBean pointBean = new StationsDetailBean.PointBean();
                        LatLonPoint point = tip.getPoint();
                        pointBean.setName(tip.getName());
                        // The city name comes from the current selection, which the request was
                        // limited to, not from the tip.
                        pointBean.setCityName(cityName);
                        // loc is "longitude,latitude", each truncated toward zero to six decimals:
                        // 113.6253219 becomes "113.625321" and 34.7466669 becomes "34.746666".
                        // Shorter values are padded, so 113.5 gives "113.500000".
                        pointBean.setLoc(BigDecimal.valueOf(point.getLongitude()).setScale(6, BigDecimal.ROUND_DOWN).toString()
                                + "," + BigDecimal.valueOf(point.getLatitude()).setScale(6, BigDecimal.ROUND_DOWN).toString());
                        pointBean.setMemo(tip.getAddress());
                        pointBean.setRecommend(false);
                        pointBean.setPoiId(tip.getPoiID());
                        pointBean.setAdCode(tip.getAdcode());
                        showDataList.add(pointBean);
                    }
                }
            }

        }
        if(myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }
}
