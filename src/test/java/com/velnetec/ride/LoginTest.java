/*
 * Exercises start-up and login under Robolectric against a stub backend: the privacy dialog and
 * banner on the splash, SMS login and its refusals, WeChat login, phone binding and one-tap login.
 * WeChat is imitated by installing its package in the shadow package manager and consuming the
 * app's request to it. The entry screen is then started and onResp is called on it with a prepared
 * SendAuth answer. One-tap login works only when a test sets a carrier token and maps it to a
 * phone with backend.authToken. Success is judged by MainActivity starting and by the cached uid
 * matching the backend's id for the phone.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daldatro.driver.wxapi.WXEntryActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.BinMobActivity;
import com.velnetec.ride.ui.activity.LoginActivity;
import com.velnetec.ride.ui.activity.LoginWechatActivity;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.webview.PrivacyWebActivity;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.Backend;

/** A2–A6: the privacy and banner pages of the start, SMS, WeChat and one-tap login, binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Used to map carrier tokens to phones, build page URLs and look up the uid the server holds
     * for a phone.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // No carrier token by default, so one-tap login fails unless a test sets one.
        PhoneNumberAuthHelper.setCarrierToken(null);
    }

    @Test
    public void privacyPageAndBannerPageThenTheStartGoesOn() throws Exception {
        Activity splash = AppHost.launch();
        AppHost.await(() -> AppHost.dialog() != null && AppHost.dialog().isShowing());
        TextView tips = AppHost.dialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // The first clickable span in the tips text opens the privacy page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tips);
        Activity privacy = AppHost.follow(splash);
        assertTrue(privacy instanceof PrivacyWebActivity);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tv_base_title)).getText().toString());
        tap(privacy, R.id.ll_back);
        assertTrue(privacy.isFinishing());

        ((CheckBox) AppHost.dialog().findViewById(R.id.checkbox)).setChecked(true);
        // Ticking the agreement and tapping enter goes on to the banner; the test waits for its
        // tv_ad_shouw label.
        AppHost.dialog().findViewById(R.id.btn_enter).performClick();
        AppHost.await(() -> splash.findViewById(R.id.tv_ad_shouw).isShown());
        tap(splash, R.id.iv_ad);
        // The banner opens its page for a result. Robolectric records that launch in the
        // for-result queue and in the plain queue, so the next line removes it from the plain one.
        Intent open = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "h5/news/1", open.getStringExtra("url"));
        assertEquals("顺风出行，温暖回家", open.getStringExtra("title"));
        // The page is started by hand from the recorded intent, then eight seconds pass; nothing
        // further starts while it is open.
        Activity page = AppHost.start(WebViewCommonActivity.class, open);
        AppHost.advance(8000);
        assertNull("the countdown waits while the page is open", shadowOf(splash).peekNextStartedActivity());

        tap(page, R.id.ll_back);
        // Hands the page's result back to the splash, which then moves on to the WeChat login
        // landing.
        shadowOf(splash).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        AppHost.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(AppHost.follow(splash) instanceof LoginWechatActivity);
    }

    @Test
    public void smsLogin() throws Exception {
        Activity login = AppHost.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_mob)).setText("13900000011");
        tap(login, R.id.btn_vcode);
        EditText vcode = login.findViewById(R.id.et_vcode);
        // The six-character code is awaited in its field; the agreement box must be ticked too
        // before login goes through.
        AppHost.await(() -> vcode.length() == 6);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login, R.id.btn_login);
        AppHost.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(backend.uid("13900000011"), CacheUtil.getStringData("uid", ""));
        assertFalse(CacheUtil.getStringData("tokenId", "").isEmpty());
        // A first login of this number leaves the new-user flag set.
        assertTrue(CacheUtil.getisNuser());
    }

    @Test
    public void smsLoginRefusals() throws Exception {
        Activity login = AppHost.start(LoginActivity.class, new Intent());
        EditText mob = login.findViewById(R.id.et_mob);
        // Ten digits are refused with a toast.
        mob.setText("1390000001");
        tap(login, R.id.btn_vcode);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());

        mob.setText("13900000012");
        tap(login, R.id.btn_vcode);
        EditText vcode = login.findViewById(R.id.et_vcode);
        AppHost.await(() -> vcode.length() == 6);
        // Without the agreement ticked, login is refused even with a code in place.
        tap(login, R.id.btn_login);
        assertEquals("请先阅读并同意《用户条款与隐私协议》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // Whatever code was filled in, a different one is typed, so the server must reject it; no
        // screen starts and the number gets no uid.
        vcode.setText(vcode.getText().toString().equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        AppHost.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(backend.uid("13900000012"));
    }

    /** A user's tap: the click, then the main thread runs on (ButterKnife drops a second click in the same frame). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.advance(100);
    }

    /** What WeChat hands the app's entry screen: a SendAuth answer, with a code when the user agreed. */
    static void weChatAnswers(String code) {
        weChatAnswers(BaseResp.ErrCode.ERR_OK, code);
    }

    /**
     * The answer is delivered by calling onResp directly on the started entry screen, which must
     * finish afterwards.
     */
    static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "velnetec";
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.velnetec.ride.wxapi.WXEntryActivity");
        WXEntryActivity entry = AppHost.start(WXEntryActivity.class, intent);
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    /** The WeChat app is on the phone. */
    static void weChatInstalled() {
        // A bare PackageInfo named com.tencent.mm is enough for the package manager to list WeChat
        // as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The app's auth request went to WeChat. */
    static void sentToWeChat(Activity from) {
        // Consumes the launch, so later peeks on this activity see only what comes after the
        // answer.
        Intent req = shadowOf(from).getNextStartedActivity();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
    }

    private static String startedBy(Activity from) {
        // Peeks without consuming, so AppHost.follow can still open the started screen afterwards.
        AppHost.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void weChatLoginOfABoundAccountOpensMain() throws Exception {
        // Logs in to bind code wx-code-2 to this account, then removes the token and uid so the
        // landing starts logged out.
        AppHost.login("13800000002");
        HashMap<String, String> bind = new HashMap<>();
        bind.put("appid", "YOUR_WX_APP_ID");
        bind.put("code", "wx-code-2");
        RetrofitHelper.getApis().binWX(bind).blockingFirst();
        CacheUtil.remove("tokenId", "uid");

        weChatInstalled();
        Activity landing = AppHost.start(LoginWechatActivity.class, new Intent());
        tap(landing, R.id.ll_action_login_wx);
        // The first tap is refused until the agreement box is ticked.
        assertEquals("请先阅读并同意《用户条款与隐私协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) landing.findViewById(R.id.checkbox)).setChecked(true);
        tap(landing, R.id.ll_action_login_wx);
        sentToWeChat(landing);
        // A denied answer with no code only shows a toast; half a second later nothing has been
        // started.
        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("拒绝授权", ShadowToast.getTextOfLatestToast());
        AppHost.advance(500);
        assertNull(shadowOf(landing).peekNextStartedActivity());

        tap(landing, R.id.ll_action_login_wx);
        sentToWeChat(landing);
        weChatAnswers("wx-code-2");
        assertEquals(MainActivity.class.getName(), startedBy(landing));
        assertEquals(backend.uid("13800000002"), CacheUtil.getStringData("uid", ""));
        assertTrue(landing.isFinishing());
    }

    @Test
    public void weChatLoginWithoutAccountBindsAPhoneBySms() throws Exception {
        weChatInstalled();
        Activity landing = AppHost.start(LoginWechatActivity.class, new Intent());
        ((CheckBox) landing.findViewById(R.id.checkbox)).setChecked(true);
        tap(landing, R.id.ll_action_login_wx);
        sentToWeChat(landing);
        weChatAnswers("wx-code-new");
        // A WeChat code bound to no account leads to BinMobActivity; with no carrier token, its
        // one-tap attempt fails and it falls back to SMS.
        assertEquals(BinMobActivity.class.getName(), startedBy(landing));

        Activity bind = AppHost.follow(landing);
        AppHost.await(() -> "一键登录失败，请用验证码登录".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_mob)).setText("13900000031");
        tap(bind, R.id.btn_vcode);
        EditText vcode = bind.findViewById(R.id.et_vcode);
        AppHost.await(() -> vcode.length() == 6);
        tap(bind, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), startedBy(bind));
        assertEquals(backend.uid("13900000031"), CacheUtil.getStringData("uid", ""));
        assertTrue(bind.isFinishing());
        // Binding finishes both the bind screen and the landing under it.
        assertTrue("the landing closes too", landing.isFinishing());
    }

    @Test
    public void bindPhoneOneTap() throws Exception {
        weChatInstalled();
        // The token maps to 13900000041, so the bind screen binds by one-tap and starts
        // MainActivity with no input.
        PhoneNumberAuthHelper.setCarrierToken("carrier-token-41");
        backend.authToken("carrier-token-41", "13900000041");
        Activity landing = AppHost.start(LoginWechatActivity.class, new Intent());
        ((CheckBox) landing.findViewById(R.id.checkbox)).setChecked(true);
        tap(landing, R.id.ll_action_login_wx);
        sentToWeChat(landing);
        weChatAnswers("wx-code-41");
        assertEquals(BinMobActivity.class.getName(), startedBy(landing));

        Activity bind = AppHost.follow(landing);
        assertEquals(MainActivity.class.getName(), startedBy(bind));
        assertEquals(backend.uid("13900000041"), CacheUtil.getStringData("uid", ""));
    }

    @Test
    public void oneTapLogin() throws Exception {
        PhoneNumberAuthHelper.setCarrierToken("carrier-token-51");
        // The phone icon logs in as the number the carrier token maps to.
        backend.authToken("carrier-token-51", "13800000001");
        Activity landing = AppHost.start(LoginWechatActivity.class, new Intent());
        ((CheckBox) landing.findViewById(R.id.checkbox)).setChecked(true);
        tap(landing, R.id.iv_action_phone);
        assertEquals(MainActivity.class.getName(), startedBy(landing));
        assertEquals(backend.uid("13800000001"), CacheUtil.getStringData("uid", ""));
        assertTrue(landing.isFinishing());
    }

    @Test
    public void oneTapUnavailableFallsBackToSmsLogin() throws Exception {
        Activity landing = AppHost.start(LoginWechatActivity.class, new Intent());
        tap(landing, R.id.iv_action_phone);
        // This refusal text has no 《》 marks, unlike the one on the SMS screen.
        assertEquals("请先阅读并同意用户条款与隐私协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) landing.findViewById(R.id.checkbox)).setChecked(true);
        tap(landing, R.id.iv_action_phone);
        // With no carrier token, one-tap fails: the landing starts LoginActivity and shows the
        // fallback toast.
        assertEquals(LoginActivity.class.getName(), startedBy(landing));
        assertEquals("一键登录失败，请用验证码登录", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.follow(landing) instanceof LoginActivity);
    }

    @Test
    public void weChatAnswerOnTheSmsLoginScreenIsHandledOnce() throws Exception {
        weChatInstalled();
        Activity landing = AppHost.start(LoginWechatActivity.class, new Intent());
        ((CheckBox) landing.findViewById(R.id.checkbox)).setChecked(true);
        tap(landing, R.id.iv_action_phone);
        Activity login = AppHost.follow(landing);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // The WeChat button on the SMS screen; its answer must start BinMobActivity from that
        // screen only.
        tap(login, R.id.iv_winxin);
        sentToWeChat(login);
        weChatAnswers("wx-code-61");
        assertEquals(BinMobActivity.class.getName(), startedBy(login));
        // Consumed so that the check below looks only at the landing.
        shadowOf(login).getNextStartedActivity();
        AppHost.advance(500);
        assertNull("the landing below does not log in a second time", shadowOf(landing).peekNextStartedActivity());
    }
}
