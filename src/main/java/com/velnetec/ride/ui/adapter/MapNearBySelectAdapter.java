/*
 * The same single-selection list as MapNearByDriverSelectAdapter, but for passenger orders in
 * SFOrderRuningBean, dated by getBook instead of getDepart.
 */
package com.velnetec.ride.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.SFOrderRuningBean;

import java.util.List;

/**
 * 司机的 pop
 */

public class MapNearBySelectAdapter extends BaseQuickAdapter<SFOrderRuningBean, BaseViewHolder> {
    public MapNearBySelectAdapter(int layoutResId, List<SFOrderRuningBean> data) {
        super(layoutResId, data);
    }

    /**
     * Checked position. It is 0 at start, so the first row is selected until setIndex changes it.
     */
    int index = 0;

    @Override
    protected void convert(BaseViewHolder helper, SFOrderRuningBean sfOrderRuningBean) {
        SFOrderRuningBean.SourceBean sourceBean = sfOrderRuningBean.getSource();
        SFOrderRuningBean.TargetBean targetBean = sfOrderRuningBean.getTarget();
        helper.setText(R.id.tv_route_num, DateFormatUtils.long2Str(sfOrderRuningBean.getBook() * 1000, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_line_start, sourceBean.getCity()+ " · "+sourceBean.getAddr())
                .setText(R.id.tv_line_end, targetBean.getCity()+" · "+targetBean.getAddr());

        int layoutPosition = helper.getLayoutPosition();
        CheckBox checkBox = helper.findView(R.id.checkbox_red);
        // Only the row whose layout position equals index shows a tick. The rest are cleared
        // because rows are reused.
        if (layoutPosition == index) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }


    }

    public void setIndex(int index){
        // An equal index skips the refresh. Otherwise notifyDataSetChanged rebinds every row so
        // the tick moves.
        if(this.index!=index){
            this.index = index;
            notifyDataSetChanged();
        }
    }
}
