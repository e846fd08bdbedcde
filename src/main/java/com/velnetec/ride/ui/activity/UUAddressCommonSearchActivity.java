/*
 * Lets the user pick an address either from cached history or from AMap input tips for a chosen
 * city, and hands the picked address back to the caller as an activity result. initEventAndData
 * loads history into showDataList and wires up the adapter and a text watcher. Typing calls
 * searchPoi, whose asynchronous results arrive in onGetInputtips and replace the list. History
 * entries are returned at once, while tip entries first go through UUSendStartAddressActivity and
 * come back via onActivityResult under request code 1111. The city picker changes cityName, which
 * later searches and the history filter in onPick then use.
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
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class UUAddressCommonSearchActivity extends BaseActivity<UUAddressActivityPresenter> implements UUAddressActivityContract.View, Inputtips.InputtipsListener {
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
     * Rebuilt on every searchPoi call; the listener is this activity itself, so a response is not
     * tied to the query that produced it.
     */
    private InputtipsQuery inputquery;

    /**
     * cityCode and cityName hold the city currently searched in and change when the picker
     * returns; the _location pair keeps the launch intent's values and is what the picker's locate
     * callback reports.
     */
    private String cityCode;
    private String cityCode_location;
    private String cityName;
    private String cityName_location;
    /**
     * Full parsed history; stays null when nothing is cached or parsing fails, which onPick checks
     * before filtering.
     */
    private List<StationsDetailBean.PointBean> cacheAddressList;

    /**
     * The one list the adapter shows; history, tips and the empty state all clear and refill it in
     * place, each change followed by notifyDataSetChanged.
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

        Intent intent = getIntent();
        // Working city and launch city start from the same extras; only the working pair is
        // changed later, by the picker.
        cityName_location = cityName = intent.getStringExtra("cityName");
        cityCode_location = cityCode = intent.getStringExtra("cityCode");

        tvCity.setText(cityName_location);

        // History is a JSON array of PointBean stored under the key CacheAddress; an empty string
        // means no history and skips the whole block.
        String stringData = CacheUtil.getStringData("CacheAddress", "");
        if (!TextUtils.isEmpty(stringData)) {
            try {
                cacheAddressList = GsonUtil.GsonToList2(stringData, StationsDetailBean.PointBean[].class);
                // With a code longer than four characters, history is narrowed to entries whose
                // adCode shares its first three characters: for cityCode 410100 the prefix is 410,
                // so adCode 410105 is kept and 110101 dropped. Shorter codes show the whole
                // history.
                if (cityCode.length() > 4) {
                    String abcity = cityCode.substring(0, 3);
                    try {
                        List<StationsDetailBean.PointBean> filterList = cacheAddressList.stream().filter((Predicate<StationsDetailBean.PointBean>) p -> {
                            return abcity.equals(p.getAdCode().substring(0, 3));
                        }).collect(Collectors.toList());
                        showDataList.addAll(filterList);
                    }catch (Exception e){
                        // If any entry's adCode is null or shorter than three characters,
                        // substring throws inside the stream, collect never completes, and the
                        // unfiltered history is shown instead.
                        showDataList.addAll(cacheAddressList);
                    }
                } else {
                    showDataList.addAll(cacheAddressList);
                }

            } catch (Exception e) {
                // Reached on a JSON parse failure or a null cityCode extra; the screen then starts
                // with an empty list.
                e.printStackTrace();
            }

        }

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);
        myAdapter = new SearchUUAdressCityAdapter(R.layout.adapter_searchadress, showDataList);
        mRecyclerView.setAdapter(myAdapter);
        // The empty view appears whenever showDataList has no rows, including after a search with
        // no usable tips.
        AdapterUtils.addEmptyView(this, myAdapter, mRecyclerView, "没有检索到相关数据");
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes showDataList directly, so the list must match what the adapter
                // last drew.
                StationsDetailBean.PointBean addressBean = showDataList.get(position);
                // History entries already carry their contact data and go straight back to the
                // caller.
                if(addressBean.isHistory()){//历史
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", addressBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else{
                    Intent intent = new Intent(UUAddressCommonSearchActivity.this, UUSendStartAddressActivity.class);
                    // A new tip needs a selected city; without one the tap only shows a toast and
                    // nothing is launched.
                    if(TextUtils.isEmpty(cityName)){
                        ToastUtil.showToast("还未定位到位置，请稍等");
                        return;
                    }
                    // The tip is filled with the cached phone and user name and an empty memo,
                    // then passed with isSend true; the edited bean returns through
                    // onActivityResult under request code 1111.
                    addressBean.setPhone(CacheUtil.getMob());
                    addressBean.setXingming(CacheUtil.getUserName());
                    addressBean.setMemo("");
                    intent.putExtra("addressBean", addressBean);
                    intent.putExtra("isSend", true);
                    startActivityForResult(intent,1111);
                }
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
                    // Each change issues a new request against the current cityName, so fast
                    // typing can leave several requests in flight at once.
                    searchPoi(searchStr, cityName);
                } else {
                    ivClearMob.setVisibility(View.INVISIBLE);
                    // Clearing the text empties the list, history included; history comes back
                    // only through the city picker's onPick.
                    showDataList.clear();
                    if (myAdapter != null)
                        myAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void searchPoi(String serachStr, String cityName) {
        inputquery = new InputtipsQuery(serachStr, cityName);
        // setCityLimit(true) keeps tips inside cityName; results arrive asynchronously in
        // onGetInputtips on this activity.
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        //设置输入提示查询的监听
        inputTips.setInputtipsListener(this);
        //发起输入提示请求查询
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only a successful return from the editing screen is forwarded: the edited bean
                // becomes this activity's result and the screen closes, so the caller receives the
                // edited address rather than the raw tip.
                if (requestCode == 1111) {
                    StationsDetailBean.PointBean addressBean = (StationsDetailBean.PointBean) data.getSerializableExtra("addressBean");
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", addressBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                break;
        }


    }

    @OnClick({R.id.iv_clear_mob, R.id.ll_back,R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_mob:                  //清除编辑框字段
                // Setting empty text fires the watcher's empty branch, which hides this button and
                // clears the list.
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

                                // The picked city replaces only the working city; the launch city
                                // stays as it is for the locate callback.
                                cityName = data.getName();
                                cityCode = data.getCode();
                                tvCity.setText(cityName);
                                String kw=tvSearch.getText().toString().trim();
                                // With no keyword the list is rebuilt from history for the new
                                // city; otherwise the current keyword is searched again within it.
                                if(TextUtils.isEmpty(kw)){
                                    showDataList.clear();
                                    if(cacheAddressList!=null&&cacheAddressList.size()>0){

                                        try {
                                            // Here history is matched by a substring of the city
                                            // name, not by the adCode prefix used at start. Entries
                                            // with a null city name are skipped.
                                            List<StationsDetailBean.PointBean> filterList = cacheAddressList.stream().filter((Predicate<StationsDetailBean.PointBean>) p -> {
                                                return p.getCityName() != null && p.getCityName().contains(cityName);
                                            }).collect(Collectors.toList());
                                            showDataList.addAll(filterList);
                                        }catch (Exception e){

                                        }

                                        if (myAdapter != null)
                                            myAdapter.notifyDataSetChanged();
                                    }
                                }else{
                                    searchPoi(kw, cityName);
                                }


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
                                        CityPicker.from(UUAddressCommonSearchActivity.this)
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
        // A response arriving after the field was cleared is dropped, so it cannot refill the list
        // the watcher just emptied.
        if (TextUtils.isEmpty(tvSearch.getText().toString().trim())) {
            return;
        }
        showDataList.clear();
        // The list was cleared just above, so any result code other than 1000 ends with an empty
        // list and the empty view.
        if (i == 1000) {
            List<HashMap<String, String>> listString = new ArrayList<HashMap<String, String>>();
            if (list != null) {
                for (int j = 0, count = list.size(); j < count; j++) {
                    Tip tip = list.get(j);
                    // Tips without a point are skipped, since loc cannot be built for them.
                    if (tip != null && tip.getPoint() != null) {
                        StationsDetailBean.PointBean addressBean = new StationsDetailBean.PointBean();
                        LatLonPoint latLonPoint = tip.getPoint();
                        addressBean.setName(tip.getName());
                        // cityName is the working city at response time, not a value taken from
                        // the tip.
                        addressBean.setCityName(cityName);
                        // loc is longitude,latitude, each truncated toward zero to six decimals:
                        // 113.6253879 and 34.7466212 give 113.625387,34.746621.
                        addressBean.setLoc(BigDecimal.valueOf(latLonPoint.getLongitude()).setScale(6, BigDecimal.ROUND_DOWN).toString() + "," + BigDecimal.valueOf(latLonPoint.getLatitude()).setScale(6, BigDecimal.ROUND_DOWN).toString());
                        addressBean.setMemo(tip.getAddress());
                        addressBean.setRecommend(false);
                        addressBean.setPoiId(tip.getPoiID());
                        addressBean.setAdCode(tip.getAdcode());
                        showDataList.add(addressBean);
                    }
                }
            }

        }
        // Runs on every response that gets past the empty-text check, so the screen also refreshes
        // when the list ends up empty.
        if (myAdapter != null)
            myAdapter.notifyDataSetChanged();

    }
}
