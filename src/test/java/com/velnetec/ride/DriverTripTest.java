/*
 * Drives the driver side of the ride app end to end under Robolectric. Each test logs in through
 * AppHost, seeds or reads records in the stub Backend, starts real activities and taps their
 * views, then checks the intents they launch, the texts they show and the rides the backend holds.
 * Service calls go through RetrofitHelper.getApis() with blockingFirst, so each runs under
 * whichever session AppHost.login or as() set last. The helpers find views by visible text, poll
 * asynchronous work with AppHost.await and advance, lay RecyclerView rows out so their holders
 * exist, and pass a finished activity's result back to its caller with receiveResult.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.AuthInfoActivity;
import com.velnetec.ride.ui.activity.DriverRedListActivity;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.activity.MapDriverInviteActivity;
import com.velnetec.ride.ui.activity.MapDriverZXActivity;
import com.velnetec.ride.ui.activity.MeActivity;
import com.velnetec.ride.ui.activity.ReservationDriverActivity;
import com.velnetec.ride.ui.activity.SFDriverLineActivity;
import com.velnetec.ride.ui.activity.SFNearbyPassengerActivity;
import com.velnetec.ride.ui.activity.SFNearbyPassengerGridViewActivity;
import com.velnetec.ride.ui.activity.WaitingDriverActivity;
import com.velnetec.ride.ui.fragment.SFDriverFragment;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** D1 driver home, D2 publish a trip, D3 the running trip (顺路订单). */
@RunWith(RobolectricTestRunner.class)
public class DriverTripTest {

