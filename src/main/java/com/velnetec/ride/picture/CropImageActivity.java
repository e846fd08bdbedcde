// Crops the picture at "PATH" to a square with uCrop and returns the cropped file's path as "image".
package com.velnetec.ride.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.UCrop;

import java.io.File;

public class CropImageActivity extends Activity {
    /**
     * Target file of the crop; it is kept in the saved state so it survives the activity being
     * recreated while uCrop is open.
     */
    File output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored state means the crop was already started, so only the path is recovered and the
        // result is awaited instead of starting a second crop.
        if (savedInstanceState != null && savedInstanceState.getString("output") != null) {
            output = new File(savedInstanceState.getString("output"));
            return;
        }
        String path = getIntent().getStringExtra("PATH");
        // A timestamped name in the app's private files directory gives each crop its own file.
        output = new File(getFilesDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(output)).withAspectRatio(1, 1).start(this, UCrop.REQUEST_CROP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (output != null) {
            outState.putString("output", output.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop sets a result; on cancel or error the caller gets the default
        // RESULT_CANCELED with no data.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Intent result = new Intent();
            result.putExtra("image", output.getAbsolutePath());
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
