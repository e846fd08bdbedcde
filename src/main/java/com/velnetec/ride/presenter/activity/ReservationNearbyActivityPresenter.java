/*
 * Sends caller-built parameter maps to five apis endpoints and passes each parsed reply to a
 * matching view callback. Every method opens the wait dialog with the same loading text, then
 * builds its request, applies RxUtil.rxSchedulerHelper, subscribes with a subscriber bound to this
 * presenter and registers it through addSubscribe. All five failure paths toast the received
 * message and close the dialog, with no error callback to the view. Only the coupon request uses
 * ResultListSubscriber, whose success override receives a list together with a long count instead
 * of a single object.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.contract.ReservationNearbyActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ReservationNearbyActivityPresenter extends RxPresenter<ReservationNearbyActivityContract.View> implements ReservationNearbyActivityContract.Presenter {

    /**
     * No arguments are needed because mView and apis are inherited, so injection can call this
     * constructor directly.
     */
    @Inject
    public ReservationNearbyActivityPresenter() {

    }


    @Override
    public void getSFCreate(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getSFCreate(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<SuccessBean>(this) {
                            @Override
                            protected void onAnalysisNext(SuccessBean data) {
                                mView.closeWaiteDialog();
                                // The SuccessBean is passed on as received; interpreting it is
                                // left to showSuccessData.
                                mView.showSuccessData(data);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                ToastUtil.showToast(errorMsg);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }
    /**
     * The fare reply reaches the view as an SFOrderMoneyBean, a type distinct from the create
     * reply, so the two never share a callback.
     */
    @Override
    public void getSFOrderMoney(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getSFOrderMoney(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<SFOrderMoneyBean>(this) {
                            @Override
                            protected void onAnalysisNext(SFOrderMoneyBean data) {
                                mView.showSuccessSFMoneyData(data);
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
    public void getOrderCouponList(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getOrderCouponList(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultListSubscriber<ReservationSouponBean>(this) {
                            @Override
                            protected void onAnalysisNext(List<ReservationSouponBean> list, long count) {
                                mView.closeWaiteDialog();
                                // Both values are forwarded unchecked, so an empty list still
                                // reaches the view along with whatever count arrived.
                                mView.showSuccessOrderCouponList(list,count);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                ToastUtil.showToast(errorMsg);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }

    /**
     * Its body matches debugMoneyFinish in RoutePlanningActivityPresenter; editing one leaves the
     * other unchanged.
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
                                mView.showSucessDebugMoney(data);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                // The dialog closes before the toast here, the reverse of the
                                // other failure paths; both calls run either way.
                                mView.closeWaiteDialog();
                                ToastUtil.showToast(errorMsg);
                            }
                        })
        );
    }

    @Override
    public void passengerInviteRoute(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.passengerInviteRoute(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<OrderPlayBean>(this) {
                            @Override
                            protected void onAnalysisNext(OrderPlayBean data) {
                                // The view gets the result while the dialog is still up, and the
                                // dialog closes afterwards; getSFCreate, the coupon list and
                                // debugMoneyFinish close it first.
                                mView.showSucessPlayData(data);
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
}
