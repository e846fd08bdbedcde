/*
 * Binds order summaries into list rows, each with a coloured state label, start and end addresses,
 * and a time line. The state string picks the label text and colour. It also decides whether the
 * time line shows only departure, or departure through finish with a passenger count and the fare.
 * The source goes through a Gson round trip into SourceBean before it is read, while the target is
 * read directly.
 */
package com.velnetec.ride.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.braritix.msrlib.utils.GsonUtil;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.OrderListBean;

import java.util.List;

public class RouteListActivityAdapter extends BaseQuickAdapter<OrderListBean.DatasBean, BaseViewHolder> {


    /**
     * Holds the source of the row most recently bound; it is overwritten on every convert call and
     * read only inside that call.
     */
    private OrderListBean.DatasBean.SourceBean sourceBean;

    public RouteListActivityAdapter(int layoutResId, List<OrderListBean.DatasBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderListBean.DatasBean bean) {
        TextView tvState = baseViewHolder.getView(R.id.tv_state);
        String state = bean.getState();
        bean.getLine();
        // Cancel is the only state shown in the lighter bg_text_99 colour, and the other six
        // listed states share bg_text_33.
        switch (state) {
            case "Wait":
                tvState.setText("等待中");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Cancel":
                tvState.setText("已取消");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_99));
                break;
            case "Create":
                tvState.setText("已下单");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Start":
                tvState.setText("已开始");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Accept":
                tvState.setText("已接单");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Enter":
                tvState.setText("已确认");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
            case "Finish":
                tvState.setText("已完成");
                tvState.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
                break;
        }

        // The driver-details block is hidden for every row in this list.
        baseViewHolder.findView(R.id.ll_siji_des).setVisibility(View.GONE);

        // Serialising getSource() to JSON and parsing the result as SourceBean turns whatever type
        // the source has into a SourceBean, provided the JSON field names match.
        sourceBean = GsonUtil.GsonToBean(GsonUtil.GsonString(bean.getSource()), OrderListBean.DatasBean.SourceBean.class);
        baseViewHolder
                .setText(R.id.tv_address_start, sourceBean.getCity() + " · " + sourceBean.getAddr())
                .setText(R.id.tv_address_end, bean.getTarget().getCity() + " · " + bean.getTarget().getAddr());
        // Cancelled and waiting orders show only the departure time, and every other state gets
        // the full span plus the fare in yuan.
        if (!"Cancel".equals(state) && !"Wait".equals(state)) {
            // Depart and finish are multiplied by the long 1000L, so the product is computed as a
            // long; a value of 90 becomes 90000, which treats the values as seconds turned into
            // milliseconds.
            baseViewHolder.setText(R.id.tv_time_des, DateFormatUtils.long2Str(bean.getDepart() * 1000L, "yyyy-MM-dd HH:mm") + " - " + DateFormatUtils.long2Str(bean.getFinish() * 1000L, "HH:mm" + " · " + (bean.getAc() + bean.getCc()) + "人") + "    (" + bean.getDin() + "元)");
        } else {
            baseViewHolder.setText(R.id.tv_time_des, DateFormatUtils.long2Str(bean.getDepart() * 1000L, "yyyy-MM-dd HH:mm"));
        }

    }
}
