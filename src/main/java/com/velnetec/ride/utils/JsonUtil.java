// Order replies of the older screens: one order (getOrderById) and a trip list into an XListView.
package com.velnetec.ride.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velnetec.ride.adpter.JourneyAdapter;
import com.velnetec.ride.bean.MyOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * Parses replies that carry a "flag" and a "data" field; only a flag equal to "Success" yields
 * orders, and each entry is turned into a MyOrder by toOrder.
 */
public class JsonUtil {

    /**
     * Returns null when the flag is not "Success", or when "flag" or "data" is missing or the JSON
     * is malformed, because getString and getJSONObject throw JSONException and it is caught.
     */
    public static MyOrder getOrderDetaile(String json) {
        try {
            JSONObject root = new JSONObject(json);
            if (!root.getString("flag").equals("Success")) {
                return null;
            }
            return toOrder(root.getJSONObject("data"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the reply's orders in place of those listed; returns how many the reply held. A later page ({@code more})
     * that holds none keeps the list, says there are no more and returns -1.
     */
    public static int getOrderList(String json, boolean more, TextView tv, XListView xlv, Context context) {
        // read stays 0 when the reply is not "Success" or fails to parse.
        List<MyOrder> orders = new ArrayList<MyOrder>();
        int read = 0;
        try {
            JSONObject root = new JSONObject(json);
            if (root.getString("flag").equals("Success")) {
                JSONArray data = root.getJSONArray("data");
                // Example: a later page with an empty "data" array shows a toast, leaves both
                // views as they are and returns -1. The same empty array on the first page falls
                // through and shows "暂无行程" with a return of 0.
                if (more && data.length() == 0) {
                    MyToast.showToast(context, "暂无更多数据");
                    return -1;
                }
                for (int i = 0; i < data.length(); i++) {
                    orders.add(toOrder(data.getJSONObject(i)));
                }
                // Example: 10 entries give a return value of 10 and a list of 10.
                read = data.length();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This branch also covers a non-Success reply or a parse failure, even for later pages, so
        // the list is hidden and 0 is returned.
        if (orders.isEmpty()) {
            xlv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText("暂无行程");
        } else {
            tv.setVisibility(View.GONE);
            xlv.setVisibility(View.VISIBLE);
            // A new adapter is set each time, so only this reply's orders are listed.
            xlv.setAdapter(new JourneyAdapter(context, orders));
        }
        return read;
    }

    /**
     * optString gives "" for absent keys and turns numbers into text, so missing fields never
     * throw here.
     */
    private static MyOrder toOrder(JSONObject o) {
        MyOrder order = new MyOrder();
        order.setOid(o.optString("oid"));
        order.setUid(o.optString("uid"));
        order.setIscar(o.optString("iscar"));
        order.setFromcity(o.optString("fromcity"));
        order.setFromadd(o.optString("fromadd"));
        order.setTocity(o.optString("tocity"));
        order.setToadd(o.optString("toadd"));
        order.setOrdertime(o.optString("ordertime"));
        order.setStarttime(o.optString("starttime"));
        order.setCardesc(o.optString("cardesc"));
        order.setFromloc(o.optString("fromloc"));
        order.setToloc(o.optString("toloc"));
        order.setSitcount(o.optString("sitcount"));
        order.setSucount(o.optString("sucount"));
        order.setMycount(o.optString("mycount"));
        order.setMessage(o.optString("message"));
        order.setOrderstate(o.optString("orderstate"));
        order.setMoney(o.optString("money"));
        order.setPhone(o.optString("phone"));
        order.setOrder_num(o.optString("order_num"));
        order.setNickname(o.optString("nickname"));
        order.setSex(o.optString("sex"));
        order.setCarnumber(o.optString("carnumber"));
        // The key read is turemoney, not truemoney.
        order.setTruemoney(o.optString("turemoney"));
        order.setVerification_code(o.optString("verification_code"));
        order.setOrder_type(o.optString("order_type"));
        order.setThanks_money(o.optString("thanks_money"));
        return order;
    }
}
