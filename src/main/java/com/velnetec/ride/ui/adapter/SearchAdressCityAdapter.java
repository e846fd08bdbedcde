/*
 * Binds station points in the address search results, marking each row as history, recommended or
 * plain. History rows show a history badge and hide the detail text. Other rows show the memo, and
 * recommended ones also show a blue badge carrying the badge text from the layout.
 */
package com.velnetec.ride.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.StationsDetailBean;

import java.util.List;

public class SearchAdressCityAdapter extends BaseQuickAdapter<StationsDetailBean.PointBean, BaseViewHolder> {


    public SearchAdressCityAdapter(int layoutResId, List<StationsDetailBean.PointBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StationsDetailBean.PointBean adInfo) {
        baseViewHolder
                .setText(R.id.tv_address_name, adInfo.getName())
                .setText(R.id.tv_address_detai, adInfo.getMemo());

        TextView tvAddressDetai = baseViewHolder.getView(R.id.tv_address_detai);
        TextView tvRecommend = baseViewHolder.getView(R.id.tv_recommend);
        // On first bind the badge's layout text is kept in its tag. A history row overwrites that
        // text, so a recommended row bound later into the same reused view can restore it from the
        // tag.
        if (tvRecommend.getTag() == null) {
            tvRecommend.setTag(tvRecommend.getText());
        }
        if (adInfo.isHistory()) {
            tvRecommend.setVisibility(View.VISIBLE);
            tvRecommend.setText("历史");
            tvRecommend.setTextColor(getContext().getResources().getColor(R.color.tab_layout));
            // Setting GONE hides the memo that was bound a few lines above.
            tvAddressDetai.setVisibility(View.GONE);
        } else {
            // Visibility is reset here because a reused view may still be hidden from an earlier
            // history row.
            tvAddressDetai.setVisibility(View.VISIBLE);
            tvRecommend.setTextColor(getContext().getResources().getColor(R.color.colorBlue));
            if (adInfo.isRecommend()) {
                tvRecommend.setVisibility(View.VISIBLE);
                tvRecommend.setText((CharSequence) tvRecommend.getTag());
            } else {
                tvRecommend.setVisibility(View.GONE);
            }
        }
    }
}
