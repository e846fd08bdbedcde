/*
 * Binds special-line order summaries into the same row layout as the order list, but with times
 * that arrive as ready-made strings. Each state sets its label text and colour, and also chooses
 * which time string fills tv_time_des. Most states show departure, a started trip shows its start
 * time and a finished one shows finish plus fare. A cancelled order shows its cancel time when one
 * is present. Addresses put the stop name, rather than the city, before each address.
 */
package com.velnetec.ride.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.RouteZXListBean;

import java.util.List;

public class RouteZXListActivityAdapter extends BaseQuickAdapter<RouteZXListBean.DatasBean, BaseViewHolder> {

    public RouteZXListActivityAdapter(int layoutResId, List<RouteZXListBean.DatasBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RouteZXListBean.DatasBean bean) {

        TextView tvState = baseViewHolder.getView(R.id.tv_state);
        String state = bean.getState();
        // There is no default branch, so for any other state neither the label nor tv_time_des is
        // set in this call.
        switch (state) {
            case "Wait":
                tvState.setText("等待中");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                baseViewHolder.setText(R.id.tv_time_des, bean.getDepart());
                break;
            case "Cancel":
                tvState.setText("已取消");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_99));
                // Cancel info may be missing or have an empty time, and both cases fall back to
                // the departure string.
                RouteZXListBean.DatasBean.CancelBean cancel = bean.getCancel();
                if (cancel != null && !TextUtils.isEmpty(cancel.getTime())) {
                    baseViewHolder.setText(R.id.tv_time_des, cancel.getTime());
                } else {
                    baseViewHolder.setText(R.id.tv_time_des, bean.getDepart());
                }
                break;
            case "Create":
                tvState.setText("已下单");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                baseViewHolder.setText(R.id.tv_time_des, bean.getDepart());
                break;
            case "Start":
                tvState.setText("已开始");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                // A started trip shows its start time in place of the departure time.
                baseViewHolder.setText(R.id.tv_time_des, bean.getStart());
                break;
            case "Accept":
                tvState.setText("已接单");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                baseViewHolder.setText(R.id.tv_time_des, bean.getDepart());
                break;
            case "Enter":
                tvState.setText("已确认");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                baseViewHolder.setText(R.id.tv_time_des, bean.getDepart());
                break;
            case "Finish":
                tvState.setText("已完成");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                // With finish "F" and din 25, the line reads "F · (25元)".
                baseViewHolder.setText(R.id.tv_time_des, bean.getFinish() + " · " + "(" + bean.getDin() + "元)");
                break;
        }

        // Driver details are hidden here, as in the other order list.
        baseViewHolder.findView(R.id.ll_siji_des).setVisibility(View.GONE);
        baseViewHolder
                .setText(R.id.tv_address_start, bean.getSource().getName() + " · " + bean.getSource().getAddr())
                .setText(R.id.tv_address_end, bean.getTarget().getName() + " · " + bean.getTarget().getAddr());
    }
}
