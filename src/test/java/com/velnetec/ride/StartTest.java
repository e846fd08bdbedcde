/*
 * Launches the app's entry activity through AppHost and checks both ways out of it. On a first run
 * it shows the consent dialog; on later runs it shows the splash, and the cached privacy flag and
 * token decide which screen follows. setUp only brings up the stub backend, so any screen that
 * fetches data on launch has a server.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.velnetec.ride.ui.activity.LoginWechatActivity;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.activity.SplashActivity;
import com.velnetec.ride.utils.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A1: the launcher's first run asks for consent; later runs show the splash and go on by the cached token. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppHost.backend();
    }

    @Test
    public void firstRunAsksConsentThenOpensLogin() throws Exception {
        Activity splash = AppHost.launch();
        AppHost.await(() -> AppHost.dialog() != null && AppHost.dialog().isShowing());
        Dialog dialog = AppHost.dialog();
        View enter = dialog.findViewById(R.id.btn_enter);
        int[] at = new int[2];
        enter.getLocationInWindow(at);
        // The enter button's right edge must lie inside the dialog's window, so the whole button
        // is on screen.
        assertTrue(at[0] + enter.getWidth() <= dialog.getWindow().getDecorView().getWidth());

        dialog.findViewById(R.id.btn_enter).performClick();
        // Tapping enter while the box is unchecked is refused with a toast, and the dialog stays
        // open.
        assertEquals("请先阅读并同意隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.findViewById(R.id.btn_enter).performClick();
        // Consent is stored under the privacy flag.
        assertTrue(CacheUtil.getBooleanData("privacy", false));
        AppHost.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // With no token cached, the app goes on to the login screen.
        assertTrue(AppHost.follow(splash) instanceof LoginWechatActivity);
    }

    @Test
    public void exitQuits() throws Exception {
        Activity splash = AppHost.launch();
        AppHost.await(() -> AppHost.dialog() != null && AppHost.dialog().isShowing());
        AppHost.dialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(splash.isFinishing());
        // Exiting leaves consent unset, so the next launch asks again.
        assertFalse(CacheUtil.getBooleanData("privacy", false));
    }

    @Test
    public void laterRunShowsTheSplashThenMainWhenLoggedIn() throws Exception {
        // With consent given and a token cached, the launcher goes straight to the home screen.
        CacheUtil.saveBooleanData(null, "privacy", true);
        CacheUtil.saveStringData("tokenId", "some-token");
        Activity splash = AppHost.launch();
        AppHost.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The splash screen that the ad splash stands beside: it asks for its banner, counts down and goes on. */
    @Test
    public void splashCountsDownToLogin() throws Exception {
        CacheUtil.saveBooleanData(null, "privacy", true);
        Activity splash = AppHost.start(SplashActivity.class, new Intent());
        AppHost.await(() -> splash.findViewById(R.id.scrollview).isShown());
        // 6.4 seconds of clock covers the countdown; with no token cached, it ends on the login
        // screen.
        AppHost.advance(6400);
        assertEquals(LoginWechatActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
