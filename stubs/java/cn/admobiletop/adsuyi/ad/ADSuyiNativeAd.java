// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): native (feed) ads; loads report no ad (see ADSuyiAd).
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeAd extends ADSuyiAd<ADSuyiNativeAdListener> {
    private final Activity activity;

    public ADSuyiNativeAd(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(String posId, int count) {
        loadAd(posId);
    }
}
