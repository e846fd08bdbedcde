/*
 * Binds a passenger's running orders from OrderRuningBean into rows with a pay-or-contact button,
 * time and driver lines, and named addresses. While no driver is arranged, the time and driver
 * lines come from the plan. They come from the route once it exists with a non-zero dtime.
 */
package com.velnetec.ride.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.OrderRuningBean;

import java.util.List;

public class MainActivityOrderAdapter extends BaseQuickAdapter<OrderRuningBean, BaseViewHolder> {
    public MainActivityOrderAdapter(int layoutResId, List<OrderRuningBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderRuningBean item) {
        OrderRuningBean.RouteBean route = item.getRoute();
        boolean paid = item.isPaid();
        ImageView iv_image = helper.findView(R.id.iv_image);
        TextView iv_text = helper.findView(R.id.iv_text);
        // Paid orders offer contacting the driver. Unpaid orders offer paying.
        if(paid){
            iv_image.setImageResource(R.mipmap.contact_driver);
            iv_text.setText("联系司机");
        }else {
            iv_image.setImageResource(R.mipmap.iv_to_pay);
            iv_text.setText("立即支付");
        }
        // A null route and a route with dtime 0 both fall back to the plan fields.
        if(route!=null){
            if(route.getDtime()==0){
                //等待安排
                OrderRuningBean.PlanBean plan = item.getPlan();
                // The plan's date and dhm, joined by a space, go to getTimeByMinute with -30, and
                // the result is followed by 待安排司机.
                helper.setText(R.id.tv_time_des, plan.getDate()+" "+plan.getDhm() + " - " + plan.getPhm() +" · "+ item.getAdult() + "人")
                        .setText(R.id.tv_siji_des, DateFormatUtils.getTimeByMinute(plan.getDate()+" "+plan.getDhm(),-30)+ " 待安排司机");
            }else {
                //已经安排司机
                helper.setText(R.id.tv_time_des, DateFormatUtils.long2Str(route.getDtime() * 1000, "yyyy-MM-dd HH:mm") + " - " + DateFormatUtils.long2Str(route.getPtime() * 1000, "HH:mm" + " · " + item.getAdult() + "人"))
                        .setText(R.id.tv_siji_des, route.getCno() + " · " + route.getInfo());
            }
        }else {
            OrderRuningBean.PlanBean plan = item.getPlan();
            helper.setText(R.id.tv_time_des, plan.getDate()+" "+plan.getDhm() + " - " + plan.getPhm() +" · "+ item.getAdult() + "人")
                    .setText(R.id.tv_siji_des, DateFormatUtils.getTimeByMinute(plan.getDate()+" "+plan.getDhm(),-30)+ " 待安排司机");
        }

        // Addresses come from the order's own sname/saddr and tname/taddr, not from the route or
        // plan.
        helper.setText(R.id.tv_address_start, item.getSname() + " · " + item.getSaddr())
                .setText(R.id.tv_address_end, item.getTname() + " · " + item.getTaddr())
        ;
    }
}
