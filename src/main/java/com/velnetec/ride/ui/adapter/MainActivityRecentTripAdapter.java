/*
 * Lists recent trips on the main screen, one tv_hot_city text per RecentTrip.
 */
package com.velnetec.ride.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.RecentTrip;

import java.util.List;

/**
 * 主界面最近行程
 */

public class MainActivityRecentTripAdapter extends BaseQuickAdapter<RecentTrip, BaseViewHolder> {
    public MainActivityRecentTripAdapter(int layoutResId, List<RecentTrip> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RecentTrip item) {
        // Source and target names are joined by an arrow: sname A and tname B give "A -> B".
        helper.setText(R.id.tv_hot_city, item.getSname() + " -> " + item.getTname());
    }
}
