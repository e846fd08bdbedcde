/*
 * Shows a list of RecentTrip items as text-only grid cells built from the adapter_hotcity layout,
 * each holding the trip's name. A holder kept in the view's tag keeps the one TextView lookup to
 * once per inflated view.
 */
package com.velnetec.ride.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.velnetec.ride.bean.RecentTrip;

import java.util.List;

public class MyGridCrossCityAdapter extends BaseAdapter {

	Context context;
	LayoutInflater layout;
	List<RecentTrip> dataList;

	public MyGridCrossCityAdapter(Context context, List<RecentTrip> dataList) {
		this.context = context;
		this.dataList = dataList;
		layout = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position stands in as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		viewholder holder = null;
		if (view == null) {
			view = layout.inflate(R.layout.adapter_hotcity, null);
			holder = new viewholder();
			// The holder's name field is bound to the view with id tv_hot_city.
			holder.tv_name = view.findViewById(R.id.tv_hot_city);
			view.setTag(holder);
		} else {
			holder = (viewholder) view.getTag();
		}

		// Every bind overwrites the text, so a recycled cell never keeps the previous trip's name.
		holder.tv_name.setText(dataList.get(position).getName());


		return view;
	}

	public class viewholder {
		TextView tv_name;
	}
}
