// Stand-in for ShareSDK (cn.sharesdk, MobTech): SDK set-up; sharing goes through the system share sheet.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
