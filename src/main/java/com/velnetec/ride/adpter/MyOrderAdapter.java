/*
 * Binds the user's orders into rows through BaseQuickAdapter, and implementing LoadMoreModule
 * turns on the library's load-more support. Each row shows the departure time, the route and a
 * colored state label mapped from orderstate.
 */
package com.velnetec.ride.adpter;

import android.graphics.Color;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.MyOrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    public MyOrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.DataBean item) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // The seconds value has "000" appended so it becomes milliseconds before formatting.
        helper.setText(R.id.tv_start_time, "出发时间：" + sdf.format(Long.valueOf(item.getStarttime() + "000")));
        helper.setText(R.id.tv_from, item.getFromcity() + item.getFromadd());
        helper.setText(R.id.tv_to, item.getTocity() + item.getToadd());
        String orderstate = item.getOrderstate();
        // A null orderstate throws here. Values outside 0–6 match no case and leave the label as
        // it was last bound.
        switch (orderstate) {
            // State 0 depends on time: once now is past the start time the order shows "expired"
            // in gray, and before that it shows "awaiting acceptance" in red. For example, a start
            // of 1700000000 is compared as 1700000000000 ms.
            case "0":
                String starttime = item.getStarttime();
                long currentTimeMillis = new Date().getTime();
                if (currentTimeMillis > Long.valueOf(starttime + "000")) {
                    helper.setText(R.id.tv_state,"已过期");
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#cccccc"));
                } else {
                    helper.setText(R.id.tv_state,"待接单");
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#ff0000"));
                }
                break;
            // There is no break here, so state 1 falls through to 2 and both read "awaiting trip".
            case "1":

            case "2":
                helper.setText(R.id.tv_state,"待出行");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#ff0000"));
                break;
            case "3":
                helper.setText(R.id.tv_state,"出行中");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#ff0000"));
                break;
            // Red marks the active states, while 5 ("completed") and 6 ("cancelled") use gray like
            // an expired order.
            case "4":
                helper.setText(R.id.tv_state,"已支付");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#ff0000"));
                break;
            case "5":
                helper.setText(R.id.tv_state,"已完成");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#cccccc"));
                break;
            case "6":
                helper.setText(R.id.tv_state,"已取消");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#cccccc"));
                break;
        }
    }

}
