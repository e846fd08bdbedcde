package com.velnetec.ride.ui.fragment;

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
 * Button-driven version of the launch in showSucessOrderPayData, with the same WeChat-first order.
 * Alipay results go through the fragment's handler.
 */
class PayButtonListener implements PromptButtonListener {
    final UUMainFragment fragment;
    final OrderPlayBean.WxpayBean wxpay;
    final OrderPlayBean.AlipayBean alipay;
    final OrderPlayBean data;

    PayButtonListener(final UUMainFragment fragment, final OrderPlayBean.WxpayBean wxpay
            , final OrderPlayBean.AlipayBean alipay, final OrderPlayBean data) {
        this.fragment = fragment;
        this.wxpay = wxpay;
        this.alipay = alipay;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton button) {
        if (wxpay != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(fragment.getActivity(), null);
            api.registerApp("WX_APP_ID_PLACEHOLDER");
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
            // payV2 blocks, so it runs on its own thread. what is 1 to match SDK_PAY_FLAG, which
            // the handler checks.
            Runnable payRunnable = () -> {
                PayTask alipay1 = new PayTask(fragment.getActivity());
                Map<String, String> result = alipay1.payV2(data.getAlipay().getInfo(), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                fragment.handler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        // The pay dialog is closed whichever channel was taken, including when neither was.
        if (fragment.bottomDialog != null && fragment.bottomDialog.isShowing()) {
            fragment.bottomDialog.cancel();
        }

    }
}
