// Stand-in for the Aliyun one-tap carrier sign-in SDK (com.mobile.auth.gatewayauth): receives the TokenRet JSON of a sign-in attempt.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
