/*
 * Loads the express-car orders that are currently running. It passes them to the fragment's
 * showSuccessData along with the total count reported by ResultListSubscriber.
 */
package com.velnetec.ride.presenter.fragment;

import com.velnetec.ride.bean.ExpressCarOrderRunning;
import com.velnetec.ride.contract.ExpressCarFragmentContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ExpressCarFragmentPresenter extends RxPresenter<ExpressCarFragmentContract.View> implements ExpressCarFragmentContract.Presenter {

    @Inject
    public ExpressCarFragmentPresenter() {

    }

    @Override
    public void getExpressCarRunning(HashMap<String, String> param) {
        // This list load opens the loading dialog itself, so the closeWaiteDialog in each callback
        // matches this call.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getExpressCarRunning(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<ExpressCarOrderRunning>(this) {
                    @Override
                    protected void onAnalysisNext(List<ExpressCarOrderRunning> data,long totlecount) {
                        mView.showSuccessData(data,totlecount);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        // Failures only close the dialog. No message reaches the user or the view.
                        mView.closeWaiteDialog();
                    }
                }));
    }
}
