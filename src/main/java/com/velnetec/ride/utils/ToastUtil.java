package com.velnetec.ride.utils;

import android.os.Handler;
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
            // Reached when makeText or show throws, for example on a thread without a Looper. The
            // toast is posted to the main thread instead, so the calling thread is not held.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
