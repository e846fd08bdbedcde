// Progress dialog, current time and camera file of the older screens.
package com.velnetec.ride.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Tools {
    /**
     * A single dialog shared by every caller: ShowProgressDialog replaces it and
     * DissmisProgressDialog clears it.
     */
    private static ProgressDialog progressDialog;

    public static void ShowProgressDialog(String msg, Context context) {
        // Closing the previous dialog first means a second call never leaves an earlier one on
        // screen with no reference left to dismiss it.
        DissmisProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public static void DissmisProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static File doTakePhoto(Activity activity) {
        // The name is IMG_ plus the time to the second, so two calls within one second give the
        // same path. Only a path under the external cache dir is built; no file is created.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        return new File(activity.getExternalCacheDir(), name);
    }
}
