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
 * Prompt button version of the launch in showSucessOrderPayData. WeChat takes precedence over
 * Alipay, and the fragment's pay sheet is closed afterwards.
 */
class PayClickListener implements PromptButtonListener {
    final CrossCityFragment fragment;
    final OrderPlayBean.WxpayBean wxpay;
    final OrderPlayBean.AlipayBean alipay1;
    final OrderPlayBean data;

    PayClickListener(final CrossCityFragment crossCityFragment, final OrderPlayBean.WxpayBean wxpayBean, final OrderPlayBean.AlipayBean alipayBean, final OrderPlayBean orderPlayBean) {
        this.fragment = crossCityFragment;
        this.wxpay = wxpayBean;
        this.alipay1 = alipayBean;
        this.data = orderPlayBean;
    }

    @Override
    public void onClick(PromptButton button) {
        if (wxpay != null) {
            //          调起微信流程
            IWXAPI api = WXAPIFactory.createWXAPI(fragment.getActivity(), null);
            api.registerApp("YOUR_WECHAT_APP_ID");

            PayReq request = new PayReq();
            request.appId = wxpay.getAppid();
            request.partnerId = wxpay.getPartnerid();
            request.prepayId = wxpay.getPrepayid();
            request.packageValue = wxpay.getPackageX();
            request.nonceStr = wxpay.getNoncestr();
            request.timeStamp = wxpay.getTimestamp();
            request.sign = wxpay.getSign();
            api.sendReq(request);
        } else if (alipay1 != null) {
            //          调起支付宝流程
            Runnable payRunnable = () -> {
                PayTask payTask = new PayTask(fragment.getActivity());
                // Reads the order string from data rather than alipay1. Runs off the main thread
                // because payV2 blocks.
                Map<String, String> result = payTask.payV2(data.getAlipay().getInfo(), true);
                Message msg = new Message();
                // Must equal CrossCityFragment.SDK_PAY_FLAG, or the handler drops the message.
                msg.what = 1;
                msg.obj = result;
                fragment.handler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        if (fragment.bottomDialog != null && fragment.bottomDialog.isShowing()) {
            fragment.bottomDialog.cancel();
        }
    }
}
