/*
 * Fills one row of a driver's waiting-order list from a WaitingDriverOrderListBean. convert picks
 * a layout from the state string. "Accept" and "Finish" show the ll_opem panel with a status line.
 * Any other state shows the ll_close panel with a pick-up or drop-off label chosen by isUp. It
 * then shows or hides the memo line and fills the passenger, amount, time-window and address
 * fields, with times given in seconds and scaled by 1000 for DateFormatUtils.
 */
package com.velnetec.ride.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.WaitingDriverOrderListBean;
import com.velnetec.ride.utils.DataComparedUtils;

import java.util.List;

public class DriverWaitingOrderListAdapter extends BaseQuickAdapter<WaitingDriverOrderListBean, BaseViewHolder> {
    public DriverWaitingOrderListAdapter(int layoutResId, List<WaitingDriverOrderListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WaitingDriverOrderListBean item) {
        TextView tv_status = helper.findView(R.id.tv_chengke_status);
        TextView tv_alone = helper.findView(R.id.tv_duxaing);
        // This holds the R.id.ll_cancel view, which is separate from the R.id.ll_close panel
        // toggled below. Every state branch sets both of them.
        LinearLayout ll_close = helper.findView(R.id.ll_cancel);
        // Both branches set visibility because row views are reused across items, so a view hidden
        // for one order would stay hidden for the next.
        if (item.isAlone()) {
            tv_alone.setVisibility(View.VISIBLE);
        } else {
            tv_alone.setVisibility(View.GONE);
        }
        String stauts = item.getState();
        if (stauts.equals("Accept")) {
            helper.findView(R.id.ll_opem).setVisibility(View.VISIBLE);
            helper.findView(R.id.ll_close).setVisibility(View.GONE);
            // The accept value is scaled by 1000 before DataComparedUtils.format turns it into the
            // waited-time text.
            helper.setText(R.id.tv_statu_des, "等待乘客确认，已等待" + DataComparedUtils.format(item.getAccept() * 1000));
            ll_close.setVisibility(View.VISIBLE);
        } else if (stauts.equals("Finish")) {
            helper.findView(R.id.ll_opem).setVisibility(View.VISIBLE);
            helper.findView(R.id.ll_close).setVisibility(View.GONE);
            helper.setText(R.id.tv_statu_des, "已完成");
            ll_close.setVisibility(View.GONE);
        } else {
            ll_close.setVisibility(View.VISIBLE);
            helper.findView(R.id.ll_opem).setVisibility(View.GONE);
            helper.findView(R.id.ll_close).setVisibility(View.VISIBLE);
            if (item.isUp()) {
                tv_status.setText("送达乘客");
            } else {
                tv_status.setText("接到乘客");
            }
        }
        TextView mark = helper.getView(R.id.tv_marker);
        String markString = item.getMemo();
        if (TextUtils.isEmpty(markString)) {
            mark.setVisibility(View.GONE);
        } else {
            mark.setVisibility(View.VISIBLE);
            mark.setText("行程备注：" + markString);
        }

        // With getAdult 2 the name line reads the mob value followed by " · 2人". The time line
        // prints the full start date and time, then only the HH:mm of the end time.
        helper.setText(R.id.tv_name, item.getMob()+" · "+item.getAdult()+"人")

                .setText(R.id.tv_money, item.getRamt() + " 元")

                .setText(R.id.tv_timedes, DateFormatUtils.long2Str(item.getFtime() * 1000, "yyyy-MM-dd HH:mm")+ " - " +
                        DateFormatUtils.long2Str(item.getLtime() * 1000, "HH:mm"))

                .setText(R.id.tv_address_start, item.getSource().getAddr())
                .setText(R.id.tv_address_end, item.getTarget().getAddr());


    }

}
