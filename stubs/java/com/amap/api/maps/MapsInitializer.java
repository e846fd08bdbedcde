// Stand-in for AMap map: SDK set-up (the key is kept; nothing is fetched).
package com.amap.api.maps;

public final class MapsInitializer {
    private static String apiKey;

    private MapsInitializer() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }
}
