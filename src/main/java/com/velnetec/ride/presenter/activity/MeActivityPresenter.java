/*
 * Runs the network actions of the "me" screen: loading profile data, renaming, changing the head
 * image, cancelling the account and signing out. Each public method takes request parameters from
 * the view and calls the matching apis method. It runs that call through
 * RxUtil.rxSchedulerHelper() and registers the subscription with addSubscribe from the RxPresenter
 * base. Results arrive in ResultSubscriber callbacks: onAnalysisNext receives the typed payload
 * and forwards it to a view method, while onErrorNext handles a failure message. mView is used
 * without a null check, so a view must be attached before any of these methods run.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.contract.MeActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class MeActivityPresenter extends RxPresenter<MeActivityContract.View> implements MeActivityContract.Presenter {

    @Inject
    public MeActivityPresenter()
    {

    }

    /**
     * 获取我的数据
     */
    @Override
    public void getMeData(HashMap<String, String> params) {

        // On success the MyDataBean goes to showSuccessMeData before the dialog closes; on failure
        // the dialog is closed and no message reaches the view.
        addSubscribe(apis.getMeData(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<MyDataBean>(this) {
            @Override
            protected void onAnalysisNext(MyDataBean data) {
                mView.showSuccessMeData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
            }
        }));
    }

    /**
     * 重命名
     */
    @Override
    public void setRename(HashMap<String, String> params) {
        mView.showWaiteDialog("加载中...");

        // The rename result string is forwarded unchanged to showSuccessRenameData; a failure only
        // closes the dialog, so the user gets no error text from this path.
        addSubscribe(apis.setRename(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(this) {
            @Override
            protected void onAnalysisNext(String data) {
                mView.showSuccessRenameData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
            }
        }));

    }

    /**
     * 修改头像
     */
    @Override
    public void setHeadImg(HashMap<String, RequestBody> params) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.setHeadImg(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(this) {
            @Override
            protected void onAnalysisNext(String data) {
                mView.showSuccessImageData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
            }
        }));

    }

    /**
     * 注销
     */
    @Override
    public void destroy(HashMap<String, String> params) {
        mView.showWaiteDialog("注销中...");

        // This is the only call in this presenter whose failure also reaches the view, through
        // showErrorData with the message from onErrorNext.
        addSubscribe(apis.destroy(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(this) {
            @Override
            protected void onAnalysisNext(String data) {
                mView.showSuccessDestroyData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                mView.showErrorData(message);
                mView.closeWaiteDialog();
            }
        }));

    }

    /**
     * 退出登录
     */
    @Override
    public void signout(HashMap<String, String> params) {
        mView.showWaiteDialog("加载中...");

        // Within this presenter, showSuccessData is called only from here, so the view can treat
        // that callback as the sign-out result.
        addSubscribe(apis.signout(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(this) {
            @Override
            protected void onAnalysisNext(String data) {
                mView.showSuccessData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
            }
        }));

    }
}
