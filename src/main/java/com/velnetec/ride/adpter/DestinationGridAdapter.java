// City cells of the destination pop-up; the chosen city is shown in orange.
package com.velnetec.ride.adpter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.velnetec.ride.bean.CityListBean;

import java.util.List;

/**
 * The list is held by reference, so callers change the selection in its beans and call
 * notifyDataSetChanged for the colours to update.
 */
public class DestinationGridAdapter extends BaseAdapter {
    private Activity activity;
    private List<CityListBean.DataBean> data;

    public DestinationGridAdapter(Activity activity, List<CityListBean.DataBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view arrives with its previous text and colour, so both are set on every
        // call, not only for new views.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.adapter_hotcity, null);
        }
        TextView tvCity = convertView.findViewById(R.id.tv_hot_city);
        CityListBean.DataBean city = data.get(position);
        tvCity.setText(city.getTocity());
        // Both branches set a colour, so a recycled cell that showed a selected city turns back to
        // grey when it is reused for another.
        tvCity.setTextColor(city.isSelected() ? Color.parseColor("#FF8C00") : Color.parseColor("#333333"));
        return convertView;
    }
}
