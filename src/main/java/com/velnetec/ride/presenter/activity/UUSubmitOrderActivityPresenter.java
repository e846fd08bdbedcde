/*
 * Drives an order screen through five calls on apis (getUUState, getUUPrice, subUUOrder,
 * orderPayUU and debugMoneyFinish), each taking the caller's string map and reporting through a
 * ResultSubscriber. Each success bean goes to its own view method, and every callback closes the
 * view's waiting dialog. Failures are always toasted, and three of the five methods also pass them
 * to showErrorData. The methods share no state beyond the inherited view and api fields.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.UUPriceBean;
import com.velnetec.ride.bean.UUStateBean;
import com.velnetec.ride.bean.ZSBean;
import com.velnetec.ride.contract.UUSubmitOrderActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class UUSubmitOrderActivityPresenter extends RxPresenter<UUSubmitOrderActivityContract.View> implements UUSubmitOrderActivityContract.Presenter {

    @Inject
    public UUSubmitOrderActivityPresenter() {
    }

    @Override
    public void getUUState(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getUUState(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<UUStateBean>(this) {
                    @Override
                    protected void onAnalysisNext(UUStateBean data) {
                        mView.ShowSuccessData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        // A failure reaches the user as a toast and reaches the view through
                        // showErrorData; both get the same message.
                        ToastUtil.showToast(message);
                        mView.showErrorData(message);
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void getUUPrice(HashMap<String, String> map) {
        // Unlike the other four methods, this one opens no dialog. Its callbacks still call
        // closeWaiteDialog, which also closes a dialog opened by another pending call.
        addSubscribe(apis.getUUPrice(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<UUPriceBean>(this) {
                    @Override
                    protected void onAnalysisNext(UUPriceBean data) {
                        mView.ShowSuccessPriceData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.showErrorData(message);
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void orderPayUU(HashMap<String, String> map) {
        // Payment shows its own dialog text, distinct from the loading text used by the other
        // calls.
        mView.showWaiteDialog("支付中...");
        addSubscribe(apis.orderPayUU(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<OrderPlayBean>(this) {
                    @Override
                    protected void onAnalysisNext(OrderPlayBean data) {
                        mView.showSucessOrderPayData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        // A failed payment is only toasted; showErrorData is not called, so the
                        // view's error path does not run.
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void debugMoneyFinish(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.debugMoneyFinish(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        // Here the dialog is closed before the view sees the result, the reverse
                        // of the order in orderPayUU.
                        mView.showSucessDebugMoney(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        // As with payment, a failure reaches the user only as a toast.
                        ToastUtil.showToast(message);
                    }
                }));
    }

    @Override
    public void subUUOrder(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.subUUOrder(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<ZSBean>(this) {
                    @Override
                    protected void onAnalysisNext(ZSBean data) {
                        // The ZSBean result of the submission goes to ShowSuccessOrderData before
                        // the dialog closes.
                        mView.ShowSuccessOrderData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        // Unlike payment, a failed submission reaches the view through
                        // showErrorData as well as the toast.
                        mView.showErrorData(message);
                        mView.closeWaiteDialog();
                    }
                }));
    }
}
