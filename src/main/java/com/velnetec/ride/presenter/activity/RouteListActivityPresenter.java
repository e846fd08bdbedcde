/*
 * Loads driver route lists from one apis endpoint for two view purposes, told apart only by the
 * callback that receives a good reply. Both methods subscribe with a plain ResourceSubscriber and
 * check the response code themselves. They treat 0 as success and any other code as a failure
 * shown with a fixed text. Neither method opens the wait dialog, but both close it on every reply
 * and error. Both send the caller's map unchanged to the same endpoint, so whatever separates a
 * first load from a later one must already be in that map.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.OrderListBean;
import com.velnetec.ride.contract.RouteListActivityContract;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import javax.inject.Inject;

public class RouteListActivityPresenter extends RxPresenter<RouteListActivityContract.View> implements RouteListActivityContract.Presenter {

    @Inject
    public RouteListActivityPresenter() {

    }

    @Override
    public void getDriverRouteList(HashMap<String, String> stringHashMap) {
        addSubscribe(
                apis.getDriverRouteList(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResourceSubscriber<OrderListBean>() {

                            @Override
                            public void onNext(OrderListBean depositQuotaBean) {
                                mView.closeWaiteDialog();
                                // Any nonzero code, say 1, sends only the fixed failure text to
                                // the view, and the bean itself is dropped.
                                if (0 == (depositQuotaBean.getCode())) {
                                    mView.showSuccessData(depositQuotaBean);
                                } else {
                                    mView.showErrorData("加载失败...");
                                }
                            }

                            // Network and parsing errors close the dialog and show the same fixed
                            // error text.
                            @Override
                            public void onError(Throwable t) {
                                mView.closeWaiteDialog();
                                mView.showErrorData("加载失败...");
                            }

                            // All handling happens in onNext and onError, so completion needs no
                            // action.
                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }


    @Override
    public void getDriverRouteNextList(HashMap<String, String> stringHashMap) {
        // Same endpoint and checks as getDriverRouteList; a good reply goes to
        // showSuccessNextPageData instead of showSuccessData.
        addSubscribe(
                apis.getDriverRouteList(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResourceSubscriber<OrderListBean>() {

                            @Override
                            public void onNext(OrderListBean depositQuotaBean) {
                                mView.closeWaiteDialog();
                                if (0 == (depositQuotaBean.getCode())) {
                                    mView.showSuccessNextPageData(depositQuotaBean);
                                } else {
                                    mView.showErrorData("加载失败...");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                mView.closeWaiteDialog();
                                // The text matches the first-load path, so the message alone does
                                // not say which load failed.
                                mView.showErrorData("加载失败...");
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }


}
