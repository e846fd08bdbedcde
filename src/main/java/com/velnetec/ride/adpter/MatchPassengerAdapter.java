/*
 * Binds matched passenger requests into rows through BaseQuickAdapter, with the layout id and data
 * supplied by the caller. Each row shows the nickname, fare, an optional tip, party size, route,
 * the formatted departure time and an avatar loaded by uid through Glide.
 */
package com.velnetec.ride.adpter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.MatchPassengerListBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class MatchPassengerAdapter extends BaseQuickAdapter<MatchPassengerListBean.DataBean,BaseViewHolder> {
    public MatchPassengerAdapter(@LayoutRes int layoutResId, @Nullable List<MatchPassengerListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPassengerListBean.DataBean item) {
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 25.0 prints
        // as 25.
        DecimalFormat format = new DecimalFormat("#.##");
        helper.setText(R.id.tv_car_ower_name, item.getNickname());
        String thanks_money = item.getThanks_money();
        // An empty or zero thanks_money hides the tip row and shows only money. Otherwise the
        // price is money plus tip, so 20 and 5.5 show 25.5 with a tip of 5.5. Non-numeric values
        // throw NumberFormatException.
        if (TextUtils.isEmpty(thanks_money) || Float.valueOf(thanks_money) == 0.0f) {
            helper.setText(R.id.tv_price, format.format(Float.valueOf(item.getMoney())));
            helper.getView(R.id.ll_tip).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_price, format.format(Float.valueOf(item.getMoney()) + Float.valueOf(item.getThanks_money())));
            helper.setText(R.id.tv_tip, format.format(Float.valueOf(item.getThanks_money())));
            helper.getView(R.id.ll_tip).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_people_count, item.getMycount() + "人乘坐");
        helper.setText(R.id.tv_car_ower_from, item.getFromcity() + item.getFromadd());
        helper.setText(R.id.tv_carower_destination, item.getTocity() + item.getToadd());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // starttime is treated as seconds, and appending "000" turns it into milliseconds:
        // 1700000000 becomes 1700000000000, which is then formatted in the default time zone.
        helper.setText(R.id.tv_car_ower_time, "出发时间：" + sdf.format(Long.valueOf(item.getStarttime() + "000")));
        String uid = item.getUid();
        String headurl = "http://203.0.113.10/upload/" + uid + "/face.jpg";
        Glide.with(RideApplication.getInstance()).load(headurl).error(R.drawable.icon_beijing).placeholder(R.drawable.icon_beijing).into((ImageView) helper.getView(R.id.iv_car_ower_head));
    }
}
