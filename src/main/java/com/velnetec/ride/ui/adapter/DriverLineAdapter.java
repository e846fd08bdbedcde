/*
 * Binds DriverLineBean.DatasBean items to rows. tv_route_num gets the name, and the start and end
 * rows each join a name and an address with a middle dot, e.g. sname "A" and saddr "B" give "A ·
 * B".
 */
package com.velnetec.ride.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.DriverLineBean;

import java.util.List;

public class DriverLineAdapter extends BaseQuickAdapter<DriverLineBean.DatasBean, BaseViewHolder> {

    public DriverLineAdapter(int id, List<DriverLineBean.DatasBean> data){
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder h, DriverLineBean.DatasBean item) {
        h.setText(R.id.tv_route_num, item.getName())
                .setText(R.id.tv_line_start, item.getSname() + " · " + item.getSaddr())
                .setText(R.id.tv_line_end, item.getTname() + " · " + item.getTaddr());
    }
}
