// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): the callbacks every ad type shares.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiAdListener<T extends ADSuyiAdInfo> {
    void onAdExpose(T adInfo);

    void onAdClick(T adInfo);

    void onAdClose(T adInfo);

    void onAdFailed(ADSuyiError error);
}
