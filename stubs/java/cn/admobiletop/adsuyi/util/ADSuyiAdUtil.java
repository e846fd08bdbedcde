// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): helpers around a received ad.
package cn.admobiletop.adsuyi.util;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

public final class ADSuyiAdUtil {
    private ADSuyiAdUtil() {
    }

    public static boolean adInfoIsRelease(ADSuyiAdInfo adInfo) {
        return adInfo == null || adInfo.isReleased();
    }

    public static void showInterstitialAdConvenient(Activity activity, ADSuyiInterstitialAdInfo adInfo) {
        if (activity != null && !activity.isFinishing() && !adInfoIsRelease(adInfo)) {
            adInfo.showInterstitial(activity);
        }
    }
}
