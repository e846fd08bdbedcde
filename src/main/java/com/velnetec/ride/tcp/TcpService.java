/*
 * Android service that keeps the TCP connection running as a foreground service. It shows a
 * location-status notification with id 1234 from both onCreate and onStartCommand, and starts the
 * client through TcpClient.init on each start command. onDestroy closes the client and removes the
 * notification.
 */
package com.velnetec.ride.tcp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.velnetec.ride.R;
import com.velnetec.ride.utils.MyLog;

public class TcpService extends Service {

    private NotificationManager manager;
    Notification notification = null;

    public TcpService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Startup failures such as a rejected startForeground are logged, not rethrown, so the
            // service is still created.
            startForeground(1234, notification());
        } catch (Exception e) {
            Log.e("TcpService", String.valueOf(e.getMessage()), e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            startForeground(1234, notification());
            // Runs on every start command, so TcpClient.init may be called more than once while
            // the service is alive.
            TcpClient.init();
        } catch (Exception e) {
            Log.e("TcpService", String.valueOf(e.getMessage()), e);
        }
        MyLog.e("tcp_debug","onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again and re-initialises the client.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        TcpClient.close();
        // manager is set only inside notification(), so it is null if that method never ran.
        if (manager != null) {
            try {
                stopForeground(true);
                manager.cancel(1234);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    private Notification notification() {
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // API 26 and higher require a NotificationChannel; the package name serves as the channel
        // id and the app name as its label.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = getPackageName();
            String CHANNEL_NAME = getString(R.string.app_name);

            NotificationChannel chan = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(chan);
            notification = new Notification.Builder(this, CHANNEL_ID)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setContentTitle("正在获取您的位置")
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .build();
        } else {

            // Before API 26 there are no channels, so importance comes from priority 2 (the
            // maximum) plus the default sound, vibration and lights.
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle("正在获取您的位置")
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(2)
                    .build();
        }
        return notification;
    }

}
