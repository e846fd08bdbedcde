/*
 * Fills list rows with one MyOrder each, showing an avatar, nickname, pickup address, destination
 * and start time. getView reuses the convertView the list hands back. Child views are found once
 * per inflated row and kept in a ViewHolder tag. The avatar is fetched with Glide from a URL built
 * from the order's uid.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.MyOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PassengerAdapter extends BaseAdapter {
    List<MyOrder> data;
    Context context;

    public PassengerAdapter(List<MyOrder> data, Context context) {
        super();
        this.data = data;
        this.context = context;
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
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up. Otherwise the holder tagged on an earlier call is read back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.passenger, null);
            holder = new ViewHolder();
            holder.iv = convertView.findViewById(R.id.iv_car_ower_head);
            holder.name = convertView.findViewById(R.id.tv_car_ower_name);
            holder.from = convertView.findViewById(R.id.tv_car_ower_from);
            holder.to = convertView.findViewById(R.id.tv_carower_destination);
            holder.time = convertView.findViewById(R.id.tv_car_ower_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = data.get(position).getNickname();
        String fromadd = data.get(position).getFromadd();
        String tocity = data.get(position).getTocity();
        String toadd = data.get(position).getToadd();
        String date = timeStamp2Date(data.get(position).getStarttime(), "yyyy-MM-dd HH:mm");
        String uid = data.get(position).getUid();
        // The avatar path is the uid followed by /face.jpg under a fixed upload folder. A null uid
        // would be appended as the text "null".
        String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
        Log.i("PassengerAdapter", "url:" + url);

        // The same drawable shows while the image loads and if loading fails.
        Glide.with(context).load(url).placeholder(R.drawable.icon_beijing).error(R.drawable.icon_beijing).into(holder.iv);
        // A nickname equal to the text "null" is shown as the anonymous label (匿名).
        if (name.equals("null")) {
            holder.name.setText("匿名");
        } else {
            holder.name.setText(name);
        }
        // The origin shows only the address, while the destination joins city and address with no
        // separator.
        holder.from.setText(fromadd);
        StringBuffer sb2 = new StringBuffer();
        sb2.append(tocity);
        sb2.append(toadd);

        holder.to.setText(sb2.toString());
        holder.time.setText(date);
        return convertView;
    }

    private class ViewHolder {
        ImageView iv;
        TextView name;
        TextView from;
        TextView to;
        TextView time;
    }

    /**
     * Appends "000" to the seconds text to get milliseconds, e.g. "1600000000" becomes
     * 1600000000000 ms. Null, empty or "null" input returns an empty string, and a null or empty
     * format falls back to date plus hours and minutes.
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
