/*
 * Fills each row of a list with BlacklistBean.DatasBean entries, writing name, time and mob into
 * the three text views of the row layout id passed to the constructor.
 */
package com.velnetec.ride.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.BlacklistBean;

import java.util.List;

public class BlackListActivityAdapter extends BaseQuickAdapter<BlacklistBean.DatasBean, BaseViewHolder> {

    public BlackListActivityAdapter(int id, List<BlacklistBean.DatasBean> data){
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlacklistBean.DatasBean datasBean) {
        helper.setText(R.id.tv_name,datasBean.getName())
        .setText(R.id.tv_time,datasBean.getTime())
        .setText(R.id.tv_mob,datasBean.getMob());
    }
}
