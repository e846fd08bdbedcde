/*
 * Draws the top-level rows of the expandable destination-city list and handles taps on them. The
 * arrow and the text colour follow the node's expanded state, and the arrow is hidden when the
 * node has no children. Every tap toggles expansion. A node without children is a final
 * destination, so tapping it also opens the trip plan list, with the start taken from the owning
 * activity and the end from the node's station.
 */
package com.velnetec.ride.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.node.RootNode;
import com.velnetec.ride.ui.activity.SearchEndCityActivity;
import com.velnetec.ride.ui.activity.TripPlanListActivity;

/**
 * 一级节点
 */
public class RootNodeEndCityProvider extends BaseNodeProvider {

    /**
     * The owning activity; its start fields supply the origin extras when a destination is chosen,
     * and null turns that navigation off.
     */
    SearchEndCityActivity nodeSectionUseActivity;

    public RootNodeEndCityProvider(SearchEndCityActivity nodeSectionUseActivity) {
        this.nodeSectionUseActivity = nodeSectionUseActivity;
    }

    @Override
    public int getItemViewType() {
        // View type 0 is the key the node adapter uses to route root nodes to this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_searchcity_head;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        RootNode mRootNode = (RootNode) item;
        boolean isExpanded = mRootNode.isExpanded();
        ImageView view = helper.getView(R.id.iv_more);
        TextView textView = helper.getView(R.id.tv_city_name);
        // Expanded nodes show a down arrow with grey text; collapsed ones show a right arrow with
        // black text.
        if (isExpanded) {
            view.setImageResource(R.mipmap.ic_arrow_down);
            textView.setTextColor(Color.parseColor("#666666"));
        } else {
            view.setImageResource(R.mipmap.ic_arrow_right);
            textView.setTextColor(Color.parseColor("#000000"));
        }

        if (item != null && item.getChildNode() != null && item.getChildNode().size() > 0) {
            helper.getView(R.id.iv_more).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_more).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_city_name, mRootNode.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        getAdapter().expandOrCollapse(position);
        // expandOrCollapse runs for every tap, but navigation happens only for nodes with no
        // children, since a node with children is simply expanded in place.
        if (nodeSectionUseActivity != null && !(data != null && data.getChildNode() != null && data.getChildNode().size() > 0)) {
            RootNode mRootNode = (RootNode) data;
            Intent intent=new Intent(getContext(), TripPlanListActivity.class);
            intent.putExtra("start_adress_id", nodeSectionUseActivity.start_adress_id);
            intent.putExtra("start_adress", nodeSectionUseActivity.start_adress);
            intent.putExtra("end_address_id", mRootNode.getStationsBean().getId());
            intent.putExtra("end_address", mRootNode.getTitle());
            intent.putExtra("end_code", mRootNode.getStationsBean().getCode());
            intent.putExtra("start_code", nodeSectionUseActivity.start_code);
            nodeSectionUseActivity.startActivity(intent);
        }
    }
}
