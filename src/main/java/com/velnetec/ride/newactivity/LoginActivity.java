/*
 * Signs a user in with a phone number and an SMS verification code, then opens MainActivity.
 * onCreate creates a Volley queue and starts a one-shot AMap location fix, which stores province
 * and city in fields and in SPUtils. The get-code button checks the number, starts a countdown
 * thread that drives the button label through the handler, and POSTs the phone number to the
 * getcode endpoint, saving the returned code. The login button compares the MD5 of the typed code
 * with the saved code before POSTing the login form. On success it saves the session id, uid and
 * mobile. onDestroy stops the countdown, handler messages, queue and location client.
 */
package com.velnetec.ride.newactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.et_login_phonenum)
    EditText etLoginPhonenum;
    @Bind(R.id.iv_login_verify)
    ImageView ivLoginVerify;
    @Bind(R.id.et_login_getverify)
    EditText etLoginGetverify;
    @Bind(R.id.btn_login_get_verify_code)
    Button btnLoginGetVerifyCode;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.iv_login_weixin)
    ImageView ivWeixin;
    @Bind(R.id.tv_law)
    TextView tvLaw;
    String mobile;
    RequestQueue queue;
    /**
     * Holds the result of the last setPhone call.
     */
    boolean flag=false;
    String code;
    String getcode;
    String area;
    String city;
    Context context;
    String street;
    String position;
    /**
     * Seconds left in the resend countdown. The countdown thread decrements it and the handler
     * reads it for the label. The -8 message resets it to 99.
     */
    int i=99;
    String province;
    String getcode2;
    String md5code;
    private static final String APP_ID="YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    String tsid;
    String token;
    /**
     * Kept so onDestroy can interrupt it.
     */
    Thread countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, and setContentView must come
        // before ButterKnife.bind, because bind looks up views in the inflated layout.
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_login);
        RideApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        queue = Volley.newRequestQueue(this);
        getPosition();
        context=this;
    }

    /**
     * Trims the text and checks only its length. "13800000000" passes, while "138 0000 0000" has
     * 13 characters and fails. Also updates mobile.
     */
    private boolean setPhone(){
        mobile=etLoginPhonenum.getText().toString().trim();
        if (mobile.length()==11){
            flag=true;
        }else {
            flag=false;
            MyToast.showToast(this,"手机格式有误");
        }
        return flag;
    }

    @OnClick({R.id.btn_login_get_verify_code, R.id.btn_login,R.id.iv_login_weixin,R.id.tv_law})
    public void onClick( View view) {
        switch (view.getId()) {

            case R.id.btn_login_get_verify_code:
                if(setPhone()){
                    getVerifyCode();

                }else{
                    MyToast.showToast(this,"检查手机号");
                }

                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_law:
                getlaw();
                break;
        }
    }

    /**
     * Validation order is empty phone, then empty code, then code match. Only the last check sends
     * a request.
     */
    private void login() {
        String url="http://203.0.113.10/index.php?c=Member&a=login";
        mobile=etLoginPhonenum.getText().toString();
        if (mobile.equals("")){
            MyToast.showToast(context,"手机号不能为空");
        }else {
            code=etLoginGetverify.getText().toString();
            if (code.equals("")){
                MyToast.showToast(context,"验证码不能为空");
            }else {
                // Builds "value=<mobile>&key=userphone" plus a fixed salt constant and sends its
                // MD5 as the token. For mobile 13800000000 the hashed text begins
                // "value=13800000000&key=userphone".
                String key="userphone";
                String value="value="+mobile+"&";
                final String key2="key="+key;
                String result=value+key2+"YOUR_TOKEN_SALT";
                token= MD5Util.md5(result);

                md5code=MD5Util.md5(code);
                SPUtils  sp= new SPUtils(context);
                getcode2=sp.takeCode();
                Log.i("LoginActivity","md5code match:"+md5code.equals(getcode2));
                // The typed code's MD5 must equal the value SPUtils returns from takeCode, which
                // getVerifyCode saved. Without a prior successful get-code, no request is sent.
                if (md5code.equals(getcode2)){

                    tsid=new SPUtils(this).takeDevicetoken();
                    // Falls back to a fixed tsid when no device token has been stored.
                    if (tsid==null){
                        tsid="123456";
                    }
                    // Volley delivers this callback on the main thread, so it can show toasts and
                    // start activities directly.
                    StringRequest request=new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            Log.i("LoginActivity","登陆获取数据完成");
                            try {
                                JSONObject object = new JSONObject(s);
                                String flag=object.getString("flag");
                                // Any flag other than "Success", or a missing field that makes
                                // JSONObject throw, ends in the same failure toast.
                                if (flag.equals("Success")){
                                    JSONObject object1 = object.getJSONObject("data");
                                    String session_id = object1.getString("session_id");
                                    SPUtils sp=new SPUtils(LoginActivity.this);
                                    sp.saveSession_id(session_id);
                                    String uid = object1.getString("uid");
                                    SPUtils sp2=new SPUtils(LoginActivity.this);
                                    sp2.saveUid(uid);
                                    SPUtils sp3=new SPUtils(LoginActivity.this);
                                    sp3.saveMobile(mobile);
                                    Intent i =new Intent(LoginActivity.this,MainActivity.class);
                                    startActivity(i);
                                    // Finishing removes the login screen, so Back from
                                    // MainActivity does not return here.
                                    LoginActivity.this.finish();
                                }else {
                                    MyToast.showToast(context,"登陆失败，请稍后再试");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MyToast.showToast(context,"登陆失败，请稍后再试");
                            }


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Log.i(  "LoginActivity","获取数据错误："+volleyError.toString());
                            // Every network error shows this same message, whatever its cause.
                            MyToast.showToast(context,"登陆失败，请到设置里面查看定位权限");
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {

                            Map<String, String>map=new HashMap<>();
                            map.put("value",mobile);
                            map.put("key","userphone");
                            map.put("tsid",tsid);
                            map.put("city",city==null?"":city);
                            map.put("pro",province==null?"":province);
                            map.put("token",token);

                            return map;
                        }
                    };
                    queue.add(request);
                }else {
                    MyToast.showToast(context,"验证码出错");
                }

            }

        }

    }

    /**
     * Opens LawActivity with the extra "islaw" set to "1".
     */
    private void getlaw() {

        Intent i = new Intent(context,LawActivity.class);
        i.putExtra("islaw","1");
        startActivity(i);


    }
    /**
     * The button is locked and the countdown started before the request goes out. A failed request
     * still leaves the button disabled until the count ends.
     */
    private void getVerifyCode() {
        btnLoginGetVerifyCode.setClickable(false);
        btnLoginGetVerifyCode.setBackgroundResource(R.drawable.btn_fangxing_gray);
        btnLoginGetVerifyCode.setText("重新发送("+i+")");//倒数计时
        countdown=new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting from i=99, it sends -9 (label shows 99), sleeps one second, sets i=98,
                // and repeats. When i reaches 0 the loop exits and -8 restores the button.
                while (i > 0) {
                    handler.sendEmptyMessage(-9);
                    if (i <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    i--;
                }
                handler.sendEmptyMessage(-8);
            }
        });
        countdown.start();
        // Reads the field again, so the request carries the text as it is at the time of sending.
        mobile=etLoginPhonenum.getText().toString();
        String url="http://203.0.113.10/index.php?c=Member&a=getcode";
        StringRequest request=new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("LoginActivity","s received");
                try {
                    JSONObject o = new JSONObject(s);

                    String flag=o.getString("flag");
                    if (flag.equals("Success")){
                        MyToast.showToast(context,"获取成功");
                        // Locking the phone field after success ties the saved code to the number
                        // that received it.
                        etLoginPhonenum.setEnabled(false);
                        etLoginPhonenum.setFocusableInTouchMode(true);
                        JSONObject object = o.getJSONObject("data");
                        getcode = object.getString("code");
                        SPUtils sp=new SPUtils(context);
                        // This saved value is what login later reads with takeCode.
                        sp.saveCode(getcode);

                    }else {
                        String msg=o.getString("msg");
                        // Both branches show the server's msg text.
                        if (msg.equals("请求过于频繁!")){
                            MyToast.showToast(context,msg);
                        }else
                            MyToast.showToast(context,msg);
                    }


                } catch (JSONException e) {
                    // A malformed response is only logged, and the user sees no message.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyToast.showToast(context,"获取验证码失败，请检查网络");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> km=new HashMap<>();
                km.put("phone",mobile);

                return km;
            }
        };

        queue.add(request);
    }

    /**
     * Requests a single high-accuracy fix. Results arrive asynchronously in the listener and are
     * written to fields and SPUtils for login and other screens.
     */
    private void getPosition() {
        //获得位置信息
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        AMapLocationListener mLocationListener =new AMapLocationListener(){
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // An error code of 0 marks a usable fix, and anything else goes to the failure
                    // branch.
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        amapLocation.getLatitude();//获取纬度
                        amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        amapLocation.getAddress();
                        amapLocation.getCountry();//国家信息
                        // Assigning these fields is what lets the login request's getParams send
                        // pro and city.
                        province = amapLocation.getProvince();//省信息
                        city = amapLocation.getCity();//城市信息
                        area = amapLocation.getDistrict();//城区信息
                        street = amapLocation.getStreet();//街道信息
                        position = amapLocation.getStreetNum();//街道门牌号信息

                        SPUtils sputil1=new SPUtils(LoginActivity.this.getBaseContext());
                        sputil1.saveProvince(province);
                        SPUtils sputil2=new SPUtils(LoginActivity.this.getBaseContext());
                        sputil2.saveCity(city);
                        // Stores province+city+district as one string, for example
                        // "GuangdongShenzhenNanshan". StringBuffer appends the text "null" for any
                        // null part.
                        StringBuffer sb = new StringBuffer();
                        sb.append(province)
                                .append(city)
                                .append(area);
                        new SPUtils(LoginActivity.this.getBaseContext()).saveLocation(sb.toString());

                        // Same as above with the street appended, saved as the detailed position.
                        StringBuffer sb2 = new StringBuffer();
                        sb2.append(province)
                                .append(city)
                                .append(area)
                                .append(street);
                        new SPUtils(LoginActivity.this.getBaseContext()).saveDetailePosition(sb2.toString());
                        Log.i("LoginActivity", "初始化定位的地址：" + province + city);
                    } else {
                        //定位失败
                        Log.i("LoginActivity", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        // Shows this toast on any non-zero error code.
                        MyToast.showToast(LoginActivity.this.getBaseContext(), "定位失败，请查看权限设置");
                    }

                }

            };
        };
        // The listener and options are set before startLocation, so the single fix is delivered to
        // this listener with these options.
        mLocationClient.setLocationListener(mLocationListener);

        //设置定位参数
        mLocationOption=new AMapLocationClientOption();
        // 设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只定位一次
        mLocationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Interrupting makes the countdown thread return from sleep without posting -8.
        if (countdown != null) {
            countdown.interrupt();
        }
        // Drops any -9 or -8 still queued, so handleMessage does not run after the views are gone.
        handler.removeCallbacksAndMessages(null);
        // Stops the queue from dispatching requests, including ones still waiting.
        queue.stop();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Created on the main thread, so its messages run there and can update the button safely from
     * the countdown thread's signals. -9 means tick and -8 means countdown finished.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==-9){
                // Shows the current value of i, which the countdown thread changes between
                // messages.
                btnLoginGetVerifyCode.setText("重新发送("+i+")");
                btnLoginGetVerifyCode.setClickable(false);
                btnLoginGetVerifyCode.setFocusable(false);
                btnLoginGetVerifyCode.setBackgroundResource(R.drawable.btn_fangxing_gray);
            }else if(msg.what==-8){
                btnLoginGetVerifyCode.setText("获取验证码");
                btnLoginGetVerifyCode.setClickable(true);
                btnLoginGetVerifyCode.setBackgroundResource(R.drawable.btn_fangxing);
                // Resets the counter so the next tap starts again from 99.
                i=99;
            }
        }
    };
    /**
     * Stays null if the AMapLocationClient constructor throws in getPosition. onDestroy checks for
     * null before stopping it.
     */
    public AMapLocationClient mLocationClient=null;
    public AMapLocationClientOption mLocationOption = null;
}
