/*
 * Loads the UU order list for the first and next pages through apis.getUUOrderList. It uses
 * ResultListSubscriber, so a success delivers a list plus a long time value, and the view receives
 * both together. Both methods handle a failure the same way: toast the message, close the dialog
 * and pass the message to showErrorData. Neither method opens the dialog.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.UUOrderBean;
import com.velnetec.ride.contract.OrderListUUActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class OrderListUUActivityPresenter extends RxPresenter<OrderListUUActivityContract.View> implements OrderListUUActivityContract.Presenter {

    @Inject
    public OrderListUUActivityPresenter() {
    }


    /**
     * UU订单列表 第一页
     */
    @Override
    public void getUUOrderList(HashMap<String, String> params) {
        // First-page results go to showSuccessData; the next-page method differs only in calling
        // showSuccessNextPageData instead.
        addSubscribe(apis.getUUOrderList(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<UUOrderBean>(this) {
            @Override
            protected void onAnalysisNext(List<UUOrderBean> data, long time) {
                mView.showSuccessData(data, time);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                // The toast and showErrorData receive the same message, so the user sees it and
                // the view can still react to the failure.
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
                mView.showErrorData(message);
            }
        }));

    }

    /**
     * UU订单列表 下一页
     */
    @Override
    public void getUUOrderListNextPage(HashMap<String, String> params) {
        addSubscribe(apis.getUUOrderList(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<UUOrderBean>(this) {
            @Override
            protected void onAnalysisNext(List<UUOrderBean> data, long time) {
                mView.showSuccessNextPageData(data, time);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
                mView.showErrorData(message);
            }
        }));

    }
}
