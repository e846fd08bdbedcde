/*
 * Loads nearby SF entries, their further pages and home data for a view. Each method calls one
 * apis endpoint, composes RxUtil.rxSchedulerHelper, and subscribes with a ResultListSubscriber or
 * ResultSubscriber bound to this presenter. The onAnalysisNext and onErrorNext overrides decide
 * what the view sees. List requests report a failure both to the view and as a toast, while a home
 * data failure is only toasted.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.contract.SFNearbyDriverActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SFNearbyDriverActivityPresenter extends RxPresenter<SFNearbyDriverActivityContract.View> implements SFNearbyDriverActivityContract.Presenter {

    @Inject
    public SFNearbyDriverActivityPresenter() {
    }

    @Override
    public void getSFNearby(HashMap<String, String> map) {
        // This closes a wait dialog that it never opens. On failure the view gets showErrorData
        // and the user also gets a toast with the same message, so the view should not toast it
        // again.
        addSubscribe(apis.getSFNearby(map).compose(RxUtil.<List<SFNearbyBean>>rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<SFNearbyBean>(SFNearbyDriverActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(List<SFNearbyBean> data, long page_count) {
                mView.closeWaiteDialog();
                mView.showSuccessData(data,page_count);
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
                mView.showErrorData(message);
                ToastUtil.showToast(message);
            }
        }));
    }


    @Override
    public void getHomeData(HashMap<String, String> map) {
        addSubscribe(apis.getHomeData(map).compose(RxUtil.<HomeDataBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<HomeDataBean>(SFNearbyDriverActivityPresenter.this) {
                    @Override
                    protected void onAnalysisNext(HomeDataBean data) {
                        // The view is updated before the dialog closes, and a failure never
                        // reaches the view, only a toast.
                        mView.showSuccessHomeData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void getSFNearbyNextPage(HashMap<String, String> map) {
        // This uses the same endpoint as getSFNearby and differs only in calling
        // showSuccessNextPageData, so the caller's map decides which page is fetched.
        addSubscribe(apis.getSFNearby(map).compose(RxUtil.<List<SFNearbyBean>>rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<SFNearbyBean>(SFNearbyDriverActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(List<SFNearbyBean> data, long page_count) {
                mView.closeWaiteDialog();
                mView.showSuccessNextPageData(data,page_count);
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
                mView.showErrorData(message);
                ToastUtil.showToast(message);
            }
        }));
    }
}
