/*
 * Fetches the route list through apis.getStationRoutes with the caller's map and reports it, with
 * its total, or an error message to the view. A waiting dialog is shown before the request and
 * closed in either callback before the view is updated.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.TripPlanListBean;
import com.velnetec.ride.contract.TripPlanListActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class TripPlanListActivityPresenter extends RxPresenter<TripPlanListActivityContract.View> implements TripPlanListActivityContract.Presenter {
    @Inject
    public TripPlanListActivityPresenter() {
    }

    @Override
    public void getStationRoutes(HashMap<String, String> map) {
        // The dialog is shown before the request starts so that either callback has an open dialog
        // to close.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getStationRoutes(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<TripPlanListBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<TripPlanListBean> data, long total) {
                        // The dialog is closed first, so the view renders the list with no dialog
                        // over it.
                        mView.closeWaiteDialog();
                        mView.showSuccessData(data, total);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        // On failure the dialog is closed and the view shows the message and
                        // clears the list of the previous day.
                        mView.closeWaiteDialog();
                        mView.showErrorData(message);
                    }
                }));
    }
}
