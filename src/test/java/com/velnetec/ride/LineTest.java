/*
 * Drives the dedicated-line booking screens under Robolectric against the stub backend set up in
 * setUp, logged in as one fixed number. Each test either walks the screens from station choice
 * onward, or opens LineConfigActivity directly through config() with the extras that screen reads.
 * Hops between screens go through AppHost.follow and back, list rows are tapped through row, and
 * asynchronous loads are waited out with AppHost.await or AppHost.idle before asserting. After
 * paying, the order is read back through the app's own Retrofit service to check its seats,
 * amount, points and memo.
 */
package com.velnetec.ride;

import static com.velnetec.ride.ErrandTest.back;
import static com.velnetec.ride.ErrandTest.payByWeChat;
import static com.velnetec.ride.ErrandTest.tap;
import static com.velnetec.ride.ErrandTest.type;
import static com.velnetec.ride.ErrandTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritix.msrlib.utils.GsonUtil;
import com.google.android.material.tabs.TabLayout;
import com.velnetec.ride.bean.OrderRuningBean;
import com.velnetec.ride.bean.StationsBean;
import com.velnetec.ride.bean.TripPlanListBean;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.LineConfigActivity;
import com.velnetec.ride.ui.activity.MapSearchActivity;
import com.velnetec.ride.ui.activity.RemarksActivity;
import com.velnetec.ride.ui.activity.SearchAdressActivity;
import com.velnetec.ride.ui.activity.SearchEndCityActivity;
import com.velnetec.ride.ui.activity.SearchStartCityActivity;
import com.velnetec.ride.ui.activity.TripPlanListActivity;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** E2: dedicated lines, their screens started from the manifest with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class LineTest {
    /**
     * LocalDate.toString gives the yyyy-MM-dd form, which is how the screens print the day before
     * the two-space gap and the run's times.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    @Before
    public void setUp() {
        AppHost.backend();
        // Every test runs as this one user, so the running orders read back later belong to it.
        AppHost.login("13800000002");
    }

    @Test
    public void bookARunOfADedicatedLine() throws Exception {
        SearchStartCityActivity start = AppHost.start(SearchStartCityActivity.class, new Intent());
        RecyclerView stations = start.findViewById(R.id.recyclerView);
        // The city row comes first, then the station row under it; picking the station finishes
        // the screen with its result.
        row(stations, "北京市");
        row(stations, "北京西站");
        assertTrue(start.isFinishing());
        Intent picked = shadowOf(start).getResultIntent();
        assertEquals("北京西站", picked.getStringExtra("city_name"));

        // the destinations: the stations the picked one serves (as CrossCityFragment hands them on)
        StationsBean from = GsonUtil.GsonToBean(picked.getStringExtra("target"), StationsBean.class);
        // The full station list is fetched and narrowed to those whose id appears in the picked
        // station's target list. It is then passed as JSON under target_station, beside the start
        // id, name and code that SearchEndCityActivity reads.
        List<StationsBean> to = RetrofitHelper.getApis().getStations(new HashMap<>()).blockingFirst().stream()
                .filter(s -> from.getTarget().contains(s.getId())).collect(Collectors.toList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchEndCityActivity.class)
                .putExtra("start_adress_id", from.getId()).putExtra("start_adress", picked.getStringExtra("city_name"))
                .putExtra("start_code", from.getCode()).putExtra("target_station", GsonUtil.GsonString(to));
        SearchEndCityActivity end = AppHost.start(SearchEndCityActivity.class, intent);
        RecyclerView targets = end.findViewById(R.id.recyclerView);
        row(targets, "天津市");
        // Row texts are joined with newlines, so a city row listing its stations shows 天津站 and
        // 五大道站 on separate lines.
        assertTrue(AppHost.texts(targets).contains("天津站\n五大道站"));
        row(targets, "天津站");
        // Picking the destination station starts the plan list; follow opens whatever the end
        // screen started.
        Activity plan = AppHost.follow(end);
        assertTrue(plan instanceof TripPlanListActivity);

        // the runs of the day after tomorrow, then of tomorrow
        TabLayout days = plan.findViewById(R.id.tabs_select_time);
        RecyclerView runs = plan.findViewById(R.id.recyclerView);
        // Tab index 2 is the day after tomorrow, as the tv_time check on the next screen shows;
        // index 1 is tomorrow.
        days.getTabAt(2).select();
        AppHost.await(() -> runs.getAdapter() != null && withText(runs, "07:30") != null);
        runs.getChildAt(0).performClick();
        assertEquals(LocalDate.now().plusDays(2) + "  07:30 - 09:30", text(AppHost.follow(plan), R.id.tv_time));
        RecyclerView.Adapter<?> dayAfter = runs.getAdapter();
        days.getTabAt(1).select();
        // Waiting for a different adapter object keeps the check from passing on the day-after
        // list still on screen, since both days have a 07:30 run.
        AppHost.await(() -> runs.getAdapter() != dayAfter && withText(runs, "07:30") != null);
        // The first row reads status, route, departure, arrival and the list price of 60.00.
        assertTrue(AppHost.texts(runs).startsWith("可预订\n北京西站-天津站\n07:30\n09:30\n￥60.00"));
        runs.getChildAt(0).performClick();
        Activity config = AppHost.follow(plan);
        assertTrue(config instanceof LineConfigActivity);
        assertEquals(TOMORROW + "  07:30 - 09:30", text(config, R.id.tv_time));

        // Booking with no pick-up point chosen is refused with a toast.
        tap(config, R.id.bt_add);
        assertEquals("请选择上车位置", ShadowToast.getTextOfLatestToast());
        place(config, R.id.tv_address_start, "北京西站");
        place(config, R.id.tv_address_end, "天津之眼");
        // the run's list price shows at once: let the server's price for the two points arrive
        AppHost.idle();
        AppHost.await(() -> text(config, R.id.tv_money).equals("60.0"));
        // rb_2 selects two seats, doubling the 60.0 list price to 120.0.
        tap(config, R.id.rb_2);
        assertEquals("120.0", text(config, R.id.tv_money));

        tap(config, R.id.tv_add_des);
        Activity remarks = AppHost.follow(config);
        assertTrue(remarks instanceof RemarksActivity);
        withText(remarks.findViewById(R.id.labels), "赶时间").performClick();
        type(remarks, R.id.et_emarks, "两个大箱子");
        tap(remarks, R.id.bt_add);
        // back returns from the remarks screen to config; the chosen label and the typed note come
        // back joined by a comma.
        back(config, remarks);
        assertEquals("赶时间,两个大箱子", text(config, R.id.tv_add_des));

        // Ten digits fail the phone check; the eleven-digit number below passes and lets the
        // booking go on to payment.
        type(config, R.id.et_mob, "1390000000");
        tap(config, R.id.bt_add);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        type(config, R.id.et_mob, "13900000000");
        tap(config, R.id.bt_add);
        payByWeChat(config);

        // The first running order is taken to be this booking.
        OrderRuningBean order = RetrofitHelper.getApis().getOrderRuning(new HashMap<>()).blockingFirst().get(0);
        // Two adults at 60 give the 120.00 amount, and the order is still unpaid after payByWeChat
        // returns.
        assertEquals(2, order.getAdult());
        assertEquals("120.00", order.getRamt());
        assertEquals("北京西站 → 天津之眼 赶时间,两个大箱子 13900000000",
                order.getSaddr() + " → " + order.getTaddr() + " " + order.getMemo() + " " + order.getRmob());
        assertFalse(order.isPaid());
    }

    @Test
    public void pickUpOnlyInsideTheServiceArea() throws Exception {
        // Starts from config() and opens the pick-up search, where a point that is not on the
        // recommended list is looked up by name.
        LineConfigActivity config = config();
        tap(config, R.id.tv_address_start);
        Activity search = AppHost.follow(config);
        RecyclerView points = search.findViewById(R.id.recyclerView);
        AppHost.await(() -> withText(points, "北京西站") != null);
        type(search, R.id.tv_search, "北京南站");
        row(points, "北京南站");
        // Choosing 北京南站 brings up a dialog asking whether the point is outside the pick-up area;
        // its positive button leads to the map picker.
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog outside = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("不在接送区域？", shadowOf(outside).getMessage().toString());
        outside.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Activity map = AppHost.follow(search);
        assertTrue(map instanceof MapSearchActivity);
        View confirm = map.findViewById(R.id.bt_add);
        // the name under the map pin (the hit rows above it have views of that id too)
        TextView pin = null;
        // The loop keeps the last sibling with that id, so the label under the pin wins over any
        // earlier match; name is then a final copy that the lambdas below can use.
        for (int i = 0; i < ((ViewGroup) confirm.getParent()).getChildCount(); i++) {
            View v = ((ViewGroup) confirm.getParent()).getChildAt(i);
            pin = v.getId() == R.id.tv_address_name ? (TextView) v : pin;
        }
        TextView name = pin;
        // Waits until the map has put a name under the pin; for that starting point confirm is
        // clickable.
        AppHost.await(() -> name.getText().length() > 0);
        assertTrue(confirm.isClickable());

        // a point outside the area can't be confirmed; one inside can
        RecyclerView hits = map.findViewById(R.id.recyclerView);
        type(map, R.id.tv_search, "北京南站");
        row(hits, "北京南站");
        // For a point outside the area, the pin shows a refusal text and confirm stops being
        // clickable.
        AppHost.await(() -> name.getText().toString().equals("该地点不可接送，请重新选择"));
        assertFalse(confirm.isClickable());
        type(map, R.id.tv_search, "北京西站");
        row(hits, "北京西站");
        AppHost.await(() -> confirm.isClickable());
        String picked = name.getText().toString();
        tap(map, R.id.bt_add);
        // Two backs carry the map's choice to the search screen and then to config, where the
        // pick-up field shows exactly the pinned name.
        back(search, map);
        back(config, search);
        assertEquals(picked, text(config, R.id.tv_address_start));
    }

    @Test
    public void aCouponTakesItsShareOfAllTheSeats() throws Exception {
        LineConfigActivity config = config();
        place(config, R.id.tv_address_start, "北京西站");
        place(config, R.id.tv_address_end, "天津站");
        // the run's list price shows at once: let the server's price for the two points arrive
        AppHost.idle();
        AppHost.await(() -> text(config, R.id.tv_money).equals("60.0"));
        // Two seats at 60.0 make 120.0 before any coupon.
        tap(config, R.id.rb_2);

        // 8折, at most 20 off: two seats of 60 pay 100
        View coupons = coupons(config);
        // Tapping the coupon's row applies it. 20% of 120 is 24, capped at 20, so 120 − 20 gives
        // 100.0, and the coupon line names the 20.0 taken off.
        assertTrue(AppHost.texts(coupons).contains("专线8折券"));
        ((RecyclerView) coupons.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("100.0", text(config, R.id.tv_money));
        assertEquals("优惠券抵扣20.0元", text(config, R.id.tv_coupon));

        // without it they pay the full 120 again
        tap(coupons(config), R.id.bt_ok);
        assertEquals(120.0, Double.parseDouble(text(config, R.id.tv_money)), 0.001);
        ((RecyclerView) coupons(config).findViewById(R.id.recyclerView)).getChildAt(0).performClick();

        tap(config, R.id.bt_add);
        payByWeChat(config);
        assertEquals("100.00", RetrofitHelper.getApis().getOrderRuning(new HashMap<>()).blockingFirst().get(0).getRamt());
    }

    // ------------------------------------------------------------------ helpers

    /** LineConfigActivity for tomorrow's first run from 北京西站 to 天津站, as TripPlanListActivity opens it. */
    private static LineConfigActivity config() {
        // The first of tomorrow's runs between S1 and S3 comes from the service and goes in as
        // select_data, next to the ids, area codes and names of both stations.
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", "S1");
        map.put("tid", "S3");
        map.put("day", TOMORROW);
        TripPlanListBean run = RetrofitHelper.getApis().getStationRoutes(map).blockingFirst().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineConfigActivity.class)
                .putExtra("select_data", run).putExtra("day", TOMORROW)
                .putExtra("start_adress_id", "S1").putExtra("end_address_id", "S3")
                .putExtra("start_code", "110106").putExtra("end_code", "120105")
                .putExtra("start_adress", "北京西站").putExtra("end_address", "天津站");
        return AppHost.start(LineConfigActivity.class, intent);
    }

    /** Picks a recommended point of the station for the pick-up or drop-off field {@code id}. */
    private static void place(Activity config, int id, String point) throws Exception {
        // Opens the search screen for that field, taps the named recommended row and returns; the
        // field must then show exactly that name.
        tap(config, id);
        Activity search = AppHost.follow(config);
        assertTrue(search instanceof SearchAdressActivity);
        row(search.findViewById(R.id.recyclerView), point);
        back(config, search);
        assertEquals(point, text(config, id));
    }

    /** Opens the coupon choice; returns its content. */
    private static View coupons(Activity config) {
        tap(config, R.id.ll_coupon);
        // Waits until the latest popup is showing and its list has at least one row, so callers
        // can tap row 0 straight away.
        AppHost.await(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && ((RecyclerView) p.getContentView().findViewById(R.id.recyclerView)).getChildCount() > 0;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row of a list that shows {@code text}. */
    static void row(RecyclerView list, String text) {
        AppHost.await(() -> withText(list, text) != null);
        View v = withText(list, text);
        // Climbs from the matched text view to the list's direct child, which is the row itself
        // and the view that is clicked.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        // The main thread advances 10 ms before and after the click, so work it posts runs before
        // the caller checks anything.
        AppHost.advance(10);
        v.performClick();
        AppHost.advance(10);
    }

    /**
     * Reads a view's current text; the id must name a TextView or the cast fails.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
