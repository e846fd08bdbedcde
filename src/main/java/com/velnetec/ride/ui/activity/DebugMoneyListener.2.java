package com.velnetec.ride.ui.activity;

import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.presenter.activity.LineConfigActivityPresenter;

import java.util.HashMap;

/**
 * On click, sends only the order's pid to debugMoneyFinish, keeping the map on the activity as
 * debugMap.
 */
class DebugMoneyListener implements PromptButtonListener {//调试价格

    final OrderPlayBean data;


    final ZXOrderOkActivity activity;

    DebugMoneyListener(final ZXOrderOkActivity activity, final OrderPlayBean data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.debugMap = new HashMap<>();
        activity.debugMap.put("pid", data.getPid());
        ((LineConfigActivityPresenter) activity.mPresenter).debugMoneyFinish(activity.debugMap);
    }
}
