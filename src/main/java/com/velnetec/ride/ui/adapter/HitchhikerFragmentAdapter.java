/*
 * Binds a passenger's in-progress orders from SFOrderRuningBean into list rows. The label comes
 * from the order's own state. In the Create, Accept and Enter cases it is refined by the nested
 * biz record's state, product and paid flag. The tv_driver view is made visible only when an
 * Accept order has no biz record in Create or Wait state. The rest of the row shows the booking
 * time, the passenger count and city-prefixed addresses.
 */
package com.velnetec.ride.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.SFOrderRuningBean;

import java.util.List;

public class HitchhikerFragmentAdapter extends BaseQuickAdapter<SFOrderRuningBean, BaseViewHolder> {
    public HitchhikerFragmentAdapter(int layoutResId, List<SFOrderRuningBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SFOrderRuningBean item) {
        //订单状态（Create待车主邀请，Accept待确认，Enter已确认，Start已开始，Cancel已取消，Finish已完成）
        String state = item.getState();
        TextView tv_state_des = helper.findView(R.id.tv_statu_des);
        TextView tv_driver = helper.findView(R.id.tv_driver);
        SFOrderRuningBean.BizBean biz = item.getBiz();
        switch (state) {
            case "Create":
                // Writing "Cjc".equals with the constant first keeps a null product from throwing.
                // Without a matching biz the label falls back to 待车主邀请.
                if (biz != null && biz.getState().equals("Create") && "Cjc".equals(biz.getProd())) {
                    tv_state_des.setText("待车主接单");
                } else {
                    tv_state_des.setText("待车主邀请");
                }
                tv_driver.setVisibility(View.GONE);
                break;
            case "Accept":
                // Biz states Create and Wait give the same label. Any other biz state, or no biz
                // at all, shows the driver view.
                if (biz != null && biz.getState().equals("Create")) {
                    tv_state_des.setText("已邀请，待确认");
                    tv_driver.setVisibility(View.GONE);
                } else if (biz != null && biz.getState().equals("Wait")) {
                    tv_state_des.setText("已邀请，待确认");
                    tv_driver.setVisibility(View.GONE);
                } else {
                    tv_state_des.setText("待确认邀请");
                    tv_driver.setVisibility(View.VISIBLE);
                }

                break;
            case "Enter":
                //已确认出发状态
                if (biz != null && biz.getState().equals("Enter")) {
                    if (biz.isPaid()) {
                        tv_state_des.setText("已确认，待出发");
                    } else {
                        tv_state_des.setText("已确认，待出发(未付款)");
                    }
                } else if (biz != null && biz.getState().equals("Start")) {
                    if(biz.isPaid()){
                        tv_state_des.setText("出行中");
                    }else {
                        tv_state_des.setText("出行中(未付款)");
                    }
                } else {
                    tv_state_des.setText("已确认，等待出发");
                }

                tv_driver.setVisibility(View.GONE);
                break;
            case "Start":
                tv_state_des.setText("已开始");
                tv_driver.setVisibility(View.GONE);
                break;
            case "Cancel":
                tv_state_des.setText("已取消");
                tv_driver.setVisibility(View.GONE);
                break;
            case "Finish":
                tv_state_des.setText("已完成");
                tv_driver.setVisibility(View.GONE);
                break;
            // Unlisted states change neither the label nor the driver view, so both keep what the
            // reused row last showed.
            default:
                break;
        }

        // getBook is in seconds. With getAdult 3 the line reads the formatted time followed by " ·
        // 3人".
        helper.setText(R.id.tv_time_des, DateFormatUtils.long2Str(item.getBook() * 1000, "yyyy-MM-dd HH:mm") + " · " + item.getAdult() + "人");

        helper.setText(R.id.tv_address_start, item.getSource().getCity() + " · " + item.getSource().getAddr())
                .setText(R.id.tv_address_end, item.getTarget().getCity() + " · " + item.getTarget().getAddr());
    }
}
