/*
 * Shows MyOrder records in the same row layout as the journey list, but without the status label.
 * Each row gives the driver or passenger role, the start time and the joined from and to places.
 * getView recycles the convertView handed in and keeps its text views in a ViewHolder tag, and
 * timeStamp2Date formats the start time, given in seconds.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.velnetec.ride.bean.MyOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SendMessafeAdapter extends BaseAdapter{
    Context context;
    List<MyOrder> data;

    public SendMessafeAdapter(Context context, List<MyOrder> data) {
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_my_jounery, null);
            holder = new ViewHolder();
            holder.tv_role = convertView.findViewById(R.id.tv_role);
            holder.tv_state = convertView.findViewById(R.id.tv_state);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_from = convertView.findViewById(R.id.tv_from);
            holder.tv_to = convertView.findViewById(R.id.tv_to);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The state view is hidden on every bind, so this list shows no order status even though
        // the layout contains one.
        holder.tv_state.setVisibility(View.GONE);

        String iscar = data.get(position).getIscar();
        String date = timeStamp2Date(data.get(position).getStarttime(), "yyyy-MM-dd HH:mm");
        String fromcity = data.get(position).getFromcity();
        String fromadd = data.get(position).getFromadd();
        String tocity = data.get(position).getTocity();
        String toadd = data.get(position).getToadd();
        // Role "1" is driver and anything else is passenger. Both branches set text and
        // background, so a recycled row never keeps the other role's look.
        if (iscar.equals("1")) {
            holder.tv_role.setText("车主");
            holder.tv_role.setBackgroundResource(R.drawable.carower);
        } else {
            holder.tv_role.setText("乘客");
            holder.tv_role.setBackgroundResource(R.drawable.passenger);
        }
        holder.tv_time.setText(date);

        // City and address are joined with no separator; a null part is appended as the text
        // "null".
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

    class ViewHolder {
        TextView tv_role;
        TextView tv_state;
        TextView tv_time;
        TextView tv_from;
        TextView tv_to;
    }

    /**
     * Appends "000" to the seconds text to get milliseconds, e.g. "1600000000" becomes
     * 1600000000000 ms. Null, empty or "null" input returns an empty string, and non-numeric text
     * makes Long.valueOf throw NumberFormatException.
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
