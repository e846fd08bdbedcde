// Stand-in for TakePhoto (com.jph.takephoto): starts the camera / gallery activity, then takes the photo file
// (copying a gallery picture into the cache), compresses it (longest side <= maxPixel, JPEG <= maxSize,
// EXIF rotation applied when correctImage is set) and reports it to the listener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    public static final int RC_PICK_PICTURE_FROM_CAPTURE = 1003;
    public static final int RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL = 1005;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri),
                RC_PICK_PICTURE_FROM_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        start(new Intent(Intent.ACTION_PICK).setType("image/*"), RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new TImage(null)), "没有可用的应用");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog flag is ignored in this stub, unlike TakePhoto, which shows a
        // progress dialog during compression when the flag is true.
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_PICTURE_FROM_CAPTURE && requestCode != RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        TImage image = new TImage(null);
        try {
            if (requestCode == RC_PICK_PICTURE_FROM_CAPTURE) {
                image = new TImage(outPutUri.getPath());
            } else {
                image = new TImage(copyToCache(data.getData()).getPath());
            }
            if (!new File(image.getOriginalPath()).isFile()) {
                throw new IOException("no picture at " + image.getOriginalPath());
            }
            if (compressConfig != null) {
                // The stub compresses synchronously on the thread that delivers onActivityResult,
                // so takeSuccess or takeFail runs only after the JPEG is written. TakePhoto
                // instead compresses on a worker thread and reports back later.
                image.setCompressPath(compress(image.getOriginalPath()));
            }
        } catch (Exception e) {
            listener.takeFail(TResult.of(image), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    private File cacheDir() {
        File dir = new File(activity.getCacheDir(), "takephoto_cache");
        dir.mkdirs();
        return dir;
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = new File(cacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private String compress(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        while (compressConfig.getMaxPixel() > 0 && longest / options.inSampleSize > compressConfig.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
            int degrees = new ExifInterface(path).getRotationDegrees();
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (compressConfig.getMaxSize() > 0 && bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File out = compressConfig.isEnableReserveRaw()
                ? new File(cacheDir(), "compress_" + new File(path).getName()) : new File(path);
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out.getPath();
    }
}
