// Picks one picture with the app's image selector and returns its path as "imagepath".
package com.velnetec.ride.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnetec.ride.utils.ImageSelectorKit;

public class PictureActivity extends Activity {
    ImageSelectorKit imageSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback only sets the result; it does not finish the activity.
        imageSelector = ImageSelectorKit.create(this, new ImageSelectorKit.OnFinish() {
            @Override
            public void onFinish(String path) {
                Intent data = new Intent();
                data.putExtra("imagepath", path);
                setResult(RESULT_OK, data);
            }
        });
        // No content view is set; the selector is shown as soon as the activity is created.
        imageSelector.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector gets the result before finish, so a path it reports here reaches the
        // caller; the activity closes after any result, whether a picture was picked or not.
        imageSelector.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
