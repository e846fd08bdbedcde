// Application members of the older screens: Volley queue, cookie store, the list of open activities.
package com.velnetec.ride;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.LinkedList;
import java.util.List;

public class RideApplication extends Application {

    /**
     * Set in onCreate; getInstance and getContext return null before it runs.
     */
    private static RideApplication instance;
    public static RequestQueue queue;
    public CookieManager cookieManager;
    private List<Activity> activityList = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A null store gives CookieManager its default in-memory store, and installing it as the
        // JVM default lets HttpURLConnection requests share these cookies.
        cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        queue = Volley.newRequestQueue(getApplicationContext());
    }

    public static RideApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Destroyed activities are pruned first so the list does not hold on to them; the same
        // activity added twice is stored twice.
        activityList.removeIf(Activity::isDestroyed);
        activityList.add(activity);
    }

    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // The list is emptied after finishing so a later exit does not finish the same activities
        // again.
        activityList.clear();
    }
}
