/*
 * Binds nearby ride posts into rows showing departure time, both addresses, score, star rating, a
 * pubf flag, an optional memo, the invite button state and a price fixed at construction. When
 * both CKStart and CKEnd are set, each bind starts a DriveRouteQueryUtils query with the item's
 * source and target locations. Its callback fills a percentage label and stores the rate on the
 * bean. The label's tag holds the item id, so a result for a row recycled in the meantime is
 * dropped. setloc supplies the two locations later if both started empty.
 */
package com.velnetec.ride.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.utils.DriveRouteQueryUtils;
import com.velnetec.ride.utils.MyLog;

import java.util.List;

public class MyYuYueActivityAdapater extends BaseQuickAdapter<SFNearbyBean, BaseViewHolder> {
    /**
     * One price string is shown unchanged on every row.
     */
    private String sfMoney;
    /**
     * These are passed to each route query together with the item's own locations. If either is
     * empty, no query runs and the label stays hidden.
     */
    String CKStart, CKEnd;

    public MyYuYueActivityAdapater(int layoutResId, List<SFNearbyBean> data, String sfMoney, String sourceLoc, String targetLoc) {
        super(layoutResId, data);
        this.sfMoney = sfMoney;
        this.CKStart = sourceLoc;
        this.CKEnd = targetLoc;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final SFNearbyBean sfNearbyBean) {

        // getDepart is multiplied by 1000L to turn seconds into milliseconds for formatting, so 90
        // becomes 90000. The long literal keeps the product in long arithmetic.
        baseViewHolder.setText(R.id.atv_start_time, DateFormatUtils.long2Str(sfNearbyBean.getDepart() * 1000L, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_address_start, sfNearbyBean.getSource().getCity() + " · " + sfNearbyBean.getSource().getAddr())
                .setText(R.id.tv_address_end, sfNearbyBean.getTarget().getCity() + " · " + sfNearbyBean.getTarget().getAddr())
                .setText(R.id.tv_driver_name, "信用分: " + sfNearbyBean.getScore());

        final TextView order_des = (TextView) baseViewHolder.findView(R.id.tv_order_des);
        // The tag is set before the query starts, so the callback can compare it with its tagId
        // once the result arrives.
        order_des.setTag(sfNearbyBean.getId());
        // The label starts hidden and only a callback with a nonzero rate shows it.
        order_des.setVisibility(View.GONE);

        final TextView order_money = (TextView) baseViewHolder.findView(R.id.tv_order_money);

        order_money.setText("￥" + sfMoney);

        RatingBar rb_fen = (RatingBar) baseViewHolder.findView(R.id.rb_fen);
        rb_fen.setRating(sfNearbyBean.getStar());

        TextView tv_pubf = (TextView) baseViewHolder.findView(R.id.tv_pubf);
        // Visibility is set in both branches so a recycled row cannot keep the previous item's
        // flag.
        if (sfNearbyBean.isPubf()) {
            tv_pubf.setVisibility(View.VISIBLE);
        } else {
            tv_pubf.setVisibility(View.GONE);
        }

        TextView tv_marker = baseViewHolder.getView(R.id.tv_marker);

        String memo = sfNearbyBean.getMemo();
        // An empty or null memo hides the marker; otherwise the memo follows a fixed prefix.
        if (TextUtils.isEmpty(memo)) {
            tv_marker.setVisibility(View.GONE);
        } else {
            tv_marker.setText("行程备注：" + memo);
            tv_marker.setVisibility(View.VISIBLE);
        }

        final Button bt_invite = (Button) baseViewHolder.findView(R.id.bt_invite);
        // An invited item gets an unclickable button with a fixed label and its own background.
        // Other items get a clickable button, a different label and background.
        if (sfNearbyBean.isInvite()) {
            bt_invite.setClickable(false);
            bt_invite.setText("已发邀请");
            bt_invite.setBackground(getContext().getResources().getDrawable(R.drawable.button_selector_gay));
        } else {
            bt_invite.setClickable(true);
            bt_invite.setText("邀请接单");
            bt_invite.setBackground(getContext().getResources().getDrawable(R.drawable.button_selector_yel));
        }

        // A new DriveRouteQueryUtils is created on every bind, so scrolling starts a fresh query
        // for each row that is shown.
        if (!TextUtils.isEmpty(CKStart) && !TextUtils.isEmpty(CKEnd)) {
            try {
                new DriveRouteQueryUtils().queryDriving(sfNearbyBean.getId(),
                        getContext(), sfNearbyBean.getSource().getLoc(), sfNearbyBean.getTarget().getLoc(), CKStart, CKEnd, new DriveRouteQueryUtils.OnRouteListener() {
                            @Override
                            public void getRate(int rate, String tagId) {
                                // The view may have been recycled for another item by the time the result arrives
                                if (!tagId.equals(order_des.getTag())) {
                                    MyLog.e("不同的id", tagId + "===" + sfNearbyBean.getId());
                                    return;
                                }
                                // A rate of 0 hides the label. Its text is still set below, to the
                                // under-50 message.
                                if (rate == 0) {
                                    order_des.setVisibility(View.GONE);
                                } else {
                                    order_des.setVisibility(View.VISIBLE);
                                }
                                // A rate of 72 shows "72%" and the fixed suffix in blue. Rates
                                // from 1 to 49 show one fixed under-50 text in the bg_text_66
                                // color.
                                if (rate >= 50) {
                                    order_des.setText(rate + "% 顺路");
                                    order_des.setTextColor(Color.parseColor("#3778FF"));
                                } else {
                                    order_des.setText("低于50% 顺路");
                                    order_des.setTextColor(getContext().getResources().getColor(R.color.bg_text_66));
                                }
                                // The rate is saved on the bean as a string, 0 included.
                                sfNearbyBean.setRate(rate + "");
                            }
                        });
            } catch (Exception e) {
                // If starting the query throws, the label is hidden and the row still binds.
                order_des.setVisibility(View.GONE);
            }
        } else {
            order_des.setVisibility(View.GONE);
        }
    }

    /**
     * The locations are set only while both are empty, so once set, later calls change nothing.
     * notifyDataSetChanged rebinds the rows, which starts route queries for them.
     */
    public void setloc(String sourceLoc, String targetLoc) {
        if (TextUtils.isEmpty(CKStart) && TextUtils.isEmpty(CKEnd)) {
            CKStart = sourceLoc;
            CKEnd = targetLoc;
            notifyDataSetChanged();
        }
    }
}
