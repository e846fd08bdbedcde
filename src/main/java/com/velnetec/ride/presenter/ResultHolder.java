/*
 * Keeps the latest capture in static fields, so one copy is shared across the whole process and
 * outlives any screen. dispose resets all three fields and drops the bitmap reference.
 */
package com.velnetec.ride.presenter;

import android.graphics.Bitmap;

import com.flurgle.camerakit.Size;

/**
 * 最近一次拍照的结果：图片、相机拍摄尺寸、从按下快门到回调的毫秒数
 */
public class ResultHolder {

    private static Bitmap image;
    private static Size nativeCaptureSize;
    /**
     * Reset to zero by dispose, the same value it has before any capture.
     */
    private static long timeToCallback;

    public static void setImage(Bitmap image) {
        ResultHolder.image = image;
    }

    public static void setNativeCaptureSize(Size nativeCaptureSize) {
        ResultHolder.nativeCaptureSize = nativeCaptureSize;
    }

    public static void setTimeToCallback(long timeToCallback) {
        ResultHolder.timeToCallback = timeToCallback;
    }

    public static void dispose() {
        setImage(null);
        setNativeCaptureSize(null);
        setTimeToCallback(0);
    }
}
