/*
 * Presenter for the login screen, sending WeChat login, toLogin, captcha and token login requests
 * through the inherited apis object and passing the results to the view. All three login paths
 * report success through showSuccessData with a LoginActivityBean. Every failure goes to
 * showErrorData, followed by closeWaiteDialog. Only toLogin and captcha open the wait dialog
 * themselves, and toAuthLogin is the only method that checks mView for null.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.CaptchaBean;
import com.velnetec.ride.bean.LoginActivityBean;
import com.velnetec.ride.contract.LoginActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class LoginActivityPresenter extends RxPresenter<LoginActivityContract.View>
        implements LoginActivityContract.Presenter {

    @Inject
    public LoginActivityPresenter() {
        super();
    }

    /**
     * Opens no wait dialog, and the success path does not close one; only the error path calls
     * closeWaiteDialog, which dismisses any dialog the caller showed.
     */
    @Override
    public void toWXLogin(HashMap<String, String> maps) {
        Disposable disposable = apis.toWXLogin(maps)
                .compose(RxUtil.<LoginActivityBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<LoginActivityBean>(this) {
                    @Override
                    protected void onAnalysisNext(LoginActivityBean loginActivityBean) {
                        mView.showSuccessData(loginActivityBean);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.showErrorData(error);
                        mView.closeWaiteDialog();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void toLogin(HashMap<String, String> maps) {
        mView.showWaiteDialog("加载中...");
        Disposable disposable = apis.toLogin(maps)
                .compose(RxUtil.<LoginActivityBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<LoginActivityBean>(this) {
                    @Override
                    protected void onAnalysisNext(LoginActivityBean loginActivityBean) {
                        // The dialog is closed before the result is handed over, so the view
                        // handles the login result with the dialog already gone.
                        mView.closeWaiteDialog();
                        mView.showSuccessData(loginActivityBean);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.showErrorData(error);
                        mView.closeWaiteDialog();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void captcha(HashMap<String, String> maps) {
        mView.showWaiteDialog("加载中...");
        Disposable disposable = apis.captcha(maps)
                .compose(RxUtil.<CaptchaBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<CaptchaBean>(this) {
                    @Override
                    protected void onAnalysisNext(CaptchaBean captchaBean) {
                        // Here the captcha data reaches the view first and the dialog closes
                        // afterwards, the reverse of toLogin's order.
                        mView.showCaptchaData(captchaBean);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.showErrorData(error);
                        mView.closeWaiteDialog();
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 凭 token 自动登录
     */
    @Override
    public void toAuthLogin(String token) {
        // Takes a bare token string instead of a parameter map. Both callbacks test mView for
        // null, so a response that arrives with no view attached is dropped instead of throwing a
        // NullPointerException.
        Disposable disposable = apis.toAuthLogin(token)
                .compose(RxUtil.<LoginActivityBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<LoginActivityBean>(this) {
                    @Override
                    protected void onAnalysisNext(LoginActivityBean loginActivityBean) {
                        if (mView != null) {
                            mView.showSuccessData(loginActivityBean);
                        }
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        if (mView != null) {
                            mView.showErrorData(error);
                            mView.closeWaiteDialog();
                        }
                    }
                });
        addSubscribe(disposable);
    }
}
