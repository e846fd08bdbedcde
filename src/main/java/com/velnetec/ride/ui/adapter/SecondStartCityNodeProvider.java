/*
 * Renders child city rows in the start-city picker and returns the tapped one to the caller. A tap
 * sends the city title and the Gson-serialized stations bean back as an OK result, then finishes
 * SearchStartCityActivity. It uses the same extra keys as the root provider's leaf rows, so the
 * caller reads both kinds of selection the same way.
 */
package com.velnetec.ride.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.GsonUtil;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.node.ItemNode;
import com.velnetec.ride.ui.activity.SearchStartCityActivity;

public class SecondStartCityNodeProvider extends BaseNodeProvider {
    /**
     * Activity that receives the result; when it is null, taps are ignored.
     */
    SearchStartCityActivity searchStartCityActivity;

    public SecondStartCityNodeProvider(SearchStartCityActivity nodeSectionUseActivity) {
        this.searchStartCityActivity = nodeSectionUseActivity;
    }

    @Override
    public int getItemViewType() {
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
            Intent intent = new Intent();
            ItemNode entity = (ItemNode) data;
            intent.putExtra("city_name", entity.getTitle());
            // The stations bean travels as a JSON string under "target".
            intent.putExtra("target", GsonUtil.GsonString(entity.getStationsBean()));
            searchStartCityActivity.setResult(Activity.RESULT_OK, intent);
            searchStartCityActivity.finish();
        }
    }

}
