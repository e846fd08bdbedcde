/*
 * Shows proposed routes in a ListView, each with its supporter count and the number of supporters
 * needed to open it, and lets the user vote for a route. Tapping a row's support label calls
 * voteLine, which posts the stored session id, uid and the row's line id through the shared Volley
 * queue in RideApplication. The server's msg field is shown as a toast, while an unparsable
 * response or a network error shows a fixed failure toast. This class does not refresh the counts
 * on screen after a vote.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.LinesBean;
import com.velnetec.ride.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LinesAdapter extends BaseAdapter {

    private static final String TAG = "LinesAdapter";
    private Context context;
    private List<LinesBean.DataBean> list;
    private LayoutInflater inflater;


    public LinesAdapter(Context context, List<LinesBean.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_lines, null);
            holder.tvFrom = view.findViewById(R.id.tv_start_place);
            holder.tvTo = view.findViewById(R.id.tv_destination);
            holder.tvNum = view.findViewById(R.id.tv_num_support);
            holder.tvSupport = view.findViewById(R.id.tv_support);
            holder.tvNeedNum = view.findViewById(R.id.tv_need_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvFrom.setText(list.get(i).getFrom_addr());
        holder.tvTo.setText(list.get(i).getTo_addr());
        // Shows "N people support" and "N people in total will open this route".
        holder.tvNum.setText(list.get(i).getApply_num() + "人支持");
        holder.tvNeedNum.setText("共" + list.get(i).getNeed_num() + "人即可开通此路线");
        // The listener is replaced on every getView call, so a click votes for row index i.
        holder.tvSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voteLine(i);
            }
        });
        return view;
    }

    /**
     * Can also be called directly with any index into list. An index out of range throws when
     * Volley asks for the params.
     */
    public void voteLine(final int position) {
        String url = "http://203.0.113.10/index.php?c=Appxb&a=vote";
        // Session id and uid are read from SPUtils when the vote starts, and these captured values
        // are sent even if the stored ones change before the request runs.
        final String session = SPUtils.getInstance(context).takeSession_id();
        final String uid = SPUtils.getInstance(context).takeUid();
        // Volley delivers both callbacks on the main thread, which is what allows them to show
        // toasts.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e(TAG, "voteLine: " + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // getString throws JSONException if msg is missing, and that leads to the
                    // failure toast below.
                    String msg = object.getString("msg");
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // 投票失败 means "vote failed".
                    Toast.makeText(context, "投票失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e(TAG, "voteLine: " + volleyError);
                Toast.makeText(context, "投票失败", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("session", session);
                map.put("uid", uid);
                // line_id is read when Volley builds the request body, so it reflects the list at
                // send time rather than at tap time.
                map.put("line_id", list.get(position).getLine_id());
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    class ViewHolder {
        TextView tvFrom;
        TextView tvTo;
        TextView tvNum;
        TextView tvSupport;
        TextView tvNeedNum;
    }

}
