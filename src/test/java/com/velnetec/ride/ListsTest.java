/*
 * Checks the order and coupon list screens and the web pages under Robolectric with a stub
 * backend, logged in as one fixed number. Orders and coupons are put on the server first, through
 * the app's Retrofit service or Backend.issueCoupons. The screen is then opened from MeActivity or
 * MainActivity. loaded waits for a tab's fragment to fill its list, and rows reads the adapter's
 * data size, so paging is checked by counting rows around SmartRefreshLayout.autoLoadMore. The web
 * tests compare the URL each WebView last loaded with one built from the backend's base URL.
 */
package com.velnetec.ride;

import static com.velnetec.ride.ErrandTest.tap;
import static com.velnetec.ride.ErrandTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.CouponListActivity;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.activity.MeActivity;
import com.velnetec.ride.ui.activity.OrderListActivity;
import com.velnetec.ride.ui.fragment.CouponHistoryListFragment;
import com.velnetec.ride.ui.fragment.CouponListFragment;
import com.velnetec.ride.ui.fragment.OrderListCityFragment;
import com.velnetec.ride.ui.fragment.OrderListSFFragment;
import com.velnetec.ride.ui.fragment.OrderListUUFragment;
import com.velnetec.ride.ui.webview.AgentWebFragmentEmpty;
import com.velnetec.ride.ui.webview.PrivacyWebActivity;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;

import java.time.LocalDate;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Backend;

