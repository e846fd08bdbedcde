/*
 * Loads a paged coupon list with a first-page method and a next-page method that share one
 * endpoint, apis.getCouponList, and differ only in which view method receives a successful
 * response. Both use a raw RxJava ResourceSubscriber, treat response code 0 as success, and show a
 * fixed load-failure text for any other code or stream error. Neither method opens the wait
 * dialog, but every onNext and onError callback closes it.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.CouponBean;
import com.velnetec.ride.contract.CouponActivityContract;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import javax.inject.Inject;

public class CouponActivityPresenter extends RxPresenter<CouponActivityContract.View> implements CouponActivityContract.Presenter {

    @Inject
    public CouponActivityPresenter(){}

    @Override
    public void getCouponList(HashMap<String, String> map) {
        addSubscribe(
                apis.getCouponList(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResourceSubscriber<CouponBean>() {
                            @Override
                            public void onNext(CouponBean blacklistBean) {
                                mView.closeWaiteDialog();
                                // Only code 0 is success; a response with code 1, for example,
                                // goes to showErrorData with the fixed text.
                                if(blacklistBean.getCode() == 0){
                                    mView.showSuccessCoupon(blacklistBean);
                                }else{
                                    mView.showErrorData("加载失败...");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // A stream error is reported with the same text as a non-zero
                                // code, so the view cannot tell the two apart.
                                mView.closeWaiteDialog();
                                mView.showErrorData("加载失败...");
                            }

                            // No work on completion; each response is fully handled in onNext.
                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    @Override
    public void getCouponNextPageList(HashMap<String, String> map) {
        addSubscribe(
                apis.getCouponList(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResourceSubscriber<CouponBean>() {
                            @Override
                            public void onNext(CouponBean blacklistBean) {
                                mView.closeWaiteDialog();
                                if(blacklistBean.getCode() == 0){
                                    // Next-page success goes to its own view method, while
                                    // failures share showErrorData with the first-page load.
                                    mView.showSuccessNextPageCoupon(blacklistBean);
                                }else{
                                    mView.showErrorData("加载失败...");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Here the error is shown before the dialog closes, the reverse of
                                // the first-page handler; both end with the dialog closed and the
                                // same text shown.
                                mView.showErrorData("加载失败...");
                                mView.closeWaiteDialog();
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}
