/*
 * Runs the home screen: a banner carousel, a list of nearby trips that switches between passenger
 * and car-owner listings, and a side drawer showing the user's name, avatar and verification
 * status. The field type holds the mode ("1" lists passengers, "0" lists car owners), and every
 * refresh, scroll-paging call and item click picks its loader, list, adapter and page counter from
 * it. List pages and order details are posted through OkHttpUtils with an MD5 token over the sent
 * parameters, while banner, name and status loads go through a Volley queue. onCreateView binds
 * the views, registers for EventBus posts and starts the first loads. getUserInfor caches the
 * verification states in SPUtils, and onClick and iscarower read them back before allowing list,
 * publish and detail actions.
 */
package com.velnetec.ride.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.adpter.CarOwnerAdapter;
import com.velnetec.ride.adpter.PassengersAdapter;
import com.velnetec.ride.bean.Cancle;
import com.velnetec.ride.bean.MyMessage;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.ui.activity.DVCActivity;
import com.velnetec.ride.newactivity.LawActivity;
import com.velnetec.ride.newactivity.ListMoreDataActivity;
import com.velnetec.ride.newactivity.MessageActivity;
import com.velnetec.ride.newactivity.MyJourneyActivity;
import com.velnetec.ride.newactivity.PassengerWayActivity;
import com.velnetec.ride.newactivity.PayOrderActivity;
import com.velnetec.ride.newactivity.PersonalCenterActivity;
import com.velnetec.ride.ui.activity.IDCActivity;
import com.velnetec.ride.newactivity.SendMessageActivity;
import com.velnetec.ride.utils.DateChange;
import com.velnetec.ride.utils.EventManager;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.SegmentView;
import com.velnetec.ride.utils.Tools;
import com.velnetec.ride.widget.CircleImageView;
import com.velnetec.ride.widget.CycleRotationView;
import com.velnetec.ride.widget.SpacesItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    @Bind(R.id.iv_cehua)
    ImageView ivCehua;
    @Bind(R.id.cycleRotationView)
    CycleRotationView cycleRotationView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.btn_double)
    SegmentView btnDouble;
    @Bind(R.id.iv_home_message)
    BGABadgeImageView ivHomeMessage;
    @Bind(R.id.iv_home_fujing)
    ImageView ivHomeFujing;
    @Bind(R.id.tv_suround_passenger)
    TextView tvSuroundPassenger;
    @Bind(R.id.iv_home_more)
    ImageView ivHomeMore;
    @Bind(R.id.tv_more_data)
    TextView tvMoreData;
    @Bind(R.id.lv)
    RecyclerView lv;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.btn_send_message)
    Button btnSendMessage;
    @Bind(R.id.civ_left_menu_touxiang)
    CircleImageView civLeftMenuTouxiang;
    @Bind(R.id.tv_person_name)
    TextView tvPersonName;
    @Bind(R.id.iv_person_data)
    ImageView ivPersonData;
    @Bind(R.id.ll_MyJourney)
    LinearLayout llMyJourney;
    @Bind(R.id.ll_MyMoney)
    LinearLayout llMyMoney;
    @Bind(R.id.tv_realname_verify)
    TextView tvRealnameVerify;
    @Bind(R.id.tv_realname_auditing)
    TextView tvRealnameAuditing;
    @Bind(R.id.ll_RealName)
    LinearLayout llRealName;
    @Bind(R.id.tv_car_ower_auditing)
    TextView tvCarOwerAuditing;
    @Bind(R.id.ll_CarOwer)
    LinearLayout llCarOwer;
    @Bind(R.id.ll_help)
    LinearLayout llHelp;
    @Bind(R.id.ll_set)
    LinearLayout llSet;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.toolbar2)
    Toolbar toolbar2;
    @Bind(R.id.ll_lunbotu)
    LinearLayout lllunbotu;
    RelativeLayout rlSurround;
    /**
     * getdata fills urls and imgs together, one entry per banner item, so urls.get(i) is the link
     * for image i; the carousel click handler opens a link only while both lists have the same
     * size.
     */
    List<String> urls;
    List<String> imgs;
    private static final String TAG = "HomeFragment";
    /**
     * Replaced by a new list on every first-page load in getallPassenger and appended to by
     * getMoreData, which then notifies the adapter built from it.
     */
    private ArrayList<MyOrder> listsPassenger;
    private ArrayList<MyOrder> listsCarOwner;
    Intent intent;
    CarOwnerAdapter carAdapter;
    PassengersAdapter passengerAdapter;
    FragmentManager manager;
    FragmentTransaction transaction;
    /**
     * Current list mode: "1" (the default, segment 0) shows passengers through getallPassenger,
     * and "0" (segment 1) shows car owners through getallCarOwner. getMoreData also sends it as
     * iscar, and the publish button passes it to SendMessageActivity.
     */
    String type = "1";
    Context context;
    /**
     * Created in showleftPopupwindow, so that method must run before anything sends it message 0;
     * message 0 shows the popup.
     */
    Handler handler;
    PopupWindow left;
    PopupWindow right;
    /**
     * Set from the Cancle event and cleared by showPassenger and showCarOwner; onResume reloads
     * the current list only while it is true.
     */
    boolean iscancle;
    /**
     * Holds the result of the most recent iscarower check.
     */
    boolean flag;
    String carstate;
    boolean issend = false;
    /**
     * true when the last loaded page held 10 rows and false when it held fewer; getMoreData and
     * both first-page loaders set it.
     */
    boolean ismore = false;
    /**
     * Last pushed message in the form "time   message"; the message icon passes it to
     * MessageActivity.
     */
    String msg;
    /**
     * Read from SPUtils in onCreateView before getUserInfor runs. getUserInfor's getParams,
     * getName and takehead all read this field when they build their requests.
     */
    String uid;
    /**
     * Volley queue for the banner, name, avatar and status requests, created in onCreateView and
     * stopped in onDestroyView.
     */
    RequestQueue queue;
    String token;
    String mobile;
    String token2;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Guards getMoreData. The scroll listener sets it before a request, and both callbacks clear
     * it, so reaching the bottom starts one page request at a time.
     */
    boolean isLoading;
    /**
     * Timestamp form of the current time computed in getdata; getParams reads this field when
     * Volley builds the request body.
     */
    String timeS = null;
    /**
     * Local banner drawables shown when the ads response flag is anything other than Success.
     */
    private int[] imageIds = {
            R.drawable.banner, R.drawable.img_home_cz,
            R.drawable.banner, R.drawable.img_home_cz
    };
    Handler mHandler;
    //当前乘客的页码
    int passengerPage=0;
    //当前车主页码
    int carOwnerPage=0;
    /**
     * Filled by getUserInfor. The field namestate decides whether the drawer's car-owner entry
     * opens, and namewhy and carwhy are passed on to the verification screens.
     */
    String carwhy;
    String namestate;
    String namewhy;

    /**
     * The order of steps matters. ButterKnife.bind must come first because every later step
     * touches bound views, and context must be set before showCarOwner, initData and getPush read
     * SPUtils through it. With the default type "1", showCarOwner loads the passenger list, and
     * the spinner switched on here is switched off by that load's callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        //设置加载框
        refreshLayout.setRefreshing(true);
        //布局管理器
        linearLayoutManager = new LinearLayoutManager(getActivity());
        lv.setLayoutManager(linearLayoutManager);
        //设置间距
        lv.addItemDecoration(new SpacesItemDecoration(20));
        mHandler = new Handler();
        //使用Volley 获取网络资源
        queue = Volley.newRequestQueue(getActivity().getBaseContext());
        context = getActivity().getBaseContext();
        //注册EventBus
        EventManager.registEventBus(this);
        //获取FragmentManager
        manager = getFragmentManager();
        //设置默认的显示界面
        showCarOwner();
        //设置切换的监听
        btnDouble.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View v, int position) {

                switch (position) {
                    case 0:
                        type = "1";
                        showCarOwner();
                        break;
                    case 1:
                        type = "0";
                        showPassenger();
                        break;
                    default:
                        break;
                }
            }
        });

        //获取轮播的网络数据
        initData();
        //获取送信息的附近有没有送信息的消息
        getPush();
        //获取个人的资料
        uid = new SPUtils(getActivity()).takeUid();
        if (queue == null) {
            queue = Volley.newRequestQueue(getActivity());
        }
        // getUserInfor runs after uid is read, because its getParams sends the uid field's value
        // when Volley builds the body.
        getUserInfor();
        //初始化左侧侧拉的数据
        initHead();
        initListener();
        return view;
    }

    /**
     * 初始化监听
     */
    private void initListener() {

        //加载监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh reloads page 0 of the current mode. Opening the drawer refetches
            // verification status, and scrolling to the last row loads the next page; all three
            // read type when they fire, not when they were registered.
            @Override
            public void onRefresh() {

                if (type.equals("0")) {
                    getallCarOwner();
                } else if (type.equals("1")) {

                    getallPassenger();
                }
            }
        });

        //实现DrawerLayout的监听
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Refetching on every drawer opening keeps the status labels and the SPUtils
                // copies current after changes made in other screens.
                getUserInfor();
                Log.e(TAG, "onDrawerOpened: ");
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        //滑动到底部加载更多

        lv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("test", "onScrolled");
                // Paging starts when the last visible row is the adapter's last row. For example,
                // with 10 items loaded, position 9 becomes visible, 9 + 1 == 10, and getMoreData
                // runs; isLoading keeps the further onScrolled calls from starting a second
                // request until a callback clears it.
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (type.equals("0")) {
                    //如果加载的是车主信息
                    if (carAdapter != null && lastVisibleItemPosition+1 == carAdapter.getItemCount()) {
                        if(!isLoading){
                            isLoading=true;
                            //加载更多的数据
                            getMoreData();
                        }
                    }
                } else if (type.equals("1")) {
                    if (passengerAdapter != null && (lastVisibleItemPosition + 1) == passengerAdapter.getItemCount()) {
                        if(!isLoading){
                            isLoading=true;
                            //加载更多的乘客数据
                            getMoreData();
                        }

                    }
                }

            }
        });


    }

    /**
     * 获取推送,附近有没有送信息的
     */
    private void getPush() {

        // Shows the nearby-message popup only when SPUtils holds a non-empty stored message.
        // showleftPopupwindow runs first because it creates the handler that receives message 0
        // one second later.
        String message = new SPUtils(context).takeMessage2();
        if (!TextUtils.isEmpty(message)) {
            showleftPopupwindow();
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * 附近又送信息的消息提示Popupwindow
     */
    private void showleftPopupwindow() {
        // Each call dismisses any earlier popup and replaces both left and handler, so only the
        // newest popup is shown. Tapping its icon dismisses it, clears the stored message through
        // clearSP2 and opens MyJourneyActivity.
        View menu = LayoutInflater.from(context).inflate(R.layout.popupwindow_left, null);
        if (left != null) {
            left.dismiss();
        }
        left = new PopupWindow(menu);
        left.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        left.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        left.setOutsideTouchable(false);
        ImageView iv=menu.findViewById(R.id.iv_message);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                left.dismiss();
                new SPUtils(context).clearSP2();
                Intent intent = new Intent(getActivity().getBaseContext(), MyJourneyActivity.class);
                startActivity(intent);
            }
        });

        // new Handler() binds to the Looper of the thread calling this method, so handleMessage
        // runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        View cRootView = LayoutInflater.from(context).inflate(R.layout.activity_main, null);
                        // The popup is anchored below lv, shifted right by lv's width minus the
                        // icon's width and up by the send button's height. For example, lv 1080 px
                        // wide and an icon 120 px wide give an x offset of 960; the widths are
                        // read when message 0 arrives, not when it is sent.
                        left.showAsDropDown(lv, lv.getWidth() - iv.getWidth(), -btnSendMessage.getHeight(), Gravity.START);
                        break;
                }
            }
        };

    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posts the MyMessage. The
     * text becomes time, three spaces, message (for example "10:00   hi"), the badge dot is shown,
     * and the popup appears one second later.
     */
    @Subscribe
    public void onEventMainThread(MyMessage event) {
        StringBuffer sb = new StringBuffer();
        sb.append(event.getTime());
        sb.append("   ");
        sb.append(event.getMessage());
        msg = sb.toString();

        //显示消息红点
        ivHomeMessage.showCirclePointBadge();
        showleftPopupwindow();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Only records the flag; onResume acts on it when the fragment comes back to the foreground.
     */
    @Subscribe
    public void onBackgroundThread(Cancle cancle) {
        iscancle = cancle.isFlag();
    }

    /**
     * Returns true for any input; the assignment changes only this method's copy of the parameter.
     */
    private static boolean initgetMessage(Context context, boolean flag) {

        return flag=true;
    }

    private void initData() {
        //获取后台的轮播数据
        getdata();
    }


    /**
     * 获取后台的轮播的数据
     */
    private void getdata() {
        // Posts province, timestamp and session to the ads endpoint through the Volley queue. On
        // flag Success each data item adds the host-prefixed atimg to imgs and atsrc to urls, and
        // the carousel gets the image list; any other flag shows imageIds. Errors are only logged.
        String url = "http://203.0.113.10//index.php?c=Center&a=getAds";
        String pro = new SPUtils(context).takeProvince();
        String time = Tools.getCurrentTime();
        try {
            // On ParseException timeS keeps its previous value, null on the first call, and
            // getParams sends that value.
            timeS = DateChange.mydateToStamp(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String type = this.type;
        String session = new SPUtils(context).takeSession_id();


        StringRequest request = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                // Returns early when the response arrives after onDestroyView has nulled the bound
                // views.
                if (cycleRotationView == null) {
                    return;
                }
                Log.i(TAG, "获取的轮播的数据：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        JSONArray data = root.getJSONArray("data");
                        //存放网址的集合
                        imgs = new ArrayList<>();
                        //存放网址的链接的集合
                        urls = new ArrayList<String>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            String atimg = object.getString("atimg");
                            imgs.add("http://203.0.113.10/" + atimg);
                            String atsrc = object.getString("atsrc");
                            urls.add(atsrc);
                        }

                        // A zero-filled array of the exact size lets toArray fill it in place
                        // rather than allocate a new one.
                        String[] strings = new String[imgs.size()];
                        //设置网址的数据
                        cycleRotationView.setUrls(imgs.toArray(strings));

                        cycleRotationView.setOnItemClickListener(new CycleRotationView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                // position indexes both lists; the size check keeps the link
                                // lookup in range when the counts differ.
                                if (imgs.size() == urls.size()) {
                                    String url = urls.get(position);
                                    Intent intent = new Intent(context, LawActivity.class);
                                    intent.putExtra("islaw", "3");
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        cycleRotationView.setImages(imageIds);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i(TAG, "获取轮播的数据错误：" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("pro", pro);
                map.put("timeS", timeS);
                map.put("session", session);
                return map;
            }
        };

        queue.add(request);
    }



    /**
     * 乘客界面
     */
    private void showPassenger() {
        // Switches the header texts to their car-owner wording and loads page 0 of car-owner
        // trips. Clearing iscancle first keeps onResume from reloading a second time.
        iscancle=false;
        tvMoreData.setText("更多车主");
        tvSuroundPassenger.setText("附近车主");
        getallCarOwner();

    }


    /**
     * 车主界面
     */
    private void showCarOwner() {
        // Mirror of showPassenger for the default mode: passenger wording, then page 0 of
        // passenger trips through getallPassenger.
        iscancle=false;
        tvMoreData.setText("更多乘客");
        tvSuroundPassenger.setText("附近乘客");
        getallPassenger();

    }

    /**
     * 加载更多的数据
     */
    private void getMoreData() {

        // Requests the next page of the current mode with 10 rows per page. The token is the MD5
        // of "iscar=…&fromcity=…&page=…&pagecount=10" followed by a fixed suffix, built from the
        // same values placed in the map, so any change to a sent parameter must be made in both
        // places.
        String url="http://203.0.113.10/index.php?c=Order&a=homeSearch";
        String iscar=type;
        String fromcity=new SPUtils(context).takeCity();
        String page;
        // The counter is incremented before sending. With type "0" and passengerPage 0, page "1"
        // is sent; onError decrements the same counter so a later scroll asks for that page again.
        if(type.equals("0")){
            page=(++passengerPage)+"";
        }else{
            page=(++carOwnerPage)+"";
        }
        String pagecount="10";
        String md5="iscar=" + iscar + "&fromcity=" + fromcity + "&page=" + page + "&pagecount=" + pagecount + "YOUR_API_SALT";
        String token= MD5Util.md5(md5);
        String session=new SPUtils(context).takeSession_id();

        Map<String, String> map = new HashMap<>();
        map.put("iscar", iscar);
        map.put("fromcity", fromcity);
        map.put("page", page);
        map.put("pagecount", pagecount);
        map.put("token", token);
        map.put("session", session);



        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isLoading=false;
                        // Uses iscar, captured when the request was built, so the rollback hits
                        // the counter that was incremented even if the mode changed meanwhile.
                        if(iscar.equals("0")){
                            if(passengerPage>0){
                                passengerPage--;
                            }
                        }else{
                            if(carOwnerPage>0){
                                carOwnerPage--;
                            }
                        }
                        Log.i(TAG,"加载更多数据的时候出现错误："+e.toString());
                        MyToast.showToast(context, "网络出错,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isLoading=false;
                        Log.i(TAG,"获取到的更多的数据:"+response);
                        try {
                            JSONObject root=new JSONObject(response);
                            String flag=root.getString("flag");
                            if(flag.equals("Success")){
                                ArrayList<MyOrder> lists=new ArrayList<>();
                                JSONArray data=root.getJSONArray("data");
                                //如果数据的长度大于0做操作
                                if(data.length()>0){
                                    for(int i=0;i<data.length();i++){
                                        JSONObject jsonObject=data.getJSONObject(i);
                                        MyOrder order=new MyOrder();
                                        //用户ID
                                        String uid=jsonObject.getString("uid");
                                        order.setUid(uid);
                                        //订单编号
                                        String oid=jsonObject.getString("oid");
                                        order.setOid(oid);
                                        //出发地址
                                        String fromadd=jsonObject.getString("fromadd");
                                        order.setFromadd(fromadd);
                                        //目的地
                                        String tocity=jsonObject.getString("tocity");
                                        order.setTocity(tocity);
                                        //目的地--具体地址
                                        String toadd=jsonObject.getString("toadd");
                                        order.setToadd(toadd);
                                        //有几座
                                        String sitcount=jsonObject.getString("sitcount");
                                        order.setSitcount(sitcount);
                                        //剩余几座--乘客的数量
                                        String sucount=jsonObject.getString("sucount");
                                        order.setSucount(sucount);
                                        //出发时间
                                        String starttime=jsonObject.getString("starttime");
                                        order.setStarttime(starttime);
                                        //车辆信息
                                        String cardesc=jsonObject.getString("cardesc");
                                        order.setCardesc(cardesc);
                                        //发布人的昵称
                                        String nickname=jsonObject.getString("nickname");
                                        order.setNickname(nickname);
                                        //发布人的性别
                                        String sex=jsonObject.getString("sex");
                                        order.setSex(sex);
                                        //乘客的乘坐人数
                                        String mycount=jsonObject.getString("mycount");
                                        order.setMycount(mycount);
                                        lists.add(order);
                                    }

                                    Log.i("ListMoreDataActivity","获取的数据长度："+data.length());
                                    //不满10条时标记没有更多数据
                                    if(data.length()<10){
                                        ismore=false;
                                    }else{
                                        ismore=true;
                                    }

                                    // Reads type at response time and appends the rows to that
                                    // mode's list before notifying its adapter.
                                    if(type.equals("0")){
                                        listsCarOwner.addAll(lists);
                                        carAdapter.notifyDataSetChanged();
                                    }else {
                                        listsPassenger.addAll(lists);
                                        passengerAdapter.notifyDataSetChanged();
                                    }


                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 乘客界面的数据
     */
    private void getallCarOwner() {
        //重置第一页的页码
        passengerPage=0;
        // Loads page 0 of car-owner trips (iscar "0") with a progress dialog. Resetting both
        // counters makes the next getMoreData ask for page 1. Each callback first dismisses the
        // dialog and returns if the views are already unbound. On Success with data it builds a
        // new listsCarOwner and a new CarOwnerAdapter, replacing the previous ones. An empty array
        // shows a hint in tv, and any other flag shows the network-error text.
        carOwnerPage=0;

        String url="http://203.0.113.10/index.php?c=Order&a=homeSearch";
        String iscar="0";
        String fromcity=new SPUtils(context).takeCity();
        String page="0";
        String pagecount="10";
        String md5="iscar="+iscar+"&fromcity="+fromcity+"&page="+page+"&pagecount="+pagecount+"YOUR_API_SALT";
        String token=MD5Util.md5(md5);
        String session=new SPUtils(context).takeSession_id();
        Map<String,String> map=new HashMap<>();
        map.put("iscar",iscar);
        map.put("fromcity",fromcity);
        map.put("page",page);
        map.put("pagecount",pagecount);
        map.put("token",token);
        map.put("session",session);
        Tools.ShowProgressDialog("更新附近车主中...",getActivity());
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(refreshLayout==null){
                            Tools.DissmisProgressDialog();
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        Tools.DissmisProgressDialog();
                        // Uses getActivity() after the refreshLayout check, so this line relies on
                        // the fragment still being attached.
                        MyToast.showToast(getActivity().getBaseContext(),"网络出错,请稍后再试");
                        Log.i(TAG,"获取错误："+e.toString());
                        lv.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("网络出错，请稍后再试！");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(refreshLayout==null){
                            Tools.DissmisProgressDialog();
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        Tools.DissmisProgressDialog();
                        try {
                            JSONObject root=new JSONObject(response);
                            String flag=root.getString("flag");
                            if(flag.equals("Success")){

                                Log.i(TAG,"获取的附近的车主信息："+response);
                                tv.setVisibility(View.GONE);
                                JSONArray data=root.getJSONArray("data");
                                if(data.length()==0){
                                    if(lv!=null){
                                        lv.setVisibility(View.GONE);
                                    }

                                    tv.setVisibility(View.VISIBLE);
                                    tv.setText("暂无更多车主，请点击下面的发布行程");
                                }else {
                                    listsCarOwner=new ArrayList<MyOrder>();
                                    for(int i=0;i<data.length();i++){
                                        if(lv!=null){
                                            lv.setVisibility(View.VISIBLE);
                                        }
                                        JSONObject object=data.getJSONObject(i);
                                        MyOrder order=new MyOrder();
                                        String uid=object.getString("uid");
                                        String oid=object.getString("oid");
                                        String fromadd=object.getString("fromadd");
                                        String fromcity=object.getString("fromcity");
                                        String tocity=object.getString("tocity");
                                        String toadd=object.getString("toadd");
                                        String sitcount=object.getString("sitcount");
                                        String sucount=object.getString("sucount");
                                        String starttime=object.getString("starttime");
                                        String cardesc=object.getString("cardesc");
                                        String nickname=object.getString("nickname");
                                        // An empty nickname is replaced by a fixed anonymous label
                                        // before the row is stored.
                                        if(nickname.equals("")){
                                            nickname="匿名";
                                        }
                                        String sex=object.getString("sex");
                                        String orderstate=object.getString("orderstate");
                                        order.setUid(uid);
                                        order.setOid(oid);
                                        order.setFromadd(fromadd);
                                        order.setFromcity(fromcity);
                                        order.setToadd(toadd);
                                        order.setTocity(tocity);
                                        order.setSitcount(sitcount);
                                        order.setSucount(sucount);
                                        order.setStarttime(starttime);
                                        order.setCardesc(cardesc);
                                        order.setNickname(nickname);
                                        order.setSex(sex);
                                        order.setOrderstate(orderstate);
                                        listsCarOwner.add(order);
                                    }

                                    //不满10条时标记没有更多数据
                                    if(data.length()<10){
                                        ismore=false;
                                    }else {
                                        ismore=true;
                                    }
                                    carAdapter=new CarOwnerAdapter(context,listsCarOwner);
                                    lv.setAdapter(carAdapter);

                                    // Tapping a row opens its details through getDetail only when
                                    // iscarower finds namestate "2"; otherwise a toast is shown.
                                    carAdapter.setOnItemClickListener(new CarOwnerAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            MyOrder order=listsCarOwner.get(position);
                                            //判断是否实名认证
                                            boolean carOwer=iscarower();
                                            if(carOwer){
                                                if(order!=null){

                                                    //获取订单详情并跳转
                                                    getDetail(order);
                                                }
                                            }else {
                                                MyToast.showToast(context,"未实名认证或车主认证！");
                                            }

                                        }
                                    });

                                }
                            }else{
                                MyToast.showToast(context, "网络出错,请稍后再试！");
                                lv.setVisibility(View.GONE);
                                tv.setVisibility(View.VISIBLE);
                                tv.setText("网络出错，请稍后再试！");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 车主界面的数据
     */
    private void getallPassenger() {
        //重置第一页的页码
        passengerPage=0;
        // Loads page 0 of passenger trips (iscar "1") the same way getallCarOwner loads car
        // owners, except that data is read with optJSONArray and each row also carries mycount. A
        // new listsPassenger and PassengersAdapter replace the previous ones.
        carOwnerPage=0;

        String url="http://203.0.113.10/index.php?c=Order&a=homeSearch";
        String iscar="1";
        String fromcity=new SPUtils(context).takeCity();
        String page="0";
        String pagecount="10";
        String md5="iscar="+iscar+"&fromcity="+fromcity+"&page="+page+"&pagecount="+pagecount+"YOUR_API_SALT";
        String token= MD5Util.md5(md5);
        String session=new SPUtils(context).takeSession_id();
        Tools.ShowProgressDialog("更新附近乘客中...",getActivity());
        Map<String,String> map=new HashMap<>();
        map.put("iscar",iscar);
        map.put("fromcity",fromcity);
        map.put("page",page);
        map.put("pagecount",pagecount);
        map.put("token",token);
        map.put("session",session);
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(refreshLayout==null){
                            Tools.DissmisProgressDialog();
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        Log.i(TAG,"获取的附近的车主出现错误："+e.toString());
                        Tools.DissmisProgressDialog();
                        MyToast.showToast(context, "网络出错，请稍后再试！");
                        if(lv!=null){
                            lv.setVisibility(View.GONE);
                        }
                        // tv is null-checked here as well, in addition to the refreshLayout check
                        // above.
                        if(tv!=null){
                            tv.setVisibility(View.VISIBLE);
                            tv.setText("网络出错，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(refreshLayout==null){
                            Tools.DissmisProgressDialog();
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        Log.i(TAG,"获取的附近的乘客数据："+response);
                        Tools.DissmisProgressDialog();
                        try {
                            JSONObject root=new JSONObject(response);
                            String flag=root.getString("flag");
                            if(flag.equals("Success")){

                                tv.setVisibility(View.GONE);
                                JSONArray data=root.optJSONArray("data");
                                if(data.length()==0){
                                    if(lv!=null){
                                        lv.setVisibility(View.GONE);
                                    }

                                    tv.setVisibility(View.VISIBLE);
                                    tv.setText("暂无更多乘客，请点击下面的发布行程");
                                }else {
                                    listsPassenger=new ArrayList<MyOrder>();
                                    for(int i=0;i<data.length();i++){
                                        if(lv!=null){
                                            lv.setVisibility(View.VISIBLE);
                                        }

                                        JSONObject object=data.getJSONObject(i);
                                        MyOrder order=new MyOrder();
                                        String uid=object.getString("uid");
                                        String oid=object.getString("oid");
                                        String fromadd=object.getString("fromadd");
                                        String fromcity=object.getString("fromcity");
                                        String tocity=object.getString("tocity");
                                        String toadd=object.getString("toadd");
                                        String myCount=object.getString("mycount");
                                        String sitcount=object.getString("sitcount");
                                        String sucount=object.getString("sucount");
                                        String starttime=object.getString("starttime");
                                        String cardesc=object.getString("cardesc");
                                        String nickname=object.getString("nickname");
                                        if(nickname.equals("")){
                                            nickname="匿名";
                                        }
                                        String sex=object.getString("sex");
                                        String orderstate=object.getString("orderstate");
                                        order.setUid(uid);
                                        order.setOid(oid);
                                        order.setFromadd(fromadd);
                                        order.setFromcity(fromcity);
                                        order.setToadd(toadd);
                                        order.setTocity(tocity);
                                        order.setSitcount(sitcount);
                                        order.setSucount(sucount);
                                        order.setStarttime(starttime);
                                        order.setCardesc(cardesc);
                                        order.setNickname(nickname);
                                        order.setSex(sex);
                                        order.setOrderstate(orderstate);
                                        order.setMycount(myCount);
                                        listsPassenger.add(order);
                                    }

                                    //不满10条时标记没有更多数据
                                    if(data.length()<10){
                                        ismore=false;
                                    }else {
                                        ismore=true;
                                    }


                                    passengerAdapter=new PassengersAdapter(listsPassenger,context);
                                    lv.setAdapter(passengerAdapter);
                                    // Same gate as the car-owner list: a row opens only when the
                                    // cached namestate is "2".
                                    passengerAdapter.setOnItemClickListener(new PassengersAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            //添加点击事件
                                            //判断是否实名认证
                                            MyOrder order=listsPassenger.get(position);
                                            boolean carOwer=iscarower();
                                            if(carOwer){
                                                if(order!=null){
                                                    //获取订单详情并跳转
                                                    getDetail(order);
                                                }
                                            }else {
                                                MyToast.showToast(context,"未实名认证或车主认证！");
                                            }


                                        }
                                    });
                                }
                            }else{
                                MyToast.showToast(context, "网络出错,请稍后再试！");
                                lv.setVisibility(View.GONE);
                                tv.setVisibility(View.VISIBLE);
                                tv.setText("网络出错，请稍后再试！");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Fetches the full order by oid, with token = MD5 of "oid=" + oid + the fixed suffix. On
     * Success it builds a fresh MyOrder from the detail fields and stores it under the extra
     * "order" as a Serializable. Errors and other flags are only logged or ignored, so the tap
     * does nothing visible.
     */
    private void getDetail(MyOrder order) {


        String url="http://203.0.113.10/index.php?c=Order&a=getOrderById";
        String oid=order.getOid();
        String md5="oid="+oid+"YOUR_API_SALT";
        String token=MD5Util.md5(md5);
        String session=new SPUtils(context).takeSession_id();
        Map<String,String> map=new HashMap<>();
        map.put("oid",oid);
        map.put("token",token);
        map.put("session",session);
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG,"获取的乘客详情出错："+e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG,"获取的乘客详情："+response);
                        try {
                            JSONObject root=new JSONObject(response);
                            String flag=root.getString("flag");
                            if(flag.equals("Success")){
                                JSONObject data=root.getJSONObject("data");

                                MyOrder order=new MyOrder();
                                String uid=data.getString("uid");
                                order.setUid(uid);
                                String oid=data.getString("oid");
                                order.setOid(oid);
                                String iscar=data.getString("iscar");
                                order.setIscar(iscar);
                                String fromcity=data.getString("fromcity");
                                order.setFromcity(fromcity);
                                String fromadd=data.getString("fromadd");
                                order.setFromadd(fromadd);
                                String tocity=data.getString("tocity");
                                order.setTocity(tocity);
                                String toadd=data.getString("toadd");
                                order.setToadd(toadd);
                                String ordertime=data.getString("ordertime");
                                order.setOrdertime(ordertime);
                                String starttime=data.getString("starttime");
                                order.setStarttime(starttime);
                                String cardesc=data.getString("cardesc");
                                order.setCardesc(cardesc);
                                String fromloc=data.getString("fromloc");
                                order.setFromloc(fromloc);
                                String toloc=data.getString("toloc");
                                order.setToloc(toloc);
                                String sitcount=data.getString("sitcount");
                                order.setSitcount(sitcount);
                                String sucount=data.getString("sucount");
                                order.setSucount(sucount);
                                String mycount=data.getString("mycount");
                                order.setMycount(mycount);
                                String message=data.getString("message");
                                order.setMessage(message);
                                String orderstate=data.getString("orderstate");
                                order.setOrderstate(orderstate);
                                String money=data.getString("money");
                                order.setMoney(money);
                                String phone=data.getString("phone");
                                order.setPhone(phone);
                                String order_num=data.getString("order_num");
                                order.setOrder_num(order_num);
                                String nickname=data.getString("nickname");
                                if(nickname.equals("")){
                                    nickname="匿名";
                                }
                                order.setNickname(nickname);
                                // Marks the detail copy with a fixed status text; the row's own
                                // MyOrder is not changed.
                                order.setMsg("未发布");
                                //创建跳转的意图
                                if(type.equals("1")){
                                    //跳转到乘客行程界面
                                    intent = new Intent(getActivity().getBaseContext(), PassengerWayActivity.class);

                                }else{
                                    //跳转到支付页面
                                    order.setIspassenger(true);
                                    // type is read when the response arrives. In mode "1" the
                                    // order goes to PassengerWayActivity; in mode "0" it is
                                    // flagged as a passenger order and goes to PayOrderActivity.
                                    intent=new Intent(getActivity().getBaseContext(), PayOrderActivity.class);

                                }
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("order",order);
                                //将封装数据的bundle传出去
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * ButterKnife.unbind nulls every bound view, and queue.stop halts the Volley dispatchers.
     * OkHttpUtils requests are not tied to this queue, which is why their callbacks check for null
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (queue != null) {
            queue.stop();
        }
    }

    /**
     * The binder calls this before onViewClicked for these IDs. tv_more_data and btn_send_message
     * read the cached states from SPUtils. Car-owner mode ("0") needs namestate "2". Passenger
     * mode ("1") needs carstate "2" and namestate "2"; for example carstate "2" with namestate "1"
     * shows the not-verified toast. These locals shadow the fields of the same name.
     */
    @OnClick({R.id.tv_more_data, R.id.iv_home_message, R.id.btn_send_message,R.id.iv_cehua})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_data:
                String carstate = new SPUtils(getActivity().getBaseContext()).takeCarstate();
                String namestate = new SPUtils(getActivity().getBaseContext()).takeNamestate();
                Log.i(TAG,"carstate:"+carstate+"----namestate:"+namestate);
                if (type.equals("0")) {
                    //如果是获取的车主信息未实名认证

                    if(namestate==null){
                        MyToast.showToast(getActivity().getBaseContext(),"未实名认证");
                    }else {
                        if(namestate.equals("2")){
                            //获取更多的车主信息
                            Intent intent = new Intent(getActivity().getBaseContext(), ListMoreDataActivity.class);
                            intent.putExtra("iscar", "0");
                            startActivity(intent);
                        }else{
                            MyToast.showToast(getActivity().getBaseContext(),"未实名认证或正在认证中");
                        }
                    }
                }
                if (type.equals("1")) {

                    // Only carstate is null-checked; "2".equals(namestate) already treats a null
                    // namestate as not verified.
                    if(carstate==null){
                        MyToast.showToast(getActivity().getBaseContext(),"未车主认证");
                    }else {
                        if (carstate.equals("2")&&"2".equals(namestate)) {
                            //获取更多的乘客信息
                            Intent intent = new Intent(getActivity().getBaseContext(), ListMoreDataActivity.class);
                            intent.putExtra("iscar", "1");
                            startActivity(intent);
                        }else{
                            MyToast.showToast(getActivity().getBaseContext(),"未车主认证或正在认证中");
                        }
                    }

                }
                break;
            case R.id.iv_home_message:
                // Opening the message list hides the badge dot and passes msg, null if no
                // MyMessage has arrived yet.
                ivHomeMessage.hiddenBadge();
                Intent intent2 = new Intent(context, MessageActivity.class);
                intent2.putExtra("消息", msg);
                startActivity(intent2);
                break;

            case R.id.btn_send_message:
                String carstate1 = new SPUtils(getActivity().getBaseContext()).takeCarstate();
                String namestate1 = new SPUtils(getActivity().getBaseContext()).takeNamestate();
                Log.i(TAG,"carstate:"+carstate1+"----namestate:"+namestate1);
                if (type.equals("0")) {
                    //如果是获取的车主信息未实名认证

                    if(namestate1==null){
                        MyToast.showToast(getActivity().getBaseContext(),"未实名认证");
                    }else {
                        if(namestate1.equals("2")){
                            //发布车主的行程
                            issend=true;
                            Intent intent = new Intent(getActivity().getBaseContext(), SendMessageActivity.class);
                            intent.putExtra("issend", issend);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }else{
                            MyToast.showToast(getActivity().getBaseContext(),"未实名认证或正在认证中");
                        }
                    }
                }
                if (type.equals("1")) {

                    if(carstate1==null){
                        MyToast.showToast(getActivity().getBaseContext(),"未车主认证");
                    }else {
                        if (carstate1.equals("2")&&"2".equals(namestate1)) {
                            issend=true;
                            //跳转到发布乘客行程界面
                            Intent intent = new Intent(getActivity().getBaseContext(), SendMessageActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("issend", issend);
                            startActivity(intent);
                        }else{
                            MyToast.showToast(getActivity().getBaseContext(),"未车主认证或正在认证中");
                        }
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * 实名认证通过返回 true，否则提示并返回 false
     * @return boolean
     */
    private boolean iscarower() {
        // Returns true only when the cached namestate equals "2". A null or any other value shows
        // a toast and returns false, and the result is also stored in flag.
        String carstate = new SPUtils(getActivity().getBaseContext()).takeCarstate();
        String namestate = new SPUtils(getActivity().getBaseContext()).takeNamestate();

        if ("2".equals(namestate)) {
            flag = true;
        } else {
            flag = false;
            MyToast.showToast(getActivity().getBaseContext(), "未实名认证或正在认证中");
        }
        return flag;
    }

    /**
     * Unregisters before the fragment goes away so no more MyMessage or Cancle posts reach it,
     * then dismisses any popups still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unRegistEventBus(this);
        if (left != null) {
            left.dismiss();
        }
        if (right != null) {
            right.dismiss();
        }
    }

    /**
     * A Cancle event makes this reload page 0 of the current mode: type "1" reloads passengers,
     * anything else reloads car owners. Every resume also refetches status and the drawer header;
     * on first display this repeats the calls already made in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"------是否有取消订单"+iscancle+"---"+type);
        if (iscancle) {
            if (type.equals("1")) {
                showCarOwner();
            } else {
                showPassenger();
            }
        }

        //获取个人信息
        getUserInfor();
        initHead();

    }



    /**
     * IDs with no case here do nothing; iv_cehua opens the drawer. PersonalCenterActivity gets a
     * type extra choosing what it shows: "1" from the avatar, "4" for the wallet, "2" for settings
     * and a help label for help.
     */
    @OnClick({R.id.ll_lunbotu, R.id.iv_cehua, R.id.btn_double, R.id.iv_home_message, R.id.toolbar2,
            R.id.iv_home_fujing, R.id.tv_suround_passenger, R.id.iv_home_more, R.id.tv_more_data, R.id.rl_surround,
            R.id.tv, R.id.btn_send_message, R.id.civ_left_menu_touxiang, R.id.tv_person_name, R.id.iv_person_data,
            R.id.ll_MyJourney, R.id.ll_MyMoney, R.id.tv_realname_auditing, R.id.ll_RealName,
            R.id.tv_car_ower_auditing, R.id.ll_CarOwer, R.id.ll_help, R.id.ll_set, R.id.tv_my_journey})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cehua:
                //打开侧拉栏
                drawerLayout.openDrawer(Gravity.START);

                break;
            case R.id.civ_left_menu_touxiang:
                //跳转到个人信息界面
                Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_MyJourney:
                //跳转到我的行程

                Intent intent5 = new Intent(getActivity(), MyJourneyActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll_MyMoney:
                //跳转到个人中心的钱包
                Intent intent4 = new Intent(getActivity(), PersonalCenterActivity.class);
                intent4.putExtra("type", "4");
                startActivity(intent4);
                break;
            case R.id.ll_RealName:
                Intent realName = new Intent(getActivity(), IDCActivity.class);
                // The screen receives the label text getUserInfor set, such as the in-review
                // wording, together with namewhy, and the drawer closes after the new screen
                // starts.
                String realState=tvRealnameAuditing.getText().toString();
                realName.putExtra("realState",realState);
                realName.putExtra("namewhy",namewhy);
                startActivity(realName);
                drawerLayout.closeDrawer(Gravity.START);

                break;
            case R.id.ll_CarOwer:
                // Uses the field namestate from the last getUserInfor response, not the SPUtils
                // copy. null, "0" or "3" block the entry, while "1" or "2" open DVCActivity with
                // the car label and carwhy.
                if(namestate==null||namestate.equals("0")||namestate.equals("3")){
                    MyToast.showToast(getActivity(),"请先实名认证!");
                }else{
                    Intent carOwer = new Intent(getActivity(), DVCActivity.class);
                    String carState=tvCarOwerAuditing.getText().toString();
                    carOwer.putExtra("carState",carState);
                    carOwer.putExtra("carwhy",carwhy);
                    startActivity(carOwer);
                    drawerLayout.closeDrawer(Gravity.START);
                }

                break;
            case R.id.ll_help:
                Intent intent6 = new Intent(getActivity(), PersonalCenterActivity.class);
                intent6.putExtra("type", "帮助");
                startActivity(intent6);
                break;
            case R.id.ll_set:
                Intent intent1 = new Intent(getActivity(), PersonalCenterActivity.class);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
        }
    }

    /**
     * 初始化侧拉栏的数据
     */
    private void initHead() {

        // Shows the cached name, or fetches it with getName when the cache is empty. The avatar
        // comes from the cached head URL through a Volley ImageRequest unless that value is null
        // or the literal text "null"; in that case takehead loads it by uid.
        SPUtils utiles = new SPUtils(getActivity());
        //获取用户的昵称
        String name = utiles.takeName();
        Log.i("LeftMenuFragment", "------------name--" + name);

        if (!TextUtils.isEmpty(name)) {
            tvPersonName.setText(name);
        } else {
            Log.i("LeftMenuFragment", "------------name--2");
            getName();
        }
        String head = utiles.takeWeinhead();
        Log.i("LeftMenuFragment", "-------------头像" + head);
        if (head != null && !head.equals("null")) {
            Log.i("LeftMenuFragment", "头像的url:" + head);
            // maxWidth and maxHeight of 0 ask Volley not to scale the image, and RGB_565 decodes
            // at 2 bytes per pixel instead of 4. On error the default drawable is set.
            ImageRequest request = new ImageRequest(head, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    if (bitmap != null) {
                        civLeftMenuTouxiang.setImageBitmap(bitmap);
                    }
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    civLeftMenuTouxiang.setImageResource(R.drawable.icon_beijing);
                }
            });
            queue.add(request);
        } else {
            takehead();
        }
    }

    private void getName() {

        String session = new SPUtils(getActivity()).takeSession_id();
        // GET request with uid and session in the query. The log line cuts the URL at "&session=",
        // which is always present because the URL is built with it, so the session value is not
        // logged.
        String url = "http://203.0.113.10/index.php?c=member&a=getUserInfo&uid=" + uid + "&session=" + session;
        //日志中不输出session
        Log.i("LeftMenuFragment", "获取的个人信息为url-------->：" + url.substring(0, url.indexOf("&session=")));
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("LeftMenuFragment", "获取的个人信息为-------->：" + s);
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        JSONObject data = root.getJSONObject("data");
                        String nickname = data.getString("nickname");
                        // The name is shown only when it is non-empty and the view is still bound;
                        // otherwise the current text stays.
                        if (!TextUtils.isEmpty(nickname)) {
                            if (tvPersonName != null) {
                                tvPersonName.setText(nickname);
                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LeftMenuFragment", "获取个人信息异常：" + volleyError.toString());
            }
        });
        queue.add(request);
    }

    /**
     * 从服务器获取用户上传的头像
     */
    private void takehead() {
        // Fallback avatar load from a per-uid path through OkHttpUtils. Both callbacks check the
        // view, because the response can arrive after onDestroyView has nulled it.
        String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
        Log.i("LeftMenuFragment", "url:" + url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(civLeftMenuTouxiang!=null){
                            civLeftMenuTouxiang.setImageResource(R.drawable.icon_beijing);
                        }
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        if(response!=null){
                            if(civLeftMenuTouxiang!=null){
                                civLeftMenuTouxiang.setImageBitmap(response);
                            }
                        }

                    }

                });

    }

    /**
     * Posts uid and session and, on Success, copies carstate, namestate, namewhy and carwhy into
     * fields. getString throws when any of the six keys read is absent, which skips every update
     * for that response.
     */
    private void getUserInfor(){
        String url2="http://203.0.113.10/index.php?c=member&a=getSysInfo";
        String session=new SPUtils(getActivity()).takeSession_id();
        Log.i("LeftMenuFragment","uid---"+uid);
        StringRequest stringRequest=new StringRequest(StringRequest.Method.POST, url2, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("LeftMenuFragment","获取的个人信息---"+s);
                try {
                    JSONObject root2=new JSONObject(s);
                    String flag=root2.getString("flag");
                    if(flag.equals("Success")){
                        JSONObject data=root2.getJSONObject("data");
                        carstate=data.getString("carstate");
                        namestate =data.getString("namestate");
                        namewhy =data.getString("namewhy");
                        carwhy =data.getString("carwhy");
                        String ordercount = data.getString("ordercount");
                        String iswithdraw=data.getString("iswithdraw");

                        Log.i("LeftMenuFragment",carstate+"======="+ namestate);
                        // carstate is cached only when it is non-empty and not the literal text
                        // "null". The label maps "0" to not verified, "1" to in review, "2" to
                        // verified and "3" to rejected; any other value leaves the label as it
                        // was.
                        if(!TextUtils.isEmpty(carstate)&&!carstate.equals("null")){
                            //先存本地,方便发布行程获取是否车主认证
                            SPUtils utils = new SPUtils(RideApplication.getContext());
                            utils.saveCarstate(carstate);
                            new SPUtils(RideApplication.getContext()).saveWithdraw(iswithdraw);
                            //汽车认证对应的文字
                            if (tvCarOwerAuditing != null) {
                                switch (carstate) {
                                    case "0":
                                        //说明还未认证
                                        tvCarOwerAuditing.setText("未认证");
                                        break;
                                    case "1":
                                        //说明认证中
                                        tvCarOwerAuditing.setText("认证中");
                                        break;
                                    case "2":
                                        //说明已认证
                                        tvCarOwerAuditing.setText("已认证");
                                        break;
                                    case "3":
                                        //说明拒绝
                                        tvCarOwerAuditing.setText("拒绝");
                                        break;
                                }
                            }

                        }
                            // namestate follows the same rules as carstate: it is cached through
                            // saveNameState and mapped to the same four labels.
                            if(!TextUtils.isEmpty(namestate)&& !"null".equals(namestate)){
                                new SPUtils(RideApplication.getContext()).saveNameState(namestate);
                                //实名认证对应的文字
                                if (tvRealnameAuditing != null) {
                                    switch ( namestate ){
                                        case "0":
                                            //说明还未认证
                                            tvRealnameAuditing.setText("未认证");
                                            break;
                                        case "1":
                                            //说明认证中
                                            tvRealnameAuditing.setText("认证中");
                                            break;
                                        case "2":
                                            //说明已认证
                                            tvRealnameAuditing.setText("已认证");
                                            break;
                                        case "3":
                                            //说明拒绝
                                            tvRealnameAuditing.setText("拒绝");
                                            break;
                                    }
                                }
                            }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LeftMenuFragment","网络获取数据出现错误");
            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError{
                Map<String,String> map=new HashMap<>();
                map.put("uid",uid);
                map.put("session",session);
                return map;
            }
        };

        queue.add(stringRequest);


    }
}
