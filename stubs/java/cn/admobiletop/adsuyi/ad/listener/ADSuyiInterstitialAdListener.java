// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): interstitial ad callbacks.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

public interface ADSuyiInterstitialAdListener extends ADSuyiAdListener<ADSuyiInterstitialAdInfo> {
    void onAdReady(ADSuyiInterstitialAdInfo adInfo);

    void onAdReceive(ADSuyiInterstitialAdInfo adInfo);
}