/** F1: the order list's three tabs, the coupon lists, with paging, and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Kept from setUp so tests can issue coupons and build page URLs from its base URL.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        AppHost.login("13800000002");
    }

    @Test
    public void ordersInThreeTabsPageBySnapshot() throws Exception {
        // One line order and 21 errands: more errands than the 20 a page holds, so the errand tab
        // needs a second page.
        lineOrder();
        for (int i = 0; i < 21; i++) {
            errand();
        }
        MeActivity me = AppHost.start(MeActivity.class, new Intent());
        tap(me, R.id.ll_order);
        FragmentActivity orders = (FragmentActivity) AppHost.follow(me);
        assertTrue(orders instanceof OrderListActivity);

        View line = loaded(orders, OrderListCityFragment.class);
        assertEquals(1, rows(line));
        // The message argument prints all row texts when the match fails; the row shows each end's
        // station and its chosen point.
        assertTrue(AppHost.texts(line), AppHost.texts(line).contains("北京西站 · 北京西站\n天津站 · 天津之眼"));

        withText(orders.findViewById(R.id.magic_indicator), "顺风车").performClick();
        View carpool = loaded(orders, OrderListSFFragment.class);
        // The carpool tab's count must equal what the service itself returns for page 1 of size
        // 20.
        assertEquals(RetrofitHelper.getApis().orderSFList(firstPage()).blockingFirst().getDatas().size(), rows(carpool));

        // 20 errands a page; one placed after the first page was read doesn't shift the next page
        withText(orders.findViewById(R.id.magic_indicator), "跑腿").performClick();
        View errands = loaded(orders, OrderListUUFragment.class);
        assertEquals(20, rows(errands));
        // The pause puts the next errand's placing at least a second after the first page was
        // read. The second page then adds only the 21st earlier errand, so the list holds 21 rows,
        // not 22.
        Thread.sleep(1100);
        errand();
        SmartRefreshLayout pager = errands.findViewById(R.id.refreshLayout);
        // The first autoLoadMore starts loading the second page; after it lands and time advances,
        // a second call starts nothing because the list has reached its end.
        assertTrue(pager.autoLoadMore());
        AppHost.await(() -> rows(errands) == 21);
        AppHost.advance(1000);
        assertEquals(21, rows(errands));
        assertFalse(pager.autoLoadMore());
    }

    @Test
    public void couponsUsableAndUnusableByPage() throws Exception {
        // 25 coupons in one batch and 1 in another. The usable tab shows 20 first and reaches 26
        // rows after loading more, and the unusable tab later holds a single coupon whose validity
        // ended three days ago.
        backend.issueCoupons("13800000002", "顺风车立减5元", 25, 30);
        backend.issueCoupons("13800000002", "顺风车立减5元", 1, -3);
        MeActivity me = AppHost.start(MeActivity.class, new Intent());
        tap(me, R.id.ll_coupon);
        FragmentActivity coupons = (FragmentActivity) AppHost.follow(me);
        assertTrue(coupons instanceof CouponListActivity);

        View usable = loaded(coupons, CouponListFragment.class);
        assertEquals(20, rows(usable));
        SmartRefreshLayout pager = usable.findViewById(R.id.refreshLayout);
        assertTrue(pager.autoLoadMore());
        AppHost.await(() -> rows(usable) == 26);
        AppHost.advance(2000);
        assertFalse(pager.autoLoadMore());

        ((TabLayout) coupons.findViewById(R.id.tabs)).getTabAt(1).select();
        View unusable = loaded(coupons, CouponHistoryListFragment.class);
        assertEquals(1, rows(unusable));
        String expire = LocalDate.now().minusDays(3).toString();
        // Validity prints as 有效期： followed by two ISO dates, here today and three days before
        // today.
        assertTrue(AppHost.texts(unusable), AppHost.texts(unusable).contains("有效期：" + LocalDate.now() + " - " + expire));
    }

    @Test
    public void webPagesLoadTheAddressTheyAreGiven() throws Exception {
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        AppHost.await(() -> withText(main.findViewById(R.id.magic_indicator), "城际专线") != null);
        // The address the line channel is expected to load.
        String h5 = backend.baseUrl() + "h5/line";

        // the H5 channel's page loads when first shown, not before
        AgentWebFragmentEmpty channel = null;
        // Keeps the last AgentWebFragmentEmpty that already has a view; that is the page inside
        // the H5 channel.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            channel = f instanceof AgentWebFragmentEmpty && f.getView() != null ? (AgentWebFragmentEmpty) f : channel;
        }
        WebView channelPage = channel.getView().findViewById(R.id.web_view);
        // No URL before the channel is shown; selecting pager page 2 shows it and starts the load.
        assertNull(shadowOf(channelPage).getLastLoadedUrl());
        ((ViewPager) main.findViewById(R.id.view_pager2)).setCurrentItem(2);
        AppHost.await(() -> h5.equals(shadowOf(channelPage).getLastLoadedUrl()));

        // its title opens it as a whole page
        withText(main.findViewById(R.id.magic_indicator), "城际专线").performClick();
        WebViewCommonActivity page = (WebViewCommonActivity) AppHost.follow(main);
        assertEquals(h5, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("城际专线", ((android.widget.TextView) page.findViewById(R.id.tv_base_title)).getText().toString());

        String policy = backend.baseUrl() + "h5/privacy";
        PrivacyWebActivity privacy = AppHost.start(PrivacyWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyWebActivity.class).putExtra("url", policy).putExtra("title", "隐私政策"));
        assertEquals(policy, shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The back button finishes the page with RESULT_OK.
        privacy.findViewById(R.id.ll_back).performClick();
        assertTrue(privacy.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(privacy).getResultCode());
    }

    // ------------------------------------------------------------------ helpers

    /** The page of a tabbed screen, once its first load has filled its list. */
    private static View loaded(FragmentActivity screen, Class<? extends Fragment> type) {
        // The one-slot array lets the lambda record a view; the last matching fragment whose list
        // has rows wins.
        View[] page = new View[1];
        AppHost.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && rows(f.getView()) > 0) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        // Two more seconds on the main thread let work queued after the first load finish before
        // the caller counts rows.
        AppHost.advance(2000);
        return page[0];
    }

    private static int rows(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Returns -1 while there is no adapter, so the rows > 0 check in loaded skips both an
        // unset list and an empty one. The data size counts loaded rows, including those off
        // screen.
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * The query the carpool tab is compared against: page 1, 20 rows, time 0.
     */
    private static HashMap<String, String> firstPage() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "20");
        map.put("time", "0");
        return map;
    }

    /** An errand placed through the app's own service, as UUSubmitOrderActivity places it. */
    private static void errand() {
        HashMap<String, String> map = new HashMap<>();
        map.put("gtype", "W5");
        map.put("scode", "110108");
        map.put("scity", "北京市");
        map.put("saddr", "中关村");
        map.put("sloc", "116.316260,39.983620");
        map.put("smob", "13912345678");
        map.put("tcode", "110105");
        map.put("tcity", "北京市");
        map.put("taddr", "国贸商城");
        map.put("tloc", "116.460830,39.908540");
        map.put("tmob", "13712345678");
        // blockingFirst waits for the server's answer, so the errand exists before any screen
        // reads the list.
        RetrofitHelper.getApis().subUUOrder(map).blockingFirst();
    }

    /** Tomorrow's 07:30 run from 北京西站 to 天津站, booked through the app's own service as LineConfigActivity books it. */
    private static void lineOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pid", "L1P1");
        map.put("dhm", LocalDate.now().plusDays(1) + " 07:30");
        map.put("back", "true");
        map.put("cnl", "WXPAY");
        map.put("appid", "YOUR_WECHAT_APP_ID");
        map.put("os", "PUserApp");
        map.put("mob", "13800000002");
        map.put("sid", "S1");
        map.put("saddr", "北京西站");
        map.put("sloc", "116.321960,39.894900");
        map.put("tid", "S3");
        map.put("taddr", "天津之眼");
        map.put("tloc", "117.180560,39.153250");
        map.put("memo", "");
        map.put("adult", "1");
        map.put("child", "0");
        map.put("thing", "0");
        // The station names come from the ids S1 and S3 and the points from saddr and taddr, which
        // is why the order row pairs 北京西站 with itself.
        RetrofitHelper.getApis().order_plan(map).blockingFirst();
    }
}
