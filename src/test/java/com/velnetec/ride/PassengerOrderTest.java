/*
 * Tests the passenger's own carpool order in Robolectric: the ReservationActivity form that edits
 * and submits it, and the waiting screen reached from the home tab. On the waiting screen the
 * passenger can invite a listed trip or a nearby driver, switch to a dedicated line, cancel, or
 * claim insurance. publish builds the form's starting intent from PassengerBookTest.plan.
 * openMyOrder logs in and taps the single running order, and running reads the first running order
 * back from the backend, so each test can check server state after its UI steps. Before each test
 * the backend is set up and location access granted.
 */
package com.velnetec.ride;

import static com.velnetec.ride.PassengerBookTest.map;
import static com.velnetec.ride.PassengerBookTest.pickWindow;
import static com.velnetec.ride.PassengerBookTest.popup;
import static com.velnetec.ride.PassengerBookTest.settle;
import static com.velnetec.ride.PassengerBookTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.braritix.msrlib.utils.DateFormatUtils;
import com.donkingliang.labels.LabelsView;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.HitchhikerMapSearchReservationActivity;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.activity.MapPassengerInviteActivity;
import com.velnetec.ride.ui.activity.ReservationActivity;
import com.velnetec.ride.ui.activity.WaitingOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import stubserver.Backend;

