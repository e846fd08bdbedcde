/*
 * Starts a payment for an order reply when its prompt button is pressed, following the same
 * channel order as MapPassengerInviteActivity.showSucessData. WeChat Pay is used when wxpay is
 * present; otherwise Alipay runs on a background thread that posts its result to the activity's
 * handler. Either way the activity's channel sheet is then cancelled, and with neither channel
 * that is all it does.
 */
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

class PayPromptListener implements PromptButtonListener {
    final MapPassengerInviteActivity activity;
    final OrderPlayBean.WxpayBean wxpay;
    final OrderPlayBean.AlipayBean alipay;
    final OrderPlayBean data;

    /**
     * alipay is only checked for null; the Alipay thread reads the order string through
     * data.getAlipay() instead.
     */
    PayPromptListener(final MapPassengerInviteActivity activity, final OrderPlayBean.WxpayBean wxpay, final OrderPlayBean.AlipayBean alipay, final OrderPlayBean data) {
        this.activity = activity;
        this.wxpay = wxpay;
        this.alipay = alipay;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton button) {
        if (wxpay != null) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
            msgApi.registerApp("YOUR_WX_APP_ID");
            PayReq request = new PayReq();
            request.appId = wxpay.getAppid();
            request.partnerId = wxpay.getPartnerid();
            request.prepayId = wxpay.getPrepayid();
            request.packageValue = wxpay.getPackageX();
            request.nonceStr = wxpay.getNoncestr();
            request.timeStamp = wxpay.getTimestamp();
            request.sign = wxpay.getSign();
            msgApi.sendReq(request);
        } else if (alipay != null) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks, so it runs here, off the main thread; the tagged result is
                    // then handled by the activity's MyHandler.
                    Map<String, String> result = alipay.payV2(data.getAlipay().getInfo(), true);

                    Message msg = new Message();
                    msg.what = MapPassengerInviteActivity.SDK_PAY_FLAG;
                    msg.obj = result;
                    activity.handler.sendMessage(msg);
                }
            };
            // 在后台线程中发起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        if (activity.bottomDialog != null && activity.bottomDialog.isShowing()) {
            activity.bottomDialog.cancel();
        }
    }
}
