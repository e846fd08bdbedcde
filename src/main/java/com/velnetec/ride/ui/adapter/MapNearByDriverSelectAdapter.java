/*
 * Lists a driver's orders as selectable rows showing the departure time and city-prefixed
 * addresses. The row whose layout position equals index is checked, and setIndex moves that mark.
 */
package com.velnetec.ride.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;

import java.util.List;

/**
 * 司机的 pop
 */

public class MapNearByDriverSelectAdapter extends BaseQuickAdapter<SFOrderDriverRuningBean, BaseViewHolder> {
    public MapNearByDriverSelectAdapter(int layoutResId, List<SFOrderDriverRuningBean> data) {
        super(layoutResId, data);
    }

    /**
     * Checked position. It starts at 0, so the first row begins selected.
     */
    int index = 0;

    @Override
    protected void convert(BaseViewHolder helper, SFOrderDriverRuningBean sfOrderRuningBean) {
        SFOrderDriverRuningBean.SourceBean sourceBean = sfOrderRuningBean.getSource();
        SFOrderDriverRuningBean.TargetBean targetBean = sfOrderRuningBean.getTarget();
        helper.setText(R.id.tv_route_num, DateFormatUtils.long2Str(sfOrderRuningBean.getDepart() * 1000, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_line_start,sourceBean.getCity()+" · "+ sourceBean.getAddr())
                .setText(R.id.tv_line_end, targetBean.getCity()+" · "+ targetBean.getAddr());

        int layoutPosition = helper.getLayoutPosition();
        CheckBox checkBox = helper.findView(R.id.checkbox_red);
        // Every other row is unchecked explicitly because reused views keep their last checked
        // state.
        if (layoutPosition == index) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }


    }

    public void setIndex(int index){
        // The list refreshes only on a real change. All rows are redrawn so the old row unchecks
        // as the new one checks.
        if(this.index!=index){
            this.index = index;
            notifyDataSetChanged();
        }
    }
}
