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
 * Starts the same payment flow as showSuccessData from a prompt button. WeChat takes priority when
 * both channel objects are present.
 */
class PayPromptListener implements PromptButtonListener {
    final RoutePlanningActivity activity;

    final OrderPlayBean.WxpayBean wxpay;
    final OrderPlayBean.AlipayBean alipay;
    final OrderPlayBean data;

    PayPromptListener(RoutePlanningActivity activity, OrderPlayBean.WxpayBean wxpay, OrderPlayBean.AlipayBean alipay, OrderPlayBean data) {
        this.activity = activity;
        this.wxpay = wxpay;
        this.alipay = alipay;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton promptButton) {
        if (wxpay != null) {
            //微信支付
            IWXAPI req = WXAPIFactory.createWXAPI(activity, null);
            req.registerApp("WX_APP_ID_PLACEHOLDER");
            PayReq request = new PayReq();
            request.appId = wxpay.getAppid();
            request.partnerId = wxpay.getPartnerid();
            request.prepayId = wxpay.getPrepayid();
            request.packageValue = wxpay.getPackageX();
            request.nonceStr = wxpay.getNoncestr();
            request.timeStamp = wxpay.getTimestamp();
            request.sign = wxpay.getSign();
            req.sendReq(request);
        } else if (alipay != null) {
            //支付宝支付
            Runnable payRunnable = () -> {
                PayTask alipay1 = new PayTask(activity);
                // The Alipay order string is read from data, not from the alipay field.
                Map<String, String> result = alipay1.payV2(data.getAlipay().getInfo(), true);
                Message msg = new Message();
                // Must equal SDK_PAY_FLAG in RoutePlanningActivity, or handleMessage falls to
                // default and ignores the result.
                msg.what = 1; // 支付宝支付结果
                msg.obj = result;
                activity.handler.sendMessage(msg);
            };
            // 在子线程中调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        // The payment sheet is closed whichever channel was started.
        if (activity.bottomDialog != null && activity.bottomDialog.isShowing())
            activity.bottomDialog.cancel();
    }
}
