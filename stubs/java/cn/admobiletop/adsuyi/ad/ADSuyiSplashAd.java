// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): the splash ad shown in a container; loads report no ad (see ADSuyiAd).
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAdListener> {
    private final Activity activity;
    private final ViewGroup container;
    private boolean immersive;
    private View skipView;
    private long skipMillis;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public void setSkipView(View skipView, long millis) {
        this.skipView = skipView;
        this.skipMillis = millis;
    }
}
