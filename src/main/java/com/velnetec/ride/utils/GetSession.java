/*
 * Logs in with the stored mobile number and saves the session id the server returns. getsession
 * reads the mobile, device token, city and province through SPUtils, builds an MD5 token over a
 * string made from the mobile and a fixed suffix, and queues a Volley POST on the application-wide
 * queue. When a response arrives, data.session_id from its JSON is written back with
 * SPUtils.saveSession_id. Parse failures and network errors are only logged, so any previously
 * stored session id stays in place.
 */
package com.velnetec.ride.utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.RideApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录并保存获取到的session_id
 */
public class GetSession {
    /**
     * Returns as soon as the request is queued, so callers cannot tell when or whether the id was
     * refreshed; code that needs it must read takeSession_id later.
     */
    public static void getsession(final Context context) {
        // A mobile that was never saved comes back as null; string concatenation then puts the
        // text null into the hashed string, while getParams puts null itself into the form map.
        final String mobile = new SPUtils(context).takeMobile();
        //获取设备的唯一识别码
        final String tsid = new SPUtils(context).takeDevicetoken();
        //获取当前乘客城市和省份的信息
        //地区(城市、省）
        String city = new SPUtils(context).takeCity();
        String province = new SPUtils(context).takeProvince();
        String url = "http://203.0.113.10/index.php?c=Member&a=login";
        // The shared queue must already exist, since a null queue would throw at add.
        RequestQueue mQue = RideApplication.queue;
        String value = "value=" + mobile + "&key=userphoneYOUR_SECRET_SALT";
        // The token and the value parameter both come from the same mobile read above, so they
        // always describe the same number.
        String token = MD5Util.md5(value);
        //POST请求类型
        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only the length is logged, 0 for a null response, not the body.
                Log.i("GetSession", "获取的数据：" + (response == null ? 0 : response.length()));
                try {
                    // The response must look like {"data":{"session_id":...}}; non-JSON text or a
                    // missing key throws JSONException, which is caught below, and nothing is
                    // saved.
                    JSONObject object = new JSONObject(response);
                    JSONObject dataObject = object.getJSONObject("data");
                    String session_id = dataObject.getString("session_id");
                    new SPUtils(context).saveSession_id(session_id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("GetSession", "获取的数据出错：" + error.toString());
            }
        }) {

            // Volley calls getParams when it builds the form body; the values are the locals
            // captured when getsession ran.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("value", mobile);
                map.put("key", "userphone");
                map.put("tsid", tsid);
                map.put("city", city);
                map.put("pro", province);
                map.put("token", token);
                return map;
            }
        };
        // Adding starts the request asynchronously; both listeners run later, after getsession has
        // returned.
        mQue.add(postRequest);

    }
}
