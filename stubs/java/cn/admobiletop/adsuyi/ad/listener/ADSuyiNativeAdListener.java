// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): native ad callbacks.
package cn.admobiletop.adsuyi.ad.listener;

import java.util.List;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiNativeAdListener extends ADSuyiAdListener<ADSuyiNativeAdInfo> {
    void onAdReceive(List<ADSuyiNativeAdInfo> adInfoList);

    void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error);
}
