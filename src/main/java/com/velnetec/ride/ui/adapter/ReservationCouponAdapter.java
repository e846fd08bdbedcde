/*
 * Binds the user's coupons to a selectable list: face value, usage limits, product line, validity
 * period, and whether the coupon can be used. The template type chooses between a discount-rate
 * face and a cash face, and both share the same minimum and maximum wording. The template product
 * chooses the background and the label. The checkbox state is read from each record, so selection
 * lives on the records rather than on the views.
 */
package com.velnetec.ride.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.ReservationSouponBean;

import java.util.List;

public class ReservationCouponAdapter extends BaseQuickAdapter<ReservationSouponBean, BaseViewHolder> {

    public ReservationCouponAdapter(int layoutResId, List<ReservationSouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReservationSouponBean bean) {
        ReservationSouponBean.TmplBean tmpl = bean.getTmpl();
        String type = tmpl.getType();
        TextView tvCouponNum = (TextView) baseViewHolder.findView(R.id.tv_coupon_num);
        // Only the exact string "Rate" selects the discount face; every other type is shown as a
        // cash amount.
        boolean rate = type.equals("Rate");
        String prod = tmpl.getProd();
        CheckBox cb = (CheckBox) baseViewHolder.findView(R.id.cb);
        cb.setChecked(bean.isChecked());

        TextView tvName = (TextView) baseViewHolder.findView(R.id.tv_name);
        TextView tvCouponDes = (TextView) baseViewHolder.findView(R.id.tv_coupon_des);
        TextView tvTimeDes = (TextView) baseViewHolder.findView(R.id.tv_time_des);
        TextView tv_min_money = (TextView) baseViewHolder.findView(R.id.tv_min_money);

        String minP = tmpl.getMin();
        String maxP = tmpl.getMax();
        //设置优惠券样子
        if (rate) {

            // The rate is rounded by NumberFormatUtils.rounds and multiplied by 10 to show as a 折
            // value. The span then shrinks only the last character, the unit, to 13dp, since true
            // marks the size as density-independent.
            String rateP = NumberFormatUtils.rounds(Double.parseDouble(tmpl.getRate()))*10 + "折";
            SpannableString ss = new SpannableString(rateP);
            ss.setSpan(new AbsoluteSizeSpan(13, true), rateP.length() - 1, rateP.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvCouponNum.setText(ss);
            //type =Rate
            if (TextUtils.isEmpty(maxP) || Double.parseDouble(maxP) <= 0) {

                if (Double.parseDouble(minP) <= 0) {
                    tv_min_money.setText("无使用门槛");
                } else {
                    tv_min_money.setText("最低消费：" + minP + "元");
                }
            } else {
                if (Double.parseDouble(minP) <= 0) {
                    tv_min_money.setText("最高优惠：" + maxP + "元");
                } else {
                    tv_min_money.setText("最低消费：" + minP + "元,最高优惠：" + maxP + "元");
                }
            }
        } else {//金额现金券
            // Cash coupons show the amount with a 元 unit, and that unit is shrunk the same way as
            // the rate unit.
            String yuanP = tmpl.getAmt() + "元";
            SpannableString ss = new SpannableString(yuanP);
            ss.setSpan(new AbsoluteSizeSpan(13, true), yuanP.length() - 1, yuanP.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvCouponNum.setText(ss);

            // Same limit wording as for rate coupons.
            if (TextUtils.isEmpty(maxP) || Double.parseDouble(maxP) <= 0) {
                if (Double.parseDouble(minP) <= 0) {
                    tv_min_money.setText("无使用门槛");
                } else {
                    tv_min_money.setText("最低消费：" + minP + "元");
                }
            } else {
                if (Double.parseDouble(minP) <= 0) {
                    tv_min_money.setText("最高优惠：" + maxP + "元");
                } else {
                    tv_min_money.setText("最低消费：" + minP + "元,最高优惠：" + maxP + "元");
                }
            }
        }

        //设置适用产品
        boolean expire = TextUtils.isEmpty(bean.getExpire());
        // Product "Sfc" in any letter case gets the 顺风车 background and label, and every other
        // product is shown as 专线. An empty expire string is shown as never expiring; otherwise the
        // row shows the range from indate to expire.
        if (prod.equalsIgnoreCase("Sfc")) {
            baseViewHolder.itemView.setBackground(getContext().getResources().getDrawable(R.mipmap.full_discount_shunfenggche));
            baseViewHolder.setText(R.id.tv_name, tmpl.getName())
                    .setText(R.id.tv_coupon_des, "顺风车")
                    .setText(R.id.tv_time_des, !expire ? bean.getIndate() + " - " + bean.getExpire() : "永久有效");
        } else {
            baseViewHolder.itemView.setBackground(getContext().getResources().getDrawable(R.mipmap.full_discount_zhuanxian));
            baseViewHolder.setText(R.id.tv_name, tmpl.getName())
                    .setText(R.id.tv_coupon_des, "专线")
                    .setText(R.id.tv_time_des, !expire ? bean.getIndate() + " - " + bean.getExpire() : "永久有效");
        }

        //设置优惠券可用不可用
        if (bean.isUsered()) {
            //可用
            tvCouponNum.setTextColor(getContext().getResources().getColor(R.color.color_white));
            tvCouponDes.setTextColor(getContext().getResources().getColor(R.color.color_white));
            tvName.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
            tvTimeDes.setTextColor(getContext().getResources().getColor(R.color.bg_text_33));
            // Usable coupons show the checkbox and hide the tv_use note. The other branch does the
            // reverse, so an unusable coupon cannot be ticked from its row.
            cb.setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.tv_use).setVisibility(View.GONE);
        } else {
            //不可用
            tvCouponNum.setTextColor(getContext().getResources().getColor(R.color.bg_text_99));
            tvCouponDes.setTextColor(getContext().getResources().getColor(R.color.bg_text_99));
            tvName.setTextColor(getContext().getResources().getColor(R.color.bg_text_99));
            tvTimeDes.setTextColor(getContext().getResources().getColor(R.color.bg_text_99));
            cb.setVisibility(View.GONE);
            baseViewHolder.findView(R.id.tv_use).setVisibility(View.VISIBLE);
        }

    }
}
