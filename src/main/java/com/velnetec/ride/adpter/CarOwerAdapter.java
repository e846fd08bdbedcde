/*
 * Feeds a ListView-style list with one row per MyOrder, showing the driver's face image, name, car
 * description, route and departure time. Rows are recycled: a ViewHolder cached in the view's tag
 * saves repeated findViewById calls, and each getView call rebinds every field from the order at
 * that position. Departure times arrive as second-count strings and are turned into text by
 * timeStamp2Date.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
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

public class CarOwerAdapter extends BaseAdapter {

    private Context context;
    private List<MyOrder> data;

    /**
     * Keeps a reference to the caller's list, so later changes to it show once the adapter is
     * notified.
     */
    public CarOwerAdapter(Context context,List<MyOrder> data){
        this.context = context;
        this.data=data;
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
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag; otherwise the holder stored here earlier is read back.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.car_ower,null);
            holder=new ViewHolder();
            holder.iv=convertView.findViewById(R.id.iv_car_ower_head);
            holder.name=convertView.findViewById(R.id.tv_car_ower_name);
            holder.carType=convertView.findViewById(R.id.tv_car_ower_cartype);
            holder.from=convertView.findViewById(R.id.tv_car_ower_from);
            holder.to=convertView.findViewById(R.id.tv_carower_destination);
            holder.time=convertView.findViewById(R.id.tv_car_ower_time);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        String name = data.get(position).getNickname();
        String carType = data.get(position).getCardesc();
        String from = data.get(position).getFromcity()+data.get(position).getFromadd();
        // String concatenation turns a null city into the text "null", so a missing city is
        // replaced by the address alone. For example, a null city with the address "Station" gives
        // "Station" instead of "nullStation".
        if(data.get(position).getFromcity()==null){
            from = data.get(position).getFromadd();
        }
        String to = data.get(position).getTocity()+data.get(position).getToadd();
        String date = timeStamp2Date(data.get(position).getStarttime(),"yyyy-MM-dd HH:mm");
        String uid = data.get(position).getUid();
        String imgUrl = "http://203.0.113.10/upload/"+uid+"/face.jpg";
        Glide.with(context).load(imgUrl).placeholder(R.drawable.icon_beijing).error(R.drawable.icon_beijing).into(holder.iv);
        // A nickname equal to the literal text "null" is shown as a fixed anonymous label instead.
        if(name.equals("null")){
            holder.name.setText("匿名");
        }else{
            holder.name.setText(name);
        }
        holder.carType.setText(carType);
        holder.from.setText(from);
        holder.to.setText(to);
        holder.time.setText(date);


        return convertView;
    }

    class ViewHolder{
        ImageView iv;
        TextView name;
        TextView from;
        TextView to;
        TextView time;
        TextView carType;

    }
    /**
     * Appending "000" turns seconds into milliseconds without arithmetic, so "1600000000" becomes
     * 1600000000000 ms. Null, empty or "null" input yields an empty string, and a non-numeric
     * string makes Long.valueOf throw NumberFormatException.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if(seconds == null || seconds.isEmpty() || seconds.equals("null")){
            return "";
        }
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
    }

}
