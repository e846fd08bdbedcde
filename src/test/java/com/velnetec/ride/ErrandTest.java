/*
 * Drives the errands tab of the main screen end to end under Robolectric against a stub backend.
 * Each test logs in through AppHost, starts MainActivity and moves between screens by tapping
 * views, following each started activity with AppHost.follow and handing results back with back.
 * Address searches, contact forms and the order screen are walked in order, because each child
 * screen's result fills a field of its parent. Running errands are seeded through RetrofitHelper's
 * service and then changed on the backend (paid, given a courier), so a refresh of the list shows
 * each state. The helpers at the end wrap tapping, typing, finding text, waiting for the price and
 * the WeChat pay hand-off.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.bean.StationsDetailBean;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.activity.UUAddressCommonEndSearchActivity;
import com.velnetec.ride.ui.activity.UUAddressCommonSearchActivity;
import com.velnetec.ride.ui.activity.UUAddressStartSearchActivity;
import com.velnetec.ride.ui.activity.UUSendEndAddressActivity;
import com.velnetec.ride.ui.activity.UUSendStartAddressActivity;
import com.velnetec.ride.ui.activity.UUSubmitOrderActivity;
import com.velnetec.ride.ui.fragment.UUMainFragment;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** E1: errands from the errands tab of MainActivity: send, receive, and the running errands' pay, cancel and calls. */
@RunWith(RobolectricTestRunner.class)
public class ErrandTest {
    /**
     * Stub server handle, fetched again in each setUp; the tests use it to change an errand's
     * state outside the app, through markPaid and courier.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void sendParcelFromTheErrandsTab() throws Exception {
        AppHost.login("13800000002");
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        // errandsTab returns only after the start field has been filled by location, so later
        // reads of tv_sent_start see the located text.
        View tab = errandsTab(main);

        tap(tab, R.id.ll_send_stat);
        // follow returns the activity that main has just started; the instanceof check pins
        // ll_send_stat to the sender-address screen.
        Activity sender = AppHost.follow(main);
        assertTrue(sender instanceof UUSendStartAddressActivity);
        tap(sender, R.id.tv_select_address);
        Activity search = AppHost.follow(sender);
        assertTrue(search instanceof UUAddressStartSearchActivity);
        // pick types the name and clicks the first hit; back then replays the search screen's
        // result on sender before the contact fields are typed.
        pick(search, "中关村");
        back(sender, search);
        type(sender, R.id.et_name, "张三");
        type(sender, R.id.et_phone, "12345678901");
        // An eleven-digit number is still refused here with a toast, and the form stays open for
        // another try.
        tap(sender, R.id.btn_submit);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(sender.isFinishing());
        type(sender, R.id.et_phone, "13912345678");
        type(sender, R.id.et_address_des, "3号楼");
        tap(sender, R.id.btn_submit);
        // With a valid phone and a description, the sender screen finishes and its result reaches
        // main; for example, city 北京市, place 中关村 and description 3号楼 show on the tab as 北京市 ·
        // 中关村3号楼, while the order screen later puts a space before 3号楼.
        back(main, sender);
        assertEquals("北京市 · 中关村3号楼", ((TextView) tab.findViewById(R.id.tv_sent_start)).getText().toString());

        tap(tab, R.id.tv_send_end);
        Activity receiver = AppHost.follow(main);
        assertTrue(receiver instanceof UUSendEndAddressActivity);
        tap(receiver, R.id.tv_select_address);
        search = AppHost.follow(receiver);
        pick(search, "国贸商城");
        back(receiver, search);
        type(receiver, R.id.et_name, "李四");
        type(receiver, R.id.et_phone, "13712345678");
        tap(receiver, R.id.btn_submit);
        Activity submit = AppHost.follow(receiver);
        assertTrue(submit instanceof UUSubmitOrderActivity);
        // priced waits for the price, then returns the whole screen's text, one line per view, so
        // the contains checks can match across line breaks.
        String texts = priced(submit);
        assertTrue(texts, texts.contains("北京市 · 中关村 3号楼\n张三 13912345678\n北京市 · 国贸商城"));
        assertTrue(texts, texts.contains("李四 13712345678\n5公斤以内"));

        // Submitting opens the pay sheet; payByWeChat picks WeChat and returns the intent sent to
        // WeChat, and the order screen must finish after that hand-off.
        tap(submit, R.id.btn_submit);
        Intent wx = payByWeChat(submit);
        assertTrue(wx.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
        AppHost.await(() -> submit.isFinishing());

        // the order waits unpaid among the tab's running errands
        AppHost.await(() -> AppHost.texts(tab).contains("待跑男接单"));
        texts = AppHost.texts(tab);
        // The new row's text begins with its pay action and then its waiting state, and the start
        // and end places follow later in the row.
        assertTrue(texts, texts.contains("立即支付\n待跑男接单\n"));
        assertTrue(texts, texts.contains("北京市 · 中关村 3号楼\n北京市 · 国贸商城"));
    }

    @Test
    public void sendFromTheLocatedAddressShowsNoNote() throws Exception {
        AppHost.login("13800000002");
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        View tab = errandsTab(main);
        // Read before leaving the tab, so that it can be matched word for word on the order
        // screen.
        String start = ((TextView) tab.findViewById(R.id.tv_sent_start)).getText().toString();
        tap(tab, R.id.tv_send_end);
        Activity receiver = AppHost.follow(main);
        tap(receiver, R.id.tv_select_address);
        Activity search = AppHost.follow(receiver);
        pick(search, "国贸商城");
        back(receiver, search);
        type(receiver, R.id.et_name, "李四");
        type(receiver, R.id.et_phone, "13712345678");
        tap(receiver, R.id.btn_submit);
        String texts = priced(AppHost.follow(receiver));
        // The located start must stand on a line of its own, with nothing appended, and the absent
        // description must not appear as the text null.
        assertTrue(texts, texts.contains("\n" + start + "\n"));
        assertFalse(texts, texts.contains("null"));
    }

    @Test
    public void receiveParcelThroughTheCommonAddresses() throws Exception {
        AppHost.login("13800000002");
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        View tab = errandsTab(main);
        // btn_take switches the tab to the receive form; its panel ll_main_take must be visible
        // before its fields are tapped.
        tap(tab, R.id.btn_take);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_main_take).getVisibility());

        tap(tab, R.id.tv_common_take_end);
        Activity common = AppHost.follow(main);
        assertTrue(common instanceof UUAddressCommonSearchActivity);
        pick(common, "北京大学");
        // Picking a common address opens a contact screen directly, so the results flow back in
        // two steps: contact to common, then common to main.
        Activity contact = AppHost.follow(common);
        type(contact, R.id.et_name, "王五");
        type(contact, R.id.et_phone, "13612345678");
        tap(contact, R.id.btn_submit);
        back(common, contact);
        back(main, common);
        // Only the start of the field is checked, so it must begin with the place picked through
        // tv_common_take_end.
        assertTrue(((TextView) tab.findViewById(R.id.tv_take_end)).getText().toString().startsWith("北京市 · 北京大学"));

        tap(tab, R.id.tv_common_take_start);
        Activity other = AppHost.follow(main);
        assertTrue(other instanceof UUAddressCommonEndSearchActivity);
        pick(other, "西单大悦城");
        Activity sender = AppHost.follow(other);
        assertTrue(sender instanceof UUSendEndAddressActivity);
        type(sender, R.id.et_name, "赵六");
        // A ten-digit number gets the same refusal toast as on the sender form.
        type(sender, R.id.et_phone, "1351234567");
        tap(sender, R.id.btn_submit);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        type(sender, R.id.et_phone, "13512345678");
        tap(sender, R.id.btn_submit);
        Activity submit = AppHost.follow(sender);
        String texts = priced(submit);
        // On this order the third line reads 帮我取, the place picked through tv_common_take_start is
        // listed first, and the one from tv_common_take_end follows the contact line.
        assertTrue(texts, texts.startsWith("== UUSubmitOrderActivity\n返回\n帮我取\n北京市 · 西单大悦城"));
        assertTrue(texts, texts.contains("赵六 13512345678\n北京市 · 北京大学"));

        // a heavier parcel costs the weight's surcharge more
        double light = yuan(submit);
        tap(submit, R.id.tv_weight);
        AlertDialog weights = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second weight option; its label 5-10公斤 is what the final wait looks for on
        // the tab.
        shadowOf(weights).clickOnItem(1);
        priced(submit);
        // Waiting for the re-priced amount through priced must happen before yuan reads it again,
        // or the old price would be read.
        assertEquals(light + 5, yuan(submit), 0.001);

        tap(submit, R.id.btn_submit);
        payByWeChat(submit);
        // The new row on the tab carries the chosen weight, so seeing 5-10公斤 shows the heavier
        // option reached the order.
        AppHost.await(() -> AppHost.texts(tab).contains("5-10公斤"));
    }

    @Test
    public void runningErrandIsPaidThenItsCourierCalled() throws Exception {
        // This test uses its own account, and the list is expected to hold exactly the one seeded
        // errand.
        AppHost.login("13800000004");
        // The errand is placed through the service before the UI starts, so the tab's first load
        // lists it; its id drives the backend changes below.
        String id = errand();
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        View tab = errandsTab(main);
        RecyclerView orders = tab.findViewById(R.id.recyclerView_order);
        AppHost.await(() -> orders.getChildCount() == 1);
        assertTrue(AppHost.texts(orders).startsWith("立即支付\n待跑男接单\n"));

        tap(orders.getChildAt(0), R.id.ll_pay);
        // On an unpaid row, ll_pay opens the pay sheet over main, so the WeChat intent is read
        // from main.
        payByWeChat(main);
        backend.markPaid(id);
        // The payment shows only after the list reloads; the same ll_pay slot then reads 联系跑男 and,
        // with no courier yet, only gives a toast.
        refresh(tab, "联系跑男");
        tap(orders.getChildAt(0), R.id.ll_pay);
        assertEquals("等待跑男接单", ShadowToast.getTextOfLatestToast());

        // Once a courier's number is set and the list reloads, ll_pay asks for confirmation and
        // dials that number: 13911112222 becomes tel:13911112222.
        backend.courier(id, "13911112222");
        refresh(tab, "已接单");
        tap(orders.getChildAt(0), R.id.ll_pay);
        assertEquals("tel:13911112222", confirmCall("是否联系跑男？", main).getData().toString());
    }

    @Test
    public void runningErrandIsCancelledWithACause() throws Exception {
        AppHost.login("13800000004");
        errand();
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        View tab = errandsTab(main);
        RecyclerView orders = tab.findViewById(R.id.recyclerView_order);
        AppHost.await(() -> orders.getChildCount() == 1);

        // The call action is checked before cancelling, because after the cancel the list is
        // hidden and its rows can no longer be tapped.
        tap(orders.getChildAt(0), R.id.ll_call);
        assertEquals("tel:4000000000", confirmCall("是否拨打客服电话？", main).getData().toString());

        tap(orders.getChildAt(0), R.id.ll_cancel);
        // The cancel form is a PopupWindow, not a dialog, so it is taken from the application
        // shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View causes = popup.getContentView();
        tap(causes, R.id.bt_ok);
        assertEquals("原因描述不能为空！", ShadowToast.getTextOfLatestToast());
        // A refused confirm leaves the popup showing, so the same form is filled in below.
        assertTrue(popup.isShowing());
        // A cause is chosen by clicking the label with its text inside the labels container; with
        // a cause and a remark the confirm goes through.
        withText(causes.findViewById(R.id.labels), "临时有事").performClick();
        type(causes, R.id.et_emarks, "改天再寄");
        tap(causes, R.id.bt_ok);
        assertFalse(popup.isShowing());
        AppHost.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list is looked up by id again on each poll and must end GONE, since the user's only
        // running errand is cancelled.
        AppHost.await(() -> tab.findViewById(R.id.recyclerView_order).getVisibility() == View.GONE);

        // the cancelled errand is among the user's errands with its cause and state
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "10");
        map.put("state", "Cancel");
        // The service is queried directly, and page 1 of size 10, filtered to state Cancel, must
        // hold exactly one errand.
        assertEquals(1, RetrofitHelper.getApis().getUUOrderList(map).blockingFirst().size());
    }

    @Test
    public void errandsAreRefusedWhereTheServiceIsNotOpen() throws Exception {
        AppHost.login("13800000002");
        // isSend true opens the screen in its send mode; both address extras are PointBeans built
        // by point.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UUSubmitOrderActivity.class)
                .putExtra("addressBean_start", point("西湖", "330106", "120.130260,30.259240", "13512345678"))
                .putExtra("addressBean_end", point("武林广场", "330105", "120.163630,30.272310", "13612345678"))
                .putExtra("isSend", true);
        UUSubmitOrderActivity submit = AppHost.start(UUSubmitOrderActivity.class, intent);
        AppHost.await(() -> "当前城市暂未开通跑腿服务".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(submit.findViewById(R.id.btn_submit).isEnabled());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the errands tab of the main screen and waits until it has located the user. */
    private static View errandsTab(MainActivity main) {
        // Waits for a UUMainFragment with a view and for a 跑腿 label in the strip, since either can
        // be missing right after start; clicking the label selects the tab.
        AppHost.await(() -> errands(main) != null && withText(main.findViewById(R.id.magic_indicator), "跑腿") != null);
        withText(main.findViewById(R.id.magic_indicator), "跑腿").performClick();
        View tab = errands(main).getView();
        TextView sender = tab.findViewById(R.id.tv_sent_start);
        // The start field stays empty until the location arrives, and callers read it as soon as
        // this returns.
        AppHost.await(() -> sender.getText().length() > 0);
        return tab;
    }

