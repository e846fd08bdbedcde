// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): splash ad callbacks.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiSplashAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onAdReceive(ADSuyiAdInfo adInfo);

    void onADTick(long millisUntilFinished);

    void onAdSkip(ADSuyiAdInfo adInfo);

    void onReward(ADSuyiAdInfo adInfo);
}
