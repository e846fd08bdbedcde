/*
 * Binds each nearby-driver record to a list row showing departure time, start and end addresses,
 * credit score, star rating, a fare and an invite button. The fare string and the caller's two
 * trip points come from the constructor, not from the record. When both points are set, each bind
 * starts an asynchronous route comparison, and its callback fills in the overlap percentage later.
 * setloc supplies the points once if the adapter was built without them, then rebinds every row.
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
import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.utils.DriveRouteQueryUtils;
import com.velnetec.ride.utils.MyLog;

import java.util.List;

public class NearByDriverFragmentAdapter extends BaseQuickAdapter<NearDriverBean, BaseViewHolder> {
    /**
     * The caller's own start and end points for the route comparison; when either is empty, no
     * comparison runs and the overlap label stays hidden.
     */
    String CKStart;
    String CKEnd;
    /**
     * Fare text shown unchanged on every row after the currency sign.
     */
    private String sfMoney;

    public NearByDriverFragmentAdapter(int layoutResId, List<NearDriverBean> data, String sfMoney, String CKStart, String CKEnd) {
        super(layoutResId, data);
        this.sfMoney = sfMoney;
        this.CKStart = CKStart;
        this.CKEnd = CKEnd;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final NearDriverBean sfNearbyBean) {
        // The departure value is multiplied by 1000 because it is held in seconds and the
        // formatter takes milliseconds; 1000L keeps the product in long arithmetic.
        baseViewHolder.setText(R.id.atv_start_time, DateFormatUtils.long2Str(sfNearbyBean.getDepart()*1000L, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_address_start, sfNearbyBean.getSource().getCity() + " · " + sfNearbyBean.getSource().getAddr())
                .setText(R.id.tv_address_end, sfNearbyBean.getTarget().getCity() + " · " + sfNearbyBean.getTarget().getAddr())
                .setText(R.id.tv_driver_name, "信用分: " + sfNearbyBean.getScore());
        final TextView order_des = baseViewHolder.findView(R.id.tv_order_des);
        TextView order_money = baseViewHolder.findView(R.id.tv_order_money);
        order_money.setText("￥" + sfMoney);

        RatingBar rbFen = baseViewHolder.findView(R.id.rb_fen);
        rbFen.setRating(sfNearbyBean.getStar());

        TextView pubf = (TextView) baseViewHolder.findView(R.id.tv_pubf);
        // Visibility is set on both paths because row views are recycled and would otherwise keep
        // the previous driver's state.
        if (sfNearbyBean.isPubf()) {
            pubf.setVisibility(View.VISIBLE);
        } else {
            pubf.setVisibility(View.GONE);
        }
        //行程备注
        TextView tv_marker = baseViewHolder.getView(R.id.tv_marker);
        String memo = sfNearbyBean.getMemo();
        if (TextUtils.isEmpty(memo)) {
            tv_marker.setVisibility(View.GONE);
        } else {
            tv_marker.setText("行程备注：" + memo);
            tv_marker.setVisibility(View.VISIBLE);
        }
        Button bt_invite = (Button) baseViewHolder.findView(R.id.bt_invite);
        // A driver who has already been invited gets a grey button that cannot be clicked;
        // otherwise the button is clickable and uses the yellow style.
        if (sfNearbyBean.isInvite()) {
            bt_invite.setClickable(false);
            bt_invite.setText("已发邀请");
            bt_invite.setBackground(getContext().getResources().getDrawable(R.drawable.button_selector_gay));
        } else {
            bt_invite.setClickable(true);
            bt_invite.setText("邀请接单");
            bt_invite.setBackground(getContext().getResources().getDrawable(R.drawable.button_selector_yel));
        }
        if(TextUtils.isEmpty(CKStart)||TextUtils.isEmpty(CKEnd)){
            order_des.setVisibility(View.GONE);
        }else{
            try {
                // The label is hidden first so a recycled row shows nothing until the callback
                // reports a rate, and the tag is set to this driver's id for the callback to
                // compare against.
                order_des.setVisibility(View.GONE);
                order_des.setTag(sfNearbyBean.getId());
                DriveRouteQueryUtils driveRouteQueryUtils = new DriveRouteQueryUtils();
                driveRouteQueryUtils.queryDriving(sfNearbyBean.getId(), getContext(), sfNearbyBean.getSource().getLoc(),
                        sfNearbyBean.getTarget().getLoc(), CKStart, CKEnd, new DriveRouteQueryUtils.OnRouteListener() {
                            @Override
                            public void getRate(int rate, String keyId) {
                                // The callback reports which id it was started for; an id other
                                // than the driver the row now shows is logged and ignored, so it
                                // never changes this row.
                                if(!keyId.equals(order_des.getTag())){
                                    MyLog.e("不同的id",keyId+"==="+sfNearbyBean.getId());
                                    return;
                                }
                                // A rate of 0 keeps the label hidden and any other rate shows it.
                                // From 50 up the exact percentage is shown in blue, so 72 gives
                                // "72% 顺路"; every rate from 1 to 49 shows the same below-50 text
                                // in grey.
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
                                // The rate is also stored on the record as a string, so 72 becomes
                                // "72".
                                sfNearbyBean.setRate(rate+"");
                            }
                        });
            } catch (Exception e) {
                order_des.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Takes the points only while both stored points are empty, so later calls are ignored.
     * notifyDataSetChanged then rebinds all rows, which makes each row start its route query.
     */
    public void setloc(String CKStart,String CKEnd){
        if(TextUtils.isEmpty(this.CKStart)&&TextUtils.isEmpty(this.CKEnd)){
            this.CKStart=CKStart;
            this.CKEnd=CKEnd;
            notifyDataSetChanged();
        }

    }


}
