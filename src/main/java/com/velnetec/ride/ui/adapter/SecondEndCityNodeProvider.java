/*
 * Renders the child city rows of the end-city picker and opens the trip plan list for a tapped
 * city. Start details come from public fields of SearchEndCityActivity, which must be set before
 * any tap. End details come from the tapped node's stations bean, and both sets go as extras to
 * TripPlanListActivity. The picker itself stays open.
 */
package com.velnetec.ride.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.node.ItemNode;
import com.velnetec.ride.ui.activity.SearchEndCityActivity;
import com.velnetec.ride.ui.activity.TripPlanListActivity;

public class SecondEndCityNodeProvider extends BaseNodeProvider {
    /**
     * Holds a SearchEndCityActivity despite its name; taps do nothing when it is null.
     */
    SearchEndCityActivity searchStartCityActivity;

    public SecondEndCityNodeProvider(SearchEndCityActivity nodeSectionUseActivity) {
        this.searchStartCityActivity = nodeSectionUseActivity;
    }

    @Override
    public int getItemViewType() {
        // Type 1 marks child rows, the same value the second-level start-city provider uses.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_searchcity_item;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // A null node leaves the row unbound.
        if (data == null) {
            return;
        }
        ItemNode entity = (ItemNode) data;
        helper.setText(R.id.tv_city_itemname, entity.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        if (searchStartCityActivity != null) {
            ItemNode entity = (ItemNode) data;
            Intent intent = new Intent(getContext(), TripPlanListActivity.class);
            intent.putExtra("start_adress_id", searchStartCityActivity.start_adress_id);
            intent.putExtra("start_adress", searchStartCityActivity.start_adress);
            // The end id and code come from the stations bean, while the end name is the node's
            // title.
            intent.putExtra("end_address_id", entity.getStationsBean().getId());
            intent.putExtra("end_address", entity.getTitle());
            intent.putExtra("end_code", entity.getStationsBean().getCode());
            intent.putExtra("start_code", searchStartCityActivity.start_code);
            searchStartCityActivity.startActivity( intent);
        }
    }

}
