/*
 * Shows the home screen and, on a first launch, checks for an app update and then for a
 * promotional ad. onCreate puts a HomeFragment into content_frame. Only when the launching intent
 * carries a true "flag" extra does it start a chain of requests on one Volley queue. getcode
 * compares the server's version number with the installed versionCode. A higher server number
 * opens a dialog that downloads the APK; otherwise getAD fetches an ad, and showpopupwindow shows
 * it full screen. The steps pass results through fields (data, msg, timeS, atimg, atsrc), so each
 * must be filled before the next step reads it.
 */
package com.velnetec.ride.newactivity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.fragment.HomeFragment;
import com.velnetec.ride.utils.DateChange;
import com.velnetec.ride.utils.DownloadUtils;
import com.velnetec.ride.utils.GetSession;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity {

    private Fragment mContent;

    Context context;
    String data;
    RequestQueue queue;
    String msg;
    String timeS;
    PopupWindow left,adpopupwindow;
    Handler handler;
    String atimg,atsrc;
    /**
     * Stays false when the extra is missing, so no version check or ad runs unless the launcher
     * explicitly passes true.
     */
    boolean flag =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RideApplication.getInstance().addActivity(this);
        context = this;
        // One queue serves every request this activity makes and lives only as long as the
        // activity, because onDestroy stops it.
        queue= Volley.newRequestQueue(context);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // The filter accepts every request, so all pending version and ad requests are
            // cancelled; a cancelled Volley request does not call its listeners, so no dialog or
            // popup opens on a destroyed activity.
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            queue.stop();
        }
        super.onDestroy();
    }

    private void initView() {
        // replace commits a fresh HomeFragment into content_frame on every onCreate, dropping
        // whatever fragment was there.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFragment()).commit();

        Intent intent=getIntent();
        if(intent!=null){
            flag=intent.getBooleanExtra("flag",false);
            Log.i("MainActivity","是否第一次启动"+flag);
        }
        if(flag){
            getcode();
        }

    }


    private void isversion(){
        // The positive button gets a null listener here and a real one after show(), because
        // getButton only returns the button once the dialog is shown. A custom click listener also
        // keeps the dialog from closing on tap, and setCancelable(false) blocks Back, so the
        // dialog cannot be dismissed.
        AlertDialog alerdialog = new android.app.AlertDialog.Builder(MainActivity.this).setTitle("发现新版本，是否更新").setPositiveButton("更新",null ).setCancelable(false).create();
        alerdialog.show();
        final Button button=alerdialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtils downloadUtils=new DownloadUtils(MainActivity.this);
                // data holds the download URL that getcode stored just before calling isversion;
                // disabling the button stops a second tap from starting another download.
                downloadUtils.downloadAPK(data,"velnetec.apk");
                button.setClickable(false);
                button.setText("下载中...请查看通知栏");
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    private void getcode(){
        String  url= "http://203.0.113.10/index.php?c=Member&a=andnum";
        // Built with only a URL, this StringRequest is sent as a GET.
        StringRequest  request=new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("MainActivity", "获取的版本号信息:" + response);
                JSONObject  jsonObject= null;
                try {
                    jsonObject = new JSONObject(response);
                    // Any flag other than "Success" ends the chain silently: no update dialog and
                    // no ad.
                    if (jsonObject.getString("flag").equals("Success")){
                        GetSession.getsession(context);
                        msg = jsonObject.getString("msg");
                        int versionCode = getversion();
                        Log.i("MainActivity", "获取的当前版本号信息-----------:" + versionCode);
                        // msg is the server's version despite the variable name. For example, a
                        // server "12 " trims to 12; against an installed 11 the update dialog
                        // opens, while an installed 12 or higher goes on to getAD.
                        int localversioncode = Integer.parseInt(msg.trim());
                        if (localversioncode>versionCode){
                            Log.i("MainActivity", "有新版本" );
                             data =jsonObject.getString("data");
                            isversion();
                        }else {
                            getAD();
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("MainActivity", "网络出错:" + error.toString());
            }
        });
       queue.add(request);
    }

    //获取活动广告
    private void  getAD(){
        String  url="http://203.0.113.10//index.php?c=Center&a=getAlertAd";
        final  String pro=new SPUtils(context).takeProvince();
        final String dateTime=Tools.getCurrentTime();
        final String session=new SPUtils(context).takeSession_id();
        try {
             // timeS is a field because getParams reads it later, when Volley sends the request;
             // if parsing fails it keeps whatever value it held before.
             timeS= DateChange.mydateToStamp(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("MainActivity","获取的活动广告信息："+response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if (jsonObject.getString("flag").equals("Success")){
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        // Only the first ad in the array is used; an empty array throws
                        // JSONException, which is caught, so no popup appears.
                        JSONObject object=jsonArray.getJSONObject(0);
                        atimg = object.getString("atimg");
                        atsrc = object.getString("atsrc");
                        showpopupwindow();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("MainActivity","获取的活动广告失败："+error.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map =new HashMap<String, String>();
                // Sends the stored province without its last character, so a 3-character value
                // goes as its first 2.
                map.put("pro",pro.substring(0,pro.length()-1));
                map.put("timeS",timeS);
                map.put("session",session);
                Log.i("MainActivity","上传的活动数据：pro="+map.get("pro")+", timeS="+map.get("timeS"));
                return map;
            }
        };
        queue.add(request);
    }


    //显示活动弹框
    private  void  showpopupwindow(){
        final View menu= LayoutInflater.from(context).inflate(R.layout.popupwindow_ad,null);
        adpopupwindow = new PopupWindow(menu);
        adpopupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        adpopupwindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        adpopupwindow.setOutsideTouchable(true);
        // The popup is shown before the image arrives; the picture fills in when Glide finishes
        // loading.
        adpopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
         final ImageView  rlbackground = menu.findViewById(R.id.rl_background);
         final ImageView iv_close= menu.findViewById(R.id.iv_close);
        Log.i("MainActivity", "活动的图片地址:http://203.0.113.10/" + atimg);
        // atimg is a path relative to the server root and is appended to the host to form the
        // image URL.
        Glide.with(context).asBitmap().load("http://203.0.113.10/" + atimg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {

                rlbackground.setBackground(new BitmapDrawable(resource));
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adpopupwindow.dismiss();
            }
        });

        rlbackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no link, a tap on the image does nothing and the popup stays open.
                if (atsrc==null||TextUtils.isEmpty(atsrc)){

                }else {
                    Intent intent=new Intent(context,LawActivity.class);
                    // The extras hand atsrc to LawActivity as the page to open; the popup is
                    // dismissed only after that activity is started.
                    intent.putExtra("islaw","2");
                    intent.putExtra("url",atsrc);
                    startActivity(intent);
                    adpopupwindow.dismiss();
                }
            }
        });
    }


    private void showleftPopupwindow() {
        View menu = LayoutInflater.from(context).inflate(R.layout.popupwindow_left, null);
        left = new PopupWindow(menu);
        left.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        left.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        left.setOutsideTouchable(false);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_main, null);
                        left.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                        break;
                    default:
                        break;
                }
            }
        };
    }



    /** 获得当前应用的版本号 */
    public int getversion(){
        // Stays 0 if the package lookup fails, so any positive server version then counts as
        // newer.
        int versionCode=0;
        PackageManager manager=this.getPackageManager();
        try {
            PackageInfo info=manager.getPackageInfo(this.getPackageName(),0);
            versionCode=info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng pairs onResume with onPause to time the session, so both calls must stay in their
        // matching lifecycle methods.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
