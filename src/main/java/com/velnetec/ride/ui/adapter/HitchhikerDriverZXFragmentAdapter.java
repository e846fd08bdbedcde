/*
 * Binds a driver's dedicated-line orders from ZXOrderRunningBean into list rows. Each row shows a
 * status label, the departure time with a price, and the start and end points prefixed by their
 * names.
 */
package com.velnetec.ride.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.ZXOrderRunningBean;

import java.util.List;

/**
 * 专线模式下，司机的订单列表
 */

public class HitchhikerDriverZXFragmentAdapter extends BaseQuickAdapter<ZXOrderRunningBean,BaseViewHolder> {
    public HitchhikerDriverZXFragmentAdapter(int layoutResId, List<ZXOrderRunningBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ZXOrderRunningBean item) {
        //订单状态（Wait/Create等待出发，Start已开始，Cancel已取消，Finish已完成）
        String state = item.getState();
        TextView tv_state_des = helper.findView(R.id.tv_statu_des);
        // Wait and Create share the 等待出发 label. Unmatched states leave the label's earlier text.
        switch (state){
            case "Wait":
            case "Create":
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

        // Unlike the other order adapters here, getDepart is a string. str2Long parses it and
        // long2Str reformats it as yyyy-MM-dd HH:mm, followed by " · ", getDin and 元.
        helper.setText(R.id.tv_time_des, DateFormatUtils.long2Str(DateFormatUtils.str2Long(item.getDepart()), "yyyy-MM-dd HH:mm")+" · "+item.getDin()+"元")
                .setText(R.id.tv_address_start, item.getSource().getName()+" · "+item.getSource().getAddr())
                .setText(R.id.tv_address_end, item.getTarget().getName()+" · "+item.getTarget().getAddr());

    }
}
