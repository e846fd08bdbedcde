/*
 * Drives seven requests for this screen. Each opens the wait dialog, passes the caller's map
 * through RxUtil.rxSchedulerHelper and a ResultSubscriber bound to this presenter, and closes the
 * dialog on both outcomes. Two pairs share a view callback: the enter and pay requests both report
 * an OrderPlayBean to showSuccessData, and both cancel requests report a String to
 * showSuccessEnterCancelData. As a result, the callback alone does not tell the view which request
 * of a pair finished. Every failure is toasted, and the two detail requests are the only ones that
 * also call showErrorData. getVmob alone shows a different dialog text.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.OrderDetailZXBean;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.RoutePlanningActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class RoutePlanningActivityPresenter extends RxPresenter<RoutePlanningActivityContract.View> implements RoutePlanningActivityContract.Presenter {

    /**
     * Empty because mView and apis are inherited; injection calls this constructor directly.
     */
    @Inject
    public RoutePlanningActivityPresenter() {

    }

    @Override
    public void getSFEnter(HashMap<String, String> stringHashMap) {
        // The dialog opens before the request so it covers the whole round trip; both callbacks
        // below close it.
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getSFEnter(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<OrderPlayBean>(this) {
                            @Override
                            protected void onAnalysisNext(OrderPlayBean data) {
                                mView.closeWaiteDialog();
                                mView.showSuccessData(data);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                mView.closeWaiteDialog();
                                ToastUtil.showToast(errorMsg);
                            }
                        })
        );
    }

    /**
     * Identical to getSFEnter except for the endpoint; since both deliver to showSuccessData,
     * check any change to one success path against the other.
     */
    @Override
    public void orderPay(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.orderPay(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<OrderPlayBean>(this) {
                            @Override
                            protected void onAnalysisNext(OrderPlayBean data) {
                                // Success handling matches getSFEnter line for line, so the view
                                // sees the same sequence from either request.
                                mView.closeWaiteDialog();
                                mView.showSuccessData(data);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                mView.closeWaiteDialog();
                                ToastUtil.showToast(errorMsg);
                            }
                        })
        );
    }
    /**
     * The cancel request opens the same loading dialog; its reply payload is a String rather than
     * a bean.
     */
    @Override
    public void getSFRouteCancel(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getSFRouteCancel(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<String>(this) {
                            @Override
                            protected void onAnalysisNext(String data) {
                                // The cancel result reaches the view before the dialog closes, the
                                // reverse of the enter and pay paths.
                                mView.showSuccessEnterCancelData(data);
                                mView.closeWaiteDialog();
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                ToastUtil.showToast(errorMsg);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }
    @Override
    public void getOrderDetail(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getOrderDetail(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<OrderDetailBean>(this) {
                            @Override
                            protected void onAnalysisNext(OrderDetailBean data) {
                                mView.closeWaiteDialog();
                                mView.showSuccessDetailData(data);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                // showErrorData runs first, so the view learns of the failure
                                // before the dialog closes and the same text is toasted.
                                mView.showErrorData(errorMsg);
                                mView.closeWaiteDialog();
                                ToastUtil.showToast(errorMsg);
                            }
                        })
        );
    }

    /**
     * Mirrors getOrderDetail against getZXOrderDetail, reporting through showSuccessZXDetailData
     * so the view keeps the two detail types apart.
     */
    @Override
    public void getZXOrderDetail(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getZXOrderDetail(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<OrderDetailZXBean>(this) {
                            @Override
                            protected void onAnalysisNext(OrderDetailZXBean data) {
                                mView.closeWaiteDialog();
                                // The ZX detail bean is forwarded as received, and the dialog is
                                // already closed when the view handles it.
                                mView.showSuccessZXDetailData(data);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                // Same failure order as getOrderDetail: the view first, then the
                                // dialog, then the toast.
                                mView.showErrorData(errorMsg);
                                mView.closeWaiteDialog();
                                ToastUtil.showToast(errorMsg);
                            }
                        })
        );
    }

    /**
     * Its body matches debugMoneyFinish in ReservationNearbyActivityPresenter; a change to one is
     * not carried over to the other.
     */
    @Override
    public void debugMoneyFinish(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.debugMoneyFinish(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<String>(this) {
                            @Override
                            protected void onAnalysisNext(String data) {
                                mView.closeWaiteDialog();
                                // The String payload goes to showSucessDebugMoney as received.
                                mView.showSucessDebugMoney(data);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                mView.closeWaiteDialog();
                                ToastUtil.showToast(errorMsg);
                            }
                        })
        );
    }

    /**
     * Differs from getSFRouteCancel only in the endpoint; both hand the result String to
     * showSuccessEnterCancelData, then close the dialog.
     */
    @Override
    public void getRHZXOrderCancel(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getRHZXOrderCancel(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<String>(this) {
                            @Override
                            protected void onAnalysisNext(String data) {
                                mView.showSuccessEnterCancelData(data);
                                mView.closeWaiteDialog();
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                // The toast comes first, then the dialog closes, as in
                                // getSFRouteCancel.
                                ToastUtil.showToast(errorMsg);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }

    @Override
    public void getVmob(HashMap<String, String> stringHashMap) {
        // This text stays on screen until either callback below closes the dialog.
        mView.showWaiteDialog("拨打电话中...");
        addSubscribe(
                apis.getVmob(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<VmobBean>(this) {
                            @Override
                            protected void onAnalysisNext(VmobBean data) {
                                // The VmobBean reaches the view before the dialog closes.
                                mView.showSucessVmobData(data);
                                mView.closeWaiteDialog();
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                // A failure is reported only by toast; the view gets no callback,
                                // so it must not wait on one.
                                ToastUtil.showToast(errorMsg);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }
}
