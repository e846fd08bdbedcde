/*
 * Presenter for the reservation screen. It sends the view's parameter maps to the create, amount
 * and coupon endpoints with a waiting dialog shown, and reports through mView. Each call composes
 * the request with RxUtil.rxSchedulerHelper and registers it via addSubscribe. Failures are
 * toasted and close the dialog but are never passed to showErrorData. The two amount requests do
 * not close the dialog on success.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.RHOrderMoneyBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.contract.ReservationActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 行程单的业务逻辑类
 */

public class ReservationActivityPresenter extends RxPresenter<ReservationActivityContract.View> implements ReservationActivityContract.Presenter {
    @Inject
    public ReservationActivityPresenter() {
    }

    @Override
    public void getSFCreate(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");//yuding
        addSubscribe(apis.getSFCreate(map).compose(RxUtil.<SuccessBean>rxSchedulerHelper())
                .subscribeWith(
                        new ResultSubscriber<SuccessBean>(this) {
                            @Override
                            protected void onAnalysisNext(SuccessBean data) {
                                // The dialog closes before the result is passed to
                                // showSuccessData.
                                mView.closeWaiteDialog();
                                mView.showSuccessData(data);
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
    public void getSFOrderMoney(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getSFOrderMoney(map).compose(RxUtil.<SFOrderMoneyBean>rxSchedulerHelper())
                .subscribeWith(
                        new ResultSubscriber<SFOrderMoneyBean>(this) {
                            @Override
                            protected void onAnalysisNext(SFOrderMoneyBean data) {
                                // The dialog opened above is not closed here, so it remains after
                                // showSuccessSFMoneyData unless the view closes it.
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
                                // The coupon list and its total size are passed to the view
                                // together, after the dialog has closed.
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
    public void getRHOrderMoney(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        // This has the same shape as getSFOrderMoney but uses the RH amount endpoint and
        // RHOrderMoneyBean, and it reports to showSuccessRHMoneyData.
        addSubscribe(apis.getRHOrderMoney(map).compose(RxUtil.<RHOrderMoneyBean>rxSchedulerHelper())
                .subscribeWith(
                        new ResultSubscriber<RHOrderMoneyBean>(this) {
                            @Override
                            protected void onAnalysisNext(RHOrderMoneyBean data) {
                                // Like the other amount call, this success path leaves the dialog
                                // open. Only the failure path below closes it.
                                mView.showSuccessRHMoneyData(data);
                            }
                            @Override
                            protected void onErrorNext(String message) {
                                ToastUtil.showToast(message);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }
}
