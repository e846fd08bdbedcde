/*
 * Shows a list of BannerBeans.AdvsBean items as cells from the gridview_item layout, each with a
 * title and a Glide-loaded image. The binding matches MyGridAdapter: the holder lives in the
 * view's tag, and the cell id is the position.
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
import com.velnetec.ride.bean.BannerBeans;

import java.util.List;

public class MyGridBottomBannersAdapter extends BaseAdapter {

	Context context;
	LayoutInflater layout;
	List<BannerBeans.AdvsBean> dataList;

	public MyGridBottomBannersAdapter(Context context, List<BannerBeans.AdvsBean> dataList) {
		this.context = context;
		this.dataList = dataList;
		// The inflater is built once and shared by every cell this adapter creates.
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
		// The position doubles as the id, so ids are not stable across changes to the list.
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
			view.setTag(holder);
		} else {
			// This cast works only because every view this adapter inflates gets a viewholder tag
			// before it is returned.
			holder = (viewholder) view.getTag();
		}

		holder.tv_name.setText(dataList.get(position).getTitle());

		// Each bind starts a new Glide request into the same ImageView. The disk cache is off, the
		// size is fixed at 100 by 100, and the empty-photo drawable covers both loading and
		// failure.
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
