/*
 * Connects a LoginView to LoginInteractorIml and turns the interactor's callbacks into toasts or
 * navigation. After a code request succeeds, it saves the code through SPUtils. One second later
 * it starts a resend countdown that the handler drives. Each view call is guarded by a null check,
 * so callbacks that arrive after onDestroy are ignored.
 */
package com.velnetec.ride.presenter;

import android.os.Handler;
import android.os.Message;

import com.velnetec.ride.RideApplication;
import com.velnetec.ride.model.LoginInteractor;
import com.velnetec.ride.model.LoginInteractorIml;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.view.LoginView;

public class LoginPresenterIml implements LoginPresenter{

    private LoginView loginView;
    private final LoginInteractorIml loginInteractor;
    /**
     * Seconds left before a new code can be requested. Message 1 resets it to 100.
     */
    private int second = 100;

    public LoginPresenterIml(LoginView loginView) {
        this.loginView = loginView;
        loginInteractor = new LoginInteractorIml();
    }

    // Counts down the resend timer once per second; message 1 restarts it
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: message 1 sets second to 100, then it is decreased to 99 and shown. Each
            // following message 0 shows 98, 97 and so on down to 0. The next tick sees 0 and posts
            // nothing more.
            if(msg.what == 1){
                second = 100;
            }
            if(second!=0){
                second --;
                if(loginView!=null){
                    loginView.showSendAgain(second);
                    // The next tick is only scheduled while a view is attached, so onDestroy ends
                    // the countdown within one second.
                    handler.sendEmptyMessageDelayed(0,1000);
                }
            }

        }
    };
    @Override
    public void login(String phoneNum, String codeClient) {
        loginInteractor.login(phoneNum, codeClient, new LoginInteractor.OnLoginFinishedListener() {
            @Override
            public void onPhoneNumError() {
                if(loginView!=null) loginView.showToast("请输入正确的手机号");
            }

            @Override
            public void onVerificatioinCodeError() {
                if(loginView!=null) loginView.showToast("验证码错误");
            }

            @Override
            public void onSuccess() {
                if(loginView!=null) loginView.goMainActivity();
            }

            @Override
            public void onFail() {
                if(loginView!=null) loginView.showToast("登录失败，请稍后再试");
            }
        });
    }

    @Override
    public void getVerificationCode(String phoneNum) {
        loginInteractor.getVerificationCode(phoneNum, new LoginInteractor.OnGetVerificationCodeListener() {
            @Override
            public void onPhoneNumError() {
                if(loginView!=null) loginView.showToast("请输入正确的手机号");
            }

            @Override
            public void onSuccess(String code) {
                if(loginView!=null) loginView.showToast("获取成功");
                SPUtils.getInstance(RideApplication.getInstance()).saveCode(code);
                // Message 1 starts the countdown one second after the code arrives.
                handler.sendEmptyMessageDelayed(1,1000);
            }

            @Override
            public void onFail(String message) {
                if(loginView!=null) loginView.showToast(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dropping the view makes every pending callback skip its UI work and stops the countdown
        // from re-posting.
        loginView = null;
    }



}
