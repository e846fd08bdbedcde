package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonObject;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.newactivity.CarOwerWayActivity;
import com.velnetec.ride.newactivity.ListActivity;
import com.velnetec.ride.newactivity.PassengerWayActivity;
import com.velnetec.ride.newactivity.PayOrderActivity;
import com.velnetec.ride.newactivity.MainActivity;
import com.velnetec.ride.newactivity.SendMessageActivity;
import com.velnetec.ride.utils.SPUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** G3, G4: publishing a trip on the older screens, and a car owner and a passenger coming together. */
@RunWith(RobolectricTestRunner.class)
public class OldTripTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /** G3: a passenger publishes from the old home (ends, time, two people, price) and sees the car owners going his way. */
    @Test
    public void passengerPublishesFromOldHomeAndSeesCarOwners() throws Exception {
        Activity main = home("13800000001");
        ((ViewGroup) main.findViewById(R.id.btn_double)).getChildAt(1).performClick();
        click(main, R.id.btn_send_message);
        Activity send = AppHost.follow(main);
        AppHost.await(() -> text(send, R.id.tv_start_place).equals("北京市海淀区中关村大街27号"));
        pickEnd(send, "首都国际机场");
        long at = pickTime(send, 4);
        people(2);
        AppHost.await(() -> !text(send, R.id.et_send_journey_price).isEmpty());
        String price = new DecimalFormat("0.0").format(2 * km("中关村", "首都国际机场") * 1.2 * 0.95);
        assertEquals(price, text(send, R.id.et_send_journey_price));
        Activity wait = publish(send);
        assertTrue(AppHost.show(wait).contains("等待车主\n" + date(at) + "\n2\n北京市北京市海淀区中关村大街27号\n北京市北京市顺义区首都国际机场\n车费\n" + price));
        JsonObject mine = backend.orders("13800000001").stream().filter(o -> s(o, "iscar").equals("0")).findFirst().get();
        assertEquals(List.of("0", "2", price, "0", String.valueOf(at)),
                List.of(s(mine, "orderstate"), s(mine, "mycount"), String.valueOf(Double.parseDouble(s(mine, "money"))), s(mine, "sitcount"), s(mine, "starttime")));
        assertEquals(List.of(trip("13800000003")), oids(wait.findViewById(R.id.lv)));
    }

    /** G3: a car owner publishes seats (price for one) with his car; the passengers found include one published in the app. */
    @Test
    public void carOwnerPublishesSeatsAndFindsPassengersAlsoThosePublishedInTheApp() throws Exception {
        String other = release("13800000001", "北京市北京市丰台区", 1, 5);
        Activity main = home("13800000003");
        click(main, R.id.btn_send_message);
        Activity send = AppHost.follow(main);
        assertEquals("座位数量", ((TextView) send.findViewById(R.id.tv_passenger_num)).getHint().toString());
        AppHost.await(() -> !text(send, R.id.tv_start_place).isEmpty());
        pickEnd(send, "北京南站");
        long at = pickTime(send, 3);
        people(3);
        AppHost.await(() -> !text(send, R.id.et_send_journey_price).isEmpty());
        assertEquals(new DecimalFormat("0.0").format(km("中关村", "北京南站") * 1.2), text(send, R.id.et_send_journey_price));
        Activity wait = publish(send);
        assertTrue(AppHost.show(wait).contains("寻找乘客"));
        JsonObject trip = backend.orders("13800000003").stream().filter(o -> s(o, "starttime").equals(String.valueOf(at))).findFirst().get();
        assertEquals(List.of("1", "3", "0", "丰田凯美瑞黑色", "京B67890"),
                List.of(s(trip, "iscar"), s(trip, "sitcount"), s(trip, "mycount"), s(trip, "cardesc"), s(trip, "carnumber")));
        assertEquals(List.of(passenger("13800000002"), other), oids(wait.findViewById(R.id.lv)));
        ((ListView) wait.findViewById(R.id.lv)).performItemClick(null, 1, 0);
        AppHost.await(() -> shadowOf(wait).peekNextStartedActivity() != null);
        Activity way = AppHost.follow(wait);
        assertEquals(List.of(PassengerWayActivity.class, other), List.of(way.getClass(), ((MyOrder) way.getIntent().getSerializableExtra("order")).getOid()));
    }

    /**
     * G3 refusals: the old home lets only verified users publish; the publish screen refuses no destination, no time,
     * no people, no price, and (the server) a time already past.
     */
    @Test
    public void publishRefusesUnverifiedUsersMissingEndTimePeoplePriceAndAPastTime() throws Exception {
        Activity main = home("13800000002");
        click(main, R.id.btn_send_message);
        assertEquals("未车主认证或正在认证中", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) main.findViewById(R.id.btn_double)).getChildAt(1).performClick();
        click(main, R.id.btn_send_message);
        assertEquals("未实名认证或正在认证中", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        AppHost.oldLogin("13800000001");
        Activity send = AppHost.start(SendMessageActivity.class, new Intent().putExtra("type", "0"));
        AppHost.await(() -> !text(send, R.id.tv_start_place).isEmpty());
        click(send, R.id.btn_send_journey);
        assertEquals("目的地不能为空", ShadowToast.getTextOfLatestToast());
        pickEnd(send, "北京南站");
        timeDialog(send).dismiss();
        click(send, R.id.btn_send_journey);
        assertEquals("出发时间不能为空", ShadowToast.getTextOfLatestToast());
        click(send, R.id.tv_start_time);
        pickTime(send, 2);
        popup().dismiss();
        click(send, R.id.btn_send_journey);
        assertEquals("乘坐人数不能为空", ShadowToast.getTextOfLatestToast());
        click(send, R.id.tv_passenger_num);
        people(1);
        AppHost.await(() -> !text(send, R.id.et_send_journey_price).isEmpty());
        ((EditText) send.findViewById(R.id.et_send_journey_price)).setText("");
        click(send, R.id.btn_send_journey);
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_send_journey_price)).setText("30");
        click(send, R.id.tv_start_time);
        pickTime(send, 0);
        people(1);
        click(send, R.id.btn_send_journey);
        popup().getContentView().findViewById(R.id.btn_comfirm).performClick();
        AppHost.await(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(send).peekNextStartedActivity());
        assertTrue(backend.orders("13800000001").stream().noneMatch(o -> s(o, "iscar").equals("0")));
        // a later time on the form, then 确认 on the pop-up still open: the trip is published at that time
        PopupWindow confirm = popup();
        click(send, R.id.tv_start_time);
        long at = pickTime(send, 2);
        people(1);
        confirm.getContentView().findViewById(R.id.btn_comfirm).performClick();
        AppHost.await(() -> shadowOf(send).peekNextStartedActivity() != null);
        assertTrue(backend.orders("13800000001").stream().anyMatch(o -> s(o, "iscar").equals("0") && s(o, "starttime").equals(String.valueOf(at))));
    }

    /**
     * G3 price: beyond cityOut (30 km) a trip costs the base (city, 10 km) and a rate per km beyond it, for each person, with the
     * people factor; the place search leaves the user's city, so a trip to another city is published.
     */
    @Test
    public void priceBeyondThirtyKmIsABaseAndARatePerPerson() throws Exception {
        AppHost.oldLogin("13800000001");
        Activity send = AppHost.start(SendMessageActivity.class, new Intent().putExtra("type", "0"));
        AppHost.await(() -> !text(send, R.id.tv_start_place).isEmpty());
        pickPlace(send, R.id.tv_start_place, "首都国际机场");
        assertEquals("北京市北京市顺义区首都国际机场", text(send, R.id.tv_start_place));
        pickEnd(send, "天津之眼");
        pickTime(send, 2);
        people(3);
        double km = km("首都国际机场", "天津之眼");
        assertTrue(km > 30);
        AppHost.await(() -> !text(send, R.id.et_send_journey_price).isEmpty());
        assertEquals(new DecimalFormat("0.0").format((10 + (km - 10) * 0.35) * 3 * 0.9), text(send, R.id.et_send_journey_price));
        publish(send);
        assertEquals("天津市天津市河北区", s(backend.orders("13800000001").stream().filter(o -> s(o, "iscar").equals("0")).findFirst().get(), "tocity"));
    }

    /** G4: a car owner taps a passenger on the old home and takes him into his trip; the passenger is told. */
    @Test
    public void carOwnerTakesAPassengerFromTheOldHome() throws Exception {
        Activity main = home("13800000003");
        tapFirstNearby(main);
        Activity way = AppHost.follow(main);
        assertTrue(AppHost.show(way).contains("王女士"));
        click(way, R.id.btn_comfirm_go);
        pick(way, 0);
        AppHost.await(way::isFinishing);
        assertEquals("搭车成功，我们已通知乘客，请到我的行程中查看", ShadowToast.getTextOfLatestToast());
        JsonObject order = backend.orders("13800000002").get(0);
        assertEquals(List.of(trip("13800000003"), "1"), List.of(s(order, "father"), s(order, "orderstate")));
        AppHost.await(() -> notices("13800000002").size() == 2);
        assertEquals(List.of("有车主接单了，请到我的行程中查看", "有车主接单了，请打开应用到我的行程中查看"), notices("13800000002"));
    }

    /** G4: a car owner without a trip that way gets one posted for the passenger (seats = his people); taking him again is msg 1014. */
    @Test
    public void carOwnerWithoutATripPostsOneAndTakingAgainIsRefused() throws Exception {
        Activity main = home("13800000001");
        tapFirstNearby(main);
        Intent open = shadowOf(main).peekNextStartedActivity();
        Activity way = AppHost.follow(main);
        click(way, R.id.btn_comfirm_go);
        AppHost.await(way::isFinishing);
        assertEquals("搭车成功，我们已通知乘客，请到我的行程中查看", ShadowToast.getTextOfLatestToast());
        JsonObject order = backend.orders("13800000002").get(0);
        JsonObject posted = backend.orders("13800000001").stream().filter(o -> s(o, "oid").equals(s(order, "father"))).findFirst().get();
        assertEquals(List.of("1", "1", "北京市", "国贸商城", "北京市", "北京南站", s(order, "starttime"), s(order, "money")),
                List.of(s(posted, "iscar"), s(posted, "sitcount"), s(posted, "fromcity"), s(posted, "fromadd"), s(posted, "tocity"),
                        s(posted, "toadd"), s(posted, "starttime"), s(posted, "money")));

        Activity again = AppHost.start(PassengerWayActivity.class, open);
        click(again, R.id.btn_comfirm_go);
        pick(again, 0);
        AppHost.await(again::isFinishing);
        assertEquals("重复搭乘，请到我的行程中查看", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.orders("13800000001").size());
    }

    /** G4: a passenger joins a car from the car owners listed, with an order posted for him at the car's price; the owner is told; then to pay. */
    @Test
    public void passengerJoinsACarFromTheCarOwnersListed() throws Exception {
        Activity way = carOwnerOf("13800000001");
        assertTrue(AppHost.show(way).contains("李师傅"));
        click(way, R.id.btn_ok_together_go);
        AppHost.await(() -> shadowOf(way).peekNextStartedActivity() != null);
        assertEquals("您已申请搭乘该车，请到我的行程中查看", ShadowToast.getTextOfLatestToast());
        Activity pay = AppHost.follow(way);
        assertEquals(PayOrderActivity.class, pay.getClass());
        JsonObject trip = backend.orders("13800000003").get(0);
        JsonObject order = backend.orders("13800000001").stream().filter(o -> s(o, "iscar").equals("0")).findFirst().get();
        assertEquals(List.of(s(trip, "oid"), "1", "1", s(trip, "money")),
                List.of(s(order, "father"), s(order, "orderstate"), s(order, "mycount"), s(order, "money")));
        AppHost.await(() -> notices("13800000003").size() == 1);
        assertEquals(List.of("有乘客搭乘您的车了，请到我的行程中查看"), notices("13800000003"));
    }

    /** G4: a passenger picks his own order to join a car: it takes the car's price; picking it again is msg 1014, and to pay. */
    @Test
    public void passengerPicksHisOwnOrderToJoinAndAgainIsRefusedToPay() throws Exception {
        String mine = release("13800000001", "北京市北京市丰台区", 1, 4);
        Activity way = carOwnerOf("13800000001");
        Intent open = way.getIntent();
        click(way, R.id.btn_ok_together_go);
        pick(way, 0);
        AppHost.await(() -> shadowOf(way).peekNextStartedActivity() != null);
        assertEquals(PayOrderActivity.class.getName(), shadowOf(way).getNextStartedActivity().getComponent().getClassName());
        JsonObject trip = backend.orders("13800000003").get(0);
        JsonObject order = backend.orders("13800000001").stream().filter(o -> s(o, "oid").equals(mine)).findFirst().get();
        assertEquals(List.of(s(trip, "oid"), "1", s(trip, "money")), List.of(s(order, "father"), s(order, "orderstate"), s(order, "money")));

        Activity again = AppHost.start(CarOwerWayActivity.class, open);
        click(again, R.id.btn_ok_together_go);
        pick(again, 0);
        AppHost.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("重复搭乘，请到我的行程中查看", ShadowToast.getTextOfLatestToast());
        assertEquals(PayOrderActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, backend.orders("13800000001").stream().filter(o -> s(o, "iscar").equals("0")).count());
    }

    /** G4, ListActivity (nothing opens it): matching one's own published trip to an order, as car owner (the passenger is told) and as passenger (the owner is told, then to pay). */
    @Test
    public void listMatchesOwnTripToAnOrderBothWays() throws Exception {
        Activity list = matchByList("13800000003", "13800000002");
        AppHost.await(list::isFinishing);
        assertEquals("您已申请搭乘该乘客，请到我的行程查看！", ShadowToast.getTextOfLatestToast());
        assertEquals(trip("13800000003"), s(backend.orders("13800000002").get(0), "father"));
        AppHost.await(() -> notices("13800000002").size() == 1);
        assertEquals(List.of("有车主接单了，请打开应用到我的行程中查看"), notices("13800000002"));

        Activity join = matchByList("13800000004", "13800000001");
        AppHost.await(() -> shadowOf(join).peekNextStartedActivity() != null);
        Intent pay = shadowOf(join).getNextStartedActivity();
        assertEquals(List.of(PayOrderActivity.class.getName(), passenger("13800000004")),
                List.of(pay.getComponent().getClassName(), pay.getStringExtra("sonoid")));
        assertEquals(trip("13800000001"), s(backend.orders("13800000004").get(0), "father"));
        AppHost.await(() -> notices("13800000001").size() == 1);
        assertEquals(List.of("有乘客搭乘您的车了，请到我的行程中查看"), notices("13800000001"));
    }

    /** G4 seats: paid passengers take a trip's seats; the car's page shows those left, and an order of more people is not joined. */
    @Test
    public void paidPassengersTakeSeatsAndALargerOrderIsNotJoined() throws Exception {
        Activity join = matchByList("13800000004", "13800000001");
        AppHost.await(() -> shadowOf(join).getNextStartedActivity() != null);
        assertTrue(backend.markPaid(passenger("13800000004")));

        String order = release("13800000003", "天津市天津市河北区", 2, 5);
        Activity way = carOwnerOf("13800000003");
        assertEquals("1", text(way, R.id.tv_last_seat_num));
        click(way, R.id.btn_ok_together_go);
        pick(way, 0);
        long settled = System.currentTimeMillis() + 1500;
        AppHost.await(() -> System.currentTimeMillis() > settled);
        assertEquals(null, shadowOf(way).peekNextStartedActivity());
        assertEquals(List.of("", "0"), backend.orders("13800000003").stream().filter(o -> s(o, "oid").equals(order))
                .map(o -> List.of(s(o, "father"), s(o, "orderstate"))).findFirst().get());
    }

    // ------------------------------------------------------------------ helpers

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** Logs in on the older screens and opens their home, once it has the user's verification states. */
    private static Activity home(String mob) {
        AppHost.oldLogin(mob);
        Activity main = AppHost.start(MainActivity.class, new Intent());
        // the nearby list laid out, as the user sees it before he taps (HomeFragment scrolls by the adapter of the
        // segment shown, set only by its reply)
        RecyclerView nearby = main.findViewById(R.id.lv);
        AppHost.await(() -> new SPUtils(main).takeNamestate() != null && !nearby.isLayoutRequested());
        return main;
    }

    /** On the old home, taps the first of the nearby passengers / car owners listed. */
    private static void tapFirstNearby(Activity main) {
        RecyclerView lv = main.findViewById(R.id.lv);
        AppHost.await(() -> lv.getAdapter() != null && lv.getAdapter().getItemCount() > 0);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        lv.layout(0, 0, 1080, 1920);
        lv.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.await(() -> shadowOf(main).peekNextStartedActivity() != null);
    }

    /** ListActivity as its extras give it: user {@code mob} matches his first order to the first order of {@code other}. */
    private Activity matchByList(String mob, String other) {
        AppHost.oldLogin(mob);
        ArrayList<MyOrder> mine = new ArrayList<>(List.of(myOrder(backend.orders(mob).get(0))));
        Activity list = AppHost.start(ListActivity.class, new Intent().putExtra("order", myOrder(backend.orders(other).get(0)))
                .putExtra("orders", mine));
        pickIn(list, list.findViewById(R.id.lv), 0);
        return list;
    }

    /** From the old home as passenger: more car owners, the first one listed, its page. */
    private static Activity carOwnerOf(String mob) throws Exception {
        Activity main = home(mob);
        ((ViewGroup) main.findViewById(R.id.btn_double)).getChildAt(1).performClick();
        click(main, R.id.tv_more_data);
        Activity more = AppHost.follow(main);
        ListView xlv = more.findViewById(R.id.xlv);
        AppHost.await(() -> xlv.getAdapter() != null && xlv.getAdapter().getCount() > xlv.getHeaderViewsCount() + xlv.getFooterViewsCount());
        xlv.performItemClick(null, xlv.getHeaderViewsCount(), 0);
        AppHost.await(() -> shadowOf(more).peekNextStartedActivity() != null);
        return AppHost.follow(more);
    }

    /** The oid of the user's car trip / passenger order. */
    private String trip(String mob) {
        return backend.orders(mob).stream().filter(o -> s(o, "iscar").equals("1")).findFirst().map(o -> s(o, "oid")).get();
    }

    private String passenger(String mob) {
        return backend.orders(mob).stream().filter(o -> s(o, "iscar").equals("0")).findFirst().map(o -> s(o, "oid")).get();
    }

    /** The texts of the trip notices the backend keeps for the user, sorted. */
    private List<String> notices(String mob) {
        List<String> r = new ArrayList<>();
        for (com.google.gson.JsonElement n : backend.user(mob).getAsJsonArray("notices")) {
            if (s(n.getAsJsonObject(), "title").equals("行程消息")) {
                r.add(s(n.getAsJsonObject(), "info"));
            }
        }
        r.sort(null);
        return r;
    }

    /** A passenger order published on the older API as its publish screen posts it, from 中关村, {@code hours} from now; its oid. */
    private static String release(String mob, String tocity, int people, int hours) throws Exception {
        String uid = AppHost.oldLogin(mob);
        String form = "starttime=" + (System.currentTimeMillis() / 1000 + hours * 3600) + "&uid=" + uid + "&iscar=0"
                + "&fromcity=北京市北京市海淀区&fromadd=中关村大街27号&tocity=" + tocity + "&toadd=目的地&fromloc=39.98362,116.31626"
                + "&toloc=39.8949,116.32196&sitcount=0&sucount=0&mycount=" + people + "&message=无&money=20&phone=" + mob
                + "&session=" + new SPUtils(RuntimeEnvironment.getApplication()).takeSession_id();
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                "http://203.0.113.10/index.php?c=Order&a=releaseOrder").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes("UTF-8"));
        return new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(http.getInputStream(), "UTF-8"))
                .getAsJsonObject().get("data").getAsString();
    }

    private static MyOrder myOrder(JsonObject o) {
        MyOrder m = new MyOrder();
        m.setOid(s(o, "oid"));
        m.setUid(s(o, "uid"));
        m.setIscar(s(o, "iscar"));
        m.setFromcity(s(o, "fromcity"));
        m.setFromadd(s(o, "fromadd"));
        m.setTocity(s(o, "tocity"));
        m.setToadd(s(o, "toadd"));
        m.setStarttime(s(o, "starttime"));
        m.setPhone(s(o, "phone"));
        m.setMoney(s(o, "money"));
        return m;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHost.advance(10);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void people(int n) {
        int[] ids = {R.id.tv_select_people1, R.id.tv_select_people2, R.id.tv_select_people3, R.id.tv_select_people4};
        popup().getContentView().findViewById(ids[n - 1]).performClick();
    }

    /** Publishes (the send button, then the confirming pop-up) and follows to the waiting screen once its matches are in. */
    private static Activity publish(Activity send) throws Exception {
        click(send, R.id.btn_send_journey);
        popup().getContentView().findViewById(R.id.btn_comfirm).performClick();
        AppHost.await(() -> shadowOf(send).peekNextStartedActivity() != null);
        Activity wait = AppHost.follow(send);
        ListView lv = wait.findViewById(R.id.lv);
        AppHost.await(() -> lv.getAdapter() != null);
        return wait;
    }

    private static List<String> oids(ListView lv) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            r.add(((MyOrder) lv.getAdapter().getItem(i)).getOid());
        }
        return r;
    }

    /** The straight distance (km) between two places of the place list, as the publish screen computes it. */
    private static double km(String from, String to) {
        java.util.Map<String, LatLng> at = java.util.Map.of("中关村", new LatLng(39.983620, 116.316260), "首都国际机场",
                new LatLng(40.079850, 116.603120), "北京南站", new LatLng(39.865240, 116.378960), "北京西站", new LatLng(39.894900, 116.321960),
                "天津之眼", new LatLng(39.153250, 117.180560));
        return SendMessageActivity.calculateLineDistance(at.get(from), at.get(to));
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** In the pop-up of one's own trips, taps row {@code row} and confirms. */
    private static void pick(Activity way, int row) {
        AppHost.await(() -> popup() != null && popup().isShowing());
        pickIn(way, popup().getContentView().findViewById(R.id.lv), row);
    }

    private static void pickIn(Activity a, ListView lv, int row) {
        AppHost.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > row);
        lv.performItemClick(null, row, 0);
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.advance(10);
    }

    /** Taps the destination, searches the place list for {@code name} and picks the first place found. */
    private static void pickEnd(Activity send, String name) throws Exception {
        pickPlace(send, R.id.tv_end_place, name);
    }

    /** Taps the start or destination, searches the place list for {@code name} and picks the first place found. */
    private static void pickPlace(Activity send, int view, String name) throws Exception {
        click(send, view);
        Intent open = shadowOf(send).peekNextStartedActivity();
        Activity search = AppHost.follow(send);
        ((EditText) search.findViewById(R.id.et_keyword)).setText(name);
        ListView lv = search.findViewById(R.id.lv);
        AppHost.await(() -> lv.getAdapter().getCount() > 0);
        lv.performItemClick(null, 0, 0);
        shadowOf(send).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppHost.await(() -> text(send, view).endsWith(name));
    }

    private static androidx.fragment.app.DialogFragment timeDialog(Activity send) {
        AppHost.await(() -> ((FragmentActivity) send).getSupportFragmentManager().findFragmentByTag("MONTH_DAY_HOUR_MIN") != null);
        return (androidx.fragment.app.DialogFragment) ((FragmentActivity) send).getSupportFragmentManager()
                .findFragmentByTag("MONTH_DAY_HOUR_MIN");
    }

    /** In the open time picker, turns the wheels to {@code hours} from now and confirms; the time picked, in seconds. */
    private static long pickTime(Activity send, int hours) {
        View root = timeDialog(send).getDialog().getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        collect(root, views);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, hours);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        int[] fields = {Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        int k = 0;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(at.get(fields[k]) + (k == 0 ? 1 : 0));
                k++;
            }
        }
        for (View v : views) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("确定")) {
                v.performClick();
            }
        }
        AppHost.advance(10);
        return at.getTimeInMillis() / 1000;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
