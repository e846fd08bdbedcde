/*
 * Shows a list of BannerBean items as grid cells, each with the item's title and an image that
 * Glide loads from the item's image value. Cells are inflated from the gridview_item layout. A
 * holder kept in each view's tag lets recycled cells skip the id lookups.
 */
package com.velnetec.ride.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.BannerBean;

import java.util.List;

public class MyGridAdapter extends BaseAdapter {

	Context context;
	LayoutInflater layout;
	List<BannerBean> dataList;

	public MyGridAdapter(Context context, List<BannerBean> dataList) {
		this.context = context;
		this.dataList = dataList;
		// The inflater is created once here and reused for every cell that getView inflates.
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
		// The id is just the position, so it does not stay with an item if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		viewholder holder = null;
		if (view == null) {
			view = layout.inflate(R.layout.gridview_item, null);
			holder = new viewholder();
			holder.img = view.findViewById(R.id.img);
			holder.tv_name = view.findViewById(R.id.tv_name);
			// Storing the holder in the tag is what lets the else branch reuse these lookups when
			// the grid hands back a recycled view.
			view.setTag(holder);
		} else {
			holder = (viewholder) view.getTag();
		}

		holder.tv_name.setText(dataList.get(position).getTitle());

		// Images skip the disk cache and are sized to 100 by 100; the same drawable shows while
		// loading and when the load fails.
		Glide.with(context).load(dataList.get(position).getImg())
				.placeholder(R.drawable.ic_empty_photo)
				.error(R.drawable.ic_empty_photo)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.override(100, 100)
				.into(holder.img);


		return view;
	}

	public class viewholder {
		ImageView img;
		TextView tv_name;
	}
}
