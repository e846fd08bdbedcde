/*
 * Each method sends one request through the shared apis, runs it on an io thread with results
 * delivered on the main thread, and registers it with addSubscribe so detachView cancels it. List
 * requests pass the reply's time value on to the view; single requests pass only the data. Cancel,
 * pay and debugMoneyFinish show a wait dialog before the request and close it on both success and
 * failure, and they also toast the error message. The load calls only report the error to the
 * view.
 */
package com.velnetec.ride.presenter.fragment;

import com.velnetec.ride.bean.BannerBeans;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.UUOrderBean;
import com.velnetec.ride.bean.UUStateBean;
import com.velnetec.ride.contract.UUMainFragmentContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * UU板块：广告、开通状态、进行中的订单、取消、支付。每个结果交给 View，失败时提示并交给 showErrorData。
 */
public class UUMainFragmentPresenter extends RxPresenter<UUMainFragmentContract.View> implements UUMainFragmentContract.Presenter {

    /**
     * Empty constructor marked for injection; the view is attached later through attachView, so
     * mView is null until then.
     */
    @Inject
    public UUMainFragmentPresenter() {
    }

    @Override
    public void getBanners(HashMap<String, String> map) {
        // time is the reply's time value, or 0 when the list did not come back as a PageList.
        addSubscribe(apis.getBanners(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<BannerBeans>(this) {
                    @Override
                    protected void onAnalysisNext(List<BannerBeans> data, long time) {
                        // Called on the main thread, because rxSchedulerHelper moves delivery
                        // there.
                        mView.showSucessBannersData(data, time);
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        // No toast here; the view decides how to show a failed load.
                        mView.showErrorData(msg);
                    }
                }));
    }

    @Override
    public void getUUState(HashMap<String, String> map) {
        addSubscribe(apis.getUUState(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<UUStateBean>(this) {
                    @Override
                    protected void onAnalysisNext(UUStateBean data) {
                        // For an object type data is not null: the reply converter turns missing
                        // data into an instance built from an empty object.
                        mView.ShowSuccessData(data);
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        mView.showErrorData(msg);
                    }
                }));
    }

    @Override
    public void getUUOrderList(HashMap<String, String> map) {
        addSubscribe(apis.getUUOrderList(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<UUOrderBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<UUOrderBean> data, long time) {
                        mView.showSucessOrderData(data, time);
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        mView.showErrorData(msg);
                    }
                }));
    }

    @Override
    public void getUUOrderCancel(HashMap<String, String> map) {
        // The dialog opens before subscribing, so it stays visible for the whole request; both
        // callbacks below close it first.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getUUOrderCancel(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        // data is the reply's data as text, or its msg when data is empty.
                        mView.showSucessOrderCancelData(data);
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        mView.closeWaiteDialog();
                        // The error is shown twice: as a toast here and through showErrorData to
                        // the view.
                        ToastUtil.showToast(msg);
                        mView.showErrorData(msg);
                    }
                }));
    }

    @Override
    public void orderPayUU(HashMap<String, String> map) {
        // Uses the same dialog handling as cancel, with its own label.
        mView.showWaiteDialog("支付中...");
        addSubscribe(apis.orderPayUU(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<OrderPlayBean>(this) {
                    @Override
                    protected void onAnalysisNext(OrderPlayBean data) {
                        mView.closeWaiteDialog();
                        mView.showSucessOrderPayData(data);
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(msg);
                        // If the server marks the login invalid, handleError calls toLogin after
                        // this method returns.
                        mView.showErrorData(msg);
                    }
                }));
    }

    @Override
    public void debugMoneyFinish(HashMap<String, String> map) {
        // Same wait dialog, toast and error flow as cancel and pay; on success the reply text goes
        // to showSucessDebugMoney.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.debugMoneyFinish(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSucessDebugMoney(data);
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(msg);
                        mView.showErrorData(msg);
                    }
                }));
    }
}
