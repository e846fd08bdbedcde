/*
 * Binds route option beans into selectable rows. Each row shows a check icon that follows the
 * bean's select flag and a time range from getDhm to getPhm. Because the icon is read only from
 * the bean, a selection change needs the bean updated and the row rebound before it appears.
 */
package com.velnetec.ride.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.ZXRoutesBean;

import java.util.List;

public class ZXListAdapter extends BaseQuickAdapter<ZXRoutesBean.DatasBean, BaseViewHolder> {
    public ZXListAdapter(int layoutResId, List<ZXRoutesBean.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZXRoutesBean.DatasBean item) {
        ImageView imageView = helper.findView(R.id.iv_status);
        TextView order_des = helper.findView(R.id.tv_des);
        if (item.isSelect()) {
            imageView.setImageResource(R.mipmap.iv_select);
        } else {
            imageView.setImageResource(R.mipmap.iv_select_no);
        }
        // The description view is always hidden, but its text is still set below; agent "A" and
        // type "B" would give "A-B".
        order_des.setVisibility(View.GONE);
        helper.setText(R.id.tv_time,item.getDhm() + "~" + item.getPhm())
                .setText(R.id.tv_des, item.getAgent() + "-" + item.getType());
    }
}
