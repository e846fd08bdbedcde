/*
 * Fills one list row per TixianBean.DatasBean entry: the amount prefixed with ¥, the time, and a
 * state label chosen from the item's state string. "Finish" shows 已办理 in black, "Abort" shows 已拒绝
 * in red with an arrow and a memo line, and any other state shows 处理中 in black. For rejected rows,
 * the memo's visibility and the arrow direction follow item.isSelect() each time the row is bound.
 */
package com.velnetec.ride.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.TixianBean;

import java.util.List;

public class TixianActivityAdapter extends BaseQuickAdapter<TixianBean.DatasBean, BaseViewHolder> {
    public TixianActivityAdapter(int layoutResId, @Nullable List<TixianBean.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TixianBean.DatasBean item) {
        TextView stateTv = helper.findView(R.id.tv_state);
        TextView desTv = helper.findView(R.id.tv_des);
        ImageView iv_arrow = helper.findView(R.id.iv_arrow);
        helper.setText(R.id.tv_amt, String.format("¥ %s",item.getAmt())).setText(R.id.tv_time, item.getTime());
        // Each branch sets the arrow's visibility, because recycled rows otherwise carry over the
        // previous item's arrow.
        switch (item.getState()) {
            case "Finish":
                stateTv.setText("已办理");
                stateTv.setTextColor(Color.parseColor("#000000"));
                iv_arrow.setVisibility(View.GONE);
                break;
            case "Abort":
                iv_arrow.setVisibility(View.VISIBLE);
                stateTv.setText("已拒绝");
                stateTv.setTextColor(Color.parseColor("#E1150A"));
                // A selected rejected row shows the memo with a down arrow; an unselected one
                // hides it and shows a right arrow.
                if (item.isSelect()){
                    desTv.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.mipmap.ic_arrow_down);
                }else {
                    iv_arrow.setImageResource(R.mipmap.ic_arrow_right);
                    desTv.setVisibility(View.GONE);
                }
                // The memo text is set even while hidden, so it is already filled when the row is
                // shown selected.
                desTv.setText(item.getHmemo());
                break;
            default:
                iv_arrow.setVisibility(View.GONE);
                stateTv.setText("处理中");
                stateTv.setTextColor(Color.parseColor("#000000"));
                break;
        }
    }
}
