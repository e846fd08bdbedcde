/*
 * Receives the results that the WeChat app sends back through the WeChat open SDK and turns them
 * into app events. onCreate builds the IWXAPI and hands it the launching intent, and onNewIntent
 * does the same for later intents; the SDK then calls onReq or onResp on this activity. onResp
 * shows a toast on denial or cancel and, for a successful login authorization, posts the code on
 * EventBus as a bind or a login event chosen by a cached flag. Every branch of onResp finishes the
 * activity.
 */
package com.velnetec.ride.wxapi;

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

    /**
     * Set in onCreate, which runs before onNewIntent, so it is not null there.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的示例  // 获取WXAPIFactory
        api  = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // 替换为你在开放平台申请应用的appid
        try {
            Intent intent = getIntent();
            // Any exception here is only logged, so creation still completes.
            api.handleIntent(intent, this); // 处理获取到的发送sendreq回调，并转发给handler
        } catch (Exception e) {
            MyLog.e("weixin", "code=分享" + e.toString());
            e.printStackTrace();

        }
        MyLog.e("weixin", "code=分享/登录");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent instead of the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this); // 处理获取到的发送sendreq回调，并转发给handler
        MyLog.e("weixin", "code=onNewIntent");

    }


    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
    }

    // 第三方应用发送到微信的请求处理后的响应结果,会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        MyLog.e("weixin", "baseResp.errCode=" + baseResp.errCode);
        // The base activity gets the response first, before this class handles it.
        super.onResp(baseResp);  // 可以通过errCode来判断相应状态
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
                // Authorization code from the WeChat app, passed on unchanged to the event's
                // subscriber.
                String code = ((SendAuth.Resp) baseResp).code;
                /**
                 * 从微信app获取到code值
                 * */
                boolean toBindWX = CacheUtil.getBooleanData("toBindWX", false);
                // The flag defaults to false, so without a cached value the code goes to login.
                if (toBindWX) {
                    /**
                     * 微信绑定
                     * */
                    EventBus.getDefault().post(new Event.toBindWX(code));
                } else {
                    /**
                     * 微信登录
                     * */
                    EventBus.getDefault().post(new Event.toWXLgoin(code));
                }
                MyLog.e("weixin","code="+code+"toBindWX="+toBindWX);
                finish();
                break;
            // Any other error code is logged and the activity just closes, with no toast.
            default:
                MyLog.e("weixin","code=default");
                finish();
                break;
        }

    }
}
