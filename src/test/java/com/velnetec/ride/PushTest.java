/*
 * Runs the home screen with its push socket service against the stub backend and checks two things
 * the socket delivers. One is a refresh of the passenger's order card when a driver sends an
 * invitation; the other is a forced logout when the same number logs in from another phone. home
 * starts MainActivity, takes the service intent it asks for and starts TcpService by hand, since
 * Robolectric does not run started services itself, then waits until the backend sees the user
 * linked. Second-phone actions go through call, a raw HTTP client that does not share the app's
 * token, and tearDown closes the static TcpClient so that no socket carries over into the next
 * test.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnetec.ride.tcp.TcpClient;
import com.velnetec.ride.tcp.TcpService;
import com.velnetec.ride.ui.activity.LoginWechatActivity;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.utils.CacheUtil;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** B4: while logged in the push socket turns the backend's frames into refreshes, and a login elsewhere ends the session. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // TcpClient keeps its connection in static state, so it is closed after each test.
        TcpClient.close();
    }

    @Test
    public void aDriversInviteReachesThePassengersHomeOverThePushSocket() throws Exception {
        String uid = AppHost.login("13800000002").getUid();
        ActivityController<MainActivity> main = home(uid);
        ViewPager pager = main.get().findViewById(R.id.view_pager2);
        // The card for an order waiting for a driver's invitation shows that the home list has
        // loaded before the invitation is sent.
        AppHost.await(() -> HomeTest.find(pager, "待车主邀请") != null);

        // The driver logs in through a separate session, so the app's logged-in passenger is left
        // untouched.
        String driver = token("13800000001");
        // Takes the id of the driver's first trip and the passenger's first running order, reading
        // the order with the app's cached token.
        String trip = call(driver, "getSFOrderDrivierRunningList").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        String order = call(CacheUtil.getStringData("tokenId", ""), "getSFOrderRunningList").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals("已邀请乘客", call(driver, "getSFAccept", "rid", trip, "oid", order).get("msg").getAsString());

        // The test triggers no refresh itself, so only a push frame can move the card to waiting
        // for confirmation.
        AppHost.await(() -> HomeTest.find(pager, "待确认邀请") != null);
    }

    @Test
    public void loggingInElsewhereEndsTheSession() throws Exception {
        String uid = AppHost.login("13800000004").getUid();
        ActivityController<MainActivity> main = home(uid);
        ViewPager pager = main.get().findViewById(R.id.view_pager2);
        AppHost.await(() -> HomeTest.find(pager, "待车主邀请") != null);
        // Lets a second pass on the newly linked session before the competing login.
        AppHost.advance(1000);

        // Logging the same number in on another phone is what ends this session over the socket.
        token("13800000004");
        AppHost.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("账号在其他终端登录了", ShadowToast.getTextOfLatestToast());
        // The channel has already been cleared at this point, before tearDown runs.
        assertNull(TcpClient.channel);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Handing the restart intent to the running MainActivity makes it finish, reset the token
        // to Guest, open login and stop the service.
        main.newIntent(back);
        assertTrue(main.get().isFinishing());
        assertEquals("Guest", CacheUtil.getStringData("tokenId", "Guest"));
        assertEquals(LoginWechatActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TcpService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The home screen, and the push service it asks for, started as the host would; returns once the socket is registered. */
    private ActivityController<MainActivity> home(String uid) {
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppHost.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TcpService.class.getName(), service.getComponent().getClassName());
        // Starts the service the way the system would on its first start, with flags 0 and start
        // id 1.
        Robolectric.buildService(TcpService.class, service).create().startCommand(0, 1);
        AppHost.await(() -> backend.linked(uid));
        return main;
    }

    /** Logs in on another phone (its own HTTP client), returning that session's token. */
    private String token(String mob) throws Exception {
        // The captcha and login calls carry an empty token; the captcha reply includes both vinfo
        // and vcode, so they can be passed straight to toLogin.
        JsonObject captcha = call("", "captcha", "type", "Login", "mob", mob).getAsJsonObject("data");
        return call("", "toLogin", "mob", mob, "vinfo", captcha.get("vinfo").getAsString(), "vcode", captcha.get("vcode").getAsString())
                .getAsJsonObject("data").get("token").getAsString();
    }

    private JsonObject call(String token, String api, String... kv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "api/" + api).openConnection();
        // Setting doOutput makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("X-PK-Token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        StringBuilder body = new StringBuilder();
        // Reads key and value two at a time and drops an odd trailing key; for example,
        // {"rid","7","oid","9"} gives rid=7&oid=9.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // getInputStream throws on an error status, so only a successful reply is parsed as a
            // JSON object.
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
