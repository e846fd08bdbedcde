/*
 * Loads the paged fund-detail list for the money screen. Both methods call apis.getMeMoneyList
 * with the caller's params, so the params decide which page comes back. The two methods differ in
 * which view callback receives a good page and in how they treat session codes. They use a plain
 * RxJava ResourceSubscriber and inspect the bean's code themselves, with 0 meaning success.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.MyMoneyBean;
import com.velnetec.ride.contract.MyMoneyActivityContract;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import javax.inject.Inject;

public class MyMoneyActivityPresenter extends RxPresenter<MyMoneyActivityContract.View> implements MyMoneyActivityContract.Presenter {

    @Inject
    public MyMoneyActivityPresenter() {

    }

    /**
     * 获取我的资金明细 第一页
     */
    @Override
    public void getMeMoneyList(HashMap<String, String> params) {
        mView.showWaiteDialog("加载中...");

        // Code 0 shows the data; codes 20 and 19 call toLogin() instead of showing an error; any
        // other code, for example 5, shows the load-failure text.
        addSubscribe(apis.getMeMoneyList(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<MyMoneyBean>() {
            @Override
            public void onNext(MyMoneyBean orderListBean) {
                mView.closeWaiteDialog();
                if (orderListBean.getCode() == 0)
                    mView.showSuccessMeData(orderListBean);
                else if (orderListBean.getCode() == 20 || orderListBean.getCode() == 19) {
                        toLogin();
                } else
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
     * 获取我的资金明细 下一页
     */
    @Override
    public void getMeMoneyNextList(HashMap<String, String> params) {
        // Next-page loads open no dialog. Unlike the first page, they send codes 20 and 19 to the
        // generic error text instead of toLogin().
        addSubscribe(apis.getMeMoneyList(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<MyMoneyBean>() {
            @Override
            public void onNext(MyMoneyBean orderListBean) {
                mView.closeWaiteDialog();
                if (orderListBean.getCode() == 0)
                    mView.showSuccessNextPageMeData(orderListBean);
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
