/*
 * Binds a driver's in-progress orders from SFOrderDriverRuningBean into list rows. Each row gets a
 * status label from the state string, a passenger-invite notice, and the departure time, seat
 * count and both city-prefixed addresses.
 */
package com.velnetec.ride.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;

import java.util.List;

/**
 * 司机端的进行中订单列表
 */

public class HitchhikerDriverFragmentAdapter extends BaseQuickAdapter<SFOrderDriverRuningBean, BaseViewHolder> {
    public HitchhikerDriverFragmentAdapter(int layoutResId, List<SFOrderDriverRuningBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SFOrderDriverRuningBean item) {
        //订单状态（Wait等待出发，Start已开始，Cancel已取消，Finish已完成）
        String state = item.getState();
        TextView tv_state_des = helper.findView(R.id.tv_statu_des);
        // Only Wait, Start, Cancel and Finish set the label. Any other state leaves whatever text
        // the reused view held before.
        switch (state) {
            case "Wait":
                tv_state_des.setText("等待出发");
                break;
            case "Start":
                tv_state_des.setText("已开始");
                break;
            case "Cancel":
                tv_state_des.setText("已取消");
                break;
            case "Finish":
                tv_state_des.setText("已完成");
                break;
            default:
                break;
        }
        TextView tv_invite = helper.findView(R.id.tv_invite);
        List<SFOrderDriverRuningBean.InviteBean> invites = item.getInvite();
        // A null or empty invite list hides the notice. Three invites show 收到3个[乘客邀请]待确认.
        if (invites != null && invites.size() > 0) {
            tv_invite.setVisibility(View.VISIBLE);
            tv_invite.setText("收到" + invites.size() + "个[乘客邀请]待确认");
        } else {
            tv_invite.setVisibility(View.GONE);
        }

        // getDepart is in seconds, hence the ×1000. With getSeat 2 the line ends in " · 已邀请2人".
        helper.setText(R.id.tv_time_des, DateFormatUtils.long2Str(item.getDepart() * 1000, "yyyy-MM-dd HH:mm") + " · 已邀请" + item.getSeat() + "人")
                .setText(R.id.tv_address_start, item.getSource().getCity() + " · " + item.getSource().getAddr())
                .setText(R.id.tv_address_end, item.getTarget().getCity() + " · " + item.getTarget().getAddr());
    }
}
