/*
 * Binds order records to list rows, drawing the time line, the addresses and the driver line from
 * one of two record shapes, then setting a status label from the order state. Records with a
 * non-empty sname are treated as fixed-route orders; they read sname, saddr, tname and taddr, plus
 * either the assigned route or the planned schedule. Other records take their start from a source
 * object converted through JSON and their end from target. The state switch runs last, so its text
 * can replace the driver line written earlier.
 */
package com.velnetec.ride.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.braritix.msrlib.utils.GsonUtil;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.OrderListBean;

import java.util.List;

public class OrderListActivityAdapter extends BaseQuickAdapter<OrderListBean.DatasBean, BaseViewHolder> {

    /**
     * Reassigned on every bind of a row without sname; it only carries the converted start point
     * for the row being drawn.
     */
    private OrderListBean.DatasBean.SourceBean sourceBean;

    public OrderListActivityAdapter(int layoutResId, List<OrderListBean.DatasBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderListBean.DatasBean bean) {
       final TextView tvState = baseViewHolder.getView(R.id.tv_state);
        LinearLayout ll_siji_des = baseViewHolder.getView(R.id.ll_siji_des);
        String state = bean.getState();

        if (!TextUtils.isEmpty(bean.getSname())) {
            String line = bean.getLine();
            //判断专线的类型
            OrderListBean.DatasBean.RouteBean route = bean.getRoute();
            // A route with a non-zero departure time means a vehicle is assigned. Departure and
            // arrival seconds become milliseconds, and the head count is folded into the arrival
            // pattern, so 2 adults and 1 child give "HH:mm · 3人".
            if (null != route && route.getDtime() != 0) {
                baseViewHolder.setText(R.id.tv_time_des, DateFormatUtils.long2Str(route.getDtime()*1000L, "yyyy-MM-dd HH:mm")
                        + " - " + DateFormatUtils.long2Str(route.getPtime() *1000L, "HH:mm · " + (bean.getAdult() + bean.getChild()) + "人"))
                        .setText(R.id.tv_siji_des, route.getCno() + " · " + route.getInfo());
            } else {
                //没有司机信息 配出发 到达 时间往前推
                OrderListBean.DatasBean.PlanBean plan = bean.getPlan();
                // Without an assigned route, the planned date and times are shown as text. The
                // driver line shows the planned departure moved 30 minutes earlier, followed by
                // the awaiting-driver note.
                baseViewHolder.setText(R.id.tv_time_des,
                        plan.getDate()+" "+plan.getDhm()+ " - "
                        + plan.getPhm() + " · " + (bean.getAdult() + bean.getChild()) + "人")
                        .setText(R.id.tv_siji_des, DateFormatUtils.getTimeByMinute(plan.getDate()+" "+plan.getDhm(), -30) + " 待安排司机");
            }
            baseViewHolder.setText(R.id.tv_address_start, bean.getSname() + " · " + bean.getSaddr())
                    .setText(R.id.tv_address_end, bean.getTname() + " · " + bean.getTaddr());
        } else {
          // The source is serialised to JSON and parsed back as SourceBean, turning whatever
          // getSource returns into the typed bean the start address needs.
          sourceBean = GsonUtil.GsonToBean(GsonUtil.GsonString(bean.getSource()), OrderListBean.DatasBean.SourceBean.class);
            baseViewHolder.setText(R.id.tv_time_des, DateFormatUtils.long2Str(bean.getFtime()*1000L, "yyyy-MM-dd HH:mm")
                    + " - " + DateFormatUtils.long2Str(bean.getLtime()*1000L, "HH:mm · " + (bean.getAdult() + bean.getChild()) + "人"))
                    .setText(R.id.tv_address_start, sourceBean.getCity() + " · " + sourceBean.getAddr())
                    .setText(R.id.tv_address_end, bean.getTarget().getCity() + " · " + bean.getTarget().getAddr());

            //判断司机的信息
            OrderListBean.DatasBean.RouteBean route = bean.getRoute();
            // With no route, the driver line keeps whatever the layout or a previous bind left in
            // it; the state switch below may still overwrite it.
            if (null != route) {
                baseViewHolder.setText(R.id.tv_siji_des, route.getCno() + " · " + route.getInfo());
            }
        }
        // A state not listed here leaves the label and the driver block untouched, so a recycled
        // row keeps its last values.
        switch (state) {
            case "Create":
                //没有数据
                ll_siji_des.setVisibility(View.VISIBLE);
                tvState.setText("已下单");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                // Create always shows the awaiting-driver note, replacing any route text written
                // above.
                baseViewHolder.setText(R.id.tv_siji_des, "待安排司机");
                break;
            case "Wait":
                //没有数据
                ll_siji_des.setVisibility(View.GONE);
                // Wait hides the driver block; fixed-route orders read as scheduled and others
                // read as waiting.
                if(!TextUtils.isEmpty(bean.getSname())){
                    //专线
                    tvState.setText("已排班");
                }else{
                    tvState.setText("等待中");
                }
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Accept":
                //有数据
                ll_siji_des.setVisibility(View.VISIBLE);
                tvState.setText("已接单");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Enter":
                //有数据
                ll_siji_des.setVisibility(View.VISIBLE);
                tvState.setText("已确认");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Start":
                //有数据
                ll_siji_des.setVisibility(View.VISIBLE);
                tvState.setText("已开始");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Finish":
                //有数据
                ll_siji_des.setVisibility(View.VISIBLE);
                tvState.setText("已完成");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            // Cancelled orders use the lighter text colour and hide the driver block.
            case "Cancel":
                tvState.setText("已取消");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_99));
                ll_siji_des.setVisibility(View.GONE);
                break;
        }
    }
}
