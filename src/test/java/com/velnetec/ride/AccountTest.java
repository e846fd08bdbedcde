/*
 * Robolectric tests of the personal centre and settings screens run against the stub backend. Each
 * test logs a phone number in through AppHost, starts or follows screens, taps views by id, and
 * waits with AppHost.await for texts, toasts or requested activities. Navigation is checked on the
 * intents an activity asked for; a screen is only really started through AppHost.start or follow.
 * setUp runs AppHost.backend() before every test, which resets the backend and destroys screens an
 * earlier test left open.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritix.msrlib.view.DialogSheet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.bean.BlacklistBean;
import com.velnetec.ride.ui.activity.AuthInfoActivity;
import com.velnetec.ride.ui.activity.BlackListActivity;
import com.velnetec.ride.ui.activity.CouponListActivity;
import com.velnetec.ride.ui.activity.LoginWechatActivity;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.activity.MeActivity;
import com.velnetec.ride.ui.activity.MyMoneyActivity;
import com.velnetec.ride.ui.activity.NotifyMessageActivity;
import com.velnetec.ride.ui.activity.OrderListActivity;
import com.velnetec.ride.ui.activity.PingAnKouDaiActivity;
import com.velnetec.ride.ui.activity.ResetMobActivity;
import com.velnetec.ride.ui.activity.RouteListActivity;
import com.velnetec.ride.ui.activity.SettingActivity;
import com.velnetec.ride.ui.activity.SettingSOSActivity;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Backend;

/** A7–A8: the personal centre and the settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
    }

    /**
     * The view behind id must be a TextView or a subclass such as EditText or Button.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until from has asked for an activity and returns its class name. It only peeks, so the
     * intent stays queued for a later getNextStartedActivity or follow.
     */
    private static String startedBy(Activity from) {
        AppHost.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The caller must already have opened a dialog whose layout has tv_ok.
     */
    private static void confirm() {
        Dialog warn = ShadowDialog.getLatestDialog();
        warn.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void meProfileRenameAndLogOut() throws Exception {
        AppHost.login("13800000002");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        LoginTest.tap(home.get(), R.id.iv_head);
        Activity me = AppHost.follow(home.get());
        assertTrue(me instanceof MeActivity);
        // The number comes from the session AppHost.login stored, and it loads asynchronously,
        // hence the await.
        AppHost.await(() -> text(me, R.id.tv_mob).equals("13800000002"));

        LoginTest.tap(me, R.id.iv_rename);
        // The rename editor is a PopupWindow, not a Dialog, so it is taken from the application's
        // shadow.
        PopupWindow rename = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) rename.getContentView().findViewById(R.id.et_emarks)).setText("新名字");
        rename.getContentView().findViewById(R.id.bt_ok).performClick();
        AppHost.await(() -> text(me, R.id.tv_username).equals("新名字"));
        // A second MeActivity must also show the new name, which proves it was stored and not only
        // set on the first screen's view.
        Activity again = AppHost.start(MeActivity.class, new Intent());
        AppHost.await(() -> text(again, R.id.tv_username).equals("新名字"));

        LoginTest.tap(me, R.id.tv_login_out);
        AppHost.await(() -> shadowOf(me).peekNextStartedActivity() != null);
        // Unlike the peek in startedBy, this consumes the intent.
        Intent back = shadowOf(me).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(me.isFinishing());
        // Hands the intent to the running MainActivity. After logout it must send the user to
        // LoginWechatActivity, finish, and leave an empty stored token.
        home.newIntent(back);
        assertEquals(LoginWechatActivity.class.getName(), startedBy(home.get()));
        assertTrue(home.get().isFinishing());
        assertEquals("", CacheUtil.getStringData("tokenId", ""));
    }

    /** Taps each entry of the screen: each asks the host for its screen. */
    private static void opens(Activity me, Object... entries) throws Exception {
        // entries alternates view id and expected class, so k steps by two: entries[k] is tapped
        // and entries[k + 1] is checked.
        for (int k = 0; k < entries.length; k += 2) {
            LoginTest.tap(me, (Integer) entries[k]);
            assertEquals(((Class<?>) entries[k + 1]).getName(), startedBy(me));
            // Drains the started intent so that the next startedBy sees the next entry's intent,
            // not this one again.
            shadowOf(me).getNextStartedActivity();
        }
    }

    @Test
    public void meEntriesAndRoleSwitch() throws Exception {
        AppHost.login("13800000001");
        CacheUtil.saveBooleanData(null, "loc_pop", true);
        Activity me = AppHost.start(MeActivity.class, new Intent());
        // A passenger login offers the switch to driver.
        assertEquals("切换为司机", text(me, R.id.tv_check_sign));
        opens(me, R.id.ll_order, OrderListActivity.class, R.id.ll_coupon, CouponListActivity.class,
                R.id.ll_my_message, NotifyMessageActivity.class, R.id.ll_open_car, AuthInfoActivity.class,
                R.id.toMineIncome, MyMoneyActivity.class, R.id.ll_logout, SettingActivity.class,
                R.id.ll_customer_service, WebViewCommonActivity.class, R.id.ll_partner, WebViewCommonActivity.class);

        // Tapping the card stores the driver role and finishes MeActivity, so a new instance is
        // started to see the driver layout.
        LoginTest.tap(me, R.id.cardview);
        assertTrue(CacheUtil.isSignDriver());
        assertTrue(me.isFinishing());
        Activity driver = AppHost.start(MeActivity.class, new Intent());
        assertEquals("切换为乘客", text(driver, R.id.tv_check_sign));
        // In driver mode the order entry is hidden, and the driver-only entries below are checked
        // instead.
        assertEquals(View.GONE, driver.findViewById(R.id.ll_order).getVisibility());
        opens(driver, R.id.ll_route, RouteListActivity.class, R.id.ll_pingan_money, PingAnKouDaiActivity.class,
                R.id.ll_tag, WebViewCommonActivity.class);
    }

    /**
     * Waits until the WeChat row shows its unbound state, so every caller starts from a loaded
     * screen with no WeChat bound.
     */
    private static Activity settings(String mob) {
        AppHost.login(mob);
        Activity setting = AppHost.start(SettingActivity.class, new Intent());
        AppHost.await(() -> text(setting, R.id.tv_bind_des).equals("未绑定"));
        return setting;
    }

    @Test
    public void settingsBindAndUnbindWeChatAndPrivacyPage() throws Exception {
        Activity setting = settings("13800000003");
        LoginTest.weChatInstalled();
        LoginTest.tap(setting, R.id.ll_bind_wx);
        LoginTest.sentToWeChat(setting);
        LoginTest.weChatAnswers("wx-code-81");
        AppHost.await(() -> text(setting, R.id.tv_bind_des).equals("已绑定"));
        assertEquals("解绑微信", text(setting, R.id.tv_bind_wx));

        // Moves the clock a second before the same row is tapped again, so the work the first tap
        // posted on the main looper has run.
        AppHost.advance(1000);
        LoginTest.tap(setting, R.id.ll_bind_wx);
        // Once WeChat is bound, the same row asks for confirmation before it unbinds.
        confirm();
        AppHost.await(() -> text(setting, R.id.tv_bind_des).equals("未绑定"));

        LoginTest.tap(setting, R.id.ll_count);
        Intent page = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("title"));
    }

    @Test
    public void changePhoneWithAnSmsCode() throws Exception {
        Activity setting = settings("13800000004");
        // Read before the change so it can be compared with the account found under the new
        // number.
        String uid = backend.uid("13800000004");
        LoginTest.tap(setting, R.id.ll_resetmob);
        Activity reset = AppHost.follow(setting);
        assertTrue(reset instanceof ResetMobActivity);
        EditText mob = reset.findViewById(R.id.et_mob);
        mob.setText("13800000004");
        LoginTest.tap(reset, R.id.btn_vcode);
        // A new number equal to the logged-in one is refused with a toast.
        AppHost.await(() -> "新手机号不能与原手机号相同".equals(ShadowToast.getTextOfLatestToast()));

        mob.setText("13900000071");
        LoginTest.tap(reset, R.id.btn_vcode);
        // The button turning into a countdown shows that a code was requested.
        AppHost.await(() -> text(reset, R.id.btn_vcode).endsWith("秒后重发"));
        ((EditText) reset.findViewById(R.id.et_vcode)).setText(backend.smsCode("13900000071"));
        LoginTest.tap(reset, R.id.btn_login);
        assertEquals(LoginWechatActivity.class.getName(), startedBy(reset));
        assertEquals("修改手机号成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", CacheUtil.getStringData("tokenId", ""));
        // The account keeps its uid under the new number, and the old session's token has been
        // emptied.
        assertEquals(uid, backend.uid("13900000071"));
    }

    @Test
    public void emergencyContact() throws Exception {
        Activity setting = settings("13800000005");
        LoginTest.tap(setting, R.id.ll_contact_person);
        // The request is recorded both as a for-result start and as a plain start; the plain one
        // is drained so it does not linger.
        Intent open = shadowOf(setting).getNextStartedActivityForResult().intent;
        shadowOf(setting).getNextStartedActivity();
        Activity sos = AppHost.start(SettingSOSActivity.class, open);
        ((EditText) sos.findViewById(R.id.et_name)).setText("张三");
        EditText mob = sos.findViewById(R.id.et_mob);
        // Ten digits: the toast comes straight away, so no await is needed.
        mob.setText("1390000008");
        LoginTest.tap(sos, R.id.bt_add);
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast());
        mob.setText("13800000005");
        LoginTest.tap(sos, R.id.bt_add);
        // The user's own number is refused only after a request, hence the await.
        AppHost.await(() -> "紧急联系人不能是自己".equals(ShadowToast.getTextOfLatestToast()));
        mob.setText("13900000081");
        LoginTest.tap(sos, R.id.bt_add);
        AppHost.await(sos::isFinishing);
        // Robolectric delivers no result between the two screens by itself, so the SOS screen's
        // result is passed to settings by hand. Settings then shows the contact's name.
        shadowOf(setting).receiveResult(open, shadowOf(sos).getResultCode(), shadowOf(sos).getResultIntent());
        AppHost.await(() -> text(setting, R.id.tv_sos_name).equals("张三"));
    }

    @Test
    public void blacklistPagesAndUnblocks() throws Exception {
        // 21 blocked accounts are one more than a page, so the first load shows 20 rows.
        // String.format gives 13900000900 to 13900000920.
        for (int k = 0; k < 21; k++) {
            AppHost.login(String.format("139000009%02d", k));
        }
        AppHost.login("13800000002");
        for (int k = 0; k < 21; k++) {
            backend.block("13800000002", String.format("139000009%02d", k));
        }
        Activity setting = settings("13800000002");
        LoginTest.tap(setting, R.id.ll_blacklist);
        Activity list = AppHost.follow(setting);
        assertTrue(list instanceof BlackListActivity);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppHost.await(() -> rows.getAdapter().getItemCount() == 20);

        String token = CacheUtil.getStringData("tokenId", "");
        CacheUtil.saveStringData("tokenId", "expired"); // the next page fails: it is asked for again
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Clock time and an idle let the failing request, and whatever the list posts after it,
        // run while the token is still wrong.
        AppHost.advance(2000);
        AppHost.idle();
        AppHost.advance(3000);
        CacheUtil.saveStringData("tokenId", token);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // With the real token back, the next load-more adds the 21st row.
        AppHost.await(() -> rows.getAdapter().getItemCount() == 21);

        AppHost.advance(2000);
        // Maps the first visible child to its adapter position to get the id of the row about to
        // be unblocked.
        String first = ids(rows).get(rows.getChildAdapterPosition(rows.getChildAt(0)));
        rows.getChildAt(0).performClick();
        confirm();
        // Checking the id as well as the count means that dropping some other row would fail the
        // test.
        AppHost.await(() -> rows.getAdapter().getItemCount() == 20 && !ids(rows).contains(first));
    }

    /** A dialog that a sheet's row, a titled sheet's row or a warning's OK opens from its listener stays open. */
    @Test
    public void aDialogOpenedFromADialogsButtonStaysOpen() {
        Activity setting = settings("13800000003");
        // Four nested dialogs: a two-row sheet whose row opens a titled sheet, whose row opens a
        // warning, whose OK opens a second warning reading 第二个.
        DialogSheet.showDialogSheet(setting, row -> DialogSheet.showDialogSheet(setting, "标题",
                titled -> DialogSheet.showWarnDialog(setting, ok -> DialogSheet.showWarnDialog(setting, null, "第二个"), "第一个"),
                "c", "d"), "a", "b");
        // Each pass clicks the first row of the latest dialog: first the plain sheet, then the
        // titled sheet.
        for (int step = 0; step < 2; step++) {
            ((ViewGroup) AppHost.dialog().findViewById(R.id.ll_dialog_item)).getChildAt(0).performClick();
        }
        // OK on the first warning, whose listener opens the second one.
        confirm();
        // The latest dialog must be the second warning, still showing after the dialog whose
        // button opened it has closed.
        assertTrue(AppHost.dialog().isShowing());
        assertEquals("第二个", ((TextView) AppHost.dialog().findViewById(R.id.tv_des)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(RecyclerView rows) {
        List<String> ids = new ArrayList<>();
        // Collects the ids in the adapter's data order, so an index from getChildAdapterPosition
        // picks the matching row.
        for (BlacklistBean.DatasBean row : ((BaseQuickAdapter<BlacklistBean.DatasBean, ?>) rows.getAdapter()).getData()) {
            ids.add(row.getId());
        }
        return ids;
    }
}
