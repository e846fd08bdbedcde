/*
 * Certifies a new driver through the app's screens against the backend replacement, under
 * Robolectric. The tests click views, hand picker and sub-screen results back by hand with
 * receiveResult, and wait for server replies with AppHost.await. newUserBecomesDriver goes from
 * the home tab's first page through the ID, car and insurance forms, then has the backend approve
 * the user and waits for that page to become SFDriverFragment. The other two tests walk the
 * refusal toasts and a second submission of the car and insurance forms. The static helpers are
 * shared with the other driver test classes, which call them by class name.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.bean.DVCBean;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.AliPayCallbackActivity;
import com.velnetec.ride.ui.activity.AuthInfoActivity;
import com.velnetec.ride.ui.activity.BaoDanActivity;
import com.velnetec.ride.ui.activity.CarColorActivity;
import com.velnetec.ride.ui.activity.CarDataActivity;
import com.velnetec.ride.ui.activity.DVCActivity;
import com.velnetec.ride.ui.activity.IDCActivity;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.fragment.IsNoDriverFragment;
import com.velnetec.ride.ui.fragment.SFDriverFragment;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** D7: a new user certifies as a driver (ID with the face check, car, insurance) until the driver tab opens. */
@RunWith(RobolectricTestRunner.class)
public class DriverCertTest {

    /**
     * Handle on the stub server; newUserBecomesDriver uses it to approve every submission made
     * under the user's number.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test talks to the replacement backend before it logs in.
        backend = AppHost.backend();
        // Called after the backend is set up, so the test's first click cannot be swallowed by the
        // debounce.
        clicksOn();
    }

    /** A click debounced by the previous test (its re-enable runnable never ran) would be lost. */
    static void clicksOn() throws Exception {
        // The field is read with getDeclaredField on butterknife's listener class, and
        // setAccessible lets the write through whatever its access modifier.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // A null receiver works here only because the field is static; the write turns clicks back
        // on for every listener at once.
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so the flag that newUserBecomesDriver sets does
        // not carry over.
        CacheUtil.setSignDriver(false);
    }

    @Test
    public void newUserBecomesDriver() throws Exception {
        // The same number goes to backend.approve at the end, so the approval lands on this user's
        // submissions.
        String mob = "13900000031";
        AppHost.login(mob);
        // Set before MainActivity starts and cleared again in tearDown.
        CacheUtil.setSignDriver(true);
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager2);
        // Both conditions are needed: page() casts the adapter, and the next lines click inside
        // the page's view.
        AppHost.await(() -> pager.getAdapter() != null && page(pager).getView() != null);
        Fragment none = page(pager);
        assertTrue(none instanceof IsNoDriverFragment);
        none.getView().findViewById(R.id.bt_add).performClick();
        Activity auth = AppHost.follow(main);
        assertTrue(auth instanceof AuthInfoActivity);
        // Only the ID state is awaited, so the insurance state asserted next must already be set
        // by the same reply.
        AppHost.await(() -> text(auth, R.id.tv_idc_state).equals("未认证"));
        assertEquals("未开通", text(auth, R.id.tv_pingan_state));

