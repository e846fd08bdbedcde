/*
 * Lists hot-route items on the main screen, putting each RecentTrip's name into the tv_hot_city
 * text.
 */
package com.velnetec.ride.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.RecentTrip;

import java.util.List;

/**
 * 主界面热门路线
 */

public class MainActivityHotlineAdapter extends BaseQuickAdapter<RecentTrip, BaseViewHolder> {
    public MainActivityHotlineAdapter(int layoutResId, List<RecentTrip> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RecentTrip item) {
        // Only getName is used. MainActivityRecentTripAdapter binds the same bean and view id, but
        // with source and target names.
        helper.setText(R.id.tv_hot_city, item.getName());
    }
}
