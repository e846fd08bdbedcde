/*
 * Handles a prompt button tap by sending the selected order's pid to the activity presenter's
 * debugMoneyFinish; the reply comes back through LineConfigActivity.showSucessDebugMoney.
 */
package com.velnetec.ride.ui.activity;

import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.velnetec.ride.bean.OrderPlayBean;

import java.util.HashMap;

class DebugMoneyFinishListener implements PromptButtonListener {

    private final LineConfigActivity activity;
    private final OrderPlayBean data;

    DebugMoneyFinishListener(LineConfigActivity activity, OrderPlayBean data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton promptButton) {
        // A new map replaces any earlier one on the activity, so pid is its only key.
        activity.debugMap = new HashMap<>();
        activity.debugMap.put("pid", data.getPid());
        activity.mPresenter.debugMoneyFinish(activity.debugMap);
    }
}
