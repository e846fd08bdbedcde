/*
 * Binds nearby-order beans into list rows that show the departure time, start and end addresses,
 * credit score, star rating, an optional shared price, a memo and an invite button. When both
 * reference ends CKStart and CKEnd are set, each bind starts an asynchronous route query through
 * DriveRouteQueryUtils. Its callback writes the returned overlap rate into a label and back onto
 * the bean. setloc fills the ends only while both are still empty, then rebinds every row so the
 * queries run. setMoney only stores the price, so it appears from the next bind on.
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

public class WaitingOrderActivityAdapater extends BaseQuickAdapter<SFNearbyBean, BaseViewHolder> {

    /**
     * Reference start and end passed to the route query; if either is empty, no query is made and
     * the overlap label stays hidden.
     */
    String CKStart = "", CKEnd = "";
    /**
     * One price used for every row rather than a per-item value; null or empty hides the price
     * view.
     */
    private String money;

    public void setMoney(String money) {
        this.money = money;
    }

    public WaitingOrderActivityAdapater(int layoutResId, List<SFNearbyBean> data, String CKStart, String CKEnd) {
        super(layoutResId, data);
        this.CKStart = CKStart;
        this.CKEnd = CKEnd;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SFNearbyBean item) {
        // getDepart is multiplied by 1000, so it is read as seconds and converted to milliseconds
        // before formatting.
        String time = DateFormatUtils.long2Str(item.getDepart() * 1000, "yyyy-MM-dd HH:mm");
        helper.setText(R.id.atv_start_time, time).setText(R.id.tv_address_start, item.getSource().getCity() + " · " + item.getSource().getAddr()).
                setText(R.id.tv_address_end, item.getTarget().getCity() + " · " + item.getTarget().getAddr())
                .setText(R.id.tv_driver_name, "信用分: " + item.getScore());
        final TextView order_des = helper.findView(R.id.tv_order_des);
        // The item id is stored under the label's own view id as the key. The route callback may
        // arrive after the row has been recycled for another item, and this tag lets it check that
        // the row still shows the same item.
        order_des.setTag(R.id.tv_order_des, item.getId());
        // Hidden first so a recycled row does not keep showing the previous item's rate while the
        // new query is pending.
        order_des.setVisibility(View.GONE);
        final TextView tv_money = helper.findView(R.id.tv_order_money);
        if (TextUtils.isEmpty(money)) {
            tv_money.setVisibility(View.GONE);
        } else {
            tv_money.setText(money + " 元");
            tv_money.setVisibility(View.VISIBLE);
        }
        RatingBar rb_fen = helper.findView(R.id.rb_fen);
        rb_fen.setRating(item.getStar());
        TextView tv_pubf = helper.findView(R.id.tv_pubf);
        if (item.isPubf()) {
            tv_pubf.setVisibility(View.VISIBLE);
        } else {
            tv_pubf.setVisibility(View.GONE);
        }
        TextView tv_marker = helper.getView(R.id.tv_marker);
        String memo = item.getMemo();
        if (TextUtils.isEmpty(memo)) {
            tv_marker.setVisibility(View.GONE);
        } else {
            tv_marker.setText("行程备注：" + memo);
            tv_marker.setVisibility(View.VISIBLE);
        }
        Button bt_invite = helper.findView(R.id.bt_invite);
        // Already-invited items get a grey, non-clickable button; all others get a clickable
        // yellow one.
        if (item.isInvite()) {
            bt_invite.setClickable(false);
            bt_invite.setText("已发邀请");
            bt_invite.setBackground(getContext().getResources().getDrawable(R.drawable.button_selector_gay));
        } else {
            bt_invite.setClickable(true);
            bt_invite.setText("邀请接单");
            bt_invite.setBackground(getContext().getResources().getDrawable(R.drawable.button_selector_yel));
        }
        if (TextUtils.isEmpty(CKStart) || TextUtils.isEmpty(CKEnd)) {
            order_des.setVisibility(View.GONE);
        } else {
            try {
                DriveRouteQueryUtils driveRouteQueryUtils = new DriveRouteQueryUtils();
                // A new DriveRouteQueryUtils is created on every bind. The item id goes in first
                // and comes back as id in getRate, followed by the item's source and target
                // locations and then CKStart and CKEnd.
                driveRouteQueryUtils.queryDriving(item.getId(), getContext(), item.getSource().getLoc(), item.getTarget().getLoc(), CKStart, CKEnd, new DriveRouteQueryUtils.OnRouteListener() {
                    @Override
                    public void getRate(int rate, String id) {
                        // Only results tagged with the item id currently bound to this view are
                        // applied. Any other id is logged and ignored, leaving the label untouched.
                        if (!id.equals(order_des.getTag(R.id.tv_order_des))) {
                            MyLog.e("不同的id", id + "===" + order_des.getTag(R.id.tv_order_des));
                            return;
                        }
                        // For example, rate 65 shows "65% 顺路" in blue, rate 30 shows the fixed
                        // text in grey, and rate 0 hides the label.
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
                            order_des.setTextColor(order_des.getContext().getResources().getColor(R.color.bg_text_66));
                        }
                        // The bean keeps the rate as a string, and only when the ids match; a
                        // stale result is discarded completely.
                        item.setRate(rate + "");
                    }
                });
            } catch (Exception e) {
                // Any exception thrown while starting the query leaves the label hidden for this
                // row.
                order_des.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Takes effect only when both current ends are empty, so a second call, or a call after the
     * constructor set either end, is ignored. A successful call rebinds all rows, which starts one
     * route query per bound row.
     */
    public void setloc(String CKStart, String CKEnd) {
        if (TextUtils.isEmpty(this.CKStart) && TextUtils.isEmpty(this.CKEnd)) {
            this.CKStart = CKStart;
            this.CKEnd = CKEnd;
            notifyDataSetChanged();
        }
    }

}
