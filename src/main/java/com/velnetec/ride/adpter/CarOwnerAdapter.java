/*
 * Backs a RecyclerView of MyOrder rides with two row kinds: a null entry in the list becomes a
 * footer row, and any other entry becomes a ride row showing face image, name, car, route, time
 * and seats left. onCreateViewHolder picks the layout by the type that getItemViewType returned,
 * and onBindViewHolder fills only ride rows, leaving footers as inflated. Taps on a ride row go to
 * the listener given through setOnItemClickListener.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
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

public class CarOwnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type codes are returned by getItemViewType and checked in onCreateViewHolder, so
     * they must stay distinct.
     */
    private final int TYPE_ITEM = 0;//普通Item

    private final int TYPE_FOOTER = 1;//底部Item

    private Context context;
    private List<MyOrder> data;

    public CarOwnerAdapter(Context context,List<MyOrder> data){
        this.context = context;
        this.data=data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null only for a viewType other than the two codes, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder=null;
        if(viewType==TYPE_ITEM){
            holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.car_ower_2, parent,false));
        }else if(viewType==TYPE_FOOTER){
            View view=LayoutInflater.from(context).inflate(R.layout.item_foot,parent,false);
            holder=new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Footer holders fail this check and stay unbound, since a footer position holds null in
        // the list.
        if(holder1 instanceof MyViewHolder){
            String name = data.get(position).getNickname();
            String carType = data.get(position).getCardesc();
            String from = data.get(position).getFromcity()+data.get(position).getFromadd();
            // Concatenation would give "null" followed by the address when the city is null, so
            // the address alone is used in that case.
            if(data.get(position).getFromcity()==null){
                from = data.get(position).getFromadd();
            }
            String to = data.get(position).getTocity()+data.get(position).getToadd();
            String date = timeStamp2Date(data.get(position).getStarttime(),"yyyy-MM-dd HH:mm");
            String uid = data.get(position).getUid();
            String imgUrl = "http://203.0.113.10/upload/"+uid+"/face.jpg";
            Glide.with(context).load(imgUrl).placeholder(R.drawable.icon_beijing).error(R.drawable.icon_beijing).into(((MyViewHolder) holder1).iv);
            // A nickname that is the literal text "null" is shown as a fixed anonymous label.
            if(name.equals("null")){
                ((MyViewHolder) holder1).name.setText("匿名");
            }else{
                ((MyViewHolder) holder1).name.setText(name);
            }
            ((MyViewHolder) holder1).carType.setText(carType);
            ((MyViewHolder) holder1).from.setText(from);
            ((MyViewHolder) holder1).to.setText(to);
            ((MyViewHolder) holder1).time.setText(date);
            ((MyViewHolder) holder1).leftSeatCount.setText("剩余" +data.get(position).getSucount() +"个座位");

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data is set.
        return data == null ? 0:data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry at a position is what makes that position a footer. For example, three
        // orders followed by null give the types 0, 0, 0 and 1.
        if(data.get(position) != null){
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        TextView name;
        TextView from;
        TextView to;
        TextView time;
        TextView carType;
        TextView leftSeatCount;//剩余座位数
        public MyViewHolder(View itemView) {
            super(itemView);
            iv=itemView.findViewById(R.id.iv_car_ower_head);
            name=itemView.findViewById(R.id.tv_car_ower_name);
            carType=itemView.findViewById(R.id.tv_car_ower_cartype);
            from=itemView.findViewById(R.id.tv_car_ower_from);
            to=itemView.findViewById(R.id.tv_carower_destination);
            time=itemView.findViewById(R.id.tv_car_ower_time);
            leftSeatCount = itemView.findViewById(R.id.tv_left_seat_count);
            // The handler reads the listener field at click time, so setOnItemClickListener must
            // have been called before any row is tapped. getPosition reports where this holder
            // currently sits.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//自定义点击响应监听器
                    listener.onItemClick(view,getPosition());
                }
            });
        }
    }
    /**
     * The seconds string gets "000" appended to become milliseconds, so "1600000000" gives
     * 1600000000000. Null, empty or "null" input gives an empty string, and a null or empty format
     * falls back to yyyy-MM-dd HH:mm.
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



    /**
     * This holder has no bound fields; its look comes wholly from the item_foot layout.
     */
    class FootViewHolder extends RecyclerView.ViewHolder{

        public FootViewHolder(View view) {
            super(view);
        }
    }

    private OnItemClickListener listener;
    public interface OnItemClickListener{//自定义点击监听器
        public void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
