/*
 * Driver-side tests for nearby passengers and dedicated-line orders, each starting from a fresh
 * AppHost.backend() call with clicks turned back on. The nearby tests go from the area grid to the
 * passenger list to the invite screen, confirming in dialogs and checking seats through the
 * running-trip API; the second also publishes a new trip through ReservationDriverNearByActivity.
 * The dedicated-line tests call paidLineOrder to have a passenger book and the backend mark the
 * order paid, then open MapDriverZXActivity with the one order zx() finds. field reads a screen's
 * private fields to learn that its reply has arrived, and popup reads the latest popup window.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnetec.ride.bean.SFNearbyDriverBean;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.ZXOrderRunningBean;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.AuthInfoActivity;
import com.velnetec.ride.ui.activity.MapDriverNearByInviteActivity;
import com.velnetec.ride.ui.activity.MapDriverZXActivity;
import com.velnetec.ride.ui.activity.ReservationDriverNearByActivity;
import com.velnetec.ride.ui.activity.SFNearbyPassengerActivity;
import com.velnetec.ride.ui.activity.SFNearbyPassengerGridViewActivity;
import com.velnetec.ride.utils.CacheUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** D5 nearby passengers, D6 dedicated-line orders: the driver's side. */
@RunWith(RobolectricTestRunner.class)
public class DriverNearbyTest {

    /**
     * Kept for paidLineOrder, which marks the passenger's order paid through it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        DriverCertTest.clicksOn();
    }

    /** 中关村: the driver's place in Beijing. */
    private static Intent near(boolean inner) {
        // isInner is true in the first test, whose grid then lists a district, and false in the
        // second.
        return new Intent(RuntimeEnvironment.getApplication(), SFNearbyPassengerGridViewActivity.class)
                .putExtra("code", "110108").putExtra("loc", "116.316260,39.983620").putExtra("isInner", inner);
    }

