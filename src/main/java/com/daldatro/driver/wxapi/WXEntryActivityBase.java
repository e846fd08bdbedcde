/*
 * Handles WeChat login and share results in the same way as WXEntryActivity, but is built on
 * Umeng's WXCallbackActivity. Its onReq and onResp first call the superclass, so Umeng's share
 * handling sees each request and response before the app's own switch runs. A successful SendAuth
 * response yields a code, which is posted on EventBus as a bind or a login event according to the
 * cached toBindWX flag. Every branch then finishes the activity.
 */
package com.daldatro.driver.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivityBase extends WXCallbackActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's signature check for this IWXAPI.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Intent handling failures are logged and swallowed so that onCreate still completes.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            MyLog.e("weixin", "code=分享" + e.toString());
            e.printStackTrace();
        }
        MyLog.e("weixin", "code=分享/登录");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent first keeps later getIntent calls consistent with the intent
        // just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
        MyLog.e("weixin", "code=onNewIntent");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Forwards requests to WXCallbackActivity, and the app adds no handling of its own.
        super.onReq(baseReq);

    }

    @Override
    public void onResp(BaseResp baseResp) {
        MyLog.e("weixin", "baseResp.errCode=" + baseResp.errCode);
        // The superclass sees each response first, and the switch below runs after it returns.
        super.onResp(baseResp);

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showToast("拒绝授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showToast("取消授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // A success from a login authorization carries a code in a SendAuth.Resp; other
                // successes, such as shares, just close the activity.
                if (!(baseResp instanceof SendAuth.Resp)) {
                    finish();
                    break;
                }
                String code = ((SendAuth.Resp) baseResp).code;
                // An absent flag reads as false, which sends the code down the login path.
                boolean toBindWX = CacheUtil.getBooleanData("toBindWX", false);
                if (toBindWX) {
                    //去绑定页面
                    EventBus.getDefault().post(new Event.toBindWX(code));

                } else {
                    EventBus.getDefault().post(new Event.toWXLgoin(code));
                }
                MyLog.e("weixin", "code=" + code + "toBindWX=" + toBindWX);
                // This class has no onResume override, so these finish calls are what close the
                // activity.
                finish();
                break;
            default: {
                MyLog.e("weixin", "code=default");
                finish();
                break;
            }
        }

    }
}
