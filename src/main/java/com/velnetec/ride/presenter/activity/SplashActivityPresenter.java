/*
 * Requests the banner list through apis.getBanner with the caller's map, then passes the list and
 * its total count, or an error message, to the view.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.contract.SplashActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SplashActivityPresenter extends RxPresenter<SplashActivityContract.View> implements SplashActivityContract.Presenter {

    @Inject
    public SplashActivityPresenter() {
    }

    @Override
    public void getBanner(HashMap<String, String> map) {

        addSubscribe(apis.getBanner(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<BannerBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<BannerBean> data, long total) {
                        // On success the list and the separate total value both go to the view,
                        // and the dialog is closed only after that.
                        mView.showSucessBannerData(data, total);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        // The error message goes straight to the view; unlike the SOS presenter,
                        // no toast is shown.
                        mView.showErrorData(message);
                        mView.closeWaiteDialog();
                    }
                }));
    }

}
