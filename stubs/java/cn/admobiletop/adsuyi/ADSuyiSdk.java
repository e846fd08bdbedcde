// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): the SDK entry; init keeps the config, no ad network is reached.
package cn.admobiletop.adsuyi;

import android.content.Context;

import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;

public final class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();

    private ADSuyiInitConfig config;

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ADSuyiInitConfig config) {
        this.config = config;
    }
}
