/*
 * Binds the invites an order has received into popup cards. Each card is sized by how many invites
 * exist and labelled with its position in the list.
 */
package com.velnetec.ride.ui.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.braritix.msrlib.utils.ScreenUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;

import java.util.List;

/**
 * 司机的 pop
 */

public class MapDriverListInviteAdapter extends BaseQuickAdapter<SFOrderDriverRuningBean.InviteBean, BaseViewHolder> {

    /**
     * This is the same list object passed to super, kept so convert can read the total count.
     */
    List<SFOrderDriverRuningBean.InviteBean> dataList;

    public MapDriverListInviteAdapter(int layoutResId, List<SFOrderDriverRuningBean.InviteBean> data) {
        super(layoutResId, data);
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SFOrderDriverRuningBean.InviteBean item) {

        int layoutPosition = helper.getLayoutPosition();
        //计算弹窗宽度
        if (dataList.size() == 1) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            layoutParams.width = -1;
            helper.itemView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            layoutParams.width = (int) ScreenUtils.dp2Px(getContext(), 330);
            helper.itemView.setLayoutParams(layoutParams);
        }

        // Times are seconds ×1000. The counter is one-based, so the second of three cards shows
        // 2/3. The seat count adds adults and children, so 2 and 1 give 3人.
        helper.setText(R.id.atv_start_time, DateFormatUtils.long2Str(item.getFtime() * 1000, "yyyy-MM-dd HH:mm") + " - " +
                DateFormatUtils.long2Str(item.getLtime() * 1000, "HH:mm"))
                .setText(R.id.tv_order_des, (layoutPosition + 1) + "/" + dataList.size())
                .setText(R.id.tv_address_start, item.getSource().getCity() + " · " + item.getSource().getAddr())
                .setText(R.id.tv_address_end, item.getTarget().getCity() + " · " + item.getTarget().getAddr())
                .setText(R.id.tv_order_num, (item.getAdult() + item.getChild()) + "人")
                .setText(R.id.tv_money, item.getRamt());


    }
}