    /**
     * The stub server, read through by every test to settle payments and to inspect users' rides
     * and profiles as JSON.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Taken before each test so the tests read the backend that AppHost serves at that moment.
        backend = AppHost.backend();
    }


    // ------------------------------------------------------------------ D1

    @Test
    public void driverHomeShowsTheDayAndOpensEachPart() throws Exception {
        // a passenger's paid dedicated-line order goes to the line's driver, 13800000003
        AppHost.login("13800000004");
        // The passenger's order fields for the dedicated line, sent through the app's own service
        // call.
        HashMap<String, String> order = new HashMap<>();
        // Adding 86400000 ms, exactly 24 hours, before formatting gives the next calendar day in
        // the default time zone, so the order is dated tomorrow.
        order.put("rid", "L1P2@" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)));
        order.put("saddr", "北京西站");
        order.put("sloc", "116.321960,39.894900");
        order.put("taddr", "天津站");
        order.put("tloc", "117.210150,39.136030");
        order.put("mob", "13800000004");
        // order_stroke answers with a payment id; marking that id paid on the backend settles the
        // order without any payment screen.
        backend.markPaid(RetrofitHelper.getApis().order_stroke(order).blockingFirst().getPid());

        AppHost.login("13800000003");
        // The driver's saved route ends at 北京南站, which the route row and the publish screen read
        // back further down.
        saveLine("116.316260,39.983620", "中关村", "116.378960,39.865240", "北京南站");
        Activity main = AppHost.start(MainActivity.class, new Intent());
        // Lets main's first loads run before the avatar is tapped.
        AppHost.advance(500);
        click(main.findViewById(R.id.iv_head));
        // AppHost.follow returns the activity that main started last, here the Me screen.
        Activity me = AppHost.follow(main);
        assertTrue(me instanceof MeActivity);
        AppHost.await(() -> find(me.getWindow().getDecorView(), "切换为司机") != null);
        click(me.findViewById(R.id.cardview));
        // Tapping the card after the switch text appears flips the role flag that CacheUtil keeps.
        assertTrue(CacheUtil.isSignDriver());
        // The driver fragment shows up in main only after the role switch; home() returns null
        // until then, so it is polled.
        AppHost.await(() -> home(main) != null);
        View home = home(main).getView();
        RecyclerView trips = home.findViewById(R.id.recyclerView);
        RecyclerView lineRuns = home.findViewById(R.id.zx_recyclerView);
        // Both adapters and both texts must be present before rows are read, otherwise row() would
        // wait on lists that are still empty.
        AppHost.await(() -> trips.getAdapter() != null && lineRuns.getAdapter() != null
                && AppHost.texts(home).contains("安全驾驶守则") && AppHost.texts(home).contains("市内"));
        assertTrue(AppHost.texts(row(trips, 0)).contains("天安门广场"));
        assertTrue(AppHost.texts(row(lineRuns, 0)).contains("北京西站"));

        // row() lays the list out first, so the holder at position 0 exists to be clicked.
        click(row(trips, 0));
        // getNextStartedActivity removes the intent it returns, so each click below is matched
        // against its own launch.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WaitingDriverActivity.class.getName(), next.getComponent().getClassName());
        // The trip row passes the id of the driver's newest trip, as trip() finds it in the
        // backend.
        assertEquals(trip("13800000003").get("id").getAsString(), next.getStringExtra("id"));
        click(row(lineRuns, 0));
        assertEquals(MapDriverZXActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The route list is read only after the unfold control is clicked.
        click(home.findViewById(R.id.ll_unfold));
        RecyclerView routes = home.findViewById(R.id.recyclerView_route);
        assertTrue(AppHost.texts(row(routes, 0)).contains("北京市 · 北京南站"));
        click(row(routes, 0));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SFNearbyPassengerActivity.class.getName(), next.getComponent().getClassName());
        // The tcode equals the one saveLine stores, so the route row hands the saved line's target
        // code to the nearby-passenger screen.
        assertEquals("110106", next.getStringExtra("tcode"));
        click(home.findViewById(R.id.ll_management));
        assertEquals(SFDriverLineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.ll_inner));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SFNearbyPassengerGridViewActivity.class.getName(), next.getComponent().getClassName());
        // The inner-city entry opens the grid screen with isInner set; a false default would fail
        // this check.
        assertTrue(next.getBooleanExtra("isInner", false));
        ((android.widget.AdapterView<?>) home.findViewById(R.id.gv_grid)).performItemClick(null, 0, 0);
        next = shadowOf(main).getNextStartedActivity();
        // performItemClick with a null view, position 0 and id 0 stands in for tapping the first
        // grid item, which opens a web page.
        assertEquals(WebViewCommonActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("h5/news/4"));

        click(home.findViewById(R.id.tv_car_end));
        // pick() searches the place, confirms it and hands the picker's result back to main.
        pick(main, "北京南站");
        Activity publish = AppHost.follow(main);
        assertTrue(publish instanceof ReservationDriverActivity);
        // The start comes from the saved route and the end from the picker, both prefixed with the
        // city.
        assertEquals("北京市 · 中关村", ((TextView) publish.findViewById(R.id.tv_car_start)).getText().toString());
        assertEquals("北京市 · 北京南站", ((TextView) publish.findViewById(R.id.tv_car_end)).getText().toString());
    }

    // ------------------------------------------------------------------ D2

    @Test
    public void publishesACharityTripWithFreeInsurance() throws Exception {
        // This driver saves a route first, because publishing refuses without one, as the next
        // test shows.
        AppHost.login("13800000001");
        saveLine("116.316260,39.983620", "中关村", "116.460830,39.908540", "国贸商城");
        Activity main = driverHome();
        click(home(main).getView().findViewById(R.id.tv_car_end));
        pick(main, "北京南站");
        Activity publish = AppHost.follow(main);
        // The seat picker takes the literal label 2座, while the field then displays it as 2 座 with
        // a space.
        timeAndSeats(publish, "2座");
        assertEquals("2 座", ((TextView) publish.findViewById(R.id.tv_people_num)).getText().toString());
        click(publish.findViewById(R.id.tv_marker));
        // The memo popup is the latest popup window and must be showing.
        PopupWindow memo = popup();
        tap(memo.getContentView(), "有家人/朋友");
        click(memo.getContentView().findViewById(R.id.bt_ok));
        assertEquals("有家人/朋友", ((TextView) publish.findViewById(R.id.tv_marker)).getText().toString());

        // Publishing asks two questions in order: first the free insurance, then whether this is a
        // charity trip.
        click(publish.findViewById(R.id.bt_add));
        tap(dialogShowing("是否免费领取最高100万出行保障"), "是");
        tap(dialogShowing("公益顺风车"), "公益行程");
        // The publish screen finishing marks that the trip was sent; only then is the waiting
        // screen followed.
        AppHost.await(publish::isFinishing);
        Activity wait = AppHost.follow(publish);
        assertTrue(wait instanceof WaitingDriverActivity);
        // The waiting screen loads the trip asynchronously; its description shows the seat label
        // 2座 once loaded.
        AppHost.await(() -> ((TextView) wait.findViewById(R.id.tv_des)).getText().toString().equals("2座"));
        assertEquals("北京市 · 北京南站", ((TextView) wait.findViewById(R.id.tv_address_end)).getText().toString());

        // The newest trip-kind ride in the backend is the one just published.
        JsonObject trip = trip("13800000001");
        assertEquals(2, trip.get("seats").getAsInt());
        assertEquals("有家人/朋友", trip.get("memo").getAsString());
        // A charity trip is stored with pubf A1; the ordinary trip in the next test stores an
        // empty string.
        assertEquals("A1", trip.get("pubf").getAsString());
        // Accepting the insurance writes a gins object onto the driver's profile holding the
        // insured name and mobile.
        JsonObject insurance = backend.user("13800000001").getAsJsonObject("gins");
        assertEquals("张师傅", insurance.get("name").getAsString());
        assertEquals("13800000001", insurance.get("mob").getAsString());
    }

    @Test
    public void refusesWithoutAFixedRouteOrUnder500mThenPublishesAnOrdinaryTrip() throws Exception {
        AppHost.login("13800000001");
        // Start and end share a longitude and differ by 0.0027 degrees of latitude, about 0.0027 ×
        // 111 km ≈ 300 m, under the 500 m limit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationDriverActivity.class)
                .putExtra("start_address", "北京市 · 中关村").putExtra("startadressNocity", "中关村").putExtra("startAdcode", "110108")
                .putExtra("latitude_start", 39.983620).putExtra("longitude_start", 116.316260)
                .putExtra("end_address", "北京市 · 北京大学").putExtra("end_address_nocity", "北京大学").putExtra("endAdcode", "110108")
                .putExtra("latitude_end", 39.986320).putExtra("longitude_end", 116.316260);
        // The ride count before publishing, compared later to prove the refused trip was not
        // stored.
        int trips = backend.rides("13800000001").size();
        Activity publish = AppHost.start(ReservationDriverActivity.class, intent);
        timeAndSeats(publish, "3座");
        click(publish.findViewById(R.id.bt_add));
        // Without a saved route, pressing publish shows this refusal dialog instead of the
        // insurance question.
        Dialog refusal = dialogShowing("未设置常用路线，请点击确定去设置常用路线。");

        // the driver sets a fixed route; the screen the refusal opens reads it back
        saveLine("116.316260,39.983620", "中关村", "116.460830,39.908540", "国贸商城");
        // Confirming the refusal opens AuthInfoActivity, which reads the route saved just above.
        tap(refusal, "确定");
        Activity auth = AppHost.follow(publish);
        assertTrue(auth instanceof AuthInfoActivity);
        AppHost.await(() -> ((TextView) auth.findViewById(R.id.tv_tag)).getText().toString().equals("已设置"));
        // Besides the tag text, the screen stores settag as true in CacheUtil.
        assertTrue(CacheUtil.getBooleanData("settag", false));

        click(publish.findViewById(R.id.bt_add));
        // With a route set, the 300 m trip now fails on distance with a toast instead.
        assertEquals("距离太短，请重新选择地点", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        // The screen stays open and the backend gains no ride.
        assertEquals(trips, backend.rides("13800000001").size());

        // a farther end, an ordinary trip, no insurance
        click(publish.findViewById(R.id.tv_car_end));
        // The picker was opened by publish, so its result goes back to publish rather than to
        // main.
        pick(publish, "国贸商城");
        click(publish.findViewById(R.id.bt_add));
        // Declining the insurance and choosing the ordinary trip leaves no gins and an empty pubf.
        tap(dialogShowing("是否免费领取最高100万出行保障"), "否");
        tap(dialogShowing("公益顺风车"), "普通行程");
        AppHost.await(publish::isFinishing);
        JsonObject trip = trip("13800000001");
        assertEquals("国贸商城", trip.getAsJsonObject("target").get("addr").getAsString());
        // The three seats chosen at the start survive the refused attempts.
        assertEquals(3, trip.get("seats").getAsInt());
        assertEquals("", trip.get("pubf").getAsString());
        assertFalse(backend.user("13800000001").has("gins"));
    }

    // ------------------------------------------------------------------ D3

    @Test
    public void runningTripInvitesCallsNavigatesDeliversAndFinishes() throws Exception {
        AppHost.login("13800000001");
        // tripTo looks up the driver's trip whose target address is 天津站; findFirst().get() throws
        // if there is none.
        Activity wait = AppHost.start(WaitingDriverActivity.class, new Intent().putExtra("id", tripTo("13800000001", "天津站")));
        RecyclerView near = wait.findViewById(R.id.recyclerView);
        // Waits until the nearby list has rows and the seat description is loaded.
        AppHost.await(() -> near.getAdapter() != null && near.getAdapter().getItemCount() > 0
                && ((TextView) wait.findViewById(R.id.tv_des)).getText().toString().equals("3座"));
        assertEquals("未邀请顺路乘客", ((TextView) wait.findViewById(R.id.tv_invite)).getText().toString());
        assertTrue(AppHost.texts(row(near, 0)).contains("国贸商城"));

        click(row(near, 0));
        Activity invite = AppHost.follow(wait);
        assertTrue(invite instanceof MapDriverInviteActivity);
        click(invite.findViewById(R.id.bt_ok));
        AppHost.await(invite::isFinishing);
        assertEquals("已邀请", ShadowToast.getTextOfLatestToast());
        // The invite screen's result code and intent are passed back by hand so the waiting screen
        // reacts to the invitation.
        shadowOf(wait).receiveResult(invite.getIntent(), shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
        TextView invited = wait.findViewById(R.id.tv_invite);
        // After the invite the count reads two passengers, matching the 2人 shown in the passenger
        // row below.
        AppHost.await(() -> invited.getText().toString().equals("已邀请到2位乘客"));

        // the passenger confirms, pays and gets in; the driver pulls to refresh
        String oid = order("13800000004").get("id").getAsString();
        // as() swaps in the passenger's session for the pay, mark-paid and boarding calls, then
        // restores the driver's session.
        as("13800000004", () -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("oid", oid);
            // getSFEnter returns a payment id that markPaid settles directly on the backend.
            OrderPlayBean pay = RetrofitHelper.getApis().getSFEnter(map).blockingFirst();
            backend.markPaid(pay.getPid());
            map = new HashMap<>();
            map.put("id", oid);
            RetrofitHelper.getApis().setUpCar(map).blockingFirst();
        });
        ((SmartRefreshLayout) wait.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh runs asynchronously; 1500 ms of advanced time lets it finish before the
        // popup is opened.
        AppHost.advance(1500);
        // passengerRow opens the passengers popup and asserts its first row shows the passenger's
        // mobile and party size.
        View passenger = passengerRow(wait, "13800000004 · 2人");

        click(passenger.findViewById(R.id.ll_call_phone));
        // Dialling goes through a confirmation dialog before the dial intent is started.
        tap(dialogShowing("继续拨打"), "继续拨打");
        Intent call = shadowOf(wait).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial intent carries a tel: URI beginning with 170.
        assertTrue(call.getData().toString().startsWith("tel:170"));

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // The package is added to Robolectric's package manager, and the navigation intent is
        // expected to target it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        click(passenger.findViewById(R.id.ll_navigation));
        tap(dialogShowing("到乘客起点"), "到乘客起点");
        Intent nav = shadowOf(wait).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The destination is the passenger's pickup: 39.908540 and 116.460830 appear as 39.90854
        // and 116.46083 with the trailing zero dropped, dlat before dlon.
        assertTrue(nav.getData().toString(), nav.getData().toString().contains("dlat=39.90854&dlon=116.46083&dname=国贸商城"));

        // The popup is captured before delivery so that its closing can be checked afterwards.
        PopupWindow passengers = popup();
        click(passenger.findViewById(R.id.ll_send_stat));
        tap(dialogShowing("确认送达乘客？"), "确定");
        AppHost.await(() -> !passengers.isShowing());
        // Confirming delivery moves the passenger's order to Finish.
        assertEquals("Finish", order("13800000004").get("state").getAsString());
        // The popup opens on touch-down, so touch() is used here rather than click().
        touch(wait.findViewById(R.id.ll_open_popu));
        click(popup().getContentView().findViewById(R.id.bt_over));
        AppHost.await(wait::isFinishing);
        // The finished trip is found by the id the waiting screen was started with.
        assertEquals("Finish", backend.rides("13800000001").stream()
                .filter(r -> r.get("id").getAsString().equals(wait.getIntent().getStringExtra("id"))).findFirst().get().get("state").getAsString());

        // the finished trip earns a red packet, which the home tab offers
        Activity main = driverHome();
        // The red-packet view starts hidden and becomes visible once the home tab learns of the
        // finished trip.
        View redPacket = home(main).getView().findViewById(R.id.rl_anima);
        AppHost.await(() -> redPacket.getVisibility() == View.VISIBLE);
        click(home(main).getView().findViewById(R.id.iv_ad));
        AppHost.await(() -> redPacket.getVisibility() == View.GONE);
        // Claiming hides the view and toasts the amount won.
        assertEquals("领取成功，获得2.00元", ShadowToast.getTextOfLatestToast());
        assertEquals(DriverRedListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelsAPassengerWithBlacklistThenChangesTimeAndCancelsTheTrip() throws Exception {
        AppHost.login("13800000001");
        // Takes the driver's trip to 天津站 and the passenger's carpool order to join them.
        String rid = tripTo("13800000001", "天津站");
        String oid = order("13800000004").get("id").getAsString();
        HashMap<String, String> accept = new HashMap<>();
        accept.put("rid", rid);
        accept.put("oid", oid);
        // The driver accepts the order through the service before the screen opens, so the screen
        // starts with the passenger invited.
        RetrofitHelper.getApis().getSFAccept(accept).blockingFirst();
        Activity wait = AppHost.start(WaitingDriverActivity.class, new Intent().putExtra("id", rid));
        // Waits for the accepted passenger to be counted.
        AppHost.await(() -> ((TextView) wait.findViewById(R.id.tv_invite)).getText().toString().equals("已邀请到2位乘客"));

        View passenger = passengerRow(wait, "13800000004 · 2人");
        click(passenger.findViewById(R.id.ll_send_stat));
        // Delivery is refused with a toast while the passenger has not boarded.
        assertEquals("请提醒乘客点击已上车", ShadowToast.getTextOfLatestToast());
        click(passenger.findViewById(R.id.ll_cancel));
        // The cancel dialog offers cancelling with blacklisting; tap() climbs to the clickable
        // holder of that text.
        tap(dialogShowing("取消并拉入黑名单"), "取消并拉入黑名单");
        TextView invited = wait.findViewById(R.id.tv_invite);
        // Cancelling drops the count back to none and shows the empty-list text.
        AppHost.await(() -> invited.getText().toString().equals("未邀请顺路乘客"));
        AppHost.await(() -> AppHost.texts(wait.getWindow().getDecorView()).contains("暂无顺路乘客"));
        // The passenger's order goes back to Create rather than being cancelled.
        assertEquals("Create", order("13800000004").get("state").getAsString());
        // The blacklist's first entry holds the passenger's uid.
        assertEquals(backend.uid("13800000004"), backend.user("13800000001").getAsJsonArray("blacklist").get(0).getAsJsonObject().get("uid").getAsString());

        // The top-right icon opens the trip menu popup.
        click(wait.findViewById(R.id.tv_base_right_iv));
        click(popup().getContentView().findViewById(R.id.ll_fix_time));
        // depart is stored in seconds, as the later × 1000 conversion to milliseconds shows.
        long planned = trip("13800000001", rid).get("depart").getAsLong();
        // Confirming the time picker's default choice sets a new departure.
        click(dialogShowing("出发时间").findViewById(R.id.tv_confirm));
        AppHost.await(() -> trip("13800000001", rid).get("depart").getAsLong() != planned);
        long depart = trip("13800000001", rid).get("depart").getAsLong();
        // The new time is earlier than planned yet later than one minute ago: depart × 1000 ms
        // must exceed now minus 60000 ms.
        assertTrue(depart < planned && depart * 1000 > System.currentTimeMillis() - 60000);
        TextView setOut = wait.findViewById(R.id.tv_setout_time);
        // The screen shows the new departure formatted to the minute in the default time zone.
        AppHost.await(() -> setOut.getText().toString().equals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(depart * 1000))));

        click(wait.findViewById(R.id.tv_base_right_iv));
        click(popup().getContentView().findViewById(R.id.ll_cancle_order));
        View cancel = popup().getContentView();
        // Confirming with no reason chosen is refused with a toast.
        click(cancel.findViewById(R.id.bt_ok));
        assertEquals("原因描述不能为空！", ShadowToast.getTextOfLatestToast());
        tap(cancel, "车坏了");
        ((EditText) cancel.findViewById(R.id.et_emarks)).setText("明天再走");
        click(cancel.findViewById(R.id.bt_ok));
        AppHost.await(wait::isFinishing);
        JsonObject trip = trip("13800000001", rid);
        assertEquals("Cancel", trip.get("state").getAsString());
        // The stored memo joins the chosen reason and the remark with a comma: 车坏了 + , + 明天再走.
        assertEquals("车坏了,明天再走", trip.getAsJsonObject("cancel").get("memo").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    static SFDriverFragment home(Activity main) {
        // Scans the support fragments and returns the first driver fragment whose view is created,
        // or null so callers can poll.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SFDriverFragment && f.getView() != null) {
                return (SFDriverFragment) f;
            }
        }
        return null;
    }

    /** The main screen in the driver role (as Me's switch leaves it). */
    static Activity driverHome() {
        // The role flag is set before main starts, so main builds the driver home as the Me switch
        // would.
        CacheUtil.setSignDriver(true);
        Activity main = AppHost.start(MainActivity.class, new Intent());
        AppHost.await(() -> home(main) != null);
        return main;
    }

