/*
 * Runs the notification screen: loading the first and next pages of messages, marking messages
 * read and clearing them. List requests use ResultListSubscriber, whose onAnalysisNext supplies a
 * list together with a long time value, and both are passed on to the view. Single actions use
 * ResultSubscriber with a String result. Every failure callback here shows a toast with the
 * message from onErrorNext. Only the first-page load opens a waiting dialog.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.NotifyMessage;
import com.velnetec.ride.contract.NotifyMessageActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class NotifyMessageActivityPresenter extends RxPresenter<NotifyMessageActivityContract.View> implements NotifyMessageActivityContract.Presenter {

    @Inject
    public NotifyMessageActivityPresenter() {
    }


    /**
     * 我的消息  第一页
     */
    @Override
    public void getNotifyMessage(HashMap<String, String> params) {
        mView.showWaiteDialog("加载中...");

        // A failure here toasts and closes the dialog but, unlike the next-page load, does not
        // call showErrorData.
        addSubscribe(apis.getNotifyMessage(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<NotifyMessage>(this) {
            @Override
            protected void onAnalysisNext(List<NotifyMessage> data, long time) {
                mView.showNotifyMessageData(data, time);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
            }
        }));

    }

    /**
     * 我的消息  下一页
     */
    @Override
    public void getNotifyMessageNextList(HashMap<String, String> params) {
        // Next-page results go to their own view callback. On failure the message is toasted and
        // also passed to showErrorData, so the view can update its own state.
        addSubscribe(apis.getNotifyMessage(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<NotifyMessage>(this) {
            @Override
            protected void onAnalysisNext(List<NotifyMessage> data, long time) {
                mView.showNotifyMessageNextPageData(data, time);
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

    @Override
    public void readNotifyMessage(HashMap<String, String> params) {
        // Success hands the server string to showReadMessage and leaves the dialog state alone.
        addSubscribe(apis.readNotifyMessage(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(this) {
            @Override
            protected void onAnalysisNext(String data) {
                mView.showReadMessage(data);
            }

            @Override
            protected void onErrorNext(String message) {
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
            }
        }));
    }

    @Override
    public void unreadNotifyMessage(HashMap<String, String> params) {

    }

    @Override
    public void clearNotifyMessage(HashMap<String, String> params) {
        // A successful clear is reported through showSuccessClearMessage and the dialog is closed;
        // a failure toasts the message and closes it.
        addSubscribe(apis.clearNotifyMessage(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(this) {
            @Override
            protected void onAnalysisNext(String data) {
                mView.showSuccessClearMessage(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
            }
        }));
    }

}
