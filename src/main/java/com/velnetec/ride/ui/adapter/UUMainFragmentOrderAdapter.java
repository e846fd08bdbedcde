/*
 * Fills one order row per UUOrderBean. Each row shows an action chosen by payment status, a state
 * label mapped from the state string, a time line with amount, type and distance, both addresses,
 * and a memo block shown only when there is a memo. The state names are static final String
 * literals, which lets them serve as switch case labels.
 */
package com.velnetec.ride.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.UUOrderBean;

import java.util.List;

public class UUMainFragmentOrderAdapter extends BaseQuickAdapter<UUOrderBean, BaseViewHolder> {

    public UUMainFragmentOrderAdapter(int layoutResId, @Nullable List<UUOrderBean> data) {
        super(layoutResId, data);
    }

    /**
     * State strings as returned by getState(); Start has no note here but is shown below as 已取件.
     */
    private static final String Create = "Create",//已创建 待跑男接单
            Accept = "Accept",//已接单
            Cancel = "Cancel",//已取消
            Ready = "Ready",//已到达取件地点
            Start = "Start",
            Arrive = "Arrive",//已到达收件地点
            Finish = "Finish";//已完成


    @Override
    protected void convert(BaseViewHolder helper, UUOrderBean order) {
        boolean isPaid = order.isPaid();
        ImageView iv_image = helper.findView(R.id.iv_image);
        TextView iv_text = helper.findView(R.id.iv_text);
        // The action icon and caption depend only on isPaid; no other field changes them.
        if (isPaid) {
            iv_image.setImageResource(R.mipmap.contact_driver);
            iv_text.setText("联系跑男");
        } else {
            iv_image.setImageResource(R.mipmap.iv_to_pay);
            iv_text.setText("立即支付");
        }
        TextView tv_state = helper.findView(R.id.tv_state);
        // A state not listed has no branch, so tv_state keeps the text the recycled view last
        // showed.
        switch (order.getState()) {
            case Create:
                tv_state.setText("待跑男接单");
                break;
            case Accept:
                tv_state.setText("已接单");
                break;
            case Cancel:
               tv_state.setText("已取消") ;
                break;
            case Ready:
               tv_state.setText("已到达取件地点");
                break;
            case Arrive:
                tv_state.setText("已到达收件地点");
                break;
            case Finish:
                tv_state.setText("已完成");
                break;
            case Start:
                tv_state.setText("已取件");
                break;

        }
        // Uses the book time when it is non-zero, otherwise the create time. Either value is
        // multiplied by 1000, treating it as seconds, before formatting as yyyy-MM-dd HH:mm. The
        // suffix reads as (ramt元·gtype·milekm). A null or empty memo shows 无备注, since
        // TextUtils.isEmpty covers both.
        helper.setText(R.id.tv_time_des, DateFormatUtils.long2Str((order.getBook() ==0?order.getCreate():order.getBook())*1000,"yyyy-MM-dd HH:mm") +" ("+order.getRamt()+"元·"+order.getGtype()+"·"+order.getMile()+"km)")
                .setText(R.id.tv_siji_des, (TextUtils.isEmpty(order.getMemo()) ? "无备注" : order.getMemo()));
        // Each address is city · addr followed by a space and wno; getSource() and getTarget() are
        // dereferenced directly.
        helper.setText(R.id.tv_address_start, (order.getSource().getCity() + " · " + order.getSource().getAddr() + " " + order.getSource().getWno())).
                setText(R.id.tv_address_end,(order.getTarget().getCity() + " · " + order.getTarget().getAddr() + " " + order.getTarget().getWno()));

        LinearLayout ll_showDes = helper.findView(R.id.ll_showDes);
        // The memo block is visible only for a non-empty memo.
        if (TextUtils.isEmpty(order.getMemo())) {
            ll_showDes.setVisibility(View.GONE);
        } else {
            ll_showDes.setVisibility(View.VISIBLE);
        }
    }
}
