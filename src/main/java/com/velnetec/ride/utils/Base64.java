// Base64 text of a byte array, as the older upload screens send it.
package com.velnetec.ride.utils;

public class Base64 {
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
