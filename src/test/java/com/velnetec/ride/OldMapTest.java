/*
 * Robolectric tests drive the older carpool screens: matching, joining a car, the trip map,
 * settling, cancelling, refunds and paging of the trips tab. Each test logs a user in through
 * AppHost, starts or follows activities, taps views and waits with AppHost.await for the
 * asynchronous replies, then checks both what the screen shows and the orders the stub Backend
 * holds. Other users' actions are set up first by posting form calls to the older endpoint with a
 * session of their own, so the logged-in user's screen reads state it did not make. A RecyclerView
 * has no child rows until it is laid out, so row and text on a list are used only after rows,
 * which does that layout, has run.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnetec.ride.newactivity.DriverWaitGoActivity;
import com.velnetec.ride.newactivity.MainActivity2;
import com.velnetec.ride.newactivity.MapActivity;
import com.velnetec.ride.newactivity.MapActivity2;
import com.velnetec.ride.newactivity.MatchActivity;
import com.velnetec.ride.newactivity.PassengerWaitGoActivity;
import com.velnetec.ride.utils.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import stubserver.Backend;

/** G7: the Gen B home's trips tab, matches, the matched trip on the map, the wait-to-go screens; the trip map of MapActivity. */
@RunWith(RobolectricTestRunner.class)
public class OldMapTest {

    /**
     * Set before each test by setUp; the instance helpers order, oid, coupons and paidPassenger
     * all read through it, so they cannot be called from the static helpers.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Taken from AppHost, so this test and the screens it starts work against one and the same
        // Backend.
        backend = AppHost.backend();
    }

    /** A passenger opens his trip from the trips tab, picks a matched car and joins it; he then waits to go with its owner. */
    @Test
    public void passengerJoinsAMatchedCarFromMyTrips() throws Exception {
        // The passenger logs in first; every screen started afterwards reads his session.
        AppHost.oldLogin("13800000004");
        MainActivity2 home = AppHost.start(MainActivity2.class, new Intent());
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        // The trip list lives in the fragment behind the second tab, so its view exists only after
        // that tab has been clicked.
        RecyclerView trips = home.myTripFragment.getView().findViewById(R.id.rv_order);
        // await repeats the check, and rows lays the list out each time, until exactly one trip
        // row has appeared.
        AppHost.await(() -> rows(trips, R.id.tv_state) == 1);
        assertEquals("待接单", text(row(trips, 0), R.id.tv_state));
        // Tapping a trip that is still waiting for an owner opens its matches; follow then takes
        // the started screen, and the cast fails if any other screen was started.
        row(trips, 0).performClick();

        MatchActivity match = (MatchActivity) AppHost.follow(home);
        RecyclerView cars = match.findViewById(R.id.rv);
        AppHost.await(() -> rows(cars, R.id.tv_car_ower_name) == 1);
        assertEquals("张师傅", text(row(cars, 0), R.id.tv_car_ower_name));
        assertEquals("剩余3个座位", text(row(cars, 0), R.id.tv_left_seat_count));
        row(cars, 0).performClick();

        // Picking a matched car opens MapActivity2 for that car's trip.
        MapActivity2 map = (MapActivity2) AppHost.follow(match);
        AppHost.await(() -> text(map, R.id.tv_name).equals("张师傅"));
        assertEquals("与车主同行", text(map, R.id.btn_comfirm_go));
        AMap shown = ((MapView) map.findViewById(R.id.map)).getMap();
        // The markers are matched by exact latitude. These values are the start and end points
        // that release also sends as fromloc and toloc.
        assertTrue(shown.getMapScreenMarkers().stream().anyMatch(m -> m.getPosition().latitude == 39.98362));
        assertTrue(shown.getMapScreenMarkers().stream().anyMatch(m -> m.getPosition().latitude == 39.13603));
        // The camera should settle on the middle of the two markers: (39.98362 + 39.13603) / 2 =
        // 39.559825. A tolerance of 0.01 allows for the framing the map chooses.
        AppHost.await(() -> Math.abs(shown.getCameraPosition().target.latitude - (39.98362 + 39.13603) / 2) < 0.01);
        map.findViewById(R.id.btn_comfirm_go).performClick();
        // Joining answers asynchronously, so the test waits for the next screen to be started
        // before following it.
        AppHost.await(() -> shadowOf(map).peekNextStartedActivity() != null);
        PassengerWaitGoActivity wait = (PassengerWaitGoActivity) AppHost.follow(map);
        AppHost.await(() -> text(wait, R.id.tv_name).equals("张师傅"));
        // After joining, the passenger's order has state "1" and its father field holds the car
        // owner's order id.
        assertEquals("1", order("13800000004").get("orderstate").getAsString());
        assertEquals(oid("13800000001"), order("13800000004").get("father").getAsString());
    }

