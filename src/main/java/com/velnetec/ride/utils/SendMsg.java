// Notices of the older screens: a push (member.pushmsg) to the other side's account, by uid or by phone.
package com.velnetec.ride.utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.MyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * The four public methods differ only in the target key (uid or phone) and the message text. Each
 * goes through post, which signs the parameters and queues a form POST on the shared Volley queue.
 */
public class SendMsg {
    private static final String RIDE_KEY = "YOUR_SIGN_KEY";
    private static final String PUSH_URL = "http://203.0.113.10/index.php?c=member&a=pushmsg";
    /**
     * Created lazily on first use; the class holds no state besides its constants.
     */
    private static SendMsg instance;

    public static SendMsg getInstance() {
        if (instance == null) {
            instance = new SendMsg();
        }
        return instance;
    }

    public void sendpushtoCar(MyOrder order, Context context) {
        // The target is the uid of the order passed in.
        post(context, PUSH_URL, "uid", order.getUid(), "有乘客搭乘您的车了，请到我的行程中查看");
    }

    public void sendpushtoPassenger(MyOrder order, Context context) {
        post(context, PUSH_URL, "uid", order.getUid(), "有车主接单了，请到我的行程中查看");
    }

    public void haveson(Context context, String phone) {
        post(context, PUSH_URL, "phone", phone, "有车主接单了，请打开应用到我的行程中查看");
    }

    public void sendPay(Context context, String phone) {
        post(context, PUSH_URL, "phone", phone, "乘客已支付车费，请打开应用到我的行程中查看");
    }

    private void post(Context context, String url, final String key, final String value, final String msg) {
        // The token is the MD5 of "key=value&msg=msg" with the sign key appended, so it must use
        // exactly the values sent. Editing a message text changes the token; the session is not
        // signed.
        final String token = MD5Util.md5(key + "=" + value + "&msg=" + msg + RIDE_KEY);
        // The session is read when post is called, not when the request is sent.
        final String session = new SPUtils(context).takeSession_id();
        // The response and the error are only logged; callers get no result.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("SendMsg", "s:" + s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("SendMsg", "error:" + volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(key, value);
                params.put("msg", msg);
                params.put("token", token);
                params.put("session", session);
                return params;
            }
        };
        // The request runs asynchronously on RideApplication.queue.
        RideApplication.queue.add(request);
    }
}
