// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): a native (feed) ad, template-rendered or self-rendered.
package cn.admobiletop.adsuyi.ad.data;

public interface ADSuyiNativeAdInfo extends ADSuyiAdInfo {
    boolean isNativeExpress();
}
