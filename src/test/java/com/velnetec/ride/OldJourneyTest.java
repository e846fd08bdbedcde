package com.velnetec.ride;

import static com.velnetec.ride.OldPayTest.DRIVER;
import static com.velnetec.ride.OldPayTest.PASSENGER;
import static com.velnetec.ride.OldPayTest.click;
import static com.velnetec.ride.OldPayTest.php;
import static com.velnetec.ride.OldPayTest.sid;
import static com.velnetec.ride.OldPayTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.fragment.FragmentFive;
import com.velnetec.ride.fragment.FragmentOne;
import com.velnetec.ride.fragment.FragmentTwo;
import com.velnetec.ride.newactivity.AllOrderActivity;
import com.velnetec.ride.newactivity.MainActivity;
import com.velnetec.ride.newactivity.MapActivity;
import com.velnetec.ride.newactivity.MatchActivity;
import com.velnetec.ride.newactivity.MyJourneyActivity;
import com.velnetec.ride.newactivity.PayOrderActivity;
import com.velnetec.ride.newactivity.PersonalCenterActivity;
import com.velnetec.ride.widget.BadgeView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** G6: the older "my trips" screens by state, and the trip detail: pay, cancel, refund, settle with the code. */
@RunWith(RobolectricTestRunner.class)
public class OldJourneyTest {
    static final String RIDER = "13800000002";

    @Test
    public void unpaidTripFromMyTripsIsPaid() throws Exception {
        Backend backend = AppHost.backend();
        String oid = join(RIDER, "1027");
        AppHost.oldLogin(RIDER);
        Activity main = AppHost.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.await(() -> main.findViewById(R.id.ll_MyJourney) != null);
        click(main, R.id.ll_MyJourney);
        FragmentActivity journey = (FragmentActivity) AppHost.follow(main);
        AppHost.await(() -> badges(journey).equals("1100"));
        ((ViewPager) journey.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.idle();
        ListView list = fragment(journey, FragmentTwo.class).getView().findViewById(R.id.xlv);
        AppHost.await(() -> rows(list) > 0);
        Activity detail = tap(journey, list, 0);
        AppHost.await(() -> text(detail, R.id.tv_state).equals("未支付"));
        assertEquals("去支付", text(detail, R.id.btn_state));
        click(detail, R.id.btn_state);
        PayOrderActivity pay = (PayOrderActivity) AppHost.follow(detail);
        assertEquals(order(backend, RIDER, oid).get("money").getAsString(), text(pay, R.id.tv_price));
        PayTask.lastOrderInfo = null;
        click(pay, R.id.btn_pay_money);
        AppHost.await(() -> PayTask.lastOrderInfo != null);
        assertTrue(PayTask.lastOrderInfo.contains(order(backend, RIDER, oid).get("order_num").getAsString()));
    }

    /** Matching, unpaid, paid/settled and cancelled/refund orders each count in their own tab; "all orders" lists every one. */
    @Test
    public void eachStateCountsInItsTab() throws Exception {
        Backend backend = AppHost.backend();
        join(RIDER, "1027");
        assertTrue(backend.markPaid(join(RIDER, "1028")));
        String gone = join(RIDER, "1028");
        String sid = sid(RIDER);
        php("Order", "cancleOrder", "foid", "1028", "soid", gone, "type", "0", "sit", "1", "session", sid);
        AppHost.oldLogin(RIDER);
        FragmentActivity journey = (FragmentActivity) AppHost.start(MyJourneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyJourneyActivity.class));
        AppHost.await(() -> badges(journey).equals("1111"));
        click(journey, R.id.tv_all_order);
        Activity all = AppHost.follow(journey);
        ListView list = all.findViewById(R.id.xlv);
        AppHost.await(() -> rows(list) == 4);
    }

