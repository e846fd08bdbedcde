/*
 * Button callback that starts payment for an order reply, doing the same work as the payment
 * branch of LineConfigActivity.showSuccessOrderPlanData. WeChat is used when wxpay is set;
 * otherwise, if alipay is set, Alipay runs on a new thread and posts its result map to the
 * activity's handler under SDK_PAY_FLAG, where MyHandler shows the outcome and moves on to
 * MainActivity. Either way the activity's payment sheet is cancelled if it is showing.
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

class PayButtonListener implements PromptButtonListener {
    private final LineConfigActivity activity;
    private final OrderPlayBean.WxpayBean wxpay;
    private final OrderPlayBean.AlipayBean alipay;
    private final OrderPlayBean data;

    PayButtonListener(LineConfigActivity activity, OrderPlayBean.WxpayBean wxpay, OrderPlayBean.AlipayBean alipay,OrderPlayBean data) {
        this.activity = activity;
        this.wxpay = wxpay;
        this.alipay = alipay;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton promptButton) {
        // wxpay takes precedence; if both are null, no payment starts and only the sheet is
        // closed.
        if (wxpay != null) {

            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
            msgApi.registerApp("YOUR_WECHAT_APP_ID");

            PayReq request = new PayReq();
            request.appId = wxpay.getAppid();
            request.partnerId = wxpay.getPartnerid();
            request.prepayId = wxpay.getPrepayid();
            request.packageValue = wxpay.getPackageX();
            request.nonceStr = wxpay.getNoncestr();
            request.timeStamp = wxpay.getTimestamp();
            request.sign = wxpay.getSign();
            msgApi.sendReq(request);
        } else {
            if (alipay != null) {
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(activity);
                    // The order string is read from data's own Alipay bean rather than the alipay
                    // field, which the local PayTask variable shadows here.
                    Map<String, String> result = alipay.payV2(data.getAlipay().getInfo(), true);
                    Message msg = new Message();
                    msg.what = LineConfigActivity.SDK_PAY_FLAG;
                    msg.obj = result;
                    activity.handler.sendMessage(msg);
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
        if (activity.bottomDialog != null) {
            if (activity.bottomDialog.isShowing()) {
                activity.bottomDialog.cancel();
            }
        }
    }
}
