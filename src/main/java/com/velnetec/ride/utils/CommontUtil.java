/*
 * Static helpers with no shared state: an MD5 hex digest, a permission check, a location-provider
 * check, an installed-package test and a GCJ-02 to BD-09 coordinate conversion.
 */
package com.velnetec.ride.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.velnetec.ride.application.MyApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommontUtil {

    /**
     * 32 位小写 md5
     */
    public static String md5(String string) {
        try {
            // The string is hashed as UTF-8 bytes, so non-ASCII text gives the same digest on
            // every device.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff reads the byte as unsigned and %02x pads it to two digits, so byte -1
                // becomes "ff" and 10 becomes "0a"; 16 bytes give 32 characters.
                result.append(String.format("%02x", b & 0xff));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is wrapped, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 缺少其中任何一个权限返回 true
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        // The loop stops at the first denied permission; an empty array gives false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }

    /**
     * GPS 或网络定位任一打开即为 true
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // Either provider being on is enough.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 手机上是否装了该包名的应用
     */
    public static boolean isInstalled(String packageName) {
        try {
            // This uses the application context, so no Context parameter is needed; flag 0
            // requests no extra package details.
            MyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德(GCJ-02)坐标转百度(BD-09)坐标，返回 {纬度, 经度}
     */
    public static double[] gaoDeToBaidu(double lat, double lng) {
        // Radius and angle are nudged by small sine and cosine terms and then fixed offsets are
        // added; note that atan2 takes lat as y and lng as x.
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
