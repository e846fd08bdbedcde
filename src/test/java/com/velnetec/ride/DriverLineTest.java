/*
 * Tests the driver's fixed-route list and its add and edit screen, against the backend
 * replacement. The screens are driven with DriverTripTest's click, pick and row helpers, and
 * openAdd waits for the location to fill in the start before returning the add screen. One test
 * adds a route, edits its end and checks that the row text changes while the count stays at one.
 * The other checks the add screen's toasts, saves four routes straight through the API, and
 * expects a fresh list to refuse a fifth without starting any screen.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.SFDriverLineActivity;
import com.velnetec.ride.ui.activity.SFDriverLineAddActivity;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** D4: the driver's fixed routes (管理固定路线). */
@RunWith(RobolectricTestRunner.class)
public class DriverLineTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts against the backend replacement before it logs in.
        AppHost.backend();
    }

    private static String screen(Activity a) {
        // All texts on the screen's window, for contains checks.
        return AppHost.texts(a.getWindow().getDecorView());
    }

    /** The add screen once the location has filled in the start. */
    private static Activity openAdd(Activity list) throws Exception {
        DriverTripTest.click(list.findViewById(R.id.bt_add));
        Activity add = AppHost.follow(list);
        TextView start = add.findViewById(R.id.tv_car_start);
        // The start field is filled from the location, so tapping add before this would act on an
        // empty start.
        AppHost.await(() -> start.getText().toString().equals("北京市 · 中关村"));
        return add;
    }

    @Test
    public void addsThenEditsARoute() throws Exception {
        AppHost.login("13800000001");
        Activity list = AppHost.start(SFDriverLineActivity.class, new Intent());
        AppHost.await(() -> screen(list).contains("没有固定路线"));

        Activity add = openAdd(list);
        assertEquals(SFDriverLineAddActivity.class, add.getClass());
        DriverTripTest.click(add.findViewById(R.id.tv_car_end));
        DriverTripTest.pick(add, "北京南站");
        DriverTripTest.click(add.findViewById(R.id.bt_add));
        AppHost.await(add::isFinishing);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Each place on the row is followed by a newline, start first.
        AppHost.await(() -> AppHost.texts(DriverTripTest.row(rows, 0)).equals("北京市 · 中关村\n北京市 · 北京南站\n"));

        DriverTripTest.click(DriverTripTest.row(rows, 0));
        Activity edit = AppHost.follow(list);
        assertEquals("北京市 · 北京南站", ((TextView) edit.findViewById(R.id.tv_car_end)).getText().toString());
        DriverTripTest.click(edit.findViewById(R.id.tv_car_end));
        DriverTripTest.pick(edit, "国贸商城");
        DriverTripTest.click(edit.findViewById(R.id.bt_add));
        AppHost.await(edit::isFinishing);
        AppHost.await(() -> AppHost.texts(DriverTripTest.row(rows, 0)).equals("北京市 · 中关村\n北京市 · 国贸商城\n"));
        // The edit replaced the route, so there is still exactly one.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void refusesShortOrUnfinishedRoutesAndAFifth() throws Exception {
        AppHost.login("13800000001");
        Activity list = AppHost.start(SFDriverLineActivity.class, new Intent());
        AppHost.await(() -> screen(list).contains("没有固定路线"));
        Activity add = openAdd(list);
        DriverTripTest.click(add.findViewById(R.id.bt_add));
        // Without an end point, the add screen refuses.
        assertEquals("请选择出发和结束地点", ShadowToast.getTextOfLatestToast());
        DriverTripTest.click(add.findViewById(R.id.tv_car_end));
        DriverTripTest.pick(add, "中关村");
        DriverTripTest.click(add.findViewById(R.id.bt_add));
        // An end equal to the start is refused as too short, and the screen stays open.
        assertEquals("距离太短，请重新选择地点", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        String[] ends = {"北京南站", "国贸商城", "北京西站", "天安门广场"};
        for (String end : ends) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", end);
            map.put("sloc", "116.316260,39.983620");
            map.put("saddr", "中关村");
            map.put("scode", "110108");
            // Each end's coordinates, in the same form as sloc; the fourth end falls to place's
            // default.
            map.put("tloc", place(end));
            map.put("taddr", end);
            map.put("tcode", "110101");
            RetrofitHelper.getApis().getSaveDriverLine(map).blockingFirst();
        }
        // A new list screen, so it loads the four routes saved above.
        Activity full = AppHost.start(SFDriverLineActivity.class, new Intent());
        RecyclerView rows = full.findViewById(R.id.recyclerView);
        AppHost.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        DriverTripTest.click(full.findViewById(R.id.bt_add));
        assertEquals("超过最大固定路线数量，不能再添加了！", ShadowToast.getTextOfLatestToast());
        // The fifth add is refused by toast alone: no screen is started.
        assertNull(shadowOf(full).getNextStartedActivity());
    }

    private static String place(String name) {
        switch (name) {
            case "北京南站":
                return "116.378960,39.865240";
            case "国贸商城":
                return "116.460830,39.908540";
            case "北京西站":
                return "116.321960,39.894900";
            default:
                return "116.397827,39.903740";
        }
    }
}
