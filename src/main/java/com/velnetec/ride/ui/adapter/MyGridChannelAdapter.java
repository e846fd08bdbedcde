/*
 * Shows a list of SystemModuleBean items as grid cells, each with the item's name and an icon that
 * Glide loads. Cells use the gridview_item_channe layout and are reused through a holder stored in
 * the view's tag. The name and icon come from getName and getIcon rather than from a title and
 * image.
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
import com.velnetec.ride.bean.SystemModuleBean;

import java.util.List;

public class MyGridChannelAdapter extends BaseAdapter {

	Context context;
	LayoutInflater layout;
	List<SystemModuleBean> dataList;

	public MyGridChannelAdapter(Context context, List<SystemModuleBean> dataList) {
		this.context = context;
		this.dataList = dataList;
		// One inflater is created here and reused for every cell.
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
		// The id is the position itself, so it changes if items move.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		viewholder holder = null;
		if (view == null) {
			view = layout.inflate(R.layout.gridview_item_channe, null);
			holder = new viewholder();
			holder.img = view.findViewById(R.id.img);
			holder.tv_name = view.findViewById(R.id.tv_name);
			// The tag carries the holder, so a recycled view passed back in takes the else branch
			// and reuses these references.
			view.setTag(holder);
		} else {
			holder = (viewholder) view.getTag();
		}

		holder.tv_name.setText(dataList.get(position).getName());

		// Every bind reloads the icon without the disk cache, at a fixed 100 by 100, with the
		// empty-photo drawable as both the placeholder and the error image.
		Glide.with(context).load(dataList.get(position).getIcon())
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
