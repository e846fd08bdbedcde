/*
 * Runs the passenger's nearby-driver flows in Robolectric against the stub backend set up before
 * each test. A grid of areas or cities leads to a list of drivers' trips. Each trip's invite
 * button opens a trip screen, which either attaches the passenger's running order after payment or
 * hands off to booking a new trip. Other tests page through the driver list and use the map point
 * picker, which sends an address and adcode back to the booking screen. Helpers call the same
 * backend through RetrofitHelper to publish trips and to look up trips and prices, so the test can
 * compare screen text with what the server returns.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.bean.StationsDetailBean;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.HitchhikerMapSearchReservationActivity;
import com.velnetec.ride.ui.activity.MapPassengerNearByInviteActivity;
import com.velnetec.ride.ui.activity.ReservationNearbyActivity;
import com.velnetec.ride.ui.activity.SFNearbyDriverActivity;
import com.velnetec.ride.ui.activity.SFNearbyDriverGridViewActivity;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** C8 nearby drivers → a driver's trip → attach my order or book one; C9 the map point picker. */
@RunWith(RobolectricTestRunner.class)
public class PassengerNearbyTest {
    /** Where the home tab puts me: 北京大学 (海淀区). */
    private static final String CODE = "110108", LOC = "116.305810,39.992890";

    /**
     * Runs before every test, so the backend is in place before any screen or helper makes a
     * request.
     */
    @Before
    public void setUp() {
        AppHost.backend();
    }

    @Test
    public void attachMyOrderToANearbyDriverByArea() throws Exception {
        // This passenger already has a running order, which PassengerRideTest.running() returns.
        AppHost.login("13800000002");
        // A snapshot taken before attaching. Its id and sfcp are compared afterwards to show that
        // this same order was attached and no new one was created.
        SFOrderRuningBean mine = PassengerRideTest.running();
        // The in-city grid, narrowed to one area. Only the first row's text is checked below.
        Activity list = area(true, "朝阳区");
        String texts = AppHost.texts(list.getWindow().getDecorView());
        // AppHost.texts joins text views with newlines, so this checks that the start and end of
        // one trip appear next to each other.
        assertTrue(texts, texts.contains("北京市 · 北京西站\n北京市 · 国贸商城\n"));
        Activity invite = invite(list, 0);
        assertTrue(AppHost.texts(invite.getWindow().getDecorView()).contains("(剩余3座)"));
        // The passenger's orders arrive asynchronously and show nothing until bt_ok is tapped, so
        // the test polls the screen's list field. Tapping earlier would race the reply.
        AppHost.await(() -> !((List<?>) field(invite, "myOrderListData")).isEmpty());

        ErrandTest.tap(invite, R.id.bt_ok);
        // Gives the order picker dialog time to appear before its text is read.
        AppHost.advance(100);
        String picker = AppHost.texts(AppHost.dialog().getWindow().getDecorView());
        assertTrue(picker, picker.contains("北京市 · 北京大学\n北京市 · 北京南站\n"));
        // Confirming the picked order replaces the picker with the payment dialog, and its amount
        // is the order's sfcp.
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(mine.getSfcp() + "元", ((TextView) AppHost.dialog().findViewById(R.id.tv_amt)).getText().toString());
        ErrandTest.payByWeChat(invite);
        SFOrderRuningBean now = PassengerRideTest.running();
        // The attached order keeps its id. The order moves to Accept, while its biz part waits in
        // Wait.
        assertEquals(mine.getId(), now.getId());
        assertEquals("Accept", now.getState());
        assertEquals("Wait", now.getBiz().getState());
    }