        // ID card: two photos through the picker, consent, then the face check in Alipay
        auth.findViewById(R.id.toIdcAudit).performClick();
        // The cast fails if anything other than IDCActivity was the next started screen.
        IDCActivity idc = (IDCActivity) AppHost.follow(auth);
        // The visible container alone does not show the reply has come, so the screen's own gins
        // flag is read as well.
        AppHost.await(() -> idc.findViewById(R.id.container).getVisibility() == View.VISIBLE && Boolean.TRUE.equals(DriverNearbyTest.field(idc, "gins")));
        // The JSON becomes the recognized fields, and the awaited text view shows that the
        // recognition result was applied.
        photo(idc, R.id.iv_idca, "{\"name\":\"刘洋\",\"sno\":\"110101199001011234\"}");
        AppHost.await(() -> text(idc, R.id.tv_name).equals("刘洋"));
        photo(idc, R.id.iv_idcb, "{\"expire\":\"2036-01-01\"}");
        AppHost.await(() -> text(idc, R.id.tv_expire).equals("2036-01-01"));
        idc.findViewById(R.id.btn_submit).performClick();
        // Asserted straight after the click, so this refusal comes synchronously and before any
        // request is sent.
        assertEquals("请先阅读并同意领取免费保障", ShadowToast.getTextOfLatestToast());
        ((CheckBox) idc.findViewById(R.id.checkbox_red)).setChecked(true);
        AppHost.advance(10);
        // Clears the screens started so far, so that the peek after the submit can only see the
        // intent for the face check.
        drain(idc);
        idc.findViewById(R.id.btn_submit).performClick();
        AppHost.await(() -> shadowOf(idc).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(idc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipays", alipay.getData().getScheme());
        // getQueryParameter decodes the outer url parameter, Uri.parse turns it into a URI, and
        // its own callback parameter is the address the app expects to be called back on.
        String back = Uri.parse(alipay.getData().getQueryParameter("url")).getQueryParameter("callback");
        // The URL is the failure message, so a wrong callback shows in full.
        assertTrue(back, back.startsWith("ride://alipaycallback"));

        // back from Alipay
        Activity callback = AppHost.start(AliPayCallbackActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
        // The callback screen finishes during its start, and the screen it starts is taken next as
        // a new AuthInfoActivity.
        assertTrue(callback.isFinishing());
        Activity auth2 = AppHost.follow(callback);
        assertTrue(auth2 instanceof AuthInfoActivity);
        AppHost.await(() -> text(auth2, R.id.tv_idc_state).equals("审核中"));

        // car: three photos, brand and model, colour, seats
        drain(auth2);
        auth2.findViewById(R.id.toDvcAudit).performClick();
        DVCActivity dvc = (DVCActivity) AppHost.follow(auth2);
        AppHost.await(() -> dvc.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        photo(dvc, R.id.iv_vlca, "{\"cno\":\"京C55555\"}");
        AppHost.await(() -> text(dvc, R.id.tv_cno).equals("京C55555"));
        photo(dvc, R.id.iv_dlca, "{\"fget\":\"2015-06-01\"}");
        AppHost.await(() -> text(dvc, R.id.tv_fget).equals("2015-06-01"));
        photo(dvc, R.id.iv_vlcb, "{\"seats\":\"5\"}");
        AppHost.await(() -> text(dvc, R.id.tv_seat).equals("5"));
        // Brand and model are picked, then the colour from row tmp_4.
        pickCar(dvc);
        dvc.findViewById(R.id.rb_3).performClick();
        ((CheckBox) dvc.findViewById(R.id.checkbox_red)).setChecked(true);
        AppHost.advance(10);
        drain(dvc);
        dvc.findViewById(R.id.btn_submit).performClick();
        // until waits for the form to close itself after the server accepts it; a timeout reports
        // the screen text and the last toast.
        until(dvc, dvc::isFinishing);
        // Finishing the car form also starts a web view; its class and title extra are checked.
        Intent wallet = shadowOf(dvc).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("平安钱包", wallet.getStringExtra("title"));

        // insurance: expiry and photo
        AppHost.advance(10);
        drain(auth2);
        auth2.findViewById(R.id.toInsAudit).performClick();
        // peek leaves the request queued for follow, while insAsk keeps its intent so the result
        // can be delivered to the right request later.
        ShadowActivity.IntentForResult insAsk = shadowOf(auth2).peekNextStartedActivityForResult();
        BaoDanActivity ins = (BaoDanActivity) AppHost.follow(auth2);
        // The insurance form shows a dialog while it loads, and the date button is only tapped
        // once it has closed.
        AppHost.await(() -> !AppHost.dialog().isShowing());
        ins.findViewById(R.id.toSelectDate).performClick();
        DatePickerDialog date = (DatePickerDialog) AppHost.dialog();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        // Calendar months start at 0 and so does DatePickerDialog.updateDate, so the month value
        // passes through unchanged; the date is one year from today.
        date.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A null OCR text leaves only the JPEG start bytes in the file.
        photo(ins, R.id.iv_insa, null);
        AppHost.advance(10);
        ins.findViewById(R.id.btn_submit).performClick();
        until(ins, ins::isFinishing);
        // Robolectric does not deliver the result between screens on its own; the request intent
        // lets receiveResult find the matching request code.
        shadowOf(auth2).receiveResult(insAsk.intent, shadowOf(ins).getResultCode(), null);
        // Checked right after the result is delivered, with no wait, so the state is set while the
        // result is handled.
        assertEquals("已提交", text(auth2, R.id.tv_ins_state));

        // the reviewers pass everything: the states show, and the home tab becomes the driver's
        backend.approve(mob);
        AppHost.advance(10);
        drain(main);
        // The auth screen is reopened from the same first page, so it loads the states after the
        // approval.
        none.getView().findViewById(R.id.bt_add).performClick();
        Activity auth3 = AppHost.follow(main);
        AppHost.await(() -> text(auth3, R.id.tv_dvc_state).equals("已认证"));
        assertEquals("已认证", text(auth3, R.id.tv_idc_state));
        assertEquals("已开通", text(auth3, R.id.tv_pingan_state));
        ((SmartRefreshLayout) none.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        AppHost.await(() -> page(pager) instanceof SFDriverFragment);
    }

    /** The car form refuses until complete; coming back to change the seats and the colour keeps the photos already on the server. */
    @Test
    public void carFormRefusalsAndChangingTheSeatsLater() throws Exception {
        // This test uses its own number, not the other tests'.
        AppHost.login("13900000032");
        DVCActivity dvc = AppHost.start(DVCActivity.class, new Intent());
        AppHost.await(() -> dvc.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        dvc.findViewById(R.id.btn_submit).performClick();
        // With nothing filled in, the consent check comes first.
        assertEquals("请先阅读并同意《个人信息使用授权》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dvc.findViewById(R.id.checkbox_red)).setChecked(true);
        AppHost.advance(10);
        dvc.findViewById(R.id.btn_submit).performClick();
        // With consent given, the next refusal is about the first photo the form checks.
        assertEquals("请上传正确的驾驶证正本", ShadowToast.getTextOfLatestToast());
        photo(dvc, R.id.iv_dlca, "{\"fget\":\"2015-06-01\"}");
        photo(dvc, R.id.iv_vlca, "{\"cno\":\"京C55555\"}");
        photo(dvc, R.id.iv_vlcb, "{\"cno\":\"京C55555\"}");
        // The seat text reads 7 here, though none of the three recognition texts carried a seat
        // count.
        assertEquals("7", text(dvc, R.id.tv_seat));
        AppHost.advance(10);
        dvc.findViewById(R.id.btn_submit).performClick();
        // The photos are accepted, and the form now refuses the missing brand.
        assertEquals("请选择正确的车辆品牌", ShadowToast.getTextOfLatestToast());
        pickCar(dvc);
        AppHost.advance(10);
        dvc.findViewById(R.id.btn_submit).performClick();
        until(dvc, dvc::isFinishing);

        // Reopening loads the saved car; the brand text is awaited because it is the sign that
        // this load has finished.
        DVCActivity again = AppHost.start(DVCActivity.class, new Intent());
        AppHost.await(() -> text(again, R.id.tv_brand).equals("大众 朗逸"));
        // The server check at the end expects 6 seats after this tap.
        again.findViewById(R.id.rb_2).performClick();
        // a colour picked stays when the screen comes back from the picker
        pickColour(again, R.id.tmp_1);
        assertEquals("黑色", text(again, R.id.tv_color));
        ((CheckBox) again.findViewById(R.id.checkbox_red)).setChecked(true);
        AppHost.advance(10);
        again.findViewById(R.id.btn_submit).performClick();
        until(again, again::isFinishing);
        // The saved car is read from the API directly, so the assertions check what the server
        // stored, not what the form shows.
        DVCBean.CarBean car = RetrofitHelper.getApis().getDirverDVC(new HashMap<>()).blockingFirst().getCar();
        assertEquals(6, car.getSeats());
        assertEquals("黑色", car.getColor());
    }

    /** Coming back to the insurance form keeps the expiry already given; a lapsed policy is refused by the server. */
    @Test
    public void insuranceResubmitKeepsTheExpiry() throws Exception {
        AppHost.login("13900000033");
        BaoDanActivity ins = AppHost.start(BaoDanActivity.class, new Intent());
        // Waits for the loading dialog to close before any tap.
        AppHost.await(() -> !AppHost.dialog().isShowing());
        ins.findViewById(R.id.btn_submit).performClick();
        // The expiry date is checked before the photo.
        assertEquals("请选择保险到期时间", ShadowToast.getTextOfLatestToast());
        AppHost.advance(10);
        ins.findViewById(R.id.toSelectDate).performClick();
        ((DatePickerDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.advance(10);
        ins.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传保单照片", ShadowToast.getTextOfLatestToast());
        photo(ins, R.id.iv_insa, null);
        AppHost.advance(10);
        ins.findViewById(R.id.btn_submit).performClick();
        // Awaited, not asserted at once, because this refusal comes with the server's reply.
        AppHost.await(() -> "保险已过期".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.advance(10);
        ins.findViewById(R.id.toSelectDate).performClick();
        DatePickerDialog date = (DatePickerDialog) AppHost.dialog();
        // Moves the picker's current date forward one year, keeping its month and day.
        date.updateDate(date.getDatePicker().getYear() + 1, date.getDatePicker().getMonth(), date.getDatePicker().getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.advance(10);
        ins.findViewById(R.id.btn_submit).performClick();
        until(ins, ins::isFinishing);

        BaoDanActivity again = AppHost.start(BaoDanActivity.class, new Intent());
        // Read from the first form, which is finished but still holds the date that was submitted.
        String expiry = text(ins, R.id.tv_date);
        AppHost.await(() -> text(again, R.id.tv_date).equals(expiry));
        photo(again, R.id.iv_insa, null);
        AppHost.advance(10);
        again.findViewById(R.id.btn_submit).performClick();
        until(again, again::isFinishing);
        // The resubmission reports RESULT_OK to whoever started the form.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    /** Brand and model in CarDataActivity, colour in CarColorActivity, each handed back to the car form. */
    private static void pickCar(DVCActivity dvc) throws Exception {
        AppHost.advance(10);
        // Forgets the earlier screens so that follow opens the brand picker.
        drain(dvc);
        dvc.findViewById(R.id.toSelectBrand).performClick();
        // peek leaves the request queued for follow and keeps its intent for the result.
        ShadowActivity.IntentForResult brandAsk = shadowOf(dvc).peekNextStartedActivityForResult();
        CarDataActivity brands = (CarDataActivity) AppHost.follow(dvc);
        // Picks the brand first; the model list is searched only after it.
        rowWith(brands, R.id.rv_brand, "大众").performClick();
        rowWith(brands, R.id.rv_corp, "朗逸").performClick();
        assertTrue(brands.isFinishing());
        // The picker's own result code and intent are handed back as the form's activity result.
        shadowOf(dvc).receiveResult(brandAsk.intent, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals("大众 朗逸", text(dvc, R.id.tv_brand));
        // Row tmp_4 must give the colour text asserted next.
        pickColour(dvc, R.id.tmp_4);
        assertEquals("白色", text(dvc, R.id.tv_color));
    }

    /** Picks the colour in {@code row}; the form is paused while the picker shows, given the result, then resumed. */
    private static void pickColour(DVCActivity dvc, int row) throws Exception {
        AppHost.advance(10);
        drain(dvc);
        dvc.findViewById(R.id.toSelectColor).performClick();
        ShadowActivity.IntentForResult colorAsk = shadowOf(dvc).peekNextStartedActivityForResult();
        // The cast fails if the tap opened any other screen.
        CarColorActivity colors = (CarColorActivity) AppHost.follow(dvc);
        colors.findViewById(row).performClick();
        assertTrue(colors.isFinishing());
        new Instrumentation().callActivityOnPause(dvc);
        shadowOf(dvc).receiveResult(colorAsk.intent, shadowOf(colors).getResultCode(), shadowOf(colors).getResultIntent());
        new Instrumentation().callActivityOnResume(dvc);
        // Runs the tasks queued by the resume, so the colour shown is the one that stays.
        AppHost.idle();
    }

    private static Fragment page(ViewPager pager) {
        // getItem(0) is always the first page; the cast requires a FragmentStatePagerAdapter.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
    }

    static String text(Activity a, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a photo area and hands back a picked file as the picture picker does; the file carries what the recognition reads. */
    static void photo(Activity screen, int view, String ocr) throws Exception {
        // Clears earlier started screens so that the next peek sees only what this tap starts.
        drain(screen);
        Thread.sleep(850); // the picker ignores a second open within 0.8 s of real time
        AppHost.advance(10);
        screen.findViewById(view).performClick();
        // The tap may show a dialog instead of opening the picker; its OK button then opens it.
        if (shadowOf(screen).peekNextStartedActivityForResult() == null) {
            AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        }
        // Takes the picker request off the queue, so it is not seen again.
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        File file = File.createTempFile("photo", ".jpg");
        // Removed when the JVM exits, not after the test.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The three bytes a JPEG file starts with.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
            if (ocr != null) {
                // The recognition text follows the header in UTF-8, behind an OCR: prefix.
                out.write(("OCR:" + ocr).getBytes(StandardCharsets.UTF_8));
            }
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        // Path and real path are both set to the temp file's absolute path.
        media.setRealPath(file.getAbsolutePath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult builds the same result intent the picker library returns, so the screen
        // handles it as a real pick.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The tests take the dialog closing as the photo's handling being done.
        AppHost.await(() -> !AppHost.dialog().isShowing());
    }

    /** AppHost.await, telling what the screen shows when it times out. */
    static void until(Activity a, java.util.function.BooleanSupplier done) {
        try {
            AppHost.await(done);
        } catch (AssertionError e) {
            // The original timeout stays as the cause; the screen text and latest toast are added
            // to its message.
            throw new AssertionError("timed out on " + AppHost.show(a) + "toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Forgets the screens started so far (the host keeps one list of started screens for all). */
    static void drain(Activity a) {
        // Each call removes one queued request; the empty loops stop once nothing is left.
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
        }
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /** The laid-out row of a list showing exactly this text. */
    static View rowWith(Activity a, int list, String text) {
        RecyclerView rv = a.findViewById(list);
        // A one-slot array, because the lambda cannot assign a local variable.
        View[] found = new View[1];
        AppHost.await(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                // Only direct children that are TextViews and match the whole text count, and only
                // rows already laid out can match.
                if (row instanceof TextView && ((TextView) row).getText().toString().equals(text)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