    /** The Gen B home, started first: three tabs; no newer version than this one, so the campaign pop-up shows and opens its page. */
    @Test
    public void firstStartShowsTheTabsAndTheCampaignPopup() throws Exception {
        AppHost.oldLogin("13800000004");
        // The flag extra marks the home as started first; the campaign pop-up checked below
        // depends on it.
        MainActivity2 home = AppHost.start(MainActivity2.class, new Intent().putExtra("flag", true));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页\n行程\n我的\n", AppHost.texts(tabs));
        // The first tab shows the highlighted icon and the other two show gray ones. The resource
        // id is read by reflection from the ImageView's mResource field, because the view has no
        // getter for it.
        int[] icons = {R.drawable.homepage_orange, R.drawable.trip_gray, R.drawable.mine_gray};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], (int) ReflectionHelpers.getField(tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_icon), "mResource"));
        }
        // The pop-up appears only after an asynchronous check, so the test waits for any pop-up
        // window to exist.
        AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow ad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ad.getContentView().findViewById(R.id.rl_background).performClick();
        // getNextStartedActivity consumes the started intent, so the clicked background must be
        // what opened this page.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("2", page.getStringExtra("islaw"));
        assertTrue(page.getStringExtra("url").endsWith("h5/news/2"));
    }

    /** A car owner invites a matched passenger, once, and waits to go with him; a car matches only passengers its paid seats leave room for. */
    @Test
    public void ownerInvitesAMatchedPassengerAndSeatsLimitTheMatches() throws Exception {
        AppHost.oldLogin("13800000001");
        // Both ids are read from the Backend before any screen runs. They are the seeded car trip
        // and the seeded passenger's order.
        String trip = oid("13800000001"), pax = oid("13800000004");
        MatchActivity match = AppHost.start(MatchActivity.class, to(MatchActivity.class).putExtra("oid", trip));
        RecyclerView list = match.findViewById(R.id.rv);
        // In an owner's matches each row is a passenger, found by its people-count view; the
        // owner-name view of that row shows the passenger's name.
        AppHost.await(() -> rows(list, R.id.tv_people_count) == 1);
        assertEquals("赵先生", text(row(list, 0), R.id.tv_car_ower_name));
        row(list, 0).performClick();
        MapActivity2 map = (MapActivity2) AppHost.follow(match);
        AppHost.await(() -> text(map, R.id.tv_name).equals("赵先生"));
        assertEquals("邀他同行", text(map, R.id.btn_comfirm_go));
        // The seeded passenger travels with two people.
        assertEquals("2人乘坐", text(map, R.id.tv_person_num));
        map.findViewById(R.id.btn_comfirm_go).performClick();
        AppHost.await(() -> shadowOf(map).peekNextStartedActivity() != null);
        DriverWaitGoActivity wait = (DriverWaitGoActivity) AppHost.follow(map);
        AppHost.await(() -> text(wait, R.id.tv_name).equals("同行乘客1位"));
        // Inviting joins the passenger's order to the owner's trip, so its father field becomes
        // the trip id.
        assertEquals(trip, order("13800000004").get("father").getAsString());
        // The same intent is started again so the owner can invite the passenger a second time;
        // the second attempt is refused with a toast.
        MapActivity2 again = AppHost.start(MapActivity2.class, map.getIntent());
        AppHost.await(() -> text(again, R.id.tv_name).equals("赵先生"));
        again.findViewById(R.id.btn_comfirm_go).performClick();
        AppHost.await(() -> "已经同行，无需重复邀请".equals(ShadowToast.getTextOfLatestToast()));

        // two of the three seats paid: a passenger of two finds no car, one of one finds the seat left
        assertTrue(backend.markPaid(pax));
        // n runs 2 then 1, and each pass uses a different user whose phone number ends in n. That
        // user publishes a trip for n people: two people find no car with room, and one person
        // finds the single seat left.
        for (int n = 2; n >= 1; n--) {
            String mob = "1390000000" + n;
            AppHost.oldLogin(mob);
            // release returns the new trip's id, and the matches screen opens for that trip.
            MatchActivity other = AppHost.start(MatchActivity.class, to(MatchActivity.class).putExtra("oid", release(mob, n)));
            RecyclerView cars = other.findViewById(R.id.rv);
            if (n == 2) {
                // With no match the empty-state view is shown and no row has a seats view.
                AppHost.await(() -> other.findViewById(R.id.ll_no_match).getVisibility() == View.VISIBLE);
                assertEquals(0, rows(cars, R.id.tv_left_seat_count));
            } else {
                AppHost.await(() -> rows(cars, R.id.tv_left_seat_count) == 1);
                assertEquals("剩余1个座位", text(row(cars, 0), R.id.tv_left_seat_count));
            }
        }
    }

    /** Not from the matches: the passenger chooses his seats, a trip is made for him and joins the car; one with a trip under way is refused. */
    @Test
    public void anUnmatchedCarIsJoinedWithTheSeatsChosen() throws Exception {
        // The id is read before anyone logs in, because the Backend is read directly and not
        // through a session.
        String trip = oid("13800000001");
        AppHost.oldLogin("13800000004");
        // The seeded passenger still has an unfinished trip of his own, so choosing seats on
        // another car is refused.
        MapActivity2 busy = AppHost.start(MapActivity2.class, to(MapActivity2.class).putExtra("oid", trip));
        AppHost.await(() -> text(busy, R.id.tv_name).equals("张师傅"));
        busy.findViewById(R.id.btn_comfirm_go).performClick();
        // Row 2 of the seat sheet means two seats, because pick counts the header as row 0.
        pick(2);
        AppHost.await(() -> "您还有未完成的行程".equals(ShadowToast.getTextOfLatestToast()));

        AppHost.oldLogin("13900000002");
        MapActivity2 map = AppHost.start(MapActivity2.class, to(MapActivity2.class).putExtra("oid", trip));
        AppHost.await(() -> text(map, R.id.tv_name).equals("张师傅"));
        map.findViewById(R.id.btn_comfirm_go).performClick();
        // The sheet has a header row plus one row for each of the car's three seats: 1 + 3 = 4.
        assertEquals(1 + 3, ((ListView) AppHost.dialog().findViewById(R.id.lv)).getAdapter().getCount());
        pick(2);
        AppHost.await(() -> shadowOf(map).peekNextStartedActivity() != null);
        PassengerWaitGoActivity wait = (PassengerWaitGoActivity) AppHost.follow(map);
        AppHost.await(() -> text(wait, R.id.tv_name).equals("张师傅"));
        // The new user had no order before, so his first order is the one created when he joined.
        JsonObject mine = order("13900000002");
        assertEquals(wait.getIntent().getStringExtra("oid"), mine.get("oid").getAsString());
        assertEquals(trip, mine.get("father").getAsString());
        assertEquals(2, mine.get("mycount").getAsInt());
        // The order's money is the car's per-seat price times the two seats chosen.
        assertEquals(2 * order("13800000001").get("money").getAsDouble(), mine.get("money").getAsDouble(), 0.01);
    }

    /** A phone order: the price is to be agreed; the passenger calls the owner, says it worked and claims the campaign coupon, once only. */
    @Test
    public void phoneOrderCallThenClaimTheCampaignCouponOnce() throws Exception {
        // Without this grant the call intent would not start, and the tel: check below would find
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppHost.oldLogin("13900000003");
        // Two full rounds of call-and-claim are run to show that a second claim adds no coupon.
        for (int round = 0; round < 2; round++) {
            MapActivity2 map = AppHost.start(MapActivity2.class, to(MapActivity2.class).putExtra("oid", oid("13800000005"))
                    .putExtra("soid", "0").putExtra("sit", "1").putExtra("from_match", true));
            AppHost.await(() -> text(map, R.id.tv_price).equals("面议"));
            map.findViewById(R.id.btn_comfirm_go).performClick();
            AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
            // The first dialog's confirm starts the dial intent to the owner's number.
            assertEquals("tel:13800000005", shadowOf(map).getNextStartedActivity().getData().toString());
            // The scheduler is advanced by 2000 before the second dialog, the one asking whether
            // the call worked, is looked up.
            AppHost.advance(2000);
            AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
            PopupWindow coupon = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            coupon.getContentView().findViewById(R.id.iv_get_coupon).performClick();
            // Claiming the coupon closes the map screen.
            assertTrue(map.isFinishing());
            AppHost.await(() -> coupons("13900000003") == 1);
        }
        // The pause gives a late second claim time to reach the Backend, so the count of one below
        // is not read too early.
        Thread.sleep(300);
        assertEquals(1, coupons("13900000003"));
    }

    /**
     * The trip map of a paid passenger shows the car's owner and position and his code; the owner's shows the passenger's position,
     * navigates the trip and settles the passenger with that code only.
     */
    @Test
    public void tripMapShowsTheCarAndCodeAndTheOwnerSettlesWithIt() throws Exception {
        String trip = oid("13800000001"), pax = paidPassenger();
        // The owner's location is saved through a session of his own. The passenger's map should
        // then show the car at latitude 39.98.
        php(session("13800000001"), "member", "saveLocation", "uid", backend.uid("13800000001"), "lat", "39.98", "lon", "116.31");
        AppHost.oldLogin("13800000004");
        MapActivity rider = AppHost.start(MapActivity.class, map("13800000004", pax));
        // The verification code is read from the Backend and compared with the code the
        // passenger's map shows.
        String code = order("13800000004").get("code").getAsString();
        AppHost.await(() -> text(rider, R.id.tv_verification_code).equals(code));
        assertEquals("张师傅", text(rider, R.id.tv_car_owner_name));
        assertEquals(View.VISIBLE, rider.findViewById(R.id.ll_wait_go).getVisibility());
        AMap shown = ((MapView) rider.findViewById(R.id.map)).getMap();
        AppHost.await(() -> shown.getMapScreenMarkers().stream().anyMatch(m -> m.getPosition().latitude == 39.98));

        // The passenger's location, latitude 39.99, is what the owner's map must show on the
        // marker titled with the passenger's name.
        php(session("13800000004"), "member", "saveLocation", "uid", backend.uid("13800000004"), "lat", "39.99", "lon", "116.30");
        AppHost.oldLogin("13800000001");
        MapActivity owner = AppHost.start(MapActivity.class, map("13800000001", trip));
        ListView passengers = owner.findViewById(R.id.lv_passenger);
        // The adapter is set only after the order is read, so the check tests for null before
        // counting.
        AppHost.await(() -> passengers.getAdapter() != null && passengers.getAdapter().getCount() >= 1);
        AMap seen = ((MapView) owner.findViewById(R.id.map)).getMap();
        AppHost.await(() -> seen.getMapScreenMarkers().stream().anyMatch(m -> "赵先生".equals(m.getTitle()) && m.getPosition().latitude == 39.99));
        owner.findViewById(R.id.rl_navigation).performClick();
        Intent navigate = shadowOf(owner).getNextStartedActivity();
        // Navigation passes the trip's own start and end coordinates as the from and to extras.
        assertEquals(order("13800000001").get("fromloc").getAsString(), navigate.getStringExtra("from"));
        assertEquals(order("13800000001").get("toloc").getAsString(), navigate.getStringExtra("to"));
        owner.findViewById(R.id.tv_settle).performClick();
        // Settling with no passenger selected only shows a toast.
        assertEquals("请选择哪位乘客", ShadowToast.getTextOfLatestToast());
        // The wrong code only has to differ from the real one: "1111" is used if the real code is
        // "0000", and "0000" otherwise.
        String wrong = code.equals("0000") ? "1111" : "0000";
        // The wrong code is tried first and the right one second. Each pass selects the passenger
        // again, which opens a fresh code dialog.
        for (String typed : new String[]{wrong, code}) {
            passengers.performItemClick(null, 0, 0);
            Dialog ask = AppHost.dialog();
            // edit finds the input in the dialog's view tree, because the dialog's EditText has no
            // id to look it up by.
            edit(ask.getWindow().getDecorView()).setText(typed);
            // android.R.id.button1 is the positive button of the dialog.
            ask.findViewById(android.R.id.button1).performClick();
            String said = typed.equals(code) ? "结算完成" : "验证码错误";
            AppHost.await(() -> said.equals(ShadowToast.getTextOfLatestToast()));
        }
        // After settling with the right code, the passenger's order has state "4".
        assertEquals("4", order("13800000004").get("orderstate").getAsString());
    }

    /** The owner cancels his trip from its map; the paid passenger asks for his money back, once; the trip map then shows the refund under way. */
    @Test
    public void ownerCancelsThenThePassengerIsRefunded() throws Exception {
        // paidPassenger joins the seeded passenger to the trip and marks him paid, so a refund can
        // be asked for.
        String trip = oid("13800000001"), pax = paidPassenger();
        AppHost.oldLogin("13800000001");
        MapActivity owner = AppHost.start(MapActivity.class, map("13800000001", trip));
        // The cancel view becomes visible only after the order has loaded.
        AppHost.await(() -> owner.findViewById(R.id.tv_cancel_order).getVisibility() == View.VISIBLE);
        owner.findViewById(R.id.tv_cancel_order).performClick();
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        AppHost.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled owner trip has state "9".
        assertEquals("9", order("13800000001").get("orderstate").getAsString());

        AppHost.oldLogin("13800000004");
        MapActivity rider = AppHost.start(MapActivity.class, map("13800000004", pax));
        // Once the owner has cancelled, the paid passenger's map shows the refund button straight
        // away, with no await.
        Button back = rider.findViewById(R.id.bt_back_money);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        AppHost.await(() -> back.getText().toString().equals("正在退款中"));
        // Asking for the refund moves the passenger's order to state "7".
        assertEquals("7", order("13800000004").get("orderstate").getAsString());
        // A second tap is refused by the server, and the test checks the exact toast text it sends
        // back.
        back.performClick();
        AppHost.await(() -> "已经添加过了123".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh map for the same order must show the refund as under way from the order's state
        // alone.
        MapActivity later = AppHost.start(MapActivity.class, map("13800000004", pax));
        Button state = later.findViewById(R.id.bt_back_money);
        AppHost.await(() -> state.getText().toString().equals("正在退款中"));
        assertEquals(View.VISIBLE, state.getVisibility());
    }

    /**
     * The trips tab sends a joined trip to its wait-to-go screen and has no car trips of a passenger; a car owner's tab lists his
     * trips; cancelling from the matches ends the trip and frees its passenger.
     */
    @Test
    public void myTripsRouteByStateAndTheMatchesCancel() throws Exception {
        String trip = oid("13800000001"), pax = oid("13800000004");
        // The passenger is joined to the owner's trip through his own session before he logs in,
        // so his trip shows as ready to go.
        php(session("13800000004"), "Order", "addorderre", "oid", trip, "oid2", pax);
        AppHost.oldLogin("13800000004");
        MainActivity2 home = AppHost.start(MainActivity2.class, new Intent());
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        RecyclerView trips = home.myTripFragment.getView().findViewById(R.id.rv_order);
        AppHost.await(() -> rows(trips, R.id.tv_state) == 1 && text(row(trips, 0), R.id.tv_state).equals("待出行"));
        row(trips, 0).performClick();
        // A trip that is ready to go opens the passenger's wait-to-go screen and not the matches.
        assertEquals(PassengerWaitGoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The car-owner filter finds no trips for a passenger, so the no-data view is shown.
        home.myTripFragment.getView().findViewById(R.id.tv_car_owner).performClick();
        AppHost.await(() -> home.myTripFragment.getView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);

        AppHost.oldLogin("13800000001");
        MainActivity2 driver = AppHost.start(MainActivity2.class, new Intent());
        ((TabLayout) driver.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        RecyclerView mine = driver.myTripFragment.getView().findViewById(R.id.rv_order);
        AppHost.await(() -> rows(mine, R.id.tv_state) == 1 && text(row(mine, 0), R.id.tv_from).equals("北京市中关村"));
        row(mine, 0).performClick();
        MatchActivity match = (MatchActivity) AppHost.follow(driver);
        // The owner's matches show the trip's three seats left.
        AppHost.await(() -> text(match, R.id.tv_person_num).equals("剩余3个座位"));
        match.findViewById(R.id.tv_cancel_order).performClick();
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        AppHost.await(match::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("9", order("13800000001").get("orderstate").getAsString());
        // Cancelling from the matches frees the joined passenger, whose order goes back to state
        // "0".
        assertEquals("0", order("13800000004").get("orderstate").getAsString());
    }

    /** The trips tab shows ten trips a page and loads the next page when the list is scrolled to its end. */
    @Test
    public void myTripsLoadTheNextPageAtTheEnd() throws Exception {
        // Eleven trips fill one page of ten and leave one trip for the second page.
        for (int i = 0; i < 11; i++) {
            release("13900000005", 1);
        }
        AppHost.oldLogin("13900000005");
        MainActivity2 home = AppHost.start(MainActivity2.class, new Intent());
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        RecyclerView trips = home.myTripFragment.getView().findViewById(R.id.rv_order);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) trips.getAdapter();
        AppHost.await(() -> list.getData().size() == 10);
        // The scroll is done inside the wait because the next page loads only when the last row is
        // laid out; rows forces that layout, and the check repeats until the eleventh trip has
        // arrived.
        AppHost.await(() -> {
            trips.scrollToPosition(list.getItemCount() - 1);
            rows(trips, R.id.tv_state);
            return list.getData().size() == 11;
        });
    }

    // ------------------------------------------------------------------ helpers

    private static Intent to(Class<? extends Activity> type) {
        // Explicit intent for the application context, as the screens' own intents are built.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The first older order of the user with this phone (the seed gives each one). */
    private JsonObject order(String mob) {
        // Throws if the user has no orders, so the user must exist in the seed.
        return backend.orders(mob).get(0);
    }

    private String oid(String mob) {
        return order(mob).get("oid").getAsString();
    }

    /** The user's coupons of the phone-order campaign. */
    private int coupons(String mob) {
        // Counts how often the quoted key "camp" appears in the serialized coupon array. Split
        // with limit -1 keeps empty pieces at the ends, so k matches always give k + 1 pieces; for
        // example two campaign coupons give three pieces and a count of 2.
        return backend.user(mob).getAsJsonArray("coupons").toString().split("\"camp\"", -1).length - 1;
    }

    /** The seed's passenger of two (13800000004) joins 张师傅's trip and pays; returns his order id. */
    private String paidPassenger() throws Exception {
        // The passenger's order id is read before joining so it can be returned and marked paid.
        String pax = oid("13800000004");
        php(session("13800000004"), "Order", "addorderre", "oid", oid("13800000001"), "oid2", pax);
        // markPaid returns whether the Backend found the order; a false result fails the setup
        // here.
        assertTrue(backend.markPaid(pax));
        return pax;
    }

    /** A passenger trip of {@code n} from Beijing to Tianjin in five hours, as the publish screen sends it; returns its id. */
    private String release(String mob, int n) throws Exception {
        // Start time in Unix seconds, 5 × 3600 = 18000 seconds from now, so the trip lies in the
        // future.
        String at = String.valueOf(System.currentTimeMillis() / 1000 + 5 * 3600);
        // iscar "0" publishes a passenger trip; mycount is the number of people. The data field of
        // the reply is the new trip id.
        return php(session(mob), "Order", "releaseOrder", "uid", backend.uid(mob), "iscar", "0", "starttime", at, "fromcity", "北京市",
                "fromadd", "中关村", "tocity", "天津市", "toadd", "天津站", "fromloc", "39.98362,116.31626", "toloc", "39.13603,117.21015",
                "mycount", String.valueOf(n), "sitcount", "0", "money", "60").get("data").getAsString();
    }

    /** MapActivity as the trip list (FragmentFive) opens it: from "2" with the order as the list read it. */
    private Intent map(String mob, String oid) throws Exception {
        // The order is fetched as the given user would see it, and is then parsed the way the
        // app's list parses it.
        JsonObject reply = php(session(mob), "Order", "getOrderById", "oid", oid);
        return to(MapActivity.class).putExtra("from", "2").putExtra("order", JsonUtil.getOrderDetaile(reply.toString()));
    }

    /** A new older-API session of another user's app. */
    private static String session(String mob) throws Exception {
        // Login is posted with an empty session. The reply's session_id is then used for that
        // user's later calls.
        return php("", "Member", "login", "value", mob, "key", "userphone").getAsJsonObject("data").get("session_id").getAsString();
    }

    /** An older-API call as another user's app makes it. */
    private static JsonObject php(String session, String c, String a, String... kv) throws Exception {
        // The session always comes first. The kv array is read in key, value pairs and must have
        // an even length, or kv[i + 1] goes out of bounds. Only the values are URL-encoded.
        StringBuilder form = new StringBuilder("session=" + session);
        for (int i = 0; i < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL("http://203.0.113.10/index.php?c=" + c + "&a=" + a).openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the form as its body.
        http.setDoOutput(true);
        http.getOutputStream().write(form.toString().getBytes("UTF-8"));
        JsonObject r = new JsonParser().parse(new InputStreamReader(http.getInputStream(), "UTF-8")).getAsJsonObject();
        // Any reply whose flag is not "Success" fails the test, and the whole reply is used as the
        // failure message.
        assertEquals(r.toString(), "Success", r.get("flag").getAsString());
        return r;
    }

    /** Picks row {@code n} of the seat sheet (its header takes row 0). */
    private static void pick(int n) {
        ListView seats = AppHost.dialog().findViewById(R.id.lv);
        // The position is also passed as the id, matching what the sheet's adapter reports.
        seats.performItemClick(null, n, n);
    }

    private static EditText edit(View root) {
        // Depth-first search of the tree: it returns the first EditText found, or null if there is
        // none.
        if (root instanceof EditText) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) root).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }


    /** The rows of a list that show view {@code id} (not its footer), after laying it out as a screen shows it. */
    private static int rows(RecyclerView list, int id) {
        // A RecyclerView creates child views only when measured and laid out; this gives it an
        // exact 1080 × 1920 screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int n = 0;
        // Only rows that contain the given view are counted, so the footer and other kinds of row
        // are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            n += list.getChildAt(i).findViewById(id) != null ? 1 : 0;
        }
        return n;
    }

    private static View row(RecyclerView list, int i) {
        // The index is among the laid-out children, not an adapter position, so it is only valid
        // after rows has laid the list out.
        return list.getChildAt(i);
    }

    private static String text(View root, int id) {
        // The view must exist and be a TextView; otherwise this throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // The window's decor view is searched, so views in the activity's whole window can be
        // found.
        return text(a.getWindow().getDecorView(), id);
    }
}
