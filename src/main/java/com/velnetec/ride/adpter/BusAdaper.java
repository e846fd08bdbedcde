/*
 * Binds a list of bus trips to RecyclerView rows inflated from item_bus, filling in route,
 * departure time, car number, price and remaining seats for each position. The adapter keeps the
 * list reference it was given, so the caller must call the usual notify methods after changing
 * that list. Row taps go to the optional OnItemClickListener, which can be set at any time because
 * each click reads the field when it fires.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.velnetec.ride.bean.CommonBusBean;

import java.util.List;

public class BusAdaper extends RecyclerView.Adapter<BusAdaper.MyViewHolder> {

    private Context context;
    private List<CommonBusBean.CommonBusDataBean> list;

    /**
     * The raw List is stored without a check, so its elements must be CommonBusDataBean or
     * onBindViewHolder fails with a cast error.
     */
    public BusAdaper (Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bus, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.from.setText(list.get(position).getFrom_addr());
        holder.to.setText((list.get(position).getTo_addr()));
        String start_time = list.get(position).getStart_time();
        // Drops the last three characters of the start time, so a value like 08:30:00 shows as
        // 08:30. A null value, or one shorter than three characters, throws.
        holder.tv_time.setText(start_time.substring(0, start_time.length() - 3));
        holder.tv_car_num.setText(list.get(position).getCar_num());
        holder.tv_price.setText(list.get(position).getPrice());
        // Builds text meaning "N seats left", with N taken from the ticket count.
        holder.leftSeatCount.setText("剩余" + list.get(position).getTicket_num() + "个座位");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        TextView tv_car_num;
        TextView from;
        TextView to;
        TextView tv_price;
        TextView leftSeatCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_car_num = itemView.findViewById(R.id.tv_car_num);
            from = itemView.findViewById(R.id.tv_car_ower_from);
            to = itemView.findViewById(R.id.tv_carower_destination);
            tv_price = itemView.findViewById(R.id.tv_price);
            leftSeatCount = itemView.findViewById(R.id.tv_left_seat_count);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks that happen before a listener is set are ignored.
                    if (listener != null) {
                        listener.onItemClick(view, getPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
