/*
 * Binds errand-delivery orders to rows. Each row shows a time line with amount, goods type and
 * distance, pickup and drop-off addresses with their extra detail, the memo, and a status label
 * chosen from the order state. The memo block is shown only when the memo is non-empty, and each
 * listed state maps to its own label text.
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
import com.velnetec.ride.bean.OrderListBean;
import com.velnetec.ride.bean.UUOrderBean;

import java.util.List;

public class OrderListUUActivityAdapter extends BaseQuickAdapter<UUOrderBean, BaseViewHolder> {

    private OrderListBean.DatasBean.SourceBean sourceBean;

    public OrderListUUActivityAdapter(int layoutResId, List<UUOrderBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UUOrderBean bean) {
        final TextView tvState = baseViewHolder.getView(R.id.tv_state);
        LinearLayout ll_siji_des = baseViewHolder.getView(R.id.ll_siji_des);
        String state = bean.getState();

        try {
            // The booking time is used when non-zero, otherwise the creation time, so a book of 0
            // falls back to create. Either value is in seconds and is multiplied by 1000 for the
            // formatter.
            baseViewHolder.setText(R.id.tv_time_des,  DateFormatUtils.long2Str((bean.getBook() == 0 ? bean.getCreate() : bean.getBook()) * 1000L, "yyyy-MM-dd HH:mm") + " (" + bean.getRamt() + "元·" + bean.getGtype() + "·" + bean.getMile() + "km)")
                    .setText(R.id.tv_address_start, bean.getSource().getCity() + "·" + bean.getSource().getAddr() + " " + bean.getSource().getWno())
                    .setText(R.id.tv_address_end, bean.getTarget().getCity() + "·" + bean.getTarget().getAddr() + " " + bean.getTarget().getWno())
                    .setText(R.id.tv_siji_des, bean.getMemo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(bean.getMemo())) {
            ll_siji_des.setVisibility(View.GONE);
        } else {
            ll_siji_des.setVisibility(View.VISIBLE);
        }
        // An unlisted state leaves the previous label of a recycled row in place; only Cancel uses
        // the lighter colour.
        switch (state) {
            case "Ready":
                tvState.setText("已到达取件地点");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Start":
                tvState.setText("已取件");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Accept":
                tvState.setText("已接单");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Arrive":
                tvState.setText("已到达收件地点");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Cancel":
                tvState.setText("已取消");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_99));
                break;
            case "Create":
                tvState.setText("待跑男接单");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Finish":
                tvState.setText("已完成");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
        }
    }
}
