package com.velnetec.ride.utils;

import android.os.Looper;
import android.widget.Toast;

import com.velnetec.ride.application.MyApplication;

public class ToastUtil {
    private static Toast toast;
    public static void showToast(String text)
    {
        if(MyApplication.getContext() == null){
            return;
        }
        try {
            if(toast!=null){
                // Cancelling the previous toast makes the new text replace it instead of waiting
                // behind it.
                toast.cancel();
                toast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT);
            }else{
                toast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
            // Reached when makeText or show throws, for example on a thread without a Looper. This
            // prepares one there so the toast can still appear.
            Looper.prepare();
            Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
            Looper.loop();
        }
    }
}