    /**
     * Returns the first UUMainFragment whose view exists, so getView on the result is never null;
     * returns null while none has a view.
     */
    private static UUMainFragment errands(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UUMainFragment && f.getView() != null) {
                return (UUMainFragment) f;
            }
        }
        return null;
    }

    /** An unpaid errand of the logged-in user, placed through the app's own service as UUSubmitOrderActivity places it. */
    private static String errand() {
        // Both ends get the same keys by prefix: row s gives scode, scity, saddr, sloc, swno,
        // sname and smob, and row t gives the t versions; name and city are the same for both.
        HashMap<String, String> map = new HashMap<>();
        map.put("gtype", "W5");
        map.put("memo", "");
        String[][] ends = {{"s", "110108", "中关村", "116.316260,39.983620", "13912345678"},
                {"t", "110105", "国贸商城", "116.460830,39.908540", "13712345678"}};
        for (String[] e : ends) {
            map.put(e[0] + "code", e[1]);
            map.put(e[0] + "city", "北京市");
            map.put(e[0] + "addr", e[2]);
            map.put(e[0] + "loc", e[3]);
            map.put(e[0] + "wno", "");
            map.put(e[0] + "name", "张三");
            map.put(e[0] + "mob", e[4]);
        }
        // blockingFirst waits for the service reply; the returned id is what backend.markPaid and
        // backend.courier take.
        return RetrofitHelper.getApis().subUUOrder(map).blockingFirst().getId();
    }

    /**
     * Builds a PointBean in 杭州市 from the given place, code, location and phone, with the contact
     * name set to 张三 and an empty memo.
     */
    private static StationsDetailBean.PointBean point(String name, String adCode, String loc, String mob) {
        StationsDetailBean.PointBean p = new StationsDetailBean.PointBean();
        p.setName(name);
        p.setCityName("杭州市");
        p.setAdCode(adCode);
        p.setLoc(loc);
        p.setMemo("");
        p.setXingming("张三");
        p.setPhone(mob);
        return p;
    }

    /** Waits for the order screen's price and returns what the screen shows. */
    private static String priced(Activity submit) {
        TextView money = submit.findViewById(R.id.tv_money);
        // The text ends in 元 only once a price has been shown, which marks that the price reply
        // has been applied.
        AppHost.await(() -> money.getText().toString().endsWith("元"));
        return AppHost.show(submit);
    }

    private static double yuan(Activity submit) {
        String money = ((TextView) submit.findViewById(R.id.tv_money)).getText().toString();
        // Drops the last character and parses the rest, so 25元 gives 25.0; text that is not a
        // number then throws NumberFormatException.
        return Double.parseDouble(money.substring(0, money.length() - 1));
    }

    /** Picks WeChat in the pay sheet that is showing; returns the pay request the WeChat app receives. */
    static Intent payByWeChat(Activity screen) {
        // The sheet comes from AppHost.dialog and must be showing, with its ll_wxpay row, before
        // WeChat is installed and that row clicked.
        AppHost.await(() -> AppHost.dialog() != null && AppHost.dialog().isShowing() && AppHost.dialog().findViewById(R.id.ll_wxpay) != null);
        installWeChat();
        AppHost.dialog().findViewById(R.id.ll_wxpay).performClick();
        // The next activity started from screen is the pay request; it must target the WeChat
        // package and carry this partner id.
        AppHost.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent wx = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertEquals("1900000109", wx.getStringExtra("_wxapi_payreq_partnerid"));
        return wx;
    }

    /** Confirms the call prompt that is showing; returns the dial request. */
    private static Intent confirmCall(String prompt, Activity screen) {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The message is checked first, so a wrong prompt fails here and not at dial time.
        assertEquals(prompt, shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number; nothing is dialled in the test.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial;
    }

    /** Pulls the running errands down to reload them and waits for {@code shown}. */
    private static void refresh(View tab, String shown) {
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        // The list's text is polled until shown appears, so the reload has been applied before the
        // caller taps a row.
        AppHost.await(() -> AppHost.texts(tab.findViewById(R.id.recyclerView_order)).contains(shown));
        // Lets 2000 ms of scheduled work run after the reload, before the caller's next tap on the
        // row.
        AppHost.advance(2000);
    }

    /** The WeChat app as the host has it: its package, signed by its maker, with its pay entry. */
    static void installWeChat() {
        // Only the package name, one signature, and the pay-entry metadata are set on the package;
        // everything else keeps its default.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** Clicks a view as a user does (ButterKnife lets one click through per looper turn). */
    static void tap(Object screen, int id) {
        // screen may be an Activity or any View; the 10 ms advance runs before each lookup, and
        // assertNotNull makes a wrong id fail here.
        AppHost.advance(10);
        View v = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
        assertNotNull(v);
        v.performClick();
    }

    /**
     * No clock advance here; a missing id ends in a NullPointerException, and a view that is not
     * an EditText in a ClassCastException.
     */
    static void type(Object screen, int id, String text) {
        View v = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
        ((EditText) v).setText(text);
    }

    /**
     * Depth-first search, in child index order, for the first TextView whose text equals text
     * exactly; unlike HomeTest.find, it does not skip hidden views.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void back(Activity parent, Activity child) {
        // The child must already be finishing; its start intent, result code and result intent are
        // replayed on the parent as an activity result.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Types a place name into an address search screen and picks the hit of that name. */
    private static void pick(Activity search, String name) {
        type(search, R.id.tv_search, name);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Waits until the first row shows name, because only that row is clicked, so name must be
        // the top hit.
        AppHost.await(() -> list.getChildCount() > 0 && withText(list.getChildAt(0), name) != null);
        list.getChildAt(0).performClick();
    }

    /** The certificate the WeChat app is signed with (the one the WeChat SDK checks before handing it a request). */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836"
            + "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c"
            + "54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a30380603"
            + "55040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365"
            + "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d343130313131313433"
            + "3933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713"
            + "085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e292043"
            + "6f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263"
            + "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a"
            + "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d6"
            + "0cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba"
            + "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e9302"
            + "03010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce5458"
            + "42d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9"
            + "d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b8914"
            + "99";
}
