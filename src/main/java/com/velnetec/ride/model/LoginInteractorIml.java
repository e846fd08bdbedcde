/*
 * Implements phone login through Volley POST requests on the shared application queue.
 * getVerificationCode checks the number's length and hands off to getnCode, whose success callback
 * passes the returned code to the caller. login checks the number, then compares the entered code
 * locally against a stored digest, then sends a signed request. On success it stores the returned
 * session id, uid and phone number through SPUtils. Parse errors and network errors are reported
 * through the same fail callbacks as server-side failures.
 */
package com.velnetec.ride.model;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInteractorIml implements LoginInteractor {

    private static final String TAG = "LoginInteractorIml";

    /**
     * Checks run in order, and each failure returns before any request is sent: a number that is
     * not 11 characters gives onPhoneNumError, then an empty code or one whose MD5 differs from
     * the stored code gives onVerificatioinCodeError.
     */
    @Override
    public void login(final String phoneNum, final String codeClient, final OnLoginFinishedListener listener) {

        if (phoneNum.length() != 11) {//手机号长度不对
            listener.onPhoneNumError();
        } else {
            if (TextUtils.isEmpty(codeClient)) {//请输入正确的验证码
                listener.onVerificatioinCodeError();
                return;
            }

            // The stored code is compared with the MD5 of the typed code, so it has to be kept in
            // digest form; if nothing is stored, the equals check is false and the code is
            // rejected.
            String codeServer = SPUtils.getInstance(RideApplication.getInstance()).takeCode();
            String md5code = MD5Util.md5(codeClient);

            if (!md5code.equals(codeServer)) {//请输入正确的验证码
                listener.onVerificatioinCodeError();
                return;
            }

            //请求登录的网址
            String url = "http://203.0.113.10/index.php?c=Member&a=login";

            // The token signs the same value and key sent in getParams: the string
            // "value=<number>&key=userphone" is followed by the fixed suffix and then hashed.
            String md5 = "value=" + phoneNum + "&key=" + "userphone" + "YOUR_SALT";
            final String token = MD5Util.md5(md5);

            String tsid = SPUtils.getInstance(RideApplication.getInstance()).takeDevicetoken();
            // With no stored device token a fixed default is sent instead, so tsid is never null
            // in the form.
            if (tsid == null) {
                tsid = "123456";
            }
            // Copied into a final local because the anonymous request class below can only capture
            // effectively final variables, and tsid is reassigned above.
            final String finalTsid = tsid;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        // Any missing key or malformed body throws JSONException, which is
                        // reported as onFail just like a non-Success flag.
                        JSONObject root = new JSONObject(response);
                        String flag = root.getString("flag");
                        if (flag.equals("Success")) {
                            JSONObject data = root.getJSONObject("data");
                            // Session id, uid and phone number are all saved before onSuccess is
                            // called.
                            String session_id = data.getString("session_id");//sessionid
                            SPUtils.getInstance(RideApplication.getInstance()).saveSession_id(session_id);
                            String uid = data.getString("uid");//用户id
                            SPUtils.getInstance(RideApplication.getInstance()).saveUid(uid);
                            SPUtils.getInstance(RideApplication.getInstance()).saveMobile(phoneNum);

                            listener.onSuccess();//登录成功
                        } else {
                            //登录失败
                            listener.onFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network and HTTP errors give the same argument-less onFail as a rejected
                    // login.
                    listener.onFail();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    //请求数据的信息
                    map.put("value", phoneNum);
                    map.put("key", "userphone");
                    map.put("tsid", finalTsid);

                    //地区信息
                    String province = SPUtils.getInstance(RideApplication.getInstance()).takeProvince();
                    String city = SPUtils.getInstance(RideApplication.getInstance()).takeCity();
                    String district = SPUtils.getInstance(RideApplication.getInstance()).takeDistrict();
                    map.put("city", city == null ? "" : city);
                    map.put("pro", province == null ? "" : province);
                    map.put("county", district == null ? "" : district);

                    //签名
                    map.put("token", token);

                    return map;
                }
            };

            RideApplication.queue.add(stringRequest);
        }
    }

    /**
     * Only the length is checked here; a valid number goes straight to getnCode.
     */
    @Override
    public void getVerificationCode(final String phoneNum, final OnGetVerificationCodeListener listener) {
        //获取验证码

        if (phoneNum.length() != 11) {
            listener.onPhoneNumError(); //手机号码错误
        } else {
            //获取验证码
            getnCode(phoneNum, listener);
        }


    }

    /**
     * Public, and callable without the length check that getVerificationCode applies. The token is
     * MD5 applied twice to the bare phone number, with no suffix.
     */
    public void getnCode(final String phoneNum, final LoginInteractor.OnGetVerificationCodeListener listener) {
        String url = "http://203.0.113.10/index.php?c=Member&a=getcode";

        String md5_1 = MD5Util.md5(phoneNum);
        final String token = MD5Util.md5(md5_1);


        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    // A Success flag still needs data.msg to equal "OK", or else that msg becomes
                    // the failure text; a non-Success flag reads msg from the top level instead.
                    if (flag.equals("Success")) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        String code = data.getString("code");
                        String msg = data.getString("msg");
                        if (!msg.equals("OK")) { // 发送失败  msg:返回错误信息
                            listener.onFail(msg);
                        } else {//验证码
                            listener.onSuccess(code);
                        }

                    } else {
                        String msg = jsonObject.getString("msg");//失败原因
                        listener.onFail(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures pass the exception's message as the failure text.
                    listener.onFail(e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The message may be null when the Volley error carries none.
                listener.onFail(volleyError.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("phone", phoneNum);
                map.put("token", token);
                return map;
            }
        };

        RideApplication.queue.add(stringRequest);
    }
}
