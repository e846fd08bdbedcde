/*
 * Runs two requests for this screen. Each opens the wait dialog first, closes it on both outcomes
 * and passes the reply to the attached view. Both report failures through showErrorData, but only
 * the reset request also toasts the message, so a failed captcha fetch is visible only through the
 * view. Both use the same chain of RxUtil.rxSchedulerHelper, a ResultSubscriber bound to this
 * presenter and addSubscribe.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.CaptchaBean;
import com.velnetec.ride.contract.ResetMobActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class ResetMobActivityPresenter extends RxPresenter<ResetMobActivityContract.View> implements ResetMobActivityContract.Presenter {

    /**
     * Empty because the view and apis are inherited; injection calls this constructor directly.
     */
    @Inject
    public ResetMobActivityPresenter() {

    }

    @Override
    public void resetMob(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.resetMob(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<String>(this) {
                            @Override
                            protected void onAnalysisNext(String data) {
                                mView.closeWaiteDialog();
                                // The reply is a bare String, handed to showSuccessData as
                                // received.
                                mView.showSuccessData(data);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                mView.closeWaiteDialog();
                                mView.showErrorData(errorMsg);
                                ToastUtil.showToast(errorMsg);
                            }
                        })
        );
    }

    @Override
    public void captcha(HashMap<String, String> stringHashMap) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.captcha(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<CaptchaBean>(this) {
                            @Override
                            protected void onAnalysisNext(CaptchaBean data) {
                                // Captcha data reaches the view before the dialog closes, so it is
                                // already in place when the dialog goes.
                                mView.showCaptchaData(data);
                                mView.closeWaiteDialog();
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                mView.closeWaiteDialog();
                                mView.showErrorData(errorMsg);
                            }
                        })
        );
    }
}
