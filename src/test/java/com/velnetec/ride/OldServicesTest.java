/*
 * Drives five service flows of the older screens from start to finish: emergency contact, contact
 * us, charter bus, weekend coach ticket and line votes. Each test logs in one phone number with
 * AppHost.oldLogin and works the widgets with the OldVerifyTest and local helpers. It then checks
 * on-screen text, toasts or the next started intent, and after that the JSON the backend stores
 * for that user. Replies arrive asynchronously, so results are polled with AppHost.await instead
 * of being read at once.
 */
package com.velnetec.ride;

import static com.velnetec.ride.OldVerifyTest.click;
import static com.velnetec.ride.OldVerifyTest.tap;
import static com.velnetec.ride.OldVerifyTest.text;
import static com.velnetec.ride.OldVerifyTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velnetec.ride.adpter.LinesAdapter;
import com.velnetec.ride.bean.LinesBean;
import com.velnetec.ride.newactivity.AboutUsActivity;
import com.velnetec.ride.newactivity.ContactUsActivity;
import com.velnetec.ride.newactivity.MainActivity2;
import com.velnetec.ride.newactivity.MyContactActivity;
import com.velnetec.ride.newactivity.OrderBusActivity;
import com.velnetec.ride.newactivity.OrderBusWriteActivity;
import com.velnetec.ride.newactivity.PoiKeywordSearchActivity;
import com.velnetec.ride.newactivity.WeekendTripActivity;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Backend;

/** G11: emergency contact, contact us, charter bus, weekend coach ticket and line votes of the older screens. */
@RunWith(RobolectricTestRunner.class)
public class OldServicesTest {

    /**
     * Set before every test; user(mob) gives the stored user record as JSON, read here for sos,
     * charters and tickets.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /** From Mine the user types an emergency contact; leaving the screen saves it, and it shows next time. */
    @Test
    public void emergencyContactFromMine() throws Exception {
        AppHost.oldLogin("13900000071");
        MainActivity2 home = AppHost.start(MainActivity2.class, new Intent());
        click(OldVerifyTest.mine(home), R.id.tv_contact);
        MyContactActivity contact = (MyContactActivity) AppHost.follow(home);
        // Title and field are joined by a space, so the expected "紧急联系人 " also proves the contact
        // field starts empty.
        assertEquals("紧急联系人 ", text(contact, R.id.tv_title) + " " + text(contact, R.id.et_contact));
        type(contact, R.id.et_contact, "13900000072");
        // Leaving the screen is what triggers the save, so the backend check follows it and polls
        // until the stored mob changes.
        leave(contact, R.id.iv_back);
        AppHost.await(() -> sos("13900000071").equals("13900000072"));
        MyContactActivity again = AppHost.start(MyContactActivity.class, new Intent());
        AppHost.await(() -> text(again, R.id.et_contact).equals("13900000072"));
    }

    /** An emptied field saves nothing, and the user's own number is refused: the contact stays as it was. */
    @Test
    public void emergencyContactKeepsTheOldOneOnEmptyOrOwnNumber() throws Exception {
        AppHost.oldLogin("13900000073");
        // Seeds the contact directly through member/saveSos, so both attempts start from a known
        // number.
        OldVerifyTest.post("member", "saveSos", "phone=13900000074");
        // The first pass clears the field and the second types the user's own number; both must
        // leave the seeded contact in place.
        for (String typed : new String[]{"", "13900000073"}) {
            MyContactActivity contact = AppHost.start(MyContactActivity.class, new Intent());
            // Typing only after the seeded number has loaded makes the test replace that number
            // instead of racing with its load.
            AppHost.await(() -> text(contact, R.id.et_contact).equals("13900000074"));
            type(contact, R.id.et_contact, typed);
            leave(contact, R.id.iv_back);
        }
        MyContactActivity last = AppHost.start(MyContactActivity.class, new Intent());
        AppHost.await(() -> text(last, R.id.et_contact).equals("13900000074"));
    }

    /** Contact us: the hotline in the dialer, about us, the join-us page. */
    @Test
    public void contactUsFromMine() throws Exception {
        AppHost.oldLogin("13900000075");
        MainActivity2 home = AppHost.start(MainActivity2.class, new Intent());
        click(OldVerifyTest.mine(home), R.id.tv_contact_us);
        ContactUsActivity us = (ContactUsActivity) AppHost.follow(home);
        click(us, R.id.tv_call);
        Intent dial = shadowOf(us).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:01000000000", dial.getAction() + " " + dial.getData());
        click(us, R.id.about_us);
        assertTrue(AppHost.follow(us) instanceof AboutUsActivity);
        click(us, R.id.tv_join_us);
        Intent join = shadowOf(us).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("招商加盟 http://www.carpool.example/H5/H53/index.php", join.getStringExtra("title") + " " + join.getStringExtra("url"));
    }

