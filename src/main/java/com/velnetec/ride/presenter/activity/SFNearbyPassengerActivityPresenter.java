/*
 * Loads nearby SF drivers page by page, along with driver home data, for a view. Each method calls
 * an apis endpoint, composes RxUtil.rxSchedulerHelper, and subscribes with a result subscriber
 * bound to this presenter. Its onAnalysisNext passes the data on, while its onErrorNext only
 * closes the dialog and shows a toast. No failure here reaches the view through a callback, so the
 * view learns of one only when the dialog closes.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFNearbyDriverBean;
import com.velnetec.ride.contract.SFNearbyPassengerActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SFNearbyPassengerActivityPresenter extends RxPresenter<SFNearbyPassengerActivityContract.View> implements SFNearbyPassengerActivityContract.Presenter {

    @Inject
    public SFNearbyPassengerActivityPresenter() {
    }

    @Override
    public void getSFDriverNearby(HashMap<String, String> map) {
        // The first page does not open the wait dialog but still closes it, so the caller shows
        // the dialog when it wants one.
        addSubscribe(apis.getSFDriverNearby(map).compose(RxUtil.<List<SFNearbyDriverBean>>rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<SFNearbyDriverBean>(SFNearbyPassengerActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(List<SFNearbyDriverBean> data, long page_count) {
                mView.closeWaiteDialog();
                mView.showSuccessNearbyData(data,page_count);
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
                ToastUtil.showToast(message);
            }
        }));
    }

    @Override
    public void getSFDriverNextPageNearby(HashMap<String, String> map) {
        // Unlike the first page, the next page opens its own wait dialog before it sends the
        // request.
        mView.showWaiteDialog("加载中...");
        // This has the same endpoint and subscriber shape as getSFDriverNearby, and only
        // showSuccessNearbyNextPageData differs, so map alone selects the page.
        addSubscribe(apis.getSFDriverNearby(map).compose(RxUtil.<List<SFNearbyDriverBean>>rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<SFNearbyDriverBean>(SFNearbyPassengerActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(List<SFNearbyDriverBean> data, long page_count) {
                mView.closeWaiteDialog();
                mView.showSuccessNearbyNextPageData(data,page_count);
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
                ToastUtil.showToast(message);
            }
        }));
    }

    @Override
    public void getDrvierHomeData(HashMap<String, String> map) {
        addSubscribe(apis.getDrvierHomeData(map).compose(RxUtil.<HomeDataBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<HomeDataBean>(SFNearbyPassengerActivityPresenter.this) {
                    @Override
                    protected void onAnalysisNext(HomeDataBean data) {
                        // The view gets the driver home data before the dialog is closed.
                        mView.showSuccessDriverHomeData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();
                    }
                }));
    }
}
