/*
 * Captures one photo of one side of an ID card and hands its file path back to the activity that
 * started this one. onCreate reads the "isfront" extra to choose the title and overlay image.
 * onResume and onPause start and stop the CameraView. Tapping the take button installs a
 * CameraListener and then triggers the capture. The callback stores the decoded Bitmap, capture
 * size and elapsed time in ResultHolder. A background thread then writes the raw JPEG under
 * files/temp, puts the path into the launching intent, sets the result and finishes.
 */
package com.velnetec.ride.newactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurgle.camerakit.CameraListener;
import com.flurgle.camerakit.CameraView;
import com.velnetec.ride.R;
import com.velnetec.ride.presenter.ResultHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class CameraActivity extends BaseActivity {
    private static final String TAG = "CameraActivity";
    @BindView(R.id.camera_view)
    CameraView cameraView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_camera_title)
    TextView tvCameraTitle;
    @BindView(R.id.iv_take)
    ImageView ivTake;
    @BindView(R.id.iv_camera_back)
    ImageView ivCameraBack;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing extra defaults to false, so a caller that omits "isfront" gets the
        // national-emblem-side title and the camera_back overlay.
        boolean isfront = intent.getBooleanExtra("isfront", false);
        if (isfront) {
            tvCameraTitle.setText("拍摄身份证人像面");
            ivCameraBack.setImageResource(R.drawable.camera_front);
        } else {
            tvCameraTitle.setText("拍摄身份证国徽面");
            ivCameraBack.setImageResource(R.drawable.camera_back);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.iv_take, R.id.iv_flash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_take:
                // This timestamp is taken at the tap, and the callback subtracts it from its own.
                // For example, a tap at 1000 ms and a callback at 1450 ms store 450 ms in
                // ResultHolder.
                final long STARTTIME = System.currentTimeMillis();
                // The listener is replaced on every tap. It must be installed before captureImage
                // below, because the picture result arrives only through it.
                cameraView.setCameraListener(new CameraListener
                        () {

                    @Override
                    public void onPictureTaken(final byte[] jpeg) {
                        super.onPictureTaken(jpeg);
                        long callbackTime = System.currentTimeMillis();
                        // The decoded Bitmap is kept in memory through ResultHolder. The raw JPEG
                        // bytes, not the bitmap, are what get written to disk below.
                        Bitmap bitmap = BitmapFactory.decodeByteArray
                                (jpeg, 0, jpeg.length);
                        ResultHolder.dispose();
                        ResultHolder.setImage(bitmap);
                        ResultHolder.setNativeCaptureSize(cameraView
                                .getCaptureSize());
                        ResultHolder.setTimeToCallback(callbackTime -
                                STARTTIME);

                        // The file write runs on a separate thread. setResult and finish are
                        // called from that thread once the write attempt ends.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The file goes in a "temp" folder under getFilesDir and is named
                                // by epoch milliseconds plus ".jpg". Two captures in the same
                                // millisecond would therefore target the same name.
                                File file = new File(new File(getFilesDir(),
                                        "temp"),
                                        new Date().getTime() +
                                                ".jpg");
                                // This creates the temp folder on first use. Without the folder,
                                // FileOutputStream throws, and the error is caught, logged and
                                // reported as RESULT_CANCELED.
                                if (!file.getParentFile().exists())
                                    file.getParentFile().mkdirs();

                                OutputStream os = null;
                                boolean written = false;
                                try {
                                    os = new FileOutputStream(file);

                                    os.write(jpeg);

                                    os.close();
                                    // This flag is set only after both write and close succeed, so
                                    // an exception at either step leads to RESULT_CANCELED.
                                    written = true;
                                } catch (IOException e) {
                                    Log.e(TAG, "Cannot write to " + file, e);
                                } finally {
                                    // The path is returned to the caller; if writing failed the
                                    // result is RESULT_CANCELED instead of RESULT_OK
                                    Intent intent = getIntent();
                                    // The path extra is added in both outcomes. Because the
                                    // launching intent is reused, its original extras, such as
                                    // isfront, travel back with the result.
                                    intent.putExtra("path", file
                                            .getAbsolutePath());
                                    setResult(written ? RESULT_OK : RESULT_CANCELED, intent);
                                    finish();
                                    // os is still open here only when the write or the first close
                                    // threw. Closing an already closed FileOutputStream has no
                                    // effect, so the success path is unaffected.
                                    if (os != null) {
                                        try {
                                            os.close();
                                        } catch (IOException e) {
                                            // Ignore
                                        }
                                    }
                                }

                            }
                        }).start();

                    }

                });

                cameraView.captureImage();
                break;
            case R.id.iv_flash:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera runs only while the activity is in the foreground. It starts here and stops
        // in onPause before the superclass call.
        cameraView.start();
    }

    @Override
    protected void onPause() {
        cameraView.stop();
        super.onPause();
    }
}
