// Stand-in for the Aliyun one-tap carrier sign-in SDK (com.mobile.auth.gatewayauth): the SDK entry.
// There is no carrier here, so getLoginToken reports failure (600007, no SIM) unless a test handed in a
// token with setCarrierToken; then it shows the registered custom layout and reports 600001 and 600000.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_ERROR_NO_SIM_FAIL = "600007";

    private static PhoneNumberAuthHelper instance;
    private static String carrierToken;

    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private AuthUIControlClickListener uiClickListener;
    private String sdkInfo;
    private View authPage;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** Stand-in only, for tests: the token the carrier hands out next; null means sign-in is unavailable. */
    public static synchronized void setCarrierToken(String token) {
        carrierToken = token;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /**
     * The body is empty in this stub. The SDK removes the custom views registered for the auth
     * page here.
     */
    public void removeAuthRegisterViewConfig() {
    }

    /**
     * The timeout is ignored in this stub, and the result is always posted to the main thread. The
     * SDK fails the request when no token arrives within the timeout.
     */
    public void getLoginToken(final Context context, int timeout) {
        final String token;
        synchronized (PhoneNumberAuthHelper.class) {
            token = carrierToken;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    report(false, new TokenRet(CODE_ERROR_NO_SIM_FAIL, "carrier sign-in unavailable", null));
                    return;
                }
                for (AuthRegisterXmlConfig config : xmlConfigs) {
                    authPage = LayoutInflater.from(context).inflate(config.layoutId, null);
                    config.delegate.setRootView(authPage);
                    config.delegate.onViewCreated(authPage);
                }
                report(true, new TokenRet(CODE_START_AUTHPAGE_SUCCESS, "auth page shown", null));
                report(true, new TokenRet(CODE_SUCCESS, "success", token));
            }
        });
    }

    /**
     * The stub only forgets the inflated view, whereas the SDK closes the auth page that it
     * opened.
     */
    public void quitLoginPage() {
        authPage = null;
    }

    private void report(boolean success, TokenRet ret) {
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onTokenSuccess(ret.toJsonString());
        } else {
            listener.onTokenFailed(ret.toJsonString());
        }
    }
}
