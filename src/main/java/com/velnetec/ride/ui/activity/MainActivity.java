/*
 * Builds the home screen as a pager of tabs, and which tabs appear depends on whether the user is
 * signed in as a driver and on a module list the server returns for a city. On the usual path,
 * getMapKeyAndInitMap asks the presenter for a map key, and showSuccessAMapKeyData caches that key
 * and starts location through initLocation. The first usable fix caches the city code and requests
 * the system modules. showSucessSystemModule stores the modules and requests the user's data, and
 * showSuccessMeData then rebuilds the titles, fragments and show_dataList before
 * initMagicIndicator binds the tab strip and the swipe rules. The request map moduMap is shared by
 * these calls and keeps its entries between them. The activity also starts the TCP service on
 * resume, shows unread notices one dialog at a time, handles logout intents and runs WeChat
 * binding through EventBus events.
 */
package com.velnetec.ride.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.braritix.msrlib.utils.NumberFormatUtils;
import com.braritix.msrlib.view.CircleBitmapTarget;
import com.braritix.msrlib.view.DialogSheet;
import com.braritix.msrlib.widget.ShapedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.application.MyApplication;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.AMapKeyBean;
import com.velnetec.ride.bean.DriverRedBean;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.bean.SystemModuleBean;
import com.velnetec.ride.bean.UnreadNotifyMessageBean;
import com.velnetec.ride.contract.MainActivityContract;
import com.velnetec.ride.presenter.activity.MainActivityPresenter;
import com.velnetec.ride.tcp.TcpService;
import com.velnetec.ride.ui.adapter.MyGridChannelAdapter;
import com.velnetec.ride.ui.fragment.CrossCityFragment;
import com.velnetec.ride.ui.fragment.HitchhikerFragment;
import com.velnetec.ride.ui.fragment.IsNoDriverFragment;
import com.velnetec.ride.ui.fragment.SFDriverFragment;
import com.velnetec.ride.ui.fragment.UUMainFragment;
import com.velnetec.ride.ui.view.CustomViewPager;
import com.velnetec.ride.ui.view.LineGridView;
import com.velnetec.ride.ui.view.MyPopupWindow;
import com.velnetec.ride.ui.view.SwipeDirection;
import com.velnetec.ride.ui.webview.AgentWebFragmentEmpty;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.CommontUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ScaleTransitionPagerTitleView;
import com.velnetec.ride.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view callbacks that MainActivityPresenter invokes with server results. Several
 * contract callbacks have empty bodies, so those results change nothing on this screen.
 */
