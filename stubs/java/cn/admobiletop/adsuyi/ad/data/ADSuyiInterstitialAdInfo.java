// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): an interstitial ad.
package cn.admobiletop.adsuyi.ad.data;

import android.app.Activity;

public interface ADSuyiInterstitialAdInfo extends ADSuyiAdInfo {
    void showInterstitial(Activity activity);
}
