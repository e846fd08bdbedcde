/*
 * Sends a single baseUrl request with the caller's map and passes the server's string reply to the
 * view's showSuccessData.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.contract.MapSearchActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class MapSearchActivityPresenter extends RxPresenter<MapSearchActivityContract.View>
        implements MapSearchActivityContract.Presenter {

    @Inject
    public MapSearchActivityPresenter() {
    }

    @Override
    public void baseUrl(HashMap<String, String> map) {
        // No waiting dialog is opened before this request, but both callbacks call
        // closeWaiteDialog. A failure is dropped without a toast or any view callback beyond that
        // close.
        addSubscribe(apis.baseUrl(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSuccessData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                    }
                })
        );
    }
}
