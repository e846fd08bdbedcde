/*
 * Binds notification messages to rows with their title, time and body text. The unread marker is
 * shown only for messages not yet read, and its visibility is set on both paths because row views
 * are reused.
 */
package com.velnetec.ride.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.NotifyMessage;

import java.util.List;

public class NotifyMessageActivityAdapter extends BaseQuickAdapter<NotifyMessage, BaseViewHolder> {

    public NotifyMessageActivityAdapter(int layoutResId, List<NotifyMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NotifyMessage bean) {
        View view = baseViewHolder.findView(R.id.view_read_status);
        if (bean.isRead()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        baseViewHolder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_time, bean.getPtime())
                .setText(R.id.tv_content, bean.getInfo());
    }
}
