/*
 * Renders the top-level city rows of the start-city picker and handles taps on them. convert
 * styles each row from its RootNode: the arrow and title colour follow the expanded flag, and the
 * arrow is hidden when the node has no children. onClick toggles expansion through the owning node
 * adapter for every tapped row. When the tapped city has no children, it also passes the city
 * title and the Gson-serialized stations bean back to SearchStartCityActivity as an OK result and
 * finishes it.
 */
package com.velnetec.ride.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.GsonUtil;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.node.RootNode;
import com.velnetec.ride.ui.activity.SearchStartCityActivity;

public class RootNodeStartCityProvider extends BaseNodeProvider {
    /**
     * Activity that receives the picked city; when it is null, taps only expand or collapse rows.
     */
    SearchStartCityActivity nodeSectionUseActivity;

    public RootNodeStartCityProvider(SearchStartCityActivity searchStartCityActivity) {
        this.nodeSectionUseActivity = searchStartCityActivity;
    }

    @Override
    public int getItemViewType() {
        // Type 0 marks root rows, while both second-level providers return 1, so the node adapter
        // can tell the two row kinds apart.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_searchcity_head;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        RootNode entity = (RootNode) data;
        boolean isExpanded = entity.isExpanded();
        ImageView viewById = helper.getView(R.id.iv_more);
        TextView title = helper.getView(R.id.tv_city_name);
        // Expanded rows get a down arrow and a grey title, collapsed rows a right arrow and a
        // black title.
        if (isExpanded) {
            viewById.setImageResource(R.mipmap.ic_arrow_down);
            title.setTextColor(Color.parseColor("#666666"));
        } else {
            viewById.setImageResource(R.mipmap.ic_arrow_right);
            title.setTextColor(Color.parseColor("#000000"));
        }
        // A city with no child nodes cannot expand, so its arrow is hidden and a tap selects it
        // directly.
        if (data == null || data.getChildNode() == null || data.getChildNode().size() <= 0) {
            helper.getView(R.id.iv_more).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_more).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_city_name, entity.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Expansion is toggled for every tapped row, and only leaf rows go on to return a result
        // below.
        getAdapter().expandOrCollapse(position);
        if (nodeSectionUseActivity != null && (data == null || data.getChildNode() == null || data.getChildNode().size() <= 0)) {
            Intent intent = new Intent();
            RootNode firstNode = (RootNode) data;
            intent.putExtra("city_name", firstNode.getTitle());
            // "target" carries the stations bean as a JSON string, so the receiving screen has to
            // parse it back.
            intent.putExtra("target", GsonUtil.GsonString(firstNode.getStationsBean()));
            nodeSectionUseActivity.setResult(Activity.RESULT_OK, intent);
            nodeSectionUseActivity.finish();
        }
    }

}