    private static View row(Activity a, int pos) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits until the adapter has the row at pos.
        AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos);
        // Scrolls so that row gets a view holder; rows off screen have none.
        list.scrollToPosition(pos);
        AppHost.await(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void nearbyPassengerJoinsMyRunningTrip() throws Exception {
        AppHost.login("13800000001");
        SFNearbyPassengerGridViewActivity grid = AppHost.start(SFNearbyPassengerGridViewActivity.class, near(true));
        AdapterView<?> areas = grid.findViewById(R.id.gv_host_city);
        AppHost.await(() -> areas.getAdapter() != null && areas.getAdapter().getCount() > 0);
        assertTrue(AppHost.show(grid).contains("丰台区"));
        // Taps the first area by position alone; no view is passed.
        areas.performItemClick(null, 0, 0);
        Activity list = AppHost.follow(grid);
        assertTrue(list instanceof SFNearbyPassengerActivity);
        View first = row(list, 0);
        assertTrue(AppHost.show(list).contains("北京市 · 北京南站"));
        first.findViewById(R.id.bt_invite).performClick();
        Activity invite = AppHost.follow(list);
        assertTrue(invite instanceof MapDriverNearByInviteActivity);
        // The driver's own trips have loaded once this list is non-empty; the screen shows nothing
        // that marks it.
        AppHost.await(() -> !((List<?>) field(invite, "myOrderListData")).isEmpty());
        invite.findViewById(R.id.bt_ok).performClick();
        AppHost.await(() -> AppHost.dialog() != null && AppHost.dialog().isShowing());
        // Lets the confirm dialog fill in before its text is checked.
        AppHost.advance(100);
        assertTrue(AppHost.show(invite).contains("北京市 · 北京西站"));
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        DriverCertTest.until(invite, invite::isFinishing);
        assertEquals("已邀请", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        // Seats summed over all running trips; one passenger joining gives 1.
        int taken = 0;
        for (SFOrderDriverRuningBean trip : RetrofitHelper.getApis().getSFOrderDrivierRunningList(new HashMap<>()).blockingFirst()) {
            taken += trip.getSeat();
        }
        assertEquals(1, taken);
    }

    /** A party larger than my trip's free seats is refused; I publish a new trip for them instead. */
    @Test
    public void fullTripRefusedThenNewTripForThePassenger() throws Exception {
        AppHost.login("13900000011");
        HashMap<String, String> order = new HashMap<>();
        // Epoch seconds; the order leaves one hour from now, with ltime half an hour after ftime.
        long now = System.currentTimeMillis() / 1000;
        order.put("saddr", "北京大学");
        order.put("scode", "110108");
        order.put("sloc", "116.305810,39.992890");
        order.put("taddr", "天津站");
        order.put("tcode", "120105");
        order.put("tloc", "117.210150,39.136030");
        order.put("ftime", "" + (now + 3600));
        order.put("ltime", "" + (now + 5400));
        // Four adults, more than the driver's trip has free.
        order.put("adult", "4");
        // The id is kept to find this order's row in the driver's list.
        String oid = RetrofitHelper.getApis().getSFCreate(order).blockingFirst().getId();
        AppHost.login("13800000001");

        SFNearbyPassengerGridViewActivity grid = AppHost.start(SFNearbyPassengerGridViewActivity.class, near(false));
        AdapterView<?> cities = grid.findViewById(R.id.gv_host_city);
        AppHost.await(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        cities.performItemClick(null, 0, 0);
        Activity list = AppHost.follow(grid);
        // Only waits for the list to have data; the row is looked up by id below.
        row(list, 0);
        List<SFNearbyDriverBean> rows = ((BaseQuickAdapter<SFNearbyDriverBean, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData();
        int pos = 0;
        // Linear search for the created order; it fails with an index error if the order is
        // missing.
        while (!rows.get(pos).getId().equals(oid)) {
            pos++;
        }
        row(list, pos).findViewById(R.id.bt_invite).performClick();
        Activity invite = AppHost.follow(list);
        AppHost.await(() -> !((List<?>) field(invite, "myOrderListData")).isEmpty());

        invite.findViewById(R.id.bt_ok).performClick();
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        // The first confirmation is refused for seats, and the screen stays open.
        assertEquals("余座不足", ShadowToast.getTextOfLatestToast());
        AppHost.advance(10);
        invite.findViewById(R.id.bt_ok).performClick();
        // Clears started screens so the cancel's request is the one peeked next.
        DriverCertTest.drain(invite);
        AppHost.dialog().findViewById(R.id.tv_cancel).performClick();
        // Cancel starts the publish screen; its request intent is kept to return the result later.
        Intent publish = shadowOf(invite).peekNextStartedActivityForResult().intent;
        ReservationDriverNearByActivity trip = (ReservationDriverNearByActivity) AppHost.follow(invite);
        // Both private fields show the publish screen has finished loading.
        AppHost.await(() -> Boolean.TRUE.equals(field(trip, "gins")) && field(trip, "pubfact") != null);

        ((ViewGroup) popup().findViewById(R.id.labels)).getChildAt(2).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss(); // a tap outside keeps no pick
        // Reopens the seat picker after the dismissed first pick.
        trip.findViewById(R.id.tv_people_num).performClick();
        AppHost.advance(10);
        popup().findViewById(R.id.bt_ok).performClick();
        // OK with no seat count chosen is refused.
        assertEquals("请选择剩余座位数", ShadowToast.getTextOfLatestToast());
        View seats = popup();
        ((ViewGroup) seats.findViewById(R.id.labels)).getChildAt(3).performClick();
        seats.findViewById(R.id.bt_ok).performClick();
        // The fourth label, index 3, gives the text asserted.
        assertEquals("4 座", ((TextView) trip.findViewById(R.id.tv_people_num)).getText().toString());

        trip.findViewById(R.id.bt_add).performClick();
        assertTrue(AppHost.show(trip).contains("未设置常用路线"));
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        // With no fixed route saved, the dialog's OK goes to AuthInfoActivity.
        assertEquals(AuthInfoActivity.class.getName(), shadowOf(trip).getNextStartedActivity().getComponent().getClassName());

        HashMap<String, String> line = new HashMap<>();
        line.put("saddr", "中关村");
        line.put("scode", "110108");
        line.put("sloc", "116.316260,39.983620");
        line.put("taddr", "天津站");
        line.put("tcode", "120105");
        line.put("tloc", "117.210150,39.136030");
        // Saves a fixed route through the API, so the next add no longer asks for one.
        RetrofitHelper.getApis().getSaveDriverLine(line).blockingFirst();
        CacheUtil.saveBooleanData(null, "settag", true);
        AppHost.advance(10);
        trip.findViewById(R.id.bt_add).performClick();
        assertTrue(AppHost.show(trip).contains("是否免费领取最高100万出行保障"));
        AppHost.dialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling the insurance offer leads to a second dialog, not to publishing.
        assertTrue(AppHost.dialog().isShowing());
        assertTrue(AppHost.show(trip).contains("公益顺风车"));
        AppHost.dialog().findViewById(R.id.tv_cancel).performClick();
        DriverCertTest.until(trip, trip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(trip).getResultCode());
        // Returns the publish result to the invite screen, which then finishes.
        shadowOf(invite).receiveResult(publish, Activity.RESULT_OK, null);
        assertTrue(invite.isFinishing());

        boolean found = false;
        for (SFOrderDriverRuningBean t : RetrofitHelper.getApis().getSFOrderDrivierRunningList(new HashMap<>()).blockingFirst()) {
            // Matches the new trip with a maximum of 4 seats and 4 seats counted.
            found |= t.getMax() == 4 && t.getSeat() == 4;
        }
        assertTrue(found);
    }

    /** D6: the driver starts a paid dedicated-line order with the passenger's code, then finishes it. */
    @Test
    public void dedicatedLineOrderStartWithCodeThenFinish() throws Exception {
        // Leaves the driver logged in, with one running order.
        paidLineOrder(backend, "13800000002", "L1P2");
        MapDriverZXActivity run = AppHost.start(MapDriverZXActivity.class, zx());
        assertTrue(AppHost.show(run).contains("开始订单"));
        assertTrue(AppHost.show(run).contains("带一个行李箱"));

        run.findViewById(R.id.bt_ok).performClick();
        ((EditText) AppHost.dialog().findViewById(R.id.tv_edit)).setText("1234");
        AppHost.dialog().findViewById(R.id.btn_submit).performClick();
        AppHost.await(() -> "订单确认码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code is refused, and the screen stays open.
        assertFalse(run.isFinishing());
        run.findViewById(R.id.bt_ok).performClick();
        ((EditText) AppHost.dialog().findViewById(R.id.tv_edit)).setText("0002");
        AppHost.dialog().findViewById(R.id.btn_submit).performClick();
        DriverCertTest.until(run, run::isFinishing);
        assertEquals("已开始", ShadowToast.getTextOfLatestToast());

        // Reopened with the order reloaded, and the button now finishes it.
        run = AppHost.start(MapDriverZXActivity.class, zx());
        assertTrue(AppHost.show(run).contains("完成订单"));
        run.findViewById(R.id.bt_ok).performClick();
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        DriverCertTest.until(run, run::isFinishing);
        assertEquals("已完成", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(run).getResultCode());
        HashMap<String, String> money = new HashMap<>();
        money.put("page", "1");
        // Finishing credits the driver; the first page of the money list shows the total amount.
        assertEquals("48.00", RetrofitHelper.getApis().getMeMoneyList(money).blockingFirst().getData().getAmt());
    }

    /** D6: call the passenger through a virtual number, call 110, cancel with a reason. */
    @Test
    public void dedicatedLineOrderCallAndCancel() throws Exception {
        // A different passenger from the other dedicated-line test.
        paidLineOrder(backend, "13800000004", "L1P2");
        MapDriverZXActivity run = AppHost.start(MapDriverZXActivity.class, zx());
        AppHost.advance(100);

        run.findViewById(R.id.ll_call_phone).performClick();
        AppHost.await(() -> shadowOf(run).peekNextStartedActivity() != null);
        Intent dial = shadowOf(run).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial target is 170 followed by eight digits, not the passenger's own number.
        assertTrue(dial.getData().toString().matches("tel:170\\d{8}"));
        AppHost.advance(1000);
        run.findViewById(R.id.ll_call_110).performClick();
        assertEquals("tel:110", shadowOf(run).getNextStartedActivity().getData().toString());

        AppHost.advance(1000);
        run.findViewById(R.id.ll_cancel).performClick();
        View reasons = popup();
        reasons.findViewById(R.id.bt_ok).performClick();
        // An empty reason is refused before anything is sent.
        assertEquals("原因描述不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) reasons.findViewById(R.id.et_emarks)).setText("车辆故障");
        reasons.findViewById(R.id.bt_ok).performClick();
        DriverCertTest.until(run, run::isFinishing);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        // After cancelling, the driver has no running dedicated-line order.
        assertTrue(RetrofitHelper.getApis().getZXOrderRunningList(new HashMap<>()).blockingFirst().isEmpty());
    }

    /** A passenger books and pays a run of line L1 (北京西站 → 天津站) for tomorrow; the driver 13800000003 is logged in after. */
    static String paidLineOrder(Backend backend, String passenger, String plan) {
        AppHost.login(passenger);
        HashMap<String, String> order = new HashMap<>();
        order.put("pid", plan);
        // 86400000 ms is one day, so the date is tomorrow in yyyy-MM-dd, followed by 10:00.
        order.put("dhm", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L)) + " 10:00");
        order.put("sid", "S1");
        order.put("tid", "S3");
        order.put("saddr", "北京西站");
        order.put("sloc", "116.321960,39.894900");
        order.put("taddr", "天津站");
        order.put("tloc", "117.210150,39.136030");
        order.put("mob", passenger);
        order.put("adult", "1");
        order.put("memo", "带一个行李箱");
        order.put("cnl", "ALIPAY");
        String pid = RetrofitHelper.getApis().order_plan(order).blockingFirst().getPid();
        // The order must exist and be marked paid, or the test stops here.
        assertTrue(backend.markPaid(pid));
        // The driver logs in after the booking, so later API calls run as the driver.
        AppHost.login("13800000003");
        return pid;
    }

    /** The driver's running dedicated-line order, as the home tab hands it to MapDriverZXActivity. */
    private static Intent zx() {
        List<ZXOrderRunningBean> running = RetrofitHelper.getApis().getZXOrderRunningList(new HashMap<>()).blockingFirst();
        // Exactly one running order is required, so only one order may be running when this is
        // called.
        assertEquals(1, running.size());
        return new Intent(RuntimeEnvironment.getApplication(), MapDriverZXActivity.class).putExtra("bean", running.get(0));
    }

    /** A screen's own field, read to know that its reply has arrived (nothing on screen tells). */
    static Object field(Object screen, String name) {
        try {
            // getDeclaredField looks only in the screen's own class, not its superclasses.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            // A missing field turns into a test failure.
            throw new AssertionError(e);
        }
    }

    /** The content of the latest popup window. */
    private static View popup() {
        // Content view of the latest popup window shown in the app.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