public class MainActivity extends BaseActivity<MainActivityPresenter> implements MainActivityContract.View {
    private final static String TAG = "MainActivity";
    /**
     * Intent extra read by onNewIntent during logout. When it is true the activity only clears the
     * session and finishes; when it is false or absent it also opens the WeChat login screen.
     */
    public static final String TAG_EXIT = "exit";
    /**
     * Intent extra checked first in onNewIntent. Only a true value leaves the activity running;
     * any other new intent is handled as a logout.
     */
    public static final String REFRESH = "Refresh";
    @BindView(R.id.iv_head)
    ShapedImageView ivHead;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager2)
    CustomViewPager viewPager2;
    @BindView(R.id.call_100)
    ShapedImageView call_100;
    @BindView(R.id.iv_driver)
    ImageView ivDriver;
    @BindView(R.id.sv_message)
    RelativeLayout svMessage;
    @BindView(R.id.view_read_status)
    View viewReadStatus;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;

    private CommonNavigator commonNavigator7;
    private AMapLocationClient mLocationClient;
    private SFDriverFragment sfDriverFragment;
    private UUMainFragment uuMainFragment;
    private HitchhikerFragment hitchhikerFragment;
    private CrossCityFragment crossCityFragment;
    private AgentWebFragmentEmpty mAgentWebFragment;
    private final Map<String, String> permissionHintMap = new HashMap<>();
    private MyPopupWindow mPopupWindow;
    private View mPopupView;
    /**
     * Tab titles. Entry i labels the page at mFragmentList index i, and getTitleView looks titles
     * up by that index.
     */
    private List<String> title = new ArrayList<String>();
    private IWXAPI api;
    private MyGridChannelAdapter myAdapter;
    /**
     * Pages handed to the pager adapter. The list is refilled on each showSuccessMeData call, and
     * the adapter and indicator read it directly instead of a copy.
     */
    ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Every module from the last successful module response, in server order. A failed module
     * request keeps the previous contents, because showSuccessErrorSystemModuleData does not clear
     * it.
     */
    ArrayList<SystemModuleBean> dataList = new ArrayList<>();
    /**
     * Only the modules that produced a tab, in tab order, so index i describes tab i. It stays
     * empty in driver mode, so tab taps there go straight to the pager.
     */
    ArrayList<SystemModuleBean> show_dataList = new ArrayList<>();
    /**
     * The most recent notice dialog. showSuccessUnreadNotifyMessage checks isShowing on it to
     * choose between adding to the open dialog chain and starting a new one.
     */
    private Dialog norifyDialogSheet;
    private HashMap<String, String> cancelMap;
    private HashMap<String, String> readNorifyMessage;
    /**
     * Query for unread notices, filled with type Notice and size 5 in initEventAndData. onResume
     * and onCancel reuse the same map.
     */
    private HashMap<String, String> noReadNorifyMessage=new HashMap<>();
    /**
     * FIFO queue of notices waiting to be shown. showUnReadNorifyMessage takes entries from index
     * 0, one dialog at a time.
     */
    List<UnreadNotifyMessageBean> unreadNotifyMessageBeans = new ArrayList<>();
    /**
     * Shared request parameters: plat and app come from getMapKeyAndInitMap, and code comes from
     * the cache or from a location fix. The same instance goes to getAMapKey and getSystemModule,
     * so a code set once stays in later requests until it is removed.
     */
    HashMap<String, String> moduMap = new HashMap<>();
    /**
     * Static handle to the bind-WeChat dialog. Every dismiss path and the cancel listener set it
     * back to null.
     */
    private static Dialog bindWechatDialog;
    /**
     * Cleared by showBindWeacht. Together with the cached open_day it limits the bind prompt to
     * once per activity instance and once per calendar day.
     */
    private boolean isFistBindWx = true;
    /**
     * Lets only the first usable fix after each initLocation call trigger a module request.
     * initLocation resets it to true.
     */
    private boolean isOneLocation = true;

    @Override
    public int getLayout() {
        return R.layout.activity_mian;
    }

    @Override
    public void initEventAndData() throws Exception {
        // Subscribes the onRefresh and onCancel handlers. onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // click becomes true once the user denies the location request in
        // requestPermissionsIfAboveM. From then on this path only shows a toast and never asks
        // again.
        boolean click = CacheUtil.getBooleanData("click", false);
        if (!click) {
            int checkPermission1 = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            int checkPermission2 = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            // The explanation dialog appears when either location permission is missing. Picking
            // any sheet item starts the PermissionX request.
            if (checkPermission1 != PackageManager.PERMISSION_GRANTED || checkPermission2 != PackageManager.PERMISSION_GRANTED) {
                DialogSheet.showWarnDialog(this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        requestPermissionsIfAboveM();
                    }
                }, "根据订车业务需要，需要同意获取您的定位信息");
            }
        } else {
            ToastUtil.showToast("APP 需要定位权限才可以使用");
        }
        String cityCode_system = CacheUtil.getStringData("cityCode_system", "");
        // With location services switched off, the city code is dropped so the module request is
        // not tied to a city. The branch below may still send its own request.
        if(!CommontUtil.isLocationEnabled(this)){
            moduMap.remove("code");
            mPresenter.getSystemModule(moduMap);
        }
        // Without a cached city code the module list has to wait for the chain of map key,
        // location fix and getSystemModule. With a cached code the request goes out now.
        if (TextUtils.isEmpty(cityCode_system)) {
            getMapKeyAndInitMap();
        } else {
            moduMap.put("code", cityCode_system);
            mPresenter.getSystemModule(moduMap);
        }
        noReadNorifyMessage.put("type", "Notice");
        noReadNorifyMessage.put("size", "5");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //退出
        if (intent != null) {
            // A true REFRESH value skips everything below. Any other new intent logs out: the
            // tokenId and pri_adv cache entries are removed, TcpService is stopped and the
            // activity finishes.
            boolean refresh = intent.getBooleanExtra(REFRESH, false);
            if (!refresh) {
                boolean isExit = intent.getBooleanExtra(TAG_EXIT, false);
                CacheUtil.remove("tokenId","pri_adv");
                // Opens the WeChat login screen unless TAG_EXIT was true. Example: REFRESH false
                // and TAG_EXIT false goes to login, while TAG_EXIT true only closes.
                if (!isExit) {
                    //重新登录
                    startActivity(new Intent(this, LoginWechatActivity.class));
                }
                stopService(new Intent(getBaseContext(), TcpService.class));
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks for the service by its fully qualified class name through isServiceWork.
        boolean serviceWork = isServiceWork("com.velnetec.ride.tcp.TcpService");
        //开启socket 服务
        int checkPermission1 = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int checkPermission2 = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The socket service is started only when both location permissions are granted, the
        // cached privacy flag is true and the service is not already running.
        if (checkPermission1 == PackageManager.PERMISSION_GRANTED && checkPermission2 == PackageManager.PERMISSION_GRANTED) {
            if (!serviceWork && CacheUtil.getBooleanData("privacy", false)) {
                MyLog.e("tcplog", "onResume: TcpService开启");
                startSocketService();
            } else {
                MyLog.e("tcplog", "onResume: TcpService已开启");
            }
        }
        // Unread notices are fetched on every resume for passengers only, never for signed-in
        // drivers.
        boolean signDriver = CacheUtil.isSignDriver();
        if (!signDriver) {
            mPresenter.unreadNotifyMessage(noReadNorifyMessage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the map key on every creation, regardless of any cached city code. The response
        // starts location through showSuccessAMapKeyData, which refreshes the cached city code.
        getMapKeyAndInitMap();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    private void startSocketService() {
        // Guest is the fallback when no token is cached, and any case of it skips starting the
        // service.
        String token = CacheUtil.getStringData("tokenId", "Guest");
        if (!"Guest".equalsIgnoreCase(token)) {
            // One-shot delay of 5000 ms. Cancelling the timer inside run frees its thread, and the
            // running check is repeated at that point because the service may have started in the
            // meantime.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    //判断推送有没有开启
                    if (!isServiceWork("com.velnetec.ride.tcp.TcpService")) {
                        System.err.println("建立连接");
                        //没有开启
                        try {
                            // From API 26 onward a service started this way has to go through
                            // startForegroundService. Any exception is only logged, so a failed
                            // start goes unreported to the user.
                            if (Build.VERSION.SDK_INT >= 26) {
                                Intent intent = new Intent(MainActivity.this, TcpService.class);
                                startForegroundService(intent);
                            } else {
                                Intent intent = new Intent(MainActivity.this, TcpService.class);
                                startService(intent);
                            }
                        } catch (Exception e) {
                            Log.e("exce", "run: " + e.toString());
                        }
                    }
                }
            }, 5000);
        }
    }

    @OnClick({R.id.ll_channel, R.id.iv_head, R.id.call_100, R.id.sv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_channel:
                // voidDoubleClick guards the channel and message views against repeated taps. The
                // head view and the emergency button have no such guard.
                CommonUtils.voidDoubleClick(llChannel);
                showPopupWindow();
                break;
            case R.id.iv_head:
                //个人中心
                startActivity(new Intent(MainActivity.this, MeActivity.class));
                break;
            case R.id.sv_message:
                CommonUtils.voidDoubleClick(svMessage);
                startActivity(new Intent(MainActivity.this, NotifyMessageActivity.class));
                break;
            case R.id.call_100:
                // The dialog shows the province, city and address cached by the last location fix,
                // with a default title when none has arrived yet. Confirming dials 110.
                DialogSheet.showWarnDialog_call110(this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        CommonUtils.callPhone(MainActivity.this, "110");
                    }
                }, CacheUtil.getStringData("callTitle", "定位中..."), CacheUtil.getStringData("callDes", ""));
                break;
        }
    }

    @Override
    public void showSuccessData(String s) {
        ToastUtil.showToast( "绑定微信成功");
    }

    @Override
    public void showErrorData(String message) {
        showToast(message);
    }

    @Override
    public void showSuccessMeData(MyDataBean data) {

        // Titles, fragments and show_dataList are cleared together and must stay the same length and
        // order. The indicator reads title.get(index) for each page the adapter counts.
        mFragmentList.clear();
        title.clear();
        show_dataList.clear();
        MyDataBean.BindBean bind = data.getBind();
        // Caches settag for other screens to read; this activity does not read it back.
        CacheUtil.saveBooleanData(this, "settag", data.isSettag());
        // The fallback xx never equals a formatted date, so an empty cache lets the first prompt
        // through.
        String open_day=CacheUtil.getStringData("open_day","xx");
        long currentTimeMillis = System.currentTimeMillis();
        String today =  DateFormatUtils.long2Str(currentTimeMillis, false);

        // Prompts only when this is the first check in this instance, bind data exists, WeChat is
        // not bound and today's formatted date differs from open_day. The date is saved before the
        // dialog opens, so a later call today is skipped.
        if (isFistBindWx && null != bind  && !bind.isWx()&&!open_day.equals(today)) {
            CacheUtil.saveStringData("open_day",today);

            showBindWeacht();
        }
        boolean isSignDriver = CacheUtil.isSignDriver();
        // Counts as a driver only when both the driver and ida statuses are exactly Pass. The
        // result is cached under isDriver.
        boolean isDriver = "Pass".equals(data.getDriver()) && "Pass".equals(data.getIda());
        CacheUtil.saveBooleanData(this, "isDriver", isDriver);
        CacheUtil.saveStringData("pingAn", data.getPingan());

        String avatar = CacheUtil.getAvatar();
        // A cached avatar URL is loaded as a circle-cropped bitmap, with bg_headimg as placeholder
        // and error image. Without one, a default head image is chosen by role.
        if (!TextUtils.isEmpty(avatar)) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.bg_headimg)
                    .placeholder(R.drawable.bg_headimg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();
            options.apply(RequestOptions.bitmapTransform(new CircleCrop()));
            Glide.with(this)
                    .asBitmap()
                    .load(avatar)
                    .apply(options)
                    .into(new CircleBitmapTarget(ivHead));
        } else {
            try {
                if (isSignDriver) {
                    Glide.with(this)
                            .asBitmap()
                            .load(R.mipmap.iv_headimg_sj)
                            .into(new CircleBitmapTarget(ivHead));
                } else {
                    Glide.with(this)
                            .asBitmap()
                            .load(R.mipmap.iv_headimg)
                            .into(new CircleBitmapTarget(ivHead));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Driver mode has a single tab and hides the message, driver and channel views.
        // show_dataList stays empty, so the popup and tab taps find no modules.
        if (isSignDriver) {
            //司机
            title.add("顺风车司机");
            svMessage.setVisibility(View.GONE);
            ivDriver.setVisibility(View.GONE);
            llChannel.setVisibility(View.GONE);
            // The full driver page needs both the driver checks and a pingan status of Pass.
            // Otherwise IsNoDriverFragment takes its place under the same title.
            if (isDriver && "Pass".equals(data.getPingan())) {
                sfDriverFragment = new SFDriverFragment();
                mFragmentList.add(sfDriverFragment);
            } else {
                IsNoDriverFragment driverFragment = new IsNoDriverFragment();
                mFragmentList.add(driverFragment);
            }
        } else {
            //乘客
            SystemModuleBean bean;
            llChannel.setVisibility(View.VISIBLE);
            // Walks the modules in server order, and each accepted module adds a title, a fragment
            // and a show_dataList entry together. Example: Native Pt, H5, Native with another info
            // gives two tabs, because Native modules other than Pt and Sfc are skipped.
            for (int i = 0; i < dataList.size(); i++) {
                bean=dataList.get(i);
                if (bean.getType().equals("Native")) {
                    switch (bean.getInfo()) {

                        case "Pt":
                            title.add(bean.getName());
                            uuMainFragment = new UUMainFragment();
                            mFragmentList.add(uuMainFragment);
                            show_dataList.add(bean);
                            break;
                        case "Sfc":
                            title.add(bean.getName());
                            hitchhikerFragment = new HitchhikerFragment();
                            mFragmentList.add(hitchhikerFragment);
                            show_dataList.add(bean);
                            break;
                    }
                } else if (bean.getType().equals("H5")) {
                    // 华为渠道不展示借贷类入口
                    if (CommonUtils.getChannelName(MyApplication.getContext()).equals("huawei")&&(bean.getName().contains("借钱")||bean.getName().contains("好会借")||bean.getName().contains("金融服务")||bean.getName().contains("金融借款")||bean.getName().contains("车主贷"))) {

                    } else {
                        title.add(bean.getName());
                        // For H5 modules the info field holds the URL, passed to the fragment
                        // under url_key. mAgentWebFragment keeps only the last H5 fragment
                        // created.
                        String url = bean.getInfo();
                        Bundle bundle = new Bundle();
                        bundle.putString("url_key", url);
                        mAgentWebFragment = AgentWebFragmentEmpty.getInstance(bundle);
                        mFragmentList.add(mAgentWebFragment);
                        show_dataList.add(bean);
                    }
                }
            }
        }


        // A new adapter is set on each rebuild. It reads mFragmentList live, so the list must not
        // change afterwards without a new adapter or a change notice.
        viewPager2.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });

        // Keeps every page alive at once. Example: with 3 tabs the limit is 3, so no fragment is
        // torn down when the user swipes away from it.
        viewPager2.setOffscreenPageLimit(mFragmentList.size());
        // Must run after the lists are filled, because the navigator counts pages and reads titles
        // by index.
        initMagicIndicator();
    }

    private void showBindWeacht() {
        // Clears isFistBindWx first, so another showSuccessMeData in this instance will not open a
        // second prompt.
        isFistBindWx = false;
        bindWechatDialog = new Dialog(this, R.style.CenterBottom);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_bind_wx, null);
        v.findViewById(R.id.iv_cancel).setOnClickListener((view -> {
            bindWechatDialog.dismiss();
            bindWechatDialog = null;
        }));
        v.findViewById(R.id.tv_action_cancel).setOnClickListener((view -> {
            bindWechatDialog.dismiss();
            bindWechatDialog = null;
        }));
        // Dismisses the prompt, caches toBindWX as true and then asks WeChat for authorization.
        // The client API object is created once and reused.
        v.findViewById(R.id.bt_action_wx).setOnClickListener((view -> {

            bindWechatDialog.dismiss();
            bindWechatDialog = null;
            CacheUtil.saveBooleanData(MainActivity.this, "toBindWX", true);
            if (api == null) {
                api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            }
            // Without the WeChat app installed, a toast is shown and no request is sent. toBindWX
            // has already been saved at this point.
            if (!api.isWXAppInstalled()) {
                ToastUtil.showToast( "请先安装微信客户端");
                return;
            }
            // Requests the snsapi_userinfo scope. The auth code handled by
            // onRefresh(Event.toBindWX) is what goes to the server binding.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "velnetec";
            api.sendReq(req);
        }));
        bindWechatDialog.setContentView(v);
        // Outside taps do not close the dialog. Back still cancels it, and the cancel listener
        // then clears the static handle.
        bindWechatDialog.setCanceledOnTouchOutside(false);
        bindWechatDialog.setOnCancelListener(dialog -> bindWechatDialog = null);
        Window window = bindWechatDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        DisplayMetrics d = this.getResources().getDisplayMetrics();
        // The dialog takes 90 percent of the screen width; for example, a 1080 px screen gives 972
        // px.
        params.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕90%
        window.setAttributes(params);
        bindWechatDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.toBindWX event) {
        String code = event.code;
        // An empty or null auth code ends with a failure toast, and no binding request is made.
        if (TextUtils.isEmpty(code)) {
            showToast("微信绑定失败");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The binding request carries the app id and the one-time auth code.
        map.put("appid", "YOUR_WX_APP_ID");
        map.put("code", code);
        mPresenter.binWX(map);
    }

    @Override
    public void showSucessSystemModule(List<SystemModuleBean> data) {
        // showSuccessMeData clears show_dataList, so each tab rebuild starts from an empty list. The
        // tabs are built only after getMeData returns.
        dataList.clear();
        // A null or empty response leaves dataList empty, so passenger mode then builds no module
        // tabs.
        if (data != null){
            if (data.size()>0){
                dataList.addAll(data);
            }
        }

        mPresenter.getMeData( new HashMap<>());
    }

    @Override
    public void showSucessDriverRedData(List<DriverRedBean> data, long length) {

    }

    @Override
    public void showSuccessPingAn(PingAnBean data) {

    }

    @Override
    public void showSuccessModifyPlau(String data) {

    }

    @Override
    public void showSuccessUnreadNotifyMessage(List<UnreadNotifyMessageBean> datas) {
        // The red dot follows whether this response holds any notice.
        if (datas != null && datas.size() > 0) {
            viewReadStatus.setVisibility(View.VISIBLE);
        } else {
            viewReadStatus.setVisibility(View.GONE);
        }
        // When a notice dialog is already open, new notices join the queue and the running chain
        // reaches them. Otherwise the queue is reset and a new chain starts. Example: 3 notices
        // open the first dialog and leave 2 queued.
        if (null != norifyDialogSheet && norifyDialogSheet.isShowing()) {
            if (datas != null) {
                unreadNotifyMessageBeans.addAll(datas);
            }
        } else {
            unreadNotifyMessageBeans.clear();
            if (datas != null && datas.size() > 0) {
                unreadNotifyMessageBeans.addAll(datas);
                showUnReadNorifyMessage();
            }
        }
    }

    private void showUnReadNorifyMessage() {
        // The chain stops when the queue is empty, and the red dot is hidden at that point.
        if (unreadNotifyMessageBeans.size() <= 0) {
            viewReadStatus.setVisibility(View.GONE);
            return;
        }
        // The head is removed before its dialog opens, so the recursive call below moves on to the
        // next notice.
        UnreadNotifyMessageBean unreadNotifyMessageBean = unreadNotifyMessageBeans.get(0);
        unreadNotifyMessageBeans.remove(0);
        try {
                norifyDialogSheet = DialogSheet.showWarnDialog_OrderCancel(this,
                        unreadNotifyMessageBean.getTitle(),
                        unreadNotifyMessageBean.getInfo(), "", "确定", new DialogSheet.OnSheetClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Confirming marks this notice read by its own id and then opens
                                // the next queued notice. Each dialog therefore shows only after
                                // the previous one is confirmed.
                                readNorifyMessage = new HashMap<>();
                                readNorifyMessage.put("id", unreadNotifyMessageBean.getId());
                                mPresenter.readNotifyMessage(readNorifyMessage);
                                showUnReadNorifyMessage();

                            }
                        });

        } catch (Exception e) {
            MyLog.e(TAG, e.toString());
        }
    }

    @Override
    public void showSuccessSubmoneyData(String result) {

    }

    @Override
    public void showSuccessOpenRed(String result) {

    }

    @Override
    public void showSuccessDetail(OrderDetailBean data) {
        try {
            // Builds the cancel notice from the order's source and target addresses. Confirming
            // marks read the notice whose id comes from cancelMap. Any exception, for example a
            // missing address, is only logged and no dialog appears.
            HashMap<String, String> cancelNorify = new HashMap<>();
            cancelNorify.put("id", cancelMap.get("id"));
            DialogSheet.showWarnDialog_OrderCancel(this, "订单取消提醒", "您从 [" + data.getSource().getAddr() + "] 到 [" + data.getTarget().getAddr() + "] 的顺风车已被司机取消。", "", "确定", new DialogSheet.OnSheetClickListener() {
                @Override
                public void onItemClick(int position) {
                    mPresenter.readNotifyMessage(cancelNorify);
                }
            });
        } catch (Exception e) {
            MyLog.e(TAG, e.toString());
        }
    }

    @Override
    public void showSuccessReadNotifyMessage(String result) {

    }

    @Override
    public void showSuccessErrorData(String message) {

    }

    @Override
    public void showSuccessErrorSystemModuleData(String data) {
        // A failed module request still moves on to the user data, so the tabs are rebuilt from
        // whatever dataList already holds.
        mPresenter.getMeData( new HashMap<>());
    }
    /**
     * 判断服务是否开启
     */
    public boolean isServiceWork(String mName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 40 running services. From API 26 onward this call lists only the
        // caller's own services.
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(40);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName_ = myList.get(i).service.getClassName().toString();
            // Matches the full class name exactly, so a service in another package with the same
            // simple name does not count.
            if (mName_.equals(mName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.color_white));
        commonNavigator7 = new CommonNavigator(this);
        // The selected title is scrolled to 65 percent of the strip's width.
        commonNavigator7.setScrollPivotX(0.65f);
        commonNavigator7.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragmentList == null ? 0 : mFragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // getCount and getTitleView index title and mFragmentList together, so both lists
                // must have the same length.
                simplePagerTitleView.setText(title.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#00c853"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.baseColor));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an H5 tab opens the web page in its own activity and does not
                        // change the page. With an empty show_dataList, or after a swallowed
                        // exception, the tap selects page index.
                        if (show_dataList.size() > 0) {
                            try {
                                SystemModuleBean bean = show_dataList.get(index);
                                if (bean.getType().equals("H5")) {
                                    Intent intent = new Intent(MainActivity.this, WebViewCommonActivity.class);
                                    intent.putExtra("url", bean.getInfo());
                                    intent.putExtra("title", bean.getName());
                                    startActivity(intent);
                                    return;
                                }
                            } catch (Exception e) {

                            }

                        }
                        viewPager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With zero or one page the strip draws no underline.
                if(mFragmentList.size() <= 1){
                    return null;
                }
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The underline is a fixed 3 dp by 20 dp line with 6 dp rounded ends in the base
                // color. It speeds up at the start of a move and slows down at the end.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));

                indicator.setRoundRadius(UIUtil.dip2px(context, 6));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.baseColor));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator7);
        // Sets the swipe rule for page 0 before any page is selected. An H5 tab at index 1 limits
        // the pager to SwipeDirection.left.
        if(show_dataList.size() > 1){
            String type = show_dataList.get(1).getType();
            if(type.equals("H5")){
                viewPager2.setAllowedSwipeDirection(SwipeDirection.left);
            }
        }
        viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {


                // Chooses the direction from the neighbors' types. An H5 page only on the right
                // gives left, only on the left gives right, on both sides gives none, and on
                // neither gives all. Example: types Native, H5, Native with i at 2 gives right. A
                // last page whose left neighbor is not H5 keeps the previous setting.
                int length = show_dataList.size();
                if(length > 1){
                    SystemModuleBean bean;
                    SystemModuleBean rightBean;
                    SystemModuleBean leftBean;
                    if (i==0){
                        rightBean=show_dataList.get(i + 1);
                        if (rightBean.getType().equals("H5")){
                            viewPager2.setAllowedSwipeDirection(SwipeDirection.left);
                        }else {
                            viewPager2.setAllowedSwipeDirection(SwipeDirection.all);
                        }
                    }else if (length>i+1){
                        leftBean=show_dataList.get(i - 1);
                        rightBean=show_dataList.get(i + 1);
                        if (leftBean.getType().equals("H5")&&rightBean.getType().equals("H5")){
                            viewPager2.setAllowedSwipeDirection(SwipeDirection.none);
                        }else if (leftBean.getType().equals("H5")&&!rightBean.getType().equals("H5")){
                            viewPager2.setAllowedSwipeDirection(SwipeDirection.right);
                        }else if (!leftBean.getType().equals("H5")&&!rightBean.getType().equals("H5")){
                            viewPager2.setAllowedSwipeDirection(SwipeDirection.all);
                        }else if (!leftBean.getType().equals("H5")&&rightBean.getType().equals("H5")){
                            viewPager2.setAllowedSwipeDirection(SwipeDirection.left);
                        }
                    }else {
                        bean = show_dataList.get(i - 1);
                        if (bean.getType().equals("H5")){
                            viewPager2.setAllowedSwipeDirection(SwipeDirection.right);
                        }
                    }
                }
                // The pager events are passed to the indicator so the strip follows drags and
                // selections.
                magicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    private void getMapKeyAndInitMap() {
        moduMap.put("plat", "Android");
        // Maps the x_pk_app string resource to the app code the server expects: A01 to Cx, A02 to
        // Sfcsj, A03 to Sfc and anything else to Cxsj. Because moduMap is shared, these values go
        // with every later module request too.
        if (this.getString(R.string.x_pk_app).equalsIgnoreCase("A01")) {
            moduMap.put("app", "Cx");
        } else if (this.getString(R.string.x_pk_app).equalsIgnoreCase("A02")) {
            moduMap.put("app", "Sfcsj");
        } else if (this.getString(R.string.x_pk_app).equalsIgnoreCase("A03")) {
            moduMap.put("app", "Sfc");
        } else {
            moduMap.put("app", "Cxsj");
        }
        mPresenter.getAMapKey(moduMap);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshPingAnDriver event) throws Exception {
        String cityCode_system = CacheUtil.getStringData("cityCode_system", "");
        Log.e("权限", "initEventAndData: RefreshPingAnDriver" );
        // Without a cached city code, modules are requested with the current map right away. The
        // key and location chain is also restarted, and its first fix requests the modules again
        // with a code.
        if (TextUtils.isEmpty(cityCode_system)) {
            mPresenter.getSystemModule( moduMap);
            getMapKeyAndInitMap();
        } else {
            moduMap.put("code", cityCode_system);
            mPresenter.getSystemModule( moduMap);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancel(Event.RefreshPassenger event) {
        String stat = event.stat;
        boolean isSignDriver = CacheUtil.isSignDriver();
        // Signed-in drivers ignore passenger refresh events.
        if (isSignDriver){
            return;
        }
        // Only a Cancel status, in any letter case, that comes with an order id triggers a new
        // unread-notice fetch. That fetch is what shows the cancel notice.
        if (!TextUtils.isEmpty(stat)&&stat.equalsIgnoreCase("Cancel")&&!TextUtils.isEmpty(event.oid)){
            mPresenter.unreadNotifyMessage(noReadNorifyMessage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops and releases any location client still running when the screen is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, and the activity closes only after the confirm item
        // is chosen. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogSheet.showWarnDialog(this, new DialogSheet.OnSheetClickListener() {
                @Override
                public void onItemClick(int position) {
                    MainActivity.this.finish();
                }
            }, "请您确认是否退出？");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initLocation() throws Exception {
        // A client from an earlier call is destroyed before a new one replaces it, so repeated key
        // responses leave only one client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        MyLog.e("amap_key ",CacheUtil. getStringData("amap_key",null));
        // Uses the key cached from the server when there is one and the bundled resource key
        // otherwise. The same key goes to both the map SDK and the location SDK.
        if( CacheUtil. getStringData("amap_key",null)==null){
            //没有缓存的Key时使用应用自带的Key
            MapsInitializer.setApiKey(getString(R.string.string_amap_app_key));
            AMapLocationClient.setApiKey(getString(R.string.string_amap_app_key));
        }else {
            MapsInitializer.setApiKey( CacheUtil. getStringData("amap_key",null));
            AMapLocationClient.setApiKey( CacheUtil. getStringData("amap_key",null));

        }
        MyLog.e("权限","initLocation");
        isOneLocation = true;

        // The AMap SDK requires its privacy display and consent calls before a location client can
        // be created.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means success. A fix without a city is skipped, and the continuous
                // mode supplies another fix every 2000 ms.
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    if (TextUtils.isEmpty(aMapLocation.getCity())) {
                        Log.e("权限", "onLocationChanged: ");
                        return;
                    }
                    String callTitle = aMapLocation.getProvince() + " · " + aMapLocation.getCity();
                    String callDes = aMapLocation.getAddress();
                    CacheUtil.saveStringData("callTitle", callTitle);
                    CacheUtil.saveStringData("callDes", callDes);
                    String cityCode = aMapLocation.getAdCode();
                    // Codes longer than 4 characters have their last two digits replaced with 00
                    // before being saved as cityCode. Example: 123456 becomes 123400, while
                    // cityCode_system keeps the full code.
                    if (cityCode.length() > 4) {
                        CacheUtil.saveStringData("cityCode", cityCode.substring(0, cityCode.length() - 2) + "00");
                    } else {
                        CacheUtil.saveStringData("cityCode", cityCode);
                    }
                    CacheUtil.saveStringData("cityCode_system", cityCode);
                    try{
                        // Saved as latitude/longitude in the formatted form. A formatting failure
                        // only leaves ibs unchanged.
                        CacheUtil.saveStringData("ibs", NumberFormatUtils.format(aMapLocation.getLatitude())+ "/" + NumberFormatUtils.format(aMapLocation.getLongitude()));
                    }catch (Exception e){

                    }

                    MyLog.e("权限","请求接口");
                    // Only the first usable fix after initLocation puts the code into the shared
                    // map and requests modules.
                    if (isOneLocation) {
                        moduMap.put("code", cityCode);
                      mPresenter.getSystemModule( moduMap);
                        isOneLocation = false;
                    }
                    // Location ends after the first fix that has a city, so continuous mode lasts
                    // only until then.
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }

            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();  //设置定位参数
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);    // 高精度定位模式
        option.setNeedAddress(true);   // 返回逆地理地址信息
        option.setOnceLocation(false);  // 连续定位
        option.setWifiActiveScan(true);    // 开启wifi扫描
        option.setMockEnable(true);  // 允许模拟位置
        option.setInterval(2000);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @Override
    public void showSuccessAMapKeyData(AMapKeyBean data) {
        // A null response does nothing. Otherwise the key is cached and location starts.
        // Exceptions are swallowed, so a failed start leaves no trace.
        if (null != data) {
            try{
                CacheUtil.saveStringData("amap_key", data.getKey());
                initLocation();
            }catch (Exception e)
            {

            }

        }
    }

    @Override
    public void showErrorAMapKeyMessageData(String message) {

    }

    private void requestPermissionsIfAboveM() {
        int checkPermission1 = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int checkPermission2 = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The result is only logged here, and the PermissionX request below runs either way.
        if (checkPermission1 == PackageManager.PERMISSION_GRANTED && checkPermission2 == PackageManager.PERMISSION_GRANTED) {
            MyLog.e("权限", "已打开");
        } else MyLog.e("权限", "没有位置权限");
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // The explain callback only logs and shows no rationale to the user.
                        MyLog.e("权限", "拒绝之后");

                    }

                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        MyLog.e("权限", "禁止弹出");
                        // When the system will no longer show the prompt, the user just gets a
                        // toast pointing to the settings screen.
                        ToastUtil.showToast( "请手动在设置中打开位置权限以便正常使用");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        MyLog.e("权限", "onResult" + allGranted);
                        // Granting both permissions restarts the key and location chain so the
                        // city code can be found. Denial sets click, so initEventAndData later
                        // shows only a toast.
                        if (allGranted) {
                            //同意之后
                            try {
                                getMapKeyAndInitMap();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            CacheUtil.saveBooleanData(MainActivity.this, "click", true);
                            MyLog.e("权限", "onResult: 拒绝了" + deniedList);
                            ToastUtil.showToast( "APP 需要定位权限才可以使用");
                        }
                    }
                });

    }

    //添加阴影
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window. The popup uses 0.5 while open and restores 1.0
        // when it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void showPopupWindow() {
        // An empty show_dataList, as in driver mode or with no modules, gives a toast and no
        // popup.
        if (show_dataList.size() <= 0) {
            ToastUtil.showToast("没有可选的服务");
            return;
        }
        // The popup view and window are built again on each open, so no grid state carries over
        // between openings.
        mPopupView = LayoutInflater.from(this).inflate(R.layout.dialog_gridview, null);

        mPopupWindow = new MyPopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setFocusable(true);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        LineGridView gv_grid = mPopupView.findViewById(R.id.gv_grid);

        // The grid shows show_dataList, so a grid position is the same as the tab index used
        // below.
        myAdapter = new MyGridChannelAdapter(this, show_dataList);
        LinearLayout ll_cancel = mPopupView.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener((View v) -> {
            if (mPopupView != null) {
                mPopupWindow.dismiss();
            }
        });
        gv_grid.setAdapter(myAdapter);
        gv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an H5 module opens the web activity and closes the popup. Any other
                // module selects its pager page and then closes the popup.
                if (show_dataList.size() > 0) {
                    try {
                        SystemModuleBean bean = show_dataList.get(position);
                        if (bean.getType().equals("H5")) {
                            Intent intent = new Intent(MainActivity.this, WebViewCommonActivity.class);
                            intent.putExtra("url", bean.getInfo());
                            intent.putExtra("title", bean.getName());
                            startActivity(intent);
                            if (mPopupView != null) {
                                mPopupWindow.dismiss();
                            }
                            return;
                        }
                    } catch (Exception e) {
                        if (mPopupView != null) {
                            mPopupWindow.dismiss();
                        }
                    }
                }
                viewPager2.setCurrentItem(position);

                if (mPopupView != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(R.style.TopAnimation);
        // Shown at the top of the decor view with clipping turned off, after which the window is
        // dimmed until the dismiss listener restores it.
        mPopupWindow.showAtLocation(((Activity) this).getWindow().getDecorView(), Gravity.TOP, 0, 0);
        backgroundAlpha(0.5f);  //0.0-1.0
        mPopupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1.0f);
        });
    }
}