    /** A return-trip charter: ends picked by search, both times, people; then name and phone, and the request is stored. */
    @Test
    public void charterBus() throws Exception {
        AppHost.oldLogin("13900000076");
        OrderBusActivity bus = AppHost.start(OrderBusActivity.class, new Intent());
        ((TabLayout) bus.findViewById(R.id.tablayout)).getTabAt(1).view.performClick();
        assertEquals("去程时间 返程时间", text(bus, R.id.tv_from_time_title) + " " + text(bus, R.id.tv_to_time_title));
        place(bus, R.id.ll_from, "中关村");
        place(bus, R.id.ll_to, "北京西站");
        // Both places come back through activity results, so the labels are polled until each ends
        // with its keyword.
        AppHost.await(() -> text(bus, R.id.tv_from).endsWith("中关村") && text(bus, R.id.tv_to).endsWith("北京西站"));
        time(bus, R.id.ll_from_time);
        type(bus, R.id.et_passenger_num, "12");
        click(bus, R.id.bt_next);
        // Only the outbound time is set, so the first attempt must be refused with the
        // incomplete-info toast.
        assertEquals("请补全完信息", ShadowToast.getTextOfLatestToast());
        time(bus, R.id.ll_to_time);
        click(bus, R.id.bt_next);

        OrderBusWriteActivity write = (OrderBusWriteActivity) AppHost.follow(bus);
        // Times are read from the first screen, so the second screen and the stored request can be
        // compared with the exact strings picked.
        String go = text(bus, R.id.tv_from_time), back = text(bus, R.id.tv_to_time);
        assertEquals("去程时间 " + go + " 返程时间 " + back + " 乘车人数 12人", text(write, R.id.tv_from_time) + " "
                + text(write, R.id.tv_to_time) + " " + text(write, R.id.tv_passenger_num));
        click(write, R.id.bt_commit);
        assertEquals("姓名和联系方式必须填哦~", ShadowToast.getTextOfLatestToast());
        type(write, R.id.et_name, "刘洋");
        type(write, R.id.et_phone_num, "13900000076");
        click(write, R.id.bt_commit);
        // The screen finishing marks the end of the submit; the toast and the stored record are
        // checked only after it.
        AppHost.await(write::isFinishing);
        assertEquals("提交成功,请等待客服人员跟您联系！", ShadowToast.getTextOfLatestToast());
        JsonObject asked = backend.user("13900000076").getAsJsonArray("charters").get(0).getAsJsonObject();
        // Seven fields joined with "|": from, to, both times, people, name and the stored type
        // "1".
        assertEquals(text(bus, R.id.tv_from) + "|" + text(bus, R.id.tv_to) + "|" + go + "|" + back + "|12|刘洋|1",
                String.join("|", asked.get("from_addr").getAsString(), asked.get("to_addr").getAsString(), asked.get("start_time").getAsString(),
                        asked.get("end_time").getAsString(), asked.get("passenger_num").getAsString(), asked.get("name").getAsString(),
                        asked.get("type").getAsString()));
    }

    /** A coach ticket: the city's coaches, the order goes to Alipay unpaid; once paid the coach has one seat less. */
    @Test
    public void weekendCoachTicket() throws Exception {
        AppHost.oldLogin("13900000078");
        WeekendTripActivity trip = AppHost.start(WeekendTripActivity.class, new Intent());
        RecyclerView list = trip.findViewById(R.id.rv_weekend_trip);
        // Waits for the adapter and exactly two laid-out rows.
        AppHost.await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // Row 0 shows its from-place and 20 seats left; the paid purchase below must bring this to
        // 19.
        assertEquals("北京西站 剩余20个座位", text(list.getChildAt(0), R.id.tv_car_ower_from) + " " + text(list.getChildAt(0), R.id.tv_left_seat_count));
        list.getChildAt(0).performClick();
        View buy = AppHost.dialog().findViewById(R.id.bt_buy_bus_ticket);
        assertEquals("京A88888 50", text(AppHost.dialog().getWindow().getDecorView(), R.id.tv_car_num) + " "
                + text(AppHost.dialog().getWindow().getDecorView(), R.id.tv_price));
        // Cleared first, so the await below sees the order info of this purchase and not a value
        // left by an earlier one.
        PayTask.lastOrderInfo = null;
        buy.performClick();
        AppHost.await(() -> PayTask.lastOrderInfo != null);
        JsonObject ticket = backend.user("13900000078").getAsJsonArray("tickets").get(0).getAsJsonObject();
        // The order info sent for payment must carry the ticket's order number while the ticket is
        // still unpaid.
        assertTrue(PayTask.lastOrderInfo.contains(ticket.get("order_num").getAsString()) && !ticket.get("paid").getAsBoolean());
        assertTrue(AppHost.dialog().isShowing());

        // The test marks the ticket paid on the backend and requires markPaid to report success.
        assertTrue(backend.markPaid(ticket.get("order_num").getAsString()));
        // A fresh screen reloads the list, so the seat count shown comes from the server after
        // payment: 20 becomes 19.
        WeekendTripActivity again = AppHost.start(WeekendTripActivity.class, new Intent());
        RecyclerView list2 = again.findViewById(R.id.rv_weekend_trip);
        AppHost.await(() -> list2.getChildCount() == 2);
        assertEquals("剩余19个座位", text(list2.getChildAt(0), R.id.tv_left_seat_count));
    }

