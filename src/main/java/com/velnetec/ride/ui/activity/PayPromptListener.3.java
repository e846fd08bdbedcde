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
 * Starts payment the same way as showSuccessOrderPlanData: WeChat if its block is present,
 * otherwise Alipay on a background thread.
 */
class PayPromptListener implements PromptButtonListener {

    final OrderPlayBean data;
    final OrderPlayBean.WxpayBean wxpay;
    final OrderPlayBean.AlipayBean alipay;

    final ZXOrderOkActivity activity;

    PayPromptListener(final ZXOrderOkActivity activity, final OrderPlayBean.WxpayBean wxpay, final OrderPlayBean.AlipayBean alipay, final OrderPlayBean data) {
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
            Runnable payRunnable = () -> {
                PayTask alipay1 = new PayTask(activity);
                Map<String, String> result = alipay1.payV2(data.getAlipay().getInfo(), true);

                Message msg = new Message();
                // The value 1 matches SDK_PAY_FLAG, the only message MyHandler acts on.
                msg.what = 1;
                msg.obj = result;
                activity.handler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        // Closes the activity's channel picker once payment has been handed to the SDK.
        if (activity.bottomDialog != null && activity.bottomDialog.isShowing()) {
            activity.bottomDialog.cancel();
        }
    }
}
