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
 * Prompt-button action that starts payment the same way as showSucessPlayData: WeChat Pay first,
 * else Alipay on a worker thread. It then closes the payment sheet.
 */
class PayButtonListener implements PromptButtonListener {
    final ReservationNearbyActivity activity;
    final OrderPlayBean.WxpayBean wxpay;
    final OrderPlayBean.AlipayBean alipay;
    final OrderPlayBean data;

    PayButtonListener(final ReservationNearbyActivity activity, final OrderPlayBean.WxpayBean wxpay, final OrderPlayBean.AlipayBean alipay, final OrderPlayBean data) {
        this.activity = activity;
        this.wxpay = wxpay;
        this.alipay = alipay;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton button) {
        if (wxpay != null) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, null);
            iwxapi.registerApp("YOUR_WX_APP_ID");   //注册微信支付
            PayReq payReq = new PayReq();
            payReq.appId = wxpay.getAppid();
            payReq.partnerId = wxpay.getPartnerid();
            payReq.prepayId = wxpay.getPrepayid();
            payReq.packageValue = wxpay.getPackageX();
            payReq.nonceStr = wxpay.getNoncestr();
            payReq.timeStamp = wxpay.getTimestamp();
            payReq.sign = wxpay.getSign();
            iwxapi.sendReq(payReq);


        } else if (alipay != null) {

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(data.getAlipay().getInfo(), true);
                    Message msg = new Message();
                    // 1 equals SDK_PAY_FLAG, the only message MyHandler acts on. A different value
                    // would silently drop the Alipay result.
                    msg.what = 1;
                    msg.obj = result;
                    activity.handler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        if (activity.bottomDialog != null) {
            if (activity.bottomDialog.isShowing())
                activity.bottomDialog.cancel();
        }
    }
}
