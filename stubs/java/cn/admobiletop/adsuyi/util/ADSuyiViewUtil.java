// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): puts an ad view into its container.
package cn.admobiletop.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;

public final class ADSuyiViewUtil {
    private ADSuyiViewUtil() {
    }

    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        if (container == null || adView == null || adView.getParent() == container) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }
}
