/*
 * Acts as a prompt-button callback. On each press it stores a fresh map holding the order's pid in
 * the activity's debugMap and passes it to the presenter's debugMoneyFinish. The reply lands in
 * showSucessDebugMoney, which posts a refresh and closes the screen.
 */
package com.velnetec.ride.ui.activity;

import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.velnetec.ride.bean.OrderPlayBean;

import java.util.HashMap;

class DebugMoneyListener implements PromptButtonListener {
    final RoutePlanningActivity activity;
    final OrderPlayBean data;

    DebugMoneyListener(RoutePlanningActivity activity, OrderPlayBean data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton promptButton) {
        // A new map replaces the previous one on every click, so no keys are left over from an
        // earlier press.
        activity.debugMap = new HashMap<>();
        activity.debugMap.put("pid", data.getPid());
        activity.mPresenter.debugMoneyFinish(activity.debugMap);
    }
}
