package com.velnetec.ride.ui.activity;

import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.presenter.activity.MapPassengerInviteActivityPresenter;

import java.util.HashMap;

/**
 * Prompt button handler that sends the payment's pid to debugMoneyFinish. The result comes back
 * through showSucessDebugMoney.
 */
class DebugMoneyFinishListener implements PromptButtonListener {
    final OrderPlayBean data;
    final MapPassengerInviteActivity activity;

    DebugMoneyFinishListener(final MapPassengerInviteActivity activity, final OrderPlayBean data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.debugMap = new HashMap<>();
        activity.debugMap.put("pid", data.getPid());
        ((MapPassengerInviteActivityPresenter) activity.mPresenter).debugMoneyFinish(activity.debugMap);
    }
}
