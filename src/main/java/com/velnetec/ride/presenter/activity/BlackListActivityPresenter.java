/*
 * Loads a paged blacklist and removes entries from it. The two list methods call the same
 * apis.getBlacklist endpoint with the caller's map and differ only in which view method receives a
 * successful response. They subscribe with a plain RxJava ResourceSubscriber and check the
 * response code themselves, while removal uses ResultSubscriber like the other presenters. No
 * method here opens the wait dialog, though the list callbacks and the removal failure close it.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.BlacklistBean;
import com.velnetec.ride.contract.BlackListActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import javax.inject.Inject;

public class BlackListActivityPresenter extends RxPresenter<BlackListActivityContract.View> implements BlackListActivityContract.Presenter {

    @Inject
    public BlackListActivityPresenter(){}

    @Override
    public void getBlacklist(HashMap<String, String> map) {
        addSubscribe(
                apis.getBlacklist(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResourceSubscriber<BlacklistBean>() {
                            @Override
                            public void onNext(BlacklistBean blacklistBean) {
                                // The dialog is closed first so it ends whether the code signals
                                // success or not.
                                mView.closeWaiteDialog();
                                // Only code 0 counts as success; any other code, such as 1, shows
                                // the fixed load-failure text and discards the server's own
                                // message.
                                if(blacklistBean.getCode() == 0){
                                    mView.showSuccessData(blacklistBean);
                                }else{
                                    mView.showErrorData("加载失败...");
                                }
                            }

                            // Stream errors close the dialog and pass the load-failure message to
                            // the view.
                            @Override
                            public void onError(Throwable t) {
                                mView.closeWaiteDialog();
                                mView.showErrorData("加载失败...");
                            }

                            // Nothing happens on completion; all view updates are made in onNext
                            // or onError.
                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * Same endpoint and checks as getBlacklist; only the success target differs, so the view can
     * treat a first page and a following page separately.
     */
    @Override
    public void getBlackNextList(HashMap<String, String> map) {
        addSubscribe(
                apis.getBlacklist(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResourceSubscriber<BlacklistBean>() {
                            @Override
                            public void onNext(BlacklistBean blacklistBean) {
                                mView.closeWaiteDialog();
                                if(blacklistBean.getCode() == 0){
                                    // Next-page results go to a view method separate from the
                                    // first-page load.
                                    mView.showSuccessNextPageData(blacklistBean);
                                }else{
                                    mView.showErrorData("加载失败...");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Handled as in the first-page request: dialog closed, fixed
                                // load-failure text shown.
                                mView.closeWaiteDialog();
                                mView.showErrorData("加载失败...");
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    @Override
    public void setBlackRemove(HashMap<String, String> map) {
        addSubscribe(
                apis.setBlackRemove(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<String>(this) {
                            @Override
                            protected void onAnalysisNext(String data) {
                                // Success passes the response on without closing the wait dialog;
                                // only the failure path closes it here.
                                mView.showSuccessRmove(data);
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
