/*
 * Drives the passenger side of a carpool ride against the stub backend. Each test first builds an
 * order state with direct API calls, then opens the screen the home tab would open for that state
 * and taps through it as a user would. The helpers invited and confirmed move one order from open
 * to invited to confirmed by logging in as passenger, then driver, then passenger again, because
 * each API call acts for the account logged in just before it. running() reads the first entry of
 * the passenger's running list, so each scenario expects the order under test to be at the front
 * of that list. The screen openers return only once their first network load has filled a view.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetec.ride.bean.BlacklistBean;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.MapPassengerActivity;
import com.velnetec.ride.ui.activity.RoutePlanningActivity;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** C6 a driver's invitation (RoutePlanningActivity) and C7 the ride in progress (MapPassengerActivity). */
@RunWith(RobolectricTestRunner.class)
public class PassengerRideTest {
    /**
     * Stub backend handle, used to settle payments directly with markPaid.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void acceptInvitationAndPay() throws Exception {
        // Starts from an invitation the driver has already sent, so the screen opens on the accept
        // or decline choice.
        SFOrderRuningBean order = invited("13800000002");
        RoutePlanningActivity screen = openInvitation(order);
        // The window's visible text is collected here; each check below matches a value followed
        // by a newline, so a longer text that merely contains the value does not pass.
        String texts = AppHost.texts(screen.getWindow().getDecorView());
        assertTrue(texts, texts.contains("张师傅\n"));
        assertTrue(texts, texts.contains(order.getSfcp() + "元\n"));
        assertTrue(texts, texts.contains("京A12345 · 白色 大众朗逸\n"));

        // Accepting an unpaid invitation opens the pay sheet, and the amount on it must equal the
        // order's price.
        ErrandTest.tap(screen, R.id.bt_ok);
        assertEquals(order.getSfcp() + "元", ((TextView) AppHost.dialog().findViewById(R.id.tv_amt)).getText().toString());
        // The test runtime has no payment app installed, so this pay option only shows a toast.
        AppHost.dialog().findViewById(R.id.ll_wxpay).performClick();
        assertEquals("请安装微信...", ShadowToast.getTextOfLatestToast());
        // ErrandTest.payByWeChat yields the pay request intent, whose prepay id comes from the
        // backend.
        Intent wx = ErrandTest.payByWeChat(screen);
        assertTrue(wx.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
        // confirmed, and unpaid until the payment partner says so
        SFOrderRuningBean now = running();
        // Enter is the confirmed state that openRide expects, and paid stays false until markPaid
        // is called.
        assertEquals("Enter", now.getState());
        assertFalse(now.getBiz().isPaid());
        assertTrue(backend.markPaid(order.getId()));
        assertTrue(running().getBiz().isPaid());
    }

    @Test
    public void paidInvitationIsConfirmedWithoutPaying() throws Exception {
        SFOrderRuningBean order = invited("13800000002");
        // Paying before the screen opens is what makes bt_ok skip the pay sheet.
        backend.markPaid(order.getId());
        RoutePlanningActivity screen = openInvitation(order);
        ErrandTest.tap(screen, R.id.bt_ok);
        // no pay sheet: the confirmation goes out at once and the screen closes
        AppHost.await(screen::isFinishing);
        assertEquals("Enter", running().getState());
        assertTrue(running().getBiz().isPaid());
    }

    @Test
    public void declineInvitationWithAndWithoutBlacklisting() throws Exception {
        RoutePlanningActivity screen = openInvitation(invited("13800000002"));
        ErrandTest.tap(screen, R.id.bt_cancel);
        // The decline choices sit in a dialog; press finds an option by its label and clicks its
        // clickable ancestor.
        press(AppHost.dialog().getWindow().getDecorView(), "不合适");
        AppHost.await(screen::isFinishing);
        // A plain decline returns the order to Create, its state before any invitation, and blocks
        // no one.
        assertEquals("Create", running().getState());
        assertTrue(blacklist().isEmpty());

        // The first decline reset the order, so a fresh invitation is needed for the same
        // passenger and order.
        screen = openInvitation(invited("13800000002"));
        ErrandTest.tap(screen, R.id.bt_cancel);
        // This option declines and also blocks the driver, so afterwards the blacklist holds
        // exactly that one driver, found by name.
        press(AppHost.dialog().getWindow().getDecorView(), "取消并拉入黑名单");
        AppHost.await(screen::isFinishing);
        assertEquals("Create", running().getState());
        List<BlacklistBean.DatasBean> blocked = blacklist();
        assertEquals(1, blocked.size());
        assertEquals("张师傅", blocked.get(0).getName());
    }

    @Test
    public void rideBoardArriveAndCall() throws Exception {
        // openRide needs an order in state Enter, which confirmed produces without going through
        // the invitation screen.
        MapPassengerActivity screen = openRide(confirmed("13800000002"));
        TextView state = screen.findViewById(R.id.tv_state);
        assertEquals("等待车主出发", state.getText().toString());
        assertEquals("京A12345 · 白色 大众朗逸", ((TextView) screen.findViewById(R.id.tv_car_info)).getText().toString());

        // the driver through a virtual number, dialled from my registered number
        ErrandTest.tap(screen, R.id.ll_call_phone);
        // The call notice appears only after a network reply, so the wait checks that the dialog
        // is showing and already has its text view.
        AppHost.await(() -> AppHost.dialog() != null && AppHost.dialog().isShowing() && AppHost.dialog().findViewById(R.id.tv_des) != null);
        String notice = ((TextView) AppHost.dialog().findViewById(R.id.tv_des)).getText().toString();
        // The notice must name the passenger's registered number, the number the call has to come
        // from.
        assertTrue(notice, notice.contains("请使用注册手机号码 13800000002 拨打电话"));
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI must be an eleven-digit number starting with 170, not the driver's own
        // number.
        assertTrue(dial.getDataString(), dial.getDataString().matches("tel:170\\d{8}"));
        // The emergency call goes straight to the dialer, with no notice dialog.
        ErrandTest.tap(screen, R.id.ll_call_110);
        assertEquals("tel:110", shadowOf(screen).getNextStartedActivity().getDataString());

        // Each tap on bt_ok asks for confirmation before moving the ride one step. The first step
        // is boarding, which changes the state text and relabels the button; the second is getting
        // off, which ends the ride.
        ErrandTest.tap(screen, R.id.bt_ok);
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        AppHost.await(() -> state.getText().toString().equals("等待送达"));
        assertEquals("我已下车", ((TextView) screen.findViewById(R.id.bt_ok)).getText().toString());
        ErrandTest.tap(screen, R.id.bt_ok);
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        AppHost.await(screen::isFinishing);
        // A finished ride drops out of the running list, so the list is checked for emptiness
        // rather than calling running(), which would throw.
        assertTrue(runningList().isEmpty());
    }

    @Test
    public void cancelRideNeedsAReasonAndStopsOnceAboard() throws Exception {
        MapPassengerActivity screen = openRide(confirmed("13800000002"));
        ErrandTest.tap(screen, R.id.ll_cancel);
        // The cancel form is a PopupWindow, not a dialog, so it is taken from the application
        // shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_ok).performClick();
        // An empty reason is refused with a toast, and the popup stays open.
        assertEquals("原因描述不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.et_emarks)).setText("行程有变");
        popup.getContentView().findViewById(R.id.bt_ok).performClick();
        AppHost.await(screen::isFinishing);
        assertTrue(runningList().isEmpty());

        // aboard, the ride can no longer be cancelled
        screen = openRide(confirmed("13800000004"));
        ErrandTest.tap(screen, R.id.bt_ok);
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        TextView state = screen.findViewById(R.id.tv_state);
        AppHost.await(() -> state.getText().toString().equals("等待送达"));
        ErrandTest.tap(screen, R.id.ll_cancel);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_emarks)).setText("不想去了");
        popup.getContentView().findViewById(R.id.bt_ok).performClick();
        // The refusal arrives after a backend round trip, so the test polls for the toast rather
        // than reading it at once.
        AppHost.await(() -> "行程已开始，无法取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Once the passenger is aboard, the order's business state is Start, and the refused
        // cancel leaves it there.
        assertEquals("Start", running().getBiz().getState());
    }

    /**
     * The driver 13800000001 invites the passenger's open order to his trip towards the order's city; returns the
     * order as the passenger's running list shows it, with the passenger logged in.
     */
    static SFOrderRuningBean invited(String passenger) {
        // The passenger's order is read while the passenger is logged in, before switching to the
        // driver whose trips are matched against it.
        AppHost.login(passenger);
        SFOrderRuningBean order = running();
        AppHost.login("13800000001");
        HashMap<String, String> map = new HashMap<>();
        for (SFOrderDriverRuningBean trip : RetrofitHelper.getApis().getSFOrderDrivierRunningList(new HashMap<>()).blockingFirst()) {
            // Trips match the order on the first four characters of their target code; for
            // example, 110108 gives 1101. When several trips match, the last one wins, and when
            // none does, no rid is sent.
            if (trip.getTarget().getCode().substring(0, 4).equals(order.getTarget().getCode().substring(0, 4))) {
                map.put("rid", trip.getId());
            }
        }
        map.put("oid", order.getId());
        // blockingFirst waits for the reply, so the invitation is in place before the passenger
        // reads the order again.
        RetrofitHelper.getApis().getSFAccept(map).blockingFirst();
        AppHost.login(passenger);
        // The order is read again as the passenger, so the returned bean carries the fields that
        // openInvitation needs.
        return running();
    }

