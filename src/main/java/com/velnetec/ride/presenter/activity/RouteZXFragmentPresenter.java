/*
 * Fetches the ZX order list for a view and sends each reply back to it. Each method calls
 * apis.getZXOrderList, composes RxUtil.rxSchedulerHelper, and hands the subscription to
 * addSubscribe. A reply with code 0 goes to a success callback, and any other code or a stream
 * error shows one fixed failure message. Neither method opens the wait dialog, but both close it
 * on every outcome.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.RouteZXListBean;
import com.velnetec.ride.contract.RouteZXFragmentContract;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import javax.inject.Inject;

public class RouteZXFragmentPresenter extends RxPresenter<RouteZXFragmentContract.View> implements RouteZXFragmentContract.Presenter {

    @Inject
    public RouteZXFragmentPresenter() {
    }

    @Override
    public void getZXOrderList(HashMap<String, String> map) {
        addSubscribe(apis.getZXOrderList(map).compose(RxUtil.<RouteZXListBean>rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<RouteZXListBean>() {
                    @Override
                    public void onNext(RouteZXListBean orderListBean) {
                        mView.closeWaiteDialog();
                        // Only code 0 counts as success, so a reply with code 1 goes to
                        // showErrorData even though the request itself completed.
                        if (orderListBean.getCode() == 0) {
                            mView.showSuccessData(orderListBean);
                        } else {
                            mView.showErrorData("加载失败...");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.closeWaiteDialog();
                        mView.showErrorData("加载失败...");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getZXOrderNextList(HashMap<String, String> map) {
        // The request is the same as in getZXOrderList and only the success callback differs, so
        // which page comes back depends entirely on the entries the caller puts in map.
        addSubscribe(apis.getZXOrderList(map).compose(RxUtil.<RouteZXListBean>rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<RouteZXListBean>() {
                    @Override
                    public void onNext(RouteZXListBean orderListBean) {
                        mView.closeWaiteDialog();
                        if (orderListBean.getCode() == 0) {
                            mView.showSuccessNextPageData(orderListBean);
                        } else {
                            mView.showErrorData("加载失败...");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.closeWaiteDialog();
                        mView.showErrorData("加载失败...");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
