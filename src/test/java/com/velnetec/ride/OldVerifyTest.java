/*
 * Drives the older verification screens under Robolectric against a stub backend, checking both
 * what each screen shows and what the backend stored. Each test first puts a user into a state,
 * mostly through the main app's API (realName, upload) or an older form endpoint (post). It then
 * calls AppHost.oldLogin so the older screens use that user's saved session, opens a screen and
 * steps it with the view helpers at the end. click, tap and tab run AppHost.idle after acting, and
 * AppHost.await waits for asynchronous loads, so assertions come after the screens' network round
 * trips. Toast text is what the tests check for refusals and for routing that opens no screen.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.velnetec.ride.newactivity.CameraActivity;
import com.velnetec.ride.newactivity.CarInsuranceStateActivity;
import com.velnetec.ride.newactivity.CarOwnerStateActivity;
import com.velnetec.ride.newactivity.CarOwnerVerifyActivity;
import com.velnetec.ride.newactivity.MainActivity2;
import com.velnetec.ride.newactivity.RealNameActivity2;
import com.velnetec.ride.newactivity.RealNameStateActivity;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.BaoDanActivity;
import com.velnetec.ride.ui.activity.IDCActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.Backend;

/** G10: real-name, car-owner and insurance verification of the older screens, entered from MainActivity2's Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class OldVerifyTest {

    /**
     * Stub server the tests read a user's stored record from and use to approve a pending check.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Taken from AppHost before every test.
        backend = AppHost.backend();
    }

    /** A real-named user sends his car and both licence photos from Mine; the car owner screen then shows it in review. */
    @Test
    public void carOwnerVerifiesFromMine() throws Exception {
        String mob = "13900000061";
        // The user must already be in real-name review, or Mine refuses the car owner entry with a
        // toast, as mineRoutesByState shows.
        realName(mob);
        String uid = AppHost.oldLogin(mob);
        MainActivity2 home = AppHost.start(MainActivity2.class, new Intent());
        View mine = mine(home);
        // Waiting for the real-name label shows Mine has loaded its states, so the car owner label
        // read next is current.
        AppHost.await(() -> text(mine, R.id.tv_real_name_verify).equals("认证中"));
        assertEquals("未认证", text(mine, R.id.tv_car_owner_verify));
        click(mine, R.id.ll_car_verify);

        CarOwnerVerifyActivity verify = (CarOwnerVerifyActivity) AppHost.follow(home);
        click(verify, R.id.tv_city);
        Dialog picker = AppHost.dialog();
        NumberPicker[] wheels = wheels(picker.getWindow().getDecorView());
        // wheels[0] is the first NumberPicker found depth-first in the dialog; value 1 gives the
        // prefix "京A" asserted below.
        wheels[0].setValue(1);
        tap(picker.getWindow().getDecorView(), "确定");
        assertEquals("京A", text(verify, R.id.tv_city));
        type(verify, R.id.et_car_num, "C55555");
        type(verify, R.id.et_car_type, "大众朗逸");
        type(verify, R.id.et_car_color, "白色");
        photo(verify, R.id.iv_one);
        photo(verify, R.id.iv_two);
        click(verify, R.id.tv_commit);
        AppHost.await(verify::isFinishing);
        assertEquals("提交成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject car = backend.user(mob).getAsJsonObject("dvc").getAsJsonObject("car");
        // The stored plate is prefix plus typed number: "京A" + "C55555" gives "京AC55555".
        assertEquals("京AC55555 大众朗逸 白色", car.get("cno").getAsString() + " " + car.get("brand").getAsString() + " " + car.get("color").getAsString());
        // Each licence photo must reach the user's upload folder as JPEG data.
        assertTrue(jpeg("http://203.0.113.10/upload/" + uid + "/img1.jpg") && jpeg("http://203.0.113.10/upload/" + uid + "/img2.jpg"));

        // back on Mine the car owner entry is in review and opens the state screen
        tab(home, 0);
        // Switching to tab 0 and back to 2 makes Mine reload its states, so the new car owner
        // state can show.
        tab(home, 2);
        AppHost.await(() -> text(mine, R.id.tv_car_owner_verify).equals("认证中"));
        click(mine, R.id.ll_car_verify);
        CarOwnerStateActivity state = (CarOwnerStateActivity) AppHost.follow(home);
        AppHost.await(() -> text(state, R.id.tv_state).equals("车主认证中"));
        assertEquals("京AC55555", text(state, R.id.tv_car_num));
    }

    /** The form refuses an empty field or a missing licence photo, in the order its code checks them; complete, the plate keeps the shown prefix. */
    @Test
    public void carFormRefusesWhatIsMissing() throws Exception {
        realName("13900000062");
        AppHost.oldLogin("13900000062");
        CarOwnerVerifyActivity verify = AppHost.start(CarOwnerVerifyActivity.class, new Intent());
        // Each pass of the loop taps commit once, expects refusal i, then fills only that field.
        // With nothing filled, the plate is refused first. After four fills the last pass sees
        // only the second licence photo missing, and its fill is null.
        String[] refusals = {"车牌号不能为空", "车辆型号不能为空", "车辆颜色不能为空", "驾驶证未上传成功，请重新上传", "行驶证未上传成功，请重新上传"};
        Runnable[] fills = {() -> type(verify, R.id.et_car_num, "C55555"), () -> type(verify, R.id.et_car_type, "朗逸"),
                () -> type(verify, R.id.et_car_color, "白色"), () -> photo(verify, R.id.iv_one), null};
        for (int i = 0; i < refusals.length; i++) {
            click(verify, R.id.tv_commit);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            if (fills[i] != null) {
                fills[i].run();
            }
        }
        // No refusal reached the backend: the screen is still open and the stored state is still
        // "None".
        assertTrue(!verify.isFinishing() && backend.user("13900000062").getAsJsonObject("dvc").get("state").getAsString().equals("None"));
        // complete, with the prefix the form shows
        photo(verify, R.id.iv_two);
        click(verify, R.id.tv_commit);
        AppHost.await(verify::isFinishing);
        // No city was picked, so the prefix the form shows by default is kept: "豫A" + "C55555".
        assertEquals("豫AC55555", backend.user("13900000062").getAsJsonObject("dvc").getAsJsonObject("car").get("cno").getAsString());
    }

    /** The car owner state screen sends a car in review back to the form, and a passed one nowhere. */
    @Test
    public void carOwnerStateRoutesByItsState() throws Exception {
        String mob = "13900000063";
        realName(mob);
        AppHost.oldLogin(mob);
        // the car as the form sends it
        post("Apprdeiver", "addData", "di1=x&di2=y&cartype=朗逸&carcolor=白色&carnumber=京AC55555");
        CarOwnerStateActivity wait = AppHost.start(CarOwnerStateActivity.class, new Intent());
        AppHost.await(() -> text(wait, R.id.tv_state).equals("车主认证中"));
        click(wait, R.id.tv_verify);
        AppHost.await(wait::isFinishing);
        // For a car in review, tv_verify closes the state screen and opens the form.
        assertEquals(CarOwnerVerifyActivity.class.getName(), shadowOf(wait).getNextStartedActivity().getComponent().getClassName());

        // A new screen instance is started after approval so it loads the passed state.
        backend.approve(mob);
        CarOwnerStateActivity pass = AppHost.start(CarOwnerStateActivity.class, new Intent());
        AppHost.await(() -> text(pass, R.id.tv_state).equals("车主认证通过"));
        click(pass, R.id.tv_verify);
        AppHost.await(() -> "车主认证已通过".equals(ShadowToast.getTextOfLatestToast()));
        // For a passed car, tv_verify only shows a toast and opens nothing.
        assertTrue(shadowOf(pass).getNextStartedActivity() == null);
    }

    /** Mine routes each entry by the states it loaded: none, in review, passed; insurance only after the car owner passed. */
    @Test
    public void mineRoutesByState() throws Exception {
        // nothing verified: real name → the ID screen; car owner and insurance refused
        AppHost.oldLogin("13900000064");
        // A fresh number with nothing verified.
        MainActivity2 home = AppHost.start(MainActivity2.class, new Intent());
        View mine = mine(home);
        AppHost.await(() -> text(mine, R.id.tv_real_name_verify).equals("未认证"));
        click(mine, R.id.ll_car_verify);
        assertEquals("请先实名认证!", ShadowToast.getTextOfLatestToast());
        click(mine, R.id.ll_car_insurance_verify);
        assertEquals("请先完成车主认证", ShadowToast.getTextOfLatestToast());
        click(mine, R.id.ll_real_name_verify);
        assertEquals(IDCActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a passed driver without insurance: real name → its state, insurance → the policy form
        AppHost.oldLogin("13800000001");
        MainActivity2 driver = AppHost.start(MainActivity2.class, new Intent());
        View mine2 = mine(driver);
        AppHost.await(() -> (text(mine2, R.id.tv_car_owner_verify) + " " + text(mine2, R.id.tv_real_name_verify) + " "
                + text(mine2, R.id.tv_car_insurance_verify)).equals("已认证 已认证 未认证"));
        click(mine2, R.id.ll_car_insurance_verify);
        assertEquals(BaoDanActivity.class.getName(), shadowOf(driver).getNextStartedActivity().getComponent().getClassName());
        click(mine2, R.id.ll_real_name_verify);
        RealNameStateActivity name = (RealNameStateActivity) AppHost.follow(driver);
        AppHost.await(() -> text(name, R.id.tv_veriry_state).equals("审核通过"));
        assertEquals("张师傅 1101**********0012", text(name, R.id.tv_name) + " " + text(name, R.id.tv_id_card_num));
        click(name, R.id.tv_verify);
        AppHost.await(() -> "实名认证已通过".equals(ShadowToast.getTextOfLatestToast()));

        // a policy sent (main app) is in review, then passed until its date
        AppHost.login("13800000001");
        HashMap<String, String> policy = new HashMap<>();
        policy.put("pic", "p.jpg");
        policy.put("expire", "2036-06-30");
        RetrofitHelper.getApis().submitBaoDan(policy).blockingFirst();
        // Leaving and re-entering Mine reloads the insurance state.
        tab(driver, 0);
        tab(driver, 2);
        AppHost.await(() -> text(mine2, R.id.tv_car_insurance_verify).equals("认证中"));
        click(mine2, R.id.ll_car_insurance_verify);
        CarInsuranceStateActivity ins = (CarInsuranceStateActivity) AppHost.follow(driver);
        AppHost.await(() -> text(ins, R.id.tv_veriry_state).equals("认证中..."));
        // Approval is read by a fresh state screen, which then shows the expiry date sent with the
        // policy.
        backend.approve("13800000001");
        CarInsuranceStateActivity passed = AppHost.start(CarInsuranceStateActivity.class, new Intent());
        AppHost.await(() -> (text(passed, R.id.tv_veriry_state) + " " + text(passed, R.id.tv_time)).equals("审核通过 2036-06-30"));
    }

    /** A real name in review shows so, and its "verify again" goes back to the ID screen. */
    @Test
    public void realNameInReviewGoesBackToTheIdScreen() throws Exception {
        realName("13900000065");
        AppHost.oldLogin("13900000065");
        RealNameStateActivity state = AppHost.start(RealNameStateActivity.class, new Intent());
        AppHost.await(() -> (text(state, R.id.tv_veriry_state) + " " + text(state, R.id.tv_name) + " "
                + text(state, R.id.tv_id_card_num)).equals("审核中... 刘洋 1101**********1234"));
        click(state, R.id.tv_verify);
        AppHost.await(state::isFinishing);
        assertEquals(IDCActivity.class.getName(), shadowOf(state).getNextStartedActivity().getComponent().getClassName());
    }

    /** A real name whose ID photos the recognition could not read is in review, with no number yet to show. */
    @Test
    public void realNameInReviewWithAnUnreadId() throws Exception {
        AppHost.login("13900000066");
        HashMap<String, String> ask = new HashMap<>();
        // Empty text after the marker gives the recognition nothing to read.
        ask.put("pica", upload(""));
        ask.put("picb", upload(""));
        RetrofitHelper.getApis().getAliFaceAuthUrl(ask).blockingFirst();
        AppHost.oldLogin("13900000066");
        RealNameStateActivity state = AppHost.start(RealNameStateActivity.class, new Intent());
        AppHost.await(() -> text(state, R.id.tv_veriry_state).equals("审核中..."));
        // With no number read, the ID field stays empty.
        assertEquals("", text(state, R.id.tv_id_card_num));
    }

    /** Screens nothing opens: the camera returns its blank picture's path; RealNameActivity2 shows the name and ID it is given. */
    @Test
    public void cameraAndRealNamePage() throws Exception {
        // isfront true selects the portrait-side title; without the extra the emblem-side title is
        // shown.
        CameraActivity camera = AppHost.start(CameraActivity.class, new Intent().putExtra("isfront", true));
        assertEquals("拍摄身份证人像面", text(camera, R.id.tv_camera_title));
        click(camera, R.id.iv_take);
        AppHost.await(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        File picture = new File(shadowOf(camera).getResultIntent().getStringExtra("path"));
        // The camera saves its picture into a folder named "temp", and the file must not be empty.
        assertTrue(picture.getParentFile().getName().equals("temp") && picture.length() > 0);
        assertEquals("拍摄身份证国徽面", text(AppHost.start(CameraActivity.class, new Intent()), R.id.tv_camera_title));

        RealNameActivity2 page = AppHost.start(RealNameActivity2.class,
                new Intent().putExtra("name", "刘洋").putExtra("id", "110101199001011234").putExtra("key", "k"));
        assertEquals("刘洋 110101199001011234", text(page, R.id.tv_name) + " " + text(page, R.id.tv_idnum));
    }

    // ------------------------------------------------------------------ helpers

    /** Sends the ID photos and asks for the face check through the main app's API: the real name is in review. */
    static void realName(String mob) {
        // Leaves the user logged in through the main app; tests call oldLogin afterwards for the
        // older screens.
        AppHost.login(mob);
        HashMap<String, String> ask = new HashMap<>();
        // The front photo's text carries the name and ID number, the back photo's text the expiry.
        ask.put("pica", upload("{\"name\":\"刘洋\",\"sno\":\"110101199001011234\"}"));
        ask.put("picb", upload("{\"expire\":\"2036-01-01\"}"));
        RetrofitHelper.getApis().getAliFaceAuthUrl(ask).blockingFirst();
    }

    /**
     * Uploads a small image body whose text after "OCR:" is the given string, and returns the URL
     * the backend reports for it.
     */
    private static String upload(String ocr) {
        HashMap<String, RequestBody> parts = new HashMap<>();
        parts.put("type", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "img"));
        byte[] data = ("\u00ff\u00d8\u00ffOCR:" + ocr).getBytes(StandardCharsets.UTF_8);
        // The key closes the part name's quote and adds a filename, so the multipart header reads
        // as a file field named "file" with filename id.jpg.
        parts.put("file\"; filename=\"id.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), data));
        return RetrofitHelper.getApis().uploadImage(parts).blockingFirst().getUrl();
    }

    /** An older endpoint called as its screen calls it, with the saved uid and session. */
    static String post(String controller, String action, String form) throws Exception {
        // Reads the uid and session saved by the most recent login.
        com.velnetec.ride.utils.SPUtils sp = new com.velnetec.ride.utils.SPUtils(RuntimeEnvironment.getApplication());
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new URL(
                "http://203.0.113.10/index.php?c=" + controller + "&a=" + action).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST.
        http.setDoOutput(true);
        // uid and session come first, as the older screens send them, then the caller's form
        // fields.
        http.getOutputStream().write(("uid=" + sp.takeUid() + "&session=" + sp.takeSession_id() + "&" + form).getBytes(StandardCharsets.UTF_8));
        // Opening the input sends the request; the response body is returned as text.
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static boolean jpeg(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            byte[] b = in.readAllBytes();
            // Masking with 0xff compares bytes as unsigned; a JPEG starts with 0xFF 0xD8.
            return b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        }
    }

    /** The Mine tab of MainActivity2, selected. */
    static View mine(MainActivity2 home) {
        // Tab 2 is Mine; idling lets its fragment attach before the lookup.
        tab(home, 2);
        AppHost.idle();
        // get() throws if no MineFragment is attached, failing the test there.
        return ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.velnetec.ride.fragment.MineFragment).findFirst().get().getView();
    }

    static void tab(MainActivity2 home, int i) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(i).view.performClick();
        AppHost.idle();
    }

    /** The licence photo: "拍照" in the card pop-up, the camera app answers with a blank picture. */
    private static void photo(Activity screen, int view) {
        click(screen, view);
        // The card pop-up is the latest popup window the application has shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ask.intent.getAction());
        // The screen chose the output Uri; the test writes the picture to its path, as a camera
        // app would.
        Uri out = ask.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 640×480 all-white bitmap, stored as JPEG at quality 90.
        Bitmap blank = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xffffffff);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            blank.compress(Bitmap.CompressFormat.JPEG, 90, file);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The result carries no data; the screen reads the file it named itself.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, null);
        // Reset so later toast assertions do not see this upload toast.
        AppHost.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Taps a view and lets the screen handle it (ButterKnife takes one click per frame). */
    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        // Fails with a NullPointerException if the id is not under root.
        root.findViewById(id).performClick();
        AppHost.idle();
    }

    /**
     * Only sets the text, with no idle, since typing starts no asynchronous work.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static NumberPicker[] wheels(View root) {
        java.util.List<NumberPicker> found = new java.util.ArrayList<>();
        find(root, NumberPicker.class, found);
        return found.toArray(new NumberPicker[0]);
    }

    private static <T> void find(View v, Class<T> type, java.util.List<T> out) {
        // A match is collected and not searched further. A NumberPicker's inner text field is
        // therefore not returned by wheels, but a TextView search does reach it.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** Clicks the text view showing {@code label} under {@code root}. */
    static void tap(View root, String label) {
        java.util.List<TextView> all = new java.util.ArrayList<>();
        find(root, TextView.class, all);
        // Clicks the first match in depth-first order, and throws if no TextView shows the label.
        all.stream().filter(t -> t.getText().toString().equals(label)).findFirst().get().performClick();
        AppHost.idle();
    }
}
