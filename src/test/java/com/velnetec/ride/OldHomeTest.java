/*
 * Exercises the old login and the old home under Robolectric against the stub backend: SMS-code
 * login, the update check and pop-up ad on first start, the banner, nearby trip lists and their
 * paging, certification gates, push messages and the drawer. Tests log in through AppHost.oldLogin
 * or the login screen, start activities, and tap views with tap, which idles the looper first.
 * They check toasts, view texts, started intents and the preference values read through sp. home
 * waits until the nearby list and both certification labels have loaded, so each test starts from
 * a settled screen. publish and php call the backend directly to seed extra trips.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnetec.ride.bean.MyMessage;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.fragment.CarOwerFragment;
import com.velnetec.ride.fragment.PassangerFragment;
import com.velnetec.ride.newactivity.CarOwerWayActivity;
import com.velnetec.ride.newactivity.LawActivity;
import com.velnetec.ride.newactivity.ListMoreDataActivity;
import com.velnetec.ride.newactivity.LoginActivity;
import com.velnetec.ride.newactivity.MainActivity;
import com.velnetec.ride.newactivity.MessageActivity;
import com.velnetec.ride.newactivity.MyJourneyActivity;
import com.velnetec.ride.newactivity.PassengerWayActivity;
import com.velnetec.ride.newactivity.PayOrderActivity;
import com.velnetec.ride.newactivity.PersonalCenterActivity;
import com.velnetec.ride.presenter.LoginPresenterIml;
import com.velnetec.ride.ui.activity.DVCActivity;
import com.velnetec.ride.ui.activity.IDCActivity;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.view.LoginView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Backend;

/** G1–G2: the old login (code, log in, update check, pop-up ad) and the old home (banner, nearby lists, more, push, drawer). */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    /**
     * A seeded driver account; its home lists nearby passengers.
     */
    private static final String DRIVER = "13800000001";
    private Backend backend;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * It reads the same application preferences the screens write, so the tests can check the
     * saved code, uid and mobile.
     */
    private final SPUtils sp = new SPUtils(app);

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    // ------------------------------------------------------------------ G1 log in (old)

    @Test
    public void logInWithTheSmsCodeOpensTheOldHome() throws Exception {
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phonenum, "13800000002");
        tap(login, R.id.btn_login_get_verify_code);
        // The code stored in preferences shows that the server's reply has arrived.
        AppHost.await(() -> sp.takeCode() != null);
        assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
        // The button counts down from 99, and the phone field stays locked while it does.
        assertEquals("重新发送(99)", text(login, R.id.btn_login_get_verify_code));
        assertFalse(login.findViewById(R.id.et_login_phonenum).isEnabled());
        String code = backend.smsCode("13800000002");

        // The wrong code is always different from the one sent: 111111 when the real code is
        // 000000, otherwise 000000.
        type(login, R.id.et_login_getverify, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        assertEquals("验证码出错", ShadowToast.getTextOfLatestToast());
        // The mismatch is refused locally against the stored code, and no activity starts.
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, R.id.et_login_getverify, code);
        tap(login, R.id.btn_login);
        // On success the next activity starts after the server answers, with the uid and mobile
        // already saved.
        AppHost.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(backend.uid("13800000002"), sp.takeUid());
        assertEquals("13800000002", sp.takeMobile());
        Activity main = AppHost.follow(login);
        assertTrue(main instanceof MainActivity);
        assertTrue(login.isFinishing());
        // the saved session opens the home's own calls: its nearby passengers come
        AppHost.await(() -> AppHost.texts(main.getWindow().getDecorView()).contains("赵先生"));
    }

    @Test
    public void loginRefusesBadPhoneEmptyFieldsAndARepeatedCode() throws Exception {
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());
        // An empty phone number is refused before any other check.
        tap(login, R.id.btn_login);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phonenum, "1380000000");
        tap(login, R.id.btn_login_get_verify_code);
        // A short number raises two toasts: the format one first, then 检查手机号 as the latest; the
        // button keeps its idle label.
        assertTrue(ShadowToast.showedToast("手机格式有误"));
        assertEquals("检查手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(login, R.id.btn_login_get_verify_code));
        type(login, R.id.et_login_phonenum, "13800000004");
        // With a valid number but no code, the login is refused on the code.
        tap(login, R.id.btn_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.btn_login_get_verify_code);
        AppHost.await(() -> sp.takeCode() != null);

        // a new login screen asks again within a minute: the server refuses, the code sent stays the one to type
        String code = backend.smsCode("13800000004");
        LoginActivity again = AppHost.start(LoginActivity.class, new Intent());
        type(again, R.id.et_login_phonenum, "13800000004");
        tap(again, R.id.btn_login_get_verify_code);
        AppHost.await(() -> "请求过于频繁!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(code, backend.smsCode("13800000004"));
        // The field stays enabled because no countdown began.
        assertTrue(again.findViewById(R.id.et_login_phonenum).isEnabled());

        // the old login presenter asks every number for its code
        String[] shown = new String[1];
        // This LoginView records what the presenter shows; goMainActivity is recorded by its name.
        LoginPresenterIml presenter = new LoginPresenterIml(new LoginView() {
            public void showToast(String msg) { shown[0] = msg; }
            public void showSendAgain(int id) { }
            public void goMainActivity() { shown[0] = "goMainActivity"; }
            public void goLawActivity() { }
        });
        // With an empty code the number is refused with 验证码错误.
        presenter.login("10000000001", "");
        assertEquals("验证码错误", shown[0]);
        // and logs a number in with the code it was sent
        shown[0] = null;
        presenter.login("13800000004", code);
        // The presenter answers asynchronously, so its reply is awaited.
        AppHost.await(() -> shown[0] != null);
        assertEquals("goMainActivity", shown[0]);
    }

    @Test
    public void firstStartShowsThePopUpAdThatOpensItsPage() throws Exception {
        AppHost.oldLogin(DRIVER);
        // The flag extra set to true marks a first start, which triggers the update check and the
        // pop-up ad.
        MainActivity main = AppHost.start(MainActivity.class, new Intent().putExtra("flag", true));
        AppHost.await(() -> popup() != null && popup().isShowing());
        // A tap on the ad's background opens LawActivity with islaw 2 and the ad's news page, and
        // closes the pop-up.
        popup().getContentView().findViewById(R.id.rl_background).performClick();
        Activity page = AppHost.follow(main);
        assertTrue(page instanceof LawActivity);
        assertEquals("2", page.getIntent().getStringExtra("islaw"));
        assertEquals(backend.baseUrl() + "h5/news/2", page.getIntent().getStringExtra("url"));
        assertFalse(popup().isShowing());
        // No update dialog appears, because the installed version counts as current here.
        assertFalse(AppHost.show(main).contains("发现新版本"));
    }

    @Test
    public void aNewerVersionOffersItsDownloadInsteadOfTheAd() throws Exception {
        AppHost.oldLogin(DRIVER);
        // A versionCode of 0 makes the server's version the newer one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = AppHost.start(MainActivity.class, new Intent().putExtra("flag", true));
        AppHost.await(() -> AppHost.show(main).contains("发现新版本，是否更新"));
        AlertDialog dialog = (AlertDialog) AppHost.dialog();
        // The positive button starts the download and relabels itself; the request handed to
        // DownloadManager points at the apk on the backend.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("下载中...请查看通知栏", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(backend.baseUrl() + "files/ride.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // No pop-up ad is shown when the update dialog takes its place.
        assertNull(popup());
    }

    // ------------------------------------------------------------------ G2 old home

    @Test
    public void driverSeesTheBannerAndNearbyPassengersAndTakesOneUp() throws Exception {
        MainActivity main = home(DRIVER, "已认证");
        RecyclerView list = main.findViewById(R.id.lv);
        // The driver's home lists the two seeded passenger trips.
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = AppHost.show(main);
        assertTrue(shown, shown.contains("附近乘客") && shown.contains("王女士") && shown.contains("国贸商城") && shown.contains("1人乘坐"));
        // The banner wraps a ViewPager as its first child; its adapter is set later, so it is
        // awaited.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.cycleRotationView)).getChildAt(0);
        AppHost.await(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        assertEquals(2, banner.getAdapter().getCount());
        // A banner page opens the news page with islaw 3, where the pop-up ad used 2.
        banner.getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("3", page.getStringExtra("islaw"));
        assertEquals(backend.baseUrl() + "h5/news/1", page.getStringExtra("url"));

        // A passenger row opens PassengerWayActivity with the order, whose iscar 0 marks a
        // passenger trip.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity way = AppHost.follow(main);
        assertTrue(way instanceof PassengerWayActivity);
        MyOrder order = (MyOrder) way.getIntent().getSerializableExtra("order");
        assertEquals("0", order.getIscar());
        assertEquals("王女士", order.getNickname());
    }

    @Test
    public void passengerTabListsCarOwnersWhoseTripOpensToPay() throws Exception {
        MainActivity main = home("13800000003", "已认证");
        RecyclerView list = main.findViewById(R.id.lv);
        // Segment 1 switches the home to car owners; the header text and the list length are
        // awaited together.
        segment(main, 1);
        AppHost.await(() -> "附近车主".equals(text(main, R.id.tv_suround_passenger)) && list.getAdapter().getItemCount() == 1);
        String shown = AppHost.show(main);
        assertTrue(shown, shown.contains("更多车主") && shown.contains("张师傅") && shown.contains("剩余3个座位"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity pay = AppHost.follow(main);
        assertTrue(pay instanceof PayOrderActivity);
        MyOrder order = (MyOrder) pay.getIntent().getSerializableExtra("order");
        assertEquals("1", order.getIscar());
        // A car owner's trip, seen by a passenger, opens PayOrderActivity with iscar 1 and the
        // passenger flag set.
        assertTrue(order.ispassenger());

        tap(main, R.id.tv_more_data);
        Activity more = AppHost.follow(main);
        assertTrue(more instanceof ListMoreDataActivity);
        ListView rows = more.findViewById(R.id.xlv);
        AppHost.await(() -> rows.getAdapter() != null);
        assertEquals("更多车主", text(more, R.id.tv_toolbar_title));
        // A click at list position 1 with a null view opens CarOwerWayActivity.
        rows.performItemClick(null, 1, 0);
        AppHost.await(() -> shadowOf(more).peekNextStartedActivity() != null);
        assertTrue(AppHost.follow(more) instanceof CarOwerWayActivity);
    }

    @Test
    public void nearbyListPagesAndMoreOpensTheFullListByPages() throws Exception {
        // Ten extra passenger trips, from 13900000010 to 13900000019.
        for (int i = 10; i < 20; i++) {
            publish("139000000" + i);
        }
        MainActivity main = home(DRIVER, "已认证");
        RecyclerView list = main.findViewById(R.id.lv);
        // The first page holds 10 rows; scrolling to the end loads the next page, which brings the
        // total to 12.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        AppHost.await(() -> list.getAdapter().getItemCount() == 12);
        // Scrolling to row 11 and idling makes its view holder exist before the click.
        list.scrollToPosition(11);
        AppHost.idle();
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        AppHost.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The last row of the paged list must carry the expected nickname in its order.
        assertEquals("赵先生", ((MyOrder) shadowOf(main).getNextStartedActivity().getSerializableExtra("order")).getNickname());

        tap(main, R.id.tv_more_data);
        Activity more = AppHost.follow(main);
        assertTrue(more instanceof ListMoreDataActivity);
        // From the driver's home, the more link opens the list with iscar 1.
        assertEquals("1", more.getIntent().getStringExtra("iscar"));
        ListView rows = more.findViewById(R.id.xlv);
        AppHost.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 12);
        assertEquals("更多乘客", text(more, R.id.tv_toolbar_title));
        // The footer loads the next page after a delay, so the clock is advanced a second before
        // the new count is awaited.
        footer(rows).performClick();
        AppHost.advance(1000);
        AppHost.await(() -> rows.getAdapter().getCount() == 4);
        String shown = AppHost.show(more);
        assertTrue(shown, shown.contains("天津市天津站") && shown.contains("赵先生"));
        footer(rows).performClick();
        // A second footer tap finds no further page.
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        rows.performItemClick(null, 1, 0);
        AppHost.await(() -> shadowOf(more).peekNextStartedActivity() != null);
        Activity way = AppHost.follow(more);
        assertTrue(way instanceof PassengerWayActivity);
    }

    @Test
    public void uncertifiedUsersAreRefusedMoreAndTrips() throws Exception {
        // A user whose two certification labels both read 未认证.
        MainActivity main = home("13800000004", "未认证");
        RecyclerView list = main.findViewById(R.id.lv);
        tap(main, R.id.tv_more_data);
        assertEquals("未车主认证或正在认证中", ShadowToast.getTextOfLatestToast());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A row tap raises two toasts: the real-name one first, then the combined refusal as the
        // latest.
        assertTrue(ShadowToast.showedToast("未实名认证或正在认证中"));
        assertEquals("未实名认证或车主认证！", ShadowToast.getTextOfLatestToast());
        segment(main, 1);
        AppHost.await(() -> "更多车主".equals(text(main, R.id.tv_more_data)));
        tap(main, R.id.tv_more_data);
        assertEquals("未实名认证或正在认证中", ShadowToast.getTextOfLatestToast());
        // The drawer's car-owner entry is refused without real-name certification, and no screen
        // starts.
        tap(main, R.id.iv_cehua);
        tap(main, R.id.ll_CarOwer);
        assertEquals("请先实名认证!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void oldNearbyListsRefuseAUserWhoseCertificationIsNotLoadedYet() throws Exception {
        AppHost.oldLogin(DRIVER);
        // The fragment runs alone in a plain Activity, so no home has loaded the certification
        // state: its list loads, but a row tap is refused.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new CarOwerFragment()).commitNow();
        ListView rows = host.findViewById(R.id.lv);
        AppHost.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        assertEquals("未实名认证或车主认证！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).peekNextStartedActivity());

        Activity owners = Robolectric.buildActivity(Activity.class).setup().get();
        // The same happens for PassangerFragment's more link.
        owners.getFragmentManager().beginTransaction().add(android.R.id.content, new PassangerFragment()).commitNow();
        tap(owners, R.id.tv_more_data);
        assertEquals("未实名认证或正在认证中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(owners).peekNextStartedActivity());
    }

    @Test
    public void pushMessageShowsItsBadgeAndOpensTheMessage() throws Exception {
        MainActivity main = home(DRIVER, "已认证");
        // The message is parsed from JSON and posted on EventBus; after a second of clock the home
        // shows its pop-up badge.
        EventBus.getDefault().post(new Gson().fromJson("{\"time\":\"12-16 10:00\",\"message\":\"附近有新的乘客行程\"}", MyMessage.class));
        AppHost.advance(1000);
        assertTrue(popup().isShowing());
        tap(main, R.id.iv_home_message);
        Activity message = AppHost.follow(main);
        assertTrue(message instanceof MessageActivity);
        // MessageActivity shows the message as its time, three spaces, then the text.
        assertEquals("12-16 10:00   附近有新的乘客行程", text(message, R.id.tv));
        // The pop-up's icon opens MyJourneyActivity and closes the pop-up.
        popup().getContentView().findViewById(R.id.iv_message).performClick();
        assertEquals(MyJourneyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(popup().isShowing());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        MainActivity main = home(DRIVER, "已认证");
        tap(main, R.id.iv_cehua);
        // Opening the drawer loads the user's name and certification state.
        AppHost.await(() -> "张师傅".equals(text(main, R.id.tv_person_name)));
        assertEquals("已认证", text(main, R.id.tv_realname_auditing));
        int[] entries = {R.id.civ_left_menu_touxiang, R.id.ll_MyJourney, R.id.ll_MyMoney, R.id.ll_RealName, R.id.ll_CarOwer, R.id.ll_help, R.id.ll_set};
        // The expected class and type extra for each entry, paired by index with entries; null
        // where a screen is started without a type.
        String[] screens = {PersonalCenterActivity.class.getName() + " 1", MyJourneyActivity.class.getName() + " null",
                PersonalCenterActivity.class.getName() + " 4", IDCActivity.class.getName() + " null", DVCActivity.class.getName() + " null",
                PersonalCenterActivity.class.getName() + " 帮助", PersonalCenterActivity.class.getName() + " 2"};
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            // Each tap's intent is consumed here, so the next pass reads only its own.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName() + " " + next.getStringExtra("type"));
        }
    }

    /** The old home of a user logged in, its nearby list and his certification state ({@code state}) loaded. */
    private static MainActivity home(String mob, String state) {
        AppHost.oldLogin(mob);
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        // The adapter and both certification labels must be ready; these tests pass 已认证 or 未认证 as
        // state.
        AppHost.await(() -> ((RecyclerView) main.findViewById(R.id.lv)).getAdapter() != null
                && state.equals(text(main, R.id.tv_realname_auditing)) && state.equals(text(main, R.id.tv_car_ower_auditing)));
        return main;
    }

    /** Another user posts a passenger trip from 北京 through the old API. */
    private static void publish(String mob) throws Exception {
        // Logs the number in with a Beijing location; the reply's data holds the uid and
        // session_id.
        JsonObject session = php("Member", "login", "value=" + mob + "&key=userphone&pro=北京市&city=北京市").getAsJsonObject("data");
        // The start time is three hours from now, in epoch seconds, so the trip is still upcoming.
        long start = System.currentTimeMillis() / 1000 + 3 * 3600;
        php("Order", "releaseOrder", "uid=" + session.get("uid").getAsString() + "&session=" + session.get("session_id").getAsString()
                + "&iscar=0&fromcity=北京市&fromadd=中关村&tocity=天津市&toadd=天津站"
                + "&fromloc=39.983620,116.316260&toloc=39.136030,117.210150&mycount=1&money=30&starttime=" + start);
    }

    private static JsonObject php(String c, String a, String form) throws Exception {
        // Unlike OldAccountTest's php, this one returns the reply without checking its flag.
        HttpURLConnection http = (HttpURLConnection) new URL("http://203.0.113.10/index.php?c=" + c + "&a=" + a).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The list's own "查看更多" row at its end. */
    private static View footer(ListView rows) {
        // The footer is the adapter's last position; a fresh view is built for it and searched for
        // the 查看更多 text.
        return find(rows.getAdapter().getView(rows.getCount() - 1, null, rows), "查看更多");
    }

    private static View find(View root, String text) {
        // A depth-first search: the first TextView whose text matches wins, and null comes back if
        // none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The loop condition ends at once for views that are not groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void segment(Activity a, int position) {
        // The looper is idled as in tap; then the child at position is clicked, where 1 switches
        // to car owners.
        AppHost.idle();
        ((ViewGroup) a.findViewById(R.id.btn_double)).getChildAt(position).performClick();
    }

    private static PopupWindow popup() {
        // The latest pop-up the app has shown, or null if there has been none yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap on the view, after the looper has run (ButterKnife takes one tap per frame). */
    private static void tap(Activity a, int id) {
        AppHost.idle();
        a.findViewById(id).performClick();
    }
}
