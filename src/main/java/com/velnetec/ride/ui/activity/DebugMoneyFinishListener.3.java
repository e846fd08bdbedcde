package com.velnetec.ride.ui.activity;

import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.velnetec.ride.bean.OrderPlayBean;

import java.util.HashMap;

/**
 * Prompt-button action: sends the order's pid to the presenter's debugMoneyFinish through the
 * activity's debugMap.
 */
class DebugMoneyFinishListener implements PromptButtonListener {
    final ReservationNearbyActivity activity;
    final OrderPlayBean data;

    DebugMoneyFinishListener(final ReservationNearbyActivity activity, final OrderPlayBean data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.debugMap = new HashMap<>();
        activity.debugMap.put("pid", data.getPid());
        activity.mPresenter.debugMoneyFinish(activity.debugMap);
    }
}
