/*
 * Binds station points for a second address search list which, unlike the plain one, shows a phone
 * number for history rows. History rows get a history badge and the point's phone in place of the
 * memo. Other rows keep the memo and show the badge only when the point is recommended.
 */
package com.velnetec.ride.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.StationsDetailBean;

import java.util.List;

public class SearchUUAdressCityAdapter extends BaseQuickAdapter<StationsDetailBean.PointBean, BaseViewHolder> {

    public SearchUUAdressCityAdapter(int layoutResId, List<StationsDetailBean.PointBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StationsDetailBean.PointBean adInfo) {
        baseViewHolder
                .setText(R.id.tv_address_name, adInfo.getName())
                .setText(R.id.tv_address_detai, adInfo.getMemo());

        TextView tvAddressDetai = baseViewHolder.getView(R.id.tv_address_detai);
        TextView tvRecommend = baseViewHolder.getView(R.id.tv_recommend);
        if (adInfo.isHistory()) {
            tvRecommend.setVisibility(View.VISIBLE);
            tvRecommend.setText("历史");
            tvRecommend.setTextColor(getContext().getResources().getColor(R.color.tab_layout));
            // The phone replaces the memo set at the top of convert, and the detail view's
            // visibility is left unchanged in this branch.
            tvAddressDetai.setText(adInfo.getPhone());
        } else {
            tvAddressDetai.setVisibility(View.VISIBLE);
            tvRecommend.setTextColor(getContext().getResources().getColor(R.color.colorBlue));
            // Only visibility and colour change here, so the badge keeps whatever text the view
            // already holds.
            if (adInfo.isRecommend()) {
                tvRecommend.setVisibility(View.VISIBLE);
            } else {
                tvRecommend.setVisibility(View.GONE);
            }
        }
    }
}
