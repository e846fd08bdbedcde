// Stand-in for the Aliyun one-tap carrier sign-in SDK (com.mobile.auth.gatewayauth): clicks on the auth page's own controls (code, JSON details).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
