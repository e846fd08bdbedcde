/*
 * Shows bus tickets in a RecyclerView, with each row inflated from item_bus_ticket and showing
 * origin, destination, departure time and car number. The type passed to the constructor sets the
 * background of every holder: 0 gives the normal ticket artwork and any other value gives the gray
 * one. Taps go to an optional OnItemClickListener along with the adapter position.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.velnetec.ride.bean.BusTicketBean;

import java.util.List;

public class BusTicketAdapter extends RecyclerView.Adapter<BusTicketAdapter.MyViewHolder> {

    private static final String TAG = "BusTicketAdapter";
    private Context context;
    private List<BusTicketBean.DataBean> list;
    /**
     * Assigned only in the constructor and read only when a holder is created.
     */
    private int type;

    public BusTicketAdapter(Context context, List list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bus_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvFrom.setText(list.get(position).getFrom_addr());
        holder.tvTo.setText(list.get(position).getTo_addr());
        String start_time = list.get(position).getStart_time();
        // Adds the prefix 时间： ("time:") and drops the last three characters, so 14:05:00 becomes
        // 14:05. A null value, or one shorter than three characters, throws.
        holder.tvTime.setText("时间：" + start_time.substring(0, start_time.length() - 3));
        holder.tvCarNum.setText(list.get(position).getCar_num());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private View ticket_back;
        private TextView tvFrom;
        private TextView tvTo;
        private TextView tvTime;
        private TextView tvCarNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            ticket_back = itemView.findViewById(R.id.ll_ticket_back);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvTo = itemView.findViewById(R.id.tv_to);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCarNum = itemView.findViewById(R.id.tv_car_num);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // While the adapter is updating, getAdapterPosition can return NO_POSITION
                        // (-1), and the listener receives that value unchanged.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            // The background is set here, not in onBindViewHolder, because type is constant for
            // the adapter, so every recycled holder already has the right background.
            if (type == 0) {
                ticket_back.setBackgroundResource(R.drawable.bus_ticket_back);
            } else {
                ticket_back.setBackgroundResource(R.drawable.bus_ticket_back_gray);
            }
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
