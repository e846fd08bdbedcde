/*
 * Presenter for the trip order screen. Each public method takes the view's parameter map, calls
 * the matching apis endpoint, composes it with RxUtil.rxSchedulerHelper and passes the subscriber
 * to addSubscribe. Results return only through mView, which is used without a null check. Most
 * calls subclass ResultSubscriber or ResultListSubscriber, overriding onAnalysisNext for data and
 * onErrorNext for a failure message. getZXRoutes uses a plain ResourceSubscriber and checks the
 * response code itself. Each first-page and next-page pair shares one endpoint and differs only in
 * which view callback receives the result.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.ZXRoutesBean;
import com.velnetec.ride.contract.OrderToActionActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 行程单的业务逻辑类
 */

public class OrderToActionActivityPresenter extends RxPresenter<OrderToActionActivityContract.View> implements OrderToActionActivityContract.Presenter {
    @Inject
    public OrderToActionActivityPresenter() {
    }

    @Override
    public void getSFCreate(HashMap<String, String> map) {
        // The dialog opens before the request is subscribed, so every exit path below has to close
        // it, and both callbacks here do.
        mView.showWaiteDialog("加载中...");
        // The explicit type argument on rxSchedulerHelper keeps the composed stream typed as
        // SuccessBean, so subscribeWith accepts a ResultSubscriber of the same type.
        addSubscribe(apis.getSFCreate(map).compose(RxUtil.<SuccessBean>rxSchedulerHelper())
                .subscribeWith(
                        new ResultSubscriber<SuccessBean>(this) {
                            @Override
                            protected void onAnalysisNext(SuccessBean data) {
                                mView.closeWaiteDialog();
                                mView.showSuccessData(data);
                            }
                            @Override
                            protected void onErrorNext(String message) {
                                // A failed create only toasts and closes the dialog. showErrorData
                                // is not called, so the view gets no error callback for this
                                // request.
                                ToastUtil.showToast(message);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }

    @Override
    public void getSFOrderMoney(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getSFOrderMoney(map).compose(RxUtil.<SFOrderMoneyBean>rxSchedulerHelper())
                .subscribeWith(
                        new ResultSubscriber<SFOrderMoneyBean>(this) {
                            @Override
                            protected void onAnalysisNext(SFOrderMoneyBean data) {
                                // This success branch does not close the dialog opened above, so
                                // it stays up after the amount is shown unless the view closes it.
                                mView.showSuccessSFMoneyData(data);
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                ToastUtil.showToast(message);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }

    @Override
    public void getOrderCouponList(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getOrderCouponList(map).compose(RxUtil.<List<ReservationSouponBean>>rxSchedulerHelper())
                .subscribeWith(
                        new ResultListSubscriber<ReservationSouponBean>(this) {
                            @Override
                            protected void onAnalysisNext(List<ReservationSouponBean> data, long totalSize) {
                                mView.closeWaiteDialog();
                                // totalSize is passed on unchanged with the list, so the view can
                                // compare how many coupons it has against the total.
                                mView.showSuccessOrderCouponList(data,totalSize);
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                ToastUtil.showToast(message);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }

    @Override
    public void getSFNearby(HashMap<String, String> map) {
        // No dialog is opened here, yet both callbacks still call closeWaiteDialog, so any dialog
        // already showing is dismissed when the request ends.
        addSubscribe(apis.getSFNearby(map).compose(RxUtil.<List<SFNearbyBean>>rxSchedulerHelper())
                .subscribeWith(
                        new ResultListSubscriber<SFNearbyBean>(this) {
                            @Override
                            protected void onAnalysisNext(List<SFNearbyBean> data, long totalSize) {
                                mView.showSuccessSFNearbyData(data, totalSize);
                                mView.closeWaiteDialog();
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                // On failure the message goes to the view through showErrorData
                                // and is also shown as a toast.
                                mView.closeWaiteDialog();
                                mView.showErrorData(message);
                                ToastUtil.showToast(message);
                            }
                        })
        );
    }

    @Override
    public void getSFNearbyNextPage(HashMap<String, String> map) {
        // This uses the same getSFNearby endpoint as the first-page call. Only the view callback
        // differs, so any page position has to be carried in the map the caller builds.
        addSubscribe(apis.getSFNearby(map).compose(RxUtil.<List<SFNearbyBean>>rxSchedulerHelper())
                .subscribeWith(
                        new ResultListSubscriber<SFNearbyBean>(this) {
                            @Override
                            protected void onAnalysisNext(List<SFNearbyBean> data, long totalSize) {
                                mView.closeWaiteDialog();
                                mView.showSuccessNextPageSFNearbyData(data, totalSize);
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                mView.closeWaiteDialog();
                                mView.showErrorData(message);
                                ToastUtil.showToast(message);
                            }
                        })
        );
    }

    @Override
    public void getZXRoutes(HashMap<String, String> map) {
        // Unlike the other calls, this one subscribes a raw ResourceSubscriber, so decoding the
        // result code is done in onNext below rather than in a shared subscriber class.
        addSubscribe(apis.getZXRoutes(map).compose(RxUtil.<ZXRoutesBean>rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<ZXRoutesBean>() {

                    @Override
                    public void onNext(ZXRoutesBean datas) {
                        mView.closeWaiteDialog();
                        // Only code 0 counts as success. Any other code, like a transport error in
                        // onError, shows the fixed failure text with no toast, and the response's
                        // own message is never read.
                        if(datas.getCode() == 0){
                            mView.showSuccessZXRoutesData(datas);
                        }else {
                            mView.showErrorData("加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.closeWaiteDialog();
                        mView.showErrorData("加载失败");
                    }

                    // Completion needs no handling because both the result and the failure are
                    // fully dealt with in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getNearDriverBy(HashMap<String, String> map) {
        // The same flow as getSFNearby but for nearby drivers: no dialog is opened, the first page
        // goes to showSuccessNearDriverByData, and failures reach both the view and a toast.
        addSubscribe(apis.getNearDriverBy(map).compose(RxUtil.<List<NearDriverBean>>rxSchedulerHelper())
                .subscribeWith(
                        new ResultListSubscriber<NearDriverBean>(this) {
                            @Override
                            protected void onAnalysisNext(List<NearDriverBean> data, long totalSize) {
                                mView.showSuccessNearDriverByData(data, totalSize);
                                mView.closeWaiteDialog();
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                mView.closeWaiteDialog();
                                mView.showErrorData(message);
                                ToastUtil.showToast(message);
                            }
                        })
        );
    }

    @Override
    public void getNearDriverByNextPage(HashMap<String, String> map) {
        // Next-page variant of getNearDriverBy on the same endpoint. It differs only in sending
        // results to showSuccessNextPageNearDriverByData.
        addSubscribe(apis.getNearDriverBy(map).compose(RxUtil.<List<NearDriverBean>>rxSchedulerHelper())
                .subscribeWith(
                        new ResultListSubscriber<NearDriverBean>(this) {
                            @Override
                            protected void onAnalysisNext(List<NearDriverBean> data, long totalSize) {
                                mView.closeWaiteDialog();
                                mView.showSuccessNextPageNearDriverByData(data, totalSize);
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                mView.closeWaiteDialog();
                                mView.showErrorData(message);
                                ToastUtil.showToast(message);
                            }
                        })
        );
    }

    @Override
    public void getNoOrder(HashMap<String, String> map) {
    }
}
