package com.velnetec.ride.ui.fragment;

import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.presenter.fragment.CrossCityFragmentPresenter;

import java.util.HashMap;

/**
 * Prompt button action that sends the order's pid to debugMoneyFinish. Success comes back through
 * showSucessDebugMoney.
 */
class DebugMoneyClickListener implements PromptButtonListener {
    final CrossCityFragment fragment;
    final OrderPlayBean data;

    DebugMoneyClickListener(final CrossCityFragment crossCityFragment, final OrderPlayBean orderPlayBean) {
        this.fragment = crossCityFragment;
        this.data = orderPlayBean;
    }

    @Override
    public void onClick(PromptButton button) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pid", data.getPid());
        ((CrossCityFragmentPresenter) fragment.mPresenter).debugMoneyFinish(map);
    }
}
