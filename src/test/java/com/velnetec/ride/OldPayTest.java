package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnetec.ride.newactivity.EvaluateActivity;
import com.velnetec.ride.newactivity.MainActivity;
import com.velnetec.ride.newactivity.PayOrderActivity;
import com.velnetec.ride.newactivity.PaySuccessActivity;
import com.velnetec.ride.utils.SPUtils;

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
import java.util.List;

import stubserver.Backend;

/** G5: paying an older carpool order (coupons, signed Alipay order), then the paid screen, rating and complaint. */
@RunWith(RobolectricTestRunner.class)
public class OldPayTest {
    static final String PASSENGER = "13800000003";
    static final String DRIVER = "13800000001";

    @Test
    public void passengerPaysACarOwnersTripWithACouponThenRatesAndComplains() throws Exception {
        Backend backend = AppHost.backend();
        AppHost.oldLogin(PASSENGER);
        PayOrderActivity pay = payScreen();
        pay.findViewById(R.id.ll_hongbao).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) popup.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        popup.findViewById(R.id.btn_verify).performClick();
        assertEquals("44.0", text(pay, R.id.tv_price));
        PayTask.lastOrderInfo = null;
        click(pay, R.id.btn_pay_money);
        AppHost.await(() -> PayTask.lastOrderInfo != null);
        // the passenger's own order joined the trip and is signed at the price less the coupon; Alipay says unpaid
        JsonObject mine = passengerOrder(backend);
        assertEquals("1027", mine.get("father").getAsString());
        assertTrue(PayTask.lastOrderInfo.contains(mine.get("order_num").getAsString()));
        assertTrue(PayTask.lastOrderInfo.contains("%22total_amount%22%3A%2244.00%22"));
        AppHost.idle();
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertTrue(backend.markPaid(mine.get("oid").getAsString()));

        // Alipay's "paid" (9000) is what opens the success screen, with the order the pay screen holds: the host does it
        Intent paid = new Intent(pay, PaySuccessActivity.class).putExtras(pay.getIntent());
        Activity success = AppHost.start(PaySuccessActivity.class, paid);
        AppHost.await(() -> AppHost.texts(success.getWindow().getDecorView()).contains("北京市中关村"));
        assertTrue(AppHost.show(success).contains("张师傅"));
        click(success, R.id.btn_evaluate);
        Activity rate = AppHost.follow(success);
        click(rate, R.id.iv_big_star4);
        click(rate, R.id.tv_good1);
        ((EditText) rate.findViewById(R.id.et_evaluate)).setText("准时");
        click(rate, R.id.btn_commit);
        AppHost.await(rate::isFinishing);
        assertEquals("评价成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("4.0", backend.user(DRIVER).get("score").getAsString());

        click(success, R.id.btn_complain);
        Activity complain = AppHost.follow(success);
        assertTrue(AppHost.show(complain).contains("大众朗逸白色"));
        click(complain, R.id.iv_tell);
        assertEquals("tel://" + DRIVER, shadowOf(complain).getNextStartedActivity().getDataString());
    }

    /** The pay screen offers the unused, unexpired coupons whose minimum the price reaches; "no coupon" keeps the price. */
    @Test
    public void offersOnlyUnusedCouponsThePriceReaches() throws Exception {
        Backend backend = AppHost.backend();
        backend.issueCoupons(PASSENGER, "顺风车立减5元", 1, -2);
        backend.issueCoupons(PASSENGER, "顺风车立减5元", 1, 30);
        String sid = sid(PASSENGER);
        String used = null;
        for (com.google.gson.JsonElement c : php("coupon", "getCouponListByUid", "session", sid).getAsJsonArray("data")) {
            used = used == null && c.getAsJsonObject().get("costhow").getAsString().equals("5") ? c.getAsJsonObject().get("coid").getAsString() : used;
        }
        php("coupon", "upCouponState", "coid", used, "state", "2", "userorder", "0", "session", sid);
        AppHost.oldLogin(PASSENGER);
        PayOrderActivity pay = payScreen();
        pay.findViewById(R.id.ll_hongbao).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView offered = popup.findViewById(R.id.lv);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < offered.getAdapter().getCount(); i++) {
            shown.add((String) offered.getAdapter().getItem(i));
        }
        assertEquals(java.util.Arrays.asList("8.0", "5", "不使用红包优惠"), shown);
        offered.performItemClick(null, shown.size() - 1, 0);
        popup.findViewById(R.id.btn_verify).performClick();
        assertEquals("49.0", text(pay, R.id.tv_price));

