/*
 * Feeds a RecyclerView with passenger order cards built from a list of order records.
 * onBindViewHolder formats one record per card. It turns the seconds timestamp into a date string
 * through timeStamp2Date and uses order_type to choose between a masked phone-order card and a
 * named, priced card. It then loads the avatar with Glide and shows the tip row only for a
 * non-zero thanks_money. Taps on a card are passed to the listener from setOnItemClickListener,
 * which the click handler calls directly, so it must be set before any card can be tapped.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.MyOrderBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<MyOrderBean.DataBean> data;
    private OnItemClickListener listener;

    public PeopleAdapter(List<MyOrderBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so the card takes layout params from the RecyclerView while the
        // RecyclerView itself adds the view.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.passenger_2,parent,false));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            String name = data.get(position).getNickname();
            // City and address are joined with no separator between them.
            String from = data.get(position).getFromcity()+data.get(position).getFromadd();

            String tocity = data.get(position).getTocity();
            String toadd = data.get(position).getToadd();

            String time = data.get(position).getStarttime();
            String date = timeStamp2Date(time, "yyyy-MM-dd HH:mm");
            String uid = data.get(position).getUid();

            String money = data.get(position).getMoney();

            String order_type = data.get(position).getOrder_type();
            String phoneNum = data.get(position).getMessage();
            String thanks_money = data.get(position).getThanks_money();

            // "#.##" keeps at most two decimals and drops trailing zeros, e.g. 12.50 gives "12.5"
            // and 0.004 gives "0".
            DecimalFormat df = new DecimalFormat("#.##");

            // The tip row is hidden when thanks_money is empty or rounds to "0", such as "0.00"; a
            // non-numeric value makes Float.valueOf throw NumberFormatException.
            if (TextUtils.isEmpty(thanks_money) || df.format(Float.valueOf(thanks_money)).equals("0")) {
                ((MyViewHolder) holder).llTip.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) holder).llTip.setVisibility(View.VISIBLE);
            }

            // order_type "1" marks a phone order: the price reads "面议" and the masked phone number
            // stands in for the nickname. A null order_type throws here.
            if (order_type.equals("1")) {
                StringBuffer sb = new StringBuffer(phoneNum);
                // Characters at indices 3 to 6 become four asterisks, e.g. "13800001111" gives
                // "138****1111"; a message shorter than 3 characters throws
                // StringIndexOutOfBoundsException.
                sb.replace(3, 7, "****");

                ((MyViewHolder) holder).ivPhoneOrder.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).money.setText("面议");
                ((MyViewHolder) holder).name.setText(sb);
            } else {
                ((MyViewHolder) holder).ivPhoneOrder.setVisibility(View.GONE);
                ((MyViewHolder) holder).money.setText(df.format(Float.valueOf(money)));
                // Only a nickname equal to the text "null" is shown as "匿名"; an actual null value
                // throws NullPointerException here.
                if (name.equals("null")) {
                    ((MyViewHolder) holder).name.setText("匿名");
                } else {
                    ((MyViewHolder) holder).name.setText(name);
                }
            }

            // The avatar is fetched per uid, with icon_beijing shown while loading and on failure;
            // using the application instance keeps the request apart from any activity lifecycle.
            String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
            Glide.with(RideApplication.getInstance()).load(url)
                    .placeholder(R.drawable.icon_beijing)
                    .error(R.drawable.icon_beijing)
                    .into(((MyViewHolder) holder).iv);

            // When thanks_money is empty the tip text is left as it was, which only stays out of
            // sight because the row was hidden above.
            if (!TextUtils.isEmpty(thanks_money)) {
                ((MyViewHolder) holder).tvTip.setText(df.format(Float.valueOf(thanks_money)));
            }



            ((MyViewHolder) holder).from.setText(from);
            ((MyViewHolder) holder).tvPeopleCount.setText(data.get(position).getMycount()+"人乘坐");
            StringBuffer toSb = new StringBuffer();
            toSb.append(tocity);
            toSb.append(toadd);
            ((MyViewHolder) holder).to.setText(toSb.toString());

            ((MyViewHolder) holder).time.setText(date);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards instead of throwing.
        return data == null ? 0 : data.size();
    }
    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        ImageView ivPhoneOrder;
        TextView name;
        TextView from;
        TextView to;
        TextView time;
        TextView tvPeopleCount;
        TextView tvTip,money;
        View llTip;

        /**
         * Views are looked up once per holder; the click handler reads getPosition() at tap time,
         * so it reports the card's current position even after rebinding.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            iv = itemView.findViewById(R.id.iv_car_ower_head);
            ivPhoneOrder = itemView.findViewById(R.id.iv_phone_order);
            name = itemView.findViewById(R.id.tv_car_ower_name);
            from = itemView.findViewById(R.id.tv_car_ower_from);
            to = itemView.findViewById(R.id.tv_carower_destination);
            time = itemView.findViewById(R.id.tv_car_ower_time);
            tvPeopleCount = itemView.findViewById(R.id.tv_people_count);
            tvTip = itemView.findViewById(R.id.tv_tip);
            money= itemView.findViewById(R.id.tv_price);

            llTip = itemView.findViewById(R.id.ll_tip);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,getPosition());
                }
            });

        }


    }


    /**
     * Treats the input as whole seconds and appends "000" to reach milliseconds, e.g. "1600000000"
     * becomes 1600000000000 before formatting in the device's default time zone. Null, empty or
     * "null" input returns ""; a null or empty format falls back to "yyyy-MM-dd HH:mm";
     * non-numeric input throws NumberFormatException.
     */
    public static String timeStamp2Date(String timestamp, String format) {
        String date = "";
        if (timestamp != null && !timestamp.isEmpty() && !timestamp.equals("null")) {
            if (format == null || format.isEmpty()) {
                format = "yyyy-MM-dd HH:mm";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date = sdf.format(new Date(Long.valueOf(timestamp + "000")));
        }
        return date;
    }


//-----------------------------接口----------------------------------//

    public interface OnItemClickListener{
        void onItemClick(View v,int pos);
    }

    /**
     * Replaces any previous listener; only one is kept.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

}
