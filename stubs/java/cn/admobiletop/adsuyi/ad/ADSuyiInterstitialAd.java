// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): interstitial ads; loads report no ad (see ADSuyiAd).
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

public class ADSuyiInterstitialAd extends ADSuyiAd<ADSuyiInterstitialAdListener> {
    private final Object host;

    public ADSuyiInterstitialAd(Activity activity) {
        this.host = activity;
    }

    public ADSuyiInterstitialAd(Fragment fragment) {
        this.host = fragment;
    }
}