    /** An invitation the passenger has confirmed (as RoutePlanningActivity does), still unpaid. */
    static SFOrderRuningBean confirmed(String passenger) {
        HashMap<String, String> map = new HashMap<>();
        // The confirmation call is sent with only the order id and no payment channel, so the
        // order stays unpaid.
        map.put("oid", invited(passenger).getId());
        RetrofitHelper.getApis().getSFEnter(map).blockingFirst();
        return running();
    }

    static SFOrderRuningBean running() {
        // Throws if the list is empty, so callers need an order that is still running.
        return runningList().get(0);
    }

    static List<SFOrderRuningBean> runningList() {
        // An empty parameter map returns the list for whoever is logged in.
        return RetrofitHelper.getApis().getSFOrderRunningList(new HashMap<>()).blockingFirst();
    }

    private static List<BlacklistBean.DatasBean> blacklist() {
        HashMap<String, String> map = new HashMap<>();
        // One page of twenty is enough here, because these tests block one driver at most.
        map.put("page", "1");
        map.put("size", "20");
        return RetrofitHelper.getApis().getBlacklist(map).blockingFirst().getDatas();
    }

    /** Opened as the home tab opens an order in state Accept. */
    private static RoutePlanningActivity openInvitation(SFOrderRuningBean order) {
        // The extras mirror those the home tab passes: the business order id, plus the order's
        // source and target locations under the driver route keys.
        Intent intent = new Intent().putExtra("id", order.getBiz().getOid())
                .putExtra("driverStart", order.getSource().getLoc()).putExtra("driverEnd", order.getTarget().getLoc());
        RoutePlanningActivity screen = AppHost.start(RoutePlanningActivity.class, intent);
        TextView driver = screen.findViewById(R.id.tv_driver_name);
        // Returns only after the driver name has loaded, so callers can tap buttons that depend on
        // fetched data.
        AppHost.await(() -> driver.getText().length() > 0);
        return screen;
    }

    /** Opened as the home tab opens an order in state Enter. */
    private static MapPassengerActivity openRide(SFOrderRuningBean order) {
        // The ride screen loads the ride from prod, the business order id and the carpool order
        // id.
        Intent intent = new Intent().putExtra("prod", order.getBiz().getProd()).putExtra("id", order.getBiz().getOid())
                .putExtra("cxo", order.getId());
        MapPassengerActivity screen = AppHost.start(MapPassengerActivity.class, intent);
        TextView state = screen.findViewById(R.id.tv_state);
        // Waits until the state text is filled, which shows the ride has loaded.
        AppHost.await(() -> state.getText().length() > 0);
        return screen;
    }

    /** Clicks the item that shows {@code text}, as a finger on it does. */
    static void press(View root, String text) {
        View v = ErrandTest.withText(root, text);
        // Walks up from the matching text view to the first ancestor that has a click listener;
        // the item must have one, or the walk leaves the view tree.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        // Moves the clock on by 10 before clicking, as the other click helpers do.
        AppHost.advance(10);
        v.performClick();
    }
}
