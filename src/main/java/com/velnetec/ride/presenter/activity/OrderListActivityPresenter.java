/*
 * Fetches two order lists, one through apis.orderList and one through apis.orderSFList. Each list
 * has a first-page method and a next-page method that send the same request and differ only in the
 * view callback that receives a good bean. All four methods use a plain ResourceSubscriber and
 * close the waiting dialog on every result. A bean code of 0 counts as success; any other code, or
 * any thrown error, produces the same "加载失败..." message. None of these methods opens the dialog;
 * they only close it.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.OrderListBean;
import com.velnetec.ride.contract.OrderListActivityContract;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import javax.inject.Inject;

public class OrderListActivityPresenter extends RxPresenter<OrderListActivityContract.View> implements OrderListActivityContract.Presenter {

    @Inject
    public OrderListActivityPresenter() {

    }

    /**
     * 获取顺风订单列表 第一页
     */
    @Override
    public void orderSFList(HashMap<String, String> params) {
        // The dialog is closed first, so it goes away whatever the code is. For example, code 0
        // calls showSuccessSFData, while code 3 shows the failure text.
        addSubscribe(apis.orderSFList(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<OrderListBean>() {
            @Override
            public void onNext(OrderListBean orderListBean) {
                mView.closeWaiteDialog();
                if (orderListBean.getCode() == 0)
                    mView.showSuccessSFData(orderListBean);
                else
                    mView.showErrorData("加载失败...");
            }

            @Override
            public void onError(Throwable t) {
                mView.closeWaiteDialog();
                mView.showErrorData("加载失败...");
            }

            // onComplete has nothing to do, because onNext and onError already cover every
            // outcome.
            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * 获取订单列表 第一页
     */
    @Override
    public void orderList(HashMap<String, String> params) {

        // Follows the same flow as orderSFList but against apis.orderList, with success going to
        // showSuccessData.
        addSubscribe(apis.orderList(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<OrderListBean>() {
            @Override
            public void onNext(OrderListBean orderListBean) {
                mView.closeWaiteDialog();
                if (orderListBean.getCode() == 0)
                    mView.showSuccessData(orderListBean);
                else
                    mView.showErrorData("加载失败...");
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

    /**
     * Sends the same orderSFList request as the first page; the params select the page, and
     * success goes to showSuccessSFNextPageData.
     */
    @Override
    public void orderSFListNextPage(HashMap<String, String> params) {
        addSubscribe(apis.orderSFList(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<OrderListBean>() {
            @Override
            public void onNext(OrderListBean orderListBean) {
                mView.closeWaiteDialog();
                if (orderListBean.getCode() == 0)
                    mView.showSuccessSFNextPageData(orderListBean);
                else
                    mView.showErrorData("加载失败...");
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

    /**
     * Sends the same orderList request as the first page; only the success callback,
     * showSuccessNextPageData, differs.
     */
    @Override
    public void orderListNextPage(HashMap<String, String> params) {
        addSubscribe(apis.orderList(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<OrderListBean>() {
            @Override
            public void onNext(OrderListBean orderListBean) {
                mView.closeWaiteDialog();
                if (orderListBean.getCode() == 0)
                    mView.showSuccessNextPageData(orderListBean);
                else
                    mView.showErrorData("加载失败...");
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
