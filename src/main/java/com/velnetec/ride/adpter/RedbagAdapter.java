/*
 * Shows Redbag records in a list, each row giving a price, a conhow value, and a from and to date.
 * One constructor uses the given list as passed. The other copies only the entries whose coustate
 * matches a status number into a new list. getView recycles rows through a ViewHolder tag, picks
 * the row background from coustate and formats both timestamps as dates.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.velnetec.ride.bean.Redbag;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RedbagAdapter extends BaseAdapter {
    private Context context;
    private List<Redbag> redbags;

    public RedbagAdapter(Context context, List<Redbag> redbags) {
        super();
        this.context = context;
        this.redbags = redbags;
    }

    /**
     * Filters by comparing coustate with the decimal text of status, e.g. status 2 keeps entries
     * whose coustate is "2". The result is a separate list, so later additions to the caller's
     * list do not appear here.
     */
    public RedbagAdapter(Context context, List<Redbag> redbags, int status) {
        // Delegating with a new empty list makes redbags that list, which the loop then fills.
        this(context, new ArrayList<Redbag>());
        for (Redbag redbag : redbags) {
            if (redbag.getCoustate().equals(String.valueOf(status))) {
                this.redbags.add(redbag);
            }
        }
    }

    @Override
    public int getCount() {
        return redbags.size();
    }

    @Override
    public Object getItem(int position) {
        return redbags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row must be inflated and its views looked up. Otherwise
        // the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_vollet_redbag, null);
            holder = new ViewHolder();
            holder.ll_back = convertView.findViewById(R.id.ll_back);
            holder.price = convertView.findViewById(R.id.tv_price);
            holder.utilPrice = convertView.findViewById(R.id.tv_util_price);
            holder.fromtime = convertView.findViewById(R.id.tv_from_time);
            holder.totime = convertView.findViewById(R.id.tv_to_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String price = redbags.get(position).getCosthow();
        String gettime = redbags.get(position).getGettime();
        String overtime = redbags.get(position).getOvertime();
        String conhow = redbags.get(position).getConhow();
        String coustate = redbags.get(position).getCoustate();
        // Codes 1, 2 and 3 each select one background, with 2 mapped to img_hongbao3 and 3 to
        // img_hongbao2. Any other code leaves the background a recycled row already had.
        if (coustate.equals("1")) {
            holder.ll_back.setBackgroundResource(R.drawable.img_hongbao1);
        }
        if (coustate.equals("2")) {
            holder.ll_back.setBackgroundResource(R.drawable.img_hongbao3);
        }
        if (coustate.equals("3")) {
            holder.ll_back.setBackgroundResource(R.drawable.img_hongbao2);
        }


        holder.price.setText(price);

        // Dates only, without time of day. A missing timestamp leaves the field empty.
        String date = timeStamp2Date(gettime, "yyyy-MM-dd");
        holder.fromtime.setText(date);

        String date2 = timeStamp2Date(overtime, "yyyy-MM-dd");
        holder.totime.setText(date2);
        holder.utilPrice.setText(conhow);

        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_back;
        TextView utilPrice;
        TextView price;
        TextView fromtime;
        TextView totime;
    }

    /**
     * Appends "000" to the seconds text to get milliseconds for Date. Null, empty or "null" input
     * gives an empty string, and here a null or empty format falls back to date only.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }
}
