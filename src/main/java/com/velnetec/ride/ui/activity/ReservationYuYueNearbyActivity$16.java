package com.velnetec.ride.ui.activity;

import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.presenter.activity.ReservationNearbyActivityPresenter;

import java.util.HashMap;

/**
 * Prompt button that sends the order's pid to debugMoneyFinish. The reply lands in
 * showSucessDebugMoney, which returns to MainActivity.
 */
class ReservationYuYueNearbyActivity$16 implements PromptButtonListener {

    final ReservationYuYueNearbyActivity activity;
    final OrderPlayBean data;

    ReservationYuYueNearbyActivity$16(final ReservationYuYueNearbyActivity activity, final OrderPlayBean data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.debugMap = new HashMap<>();
        activity.debugMap.put("pid", data.getPid());
        ((ReservationNearbyActivityPresenter) activity.mPresenter).debugMoneyFinish(activity.debugMap);
    }
}
