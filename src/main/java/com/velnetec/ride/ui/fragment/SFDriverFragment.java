/*
 * Runs the driver home screen: running ride and ZX orders, fixed routes, nearby passengers, ads
 * and an unopened red packet, plus start and destination pickers for publishing a trip.
 * initLazyData registers with EventBus, asks the presenter for banners, red packets and running
 * data, and then starts location. The first usable fix goes through setStart, which stores the
 * start point, fills homeMap and requests the area state and nearby-passenger data. Each presenter
 * callback rebuilds one section's adapter and visibility. Picker results come back through
 * onActivityResult under request codes 168 and 169, and a 169 result opens the reservation screen
 * with both ends.
 */
package com.velnetec.ride.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braritix.msrlib.utils.GsonUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseNetFragment;
import com.velnetec.ride.bean.AdressStateBean;
import com.velnetec.ride.bean.BannerBeans;
import com.velnetec.ride.bean.DriverLineBean;
import com.velnetec.ride.bean.DriverRedBean;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.ZXOrderRunningBean;
import com.velnetec.ride.contract.SFDriverFragmentContract;
import com.velnetec.ride.presenter.fragment.SFDriveFragmentPresenter;
import com.velnetec.ride.ui.activity.DriverRedListActivity;
import com.velnetec.ride.ui.activity.HitchhikerMapSearchReservationActivity;
import com.velnetec.ride.ui.activity.MapDriverListInviteActivity;
import com.velnetec.ride.ui.activity.MapDriverZXActivity;
import com.velnetec.ride.ui.activity.ReservationDriverActivity;
import com.velnetec.ride.ui.activity.SFDriverLineActivity;
import com.velnetec.ride.ui.activity.SFNearbyPassengerActivity;
import com.velnetec.ride.ui.activity.SFNearbyPassengerGridViewActivity;
import com.velnetec.ride.ui.activity.WaitingDriverActivity;
import com.velnetec.ride.ui.adapter.DriverLineAdapter;
import com.velnetec.ride.ui.adapter.HitchhikerDriverFragmentAdapter;
import com.velnetec.ride.ui.adapter.HitchhikerDriverZXFragmentAdapter;
import com.velnetec.ride.ui.adapter.MyGridBottomBannersAdapter;
import com.velnetec.ride.ui.adapter.MyHomeDataGridAdapter;
import com.velnetec.ride.ui.view.CustomGridView;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.CommontUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车主首页driver：发布行程、固定路线、附近乘客、进行中的行程和专线订单、红包、广告
 */
public class SFDriverFragment extends BaseNetFragment<SFDriveFragmentPresenter> implements SFDriverFragmentContract.View {

