/*
 * Binds wallet transaction rows through BaseQuickAdapter.convert, which runs for each row as it is
 * shown. Rows whose act falls in the income set and that have a route line show route details. All
 * other rows show the memo instead. Each row's amount is rewritten with a sign taken from flg,
 * truncated to two decimals and colored by sign. An arrow toggles a details panel, and the panel
 * is collapsed again on every bind.
 */
package com.velnetec.ride.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.MyMoneyBean;

import java.math.BigDecimal;
import java.util.List;

public class MyMoneyActivityAdapter extends BaseQuickAdapter<MyMoneyBean.DatasBean, BaseViewHolder> {


    public MyMoneyActivityAdapter(int layoutResId, List<MyMoneyBean.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyMoneyBean.DatasBean moneyBeans) {

        // The panel and arrow are reset to collapsed on every bind. Without this, a recycled row
        // would keep the expanded state of the item it showed before.
        final LinearLayout view_more = (LinearLayout) baseViewHolder.findView(R.id.ll_more);
        final ImageView iv_ = (ImageView) baseViewHolder.findView(R.id.iv_arrow);
        view_more.setVisibility(View.GONE);
        iv_.setImageResource(R.mipmap.ic_arrow_right);
        MyMoneyBean.DatasBean.RouteBean route = moneyBeans.getRoute();

        // contains is a substring test on the literal, so "OrderIn" and "Income" pass, and so
        // would a fragment such as "Order". A null act throws.
        if ("OrderIn,Income".contains(moneyBeans.getAct()) && route != null && !TextUtils.isEmpty(route.getLine())) {
            baseViewHolder.findView(R.id.tv_cno).setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.tv_source).setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.tv_type).setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.tv_target).setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.tv_times).setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.tv_seat).setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.iv_dirce).setVisibility(View.VISIBLE);

            baseViewHolder.findView(R.id.tv_memo).setVisibility(View.GONE);

            // The text set here for tv_amt is replaced after the branch by the signed, formatted
            // amount.
            baseViewHolder.setText(R.id.tv_amt, moneyBeans.getAmt())
                    .setText(R.id.tv_sum, moneyBeans.getSum())
                    .setText(R.id.tv_time, moneyBeans.getTime())
                    .setText(R.id.tv_type, moneyBeans.getAct().equals("Income") ? "提成收入" : "行程收入")
                    .setText(R.id.tv_cno, route.getCno())
                    .setText(R.id.tv_source, route.getLine().split("->")[0].trim())
                    .setText(R.id.tv_target, route.getLine().split("->")[1].trim())
                    .setText(R.id.tv_times, route.getTime())
                    .setText(R.id.tv_seat, String.format("%s成人", route.getAc()));
        } else {
            // Non-route rows show the memo and hide every route view. Both branches set the full
            // set of visibilities, so recycling cannot leak them.
            baseViewHolder.setText(R.id.tv_amt, moneyBeans.getAmt())
                    .setText(R.id.tv_time, moneyBeans.getTime())
                    .setText(R.id.tv_sum, moneyBeans.getSum())
                    .setText(R.id.tv_memo, moneyBeans.getMemo());

            baseViewHolder.findView(R.id.tv_cno).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.tv_source).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.tv_type).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.tv_target).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.tv_times).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.tv_seat).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.iv_dirce).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.tv_memo).setVisibility(View.VISIBLE);
        }
        TextView view1 = (TextView) baseViewHolder.findView(R.id.tv_amt);
        // abs drops the stored sign and flg supplies it. With ROUND_DOWN, an amt of "-12.349" with
        // flg true gives "+ 12.34", and "5" with flg false gives "- 5.00". An amt that is not a
        // number makes parseDouble throw.
        view1.setText(String.format("%s %s", moneyBeans.isFlg() ? "+" : "-", BigDecimal.valueOf(Double.parseDouble(moneyBeans.getAmt())).abs().setScale(2, BigDecimal.ROUND_DOWN).toString()));
        // Positive rows get one color and negative rows the other.
        if (moneyBeans.isFlg()) {
            view1.setTextColor(Color.parseColor("#fff5363d"));
        } else {
            view1.setTextColor(Color.parseColor("#ff02c657"));
        }
        // A new listener is set on each bind, so the click always acts on this row's current panel
        // and arrow.
        iv_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 8 is the value of View.GONE, so a collapsed panel expands and shows the down
                // arrow; otherwise it collapses.
                if (8 == view_more.getVisibility()) {
                    view_more.setVisibility(View.VISIBLE);
                    iv_.setImageResource(R.mipmap.ic_arrow_down);
                } else {
                    view_more.setVisibility(View.GONE);
                    iv_.setImageResource(R.mipmap.ic_arrow_right);
                }
            }
        });
    }
}
