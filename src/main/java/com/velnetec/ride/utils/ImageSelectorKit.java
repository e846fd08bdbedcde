/*
 * show opens PictureSelector for one image under request code CHOOSE_REQUEST. onActivityResult,
 * fed by the screen, takes the first result, picks the best available path and hands it to the
 * callback. The kit only holds the activity and callback for that round trip.
 */
package com.velnetec.ride.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 选一张图片（相册或拍照，压缩后），选好后回调本地路径。
 * 界面的 onActivityResult 需转给 {@link #onActivityResult}。
 */
public class ImageSelectorKit {

    public interface OnFinish {
        void onFinish(String path);
    }

    private final Activity activity;
    private final OnFinish onFinish;

    private ImageSelectorKit(Activity activity, OnFinish onFinish) {
        this.activity = activity;
        this.onFinish = onFinish;
    }

    /**
     * onFinish may be null; the result is then read but not delivered.
     */
    public static ImageSelectorKit create(Activity activity, OnFinish onFinish) {
        return new ImageSelectorKit(activity, onFinish);
    }

    public void show() {
        // Single-selection mode with a maximum of 1, a camera tile in the grid, and compression at
        // quality 80.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isCamera(true)
                .isCompress(true)
                .compressQuality(80)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, and cancelled picks, are ignored and the callback is
        // not called.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK) {
            return;
        }
        // A null or empty result list is ignored.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result == null || result.isEmpty()) {
            return;
        }
        LocalMedia media = result.get(0);
        // The compressed file is preferred, then the real path, then the raw path.
        String path = media.getCompressPath();
        if (TextUtils.isEmpty(path)) {
            path = media.getRealPath();
        }
        if (TextUtils.isEmpty(path)) {
            path = media.getPath();
        }
        // The callback fires only with a non-empty path.
        if (onFinish != null && !TextUtils.isEmpty(path)) {
            onFinish.onFinish(path);
        }
    }
}
