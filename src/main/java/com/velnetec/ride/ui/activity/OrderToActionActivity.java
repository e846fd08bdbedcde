/*
 * Shows a booked trip from the launching Intent and offers two ways forward: choosing an item from
 * the ZX route list, or submitting a reservation. initEventAndData reads orderMap and the address
 * extras, fills the header, builds both query maps, asks the presenter for route data and sets up
 * a two-page tabbed pager. The presenter answers through the contract's View callbacks, and only
 * showSuccessZXRoutesData acts: it fills a two-column grid in which a single flagged item sets the
 * shown price. onClick then toggles the detail panels or forwards orderMap, the addresses and the
 * chosen item to the next activity.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.ZXRoutesBean;
import com.velnetec.ride.contract.OrderToActionActivityContract;
import com.velnetec.ride.presenter.activity.OrderToActionActivityPresenter;
import com.velnetec.ride.ui.adapter.MyYuYueActivityAdapater;
import com.velnetec.ride.ui.adapter.ZXListAdapter;
import com.velnetec.ride.ui.fragment.hitchhiker.HitchhikerLeftFragment;
import com.velnetec.ride.ui.fragment.hitchhiker.NearDriverFragment;
import com.velnetec.ride.ui.view.GridAverageGapItemDecoration;
import com.velnetec.ride.utils.ToastUtil;
import com.ypk.library.interfac.OnTabClickListener;
import com.ypk.library.view.YPKTabLayoutViewJava;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Bound fields are filled by OrderToActionActivity_ViewBinding and onClick is wired there;
 * mPresenter is inherited from the base class.
 */
