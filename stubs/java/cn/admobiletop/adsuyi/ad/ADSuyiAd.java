// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): the common ad request. There is no ad network here, so every load reports
// "no ad" to the listener's onAdFailed on the main thread and the app takes its in-house path.
package cn.admobiletop.adsuyi.ad;

import android.os.Handler;
import android.os.Looper;

import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiAdListener;

public abstract class ADSuyiAd<L extends ADSuyiAdListener<?>> {
    public static final int ERROR_NO_AD = -1;

    protected L listener;
    protected ADSuyiExtraParams localExtraParams;
    protected String[] onlySupportPlatform;
    private boolean released;

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setLocalExtraParams(ADSuyiExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    public void setOnlySupportPlatform(String... platforms) {
        this.onlySupportPlatform = platforms;
    }

    public void loadAd(final String posId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released && listener != null) {
                    listener.onAdFailed(new ADSuyiError(ERROR_NO_AD, "no ad for position " + posId));
                }
            }
        });
    }

    public void release() {
        released = true;
        listener = null;
    }
}
