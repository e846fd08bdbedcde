/*
 * Binds nearby driver-side trip beans into rows showing a solo flag, plain price, overlap label,
 * memo, time window with passenger count, addresses and credit score. When both driver ends are
 * set, each bind tags the label with the item id and queries DriveRouteQueryUtils for the overlap
 * rate. The callback saves the rate on the bean whether or not the row still shows that item.
 * There is no setter for the ends, so the values given to the constructor apply to every bind.
 */
package com.velnetec.ride.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.SFNearbyDriverBean;
import com.velnetec.ride.utils.DriveRouteQueryUtils;

import java.util.List;

public class WaitingOrderDriverNearByActivityAdapater extends BaseQuickAdapter<SFNearbyDriverBean, BaseViewHolder> {

    String driverStart, driverEnd;

    public WaitingOrderDriverNearByActivityAdapater(int layoutResId, List<SFNearbyDriverBean> data, String driverStart, String driverEnd) {
        super(layoutResId, data);
        this.driverStart = driverStart;
        this.driverEnd = driverEnd;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SFNearbyDriverBean item) {
        TextView tv_money = helper.findView(R.id.tv_money);
        TextView tv_duxaing = helper.findView(R.id.tv_duxaing);
        if (item.isAlone()) {
            tv_duxaing.setVisibility(View.VISIBLE);
        } else {
            tv_duxaing.setVisibility(View.GONE);
        }

        // Only ramt is shown here, with no thanks-fee part.
        tv_money.setText(item.getRamt() + " 元");
        final TextView order_des = helper.findView(R.id.tv_order_des);
        // With either driver end empty, no query runs and the label stays hidden.
        if (TextUtils.isEmpty(driverStart) || TextUtils.isEmpty(driverEnd)) {
            order_des.setVisibility(View.GONE);
        } else {
            try {
                // The id tag is written before the query starts, so the callback can compare it
                // with its own item's id.
                order_des.setTag(item.getId());
                order_des.setVisibility(View.GONE);
                DriveRouteQueryUtils driveRouteQueryUtils = new DriveRouteQueryUtils();
                driveRouteQueryUtils.queryDriving(item.getId(), getContext(), driverStart, driverEnd, item.getSource().getLoc(), item.getTarget().getLoc(), new DriveRouteQueryUtils.OnRouteListener() {
                    @Override
                    public void getRate(int rate, String id) {
                        // The rate is shown only while the label still belongs to this item. A rate of 0 hides the label,
                        // 1–49 shows the fixed text, and 50 and above shows e.g. "65% 顺路".
                        if (!String.valueOf(item.getId()).equals(String.valueOf(order_des.getTag()))) {
                            // A stale result is still stored on this item's bean, even though the
                            // label now belongs to another item.
                            item.setRate(rate + "");
                            return;
                        }
                        if (rate == 0) {
                            order_des.setVisibility(View.GONE);
                        } else {
                            order_des.setVisibility(View.VISIBLE);
                        }
                        if (rate >= 50) {
                            order_des.setText(rate + "% 顺路");
                            order_des.setTextColor(Color.parseColor("#3778FF"));
                        } else {
                            order_des.setText("低于50% 顺路");
                            order_des.setTextColor(getContext().getResources().getColor(R.color.bg_text_66));
                        }
                        // On the matching path, the rate is saved only after the label is updated;
                        // for example, 65 shows "65% 顺路".
                        item.setRate(rate + "");
                    }
                });
            } catch (Exception e) {
                order_des.setVisibility(View.GONE);
            }
        }
        TextView tv_marker = helper.getView(R.id.tv_marker);
        String memo = item.getMemo();
        if (TextUtils.isEmpty(memo)) {
            tv_marker.setVisibility(View.GONE);
        } else {
            tv_marker.setText("行程备注：" + memo);
            tv_marker.setVisibility(View.VISIBLE);
        }
        // ftime and ltime are seconds scaled to milliseconds; the second pattern also carries the
        // adult count after the end time.
        String time = DateFormatUtils.long2Str(item.getFtime() * 1000, "yyyy-MM-dd HH:mm") + " - " +
                DateFormatUtils.long2Str(item.getLtime() * 1000, "HH:mm · " + item.getAdult() + "人");
        helper.setText(R.id.atv_start_time, time).setText(R.id.tv_address_start, item.getSource().getCity() + " · " + item.getSource().getAddr()).
                setText(R.id.tv_address_end, item.getTarget().getCity() + " · " + item.getTarget().getAddr())
                .setText(R.id.tv_driver_name, "信用分: " + item.getScore());
    }

}
