/*
 * Fills each driver route row with its start and its target, each shown as a name and an address
 * joined by " · ".
 */
package com.velnetec.ride.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.DriverLineBean;

import java.util.List;

public class SFDriverLineActivityAdapter extends BaseQuickAdapter<DriverLineBean.DatasBean, BaseViewHolder> {


    public SFDriverLineActivityAdapter(int layoutResId, List<DriverLineBean.DatasBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DriverLineBean.DatasBean bean) {

        // Only these two text views are bound, so nothing else in the row changes from one item to
        // the next.
        baseViewHolder
                .setText(R.id.tv_address_start, bean.getSname() + " · " + bean.getSaddr())
                .setText(R.id.tv_address_end, bean.getTname() + " · " + bean.getTaddr());
    }
}
