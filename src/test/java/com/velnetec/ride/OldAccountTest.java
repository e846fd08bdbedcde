/*
 * Drives the older account screens under Robolectric against a stub backend: profile and avatar,
 * settings, phone rebinding, feedback, wallet withdrawals, coupons and price rules. Each test logs
 * a user in through AppHost, starts or follows activities, and taps views through click, which
 * idles the main looper first. It then checks toasts, view text, the preference values SPUtils
 * reads and the records the backend holds. The helpers php and get call the backend over HTTP
 * directly, both to check what the screens saved and to set up state such as a settled trip (earn)
 * or a used coupon. cropAndUpload must run right after the profile starts its crop screen, because
 * it takes the profile's next started-for-result intent.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.velnetec.ride.bean.Redbag;
import com.velnetec.ride.newactivity.FragmentActivity;
import com.velnetec.ride.newactivity.MainActivity;
import com.velnetec.ride.newactivity.MainActivity2;
import com.velnetec.ride.newactivity.PersonalCenterActivity;
import com.velnetec.ride.newactivity.WithDrawActivity;
import com.velnetec.ride.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** G8 profile and account (PersonalCenterActivity and its fragments), G9 wallet, withdrawals, coupons, price rules. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {

    /**
     * The two seeded accounts: earn treats the first one's first order as a trip and the second
     * one's first order as the order joining it, and the phone tests use the first as a number
     * already taken.
     */
    private static final String DRIVER = "13800000001";
    private static final String PASSENGER = "13800000002";

    /**
     * Fetched before every test; queried for users, orders and uids so the tests can check what
     * the screens stored.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /** G8: the drawer's head opens the profile; a picture from the gallery, cropped, becomes the avatar; the edit is saved. */
    @Test
    public void profileEditWithNewAvatar() throws Exception {
        // The uid read from preferences names the upload folder in which the avatar is checked
        // later.
        MainActivity home = home(PASSENGER);
        String uid = new SPUtils(home).takeUid();
        click(home, R.id.civ_left_menu_touxiang);
        // The profile is the activity the drawer tap started; the wait on the name field ends once
        // its data has been loaded from the server.
        Activity profile = AppHost.follow(home);
        AppHost.await(() -> text(profile, R.id.et_personal_name).equals("王女士"));

        // avatar: gallery → crop → Member.changeimg; the picture is then served where the screens read it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permission is granted first, so the tap leads on to the picker; item 0 of the
        // chooser dialog is the gallery path (item 1 is the camera, see avatarFromCamera).
        click(profile, R.id.civ_personal_head);
        shadowOf((AlertDialog) AppHost.dialog()).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        File picked = blankPicture(profile, "picked.jpg");
        // The gallery result hands over the picked file through the imagepath extra.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("imagepath", picked.getPath()));
        cropAndUpload(profile, picked);
        // The bytes served from the uid's upload folder must match the picked file byte for byte,
        // which shows that what cropAndUpload copied into the crop output is what got uploaded.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), get("http://203.0.113.10/upload/" + uid + "/face.jpg"));

        // the edit: name, sex and trade from their lists, age, introduction → Member.addInfo
        ((TextView) profile.findViewById(R.id.et_personal_name)).setText("小王");
        ((TextView) profile.findViewById(R.id.et_personal_age)).setText("28");
        ((TextView) profile.findViewById(R.id.et_personal_introduce)).setText("常跑京津");
        // Sex and trade are picked by index: sex item 1 is stored as 0 and shown as 女, and trade
        // item 7 is 教育, as the asserts below expect.
        click(profile, R.id.tv_personal_sex);
        shadowOf((AlertDialog) AppHost.dialog()).clickOnItem(1);
        click(profile, R.id.tv_personal_work);
        shadowOf((AlertDialog) AppHost.dialog()).clickOnItem(7);
        click(profile, R.id.btn_personal_ok);
        // Saving finishes the profile once the server answers, so the toast is only checked after
        // that.
        AppHost.await(profile::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject me = backend.user(PASSENGER);
        // The five stored fields are joined into one string, so a single failing assertion shows
        // all of them at once.
        assertEquals("小王 0 28 教育 常跑京津", me.get("name").getAsString() + " " + me.get("sex").getAsString() + " "
                + me.get("age").getAsString() + " " + me.get("industry").getAsString() + " " + me.get("desc").getAsString());

        // Reopening the profile from the drawer shows that the edit round-trips: the screen
        // reloads it from the server and renders the stored sex 0 back as 女.
        click(home, R.id.civ_left_menu_touxiang);
        Activity again = AppHost.follow(home);
        AppHost.await(() -> text(again, R.id.et_personal_name).equals("小王"));
        assertEquals("女 28 教育", text(again, R.id.tv_personal_sex) + " " + text(again, R.id.et_personal_age) + " "
                + text(again, R.id.tv_personal_work));
    }

    /** The avatar from the camera: the photo it takes is cropped and uploaded, then the camera's file is removed. */
    @Test
    public void avatarFromCamera() throws Exception {
        String uid = AppHost.oldLogin(PASSENGER);
        // Type 1 opens the profile page directly, the same extra the drawer's head passes (see the
        // drawer test in OldHomeTest).
        Activity profile = AppHost.start(PersonalCenterActivity.class, personal("1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.civ_personal_head);
        // Item 1 of the chooser takes the camera path, which is started with ACTION_IMAGE_CAPTURE.
        shadowOf((AlertDialog) AppHost.dialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names its output file in EXTRA_OUTPUT, and the test writes the photo
        // there itself before sending the result.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(blankPicture(profile, "shot.jpg").toPath(), photo.toPath());
        // The bytes are read before the result is delivered, because the file is expected to be
        // gone after the upload.
        byte[] taken = Files.readAllBytes(photo.toPath());
        // A camera result carries no data; the profile has to read the file it named in its
        // request.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        cropAndUpload(profile, photo);
        assertArrayEquals(taken, get("http://203.0.113.10/upload/" + uid + "/face.jpg"));
        assertTrue(!photo.exists());
    }

    /** Settings: the version line, sharing through the share sheet, its entries, logging out. */
    @Test
    public void settingsShareAndLogOut() throws Exception {
        MainActivity home = home(PASSENGER);
        click(home, R.id.ll_set);
        Activity set = AppHost.follow(home);
        // The version line settles on 无最新版本 once the update check answers that nothing is newer.
        AppHost.await(() -> text(set, R.id.tv_code).equals("无最新版本"));

        click(set, R.id.rl_my_said);
        // Sharing goes through a chooser; the actual send intent, with the share text, sits in its
        // EXTRA_INTENT.
        Intent share = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("你的好友正在使用顺风车拼车出行！\nhttp://a.app.qq.com/o/simple.jsp?pkgname=com.velnetec.ride",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The new-phone entry reopens PersonalCenterActivity with type 3 (the page
        // phoneChangeRules drives), and the clear-data entry opens it with type 反馈 (the feedback
        // page).
        click(set, R.id.rl_set_new_phone);
        assertEquals("3", shadowOf(set).getNextStartedActivity().getStringExtra("type"));
        click(set, R.id.rl_clear_data);
        assertEquals("反馈", shadowOf(set).getNextStartedActivity().getStringExtra("type"));

        // Logging out finishes both the settings screen and the home behind it, and clears the uid
        // and session from preferences.
        click(set, R.id.btn_quit);
        assertTrue(set.isFinishing() && home.isFinishing());
        assertNull(new SPUtils(home).takeUid());
        assertNull(new SPUtils(home).takeSession_id());
    }

    /**
     * A new phone number: empty, short, the two entries differing, the current number and another user's are refused;
     * a free one becomes the account's number, kept as the login keeps it.
     */
    @Test
    public void phoneChangeRules() throws Exception {
        String uid = AppHost.oldLogin(PASSENGER);
        Activity change = AppHost.start(PersonalCenterActivity.class, personal("3"));
        // Each row holds the new number, the confirmation and the expected toast. The local checks
        // come first (empty, format, empty confirmation, mismatch), then the server's refusals of
        // the user's own number and of the driver's number.
        String[][] refused = {
                {"", "", "手机号不能为空"}, {"1380000", "1380000", "请检查手机号的格式"}, {"13900000009", "", "确认手机号码不能为空"},
                {"13900000009", "13900000008", "两次输入的手机号不一致！"}, {PASSENGER, PASSENGER, "修改失败，请确认输入的是新手机号！"},
                {DRIVER, DRIVER, "手机号被占用"}};
        for (String[] r : refused) {
            // Resetting the toast record makes the wait below see only this attempt's toast,
            // including one that arrives later from the server.
            ShadowToast.reset();
            ((TextView) change.findViewById(R.id.et_new_phone)).setText(r[0]);
            ((TextView) change.findViewById(R.id.et_verify_phone)).setText(r[1]);
            click(change, R.id.btn_set_phone_confirm);
            AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(r[2], ShadowToast.getTextOfLatestToast());
        }
        ((TextView) change.findViewById(R.id.et_new_phone)).setText("13900000009");
        ((TextView) change.findViewById(R.id.et_verify_phone)).setText("13900000009");
        click(change, R.id.btn_set_phone_confirm);
        AppHost.await(change::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // The backend now maps the new number to the same uid, so the account kept its identity
        // under the new number.
        assertEquals(uid, backend.uid("13900000009"));

        // kept for what sends the user's number: the silent log-in (GetSession) and a published trip's contact phone
        assertEquals("13900000009", new SPUtils(change).takeMobile());
    }

    /** Binding a phone after a WeChat log-in (FragmentActivity name=微信, which nothing opens): kept, then the old home. */
    @Test
    public void weixinBindsPhone() throws Exception {
        String uid = AppHost.oldLogin("13800000004");
        // The name extra 微信 selects the phone-binding page of FragmentActivity.
        Activity bind = AppHost.start(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("name", "微信"));
        ((TextView) bind.findViewById(R.id.et_phone1)).setText("13700000004");
        ((TextView) bind.findViewById(R.id.et_phone2)).setText("13700000005");
        click(bind, R.id.btn_comfirm);
        // The toast is checked without waiting, so the mismatch is refused on the tap itself,
        // before any request.
        assertEquals("手机号不一致!", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.et_phone2)).setText("13700000004");
        click(bind, R.id.btn_comfirm);
        AppHost.await(bind::isFinishing);
        assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("13700000004", new SPUtils(bind).takeMobile());
        assertEquals(uid, backend.uid("13700000004"));
        // A successful bind ends by starting the old MainActivity.
        assertTrue(AppHost.follow(bind) instanceof MainActivity);
    }

    /** Feedback (empty refused, then Feed.feedadd) and the help page, from the drawer. */
    @Test
    public void feedbackAndHelp() throws Exception {
        // The home is opened first so its drawer can reach the help page at the end of the test.
        MainActivity home = home(PASSENGER);
        Activity feedback = AppHost.start(PersonalCenterActivity.class, personal("反馈"));
        click(feedback, R.id.btn_send);
        // An empty text is refused on the tap itself, before any request is made.
        assertEquals("反馈内容不能未空", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间行程");
        click(feedback, R.id.btn_send);
        AppHost.await(feedback::isFinishing);
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
        // The backend keeps feedback in the user's feeds array; the first entry has to be this
        // one.
        assertEquals("希望增加夜间行程", backend.user(PASSENGER).getAsJsonArray("feeds").get(0).getAsJsonObject().get("text").getAsString());

        click(home, R.id.ll_help);
        Activity help = AppHost.follow(home);
        assertEquals("帮助", text(help, R.id.tv_toolbar_title));
        click(help, R.id.iv_back);
        assertTrue(help.isFinishing());
    }

    /** G9: the drawer's wallet shows the balance a settled trip brought; a withdrawal to Alipay up to the balance. */
    @Test
    public void walletWithdrawal() throws Exception {
        // earn settles a trip so the driver has a nonzero balance, formatted with two decimals the
        // way the wallet shows it.
        String balance = earn();
        MainActivity home = home(DRIVER);
        click(home, R.id.ll_MyMoney);
        Activity wallet = AppHost.follow(home);
        AppHost.await(() -> text(wallet, R.id.tv_money).equals(balance));
        click(wallet, R.id.btn_tixian);
        Activity withdraw = AppHost.follow(wallet);
        AppHost.await(() -> text(withdraw, R.id.tv_price).equals(balance));

        // Each tap stops at the first failing check (account, then amount, then amount against the
        // balance), so the fields are filled one at a time.
        click(withdraw, R.id.btn_withdraw);
        assertEquals("请填写支付宝账号！", ShadowToast.getTextOfLatestToast());
        ((TextView) withdraw.findViewById(R.id.et_alipay_count)).setText("driver@alipay.cn");
        click(withdraw, R.id.btn_withdraw);
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());
        ((TextView) withdraw.findViewById(R.id.et_withdraw_money)).setText("999");
        click(withdraw, R.id.btn_withdraw);
        assertEquals("请输入正确金额", ShadowToast.getTextOfLatestToast());
        // The all button copies the full balance into the amount field.
        click(withdraw, R.id.tv_all_withdraw);
        assertEquals(balance, text(withdraw, R.id.et_withdraw_money));
        ((TextView) withdraw.findViewById(R.id.et_withdraw_money)).setText("10");
        click(withdraw, R.id.btn_withdraw);
        // Expected remainder, for example 25.50 less 10 gives 15.50, formatted with Locale.US so
        // the decimal separator is a dot, as in the balance.
        String left = String.format(Locale.US, "%.2f", Double.parseDouble(balance) - 10);
        AppHost.await(() -> text(withdraw, R.id.tv_price).equals(left));
        assertEquals("提现申请已提交，请等待到账", ShadowToast.getTextOfLatestToast());
        // After the request, getSysInfo reports iswithdraw 1 for the user; this is read straight
        // from the server.
        assertEquals("1", php("c=member&a=getSysInfo", "uid=" + new SPUtils(home).takeUid()).getAsJsonObject("data").get("iswithdraw").getAsString());
    }

    /** The orphan WithDrawActivity: balance from Member.getUserInfo, the amount over it refused, then Withdraw.withdraw. */
    @Test
    public void withDrawActivityRules() throws Exception {
        String balance = earn();
        // earn logs in both users itself, so the driver is logged in again here to set the session
        // the screen uses.
        AppHost.oldLogin(DRIVER);
        Activity withdraw = AppHost.start(WithDrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class));
        AppHost.await(() -> text(withdraw, R.id.tv_balance).equals("账户余额" + balance + "元"));
        ((TextView) withdraw.findViewById(R.id.et_account)).setText("driver@alipay.cn");
        ((TextView) withdraw.findViewById(R.id.et_money)).setText("0");
        click(withdraw, R.id.tv_whitdraw);
        assertEquals("请输入正确金额", ShadowToast.getTextOfLatestToast());
        ((TextView) withdraw.findViewById(R.id.et_money)).setText(String.valueOf(Double.parseDouble(balance) + 1));
        click(withdraw, R.id.tv_whitdraw);
        assertEquals("请输入正确金额", ShadowToast.getTextOfLatestToast());
        ((TextView) withdraw.findViewById(R.id.et_money)).setText("5");
        click(withdraw, R.id.tv_whitdraw);
        // The remainder after 5 is formatted like the balance line, for example 25.50 becomes
        // 20.50.
        String left = String.format(Locale.US, "%.2f", Double.parseDouble(balance) - 5);
        AppHost.await(() -> text(withdraw, R.id.tv_balance).equals("账户余额" + left + "元"));
        assertEquals("提现申请已提交，请等待到账", ShadowToast.getTextOfLatestToast());
    }

    /** Coupons by state: CouponActivity's three tabs (from MainActivity2's mine tab) and the wallet's list, unused first. */
    @Test
    public void couponsByState() throws Exception {
        String uid = AppHost.oldLogin(PASSENGER);
        // The session saved by the login is passed to the direct backend calls below.
        String session = new SPUtils(RuntimeEnvironment.getApplication()).takeSession_id();
        String used = php("c=coupon&a=getCouponListByUid", "uid=" + uid + "&session=" + session)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("coid").getAsString();
        // The user's first listed coupon is marked used (state 2) against order SF1.
        php("c=coupon&a=upCouponState", "coid=" + used + "&state=2&userorder=SF1&session=" + session);
        // One more coupon is issued; the asserts below expect exactly one coupon in each of states
        // 1, 2 and 3.
        backend.issueCoupons(PASSENGER, "顺风车立减5元", 1, -3);

        Activity main = AppHost.start(MainActivity2.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        click(main, R.id.tv_coupon);
        Activity coupons = AppHost.follow(main);
        ListView list = coupons.findViewById(R.id.lv);
        // Tab index i lists the coupons whose state is i + 1, and each tab must show exactly one;
        // for example, tab 0 shows the unused coupon with state 1.
        for (int tab = 0; tab < 3; tab++) {
            ((TabLayout) coupons.findViewById(R.id.tl)).getTabAt(tab).select();
            String state = String.valueOf(tab + 1);
            // The adapter is checked first because the list has none until the first reply
            // arrives.
            AppHost.await(() -> list.getAdapter() != null && list.getCount() == 1 && state.equals(((Redbag) list.getItemAtPosition(0)).getCoustate()));
        }

        // Type 4 is the wallet page; its surprise icon opens the full coupon list.
        Activity wallet = AppHost.start(PersonalCenterActivity.class, personal("4"));
        click(wallet, R.id.iv_click_surprice);
        Activity reds = AppHost.follow(wallet);
        ListView all = reds.findViewById(R.id.lv);
        AppHost.await(() -> all.getCount() == 3);
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < all.getCount(); i++) {
            states.append(((Redbag) all.getItemAtPosition(i)).getCoustate());
        }
        // All three coupons in one list, ordered by state: 1, then 2, then 3.
        assertEquals("123", states.toString());
    }

    /** The mine tab of MainActivity2 left at once: the replies to its requests land after it is gone, and nothing breaks. */
    @Test
    public void mineTabLeftBeforeItsRepliesLand() throws Exception {
        AppHost.oldLogin(DRIVER);
        // The activity is built through a controller, so it can be torn down by hand right after
        // the tab switch has sent its requests.
        ActivityController<MainActivity2> main = Robolectric.buildActivity(MainActivity2.class, new Intent()).setup();
        ((TabLayout) main.get().findViewById(R.id.tab_layout)).getTabAt(2).select();
        main.pause().stop().destroy();
        // Idling delivers the pending replies to the destroyed activity; the test passes as long
        // as none of them throws.
        AppHost.idle();
        assertTrue(main.get().isDestroyed());
    }

    /** Price rules (FragmentActivity name=1, as the trip screens open it): the factors of Member.moneyJson. */
    @Test
    public void priceRules() throws Exception {
        AppHost.oldLogin(PASSENGER);
        Activity rules = AppHost.start(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("name", "1"));
        // The rules text fills only after the reply arrives, so its emptiness is awaited before
        // the checks.
        AppHost.await(() -> !text(rules, R.id.tv_price_rules).isEmpty());
        assertEquals("计价规则", text(rules, R.id.tv_toolbar_title));
        // Each line renders one factor from the reply: the per-kilometre rate within 30 km, the
        // rate beyond that, and the multipliers for 2, 3 and 4 riders.
        assertEquals("30公里内每公里1.2元\n超出部分每公里0.35元\n2人同行按0.95倍计价\n3人同行按0.9倍计价\n4人同行按0.85倍计价",
                text(rules, R.id.tv_price_rules));
    }

    // ------------------------------------------------------------------ helpers

    /** Logged in as the old LoginActivity keeps it, then the old home as it opens. */
    private static MainActivity home(String mob) {
        AppHost.oldLogin(mob);
        return AppHost.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * The page of PersonalCenterActivity is chosen by the type extra; this file uses 1 profile, 3
     * phone change, 4 wallet and 反馈 feedback.
     */
    private static Intent personal(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class).putExtra("type", type);
    }

    /** Taps a view (ButterKnife's click debounce re-enabled first, as a frame later would). */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /**
     * Reads any TextView's current text, including an EditText's.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The driver's balance, earned as the old screens do: the passenger joins his trip, pays, he settles her with her code. */
    private String earn() throws Exception {
        // The first seeded order of each account: the driver's trip and the passenger's order that
        // joins it.
        String trip = backend.orders(DRIVER).get(0).get("oid").getAsString();
        String order = backend.orders(PASSENGER).get(0).get("oid").getAsString();
        AppHost.oldLogin(PASSENGER);
        // addorderre attaches the passenger's order to the driver's trip, under her session.
        php("c=Order&a=addorderre", "oid=" + trip + "&oid2=" + order + "&session=" + new SPUtils(RuntimeEnvironment.getApplication()).takeSession_id());
        // The payment is marked on the backend directly, without going through the pay screens.
        backend.markPaid(order);
        // The verification code is read after payment, because the driver has to send it to
        // settle.
        String code = backend.orders(PASSENGER).get(0).get("code").getAsString();
        String uid = AppHost.oldLogin(DRIVER);
        // finishedOrder with that code settles the trip and credits the driver, whose stored
        // amount is the balance returned.
        php("c=Order&a=finishedOrder", "uid=" + uid + "&foid=" + trip + "&soid=" + order + "&verification_code=" + code
                + "&session=" + new SPUtils(RuntimeEnvironment.getApplication()).takeSession_id());
        // Two decimals under Locale.US, for example 27.5 becomes 27.50, matching the wallet's
        // text.
        return String.format(Locale.US, "%.2f", backend.user(DRIVER).get("amount").getAsDouble());
    }

    /** The crop screen the profile opened for {@code picture}: uCrop writes the square, the upload follows. */
    private static void cropAndUpload(Activity profile, File picture) throws Exception {
        // The profile started the crop screen for result; its class is loaded by name from that
        // intent and started with the same intent.
        ShadowActivity.IntentForResult cropping = shadowOf(profile).getNextStartedActivityForResult();
        Activity crop = AppHost.start(Class.forName(cropping.intent.getComponent().getClassName()).asSubclass(Activity.class), cropping.intent);
        ShadowActivity.IntentForResult ucrop = shadowOf(crop).getNextStartedActivityForResult();
        // The crop screen in turn starts uCrop, whose output Uri comes in the OutputUri extra; the
        // picture is copied there as if it had been cropped.
        Uri out = ucrop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        Files.copy(picture.toPath(), new File(out.getPath()).toPath());
        shadowOf(crop).receiveResult(ucrop.intent, Activity.RESULT_OK, new Intent());
        // The crop screen's own result is passed back to the profile by hand, which then uploads
        // the file.
        shadowOf(profile).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The upload counts as done once the success toast appears.
        AppHost.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A call to the old screens' backend, as their code makes it (POST form), its reply. */
    private static JsonObject php(String query, String form) throws Exception {
        // With doOutput set and a body written, HttpURLConnection sends the form as a POST.
        HttpURLConnection http = (HttpURLConnection) new URL("http://203.0.113.10/index.php?" + query).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes("UTF-8"));
        JsonObject r = new com.google.gson.JsonParser().parse(new String(http.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        // Every reply must carry flag Success; on failure the whole reply becomes the assertion
        // message.
        assertEquals(r.toString(), "Success", r.get("flag").getAsString());
        return r;
    }

    private static byte[] get(String url) throws Exception {
        // A plain GET that returns the served file's bytes.
        return new URL(url).openConnection().getInputStream().readAllBytes();
    }

    /** A blank picture, as the gallery or the camera stand-in gives it. */
    private static File blankPicture(Activity a, String name) throws Exception {
        // Written under the activity's files directory, so the screens can read the path.
        File f = new File(a.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 16x16 bitmap compressed as JPEG at quality 90 gives a small file that decodes as a
            // real image.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
