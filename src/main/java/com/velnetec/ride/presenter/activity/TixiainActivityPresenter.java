/*
 * Loads a page of TixianBean records through apis.getTixianList and sends it to the view. It uses
 * a plain RxJava ResourceSubscriber, so the response code is checked here rather than by a shared
 * result subscriber. The two entry points send the same request and differ only in which view
 * method receives a successful page.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.TixianBean;
import com.velnetec.ride.contract.TiXianListActivityContract;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import javax.inject.Inject;

public class TixiainActivityPresenter extends RxPresenter<TiXianListActivityContract.View> implements TiXianListActivityContract.Presenter {

    @Inject
    public TixiainActivityPresenter() {
    }

    @Override
    public void getTixianList(HashMap<String, String> map) {
        addSubscribe(apis.getTixianList(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<TixianBean>() {
                    @Override
                    public void onNext(TixianBean orderListBean) {
                        mView.closeWaiteDialog();
                        // The whole bean arrives in onNext, so success is decided by its code:
                        // code 0 calls showSuccessPageData, while code 1 or -1 shows a fixed
                        // failure text and drops any message from the server.
                        if (orderListBean.getCode() == 0) {
                            mView.showSuccessPageData(orderListBean);
                        }else {
                            mView.showErrorData("加载失败...");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.closeWaiteDialog();
                        // Transport and parsing errors end here; Throwable.getMessage() can be
                        // null, and that value is passed to the view as is.
                        mView.showErrorData(t.getMessage());
                    }

                    // Nothing to do here, because the dialog is already closed in onNext or
                    // onError.
                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getTixianNextPageList(HashMap<String, String> map) {
        addSubscribe(apis.getTixianList(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<TixianBean>() {
                    @Override
                    public void onNext(TixianBean orderListBean) {
                        mView.closeWaiteDialog();
                        // Same code check as in getTixianList; only the success method differs,
                        // showSuccessNextPageData instead of showSuccessPageData.
                        if (orderListBean.getCode() == 0) {
                            mView.showSuccessNextPageData(orderListBean);
                        }else {
                            mView.showErrorData("加载失败...");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
