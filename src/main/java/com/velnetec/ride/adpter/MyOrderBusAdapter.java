/*
 * Shows bus orders in a ListView, one row per record. Each call to getView inflates the row layout
 * and keeps its five text views in a ViewHolder set as the row's tag. It then fills them with the
 * record's origin, destination, departure time, passenger count and a status label. The status
 * code "0", "1" or "2" picks the label text and its color: red for the two waiting states and gray
 * for completed. Count and items are read straight from the list passed to the constructor.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.velnetec.ride.bean.MyOrderBusBean;

import java.util.List;

public class MyOrderBusAdapter extends BaseAdapter {

    private Context context;
    private List<MyOrderBusBean.DataBean> list;
    private LayoutInflater inflater;
    private static final String TAG = "LinesAdapter";

    public MyOrderBusAdapter(Context context, List<MyOrderBusBean.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw, so the caller must supply a
        // list, even an empty one.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever items are inserted or removed
        // before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Always inflates a fresh item view; recycled views are not reused
        if (true) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_my_order_bus, null);

            holder.tvStartTime = convertView.findViewById(R.id.tv_start_time);
            holder.tvNum = convertView.findViewById(R.id.tv_num_people);
            holder.tvFrom = convertView.findViewById(R.id.tv_from);
            holder.tvTo = convertView.findViewById(R.id.tv_to);
            holder.tvState = convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFrom.setText(list.get(position).getFrom_addr());
        holder.tvTo.setText(list.get(position).getTo_addr());
        // Both labels wrap the raw field in fixed text, e.g. a passenger_num of 3 reads "乘车人数：3人".
        holder.tvStartTime.setText("出发时间："+list.get(position).getStart_time());
        holder.tvNum.setText("乘车人数："+list.get(position).getPassenger_num()+"人");
        // Switching on a String throws NullPointerException if getStatus() returns null; any code
        // other than "0", "1" or "2" leaves tvState with the layout's own text and color, since
        // the row was just inflated.
        switch (list.get(position).getStatus()){
            case "0":
                holder.tvState.setText("等待报价");
                holder.tvState.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case "1":
                holder.tvState.setText("等待出行");
                holder.tvState.setTextColor(context.getResources().getColor(R.color.red));
                break;

            case "2":
                holder.tvState.setText("已完成");
                holder.tvState.setTextColor(context.getResources().getColor(R.color.gray_999999));
                break;
        }
        return convertView;
    }

    /**
     * Holds the row's looked-up text views so binding can reach them through the row's tag instead
     * of searching the layout.
     */
    class ViewHolder {
        TextView tvFrom;
        TextView tvTo;
        TextView tvState;
        TextView tvStartTime;
        TextView tvNum;

    }
}
