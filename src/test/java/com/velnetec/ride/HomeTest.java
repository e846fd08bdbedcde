/*
 * Exercises the home screen under Robolectric, with location permissions granted in setUp. It
 * covers which tabs MainActivity builds from the server's modules and the located city, how the
 * tab strip and channel grid switch between them, the role switch in MeActivity, unread notices
 * shown one dialog at a time, the notice list's paging, the once-a-day WeChat bind offer and the
 * 110 call. Dialogs are found by the text they show, through shown and find, and popups through
 * the application shadow. One test moves the location through the amap.lat and amap.lng system
 * properties; tearDown clears them so they do not reach later tests.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import com.braritix.msrlib.utils.DateFormatUtils;
import com.daldatro.driver.wxapi.WXEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.activity.MeActivity;
import com.velnetec.ride.ui.activity.NotifyMessageActivity;
import com.velnetec.ride.ui.fragment.HitchhikerFragment;
import com.velnetec.ride.ui.fragment.IsNoDriverFragment;
import com.velnetec.ride.ui.fragment.SFDriverFragment;
import com.velnetec.ride.ui.fragment.UUMainFragment;
import com.velnetec.ride.ui.webview.AgentWebFragmentEmpty;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.Backend;

/** B1–B3: the home screen's tabs, its notices, the WeChat bind offer and the 110 call. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Stub server handle, fetched again in each setUp; the tests use it to add notices through
     * approve and to build expected URLs.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // Granted before any activity starts, so MainActivity can locate the user, which the city
        // code checks depend on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.lat");
        System.clearProperty("amap.lng");
    }

    @Test
    public void passengerTabsFollowTheModulesAndSwitchByStripAndGrid() throws Exception {
        AppHost.login("13800000002");
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager2);
        // Tabs are built after start, so the test waits for an adapter holding three pages before
        // checking the cached city code.
        AppHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("110108", CacheUtil.getStringData("cityCode_system", ""));
        assertTrue(page(pager, 0) instanceof HitchhikerFragment);
        assertTrue(page(pager, 1) instanceof UUMainFragment);
        assertTrue(page(pager, 2) instanceof AgentWebFragmentEmpty);

        View strip = main.findViewById(R.id.magic_indicator);
        find(strip, "跑腿").performClick();
        assertEquals(1, pager.getCurrentItem());
        // Tapping 城际专线 opens WebViewCommonActivity at the backend's h5/line page, not a pager
        // page, so the pager stays on page 1.
        find(strip, "城际专线").performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "h5/line", web.getStringExtra("url"));
        assertEquals("城际专线", web.getStringExtra("title"));
        assertEquals(1, pager.getCurrentItem());

        // ll_channel opens the grid popup; grid item 0 selects page 0 and closes the popup.
        main.findViewById(R.id.ll_channel).performClick();
        GridView grid = popup().getContentView().findViewById(R.id.gv_grid);
        grid.performItemClick(null, 0, 0);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(!popup().isShowing());

        // both module replies land before both profile replies: each service still stands once
        EventBus.getDefault().post(new Event.RefreshPingAnDriver());
        EventBus.getDefault().post(new Event.RefreshPingAnDriver());
        // served and then idle let every queued reply and the main looper finish before the page
        // count is read.
        AppHost.served();
        AppHost.idle();
        assertEquals(3, pager.getAdapter().getCount());
        main.findViewById(R.id.ll_channel).performClick();
        grid = popup().getContentView().findViewById(R.id.gv_grid);
        // The grid is rebuilt as well: its count matches the pager, and item 1 selects page 1.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void outsideTheLineCitiesThereIsNoWebTab() {
        // Set before login and start, so the first location fix uses these coordinates.
        System.setProperty("amap.lat", "31.2304");
        System.setProperty("amap.lng", "121.4737");
        AppHost.login("13800000002");
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager2);
        AppHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // Two pages where the default location gives three: the web tab is left out.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(CacheUtil.getStringData("cityCode_system", "").startsWith("3101"));
    }

    @Test
    public void driverRoleShowsTheDriverPageOrTheCertificationPage() throws Exception {
        assertEquals(SFDriverFragment.class, driverPage("13800000001"));
        assertEquals(IsNoDriverFragment.class, driverPage("13900000021"));
    }

    /** The page a user gets on switching to the driver role in Me (flavour A03). */
    private Class<?> driverPage(String mob) throws Exception {
        AppHost.login(mob);
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager2);
        // Waits for more than one page, so the passenger tabs exist before the role is switched.
        AppHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        main.findViewById(R.id.iv_head).performClick();
        Activity me = AppHost.follow(main);
        assertTrue(me instanceof MeActivity);
        // The cardview switches role and finishes Me; the pager then rebuilds with a single driver
        // page, and the channel button is hidden.
        me.findViewById(R.id.cardview).performClick();
        assertTrue(me.isFinishing());
        AppHost.await(() -> pager.getAdapter().getCount() == 1);
        assertTrue(find(main.findViewById(R.id.magic_indicator), "顺风车司机") != null);
        assertEquals(View.GONE, main.findViewById(R.id.ll_channel).getVisibility());
        Class<?> type = page(pager, 0).getClass();
        // main is finished and the driver flag cleared, so the next call of driverPage starts as a
        // passenger again.
        main.finish();
        CacheUtil.setSignDriver(false);
        return type;
    }

    @Test
    public void unreadNoticesShowOneByOneAndTheListShowsThemRead() throws Exception {
        AppHost.login("13800000002");
        // approve adds a notice for this user, giving two unread notices: the welcome one and the
        // approval.
        backend.approve("13800000002");
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        AppHost.await(() -> shown("欢迎使用顺风出行") != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_read_status).getVisibility());
        shown("欢迎使用顺风出行").findViewById(R.id.tv_ok).performClick();
        // The second notice appears only after the first is confirmed.
        AppHost.await(() -> shown("审核通过") != null);
        shown("审核通过").findViewById(R.id.tv_ok).performClick();
        assertNull(shown("审核通过"));
        assertEquals(View.GONE, main.findViewById(R.id.view_read_status).getVisibility());
        HashMap<String, String> unread = new HashMap<>();
        unread.put("type", "Notice");
        // The server side is checked as well: the unread list of type Notice must become empty.
        AppHost.await(() -> RetrofitHelper.getApis().unreadNotifyMessage(unread).blockingFirst().isEmpty());

        AppHost.advance(1000);
        main.findViewById(R.id.sv_message).performClick();
        Activity list = AppHost.follow(main);
        assertTrue(list instanceof NotifyMessageActivity);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppHost.await(() -> find(rows, "审核通过") != null && find(rows, "欢迎使用顺风出行") != null);
        // Every row's read dot is gone, since both notices were confirmed on the home screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.view_read_status).getVisibility());
        }
    }

    @Test
    public void noticeListPagesByTwentyAndClears() {
        AppHost.login("13900000031");
        // Twenty-four approvals plus the welcome notice make 25 messages, so the first page holds
        // 20 and one load-more brings the total to 25.
        for (int i = 0; i < 24; i++) {
            backend.approve("13900000031");
        }
        NotifyMessageActivity list = AppHost.start(NotifyMessageActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppHost.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        AppHost.advance(500);
        // autoLoadMore reports whether it started; the 500 ms advance lets the first page settle
        // beforehand.
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore());
        AppHost.await(() -> rows.getAdapter().getItemCount() == 25);
        // tv_base_right clears the messages, and the list then shows its 暂无消息 placeholder.
        list.findViewById(R.id.tv_base_right).performClick();
        AppHost.await(() -> find(rows, "暂无消息") != null);
    }

    @Test
    public void theBindOfferLeadsThroughWeChatToABoundAccount() throws Exception {
        // A bare PackageInfo with only the WeChat package name is installed, so the app can find
        // WeChat before the offer is shown.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppHost.login("13800000004");
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        AppHost.await(() -> bindOffer() != null);
        // Choosing the WeChat action closes the offer and starts an activity in the WeChat
        // package.
        bindOffer().findViewById(R.id.bt_action_wx).performClick();
        assertNull(bindOffer());
        assertEquals("com.tencent.mm", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());

        // WeChat's reply is simulated by passing onResp a success code with an auth code, which
        // must end in the 绑定微信成功 toast.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-b3";
        WXEntryActivity entry = AppHost.start(WXEntryActivity.class, new Intent());
        entry.onResp(resp);
        AppHost.await(() -> "绑定微信成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBindOfferComesOnceADay() {
        AppHost.login("13900000032");
        MainActivity first = AppHost.start(MainActivity.class, new Intent());
        AppHost.await(() -> bindOffer() != null);
        // The offer is cancelled, and the same day must not bring it back.
        bindOffer().findViewById(R.id.tv_action_cancel).performClick();
        first.finish();

        assertNull(offerOnAnotherStart());
        // Backdating open_day by 86400000 ms, one day, makes the next start count as a new day, so
        // the offer returns.
        CacheUtil.saveStringData("open_day", DateFormatUtils.long2Str(System.currentTimeMillis() - 86400000L, false));
        assertTrue(offerOnAnotherStart() != null);
    }

    @Test
    public void call110ShowsWhereIAmAndDials() {
        AppHost.login("13800000002");
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        // The call button is tapped only once callDes has been cached from the located place.
        AppHost.await(() -> !CacheUtil.getStringData("callDes", "").isEmpty());
        main.findViewById(R.id.call_100).performClick();
        // The dialog is found by its 拨打110 text, and its title and description come from the
        // located place.
        Dialog call = shown("拨打110");
        assertEquals("北京市 · 北京市", ((TextView) call.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("北京市海淀区中关村大街27号", ((TextView) call.findViewById(R.id.tv_des)).getText().toString());
        call.findViewById(R.id.tv_ok).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:110"), dial.getData());
    }

    /** The bind offer on a new start of the home screen, once its tabs are built (null when none). */
    private Dialog offerOnAnotherStart() {
        // Each call starts a fresh MainActivity and finishes it before returning, so separate
        // calls see separate offers.
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager2);
        AppHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        Dialog offer = bindOffer();
        main.finish();
        return offer;
    }

    /** The open dialog showing this text, or null. */
    private static Dialog shown(String text) {
        // ShadowDialog also lists dialogs that were shown and later dismissed, so only those still
        // showing are matched.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    private static Dialog bindOffer() {
        return shown("绑定微信");
    }


    private static Object page(ViewPager pager, int i) {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static PopupWindow popup() {
        // The latest popup shown in the app, which right after a tap on ll_channel is the grid
        // popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The visible view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        // Hidden subtrees are skipped, so text inside a view that is not VISIBLE is never found;
        // contentEquals compares without converting the text to a String.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
