package com.velnetec.ride.ui.activity;

import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.velnetec.ride.bean.OrderPlayBean;

import java.util.HashMap;

/**
 * Prompt button handler that reports the payment id through debugMoneyFinish. The reply lands in
 * showSucessDebugMoney, which closes the page.
 */
class MapPassengerNearByInviteActivity$1 implements PromptButtonListener {
    final MapPassengerNearByInviteActivity activity;
    final OrderPlayBean data;

    MapPassengerNearByInviteActivity$1(final MapPassengerNearByInviteActivity activity, final OrderPlayBean data) {
        this.activity = activity;
        this.data = data;

    }

    @Override
    public void onClick(PromptButton button) {
        // A fresh map each click, so no key from an earlier click is sent.
        activity.debugMap = new HashMap<>();

        activity.debugMap.put("pid", data.getPid());
        activity.mPresenter.debugMoneyFinish(activity.debugMap);

    }
}
