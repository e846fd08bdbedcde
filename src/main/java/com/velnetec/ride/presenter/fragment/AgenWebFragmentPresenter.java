/*
 * Submits a shared form through the apis service and reports the server's reply to the web
 * fragment. The success string goes to ShowSuccessData and the error message to showErrorData.
 */
package com.velnetec.ride.presenter.fragment;

import com.velnetec.ride.contract.AgenWebFragmentContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class AgenWebFragmentPresenter extends RxPresenter<AgenWebFragmentContract.View> implements AgenWebFragmentContract.Presenter {
    @Inject
    public AgenWebFragmentPresenter() {
    }


    @Override
    public void sharedSubmit(HashMap<String, String> param) {
        addSubscribe(apis.sharedSubmit(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String bean) {
                        // On both paths the result is shown before the waiting dialog closes. This
                        // presenter never opens the dialog, so the fragment must show it before
                        // calling sharedSubmit.
                        mView.ShowSuccessData(bean);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.showErrorData(message);
                        mView.closeWaiteDialog();
                    }
                }));
    }
}
