package com.velnetec.ride;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the app as its host starts it, against the backend replacement.
 * Prints what each screen shows and draws it to target/screens/. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.backend();
        Activity splash = AppHost.launch();
        AppHost.await(() -> AppHost.dialog() != null && AppHost.dialog().isShowing());
        System.out.println(AppHost.show(splash));
        AppHost.screenshot(splash, "1-consent");

        ((CheckBox) AppHost.dialog().findViewById(R.id.checkbox)).setChecked(true);
        AppHost.dialog().findViewById(R.id.btn_enter).performClick();
        AppHost.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity login = AppHost.follow(splash);
        AppHost.advance(500);
        System.out.println(AppHost.show(login));
        AppHost.screenshot(login, "2-" + login.getClass().getSimpleName());
    }
}
