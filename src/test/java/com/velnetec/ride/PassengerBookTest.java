/*
 * Robolectric tests that drive the passenger's carpool screens against the backend from
 * `stubserver`. Each test logs a phone number in, then starts a screen, taps and drags its views,
 * and checks what opens next, the texts shown and the orders the API then returns. The static
 * helpers turn user gestures into view calls: taps, list rows, wheel drags, popup windows and list
 * dialogs. `as` lets a test act as the driver on the other side of a ride, and it puts the app's
 * own session back afterwards. `setUp` runs before every test, so location is always granted
 * before any screen starts.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.tencent.mmkv.MMKV;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.api.ApiService;
import com.velnetec.ride.bean.OrderRuningBean;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.HitchhikerMapSearchActivity;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.activity.MapPassengerActivity;
import com.velnetec.ride.ui.activity.OrderToActionActivity;
import com.velnetec.ride.ui.activity.ReservationActivity;
import com.velnetec.ride.ui.activity.RoutePlanningActivity;
import com.velnetec.ride.ui.activity.WaitingOrderActivity;
import com.velnetec.ride.ui.fragment.HitchhikerFragment;
import com.velnetec.ride.ui.view.timeselect.MyPickerView;
import com.velnetec.ride.ui.view.timeselect.TimeStartPicker;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import stubserver.Backend;

/** C1–C3: the passenger's carpool tab, picking the ends, booking, and the ways to fulfil a booking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class PassengerBookTest {

    /**
     * Taken from `AppHost` before each test; the tests use it only to mark an order paid without
     * going through a payment screen.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Location is granted right after the backend is fetched, so screens started later in the
        // test can locate the phone.
        backend = AppHost.backend();
        grantLocation();
    }

    /** The user has let the app locate the phone. */
    static void grantLocation() {
        // Grants both precise and approximate location through the shadow of the application,
        // since the screens may ask for either one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs calls as another user (the other side of a ride); the app's own session is kept as it was. */
    static <T> T as(String mob, Function<ApiService, T> call) {
        // Saves the five session keys from the MMKV store "app" (null where a key is absent), logs
        // in as `mob` and applies the call. The `finally` block writes the saved values back, so
        // the session is restored even when the call throws.
        MMKV app = MMKV.mmkvWithID("app");
        String[] keys = {"tokenId", "uid", "userName", "avatar", "mob"};
        String[] mine = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            mine[i] = app.decodeString(keys[i], null);
        }
        // The login comes before `RetrofitHelper.getApis()` is called, so the call is made while
        // `mob`'s session is stored.
        AppHost.login(mob);
        try {
            return call.apply(RetrofitHelper.getApis());
        } finally {
            for (int i = 0; i < keys.length; i++) {
                app.encode(keys[i], mine[i]);
            }
        }
    }

    /**
     * Pairs the arguments in order as key and value; the loop needs `i + 1 < kv.length`, so a
     * trailing odd key is dropped. For example, map("oid", "7", "x") gives {oid=7}, a repeated key
     * keeps its last value, and map() gives an empty map for calls that need no parameters.
     */
    static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The carpool tab of the main screen, once its view is up. */
    static HitchhikerFragment home(Activity main) {
        // Only a fragment whose view already exists counts, so a carpool tab that has been added
        // but not built is skipped and null is returned.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HitchhikerFragment && f.getView() != null) {
                return (HitchhikerFragment) f;
            }
        }
        return null;
    }

    /** The carpool tab's view once the main screen has built its tabs (it may build them twice as its location comes in). */
    static View homeTab(Activity main) {
        // The first wait may find a tab that the main screen then replaces; after `settle` the
        // second wait finds the current one.
        AppHost.await(() -> home(main) != null);
        settle();
        AppHost.await(() -> home(main) != null);
        return home(main).getView();
    }

    /** Taps a view as a user does: not in the same instant as the tap before (bound views drop a double tap). */
    static void tap(View v) {
        // Moves the clock 50 ms forward first, so two taps in a row are not seen as a double tap.
        AppHost.advance(50);
        v.performClick();
    }

    /** Lets the replies still on their way arrive, as they do while a user looks at the screen. */
    static void settle() {
        // Measures the 300 ms on the real clock but spends it inside `AppHost.await`, which does
        // the waiting.
        long until = System.currentTimeMillis() + 300;
        AppHost.await(() -> System.currentTimeMillis() > until);
    }

    /** Taps row {@code pos} of a list once it is laid out. */
    static void tapRow(RecyclerView list, int pos) {
        // A row has no holder until the list lays it out, so this waits for it; the click then
        // goes to the row's own view, without the 50 ms step that `tap` adds.
        AppHost.await(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /**
     * Reads the driver's running trips under his session and takes the first id; this fails if the
     * driver has no trip.
     */
    static String tripOf(String driver) {
        List<SFOrderDriverRuningBean> trips = as(driver, a -> a.getSFOrderDrivierRunningList(map()).blockingFirst());
        return trips.get(0).getId();
    }

    /** Reloads the running list as the app does after a change elsewhere, and taps its first row. */
    static Intent openRunning(Activity main, RecyclerView list) {
        // The old adapter is kept so the wait below can tell a reloaded list from the one already
        // shown. A list that only still holds items would pass a plain count check.
        RecyclerView.Adapter<?> old = list.getAdapter();
        EventBus.getDefault().post(new Event.RefreshPassenger());
        // Posting `RefreshPassenger` on the default EventBus starts the reload; the wait ends once
        // a new adapter is set and has at least one row.
        AppHost.await(() -> list.getAdapter() != old && list.getAdapter().getItemCount() > 0);
        tapRow(list, 0);
        // The tap starts the next screen through the shadow activity, so the intent is read from
        // there and is never actually launched.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(next != null);
        return next;
    }

    @Test
    public void runningOrderOpensTheScreenOfItsState() throws Exception {
        // This passenger already has exactly one running order on the backend, and its id is read
        // through the API before the main screen starts.
        AppHost.login("13800000002");
        String oid = RetrofitHelper.getApis().getSFOrderRunningList(map()).blockingFirst().get(0).getId();
        Activity main = AppHost.start(MainActivity.class, new Intent());
        View tab = homeTab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The list must hold exactly one row, the order read above, before the banner and the row
        // are tested.
        AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        AppHost.await(() -> AppHost.texts(tab).contains("安全出行守则"));
        assertTrue(AppHost.texts(tab).contains("待车主邀请"));

        // the bottom banner opens its page
        GridView grid = tab.findViewById(R.id.gv_grid);
        // The grid's first child is clicked at position 0, which is the banner page whose title is
        // checked below.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("安全出行守则", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("h5/news/4"));

        // waiting for a driver
        tapRow(list, 0);
        // Both the `id` and `cxo` extras carry the order id.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WaitingOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(oid, next.getStringExtra("id"));
        assertEquals(oid, next.getStringExtra("cxo"));

        // I invited a driver: still waiting
        String trip = tripOf("13800000001");
        // The passenger invites the driver's first running trip; the order stays in the waiting
        // state.
        RetrofitHelper.getApis().getHaveOrder(map("oid", oid, "tid", trip)).blockingFirst();
        next = openRunning(main, list);
        assertEquals(WaitingOrderActivity.class.getName(), next.getComponent().getClassName());

        // the driver took it: the ride screen
        as("13800000001", a -> a.driverInviteEnter(map("oid", oid)).blockingFirst());
        // Once the driver accepts the invite, the same row opens the ride screen for the `Sfc`
        // product.
        next = openRunning(main, list);
        assertEquals(MapPassengerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sfc", next.getStringExtra("prod"));
        assertEquals(oid, next.getStringExtra("id"));

        // the driver dropped me, then invited me himself: I confirm on the route screen
        as("13800000001", a -> a.getSFDriverCandcel(map("oid", oid)).blockingFirst());
        as("13800000001", a -> a.getSFAccept(map("rid", trip, "oid", oid)).blockingFirst());
        // After this change the row opens route planning rather than the ride screen.
        next = openRunning(main, list);
        assertEquals(RoutePlanningActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(oid, next.getStringExtra("id"));
    }

    /** The first view of {@code type} under {@code root}. */
    static <V extends View> V find(View root, Class<V> type) {
        // A depth-first search that checks the root itself before its children, so the outermost
        // match in child order wins; it returns null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the entry of the open list dialog that reads {@code text}. */
    static void pickFromList(String text) {
        // Searches the open dialog's decor view for its first list. Entries are matched by
        // `String.valueOf` of each adapter item, and the click passes a null view with the index
        // as both position and id.
        ListView list = find(AppHost.dialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no entry matches, which fails the test.
        throw new AssertionError("no entry " + text);
    }

    /** The topmost window the activity shows over itself (a popup) holding a view {@code id}, once it is there. */
    static View popup(Activity a, int id) {
        // A one-element array lets the polling lambda hand its result out, because a lambda can't
        // assign a local variable.
        View[] found = new View[1];
        AppHost.await(() -> {
            List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
            for (int i = views.size() - 1; i >= 0 && found[0] == null; i--) {
                // The window manager's views are walked from the last one down, and the loop stops
                // at the first view that belongs to `a` and holds `id`. Windows of other
                // activities are skipped even if they hold the same id.
                found[0] = of(views.get(i), a) && views.get(i).findViewById(id) != null ? views.get(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether window {@code v} belongs to screen {@code a}. */
    static boolean of(View v, Activity a) {
        // Unwraps `ContextWrapper` layers until the context is `a` itself or no wrapper is left; a
        // window whose chain never reaches `a` gives false.
        Context c = v.getContext();
        while (c != a && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c == a;
    }

    /** Drags a wheel until entry {@code index} sits in the middle, and lets go. */
    static void wheel(MyPickerView w, int index) {
        // The drag needs a measured height, so this waits for layout first.
        AppHost.await(() -> w.getHeight() > 0);
        float x = w.getWidth() / 2f, y = w.getHeight() / 2f;
        // Treats the wheel as five entries high and moves the touch up by one entry height for
        // each step past the current selection. For example, with height 250, selected 0 and index
        // 2: each step is 50, so the finger goes from 125 to 25.
        float to = y - (index - w.getSelected()) * w.getHeight() / 5f;
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, to, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, to, 0));
        // The 400 ms advance lets the wheel finish scrolling after the finger lifts, before
        // anything reads it.
        AppHost.advance(400);
    }

    /** In the open time popup: the start on day {@code day} of the list (0 = the first day offered) at hour:minute, "next". */
    static View pickStart(Activity a, int day, int hour, int minute) {
        // Waits for the popup that holds the start picker, then works on its start part.
        View pop = popup(a, R.id.timeStartPicker);
        View start = pop.findViewById(R.id.timeStartPicker);
        wheel(start.findViewById(R.id.dpv_day), day);
        // The hour goes in as the wheel index unchanged, while the minute is divided by ten; 30
        // becomes index 3.
        wheel(start.findViewById(R.id.dpv_hour), hour);
        wheel(start.findViewById(R.id.dpv_minute), minute / 10);
        // The "next" tap moves the popup on to the end picker that `pickWindow` waits for.
        tap(start.findViewById(R.id.bt_toend));
        return pop;
    }

    /** Taps into the search field (again, until the recommended points have come) and waits for {@code shown} in the list. */
    static void recommended(EditText search, RecyclerView list, String shown) {
        // Each poll drops focus and takes it back, so focus is gained again until the expected
        // text shows up in the list.
        AppHost.await(() -> {
            search.clearFocus();
            search.requestFocus();
            return AppHost.texts(list).contains(shown);
        });
    }

    /** The date ("yyyy-MM-dd") of entry {@code index} of the picker's day wheel: its first day starts at the next ten-minute mark. */
    static String pickerDay(int index) {
        // Rounds the current minute down to a ten-minute mark and adds ten, which the lenient
        // Calendar carries over. For example, 09:47 gives 09:50, 09:50 gives 10:00, and 23:55
        // moves on to the next day. The index is then added in days, and only the date is
        // formatted.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.MINUTE, first.get(Calendar.MINUTE) / 10 * 10 + 10);
        first.add(Calendar.DAY_OF_MONTH, index);
        return DateFormatUtils.long2Str(first.getTimeInMillis(), false);
    }

    /** {@link #pickStart}, then the end the picker offers first (ten minutes later), "done". */
    static void pickWindow(Activity a, int day, int hour, int minute) {
        // The popup from `pickStart` is reused, because the end picker appears in that same
        // window.
        View pop = pickStart(a, day, hour, minute);
        // Waits until the end picker is both present and shown, so the "done" tap reaches a
        // visible button.
        AppHost.await(() -> pop.findViewById(R.id.timeEndPicker) != null && pop.findViewById(R.id.timeEndPicker).isShown());
        tap(pop.findViewById(R.id.timeEndPicker).findViewById(R.id.bt_end_ok));
    }

    @Test
    public void pickTheEndsOnTheMapAndBook() throws Exception {
        // The wait below expects the tab to show the located place in the format "city · place".
        AppHost.login("13900000011");
        Activity main = AppHost.start(MainActivity.class, new Intent());
        View tab = homeTab(main);
        AppHost.await(() -> AppHost.texts(tab).contains("北京市 · 中关村"));

        // the start: pan the map from where I am to the station
        tap(tab.findViewById(R.id.ll_tv_car_start));
        // The tab's tap only records the started intent; the test starts the search screen itself
        // and later returns its result to `main` by hand.
        Intent pick = shadowOf(main).getNextStartedActivity();
        Activity start = AppHost.start(HitchhikerMapSearchActivity.class, pick);
        TextView place = start.findViewById(R.id.tv_address_title);
        AppHost.await(() -> place.getText().toString().equals("中关村"));
        ((MapView) start.findViewById(R.id.mapview)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.8949, 116.32196)));
        // Moving the map camera makes the screen resolve the new centre to a place, and the wait
        // ends when the title shows the station.
        AppHost.await(() -> place.getText().toString().equals("北京西站"));
        tap(start.findViewById(R.id.tv_ok));
        // Hands the search screen's result intent to `main` as the answer to `pick`; the tab then
        // shows the chosen start.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(start).getResultIntent());
        assertTrue(AppHost.texts(tab).contains("北京市 · 北京西站"));

        // the end: another city, its recommended points, then a search
        tap(tab.findViewById(R.id.tv_car_end));
        // The end is picked on the screen that `main` opened, so its result comes back to the tab
        // without the manual step used for the start.
        Activity end = AppHost.follow(main);
        TextView endPlace = end.findViewById(R.id.tv_address_title);
        AppHost.await(() -> endPlace.getText().toString().equals("中关村"));
        EditText search = end.findViewById(R.id.tv_search);
        RecyclerView found = end.findViewById(R.id.recyclerView);
        // The recommended points of the current city are checked first, so the change of city
        // below has a list to differ from.
        recommended(search, found, "东门\n推荐\n北京大学");
        tap(end.findViewById(R.id.tv_city));
        pickFromList("天津");
        AppHost.await(() -> endPlace.getText().toString().equals("天津站"));
        recommended(search, found, "永乐桥下\n推荐\n天津之眼");
        search.setText("天津站");
        // This is an exact match on the whole list text, so the search result is its only row.
        AppHost.await(() -> AppHost.texts(found).equals("新纬路1号\n天津站\n"));
        tapRow(found, 0);
        tap(end.findViewById(R.id.tv_ok));
        // "OK" on the end screen leads straight on to the booking screen.
        Activity book = AppHost.follow(end);

        // tomorrow 10:00, for two: the price runs from the dedicated line's fare to the carpool price
        pickWindow(book, 1, 10, 0);
        // The passenger-count popup is found by its two-person option once the time popup has
        // closed.
        View people = popup(book, R.id.btn2);
        ((RadioButton) people.findViewById(R.id.btn2)).setChecked(true);
        tap(people.findViewById(R.id.bt_ok));
        TextView money = book.findViewById(R.id.tv_money);
        // Only the start of the price range is pinned; its upper end comes from the carpool price.
        AppHost.await(() -> money.getText().toString().startsWith("120.00~"));
        // The same day index as in `pickWindow`, so the expected text matches the day that was
        // picked.
        String day = pickerDay(1);
        assertTrue(AppHost.texts(book.getWindow().getDecorView()).contains(day + " 10:00 - 10:10\n"));
        assertEquals("人数2人", ((TextView) book.findViewById(R.id.tv_people_num)).getText().toString());

        tap(book.findViewById(R.id.bt_next));
        // "Next" leads to the screen where the passenger picks how to fulfil the booking.
        Activity plan = AppHost.follow(book);
        assertTrue(plan instanceof OrderToActionActivity);
        assertEquals(day + " 10:00 出发 2人", ((TextView) plan.findViewById(R.id.tv_time_des)).getText().toString());
        TextView line = plan.findViewById(R.id.tv_zx_money);
        AppHost.await(() -> line.getText().toString().equals("120"));
    }

    /** What ReservationMyActivity hands OrderToActionActivity: 北京西站 → 天津站 tomorrow 10:00–10:10. */
    static Intent plan(int adult) {
        // The date of the day after today, formatted without a time, so `ftime` and `ltime` form a
        // window from 10:00 to 10:10 on that day.
        String day = DateFormatUtils.long2Str(DateFormatUtils.getDayAfter(System.currentTimeMillis(), 1), false);
        HashMap<String, String> order = map("os", "PUserApp", "saddr", "北京西站", "scode", "110106", "sloc", "116.321960,39.894900",
                "taddr", "天津站", "tcode", "120105", "tloc", "117.210150,39.136030", "ftime", day + " 10:00", "ltime", day + " 10:10",
                "adult", "" + adult, "child", "0", "alone", "false");
        // The carpool price is asked from the backend with the same codes, points, seat count and
        // start time as the order, so `sfMoney` matches what the screen would have been given.
        String sfc = RetrofitHelper.getApis().getRHOrderMoney(map("scode", "110106", "tcode", "120105", "sloc", order.get("sloc"),
                "tloc", order.get("tloc"), "num", "" + adult, "time", order.get("ftime"))).blockingFirst().getSfc();
        return new Intent().putExtra("orderMap", order).putExtra("tvAddressStart", "北京市 · 北京西站")
                .putExtra("tvAddressEnd", "天津市 · 天津站").putExtra("sfMoney", sfc);
    }

    @Test
    public void bookADedicatedLineRunWithAReturnTicket() throws Exception {
        AppHost.login("13900000012");
        // Two seats, so the fare of the chosen run is twice the single fare.
        Activity plan = AppHost.start(OrderToActionActivity.class, plan(2));
        RecyclerView runs = plan.findViewById(R.id.recyclerView);
        AppHost.await(() -> runs.getAdapter() != null && runs.getAdapter().getItemCount() > 0);
        tap(plan.findViewById(R.id.bt_zx_invite));
        // Inviting before a run is chosen only raises a toast asking for a run.
        assertEquals("请选择班次", ShadowToast.getTextOfLatestToast());
        // The runs are opened first, so their rows can be tapped.
        tap(plan.findViewById(R.id.ll_zx_open_detail));
        tapRow(runs, 0);
        assertEquals("120", ((TextView) plan.findViewById(R.id.tv_zx_money)).getText().toString());
        tap(plan.findViewById(R.id.bt_zx_invite));

        // 60 each; a return ticket (60) with the round-trip price of 100 saves 20
        Activity ok = AppHost.follow(plan);
        TextView money = ok.findViewById(R.id.tv_order_money);
        // 120.0 is two seats at 60 each.
        AppHost.await(() -> money.getText().toString().equals("120.0"));
        assertTrue(AppHost.texts(ok.findViewById(R.id.act_main)).contains("每人优惠 20.0 元"));
        tap(ok.findViewById(R.id.checkbox));
        // Adding one return ticket gives 120 + 60 − 20 = 160.
        assertEquals("160.0", money.getText().toString());
        assertTrue(AppHost.texts(ok.findViewById(R.id.act_main)).contains("优惠 20.0 元(1张)"));

        tap(ok.findViewById(R.id.bt_ok));
        // The payment dialog shows the total with the return ticket included.
        assertEquals("160.0", ((TextView) AppHost.dialog().findViewById(R.id.tv_amt)).getText().toString());
        ErrandTest.payByWeChat(ok);
        // The new order is still unpaid here, and it keeps the total, the run time and the seat
        // count.
        OrderRuningBean booked = RetrofitHelper.getApis().getOrderRuning(map()).blockingFirst().get(0);
        assertEquals("160.00", booked.getOamt());
        assertEquals("Wait", booked.getPay());
        assertEquals("10:00", booked.getPlan().getDhm());
        assertEquals(2, booked.getAdult());
    }

    @Test
    public void aReturnTicketIHoldPaysForASeat() throws Exception {
        // a paid trip the other way, bought with its return ticket
        AppHost.login("13900000017");
        String day = DateFormatUtils.long2Str(DateFormatUtils.getDayAfter(System.currentTimeMillis(), 1), false);
        // Books a seat on a run in the other direction, bought with one return ticket, straight
        // through the API.
        RetrofitHelper.getApis().order_plan(map("pid", "L2P1", "dhm", day + " 07:30", "sid", "S3", "tid", "S1", "sloc", "117.210150,39.136030",
                "tloc", "116.321960,39.894900", "mob", "13900000017", "adult", "1", "bcount", "1", "cnl", "WXPAY")).blockingFirst();
        // Marking that order paid must succeed; the return ticket used below depends on it.
        assertTrue(backend.markPaid(RetrofitHelper.getApis().getOrderRuning(map()).blockingFirst().get(0).getId()));

        Activity plan = AppHost.start(OrderToActionActivity.class, plan(2));
        RecyclerView runs = plan.findViewById(R.id.recyclerView);
        AppHost.await(() -> runs.getAdapter() != null && runs.getAdapter().getItemCount() > 0);
        tap(plan.findViewById(R.id.ll_zx_open_detail));
        tapRow(runs, 0);
        tap(plan.findViewById(R.id.bt_zx_invite));
        Activity ok = AppHost.follow(plan);
        TextView money = ok.findViewById(R.id.tv_order_money);
        AppHost.await(() -> money.getText().toString().equals("120.0"));
        // Gives the held tickets time to load before their list is opened.
        settle();
        tap(ok.findViewById(R.id.ll_user_ticket));
        Dialog tickets = AppHost.dialog();
        // Exactly one ticket is offered, the one bought above.
        AppHost.await(() -> ((RecyclerView) tickets.findViewById(R.id.recyclerView)).getChildCount() == 1);
        tap(tickets.findViewById(R.id.tv_ok));
        assertEquals("1张", ((TextView) ok.findViewById(R.id.tv_user_ticket_num)).getText().toString());
        // One of the two seats is paid by the ticket, so 120 drops to 60.
        assertEquals("60.0", money.getText().toString());

        tap(ok.findViewById(R.id.bt_ok));
        ErrandTest.payByWeChat(ok);
        // The paid return trip is also running, so the unpaid order is picked out of the list.
        OrderRuningBean mine = RetrofitHelper.getApis().getOrderRuning(map()).blockingFirst().stream()
                .filter(o -> !o.isPaid()).findAny().get();
        assertEquals("60.00", mine.getOamt());
        assertEquals("10:00", mine.getPlan().getDhm());
        // Once used, the ticket is gone from line L1's list.
        assertTrue(RetrofitHelper.getApis().getUserTicket(map("lid", "L1")).blockingFirst().isEmpty());
    }

    /** Taps the child {@code id} of row {@code pos} of a list. */
    static void tapInRow(RecyclerView list, int pos, int id) {
        // Like `tapRow`, but it taps a child of the row through `tap`, so the 50 ms step applies.
        AppHost.await(() -> list.findViewHolderForAdapterPosition(pos) != null);
        tap(list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id));
    }

    @Test
    public void bookAMatchingTripAndPay() throws Exception {
        AppHost.login("13900000013");
        Activity plan = AppHost.start(OrderToActionActivity.class, plan(2));
        RecyclerView trips = plan.findViewById(R.id.recyclerView_hitchhiker_left);
        // Waits for a driver's trip whose ends match the planned route.
        AppHost.await(() -> AppHost.texts(trips).contains("北京市 · 中关村\n天津市 · 天津站"));
        tapInRow(trips, 0, R.id.bt_invite);

        Activity trip = AppHost.follow(plan);
        // The trip screen shows the seats left, here three, which is enough for two.
        assertTrue(AppHost.texts(trip.getWindow().getDecorView()).contains("(剩余3座)"));
        tap(trip.findViewById(R.id.bt_ok));
        Activity book = AppHost.follow(trip);
        TextView money = book.findViewById(R.id.tv_money);
        AppHost.await(() -> money.getText().length() > 0);
        // The price is read from the screen itself, because the order and the payment dialog are
        // checked against it.
        String price = money.getText().toString();
        tap(book.findViewById(R.id.bt_add));
        // The payment dialog adds the currency sign to the same price.
        assertEquals(price + "元", ((TextView) AppHost.dialog().findViewById(R.id.tv_amt)).getText().toString());
        ErrandTest.payByWeChat(book);

        // my order is made and waits for this driver
        SFOrderRuningBean mine = RetrofitHelper.getApis().getSFOrderRunningList(map()).blockingFirst().get(0);
        // The order is accepted and waits for the driver, at the price that was shown and with two
        // seats.
        assertEquals("Accept", mine.getState());
        assertEquals("Wait", mine.getBiz().getState());
        assertEquals(price, mine.getSfcp());
        assertEquals(2, mine.getAdult());
    }

    @Test
    public void aTripWithTooFewSeatsCannotBeBooked() throws Exception {
        AppHost.login("13900000014");
        // Four seats against the three left on the same trip.
        Activity plan = AppHost.start(OrderToActionActivity.class, plan(4));
        RecyclerView trips = plan.findViewById(R.id.recyclerView_hitchhiker_left);
        AppHost.await(() -> AppHost.texts(trips).contains("北京市 · 中关村"));
        tapInRow(trips, 0, R.id.bt_invite);
        Activity trip = AppHost.follow(plan);
        Button invite = trip.findViewById(R.id.bt_ok);
        // With too few seats left the button changes its text and is disabled.
        assertEquals("余座不足", invite.getText().toString());
        assertFalse(invite.isEnabled());
    }

    @Test
    public void inviteANearbyDriver() throws Exception {
        AppHost.login("13900000015");
        Activity plan = AppHost.start(OrderToActionActivity.class, plan(1));
        ViewGroup tabs = plan.findViewById(R.id.mYPKTabLayoutView4);
        // The second tab lists nearby drivers.
        tap(tabs.getChildAt(1));
        RecyclerView drivers = plan.findViewById(R.id.recyclerView_near_driver);
        AppHost.await(() -> AppHost.texts(drivers).contains("北京市 · 中关村\n天津市 · 天津站"));
        tapInRow(drivers, 0, R.id.bt_invite);
        // The invite finishes the screen, so the test waits for that first, then checks the toast.
        AppHost.await(() -> plan.isFinishing());
        assertEquals("邀请成功！", ShadowToast.getTextOfLatestToast());
        // The screen goes back to the main screen with a `Refresh` flag set.
        Intent back = shadowOf(plan).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("Refresh", false));

        SFOrderRuningBean mine = RetrofitHelper.getApis().getSFOrderRunningList(map()).blockingFirst().get(0);
        assertEquals("Accept", mine.getState());
        assertEquals("Wait", mine.getBiz().getState());
    }

    @Test
    public void publishMyOwnOrder() throws Exception {
        AppHost.login("13900000016");
        Intent in = plan(1);
        Activity plan = AppHost.start(OrderToActionActivity.class, in);
        tap(plan.findViewById(R.id.btn_submit));
        // Submitting returns RESULT_OK and finishes the screen before the publish screen opens.
        assertTrue(plan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(plan).getResultCode());
        Activity publish = AppHost.follow(plan);
        assertTrue(publish instanceof ReservationActivity);
        // The carpool price from `plan` reaches the publish screen as `sfcp` in the order map.
        HashMap<?, ?> order = (HashMap<?, ?>) publish.getIntent().getSerializableExtra("orderMap");
        assertEquals(in.getStringExtra("sfMoney"), order.get("sfcp"));
        assertEquals("北京市 · 北京西站", ((TextView) publish.findViewById(R.id.tv_car_start)).getText().toString());
    }

    @Test
    public void theLatestStartOfferedIsNotPastTheEnd() {
        // A plain activity only hosts the picker, so the picker can be tested without any booking
        // screen.
        Activity host = AppHost.start(Activity.class, new Intent());
        TimeStartPicker picker = new TimeStartPicker(host);
        // Looping is turned off on the wheels before the range is set.
        picker.setScrollLoop(false);
        host.setContentView(picker);
        String[] picked = new String[1];
        long begin = DateFormatUtils.str2Long("2027-01-10 09:00", true);
        // The range ends seven days and 37 minutes after `begin`; the callback keeps the chosen
        // time.
        picker.setTimeDate(time -> picked[0] = time, begin, DateFormatUtils.str2Long("2027-01-17 09:37", true), begin);
        AppHost.advance(500);
        // Picks the last day at hour 23 and minute index 5, which is 50 at ten minutes per step.
        // The expected time below is 09:30, the last ten-minute mark not after the end's 09:37.
        wheel(picker.findViewById(R.id.dpv_day), 7);
        wheel(picker.findViewById(R.id.dpv_hour), 23);
        wheel(picker.findViewById(R.id.dpv_minute), 5);
        tap(picker.findViewById(R.id.bt_toend));
        assertEquals("2027-01-17 09:30", picked[0]);
    }
}