    /** A coach with no seat left is refused before any order; the server refuses one too. */
    @Test
    public void coachWithoutSeatsIsRefused() throws Exception {
        AppHost.oldLogin("13900000079");
        WeekendTripActivity trip = AppHost.start(WeekendTripActivity.class, new Intent());
        RecyclerView list = trip.findViewById(R.id.rv_weekend_trip);
        AppHost.await(() -> list.getChildCount() == 2);
        // Row 1 is the coach with no seat left; tapping it yields the refusal toast.
        list.getChildAt(1).performClick();
        assertEquals("已经没有座位了哦~", ShadowToast.getTextOfLatestToast());
        String uid = backend.uid("13900000079");
        // Calls creatOrder directly for car 2, with a token that is the MD5 of the uid and car_id
        // pair plus a fixed suffix, so the server-side check is reached even though the screen
        // refused.
        String reply = OldVerifyTest.post("Appxb", "creatOrder", "car_id=2&token=" + com.velnetec.ride.utils.MD5Util.md5("uid=" + uid + "&car_id=2YOUR_SIGN_KEY"));
        assertTrue(reply, reply.contains("已经没有座位了"));
    }

    /** Nothing shows the line list: a plain list hosts LinesAdapter; support votes once, a second vote is refused. */
    @Test
    public void voteForALineOnce() throws Exception {
        AppHost.oldLogin("13900000080");
        // A bare Activity set up by Robolectric serves as host, since the list is built by hand
        // here.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<LinesBean.DataBean> lines = Arrays.asList(new Gson().fromJson(
                "[{\"line_id\":\"9\",\"from_addr\":\"中关村\",\"to_addr\":\"天津站\",\"apply_num\":\"12\",\"need_num\":\"30\"}]",
                LinesBean.DataBean[].class));
        ListView list = new ListView(host);
        list.setAdapter(new LinesAdapter(host, lines));
        host.setContentView(list);
        // Lets the ListView lay out its rows, so getChildAt(0) is not null.
        AppHost.idle();
        View row = list.getChildAt(0);
        // apply_num 12 and need_num 30 render as "12人支持" and "共30人即可开通此路线".
        assertEquals("12人支持 共30人即可开通此路线", text(row, R.id.tv_num_support) + " " + text(row, R.id.tv_need_num));
        row.findViewById(R.id.tv_support).performClick();
        AppHost.await(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        row.findViewById(R.id.tv_support).performClick();
        AppHost.await(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ helpers

    /** Picks a place through the old search screen, as the user does from {@code row}. */
    private static void place(Activity from, int row, String keyword) throws Exception {
        click(from, row);
        PoiKeywordSearchActivity search = (PoiKeywordSearchActivity) AppHost.follow(from);
        ((EditText) search.findViewById(R.id.et_keyword)).setText(keyword);
        ListView found = search.findViewById(R.id.lv);
        // Results come from an asynchronous search, so the list is polled until it has a row.
        AppHost.await(() -> found.getAdapter().getCount() > 0);
        found.performItemClick(null, 0, 0);
        // Robolectric does not hand results back by itself, so the search screen's result code and
        // intent are delivered to the caller, keyed by the search's own start intent.
        shadowOf(from).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Picks a time in the screen's time dialog. */
    private static void time(OrderBusActivity bus, int row) {
        click(bus, row);
        // Tapping 确定 in the dialog fragment tagged MONTH_DAY_HOUR_MIN accepts whatever time its
        // wheels already show.
        tap(bus.getSupportFragmentManager().findFragmentByTag("MONTH_DAY_HOUR_MIN").getView(), "确定");
    }

    /** Backs out of a screen: it finishes and the host destroys it. */
    private static void leave(Activity a, int back) {
        click(a, back);
        assertTrue(a.isFinishing());
        // Finishing alone does not run onDestroy under Robolectric, so it is called through
        // Instrumentation, letting destroy-time work run before the backend is polled.
        new Instrumentation().callActivityOnDestroy(a);
        AppHost.idle();
    }

    private String sos(String mob) {
        JsonObject u = backend.user(mob);
        // Returns an empty string when the user has no sos object or it has no mob, so polling
        // before the first save compares false instead of throwing.
        return u.has("sos") && u.getAsJsonObject("sos").has("mob") ? u.getAsJsonObject("sos").get("mob").getAsString() : "";
    }
}