    /** The logged-in driver saves a fixed route through the app's service. */
    static void saveLine(String sloc, String saddr, String tloc, String taddr) {
        // The route name, start code and target code are fixed; only the places and coordinates
        // vary.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "线路一");
        map.put("sloc", sloc);
        map.put("saddr", saddr);
        map.put("scode", "110108");
        map.put("tloc", tloc);
        map.put("taddr", taddr);
        map.put("tcode", "110106");
        // blockingFirst waits for the save, so the route exists before any screen reads it.
        RetrofitHelper.getApis().getSaveDriverLine(map).blockingFirst();
    }

    /** Runs {@code calls} through the app's service as another user, then puts the driver's session back. */
    static void as(String mob, Runnable calls) {
        // The five session keys are read from the app MMKV store before the login overwrites them.
        MMKV m = MMKV.mmkvWithID("app");
        String[] keys = {"tokenId", "uid", "userName", "avatar", "mob"};
        String[] kept = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            kept[i] = m.decodeString(keys[i], null);
        }
        // Logs in as mob so the calls run under that user.
        AppHost.login(mob);
        calls.run();
        // Writes the saved values back so later calls act as the driver again.
        for (int i = 0; i < keys.length; i++) {
            m.encode(keys[i], kept[i]);
        }
    }

    /** The newest driver trip of a user, as the backend holds it. */
    JsonObject trip(String mob) {
        List<JsonObject> rides = backend.rides(mob);
        // Keeps only trip-kind rides; the last one left is taken as the newest.
        rides.removeIf(r -> !r.get("kind").getAsString().equals("trip"));
        // An empty list makes get(-1) throw, failing the test.
        return rides.get(rides.size() - 1);
    }

    JsonObject trip(String mob, String id) {
        // Finds a ride by id; get() throws if no ride has it.
        return backend.rides(mob).stream().filter(r -> r.get("id").getAsString().equals(id)).findFirst().get();
    }

    String tripTo(String mob, String target) {
        // Returns the first trip whose target address matches, not the newest.
        return backend.rides(mob).stream().filter(r -> r.get("kind").getAsString().equals("trip")
                && r.getAsJsonObject("target").get("addr").getAsString().equals(target)).findFirst().get().get("id").getAsString();
    }

    /** A passenger's carpool order. */
    JsonObject order(String mob) {
        // Returns the user's first carpool-kind ride.
        return backend.rides(mob).stream().filter(r -> r.get("kind").getAsString().equals("sf")).findFirst().get();
    }

    /** The departure time picker opens by itself: take its first time, then the seat picker that follows. */
    static void timeAndSeats(Activity publish, String seats) {
        // The time dialog opens on its own once the screen starts; confirming takes its default
        // choice.
        Dialog time = dialogShowing("出发时间");
        click(time.findViewById(R.id.tv_confirm));
        PopupWindow popup = popup();
        // The seat popup follows the time dialog; the label is tapped, then confirmed.
        tap(popup.getContentView(), seats);
        click(popup.getContentView().findViewById(R.id.bt_ok));
    }

    /** The passengers popup of the waiting screen, and the row of the passenger shown as {@code who}. */
    static View passengerRow(Activity wait, String who) {
        // A touch-down opens the popup; the caller's passenger must be in row 0.
        touch(wait.findViewById(R.id.ll_open_popu));
        RecyclerView list = popup().getContentView().findViewById(R.id.recyclerView);
        View row = row(list, 0);
        // The failure message lists the row's texts.
        assertTrue(AppHost.texts(row), AppHost.texts(row).contains(who));
        return row;
    }

    static PopupWindow popup() {
        // Advances the clock so a popup opened by the last tap can show.
        AppHost.advance(20);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails unless the latest popup window exists and is showing.
        assertTrue(popup != null && popup.isShowing());
        return popup;
    }

    /** The latest dialog, once it shows {@code text}. */
    static Dialog dialogShowing(String text) {
        // Polls until the latest dialog is showing and holds a view with exactly this text.
        AppHost.await(() -> AppHost.dialog() != null && AppHost.dialog().isShowing()
                && find(AppHost.dialog().getWindow().getDecorView(), text) != null);
        return AppHost.dialog();
    }

    /** The row at {@code pos} of a list once it has one (laid out at screen size: popups and scroll views give it no room). */
    static View row(RecyclerView list, int pos) {
        AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos);
        // Measuring at exactly 1080 × 1920 and laying out creates holders for rows that fit; a row
        // below that height would still have none, and itemView would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** In the place picker {@code from} opened last: search a place by name, take the hit, confirm, and hand the result back. */
    static Activity pick(Activity from, String name) throws Exception {
        // The picker is the activity from started last.
        Activity picker = AppHost.follow(from);
        AppHost.advance(500);
        EditText search = picker.findViewById(R.id.tv_search);
        search.requestFocus();
        search.setText(name);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Search results arrive asynchronously; the first row must contain the name before it is
        // tapped.
        AppHost.await(() -> AppHost.texts(row(list, 0)).contains(name));
        click(row(list, 0));
        TextView title = picker.findViewById(R.id.tv_address_title);
        // Selecting the hit fills the title with the place name.
        AppHost.await(() -> title.getText().toString().equals(name));
        click(picker.findViewById(R.id.tv_ok));
        assertTrue(picker.isFinishing());
        // The picker's result is delivered to from by hand.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /** A tap, a frame after the last one (ButterKnife drops a second tap within the same frame). */
    static void click(View v) {
        // Advancing 20 ms puts this tap in a later frame than the one before it.
        AppHost.advance(20);
        v.performClick();
    }

    static void touch(View v) {
        AppHost.advance(20);
        // Sends only ACTION_DOWN at (1, 1), enough for views that act on touch-down.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Taps the view that shows {@code text} in a dialog. */
    static void tap(Dialog dialog, String text) {
        // Searches the dialog's decor view.
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the view that shows {@code text} under {@code root} (its nearest clickable holder). */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            // The error message lists every text under root, to show what was there instead.
            throw new AssertionError("no " + text + " in\n" + AppHost.texts(root));
        }
        // Walks up to the nearest ancestor with a click listener; if none has one, the topmost
        // view reached is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static View find(View v, String text) {
        // Compares trimmed text exactly, so a label with extra words does not match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order; the first match wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // null when no view under v shows the text.
        return null;
    }
}
