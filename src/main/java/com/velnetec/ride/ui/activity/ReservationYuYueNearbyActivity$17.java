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
 * Prompt button that starts payment for data, following the same rules as showSucessPlayData:
 * WeChat first, and Alipay on a worker thread with the result posted to the activity's handler.
 */
class ReservationYuYueNearbyActivity$17 implements PromptButtonListener {

    final ReservationYuYueNearbyActivity activity;
    final OrderPlayBean.WxpayBean wxpay;
    final OrderPlayBean.AlipayBean alipay;
    final OrderPlayBean data;

    ReservationYuYueNearbyActivity$17(
            final ReservationYuYueNearbyActivity activity,
            final OrderPlayBean.WxpayBean wxpay, final OrderPlayBean.AlipayBean alipay, final OrderPlayBean data) {
        this.activity = activity;
        this.wxpay = wxpay;
        this.alipay = alipay;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton button) {
        if (wxpay != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp("YOUR_WX_APP_ID");
            PayReq request = new PayReq();
            request.appId = wxpay.getAppid();
            request.partnerId = wxpay.getPartnerid();
            request.prepayId = wxpay.getPrepayid();
            request.packageValue = wxpay.getPackageX();
            request.nonceStr = wxpay.getNoncestr();
            request.timeStamp = wxpay.getTimestamp();
            request.sign = wxpay.getSign();
            api.sendReq(request);
        } else if (alipay != null) {
            Runnable payRunnable = () -> {
                PayTask alipay1 = new PayTask(activity);
                // The order string is read through data.getAlipay(), not through the alipay field.
                Map<String, String> stringStringMap = alipay1.payV2(data.getAlipay().getInfo(), true);
                Message msg = new Message();
                // Must equal SDK_PAY_FLAG, or the handler ignores the result.
                msg.what = 1;
                msg.obj = stringStringMap;
                activity.handler.sendMessage(msg);
            };
            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        // Closes the payment sheet for either channel.
        if (activity.bottomDialog != null && activity.bottomDialog.isShowing()) {
            activity.bottomDialog.cancel();
        }

    }
}
