/*
 * Gives a login screen's View three result methods and its Presenter four requests, linked through
 * BasePresenter's View type parameter.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.CaptchaBean;
import com.velnetec.ride.bean.LoginActivityBean;

import java.util.HashMap;

public interface LoginActivityContract {

    interface View extends BaseView {
        void showSuccessData(LoginActivityBean dataBean);

        void showErrorData(String dataBean);

        void showCaptchaData(CaptchaBean receiveBeans);


    }

    interface Presenter extends BasePresenter<View> {

        void toLogin(HashMap<String, String> params);

        void toWXLogin(HashMap<String, String> params);

        /**
         * Unlike the other requests here, takes a single String rather than a parameter map, so
         * its caller passes no extra keys.
         */
        void toAuthLogin(String authCode);

        void captcha(HashMap<String, String> params);


    }
}
