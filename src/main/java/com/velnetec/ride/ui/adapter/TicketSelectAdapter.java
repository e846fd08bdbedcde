/*
 * Shows ticket entries in a list with a scale-in animation, each row holding a ticket number, a
 * delete icon and a checkbox. Tickets flagged isUser show the bare number and no delete icon.
 * Other tickets get the " 兑" suffix and a visible delete icon. The checkbox is set from isChecked
 * on every bind.
 */
package com.velnetec.ride.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.TicketBean;

import java.util.List;

public class TicketSelectAdapter extends BaseQuickAdapter<TicketBean, BaseViewHolder> {

    /**
     * This is the same list reference that was handed to the adapter.
     */
    private List<TicketBean> datas;

    public TicketSelectAdapter(int layoutResId, List<TicketBean> list) {
        super(layoutResId, list);
        this.datas = list;
        this.setAnimationWithDefault(AnimationType.ScaleIn);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TicketBean cityBean) {
        // Marking the holder non-recyclable keeps a row's checkbox and delete icon from being
        // reused for another ticket.
        baseViewHolder.setIsRecyclable(false);
        baseViewHolder.getLayoutPosition();
        ImageView ivDelete = baseViewHolder.findView(R.id.iv_delete);
        CheckBox checkBox = baseViewHolder.findView(R.id.checkbox);
        if (cityBean.isUser()) {
            baseViewHolder.setText(R.id.tv_position, "车票号").setText(R.id.et_ticket, cityBean.getTicket());
            ivDelete.setVisibility(View.GONE);
        } else {
            baseViewHolder.setText(R.id.tv_position, "车票号").setText(R.id.et_ticket, cityBean.getTicket() + " 兑");
            ivDelete.setVisibility(View.VISIBLE);
        }
        // The checked state is set both ways on every bind, so the box always matches the bean.
        if (cityBean.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
