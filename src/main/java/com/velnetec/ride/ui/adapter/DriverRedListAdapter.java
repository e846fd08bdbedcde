/*
 * Renders rows of DriverRedBeanNo items. Each row shows the template value with a resized unit
 * character, a stamp and background chosen by state, a usage note and the validity period. Unlike
 * the coupon list, every row here gets the same category label and the same background family.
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
import com.velnetec.ride.bean.DriverRedBeanNo;

import java.util.List;

public class DriverRedListAdapter extends BaseQuickAdapter<DriverRedBeanNo.DatasBean, BaseViewHolder> {


    public DriverRedListAdapter(int id, List<DriverRedBeanNo.DatasBean> data) {
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverRedBeanNo.DatasBean myItem) {
        ImageView tvuse = helper.findView(R.id.tv_use);
        DriverRedBeanNo.DatasBean.TmplBean temp = myItem.getTmpl();
        String type = temp.getType();
        boolean isCash = type.equals("Cash");
        String useState = myItem.getState();
        TextView tvCouponNum = helper.findView(R.id.tv_coupon_num);//金额
        // Value plus the unit character, with only 元 set to 15 dp; e.g. val "5" shows "5元".
        String money = temp.getVal() + "元";
        SpannableString sp = new SpannableString(money);
        sp.setSpan(new AbsoluteSizeSpan(15, true), money.length() - 1, money.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCouponNum.setText(sp);
        // Opened and Expire both make the stamp visible and use the same background, and differ
        // only in the stamp image. Any other state hides the stamp but keeps whatever background
        // the reused row view last had.
        switch (useState) {
            case "Opened":
                tvuse.setImageDrawable(getContext().getDrawable(R.mipmap.used));
                tvuse.setVisibility(View.VISIBLE);
                helper.itemView.setBackground(getContext().getResources().getDrawable(R.mipmap.full_discount_shunfeng_));
                break;
            case "Unuse":
                tvuse.setVisibility(View.GONE);
                helper.itemView.setBackground(getContext().getResources().getDrawable(R.mipmap.full_discount_shunfenggche));
                break;
            case "Expire":
                tvuse.setVisibility(View.VISIBLE);
                tvuse.setImageDrawable(getContext().getDrawable(R.mipmap.expired));
                helper.itemView.setBackground(getContext().getResources().getDrawable(R.mipmap.full_discount_shunfeng_));
                break;
            default:
                tvuse.setVisibility(View.GONE);
                break;

        }

        String indate = myItem.getExpire();
        String desRed = temp.getDesc();
        // A null or empty desc falls back to a fixed usage note, so the label never ends with the
        // bare prefix.
        if (TextUtils.isEmpty(desRed)) {
            helper.setText(R.id.tv_red_des,"使用说明：请在有效期内使用");
        } else {
            helper.setText(R.id.tv_red_des,"使用说明："+desRed);
        }
        // As in the coupon list, an empty expire shows the period as permanent instead of joining
        // indate and expire.
        boolean yongjiu = TextUtils.isEmpty(indate);
        helper.setText(R.id.tv_name, temp.getName())
                .setText(R.id.tv_coupon_des, "顺风车")
                .setText(R.id.tv_time_des, "有效期：" + (yongjiu ? "永久有效" : myItem.getIndate() + " - " + myItem.getExpire()));

    }
}