/** C4–C5: publishing my own carpool order, and the screen where it waits for a driver. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class PassengerOrderTest {

    /**
     * The backend is kept so tests can change server state directly, as markPaid does.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        PassengerBookTest.grantLocation();
    }

    /** What OrderToActionActivity hands ReservationActivity for a booking of {@code adult}. */
    static Intent publish(int adult) {
        // plan supplies the booking the order form starts from, including its price and addresses.
        Intent in = PassengerBookTest.plan(adult);
        HashMap<String, String> order = (HashMap<String, String>) in.getSerializableExtra("orderMap");
        // The quoted price goes into the order map as sfcp, so the form starts from that quote.
        order.put("sfcp", in.getStringExtra("sfMoney"));
        // The address extras are renamed to start_address and end_address, the names the form
        // reads.
        return new Intent().putExtra("orderMap", order).putExtra("start_address", in.getStringExtra("tvAddressStart"))
                .putExtra("end_address", in.getStringExtra("tvAddressEnd"));
    }

    @Test
    public void editAndSubmitMyOrder() throws Exception {
        AppHost.login("13900000021");
        Activity form = AppHost.start(ReservationActivity.class, publish(1));
        TextView money = form.findViewById(R.id.tv_money);
        // The price loads asynchronously, and the first value is kept to detect the repricing
        // later.
        AppHost.await(() -> money.getText().length() > 0);
        String first = money.getText().toString();

        // a nearer end, picked on the map: a new price
        tap(form.findViewById(R.id.tv_car_end));
        // The picker intent is only recorded, so the picker is started by hand and its result is
        // passed back with receiveResult.
        Intent pick = shadowOf(form).getNextStartedActivity();
        Activity end = AppHost.start(HitchhikerMapSearchReservationActivity.class, pick);
        TextView place = end.findViewById(R.id.tv_address_title);
        // Waits until the picker has resolved a real place, not a text that still contains "定位".
        AppHost.await(() -> place.getText().length() > 0 && !place.getText().toString().contains("定位"));
        ((MapView) end.findViewById(R.id.mapview)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.15325, 117.18056)));
        AppHost.await(() -> place.getText().toString().equals("天津之眼"));
        tap(end.findViewById(R.id.tv_ok));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(end).getResultIntent());
        assertEquals("天津市 · 天津之眼", ((TextView) form.findViewById(R.id.tv_car_end)).getText().toString());
        AppHost.await(() -> !money.getText().toString().equals(first));

        // tomorrow 09:30, two people on their own, a note
        tap(form.findViewById(R.id.tv_start_time));
        // Picks tomorrow at 09:30. The form shows a ten-minute window ending at 09:40.
        pickWindow(form, 1, 9, 30);
        String day = PassengerBookTest.pickerDay(1);
        assertEquals(day + " 09:30 - 09:40", ((TextView) form.findViewById(R.id.tv_start_time)).getText().toString());
        tap(form.findViewById(R.id.tv_people_num));
        View people = popup(form, R.id.btn2);
        ((RadioButton) people.findViewById(R.id.btn2)).setChecked(true);
        // The btn6 label, "独享" followed by an amount, fills in asynchronously once the rider count
        // changes.
        AppHost.await(() -> ((RadioButton) people.findViewById(R.id.btn6)).getText().toString().startsWith("独享 "));
        ((RadioButton) people.findViewById(R.id.btn6)).setChecked(true);
        // Splitting on a space or 元 turns a label like "独享 120元" into ["独享", "120"], and index 1
        // is the amount.
        String alone = ((RadioButton) people.findViewById(R.id.btn6)).getText().toString().split("[ 元]")[1];
        tap(people.findViewById(R.id.bt_ok));
        settle();
        assertEquals(alone, money.getText().toString());
        tap(form.findViewById(R.id.ll_mark));
        View note = popup(form, R.id.labels);
        // The fifth label is expected to be "有大件行李", the note asserted below.
        tap(((LabelsView) note.findViewById(R.id.labels)).getChildAt(4));
        tap(note.findViewById(R.id.bt_ok));
        assertEquals("有大件行李", ((TextView) form.findViewById(R.id.tv_marker)).getText().toString());

        // the 5 yuan coupon
        tap(form.findViewById(R.id.ll_coupon));
        View coupons = popup(form, R.id.recyclerView);
        PassengerBookTest.tapRow(coupons.findViewById(R.id.recyclerView), 0);
        // The coupon takes 5 off the solo price. For example, 120 becomes 115.
        double pay = Double.parseDouble(alone) - 5;
        assertEquals(pay, Double.parseDouble(money.getText().toString()), 0.001);
        assertEquals("优惠券抵扣5元", ((TextView) form.findViewById(R.id.tv_coupon)).getText().toString());

        tap(form.findViewById(R.id.bt_add));
        // Submission is asynchronous, so the test waits until the next activity has been started.
        AppHost.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent waiting = shadowOf(form).getNextStartedActivity();
        assertEquals(WaitingOrderActivity.class.getName(), waiting.getComponent().getClassName());
        assertTrue(form.isFinishing());
        OrderDetailBean order = RetrofitHelper.getApis().getOrderDetail(map("id", waiting.getStringExtra("id"))).blockingFirst();
        assertEquals(2, order.getAdult());
        assertTrue(order.isAlone());
        assertEquals("有大件行李", order.getMemo());
        assertEquals("天津之眼", order.getTarget().getAddr());
        assertEquals(pay, Double.parseDouble(order.getPamt()), 0.001);
        // ftime is in seconds and long2Str takes milliseconds, hence the × 1000.
        assertEquals(day + " 09:30", DateFormatUtils.long2Str(order.getFtime() * 1000, true));
    }

    @Test
    public void aWindowOverMidnightOrAlreadyGoneIsRefused() throws Exception {
        AppHost.login("13900000022");
        Intent in = publish(1);
        HashMap<String, String> order = (HashMap<String, String>) in.getSerializableExtra("orderMap");
        long now = System.currentTimeMillis();
        // The window ran from 40 to 30 minutes ago, so it has already passed when the order is
        // submitted.
        order.put("ftime", DateFormatUtils.long2Str(now - 40 * 60000, true));
        order.put("ltime", DateFormatUtils.long2Str(now - 30 * 60000, true));
        Activity form = AppHost.start(ReservationActivity.class, in);
        TextView money = form.findViewById(R.id.tv_money);
        AppHost.await(() -> money.getText().length() > 0);
        String shown = ((TextView) form.findViewById(R.id.tv_start_time)).getText().toString();

        // 23:40 to 23:50 would end after midnight
        tap(form.findViewById(R.id.tv_start_time));
        // 23:40 plus the ten-minute window ends at 23:50 on the next-day calendar check, which the
        // form refuses as crossing the day.
        View pop = PassengerBookTest.pickStart(form, 1, 23, 40);
        assertEquals("选择的时间不能跨天", ShadowToast.getTextOfLatestToast());
        // After the refusal the start picker stays open.
        assertTrue(pop.findViewById(R.id.timeStartPicker).isShown());
        tap(pop.findViewById(R.id.iv_cancel));
        // Cancelling leaves the earlier window unchanged.
        assertEquals(shown, ((TextView) form.findViewById(R.id.tv_start_time)).getText().toString());

        // the window picked earlier has gone by while the form stayed open
        tap(form.findViewById(R.id.bt_add));
        AppHost.await(() -> "出发时间已过，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The refused submission leaves no running order on the backend.
        assertTrue(RetrofitHelper.getApis().getSFOrderRunningList(map()).blockingFirst().isEmpty());
    }

    /** Logs in, opens the carpool tab and taps my running order, as the passenger does. */
    static Activity openMyOrder(String mob) throws Exception {
        AppHost.login(mob);
        Activity main = AppHost.start(MainActivity.class, new Intent());
        RecyclerView list = PassengerBookTest.homeTab(main).findViewById(R.id.recyclerView);
        // The home tab must list exactly one running order. Any other count makes the wait time
        // out.
        AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        PassengerBookTest.tapRow(list, 0);
        return AppHost.follow(main);
    }

    static SFOrderRuningBean running() {
        List<SFOrderRuningBean> list = RetrofitHelper.getApis().getSFOrderRunningList(map()).blockingFirst();
        // Returns null when there is no running order, and otherwise only the first one listed.
        return list.isEmpty() ? null : list.get(0);
    }

    @Test
    public void waitForADriverAndInviteAMatchingTrip() throws Exception {
        Activity waiting = openMyOrder("13800000004");
        String oid = running().getId();
        // The order detail supplies pamt, which both the summary line and the payment dialog show.
        OrderDetailBean order = RetrofitHelper.getApis().getOrderDetail(map("id", oid)).blockingFirst();
        TextView des = waiting.findViewById(R.id.tv_des);
        AppHost.await(() -> des.getText().length() > 0);
        // The summary reads the rider count, the price and the seat-sharing choice.
        assertEquals("2人 · " + order.getPamt() + "元 · 愿拼座", des.getText().toString());

        RecyclerView trips = waiting.findViewById(R.id.recyclerView_hitchhiker_left);
        AppHost.await(() -> AppHost.texts(trips).contains("北京市 · 中关村\n天津市 · 天津站"));
        PassengerBookTest.tapInRow(trips, 0, R.id.bt_invite);
        Activity trip = AppHost.follow(waiting);
        assertTrue(AppHost.texts(trip.getWindow().getDecorView()).contains("(剩余3座)"));
        tap(trip.findViewById(R.id.bt_ok));
        // Payment is for the order's own pamt, not for a price of the trip.
        assertEquals(order.getPamt() + "元", ((TextView) AppHost.dialog().findViewById(R.id.tv_amt)).getText().toString());
        ErrandTest.payByWeChat(trip);
        assertEquals("Accept", running().getState());
        // Attaching moves the order to Accept, while its biz part waits in Wait.
        assertEquals("Wait", running().getBiz().getState());
    }

    @Test
    public void aPaidOrderInvitesWithoutPaying() throws Exception {
        AppHost.login("13800000004");
        // Marking the order paid on the backend makes the invite skip payment.
        assertTrue(backend.markPaid(running().getId()));
        Activity waiting = openMyOrder("13800000004");
        RecyclerView trips = waiting.findViewById(R.id.recyclerView_hitchhiker_left);
        AppHost.await(() -> AppHost.texts(trips).contains("北京市 · 中关村\n天津市 · 天津站"));
        PassengerBookTest.tapInRow(trips, 0, R.id.bt_invite);
        Intent invite = shadowOf(waiting).getNextStartedActivity();
        // The waiting screen tells the trip screen that the order is already paid.
        assertTrue(invite.getBooleanExtra("isPaid", false));
        Activity trip = AppHost.start(MapPassengerInviteActivity.class, invite);
        tap(trip.findViewById(R.id.bt_ok));
        AppHost.await(() -> trip.isFinishing());
        assertEquals("已发送邀请司机接单", ShadowToast.getTextOfLatestToast());
        // The invitation goes out without starting a payment screen.
        assertEquals(null, shadowOf(trip).getNextStartedActivity());
        assertEquals("Wait", running().getBiz().getState());

        // back on my order, which the invitation takes off the waiting screen
        shadowOf(waiting).receiveResult(invite, Activity.RESULT_OK, null);
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void inviteANearbyDriverFromMyOrder() throws Exception {
        Activity waiting = openMyOrder("13800000004");
        // The second tab holds the nearby drivers.
        tap(((ViewGroup) waiting.findViewById(R.id.mYPKTabLayoutView4)).getChildAt(1));
        RecyclerView drivers = waiting.findViewById(R.id.recyclerView_near_driver);
        AppHost.await(() -> AppHost.texts(drivers).contains("北京市 · 天安门广场\n北京市 · 首都国际机场"));
        PassengerBookTest.tapInRow(drivers, 0, R.id.bt_invite);
        // Inviting a nearby driver needs no payment step, and success is reported only by the
        // toast.
        AppHost.await(() -> "邀请成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Accept", running().getState());
        assertEquals("Wait", running().getBiz().getState());
    }

    @Test
    public void switchToADedicatedLine() throws Exception {
        AppHost.login("13900000023");
        // The order is created directly through the API with two riders, so the test knows its id.
        String oid = RetrofitHelper.getApis().getSFCreate((HashMap<String, String>) publish(2).getSerializableExtra("orderMap"))
                .blockingFirst().getId();
        Activity waiting = openMyOrder("13900000023");
        RecyclerView runs = waiting.findViewById(R.id.recyclerView_zx);
        AppHost.await(() -> runs.getAdapter() != null && runs.getAdapter().getItemCount() > 0);
        tap(waiting.findViewById(R.id.ll_zx_open_detail));
        // the last run listed: 22:00 on the line to 五大道, 65 each
        PassengerBookTest.tapRow(runs, runs.getAdapter().getItemCount() - 1);
        tap(waiting.findViewById(R.id.bt_zx_invite));
        Activity ok = AppHost.follow(waiting);
        // The dedicated-line order carries the carpool order's id as cxoid.
        assertEquals(oid, ((HashMap<?, ?>) ok.getIntent().getSerializableExtra("orderMap")).get("cxoid"));
        TextView money = ok.findViewById(R.id.tv_order_money);
        // Two riders at 65 each make 130.0.
        AppHost.await(() -> money.getText().toString().equals("130.0"));
        tap(ok.findViewById(R.id.bt_ok));
        ErrandTest.payByWeChat(ok);

        // my carpool order now waits on the dedicated-line order
        SFOrderRuningBean mine = running();
        assertEquals(oid, mine.getId());
        assertEquals("Cjc", mine.getBiz().getProd());
        // The carpool order keeps its id, and its biz part becomes the dedicated-line order in
        // Create.
        assertEquals("Create", mine.getBiz().getState());

        // opened again from the home tab: the dedicated line's runs are listed for it
        Activity again = openMyOrder("13900000023");
        RecyclerView listed = again.findViewById(R.id.recyclerView_zx);
        // Reopening the order still lists the dedicated line's runs.
        AppHost.await(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() > 0);
    }

    @Test
    public void cancelWithAReason() throws Exception {
        Activity waiting = openMyOrder("13800000002");
        tap(waiting.findViewById(R.id.tv_cancel));
        View reasons = popup(waiting, R.id.et_emarks);
        tap(reasons.findViewById(R.id.bt_ok));
        // Submitting without a reason is refused, and the order remains.
        assertEquals("原因描述不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(running() != null);

        // Picks the second reason label and adds a note, after which cancelling succeeds and the
        // screen closes.
        tap(((LabelsView) reasons.findViewById(R.id.labels)).getChildAt(1));
        ((EditText) reasons.findViewById(R.id.et_emarks)).setText("改坐高铁");
        tap(reasons.findViewById(R.id.bt_ok));
        AppHost.await(() -> waiting.isFinishing());
        assertEquals(null, running());
    }

    @Test
    public void claimTheFreeInsurance() throws Exception {
        Activity waiting = openMyOrder("13800000002");
        // Expanding the details reveals the insurance claim button once the data has loaded.
        tap(waiting.findViewById(R.id.ll_open_detail));
        AppHost.await(() -> waiting.findViewById(R.id.tv_receive).isShown());
        tap(waiting.findViewById(R.id.tv_receive));
        Dialog form = AppHost.dialog();
        ((EditText) form.findViewById(R.id.tv_edit1)).setText("王芳");
        ((EditText) form.findViewById(R.id.tv_edit2)).setText("110105194912310021");
        tap(form.findViewById(R.id.btn_submit));
        // The first ID number is refused, and the one ending in X below is accepted.
        assertEquals("请输入正确的身份证", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tv_edit2)).setText("11010519491231002X");
        tap(form.findViewById(R.id.btn_submit));
        AppHost.await(() -> "已提交申请".equals(ShadowToast.getTextOfLatestToast()));
        // A successful claim closes the form dialog.
        assertFalse(form.isShowing());
    }
}
