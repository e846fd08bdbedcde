package com.velnetec.ride.ui.fragment;

import com.braritix.msrlib.view.promptview.PromptButton;
import com.braritix.msrlib.view.promptview.PromptButtonListener;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.presenter.fragment.UUMainFragmentPresenter;

import java.util.HashMap;

/**
 * Prompt-button callback that sends the payment's pid to the presenter's debugMoneyFinish. The
 * reply lands in showSucessDebugMoney.
 */
class DebugMoneyFinishListener implements PromptButtonListener{
    final UUMainFragment fragment;
    final OrderPlayBean data;

    DebugMoneyFinishListener(final UUMainFragment fragment,final OrderPlayBean data){
        this.fragment= fragment;
        this.data=data;
    }

    @Override
    public void onClick(PromptButton button) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pid", data.getPid());
        ((UUMainFragmentPresenter) fragment.mPresenter).debugMoneyFinish(map);
    }
}
