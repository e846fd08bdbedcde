/*
 * Presenter for the remarks screen. It loads a list of strings from the line-config endpoint with
 * a waiting dialog shown, passes the list and its total size to the view, and on failure closes
 * the dialog without showing a message.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.contract.RemarksActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class RemarksActivityPresenter extends RxPresenter<RemarksActivityContract.View> implements RemarksActivityContract.Presenter {
    @Inject
    public RemarksActivityPresenter() {
    }


    @Override
    public void getLineConfig(HashMap<String, String> getLineConfig) {

        mView.showWaiteDialog("加载中...");
        // The result is a List of String, so the typed transformer and ResultListSubscriber both
        // use String as their element type.
        addSubscribe(apis.getLineConfig(getLineConfig).compose(RxUtil.<List<String>>rxSchedulerHelper())
                .subscribeWith(
                        new ResultListSubscriber<String>(this) {

                            @Override
                            protected void onAnalysisNext(List<String> data, long totalSize) {
                                mView.closeWaiteDialog();
                                mView.showSuccessData(data, totalSize);
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                // The failure path only closes the dialog, with no toast and no
                                // showErrorData, so the view keeps whatever it showed before.
                                mView.closeWaiteDialog();
                            }
                        }));
    }
}