        // a trip under the 5 yuan coupon's minimum of 20, leaving sooner: first in the list
        String driver = sid(DRIVER);
        php("Order", "releaseOrder", "iscar", "1", "fromcity", "北京市", "fromadd", "中关村", "tocity", "北京市", "toadd", "北京西站",
                "starttime", String.valueOf(System.currentTimeMillis() / 1000 + 3600), "sitcount", "3", "money", "15", "session", driver);
        PayOrderActivity cheap = payScreen();
        assertEquals("15.00", text(cheap, R.id.tv_price));
        cheap.findViewById(R.id.ll_hongbao).performClick();
        ListView left = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        assertEquals(2, left.getAdapter().getCount());
        assertEquals("8.0", left.getAdapter().getItem(0));
        // confirmed with none picked: no coupon
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_verify).performClick();
        assertEquals("15.0", text(cheap, R.id.tv_price));

        // a session the server no longer knows: the coupon list is refused, so there are none to offer
        new SPUtils(RuntimeEnvironment.getApplication()).saveSession_id("expired");
        PayOrderActivity refused = AppHost.start(PayOrderActivity.class, cheap.getIntent());
        click(refused, R.id.ll_hongbao);
        assertEquals("您暂无优惠", ShadowToast.getTextOfLatestToast());
    }

    /** A trip whose seats the paid passengers took meanwhile: the passenger's order is not joined, nothing goes to Alipay. */
    @Test
    public void aFullTripIsNotPaid() throws Exception {
        Backend backend = AppHost.backend();
        AppHost.oldLogin(PASSENGER);
        PayOrderActivity pay = payScreen();
        String other = sid("13800000002");
        String trip = "1027";
        JsonObject car = php("Order", "getOrderById", "oid", trip, "session", other).getAsJsonObject("data");
        String oid = php("Order", "releaseOrder", "uid", backend.uid("13800000002"), "iscar", "0", "fromcity", "北京市",
                "tocity", "天津市", "starttime", car.get("starttime").getAsString(), "mycount", "3", "money", "49.01",
                "session", other).get("data").getAsString();
        php("Order", "addorderre", "oid", trip, "oid2", oid, "session", other);
        assertTrue(backend.markPaid(oid));
        PayTask.lastOrderInfo = null;
        click(pay, R.id.btn_pay_money);
        AppHost.await(() -> {
            try {
                return passengerOrder(backend) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        AppHost.advance(500);
        assertNull(PayTask.lastOrderInfo);
        assertEquals("0", passengerOrder(backend).get("orderstate").getAsString());
    }

    /** Under three stars the screen offers the complaint tags; the rating goes to the driver once, a second one is refused. */
    @Test
    public void ratingUnderThreeStarsTakesTheBadTagsAndIsGivenOnce() throws Exception {
        Backend backend = AppHost.backend();
        AppHost.oldLogin(PASSENGER);
        PayOrderActivity pay = payScreen();
        PayTask.lastOrderInfo = null;
        click(pay, R.id.btn_pay_money);
        AppHost.await(() -> PayTask.lastOrderInfo != null);
        Activity rate = AppHost.start(EvaluateActivity.class, new Intent(pay, EvaluateActivity.class).putExtras(pay.getIntent()));
        click(rate, R.id.iv_big_star2);
        assertEquals(View.GONE, rate.findViewById(R.id.ll_good).getVisibility());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.ll_bad).getVisibility());
        click(rate, R.id.tv_tag_bad1);
        click(rate, R.id.tv_tag_bad3);
        click(rate, R.id.btn_commit);
        AppHost.await(rate::isFinishing);
        JsonObject eval = tripOf(backend).getAsJsonArray("evals").get(0).getAsJsonObject();
        assertEquals(2, eval.get("rank").getAsInt());
        assertEquals("1,3,", eval.get("label").getAsString());
        assertEquals("没有评价", eval.get("text").getAsString());

        new Instrumentation().callActivityOnDestroy(rate);
        Activity again = AppHost.start(EvaluateActivity.class, new Intent(pay, EvaluateActivity.class).putExtras(pay.getIntent()));
        // the app's list of open screens lets the one closed go
        assertFalse(((List<?>) ReflectionHelpers.getField(RideApplication.getInstance(), "activityList")).contains(rate));
        click(again, R.id.btn_commit);
        AppHost.advance(500);
        assertTrue(!again.isFinishing());
        assertEquals(1, tripOf(backend).getAsJsonArray("evals").size());
    }

    /** The old home, the car owners near by, the first trip tapped: its pay screen, coupons loaded. */
    static PayOrderActivity payScreen() throws Exception {
        Activity main = AppHost.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView list = main.findViewById(R.id.lv);
        // the passengers near by laid out before the tap (HomeFragment scrolls by the adapter of the segment shown)
        AppHost.await(() -> !list.isLayoutRequested());
        ((ViewGroup) main.findViewById(R.id.btn_double)).getChildAt(1).performClick();
        AppHost.await(() -> AppHost.texts(list).contains("师傅"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        PayOrderActivity pay = (PayOrderActivity) AppHost.follow(main);
        AppHost.await(() -> text(pay, R.id.tv_hongbao).contains("点击使用红包"));
        return pay;
    }

    /** The passenger's (latest) older order. */
    static JsonObject passengerOrder(Backend backend) throws Exception {
        JsonObject r = null;
        for (JsonObject o : backend.orders(PASSENGER)) {
            r = o.get("iscar").getAsString().equals("0") ? o : r;
        }
        return r;
    }

    static JsonObject tripOf(Backend backend) {
        for (JsonObject o : backend.orders(DRIVER)) {
            if (o.get("oid").getAsString().equals("1027")) {
                return o;
            }
        }
        return null;
    }

    /** A session of the user with this phone, as the old login opens one. */
    static String sid(String mob) throws Exception {
        return php("Member", "login", "value", mob, "key", "userphone").getAsJsonObject("data").get("session_id").getAsString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view the screen binds, once earlier taps' click guard has been lifted. */
    static void click(Activity a, int id) {
        AppHost.idle();
        a.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Posts an old endpoint as the app does (form), with {@code kv} as key, value pairs; returns the reply. */
    static JsonObject php(String c, String a, String... kv) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://203.0.113.10/index.php?c=" + c + "&a=" + a).openConnection();
        http.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        http.getOutputStream().write(body.toString().getBytes("UTF-8"));
        return new JsonParser().parse(new InputStreamReader(http.getInputStream(), "UTF-8")).getAsJsonObject();
    }
}