    @BindView(R.id.ll_tv_car_start)
    LinearLayout llTvCarStart;
    /**
     * Red packet entry, shown only while showSucessDriverRedData reports at least one item and
     * hidden again once a packet is opened.
     */
    @BindView(R.id.rl_anima)
    LinearLayout rlMain;//红包
    @BindView(R.id.tv_car_start)
    TextView tvCarStart;
    @BindView(R.id.tv_car_end)
    TextView tvCarEnd;
    @BindView(R.id.history_line)
    RecyclerView historyLine;
    @BindView(R.id.ll_recenttrip)
    LinearLayout llRecenttrip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//进行中的顺风车行程
    @BindView(R.id.recyclerView_route)
    RecyclerView recyclerViewRoute;//固定路线
    @BindView(R.id.ll_management)
    LinearLayout llManagement;
    @BindView(R.id.ll_cross_city)
    LinearLayout llCrossCity;
    @BindView(R.id.history_city)
    RecyclerView historyCity;
    @BindView(R.id.ll_history_city)
    LinearLayout llHistoryCity;
    @BindView(R.id.gv_host_cross_city)
    CustomGridView gvHostCrossCity;//跨城乘客
    @BindView(R.id.ll_inner)
    LinearLayout llInner;
    @BindView(R.id.gv_host_city)
    CustomGridView gvHostCity;//市内乘客
    /**
     * Receives the first APP_SFC_DRIVER_INDEX_TOP image as its background once Glide finishes
     * loading it.
     */
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;//背景
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Toggles recyclerViewRoute between shown and gone, and swaps iv_status between the iv_up and
     * iv_down images.
     */
    @BindView(R.id.ll_unfold)
    LinearLayout ll_unfold;
    @BindView(R.id.gv_grid)
    CustomGridView gvGrid;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.zx_recyclerView)
    RecyclerView zxRecyclerView;//进行中的专线订单
    @BindView(R.id.iv_status)
    ImageView iv_status;
    /**
     * Tapping it asks the presenter to open the red packet; the reply arrives in
     * showSuccessOpenRed.
     */
    @BindView(R.id.iv_ad)
    ImageView ivAD;

    /**
     * Created in initLocation and destroyed after the first usable fix; stays null if construction
     * threw, which onDestroyView checks.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Empty until a start point is set, and while it is empty both pickers refuse to open and show
     * a wait toast.
     */
    private String cityName = "";
    /**
     * Start point details, written only by setStart and passed on to ReservationDriverActivity
     * when a destination comes back.
     */
    private String startAdcode;
    private String startadressNocity;
    /**
     * Empty string for a located start; otherwise the poiId returned by the start picker, with
     * null turned into an empty string.
     */
    private String spid;
    private double latitude_start;
    private double longitude_start;
    /**
     * Starts true so the destination picker works before the area-state reply arrives;
     * showSuccessAddressStateData sets it false when the area is stopped.
     */
    private boolean isRun = true;//起点是否开通
    /**
     * Holds code and loc for the nearby-passenger request; loc is absent until setStart runs, and
     * refreshData checks for it.
     */
    HashMap<String, String> homeMap = new HashMap<>();

    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sf_driver, null);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        // Paired with the unregister in onDestroyView; from here on onRefresh receives
        // Event.RefreshDriver posts.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        zxRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewRoute.setLayoutManager(new LinearLayoutManager(mActivity));
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads the running data and closes the header after 1500 ms whatever
        // the replies do; loading more is disabled.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshData();
            refreshlayout.finishRefresh(1500);
        });
        HashMap<String, String> bannerMap = new HashMap<>();
        // One request covers three ad positions, and showSucessBannersData later splits the reply
        // with advs using the same three keys.
        bannerMap.put("advp", "APP_IDX_DRIVER_BOTTOM,APP_SFC_DRIVER_BANNER,APP_SFC_DRIVER_INDEX_TOP");
        bannerMap.put("size", "12");
        // Uses the city code cached by an earlier setStart, or the default "100000" when none has
        // been saved.
        bannerMap.put("code", CacheUtil.getStringData("cityCode", "100000"));
        mPresenter.getBanners(bannerMap);
        mPresenter.getDrvierRed(new HashMap<>());
        // refreshData runs before any fix exists, so the first pass skips nearby passengers;
        // setStart requests them once location succeeds.
        refreshData();
        initLocation();
    }

    /**
     * 进行中的行程、专线订单、固定路线，以及定位后的附近乘客
     */
    private void refreshData() {
        mPresenter.getSFOrderDrivierRunningList(new HashMap<>());
        mPresenter.getZXOrderRunningList(new HashMap<>());
        mPresenter.getDriverLine(new HashMap<>());
        // Nearby passengers need a location, so until the first setStart homeMap has no loc and
        // this request is skipped.
        if (homeMap.get("loc") != null) {
            mPresenter.getDrvierHomeData(homeMap);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshDriver event) {
        refreshData();
    }

    /**
     * 第一次定位到城市后停止定位，作为默认出发点
     */
    private void initLocation() {
        // If the client cannot be created, the method returns without locating and cityName stays
        // empty, so the pickers keep showing the wait toast.
        try {
            mLocationClient = new AMapLocationClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mLocationClient.setLocationListener(amapLocation -> {
            // Failed fixes and fixes without a city are ignored, and the client keeps polling
            // every 2000 ms until one succeeds.
            if (amapLocation == null || amapLocation.getErrorCode() != 0 || TextUtils.isEmpty(amapLocation.getCity())) {
                return;
            }
            // Stopping after the first good fix keeps later fixes from calling setStart again and
            // overwriting a start the driver has picked.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // Prefers the AOI name, then the POI name, then the full address; for example, an
            // empty AOI with a POI present shows the POI.
            String address = !TextUtils.isEmpty(amapLocation.getAoiName()) ? amapLocation.getAoiName()
                    : !TextUtils.isEmpty(amapLocation.getPoiName()) ? amapLocation.getPoiName() : amapLocation.getAddress();
            setStart(amapLocation.getCity(), address, amapLocation.getAdCode(), amapLocation.getLatitude(), amapLocation.getLongitude(), "");
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // Continuous mode rather than a single shot, so a failed first attempt is retried at the
        // interval below.
        option.setOnceLocation(false);
        option.setInterval(2000);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    /**
     * 设置出发点：查询是否开通，刷新附近乘客
     */
    private void setStart(String city, String address, String adCode, double latitude, double longitude, String poiId) {
        // Called from the first location fix and from the start picker's result; both paths
        // refresh the area state and the nearby passengers.
        cityName = city;
        startadressNocity = address;
        startAdcode = adCode;
        latitude_start = latitude;
        longitude_start = longitude;
        spid = poiId;
        // This text, city then address, is what later goes to the start picker and the reservation
        // screen as start_address.
        tvCarStart.setText(city + " · " + address);
        // Cached so that the next launch's banner request in initLazyData uses this city.
        CacheUtil.saveStringData("cityCode", adCode);
        HashMap<String, String> addressMap = new HashMap<>();
        addressMap.put("source", "true");
        addressMap.put("code", adCode);
        mPresenter.getAdressState(addressMap);
        homeMap.put("code", adCode);
        // loc is longitude first, then latitude: longitude 116.4 and latitude 39.9 give
        // "116.4,39.9".
        homeMap.put("loc", longitude + "," + latitude);
        mPresenter.getDrvierHomeData(homeMap);
    }

    @Override
    public void showSuccessAddressStateData(AdressStateBean data) {
        if (data != null) {
            // A null reply leaves isRun unchanged; otherwise isStop true makes isRun false and
            // blocks the destination picker.
            isRun = !data.isStop();
        }
    }

    @OnClick({R.id.ll_tv_car_start, R.id.tv_car_end, R.id.ll_management, R.id.ll_cross_city, R.id.ll_inner, R.id.ll_unfold, R.id.iv_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tv_car_start://出发点
            case R.id.tv_car_end://目的地，选好后发布行程
                // Both pickers need location services on; otherwise toOpenGPS is called and no
                // picker opens.
                if (!CommontUtil.isLocationEnabled(mActivity)) {
                    toOpenGPS(mActivity);
                    return;
                }
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("还未定位到位置，请稍等");
                    return;
                }
                // Only the destination is blocked when the area is stopped; the start can still be
                // changed, and changing it queries the area state again.
                boolean isStart = view.getId() == R.id.ll_tv_car_start;
                if (!isStart && !isRun) {
                    ToastUtil.showToast("初始地点暂未开放运行，敬请期待");
                    return;
                }
                Intent search = new Intent(mActivity, HitchhikerMapSearchReservationActivity.class);
                // The start picker gets the full start text under start_address, while the
                // destination picker gets only the city name under end_address.
                search.putExtra(isStart ? "start_address" : "end_address", isStart ? tvCarStart.getText().toString() : cityName);
                search.putExtra("latitude", latitude_start);
                search.putExtra("longitude", longitude_start);
                // 168 marks a start pick and 169 a destination pick, and onActivityResult branches
                // on these same codes.
                startActivityForResult(search, isStart ? 168 : 169);
                break;
            case R.id.ll_management://管理固定路线
                startActivity(new Intent(mActivity, SFDriverLineActivity.class));
                break;
            case R.id.ll_cross_city://附近乘客
            case R.id.ll_inner:
                // Both sections open the same grid screen with the stored code and loc, and
                // isInner tells it which section was tapped.
                Intent near = new Intent(mActivity, SFNearbyPassengerGridViewActivity.class);
                near.putExtra("code", homeMap.get("code"));
                near.putExtra("loc", homeMap.get("loc"));
                near.putExtra("isInner", view.getId() == R.id.ll_inner);
                startActivity(near);
                break;
            case R.id.ll_unfold://展开/收起固定路线
                // Gone means collapsed: a tap on a collapsed list shows it with iv_up, and a tap
                // on an open one hides it with iv_down.
                boolean open = recyclerViewRoute.getVisibility() == View.GONE;
                recyclerViewRoute.setVisibility(open ? View.VISIBLE : View.GONE);
                iv_status.setImageResource(open ? R.mipmap.iv_up : R.mipmap.iv_down);
                break;
            case R.id.iv_ad://拆红包
                mPresenter.openRed(new HashMap<>());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return here and change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 168) {
            String poiId = data.getStringExtra("poiId");
            // The start picker's coordinates are read from the latitude_end and longitude_end
            // extras, and default to 0 when absent.
            setStart(data.getStringExtra("address_city"), data.getStringExtra("address_nocity"), data.getStringExtra("adcode"),
                    data.getDoubleExtra("latitude_end", 0), data.getDoubleExtra("longitude_end", 0), poiId == null ? "" : poiId);
        } else if (requestCode == 169) {
            // A destination result combines the stored start fields with the returned end and
            // opens the reservation screen; nothing is stored here.
            Intent intent = new Intent(mActivity, ReservationDriverActivity.class);
            intent.putExtra("start_address", tvCarStart.getText().toString());
            intent.putExtra("startadressNocity", startadressNocity);
            intent.putExtra("startAdcode", startAdcode);
            intent.putExtra("spid", spid);
            intent.putExtra("latitude_start", latitude_start);
            intent.putExtra("longitude_start", longitude_start);
            intent.putExtra("end_address", data.getStringExtra("address"));
            intent.putExtra("end_address_nocity", data.getStringExtra("address_nocity"));
            intent.putExtra("endAdcode", data.getStringExtra("adcode"));
            intent.putExtra("poiId", data.getStringExtra("poiId"));
            intent.putExtra("latitude_end", data.getDoubleExtra("latitude_end", 0));
            intent.putExtra("longitude_end", data.getDoubleExtra("longitude_end", 0));
            startActivity(intent);
        }
    }

    //进行中的顺风车行程
    @Override
    public void showSuccessData(List<SFOrderDriverRuningBean> data, long time) {
        // The list is hidden for null or empty data, yet the adapter is still replaced, so old
        // rows do not remain.
        recyclerView.setVisibility(data != null && data.size() > 0 ? View.VISIBLE : View.GONE);
        HitchhikerDriverFragmentAdapter adapter = new HitchhikerDriverFragmentAdapter(R.layout.adapter_hitchhiker_driver, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            SFOrderDriverRuningBean item = data.get(position);
            // Orders with pending passenger invites open the invite screen with the whole order;
            // all others open the waiting screen by id.
            if (item.getInvite() != null && item.getInvite().size() > 0) {
                //有乘客邀请待确认
                startActivity(new Intent(mActivity, MapDriverListInviteActivity.class).putExtra("bean", (Serializable) item));
                return;
            }
            Intent intent = new Intent(mActivity, WaitingDriverActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        });
    }

    //进行中的专线订单
    @Override
    public void showSuccessZXOrderRunningList(List<ZXOrderRunningBean> data, long time) {
        // Follows the same pattern as the ride list: hidden when empty, and a tap passes the whole
        // order to MapDriverZXActivity.
        zxRecyclerView.setVisibility(data != null && data.size() > 0 ? View.VISIBLE : View.GONE);
        HitchhikerDriverZXFragmentAdapter adapter = new HitchhikerDriverZXFragmentAdapter(R.layout.adapter_hitchhiker_driver, data);
        zxRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mActivity, MapDriverZXActivity.class);
            intent.putExtra("bean", (Serializable) data.get(position));
            startActivity(intent);
        });
    }

    //固定路线：查看路线上的乘客
    @Override
    public void showSuccessDriverListData(DriverLineBean data) {
        List<DriverLineBean.DatasBean> datas = data.getDatas();
        DriverLineAdapter adapter = new DriverLineAdapter(R.layout.adapter_driver_line, datas);
        recyclerViewRoute.setAdapter(adapter);
        // Each route opens the passenger list filtered by its scode and tcode.
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mActivity, SFNearbyPassengerActivity.class);
            intent.putExtra("scode", datas.get(position).getScode());
            intent.putExtra("tcode", datas.get(position).getTcode());
            startActivity(intent);
        });
    }

    //附近乘客
    @Override
    public void showSuccessHomeData(HomeDataBean data) {
        // Missing lists become empty so the size checks and sublists below work, and each empty
        // list hides its header and its grid.
        List<HomeDataBean.NearcBean> nearc = data.getNearc() == null ? new ArrayList<>() : data.getNearc();
        List<HomeDataBean.NeartBean> neart = data.getNeart() == null ? new ArrayList<>() : data.getNeart();
        llCrossCity.setVisibility(nearc.isEmpty() ? View.GONE : View.VISIBLE);
        gvHostCrossCity.setVisibility(nearc.isEmpty() ? View.GONE : View.VISIBLE);
        llInner.setVisibility(neart.isEmpty() ? View.GONE : View.VISIBLE);
        gvHostCity.setVisibility(neart.isEmpty() ? View.GONE : View.VISIBLE);
        // At most six cells are shown: 10 passengers give entries 0 to 5, and 3 give all three.
        // The sublist starts at 0, so a tap on cell i maps to nearc index i.
        gvHostCrossCity.setAdapter(new MyHomeDataGridAdapter<>(mActivity, new ArrayList<>(nearc.subList(0, Math.min(6, nearc.size())))));
        gvHostCrossCity.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(mActivity, SFNearbyPassengerActivity.class);
            // Cross-city taps pass the tapped code as tcode and the current code as scode;
            // inner-city taps below pass ttid with isInner instead.
            intent.putExtra("tcode", nearc.get(i).getCode());
            intent.putExtra("scode", homeMap.get("code"));
            intent.putExtra("loc", homeMap.get("loc"));
            startActivity(intent);
        });
        gvHostCity.setAdapter(new MyHomeDataGridAdapter<>(mActivity, new ArrayList<>(neart.subList(0, Math.min(6, neart.size())))));
        gvHostCity.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(mActivity, SFNearbyPassengerActivity.class);
            intent.putExtra("ttid", neart.get(i).getId());
            intent.putExtra("code", homeMap.get("code"));
            intent.putExtra("isInner", true);
            intent.putExtra("loc", homeMap.get("loc"));
            startActivity(intent);
        });
    }

    //有未拆的红包时显示红包
    @Override
    public void showSucessDriverRedData(List<DriverRedBean> data, long time) {
        // Null or empty data hides the entry.
        rlMain.setVisibility(data != null && data.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuccessOpenRed(String data) {
        ToastUtil.showToast(data);
        // The reply text is shown as a toast, then the entry is hidden and the red packet list
        // opens.
        rlMain.setVisibility(View.GONE);
        startActivity(new Intent(mActivity, DriverRedListActivity.class));
    }

    /**
     * 底部宫格、轮播广告、顶部背景图
     */
    @Override
    public void showSucessBannersData(List<BannerBeans> data, long time) {
        // Each section reads its own ad position from the shared reply, and an empty section is
        // hidden.
        List<BannerBeans.AdvsBean> bottom = advs(data, "APP_IDX_DRIVER_BOTTOM");
        gvGrid.setVisibility(bottom.isEmpty() ? View.GONE : View.VISIBLE);
        gvGrid.setAdapter(new MyGridBottomBannersAdapter(mActivity, bottom));
        gvGrid.setOnItemClickListener((adapterView, view, i, l) -> openAd(bottom.get(i)));

        List<BannerBeans.AdvsBean> banners = advs(data, "APP_SFC_DRIVER_BANNER");
        banner.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        // The banner is configured only when there is something to show.
        if (!banners.isEmpty()) {
            banner.setBannerRound(10F);
            banner.setAdapter(new BannerImageAdapter<BannerBeans.AdvsBean>(banners) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerBeans.AdvsBean item, int position, int size) {
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(holder.itemView).load(item.getImg()).centerInside().into(holder.imageView);
                }
            }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mActivity))
                    .setOnBannerListener((item, position) -> openAd((BannerBeans.AdvsBean) item));
        }

        List<BannerBeans.AdvsBean> top = advs(data, "APP_SFC_DRIVER_INDEX_TOP");
        // Only the first top ad is used, and only when it has an image URL.
        if (!top.isEmpty() && !TextUtils.isEmpty(top.get(0).getImg())) {
            Glide.with(mActivity).asBitmap().load(top.get(0).getImg()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The load finishes asynchronously, so the background is set only if rlOne is
                    // still non-null at that point.
                    if (rlOne != null) {
                        rlOne.setBackground(new BitmapDrawable(resource));
                    }
                }
            });
        }
    }

    /**
     * Returns the ads of the first group whose position matches advp ignoring case and whose list
     * is non-null; for example, "app_idx_driver_bottom" matches APP_IDX_DRIVER_BOTTOM. Null data
     * or no match gives a new empty list, never null.
     */
    private List<BannerBeans.AdvsBean> advs(List<BannerBeans> data, String advp) {
        if (data != null) {
            for (BannerBeans beans : data) {
                if (advp.equalsIgnoreCase(beans.getAdvp()) && beans.getAdvs() != null) {
                    return beans.getAdvs();
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * 广告的 act 是 JSON，其中 target 为要打开的网页
     */
    private void openAd(BannerBeans.AdvsBean ad) {
        // act is parsed as a JSON object of strings and only its target entry is used; an empty
        // act or an empty target opens nothing.
        if (TextUtils.isEmpty(ad.getAct())) {
            return;
        }
        String target = GsonUtil.GsonToMaps(ad.getAct(), String.class).get("target");
        if (TextUtils.isEmpty(target)) {
            return;
        }
        Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
        intent.putExtra("url", target);
        // The ad title becomes the web page title.
        intent.putExtra("title", ad.getTitle());
        startActivity(intent);
    }

    /**
     * Presenter errors change nothing on screen, and each section keeps what it last showed.
     */
    @Override
    public void showErrorData(String msg) {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus to match initLazyData and releases the location client, which
        // is still polling if no usable fix ever arrived.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
