/*
 * Supplies list rows for MyOrder entries with contact name, start address, destination, departure
 * time and car description, and loads each contact's face image over HTTP with Volley. Rows are
 * recycled through a ViewHolder kept in the view's tag. One request queue, created on the first
 * getView, is shared by every row, and each request is tied to its ImageView by a url tag.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.MyOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FatherAdapter extends BaseAdapter {
    List<MyOrder> data;
    Context context;
    /**
     * Created lazily in getView, then reused for every later image request of this adapter.
     */
    private RequestQueue queue;
    public FatherAdapter(List<MyOrder> data, Context context) {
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
        // Without a recycled row, a new one is inflated and its child views are cached in a holder
        // set as the tag; recycled rows read that holder back.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.car_ower,null);
            holder=new ViewHolder();
            holder.iv=convertView.findViewById(R.id.iv_car_ower_head);
            holder.name=convertView.findViewById(R.id.tv_car_ower_name);
            holder.from=convertView.findViewById(R.id.tv_car_ower_from);
            holder.to=convertView.findViewById(R.id.tv_carower_destination);
            holder.time=convertView.findViewById(R.id.tv_car_ower_time);
            holder.cardesc=convertView.findViewById(R.id.tv_car_ower_cartype);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        String name=data.get(position).getNickname();//联系人姓名

        String fromadd=data.get(position).getFromadd();

        String tocity=data.get(position).getTocity();//到达的城市
        String toadd=data.get(position).getToadd();//到达地位置

        String orderstate=data.get(position).getOrderstate();//订单状态

        String uid = data.get(position).getUid();//用户id

        String cardesc =data.get(position).getCardesc();//车辆描述

        String time=data.get(position).getStarttime()  ;//发车时间
        String date=timeStamp2Date(time,"yyyy-MM-dd HH:mm");

        // The anonymous response listener below can only capture a final variable, hence this copy
        // of holder.
        final ViewHolder finalHolder = holder;

        // The bitmap is set on the holder's ImageView when the response arrives, if the row still shows this url.
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        final String imgUrl = "http://203.0.113.10/upload/"+uid+"/face.jpg";
        // A recycled row overwrites this tag with its new url before an older response returns,
        // which is what the check in onResponse relies on.
        holder.iv.setTag(imgUrl);
        // Passing 0 for max width and height asks Volley for the image without scaling, and
        // RGB_565 stores 2 bytes per pixel instead of 4.
        ImageRequest request = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                if (imgUrl.equals(finalHolder.iv.getTag())) {
                    finalHolder.iv.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            // Failures are ignored, so the row keeps whatever bitmap its ImageView already shows.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        queue.add(request);
        holder.name.setText(name);
        holder.from.setText(fromadd);
        // The destination text is the city followed by the address, joined with no separator.
        StringBuffer sb2=new StringBuffer();
        sb2.append(tocity);
        sb2.append(toadd);
        holder.to.setText(sb2.toString());
        holder.time.setText(date);
        holder.cardesc.setText(cardesc);


        return convertView;
    }
    private class ViewHolder{
        ImageView iv;
        TextView name;
        TextView from;
        TextView to;
        TextView time;
        TextView cardesc;
    }
    /**
     * Appending "000" to the seconds string makes milliseconds, so "1600000000" becomes
     * 1600000000000. Null, empty or "null" input returns an empty string.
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
