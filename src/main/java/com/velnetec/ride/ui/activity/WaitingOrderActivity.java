/*
 * Shows a passenger's pending ride order while it waits for a driver, with a list of matching
 * trips and nearby drivers, a list of route departures, and actions to cancel the order or request
 * a route seat. initEventAndData reads the intent extras (order id, cxo, itemBean, prod, sfMoney,
 * isShowAd), fills the header and orderMap, and asks the presenter for the order detail, the route
 * list or a nearby search, depending on the product and on whether the order is paid. The
 * presenter answers through the show* callbacks: the order-detail callback rebuilds orderMap and
 * then requests routes when unpaid, and the route callback builds a selectable two-column list
 * whose selection the invite button passes to ZXOrderOkActivity. The request maps and the adult
 * multiplier are shared state across these steps. EventBus is registered in initEventAndData and
 * unregistered in onDestroy, and a successful cancel sets isCancel, which stops all later
 * refreshes.
 */
package com.velnetec.ride.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.labels.LabelsView;
import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.braritix.msrlib.utils.GsonUtil;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.bean.ZSBean;
import com.velnetec.ride.bean.ZXRoutesBean;
import com.velnetec.ride.contract.WaitingOrderActivityContract;
import com.velnetec.ride.presenter.activity.WaitingOrderActivityPresenter;
import com.velnetec.ride.ui.adapter.WaitingOrderActivityAdapater;
import com.velnetec.ride.ui.adapter.ZXListAdapter;
import com.velnetec.ride.ui.fragment.waiting.WaitHitchhikerLeftFragment;
import com.velnetec.ride.ui.fragment.waiting.WaitNearDriverFragment;
import com.velnetec.ride.ui.view.GridAverageGapItemDecoration;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.DialogSheetEdit;
import com.velnetec.ride.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.ypk.library.interfac.OnTabClickListener;
import com.ypk.library.view.YPKTabLayoutViewJava;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 等待接单页面
 */
