/*
 * Hosts the app's three-tab main screen: a swipe-disabled pager holds the home, trip and mine
 * fragments, and a tab bar with custom icon-and-text views drives it, recoloring each tab when it
 * is selected or unselected. When the activity is started with the boolean "flag" extra set, it
 * asks the server for the latest version number through a Volley queue. A newer number leads to an
 * app-store notice or an in-app download dialog; otherwise an ad is fetched and shown in a
 * full-screen popup. Each resume starts a one-shot AMap location fix, stores the province, city
 * and address text through SPUtils, and posts the coordinates to the server. The request queue is
 * built in onCreate and stopped in onDestroy.
 */
package com.velnetec.ride.newactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bumptech.glide.Glide;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.adpter.TabLayoutFragmentAdapter;
import com.velnetec.ride.fragment.HomeFragment;
import com.velnetec.ride.fragment.MineFragment;
import com.velnetec.ride.fragment.MyTripFragment;
import com.velnetec.ride.utils.DateChange;
import com.velnetec.ride.utils.DownloadUtils;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;
import com.velnetec.ride.ui.view.CustomViewPager;
import com.velnetec.ride.ui.view.SwipeDirection;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the tab listener, so tab callbacks are the only path that moves
 * the pager, because swiping is turned off.
 */
public class MainActivity2 extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Pager positions 0 to 2 match the order of mFragments, mTabList and mTabImgs.
     */
    public CustomViewPager mViewPager;
    private List<String> mTabList = new ArrayList<>();
    /**
     * Gray icons are indexed by tab position, parallel to mTabList; getTabView reads both with the
     * same index, so adding a tab means extending both.
     */
    private int[] mTabImgs = {R.drawable.homepage_gray, R.drawable.trip_gray, R.drawable.mine_gray};
    private List<Fragment> mFragments = new ArrayList<>();
    private TabLayoutFragmentAdapter mAdapter;
    private TabLayout mTabLayout;
    /**
     * Copied from the launching intent's "flag" extra; only a true value makes initView start the
     * version check.
     */
    private boolean flag;
    /**
     * Set to this in onCreate before the queue is built; the request and SPUtils code below uses
     * it as the Context.
     */
    private MainActivity2 context;
    private RequestQueue queue;
    /**
     * Version number text from the server's msg field, parsed as an int in getcode.
     */
    private String msg;
    /**
     * Time of the last back press that showed the exit toast. It starts at zero, so the first
     * press always shows the toast.
     */
    private long exitTime;

    //.....................显示获取到的广告信息...............................

    private String atimg;
    /**
     * Relative image path and click-through link of the first ad returned by getAD.
     * showpopupwindow prefixes the image path with the server host before loading it.
     */
    private String atsrc;
    /**
     * A new window is created on each showpopupwindow call, and the close and image click handlers
     * dismiss whichever window this field holds at that moment.
     */
    private PopupWindow adpopupwindow;
    /**
     * Current time converted by DateChange.mydateToStamp in getAD and sent as the timeS parameter.
     * If the conversion throws, the field keeps its previous value, which is null on first use.
     */
    private String timeS;
    /**
     * The same instance stored at index 1 of mFragments, kept in a public field so it can be
     * reached directly.
     */
    public MyTripFragment myTripFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);
        mViewPager = findViewById(R.id.view_pager);
        // With swiping disabled, pages change only through onTabSelected.
        mViewPager.setAllowedSwipeDirection(SwipeDirection.none);
        mTabLayout = findViewById(R.id.tab_layout);
        // The tab titles and fragments are filled before the adapter and tab views are built,
        // because getTabView indexes mTabList by tab position.
        initTabList();
        initFragmentList();
        mAdapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 4 exceeds the three pages, so every fragment stays attached once it has been
        // created.
        mViewPager.setOffscreenPageLimit(4);
        // setupWithViewPager creates one tab per adapter page, which is why the loop below can
        // call getTabAt(i) for every index below getTabCount().
        mTabLayout.setupWithViewPager(mViewPager);
        //         设置相关属性
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //设置tab样式
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        // The listener is added only after every tab has its custom view, because the selected and
        // unselected handlers read tv_tab_text and iv_tab_icon from tab.getCustomView().
        mTabLayout.addOnTabSelectedListener(this);
        // context and queue are set only here, after the tab setup and before initView, which may
        // start a request through queue.
        context = this;
        queue = Volley.newRequestQueue(context);
        initView();
    }

    /**
     * 创建fragment
     */

    public void initFragmentList() {
        // Clearing first leaves exactly three entries. Their order (home, trip, mine) must match
        // mTabList and mTabImgs, since all three are read by the same position.
        mFragments.clear();
        mFragments.add(new HomeFragment());
        myTripFragment = new MyTripFragment();
        mFragments.add(myTripFragment);
        mFragments.add(new MineFragment());
    }

    private void initTabList() {
        // These titles double as keys: setTabSelectedState and setTabUnSelectedState choose icons
        // by comparing the shown text with the same literals.
        mTabList.clear();
        mTabList.add("首页");
        mTabList.add("行程");
        mTabList.add("我的");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false skips the page scroll animation.
        mViewPager.setCurrentItem(tab.getPosition(), false);
        setTabSelectedState(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        setTabUnSelectedState(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * 获取自定义的tabView
     *
     * @param position
     * @return
     */
    public View getTabView(int position) {
        // Inflated with a null parent, so the root layout params in the XML are not applied;
        // TabLayout sizes the view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_view, null);
        TextView mTabText = view.findViewById(R.id.tv_tab_text);
        ImageView mTabIcon = view.findViewById(R.id.iv_tab_icon);
        mTabText.setText(mTabList.get(position));
        mTabIcon.setImageResource(mTabImgs[position]);

        // Tab 0 is drawn selected up front because the pager starts at item 0, and the listener is
        // added only after setup, so it never receives that initial selection.
        if (position == 0) {
            mTabText.setTextColor(ContextCompat.getColor(this, R.color.orange_ffa126));
            //设置显示图标
            mTabIcon.setImageResource(R.drawable.homepage_orange);
        }
        return view;
    }

    //选中时设置
    private void setTabSelectedState(TabLayout.Tab tab) {
        // getCustomView is non-null here because onCreate sets a custom view on every tab before
        // adding the listener.
        View customView = tab.getCustomView();
        TextView tabText = customView.findViewById(R.id.tv_tab_text);
        ImageView tabIcon = customView.findViewById(R.id.iv_tab_icon);
        tabText.setTextColor(ContextCompat.getColor(this, R.color.orange_ffa126));
        //选中字体颜色

        String title = tabText.getText().toString();
        if (("首页").equals(title)) {
            tabIcon.setImageResource(R.drawable.homepage_orange);
        } else if (("店铺").equals(title)) {
            tabIcon.setImageResource(R.drawable.shop_orange);
        } else if (("行程").equals(title)) {
            tabIcon.setImageResource(R.drawable.trip_orange);
        } else if (("我的").equals(title)) {
            tabIcon.setImageResource(R.drawable.mine_orange);
        }
    }

    //未选中时设置
    private void setTabUnSelectedState(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView tabText = customView.findViewById(R.id.tv_tab_text);
        ImageView tabIcon = customView.findViewById(R.id.iv_tab_icon);
        // Mirrors setTabSelectedState with gray text and icons; a title matching none of the
        // branches keeps its current icon.
        tabText.setTextColor(ContextCompat.getColor(this, R.color.black_666666));
        //未选中字体颜色

        String title = tabText.getText().toString();
        if (("首页").equals(title)) {
            tabIcon.setImageResource(R.drawable.homepage_gray);
        } else if (("店铺").equals(title)) {
            tabIcon.setImageResource(R.drawable.shop_gray);
        } else if (("行程").equals(title)) {
            tabIcon.setImageResource(R.drawable.trip_gray);
        } else if (("我的").equals(title)) {
            tabIcon.setImageResource(R.drawable.mine_gray);
        }
    }

    private void initView() {
        Intent intent = getIntent();
        // With no intent or no "flag" extra, flag stays false, and neither the version check nor
        // the ad request runs on this launch.
        if (intent != null) {
            flag = intent.getBooleanExtra("flag", false);
            Log.i("MainActivity", "是否第一次启动" + flag);
        }
        if (flag) {
            getcode();
        }
    }

    /**
     * 是弹出框是否更新版本
     */
    private void isversion(final String url) {

        // The dialog is not cancelable, so back cannot dismiss it, and cancel calls the
        // application's exit method. The positive button gets a null listener here, and its real
        // handler is attached after show(), because getButton returns the button only once the
        // dialog is shown. A listener set directly on the button keeps the dialog open after a
        // tap, so the download text stays visible.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("发现新版本，是否更新")
                .setCancelable(false).setPositiveButton("更新", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((RideApplication) getApplication()).exit();
                    }

                }).create();

        if (this != null) {
            dialog.show();
        }
        final Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        //绑定按钮显示时的监听
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtils downloadUtils = new DownloadUtils(MainActivity2.this);
                // url comes from the server's data.url field; DownloadUtils saves the file as
                // velnetec.apk.
                downloadUtils.downloadAPK(url, "velnetec.apk");
                // Disabling the button and changing its text stops a second tap from starting
                // another download while the dialog stays open.
                button.setClickable(false);
                button.setText("下载中...请查看通知栏");
            }
        });
    }

    //-----------------------重写退出程序按钮返回界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press never reaches super.onKeyDown; it is sent to exit() instead, and every
        // other key gets the default handling.
        boolean flags = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return flags;
    }

    /**
     * 退出程序
     */
    public void exit() {
        // Example: a first press at t shows the toast and records t. A second press at t+1500
        // gives 1500, not over 2000, and finishes the activity. A press at t+2500 shows the toast
        // again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }


    /**
     * 获取版本号
     */
    private void getcode() {
        // The response is read as JSON with flag and msg fields, plus data.mode and data.url when
        // an update exists.
        String path = "http://203.0.113.10/index.php?c=Member&a=androidNum";
        StringRequest stringRequest = new StringRequest(path, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("MainActivity", "获取的版本号信息:" + response);
                try {
                    JSONObject jsb = new JSONObject(response);
                    String result = jsb.getString("flag");
                    // Any flag other than Success ends the chain here, with no update dialog and
                    // no ad request.
                    if (result.equals("Success")) {//获取成功
                        //去判断是否有新版本
                        msg = jsb.getString("msg");

                        int getversion = getversion();
                        Log.i("MainActivity", "获取的当前版本号信息-----------:" + getversion);
                        // msg must hold a decimal integer; for example " 12 " trims and parses to
                        // 12, which is then compared with the installed versionCode.
                        int getcode = Integer.parseInt(msg.trim());
                        // Example: server 12 against installed 11 takes the update branch, while
                        // 11 against 11 falls through to getAD, so the ad is requested only when
                        // no newer version exists.
                        if (getcode > getversion) {//有新版本
                            Log.i("MainActivity", "有新版本");
                            JSONObject data = jsb.getJSONObject("data");
                            String mode = data.getString("mode");
                            // Mode "0" only tells the user to update from an app store, and mode
                            // "1" reads data.url and offers an in-app download. Any other mode
                            // shows nothing and also skips the ad.
                            if (mode.equals("0")) {
                                showUpdate();
                            } else if (mode.equals("1")) {
                                String url = data.getString("url");
                                isversion(url);
                            }
                        } else {//没有新版本
                            getAD();//去获取广告信息
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure is only logged, so neither an update dialog nor the ad
                // appears.
                Log.i("MainActivity", "网络出错:" + volleyError.toString());
            }
        });
        queue.add(stringRequest);
    }

    //显示有新版本，请前往应用商店内更新
    private void showUpdate() {
        // Unlike isversion, this dialog is cancelable, and its button just closes it, so the app
        // stays usable.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("发现新版本，请前往应用商店内更新").setPositiveButton("知道了", null).create();
        dialog.show();
    }


    /**
     * 获取活动广告信息
     *
     * "atsrc":点击的链接
     * "atimg":图片的相对地址
     */
    private void getAD() {


        String url = "http://203.0.113.10/index.php?c=Center&a=getAlertAd";
        // The province and session are read once, when the request is built, and are captured by
        // getParams.
        final String pro = new SPUtils(context).takeProvince();

        //获取当前的时间
        final String time = Tools.getCurrentTime();

        final String session = new SPUtils(context).takeSession_id();

        try {
            // timeS is a field, not a local, and getParams reads it when Volley builds the request
            // body.
            timeS = DateChange.mydateToStamp(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("MainActivity", "获取的活动广告信息：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");

                    if (flag.equals("Success")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Only the first element of data is used. An empty array throws
                        // JSONException, which is caught, so no popup appears.
                        JSONObject jso = data.getJSONObject(0);
                        atimg = jso.getString("atimg");//显示的图片地址
                        atsrc = jso.getString("atsrc");//跳转的链接
                        // The popup opens 500 ms later. The no-argument Handler uses the current
                        // thread's looper, which is the main one because Volley delivers responses
                        // there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showpopupwindow();
                            }
                        },500);

                    }
                    //获取到数据后弹出popupwindow弹框


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("MainActivity", "获取的活动广告失败：" + volleyError.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();


                // An empty or null province leaves pro out of the body. Otherwise the last
                // character is dropped before sending; for example, a six-character value is sent
                // as its first five characters.
                if (!TextUtils.isEmpty(pro)) {
                    //去掉最后一个字符
                    params.put("pro", pro.substring(0, pro.length() - 1));
                }

                params.put("timeS", timeS);
                params.put("session", session);
                // Only the parameter names are logged, not their values.
                Log.i("MainActivity", "上传的活动数据：" + params.keySet());
                return params;
            }

        };

        queue.add(stringRequest);
    }

    //.................显示广告窗口  ..............start...........

    private void showpopupwindow() {

        // The view is inflated with a null parent, and the window is sized MATCH_PARENT both ways,
        // so the popup covers the screen.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_ad, null);
        adpopupwindow = new PopupWindow(view);
        adpopupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        adpopupwindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的高
        adpopupwindow.setOutsideTouchable(true);// 设置是否允许在外点击使其消失
        adpopupwindow.showAsDropDown(view);

        ImageView rlbackground = view.findViewById(R.id.rl_background);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        Log.i("MainActivity", "活动的图片地址:http://203.0.113.10/" + atimg);

        // Glide is bound to the application context, so the image load is not tied to this
        // activity's lifecycle.
        Glide.with(getApplicationContext()).load("http://203.0.113.10/" + atimg).into(rlbackground);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adpopupwindow.dismiss();
            }
        });
        rlbackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the image with an empty atsrc does nothing and leaves the popup open.
                // Otherwise LawActivity opens with islaw "2" and the link as url, and the popup
                // closes.
                if (atsrc != null && !TextUtils.isEmpty(atsrc)) {
                    Intent inte = new Intent(context, LawActivity.class);
                    inte.putExtra("islaw", "2");
                    inte.putExtra("url", atsrc);
                    startActivity(inte);
                    adpopupwindow.dismiss();
                }

            }
        });
    }

    //.................显示广告窗口  ..............end...........


    /**
     * 获取软件的版本号；
     */
    public int getversion() {
        // Falls back to 0 if the package lookup fails, which makes any positive server version
        // count as newer in getcode.
        int versioncode = 0;
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            //版本号
            int version = info.versionCode;
            versioncode = version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent is told about every resume, paired with the onPause call below.
        MobclickAgent.onResume(this);
        // A new one-shot location request starts on every resume, so the stored province, city and
        // address are refreshed each time the screen returns.
        getPosition();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    void getPosition() {
        //声明AMapLocationClient类对象
        AMapLocationClient mLocationClient;
        //声明定位回调监听器
        AMapLocationListener mLocationListener;
        //初始化定位
        try {
            // If the client constructor throws, location is skipped for this resume, with nothing
            // logged.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            return;
        }
        //设置定位回调监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                // Error code 0 means success; any other code is only logged.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        double lat = amapLocation.getLatitude();//获取纬度
                        double lon = amapLocation.getLongitude();//获取经度
                        // These return values are read and discarded; only province, city,
                        // district, street and the coordinates are used.
                        amapLocation.getAccuracy();//获取精度信息
                        amapLocation.getAddress();//获取地址
                        amapLocation.getCountry();//国家信息

                        String province = amapLocation.getProvince();//省信息
                        String city = amapLocation.getCity();//城市信息
                        String district = amapLocation.getDistrict();//城区信息
                        String road = amapLocation.getStreet();//街道信息
                        amapLocation.getStreetNum();//街道门牌号信息
                        //save省市数据
                        new SPUtils(getBaseContext()).saveProvince(province);
                        new SPUtils(getBaseContext()).saveCity(city);

                        StringBuffer s = new StringBuffer();
                        // Example: province P, city C and district D are stored as location "PCD",
                        // and adding street S gives the detail position "PCDS". A null part
                        // appends the text "null".
                        s.append(province).append(city).append(district);

                        new SPUtils(getBaseContext()).saveLocation(s.toString());

                        StringBuffer s1 = new StringBuffer();

                        s1.append(province).append(city).append(district).append(road);
                        new SPUtils(getBaseContext()).saveDetailePosition(s1.toString());

                        Log.i("LoginActivity", "初始化定位的地址：" + province + city);

                        //上传纬度lat 和经度lon、session、uid到saveLocation
                        saveLocation(lat, lon);//保存经纬度到服务器

                    } else {
                        //定位失败
                        Log.i("LoginActivity", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                }
            }
        };
        // The listener is attached before startLocation; with once-location set, each call
        // produces a single fix.
        mLocationClient.setLocationListener(mLocationListener);
        //.................初始化定位end..........................
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * 保存用户的位置信息到服务器
     */
    private void saveLocation(final double lat, final double lon) {
        String url = "http://203.0.113.10/index.php?c=member&a=saveLocation";


        // uid and session are read when the request is built and are captured by getParams.
        final String uid = new SPUtils(context).takeUid();

        final String session = new SPUtils(context).takeSession_id();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("MainActivity", "保存地理位置：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");

                    if (flag.equals("Success")) {
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("MainActivity", "获取的活动广告失败：" + volleyError.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("uid", uid);

                params.put("session", session);
                // The coordinates are sent as their double string forms; for example, 30.5 becomes
                // "30.5".
                params.put("lat", lat + "");
                params.put("lon", lon + "");
                Log.i("MainActivity", "上传的活动数据：" + params.keySet());
                return params;
            }

        };

        queue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so queued requests are not processed after the
        // activity is destroyed.
        queue.stop();
    }
}
