/*
 * Renders coupon rows for a BaseQuickAdapter list. convert reads the item's template and formats
 * the headline either as a discount rate or as a fixed amount. It builds the threshold line from
 * min and max, then picks a stamp image and a background from the item's state and the template's
 * prod. Last, it writes the name, category, city or line, and validity period.
 */
package com.velnetec.ride.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.CouponBean;

import java.util.List;

public class CouPonListAdapter extends BaseQuickAdapter<CouponBean.DatasBean, BaseViewHolder> {


    public CouPonListAdapter(int id, List<CouponBean.DatasBean> data) {
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DatasBean myItem) {
        ImageView tvuse = helper.findView(R.id.tv_use);
        CouponBean.DatasBean.TmplBean temp = myItem.getTmpl();
        String sourceKey = temp.getProd();
        // Only a template type exactly equal to "Rate" is treated as a rate coupon; any other type
        // shows the fixed amount from getAmt.
        boolean isOrDer = temp.getType().equals("Rate");
        String useState = myItem.getState();
        TextView tvCouponNum = helper.findView(R.id.tv_coupon_num);//金额
        TextView tvMinMoney = helper.findView(R.id.tv_min_money);//使用条件
        String minUseAmount = temp.getMin();//最小使用金额
        String maxUseAmount = temp.getMax();//最多使用金额
        if (isOrDer) {
            // The rate is multiplied by ten and printed with Double's default formatting, e.g.
            // rate "0.85" gives "8.5折" and rate "0.9" gives "9.0折".
            double youhuiLv = Double.parseDouble(temp.getRate()) * 10;
            String money = youhuiLv + "折";
            SpannableString sp = new SpannableString(money);
            // Only the final character, the unit, is set to 15 dp; the number keeps the TextView's
            // own size.
            sp.setSpan(new AbsoluteSizeSpan(15, true), money.length() - 1, money.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvCouponNum.setText(sp);
            // A max that is empty or not above zero counts as no cap. min is parsed with no empty
            // check, so it must hold a number or parseDouble throws NumberFormatException.
            // Examples: min "0" with max "20" shows only the cap, min "30" with max "20" shows
            // both, and min "0" with max "" shows no threshold.
            if (!TextUtils.isEmpty(maxUseAmount) && !(Double.parseDouble(maxUseAmount) <= 0)) {
                if (Double.parseDouble(minUseAmount) <= 0) {
                    tvMinMoney.setText("最高优惠：" + maxUseAmount + "元");
                } else {
                    tvMinMoney.setText("最低消费：" + minUseAmount + "元" + ",最高优惠：" + maxUseAmount + "元");
                }
            } else {
                if (Double.parseDouble(minUseAmount) <= 0) {
                    tvMinMoney.setText("无使用门槛");
                } else {
                    tvMinMoney.setText("最低消费：" + minUseAmount + "元");
                }
            }
        } else {
            // Fixed-amount coupons apply the same threshold rules as the rate branch; only the
            // headline text differs.
            String money = temp.getAmt() + "元";
            SpannableString sp = new SpannableString(money);
            sp.setSpan(new AbsoluteSizeSpan(15, true), money.length() - 1, money.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvCouponNum.setText(sp);
            if (!TextUtils.isEmpty(maxUseAmount) && !(Double.parseDouble(maxUseAmount) <= 0)) {
                if (Double.parseDouble(minUseAmount) <= 0) {
                    tvMinMoney.setText("最高优惠：" + maxUseAmount + "元");
                } else {
                    tvMinMoney.setText("最低消费：" + minUseAmount + "元" + ",最高优惠：" + maxUseAmount + "元");
                }
            } else {
                if (Double.parseDouble(minUseAmount) <= 0) {
                    tvMinMoney.setText("无使用门槛");
                } else {
                    tvMinMoney.setText("最低消费：" + minUseAmount + "元");
                }
            }
        }
        // prod is compared case-insensitively with "Sfc" to choose between the two background
        // families. A state other than the three listed leaves the stamp and background as the
        // reused row view last had them.
        switch (useState) {
            case "Unuse":
                // Unused coupons hide the stamp, while expired and used ones set their stamp image
                // and the underscore-suffixed backgrounds.
                tvuse.setVisibility(View.GONE);
                if (sourceKey.equalsIgnoreCase("Sfc")) {
                    helper.itemView.setBackground(getContext().getResources().getDrawable(R.mipmap.full_discount_shunfenggche));
                } else {
                    helper.itemView.setBackground(getContext().getResources().getDrawable(R.mipmap.full_discount_zhuanxian));
                }
                break;
            case "Expire":
                tvuse.setImageDrawable(getContext().getDrawable(R.mipmap.expired));
                if (sourceKey.equalsIgnoreCase("Sfc")) {
                    helper.itemView.setBackground(getContext().getResources().getDrawable(R.mipmap.full_discount_shunfeng_));
                } else {
                    helper.itemView.setBackground(getContext().getResources().getDrawable(R.mipmap.full_discount_zhuanxian_));
                }
                break;
            case "Used":
                tvuse.setImageDrawable(getContext().getDrawable(R.mipmap.used));
                if (sourceKey.equalsIgnoreCase("Sfc")) {
                    helper.itemView.setBackground(getContext().getResources().getDrawable(R.mipmap.full_discount_shunfeng_));
                } else {
                    helper.itemView.setBackground(getContext().getResources().getDrawable(R.mipmap.full_discount_zhuanxian_));
                }
                break;
        }

        // An empty expire means no end date, and the period reads as permanent; otherwise indate
        // and expire are joined with a dash.
        String indate = myItem.getExpire();
        boolean yongjiu = TextUtils.isEmpty(indate);
        // Sfc coupons show the template's source as the city; all others show its line instead.
        if (sourceKey.equalsIgnoreCase("Sfc")) {
            helper.setText(R.id.tv_name, temp.getName())
                    .setText(R.id.tv_city, "适用城市：" + temp.getSource())
                    .setText(R.id.tv_coupon_des, "顺风车")
                    .setText(R.id.tv_time_des, "有效期：" + (yongjiu ? "永久有效" : myItem.getIndate() + " - " + myItem.getExpire()));
        } else {
            helper.setText(R.id.tv_name, temp.getName())
                    .setText(R.id.tv_coupon_des, "专线")
                    .setText(R.id.tv_city, "适用线路：" + temp.getLine())
                    .setText(R.id.tv_time_des, "有效期：" + (yongjiu ? "永久有效" : myItem.getIndate() + " - " + myItem.getExpire()));
        }

    }
}
