/*
 * Handles three independent requests for its view: an image upload, a data load and a form
 * submission. Each method first shows a wait dialog with its own message, then subscribes to the
 * matching apis call through addSubscribe with the shared scheduler transformer. Results go to
 * separate view callbacks; every failure path shows the message as a toast and closes the dialog,
 * but none calls a view error method. The methods share only the view and the subscription
 * container inherited from RxPresenter, so they may run in any order or overlap.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.BaoDanBean;
import com.velnetec.ride.bean.UploadIDCBean;
import com.velnetec.ride.contract.BaoDanActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class BaoDanActivityPresenter extends RxPresenter<BaoDanActivityContract.View> implements BaoDanActivityContract.Presenter {

    @Inject
    public BaoDanActivityPresenter(){}

    @Override
    public void uploadImageA(HashMap<String, RequestBody> map) {
        mView.showWaiteDialog("正在识别证件...");
        addSubscribe(
                apis.uploadImage(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<UploadIDCBean>(this) {
                            @Override
                            protected void onAnalysisNext(UploadIDCBean data) {
                                // Success hands the upload result to the view without closing the
                                // wait dialog; in this method only the error path closes it.
                                mView.showSuccessImageUploadDataA(data);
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
    public void getBaoDanData(HashMap<String, String> map) {
        // The dialog opens before subscribing so it is on screen before any response can arrive.
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getBaoDanData(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<BaoDanBean>(this) {
                            @Override
                            protected void onAnalysisNext(BaoDanBean data) {
                                // Here, as in the submit call, the view gets the data before the
                                // dialog is closed.
                                mView.ShowSuccessBaoDanData(data);
                                mView.closeWaiteDialog();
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
    public void submitBaoDan(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.submitBaoDan(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<String>(this) {
                            @Override
                            protected void onAnalysisNext(String data) {
                                mView.ShowSuccessSubmitDVCData(data);
                                mView.closeWaiteDialog();
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                // On failure the view gets no error callback; the toast is the
                                // only report.
                                ToastUtil.showToast(message);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }
}
