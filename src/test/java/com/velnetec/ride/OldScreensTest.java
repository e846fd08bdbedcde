/*
 * Starts every older screen once, with the extras its callers pass, and checks that each one puts
 * a view into its content frame. The backend and a saved city are set up first. A fixed array of
 * explicit intents is then walked in order. For each intent the activity class is read back from
 * its component and started through AppHost. Its android.R.id.content frame must hold at least one
 * child, and the screen's short class name is the failure message.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.newactivity.*;
import com.velnetec.ride.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The older screens: the host starts each, with the extras its callers give, and it shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /**
     * Builds a fresh order with fixed trip fields; only iscar varies, so each intent gets its own
     * MyOrder instance instead of a shared one.
     */
    private static MyOrder order(String iscar) {
        MyOrder o = new MyOrder();
        o.setOid("12");
        o.setUid("3");
        o.setIscar(iscar);
        o.setFromcity("北京市北京市海淀区");
        o.setFromadd("中关村");
        o.setTocity("北京市北京市丰台区");
        o.setToadd("北京西站");
        // Locations are "latitude,longitude" strings; the same pairs are passed as the
        // NavigationActivity extras below.
        o.setFromloc("39.983620,116.316260");
        o.setToloc("39.894900,116.321960");
        o.setStarttime("1900000000");
        o.setSitcount("3");
        o.setSucount("2");
        o.setMycount("1");
        o.setMoney("25.0");
        o.setPhone("13800000000");
        o.setNickname("张三");
        o.setOrderstate("1");
        o.setOrder_type("0");
        return o;
    }

    /**
     * Explicit intent against the Robolectric application, so its component carries the class name
     * the loop later loads.
     */
    private static Intent to(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void everyOldScreenStartsAndShowsItsLayout() {
        // Called for its effect only; the backend it returns is not kept here.
        AppHost.backend();
        // Stores a current city before any screen starts.
        new SPUtils(RuntimeEnvironment.getApplication()).saveCity("北京市");
        ArrayList<MyOrder> orders = new ArrayList<>();
        // One-element list given to ListActivity as its "orders" extra.
        orders.add(order("0"));
        Intent[] starts = {
                to(LoginActivity.class), to(MainActivity.class).putExtra("flag", true), to(MainActivity2.class),
                to(ListMoreDataActivity.class).putExtra("iscar", "1"), to(MessageActivity.class).putExtra("消息", "有新的行程"),
                to(LawActivity.class).putExtra("islaw", "1"), to(SendMessageActivity.class).putExtra("type", "0"),
                to(WaitMyOrderActivity.class).putExtra("order", order("0")).putExtra("sonoid", "13"),
                to(PassengerWayActivity.class).putExtra("order", order("0")), to(CarOwerWayActivity.class).putExtra("order", order("1")),
                to(ListActivity.class).putExtra("order", order("1")).putExtra("orders", orders),
                to(NewSendMessageActivity.class).putExtra("order", order("0")), to(PayOrderActivity.class).putExtra("order", order("1")),
                to(PaySuccessActivity.class).putExtra("order", order("1")), to(EvaluateActivity.class).putExtra("order", order("1")),
                to(ComplainActivity.class).putExtra("order", order("1")),
                to(OrderCarsSonPassengerWayActivity.class).putExtra("order", order("0")), to(PoiKeywordSearchActivity.class),
                to(MyJourneyActivity.class), to(AllOrderActivity.class), to(JourneyDetailActivity.class).putExtra("order", order("0")),
                to(FragmentActivity.class).putExtra("name", "1"), to(PersonalCenterActivity.class).putExtra("type", "1"),
                to(MatchActivity.class).putExtra("oid", "12"),
                to(MapActivity2.class).putExtra("oid", "13").putExtra("foid", "12").putExtra("from_match", true),
                to(MapActivity.class).putExtra("from", "2").putExtra("order", order("0")),
                to(DriverWaitGoActivity.class).putExtra("oid", "12"), to(PassengerWaitGoActivity.class).putExtra("oid", "12"),
                to(NavigationActivity.class).putExtra("from", "39.983620,116.316260").putExtra("to", "39.894900,116.321960"),
                to(CouponActivity.class), to(MyContactActivity.class), to(ContactUsActivity.class), to(AboutUsActivity.class),
                to(CarOwnerVerifyActivity.class), to(CarOwnerStateActivity.class), to(RealNameStateActivity.class),
                to(RealNameActivity2.class).putExtra("name", "张三").putExtra("id", "110101199001011234").putExtra("key", "k"),
                to(CameraActivity.class).putExtra("isfront", true), to(CarInsuranceStateActivity.class), to(OrderBusActivity.class),
                to(OrderBusWriteActivity.class).putExtra("type", 0).putExtra("from", "北京市海淀区").putExtra("to", "天津市")
                        .putExtra("from_time", "2030-01-01 08:00").putExtra("to_time", "2030-01-02 18:00").putExtra("passenger_num", "5"),
                to(WeekendTripActivity.class), to(WithDrawActivity.class), to(BusTicketActivity.class), to(MyOrderBusActivity.class),
        };
        for (Intent start : starts) {
            Activity screen;
            try {
                // Class.forName plus asSubclass turns the component name back into an Activity
                // class; a name that is not an Activity makes asSubclass throw ClassCastException.
                screen = AppHost.start(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start);
            } catch (ReflectiveOperationException e) {
                // Wraps the checked lookup failure, so the test method needs no throws clause and
                // still fails.
                throw new AssertionError(e);
            }
            ViewGroup content = screen.findViewById(android.R.id.content);
            // A child in the content frame means the screen set its layout while starting.
            assertTrue(start.getComponent().getShortClassName(), content.getChildCount() > 0);
        }
    }
}
