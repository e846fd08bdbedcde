/*
 * Fetches a script payload through the shared apis service and passes the returned string to the
 * web view screen. Whether the request succeeds or fails, the callback closes the waiting dialog.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.contract.WebViewActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class WebViewActivityPresenter extends RxPresenter<WebViewActivityContract.View> implements
        WebViewActivityContract.Presenter {
    @Inject
    public WebViewActivityPresenter() {

    }

    @Override
    public void getJs(final HashMap<String,String> param) {
        addSubscribe(apis.getJs(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        // getJs never opens the dialog, so if one is wanted the caller must show
                        // it before calling. Here it is closed before the data is shown.
                        mView.closeWaiteDialog();
                        mView.showSuccessJSData(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                    }
                }));
    }
}
