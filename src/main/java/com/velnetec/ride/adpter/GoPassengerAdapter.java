/*
 * Lists the passengers on a trip in a ListView, showing each one's avatar, name with party size,
 * pickup and drop-off text, and a state label derived from the order state. The avatar URL is
 * built from the passenger's uid and loaded through Glide, with a fallback drawable. A call button
 * on each row opens the phone dialer with that passenger's number, using the Activity given to the
 * constructor to start it. Rows reuse views through a ViewHolder kept in the view tag.
 */
package com.velnetec.ride.adpter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.SonOrdersListBean;

import java.util.List;

public class GoPassengerAdapter extends BaseAdapter {
    List<SonOrdersListBean.DataBean> data;
    /**
     * Used to start the dial intent and to look up resources for the state colors.
     */
    Activity context;

    public GoPassengerAdapter(List<SonOrdersListBean.DataBean> data, Activity context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_go_passenger, null);
            holder = new ViewHolder();
            holder.iv = convertView.findViewById(R.id.iv_head);
            holder.name = convertView.findViewById(R.id.tv_passenger_name);
            holder.tvState = convertView.findViewById(R.id.tv_state);
            holder.tvFrom = convertView.findViewById(R.id.tv_from);
            holder.tvTo = convertView.findViewById(R.id.tv_to);
            holder.call = convertView.findViewById(R.id.iv_call);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = data.get(position).getNickname();
        String orderstate = data.get(position).getOrderstate();
        //orderstate   0/1/2 ---未上车   3--未支付   4--已支付     5--已完成    6--订单取消
        String mycount = data.get(position).getMycount();
        String uid = data.get(position).getUid();
        // City and address are joined with no separator.
        holder.tvFrom.setText(data.get(position).getFromcity() + data.get(position).getFromadd());
        holder.tvTo.setText(data.get(position).getTocity() + data.get(position).getToadd());
        String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
        // Glide is bound to the application instance, so loads are not tied to the screen's
        // lifecycle. icon_beijing shows while the image loads and also if loading fails.
        Glide.with(RideApplication.getInstance()).load(url).placeholder(R.drawable.icon_beijing).error(R.drawable.icon_beijing).into(holder.iv);
        // For example, a nickname N with mycount 2 gives N(2人乘坐), meaning "2 riding".
        holder.name.setText(name + "(" + mycount + "人乘坐)");

        // States 0, 1 and 2 all read "not boarded". State 4 ("paid") is the only one shown in red,
        // and the other known states are gray. An unknown state clears the text but leaves
        // whatever color the view already had.
        if (orderstate.equals("0") || orderstate.equals("1") || orderstate.equals("2")) {
            holder.tvState.setText("未上车");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.gray_999999));
        } else if (orderstate.equals("3")) {
            holder.tvState.setText("未支付");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.gray_999999));
        } else if (orderstate.equals("4")) {
            holder.tvState.setText("已支付");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.red_ff0000));
        } else if (orderstate.equals("5")) {
            holder.tvState.setText("已完成");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.gray_999999));
        } else if (orderstate.equals("6")) {
            holder.tvState.setText("已取消");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.gray_999999));
        } else {
            holder.tvState.setText("");
        }
        // A new listener is set on every bind so that a recycled button dials the current row. The
        // position is captured as final, and the phone number is read when the button is tapped.
        // ACTION_DIAL only opens the dialer with the number filled in.
        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data1 = Uri.parse("tel:" + data.get(position).getPhone());
                intent.setData(data1);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView iv;
        TextView name;
        TextView tvState;
        TextView tvFrom;
        TextView tvTo;
        ImageView call;

    }
}
