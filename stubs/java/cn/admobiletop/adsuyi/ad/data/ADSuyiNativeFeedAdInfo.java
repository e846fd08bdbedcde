// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): a self-rendered native ad (image, call-to-action text, optional media view).
package cn.admobiletop.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

public interface ADSuyiNativeFeedAdInfo extends ADSuyiNativeAdInfo {
    boolean hasMediaView();

    View getMediaView(ViewGroup container);

    int getPlatformIcon();

    String getImageUrl();

    String getCtaText();

    void registerCloseView(View closeView);

    void registerViewForInteraction(ViewGroup container, View... clickViews);
}