public class WaitingOrderActivity extends BaseActivity<WaitingOrderActivityPresenter> implements WaitingOrderActivityContract.View {
    /**
     * Query for the trip search: oid, size and page are always set, and scode, tcode, code and loc
     * are added only when there is no order id and the order is unpaid; refreshData rewrites page
     * on every call.
     */
    public HashMap<String, String> searchMap = new HashMap<>();
    /**
     * Holds only the order id and is sent to getOrderDetail when an id was passed in.
     */
    private HashMap<String, String> detaihMap = new HashMap<>();
    /**
     * Starts with the order id; the thank-fee popup adds amt just before getSFaddMoney is called.
     */
    private HashMap<String, String> addmoneyMap = new HashMap<>();
    /**
     * Its id is cxo when that extra is present, otherwise the order id; the cancel popup adds
     * memo, and the invite button copies the id into orderMap as cxoid.
     */
    HashMap<String, String> cancelMap = new HashMap<>();
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.tv_setout_time)
    TextView tvSetoutTime;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.ll_show_zhuanxian)
    LinearLayout llShowZhuanxian;
    @BindView(R.id.ll_show_detail)
    LinearLayout llShowDetail;
    @BindView(R.id.ll_open_detail)
    LinearLayout llOpenDetail;
    @BindView(R.id.iv_detail_status)
    ImageView ivDetailStatus;
    @BindView(R.id.tv_detail_status)
    TextView tvDetailStatus;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_zx_detail_status)
    ImageView ivZXDetailStatus;
    @BindView(R.id.tv_zx_detail_status)
    TextView tvZXDetailStatus;
    @BindView(R.id.ll_zx_open_detail)
    LinearLayout llZxOpenDetail;
    @BindView(R.id.mYPKTabLayoutView4)
    YPKTabLayoutViewJava mYPKTabLayoutView;
    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;
    /**
     * Bottom thank-fee popup and centered cancel popup; each is rebuilt on every show.
     */
    private PopupWindow pw_popu, pw_cancel;
    private View popu_view;
    private WaitHitchhikerLeftFragment waitHitchhikerLeftFragment;
    private WaitNearDriverFragment waitNearDriverFragment;
    private WaitingOrderActivityAdapater myAdapter;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.ll_share_bx)
    LinearLayout llshareBX;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.recyclerView_zx)
    RecyclerView recyclerViewZx;
    @BindView(R.id.ll_show_zx_all)
    LinearLayout llShowZxAll;
    @BindView(R.id.iv_caidan)
    ImageView ivCaidan;
    @BindView(R.id.act_main)
    LinearLayout llActMain;
    @BindView(R.id.tv_car_end)
    TextView tvCarEnd;
    private PopupWindow mLeftPopuWindow;
    @BindView(R.id.tv_zx_name_star)
    TextView tvZxNameStar;
    @BindView(R.id.tv_zx_name_end)
    TextView tvZxNameEnd;
    @BindView(R.id.tv_way_name)
    TextView tvWayName;
    @BindView(R.id.tv_zx_money)
    TextView tvZxMoney;
    @BindView(R.id.bt_zx_invite)
    Button btZxInvite;
    @BindView(R.id.tops)
    RelativeLayout tops;
    private ZXListAdapter zxListAdapter;
    /**
     * Order id from the intent, which may be null when the screen is opened from an itemBean
     * alone.
     */
    public String id;
    public String cxo;
    public String listMoney;
    public String orderMoney;
    public String sfMoney;
    /**
     * Adults plus children, set only from the order-detail response.
     */
    public int peopleNum; // 人数
    /**
     * Trip passed in the intent; when it is null the header and route request fall back to the
     * order-detail response.
     */
    private SFOrderRuningBean intentBean;
    private HashMap<String, String> getZXRoutesMap;
    public String sourceLoc;
    public String targetLoc;
    /**
     * Starts from itemBean's biz and is replaced by the order detail; when true, no route list is
     * requested.
     */
    public boolean isPaid = false;
    /**
     * Becomes true once cancellation succeeds; refreshData and onRefresh then return without
     * searching.
     */
    public boolean isCancel = false;

    /**
     * Page size sent as "size", 10 rows per request.
     */
    private int pageNum = 10;
    /**
     * Current search page: reset to 1 on a full refresh and incremented for the next page.
     */
    private int page = 1;
    public HashMap<String, String> orderMap = new HashMap<>();
    /**
     * True when the prod extra is null, empty or "Sfc"; otherwise the route-only branch runs.
     */
    boolean isSF = true;
    /**
     * Seat count that multiplies route prices: 1 by default, itemBean's adult count, then adults
     * plus children once the detail arrives.
     */
    private int adult = 1;
    /**
     * Typed as OrderToActionActivity's adapter because the nested start factory returns that type.
     */
    private OrderToActionActivity.Page2FragmentAdapter page2FragmentAdapter;
    /**
     * Name, id number and cached phone sent to sharedGins from the receive dialog.
     */
    private HashMap share;
    private HashMap vMob;
    /**
     * Built only when isShowAd is set: one banner for the passenger order slot, plus the cached
     * city code when present.
     */
    HashMap<String, String> adTopMap;

    @Override
    public int getLayout() {
        return R.layout.activity_waitingorder;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Runs once when the screen opens; the order of steps matters because the tabs and pager must
     * exist before any search results arrive.
     */
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("顺路司机");
        // Subscribes onRefresh; the matching unregister is in onDestroy, so a second register on
        // the same instance would throw.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        cxo = intent.getStringExtra("cxo");
        intentBean = (SFOrderRuningBean) intent.getSerializableExtra("itemBean");
        sfMoney = intent.getStringExtra("sfMoney");

        // With a trip from the intent, the header and orderMap are filled at once instead of
        // waiting for the order detail. book is in seconds, hence the multiplication by 1000.
        if (null != intentBean) {
            tvAddressStart.setText(intentBean.getSource().getCity() + " · " + intentBean.getSource().getAddr());
            tvAddressEnd.setText(intentBean.getTarget().getCity() + " · " + intentBean.getTarget().getAddr());
            tvSetoutTime.setText(DateFormatUtils.long2Str(intentBean.getBook() * 1000L, "yyyy-MM-dd HH:mm") + " · " + intentBean.getAdult() + "人 · 业务" + (null != intentBean.getBiz() ? intentBean.getBiz().getProd() : ""));
            adult = intentBean.getAdult();
            listMoney = intentBean.getSfcp();
            orderMap.put("os", "PUserApp");
            orderMap.put("saddr", intentBean.getSource().getAddr()); //出发地名称
            orderMap.put("scode", intentBean.getSource().getCode());//出发地代码
            orderMap.put("sloc", intentBean.getSource().getLoc());//出发地坐标
            orderMap.put("taddr", intentBean.getTarget().getAddr());//目的地点名称
            orderMap.put("tcode", intentBean.getTarget().getCode()); //目的地代码
            orderMap.put("tloc", intentBean.getTarget().getLoc()); //目的地坐标
            orderMap.put("ftime", DateFormatUtils.long2Str(intentBean.getBook() * 1000L, "yyyy-MM-dd HH:mm"));//开始出发时间
            // The latest departure is 1200 seconds (20 minutes) after book, e.g. book 1700000000
            // gives ltime from 1700001200.
            orderMap.put("ltime", DateFormatUtils.long2Str((intentBean.getBook() + (1200L)) * 1000L, "yyyy-MM-dd HH:mm"));//最晚出发时间
            orderMap.put("adult", "" + intentBean.getAdult()); //人数
            orderMap.put("child", intentBean.getChild() + ""); //儿童数量
            orderMap.put("memo", intentBean.getMemo()); //备注
            sourceLoc = intentBean.getSource().getLoc();
            targetLoc = intentBean.getTarget().getLoc();

            // isPaid is left false when the trip has no biz section.
            if (null != intentBean.getBiz()) {
                isPaid = intentBean.getBiz().isPaid();
            }
        }


        // TextUtils.isEmpty catches null before equals is reached, so a missing prod counts as a
        // ride-share order.
        String prod = intent.getStringExtra("prod");
        if (TextUtils.isEmpty(prod) || prod.equals("Sfc")) {
            isSF = true;
        } else {
            isSF = false;
        }
        // The ad request is optional and controlled by the caller.
        Boolean isShowAd = getIntent().getBooleanExtra("isShowAd", false);
        if (isShowAd) {
            adTopMap = new HashMap<>();
            adTopMap.put("size", "1");
            adTopMap.put("advp", "APP_IDX_PASSENGER_ORDER");
            String cityCode = CacheUtil.getStringData("cityCode", "");
            if (!TextUtils.isEmpty(cityCode)) {
                adTopMap.put("code", cityCode);
            }
            mPresenter.getAdTop(adTopMap);
        }
        // Always requested; ShowSuccessSystemData uses the reply only to show or hide the share
        // section.
        mPresenter.getSystemConfig(new HashMap<>());
        // Builds the two-page pager before the tab labels are set, so each tab index maps to the
        // fragment at the same position.
        initViewPage(); //附近司机和顺路行程
        List<String> list = new ArrayList<>();
        list.add("顺路行程");
        list.add("附近司机");
        mYPKTabLayoutView.setTabTextList(list);
        mYPKTabLayoutView.addTabSelectedListener(new OnTabClickListener() {
            @Override
            public void tabSelectedListener(int position) {
                viewPager2.setCurrentItem(position);
            }
        });

        // oid is null here when no id extra was passed.
        searchMap.put("oid", id);
        searchMap.put("size", "" + pageNum);
        searchMap.put("page", "1"); //默认第一页
        addmoneyMap.put("id", id);
        // Cancellation targets cxo when it is given, because that id is what the cancel request
        // expects.
        if (TextUtils.isEmpty(cxo)) {
            cancelMap.put("id", id);
        } else {
            cancelMap.put("id", cxo);  //取消时要传这个参数
        }
        // With an id, only the detail is fetched and its callback requests routes; without one,
        // routes are requested directly from the passed trip when it is unpaid, and the search
        // gains the route codes.
        if (isSF) {
            if (!TextUtils.isEmpty(id)) {
                detaihMap.put("id", id);
                mPresenter.getOrderDetail(detaihMap);
            } else {
                if (null != intentBean) {
                    if (!isPaid) {
                        getZXRoutesMap = new HashMap<>();
                        getZXRoutesMap.put("scode", intentBean.getSource().getCode());
                        getZXRoutesMap.put("tcode", intentBean.getTarget().getCode());
                        getZXRoutesMap.put("sloc", intentBean.getSource().getLoc());
                        getZXRoutesMap.put("tloc", intentBean.getTarget().getLoc());
                        getZXRoutesMap.put("time", DateFormatUtils.long2Str(intentBean.getBook() * 1000L, "yyyy-MM-dd HH:mm"));
                        mPresenter.getZXRoutes(getZXRoutesMap);
                        searchMap.put("scode", intentBean.getSource().getCode());
                        searchMap.put("tcode", intentBean.getTarget().getCode());
                        searchMap.put("code", intentBean.getSource().getCode());
                        searchMap.put("loc", intentBean.getSource().getLoc());
                    }
                }
            }

            // The trip search starts when the passed trip has a biz state other than "Cancel", or
            // when both id and cxo are present; otherwise no search is made.
            if (null != intentBean && null != intentBean.getBiz() && !intentBean.getBiz().getState().equals("Cancel")) {
                setPullRefresher();
                refreshData(true);
            } else {
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(cxo)) {
                    setPullRefresher();
                    refreshData(true);
                }
            }
        } else {
            //专线
            if (!TextUtils.isEmpty(prod)) {
                // For route products, a route list is requested only for an unpaid trip passed in
                // the intent.
                if (null != intentBean && !isPaid) {
                    getZXRoutesMap = new HashMap<>();
                    getZXRoutesMap.put("scode", intentBean.getSource().getCode());
                    getZXRoutesMap.put("tcode", intentBean.getTarget().getCode());
                    getZXRoutesMap.put("sloc", intentBean.getSource().getLoc());
                    getZXRoutesMap.put("tloc", intentBean.getTarget().getLoc());
                    getZXRoutesMap.put("time", DateFormatUtils.long2Str(intentBean.getBook() * 1000L, "yyyy-MM-dd HH:mm"));
                    mPresenter.getZXRoutes(getZXRoutesMap);
                }
            }
        }
    }

    /**
     * Index 0 is the trip fragment and index 1 the nearby-driver fragment, matching the tab label
     * order. Swiping is disabled so pages change only through the tabs, and an offscreen limit of
     * 1 keeps the other page alive.
     */
    private void initViewPage() {
        List<Fragment> list = new ArrayList<>();//定义Fragment用于存放Fragment Page
        waitHitchhikerLeftFragment = new WaitHitchhikerLeftFragment();// 创建一个Fragment实例
        waitNearDriverFragment = new WaitNearDriverFragment();
        list.add(waitHitchhikerLeftFragment);//实例的集合加入Fragment实例
        list.add(waitNearDriverFragment);
        page2FragmentAdapter = Page2FragmentAdapter.start(this, list);
        viewPager2.setAdapter(page2FragmentAdapter);
        viewPager2.setOffscreenPageLimit(1);//缓存页面数
        //设置使ViewPager禁止左右滑动
        viewPager2.setUserInputEnabled(false);
    }

    /**
     * Single click handler for the header, detail toggles, cancel, invite and receive views.
     */
    @OnClick({R.id.tv_base_right_iv, R.id.ll_open_detail, R.id.ll_zx_open_detail, R.id.tv_cancel,
            R.id.ll_back, R.id.bt_zx_invite, R.id.tv_receive})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_base_right_iv:
                showSelectAction();
                break;
            case R.id.tv_cancel:
                showCancelPopu();
                break;
            // Toggles the order-detail panel and swaps its label and arrow to match the new
            // visibility.
            case R.id.ll_open_detail:
                //行程详情
                if (llShowDetail.getVisibility() == View.GONE) {
                    llShowDetail.setVisibility(View.VISIBLE);
                    tvDetailStatus.setText("收回订单详情");
                    ivDetailStatus.setImageDrawable(getDrawable(R.drawable.iv_up_66));
                } else {
                    llShowDetail.setVisibility(View.GONE);
                    tvDetailStatus.setText("查看详情");
                    ivDetailStatus.setImageDrawable(getDrawable(R.drawable.iv_down_66));
                }
                break;
            // Toggles the route panel; when collapsed, its label asks the user to pick a departure
            // time.
            case R.id.ll_zx_open_detail:
                //专线车次行程详情
                if (llShowZhuanxian.getVisibility() == View.GONE) {
                    llShowZhuanxian.setVisibility(View.VISIBLE);
                    tvZXDetailStatus.setText("收起");
                    ivZXDetailStatus.setImageDrawable(getDrawable(R.drawable.iv_up_66));
                } else {
                    llShowZhuanxian.setVisibility(View.GONE);
                    tvZXDetailStatus.setText("请选择用车时间");
                    ivZXDetailStatus.setImageDrawable(getDrawable(R.drawable.iv_down_66));
                }
                break;
            // Does nothing until a route list has loaded, and shows a toast until one departure is
            // selected.
            case R.id.bt_zx_invite:
                if (zxListAdapter == null) {
                    return;
                }
                ZXRoutesBean.DatasBean datasBean = zxListAdapter.getData().stream().filter(o -> o.isSelect()).findAny().orElse(null);
                if (datasBean == null) {
                    ToastUtil.showToast("请选择班次");
                    return;
                }
                //顺路专线
                Intent intent = new Intent(this, ZXOrderOkActivity.class);
                // sfcp is the trip's original price when the trip was passed in, else sfMoney,
                // else "0". If building the extras throws, the error is logged and the activity
                // still starts with whatever extras were set.
                try {
                    if (null != intentBean) {
                        orderMap.put("sfcp", "" + intentBean.getSfcp());  //原价
                    } else {
                        if (TextUtils.isEmpty(sfMoney)) {
                            orderMap.put("sfcp", "0");
                        } else {
                            orderMap.put("sfcp", sfMoney);
                        }
                    }

                    // cxoid is cxo or the order id; if both were null, concatenating with ""
                    // stores the text "null".
                    orderMap.put("cxoid", "" + cancelMap.get("id")); //cxo
                    intent.putExtra("start_address", tvAddressStart.getText().toString());
                    intent.putExtra("end_address", tvAddressEnd.getText().toString());
                    intent.putExtra("orderMap", orderMap);
                    // The price passed on is the text currently displayed, i.e. the selected
                    // departure's price times adult.
                    intent.putExtra("orderMoney", tvZxMoney.getText().toString().trim());
                    intent.putExtra("itemBean", datasBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("devtag", "onViewClicked: " + e.toString());
                }
                startActivity(intent);
                break;
            // Blocks rapid repeat taps, then asks for a name and id number and sends them with the
            // cached phone number.
            case R.id.tv_receive:
                CommonUtils.voidDoubleClick(tvReceive);
                DialogSheetEdit.showEdittextDialog(this, "填写信息", new DialogSheetEdit.OnSheetEditClickListener() {
                    @Override
                    public void onEditClick(String editname, String editid) { //编辑
                        share = new HashMap<>();
                        share.put("name", editname);
                        share.put("idno", editid);
                        share.put("mob", CacheUtil.getStringData("mob", ""));
                        mPresenter.sharedGins(share);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds a dropdown menu each time it opens; two of its rows are hidden, and the message row
     * only shows a toast. The cancel row closes the menu and then opens the cancel popup. The
     * window dims to 0.8 while the menu is open and returns to full opacity when it is dismissed.
     */
    private void showSelectAction() {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_shapview, null);
        mLeftPopuWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mLeftPopuWindow.setFocusable(true);
        mLeftPopuWindow.setOutsideTouchable(true);
        mLeftPopuWindow.setBackgroundDrawable(new BitmapDrawable());
        mLeftPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });
        view.findViewById(R.id.ll_my_message).setOnClickListener(v -> {
            ToastUtil.showToast("敬请期待");
            mLeftPopuWindow.dismiss();
        });

        view.findViewById(R.id.ll_fix_time).setVisibility(View.GONE);
        view.findViewById(R.id.ll_fix_time).setOnClickListener(v -> {
            ToastUtil.showToast("敬请期待");
            mLeftPopuWindow.dismiss();

            // 设置最晚出发
        });
        view.findViewById(R.id.ll_update_).setVisibility(View.GONE);
        view.findViewById(R.id.ll_update_).setOnClickListener(v -> {
            ToastUtil.showToast("敬请期待");
            mLeftPopuWindow.dismiss();

            // 修改行程
        });
        view.findViewById(R.id.ll_cancle_order).setOnClickListener(v -> {
            mLeftPopuWindow.dismiss();
            showCancelPopu();
        });
        mLeftPopuWindow.showAsDropDown(tvBaseRightIv, -100, 0);
        chageWindown(0.8f);
    }

    /**
     * Bottom popup for adding a thank-you fee. The preset labels carry a trailing unit character,
     * and picking the last label reveals a free-amount field instead.
     */
    private void showAddThankFee() {
        popu_view = View.inflate(this, R.layout.dialog_thankfee_select, null);
        pw_popu = new PopupWindow(popu_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true); //第二个参数控制dialog宽度
        pw_popu.setFocusable(true);
        pw_popu.setOutsideTouchable(true);
        pw_popu.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw_popu.setAnimationStyle(R.style.BottomDialog_Animation); //style控制从底部弹起.
        // Dims the screen while the popup is open; the dismiss listener below restores full
        // opacity.
        chageWindown(0.4f); //设置透明度
        pw_popu.showAtLocation(llActMain, Gravity.BOTTOM, 0, 0);

        Button button = popu_view.findViewById(R.id.bt_ok);
        LabelsView labels = popu_view.findViewById(R.id.labels);
        LinearLayout editmoney = popu_view.findViewById(R.id.ll_editmoney);
        List<String> list = new ArrayList<>();
        list.add("5元");
        list.add("10元");
        list.add("15元");
        list.add("其他");
        EditText etMoney = popu_view.findViewById(R.id.et_money);
        labels.setLabels(list);
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                String text = label.getText().toString();
                // Picking a preset clears and hides the free-amount field, so only one source of
                // amount is ever read on confirm.
                if (text.equals("其他")) {
                    editmoney.setVisibility(View.VISIBLE);
                } else {
                    etMoney.setText("");
                    editmoney.setVisibility(View.GONE);
                }
            }
        });

        popu_view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            pw_popu.dismiss();
        });

        pw_popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });

        //确定
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = etMoney.getText().toString().trim();
                List<String> selectLabelDatas = labels.getSelectLabelDatas();
                // The popup closes before validation, so an invalid choice shows a toast and the
                // user must reopen it.
                pw_popu.dismiss();
                int visible = editmoney.getVisibility();
                if ((visible == View.GONE && selectLabelDatas.size() <= 0) || (visible == View.VISIBLE && TextUtils.isEmpty(money))) {
                    ToastUtil.showToast("请选择添加的感谢费");
                    return;
                }
                if (selectLabelDatas.size() <= 0) {
                    ToastUtil.showToast("请选择添加的感谢费");
                    return;
                }
                // A preset amount is the label without its unit: "5元" has length 2 and gives "5",
                // while "10元" and "15元" give their first two characters, "10" and "15".
                if (visible == View.GONE) {
                    if (selectLabelDatas.get(0).length() == 2) {
                        addmoneyMap.put("amt", selectLabelDatas.get(0).substring(0, 1));
                    } else {
                        addmoneyMap.put("amt", selectLabelDatas.get(0).substring(0, 2));
                    }
                } else {
                    addmoneyMap.put("amt", money);
                }
                MobclickAgent.onEvent(WaitingOrderActivity.this, "ItinerarySubmitPage_click_tip");
                mPresenter.getSFaddMoney(addmoneyMap);
            }
        });
    }

    /**
     * Sets the whole window's alpha: 1.0 restores the screen, and lower values dim it behind a
     * popup.
     */
    private void chageWindown(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //window加上遮罩
        getWindow().setAttributes(lp);
    }

    /**
     * Only the order-accepted message closes the screen; null and other errors are ignored here.
     */
    @Override
    public void showErrorData(String error) {
        if (error != null) {
            if (error.equals("订单已接单")) {
                finish();
            }
        }
    }

    @Override
    public void showSucessVmobData(VmobBean data) {
        // Dials the number returned by the presenter.
        String mob = data.getMob();
        CommonUtils.callPhone(this, mob);
    }


    /**
     * The first page goes to the trip fragment at once and to the nearby-driver fragment 300 ms
     * later, through a post on the title view.
     */
    @Override
    public void showSuccessData(List<SFNearbyBean> data, long total) {
        waitHitchhikerLeftFragment.showSuccessData(data, total);
        tvBaseTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                waitNearDriverFragment.showSuccessData(data, total);
            }
        }, 300);
    }


    /**
     * Later pages go only to the trip fragment.
     */
    @Override
    public void showSuccessNextPageData(List<SFNearbyBean> data, long total) {
        waitHitchhikerLeftFragment.showSuccessNextPageData(data, total);
    }

    @Override
    public void showSuccessNearDriverByData(List<NearDriverBean> data, long total) {
    }

    @Override
    public void showSuccessNextPageNearDriverByData(List<NearDriverBean> data, long total) {
    }

    /**
     * The server's order detail overrides what was shown from the intent. For example, 2 adults, 1
     * child, pamt "60", gamt "10" and not alone give "3人 · 60元 (含感谢费10.0元) · 愿拼座", since gamt is
     * printed as a double.
     */
    @Override
    public void showSuccessOrderDetailData(OrderDetailBean data) {
        double gamt = 0;
        // A missing or empty thank-fee amount is treated as 0, and the note is then left out of
        // the description.
        if (!TextUtils.isEmpty(data.getGamt())) {
            gamt = Double.parseDouble(data.getGamt());
        }
        boolean alone = data.isAlone();
        orderMoney = data.getPamt();
        isPaid = data.isPaid();
        sourceLoc = data.getSource().getLoc();
        targetLoc = data.getTarget().getLoc();
        if (myAdapter != null) {
            myAdapter.setloc(sourceLoc, targetLoc);
        }
        peopleNum = data.getAdult() + data.getChild();
        // Route prices are charged for every passenger, children included, from here on.
        adult = peopleNum;
        listMoney = data.getPamt();
        if (gamt > 0) {
            tvDes.setText(peopleNum + "人 · " + data.getPamt() + "元 (含感谢费" + gamt + "元)" + (alone == true ? " · 独享" : " · 愿拼座"));
        } else {
            tvDes.setText(peopleNum + "人 · " + data.getPamt() + "元" + (alone == true ? " · 独享" : " · 愿拼座"));
        }
        // Shows the departure window as a full start date and time followed by the end time only.
        tvSetoutTime.setText(DateFormatUtils.long2Str(data.getFtime() * 1000L, "yyyy-MM-dd HH:mm") + " - " + DateFormatUtils.long2Str(data.getLtime() * 1000L, "HH:mm") + " · " + peopleNum + "人");
        tvAddressStart.setText(data.getSource().getCity() + " · " + data.getSource().getAddr());
        tvAddressEnd.setText(data.getTarget().getCity() + " · " + data.getTarget().getAddr());

        // orderMap is rebuilt from the server values, so a later invite uses the detail's ftime
        // and ltime rather than the 20-minute window from initEventAndData.
        orderMap.put("os", "PUserApp");
        orderMap.put("saddr", data.getSource().getAddr()); //出发地名称
        orderMap.put("scode", data.getSource().getCode());//出发地代码
        orderMap.put("sloc", data.getSource().getLoc());//出发地坐标
        orderMap.put("taddr", data.getTarget().getAddr());//目的地点名称
        orderMap.put("tcode", data.getTarget().getCode()); //目的地代码
        orderMap.put("tloc", data.getTarget().getLoc()); //目的地坐标
        orderMap.put("ftime", DateFormatUtils.long2Str(data.getFtime() * 1000L, "yyyy-MM-dd HH:mm"));//开始出发时间
        orderMap.put("ltime", DateFormatUtils.long2Str(data.getLtime() * 1000L, "yyyy-MM-dd HH:mm"));//最晚出发时间
        orderMap.put("adult", "" + data.getAdult()); //人数
        orderMap.put("child", "" + data.getChild()); //儿童数量
        orderMap.put("memo", data.getMemo()); //备注
        // A paid order stops here, so no route list appears. Otherwise routes are requested with
        // the passed trip's codes and book time when available, else with the detail's codes and
        // ftime.
        if (isPaid) { //已支付时直接return
            return;
        } else {
            //专线:车次列表
            if (null != intentBean) {
                getZXRoutesMap = new HashMap<>();
                getZXRoutesMap.put("scode", intentBean.getSource().getCode());
                getZXRoutesMap.put("tcode", intentBean.getTarget().getCode());
                getZXRoutesMap.put("sloc", intentBean.getSource().getLoc());
                getZXRoutesMap.put("tloc", intentBean.getTarget().getLoc());
                getZXRoutesMap.put("time", DateFormatUtils.long2Str(intentBean.getBook() * 1000L, "yyyy-MM-dd HH:mm"));
            } else {
                getZXRoutesMap = new HashMap<>();
                getZXRoutesMap.put("scode", data.getSource().getCode());
                getZXRoutesMap.put("tcode", data.getTarget().getCode());
                getZXRoutesMap.put("sloc", data.getSource().getLoc());
                getZXRoutesMap.put("tloc", data.getTarget().getLoc());
                getZXRoutesMap.put("time", DateFormatUtils.long2Str(data.getFtime() * 1000L, "yyyy-MM-dd HH:mm"));
            }
            mPresenter.getZXRoutes(getZXRoutesMap);
        }
    }

    @Override
    public void showSuccessHaveOrder(SuccessBean data) {

    }


    @Override
    public void showSuccessAddMoneyData(String data) {

    }


    /**
     * isCancel is set before posting, so this screen's own onRefresh ignores the event while other
     * subscribers can reload their lists.
     */
    @Override
    public void showSuccessCancelOrderData(String data) {
        isCancel = true;
        EventBus.getDefault().post(new Event.RefreshPassenger());
        finish();
    }


    @Override
    public void showSuccessZx(ZSBean data) {
        // Confirms that the route request was submitted.
        ToastUtil.showToast("已提交申请");
    }


    /**
     * Shows the share section only when the config's ad flag is true; with no data or no ad block,
     * its visibility stays unchanged.
     */
    @Override
    public void ShowSuccessSystemData(SystemConfigBean data) {

        if (data != null) {
            SystemConfigBean.AdBean ad = data.getAd();
            if (ad != null) {
                boolean gins = ad.isGins();
                if (gins) {
                    llshareBX.setVisibility(View.VISIBLE);
                } else {
                    llshareBX.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * Shows only the first banner in a dialog that an outside tap cannot close. Tapping the image
     * parses the banner's act JSON, and only when it holds a target does it log an analytics
     * event, open the target in a web view and close the dialog.
     */
    @Override
    public void showSucessAdTopData(List<BannerBean> data, long page) {
        if (data == null || data.size() == 0) {
            return;
        }
        BannerBean bannerBean = data.get(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_ad, null);
        builder.setView(inflate);
        AlertDialog show = builder.show();
        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        show.setCanceledOnTouchOutside(false);
        ImageView iv = inflate.findViewById(R.id.iv_ad);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        Glide.with(this).load(bannerBean.getImg()).into(iv);
        ivClose.setOnClickListener(v -> {
            show.dismiss();
        });
        iv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(bannerBean.getAct())) {
                return;
            }
            Map<String, String> maps = GsonUtil.GsonToMaps(bannerBean.getAct(), String.class);
            String target = maps.get("target");
            if (TextUtils.isEmpty(target)) {
                return;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("phone", CacheUtil.getStringData("mob", ""));
            hashMap.put("title", bannerBean.getTitle());
            MobclickAgent.onEvent(this, "Passenger_publish_ad", hashMap);
            Intent intent = new Intent(this, WebViewCommonActivity.class);
            intent.putExtra("url", target);
            intent.putExtra("title", bannerBean.getTitle());
            startActivity(intent);
            show.dismiss();
        });
    }

    /**
     * Hides the route section when the reply lacks data, departures or start stops. Stop names are
     * start stops then end stops joined with "、", and the price is amt times adult, e.g. amt "25"
     * with adult 3 gives 75.0 passed to getPrice.
     */
    @Override
    public void showSuccessZXRoutesData(ZXRoutesBean data) {
        ZXRoutesBean.DataBean datas = data.getData();
        List<ZXRoutesBean.DatasBean> datasBeans = data.getDatas();
        if (datas == null || datasBeans == null || datasBeans.size() <= 0 || datas.getSs() == null || datas.getSs().size() <= 0) {
            llShowZxAll.setVisibility(View.GONE);
            return;
        }
        llShowZxAll.setVisibility(View.VISIBLE);
        List<String> ss = datas.getSs();
        List<String> ts = datas.getTs();
        List<String> demo = new ArrayList();
        demo.addAll(ss);
        if (ts != null) {
            demo.addAll(ts);
        }
        //分割字符用顿号
        String wayString = StringUtils.join(demo, "、");
        tvWayName.setText("(途径" + wayString + ")");

        tvZxMoney.setText(com.braritix.msrlib.utils.StringUtils.getPrice(Double.valueOf(datas.getAmt()) * adult));
        // City names come from the passed trip; if that throws, e.g. with no trip, the text before
        // "·" in the address labels is used, which keeps the space before the separator in "城市 ·
        // 地址".
        try {
            tvZxNameStar.setText(intentBean.getSource().getCity());
            tvZxNameEnd.setText(intentBean.getTarget().getCity());
        } catch (Exception e) {
            String startAddress = tvAddressStart.getText().toString().trim();
            String endAddress = tvAddressEnd.getText().toString().trim();
            if (!TextUtils.isEmpty(startAddress)) {
                if (startAddress.contains("·")) {
                    tvZxNameStar.setText(startAddress.split("·")[0]);
                    tvZxNameEnd.setText(endAddress.split("·")[0]);
                } else {
                    tvZxNameStar.setText(startAddress);
                    tvZxNameEnd.setText(endAddress);
                }
            }
        }
        // Two columns; the adapter is rebuilt on every route reply, so any earlier selection is
        // lost.
        recyclerViewZx.setLayoutManager(new GridLayoutManager(this, 2));
        zxListAdapter = new ZXListAdapter(R.layout.item_zx_list, datasBeans);
        recyclerViewZx.addItemDecoration(new GridAverageGapItemDecoration(20, 4, 5));
        recyclerViewZx.setAdapter(zxListAdapter);
        zxListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selection is exclusive: every item is cleared, then the tapped one is marked and
                // the price becomes its ap times adult.
                datasBeans.forEach(o -> o.setSelect(false));
                datasBeans.get(position).setSelect(true);
                tvZxMoney.setText(com.braritix.msrlib.utils.StringUtils.getPrice(Double.parseDouble(datasBeans.get(position).getAp()) * adult));
                if (zxListAdapter != null) {
                    zxListAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * Centered popup at 90% of the screen width.
     */
    private void showCancelPopu() {
        int i = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        View popu_view = View.inflate(this, R.layout.popu_cancel, null);
        pw_cancel = new PopupWindow(popu_view, i, WindowManager.LayoutParams.WRAP_CONTENT, true);
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(true);
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());
        pw_cancel.showAtLocation(popu_view, Gravity.CENTER, 0, 0);
        chageWindown(0.4f); //设置透明度
        LabelsView labels = popu_view.findViewById(R.id.labels);
        List<String> list = new ArrayList<>();
        list.add("已经出发");
        list.add("价格高");
        list.add("座位少");
        list.add("车主爽约");
        labels.setLabels(list);
        pw_cancel.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chageWindown(1.0f);
            }
        });
        EditText etMark = popu_view.findViewById(R.id.et_emarks);
        popu_view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_cancel.dismiss();
            }
        });
        popu_view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The memo is the selected reasons joined by commas, with the typed remark
                // appended, e.g. "价格高","座位少" plus "改期" gives "价格高,座位少,改期". A remark alone is sent
                // as-is, and when both are empty a toast is shown and the popup stays open.
                List<String> selectLabelDatas = labels.getSelectLabelDatas();
                String marks = etMark.getText().toString().trim();
                if (selectLabelDatas.size() > 0) {
                    String join = String.join(",", selectLabelDatas);
                    if (!TextUtils.isEmpty(marks)) {
                        join += "," + marks;
                    }
                    marks = join;
                }
                if (TextUtils.isEmpty(marks)) {
                    ToastUtil.showToast("原因描述不能为空！");
                    return;
                }
                cancelMap.put("memo", marks);
                mPresenter.getSFOrderCancel(cancelMap);
                pw_cancel.dismiss();
            }
        });
    }

    private void setPullRefresher() {
    }

    /**
     * Does nothing after a cancel. true restarts at page 1 through getSFNearby, and false moves to
     * the next page through getSFNearbyNextPage; both reuse searchMap.
     */
    private void refreshData(boolean isRefreshData) {
        if (isCancel) {
            return;
        }
        if (isRefreshData) {
            page = 1;
            searchMap.put("page", "" + page);
            mPresenter.getSFNearby(searchMap);
        } else {
            page++;
            searchMap.put("page", "" + page);
            mPresenter.getSFNearbyNextPage(searchMap);
        }
    }

    /**
     * Delivered on the main thread because refreshData leads to view updates; after a cancel the
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshPassenger event) {
        if (isCancel) {
            return;
        }
        refreshData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initEventAndData so this finished screen no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, and request code 101 simply closes this screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                finish();
                break;
        }
    }

    /**
     * Pager adapter over a fixed list of fragment instances: createFragment returns the prebuilt
     * instance at that position, and the count is the list size. Its start factory constructs
     * OrderToActionActivity's adapter of the same name, not this class.
     */
    public static class Page2FragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> list;

        public static OrderToActionActivity.Page2FragmentAdapter start(FragmentActivity fragmentActivity, List<Fragment> list) {
            return new OrderToActionActivity.Page2FragmentAdapter(fragmentActivity, list);
        }

        public Page2FragmentAdapter(FragmentActivity fragmentActivity, List<Fragment> list) {
            super(fragmentActivity);
            this.list = list;
        }

        @Override
        public Fragment createFragment(int position) {
            return this.list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