    @Test
    public void bookATripForANearbyDriverByCity() throws Exception {
        AppHost.login("13900000001");
        // before the home tab has a location fix it passes none, and the grid closes
        Activity none = AppHost.start(SFNearbyDriverGridViewActivity.class, new Intent());
        assertEquals("未获取到位置，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // The cross-city grid. The first trip to this city is taken, which sends bt_ok on to a new
        // booking.
        Activity list = area(false, "天津市");
        Activity invite = invite(list, 0);
        ErrandTest.tap(invite, R.id.bt_ok);
        // follow returns the activity the invite screen started, which here must be
        // ReservationNearbyActivity.
        Activity book = AppHost.follow(invite);
        assertTrue(book instanceof ReservationNearbyActivity);
        AppHost.advance(100);
        String texts = AppHost.texts(book.getWindow().getDecorView());
        assertTrue(texts, texts.contains("北京市 · 中关村\n天津市 · 天津站\n"));
        String window = ((TextView) book.findViewById(R.id.tv_start_time)).getText().toString();
        // The window reads as a date, a start time and an end time, in the shape yyyy-MM-dd HH:mm
        // - HH:mm.
        assertTrue(window, window.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d - \\d\\d:\\d\\d"));

        // the people sheet opens by itself: two riders
        PopupWindow people = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // btn2 selects two riders, and bt_ok closes the sheet and triggers repricing.
        people.getContentView().findViewById(R.id.btn2).performClick();
        people.getContentView().findViewById(R.id.bt_ok).performClick();
        // The expected price comes from the backend's own price call for the trip's coordinates
        // and two riders, so it is not hard-coded.
        String price = price("116.316260,39.983620", "117.210150,39.136030", 2);
        TextView money = book.findViewById(R.id.tv_money);
        // Repricing is asynchronous, so the test polls until the shown amount matches.
        AppHost.await(() -> money.getText().toString().equals(price));
        ErrandTest.tap(book, R.id.bt_add);
        assertEquals(price + "元", ((TextView) AppHost.dialog().findViewById(R.id.tv_amt)).getText().toString());
        ErrandTest.payByWeChat(book);
        SFOrderRuningBean order = PassengerRideTest.running();
        assertEquals("Accept", order.getState());
        assertEquals("Wait", order.getBiz().getState());
        assertEquals(2, order.getAdult());
        // The booking keeps both riders, and its source is the trip's start.
        assertEquals("中关村", order.getSource().getAddr());
    }

    @Test
    public void onlyAnOrderOfTheTripsCitiesThatFitsTheSeatsIsAttached() throws Exception {
        // A driver publishes a trip leaving in 5 hours with a single seat, so any two-rider order
        // must be refused.
        publish("13800000003", "北京西站", "110106", "116.321960,39.894900", "五大道", "120101", "117.197000,39.114020", 5, 1);

        // my order (2 riders, Beijing → Tianjin) is offered for the Tianjin trip with one seat, and refused
        AppHost.login("13800000004");
        // The trip is found through the nearby API with scode and tcode set, which is a cross-city
        // query.
        MapPassengerNearByInviteActivity tianjin = AppHost.start(MapPassengerNearByInviteActivity.class,
                new Intent().putExtra("bean", trip("110100", "120100", "五大道")));
        // Waits until the passenger's orders have loaded, so the picker has an order to offer.
        AppHost.await(() -> !((List<?>) field(tianjin, "myOrderListData")).isEmpty());
        ErrandTest.tap(tianjin, R.id.bt_ok);
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("余座不足", ShadowToast.getTextOfLatestToast());
        // After the refusal the screen stays put and starts nothing.
        assertNull(shadowOf(tianjin).getNextStartedActivity());
        // The offered order stays in Create, so nothing was attached.
        assertEquals("Create", PassengerRideTest.running().getState());

        // for an in-city trip it is not offered: the app goes on to book a new trip
        MapPassengerNearByInviteActivity invite = AppHost.start(MapPassengerNearByInviteActivity.class, new Intent().putExtra("bean", trip("110100", "", "国贸商城")));
        // Gives the trip screen time to load its data. With no attachable order, bt_ok starts a
        // booking directly.
        AppHost.advance(1000);
        ErrandTest.tap(invite, R.id.bt_ok);
        assertEquals(ReservationNearbyActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearbyDriversComeTenAPage() throws Exception {
        // ten more trips to 朝阳区 besides the seeded one (a driver's trips an hour apart at least)
        for (String driver : new String[]{"13800000003", "13800000005", "13800000001"}) {
            // Drivers whose number ends in "1" publish at 8 and 10 hours, the other two at 4, 6, 8
            // and 10. That makes 2 + 4 + 4 = 10 trips, each driver's trips two hours apart.
            for (int hours = driver.endsWith("1") ? 8 : 4; hours <= 10; hours += 2) {
                publish(driver, "西单大悦城", "110102", "116.373360,39.910420", "三里屯太古里", "110105", "116.454760,39.934860", hours, 3);
            }
        }
        AppHost.login("13800000002");
        // ttid is the tcode of the published trips, so the list shows them plus the seeded one, 11
        // in all.
        Intent intent = new Intent().putExtra("ttid", "110105").putExtra("code", CODE).putExtra("isInner", true).putExtra("loc", LOC);
        SFNearbyDriverActivity list = AppHost.start(SFNearbyDriverActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page holds exactly 10 of the 11 trips.
        AppHost.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        SmartRefreshLayout more = list.findViewById(R.id.refreshLayout);
        // autoLoadMore requests the next page, which adds the one remaining trip.
        more.autoLoadMore();
        AppHost.await(() -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void pickerSetsTheStartOfABooking() throws Exception {
        AppHost.login("13900000001");
        // An in-city trip with no attachable order, so bt_ok goes straight to booking.
        MapPassengerNearByInviteActivity invite = AppHost.start(MapPassengerNearByInviteActivity.class,
                new Intent().putExtra("bean", trip("310100", "", "上海虹桥站")));
        AppHost.advance(1000);
        ErrandTest.tap(invite, R.id.bt_ok);
        Activity book = AppHost.follow(invite);
        AppHost.advance(100);
        PopupWindow people = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirms the sheet with its default rider count. The final price check below asks for
        // one rider.
        people.getContentView().findViewById(R.id.bt_ok).performClick();

        ErrandTest.tap(book, R.id.tv_car_start);
        // Robolectric records the picker intent without launching it, so the test starts the
        // picker itself from that intent.
        Intent request = shadowOf(book).getNextStartedActivity();
        assertEquals("上海市 · 外滩", request.getStringExtra("start_address"));
        HitchhikerMapSearchReservationActivity pick = AppHost.start(HitchhikerMapSearchReservationActivity.class, request);
        TextView title = pick.findViewById(R.id.tv_address_title);
        AppHost.await(() -> title.getText().toString().equals("外滩"));
        // A request carrying start_address labels the point as a pickup. The test below shows that
        // end_address labels it as a drop-off.
        assertEquals("在这里上车", ((TextView) pick.findViewById(R.id.tv_address_name)).getText().toString());
        // Panning re-resolves the centre to the nearest known point, here 陆家嘴.
        pan(pick, 31.239850, 121.497700);
        AppHost.await(() -> title.getText().toString().equals("陆家嘴"));
        // panned between 外滩 (390 m) and 陆家嘴 (480 m): the nearer one
        pan(pick, 31.240000, 121.494700);
        AppHost.advance(100);
        assertEquals("外滩", title.getText().toString());

        // a keyword search, then the hit
        ((EditText) pick.findViewById(R.id.tv_search)).setText("人民");
        RecyclerView hits = pick.findViewById(R.id.recyclerView);
        // The keyword "人民" matches exactly one point.
        AppHost.await(() -> hits.getAdapter().getItemCount() == 1);
        // Measure and layout make the RecyclerView create its rows. Without them getChildAt(0)
        // would return null.
        hits.measure(1080, 1920);
        hits.layout(0, 0, 1080, 1920);
        hits.getChildAt(0).performClick();
        AppHost.await(() -> title.getText().toString().equals("人民广场"));
        ErrandTest.tap(pick, R.id.tv_ok);
        // The picker returns the chosen point's address and adcode as result extras.
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("上海市 · 人民广场", result.getStringExtra("address"));
        assertEquals("310101", result.getStringExtra("adcode"));

        // Delivers the picker's result to the booking screen, which then shows the new start.
        ErrandTest.back(book, pick);
        assertEquals("上海市 · 人民广场", ((TextView) book.findViewById(R.id.tv_car_start)).getText().toString());
        // The new price runs from the picked start to the trip's destination for one rider.
        String price = price("121.475120,31.232390", "121.320180,31.194380", 1);
        TextView money = book.findViewById(R.id.tv_money);
        AppHost.await(() -> money.getText().toString().equals(price));
    }

    @Test
    public void pickerCityRecommendedPointsAndNoPlaceHere() throws Exception {
        AppHost.login("13800000002");
        // A request carrying end_address makes the picker label the point as a drop-off.
        Intent request = new Intent().putExtra("end_address", "北京市 · 北京南站").putExtra("latitude", 39.865240)
                .putExtra("longitude", 116.378960);
        HitchhikerMapSearchReservationActivity pick = AppHost.start(HitchhikerMapSearchReservationActivity.class, request);
        TextView title = pick.findViewById(R.id.tv_address_title);
        AppHost.await(() -> title.getText().toString().equals("北京南站"));
        assertEquals("在这里下车", ((TextView) pick.findViewById(R.id.tv_address_name)).getText().toString());

        // nothing within reach: no point to return
        pan(pick, 40.5, 116.0);
        // A centre far from every point shows this message in place of a name.
        AppHost.await(() -> title.getText().toString().equals("当前位置不支持下单"));
        ErrandTest.tap(pick, R.id.tv_ok);
        // With no point chosen, tv_ok does not close the picker.
        assertFalse(pick.isFinishing());

        // another city, then one of its recommended points
        ErrandTest.tap(pick, R.id.tv_city);
        AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
        ListView names = listIn(cities.getWindow().getDecorView());
        int at = 0;
        // Searches the city dialog's list for the entry by its exact text. If the entry is absent,
        // getItem runs past the end and throws.
        while (!"热门 · 上海".equals(names.getAdapter().getItem(at))) {
            at++;
        }
        // A null view is passed, so the click is handled through the list's item-click listener
        // alone.
        names.performItemClick(null, at, at);
        AppHost.await(() -> title.getText().toString().equals("上海虹桥站"));
        assertEquals("上海", ((TextView) pick.findViewById(R.id.tv_city)).getText().toString());
        List<StationsDetailBean.PointBean> recommended = (List<StationsDetailBean.PointBean>) field(pick, "recommendDatas");
        // Recommended points load asynchronously. The test waits until the first one has the
        // adcode prefix 31, shared by the 310100 and 310101 codes used in this class.
        AppHost.await(() -> !recommended.isEmpty() && recommended.get(0).getAdCode().startsWith("31"));
        EditText search = pick.findViewById(R.id.tv_search);
        // Focusing the search box shows the recommended list in place of search hits.
        search.requestFocus();
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        // A very tall layout binds every row, so AppHost.texts sees the whole list and its ending
        // can be checked.
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.endsWith("黄浦区\n推荐\n外滩\n闵行区\n推荐\n上海虹桥站\n"));
        PassengerRideTest.press(list, "外滩");
        AppHost.await(() -> title.getText().toString().equals("外滩"));
        ErrandTest.tap(pick, R.id.tv_ok);
        assertTrue(pick.isFinishing());
        Intent result = shadowOf(pick).getResultIntent();
        // The address takes its city prefix from the city chosen in the dialog, "上海", not "上海市".
        assertEquals("上海 · 外滩", result.getStringExtra("address"));
        assertEquals("310101", result.getStringExtra("adcode"));
        assertEquals(31.240190, result.getDoubleExtra("latitude_end", 0), 1e-6);
    }

    /** The home tab's cross-city or in-city grid, then the list of one of its areas or cities. */
    private static Activity area(boolean inner, String name) throws Exception {
        Intent intent = new Intent().putExtra("code", CODE).putExtra("loc", LOC);
        // The isInner extra is added only for the in-city grid. The cross-city grid gets no such
        // extra.
        if (inner) {
            intent.putExtra("isInner", true);
        }
        SFNearbyDriverGridViewActivity grid = AppHost.start(SFNearbyDriverGridViewActivity.class, intent);
        GridView cells = grid.findViewById(R.id.gv_host_city);
        AppHost.await(() -> cells.getAdapter() != null && cells.getAdapter().getCount() > 0);
        // Clicks every cell that shows the name, and does not stop at the first match. follow then
        // picks up the started list.
        for (int i = 0; i < cells.getAdapter().getCount(); i++) {
            if (ErrandTest.withText(cells.getAdapter().getView(i, null, cells), name) != null) {
                cells.performItemClick(cells.getAdapter().getView(i, null, cells), i, i);
            }
        }
        Activity list = AppHost.follow(grid);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppHost.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Lays out the rows so callers can reach them by index with getChildAt.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Activity invite(Activity list, int row) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        ErrandTest.tap(rows.getChildAt(row), R.id.bt_invite);
        Activity invite = AppHost.follow(list);
        // Gives the trip screen a second to load before callers read it.
        AppHost.advance(1000);
        return invite;
    }

    /** The trip towards {@code to} as the nearby list gives it: of the city {@code code}, or from it to {@code tcode}. */
    private static SFNearbyBean trip(String code, String tcode, String to) {
        HashMap<String, String> map = new HashMap<>();
        // In-city queries send code, while cross-city queries send scode together with tcode.
        map.put(tcode.isEmpty() ? "code" : "scode", code);
        map.put("tcode", tcode);
        map.put("size", "10");
        map.put("page", "1");
        // Only the first page of up to 10 trips is searched, and the first trip whose target
        // address matches is returned.
        for (SFNearbyBean t : RetrofitHelper.getApis().getSFNearby(map).blockingFirst()) {
            if (t.getTarget().getAddr().equals(to)) {
                return t;
            }
        }
        throw new AssertionError("no trip to " + to);
    }

    /** The driver publishes a trip leaving in {@code hours}. */
    private static void publish(String driver, String saddr, String scode, String sloc, String taddr, String tcode, String tloc,
                                int hours, int seats) {
        AppHost.login(driver);
        HashMap<String, String> trip = new HashMap<>();
        trip.put("saddr", saddr);
        trip.put("scode", scode);
        trip.put("sloc", sloc);
        trip.put("taddr", taddr);
        trip.put("tcode", tcode);
        trip.put("tloc", tloc);
        // Departure is in epoch seconds. hours * 3600L is computed as a long, so 5 gives now +
        // 18000.
        trip.put("depart", String.valueOf(System.currentTimeMillis() / 1000 + hours * 3600L));
        trip.put("seats", String.valueOf(seats));
        RetrofitHelper.getApis().getSFDriverCreate(trip).blockingFirst();
    }

    private static String price(String sloc, String tloc, int num) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sloc", sloc);
        map.put("tloc", tloc);
        map.put("num", String.valueOf(num));
        // Returns amt as the backend formats it, which is the string the screens display.
        return RetrofitHelper.getApis().getSFOrderMoney(map).blockingFirst().getAmt();
    }

    /** A screen's own state, read only to wait for a reply that shows nothing by itself. */
    private static Object field(Object screen, String name) {
        try {
            // getDeclaredField finds only fields declared on the screen's own class, not inherited
            // ones.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView listIn(android.view.View root) {
        // A depth-first search that returns the first ListView found, or null.
        if (root instanceof ListView) {
            return (ListView) root;
        }
        // The loop runs only when root is a ViewGroup, so a leaf view ends the search at once.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            ListView found = listIn(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger drags the map until its centre is at the point. */
    private static void pan(Activity pick, double lat, double lng) {
        ((MapView) pick.findViewById(R.id.mapview)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
    }
}
