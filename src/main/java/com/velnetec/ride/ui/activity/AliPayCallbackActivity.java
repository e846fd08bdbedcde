/*
 * Takes the intent that opened this screen, passes its data URI on to AuthInfoActivity as the
 * string extra alipay_callback_uri, and then closes itself.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AliPayCallbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            Uri uri = intent == null ? null : intent.getData();
            Intent next = new Intent(this, AuthInfoActivity.class);
            // CLEAR_TOP with SINGLE_TOP removes activities above an existing AuthInfoActivity and
            // hands it this intent rather than creating a second one.
            next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (uri != null) {
                next.putExtra("alipay_callback_uri", uri.toString());
            }
            startActivity(next);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This sits in finally so the screen closes even when starting the next one throws.
            finish();
        }
    }
}
