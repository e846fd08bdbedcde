/*
 * Lists MyOrder records with an avatar, nickname, pickup address, destination and an order-status
 * label. getView reuses convertView rows through a ViewHolder tag. The status is placed in the
 * view that the passenger layout names for time, and that view gets the btn_tuoyuan background
 * once at inflation. The avatar is loaded with Glide from a URL built from the order's uid.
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

import java.util.List;

public class SonAdapter extends BaseAdapter {
    List<MyOrder> data;
    Context context;

    public SonAdapter(List<MyOrder> data, Context context) {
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
        if (convertView==null) {
            convertView = View.inflate(context, R.layout.passenger, null);
            holder = new ViewHolder();
            holder.iv = convertView.findViewById(R.id.iv_car_ower_head);
            holder.name = convertView.findViewById(R.id.tv_car_ower_name);
            holder.from = convertView.findViewById(R.id.tv_car_ower_from);
            holder.to = convertView.findViewById(R.id.tv_carower_destination);
            // The layout's time view serves as the status label. Its background is set only when
            // the row is inflated, since it is the same for every order.
            holder.orderstate = convertView.findViewById(R.id.tv_car_ower_time);
            holder.orderstate.setBackgroundResource(R.drawable.btn_tuoyuan);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name=data.get(position).getNickname();
        String fromadd=data.get(position).getFromadd();
        String tocity=data.get(position).getTocity();
        String toadd=data.get(position).getToadd();
        String orderstate=data.get(position).getOrderstate();
        String uid=data.get(position).getUid();
        String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
        // Only a placeholder is set here, with no separate error drawable.
        Glide.with(context).load(url).placeholder(R.drawable.icon_beijing).into(holder.iv);
        // The nickname is shown as given, including the literal text "null".
        holder.name.setText(name);
        holder.from.setText(fromadd);
        StringBuffer sb2 = new StringBuffer();
        sb2.append(tocity);
        sb2.append(toadd);
        holder.to.setText(sb2.toString());
        // Cleared first, so a recycled row shows an empty status when the code matches none of the
        // cases below.
        holder.orderstate.setText("");
        // Codes 0, 1, 4, 5 and 6 each get their own label, while 8 and 9 share the cancelled
        // label.
        if (orderstate.equals("0")) {
            holder.orderstate.setText("等待中");
        }
        if (orderstate.equals("1")) {
            holder.orderstate.setText("未支付");
        }
        if (orderstate.equals("5")){
            holder.orderstate.setText("已支付");
        }
        if (orderstate.equals("4")){
            holder.orderstate.setText("订单已完成");
        }
        if (orderstate.equals("6")){
            holder.orderstate.setText("超时失效");
        }
        if (orderstate.equals("9")||orderstate.equals("8")){
            holder.orderstate.setText("取消订单");
        }
        return convertView;
    }
    /**
     * Holds the row's views, found once at inflation and stored as the row's tag.
     */
    private class ViewHolder {
        ImageView iv;
        TextView name;
        TextView from;
        TextView to;
        TextView orderstate;
    }
}
