/*
 * Fills one trip row per TripPlanListBean: agent name, two times, the price prefixed with ￥, and a
 * seat label derived from the seat count.
 */
package com.velnetec.ride.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.TripPlanListBean;

import java.util.List;

public class TripPlanListActivityAdapter extends BaseQuickAdapter<TripPlanListBean, BaseViewHolder> {
    public TripPlanListActivityAdapter(int layoutResId, @Nullable List<TripPlanListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, TripPlanListBean item) {
        // Seat count maps to three labels: above 3 gives 可预订, 1 to 3 gives 余票少, and 0 or negative
        // gives 无座. For example, 3 seats gives 余票少 and 4 gives 可预订.
        int seats=item.getSeats();
       if (seats>3){
           helper.setText(R.id.tv_num,"可预订");

       }else if (seats>0&&seats<=3){
           helper.setText(R.id.tv_num,"余票少");

       }else {
           helper.setText(R.id.tv_num,"无座");

       }
       helper.setText(R.id.tv_name,item.getAgent())
                .setText(R.id.tv_time_start,item.getDhm())
                .setText(R.id.tv_time_end,item.getPhm())
                .setText(R.id.tv_money,"￥"+item.getAp());
    }

}