    /** "All orders" pages by swapping (pull up: the next page, pull down: the one before); each page is reachable. */
    @Test
    public void allOrdersPageByPage() throws Exception {
        riderJoined(10);
        Activity all = AppHost.start(AllOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllOrderActivity.class));
        pagesBySwapping(all, all.findViewById(R.id.xlv));
    }

    /**
     * 我的行程's 未支付 tab (the orders a join gives) pages as "all orders" does, on the same three paths; an order tapped
     * as the screen is left opens nothing.
     */
    @Test
    public void journeyTabPageByPage() throws Exception {
        riderJoined(11);
        FragmentActivity journey = (FragmentActivity) AppHost.start(MyJourneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyJourneyActivity.class));
        ((ViewPager) journey.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.idle();
        ListView list = fragment(journey, FragmentTwo.class).getView().findViewById(R.id.xlv);
        pagesBySwapping(journey, list);

        list.performItemClick(null, list.getHeaderViewsCount(), 0); // an order tapped, and the screen left before it opens
        new Instrumentation().callActivityOnPause(journey);
        new Instrumentation().callActivityOnStop(journey);
        new Instrumentation().callActivityOnDestroy(journey);
        AppHost.await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        AppHost.idle();
        assertNull(shadowOf(journey).peekNextStartedActivity());
    }

    /** 我的行程 of the personal center with a full first page: pulled up to the empty next page, it keeps the trips. */
    @Test
    public void myJourneyKeepsItsTripsWhenTheNextPageIsEmpty() throws Exception {
        riderJoined(9);
        Activity center = AppHost.start(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class).putExtra("type", "journey"));
        ListView list = center.findViewById(R.id.lv);
        AppHost.await(() -> rows(list) == 10);
        pull(list, false);
        assertEquals(10, rows(list));
    }

    /**
     * The car owner opens his trip from 我的行程 and settles (结算) a paid passenger with the code that passenger shows: the
     * unpaid passenger listed before it, or a wrong code, settle nobody.
     */
    @Test
    public void ownerSettlesAPaidPassengerWithItsCode() throws Exception {
        Backend backend = AppHost.backend();
        join(RIDER, "1027");
        String paid = join(PASSENGER, "1027");
        assertTrue(backend.markPaid(paid));
        String code = order(backend, PASSENGER, paid).get("code").getAsString();
        Activity detail = ownerTrip();
        ListView sons = detail.findViewById(R.id.lv);
        assertEquals("结算", text(detail, R.id.btn_state));
        click(detail, R.id.btn_state);
        assertEquals("请选择哪位乘客", ShadowToast.getTextOfLatestToast());
        settle(sons, 0, code);
        AppHost.advance(500);
        assertEquals("5", order(backend, PASSENGER, paid).get("orderstate").getAsString());
        settle(sons, 1, "0000".equals(code) ? "1111" : "0000");
        AppHost.advance(500);
        assertEquals("5", order(backend, PASSENGER, paid).get("orderstate").getAsString());
        settle(sons, 1, code);
        AppHost.await(() -> text(detail, R.id.btn_state).equals("结算完成"));
        assertEquals("4", order(backend, PASSENGER, paid).get("orderstate").getAsString());
        assertEquals("1", order(backend, RIDER, null).get("orderstate").getAsString());
    }

    /** Two paid passengers: the first settled, the button still says 结算 for the second. */
    @Test
    public void ownerSettlesTwoPaidPassengersOneByOne() throws Exception {
        Backend backend = AppHost.backend();
        String first = join(RIDER, "1027");
        String second = join(PASSENGER, "1027");
        assertTrue(backend.markPaid(first) && backend.markPaid(second));
        Activity detail = ownerTrip();
        ListView sons = detail.findViewById(R.id.lv);
        click(detail, R.id.btn_state);
        settle(sons, 0, order(backend, RIDER, first).get("code").getAsString());
        AppHost.await(() -> ((MyOrder) sons.getAdapter().getItem(0)).getOrderstate().equals("4"));
        assertEquals("结算", text(detail, R.id.btn_state));
        click(detail, R.id.btn_state);
        settle(sons, 1, order(backend, PASSENGER, second).get("code").getAsString());
        AppHost.await(() -> text(detail, R.id.btn_state).equals("结算完成"));
    }

    /** A paid passenger cancels the trip, asks for the refund; once the payment partner returns it, the detail says so. */
    @Test
    public void paidPassengerCancelsAndGetsARefund() throws Exception {
        Backend backend = AppHost.backend();
        String oid = join(RIDER, "1027");
        assertTrue(backend.markPaid(oid));
        AppHost.oldLogin(RIDER);
        Activity detail = detailFromAllOrders(oid);
        AppHost.await(() -> text(detail, R.id.tv_state).equals("已支付"));
        assertEquals(order(backend, RIDER, oid).get("code").getAsString(), text(detail, R.id.tv_verification_code));
        click(detail, R.id.iv_toolbar_get_msg);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_cancel).performClick();
        AppHost.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9", order(backend, RIDER, oid).get("orderstate").getAsString());

        Activity again = detailFromAllOrders(oid);
        click(again, R.id.iv_toolbar_get_msg); // cancelled already: the server refuses, and the screen says so
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_cancel).performClick();
        AppHost.await(() -> "取消失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("申请退款", text(again, R.id.btn_state));
        again.findViewById(R.id.btn_state).performClick();
        AppHost.await(() -> text(again, R.id.btn_state).equals("退款中"));
        assertEquals("7", order(backend, RIDER, oid).get("orderstate").getAsString());
        assertTrue(backend.refund(oid));
        Activity done = detailFromAllOrders(oid);
        AppHost.await(() -> text(done, R.id.tv_state).equals("退款成功"));
    }

    /** The older trip list: a matching passenger order opens its matches, a trip with passengers its map. */
    @Test
    public void fragmentFiveOpensMatchesOrTheMap() throws Exception {
        AppHost.backend();
        join(PASSENGER, "1027");
        AppHost.oldLogin(DRIVER);
        assertEquals(MapActivity.class.getName(), openFirst());
        AppHost.oldLogin(RIDER);
        assertEquals(MatchActivity.class.getName(), openFirst());
    }

    /** FragmentFive in a plain host screen, its first trip tapped: the screen it asks for. */
    private static String openFirst() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentFive()).commitNow();
        ListView list = host.findViewById(R.id.xlv);
        AppHost.await(() -> rows(list) > 0);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        AppHost.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    private static Activity detailFromAllOrders(String oid) throws Exception {
        Activity all = AppHost.start(AllOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllOrderActivity.class));
        ListView list = all.findViewById(R.id.xlv);
        AppHost.await(() -> rows(list) > 0);
        int row = 0;
        while (!((com.velnetec.ride.bean.MyOrder) list.getItemAtPosition(list.getHeaderViewsCount() + row)).getOid().equals(oid)) {
            row++;
        }
        Activity detail = tap(all, list, row);
        AppHost.await(() -> text(detail, R.id.tv_state).length() > 0);
        return detail;
    }

    /** The trips a list shows (not its pull header and footer). */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the row of a trip list; the screen asks for the trip's detail, which the host starts. */
    private static Activity tap(Activity screen, ListView list, int row) throws Exception {
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
        AppHost.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return AppHost.follow(screen);
    }

    /**
     * A list of 11 orders that pages by swapping (pull up: the next page, pull down: the one before): a pull-down on the
     * first page, a return to the screen from an opened order, and an empty third page once there are 20 each leave the
     * right page reachable.
     */
    private static void pagesBySwapping(Activity screen, ListView list) throws Exception {
        AppHost.await(() -> rows(list) == 10);
        pull(list, true); // on the first page: nothing before it
        pull(list, false);
        assertEquals(1, rows(list));
        tap(screen, list, 0).finish(); // an order opened, and back: the first page again
        new Instrumentation().callActivityOnStop(screen);
        new Instrumentation().callActivityOnStart(screen);
        AppHost.await(() -> rows(list) == 10);
        pull(list, false);
        assertEquals(1, rows(list));
        for (int i = 0; i < 9; i++) { // 20 orders: the third page is empty
            join(RIDER, "1027");
        }
        pull(list, true);
        pull(list, false);
        pull(list, false);
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(10, rows(list));
    }

    /** Pulls the list down from its top, or up (its footer tapped), and lets the screen's delay and request pass. */
    private static void pull(ListView list, boolean down) {
        if (down) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
        } else {
            ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
        }
        AppHost.advance(1000);
        AppHost.await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0); // its reply is in
        AppHost.idle();
    }

    /** The car owner's trip with its two passengers, opened from the first tab of 我的行程. */
    private static Activity ownerTrip() throws Exception {
        AppHost.oldLogin(DRIVER);
        FragmentActivity journey = (FragmentActivity) AppHost.start(MyJourneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyJourneyActivity.class));
        ListView trips = fragment(journey, FragmentOne.class).getView().findViewById(R.id.xlv);
        AppHost.await(() -> rows(trips) > 0);
        Activity detail = tap(journey, trips, 0);
        ListView sons = detail.findViewById(R.id.lv);
        AppHost.await(() -> sons.getAdapter() != null && sons.getAdapter().getCount() == 2);
        return detail;
    }

    /** Taps a passenger of the trip and types the code into the dialog that asks for it. */
    private static void settle(ListView sons, int row, String code) {
        sons.performItemClick(null, row, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The badge counts of the four tabs ("" while one is not in yet). */
    private static String badges(Activity journey) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) journey.findViewById(R.id.tablayout)).getChildAt(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            View badge = find(strip.getChildAt(i), BadgeView.class);
            out.append(badge == null ? "" : ((TextView) badge).getText());
        }
        return out.toString();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The user's order {@code oid} (null: the latest passenger order) as the backend keeps it. */
    private static JsonObject order(Backend backend, String mob, String oid) {
        JsonObject r = null;
        for (JsonObject o : backend.orders(mob)) {
            r = oid == null ? (o.get("iscar").getAsString().equals("0") ? o : r) : o.get("oid").getAsString().equals(oid) ? o : r;
        }
        return r;
    }

    /** The rider, logged in to the older screens, with {@code orders} orders joined to the trip 1027. */
    private static void riderJoined(int orders) throws Exception {
        AppHost.backend();
        for (int i = 0; i < orders; i++) {
            join(RIDER, "1027");
        }
        AppHost.oldLogin(RIDER);
    }

    /** The user with this phone publishes a passenger order for the trip's ends and time and joins the trip: unpaid. */
    private static String join(String mob, String trip) throws Exception {
        String sid = sid(mob);
        JsonObject car = php("Order", "getOrderById", "oid", trip, "session", sid).getAsJsonObject("data");
        String oid = php("Order", "releaseOrder", "iscar", "0", "fromcity", car.get("fromcity").getAsString(),
                "fromadd", car.get("fromadd").getAsString(), "tocity", car.get("tocity").getAsString(),
                "toadd", car.get("toadd").getAsString(), "starttime", car.get("starttime").getAsString(), "mycount", "1",
                "money", car.get("money").getAsString(), "session", sid).get("data").getAsString();
        php("Order", "addorderre", "oid", trip, "oid2", oid, "session", sid);
        return oid;
    }
}
