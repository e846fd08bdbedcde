package com.velnetec.ride.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.velnetec.ride.bean.OrderPlayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Prompt button handler that starts payment from an order reply. WeChat takes priority when both
 * channels are present.
 */
class MapPassengerNearByInviteActivity$2 implements PromptButtonListener {
    final MapPassengerNearByInviteActivity activity;
    final OrderPlayBean.WxpayBean wxpay;
    final OrderPlayBean.AlipayBean alipay1;
    final OrderPlayBean data;

    MapPassengerNearByInviteActivity$2(final MapPassengerNearByInviteActivity activity, final OrderPlayBean.WxpayBean wxpay, final OrderPlayBean.AlipayBean alipay1, final OrderPlayBean data) {
        this.activity = activity;
        this.wxpay = wxpay;
        this.alipay1 = alipay1;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton button) {
        if (wxpay != null) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, null);

            wxApi.registerApp("YOUR_WX_APP_ID");
            PayReq request = new PayReq(); //调起微信APP的对象
            request.appId = wxpay.getAppid();
            request.partnerId = wxpay.getPartnerid();
            request.prepayId = wxpay.getPrepayid();//预支付交易会话ID
            request.packageValue = wxpay.getPackageX();//扩展字段
            request.nonceStr = wxpay.getNoncestr();
            request.timeStamp = wxpay.getTimestamp();
            request.sign = wxpay.getSign();//签名
            wxApi.sendReq(request);//发送调起微信的请求

        } else if (alipay1 != null) {
            // payV2 blocks, so it runs on a new thread and posts its result to the activity's
            // handler.
            Runnable payRunnable = () -> {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(data.getAlipay().getInfo(), true);

                Message msg = new Message();
                // Must equal SDK_PAY_FLAG (1); MyHandler ignores any other value.
                msg.what = 1;
                msg.obj = result;
                activity.handler.sendMessage(msg);
            };

// 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        // Cancelling the sheet also closes the order selection dialog through its cancel listener.
        if (activity.bottomDialog != null && activity.bottomDialog.isShowing()) {
            activity.bottomDialog.cancel();
        }
    }
}
