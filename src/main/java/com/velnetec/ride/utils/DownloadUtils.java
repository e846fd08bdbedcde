// Downloads the new APK through the system DownloadManager and opens the installer when it is done.
package com.velnetec.ride.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Each instance tracks one download: downloadAPK enqueues it and registers the receiver, and the
 * receiver opens the installer when that download completes.
 */
public class DownloadUtils {
    private Context context;
    /**
     * Both fields are set by downloadAPK and read by the receiver, so the receiver depends on
     * downloadAPK having run first.
     */
    private DownloadManager downloadManager;
    private long downloadId;

    public DownloadUtils(Context context) {
        this.context = context;
    }

    public void downloadAPK(String url, String name) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // name is used both as the notification title and as the file name in the app-specific
        // external Downloads folder.
        request.setTitle(name);
        // The notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        // The APK MIME type lets the system hand the file to the package installer.
        request.setMimeType("application/vnd.android.package-archive");
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        // The receiver gets the completion broadcast of every download and filters by id.
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A missing extra reads as -1, which does not equal the enqueued id, so the broadcast
            // is ignored.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            // The receiver unregisters itself before starting the installer, so it acts only once.
            context.unregisterReceiver(this);
            // This is null when the download did not succeed, and then no installer is opened.
            Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
            if (apk != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK allows starting from a non-activity context; the read grant lets the
                // installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        }
    };
}
