/*
 * Supplies rows for history-city items but binds no data, so each row shows only what its layout
 * resource declares.
 */
package com.velnetec.ride.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.bean.HomeDataBean;

import java.util.List;

public class HomeHistoryCityAdapter extends BaseQuickAdapter<HomeDataBean.HiscBean, BaseViewHolder> {
    public HomeHistoryCityAdapter(int layoutResId, List<HomeDataBean.HiscBean> data) {
        super(layoutResId, data);
    }

    /**
     * No HiscBean field is read here.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.HiscBean item) {
        // 不绑定任何数据
    }
}
