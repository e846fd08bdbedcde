/*
 * Fills grid cells from a list of any type T, but it renders only two item types:
 * HomeDataBean.NearcBean and HomeDataBean.NeartBean. For each item it sets a name and a count,
 * then shows one of two icons depending on the type. Cells come from the adapter_grid_homedata
 * layout and are reused through a holder stored in the tag.
 */
package com.velnetec.ride.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.velnetec.ride.bean.HomeDataBean;

import java.util.List;

public class MyHomeDataGridAdapter <T> extends BaseAdapter {

	Context context;
	LayoutInflater layout;
	/**
	 * The list is typed T, so the type of each item is checked in getView rather than at compile
	 * time.
	 */
	List<T> dataList;

	public MyHomeDataGridAdapter(Context context, List<T> dataList) {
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
		// The id is the position, not a value taken from the item.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		viewholder holder = null;
		if (view == null) {
			view = layout.inflate(R.layout.adapter_grid_homedata, null);
			holder = new viewholder();
			holder.tv_name = view.findViewById(R.id.tv_hot_city);
			holder.iv_city = view.findViewById(R.id.iv_city);
			holder.iv_inner = view.findViewById(R.id.iv_inner);
			holder.tv_num = view.findViewById(R.id.tv_num);
			// Four lookups are stored once per inflated view. Recycled views take the else branch
			// and reuse them.
			view.setTag(holder);
		} else {
			holder = (viewholder) view.getTag();
		}

		// A NearcBean shows iv_city and hides iv_inner. Both visibilities are set on every bind,
		// so a recycled cell cannot keep the wrong icon.
		if (dataList.get(position) instanceof HomeDataBean.NearcBean) {
			holder.iv_city.setVisibility(View.VISIBLE);
			holder.iv_inner.setVisibility(View.GONE);

			holder.tv_name.setText(((HomeDataBean.NearcBean)dataList.get(position)).getName());
			// Concatenating with an empty string turns the count into a String. This keeps setText
			// from receiving an int, which TextView would read as a resource id.
			holder.tv_num.setText(((HomeDataBean.NearcBean)dataList.get(position)).getCount() + "");
		} else if (dataList.get(position) instanceof HomeDataBean.NeartBean) {
			holder.tv_name.setText(((HomeDataBean.NeartBean)dataList.get(position)).getName());
			holder.tv_num.setText(((HomeDataBean.NeartBean)dataList.get(position)).getCount() + "");

			holder.iv_city.setVisibility(View.GONE);
			holder.iv_inner.setVisibility(View.VISIBLE);
		}



		return view;
	}

	public class viewholder {
		TextView tv_name;
		TextView tv_num;

		ImageView iv_city;
		ImageView iv_inner;

	}
}
