/*
 * Loads a list of CarDataBean records for its view: the wait dialog opens, apis.getCarData runs
 * with the caller's map, and the list with its total goes to showSuccessCarData.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.CarDataBean;
import com.velnetec.ride.contract.CarDataActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CarDataActivityPresenter extends RxPresenter<CarDataActivityContract.View> implements CarDataActivityContract.Presenter {

    @Inject
    public CarDataActivityPresenter(){}

    @Override
    public void getCarData(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getCarData(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultListSubscriber<CarDataBean>(this) {
                            @Override
                            protected void onAnalysisNext(List<CarDataBean> data, long total) {
                                // The dialog closes before the list is shown, so the view renders
                                // the data with it already dismissed.
                                mView.closeWaiteDialog();
                                mView.showSuccessCarData(data, total);
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                // A failure only closes the dialog; no toast or view error
                                // callback reports it.
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }
}