public class OrderToActionActivity extends BaseActivity<OrderToActionActivityPresenter> implements OrderToActionActivityContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_time_des)
    TextView tvTimeDes;
    @BindView(R.id.ll_open_detail)
    LinearLayout llOpenDetail;
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    @BindView(R.id.ll_show_detail)
    LinearLayout llShowDetail;
    @BindView(R.id.tv_zx_name_star)
    TextView tvZxNameStar;
    @BindView(R.id.tv_zx_name_end)
    TextView tvZxNameEnd;
    @BindView(R.id.tv_zx_money)
    TextView tvZxMoney;
    @BindView(R.id.ll_zx_open_detail)
    LinearLayout llZxOpenDetail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_zx_invite)
    Button btZxInvite;
    @BindView(R.id.ll_show_zhuanxian)
    LinearLayout llShowZhuanxian;
    @BindView(R.id.ll_show_zx_all)
    LinearLayout llShowZxAll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.act_main)
    LinearLayout actMain;
    @BindView(R.id.tv_detail_status)
    TextView tvDetailStatus;
    @BindView(R.id.iv_detail_status)
    ImageView ivDetailStatus;
    @BindView(R.id.tv_zx_detail_status)
    TextView tvZXDetailStatus;
    @BindView(R.id.iv_zx_detail_status)
    ImageView ivZXDetailStatus;
    @BindView(R.id.tv_way_name)
    TextView tvWayName;
    @BindView(R.id.mYPKTabLayoutView4)
    YPKTabLayoutViewJava mYPKTabLayoutView;
    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;

    /**
     * Current page of the nearby search: refreshData either resets it to 1 or increments it, then
     * writes it into searchMap.
     */
    private int page = 1;
    /**
     * Order parameters from the Intent extra orderMap. Its keys ftime, adult, scode, tcode, sloc
     * and tloc feed the header and both query maps, and onClick adds sfcp before passing the map
     * on.
     */
    public HashMap<String, String> orderMap;
    public String tvAddressS;
    public String tvAddressE;
    /**
     * Raw string extra that is copied into orderMap under sfcp on both submit paths.
     */
    public String sfMoney;
    private ZXListAdapter zxListAdapter;
    private MyYuYueActivityAdapater myAdapter;

    /**
     * Paged nearby query holding size, page, scode and tcode; refreshData rewrites only page.
     */
    public HashMap<String, String> searchMap = new HashMap<>();

    //专线路线查询参数
    public HashMap<String, String> getZXRoutesMap = new HashMap<>();

    @Override
    public int getLayout() {
        return R.layout.activity_order_toaction;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("我的预约");
        // Precondition: the caller must put a HashMap<String, String> under this key. If it is
        // absent, orderMap is null and the lines below throw.
        orderMap = (HashMap<String, String>) getIntent().getSerializableExtra("orderMap");
        tvAddressS = getIntent().getStringExtra("tvAddressStart");
        tvAddressE = getIntent().getStringExtra("tvAddressEnd");
        tvTimeDes.setText(orderMap.get("ftime") + " 出发 " + orderMap.get("adult") + "人");
        tvAddressStart.setText(tvAddressS);
        tvAddressEnd.setText(tvAddressE);
        // adult must be an integer string such as "2", or parseInt throws. It is set here so that
        // route prices computed later can multiply by it.
        adult = Integer.parseInt(orderMap.get("adult"));
        sfMoney = getIntent().getStringExtra("sfMoney");

        // pageNum is already 10 here, because field initializers run at construction, before this
        // method is called.
        searchMap.put("size", pageNum + "");
        searchMap.put("page", "1");
        searchMap.put("scode", orderMap.get("scode"));
        searchMap.put("tcode", orderMap.get("tcode"));

        getZXRoutesMap.put("scode", orderMap.get("scode"));
        getZXRoutesMap.put("tcode", orderMap.get("tcode"));
        getZXRoutesMap.put("sloc", orderMap.get("sloc"));
        getZXRoutesMap.put("tloc", orderMap.get("tloc"));
        // The route query reuses ftime under its time key.
        getZXRoutesMap.put("time", orderMap.get("ftime"));

        // Requested after adult is assigned, so the reply handled in showSuccessZXRoutesData
        // prices with the right passenger count.
        mPresenter.getZXRoutes(getZXRoutesMap);

        initViewPage();

        // Tab labels follow the same order as the fragments in initViewPage, so a tab position is
        // also a pager index.
        List<String> list = new ArrayList<>();
        list.add("顺路行程");
        list.add("附近司机");
        mYPKTabLayoutView.setTabTextList(list);

        mYPKTabLayoutView.addTabSelectedListener(new OnTabClickListener() {
            @Override
            public void tabSelectedListener(int tabPosition) {
                viewPager2.setCurrentItem(tabPosition);
            }
        });


    }

    /**
     * Builds both pages once. Swiping is disabled, so the tab listener is the only way to change
     * page.
     */
    private void initViewPage() {
        List<Fragment> list = new ArrayList<>();
        list.add(new HitchhikerLeftFragment());
        list.add(new NearDriverFragment());

        page2FragmentAdapter = Page2FragmentAdapter.start(this, list);
        viewPager2.setAdapter(page2FragmentAdapter);
        // 2 pages - 1 = 1, so the page not on screen is kept alive rather than recreated on each
        // switch.
        viewPager2.setOffscreenPageLimit(list.size() - 1);
        viewPager2.setUserInputEnabled(false);
    }

    private Page2FragmentAdapter page2FragmentAdapter;

    /**
     * Serves a fixed list of fragments built by the caller: createFragment returns the instance at
     * that position, and getItemCount is the list size.
     */
    public static class Page2FragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> list;


        public static Page2FragmentAdapter start(FragmentActivity fragmentActivity, List<Fragment> list) {
            return new Page2FragmentAdapter(fragmentActivity, list);
        }

        public Page2FragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> list) {
            super(fragmentActivity);
            this.list = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }


    /**
     * Page size, sent as size in searchMap.
     */
    private int pageNum = 10;

    /**
     * true restarts at page 1 through getSFNearby; false advances through getSFNearbyNextPage, so
     * starting from page 1, two such calls request page 2 and then page 3. The same searchMap is
     * mutated in place, so only page differs between requests.
     */
    private void refreshData(boolean isRefresh) {
        if (isRefresh) {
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
     * This callback and the other empty ones satisfy the contract; their results are not shown on
     * this screen.
     */
    @Override
    public void showErrorData(String data) {

    }

    @Override
    public void showSuccessData(SuccessBean data) {

    }

    @Override
    public void showSuccessOrderCouponList(List<ReservationSouponBean> data, long date) {

    }

    @Override
    public void showSuccessNoOrder(SuccessBean data) {

    }

    @Override
    public void showSuccessSFMoneyData(SFOrderMoneyBean data) {

    }

    /**
     * Passenger count parsed from orderMap; every price shown is a per-person amount times this
     * value.
     */
    private int adult;

    /**
     * Fills the route section from one response. It hides the section when the top data, its ss
     * list or the datas list is missing or empty; otherwise it shows the stops, a starting price
     * and a selectable grid of datas.
     */
    @Override
    public void showSuccessZXRoutesData(ZXRoutesBean data) {

        final ZXRoutesBean.DataBean dataBean = data.getData();
        final List<ZXRoutesBean.DatasBean> datas = data.getDatas();

        // ts is not checked here; it may be null and is then skipped when the stops are built.
        if (dataBean == null || datas == null || datas.size() <= 0 || dataBean.getSs() == null || dataBean.getSs().size() <= 0) {
            llShowZxAll.setVisibility(View.GONE);
            return;
        } else {
            llShowZxAll.setVisibility(View.VISIBLE);
        }

        List<String> ssList = dataBean.getSs();
        List<String> tsList = dataBean.getTs();
        ArrayList<String> wayList = new ArrayList<>();
        wayList.addAll(ssList);
        if (tsList != null) {
            wayList.addAll(tsList);
        }
        // Stops are joined with the enumeration comma, so ss [A, B] and ts [C] give A、B、C inside
        // the label.
        String join = StringUtils.join(wayList, "、");
        tvWayName.setText("(途径" + join + ")");

        // Price before any pick is amt times adult: "30" with 2 adults gives 60.0, which getPrice
        // then formats. A non-numeric amt makes valueOf throw.
        tvZxMoney.setText(com.braritix.msrlib.utils.StringUtils.getPrice(Double.valueOf(dataBean.getAmt()) * adult));

        try {
            // Keeps the text before the first ·, so "X·Y" shows X, and an address without a · is
            // kept whole. A null address makes split throw, and the catch then sets the raw values
            // instead.
            tvZxNameStar.setText(tvAddressS.split("·")[0]);
            tvZxNameEnd.setText(tvAddressE.split("·")[0]);
        } catch (Exception e) {
            tvZxNameStar.setText(tvAddressS);
            tvZxNameEnd.setText(tvAddressE);
        }


        // Two items per row; the decoration adds the spacing between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        zxListAdapter = new ZXListAdapter(R.layout.item_zx_list, datas);
        //注入分割线的实现
        GridAverageGapItemDecoration gridAverageGapItemDecoration = new GridAverageGapItemDecoration(20, 4, 5);
        //添加分割线
        recyclerView.addItemDecoration(gridAverageGapItemDecoration);
        recyclerView.setAdapter(zxListAdapter);

        zxListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                // Clears every flag before setting one, so at most one item in datas is flagged at
                // any time.
                datas.forEach(item -> item.setSelect(false));
                datas.get(position).setSelect(true);

                // The price switches to the picked item's ap times adult: ap "45" with 3 adults
                // gives 135.0.
                tvZxMoney.setText(com.braritix.msrlib.utils.StringUtils.getPrice(Double.parseDouble(datas.get(position).getAp()) * adult));
                if (zxListAdapter != null) {
                    // Redraws every row so that each one reflects its current flag.
                    zxListAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Handles the five views wired in the binding class. Every case reads bound fields, so it must
     * run between bind and unbind.
     */
    @OnClick({R.id.ll_back, R.id.ll_open_detail, R.id.ll_zx_open_detail, R.id.bt_zx_invite, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_open_detail:
                // Visibility serves as the toggle state: GONE opens the order details and flips
                // the label and arrow, and any other state closes them.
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
            case R.id.ll_zx_open_detail:
                // The same toggle, applied to the route panel.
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
            case R.id.bt_zx_invite:
                // Looks for the flagged item in the adapter's data. zxListAdapter is assigned only
                // once a route reply with items has been shown.
                ZXRoutesBean.DatasBean zxDatasBean = zxListAdapter.getData().stream()
                        .filter(bean -> bean.isSelect())
                        .findAny()
                        .orElse(null);

                // With no pick yet, a toast is shown and the user stays on this screen.
                if (zxDatasBean == null) {
                    ToastUtil.showToast("请选择班次");
                    return;
                }

                final Intent intent = new Intent(this, ZXOrderOkActivity.class);

                try {
                    // "" + sfMoney stores the text "null" when the extra was absent. orderMoney
                    // below is the formatted price text currently shown, not a recomputed number.
                    orderMap.put("sfcp", "" + sfMoney);
                    intent.putExtra("start_address", tvAddressS);
                    intent.putExtra("end_address", tvAddressE);
                    intent.putExtra("orderMap", orderMap);
                    intent.putExtra("orderMoney", tvZxMoney.getText().toString().trim());
                    intent.putExtra("itemBean", zxDatasBean);
                } catch (Exception e) {
                    ToastUtil.showToast("位置解析错误，请重试");
                    finish();
                    return;
                }
                // Unlike the reservation path, this screen stays open beneath the next one.
                startActivity(intent);
                break;
            case R.id.btn_submit:
                // Reservation path: passes the same order data, but without a route pick.
                final Intent intent2 = new Intent(this, ReservationActivity.class);
                try {
                    orderMap.put("sfcp", "" + sfMoney);
                    intent2.putExtra("start_address", tvAddressS);
                    intent2.putExtra("end_address", tvAddressE);
                    intent2.putExtra("orderMap", orderMap);
                } catch (Exception e) {
                    ToastUtil.showToast("位置解析错误，请重试");
                    finish();
                    return;
                }

                startActivity(intent2);
                // RESULT_OK is set before finish, so a caller that started this screen for a
                // result sees success.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void showSuccessNearDriverByData(List<NearDriverBean> datas, long time) {

    }

    @Override
    public void showSuccessSFNearbyData(List<SFNearbyBean> datas, long time) {

    }

    @Override
    public void showSuccessNextPageNearDriverByData(List<NearDriverBean> datas, long time) {

    }

    @Override
    public void showSuccessNextPageSFNearbyData(List<SFNearbyBean> datas, long time) {

    }

    private void setPullRefresher() {
    }


    final List<SFNearbyBean> showDataList = new ArrayList<>();


}
