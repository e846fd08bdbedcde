/*
 * Shows a searchable grid of destination stations, grouped by city, from a JSON array passed in
 * the intent under "target_station", and closes at once if that extra is empty. initEventAndData
 * parses the array into myStationsBeans, adds a text watcher, and fills a four-column
 * NodeEndCityAdapter. Every refresh passes a station list through getEntity, which turns it into
 * collapsed city root nodes. Typing filters by station name or city in filterCity, and an empty
 * query shows the full list again. The start point's id, name and code are read from the intent
 * into public fields and not used further in this class.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.os.Build;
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
import com.velnetec.ride.ui.adapter.NodeEndCityAdapter;
import com.velnetec.ride.utils.AdapterUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SearchEndCityActivity extends BaseActivity<SearchCityActivityPresenter> implements SearchCityActivityContract.View {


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
     * Full station list parsed from the intent. Search filters this list, and an empty query shows
     * all of it again. It is assigned only in initEventAndData, so showSuccessData never changes
     * it.
     */
    List<StationsBean> myStationsBeans;

    private NodeEndCityAdapter nodeAdapter;

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;



    /**
     * Copied from the intent extras of the same names; each is null when its extra is missing.
     */
    public String start_adress_id;
    public String start_adress;
    public String start_code;

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("检索城市");
        Intent intent = getIntent();
        start_adress_id = intent.getStringExtra("start_adress_id");
        start_adress = intent.getStringExtra("start_adress");
        start_code = intent.getStringExtra("start_code");
        String target_station = intent.getStringExtra("target_station");
        // Without a station list there is nothing to choose, so the activity finishes before any
        // view is wired up. The return stops the rest of setup from running on a closing screen.
        if (TextUtils.isEmpty(target_station)) {
            finish();
            return;
        }
        myStationsBeans = GsonUtil.GsonToList2(target_station, StationsBean[].class);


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
                // filterCity receives the untrimmed Editable, so leading or trailing spaces take
                // part in the match.
                String serch = editable.toString().trim();
                if (TextUtils.isEmpty(serch)) {
                    ivClearMob.setVisibility(View.GONE);
                } else {
                    ivClearMob.setVisibility(View.VISIBLE);
                }

                // An empty query with stations present rebuilds the whole grouped list. An empty
                // query over an empty station list reaches filterCity instead, which finds nothing
                // and clears the adapter.
                if (TextUtils.isEmpty(serch) && myStationsBeans != null && myStationsBeans.size() > 0) {
                    List<BaseNode> entity = getEntity(myStationsBeans);
                    nodeAdapter.setList(entity);
                    nodeAdapter.notifyDataSetChanged();
                } else {
                    filterCity(editable);
                }

            }
        });

        // Stations are laid out four per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        nodeAdapter = new NodeEndCityAdapter(SearchEndCityActivity.this);

        // Initial content is set before the adapter is attached, so no notify call is needed here.
        if (myStationsBeans != null && myStationsBeans.size() > 0) {
            List<BaseNode> entity = getEntity(myStationsBeans);
            nodeAdapter.setList(entity);
        }
        mRecyclerView.setAdapter(nodeAdapter);

        // The empty view is chosen only here at setup, when the parsed list gave no nodes.
        List<BaseNode> data = nodeAdapter.getData();
        if (data == null || data.size() <= 0) {
            AdapterUtils.showEmptyView(nodeAdapter, this, mRecyclerView, "暂无站点数据");
        }

    }


    /**
     * Keeps stations whose name or city contains the typed text, case-sensitive as String.contains
     * is. Example: query "ab" keeps a station named "abc" in any city and every station of city
     * "Lab". Below API 24 (N) the stream filter is skipped and collect stays null, so the list is
     * cleared just as when nothing matches.
     */
    private void filterCity(Editable serch) {
        List<StationsBean> collect = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            collect = myStationsBeans.stream().filter(h -> {
                return h.getName().contains(serch) || h.getCity().contains(serch);
            }).collect(Collectors.toList());
        }

        // No match, or no filtering, sets a null list, which empties the grid.
        if (collect != null && collect.size() > 0) {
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
        // Example: stations A and B in city X and C in city Y give two roots. One is titled X and
        // holds ItemNodes A and B with no bean of its own; the other is titled C and holds C's
        // bean with no children. groupingBy collects into a HashMap, so city order does not follow
        // input order, while stations within a city keep theirs.
        List<BaseNode> itemNodes = new ArrayList<>();

        Map<String, List<StationsBean>> collect = myStationsBeans.stream().collect(Collectors.groupingBy(StationsBean::getCity));
        for (Map.Entry<String, List<StationsBean>> entry : collect.entrySet()) {
            String key = entry.getKey();
            List<StationsBean> value = entry.getValue();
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

    /**
     * Displays stations from the presenter but leaves myStationsBeans alone, so a later search or
     * a cleared query works on the intent's list again.
     */
    @Override
    public void showSuccessData(List<StationsBean> data, long total_count) {
        List<BaseNode> entity = getEntity(data);
        nodeAdapter.setList(entity);
        nodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorData(String msg) {

    }


    /**
     * Back and cancel both close the screen. The clear icon empties the box, which fires
     * afterTextChanged to hide the icon and restore the full list.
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


    /**
     * Every id bound for this activity must exist in this layout, or binding fails when it starts.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_searchcity;
    }

}
