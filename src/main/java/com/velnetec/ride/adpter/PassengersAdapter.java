/*
 * RecyclerView adapter that shows passenger orders as cards (avatar, nickname, pickup address,
 * destination, start time and seat count) and reports taps to a registered listener.
 * getItemViewType picks the footer type for a null list entry, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills only item holders and leaves footers as inflated.
 * setOnItemClickListener has to be called before any card is tapped, because each card's click
 * handler calls the listener directly.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.MyOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PassengersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyOrder> data;
    private Context context;
    /**
     * View type codes: a non-null list entry is an item card and a null entry is the footer row.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;

    public PassengersAdapter(List<MyOrder> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two defined, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.passenger_2, parent, false);
            holder = new MyViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fail this check, so they keep the item_foot content unchanged.
        if (holder instanceof MyViewHolder) {
            String name = data.get(position).getNickname();
            String fromadd = data.get(position).getFromadd();
            String tocity = data.get(position).getTocity();
            String toadd = data.get(position).getToadd();
            String date = timeStamp2Date(data.get(position).getStarttime(), "yyyy-MM-dd HH:mm");
            String uid = data.get(position).getUid();
            String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
            Log.i("PassengerAdapter", "url:" + url);

            Glide.with(context).load(url).placeholder(R.drawable.icon_beijing).error(R.drawable.icon_beijing).into(((MyViewHolder) holder).iv);
            // A nickname equal to the text "null" is shown as the anonymous label, and the seat
            // count is shown with a riders suffix.
            if (name.equals("null")) {
                ((MyViewHolder) holder).name.setText("匿名");
            } else {
                ((MyViewHolder) holder).name.setText(name);
            }
            ((MyViewHolder) holder).from.setText(fromadd);
            ((MyViewHolder) holder).tvPeopleCount.setText(data.get(position).getMycount() + "人乘坐");
            // The destination joins city and address with no separator.
            StringBuffer sb2 = new StringBuffer();
            sb2.append(tocity);
            sb2.append(toadd);

            ((MyViewHolder) holder).to.setText(sb2.toString());
            ((MyViewHolder) holder).time.setText(date);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows and no view types are requested.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element becomes a footer. For example, three orders followed by null give three
        // cards and one footer at position 3.
        return data.get(position) != null ? TYPE_ITEM : TYPE_FOOTER;
    }

    /**
     * Appends "000" to the seconds text to get milliseconds for Date. Null, empty or "null" input
     * returns an empty string, and non-numeric text makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView name;
        TextView from;
        TextView to;
        TextView time;
        TextView tvPeopleCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_car_ower_head);
            name = itemView.findViewById(R.id.tv_car_ower_name);
            from = itemView.findViewById(R.id.tv_car_ower_from);
            to = itemView.findViewById(R.id.tv_carower_destination);
            time = itemView.findViewById(R.id.tv_car_ower_time);
            tvPeopleCount = itemView.findViewById(R.id.tv_people_count);
            // The position is read when the click happens, not when the card was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, getPosition());
                }
            });
        }
    }


    class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Set through setOnItemClickListener and read on every card click.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for card taps. The position is an index into the adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
