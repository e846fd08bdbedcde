/*
 * Binds a list of MyOrder records to list rows, one per order, each showing the user's role
 * (driver or passenger), a status label chosen from the order-state code, the start time, and the
 * from and to places. getView keeps its own map from position to inflated row. Each position is
 * inflated once and then taken from that map, and the ViewHolder stored as the row's tag holds its
 * five text views. timeStamp2Date turns the start time, given in seconds, into display text.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.velnetec.ride.bean.MyOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class JourneyAdapter extends BaseAdapter {
    Context context;
    List<MyOrder> data;
    /**
     * Row cache keyed by list position. It gains one entry the first time each position is shown
     * and is never cleared in this class.
     */
    private HashMap<Integer, View> list = new HashMap<>();

    public JourneyAdapter(Context context, List<MyOrder> data) {
        super();
        this.context = context;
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
        ViewHolder holder;
        // The convertView passed in by the list is not used. A cached row for this position is
        // taken when present; otherwise a new row is inflated and cached together with its holder
        // tag.
        if (list.get(position) == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_jounery, null);
            holder = new ViewHolder(convertView);
            list.put(position, convertView);
            convertView.setTag(holder);
        } else {
            convertView = list.get(position);
            holder = (ViewHolder) convertView.getTag();
        }

        String iscar = data.get(position).getIscar();
        String state = data.get(position).getOrderstate();
        String date = timeStamp2Date(data.get(position).getStarttime(), "yyyy-MM-dd HH:mm");
        String fromcity = data.get(position).getFromcity();
        String fromadd = data.get(position).getFromadd();
        String tocity = data.get(position).getTocity();
        String toadd = data.get(position).getToadd();
        // An iscar value of "1" marks the user as driver (车主); any other value takes the passenger
        // (乘客) branch.
        if (iscar.equals("1")) {
            holder.tv_role.setText("车主");
            holder.tv_role.setBackgroundResource(R.drawable.carower);

            // Driver rows recognise only states 0, 4 and 9, and only 9 switches to the gray
            // background. For any other state the label keeps whatever its row already held.
            if (state.equals("0")) {
                holder.tv_state.setText("等待搭乘");
            }
            if (state.equals("4")) {
                holder.tv_state.setText("订单已完成");
            }
            if (state.equals("9")) {
                holder.tv_state.setText("已取消");
                holder.tv_state.setBackgroundResource(R.drawable.btn_fangxing_gray);
            }
        } else {
            holder.tv_role.setText("乘客");
            holder.tv_role.setBackgroundResource(R.drawable.passenger);

            // Passenger rows recognise states 0, 1, 4, 5, 6, 8 and 9. States 6, 8 and 9 also
            // switch to the gray background, and 8 and 9 show the same cancelled text.
            if (state.equals("0")) {
                holder.tv_state.setText("等待拼车");
            }
            if (state.equals("1")) {
                holder.tv_state.setText("未支付");
            }
            if (state.equals("5")) {
                holder.tv_state.setText("已支付");
            }
            if (state.equals("4")) {
                holder.tv_state.setText("订单已完成");
            }
            if (state.equals("6")) {
                holder.tv_state.setText("超时失效");
                holder.tv_state.setBackgroundResource(R.drawable.btn_fangxing_gray);
            }
            if (state.equals("9")) {
                holder.tv_state.setText("已取消");
                holder.tv_state.setBackgroundResource(R.drawable.btn_fangxing_gray);
            }
            if (state.equals("8")) {
                holder.tv_state.setText("已取消");
                holder.tv_state.setBackgroundResource(R.drawable.btn_fangxing_gray);
            }
        }

        holder.tv_time.setText(date);

        // City and address are joined with no separator, e.g. city "A" and address "B" give "AB".
        // StringBuffer appends a null part as the text "null".
        StringBuffer sb1 = new StringBuffer();
        sb1.append(fromcity);
        sb1.append(fromadd);
        holder.tv_from.setText(sb1.toString());

        StringBuffer sb2 = new StringBuffer();
        sb2.append(tocity);
        sb2.append(toadd);
        holder.tv_to.setText(sb2.toString());

        return convertView;
    }

    /**
     * Looks up the five text views once per inflated row, so later binds can refill them directly.
     */
    class ViewHolder {
        TextView tv_role;
        TextView tv_state;
        TextView tv_time;
        TextView tv_from;
        TextView tv_to;

        ViewHolder(View convertView) {
            tv_role = convertView.findViewById(R.id.tv_role);
            tv_state = convertView.findViewById(R.id.tv_state);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_from = convertView.findViewById(R.id.tv_from);
            tv_to = convertView.findViewById(R.id.tv_to);
        }
    }

    /**
     * Treats the input as whole seconds. Appending "000" multiplies it by 1000 to get the
     * milliseconds Date expects, e.g. "1600000000" becomes 1600000000000 ms, which is then
     * formatted in the device's default time zone. Null, empty or the literal "null" give an empty
     * string, and other non-numeric text makes Long.valueOf throw NumberFormatException. A null or
     * empty format falls back to date plus hours and minutes.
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
}
