/*
 * Runs three requests for its view: two binding calls and a captcha fetch. Each opens a wait
 * dialog with its own message, then subscribes through addSubscribe with the shared scheduler
 * transformer. binWXMob and binMob both return a LoginActivityBean and report success through the
 * same showSuccessData, so the view cannot tell from that callback which call finished. All three
 * report failures only through showErrorData, with no toast, and close the dialog on either
 * outcome.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.CaptchaBean;
import com.velnetec.ride.bean.LoginActivityBean;
import com.velnetec.ride.contract.BindMobActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 绑定手机
 *
 */
public class BindMobActivityPresenter extends RxPresenter<BindMobActivityContract.View> implements BindMobActivityContract.Presenter {

    @Inject
    public BindMobActivityPresenter(){}

    @Override
    public void binWXMob(HashMap<String, String> map) {
        // The wait message here is the login text rather than the binding text used by binMob,
        // although the success callback is the same.
        mView.showWaiteDialog("登录中...");
        addSubscribe(
                apis.binWXMob(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<LoginActivityBean>(this) {
                            @Override
                            protected void onAnalysisNext(LoginActivityBean data) {
                                // The dialog is closed before the result is shown, so the view
                                // handles the login data with the dialog already dismissed.
                                mView.closeWaiteDialog();
                                mView.showSuccessData(data);
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                // The error reaches the view before the dialog closes, the reverse
                                // of the success path.
                                mView.showErrorData(message);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }

    @Override
    public void captcha(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.captcha(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<CaptchaBean>(this) {
                            @Override
                            protected void onAnalysisNext(CaptchaBean data) {
                                // The order is reversed compared with the binding calls: the
                                // captcha data reaches the view while the dialog is still up.
                                mView.showCaptchaData(data);
                                mView.closeWaiteDialog();
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                // Captcha failures share showErrorData with the binding calls, so
                                // the view receives the same callback for either kind of failure.
                                mView.showErrorData(message);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }

    @Override
    public void binMob(HashMap<String, String> map) {
        mView.showWaiteDialog("绑定中...");
        addSubscribe(
                apis.binMob(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<LoginActivityBean>(this) {
                            @Override
                            protected void onAnalysisNext(LoginActivityBean data) {
                                // Success and failure handling match binWXMob exactly; only the
                                // endpoint and the wait message differ.
                                mView.closeWaiteDialog();
                                mView.showSuccessData(data);
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                mView.showErrorData(message);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }
}
