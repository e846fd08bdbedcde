/*
 * Binds driver-side trip beans into rows that show the price with any thanks fee, a solo flag, a
 * time window with passenger count, addresses, credit score and memo. When driverStart and
 * driverEnd are set, each bind asks DriveRouteQueryUtils for the overlap rate between that route
 * and the item's source and target locations. The callback saves the rate on the bean and updates
 * the label only if the row still shows that bean. setloc sets the route only while both ends are
 * empty, then rebinds all rows.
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

public class WaitingOrderDriverActivityAdapater extends BaseQuickAdapter<SFNearbyDriverBean, BaseViewHolder> {

    String driverStart, driverEnd;

    public WaitingOrderDriverActivityAdapater(int layoutResId, List<SFNearbyDriverBean> data, String driverStart, String driverEnd) {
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
        String gamt = item.getGamt();

        // A thanks fee of exactly zero shows only ramt, so ramt 30 gives "30 元". Any other value
        // is appended, so ramt 30 and gamt 5 give "30 元(含感谢费5元)".
        if (0.0 == Double.parseDouble(gamt)) {
            tv_money.setText(item.getRamt() + " 元");
        } else {
            tv_money.setText(item.getRamt() + " 元(含感谢费" + gamt + "元)");
        }
        TextView tv_marker = helper.getView(R.id.tv_marker);
        String memo = item.getMemo();
        if (TextUtils.isEmpty(memo)) {
            tv_marker.setVisibility(View.GONE);
        } else {
            tv_marker.setText("行程备注：" + memo);
            tv_marker.setVisibility(View.VISIBLE);
        }
        // Both timestamps are in seconds and are scaled to milliseconds. The adult count is placed
        // inside the second format pattern, so it follows the end time.
        String time = DateFormatUtils.long2Str(item.getFtime() * 1000, "yyyy-MM-dd HH:mm") + " - " +
                DateFormatUtils.long2Str(item.getLtime() * 1000, "HH:mm · " + item.getAdult() + "人");
        helper.setText(R.id.atv_start_time, time).setText(R.id.tv_address_start, item.getSource().getCity() + " · " + item.getSource().getAddr()).
                setText(R.id.tv_address_end, item.getTarget().getCity() + " · " + item.getTarget().getAddr())
                .setText(R.id.tv_driver_name, "信用分: " + item.getScore());
        final TextView order_des = helper.findView(R.id.tv_order_des);
        // The bean itself is the tag, and the callback compares it by reference to detect a row
        // that has been rebound to another item.
        order_des.setTag(item);
        if (TextUtils.isEmpty(driverStart) || TextUtils.isEmpty(driverEnd)) {
            order_des.setVisibility(View.GONE);
        } else {
            // Hidden until the callback reports a non-zero rate, so a reused row does not show the
            // old item's label.
            order_des.setVisibility(View.GONE);
            try {
                DriveRouteQueryUtils driveRouteQueryUtils = new DriveRouteQueryUtils();
                // The target address takes the first argument slot, which the other adapters fill
                // with the item id. The driver's ends come before the item's source and target
                // locations.
                driveRouteQueryUtils.queryDriving(item.getTarget().getAddr(), getContext(), driverStart, driverEnd, item.getSource().getLoc(), item.getTarget().getLoc(), new DriveRouteQueryUtils.OnRouteListener() {
                    @Override
                    public void getRate(int rate, String id) {
                        // The callback updates the label only while the view still shows this item. 0 hides the
                        // label, 1–49 shows the fixed text, and 50 and above shows the number.
                        item.setRate(rate + "");
                        // The rate was already saved above, so even a result for a recycled row
                        // reaches its bean.
                        if (order_des.getTag() != item) {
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
                    }
                });
            } catch (Exception e) {
                // If starting the query throws, the label stays hidden.
                order_des.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignored unless both driver ends are still empty. Otherwise it stores them and rebinds every
     * row so each starts its route query.
     */
    public void setloc(String CKStart, String CKEnd) {
        if (TextUtils.isEmpty(this.driverStart) && TextUtils.isEmpty(this.driverEnd)) {
            this.driverStart = CKStart;
            this.driverEnd = CKEnd;
            notifyDataSetChanged();
        }
    }
}
