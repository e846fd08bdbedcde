/*
 * Shows a searchable grid of departure stations, grouped by city. initEventAndData takes the
 * station list from the "stationsBeanList" cache entry when present, or else asks the presenter to
 * fetch it, then adds a text watcher and a four-column grid backed by NodeStartCityAdapter. Every
 * refresh passes a station list through getEntity into collapsed city root nodes. Typing filters
 * by name or city in filterCity, and an empty query shows everything again. myStationsBeans is
 * shared by all of these and is set from the cache or later by showSuccessData.
 */
package com.velnetec.ride.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.braritix.msrlib.utils.GsonUtil;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.StationsBean;
import com.velnetec.ride.bean.node.ItemNode;
import com.velnetec.ride.bean.node.RootNode;
import com.velnetec.ride.contract.SearchCityActivityContract;
import com.velnetec.ride.presenter.activity.SearchCityActivityPresenter;
import com.velnetec.ride.ui.adapter.NodeStartCityAdapter;
import com.velnetec.ride.utils.AdapterUtils;
import com.velnetec.ride.utils.CacheUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SearchStartCityActivity extends BaseActivity<SearchCityActivityPresenter> implements SearchCityActivityContract.View {


    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_search)
    EditText tvSearch;

    @BindView(R.id.iv_clear_mob)
    ImageView ivClearMob;
    @BindView(R.id.tv_cacel)
    TextView tvCacel;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Station list searched by filterCity. It is null until the cache is read or the fetched list
     * arrives in showSuccessData.
     */
    List<StationsBean> myStationsBeans;

    private NodeStartCityAdapter nodeAdapter;

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("检索城市");

        // A cached JSON array under "stationsBeanList" is used directly. If it is absent, stations
        // are requested with no parameters and arrive through showSuccessData, which stores them
        // in myStationsBeans.
        String stationsBeanList = CacheUtil.getStringData("stationsBeanList", "");
        if (TextUtils.isEmpty(stationsBeanList)) {
            HashMap<String, String> map = new HashMap<>();
            mPresenter.getStations(map);
        } else {
            myStationsBeans = GsonUtil.GsonToList2(stationsBeanList, StationsBean[].class);
        }


        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text only decides the clear icon and whether to show everything.
                // filterCity receives the untrimmed Editable, so spaces around the query take part
                // in the match.
                String serch = editable.toString().trim();
                if (TextUtils.isEmpty(serch)) {
                    ivClearMob.setVisibility(View.GONE);
                } else {
                    ivClearMob.setVisibility(View.VISIBLE);
                }

                // Before any stations are loaded, an empty query goes to filterCity, which returns
                // at once and leaves the grid as it is.
                if (TextUtils.isEmpty(serch) && myStationsBeans != null && myStationsBeans.size() > 0) {
                    List<BaseNode> entity = getEntity(myStationsBeans);
                    nodeAdapter.setList(entity);
                    nodeAdapter.notifyDataSetChanged();
                } else {
                    filterCity(editable);
                }

            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        nodeAdapter = new NodeStartCityAdapter(SearchStartCityActivity.this);

        // On a cache miss this is skipped and the adapter starts empty, so the empty view below is
        // set up until fetched stations fill the list.
        if (myStationsBeans != null && myStationsBeans.size() > 0) {
            List<BaseNode> entity = getEntity(myStationsBeans);
            nodeAdapter.setList(entity);
        }
        mRecyclerView.setAdapter(nodeAdapter);

        List<BaseNode> data = nodeAdapter.getData();
        if (data == null || data.size() <= 0) {
            AdapterUtils.showEmptyView(nodeAdapter, this, mRecyclerView, "暂无站点数据");
        }

    }

    private void filterCity(Editable serch) {
        // With no stations yet there is nothing to filter, and the current grid stays unchanged.
        if (myStationsBeans == null) return;

        // Keeps stations whose name or city contains the query, case-sensitive. Example: query
        // "ab" keeps a station named "abc" in any city plus every station of city "Lab".
        List<StationsBean> collect = myStationsBeans.stream().filter(h -> {
            return h.getName().contains(serch) || h.getCity().contains(serch);
        }).collect(Collectors.toList());

        // No match sets a null list, which empties the grid rather than restoring the full list.
        if (collect.size() > 0) {
            List<BaseNode> entity = getEntity(collect);
            nodeAdapter.setList(entity);
            nodeAdapter.notifyDataSetChanged();
        } else {
            nodeAdapter.setList(null);
            nodeAdapter.notifyDataSetChanged();
        }
    }

    // Groups stations by city; a city with a single station becomes a leaf root node
    private List<BaseNode> getEntity(List<StationsBean> myStationsBeans) {
        // Example: stations P and Q in city M and R in city N give a root titled M with ItemNodes
        // P and Q and no bean, plus a root titled R carrying R's bean and no children. groupingBy
        // collects into a HashMap, so root order does not follow input order, while stations
        // within a city keep theirs.
        List<BaseNode> itemNodes = new ArrayList<>();
        Map<String, List<StationsBean>> collect = myStationsBeans.stream().collect(Collectors.groupingBy(StationsBean::getCity));
        for (Map.Entry<String, List<StationsBean>> entry : collect.entrySet()) {
            String key = entry.getKey();
            List<StationsBean> value = entry.getValue();
            // A group is never empty, because groupingBy creates a city only for a station that
            // has it, so get(0) always has an element.
            if (value.size() <= 1) {
                RootNode rootNode;
                rootNode = new RootNode(null, value.get(0).getName(), value.get(0));
                rootNode.setExpanded(false);
                itemNodes.add(rootNode);
            } else {
                List<BaseNode> baseNodeList = new ArrayList<>();
                for (StationsBean stationsBean : value) {
                    baseNodeList.add(new ItemNode(stationsBean.getName(), stationsBean));
                }

                RootNode rootNode;
                rootNode = new RootNode(baseNodeList, key, null);
                rootNode.setExpanded(false);
                itemNodes.add(rootNode);
            }
        }
        return itemNodes;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showSuccessData(List<StationsBean> data, long total_count) {
        // Fetched stations are displayed and stored in myStationsBeans so search can filter them.
        myStationsBeans = data;
        List<BaseNode> entity = getEntity(data);
        nodeAdapter.setList(entity);
        nodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorData(String msg) {

    }


    /**
     * Back and cancel both close the screen. The clear icon empties the box, which fires
     * afterTextChanged to hide the icon and refresh the list.
     */
    @OnClick({R.id.ll_back, R.id.iv_clear_mob, R.id.tv_cacel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.tv_cacel:
                finish();
                break;
            case R.id.iv_clear_mob:
                tvSearch.setText("");
                break;
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_searchcity;
    }

}
