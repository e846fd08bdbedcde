/*
 * Lets the user pick the other end of a trip while one end comes fixed from the caller. The isSend
 * extra decides which end that is. The picker starts with cached addresses near the fixed point's
 * city. Typing queries the AMap input-tips service for the chosen city, and its async results
 * replace the shared showDataList. Picking a city from CityPicker reruns either the cache filter
 * or the search. Tapping a row opens either order submission, for a history entry, or the
 * end-address screen, for a search hit. Either way it passes both ends along and closes this
 * screen.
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
import com.velnetec.ride.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class UUAddressCommonEndSearchActivity extends BaseActivity<UUAddressActivityPresenter> implements UUAddressActivityContract.View, Inputtips.InputtipsListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_search)
    EditText tvSearch;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_clear_mob)
    ImageView ivClearMob;

    /**
     * Adapter over showDataList; every path that changes the list calls notifyDataSetChanged on
     * it, so the two must stay the same object.
     */
    private SearchUUAdressCityAdapter myAdapter;
    /**
     * Single list shared by the cached view, the search results and the city filter; each source
     * clears or replaces it before filling.
     */
    private List<StationsDetailBean.PointBean> showDataList = new ArrayList<>();
    /**
     * City currently searched in; changed by the city picker and passed as the city limit for
     * input tips.
     */
    private String cityName, cityCode;
    /**
     * When isSend is true, the fixed start point comes from the intent and the user picks the end;
     * otherwise the fixed point is the end and the user picks the start.
     */
    StationsDetailBean.PointBean locationAddressBean_start;
    StationsDetailBean.PointBean locationAddressBean_end;
    /**
     * Full cached address list parsed from the "CacheAddress" preference; kept so a later city
     * change can refilter it without reparsing.
     */
    private List<StationsDetailBean.PointBean> cacheAddressList;
    private boolean isSend;
    /**
     * Original city of the fixed point, never changed by the picker; reused as the "located" city
     * in CityPicker.
     */
    private String cityName_location;
    private String cityCode_location;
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
        // The activity reads the same "addressBean" extra either way, and isSend chooses which
        // field stores it.
        tvBaseTitle.setText("选择地点");
        Intent intent = getIntent();
        isSend = intent.getBooleanExtra("isSend",false);

        if(isSend){
            locationAddressBean_start = (StationsDetailBean.PointBean) intent.getSerializableExtra("addressBean");
            if(locationAddressBean_start==null){
                ToastUtil.showToast("获取的位置有误，请重试");
                // Returns before the list and search box are set up, so nothing below runs when
                // the extra is missing.
                return;
            }else{
                cityName = locationAddressBean_start.getCityName();
                cityName_location = cityName;
                cityCode = locationAddressBean_start.getAdCode();
                cityCode_location= cityCode;
            }
        }else{
            locationAddressBean_end = (StationsDetailBean.PointBean) intent.getSerializableExtra("addressBean");
            if(locationAddressBean_end==null){
                ToastUtil.showToast("获取的位置有误，请重试");
                return;
            }else{
                cityName = locationAddressBean_end.getCityName();
                cityName_location = cityName;
                cityCode = locationAddressBean_end.getAdCode();
                cityCode_location= cityCode;
            }
        }

        tvCity.setText(cityName_location);
        String cacheList = CacheUtil.getStringData("CacheAddress","");
        if(!TextUtils.isEmpty(cacheList)){
            try{
                cacheAddressList = GsonUtil.GsonToList2(cacheList,StationsDetailBean.PointBean[].class);
                // The cache is narrowed by the first three characters of the fixed point's adcode.
                // For example, cityCode "410105" gives "410", which keeps a cached item with
                // adcode "410100" and drops "440300". Codes of four characters or fewer show the
                // whole cache.
                if(cityCode.length()>4){
                    String adCode30 = cityCode.substring(0,3);
                    try{
                        List<StationsDetailBean.PointBean> list = cacheAddressList.stream()
                                .filter(item ->adCode30.equals(item.getAdCode().substring(0,3)))
                                .collect(Collectors.toList());
                        showDataList.addAll(list);
                    }catch(Exception e){
                        showDataList.addAll(cacheAddressList);
                    }
                }else{
                    showDataList.addAll(cacheAddressList);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        RecyclerViewNoBugLinearLayoutManager linearManager = new RecyclerViewNoBugLinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(linearManager);
        myAdapter = new SearchUUAdressCityAdapter(R.layout.adapter_searchadress, showDataList);
        mRecyclerView.setAdapter(myAdapter);
        AdapterUtils.addEmptyView(this, myAdapter, mRecyclerView,"没有检索到相关数据");
        // Rows from the cache and rows from search share this handler. isHistory() decides the
        // destination screen, and isSend decides which extra the picked bean fills.
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                StationsDetailBean.PointBean bean = showDataList.get(position);
                Intent intent = null;
                // A history entry is treated as a complete address, so both ends go straight to
                // order submission under the "addressBean_start"/"addressBean_end" keys.
                if(bean.isHistory()){
                    intent= new Intent(UUAddressCommonEndSearchActivity.this, UUSubmitOrderActivity.class);
                    if(isSend){
                        intent.putExtra("addressBean_start",locationAddressBean_start);
                        intent.putExtra("addressBean_end",bean);
                    }else{
                        intent.putExtra("addressBean_start",bean);
                        intent.putExtra("addressBean_end",locationAddressBean_end);
                    }

                }else{
                    // A search hit goes to the end-address screen first. There the fixed point
                    // travels under "addressBean" and the picked one under the start or end key.
                    intent= new Intent(UUAddressCommonEndSearchActivity.this, UUSendEndAddressActivity.class);
                    if(isSend){
                        intent.putExtra("addressBean",locationAddressBean_start);
                        intent.putExtra("addressBean_end",bean);
                    }else{
                        intent.putExtra("addressBean_start",bean);
                        intent.putExtra("addressBean",locationAddressBean_end);
                    }
                }

                intent.putExtra("isSend",isSend);
                startActivity(intent);
                // This screen closes after launching, so Back from the next screen does not return
                // here.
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
                // The text is trimmed, so input of only spaces counts as empty. It hides the clear
                // icon and empties the list instead of searching.
                String str = s.toString().trim();
                if(!TextUtils.isEmpty(str)){
                    ivClearMob.setVisibility(View.VISIBLE);
                    // Each keystroke starts a new async query; results arrive later in
                    // onGetInputtips.
                    searchPoi(str,cityName);
                }else{
                    ivClearMob.setVisibility(View.INVISIBLE);
                    // Clearing text empties the list rather than restoring the cached addresses.
                    showDataList.clear();
                    if (myAdapter != null) {
                        myAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

    }

    /**
     * The local cityName parameter shadows the field; callers pass the field's current value.
     */
    private void searchPoi(String serachStr,String cityName){
        // 输入提示检索，结果回调到 onGetInputtips
        inputquery = new InputtipsQuery(serachStr, cityName);
        // Restricts tips to the given city, so changing city in the picker changes which results
        // can appear.
        inputquery.setCityLimit(true);//限制在当前城市
        Inputtips inputTips = new Inputtips(UUAddressCommonEndSearchActivity.this, inputquery);
        inputTips.setInputtipsListener(UUAddressCommonEndSearchActivity.this);
        inputTips.requestInputtipsAsyn();
    }

    /**
     * Holds the most recent query; each search replaces it with a new one.
     */
    private InputtipsQuery inputquery;

    @OnClick({R.id.ll_back, R.id.tv_city,R.id.iv_clear_mob})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Opens CityPicker with a fixed hot-city list. The picker's callbacks update the
            // search city and refresh the list.
            case R.id.tv_city:
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "广东", "101280601"));
                hotCities.add(new HotCity("杭州", "浙江", "101210101"));
                hotCities.add(new HotCity("郑州", "河南", "410100"));
                CityPicker.from(UUAddressCommonEndSearchActivity.this)//activity或者fragment
                        .enableAnimation(true)
                        .setLocatedCity(null)
                        .setHotCities(hotCities)     //指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                cityName = data.getName();
                                cityCode = data.getCode();
                                tvCity.setText(cityName);
                                // After a city change, an empty search box refilters the cache by
                                // city name. A non-empty box reruns the tip search in the new
                                // city.
                                String key = tvSearch.getText().toString().trim();
                                if(TextUtils.isEmpty(key)){
                                    showDataList.clear();
                                    if(cacheAddressList!=null && cacheAddressList.size()>0){
                                        try{
                                            List<StationsDetailBean.PointBean> list = cacheAddressList.stream()
                                                    .filter(item ->item.getCityName() != null && item.getCityName().contains(cityName))
                                                    .collect(Collectors.toList());
                                            showDataList.addAll(list);
                                        }catch(Exception e){

                                        }
                                        if (myAdapter != null) {
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    }

                                }else {
                                    searchPoi(key,cityName);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onLocate() {
                                // After a 100 ms delay, answers the picker's locate request with
                                // the fixed point's original city, not a device location fix.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(UUAddressCommonEndSearchActivity.this).locateComplete(new LocatedCity(cityName_location, cityName_location, cityCode_location), 132);
                                    }
                                }, 100);
                            }
                        }).show();
                break;
            case R.id.iv_clear_mob:
                // Clearing the text fires afterTextChanged with empty input, which hides this icon
                // and empties the list.
                tvSearch.setText("");
                break;
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // A result that arrives after the box was cleared is dropped, so stale tips do not refill
        // a list the user just emptied.
        if (TextUtils.isEmpty(tvSearch.getText().toString().trim())) {
            return;
        }
        showDataList.clear();
        // Tips are converted only for result code 1000. Any other code leaves the list empty after
        // the clear above.
        if (rCode == 1000) {
            List<StationsDetailBean.PointBean> stationsBeanList = new ArrayList<>();
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Tip tip = list.get(i);
                    // Tips without coordinates are skipped, since the bean needs a "lon,lat"
                    // location.
                    if (tip != null && tip.getPoint() != null) {
                        StationsDetailBean.PointBean detailBean = new StationsDetailBean.PointBean();
                        LatLonPoint latLonPoint = tip.getPoint();
                        detailBean.setName(tip.getName());
                        // The city name is the one selected in this screen, not one taken from the
                        // tip.
                        detailBean.setCityName(cityName);
                        // Both coordinates are cut to six decimals toward zero. For example,
                        // longitude 113.6253849 and latitude 34.7466012 give
                        // "113.625384,34.746601".
                        detailBean.setLoc(BigDecimal.valueOf(latLonPoint.getLongitude()).setScale(6, BigDecimal.ROUND_DOWN).toString() +
                                "," + BigDecimal.valueOf(latLonPoint.getLatitude()).setScale(6, BigDecimal.ROUND_DOWN).toString());
                        detailBean.setMemo(tip.getAddress());
                        detailBean.setRecommend(false);
                        detailBean.setPoiId(tip.getPoiID());
                        detailBean.setAdCode(tip.getAdcode());
                        showDataList.add(detailBean);
                    }

                }

            }
        }

        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Canceled results are ignored, so this screen stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1111:
                // For request code 1111, the returned address is passed back to this screen's
                // caller unchanged, and this screen closes.
                StationsDetailBean.PointBean pointBean = (StationsDetailBean.PointBean) intent.getSerializableExtra("addressBean");
                Intent data = new Intent();
                data.putExtra("addressBean", pointBean);
                setResult(RESULT_OK, data);
                finish();
                break;


        }

    }

}
